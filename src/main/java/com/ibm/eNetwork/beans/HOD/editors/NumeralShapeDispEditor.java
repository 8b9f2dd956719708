package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the BIDI numeral shape display property; the values of Session.listNumeralShapesDisp. */
public class NumeralShapeDispEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listNumeralShapesDisp();
  }
}
