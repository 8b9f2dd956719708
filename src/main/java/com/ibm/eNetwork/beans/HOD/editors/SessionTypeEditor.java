package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the session type property; the values of Session.listSessionTypes. */
public class SessionTypeEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Session.listSessionTypes();
  }
}
