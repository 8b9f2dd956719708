/*
 * Arranges a container's children into horizontal rows, kept as a Vector of Vectors, and stacks
 * each row below the previous one. layoutContainer first assigns any child not yet in a row, then
 * positions the rows top-down. preferredLayoutSize runs a full layout before measuring. Row
 * membership lasts between layouts and is dropped only by removeLayoutComponent, so
 * addLayoutComponentAfterRow can fix a component's row before layout runs.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  This layout manages all the handles. The main foundation
 *  for the docking area.
 */
class JctDockingAreaLayout implements LayoutManager, Serializable {
	/**
	 * Each element is a Vector of Components forming one row, held in top-to-bottom order.
	 */
	private Vector ivRows = new Vector();
public JctDockingAreaLayout() {
}
/**
 *  Puts the component in the first row that is narrower than the target,
 *  or in a new row.
 */
private void addComponent(Component ivCurrentTarget, Container target) {
	Dimension size_target = target.size();
	boolean added = false;
	if (ivRows.size() > 0) for (int index = 0; index < ivRows.size(); index++) {
			Vector row = (Vector) ivRows.elementAt(index);
			// The test sums preferred widths without the 3-pixel gaps layoutRow adds; e.g. a row
			// of two 40-wide components (sum 80) in a 100-wide target still accepts another.
			if (maxRowWidth(row) < size_target.width) {
				row.addElement(ivCurrentTarget);
				added = true;
				break;
			}
	}
	if (!added) {
		Vector row = new Vector();
		row.addElement(ivCurrentTarget);
		ivRows.addElement(row);
	}
}
public void addLayoutComponent(Component comp, Vector row,
	Component beforeThis) {
	// If beforeThis is not in the row, indexOf gives -1, so comp lands at index 0, the same as for
	// a null beforeThis.
	if (beforeThis == null) row.insertElementAt(comp, 0);
	else {
		int where = 0;
		where = row.indexOf(beforeThis);
		row.insertElementAt(comp, where + 1);
	}
}
public void addLayoutComponent(String name, Component comp) {
}
public Vector addLayoutComponentAfterRow(Component comp, Vector after_row,
	Component beforeThis) {
	Vector use_row;
	// A null after_row targets the first row, creating it if there are none; otherwise the row
	// after after_row is used, and a new row is appended when after_row is last.
	if (after_row == null) {
		if (ivRows.size() == 0) {
			use_row = new Vector();
			ivRows.addElement(use_row);
		}
		else use_row = (Vector) ivRows.elementAt(0);
	}
	else {
		int where = ivRows.indexOf(after_row);
		if (where + 1 >= ivRows.size()) {
			use_row = new Vector();
			ivRows.addElement(use_row);
		}
		else use_row = (Vector) ivRows.elementAt(where + 1);
	}
	addLayoutComponent(comp, use_row, beforeThis);
	return use_row;
}
public int getNumRows() {
	return ivRows.size();
}
public Vector getRow(int loc)
{
	Vector use_row = null;
	int previous = 0;
	for (int index = 0; index < ivRows.size(); index++)
	{
		Vector scan_row = (Vector) ivRows.elementAt(index);
		int use_height = maxRowHeight(scan_row);
		// The bounds are strict, so a y on a row's edge matches no row; e.g. with rows 30 and 20
		// high, loc 30 returns null and loc 31 the second row.
		if (loc > previous && loc < previous + use_height)
		{
			use_row = scan_row;
			break;
		}
		previous = previous + use_height;
	}
	return use_row;
}
public Vector getRowAt(int index) {
	return (Vector) ivRows.elementAt(index);
}
private boolean isComponentLayed(Component comp) {
	for (int row = 0; row < ivRows.size(); row++) {
		Vector scan_row = (Vector) ivRows.elementAt(row);
		Enumeration scan_comps = scan_row.elements();
		while (scan_comps.hasMoreElements()) {
			Component scan_comp = (Component) scan_comps.nextElement();
			if (scan_comp == comp) return true;
		}
	}
	return false;
}
public void layoutContainer(Container target) {
	// isComponentLayed scans every row for each child, so this step grows quadratically with the
	// component count.
	for (int index = 0; index < target.countComponents(); index++) {
		Component current = target.getComponent(index);
		if (!isComponentLayed(current)) addComponent(current, target);
	}
	int use_x = 0;
	int use_y = 0;
	for (int index = 0; index < ivRows.size(); index++) {
		Vector row = (Vector) ivRows.elementAt(index);
		// use_x is passed by value, so every row starts at x 0, while use_y advances by each row's
		// height.
		use_y = layoutRow(row, use_x, use_y);
	}
}
private int layoutRow(Vector row, int use_x, int use_y) {
	int height = maxRowHeight(row);
	for (int index = 0; index < row.size(); index++) {
		Component comp = (Component) row.elementAt(index);
		Dimension size = comp.preferredSize();
		// Each component is one pixel shorter than the row's tallest preferred height; e.g.
		// heights 24 and 30 both become 29.
		comp.reshape(use_x, use_y, size.width, height - 1);
		use_x = use_x + size.width + 3;
	}
	return use_y + height;
}
private int maxRowHeight(Vector row) {
	int max_height = 0;
	for (int index = 0; index < row.size(); index++) {
		Component comp = (Component) row.elementAt(index);
		int comp_height = comp.preferredSize().height;
		max_height = Math.max(comp_height, max_height);
	}
	return max_height;
}
/**
 *  Sum of the preferred widths in the row.
 */
private int maxRowWidth(Vector row) {
	int max_width = 0;
	for (int index = 0; index < row.size(); index++) {
		Component comp = (Component) row.elementAt(index);
		int comp_width = comp.preferredSize().width;
		max_width = max_width + comp_width;
	}
	return max_width;
}
public Dimension minimumLayoutSize(Container target) {
	return preferredLayoutSize(target);
}
public Dimension preferredLayoutSize(Container target) {
	// Asking for the preferred size therefore also moves the components.
	layoutContainer(target);
	Dimension max_size = new Dimension(0, 0);
	Enumeration rows = ivRows.elements();
	while (rows.hasMoreElements()) {
		Vector row = (Vector) rows.nextElement();
		// The 3-pixel gaps are left out, so a row of n components measures 3*(n-1) narrower than
		// it is laid out.
		max_size.width = Math.max(max_size.width, maxRowWidth(row));
		max_size.height = max_size.height + maxRowHeight(row);
	}
	return max_size;
}
public void removeLayoutComponent(Component comp) {
	for (int rows = 0; rows < ivRows.size(); rows++) {
		Vector row = (Vector) ivRows.elementAt(rows);
		if (row.contains(comp)) {
			row.removeElement(comp);
			return;
		}
	}
}
}
