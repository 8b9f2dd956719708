package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the BIDI mode property; the values of Session.listBIDIModes. */
public class BIDIModeEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listBIDIModes();
  }
}
