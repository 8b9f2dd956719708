package com.ibm.eNetwork.HOD.common;

import java.util.Hashtable;

/**
 * A user's or group's function policy: function name (a PkgCapability name) to "Enable",
 * "Disable" or "IDisable". Environment disables the functions set to Disable/IDisable.
 */
public class Policy extends Hashtable
{
  private static final long serialVersionUID = 1L;

  private boolean allowAll;

  public Policy()
  {
    this(false);
  }

  /**
   * @param allowAll true for the default policy that allows every function (no entries)
   */
  public Policy(boolean allowAll)
  {
    this.allowAll = allowAll;
  }

  public boolean isAllowAll()
  {
    return allowAll;
  }
}
