/*
 * Arranges a container's children in horizontal rows stacked top to bottom, and keeps the row
 * lists between layout passes. layoutContainer first places any child not yet in a row: it goes
 * into the first row that is still narrower than the container's inner width, or into a new row if
 * none is. It then positions each row left to right. Callers can also put components into chosen
 * rows through addLayoutComponentAfterRow, and can look rows up by index or by vertical position.
 * preferredLayoutSize runs a full layout before it measures.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

class JctDockingAreaLayout2 implements LayoutManager, Serializable
{
	/** Rows accummulator. */
	private Vector ivRows = new Vector ();
	/** Horizontal spacer. */
	private int iHSpacer = 3;
	
public JctDockingAreaLayout2() {
	super();
}
/**
 * @param component java.awt.Component
 * @param container java.awt.Container
 */
private void addComponent(Component component, Container container)
{
	Dimension dim = container.size();
	Insets insets = container.insets();
	dim.width -= (insets.left + insets.right);
	dim.height -= (insets.top + insets.bottom);

	boolean lbAdded = false;
	if(ivRows.size() > 0)
	{
		for(int i = 0; i < ivRows.size(); i ++)
		{
			Vector row = (Vector)ivRows.elementAt(i);
			int liRowWidth = (int)maxRowWidth(row);
			// The row is measured before this component is added, so a row under the limit accepts
			// it even if the row then overflows. With a limit of 100 and widths 40 and 50 (93), a
			// 60-wide component still joins. An empty row measures -3, so it always accepts.
			if(liRowWidth < dim.width)
			{
				row.addElement(component);
				lbAdded = true;
				break;
			} //if
		}
	}

	if(!lbAdded)
		addRow().addElement(component);
}
/**
 * A null insertAfter puts the component at the front. If insertAfter is not in the row, indexOf
 * gives -1, which also inserts at index 0.
 */
public void addLayoutComponent(Component theComponent, Vector row, Component insertAfter) {
	if (insertAfter == null)
		row.insertElementAt(theComponent, 0);
	else {
		int liIndex = 0;
		liIndex = row.indexOf(insertAfter);
		row.insertElementAt(theComponent, liIndex + 1);
	} //if
}

/**
 * Adds by name are ignored; children join rows only during layout or through the row methods.
 */
public void addLayoutComponent(String name, Component comp) {}

/**
 * With no row given, the target is the first row, which is created if there are none. Otherwise
 * the target is the row below theRow, which is appended if theRow is last. Returns the row used.
 */
public Vector addLayoutComponentAfterRow(Component theComponent, Vector theRow, Component insertAfter) {
	Vector theVector;
	if(theRow == null) {
		if(ivRows.size() == 0) {
			theVector = new Vector ();
			ivRows.addElement(theVector);
		} else
			theVector = (Vector) ivRows.elementAt(0);
	} else {
		int liRowIndex = ivRows.indexOf(theRow);
		if((liRowIndex + 1) >= ivRows.size()){
			theVector = new Vector ();
			ivRows.addElement(theVector);
		} else {
			Vector theRowBelow = (Vector) ivRows.elementAt(liRowIndex + 1);
			theVector = theRowBelow;
		} //if
	} //if

	addLayoutComponent(theComponent, theVector, insertAfter);
	return theVector;
}

private Vector addRow()
{
	Vector row = new Vector();
	ivRows.addElement(row);
	return row;
} //addRow

public int getNumRows() {
	return ivRows.size();
}

/**
 * Returns the row containing the given vertical position, or null.
 * @return java.util.Vector
 * @param yPos int
 */
public Vector getRow(int yPos)
{
	int liRowIndex = getRowIndex(yPos);
	if(liRowIndex < 0)
		return null;
	return (Vector)ivRows.elementAt(liRowIndex);
}

public Vector getRowAt(int index) {
	return (Vector) ivRows.elementAt(index);
}

