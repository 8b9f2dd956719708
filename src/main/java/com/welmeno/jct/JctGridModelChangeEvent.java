/*
 * Carries one grid model change: an id from EVT_ADD_ROW to EVT_GENERAL_CHANGE with its
 * description, set by one init method, plus the affected row, column or both.
 */
package com.welmeno.jct;

public class JctGridModelChangeEvent extends JctEvent {

  /* Event ids */
  public static final int EVT_ADD_ROW = 1;
  public static final int EVT_ADD_COLUMN = 2;
  public static final int EVT_REMOVE_ROW = 3;
  public static final int EVT_REMOVE_COLUMN = 4;
  public static final int EVT_CHANGE_CELL = 5;
  /** Check all the cells, not just available here */
  public static final int EVT_GENERAL_CHANGE = 6;
  /** Info field row and column */
  private int ivRow, ivColumn;
  /*
  * Constructor.
  * @param source - the generator of that event.
  */
  public JctGridModelChangeEvent(Object source) {

    super(source);
  }
  public void deliver(JctListener listener) {
    
  }
  /**
   * Only the row is set; the column keeps its previous value, 0 on a new event, and initRemoveRow
   * behaves the same.
   */
  public void initAddRow(int row) {
    
    ivRow = row;
    setInfo(EVT_ADD_ROW, "Add Row", null);
  }
  /**
   * Only the column is set, so getRow returns 0 on a new event; initRemoveColumn behaves the same.
   */
  public void initAddColumn(int column) {
    
    ivColumn = column;
    setInfo(EVT_ADD_COLUMN, "Add Column", null);
  }
  public void initRemoveRow(int row) {
    
    ivRow = row;
    setInfo(EVT_REMOVE_ROW, "Remove Row", null);
  }
  
  public void initRemoveColumn(int column) {
    
    ivColumn = column;
    setInfo(EVT_REMOVE_COLUMN, "Remove Column", null);
  }
  public void initChangeCell(int row, int column) {
    
    ivRow = row;
    ivColumn = column;
    setInfo(EVT_CHANGE_CELL, "Change Cell", null);
  }
  /**
   * Neither row nor column is set, so both read as 0 on a new event.
   */
  public void initGeneralChange() {
    
    setInfo(EVT_GENERAL_CHANGE, "General Change", null);
  }
  public int getRow() {
    
    return ivRow;
  }
  public int getColumn() {
    
    return ivColumn;
  }
} //class JctGridModelChangeEvent
