/*
 * Portuguese ListResourceBundle mapping nine numeric string keys to symbol characters; most of its
 * key numbers differ from the sibling bundles'.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class keysandmodifiers_pt extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  private static final Object[][] contents = { { "59", ";" } , { "47", "/" } , { "46", "." } , { "44", "," } , { "61", "=" } , { "91", "[" } , { "93", "]" } , { "92", "\\" } , { "189", "-" } };
}
