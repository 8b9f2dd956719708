package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the VT terminal type property; the values of Session.listVTTerminalTypes. */
public class TerminalTypeEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listVTTerminalTypes();
  }
}
