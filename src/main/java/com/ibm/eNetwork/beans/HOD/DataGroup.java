/*
 * Holds a group's name, start, amount and bounds; DataPanel.paint draws each group's label within
 * those bounds.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.Rectangle;

public class DataGroup
{
  protected String name;
  protected String start;
  protected int amount;
  protected Rectangle bounds;
  
  public DataGroup(String name, String start, int amount)
  {
    this.name = name;
    this.start = start;
    this.amount = amount;
  }
}
