/*
 * Adds cell writes by index key and column, and per-column enum translation.
 */
package ibm.nways.jdm.eui.swing;

public interface EditableTableDataModel extends TableDataModel {

    public void setValueAt(Object element, Object indexKey, int columnNumber);

    public String translateEnum(String inputValue, int columnNumber);
}
