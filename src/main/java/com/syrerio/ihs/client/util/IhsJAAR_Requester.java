/*
 * Runs one action request on its own daemon thread and passes the outcome to a caller-supplied
 * reply handler. A static send method builds a requester. Its constructor stores the request, the
 * reply handler and an optional resource list, then starts the thread at once. run executes the
 * action through the topology interface and calls the handler with either the response or the
 * exception. It then logs any error text and drops all three references. Callers get the thread
 * back, but its request state is gone once run finishes.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsJAAR_Requester  extends Thread
{
	  private static final String COPYRIGHT =
	     "Licensed Materials-Property Example Corp\n" +
	     "5697-GEM\n" +
	     "(c)Example Corp 1997,2001\n" +
	     "All rights reserved";

    private static final String CLASS_NAME    = "IhsJAAR_Requester";

    private static final String RASrun        = "IhsJAAR_Requester:run";
    private static final String RASsend       = "IhsJAAR_Requester:send()";
    private static final String RASsend2      = "IhsJAAR_Requester:send(resList)";
    private static final String RASconstructor= "IhsJAAR_Requester:IhsJAAR_Requester";

    private IhsAAction request_;
    private IhsJAAR_AReply reply_;// this is user implemented reply, reply action
    private IhsResourceList resList_;

    private static ThreadGroup threadGroup_  = null;
    /**
     * Counter used only by nextThreadName; it starts at 1 and is bumped after each read.
     */
    private static int         nextThread_   = 1;

    private IhsJAAR_Requester(IhsAAction astTransaction,
                              IhsJAAR_AReply reply,
                              IhsResourceList resList)
    {
        super();

        request_  = astTransaction;
        reply_    = reply;
        resList_  = resList;

        boolean traceIt = IhsRAS.traceOn(256, 16);
        long rasToken=0;

        if (traceIt)
            rasToken = IhsRAS.methodEntry(RASconstructor,toString());

        // As a daemon, a request still waiting on the topology interface does not keep the JVM
        // alive at exit.
        setDaemon(true);

        // The fields are assigned before start so the new thread sees them; run may begin before
        // this constructor returns.
        start();

        if (traceIt)
            IhsRAS.methodExit(RASconstructor,rasToken);
    }

    public final IhsJAAR_AReply getReply()
    {
        return reply_;
    }

    public final IhsAAction getRequest()
    {
        return request_;
    }

    public final IhsResourceList getResourceList()
    {
        return resList_;
    }

    /**
     * Selects which executeAction overload run calls.
     */
    public final boolean isResourceList()
    {
        return (getResourceList() != null);
    }

    public static final String nextThreadName()
    {
        // The first call yields "IhsJAAR_Requester-1" and leaves the counter at 2; the next yields
        // "IhsJAAR_Requester-2".
        String threadName = new StringBuffer(CLASS_NAME).
                              append("-").
                              append(Integer.toString(nextThread_++)).
                              toString();

        return threadName;
    }

    public final void run()
    {
        boolean traceIt = IhsRAS.traceOn(256, 2);
         long rasToken=0;

         if (traceIt)
             rasToken = IhsRAS.methodEntry(RASrun + "(trans)",toString());

         String error = "";
         IhsActionResponse astGTOReply = null;

         try
         {
             // If the client is down, nothing is executed, no handler is called and error stays
             // empty, so nothing is logged.
             if (IhsClient.getEUClient().isClientUp())
             {
                 if (isResourceList())
                     astGTOReply = IhsTopologyInterface.getTopologyInterface().executeAction(getRequest(),getResourceList());
                 else
                     astGTOReply = IhsTopologyInterface.getTopologyInterface().executeAction(getRequest());

                // The first exit trace marks the end of the action itself; a second exit with the
                // same token, tagged "(trans+process)", follows after reply handling.
                if (traceIt)
                    IhsRAS.methodExit(RASrun + "(trans)",rasToken);

                // Exceptions thrown by the reply handler are only recorded for the log below, not
                // fed back into handleException as failures from executeAction are.
                try
                {
                    if (astGTOReply.hasException())
                    {
                        error = astGTOReply.getException().toString();

                        // The client state is checked again because it may have gone down while
                        // the action ran.
                        if (IhsClient.getEUClient().isClientUp())
                            getReply().handleException(getRequest(),astGTOReply.getException());
                    }
                    else
                    {
                        if (IhsClient.getEUClient().isClientUp())
                            getReply().handleReply(getRequest(),astGTOReply);
                    }
                }
                catch (Exception e)
                {
                    error = e.toString();
                }
              }
          }
          catch (Exception e)
          {
              // Catches failures from the client lookup and from executeAction; the handler hears
              // of them only while the client is still up.
              error = e.toString();

              if (IhsClient.getEUClient().isClientUp())
                  getReply().handleException(getRequest(),e);
          }

          // The empty string is the no-error marker; any other text goes to the error log.
          if (!error.equals(""))
              IhsRAS.error(RASrun,error);

          if (traceIt)
              IhsRAS.methodExit(RASrun + "(trans+process)",rasToken,error,toString());

          // References are released so the request, handler and list can be collected even if the
          // caller keeps this thread object.
          request_ = null;
          reply_   = null;
          resList_ = null;
    }

  //===========================================================================
  // METHOD:      send(IhsAAction astTransaction,IhsJAAR_AReply reply)
  //===========================================================================
  public static final IhsJAAR_Requester send(IhsAAction astTransaction,
                                             IhsJAAR_AReply reply)
  {
      boolean traceIt = IhsRAS.traceOn(256, 8);
      long rasToken=0;

      if (traceIt)
          rasToken = IhsRAS.methodEntry(RASsend);

      // Passing null for the list makes run use the single-argument executeAction.
      IhsJAAR_Requester requester = new IhsJAAR_Requester(astTransaction,reply,null);

      if (traceIt)
         IhsRAS.methodExit(RASsend,rasToken);

      return requester;
  }

  //===========================================================================
  // METHOD:      send(IhsAAction astTransaction,IhsJAAR_AReply reply,
  //             IhsResourceList resList)
  //===========================================================================
  public static final IhsJAAR_Requester send(IhsAAction astTransaction,
                                             IhsJAAR_AReply reply,
                                             IhsResourceList resList)
  {
      boolean traceIt = IhsRAS.traceOn(256, 8);
      long rasToken=0;

      if (traceIt)
          rasToken = IhsRAS.methodEntry(RASsend2);

      IhsJAAR_Requester requester = new IhsJAAR_Requester(astTransaction,reply,resList);

      if (traceIt)
          IhsRAS.methodExit(RASsend2,rasToken);

      return requester;
  }

  //===========================================================================
  // METHOD:      threadGroup()
  //===========================================================================
  public static final ThreadGroup threadGroup()
  {
      // Created lazily on first call and then shared. The constructor calls super() with no group,
      // so requester threads do not join this group automatically.
      if (threadGroup_ == null)
          threadGroup_ = new ThreadGroup(CLASS_NAME);

      return threadGroup_;
  }

  //===========================================================================
  // METHOD:      toString()
  //===========================================================================
  public final String toString()
  {
      StringBuffer retString = new StringBuffer(CLASS_NAME);

      retString.append("[");
      // Output looks like IhsJAAR_Requester[thread=group.name,request=...,reply=...,resList=none]
      // when no list was given.
      retString.append("thread=").append(getThreadGroup().getName()).append(".") .append(getName())
                .append(",request=").append(getRequest().toString())
                .append(",reply=").append(getReply().toString())
                .append(",resList=").append((isResourceList() ? getResourceList().toString() : "none"));
      retString.append("]");

      return retString.toString();
  }

}

//;== END OF FILE ==========================================================
