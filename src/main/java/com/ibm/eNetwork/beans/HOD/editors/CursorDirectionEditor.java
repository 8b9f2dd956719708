package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the BIDI cursor direction property; the values of Session.listCursorDirections. */
public class CursorDirectionEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listCursorDirections();
  }
}
