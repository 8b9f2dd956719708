package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.tecevent.IhsTECEventBlob;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsJAAR_AReply;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Vector;

//---------------------------------------------------------------------------
// IhsEVFEventDisplayActionReply
//
//   Contract:
//
//      Layer:  DATA
//
//      Purpose:  Defined for IhsEventViewerFrame code to be able to handle event
//                replies for responses
//
//---------------------------------------------------------------------------

public class IhsEVFEventDisplayActionReply extends IhsJAAR_AReply
{

  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsEVFEventDisplayActionReply";

  // for tracing
  private static final String RASconstructor =
    CLASS_NAME + ":" + CLASS_NAME;
  private static final String RAShandleReply = CLASS_NAME + ":handleReply";
  private static final String RAShandleException = CLASS_NAME + ":handleException";
  private static final String RASreplyFinally = CLASS_NAME + ":replyFinally";

  public IhsEVFEventDisplayActionReply(IhsEventViewerFrame handlingFrame)
  {
    super(handlingFrame);

    if (IhsRAS.traceOn(16, 16))
      IhsRAS.methodEntryExit(RASconstructor);
  }

  /**
   * The cast assumes the frame passed to the constructor was the IhsEventViewerFrame given there.
   */
  private final IhsEventViewerFrame getEVF()
  {
    return (IhsEventViewerFrame)getFrame();
  }

  public final void handleException(IhsAAction theAction, Exception e)
  {
    onEventThread(() -> exceptionOnEventThread(e));
  }

  public final void handleReply(IhsAAction theAction, IhsActionResponse mhjReplyObject)
  {
    onEventThread(() -> replyOnEventThread(mhjReplyObject));
  }

  /**
   * Runs the list work on the event dispatch thread and waits for it. The frame's list methods
   * hold the frame's monitor and then need the AWT tree lock, while the event thread, with the
   * tree lock held, takes the frame's monitor when the frame gains focus: from any other thread
   * the two could wait on each other for ever.
   */
  private static void onEventThread(Runnable work)
  {
    if (EventQueue.isDispatchThread())
    {
      work.run();
      return;
    }
    try
    {
      EventQueue.invokeAndWait(work);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
    catch (InvocationTargetException e)
    {
      // handed on as the work threw it, as when it ran on the caller's thread
      if (e.getCause() instanceof RuntimeException)
        throw (RuntimeException) e.getCause();
      throw (Error) e.getCause();
    }
  }

  private void exceptionOnEventThread(Exception e)
  {
    boolean isTraced = IhsRAS.traceOn(16, 4);
    long ts = 0;
    if (isTraced)
      ts = IhsRAS.methodEntry(RAShandleException);

    // After the error message, a new list is still prepared and applied through replyFinally().
    // This unprotects the frame and completes the refresh even on failure.
    IhsMessageBox.exOkMessage(getEVF(), e, RAShandleException, true);

    getEVF().prepareNewList();

    replyFinally();

    if (isTraced)
      IhsRAS.methodExit(RAShandleException, ts);
  }

  private void replyOnEventThread(IhsActionResponse mhjReplyObject)
  {
    boolean isTraced = IhsRAS.traceOn(16, 4);
    long ts = 0;
    if (isTraced)
      ts = IhsRAS.methodEntry(RAShandleReply, IhsRAS.toString(mhjReplyObject));

    // Extract the event from the response object
    IhsEventDisplayActionData theData =
      (IhsEventDisplayActionData)mhjReplyObject.getJavaAppInitialData();
    // The new list must be prepared before any entries are appended; replyFinally() applies it.
    getEVF().prepareNewList();

    // Add events for each resource to event viewer
    Vector infoList = theData.getResInfoList();
    Enumeration eachTecEventInfo = infoList.elements();
    // The loop stops as soon as the client is down, and remaining resources are skipped.
    while (eachTecEventInfo.hasMoreElements() && getEVF().isClientUp())
    {
      // Every element of the list must be an IhsResInfo, or the cast throws.
      IhsBaseInfo nextTecEventInfo = (IhsResInfo)eachTecEventInfo.nextElement();
      IhsTECEventBlob eventBlob = 
        (IhsTECEventBlob)nextTecEventInfo.getObject("tecEvents");
      String resourceName = 
        nextTecEventInfo.getString("name");
      // An identity match with DEFAULT_OBJECT means no blob was stored under "tecEvents". The
      // resource still gets an entry, carrying an IhsServerEx with code 8.
      if ( eventBlob == IhsBaseInfo.DEFAULT_OBJECT)
      {
        // No events for this resource: pass an error blob on instead
        eventBlob = new IhsTECEventBlob();
          eventBlob.setException( new IhsServerEx(
              8, "No events returned from the server\n\nResource: " + nextTecEventInfo.getString("name") + "\n\nKey: " + "tecEvents", RAShandleReply) );
      }
          
      getEVF().appendNewList(eventBlob, resourceName);
    }

    replyFinally();

    if (isTraced)
      IhsRAS.methodExit(RAShandleReply, ts, IhsRAS.toString(infoList));
  }

  private final void replyFinally()
  {
    long ts = 0;
    if (IhsRAS.traceOn(16, 4))
      ts = IhsRAS.methodEntry(RASreplyFinally);

    // If the client is down, the list is not applied, refresh completion is not reported and the
    // frame is not unprotected.
    if (getEVF().isClientUp())
    {
      getEVF().applyNewList();

      // Checked again after applyNewList(), so completion is not reported if the client went down
      // in the meantime.
      if ( getEVF().isClientUp() ) 
        getEVF().getRefreshManager().refreshHasCompleted();
        
      // Runs whenever the first check passed, even if the second one failed.
      getEVF().unprotect();
    }

    if (IhsRAS.traceOn(16, 4))
      IhsRAS.methodEntryExit(RASreplyFinally);
  }

} // IhsEVFEventDisplayActionReply
