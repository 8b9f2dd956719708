/*
 * Lays out a container's children as a grid of equal cells, each sized to the largest preferred
 * width and height among the children. Each column is filled from top to bottom before placement
 * moves right. The requested column count sets the number of rows, rounded up, and layoutContainer
 * widens the cells to share any spare width. Every layout or size query recomputes the cell size
 * and grid shape from the current children, so nothing is recorded when components are added or
 * removed.
 */
package com.welmeno.jct2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.Serializable;

public class JctCellLayout implements LayoutManager, Serializable
{
    public static int MODE_TOP_DOWN = 1;
    public static int MODE_LEFT_RIGHT = 2;
    public int ivColumns = 1;
    public int ivNumColumns;
    public int ivNumRows;
    /**
     * Shared between calls: updateCellSize resets it on every layout or size query, and
     * layoutContainer may then widen it, so getCellWidth reports the stretched width after a
     * layout.
     */
    private Dimension ivCellSize = new Dimension(0, 0);
    private int ivMode;
    private int ivHGap = 2;
    private int ivVGap = 2;

    public void addLayoutComponent(String name, Component component)
    {
    }

    public int getCellHeight()
    {
        return this.ivCellSize.height;
    }

    public int getCellWidth()
    {
        return this.ivCellSize.width;
    }

    public int getHGap()
    {
        return this.ivHGap;
    }

    public int getNumberColumns()
    {
        return this.ivColumns;
    }

    public int getVGap()
    {
        return this.ivVGap;
    }

    public void layoutContainer(Container container)
    {
        Dimension size = container.getSize();
        updateCellSize(container);
        // Stretch the cells when the container is wider than the columns need
        if ((this.ivCellSize.width + this.ivHGap) * this.ivNumColumns < size.width)
        {
            int oldWidth = this.ivCellSize.width;
            // Example: width 200, two columns, gap 2 and cell 50; since 104 is under 200, the cell
            // becomes (200 - 4) / 2 = 98, and the columns start at x 2 and 102. A column count of
            // zero makes this division throw ArithmeticException.
            this.ivCellSize.width = ((size.width - this.ivNumColumns * this.ivHGap) / this.ivNumColumns);
        }

        // Cells are filled top-down, column by column
        int column = 0;
        int row = 0;
        int x = this.ivHGap;
        int y = this.ivVGap;
        for (int index = 0; index < container.getComponentCount(); index++)
        {
            container.getComponent(index).reshape(x, y, this.ivCellSize.width, this.ivCellSize.height);
            row++;
            y += this.ivCellSize.height + this.ivVGap;
            // Example: five components in two columns give three rows, so indexes 0 to 2 fill the
            // first column and 3 and 4 fill the second.
            if (row >= this.ivNumRows)
            {
                row = 0;
                y = this.ivVGap;
                column++;
                x += this.ivCellSize.width + this.ivHGap;
            }
        }
    }

    public Dimension minimumLayoutSize(Container container)
    {
        return new Dimension(100, 100);
    }

    public Dimension preferredLayoutSize(Container container)
    {
        updateCellSize(container);
        // Each axis gets a gap before every cell plus one trailing gap, with a minimum of 1.
        // Example: five 40 by 20 components in two columns give 2 * 42 + 2 = 86 by 3 * 22 + 2 =
        // 68.
        return new Dimension(Math.max(this.ivNumColumns * (this.ivCellSize.width + this.ivHGap) + this.ivHGap, 1), Math.max(this.ivNumRows * (this.ivCellSize.height + this.ivVGap) + this.ivVGap, 1));
    }

    public void removeLayoutComponent(Component component)
    {
    }

    public void setMode(int mode)
    {
        this.ivMode = mode;
    }

    public void setNumberColumns(int columns)
    {
        this.ivColumns = columns;
    }

    private void updateCellSize(Container container)
    {
        this.ivCellSize.width = 0;
        this.ivCellSize.height = 0;
        for (int i = 0; i < container.getComponentCount(); i++)
        {
            Dimension preferred = container.getComponent(i).preferredSize();
            this.ivCellSize.width = Math.max(this.ivCellSize.width, preferred.width);
            this.ivCellSize.height = Math.max(this.ivCellSize.height, preferred.height);
        }
        this.ivNumColumns = this.ivColumns;
        // Rows needed, rounded up
        float rows = (float) container.getComponentCount() / this.ivNumColumns;
        // Example: 5 components over 2 columns give 2.5, which truncates to 2 and is bumped to 3;
        // 4 over 2 stays 2, and no components give 0 rows.
        this.ivNumRows = ((int)rows);
        if (rows > this.ivNumRows) {
            this.ivNumRows += 1;
        }
    }
}
