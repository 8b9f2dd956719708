package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsJAAR_AReply;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Receives the outcome of the list-suspended-resources action for one frame, along with the action
 * type given at construction. handleReply records the reason code and hands the response's initial
 * data to replyFinally, which schedules the frame update on the AWT event thread. handleException
 * instead brings the frame forward and passes it the result of an exception message box, together
 * with the same action type.
 */
public class IhsListSuspendedResourceActionReply extends IhsJAAR_AReply
{
  private final static String CLASS_NAME = "IhsListSuspendedResourceActionReply";
  private final static String RASconstructor =
    CLASS_NAME + ":IhsListSuspendedResourceActionReply";
  private final static String RAShandleReply =
    CLASS_NAME + ":handleReply";
  private final static String RAShandleException =
    CLASS_NAME + ":handleException";
  private final static String RASreplyFinally =
    CLASS_NAME + ":replyFinally";

  /**
   * Set once by the constructor and forwarded unchanged to the frame on both the reply path and
   * the exception path.
   */
  private int actionType_ = 0;
  private int reasonCode_ = 0;

  public IhsListSuspendedResourceActionReply(IhsListSuspendedResourceFrame frame, int actionType)
  {
    super(frame);

    actionType_ = actionType;

    if (IhsRAS.traceOn(1, 16))
      IhsRAS.methodEntryExit(RASconstructor, IhsRAS.toString(actionType));
  }

  public final void handleException(
    IhsAAction action,
    java.lang.Exception ex)
  {
    boolean traceFunction = IhsRAS.traceOn(1, 1024);
    long entry = 0;

    if (traceFunction)
    {
      entry = IhsRAS.methodEntry(RAShandleException,IhsRAS.toString(action), IhsRAS.toString(ex));
    }

    // A null exception leaves the frame untouched; only the trace entry and exit run.
    if (ex != null)
    {
      // The frame is shown, raised and focused before exOkMessage is called, so that call receives
      // a frame already on screen.
      IhsListSuspendedResourceFrame frame = (IhsListSuspendedResourceFrame) getFrame();
      frame.setVisible(true);
      frame.toFront();
      frame.requestFocus();
      frame.exceptionReceived(
        IhsMessageBox.exOkMessage(frame, ex, RAShandleException, true),
        actionType_);
    }

    if (traceFunction)
    {
      IhsRAS.methodExit(RAShandleException,entry);
    }
  }

  public final void handleReply(IhsAAction action, IhsActionResponse resp)
  {
    boolean traceFunction = IhsRAS.traceOn(1, 1024);
    long entry = 0;

    if (traceFunction)
    {
      entry = IhsRAS.methodEntry(RAShandleReply, IhsRAS.toString(action), IhsRAS.toString(resp));
    }

    // define reasonCode obtained from IhsActionResponse object
    reasonCode_ = resp.getReasonCode();

    // finally simply apply outstanding data to frame
    replyFinally(resp.getJavaAppInitialData(), reasonCode_);

    if (traceFunction)
    {
      IhsRAS.methodExit(RAShandleReply, entry);
    }
  }

  private final void replyFinally(
    IhsAJavaApplInitialData javaAppInitialData,
    int reasonCode)
  {
    boolean traceFunction = IhsRAS.traceOn(1, 4);
    long entry = 0;

    if (traceFunction)
    {
      entry = IhsRAS.methodEntry(RASreplyFinally, IhsRAS.toString(javaAppInitialData), IhsRAS.toString(reasonCode));
    }

    // The constructor accepts only an IhsListSuspendedResourceFrame, which is the type this cast
    // expects back. The data is applied on the event thread: the grid filled from this thread
    // races its own painting and shows none or only some of its rows.
    IhsListSuspendedResourceFrame frame = (IhsListSuspendedResourceFrame) getFrame();
    // invokeLater returns at once, so the trace exit below is written before the frame has applied
    // the data. The lambda captures this call's data and reason code.
    java.awt.EventQueue.invokeLater(() -> frame.applySuspendedResourceData(javaAppInitialData, actionType_, reasonCode));

    if (traceFunction)
    {
      IhsRAS.methodExit(RASreplyFinally, entry);
    }
  }

}
