package com.syrerio.ihs.reuse.jgui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import com.syrerio.ihs.pfdk.uil.util.UilTableMap;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;

/**
 * A sorter for TableModels. The sorter has a model (conforming to TableModel) and itself implements TableModel. TableSorter does not store or copy the data in
 * the TableModel, instead it maintains an array of integers which it keeps the same size as the number of rows in its model. When the model changes it
 * notifies the sorter that something has changed eg. "rowsAdded" so that its internal array of integers can be reallocated. As requests are made of the sorter
 * (like getValueAt(row, col) it redirects them to its model via the mapping array. That way the TableSorter appears to hold another copy of the table with the
 * rows in a different order. The sorting algorthm used is stable which means that it does not move around rows when its comparison function returns 0 to denote
 * that they are equivalent.
 */

public class IhsJTableSorter extends UilTableMap {

	/**
	 * Maps each view row to a model row: view row i shows model row indexes[i]. Its length must
	 * stay equal to the model's row count, and checkModel reports when it does not.
	 */
	int[] indexes;
	Vector sortingColumns = new Vector();
	boolean ascending = true;
	int compares;

	public IhsJTableSorter() {
		indexes = new int[0]; // for consistency with tableChanged(...)
	}

	public IhsJTableSorter(TableModel model) {
		setModel(model);
	}

	public void setModel(TableModel model) {
		super.setModel(model);
		reallocateIndexes();
	}

	public int compareRowsByColumn(int row1, int row2, int column) {
		Class type = model.getColumnClass(column);
		TableModel data = model;

		// Check for nulls.

		Object o1 = data.getValueAt(row1, column);
		Object o2 = data.getValueAt(row2, column);

		// If both values are null, return 0.
		if (o1 == null && o2 == null) { return 0; }
		// else if o1 is null sort it before o2
		else if (o1 == null)
			// Define null less than everything.
			return -1;
		// else if o2 is null sort it before o1
		else if (o2 == null) return 1;

		/*
		 * We copy all returned values from the getValue call in case an optimised model is reusing one object to return many values. The Number subclasses in the
		 * JDK are immutable and so will not be used in this way but other subclasses of Number might want to do this to save space and avoid unnecessary heap
		 * allocation.
		 */

		if (type.getSuperclass() == (numberClass == null ? (numberClass = classForName("java.lang.Number")) : numberClass)) {
			// This path is taken only when the declared column class has Number as its direct
			// superclass, such as Integer or Double. Values are compared as doubles.
			double d1 = ((Number) data.getValueAt(row1, column)).doubleValue();
			double d2 = ((Number) data.getValueAt(row2, column)).doubleValue();

			if (d1 < d2)
				return -1;
			else if (d1 > d2)
				return 1;
			else
				return 0;
		} else if (type == (dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass)) {
			long n1 = ((Date) data.getValueAt(row1, column)).getTime();
			long n2 = ((Date) data.getValueAt(row2, column)).getTime();

			if (n1 < n2)
				return -1;
			else if (n1 > n2)
				return 1;
			else
				return 0;
		} else if (type == (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass)) {
			int result = ((String) data.getValueAt(row1, column)).compareTo((String) data.getValueAt(row2, column));

			if (result < 0)
				return -1;
			else if (result > 0)
				return 1;
			else
				return 0;
		} else if (type == (booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass)) {
			boolean first = ((Boolean) data.getValueAt(row1, column)).booleanValue();
			boolean second = ((Boolean) data.getValueAt(row2, column)).booleanValue();

			// false sorts before true.
			if (first == second)
				return 0;
			else if (first)
				return 1;
			else
				return -1;
		} else {
			// Other types are compared by their toString text, so "10" sorts before "9".
			int result = data.getValueAt(row1, column).toString().compareTo(data.getValueAt(row2, column).toString());

			if (result < 0)
				return -1;
			else if (result > 0)
				return 1;
			else
				return 0;
		}
	}

	public int compare(int row1, int row2) {
		compares++;
		for (int level = 0; level < sortingColumns.size(); level++) {
			Integer column = (Integer) sortingColumns.elementAt(level);
			int result = compareRowsByColumn(row1, row2, column.intValue());
			// Descending order negates only the first non-zero result. Rows equal on every sorting
			// column still return 0 and keep their order.
			if (result != 0) { return ascending
					? result
					: -result; }
		}
		return 0;
	}

	public void reallocateIndexes() {
		int rowCount = model.getRowCount();

		// Set up a new array of indexes with the right number of elements
		// for the new data model.
		indexes = new int[rowCount];

		// Initialise with the identity mapping.
		for (int row = 0; row < rowCount; row++)
			indexes[row] = row;
	}

	/**
	 * Any change in the model discards the current sort order. Indexes go back to the identity
	 * mapping before listeners hear of the change.
	 */
	public void tableChanged(TableModelEvent e) {
		reallocateIndexes();
		super.tableChanged(e);
	}

	public void checkModel() {
		if (indexes.length != model.getRowCount()) {
			System.err.println("Sorter not informed of a change in model.");
		}
	}

	public void sort(Object sender) {
		checkModel();
		compares = 0;
		// The clone is the merge source and indexes receives the result. Tables with fewer than
		// two rows are left unchanged.
		shuttlesort((int[]) indexes.clone(), indexes, 0, indexes.length);

	}

