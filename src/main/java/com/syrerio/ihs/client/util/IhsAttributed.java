/*
 * Holds attributes in a Hashtable keyed by each attribute's key, so one key maps to at most one
 * attribute. The string constructors fill the table through set, which either updates an existing
 * attribute's value in place or creates and adds a new one, returning the value it displaced. add,
 * remove and find work on the table directly.
 */
package com.syrerio.ihs.client.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * <p>Hashtable-based attribute list.</p>
 */
public class IhsAttributed implements IhsIAttributed
{
  /*
    ----------------------------------------------------------------------
    Constants
    ----------------------------------------------------------------------
  */

  // this is the default delimeter string
  private static final String DEFAULT_DELIMETER_STR = "=;";

  /*
    ----------------------------------------------------------------------
    Instance variables
    ----------------------------------------------------------------------
  */

  // our list of attributes
  private Hashtable hashTable_ = new Hashtable();

  /*
    ----------------------------------------------------------------------
    Constructors
    ----------------------------------------------------------------------
  */

  public IhsAttributed()
  {
  }

  /**
   * Uses "=;" as the delimiters, so '=' and ';' both separate tokens.
   */
  public IhsAttributed(String keyValues)
  {
    parseKeyValueStr(keyValues, DEFAULT_DELIMETER_STR);
  }

  public IhsAttributed(String keyValues, String delimeterStr)
  {
    parseKeyValueStr(keyValues, delimeterStr);
  }

  /*
    ----------------------------------------------------------------------
    Instance methods
    ----------------------------------------------------------------------
  */

  public IhsAttribute add(IhsAttribute ia)
  {
    // Hashtable.put replaces any attribute already stored under the same key and returns it, or
    // null if the key was new.
    IhsAttribute oldValue = (IhsAttribute)hashTable_.put(ia.getKey(), ia);

    return oldValue;
  }

  public Enumeration allAttributes()
  {
    Enumeration e = hashTable_.elements();

    return e;
  }

  public int attributes()
  {
    int size = hashTable_.size();

    return size;
  }

  public IhsAttribute find(String key)
  {
    IhsAttribute attr = (IhsAttribute)hashTable_.get(key);

    return attr;
  }

  public Enumeration keys()
  {
    Enumeration e = hashTable_.keys();

    return e;
  }

  /**
   * Parses alternating key and value tokens from the source string.
   */
  private void parseKeyValueStr(String sourceStr, String delimeterStr)
  {
    StringTokenizer st = new StringTokenizer(sourceStr, delimeterStr);

    // Tokens pair up as key then value: "a=1;b=2" maps a to "1" and b to "2", and a trailing key
    // with no value gets "". Empty tokens are skipped, so "a;;b" makes b the value of a.
    while(st.hasMoreTokens())
      set(st.nextToken(), new IhsStringValue(st.hasMoreTokens() ? st.nextToken() : ""));        // This adds or replaces the "string value" for the key:name.
  }

  public IhsAttribute remove(String key)
  {
    IhsAttribute o = (IhsAttribute) hashTable_.remove(key);

    return o;
  }

  /**
   * Sets the value for the key and returns the previous value, if any.
   */
  public IhsObject set(String key, IhsObject o)
  {
    IhsObject retObj = null;

    IhsAttribute attrib = find(key);

    // An existing attribute keeps its identity: only its value is swapped, and the result of
    // setValue is returned as the previous value.
    if (attrib == null)
    {
      attrib = new IhsAttribute(key, o);
      IhsAttribute oldAttrib = add(attrib);
      if (oldAttrib != null)
        retObj = (IhsObject) oldAttrib.getValue();
    }
    else
      retObj = (IhsObject) attrib.setValue(o);

    return retObj;
  }

  public String toString()
  {
    String string = hashTable_.toString();

    return string;
  }
}
