package com.ibm.eNetwork.HOD.common.cached;

/**
 * Implemented by an applet of the page that keeps the downloaded classes: it loads a class by
 * name for the other applets (CachedClassLoader), and reports and installs the components that
 * FunctionDownloadMgr asks for.
 */
public interface CachedAppletSupportAppletInterface
{
  public Class newForName(String className) throws ClassNotFoundException;

  public int getComponentStatus(String component);

  public boolean installComponent(String componentList, String shortName);
}
