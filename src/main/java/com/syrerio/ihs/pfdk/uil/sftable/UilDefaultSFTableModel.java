package com.syrerio.ihs.pfdk.uil.sftable;

import com.syrerio.ihs.pfdk.uil.util.UilTableMap;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * This is the main table data model class for this package. It is a wrapper class that represents
 * the actual underlying data model for the table. It implements the IUilSFTableModel interface to
 * provide support for filtering and sorting functions. A UilDefaultTable has an instance of this
 * class as its model. This class works in conjunction with an instance of UilDefaultTable to provide
 * sort and filter support for a single JTable.
 * 
 * <b><u><font color=red>NOTE: All internal classes in this package are to be used ONLY with the
 * UilDefaultTable, since they rely on specific event handling infrastructure for correctness. </font></u></b>
 * 
 * @see com.syrerio.ihs.pfdk.uil.sftable.IUilFilter
 * @see com.syrerio.ihs.pfdk.uil.sftable.UilFilterEvent
 * @see com.syrerio.ihs.pfdk.uil.sftable.IUilSFTableModel
 * @see com.syrerio.ihs.pfdk.uil.sftable.UilDefaultTable
 *  
 */
public class UilDefaultSFTableModel extends UilTableMap implements IUilSFTableModel,
		IUilFilterListener
{

	// create constant "historyElements" for use in history
	private final String SORT_CONS = new String("SORT"), SWAP_CONS = new String("SWAP");

	// add fields to hold values and compare to history
	private int from_ = 0, to_ = 0, col_ = 0;
	/**
	 * Scratch values: validSortHistoryElement sets col_ and asc_, validSwapHistoryElement sets
	 * from_ and to_, and reApplyFilters reads them right after the check returns true.
	 */
	private boolean asc_ = false;

	private final static String COPYRIGHT = "Licensed Materials - Property of Tivoli Systems\n"
			+ "5698-PFW\n"
			+ "(C)Copyright by Tivoli Systems, an IBM Company 1999.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Maps each displayed row to its row in the underlying model; its length is the displayed row
	 * count.
	 */
	private int[] indexes;
	private Vector columnFilters; // holds all filters for all columns
	private int columnCurrentlySorted = -1; // holds id of column currently sorted, or -1 if none

	private Vector sortingColumns = new Vector();
	private boolean ascending = true;
	/**
	 * Holds one "SORT" or "SWAP" string per sort and swap, in order, so they can be replayed after
	 * the filters rebuild the index array.
	 */
	private Vector historyElementStack = new Vector();
	/**
	 * While true, sortByColumn fires no event; reApplyFilters sets it during replay and fires one
	 * event afterwards.
	 */
	private boolean suppressFire = false;

	private Vector swapX = new Vector();
	private Vector swapY = new Vector();
	private boolean filtersCaseSensitive = false;
	private int compares; // number of row comparisons made by the last sort

	/**
	 * Basic constructor that adds a DefaultTableModel as its underlying model.
	 */
	public UilDefaultSFTableModel()
	{
		this(new DefaultTableModel()); // plug in default TableModel, if none is supplied
	}

	/**
	 * Constructor that accepts a table model and initializes the filter capability based on the
	 * model's contents. A side effect of this constructor is that the filters are all inactive by
	 * default.
	 * 
	 * @param model
	 *            the underlying data model to use
	 */
	public UilDefaultSFTableModel(TableModel model)
	{
		setModel(model);
	}

	/**
	 * Method to apply the filter requested to the data in the appropriate column representing that
	 * filter.
	 * 
	 * @param filter
	 * @param column
	 */
	private void applyFilterForColumn(IUilFilter filter, int column)
	{
		// Both loops run over the displayed rows, and getValueAt reads through the index array, so
		// each filter only narrows what earlier filters left.
		boolean[] rowsToRemove = new boolean[indexes.length]; // false by default
		int numberToKeep = 0;
		for (int row = 0; row < getRowCount(); row++)
		{
			if (filter.matches(getValueAt(row, column)))
			{
				rowsToRemove[row] = false;
				numberToKeep++;
			}
			else
			{
				rowsToRemove[row] = true;
			}
		}
		// If every row matches, the index array is kept as it is.
		if (numberToKeep < indexes.length)
		{
			removeRowsFromIndexes(rowsToRemove, numberToKeep);
		}
		// Goes to the superclass, not to this class's tableChanged, which would reset the index
		// array and undo this filter.
		super.tableChanged(new TableModelEvent(this)); // notify row count changing
	}

	/**
	 * Removes the filters of all columns and reapplies the filters.
	 */
	public void clearAllFilters()
	{
		for (int col = 0; col < getColumnCount(); col++)
		{
			removeFilterForColumn(col);
		}
		reApplyFilters();
	}

	/**
	 * Allows you to clear any swaps that can be queued up.
	 */
	public void clearSwapQueue()
	{
		swapX.removeAllElements();
		swapY.removeAllElements();
	}

	/**
	 * Method to compare two rows by all columns in use.
	 * 
	 * @param row1
	 *            the index of the first row
	 * @param row2
	 *            the index of the second row
	 * @return -1 if row1 < row2 0 if row1 == row2 1 if row1 > row2, inverted for a descending sort
	 */
	private int compare(int row1, int row2)
	{
		// Levels are tried in the order of sortingColumns; the first non-zero result decides, and
		// a descending sort negates it for every level.
		compares++;
		for (int level = 0; level < sortingColumns.size(); level++)
		{
			int result = compareRowsByColumn(row1, row2, ((Integer) sortingColumns.elementAt(level))
					.intValue());
			if (result != 0)
			{
				return ascending ? result : -result;
			}
		}
		return 0;
	}

	/**
	 * Method to compare two rows based on the column criterion passed in.
	 * 
	 * @param row1
	 *            the index of the first row
	 * @param row2
	 *            the index of the second row
	 * @param column
	 *            the column id
	 * @return -1 if row1 < row2 on the column specified 0 if row1 == row2 on the column specified 1 if
	 *         row1 > row2 on the column specified
	 */
	private int compareRowsByColumn(int row1, int row2, int column)
	{
		// row1 and row2 are underlying model rows taken from the index array, so values are read
		// from the model directly, not through the view.
		Class c = getModel().getColumnClass(column);
		TableModel model = getModel(); // avoids repeatedly calling getModel()

		// check for nulls
		Object valueAtRow1Column = model.getValueAt(row1, column);
		Object valueAtRow2Column = model.getValueAt(row2, column);
		// Null sorts below every value, so nulls come first in an ascending sort.
		if ((valueAtRow1Column == null) && (valueAtRow2Column == null))
		{
			return 0;
		}
		else if (valueAtRow1Column == null)
		{
			return -1;
		}
		else if (valueAtRow2Column == null)
		{
			return 1;
		}

		// we know now that neither value is null, so proceed with type compares
		if (c.getSuperclass() == Number.class || c == Number.class)
		{ // covers Number and its direct subclasses
			// Values compare as doubles; a class further below Number falls through to the string
			// comparison at the end.
			double o1 = ((Number) model.getValueAt(row1, column)).doubleValue();
			double o2 = ((Number) model.getValueAt(row2, column)).doubleValue();

			if (o1 < o2)
			{
				return -1;
			}
			else if (o1 > o2)
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
		else if (c == Date.class)
		{
			long d1 = ((Date) model.getValueAt(row1, column)).getTime();
			long d2 = ((Date) model.getValueAt(row2, column)).getTime();
			if (d1 < d2)
			{
				return -1;
			}
			else if (d1 > d2)
			{
				return 1;
			}
			else
			{
				return 0;
			}

		}
		else if (c == String.class)
		{
			String s1 = (String) model.getValueAt(row1, column);
			String s2 = (String) model.getValueAt(row2, column);
			// compareTo orders by UTF-16 code units, so case matters: "Zeta" sorts before "alpha".
			int result = s1.compareTo(s2);

			if (result < 0)
			{
				return -1;
			}
			else if (result > 0)
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
		else if (c == Boolean.class)
		{
			boolean bool1 = ((Boolean) model.getValueAt(row1, column)).booleanValue();
			boolean bool2 = ((Boolean) model.getValueAt(row2, column)).booleanValue();
			if (bool1 == bool2)
			{
				return 0;
			}
			else if (bool1)
			{ // return 1 if bool1 is true, as true > false by same logic that
			  // 1>0
				return 1;
			}
			else
			{ // bool1 must be false and bool2 must be true
				return -1;
			}
		}
		else
		{ // If all else fails, do a string conversion and compare
			// Compares the toString forms as text, so numbers of other classes sort by characters:
			// "10" comes before "9".
			String s1 = model.getValueAt(row1, column).toString();
			String s2 = model.getValueAt(row2, column).toString();
			int result = s1.compareTo(s2);
			if (result < 0)
			{
				return -1;
			}
			else if (result > 0)
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
	}

	/**
	 * Creates an array of IUilFilter objects that are the column-by-column filters used by this class
	 * instance
	 */
	private void createInitialColumnFilters()
	{
		// Builds a fresh filter for each column with the current case sensitivity; values held by
		// earlier filters are dropped.
		columnFilters = new Vector();
		for (int col = 0; col < getColumnCount(); col++)
		{
			IUilFilter uilf = new UilSimpleStringFilter();

			if (filtersCaseSensitive)
			{
				((UilSimpleStringFilter) uilf).setCaseSensitive(true);
			}

			columnFilters.addElement(uilf);
			uilf.addFilterListener(this);
		}
	}

	/**
	 * Convenience method that edits the filter for the object requested. In this method, a dialog
	 * appears to allow the user to edit the filter. If this filter was active when invoked, the
	 * filters are reapplied based on changes to the filter itself.
	 * 
	 * @param column
	 *            the column to edit
	 * @param parent
	 *            the parent frame of the edit dialog
	 * @param parency
	 *            the component the edit dialog is shown for
	 * @param point
	 *            the location of the edit dialog
	 */
	public void editFilterForColumn(int column, Frame parent, Component parency, Point point)
	{
		// Null for a column past the end, in which case nothing is edited.
		IUilFilter uilf = getFilterForColumn(column);
		boolean somethingChanged = false;
		boolean wasActive = false;
		if (uilf != null)
		{
			wasActive = uilf.isActive();
			somethingChanged = uilf.editFilter(parent, parency, point);
		}
		// Four cases: active and still active reapplies everything; active and now inactive
		// removes the filter's effect; inactive and now active narrows the current view; inactive
		// and still inactive changes nothing.
		if (somethingChanged)
		{
			if (wasActive)
			{
				if (uilf.isActive())
				{ // the change
				  // should be
				  // applied
					setFilterForColumn(uilf, column);
					reApplyFilters(); // reset the filters and try again
				}
				else
				{ // changes were made to the filter and the end result was a
				  // deactivated filter:
					// remove the filter
					setColumnFilterActive(column, false); // updates display of
														  // filtered data
				}
			}
			else
			{ // wasn't active when called and is now . . .
				if (uilf.isActive())
				{
					setColumnFilterActive(column, true); // updates display of
														 // filtered data
					applyFilterForColumn(uilf, column);
				}
			}
		}
	}

	/**
	 * Called when one of the filters in this table changes state. In response, all filters are
	 * reapplied and the proper data shown.
	 * 
	 * @param uilFilterEvent
	 */
	public void filterChanged(UilFilterEvent uilFilterEvent)
	{
		reApplyFilters(); // redo all internal structures
	}

	/**
	 * Gets which column is currently sorted by this object, if any.
	 * 
	 * @return a non-negative index for the column that is sorted by this table, or -1 if no sort is in
	 *         place.
	 */
	public int getColumnCurrentlySorted()
	{
		return columnCurrentlySorted;
	}

	/**
	 * Get the number of rows that are currently displayed by this table.
	 * 
	 * @return the row count after filtering, i.e. the number of rows being displayed by this table
	 *         model
	 */
	public int getCurrentlyDisplayedRows()
	{
		return indexes.length;
	}

	/**
	 * Tells whether the current sort is ascending.
	 */
	public boolean getCurrentlySortedAscending()
	{
		return ascending;
	}

	/**
	 * Gets the filter associated with the requested column.
	 * 
	 * @param column
	 *            the id for the column whose filter you wish to have returned
	 * @return a handle to the actual filter object associated with this column
	 */
	public IUilFilter getFilterForColumn(int column)
	{
		int len = columnFilters.size();
		// Only the upper bound is checked; a negative column makes elementAt throw.
		if (len == 0 || column >= len)
		{
			return null; // shouldn't happen but just in case . . .
		}
		return (IUilFilter) columnFilters.elementAt(column);
	}

	/**
	 * Convenience method to return the column string representation for the filter applied for the
	 * specified column
	 * 
	 * @param col
	 *            the column number
	 * @return a string representation for the filter in effect
	 */
	public String getFilterStringRepresentation(int col)
	{
		IUilFilter filter = getFilterForColumn(col);
		if (filter != null)
		{
			return filter.getStringRepresentation();
		}
		else
		{
			return new String();
		}
	}

	/**
	 * For the row in the displayed model, returns that same row in the underlying model.
	 * 
	 * @param row
	 *            the index of the row in our currently displayed model
	 * @return the index of the row in the underlying data model
	 */
	public int getOriginalRowIndex(int row)
	{
		return indexes[row];
	}

	/**
	 * Returns the number of currently displayed rows. This allows the UilTableMap to determine how
	 * many rows should be displayed by the containing UI component.
	 * 
	 * @return the number of rows in the current filtered or unfiltered state
	 */
	public int getRowCount()
	{
		return indexes.length;
	}

	/**
	 * Gets the total number of rows in this model, without regard to filtering.
	 * 
	 * @return the number of rows contained in this model
	 */
	public int getTotalRows()
	{
		return getModel().getRowCount();
	}

	/**
	 * Returns the underlying data stored at the row and column requested by the parameters, where the
	 * row is the row in the view as seen by the user and the column signifies the true column of the
	 * underlying data model.
	 * 
	 * @param row
	 *            the index of the row as seen by the user
	 * @param col.
	 *            Note that the column index should remain unchanged.
	 * @return the object which was requested from the data model
	 */
	public Object getValueAt(int row, int col)
	{
		return getModel().getValueAt(indexes[row], col);
	}

	/**
	 * For the row in the underlying model, returns that same row in the displayed model.
	 * 
	 * @param row
	 *            the index of the row in the underlying data model
	 * @return the index of the row in our currently displayed model
	 */
	public int getVisualRowIndex(int row)
	{
		// Linear scan over the displayed rows; -1 means the row is filtered out.
		for (int visualIndex = 0; visualIndex < indexes.length; visualIndex++)
		{
			if (indexes[visualIndex] == row)
			{
				return visualIndex;
			}
		}
		return -1; // row not present in view
	}

	/**
	 * Determines if a column is editable or not. Defined by talking to the inner model.
	 * 
	 * @param columnID
	 *            the column number over which to perform this check
	 * @return true if the column is cell editable, false otherwise
	 */
	public boolean isColumnEditable(int columnID)
	{
		// Editability is asked of row 0 only, so differences between rows are not seen.
		return isCellEditable(0, columnID); // it doesn't matter about the row, it
											// can be zero
	}

	/**
	 * Convenience method to return the state of the filter requested.
	 * 
	 * @param column
	 *            the column to check
	 * @return true if this column has an active filter associated with it, false if not.
	 */
	public boolean isColumnFilterActive(int column)
	{
		IUilFilter filter = getFilterForColumn(column);
		if (filter != null)
		{
			return filter.isActive();
		}
		return false;
	}

	/**
	 * Determines if a filter is set for a column, without regard to whether the filter is active or
	 * not.
	 * 
	 * @param col
	 *            the column to check for filter presence
	 * @return true if a filter is set, and false if not
	 */
	public boolean isColumnFilterSet(int col)
	{
		IUilFilter filter = getFilterForColumn(col);

		if (filter == null)
		{
			return false;
		}
		else
		{
			// A filter counts as set once it holds a value, whether or not it is active.
			if (filter.getObjectValue() == null)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
	}

	/**
	 * Special private method only used for debugging to print the filter of each column.
	 */
	private void printColumnFilters()
	{
		for (int col = 0; col < getColumnCount(); col++)
		{
			IUilFilter uilf = getFilterForColumn(col);
			if (uilf != null)
			{
				System.out.println("The filter for column " + col + " is: " + uilf);
			}
		}
	}

	/**
	 * Private method that forces a reallocation to the index array, applies all set and active
	 * filters again and then replays the recorded sort and swap history.
	 */
	private void reApplyFilters()
	{
		// Starts again from every model row, since rows removed by earlier filters cannot be
		// brought back any other way.
		reallocateIndexes();
		for (int col = 0; col < getColumnCount(); col++)
		{
			IUilFilter uilf;
			// Active filters are applied in column order, each on what the previous ones left.
			if (isColumnFilterSet(col) && isColumnFilterActive(col))
			{
				uilf = getFilterForColumn(col);
				if (uilf != null)
				{
					applyFilterForColumn(uilf, col);
				}
			}
		}

		// Replayed from a copy, with the stack emptied first, because each replayed sort or swap
		// records itself again; enumerating the live Vector would also visit those new entries and
		// not end.
		Enumeration filterHistoryElements = ((Vector) historyElementStack.clone()).elements();
		historyElementStack.removeAllElements();
		suppressFire = true; // don't let each operation fire

		// replay the history: a sort element sorts again, a swap element swaps the rows again
		while (filterHistoryElements.hasMoreElements())
		{
			String currentElement = new String((String) filterHistoryElements.nextElement());

			// The check stores the parsed column and direction in col_ and asc_, so it must run
			// before the call that reads them.
			if (validSortHistoryElement(currentElement) && col_ < getColumnCount())
			{
				sortByColumn(col_, asc_);
			}
			else if (validSwapHistoryElement(currentElement) && from_ < indexes.length
					&& to_ < indexes.length)
			{
				// Swap positions are the displayed positions at the time the swap was recorded,
				// applied now to the refiltered view.
				swapRows(from_, to_);
			}
		}
		suppressFire = false;
		super.tableChanged(new TableModelEvent(this)); // notify row count
													   // changing
	}

	/**
	 * Private method that reallocates the array of original indexes so that it maps every row of the
	 * underlying data model, which may have changed its row count.
	 */
	private void reallocateIndexes()
	{
		int originalRowCount = getModel().getRowCount();
		// Identity mapping sized to the model, e.g. three rows give {0, 1, 2}.
		indexes = new int[originalRowCount];
		for (int row = 0; row < originalRowCount; row++)
		{
			indexes[row] = row;
		}
	}

	/**
	 * Deactivates the filter of the given column and clears its value.
	 */
	public void removeFilterForColumn(int colNum)
	{
		IUilFilter filter = getFilterForColumn(colNum);
		if (filter != null)
		{
			filter.setActive(false);
			if (filter.getObjectValue() != null)
			{
				filter.setObjectValue(null);
			}
		}
	}

	/**
	 * Removes from the index array those indexes that are not wanted in the view. This is done with a
	 * temporary array of the size of the remaining rows; the kept indices are copied into it in order,
	 * so that there are no gaps, and indexes (the array member) is then set to a copy of it.
	 * 
	 * @param rowsToRemove
	 *            an array of X elements that corresponds to the X rows currently in the index array.
	 *            An element is true if that row is to be removed
	 * @param remaining.
	 *            The actual number of rows left
	 */
	private void removeRowsFromIndexes(boolean[] rowsToRemove, int remaining)
	{
		try
		{
			// remaining must equal the number of false entries in rowsToRemove. Example: indexes
			// {4, 7, 9} with {false, true, false} and remaining 2 give {4, 9}.
			int[] newIndex = new int[remaining]; // Make a new array to hold the
												 // mappings.
			int counter = 0;
			for (int index = 0; index < indexes.length; index++)
			{
				if (!rowsToRemove[index])
				{
					newIndex[counter] = indexes[index];
					counter++;
				}// if (!rowsToRemove[index])
			} // for (int index=0; index < indexes.length; index++)
			indexes = (int[]) newIndex.clone(); // now copy the contents of
												// the new array back to indexes
		} // try
		catch (Throwable t)
		{
			throw t;
		}
	} // removeRowsFromIndexes()

	/**
	 * Convenience method to set the state of the filter requested.
	 * 
	 * @param col
	 *            the column whose filter is changed
	 * @param filtersActive
	 *            true if the filter is to be activated, false if it is to be deactivated
	 */
	public void setColumnFilterActive(int col, boolean filtersActive)
	{
		IUilFilter filter = getFilterForColumn(col);
		if (filter != null)
		{
			// Activating narrows the current view with this filter alone; deactivating has to
			// rebuild from all rows through reApplyFilters.
			if (filtersActive)
			{ // only activated if a value has been set
				// Activation is ignored while the filter holds no value.
				if (isColumnFilterSet(col))
				{
					filter.setActive(true);
					applyFilterForColumn(filter, col);
				}
			}
			else
			{
				filter.setActive(false);
				reApplyFilters();
			}
		}
	}

	/**
	 * Method which installs a filter for a column and adds this table model as a filter listener.
	 * 
	 * @param filter
	 *            the filter to install for a particular column
	 * @param colToFilterOn
	 *            the column to apply this filter to
	 */
	public void setFilterForColumn(IUilFilter filter, int colToFilterOn)
	{
		if (filter == null)
		{
			return;
		}

		try
		{
			IUilFilter currentFilter = getFilterForColumn(colToFilterOn);
			if (currentFilter != null)
			{
				// The replaced filter is disposed before the new one takes its slot.
				currentFilter.dispose();
			}

			// A column past the end leaves currentFilter null and makes setElementAt throw, which
			// is caught and printed with the filters unchanged.
			columnFilters.setElementAt(filter, colToFilterOn); // overwrite
																// previous
																// assignments
			setColumnFilterActive(colToFilterOn, filter.isActive());
			filter.addFilterListener(this);
		}
		catch (Exception ee)
		{
			System.out.println("Exception caught in UilDefaultSFTableModel::setFilterForColumn("
					+ filter + ", " + colToFilterOn + ")");
		}
	}

	/**
	 * Sets whether or not all filters instantiated by this model are case sensitive or not.
	 * 
	 * @param isCaseSensitive
	 *            if true, all filters are set to by default case sensitive. If false, they are not.
	 * @see UilSimpleStringFilter#setCaseSensitive
	 */
	public void setFiltersCaseSensitive(boolean isCaseSensitive)
	{
		// The flag also applies to filters built later by createInitialColumnFilters; filters are
		// not reapplied here.
		filtersCaseSensitive = isCaseSensitive;
		for (int col = 0; col < getColumnCount(); col++)
		{
			IUilFilter filter = getFilterForColumn(col);
			if (filter != null && filter instanceof UilSimpleStringFilter)
			{
				((UilSimpleStringFilter) filter).setCaseSensitive(isCaseSensitive);
			}
		}
	}

	/**
	 * Defines the model for this object and sets up all internal structures.
	 * 
	 * @param model
	 */
	public void setModel(TableModel model)
	{
		// The new model must be in place before the filters are built per column and the index
		// array is sized to its rows. Sort and swap history are kept.
		super.setModel(model);
		createInitialColumnFilters();
		reallocateIndexes();
	}

	/**
	 * Sets a value in the table. This will set the value based on the view, not based on the underlying
	 * data model. Hence the row is mapped to the underlying model and any changes will be
	 * actuated.
	 * 
	 * @param value
	 *            the value to store at a given location
	 * @param row
	 *            the row indicating the object to reference
	 * @param column
	 *            the column indicating the type of object
	 */
	public void setValueAt(Object value, int row, int column)
	{
		// Out-of-range positions are ignored without notice.
		if (row > -1 && row < getRowCount() && column > -1 && column < getColumnCount())
		{
			try
			{
				// row is a displayed row and is mapped to its model row before writing.
				getModel().setValueAt(value, indexes[row], column);

				// if the user changes data in the column that is currently
				// sorted, the column is no longer sorted
				if (column == columnCurrentlySorted)
				{
					columnCurrentlySorted = -1;
				}

				IUilFilter filter = getFilterForColumn(column);

				// An active filter on the edited column is marked dirty and switched off without
				// reapplying, so the edited row stays visible even if it no longer matches.
				if ((filter != null) && (filter.isActive()))
				{
					filter.setDirty(true);
					filter.setActive(false);
				}

				// The event carries the displayed row index.
				fireTableChanged(new TableModelEvent(this, row, row, column, // only the
																			 // changed cell
						TableModelEvent.UPDATE));

			}
			catch (Exception e)
			{
				System.out
						.println("***** Exception caught in UilDefaultSFTableModel::setValueAt() method was: "
								+ e);
			}
		}
	}

	private void shuttlesort(int from[], int to[], int low, int high)
	{
		// Ranges are half-open [low, high); a range of one row is already in place because both
		// arrays start with the same contents.
		if (high - low < 2)
		{
			return;
		}
		int middle = (low + high) / 2;
		// The halves are sorted into from by swapping the roles of the arrays, then merged from
		// from into to.
		shuttlesort(to, from, low, middle);
		shuttlesort(to, from, middle, high);
		int p = low;
		int q = middle;
		// When the last entry of the lower half is not above the first of the upper half, the
		// halves are already in order and are just copied.
		if (high - low >= 4 && compare(from[middle - 1], from[middle]) <= 0)
		{
			for (int i = low; i < high; i++)
			{
				to[i] = from[i];
			}

			return;
		}

		for (int i = low; i < high; i++)
		{
			// On equal rows the lower half wins, so equal rows keep their order.
			if (q >= high || (p < middle && compare(from[p], from[q]) <= 0))
			{
				to[i] = from[p++];
			}
			else
			{
				to[i] = from[q++];
			}
		}
	}

	/**
	 * Sorts the index array by the current sorting columns.
	 * 
	 * @param sorter
	 *            not used
	 */
	private void sort(Object sorter)
	{
		try
		{
			compares = 0;
			// The copy is the source and indexes the destination; both start equal, which the base
			// case of shuttlesort relies on.
			shuttlesort((int[]) indexes.clone(), indexes, 0, indexes.length);
		}
		catch (Throwable localThrowable1)
		{
			throw localThrowable1;
		}
	}

	/**
	 * Method that sorts ascending by a given column.
	 * 
	 * @param column
	 *            the column to sort by, or a negative value for no sort
	 */
	public void sortByColumn(int column)
	{
		// A negative column only clears the sorted marker; rows keep their order and no history is
		// recorded.
		if (column >= 0)
		{
			columnCurrentlySorted = column;
			ascending = true;
			sortByColumn(column, true);
		}
		else
		{
			columnCurrentlySorted = -1;
		}
	}

	/**
	 * Method that sorts by a given column and records the sort in the history.
	 * 
	 * @param column
	 *            the column to sort by
	 * @param sortAscending
	 *            true if an ascending sort is desired, false if not
	 */
	public void sortByColumn(int column, boolean sortAscending)
	{
		if (column >= 0)
		{
			columnCurrentlySorted = column;
		}

		if (column >= 0)
		{

			// Every sort is recorded, including those replayed by reApplyFilters.
			historyElementStack.addElement(new String(sortHistoryElement(column, sortAscending)));

			this.ascending = sortAscending;
			// Only one sorting level is kept: the new column replaces any earlier one.
			sortingColumns.removeAllElements();
			sortingColumns.addElement(new Integer(column));
			sort(this);
			if (!suppressFire)
			{
				super.tableChanged(new TableModelEvent(this));
			}
		}
	}

	/**
	 * This is basically a constant function that returns the correctly formed String for sort history
	 * elements.
	 * 
	 * @param col
	 *            the desired column
	 * @param asce
	 *            the desired column ordering
	 * @return a String that can be inserted in a history, or compared against existing history.
	 */
	private String sortHistoryElement(int col, boolean asce)
	{
		// now create normal elements for history
		Boolean asc = new Boolean(asce);
		// E.g. column 2 ascending gives "SORT 2 true".
		return new String(SORT_CONS + " " + Integer.toString(col) + " " + asc.toString());
	}

	private void swap(int from, int to)
	{
		// Positions are displayed rows and must be in range; no table event is fired.
		int holder = indexes[from];
		indexes[from] = indexes[to];
		indexes[to] = holder;
	}

	/**
	 * This is basically a constant function that returns the correctly formed String for swap history
	 * elements.
	 * 
	 * @param from
	 *            the first row
	 * @param to
	 *            the second row
	 * @return a String that can be inserted in a history, or compared against existing history.
	 */
	private String swapHistoryElement(int from, int to)
	{
		// create normal elements for history
		return new String(SWAP_CONS + " " + Integer.toString(from) + " " + Integer.toString(to));
	}

	/**
	 * Swaps two displayed rows and records the swap in the history.
	 * 
	 * @param from
	 *            the first row
	 * @param to
	 *            the second row
	 */
	public void swapRows(int from, int to)
	{

		// Recorded before swapping; no event is fired here, so the view is not notified.
		historyElementStack.addElement(new String(swapHistoryElement(from, to)));

		swap(from, to);
	}

	/**
	 * This method reallocates the indexes, reapplies all filters and then passes the event along.
	 * The filters are recreated when the header row changed.
	 * 
	 * @param event
	 *            the TableModelEvent to fire after filtering
	 */
	public void tableChanged(TableModelEvent event)
	{
		// A HEADER_ROW event signals a structure change; the filters are rebuilt and their values
		// lost.
		if (event.getFirstRow() == TableModelEvent.HEADER_ROW)
		{
			createInitialColumnFilters(); // recreate all filters on HEADER row
		}
		reallocateIndexes();
		reApplyFilters();
		// Fired after the index array is rebuilt so listeners see the new row mapping; the event
		// is passed on unchanged, so its row numbers are model rows.
		fireTableChanged(event); // Needs to happen LAST
	}

	/** Method that checks if a history element is a valid sort request */
	private boolean validSortHistoryElement(String element)
	{

		StringTokenizer st = new StringTokenizer(element);

		String key = st.nextToken();

		// countTokens counts what is left after the key, so 2 means exactly three fields.
		if (st.countTokens() == 2 && key.equals(SORT_CONS))
		{
			String sCol = st.nextToken(); // col_
			String sAsc = st.nextToken(); // asc_
			try
			{
				col_ = Integer.parseInt(sCol);
				// Boolean.valueOf yields true only for "true", ignoring case.
				asc_ = (Boolean.valueOf(sAsc));
				return true;
			}
			catch (Exception ier)
			{
				System.out.println(ier);
			}

		}
		return false;
	}

	/** Method that checks if a history element is a valid swap request */
	private boolean validSwapHistoryElement(String element)
	{

		StringTokenizer st = new StringTokenizer(element);

		String key = st.nextToken();

		// Same layout as a sort element: the key plus two integers, here the two displayed rows.
		if (st.countTokens() == 2 && key.equals(SWAP_CONS))
		{
			String sCol = st.nextToken(); // from_
			String sAsc = st.nextToken(); // to_
			try
			{
				from_ = Integer.parseInt(sCol);
				to_ = Integer.parseInt(sAsc);
				return true;
			}
			catch (Exception ier)
			{
				System.out.println(ier);
			}

		}
		return false;

	}

}