	public void n2sort() {
		for (int i = 0; i < getRowCount(); i++) {
			for (int j = i + 1; j < getRowCount(); j++) {
				// compare returns only -1, 0 or 1, so testing against -1 catches every "less"
				// result.
				if (compare(indexes[i], indexes[j]) == -1) {
					swap(i, j);
				}
			}
		}
	}

	// This is a home-grown implementation which we have not had time
	// to research - it may perform poorly in some circumstances. It
	// requires twice the space of an in-place algorithm and makes
	// NlogN assigments shuttling the values between the two
	// arrays. The number of compares appears to vary between N-1 and
	// NlogN depending on the initial order but the main reason for
	// using it here is that, unlike qsort, it is stable.
	public void shuttlesort(int from[], int to[], int low, int high) {
		if (high - low < 2) { return; }
		// Ranges are half-open. For example, low 0 and high 5 give middle 2, so the halves are
		// [0,2) and [2,5).
		int middle = (low + high) / 2;
		// The two halves are sorted into from by swapping the roles of the arrays at each level,
		// so this level can merge from into to.
		shuttlesort(to, from, low, middle);
		shuttlesort(to, from, middle, high);

		int p = low;
		int q = middle;

		/*
		 * This is an optional short-cut; at each recursive call, check to see if the elements in this subset are already ordered. If so, no further comparisons
		 * are needed; the sub-array can just be copied. The array must be copied rather than assigned otherwise sister calls in the recursion might get out of
		 * sinc. When the number of elements is three they are partitioned so that the first set, [low, mid), has one element and and the second, [mid, high),
		 * has two. We skip the optimisation when the number of elements is three or less as the first compare in the normal merge will produce the same sequence
		 * of steps. This optimisation seems to be worthwhile for partially ordered lists but some analysis is needed to find out how the performance drops to
		 * Nlog(N) as the initial order diminishes - it may drop very quickly.
		 */

		if (high - low >= 4 && compare(from[middle - 1], from[middle]) <= 0) {
			for (int i = low; i < high; i++) { to[i] = from[i]; }
			return;
		}

		// A normal merge.

		for (int i = low; i < high; i++) {
			// Using <= 0 takes the left element on ties, which keeps equal rows in their original
			// order and makes the sort stable.
			if (q >= high || (p < middle && compare(from[p], from[q]) <= 0)) { // i.e. Take the lesser (P < Q) or stable (P = Q) element
				to[i] = from[p++];
			} else {
				to[i] = from[q++];
			}
		}
	}

	public void swap(int i, int j) {
		int temp = indexes[i];
		indexes[i] = indexes[j];
		indexes[j] = temp;
	}

	// The mapping only affects the contents of the data rows.
	// Pass all requests to these rows through the mapping array: "indexes".

	public Object getValueAt(int aRow, int aColumn) {
		checkModel();
		// aRow is a view row, mapped to the underlying model row.
		return model.getValueAt(indexes[aRow], aColumn);
	}

	public void setValueAt(Object aValue, int aRow, int aColumn) {
		checkModel();
		model.setValueAt(aValue, indexes[aRow], aColumn);
	}

	/**
	 * Lets callers translate a sorted view row back to its model row.
	 */
	public int getOriginalModelRow(int aRow) {
		return indexes[aRow];
	}

	public void sortByColumn(int column) {
		sortByColumn(column, true);
	}

	public void sortByColumn(int column, boolean ascending) {
		this.ascending = ascending;
		sortingColumns.removeAllElements();
		sortingColumns.addElement(new Integer(column));
		sort(this);
		// This fires through super rather than this.tableChanged, because this.tableChanged would
		// reset indexes to the identity mapping and undo the sort just made.
		super.tableChanged(new TableModelEvent(this));
	}

	// There is no-where else to put this.
	// Add a mouse listener to the Table to trigger a table sort
	// when a column heading is clicked in the JTable.
	public void addMouseListenerToHeaderInTable(JTable table) {
		final IhsJTableSorter sorter = this;
		table.setColumnSelectionAllowed(false);
		MouseAdapter listMouseListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {

				TableColumnModel columnModel = table.getColumnModel();
				// The view column under the click is converted to a model column, which is -1 when
				// the click falls past the last column.
				int viewColumn = columnModel.getColumnIndexAtX(e.getX());
				int column = table.convertColumnIndexToModel(viewColumn);
				if (IhsAWTUtility.isButton1(e) && (e.getClickCount() == 1) && column != -1) {
					// Button 1 sorts ascending and button 3 descending. Other clicks reuse the
					// direction from the last sort.
					ascending = true;
				} else if (IhsAWTUtility.isButton3(e) && (e.getClickCount() == 1) && column != -1) {
					ascending = false;
				}
				// A click outside any column has nothing to sort by.
				if (column == -1) {
					return;
				}
				sorter.sortByColumn(column, ascending);
			}
		};

		table.getTableHeader().addMouseListener(listMouseListener);
	}

	/*
	 * Classes referenced as String so that we don't load them all if we aren't using them (only the first time). Of course they are likely to be loaded before
	 * we finish.
	 */
	static Class numberClass;
	static Class dateClass;
	static Class stringClass;
	static Class booleanClass;

	/**
	 * Turns the checked exception into an Error, so the lazy lookups of the static Class fields
	 * need no try block.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
