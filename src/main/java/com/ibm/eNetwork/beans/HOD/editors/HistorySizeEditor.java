package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the VT history size property; the sizes Session lists for VT sessions. */
public class HistorySizeEditor extends ListEditor
{
  protected Enumeration values()
  {
    return new com.ibm.eNetwork.beans.HOD.Session().listHistorySizes("3");
  }
}
