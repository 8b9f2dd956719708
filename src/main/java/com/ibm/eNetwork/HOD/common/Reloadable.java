package com.ibm.eNetwork.HOD.common;

/**
 * Told when its BaseEnvironment is reused by a later applet of the same page.
 */
public interface Reloadable
{
  public void reload();
}
