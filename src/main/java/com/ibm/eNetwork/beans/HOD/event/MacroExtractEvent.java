/*
 * Carries the strings a macro extracted, under the extract's name; the constructor leaves the
 * presentation space null, and only setPS fills it in.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLPS;

/**
 * Text a macro extracted from the screen, under the extract's name.
 */
public class MacroExtractEvent extends HODEvent
{
  private String name;
  private String[] strings;
  private ECLPS ps;

  public MacroExtractEvent (Object source, String name, String[] strings)
  {
    super(source);
    this.name = name;
    this.strings = strings;
  }

  public String getName ()
  {
    return name;
  }

  public String[] getStrings ()
  {
    return strings;
  }

  public ECLPS getPS ()
  {
    return ps;
  }

  public void setPS (ECLPS ps)
  {
    this.ps = ps;
  }
}
