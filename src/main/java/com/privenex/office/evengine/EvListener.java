package com.privenex.office.evengine;

public interface EvListener {

	public interface PreviewListener {

		/** The thumbnail of page nPage has been written to strPath. */
		void onPageThumbnail(int nPage, String strPath);
	}
}
