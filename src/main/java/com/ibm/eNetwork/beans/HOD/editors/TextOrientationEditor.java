package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the BIDI text orientation property; the values of Session.listTextOrientations. */
public class TextOrientationEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listTextOrientations();
  }
}
