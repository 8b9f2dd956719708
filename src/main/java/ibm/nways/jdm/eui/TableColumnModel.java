package ibm.nways.jdm.eui;

import java.util.Enumeration;

/**
 * The columns of a grid, in order (TableColumn objects).
 */
public interface TableColumnModel {
	public Enumeration getColumns();
	public int getColumnCount();
}
