/*
 * Runs log-file writes and deletes asynchronously. writeFile and deleteFile wrap the file name,
 * the caller's callback object and an IhsCommandResponseParam into an IhsAsynchReq tagged
 * WRITEFILE or DELETEFILE, then queue it with the inherited addRequest and return at once.
 * executeRequest switches on that tag and calls appendFile or deleteFile on the topology interface
 * under LOGFILE. It then reports the outcome through writeFileCompleted or deleteFileCompleted on
 * the IhsICommandResponseThreadUser stored in the request.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.view.IhsARequestThread;
import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsRequestProcessingInterruptedEx;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayInputStream;

/**
 * A specialized ARequestThread for file transfers,
 * including writeFile and deleteFile
 */
public class IhsCommandResponseThread extends IhsARequestThread
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsCommandResponseThread";

  private static final String RASwriteFile =
    IhsCommandResponseThread.CLASS_NAME + ":writeFile"; //$NON-NLS-1$
  private static final String RASdeleteFile =
    IhsCommandResponseThread.CLASS_NAME + ":deleteFile"; //$NON-NLS-1$
  private static final String RASexecuteRequest =
    IhsCommandResponseThread.CLASS_NAME + ":executeRequest(aRequest)"; //$NON-NLS-1$


  /**
   * Request type codes stored in the IhsAsynchReq and switched on in executeRequest; a request
   * with any other code matches no case, so no callback is made for it.
   */
  private static final int WRITEFILE =  1;
  private static final int DELETEFILE = 2;

  /**
   * Passed as the second argument to both appendFile and deleteFile.
   */
  private static final String LOGFILE = "logfiles";

/**
 * Deletes a file.
 */
public void deleteFile(String fileName,
                       IhsICommandResponseThreadUser user,
                       Object param ) {

  boolean   traceOn = IhsRAS.traceOn(1024, 2);
  long    start   = 0;
  if (traceOn) {
    start = IhsRAS.methodEntry( IhsCommandResponseThread.RASdeleteFile );
  }

  // The param must be an IhsCommandResponseParam, or this cast throws ClassCastException on the
  // caller's thread before anything is queued; unlike writeFile, no stream is taken from it.
  IhsCommandResponseParam p = (IhsCommandResponseParam)param;
  IhsAsynchReq r = new IhsAsynchReq(IhsCommandResponseThread.DELETEFILE, user, p, fileName);
  // Returns without waiting; the result arrives later through deleteFileCompleted.
  addRequest(r);
  if (traceOn) {
    IhsRAS.methodExit( IhsCommandResponseThread.RASdeleteFile, start);
  }
}

/**
 * Executes a file transfer request.
 */
public void executeRequest(IhsAsynchReq aRequest) {
  boolean traceOn = IhsRAS.traceOn(1024, 1);
  long    start   = 0;
  if (traceOn) {
    start = IhsRAS.methodEntry( IhsCommandResponseThread.RASexecuteRequest);
  }

  // Ends up as Boolean true on success or as the caught exception on failure, and is handed to the
  // callback either way, so users must check its type.
  Object obj = null;
  switch (aRequest.getRequestType()) {
    case IhsCommandResponseThread.WRITEFILE: {
      try {
        // Appends the input stream that writeFile put into the request (from p.getInputStream())
        // to the named file under LOGFILE.
        IhsTopologyInterface.getTopologyInterface().appendFile((String)aRequest.getMethodParmObj1(),
                                                                      IhsCommandResponseThread.LOGFILE,
                                                                      (ByteArrayInputStream)aRequest.getMethodParmObj2());
        obj = new Boolean(true);
      } catch (IhsErrorSendingToPartnerEx ex) {
        IhsRAS.error(IhsCommandResponseThread.RASexecuteRequest,
                        "Error sending to partner: "+ex.toString());
        obj = ex;
      } catch (IhsRequestProcessingInterruptedEx ex) {
        IhsRAS.error(IhsCommandResponseThread.RASexecuteRequest,
                        "Error processing request: "+ex.toString());
        obj = ex;
      } catch (IhsASerializableException ex) {
        IhsRAS.error(IhsCommandResponseThread.RASexecuteRequest,
                        "Error writing file: "+ex.toString());
        obj = ex;
      }
      // The callback runs on this request thread after either outcome; an exception other than the
      // three caught ones leaves the switch before this line, so the user is not notified.
      IhsICommandResponseThreadUser threaduser = (IhsICommandResponseThreadUser)aRequest.getResponseObj();
      threaduser.writeFileCompleted(obj, aRequest.getParmObj() );
      break;
    }
    case IhsCommandResponseThread.DELETEFILE: {
      try {
        IhsTopologyInterface.getTopologyInterface().deleteFile((String)aRequest.getMethodParmObj1(),
                                                                      IhsCommandResponseThread.LOGFILE);
        obj = new Boolean(true);
      } catch (IhsErrorSendingToPartnerEx ex) {
        IhsRAS.error(IhsCommandResponseThread.RASexecuteRequest,
                        "Error sending to partner: "+ex.toString());
        obj = ex;
      } catch (IhsRequestProcessingInterruptedEx ex) {
        IhsRAS.error(IhsCommandResponseThread.RASexecuteRequest,
                        "Error processing request: "+ex.toString());
        obj = ex;
      } catch (IhsASerializableException ex) {
        IhsRAS.error(IhsCommandResponseThread.RASexecuteRequest,
                        "Error writing file: "+ex.toString());
        obj = ex;
      }
      // Same reporting as the write case, but through deleteFileCompleted.
      IhsICommandResponseThreadUser threaduser = (IhsICommandResponseThreadUser)aRequest.getResponseObj();
      threaduser.deleteFileCompleted(obj, aRequest.getParmObj() );
      break;
    }
  }

  if (traceOn) {
    IhsRAS.methodExit( IhsCommandResponseThread.RASexecuteRequest, start, IhsRAS.toString(obj));
  }
}

/**
 * Writes to a file.
 */
public void writeFile(String fileName,
                      IhsICommandResponseThreadUser user,
                      Object param ) {

  boolean   traceOn = IhsRAS.traceOn(1024, 2);
  long    start   = 0;
  if (traceOn) {
    start = IhsRAS.methodEntry( IhsCommandResponseThread.RASwriteFile );
  }

  // Callers must set the input stream on the param with setInputStream before calling; a null
  // stream is queued as it is and only reaches appendFile when the request runs.
  IhsCommandResponseParam p = (IhsCommandResponseParam)param;
  IhsAsynchReq r = new IhsAsynchReq(IhsCommandResponseThread.WRITEFILE, user, p,
                                         fileName,
                                         p.getInputStream() );
  // Queues the request and returns; the outcome comes back through writeFileCompleted.
  addRequest(r);

  if (traceOn) {
    IhsRAS.methodExit( IhsCommandResponseThread.RASwriteFile, start);
  }
}

}
