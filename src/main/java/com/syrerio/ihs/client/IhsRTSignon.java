/*
 * Runs sign-on work on a request thread: signon, reconnect and signonUpdateJar each pack their
 * arguments into an IhsAsynchReq tagged SIGNON, RECONNECT or SIGNON_UPDATE_JAR and pass it to
 * addRequest, and executeRequest later dispatches on that tag. A SIGNON signs on through
 * IhsTopologyInterface and then either hands back an IhsJarUpdateNeededEx when lib files need
 * updating, or finishes post-signon processing and refreshes non-code files. A SIGNON_UPDATE_JAR
 * downloads lib code files, writes a marker file and shuts the client down. A RECONNECT retries
 * sign-on every three seconds until it stops throwing, and every path reports its outcome through
 * the requester's signonCompleted.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.download.IhsServerFileMgmt;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsLocalFile;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.view.IhsRequestThread;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotConnectEx;
import com.syrerio.ihs.reuse.proxy.IhsUnknownHostEx;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IhsRTSignon extends IhsRequestThread
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n"
          + "(c)Example Vendor 1997,2001\n" + "All rights reserved";
  private static final String CLASS_NAME = "IhsRTSignon";
  /**
   * Method names used as keys for the IhsRAS entry, exit and trace calls.
   */
  private static final String RASsignon = CLASS_NAME + ":signon";
  private static final String RASsignonUpdateJar = CLASS_NAME
      + ":signonUpdateJar";
  private static final String RASreconnect = CLASS_NAME + ":reconnect";
  private static final String RASexecuteRequest = CLASS_NAME
      + ":executeRequest";

  // /////////////////////////////////////////////////////////////////////////
  // PRIVATE STATIC FINAL
  // /////////////////////////////////////////////////////////////////////////
  private static final int SIGNON = 1;
  /**
   * Request type codes stored in each IhsAsynchReq; executeRequest switches on them, and SIGNON
   * and SIGNON_UPDATE_JAR share one case that tells them apart inside.
   */
  private static final int RECONNECT = 2;
  private static final int SIGNON_UPDATE_JAR = 3;

  // /////////////////////////////////////////////////////////////////////////
  // PRIVATE
  // /////////////////////////////////////////////////////////////////////////
  // /////////////////////////////////////////////////////////////////////////
  // PRIVATE METHODS
  // /////////////////////////////////////////////////////////////////////////

  /**
   * Check if this is an exception indicating that the client and server
   * are out of sync.
   */
  private boolean checkForResynchronization(IhsASerializableException ex)
  {
    boolean returnVal = false;
    // True only when getText3() is exactly "58"; executeRequest neither prints such an exception
    // nor follows it with a local signoff.
    if (ex.getText3().equals("58"))
      returnVal = true;

    return returnVal;
  }

  // /////////////////////////////////////////////////////////////////////////
  // PROTECTED METHODS
  // /////////////////////////////////////////////////////////////////////////
  // /////////////////////////////////////////////////////////////////////////
  // PUBLIC METHODS
  // /////////////////////////////////////////////////////////////////////////
  public void executeRequest(IhsAsynchReq request)
  {
    // Proxy tracing implies flow tracing, because traceFlow is true when either level is on, while
    // the step-by-step traces below check traceProxy alone.
    boolean traceProxy = IhsRAS.traceOn(2, 32);
    boolean traceFlow = traceProxy;
    if (false == traceFlow)
    {
      traceFlow = IhsRAS.traceOn(2, 1);
    }

    long mtn = (traceFlow) ? IhsRAS.methodEntry(RASexecuteRequest) : 0;
    // Becomes the result handed to signonCompleted: a Boolean from signon, an
    // IhsJarUpdateNeededEx, a caught exception, or null when a SIGNON_UPDATE_JAR finishes without
    // error.
    Object obj = null; // Assume that nothing is returned

    // Only a SIGNON that fails in signon, in the lib check or in postSignonProcessing keeps this
    // true; every other path clears it before any later step can fail.
    boolean mustDoLocalSignOff = true;

    IhsTopologyInterface topologyInterface = IhsTopologyInterface
        .getTopologyInterface();

    switch (request.getRequestType())
    {

      case SIGNON:
      case SIGNON_UPDATE_JAR:
        try
        {
          boolean mustDoFirstPass = false;
          boolean signon = false;
          boolean checkLibUpToDate = true;

          // Only a plain SIGNON makes the first pass; SIGNON_UPDATE_JAR goes straight to
          // downloading.
          if (request.getRequestType() == SIGNON)
          {
            mustDoFirstPass = true;
          }

          if (mustDoFirstPass == true)
          {
            if (traceProxy)
              IhsRAS.trace(RASexecuteRequest,
                  "First pass at signon, check if  jar needs to be updated");

            obj = new Boolean(topologyInterface.signon(
                (String) request.getMethodParmObj1(),
                (String) request.getMethodParmObj2(),
                (String) request.getMethodParmObj3(),
                ((Boolean) request.getMethodParmObj4()).booleanValue()));

            // With the noSyncCode client argument set, the lib check is skipped and sign-on
            // continues as if no update were needed.
            boolean noSyncCode = IhsClientArgs.noSyncCode.getValue();
            signon = (noSyncCode) ? false : IhsServerFileMgmt.filesToUpdate(
                "lib", null);
            // When lib files are out of date, the Boolean sign-on result is replaced by an
            // IhsJarUpdateNeededEx and the non-code refresh below is skipped.
            if (signon == true)
            {
              checkLibUpToDate = false;
              mustDoLocalSignOff = false;

              if (traceProxy)
                IhsRAS.trace(RASexecuteRequest, "JAR update needed");

              obj = new IhsJarUpdateNeededEx();
            }
            else
            {
              if (traceProxy)
                IhsRAS.trace(RASexecuteRequest, "JAR update not needed");

              topologyInterface.postSignonProcessing();
            }
          }
          else

          {
            // No sign-on is made on this pass, so local signoff is not attempted here.
            mustDoLocalSignOff = false;
            if (traceProxy)
            {
              IhsRAS.trace(RASexecuteRequest, "Second SIGNON pass",
                  "Downloading required LIB file(s)");
            }
            IhsDownload.updateCodeFiles(IhsLocalFile.getPath(
                "lib", "update"),
                (IhsIRTSignonUser) request.getResponseObj());
            // An empty FilesUpdated file in the lib directory marks that the downloads finished;
            // it is created only after updateCodeFiles returns, so if that call throws, no marker
            // is written.
            File marksLibFilesUpdated = IhsLocalFile.getFile("lib",
                "FilesUpdated");
            if (traceProxy)
            {
              IhsRAS.trace(RASexecuteRequest, "Required LIB file(s) downloaded",
                  "Creating \"marker\" file", marksLibFilesUpdated.getPath());
            }
            FileOutputStream fos = new FileOutputStream(marksLibFilesUpdated);
            fos.close();
            if (traceProxy)
            {
              IhsRAS.trace(RASexecuteRequest, "Created \"marker\" file",
                  marksLibFilesUpdated.getPath());
            }

            // Brief pause before shutting down the client.
            try
            {
              Thread.sleep(100);
            }
            catch (InterruptedException ex)
            {
            }

            // checkLibUpToDate is still true here, so if shutdown returns, execution continues
            // into the non-code file update below.
            IhsClient.getEUClient().shutdown();
          }

          // Reached by a SIGNON with no lib update pending and by every SIGNON_UPDATE_JAR that
          // gets past shutdown.
          if (checkLibUpToDate == true)
          {
            mustDoLocalSignOff = false;
            IhsDownload.updateNonCodeFiles((IhsIRTSignonUser) request
                .getResponseObj());
            // Preload resource type icons
            topologyInterface.getViewCache().preloadResourceTypeIcons();
          }
        } catch (IhsCouldNotConnectEx ihsexcep)
        {
          // Connection and unknown-host failures skip local signoff and become the result passed
          // to signonCompleted.
          mustDoLocalSignOff = false;
          System.out.println(ihsexcep);
          obj = ihsexcep;
        } catch (IhsUnknownHostEx ihsexcep)
        {
          mustDoLocalSignOff = false;
          obj = ihsexcep;
        } catch (IhsASerializableException ihsexcep)
        {
          // Resynchronization exceptions are passed back without a printed message, while other
          // ones are printed to standard output first.
          if (!checkForResynchronization(ihsexcep))
            System.out.println(IhsMessageBox.getMessageForEx(ihsexcep,
                RASexecuteRequest));
          obj = ihsexcep;
        } catch (IOException io)
        {
          obj = io;
        }
        if ((mustDoLocalSignOff == true) && (obj instanceof Exception))
        { // then we signed on ok but something else
          // went down
          try
          {
            // A resynchronization exception suppresses the signoff; a failure in signoff itself is
            // only printed, so signonCompleted is still called afterwards.
            if (!checkForResynchronization((IhsASerializableException) obj))
              topologyInterface.signoff();
          } catch (IhsASerializableException ex)
          {
            System.out
                .println(IhsMessageBox.getMessageForEx(ex, RASexecuteRequest));
          }
        }
        // signonCompleted runs once per SIGNON or SIGNON_UPDATE_JAR request whatever happened
        // above, provided only the caught exception types were thrown.
        if (traceProxy)
          IhsRAS.trace(RASexecuteRequest, "Calling signonCompleted");
        ((IhsIRTSignonUser) request.getResponseObj()).signonCompleted(obj,
            request.getParmObj());
        if (traceProxy)
          IhsRAS.trace(RASexecuteRequest, "Out of executeRequest ");
        break;
      case RECONNECT:
        // Retries signon with the same four arguments until one call returns without throwing; any
        // Exception is swallowed and followed by a 3000 ms sleep, with no limit on attempts, so
        // this request thread is occupied until a sign-on succeeds.
        boolean done = false;
        while (!done)
        {
          boolean exceptionWasThrown = false;
          try
          {
            obj = new Boolean(topologyInterface.signon(
                (String) request.getMethodParmObj1(),
                (String) request.getMethodParmObj2(),
                (String) request.getMethodParmObj3(),
                ((Boolean) request.getMethodParmObj4()).booleanValue()));
          } catch (Exception e)
          {
            // Try again
            exceptionWasThrown = true;
          }

          if (exceptionWasThrown == true)
          {
            try
            {
              Thread thread = Thread.currentThread();
              // Thread.sleep is static, so this pauses the current request thread for three
              // seconds before the next attempt.
              thread.sleep(3000);
            } catch (Exception e)
            {
              // Ignore if the sleep is interrupted
            }
          }
          else
          {
            done = true;
          }
        }
        ((IhsIRTSignonUser) request.getResponseObj()).signonCompleted(obj,
            request.getParmObj());
        break;
      default:
        break;
    }
    if (traceFlow)
    {
      IhsRAS.methodExit(RASexecuteRequest, mtn, IhsRAS.toString(obj));
    }
  }

  /**
   * Queues a RECONNECT request whose method parameters 1 to 4 are userName, password, workspace
   * and the boxed lookForCodeUpdates, the order executeRequest casts them in; the password appears
   * only as asterisks in the entry trace.
   */
  public void reconnect(String userName, String password, String workspace,
      boolean lookForCodeUpdates, IhsIRTSignonUser user, Object obj)
  {
    boolean traceFlow = IhsRAS.traceOn(2, 2);
    long mtn = (traceFlow) ? IhsRAS.methodEntry(RASreconnect, userName,
        "********", workspace) : 0;
    IhsAsynchReq request = new IhsAsynchReq(RECONNECT, user, obj, userName,
        password, workspace, new Boolean(lookForCodeUpdates));
    addRequest(request);
    if (traceFlow)
    {
      IhsRAS.methodExit(RASreconnect, mtn, toString());
    }
  }

  /**
   * Same packing as reconnect, but tagged SIGNON, so executeRequest adds the lib check and the
   * non-code refresh after signing on.
   */
  public void signon(String userName, String password, String workspace,
      boolean lookForCodeUpdates, IhsIRTSignonUser user, Object obj)
  {
    boolean traceFlow = IhsRAS.traceOn(2, 2);
    long mtn = (traceFlow) ? IhsRAS.methodEntry(RASsignon, userName, "********",
        workspace) : 0;
    IhsAsynchReq request = new IhsAsynchReq(SIGNON, user, obj, userName,
        password, workspace, new Boolean(lookForCodeUpdates));

    addRequest(request);
    if (traceFlow)
    {
      IhsRAS.methodExit(RASsignon, mtn, toString());
    }
  }

  /**
   * Queues a SIGNON_UPDATE_JAR request with no method parameters; its pass never signs on, so on
   * success signonCompleted receives null as the result.
   */
  public void signonUpdateJar(IhsIRTSignonUser user, Object obj)
  {
    boolean traceFlow = IhsRAS.traceOn(2, 2);
    long mtn = (traceFlow) ? IhsRAS.methodEntry(RASsignonUpdateJar) : 0;
    IhsAsynchReq request = new IhsAsynchReq(SIGNON_UPDATE_JAR, user, obj);
    addRequest(request);
    if (traceFlow)
    {
      IhsRAS.methodExit(RASsignonUpdateJar, mtn, toString());
    }
  }
}
