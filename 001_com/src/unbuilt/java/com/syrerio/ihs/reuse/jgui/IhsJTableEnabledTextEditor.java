package com.syrerio.ihs.reuse.jgui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

/**
 * Text cell editor that returns no component for disabled cells.
 */
public class IhsJTableEnabledTextEditor extends DefaultCellEditor {

   // Constructors

   public IhsJTableEnabledTextEditor() {
     super(new IhsJTextField()) ;
   } // end constructor


   public IhsJTableEnabledTextEditor(IhsJTextField aText) {
   super(aText) ;
   }


   // Method called when cell editor component is required to be rendered

   public Component getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected, int row, int col) {

     IhsJTableEnabledTextCell      jce       = null;

     // Only IhsJTable and IhsNoSortJTable are looked up. Any other table leaves jce null.
     if (table instanceof IhsJTable)
     {
         jce  = (IhsJTableEnabledTextCell)(((IhsJTable)table).getObjectAt(row, col));
     }

     else if (table instanceof IhsNoSortJTable)
     {
        jce  = (IhsJTableEnabledTextCell)(((IhsNoSortJTable)table).getObjectAt(row, col));
     }

     row_ = row;
     col_ = col;

     // The enabled flag and field text are updated only when both the value and the cell are
     // present. Otherwise the previous edit's state is reused.
     if (value != null && jce != null && value instanceof String)
     {
       enabled_ = jce.getEnabled();
       ((IhsJTextField)getComponent()).setText(jce.getText());
     } // end if

     // A null component means the cell cannot be edited.
     if (!enabled_)
     {
       return null;
     } // end if

     return getComponent() ;

   } // getTableCellEditorComponent


   // Method called to get cell value

   public Object getCellEditorValue() {

     // The result is the plain field text, without the enabled prefix.
     value_ = new String(((IhsJTextField)getComponent()).getText());

     return value_;
   } // getCellEditorValue


   // Data members of class

   String  value_ = null;
   int     row_ = 0;
   int     col_ = 0;
   private boolean enabled_ = false;

} // end IhsJTableEnabledTextEditor
