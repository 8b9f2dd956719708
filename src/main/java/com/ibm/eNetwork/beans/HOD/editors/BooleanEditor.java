package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyEditorSupport;

/**
 * Base of the editors of boolean bean properties: two tags, the first for true, the second for
 * false, read from the hod message bundle.
 */
public abstract class BooleanEditor extends PropertyEditorSupport
{
  private static BaseEnvironment env;

  /** the hod message keys of the true and the false tag */
  protected abstract String[] tagKeys();

  protected static String message(String key)
  {
    if (env == null)
      env = Environment.createEnvironment();
    return env.getMessage("hod", key);
  }

  public String[] getTags()
  {
    String[] keys = tagKeys();
    return new String[] { message(keys[0]), message(keys[1]) };
  }

  public String getAsText()
  {
    Object value = getValue();
    if (!(value instanceof Boolean))
      return "";
    return getTags()[((Boolean)value).booleanValue() ? 0 : 1];
  }

  public void setAsText(String text) throws IllegalArgumentException
  {
    String[] tags = getTags();
    if (tags[0].equals(text) || "true".equalsIgnoreCase(text))
      setValue(Boolean.TRUE);
    else if (tags[1].equals(text) || "false".equalsIgnoreCase(text))
      setValue(Boolean.FALSE);
    else
      throw new IllegalArgumentException(text);
  }

  public String getJavaInitializationString()
  {
    return Boolean.TRUE.equals(getValue()) ? "true" : "false";
  }
}
