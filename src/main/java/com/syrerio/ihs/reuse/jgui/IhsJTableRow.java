package com.syrerio.ihs.reuse.jgui;

import java.util.Vector;

/**
 * A row is a Vector of cell objects plus one user data object that does not count as a column.
 */
public class IhsJTableRow extends Vector {

  // Constructors

  public IhsJTableRow() {} ;

  public IhsJTableRow(int cap) {
    super (cap) ;
  } // end IhsJTableRow(int cap)

  public IhsJTableRow(int cap, int inc) {
    super (cap, inc) ;
  } // end IhsJTableRow(int cap, int inc)

  /**
   * Uses the default Vector capacity.
   */
  public IhsJTableRow(Object userData) {
    userData_ = userData ;
  } // end IhsJTableRow

  public void setUserData(Object userData) {
    userData_ = userData ;
  } // end setUserData

  public Object getUserData() {
    return userData_ ;
  } // end getUserData

  // Data

  private Object userData_ = null ;

} // end IhsJTableRow
