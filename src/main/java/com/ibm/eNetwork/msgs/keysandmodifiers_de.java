/*
 * German ListResourceBundle mapping nine numeric string keys to single symbol characters;
 * getContents returns the shared static table unchanged.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class keysandmodifiers_de extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  private static final Object[][] contents = { { "191", "/" } , { "221", "]" } , { "190", "." } , { "220", "\\" } , { "189", "-" } , { "219", "[" } , { "188", "," } , { "187", "=" } , { "186", ";" } };
}
