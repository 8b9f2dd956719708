package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.util.IhsJavaNet;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/** This is the common message class from which all request and responses extend.
 *
 */
public abstract class IhsAMessage implements IhsISerializable
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   /*--- Message type definitions ---*/
   public final static int MESSAGE_TYPE_INITIAL    = 0;
   /**
    * These values travel on the wire as an int, so renumbering them breaks any partner still using
    * the old numbers.
    */
   public final static int MESSAGE_TYPE_REQUEST    = 1;
   public final static int MESSAGE_TYPE_RESPONSE   = 2;
   public final static int MESSAGE_TYPE_NOTIF      = 3;
   private String sourceHostName_                  = null;
   // the connection a received request came in on (this side only, not sent)
   private IhsPartnerComm sourceComm_              = null;
   private String targetHostName_                  = null;
   private int    messageType_                     = MESSAGE_TYPE_INITIAL;

   /*--- client ID to uniquely identify any given client from other clients among all the servers ---*/
   private static int clientId_                    = 0;

   /*---------------*/
   /*--- Methods ---*/
   /*---------------*/


  /** Constructor creates the source host from the local host.  The target host
   *  must be set by the caller.  The message type is passed in by the deriving class. 
   *
   *@param  messageType  One of our defined message types listed above.
   *@see #setTargetHostName
   */
  public IhsAMessage(int messageType)
  {
     // This is a placeholder only. It is overwritten below by whatever the local host lookup
     // returns.
     sourceHostName_ = "localhost";
     messageType_ = messageType;

     /*----------------------------------------------------*/
     /*--- get the host name and use it as a source name---*/
     /*----------------------------------------------------*/
     String hostname = IhsJavaNet.getLocalHost();
     sourceHostName_ = hostname;
     // The target starts as an empty string rather than null. Callers set the real target through
     // setTargetHostName.
     targetHostName_ = new String();
  }

  /** Get the class id.
   *
   */
  public short getClassId()
  {
    // Messages without an id of their own (responses, notifications) travel by class name; the
    // GCS header carries 0xffff for them.
    return (short) 0xffff;
  }


  /** Get the client id.
   *
   */
  public static final int getClientId()
  {
    // The id is static, so one client id is shared by every message in this JVM. writeObject
    // stamps it on each outgoing message.
    return clientId_;
  }


  /** Get the message type.
   *
   */
  public int getMessageType()
  {
    return messageType_;
  }


  /** Get the source host name.
   *
   */
  public IhsPartnerComm getSourceComm()
  {
    return sourceComm_;
  }

  public void setSourceComm(IhsPartnerComm comm)
  {
    sourceComm_ = comm;
  }

  public String getSourceHostName()
  {
    return sourceHostName_;
  }


  /** Get the target host name.
   *
   */
  public String getTargetHostName()
  {
    return targetHostName_;
  }


  /** Read the message from the input stream.
   *
   */
  public void readObject(IhsObjInputStream iOS) throws
     IhsCouldNotDeserializeEx, IOException
  {
     // Fields are read in the order writeObject writes them: source host, target host, message
     // type, client id. The client id is read and dropped, so a partner's id never replaces the
     // static id on this side.
     final String CLASSNAME = "IhsAMessage";

     /*-----------------*/
     /*--- Init RAS. ---*/
     /*-----------------*/
     boolean ras_trace_on       = IhsRAS.traceOn(32, 2);
     // The handle stays 0 when tracing is off. methodExit is called only under the same flag.
     long    ras_perf_handle    = 0;
     if (ras_trace_on)
     {
        String method_name = CLASSNAME + ":readObject";
        ras_perf_handle    = IhsRAS.methodEntry(method_name);
     }

     /*---------------------------*/
     /*--- read source hostname---*/
     /*---------------------------*/
     sourceHostName_ = iOS.readString();

     /*---------------------------*/
     /*--- read target hostname---*/
     /*---------------------------*/
     targetHostName_ = iOS.readString();

     /*-----------------------------*/
     /*--- read message subclass ---*/
     /*-----------------------------*/
     messageType_ = iOS.readInt();

     // remove clientId in the stream
     iOS.readInt();

     /*----------------*/
     /*--- End RAS. ---*/
     /*----------------*/
     if ( ras_trace_on )
     {
        String method_name = CLASSNAME + ":readObject";
        IhsRAS.methodExit(method_name, ras_perf_handle);
     }

     return;
  }

  /** Set the client id.
   *
   *@param  newClientId  The client id
   */
  public static final void setClientId(int newClientId)
  {
    // Changing the id affects every message written from now on, not just this one.
    clientId_ = newClientId;
  }


  /** Set the source host name.
   *
   *@param  hostname  The name of the source host
   */
  public void setSourceHostName(String hostname)
  {
    sourceHostName_ = hostname;
  }


  /** Set the target host name.
   *
   *@param  hostname  The name of the target host
   */
  public void setTargetHostName(String hostname)
  {
    targetHostName_ = hostname;
  }


  /** Creates a string to display the data in this object.
   *
   */
  public String toString()
  {
     // Subclasses override this method to describe their own data.
     return "Message description not set.";
  }


  /** Write all the data to the stream.
   *
   *@param  iOS                         the stream.
   *@exception  IhsCouldNotSerializeEx  If there is a problem writing the data
   */
  public void writeObject(IhsObjOutputStream iOS) throws
     IhsCouldNotSerializeEx, IOException
  {
     // The write order must match readObject exactly. Any field added here must be read back at
     // the same position.
     final String CLASSNAME = "IhsAMessage";

     /*-----------------*/
     /*--- Init RAS. ---*/
     /*-----------------*/
     boolean ras_trace_on       = IhsRAS.traceOn(32, 2);
     long    ras_perf_handle    = 0;
     if (ras_trace_on)
     {
        String method_name = CLASSNAME + ":writeObject";
        ras_perf_handle    = IhsRAS.methodEntry(method_name);
     }

     /*---------------------------*/
     /*--- write source hostname---*/
     /*---------------------------*/
     iOS.writeString(sourceHostName_);

     /*---------------------------*/
     /*--- write target hostname---*/
     /*---------------------------*/
     iOS.writeString(targetHostName_);

     /*-----------------------------*/
     /*--- write message subclass ---*/
     /*-----------------------------*/
     iOS.writeInt(messageType_);

     /*--------------------------------*/
     /*--- write clientId to the stream */
     /*--------------------------------*/
     iOS.writeInt(getClientId());

     /*----------------*/
     /*--- End RAS. ---*/
     /*----------------*/
     if ( ras_trace_on )
     {
        String method_name = CLASSNAME + ":writeObject";
        IhsRAS.methodExit(method_name, ras_perf_handle);
     }

     return;
  }
}
