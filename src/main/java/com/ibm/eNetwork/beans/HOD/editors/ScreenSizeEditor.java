package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the screen size property; the sizes Session lists for 3270 (the default session type). */
public class ScreenSizeEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listScreenSizes("1");
  }
}
