/*
 * Keeps a grid's columns in a Vector, in array order, and answers the column model's enumeration
 * and count from it.
 */
package ibm.nways.jdm.eui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The ordered columns of a grid.
 */
public class TableColumns extends Vector implements TableColumnModel {

    public TableColumns(TableColumn[] columns) {
        // A null array throws NullPointerException here.
        super(columns.length);
        for (int i = 0; i < columns.length; i++) {
            addElement(columns[i]);
        }
    }

    public Enumeration getColumns() {
        return elements();
    }

    public int getColumnCount() {
        return size();
    }
}
