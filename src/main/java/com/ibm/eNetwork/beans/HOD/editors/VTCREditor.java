package com.ibm.eNetwork.beans.HOD.editors;

/** Editor of the VT new line property: true sends CR, false CRLF (ECLSession SESSION_VT_NEW_LINE_CR / _CRLF). */
public class VTCREditor extends BooleanEditor
{
  protected String[] tagKeys()
  {
    return new String[] { "KEY_CR", "KEY_CRLF" };
  }
}
