package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.ModelInfo;

/**
 * Rows of a table read by column identifier and row number, fetched on demand; the grid asks
 * whether the last row is known and which rows are monitored or critical.
 */
public interface TableDataModel {

    public int getRowCount();

    public Object getValueAt(Object columnIdentifier, int row);

    public boolean knownBottom();

    public boolean isMonitored(int row);

    public boolean isCritical(int row);

    public void setTopRow(ModelInfo index);
}
