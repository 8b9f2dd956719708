package ibm.cics.jgate.client;

import ibm.cics.jgate.server.ServerGatewayRequest;
import ibm.cics.jgate.server.ServerMessages;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/** An implementation of <code>JavaGatewayInterface</code> that runs the
server-side requests in the same JVM as the client.<p>
Synchronous requests are executed in the calling thread; requests that
require confirmation are executed in a separate daemon thread.*/

public class LocalJavaGateway extends JavaGatewayInterface
{
  public static String CLASS_VERSION = "1.6";

  /**
  How long, in milliseconds, <code>close</code> waits for work in progress
  to complete before going on with the <code>close</code>.*/

  public long closeTimeout = 10000L;

  // Used to allow either explicit destruction, or to check
  // if no instances are left in the JVM when a call to
  // LocalJavaGateway.destroy() is made.

  private static Object objDestroyedMonitor = null;
  /**
   * Set only by a successful destroy() and never cleared. Once set, open() refuses, so no gateway
   * can start after the server request types were terminated. It is guarded by
   * objDestroyedMonitor.
   */
  private static boolean bDestroyed;

  /**
   * Open local gateways in this JVM. open() adds one and close() takes one away, both under
   * objDestroyedMonitor. destroy() refuses while this is not zero.
   */
  private static int iGatewaysInUse;

  // All the active Extended Requests, indexed by their Request Type +
  // ExtendedRequestId.

  private Hashtable hasExtendedRequests;

  // The Server Request types seen by all Local Java Gateways,
  // indexed by their class.

  private static Hashtable hasServerRequests = null;

  static
  {
    // Holds the latest instance of each server request class. initialize() is driven only for the
    // first one, and destroy() calls terminate() on whichever instance is stored.
    hasServerRequests = new Hashtable(5);

    objDestroyedMonitor = new Object();
  }

  private Object objWorkInProgressMonitor;

  // Number of requests currently being executed.

  private int iWorkInProgress;

  // Package privates.  Made package private rather than private so can be
  // invoked fast, without having to have get/set methods.

  synchronized void open()
    throws IOException
  {
		T.in(this,"open");

    // The destroyed check and the count increment share destroy()'s lock. Otherwise destroy()
    // could see zero gateways and terminate the server types while this open is half done.
    synchronized (objDestroyedMonitor)
    {
      if (bDestroyed)
      {
        IOException ex = new IOException(ClientMessages.getMessage(null, 59));
				T.ex(this, ex); throw ex;
      }

      // Only an empty address is accepted, because the requests run in this JVM.
      if (!strAddress.equals(""))
      {
        IOException ex = new IOException(ClientMessages.getMessage(null, 58));
				T.ex(this, ex); throw ex;
      }

      // Each open gets a fresh extended request table and work monitor. A close() before any open
      // returns early because bOpen is false, so it never touches them.
      hasExtendedRequests = new Hashtable(10);
      objWorkInProgressMonitor = new Object();

      bOpen = true;

      iGatewaysInUse++;

      T.ln(this, "Gateways in use = {0}", new Integer(iGatewaysInUse));
    } // synchronized (objDestroyedMonitor)

		T.out(this,"open");
  }

  int flow(GatewayRequest require)
    throws IOException
  {
		T.in(this,"flow");

    // Only the open check holds the gateway lock. The rest of flow runs unlocked, so concurrent
    // flows are not serialized.
    synchronized (this)
    {  
      if (!bOpen)
      {
        IOException ex = new IOException(ClientMessages.getMessage(null, 66));
				T.ex(this, ex); throw ex;
      }
    }

    /*
    Get the class of the Server Request by wrapping the request type
    as "ibm.cics.jgate.server.Server<type>Request".
    */

		String strServerRequest = require. getRequestType();

		// Look for a "." -- if so don't assume that the request is for a CICS
    // ServerXXXRequest -- allows User-written server requests to be specified.

		if (strServerRequest.indexOf('.') == -1)
    {
			// For example, type "ECI" becomes "ibm.cics.jgate.server.ServerECIRequest".
			strServerRequest = new StringBuffer("ibm.cics.jgate.server.Server").
						       	 append(strServerRequest).
						       	 append("Request").
						       	 toString();
    }

		T.ln(this,"Need object object of type = {0}", strServerRequest);

		Class obClass  = null;
    GatewayRequest objServer = null;

    // Any failure here sets rc 61442 on the client request and surfaces as an IOException. That
    // covers an unknown class, one that cannot be instantiated, one that is not a
    // ServerGatewayRequest, or initialize() throwing.
    try
    {
			obClass    = Class.forName(strServerRequest);
      objServer  = (GatewayRequest) obClass.newInstance();

			// Fails unless the class really is a server-side request.
			ServerGatewayRequest objTemp = (ServerGatewayRequest) objServer;

			// Must ensure that the initialize method is driven ONLY ONCE for
			// each type of Server request (though remember that it's permitted
			// to have several instances of a given type of Client request, each
      // of which will get its own Server request).

			if (hasServerRequests.put(obClass, objServer) == null)
			{
				T.ln(this, "First time this Server type has been seen");
				objServer.initialize();
			}
    } // try
    catch (Exception caughtExc)
    {
			T.ex(this, caughtExc);
			require.setRc(61442);
      throw new IOException(ClientMessages.getMessage(null, 71, caughtExc));
    }

    try
    {
      objServer.setContentsFromPartner(require);
      objServer.setConnectionIndex(1);

      LocalWorker lwkWorker = new LocalWorker(this,require,objServer);

      // The request runs on a daemon thread and flow returns 0 at once. Results reach the client
      // only through its Callbackable, and failures in that thread are traced, not thrown.
      if (objServer.confirmationRequired())
      {
        T.ln(this,"This is an async request so do the work in another thread");

        Thread objT = new Thread(lwkWorker);
        objT.setDaemon(true);
        objT.start();

  			T.out(this,"flow",0);
        return(0);
      }
      else
      {
       // Requests that need no confirmation run the server code
       // in the current thread.

        lwkWorker.execute();
      } // if (objServer.confirmationRequired())
    } // try
    catch (Exception excCaught)
    {
			T.ex(this,excCaught); throw new IOException(ClientMessages.getMessage(null, 71, excCaught));
    }

		// For a synchronous request the worker has already copied the server results and rc into
		// require.
		int iRc = require.getRc();

		T.out(this,"flow",iRc);

		return(iRc);
  }

