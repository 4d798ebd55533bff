/*
 * Declares the callback contracts grouped under EngineListener, each a nested interface whose
 * implementer receives notifications (void methods) or supplies values (Bitmap, String, int[] or
 * format-list returns). Three families share parents: the Word, Sheet and MobileView listeners
 * extend EngineBaseListener; the Edit and ViewExt listeners extend EngineViewListener; the SPL
 * draw listener extends EngineDrawListener. An implementer of a child interface must therefore
 * also implement every method of its parent. No state or call order is defined here; only method
 * shapes.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

public interface EngineListener {

	/**
	 * Also inherits the print, chart-thumbnail and resource-string methods of EngineBaseListener,
	 * so one implementer serves both sets.
	 */
	public interface EngineWordListener extends EngineBaseListener {

		void onTrackReviewModeInfo(int nLockCount);
		void onPaperLayoutMode();
		void onTextToSpeachString(String strTextToSpeachForTTS);
		void OnSpellCheck(String strForSpellCheck,
				int nSizeOfStringW,
				int nCursorPosition,
				int nBlockSize,
				int nSpellChkSelStart_par,
				int nSpellChkSelEnd,
				int nAutoCompleteStart,
				int nStartDotKeyPos,
				int nEngineLanguage);
		void onRefNote(int nType);

		/**
		 * Unlike most members here, the implementer returns a Bitmap for the two requested
		 * dimensions instead of just receiving a notice.
		 */
		Bitmap onGetRulerbarBitmap(int wr, int hr);
	}

	/**
	 * Extends EngineViewListener, so an edit implementer must also handle the load, save, close
	 * and search notifications declared there.
	 */
	public interface EngineEditListener extends EngineViewListener {
		void onNewDoc(int docType);

		void onPptInsertChart(int nGroup);
		void onInsertFreeformShapes();
		void onUndoOrRedo(boolean bUndo, int undoCount, int redoCount, int undoHistory);
		void OnOLEFormatInfo(int nResult, String strFormat);
	}

	/**
	 * Mixes pull methods, which return date and time strings, format strings, scroll info and
	 * formula text, with push notifications for protection, filters, pivots, tables and loading
	 * progress.
	 */
	public interface EngineSheetListener extends EngineBaseListener{

		/**
		 * Each returned String is built by the implementer from the passed date parts; the
		 * interface sets no format rule.
		 */
		String onGetSystemDate(int a_YYYYMODD,int a_month, int a_year);
		String onGetSystemTime(int a_hh,int a_mm,double a_ss);

		String OnGetLongDateFormatString();
		String OnGetShortDateFormatString();
		String OnGetTimeFormatString();

		void onSheetProtection(int type);

		void OnSheetDeleteTableRowCol(int a_DeletionResult);

		void OnSheetInsertDeleteCellResult(int a_InsertDeleteCellResult);
		int[] onGetSheetScrollIInfo();
		String onGetFormulaFieldText();
	    int[] onGetFormulaFieldSelection();
	    EV.SHEET_CELL_MULTIFORMAT[] onGetTextFontList();
	    void onSheetFormulaRangeRect(int fontType, int[] point, int[] side);
	    void onSheetChart(int i, int j);
	    void onSheetInputField(int type, int keyCode);
		void onSheetPartialLoad(int progress);
		void onSheetDynamicLoading(int value);

		void onFlick(int nType);
		void onSheetFocus();

		void onSheetMemoNavigate(int direction);
		void onSheetEditBlock();

		void onSheetFunction(int ret, int nCharCount, int nTokenCount); // Function value callback

		void onSheetGoToCell(int goto_result);

		void OnSheetTableTotalsRowMenu(Rect anchor, int itemCount);
		void OnSheetTableTotalsRow(int arg1);

		void onSheetNextCommentSearchFinish();
		void onSheetPrevCommentSearchFinish();
		void onSheetIncludeCustomXml();

		void onSheetAutoFilterMenu(int nPureStringFlag, int nMenuMode, String[] strMainMenu,boolean[] bCheckForAutoFilterMenu, boolean[] bEnableForAutoFilterMenu,
	            int nAutoFilterIDXForAutoFilterMenu, int[] rectF_for_anchor);

	    void onSheetAutoFilterContext(int[] nCount, int[] ColIdx, int[] RowIdx, int[] ColHideFlag);

	    void onSheetPivotTableInDocument(boolean bInDocument, boolean bPivotTableWorkSheetActive);

	    void onSheetAutoFilterStatusChanged(int nAutoFilterFlags);

	    void onSheetDateRangeInputRect(int ExecMode, int[] rect, int[] shapeId);

	    void onSetFormulaFieldSelection(int nPos, int nLen);
	    void onSetFormulaFieldText(String strFormula);
	    void onSetDataRange(String strRange);
	    void onSetRangeInputFieldText(String strRange);
	    void onSetNameBoxText(String strAddress);
	    void onSetFormulaSelectionEnabled(int nOnOff);
	    void OnSheetInsertTableRowCol(int direction);
	    void onSheetEdit(int nType,int nCommandID);
	    void onSetSheetScrollIInfo(int nX,int nY,int nTopRow,int nLeftCol,int nDividerIdx);
	    void onSheetInsertTable(int acceptMode);
	    void onSheetResizeTable(int acceptMode);
	    void onSheetFilterCommandResult(int Result);
	    void onSheetSetHyperLinkResult(int result);

	    // filter :PivotFilterMenu Open
	    void OnSheetPivotFilterMenu(int nPureStringFlag, String strListBoxTopLabelForAnchorStateText, int nMenuMode,String[] strMainMenu, boolean[] bCheckForAutoFilterMenu,
	            boolean[] bEnableForAutoFilterMenu, int nAutoFilterIDXForAutoFilterMenu, int[] rectF_for_anchor);

	    void onSheetCircularReferenceWarning();
	    void onSheetAutoFilterStartStateCallBack(int nArg);

	    void onSheetSort(int nSortLimit);

	    void onSheetPivotTableInDocumentPossible();
	}

	/**
	 * Parent of the Word, Sheet and MobileView listeners; its five methods cover print progress,
	 * embedded chart reading, chart thumbnails and resource-string lookup by id.
	 */
	public interface EngineBaseListener {

		void onPrintedCount(int pagesCount);
		void onPrintMode(String szSpoolName);
		Bitmap getChartThumbnailBitmap(int nObjectID, int nWidth, int nHeight);
		void OnReadEmbedChart(int nType, int nTabPage, int Category, boolean bUse3DLook);
		String onGetResId(int resId);
	}

	/**
	 * Adds extension, block and rectangle bitmap drawing to the plain draw contract; getBitmap and
	 * onDrawBitmap come from EngineDrawListener.
	 */
	public interface EngineSPLDrawListener extends EngineDrawListener{

		void onDrawExtBitmap(int i,boolean bDrawAll,Rect source, Rect target, int nBitmapInterpolation);
		void releaseExtBitmap();
		Bitmap getExtBitmap(int targetWidth, int targetHeight, int bitmapConfig);

		void releaseScreenBitBlock();
		void onDrawBlockBitmap(int nCount);
		Bitmap getBlockBitmap(int targetWidth, int targetHeight, int bitmapConfig);
		void onDrawRectBitmap(int right,boolean isSync, Rect source, Rect target);
		boolean updateBlockBitmap(int nFlags, Point ptOrg, Point pinfo, Rect source, Rect target);

	}

	/**
	 * Mobile view mode gets its own bitmap source, separate from the draw listeners, plus a notice
	 * to draw it.
	 */
	public interface EngineMobileViewListener extends EngineBaseListener {

		Bitmap getBitmapForMobileViewMode(int wr,int hr);
		void OnDrawBitmapForMobileViewMode();
	}

	/**
	 * Only adds a per-page thumbnail notice on top of the full EngineViewListener contract.
	 */
	public interface EngineViewExtListener extends EngineViewListener {
		void onDrawGetPageThumbnail(int pageNum);
	}

	/**
	 * Has no parent; getBitmap supplies the target surface and onDrawBitmap reports a finished
	 * draw with its rectangle.
	 */
	public interface EngineDrawListener {
		void onDrawBitmap(int targetWidth, int targetHeight, int bitmapConfig, int nBitmapInterpolation, int[] rect);
		Bitmap getBitmap(int targetWidth, int targetHeight, boolean bIsSPLOriginal);
	}

	/**
	 * Parent of the Edit and ViewExt listeners; carries the document lifecycle from load through
	 * save and close.
	 */
	public interface EngineViewListener {

		void onLoadComplete(int loadingResult);
		void onLoadFail(int loadFailed);
		void onTerminate();

		void onSaveDoc(int ret);
		void onSearchMode(int nPageNum, int nFindType, int nDirection, int nCurrentPageNumber);
		void onTotalLoadComplete();
		void onCloseDoc();
		void onObjectPoints(EV.EDITOR_OBJECT_POINTARRAY objectPoints);
		void onCoreNotify(int coreNotify);
		void onEditCopyCut(int mode, int a_docType, int recivedDocCount, String id, String identityID, int orientation);

		void onPageMove(int pageNum, int fromIndex, int toIndex);
	}

}
