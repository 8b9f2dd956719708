package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.action.IhsResInfoJTable;

import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * One instance paints every text cell, so the colours and the text are reset on each call.
 */
public class IhsJTableEnabledTextRenderer extends IhsJTextField
    implements TableCellRenderer {

  private boolean hasFocus_;

  // Constructor

  public IhsJTableEnabledTextRenderer() {

    scrollPane_ = new IhsJScrollPane() ;
    textArea_ = new IhsJTextField() ;
    // No border, so the field fills the cell.
    setBorder(new EmptyBorder(0, 0, 0, 0)) ;
  } // end constructor

  // Method to customize renderer

  public java.awt.Component getTableCellRendererComponent(
      javax.swing.JTable table, java.lang.Object value,
      boolean isSelected, boolean hasFocus,
      int row, int col) {

    IhsResInfoJTable      tab = (IhsResInfoJTable)table;
    IhsJTableEnabledTextCell     jtx = (IhsJTableEnabledTextCell)tab.getCellAt(row, col) ;

    hasFocus_ = hasFocus;
    
    if (isSelected) {
      setBackground(table.getSelectionBackground()) ;
      setForeground(table.getSelectionForeground()) ;
    } // end if
    else {
      setForeground(table.getForeground()) ;
      setBackground(table.getBackground()) ;
    } // end else

    // The displayed text comes from the cell object. If the value is not a String, the cell
    // is painted blank.
    if (value != null && value instanceof String) {
       setText(jtx.getText()) ;
       setEditable(true) ;
    } // end if
    else {
       setText("") ;
    } // end else

    return this ;
  } // end getTableCellRendererComponent

    private IhsJTextField textArea_ = null ;
    private IhsJScrollPane scrollPane_ = null ;

} // end IhsJTableEnabledTextRenderer
