/*
 * Declares a Swing TableModel that sorts rows by one column and hides rows through per-column
 * filters, each attached, activated, edited or removed by column index. Since sorting and
 * filtering reorder and drop rows, the model reports both total and displayed row counts.
 */
package com.syrerio.ihs.pfdk.uil.sftable;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.table.TableModel;

public interface IUilSFTableModel extends TableModel
{
	static final String COPYRIGHT="Licensed Materials - Property of Example Systems\n5698-PFW\n(C)Copyright by Example Systems, an Example Company 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	void clearAllFilters();
	int getColumnCurrentlySorted();
	int getCurrentlyDisplayedRows();
	boolean getCurrentlySortedAscending();
	String getFilterStringRepresentation(int columnIndex);
	int getTotalRows();
	boolean isColumnFilterActive(int columnIndex);
	boolean isColumnFilterSet(int columnIndex);
	void removeFilterForColumn(int columnIndex);
	void setColumnFilterActive(int columnIndex, boolean activated);
    IUilFilter getFilterForColumn(int columnIndex);
    void setFilterForColumn(IUilFilter filter, int columnIndex);
	void editFilterForColumn(int columnIndex, Frame frame, Component parent, Point location);
	void sortByColumn(int columnIndex);
	void sortByColumn(int columnIndex, boolean descending);
	/**
	 * Maps between a row's position on screen and its index in the underlying data;
	 * getVisualRowIndex gives the reverse mapping.
	 */
	int getOriginalRowIndex(int displayedRow);
	int getVisualRowIndex(int originalRow);
	void clearSwapQueue();
  
}
