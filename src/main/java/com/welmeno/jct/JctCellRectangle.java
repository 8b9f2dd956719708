/*
 * Describes a block of cells by its starting row and column and its size in rows and columns, with
 * a bracketed text form.
 */
package com.welmeno.jct;

import java.io.Serializable;

public class JctCellRectangle implements Serializable
{
    public int row;
    public int column;
    public int numRows;
    public int numColumns;

    public JctCellRectangle(int rowVal, int columnVal, int numRowsVal, int numColumnsVal)
    {
        row = rowVal;
        column = columnVal;
        numRows = numRowsVal;
        numColumns = numColumnsVal;
    }

    public String toString()
    {
        // Prints the fields in constructor order, so new JctCellRectangle(2,3,4,5) gives
        // [2,3,4,5].
        return "["+row+","+column+","+numRows+","+numColumns+"]";
    }
}
