/*
 * Builds view frames on a request thread: createViewFrame packs the client, navigation tree,
 * existing view frame and view into a CREATEVIEWFRAME IhsAsynchReq and passes it to addRequest.
 * executeRequest later constructs the IhsViewFrame from those four parameters and hands it, with
 * the caller's parameter object, to the requester's viewFrameCompleted.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.view.IhsRequestThread;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsRTViewframe extends IhsRequestThread
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n"
          + "(c)Example Vendor 1997,2001\n" + "All rights reserved";
  private static final String CLASS_NAME = "IhsRTViewframe";
  /**
   * Method names used as keys for the IhsRAS entry and exit traces.
   */
  private static final String RAScreateViewFrame = CLASS_NAME
      + ":createViewFrame";
  private static final String RASexecuteRequest = CLASS_NAME
      + ":executeRequest";

  // /////////////////////////////////////////////////////////////////////////
  // PRIVATE STATIC FINAL
  // /////////////////////////////////////////////////////////////////////////
  private static final int CREATEVIEWFRAME = 1;

  // /////////////////////////////////////////////////////////////////////////
  // PRIVATE
  // /////////////////////////////////////////////////////////////////////////
  // /////////////////////////////////////////////////////////////////////////
  // PRIVATE METHODS
  // /////////////////////////////////////////////////////////////////////////
  // /////////////////////////////////////////////////////////////////////////
  // PROTECTED METHODS
  // /////////////////////////////////////////////////////////////////////////
  // /////////////////////////////////////////////////////////////////////////
  // PUBLIC METHODS
  // /////////////////////////////////////////////////////////////////////////
  public void createViewFrame(IhsClient client, IhsNavigationTree navigation,
      IhsViewFrame viewFrame, IhsView view, IhsIRTViewframeUser user,
      Object obj)
  {
    // Only queues the request; the frame is built later, so callers receive it through
    // viewFrameCompleted rather than a return value.
    boolean traceFlow = IhsRAS.traceOn(2, 2);
    long mtn = (traceFlow) ? IhsRAS.methodEntry(RAScreateViewFrame) : 0;
    // The four objects become method parameters 1 to 4 in this order, matching the casts in
    // executeRequest, so the two sides must change together.
    IhsAsynchReq request = new IhsAsynchReq(CREATEVIEWFRAME, user, obj, client,
        navigation, viewFrame, view);
    addRequest(request);
    if (traceFlow)
    {
      IhsRAS.methodExit(RAScreateViewFrame, mtn, toString());
    }
  }

  public void executeRequest(IhsAsynchReq request)
  {
    boolean traceFlow = IhsRAS.traceOn(2, 1);
    long mtn = (traceFlow) ? IhsRAS.methodEntry(RASexecuteRequest) : 0;
    // Stays null for unrecognized request types, which are ignored, and the exit trace then
    // records null.
    IhsViewFrame viewFrame = null;

    switch (request.getRequestType())
    {
      case CREATEVIEWFRAME:
        // Raise the thread priority while the view frame is built,
        // then restore it
        Thread thread = Thread.currentThread();
        // The previous priority is saved so it can be put back; 8 lies between
        // Thread.NORM_PRIORITY (5) and Thread.MAX_PRIORITY (10).
        int priority = thread.getPriority();
        thread.setPriority(8);

        // Both the construction and the viewFrameCompleted callback run on this request thread at
        // the raised priority.
        viewFrame = new IhsViewFrame((IhsClient) request.getMethodParmObj1(),
            (IhsNavigationTree) request.getMethodParmObj2(), (IhsViewFrame) request.getMethodParmObj3(), (IhsView) request.getMethodParmObj4());

        ((IhsIRTViewframeUser) request.getResponseObj()).viewFrameCompleted(
            viewFrame, request.getParmObj());

        thread.setPriority(priority);

        break;
      default:
        break;
    }
    if (traceFlow)
    {
      IhsRAS.methodExit(RASexecuteRequest, mtn, IhsRAS.toString(viewFrame));
    }
  }
}
