package com.ibm.eNetwork.beans.HOD.editors;

import java.util.Enumeration;
import java.util.Vector;

/** Editor of the int trace level property of the beans: 0 (off) to 3 (every layer). */
public class TraceEditor extends ListEditor
{
  protected Enumeration values()
  {
    Vector v = new Vector();
    for (int i = 0; i <= 3; i++)
      v.addElement(String.valueOf(i));
    return v.elements();
  }

  protected Object convert(String text)
  {
    return Integer.valueOf(text);
  }
}
