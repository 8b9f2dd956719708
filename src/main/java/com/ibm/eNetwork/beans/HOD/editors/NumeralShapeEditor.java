package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the BIDI numeral shape property; the values of Session.listNumeralShapes. */
public class NumeralShapeEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listNumeralShapes();
  }
}
