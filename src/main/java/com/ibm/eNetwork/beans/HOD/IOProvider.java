package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/**
 * Stores and loads a bean's Properties (e.g. a file transfer list) where the user chooses.
 */
public interface IOProvider
{
  /**
   * Stores the properties; returns where they went, or null when nothing was stored.
   */
  public String put (Properties p);

  /**
   * Loads properties the user chooses; null when that fails.
   */
  public Properties get (Properties p);
}
