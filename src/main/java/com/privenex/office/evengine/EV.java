package com.privenex.office.evengine;

/**
 * Data types the engine passes to its listeners.
 */
public class EV {

	/** One text format of a sheet cell (onGetTextFontList). */
	public static class SHEET_CELL_MULTIFORMAT {
	}

	/** The points of the selected editor object (onObjectPoints). */
	public static class EDITOR_OBJECT_POINTARRAY {
	}
}
