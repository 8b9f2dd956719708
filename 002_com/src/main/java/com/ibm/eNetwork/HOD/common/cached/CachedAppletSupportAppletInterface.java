package com.ibm.eNetwork.HOD.common.cached;

/**
 * Implemented by an applet of the page that keeps the downloaded classes: it loads a class by
 * name for the other applets (CachedClassLoader).
 */
public interface CachedAppletSupportAppletInterface
{
  public Class newForName(String className) throws ClassNotFoundException;
}
