/*
 * Draws a checkbox cell as one shared, centred JCheckBox: each call copies the table's selection
 * or normal colours, checks the box from the cell object's state rather than from the value, and
 * records focus so paintBorder can add a black dashed outline. The table must be an
 * IhsResInfoJTable holding an IhsJTableEnabledCheckboxCell at that position.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.action.IhsResInfoJTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.table.TableCellRenderer;

public class IhsJTableEnabledCheckboxRenderer extends JCheckBox implements TableCellRenderer
 {
   /**
    * Focus of the last cell rendered; paintBorder runs after this call for the same cell.
    */
   private boolean hasFocus_;
   
   public Component getTableCellRendererComponent (
      JTable table,
      Object value,
      boolean isSelected,
      boolean hasFocus,
      int row, int col)
   {
      IhsResInfoJTable resInfoTable = (IhsResInfoJTable)table;
      IhsJTableEnabledCheckboxCell cell = (IhsJTableEnabledCheckboxCell)resInfoTable.getCellAt(row, col); 
      
      hasFocus_ = hasFocus;
      if (hasFocus)
      {
         setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
      }

      setHorizontalAlignment(JLabel.CENTER);
      
      if (isSelected)
         {
         setBackground(table.getSelectionBackground());
         setForeground(table.getSelectionForeground());         
         }

      else
         {
         setForeground(table.getForeground());
         setBackground(table.getBackground());
         }

      // The value passed in is the cell's text, which the checkbox cell reports as empty, so the
      // state comes from the cell itself.
      setSelected(cell.getState());
      return this;         
   }

   protected void paintBorder(Graphics g)
   {
      if (hasFocus_)
         {
            g.setColor(Color.black);
            BasicGraphicsUtils.drawDashedRect(g, 0, 0, getWidth(), getHeight());
         }
      
      super.paintBorder(g);

   }

}
