package com.welmeno.jct;

import java.io.Serializable;

/** This class is the equivalent of a point in cell coordinated dimensions.
 */

public class JctCell implements Serializable{

/**
 * Row in cell coordiantes.
 */
	public int row;
/**
 * Column in cell coordiantes.
 */
	public int column;
public JctCell(int inRow,int inColumn) {
	row = inRow;
	column = inColumn;
}
public String toString() {
	return "JctCell:" + row + "," + column;
}
}
