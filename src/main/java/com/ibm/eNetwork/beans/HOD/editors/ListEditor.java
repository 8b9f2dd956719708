package com.ibm.eNetwork.beans.HOD.editors;

import java.beans.PropertyEditorSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Base of the bean property editors whose String property takes one of the values a bean lists
 * (Session.listSessionTypes and the like): the values are the editor's tags.
 */
public abstract class ListEditor extends PropertyEditorSupport
{
  /** the values the property can take */
  protected abstract Enumeration values();

  public String[] getTags()
  {
    Vector v = new Vector();
    for (Enumeration e = values(); e.hasMoreElements(); ) {
      String tag = String.valueOf(e.nextElement());
      if (!v.contains(tag))
        v.addElement(tag);
    }
    String[] tags = new String[v.size()];
    v.copyInto(tags);
    return tags;
  }

  public String getAsText()
  {
    Object value = getValue();
    return value == null ? "" : value.toString();
  }

  public void setAsText(String text) throws IllegalArgumentException
  {
    String[] tags = getTags();
    for (int i = 0; i < tags.length; i++)
      if (tags[i].equals(text)) {
        setValue(convert(text));
        return;
      }
    throw new IllegalArgumentException(text);
  }

  /** the property value for a tag; String properties keep the text */
  protected Object convert(String text)
  {
    return text;
  }

  public String getJavaInitializationString()
  {
    Object value = getValue();
    if (value instanceof Integer)
      return value.toString();
    return value == null ? "null" : StringPropertyEditor.quote(value.toString());
  }
}
