package com.ibm.eNetwork.beans.HOD.event;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The outcome of parsing a macro: status true when errors were found, with one MacroParseStat per
 * problem line.
 */
public class MacroParseEvent extends HODEvent
{
  private boolean status;
  private Vector stats = new Vector();

  public MacroParseEvent (Object source)
  {
    super(source);
  }

  public void setStatus (boolean status)
  {
    this.status = status;
  }

  public boolean getStatus ()
  {
    return status;
  }

  public void addParseStat (MacroParseStat stat)
  {
    stats.addElement(stat);
  }

  public Enumeration parseStats ()
  {
    return stats.elements();
  }
}
