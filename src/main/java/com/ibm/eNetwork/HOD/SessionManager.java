package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.PkgCapability;

/**
 * Holds how many host sessions may run at once: the MaxSessions parameter, never more than the
 * package allows (PkgCapability.getMaxSessions()).
 */
public class SessionManager
{
  private static int maxSessions = PkgCapability.getMaxSessions();

  private SessionManager()
  {
  }

  public static synchronized void setMaxSessions(Integer max)
  {
    int m = max.intValue();
    if (m < 1)
      m = 1;
    maxSessions = Math.min(m, PkgCapability.getMaxSessions());
  }

  public static synchronized int getMaxSessions()
  {
    return maxSessions;
  }
}
