/*
 * Renders a text cell with a single borderless text field reused for every cell: it applies the
 * table's selection or normal colours and shows the payload of the IhsJTableEnabledTextCell found
 * at that row and column. The table must be an IhsResInfoJTable, and the payload is shown only
 * when the value passed in is a String.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.action.IhsResInfoJTable;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class IhsJTableEnabledTextRenderer extends IhsJTextField implements TableCellRenderer
{
   private boolean hasFocus_;

public IhsJTableEnabledTextRenderer()
{
   super();
   scrollPane_ = new IhsJScrollPane();
   textArea_ = new IhsJTextField();

   // An empty border lets the field fill the cell with no inset.
   setBorder(new EmptyBorder(0, 0, 0, 0));
}

public Component getTableCellRendererComponent(
    JTable table,
    Object value,
    boolean isSelected,
    boolean hasFocus,
    int row, int col)
{
   IhsResInfoJTable resInfoTable = (IhsResInfoJTable)table;
   IhsJTableEnabledTextCell cell = (IhsJTableEnabledTextCell)resInfoTable.getCellAt(row, col);

   hasFocus_ = hasFocus;

   if (isSelected)
   {
      setBackground (table.getSelectionBackground());
      setForeground (table.getSelectionForeground());
   }

   else
   {
      setForeground (table.getForeground());
      setBackground (table.getBackground());
   }


   // For a null or non-String value, the text is cleared because this one component is reused.
   setText("");
   if (value != null)
   {
      if (value instanceof String)
      {
         // The cell's text is used instead of value, so the enabled prefix never appears on
         // screen.
         setText(cell.getText());
         setEditable(true);
      }
   }

   return this;
}
   private IhsJTextField textArea_ = null;
   private IhsJScrollPane scrollPane_ = null;
}
