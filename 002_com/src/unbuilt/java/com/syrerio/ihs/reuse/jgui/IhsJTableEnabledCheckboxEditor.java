/*
 * Edits a checkbox cell in a table: when editing starts it reads the enabled and checked flags
 * from the cell object at that row and column, refuses to edit a disabled cell by returning null
 * after posting a status message, and otherwise shows a centred checkbox. stopCellEditing writes
 * the checkbox back into that cell, and getCellEditorValue reports the pair as the cell's encoded
 * text.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.action.IhsResInfoJTable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;

public class IhsJTableEnabledCheckboxEditor extends DefaultCellEditor
{
   IhsJTable table_      = null;
   String value_     = null;
   int row_          = 0;
   int col_          = 0;
   
   private IhsJTableEnabledCheckboxCell cell_ = null;
   private boolean enabled_ = false;

public IhsJTableEnabledCheckboxEditor()
{
   super(new IhsJCheckBox());
   ((IhsJCheckBox)getComponent()).setHorizontalAlignment (JLabel.CENTER);
}

public Object getCellEditorValue()
{
   // enabled_ is the flag captured when editing began, so the result keeps the cell's enabled
   // state and carries only the new checked state.
   value_ = new String (IhsJTableEnabledCheckboxCell.buildJTableCheckboxString(enabled_, ((IhsJCheckBox) getComponent()).isSelected()));
   return value_;
}

public Component getTableCellEditorComponent(JTable table,
                                      Object value,
                                      boolean isSelected,
                                      int row,
                                      int column)
{
   table_          =  (IhsJTable) table;
   row_            = row;
   col_            = column;

   IhsResInfoJTable resInfoTable = (IhsResInfoJTable)table;
   IhsJTableEnabledCheckboxCell cell = (IhsJTableEnabledCheckboxCell)resInfoTable.getCellAt(row, column); 
   
   // For a null or non-String value, cell_ and enabled_ keep whatever the previous edit left in
   // them.
   if (value != null)
   {
      if (value instanceof String)
      {
         cell_ = cell;
         enabled_ = cell.getEnabled();
         ((IhsJCheckBox)getComponent()).setSelected(cell.getState());
      }
   }
   
   
   if (!enabled_)
   {
      resInfoTable.statusIsNotEnabled(row);
      return null;      
   }
   resInfoTable.clearStatusBar();
   return getComponent();

}

public boolean stopCellEditing()
{
   // Relies on cell_ set by an earlier getTableCellEditorComponent call; the state is pushed into
   // the cell before the superclass ends the edit.
   cell_.setState(((IhsJCheckBox) getComponent()).isSelected()); 

   return super.stopCellEditing();
}

}
