package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * A notification object which presents a message to the client user.
 */
public class IhsPresentServerMsgNotif
    extends IhsANotification
    implements IhsIPresentServerMsg
{
   private static final String COPYRIGHT =
   "Licensed Materials-Property Acme Software\n"
   + "5697-GEM\n"
   + "(c)Acme Software 1997,2001\n"
   + "All rights reserved";

    private final static String CLASS_NAME = "IhsPresentServerMsgNotif";

    private final static String RASgmd = CLASS_NAME +
        ":generateMessageBoxData";
    private final static String RASwo = CLASS_NAME +
        ":writeObject";
    private final static String RASro = CLASS_NAME +
        ":readObject";

   private String helpFileName_ = null;
   private String serverMsg_ = null;
   private boolean autoLog_ = false;
   /**
    * Starts as true. readObject, setServerMsgExc and setServerMsgNotif each set it explicitly.
    */
   private boolean isItException_ = true;

/**
 * Generate IhsMessageBoxData instance and return it.
 */
    public final IhsMessageBoxData generateMessageBoxData()
    {
      boolean traceOn = true;
      traceOn = IhsRAS.traceOn(128, 2);
     // The box data is created before the entry trace so its initial state can be traced.
     IhsMessageBoxData data = new IhsMessageBoxData();
     long seqno = (traceOn) ?
        IhsRAS.methodEntry(RASgmd, toString(), data.toString()) : 0;
        data.setText(getServerMsg());
        data.setHelpHTML(getHelpFileName());
        data.setMethod(RASgmd);
        // Non-modal, since a notification sends no response back to the server.
        data.setModal(false);
        data.setLogError(isAutoLog());
      if (traceOn)
      {
         IhsRAS.methodExit(RASgmd,seqno,data.toString());
      }
        return( data );
    }

/**
 * Return the name of the HTML help file.
 */
    public final String getHelpFileName()
    {
        return( helpFileName_ );
    }

/**
 * Get the full text of the message which is to be presented to
 * the client user.
 */
   public final String getServerMsg()
   {
      return( serverMsg_ );
   }

/**
 * This method returns true if the exception indicate that
 * message should be kept on a log.
 */
    public final boolean isAutoLog()
    {
        return( autoLog_ );
    }

/**
 * Returns true if the server sent an exception.
 */
   public final boolean isException()
   {
      return( isItException_ );
   }

/**
 * Returns true if the server sent a notification.
 */
   public final boolean isNotification()
   {
      return( !isItException_ );
   }

/**
 * Shows the exception, or passes the notification to the topology requester.
 */
   public final void processNotif()
   {

      // An exception is shown directly. A plain message goes to the topology requester and is
      // dropped if there is none.
      if ( isItException_ )
      {
          IhsMessageBox.exOkMessage( getException(), CLASS_NAME, autoLog_ );

      }
      else
      {
    	  final IhsITopoRequester topoRequester =
            IhsTopologyInterface.getTopologyInterface().getTopoRequester();

          if ( topoRequester != null )
          {
              topoRequester.presentServerMsg( this );
          }
      }
      return;
   }

/**
 * Read notification from the server.
 */
    public final void readObject( IhsObjInputStream inputStream )
       throws IhsCouldNotDeserializeEx, IOException
    {
       boolean traceOn = true;
       traceOn = IhsRAS.traceOn( 128, 2 );
       long seqNo  = (traceOn) ?
          IhsRAS.methodEntry( RASro, toString() ) : 0;

        super.readObject( inputStream );

        // The flag comes from whether the superclass read an exception. The three message fields
        // are present in the stream only when there is none.
        if ( super.getException() == null )
        {
            isItException_ = false;

            // Read in the order writeObject writes them: help file, message, auto-log.
            helpFileName_ = inputStream.readEmptyString();
            serverMsg_    = inputStream.readEmptyString();
            autoLog_     = inputStream.readBoolean();
        }
        else
        {
            // In the exception case the help file, message and auto-log keep their earlier values.
            isItException_ = true;
        }
        if (traceOn)
        {
           IhsRAS.methodExit(RASro, seqNo,toString());
        }
    }

/**
 * Does nothing for a notification.
 */
   public void requestCanceled()
   {
      return;
   }

/**
 * Sets whether the server sent an exception.
 */
   private final void setIsException( boolean isException )
   {
      isItException_ = isException;
   }

/**
 * Sets the server message notification values for the EXCEPTION case.
 */
   public final void setServerMsgExc( IhsServerEx se )
   {
      setException( se );
      // setException stores the exception on the superclass. The flag makes writeObject leave out
      // the message fields.
      setIsException( true );
   }

/**
 * Sets the server message notification values for the NOTIFICATION case.
 */
   public final void setServerMsgNotif( String helpFile,
                                        String errorMsg,
                                        boolean autoLog )
   {
      helpFileName_ = helpFile;
      serverMsg_    = errorMsg;
       autoLog_     = autoLog;
      // With the flag cleared, writeObject emits help file, message and auto-log after the
      // superclass data.
      setIsException( false );
      return;
   }

/**
 * Does nothing; a notification sends no response back to the server.
 */
   public void takeClientResponse( int response )
   {
      return;
   }

   public final String toString()
   {
      StringBuffer result = new StringBuffer(400);
      result.append(CLASS_NAME)
          .append("[msg='").append(IhsRAS.toString(getServerMsg()))
          .append("'\nlog?=").append(isAutoLog())
          .append(" exc?=").append(isException())
          .append(" help='").append(IhsRAS.toString(getHelpFileName()))
          .append("']");

      return( result.toString() );
   }

/**
 * Write notification to the server.
 */
    public final void writeObject( IhsObjOutputStream outputStream )
        throws IhsCouldNotSerializeEx, IOException
    {
       boolean traceOn = true;
       traceOn = IhsRAS.traceOn( 128, 2 );
       long seqNo  = (traceOn) ?
          IhsRAS.methodEntry( RASwo, toString() ) : 0;
        super.writeObject( outputStream );

            // The reader decides whether these fields follow by checking for a superclass
            // exception, not this flag. The two must agree, or the reader falls out of step.
            if ( !isItException_ )
            {
                outputStream.writeString( helpFileName_ );
                outputStream.writeString( serverMsg_ );
                outputStream.writeBoolean( autoLog_ );
            }
        if (traceOn)
        {
           IhsRAS.methodExit(RASwo, seqNo);
        }

    }
}
