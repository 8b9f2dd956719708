package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.util.IhsJAAR_AReply;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;

/**
 * This class is used to handle the replies from a flag action request
 * by showing a message for exceptions or non-zero reason codes.
 */
public class IhsFlagMenuActionReply extends IhsJAAR_AReply
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  //******************************************************************************************
  // RAS strings
  //******************************************************************************************
  private static final String CLASS_NAME             = "IhsFlagMenuActionReply";
  private static final String RAShandleReply        = CLASS_NAME + ":" + "handleReply";
  private static final String RAShandleException    = CLASS_NAME + ":" + "handleException";

  /**
   * The frame given here becomes the owner of every message box this reply shows.
   */
  public IhsFlagMenuActionReply(Frame frame)
  {
    super(frame);
  }

  // ---------------------------------------------------------------
  // Bring up a frame to respond to user actions
  // ---------------------------------------------------------------
  private Frame bringFrameToFront()
  {  
     // The frame is raised before any message box so the box's owner is visible and in front
     // rather than hidden behind other windows.
     Frame f = getFrame();
     f.setVisible(true);
     f.toFront();
     f.requestFocus();

     return f;
  }


  // ---------------------------------------------------------------
  // Handle exceptions thrown during the action's execute phase
  // ---------------------------------------------------------------
  public final void handleException(IhsAAction sourceAction, Exception e)
  {
    boolean doTrace = IhsRAS.traceOn(512, 2);
    long traceStartTime = doTrace ? IhsRAS.methodEntry(RAShandleException, toString(),
                                        IhsRAS.toString(sourceAction), IhsRAS.toString(e) )
                                  : 0;

    // A null exception shows nothing; the method then only closes its trace.
    if (e != null)
    {
        IhsMessageBox.exOkMessage(bringFrameToFront(), e,
                                  RAShandleException, false);
    }

    if (doTrace)
    {
      // no reply message
      IhsRAS.methodExit(RAShandleException, traceStartTime);
    }
  }

  // ---------------------------------------------------------------
  // Display the operation's return code if not zero (0)
  // ---------------------------------------------------------------
  public final void handleReply(IhsAAction sourceAction, IhsActionResponse reply)
  {
    boolean doTrace = IhsRAS.traceOn(512, 2);
    long traceStartTime = doTrace ? IhsRAS.methodEntry(RAShandleReply, toString(),
                                        IhsRAS.toString(sourceAction),
                                        IhsRAS.toString(reply)):0;
    int               retCode;

    // ---------------------------------------------------------------
    // Display application error (from the server) if not zero
    // ---------------------------------------------------------------
    retCode = reply.getReasonCode();
    // Reason code 0 is silent. Any other value is shown to the user in an OK box over the raised
    // frame.
    if (retCode != 0)
    {
       IhsMessageBox.rcOkMessage(bringFrameToFront(), retCode, RAShandleReply, false);
    }

    if (doTrace)
    {
      // no reply message
      IhsRAS.methodExit(RAShandleReply, traceStartTime);
    }
  }


} // end IhsFlagMenuActionReply
