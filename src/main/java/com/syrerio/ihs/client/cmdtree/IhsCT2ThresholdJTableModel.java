/*
 * Table model whose edits replace the whole cell object with a new cell wrapping the given String,
 * then notify listeners of that one cell.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableEnabledTextCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;

import java.util.Vector;

public class IhsCT2ThresholdJTableModel extends IhsJTableModel
{
   public IhsCT2ThresholdJTableModel()
   {
      super();
   }
   
   public IhsCT2ThresholdJTableModel(Vector data)
   {
      super(data);
   }
   
   public IhsCT2ThresholdJTableModel(Vector data, Vector columnLabels)
   {
      super(data, columnLabels);
   }
   
   public void setValueAt(Object aValue, int rowIndex, int columnIndex)
   {
      // Column 2 gets an enabled text cell built with true, and every other column gets a plain
      // cell; a non-String aValue fails the cast with ClassCastException.
      if (columnIndex == 2)
         ((IhsJTableRow)data_.elementAt(rowIndex)).setElementAt( new IhsJTableEnabledTextCell( true, (String) aValue ), columnIndex );
      else
         ((IhsJTableRow)data_.elementAt(rowIndex)).setElementAt( new IhsJTableCell( (String) aValue ), columnIndex );
      // Signals only the edited cell, so views can repaint just that cell.
      fireTableCellUpdated(rowIndex, columnIndex);
   }
}
