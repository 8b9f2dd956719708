/*
 * Builds grid notifications about cell editing and row or column swaps; each init method passes
 * setInfo one of the codes below, a text label and a payload. A caller creates the event with a
 * source and calls one init method, then deliver hands it to a listener.
 */
package com.welmeno.jct;

////////////////////////////////////////////////////////////////////////////////
// class JctGridMessageEvent
////////////////////////////////////////////////////////////////////////////////
public class JctGridMessageEvent extends JctEvent {
	/**
	 * Codes 1 through 9 name the event kind; EVT_PAGE_FAULT alone is package-private and has no
	 * init method here.
	 */
	public static final int EVT_CELL_EDIT_GAINED = 1;
	public static final int EVT_CELL_EDIT_LOST = 2;
	static final int EVT_PAGE_FAULT = 3;
	public static final int EVT_ROW_SWAP_BEGIN = 4;
	public static final int EVT_ROW_SWAP_UPDATE = 5;
	public static final int EVT_ROW_SWAP_END = 6;
	public static final int EVT_COLUMN_SWAP_BEGIN = 7;
	public static final int EVT_COLUMN_SWAP_UPDATE = 8;
	public static final int EVT_COLUMN_SWAP_END = 9;

	public JctGridMessageEvent(Object source) {
		super(source);
	}
	/**
	 * The cast means a listener that is not a JctGridMessageListener throws ClassCastException.
	 */
	public void deliver(JctListener listener) {
		((JctGridMessageListener) listener).jctGridMessage(this);
	}
	public void initCellEditGained(JctCell cell) {
		setInfo(EVT_CELL_EDIT_GAINED, "Node gained edit", cell);
	}
	public void initCellEditLost(JctCell cell) {
		setInfo(EVT_CELL_EDIT_LOST, "Node lost edit", cell);
	}
	/**
	 * The swap methods take boxed Integers, so a null hint or count is accepted and passed on as
	 * the payload.
	 */
	public void initRowSwapBegin(Integer startHint) {
		setInfo(EVT_ROW_SWAP_BEGIN, "Row Swap Begin", startHint);
	}
	public void initRowSwapUpdate(Integer numLines) {
		setInfo(EVT_ROW_SWAP_UPDATE, "Row Swap Update", numLines);
	}
	public void initRowSwapEnd(Integer completionHint) {
		setInfo(EVT_ROW_SWAP_END, "Row Swap End", completionHint);
	}
	public void initColumnSwapBegin(Integer startHint) {
		setInfo(EVT_COLUMN_SWAP_BEGIN, "Column Swap Begin", startHint);
	}
	public void initColumnSwapUpdate(Integer numLines) {
		setInfo(EVT_COLUMN_SWAP_UPDATE, "Column Swap Update", numLines);
	}
	public void initColumnSwapEnd(Integer completionHint) {
		setInfo(EVT_COLUMN_SWAP_END, "Column Swap End", completionHint);
	}
}
