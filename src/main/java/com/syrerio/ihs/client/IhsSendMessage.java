package com.syrerio.ihs.client;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsSendMessageAction;
import com.syrerio.ihs.client.viewframe.IhsBaseFrame;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

/**
 * This is a class that opens the special SendMessage Dialog and handles the
 * button events that occur from that dialog
 */
public class IhsSendMessage extends WindowAdapter
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n"
      + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";

  private static final String CLASS_NAME = "IhsSendMessage";

  private final static String RASIhsSendMessage = CLASS_NAME + ":"
      + "IhsSendMessage";

  private final static String RASclose = CLASS_NAME + ":" + "close";

  private final static String RASwindowClosing = CLASS_NAME + ":"
      + "windowClosing";

  /**
   * only one IhsSendMessage is allowed per session
   */
  private static IhsSendMessage theSendMessage_ = null;
  /**
   * Static, so each getSendMessage call retargets sending to the latest frame, even while an
   * existing dialog is only brought to the front.
   */
  private static IhsBaseFrame ourView_;
  private static Observer signoffObserver_ = null;

  private IhsSendMessageDlg dialogObject_ = null;

  /** default constructor -- maintains a reference to the send message dialog */
  private IhsSendMessage()
  {

    boolean traceFlowing = IhsRAS.traceOn(1, 16);
    long mtn = 0;
    if (traceFlowing)
    {
      mtn = IhsRAS.methodEntry(RASIhsSendMessage);
    }

    // Listeners are registered before setVisible so that the dialog's first events reach this
    // instance.
    dialogObject_ = new IhsSendMessageDlg(this);
    HandleSendMsg sendMsg = new HandleSendMsg();
    dialogObject_.registerAsListener(sendMsg);
    dialogObject_.addWindowListener(this);
    dialogObject_.setVisible(true);
    dialogObject_.postProcess();

    if (traceFlowing)
    {
      IhsRAS.methodExit(RASIhsSendMessage, mtn);
    }
  }

  /**
   * releases the single instance so that a new send message dialog can be
   * opened
   */
  public final void close()
  {
    // Only frees the single-instance slot. actionPerformed disposes the dialog before calling
    // this.
    theSendMessage_ = null;
    boolean traceRAS = IhsRAS.traceOn(1, 1024);
    if (traceRAS == true)
    {
      IhsRAS.methodEntryExit(RASclose);
    }
  }

  /**
   * called from a object to allow this class to be the only one to instantiate
   * a IhsSendMessage this method also maintains the one IhsSendMessage per
   * session
   */
  public final static synchronized IhsSendMessage getSendMessage(
      IhsBaseFrame ourView)
  {
    IhsSendMessage.ourView_ = ourView;
    if (theSendMessage_ == null)
    {
      theSendMessage_ = new IhsSendMessage();
      // Registered at most once until shutdown resets the slot. The next new dialog then registers
      // a fresh observer.
      if (signoffObserver_ == null)
      {
        signoffObserver_ = new Observer()
        {
          public final void update(Observable obj, Object arg)
          {
            if (arg instanceof IhsShutdownUpdate)
            {
              // On shutdown the dialog history is cleared for the next session.
              IhsSendMessageDlg.clearHistory();
              signoffObserver_ = null;
            }
          }
        };
        IhsClient.getEUClient().addObserver(signoffObserver_);
      }
    }
    else
    {
      theSendMessage_.getdialogObject().toFront();
    }
    return theSendMessage_;
  }

  /**
   * returns a reference to the send message dialog
   */
  public final IhsSendMessageDlg getdialogObject()
  {
    return dialogObject_;
  }

  /**
   * Disposes the closing dialog and releases the single instance.
   */
  public final void windowClosing(WindowEvent e)
  {
    ((Window) e.getSource()).dispose();
    // Without this reset, getSendMessage would keep bringing a disposed dialog to the front
    // instead of opening a new one.
    theSendMessage_ = null;

    boolean traceRAS = IhsRAS.traceOn(1, 1024);
    if (traceRAS == true)
    {
      IhsRAS.methodEntryExit(RASwindowClosing, e.toString());
    }
  }

  /**
   * This class handles the processing for the events of the IhsSendMessageDlg
   * object
   */
  class HandleSendMsg implements ActionListener
  {
    /**
     * this method only gets called when there is an action from the
     * IhsSendMessageDlg
     */
    public void actionPerformed(ActionEvent ev)
    {
      String message = dialogObject_.getInput();
      IhsAAction action = new IhsSendMessageAction(message);
      action.enableLocalProcessing(IhsClient.getEUClient().handleLocally());
      try
      {
        // ourView_ is declared IhsBaseFrame, so the second test only rules out null. A null view
        // sends nothing, but the dialog still closes.
        if (ourView_ instanceof IhsViewFrame)
          ((IhsViewFrame) ourView_).getViewArea().getAvailableViewTreeArea()
              .getView().executeAction(action);
        else if (ourView_ instanceof IhsBaseFrame)
        {
          // Always sends through the current view of the first notebook page.
          ourView_.getViewNotebook().getViewPageArea(0).getCurrentView()
              .getController().executeAction(action);
        }
      } catch (Exception e)
      {
        // Failures are printed and the dialog stays open, keeping the message.
        e.printStackTrace(System.err);
        return;
      }
      dialogObject_.dispose();
      close();
    }
  }
}
