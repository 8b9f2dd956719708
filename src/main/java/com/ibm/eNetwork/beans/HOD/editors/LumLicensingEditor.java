package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the LUM licensing property; the values of Session.listLUMLicensing. */
public class LumLicensingEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listLUMLicensing();
  }
}
