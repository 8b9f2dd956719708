package com.ibm.eNetwork.ECL;

/** 
* This class represents a context for this job. 
* <p> The context is made available for the client to notify ThreadManager of job status.
*/

public class JobContext
{
  /* Queue states and run states of a job. */
  public static final int NO_Q      = 0;
  public static final int CAN_RUN_Q = 1;
  public static final int YIELDED_Q = 2;
  public static final int RUNNING_Q = 3;
  
  public static final int RUNNING = 1;
  public static final int WAITING = 2;
  public static final int STOPPED = 4;
  public static final int CANRUNPROCESSED = 8;

  int state = STOPPED; // initial state
  int qstate = NO_Q;
  ThreadManager.Link linkInQ;

  boolean    reqIn = false;
  boolean    moveToCanRunQ = false;

  JobContext(){}

  void setState(int nowstate, int qn, ThreadManager.Link l)
  { 
    state = nowstate; qstate = qn; linkInQ = l;
  }
}
