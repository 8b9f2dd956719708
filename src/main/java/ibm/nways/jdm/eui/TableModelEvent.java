package ibm.nways.jdm.eui;

import java.util.EventObject;

/**
 * A change of a table model: the rows it touches.
 */
public class TableModelEvent extends EventObject {
	private int[] rowIndices;

	public TableModelEvent(Object source, int[] rowIndices) {
		super(source);
		this.rowIndices = rowIndices;
	}

	public int[] getRowIndices() {
		return rowIndices;
	}
}
