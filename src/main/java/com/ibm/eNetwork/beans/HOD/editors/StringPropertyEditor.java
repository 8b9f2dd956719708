/*
 * Edits a free-text String property and writes its value as a Java string literal for generated
 * source, or the keyword null when no value is set.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import java.beans.PropertyEditorSupport;

/** Editor of free-text String bean properties. */
public class StringPropertyEditor extends PropertyEditorSupport
{
  public String getAsText()
  {
    Object value = getValue();
    return value == null ? "" : value.toString();
  }

  public void setAsText(String text)
  {
    setValue(text);
  }

  public String getJavaInitializationString()
  {
    Object value = getValue();
    return value == null ? "null" : quote(value.toString());
  }

  /** the text as a Java string literal */
  static String quote(String s)
  {
    StringBuffer b = new StringBuffer("\"");
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '"':  b.append("\\\""); break;
        case '\\': b.append("\\\\"); break;
        case '\n': b.append("\\n"); break;
        case '\r': b.append("\\r"); break;
        case '\t': b.append("\\t"); break;
        default:
          // Characters below space or above tilde become backslash-u escapes: OR-ing with 0x10000
          // always yields five hex digits, and dropping the first leaves four zero-padded ones, so
          // é (0xE9) gives 00e9.
          if (c < ' ' || c > '~')
            b.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
          else
            b.append(c);
      }
    }
    return b.append('"').toString();
  }
}
