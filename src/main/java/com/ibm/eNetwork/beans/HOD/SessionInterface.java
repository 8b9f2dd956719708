package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.CommListener;

/**
 * What the beans that hold a host session (Session, the terminals, the host print terminal) have
 * in common for the helpers that work on any of them.
 */
public interface SessionInterface
{
  public ECLSession getECLSession ();

  public String getHost ();

  public String getSessionType ();

  public void addCommListener (CommListener listener);

  public void removeCommListener (CommListener listener);
}
