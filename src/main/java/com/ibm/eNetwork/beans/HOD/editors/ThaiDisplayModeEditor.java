package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the int Thai display mode property; the values of Session.listThaiDisplayModes. */
public class ThaiDisplayModeEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listThaiDisplayModes();
  }

  protected Object convert(String text)
  {
    return Integer.valueOf(text);
  }
}
