package com.ibm.eNetwork.beans.HOD.editors;

/** Editor of the VT cursor and keypad mode properties: true Application, false Normal (ECLSession SESSION_VT_CURSOR_APPL / _NORM). */
public class VTANEditor extends BooleanEditor
{
  protected String[] tagKeys()
  {
    return new String[] { "KEY_APPLICATION", "KEY_NORMAL" };
  }
}
