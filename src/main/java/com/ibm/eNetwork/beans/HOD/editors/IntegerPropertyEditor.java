/*
 * Turns an int bean property into decimal text and back, and into the Java source that sets it.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import java.beans.PropertyEditorSupport;

/** Editor of int bean properties (port, font size, times) typed as decimal text. */
public class IntegerPropertyEditor extends PropertyEditorSupport
{
  public String getAsText()
  {
    Object value = getValue();
    return value == null ? "" : value.toString();
  }

  public void setAsText(String text) throws IllegalArgumentException
  {
    try {
      // Spaces around the number are dropped, so " 42 " gives 42; text such as "4x2" raises
      // IllegalArgumentException, as property editors are expected to.
      setValue(Integer.valueOf(text.trim()));
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(text);
    }
  }

  public String getJavaInitializationString()
  {
    Object value = getValue();
    return value == null ? "0" : value.toString();
  }
}
