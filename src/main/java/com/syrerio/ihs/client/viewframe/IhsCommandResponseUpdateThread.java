/*
 * Performs one console action on its own thread. The constructor stores the console area and a
 * request code. When started, run acts only on FILTER, calling saveToLog(null, true) on the stored
 * console; any other code just traces entry and exit.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * A special thread used by IhsCommandResponseArea to save the command
 * console contents to the log on a separate thread.
 *
 * @see com.syrerio.ihs.client.viewframe.IhsCommandResponseArea
 */
public class IhsCommandResponseUpdateThread extends Thread
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsCommandResponseUpdateThread";

  private static final String RASconstructor =
    IhsCommandResponseUpdateThread.CLASS_NAME + ":IhsCommandResponseUpdateThread";  // $NON-NLS-1$
  private static final String RASrun =
    IhsCommandResponseUpdateThread.CLASS_NAME + ":run";     // $NON-NLS-1$

  /**
   * The only request code that run acts on.
   */
  public static final int FILTER = 1;

  private IhsCommandResponseArea  msgConsole_;
  private int             request_;

public IhsCommandResponseUpdateThread(IhsCommandResponseArea msgConsole, int request) {
  super();
  msgConsole_ = msgConsole;
  request_ = request;
  if (IhsRAS.traceOn(1024, 16))
    IhsRAS.methodEntryExit(IhsCommandResponseUpdateThread.RASconstructor, IhsRAS.toString(msgConsole), IhsRAS.toString(request));
}


/**
 * Runs the thread.
 */
public final void run() {
  boolean   traceOn = IhsRAS.traceOn(1024, 2);
  long    start   = 0;
  if (traceOn) {
    start = IhsRAS.methodEntry( IhsCommandResponseUpdateThread.RASrun );
  }

  // There is no default branch, so an unknown request code ends the thread without saving
  // anything.
  switch (request_) {
    case IhsCommandResponseUpdateThread.FILTER:
      msgConsole_.saveToLog(null, true);
      break;
  }

  if (traceOn) {
    IhsRAS.methodExit( IhsCommandResponseUpdateThread.RASrun, start);
  }
}

}
