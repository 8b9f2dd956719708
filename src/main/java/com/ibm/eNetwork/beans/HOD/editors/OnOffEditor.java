package com.ibm.eNetwork.beans.HOD.editors;

/** Editor of boolean bean properties shown as On / Off. */
public class OnOffEditor extends BooleanEditor
{
  protected String[] tagKeys()
  {
    return new String[] { "KEY_ON", "KEY_OFF" };
  }
}
