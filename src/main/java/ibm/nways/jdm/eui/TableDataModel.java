package ibm.nways.jdm.eui;

import ibm.nways.jdm.common.ModelInfo;

/**
 * Rows of a table fetched on demand from the model, with their monitored/critical marks.
 */
public interface TableDataModel {
	public int getRowCount();
	public Object getValueAt(Object columnIdentifier, int row);
	public boolean knownTop();
	public boolean knownBottom();
	public boolean isMonitored(int row);
	public boolean isCritical(int row);
	public void setTopRow(ModelInfo index);
	public void setMonitoring(int row, boolean monitoring);
	public void setCritical(int row, boolean critical);
}
