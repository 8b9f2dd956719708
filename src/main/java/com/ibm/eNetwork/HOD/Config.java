package com.ibm.eNetwork.HOD;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * One session configuration: sections (e.g. "Icon", "Terminal") that each hold key/value
 * properties. get(section) creates a missing section; getNoCreate does not.
 */
public class Config extends Hashtable
{
  private static final long serialVersionUID = 1L;

  public Config()
  {
    super();
  }

  /** The properties of a section, created empty when missing. */
  public synchronized Properties get(String section)
  {
    Properties p = (Properties) super.get(section);
    if (p == null)
    {
      p = new Properties();
      super.put(section, p);
    }
    return p;
  }

  /** The properties of a section, or null when missing. */
  public synchronized Properties getNoCreate(String section)
  {
    return (Properties) super.get(section);
  }

  /** The value of key in section, or null. */
  public synchronized String getProperty(String section, String key)
  {
    Properties p = getNoCreate(section);
    return p == null ? null : p.getProperty(key);
  }

  /** The value of key in section, or def. */
  public synchronized String getProperty(String section, String key, String def)
  {
    String v = getProperty(section, key);
    return v == null ? def : v;
  }

  public synchronized void putProperty(String section, String key, String value)
  {
    get(section).put(key, value);
  }

  public synchronized void removeProperty(String section, String key)
  {
    Properties p = getNoCreate(section);
    if (p != null)
      p.remove(key);
  }

  /** Replaces this configuration's contents with a copy of other's. */
  public synchronized void copy(Config other)
  {
    clear();
    merge(other, true);
  }

  /** Adds other's sections and keys; existing keys are replaced only when overwrite is true. */
  public synchronized void merge(Config other, boolean overwrite)
  {
    Enumeration sections = other.keys();
    while (sections.hasMoreElements())
    {
      String section = (String) sections.nextElement();
      Properties from = other.getNoCreate(section);
      Properties to = get(section);
      Enumeration keys = from.keys();
      while (keys.hasMoreElements())
      {
        Object key = keys.nextElement();
        if (overwrite || !to.containsKey(key))
          to.put(key, from.get(key));
      }
    }
  }

  public synchronized Object clone()
  {
    Config c = new Config();
    c.merge(this, true);
    return c;
  }

  public synchronized String toString()
  {
    StringBuffer buf = new StringBuffer();
    Enumeration sections = keys();
    while (sections.hasMoreElements())
    {
      String section = (String) sections.nextElement();
      buf.append('[').append(section).append("]\n");
      Properties p = getNoCreate(section);
      Enumeration keys = p.keys();
      while (keys.hasMoreElements())
      {
        String key = (String) keys.nextElement();
        buf.append(key).append('=').append(p.getProperty(key)).append('\n');
      }
    }
    return buf.toString();
  }
}
