package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.jgui.IhsJTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor that picks a row's color with a pop-up color button. The chosen color is stored in
 * the row's IhsBaseStatusSet, not returned through getCellEditorValue.
 */
public class IhsJTableColorEditor extends IhsPopUpColorButton implements TableCellEditor {

   /** Holds a list of listeners. */
   protected transient Vector listeners;
   /** Holds the object we started editing with. */
   protected transient Color originalColor;

   public IhsJTableColorEditor(Frame owner, Component okButtonReceiver, Color color) {
      super(owner, okButtonReceiver, color);
      listeners = new Vector();
   }

   /**
    * This method is required to configure the single
    * component used for editing.
    */
   public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      // remember the cell being edited
      table_ = (IhsJTable) table;
      row_ = row;
      col_ = column;
      // Calls super.setColor because the override below would end the edit and write back at once.
      super.setColor(((IhsBaseStatusSet) table_.getTableRow(row_)).getColor());
      originalColor = getColor();
      return this;
   }

   /**
    * Choosing a color ends the edit immediately and writes the color into the row.
    */
   public void setColor(Color newColor) {
      super.setColor(newColor);
      fireEditingStopped();
   }

   /**
    * Cancels the editing and restores the original color.
    */
   public void cancelCellEditing() {
      // cancel any changes
      fireEditingCanceled();
   }

   //----------------------------------------------------------------
   //	implementation of the TableCellEditor interface
   //----------------------------------------------------------------
   /**
    * This is a intentional No-Op. It merely returns an empty String. This
    * method is only present to satisfy the interface.
    */
   public Object getCellEditorValue() {
      // Always empty, because the table receives the color through setUserDataInRow instead.
      return new String("");
   }

   /**
    * Required to support the TableCellEditor interface.
    * @param EventObject
    * @return boolean
    */
   public boolean isCellEditable(EventObject anEvent) {
      return true;
   }

   /**
    * Determines if the tableCell for this editor should be selected.
    * This method will always return true.
    * @param EventObject
    * @return boolean
    */
   public boolean shouldSelectCell(EventObject anEvent) {
      return true;
   }

   /**
    * Stops the editing; always returns true.
    * @return boolean
    */
   public boolean stopCellEditing() {
      fireEditingStopped();
      return true;
   }

   //----------------------------------------------------------------
   //	event propagation methods
   //----------------------------------------------------------------
   /**
    * Adds the specified Object(CellEditorListener) as a listener.
    */
   public void addCellEditorListener(CellEditorListener listener) {
      listeners.addElement(listener);
   }

   /**
    * Removes the specified Object(CellEditorListener) as a listener.
    */
   public void removeCellEditorListener(CellEditorListener listener) {
      listeners.removeElement(listener);
   }

   /**
    * Notifies all listeners that the editing is canceled.
    */
   protected void fireEditingCanceled() {
      // Puts back the color saved when editing began, before listeners are told.
      super.setColor(originalColor);
      ChangeEvent e = new ChangeEvent(this);
      // Listeners are called from the last added to the first.
      for (int i = listeners.size() - 1; i >= 0; i--) {
         ((CellEditorListener) listeners.elementAt(i)).editingCanceled(e);
      }
   }

   /**
    * Notifies all listeners that the editing is stopped.
    */
   protected void fireEditingStopped() {
      // Writes the row before notifying listeners, so they already see the new color. table_ and
      // row_ must have been set by getTableCellEditorComponent.
      super.setColor(getColor());
      IhsBaseStatusSet statusSet = (IhsBaseStatusSet) table_.getTableRow(row_);
      statusSet.setColor(getColor());
      table_.setUserDataInRow(row_, statusSet);
      ChangeEvent e = new ChangeEvent(this);
      for (int i = listeners.size() - 1; i >= 0; i--) {
         ((CellEditorListener) listeners.elementAt(i)).editingStopped(e);
      }
   }

   IhsJTable table_ = null;
   int row_ = 0;
   int col_ = 0;
}
