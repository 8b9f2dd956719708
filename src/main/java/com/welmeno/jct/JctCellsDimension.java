package com.welmeno.jct;

import java.io.Serializable;

/** This class is the equivalent of a dimension, with <br><br/>
 * width and height given in numbers of cells.
 */

public class JctCellsDimension implements Serializable{

/**
 * The total number of rows.
 */
	public int numRows;
/**
 * The total number of columns.
 */
	public int numColumns;
public JctCellsDimension(int rows,int columns) {
	numRows = rows;
	numColumns = columns;
}
}
