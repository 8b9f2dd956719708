/*
 * Edits a text cell: when editing starts it finds the IhsJTableEnabledTextCell through getObjectAt
 * on an IhsJTable or IhsNoSortJTable, loads the cell's payload into the field, and returns null
 * for a disabled cell so no editor appears. getCellEditorValue then returns the field's plain
 * text, without the enabled prefix.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

public class IhsJTableEnabledTextEditor extends DefaultCellEditor
{
   String value_     = null;
   int row_          = 0;
   int col_          = 0;

   private boolean enabled_ = false;


public IhsJTableEnabledTextEditor()
{
   super(new IhsJTextField());
}

public IhsJTableEnabledTextEditor(IhsJTextField t)
{
   super(t);
}

public Object getCellEditorValue()
{
   // Kept in value_ and returned as a new String built from the field's text.
   value_ = new String (((IhsJTextField) getComponent()).getText());
   return value_;
}

public Component getTableCellEditorComponent(JTable table,
                                             Object value,
                                             boolean isSelected,
                                             int row,
                                             int column)
{
   IhsJTableEnabledTextCell cell = null;
   
   if (table instanceof IhsJTable)
   {
      IhsJTable ihsJTable = (IhsJTable)table;
      cell = (IhsJTableEnabledTextCell)ihsJTable.getObjectAt(row, column);
   }
   
   else
   {
      // For any other table type, cell stays null and the field is not loaded.
      if (table instanceof IhsNoSortJTable)
      {
         IhsNoSortJTable ihsJTable = (IhsNoSortJTable)table;
         cell = (IhsJTableEnabledTextCell)ihsJTable.getObjectAt(row, column);
      }   
   }

   row_ = row;
   col_ = column;
   
   if (value != null && cell != null)
   {
      if (value instanceof String)
      {
         enabled_ = cell.getEnabled();
         ((IhsJTextField) getComponent()).setText(cell.getText());
      }
   }
   
   // When the cell was not found or value was not a String, enabled_ still holds the result of the
   // previous edit, which starts false.
   if (!enabled_)
   {
      return null;      
   }
   return getComponent();
}
}
