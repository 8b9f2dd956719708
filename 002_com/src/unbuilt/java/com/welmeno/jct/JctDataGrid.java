/*
 * Keeps a grid of cell values as a Vector of row Vectors, one entry per column, with the row and
 * column counts mirrored in a separate size object. Insert and delete methods first change the row
 * Vectors, then adjust the counts, then fire the matching add or remove notification with the
 * affected index. Cell reads and writes index the row Vector first and then the column within it.
 * An index outside the current range makes Vector throw ArrayIndexOutOfBoundsException.
 */
package com.welmeno.jct;

import java.io.Serializable;
import java.util.Vector;

public class JctDataGrid extends JctGridModel implements Serializable  {

    /**
     * Outer element i is the row Vector for row i, and each row holds numColumns entries that stay
     * null until set.
     */
    private Vector ivData;
    private JctCellsDimension ivSize = new JctCellsDimension(0, 0);
    /**
     * Column capacity hint used only for rows built later by insertRow; it does not change
     * existing rows.
     */
    private int ivEnsureColumns = 1;

/** Constructor */
public JctDataGrid(int rows, int columns) {

//----------------------------------------------------------------------
    super(rows, columns);
    ivSize.numRows = rows;
    ivSize.numColumns = columns;

    // Setup the rows.
    ivData = new Vector();
    for (int row = 0; row < rows; row++) {

        Vector vect = new Vector();
        // setSize pads the row with nulls, so every column index from 0 to columns minus one can
        // be read at once.
        vect.setSize(columns);
        ivData.addElement(vect);
    }
//----------------------------------------------------------------------

}

// Specialization Methods -----------------------------------------------
public void deleteColumn(int at) {

//----------------------------------------------------------------------
    // Loop through the model.
    for (int row = 0; row < ivSize.numRows; row++)
        ((Vector)ivData.elementAt(row)).removeElementAt(at);

    // Now decrement the number of columns.
    ivSize.numColumns--;
    fireRemoveColumn(at);

//----------------------------------------------------------------------

}

public void deleteRow(int at) {

//----------------------------------------------------------------------
    // Remove the row vector from the main ivData vector.
    ivData.removeElementAt(at);
    ivSize.numRows--;
    fireRemoveRow(at);

//----------------------------------------------------------------------

}

public void ensureCapacity(int rows, int columns) {

//----------------------------------------------------------------------
    ivData.ensureCapacity(rows);
    ivEnsureColumns = columns;
//----------------------------------------------------------------------

}

public Object getAt(int row, int col) {

//----------------------------------------------------------------------
    return ((Vector)ivData.elementAt(row)).elementAt(col);
//----------------------------------------------------------------------

}

public int getNumColumns() {

//----------------------------------------------------------------------
    return ivSize.numColumns;
//----------------------------------------------------------------------

}

public int getNumRows() {

//----------------------------------------------------------------------
    return ivSize.numRows;
//----------------------------------------------------------------------

}

public void insertColumn(int at) {

//----------------------------------------------------------------------
    // Loop through the model.
    for (int row = 0; row < ivSize.numRows; row++) {

        Vector rowVect = (Vector)ivData.elementAt(row);
        // Appends when the insert point is just past the last cell; otherwise shifts the later
        // cells right by one.
        if (rowVect.size() == at) rowVect.addElement(null);
        else rowVect.insertElementAt(null, at);

    }

    // Now increment the number of columns.
    ivSize.numColumns++;
    fireAddColumn(at);

//----------------------------------------------------------------------

}

public void insertRow(int at) {

//----------------------------------------------------------------------
    Vector v = new Vector();

    // Example: after ensureCapacity(r, 10) with 4 columns, the new row gets room for 10 cells but
    // still holds only 4 null entries.
    if (ivEnsureColumns > ivSize.numColumns) v.ensureCapacity(ivEnsureColumns);
    v.setSize(ivSize.numColumns);

    // Insert the vector into the main ivData vector.
    if (ivData.size() == at) ivData.addElement(v);
    else ivData.insertElementAt(v, at);

    ivSize.numRows++;
    fireAddRow(at);

//----------------------------------------------------------------------

}

/**
 *  Removes all rows except the first one.
 */
public void removeAllRows() {

//----------------------------------------------------------------------
    // Remove every row after the first.
    int rowNumb = ivData.size();
    // Removes rows from the end inward: with 5 rows it drops indices 4, 3, 2 and 1, leaving
    // numRows at 1, and an empty grid stays at 0.
    while (rowNumb > 1) {
        rowNumb--;
        ivData.removeElementAt(rowNumb);
    }

    ivSize.numRows = ivData.size();
//----------------------------------------------------------------------

}

public void setAt(int row, int col, Object val) {

//----------------------------------------------------------------------
    ((Vector)ivData.elementAt(row)).setElementAt(val, col);
    // The change is fired only after the value is stored, so getAt already returns the new value.
    fireChangeCell(row, col);

//----------------------------------------------------------------------

}

}
