/*
 * Adds change-listener registration, cell writes addressed by row id and column number, and
 * per-column enum translation to TableDataModel.
 */
package ibm.nways.jdm.eui;

public interface EditableTableDataModel extends TableDataModel {

  public void addTableModelListener(TableModelListener l);

  public void removeTableModelListener(TableModelListener l);

  public void setValueAt(Object value, Object rowId, int columnID);

  public String translateEnum(String enumType, int columnIndex);
}
