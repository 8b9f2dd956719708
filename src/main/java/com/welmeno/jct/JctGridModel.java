/*
 * Keeps a list of grid model change listeners and turns each row, column or cell change into a
 * JctGridModelChangeEvent delivered synchronously to them. Each protected fire method builds a
 * fresh event, initialises one kind through its init method and passes it to
 * sendJctGridModelChange. The public row and column methods form the data interface a grid model
 * exposes.
 */
package com.welmeno.jct;

import java.io.Serializable;
import java.util.Vector;

public class JctGridModel implements Serializable {

  public JctGridModel(int rows, int colums) {

  }
  public void setAt(int rows, int columns, Object obj) {
    
  }
  public Object getAt(int rows, int columns) {

    return null;
  }
  public void ensureCapacity(int iRows, int iColumns) {
    
  }
  public void flushCache(int[] iRows, int[] iColumns) {
    
  }
  public void insertRow(int iRow) {
    
  }
  public void insertColumn(int iColumn) {
    
  }
  public void deleteRow(int iRow) {
    
  }
  public void removeAllRows() {
    
  }
  public void deleteColumn(int iColumn) {
    
  }
  public int getNumColumns() {

    return 0;
  }
  public int getNumRows() {

    return 0;
  }

  /* Grid Model Changes Listener support */
  private Vector ivListeners = new Vector();
  protected void fireAddRow(int row) {
    
    JctGridModelChangeEvent evt = new JctGridModelChangeEvent(this);
    evt.initAddRow(row);
    sendJctGridModelChange(evt);
  }
  protected void fireAddColumn(int col) {
    
    JctGridModelChangeEvent evt = new JctGridModelChangeEvent(this);
    evt.initAddColumn(col);
    sendJctGridModelChange(evt);
  }
  protected void fireRemoveRow(int row) {
    
    JctGridModelChangeEvent evt = new JctGridModelChangeEvent(this);
    evt.initRemoveRow(row);
    sendJctGridModelChange(evt);
  }
  protected void fireRemoveColumn(int col) {
    
    JctGridModelChangeEvent evt = new JctGridModelChangeEvent(this);
    evt.initRemoveColumn(col);
    sendJctGridModelChange(evt);
  }
  protected void fireChangeCell(int row, int col) {
    
    JctGridModelChangeEvent evt = new JctGridModelChangeEvent(this);
    evt.initChangeCell(row, col);
    sendJctGridModelChange(evt);
  }
  protected void fireGeneralChange() {
    
    JctGridModelChangeEvent evt = new JctGridModelChangeEvent(this);
    evt.initGeneralChange();
    sendJctGridModelChange(evt);
  }
  /**
   * The same listener can be added twice and is then called twice per event;
   * removeGridModelChangeListener removes only the first match.
   */
  public void addGridModelChangeListener(JctGridModelChangeListener l) {
    
    ivListeners.addElement(l);
  }
  public void removeGridModelChangeListener(JctGridModelChangeListener l) {
    
    ivListeners.removeElement(l);
  }
  /**
   * Listeners are called in registration order on the caller's thread, and an exception from one
   * stops delivery to the rest.
   */
  protected void sendJctGridModelChange(JctGridModelChangeEvent evt) {
    
    for (int c = 0; c < ivListeners.size(); c++)
      ((JctGridModelChangeListener)ivListeners.elementAt(c)).jctGridModelChange(evt);
  } //sendJctGridModelChange
} //class JctGridModel
