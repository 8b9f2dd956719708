package com.syrerio.ihs.client.tinterface;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * A request type which is sent to the client for immediate response.
 */
public class IhsPresentServerMsgReq
    extends IhsARequest
    implements IhsIPresentServerMsg, JctMsgBoxActionListener
{
   private static final String COPYRIGHT =
   "Licensed Materials-Property Acme Software\n"
   + "5697-GEM\n"
   + "(c)Acme Software 1997,2001\n"
   + "All rights reserved";

   private final static String CLASS_NAME = "IhsPresentServerMsgReq";

   private final static String RASgenerateMessageBoxData =
      CLASS_NAME +":generateMessageBoxData";

   private String helpFileName_ = null;
   private String serverMsg_ = null;
   private int buttonCombo_ = 0;
   /**
    * Defaults to true, unlike the notification, where auto-logging defaults to false.
    */
   private boolean autoLog_ = true;

/**
 * Generate IhsMessageBoxData instance and return it.
 */
    public IhsMessageBoxData generateMessageBoxData()
    {
        IhsMessageBoxData data = new IhsMessageBoxData();
        data.setText(getServerMsg());
        data.setButtons(getButtonCombo());
        data.setHelpHTML(getHelpFileName());
        data.setMethod(RASgenerateMessageBoxData);
        data.setLogError(isAutoLog());
        // Registering this object routes the message box's close and button events back to
        // jctMsgBoxAction, which sends the server its response.
        data.setListener(this);
        data.setWindowCloseNeeded(true);
        return( data );
    }

/**
 * Get the button combination to be presented to the user.
 */
   public int getButtonCombo()
   {
      return( buttonCombo_ );
   }

/**
 * Return the name of the HTML help file.
 */
    public String getHelpFileName()
    {
        return( helpFileName_ );
    }

/**
 * Get the full text of the message which is to be presented to
 * the client user.
 */
   public String getServerMsg()
   {
      return( serverMsg_ );
   }

/**
 * This method returns true if the exception indicate that
 * message should be kept on a log.
 */
    public boolean isAutoLog()
    {
        return( autoLog_ );
    }

/**
 * This method is called by the MsgBox component upon event.
 * Subtype 2 is a window close, subtype 1 a button click.
 */
   public void jctMsgBoxAction(JctMsgBoxActionEvent event)
   {
      // A window close counts as a cancel and sends -1.
      if (event.getSubType() == 2)
      {
         requestCanceled();
      }

      else if (event.getSubType() == 1)
      {

         // For subtype 1 the topic is taken to be the clicked IhsJButton. Its label is mapped back
         // to a button ID.
         int buttonId =
         IhsMessageBox.getButtonIDFromLabel(
    ((IhsJButton)event.getTopic()).getText());

         // -2 is not sent back as a response
         if (buttonId != -2)
         {
            takeClientResponse(buttonId);
         }
      }
   }

/**
 * Passes the request to the topology requester, or cancels it if
 * there is none.
 */
   public void processRequest( IhsPartnerProxy partner )
   {
      final IhsITopoRequester topoRequester =
         IhsTopologyInterface.getTopologyInterface().getTopoRequester();

      if ( topoRequester != null )
      {
         topoRequester.presentServerMsg( this );
      }
      else
      {
         // With no requester to show the message, cancel at once so the server still gets a
         // response (-1).
         requestCanceled();
      }
      return;
   }

/**
 *  Deserialize this data structure.
 *
 * @return none.
 * @exception IOException when stream read fail occurs.
 */
   public void readObject(IhsObjInputStream iis)
      throws IhsCouldNotDeserializeEx,IOException
   {
      boolean traceOn = true;
      traceOn = IhsRAS.traceOn(128, 2);
      long seqNo = (traceOn) ?
         IhsRAS.methodEntry(CLASS_NAME + ":readObject",toString()) : 0;
      // Superclass data first, then help file, message, button combination (int) and auto-log. The
      // order must match writeObject. An empty help file or message reads as "", which the
      // message box data needs.
      super.readObject(iis);
        helpFileName_ = iis.readEmptyString();
        serverMsg_ = iis.readEmptyString();
        buttonCombo_ = iis.readInt();
        autoLog_ = iis.readBoolean();
      if(traceOn)
         IhsRAS.methodExit(CLASS_NAME + ":readObject", seqNo, toString());
      return;
   }

/**
 * Sends a canceled response (-1) to the server.
 */
   public void requestCanceled()
   {
      // -1 marks a cancel, whether from a window close or from having no requester.
      sendResponse( new IhsPresentServerMsgResp( -1 ) );
   }

/**
 * Sends the response to the server partner proxy.
 */
   private void sendResponse( IhsPresentServerMsgResp resp )
   {
      // This runs before the send, so it also holds when sending fails.
      enableLocalProcessing( false );

      try
      {
         IhsTopologyInterface.getTopologyInterface().getPartnerProxy().sendResponse( resp, this );
      }
      catch ( IhsErrorSendingToPartnerEx e )
      {
         // A failed send is only printed. There is no retry, so the server receives no response
         // for this request.
         System.out.println( "Couldn't send to partner. " + e.toString() );
      }
   }

/**
 * Sets the server message request values.
 */
   public void setServerMsgReq( String helpFile,
                                String errorMsg,
                                int buttonCombo,
                                boolean autoLog )
   {
      helpFileName_ = helpFile;
      serverMsg_    = errorMsg;
      buttonCombo_  = buttonCombo;
      autoLog_      = autoLog;
      return;
   }

/**
 * Sends the client user's response back to the server.
 */
   public void takeClientResponse( int response )
   {
      sendResponse(  new IhsPresentServerMsgResp( response ) );
   }

   public String toString()
   {
      return (new StringBuffer("IhsPresentServerMsgReq: ").
             append("HTML Help File Name = ").
             append(helpFileName_).append("Server Message text = ").
             append(serverMsg_).append("Button combination = ").
             append(buttonCombo_).append("Auto Logging = ").
             append(autoLog_).toString());
   }

/**
 * Serialize this data structure.
 *
 * @return none.
 * @exception IhsCouldNotSerializeEx when stream write fail occurs.
 * @exception IOException when stream write fail occurs.
 */
   public void writeObject(IhsObjOutputStream oos)
      throws IhsCouldNotSerializeEx,IOException
   {
      boolean traceOn = true;
      traceOn = IhsRAS.traceOn(128, 2);
      long seqNo = (traceOn) ?
         IhsRAS.methodEntry(CLASS_NAME + ":writeObject") : 0;
      // This order mirrors readObject; change both together.
      super.writeObject( oos );
        oos.writeString(helpFileName_);
        oos.writeString(serverMsg_);
        oos.writeInt(buttonCombo_);
        oos.writeBoolean(autoLog_);
      if(traceOn)
         IhsRAS.methodExit(CLASS_NAME + ":writeObject", seqNo);
      return;
   }
}
