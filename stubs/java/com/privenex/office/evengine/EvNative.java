package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Stand-in for the office engine's native renderer, which can't be had here. It keeps the
 * interface handles and the preview state, and answers page thumbnail requests the engine's way:
 * a request is queued and the interface's timer started; each timer call does one pending request,
 * here a placeholder image of the asked size in one colour, written as PNG to the given path and
 * reported to the preview listener. When nothing is pending the timer is stopped.
 */
public class EvNative {
	private static final String TAG = "EvNative";

	private static EvNative mNative = null;

	private record Thumbnail(int nPage, int nWidth, int nHeight, String strPath) {
	}

	private final ArrayDeque<Thumbnail> mPending = new ArrayDeque<>();
	private EvInterfaceBase mInterface;
	private EvListener.PreviewListener mPreviewListener;
	private long mLastHandle = 0;
	private long mInterfaceHandle = 0;
	private int mCurPage = 0;

	/** One engine per process; it calls back the interface given last. strResPath is not read here. */
	public static synchronized EvNative getInstance(EvInterfaceBase evInterface, String strResPath) {
		if (mNative == null)
			mNative = new EvNative();
		mNative.mInterface = evInterface;
		return mNative;
	}

	public long IInitInterfaceHandle() {
		mInterfaceHandle = ++mLastHandle;
		return mInterfaceHandle;
	}

	public void ISetInterfaceHandle(long handle) {
		mInterfaceHandle = handle;
	}

	public long IGetInterfaceHandleValue() {
		return mInterfaceHandle;
	}

	public void IDeleteInterfaceHandle(long handle) {
		if (mInterfaceHandle == handle)
			mInterfaceHandle = 0;
	}

	public void SetPreViewListener(EvListener.PreviewListener listener) {
		mPreviewListener = listener;
	}

	/** The document is not opened: the placeholders need only the current page. */
	public void ISetPreview(int nPageCount, int nCurPage, int nBitsPerPixel, String strDocName, int nOption, boolean bReadOnly,
			String strPassword, boolean bMappedFontByResource, String strMappedFontName) {
		mCurPage = nCurPage;
	}

	public void IExitPreview() {
		mPending.clear();
		mInterface.OnTimerStop();
	}

	/** Requests are always answered from the timer, so bAsync changes nothing here. */
	public void IGetPageThumbnail(int nPage, int nWidth, int nHeight, int nOption, String strPath, boolean bAsync) {
		mPending.add(new Thumbnail(nPage, nWidth, nHeight, strPath));
		mInterface.OnTimerStart();
	}

	public int IGetCurrentSheetIndex() {
		return mCurPage;
	}

	public void ISetPreviewTimerCB() {
		Thumbnail request = mPending.poll();
		if (request != null) {
			Bitmap bitmap = Bitmap.createBitmap(request.nWidth(), request.nHeight(), Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.WHITE);
			try (FileOutputStream out = new FileOutputStream(request.strPath())) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				if (mPreviewListener != null)
					mPreviewListener.onPageThumbnail(request.nPage(), request.strPath());
			} catch (IOException e) {
				Log.e(TAG, "Thumbnail not written: " + request.strPath(), e);
			}
			bitmap.recycle();
		}
		if (mPending.isEmpty())
			mInterface.OnTimerStop();
	}
}