  // Called by the worker to indicate that a new
  // extended server request is active.

  void newExtendedRequest(GatewayRequest parmExtendedRequest)
  {
    T.in(this,"newExtendedRequest",parmExtendedRequest);

    // Form a compound key of the type of the objRequest, and the unique
    // id of the Extended Request.

    String strKey = new StringBuffer(String.valueOf(parmExtendedRequest.getRequestType())).
                        append(parmExtendedRequest.getExtendedRequestId()).
                        toString();

    // The key is the type followed directly by the id, e.g. type "ECI" with id 7 gives "ECI7".
    // Hashtable calls are synchronized, so workers on other threads may call this concurrently.
    hasExtendedRequests.put(strKey,parmExtendedRequest);

    if (T.bDebug)
    {
      T.ln(this,"Used key = {0}", new Integer(strKey.hashCode()));
      T.ln(this,"Extended request entries = {0}", new Integer(hasExtendedRequests.size()));
    } // if (T.bDebug)

    T.out(this,"newExtendedRequest");
  }

  // Called by the worker to indicate that an extended server request
  // has been updated.

  void updateExtendedRequest(GatewayRequest parmExtendedRequest)
  {
    T.in(this,"updateExtendedRequest",parmExtendedRequest);

    // Form a compound key of the type of the objRequest, and the unique
    // id of the Extended Request.

    String strKey = new StringBuffer(String.valueOf(parmExtendedRequest.getRequestType())).
                        append(parmExtendedRequest.getExtendedRequestId()).
                        toString();

    // Replaces any entry under this key; if there was none, the request is simply added.
    hasExtendedRequests.remove(strKey);
    hasExtendedRequests.put(strKey,parmExtendedRequest);

    if (T.bDebug)
    {
      T.ln(this,"Used key = {0}", new Integer(strKey.hashCode()));
      T.ln(this,"Extended request entries = {0}", new Integer(hasExtendedRequests.size()));
    } // if (T.bDebug)

    T.out(this,"updateExtendedRequest");
  }

  void removeExtendedRequest(GatewayRequest parmExtendedRequest)
  {
    T.in(this,"removeExtendedRequest()",parmExtendedRequest);

    // Form a compound key of the type of the objRequest, and the unique
    // id of the Extended Request.

    String strKey = new StringBuffer(String.valueOf(parmExtendedRequest.getRequestType())).
                        append(parmExtendedRequest.getExtendedRequestId()).
                        toString();

    hasExtendedRequests.remove(strKey);

    if (T.bDebug)
    {
      T.ln(this,"Used key = {0}", new Integer(strKey.hashCode()));
      T.ln(this,"Extended request entries = {0}", new Integer(hasExtendedRequests.size()));
    } // if (T.bDebug)

    T.out(this,"removeExtendedRequest");
  }

  void workStarted()
  {
    synchronized (objWorkInProgressMonitor)
    {
      iWorkInProgress++;
      // Wakes the close() wait loop so it rechecks the count instead of sleeping out the whole
      // timeout.
      objWorkInProgressMonitor.notify();
			T.out(this,"workStarted",iWorkInProgress);
    }
  }

  void workEnded()
  {
    synchronized (objWorkInProgressMonitor)
    {
      iWorkInProgress--;
      objWorkInProgressMonitor.notify();
			T.out(this,"workEnded",iWorkInProgress);
    }
  }

