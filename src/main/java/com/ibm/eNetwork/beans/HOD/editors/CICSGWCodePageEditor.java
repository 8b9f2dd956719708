package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the CICS gateway code page property; the values of Session.listCICSGWCodePages. */
public class CICSGWCodePageEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listCICSGWCodePages();
  }
}
