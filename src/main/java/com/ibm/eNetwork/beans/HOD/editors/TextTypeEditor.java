package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the BIDI text type property; the values of Session.listTextTypes. */
public class TextTypeEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listTextTypes();
  }
}
