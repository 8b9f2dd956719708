package ibm.cics.jgate.client;

import ibm.cics.jgate.server.ServerGatewayRequest;

import java.io.IOException;

/** Each worker merely acts as a "pass-through" for the performing of the
specific GatewayRequest in hand.  Threads are only used for
requests that require confirmation.*/

public class LocalWorker implements Runnable
{
  public static String CLASS_VERSION = "1.7";

  LocalJavaGateway jgaWorkingFor;

  GatewayRequest gatClientRequest;
  GatewayRequest gatServerRequest;

	ServerGatewayRequest srvServerRequest;

  /*
  Set when the worker runs in its own thread.  A server-side failure is
  then only traced; otherwise execute() throws it to the caller.
  */

  boolean bSeparateThread = false;

  /**
   * Not usable; a worker always needs its gateway and both requests.
   */
  private LocalWorker() { }

  LocalWorker(LocalJavaGateway parmLocalGateway,
              GatewayRequest parmClientRequest,
              GatewayRequest parmServerRequest)
  {
		T.in(this,"LocalWorker",parmLocalGateway,parmClientRequest,parmServerRequest);

    jgaWorkingFor = parmLocalGateway;
    gatClientRequest = parmClientRequest;
    gatServerRequest = parmServerRequest;

    // flow() has already checked that the server request is a ServerGatewayRequest, so this cast
    // holds for workers built there.
    srvServerRequest = (ServerGatewayRequest) gatServerRequest;
  }

  /**
   * Executes the server request, copies its results back to the client
   * request and starts any associated Callbackable.
   *
   * @exception IOException Is thrown if the server request failed and the worker is not running in its own thread.<P>
   */

  public void execute()
    throws IOException
  {
    T.in(this,"execute");

    boolean bApplicationCompleted = false;
    boolean bThrowException = false;

    try
    {
      // Throwable is caught below, so workEnded() is always reached after this and the gateway's
      // work count stays balanced.
      jgaWorkingFor.workStarted();

      bApplicationCompleted = srvServerRequest.execute();

  	  // Copy the results back to the client request.

  	  gatClientRequest.setContentsFromPartner(gatServerRequest);
		}
    catch (Throwable thrown)
    {
			T.ex(this,thrown);

			gatClientRequest.setRc(61446);
    	gatClientRequest.serverSideException = thrown.toString();
			bThrowException = true;
    }

		// Extended request bookkeeping happens only when execute() returned true. A failure leaves
		// the flag false.
		if (bApplicationCompleted)
		{
    	switch (gatServerRequest.isExtendedRequest())
    	{
      	case 1: // new extended request
					jgaWorkingFor.newExtendedRequest(gatServerRequest);
					break;

				case 2: // updated extended request
					jgaWorkingFor.updateExtendedRequest(gatServerRequest);
					break;

				case 3: // finished extended request
					jgaWorkingFor.removeExtendedRequest(gatServerRequest);
					break;

				default:
      		break;
    	}
		}

    // The callback is started on failure too, after rc 61446 and serverSideException have been
    // set.
    Callbackable cbkTemp = gatClientRequest.getCallback();

    if (cbkTemp != null)
    {
      T.ln(this,"There is an associated Callbackable = {0}", cbkTemp);

      cbkTemp.setResults(gatClientRequest);

      Thread objT = new Thread(cbkTemp);

      objT.start();
    }

		// Runs before the exception is thrown, so close() stops waiting for this request even when
		// it failed.
		jgaWorkingFor.workEnded();

    if (bThrowException)
		{
			if (!bSeparateThread)
			{
				T.ln(this,"Throwing exception ...");
        throw new IOException(gatClientRequest.serverSideException);
			}
		}

  	T.out(this,"execute");
  }

  public void run()
  {
		T.in(this,"run");

    // Set before execute(), so a failure on this thread is only traced; there is no caller to
    // throw to.
    bSeparateThread = true;

    try
    {
      execute();
    }
    catch (IOException ioe)
    {
      T.ex(this,ioe);
    }

		T.out(this,"run");
  }
}
