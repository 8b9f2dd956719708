package com.ibm.eNetwork.beans.HOD.editors;

/** Editor of boolean bean properties shown as Yes / No. */
public class YesNoEditor extends BooleanEditor
{
  protected String[] tagKeys()
  {
    return new String[] { "KEY_YES", "KEY_NO" };
  }
}
