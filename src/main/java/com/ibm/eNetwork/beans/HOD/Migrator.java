package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/**
 * Brings a bean's saved properties from an older version to the current one.
 */
public interface Migrator
{
  /**
   * The version the properties were saved with, -1 if they carry none.
   */
  public int getVersion (Properties savedProperties);

  /**
   * Migrates the properties in place; true when they were changed.
   */
  public boolean migrate (Properties savedProperties);
}
