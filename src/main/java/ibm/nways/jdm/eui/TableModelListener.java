package ibm.nways.jdm.eui;

/**
 * Told of changes of a table model.
 */
public interface TableModelListener {
	public void tableCellChanged(TableModelEvent event);
	public void tableChanged(TableModelEvent event);
	public void tableRowsChanged(TableModelEvent event);
	public void tableRowsInserted(TableModelEvent event);
	public void tableRowsRemoved(TableModelEvent event);
}
