package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the host code page property; the code pages Session lists for 3270 (the default session type). */
public class CodePageEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listCodePages("1");
  }
}
