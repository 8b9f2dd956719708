/*
 * Holds one key paired with a value that may be null; each setter returns the previous value so a
 * caller can keep it.
 */
package com.syrerio.ihs.client.util;

/**
 * This class encapsulates a key/value pair.
 */
public class IhsAttribute
{
  private final static String COPYRIGHT = "Licensed Materials-Property Example Vendor" + "\n" + "5697-GEM" + "\n" + "(c)Example Vendor 1997,2001" + "\n" + "All rights reserved";

  private String key_;
  private Object value_ = null;

  public IhsAttribute()
  {
  }

  public IhsAttribute( String key)
  {
      key_ = key;
  }

  public IhsAttribute( String key, Object val )
  {
    key_ = key;
    value_ = val;
  }

  public String getKey()
  {
     return key_;
  }

  public Object getValue()
  {
     return value_;
  }

  /**
   * Only the package and subclasses may rename the key; the old key is returned.
   */
  protected String setKey( String key )
  {
    String rc = key_;
    key_ = key;
    return rc;
  }

  public Object setValue( Object val )
  {
    Object rc = getValue();
    value_ = val;
    return rc;

  }

  public String toString()
  {
    // A null value prints as key:[null] instead of calling toString on it.
    if ( getValue() == null )
    {
        return( getKey() + ":[null]" );
    }
    else
    {
        return( getKey() + ":" + getValue().toString() );
    }
  }


}
