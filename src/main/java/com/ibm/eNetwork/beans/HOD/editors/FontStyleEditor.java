package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;

/** Editor of the int font style property of Screen; the values of Screen.listFontStyles (Font.PLAIN, BOLD, ITALIC). */
public class FontStyleEditor extends ListEditor
{
  protected Enumeration values()
  {
    return com.ibm.eNetwork.beans.HOD.Screen.listFontStyles();
  }

  protected Object convert(String text)
  {
    return Integer.valueOf(text);
  }
}
