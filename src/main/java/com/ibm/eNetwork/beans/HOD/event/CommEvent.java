package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLErr;

/**
 * A change of a session's communication status (the ECL comm status values); error is the ECL error of a failed connect, or null.
 */
public class CommEvent extends HODEvent
{
  private int commStatus;
  private ECLErr error;

  public CommEvent (Object source, int commStatus)
  {
    super(source);
    this.commStatus = commStatus;
  }

  public CommEvent (Object source, int commStatus, ECLErr error)
  {
    super(source);
    this.commStatus = commStatus;
    this.error = error;
  }

  public int getCommStatus ()
  {
    return commStatus;
  }

  public ECLErr getError ()
  {
    return error;
  }
}
