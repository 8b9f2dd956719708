/*
 * Places every child of a container in equal cells, filled top to bottom and then column by
 * column. Each cell is as wide as the widest child's preferred width and as tall as the tallest
 * child's preferred height. Rows per column are the child count divided by the column count,
 * rounded up. updateCellSize recomputes the cell size and grid counts, and layoutContainer and
 * preferredLayoutSize both call it before using them. layoutContainer also spreads any spare
 * parent width across the columns.
 */
package com.welmeno.jct2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.Serializable;

public class JctCellLayout implements LayoutManager, Serializable {
	public static int MODE_TOP_DOWN = 1;
	public static int MODE_LEFT_RIGHT = 2;
	public int ivColumns = 1;
	public int ivNumColumns;
	public int ivNumRows;
	private Dimension ivCellSize = new Dimension(0, 0);
	private int ivMode;
	private int ivHGap = 2;
	private int ivVGap = 2;

	public void addLayoutComponent(String name, Component comp) {
	}

	public int getCellHeight() {
		return ivCellSize.height;
	}

	public int getCellWidth() {
		return ivCellSize.width;
	}

	public int getHGap() {
		return ivHGap;
	}

	public int getNumberColumns() {
		return ivColumns;
	}

	public int getVGap() {
		return ivVGap;
	}

	public void layoutContainer(Container parent) {
		Dimension parentSize = parent.getSize();
		updateCellSize(parent);

		// When the columns fit with room to spare, cells widen to fill it; for example, 3 columns,
		// gap 2 and parent width 306 give cells (306 - 6) / 3 = 100 wide.
		if ((ivCellSize.width + ivHGap) * ivNumColumns < parentSize.width) {
			int prev = ivCellSize.width;
			ivCellSize.width = (parentSize.width - (ivNumColumns * ivHGap))
					/ ivNumColumns;
		}

		int col = 0;
		int row = 0;
		int x = ivHGap;
		int y = ivVGap;

		for (int index = 0; index < parent.getComponentCount(); index++) {
			Component comp = parent.getComponent(index);
			comp.reshape(x, y, ivCellSize.width, ivCellSize.height);
			row++;
			y += ivCellSize.height + ivVGap;

			// After ivNumRows cells, the next column starts back at the top.
			if (row >= ivNumRows) {
				row = 0;
				y = ivVGap;
				col++;
				x += ivCellSize.width + ivHGap;
			}
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(100, 100);
	}

	public Dimension preferredLayoutSize(Container parent) {
		updateCellSize(parent);

		return new Dimension(Math.max((ivNumColumns
				* (ivCellSize.width + ivHGap)
				+ ivHGap), 1), Math.max((ivNumRows
				* (ivCellSize.height + ivVGap)
				+ ivVGap), 1));
	}

	public void removeLayoutComponent(Component comp) {
	}

	public void setMode(int mode) {
		ivMode = mode;
	}

	public void setNumberColumns(int val) {
		ivColumns = val;
	}

	private void updateCellSize(Container parent) {
		ivCellSize.width = 0;
		ivCellSize.height = 0;

		for (int index = 0; index < parent.getComponentCount(); index++) {
			Component comp = parent.getComponent(index);
			Dimension prefSize = comp.preferredSize();
			ivCellSize.width = Math.max(ivCellSize.width, prefSize.width);
			ivCellSize.height = Math.max(ivCellSize.height, prefSize.height);
		}

		ivNumColumns = ivColumns;
		// Float division lets the step below round up; for example, 7 children in 3 columns gives
		// 2.33, so 3 rows.
		float numRows = (float) parent.getComponentCount() / ivNumColumns;
		ivNumRows = (int) numRows;

		if (numRows > ivNumRows) {
			ivNumRows++;
		}
	}
}