/**
 * The bounds are strict, and offsets start at 0 without the top inset. For row heights 20 and 30:
 * y 10 gives 0, y 20 gives -1, and y 35 gives 1.
 */
public int getRowIndex(int yPos) {
	int liRowHeight = 0;
	for(int i = 0; i < ivRows.size(); i ++)
	{
		Vector row = (Vector)ivRows.elementAt(i);
		int liRowThickness = maxRowHeight(row);
		if(yPos > liRowHeight && yPos < (liRowHeight + liRowThickness))
			return i;
		liRowHeight += liRowThickness;
	} 
	
	return -1;
}

/**
 * This method returns if a component has been already laid.
 * @return boolean
 * @param component java.awt.Component
 */
private boolean isComponentLayed(Component component)
{
	// Compares by reference across every row.
	for(int i = 0; i < ivRows.size(); i ++)
	{
		Vector row = (Vector)ivRows.elementAt(i);
		for(Enumeration e = row.elements(); e.hasMoreElements();)
		{
			Component c = (Component)e.nextElement();
			if(c == component)
				return true;
		}
	}
	return false;
}

public void layoutContainer(Container parent)
{
	// Children that already have a row keep it, so earlier placements are never revisited.
	for(int i = 0; i < parent.countComponents(); i ++)
	{
		Component component = parent.getComponent(i);
		if(!isComponentLayed(component))
			addComponent(component, parent);
	}

	Insets insets = parent.insets();
	int x = insets.left, y = insets.top;
	for(int i = 0; i < ivRows.size(); i ++)
	{
		Vector row = (Vector)ivRows.elementAt(i);
		// x stays at the left inset for every row, while y advances by each row's height.
		y = layoutRow(row, x, y);
	} //for
} //layoutContainer

private int layoutRow(Vector row, int x, int y)
{
	int rowHeight = maxRowHeight(row);

	for(int i = 0; i < row.size(); i ++)
	{
		Component component = (Component)row.elementAt(i);
		Dimension dim = component.preferredSize();
		// Each component gets its preferred width and one pixel less than the tallest preferred
		// height in the row.
		component.reshape(x, y, dim.width, rowHeight - 1);
		x += (dim.width + iHSpacer);
	}
	
	return y + rowHeight;
} //layoutRow

private int maxRowHeight(Vector row)
{
	int height = 0;
	for (int i = 0; i < row.size(); i ++)
		height = Math.max(((Component)row.elementAt(i)).preferredSize().height, height);
	return height;
} //maxRowHeight

private int maxRowWidth(Vector row)
{
	int width = 0;
	for (int i = 0; i < row.size(); i ++)
		width += ((Component)row.elementAt(i)).preferredSize().width + iHSpacer;
	// Drops the trailing spacer: widths 40 and 50 give 40+3+50+3-3 = 93.
	return width - iHSpacer;
} //maxRowWidth

public Dimension minimumLayoutSize(Container parent) {
	return preferredLayoutSize(parent);
}

public Dimension preferredLayoutSize(Container parent)
{
	// Laying out first assigns rows to unplaced children, so that they are counted; it also
	// reshapes the children.
	layoutContainer(parent);
	Dimension dim = new Dimension(0, 0);

	Vector row;
	for(Enumeration e = ivRows.elements(); e.hasMoreElements();)
	{
		row = (Vector)e.nextElement();
		dim.width = Math.max(dim.width, (int) maxRowWidth(row));
		dim.height += (int) maxRowHeight(row);
	}

	Insets insets = parent.insets();
	dim.width += insets.left + insets.right;
	dim.height += insets.top + insets.bottom;
	return dim;
}

public void removeLayoutComponent(Component comp)
{
	// Removes the component only from the first row that holds it; a row left empty stays in
	// ivRows.
	Vector row;
	for(int i = 0; i < ivRows.size(); i ++)
	{
		row = (Vector)ivRows.elementAt(i);
		if(row.contains(comp))
		{
			row.removeElement(comp);
			break;
		} //if
	}
}
}
