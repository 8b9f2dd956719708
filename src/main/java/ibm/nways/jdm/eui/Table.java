package ibm.nways.jdm.eui;

/**
 * The row cache of an AWT grid: the same row cache the Swing grids use, with the table-model
 * listeners of the AWT grid.
 */
public abstract class Table extends ibm.nways.jdm.eui.swing.Table implements EditableTableDataModel {

	public synchronized void addTableModelListener(TableModelListener l) {
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public synchronized void removeTableModelListener(TableModelListener l) {
		listeners.removeElement(l);
	}
}
