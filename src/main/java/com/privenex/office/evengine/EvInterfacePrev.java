/*
 * Holds a single preview interface that forwards handle, preview and thumbnail calls to an
 * EvNative instance. A Handler subclass drives a repeating timer: once started, each message calls
 * the native preview timer callback and posts the next message, until stopped or suspended.
 */
package com.privenex.office.evengine;

import android.os.Handler;
import android.os.Message;

public class EvInterfacePrev implements EvInterfaceBase{
	protected EvNative			Native;

	protected final HandlerTask	mHandler	= new HandlerTask();
	protected int				mbSuspend				= 0;

	protected static EvInterfacePrev mInterface = null;

	/**
	 * Lazy singleton without locking; arguments count only on the first call, later calls return
	 * the same instance.
	 */
	public static EvInterfacePrev getInterface(String strPackage, String strTemp) {
		if (mInterface == null) {
			mInterface = new EvInterfacePrev(strPackage, strTemp);
		}
		return mInterface;
	}

	/**
	 * Neither argument is read; Native is obtained once with this instance as owner.
	 */
	public EvInterfacePrev(String strPackage, String strTemp) {
		if (Native == null)
			Native = EvNative.getInstance(this, null);
	}

	public void OnTimerStart() {

		mHandler.setOperationTimer(true);

	}

	public void OnTimerStop() {

		mHandler.setOperationTimer(false);

	}

	public void SetInterfaceHandleAddress(long InterfaceHandle, String strPackage){
		Native.ISetInterfaceHandle(InterfaceHandle);

	}

	public void deleteInterfaceHandle( long InterfaceHandle ){

		Native.IDeleteInterfaceHandle(InterfaceHandle);

	}

	public long IInitInterfaceHandleAddress(){

		return Native.IInitInterfaceHandle();

	}

	public long getJNIInterfaceHandleValue() {


		return Native.IGetInterfaceHandleValue();
	}

	public void ISetPreviewListener(EvListener.PreviewListener listener) {

		Native.SetPreViewListener(listener);
	}

	public void ISetPreview(int pageAll, int curpageIdx, String DocName) {
		boolean isMappedFontByResource = false;
		String mappedFontNameByResource = "";

		// Every argument beyond the three passed in is fixed here, with no font mapping.
		Native.ISetPreview(pageAll, curpageIdx, 16, DocName, 0, false, null, isMappedFontByResource, mappedFontNameByResource);
	}

	public void IExitPreview() {
		Native.IExitPreview();
	}

	public void IGetPageThumbnail(int index, int thumbNailWidth, int thumbnailHeight, int thumbnailOption, String pathName, int ThreadNumber) {
		Native.IGetPageThumbnail(index, thumbNailWidth, thumbnailHeight, thumbnailOption, pathName, true);
	}

	public int getCurrentSheetIndex() {
		return Native.IGetCurrentSheetIndex();
	}

	// preview long value
	protected long	mNativeInterfaceHandle = 0;

	public long getNativeInterfaceHandle() {
		return mNativeInterfaceHandle;
	}

	public void setNativeInterfaceHandle( long handle ) {
		mNativeInterfaceHandle = handle;
	}

	public class HandlerTask extends Handler {

		private static final int RUNTIMER = 0;
		private boolean mbAlive = false;

		public HandlerTask() {
		}

		// Re-posts itself while alive and not suspended to keep driving the native preview timer
		@Override
		public void handleMessage(Message msg) {

			// Clearing queued RUNTIMER messages first keeps at most one pending, even if the timer
			// was started twice.
			removeMessages(RUNTIMER);
			switch (msg.what) {

			case RUNTIMER:
				if (mbAlive && mbSuspend == 0) {
					Native.ISetPreviewTimerCB();
				}
				// Rechecked after the native call, so a stop or suspend made during it ends the
				// loop; when suspended, a new start call is needed to resume since nothing stays
				// queued.
				if (mbAlive && mbSuspend == 0) {
					sendEmptyMessage(RUNTIMER);
				}
				break;
			}

		}

		/**
		 * Starting posts the first message at once; stopping also drops any queued one.
		 */
		public void setOperationTimer(boolean bStart) {

			mbAlive = bStart;
			if(mbAlive){
				sendEmptyMessage(RUNTIMER);
			}else{
				removeMessages(RUNTIMER);
			}

		}
	}
}
