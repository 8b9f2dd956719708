package com.ibm.eNetwork.HODUtil.services.licUseMgmt;

/**
 * A licence held by a session for as long as it runs (HODLicenseContext); terminate gives it back.
 */
public interface HODLicense
{
  /** Gives the licence back; fHOD as given when it was obtained. */
  public void terminate(boolean fHOD);
}
