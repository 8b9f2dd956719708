package com.ibm.eNetwork.beans.HOD.keyremap;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * String properties in three layers: 2 the defaults, 1 the applied (saved) customizations, 0 the
 * pending edits. A property's value is taken from the lowest-numbered layer that has it. Removing
 * a property in layer 0 or 1 masks the layers above it until the removal itself is undone;
 * removing it in layer 2 drops the default. apply moves the pending edits into layer 1, cancel
 * drops them, reset drops every customization.
 */
public class LayeredProperties
{
  public static final int PENDING = 0,
                          APPLIED = 1,
                          DEFAULT = 2;

  /**
   * Marks a property removed in a customization layer.
   */
  private static final Object REMOVED = new Object();

  private Hashtable layers[] = { new Hashtable(), new Hashtable(), new Hashtable() };

  public LayeredProperties ()
  {
  }

  public void putProperty (String key, String value, int layer)
  {
    layers[layer].put(key, value);
  }

  public void removeProperty (String key, int layer)
  {
    if (layer == DEFAULT)
      layers[DEFAULT].remove(key);
    else
      layers[layer].put(key, REMOVED);
  }

  /**
   * The value in force, or null when there is none or it was removed.
   */
  public String getProperty (String key)
  {
    for (int i = 0; i < layers.length; i++)
    {
      Object v = layers[i].get(key);
      if (v != null)
        return v == REMOVED ? null : (String) v;
    }
    return null;
  }

  /**
   * True when no customization (pending or applied) touches the property.
   */
  public boolean isDefault (String key)
  {
    return layers[PENDING].get(key) == null && layers[APPLIED].get(key) == null;
  }

  /**
   * The names that have a value in force.
   */
  public Enumeration propertyNames ()
  {
    Vector names = new Vector();
    Hashtable seen = new Hashtable();
    for (int i = 0; i < layers.length; i++)
      for (Enumeration e = layers[i].keys(); e.hasMoreElements();)
      {
        Object key = e.nextElement();
        if (seen.put(key, key) == null && getProperty((String) key) != null)
          names.addElement(key);
      }
    return names.elements();
  }

  /**
   * The names a customization touches (values and removals), which are what is saved.
   */
  public Enumeration savePropertyNames ()
  {
    Hashtable names = new Hashtable();
    for (int i = PENDING; i <= APPLIED; i++)
      for (Enumeration e = layers[i].keys(); e.hasMoreElements();)
      {
        Object key = e.nextElement();
        names.put(key, key);
      }
    return names.keys();
  }

  public void apply ()
  {
    for (Enumeration e = layers[PENDING].keys(); e.hasMoreElements();)
    {
      Object key = e.nextElement();
      layers[APPLIED].put(key, layers[PENDING].get(key));
    }
    layers[PENDING].clear();
  }

  public void cancel ()
  {
    layers[PENDING].clear();
  }

  public void reset ()
  {
    layers[PENDING].clear();
    layers[APPLIED].clear();
  }

  /**
   * Back to the default value of one property.
   */
  public void resetProperty (String key)
  {
    layers[PENDING].remove(key);
    layers[APPLIED].remove(key);
  }

  public void clear ()
  {
    for (int i = 0; i < layers.length; i++)
      layers[i].clear();
  }
}
