package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the KeyPad shape property; the values of KeyPad.listShapes. */
public class KeyPadShapeEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.KeyPad.listShapes();
  }
}
