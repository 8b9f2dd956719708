package com.ibm.eNetwork.beans.HOD.editors;

/** Editor of the VT backspace property: true sends Delete, false Backspace (ECLSession SESSION_VT_BACKSPACE_DELETE / _NORM). */
public class VTBDEditor extends BooleanEditor
{
  protected String[] tagKeys()
  {
    return new String[] { "KEY_THE_DELETE_KEY", "KEY_BACKSPACE" };
  }
}
