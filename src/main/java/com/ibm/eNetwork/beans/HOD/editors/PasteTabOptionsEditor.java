package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the paste tab options property; the values Session lists (listPasteTabOptions). */
public class PasteTabOptionsEditor extends ListEditor
{
  protected Enumeration values()
  {
    return new com.ibm.eNetwork.beans.HOD.Session().listPasteTabOptions();
  }
}
