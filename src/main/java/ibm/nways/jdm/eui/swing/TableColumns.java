/*
 * Keeps a grid's TableColumn objects in the order of the given array, in a Vector sized to it, and
 * hands them out as an Enumeration and a count.
 */
package ibm.nways.jdm.eui.swing;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The ordered columns of a grid.
 */
public class TableColumns extends Vector {

    public TableColumns(TableColumn[] columns) {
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
