package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the BIDI text type display property; the values of Session.listTextTypesDisp. */
public class TextTypeDispEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listTextTypesDisp();
  }
}
