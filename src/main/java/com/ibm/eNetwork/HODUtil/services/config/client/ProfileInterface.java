package com.ibm.eNetwork.HODUtil.services.config.client;

import java.util.Vector;

/**
 * A place the session configurations (HOD.Config) are read from and written to: the user's
 * profile on the configuration server (Profile) or a local directory (HOD.common.LocalProfile).
 */
public interface ProfileInterface
{
  /** Fetches the profile; 0 when it is there. */
  public int getProfile();

  /** The configurations, or null. */
  public Vector read();

  /** The default configurations, or null. */
  public Vector readDefaults();

  /** Stores the configurations; 0 on success. */
  public int write(Vector configs);

  public String getDescription();
}