  void close()
  	throws IOException
  {
		T.ln(this,"close");

    synchronized (this)
    {
      // Only the first close gets past here. Later calls, including the one from finalize(),
      // return at once, so the count drops once per open.
      if (!bOpen)
      {
  		  return;
      }

      bOpen = false;
    } // synchronized (this)

    synchronized (objWorkInProgressMonitor)
    {
       if (iWorkInProgress != 0)
       {
         if (T.bTrace)
         {
           T.traceln(new StringBuffer(String.valueOf(ServerMessages.getMessage(19))).append(" [local:] [").
                                                                    append(iWorkInProgress).
                                                                    append("]").
                                                                    toString());
         }

         /*
         There is work in progress and we cannot close the Gateway
         until it has completed.

         Wait until the work completes, or until the time limit for
         the close has expired.
         */

          long lngCloseStart = System.currentTimeMillis();

          long lngWait = closeTimeout;

          while (true)
          {
            try
            {
              // A thrown exception, such as an interrupt, is ignored; the loop rechecks the
              // deadline and the count.
              objWorkInProgressMonitor.wait(lngWait);
            }
            catch (Exception swallowed)
            {
            }

            // The deadline is tested first, so close goes on with work still running once
            // closeTimeout has passed. For example, with 10000 and a wake at 3000 ms, the next
            // wait is 7000.
            if (System.currentTimeMillis() >= lngCloseStart + closeTimeout)
            {
              // We've waited long enough -- exit the loop.

              break;
            }

            if (iWorkInProgress == 0)
            {
              // All work has completed -- exit wait loop.

              break;
            }

            // Wait only for the time remaining.

            lngWait = (lngCloseStart + closeTimeout) - System.currentTimeMillis();
          }

          if (T.bTrace)
          {
            if (iWorkInProgress == 0)
            {
              T.traceln(new StringBuffer(String.valueOf(ServerMessages.getMessage(20))).append(" [local:]").
                                                                        toString());
            }
            else
            {
              T.traceln(new StringBuffer(String.valueOf(ServerMessages.getMessage(19))).append(" [local:] [").
                                                                        append(iWorkInProgress).
                                                                        append("]").
                                                                        toString());
            }
          } // if (T.bTrace) 
        }
    } // synchronized (objWorkInProgressMonitor)

    // ALWAYS clean up any outstanding Extended Requests.

    if (hasExtendedRequests.size() != 0)
    {
      if (T.bTrace)
      {
        T.traceln(new StringBuffer(String.valueOf(ServerMessages.getMessage(21))).append(" [local:] [").
                                                                  append(hasExtendedRequests.size()).
                                                                  append("]").
                                                                  toString());
      }

      // Every entry gets cleanupExtendedRequest(), whether or not the wait above ended with work
      // still running. Entries are not removed from the table.
      Enumeration enExtendedRequests = hasExtendedRequests.elements();

      while (enExtendedRequests.hasMoreElements())
      {
        ServerGatewayRequest objServer = (ServerGatewayRequest) enExtendedRequests.nextElement();
        objServer.cleanupExtendedRequest();
      }

      if (T.bTrace)
      {
        T.traceln(new StringBuffer(String.valueOf(ServerMessages.getMessage(22))).append(" [local:]").
                                                                  toString());
      }
    } // if (hasExtendedRequests.size() != 0)

    synchronized (objDestroyedMonitor)
    {
      // Same lock as destroy(), so its zero check sees a consistent count.
      iGatewaysInUse--;

      T.ln(this,"Gateways in use = {0}", new Integer(iGatewaysInUse));
    }

		T.out(this,"close");
  }

  protected void finalize()
    throws IOException
  {
		// Releases a gateway that was never closed explicitly, so its count no longer blocks
		// destroy().
		T.in(this,"finalize");

    /*
    Make sure that the Gateway gets closed.
    */

    close();      
  }

  /**
   * Invokes the terminate() method in all the instances of all the Server Requests
   * that were created by all of the local Java Gateways.
   *
   * @exception IOException Thrown if there are any Local Gateways still in use.<P>
   */

  public static void destroy()
    throws IOException
  {
		T.in(null,"destroy");

    synchronized (objDestroyedMonitor)
    {
      T.ln(null,"Gateways in use = {0}", new Integer(iGatewaysInUse));

      // destroy() is refused while any local gateway is still open in this JVM.
      if (iGatewaysInUse != 0)
      {
        IOException ex = new IOException(ClientMessages.getMessage(null, 60));
				T.ex(null, ex); throw ex;
      }

      Enumeration enServerRequests = hasServerRequests.elements();

      if (T.bDebug)
      {
        T.ln(null,"Terminating {0} seen server-side request types", new Integer(hasServerRequests.size()));
      }

      while (enServerRequests.hasMoreElements())
      {
        GatewayRequest objRequest = (GatewayRequest) enServerRequests.nextElement();
        objRequest.terminate();
      }

      bDestroyed = true;
    } // synchronized (objDestroyedMonitor)

		T.out(null,"destroy");
  }
}
