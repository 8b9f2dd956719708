package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/** This represents the data transfered between the client and server for a
 * notification message.  Notification messages don't have correlators since no
 * response is expected by the sender.
 */
public abstract class IhsANotification extends IhsAMessage
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   /**
    * Defaults to true, so a notif is handled on both sides unless a subclass turns local handling
    * off.
    */
   private boolean  processLocal_        = true;
   private int      reasonCode_          = 0;
   /**
    * Stays null unless setException or readObject supplies an exception.
    */
   private IhsASerializableException except_ = null;

   /** Create the notification message.  Set message type to indicate it is a
    *  notification.
    */
   public IhsANotification()
   {
      // Notifications carry no correlator because the sender expects no response.
      super(MESSAGE_TYPE_NOTIF);
   }


   /** Set local processing.  Must override method if needed.
    *
    *@param  localProcessing  True only if this notif needs to processed on this side too.  
    *                         False only if this request should only be processed on other side.
    *                         Default should be true so no notifs are lost.
    */
   public void enableLocalProcessing(boolean localProcessing)
    {
       processLocal_ = localProcessing;
    }


   /** If an exception is set, generate it.
    *
    *@exception  IhsASerializableException  The exception specific to said class.
    */
   public void generateException() throws IhsASerializableException
    {
       // The cast holds because except_ is only ever assigned an IhsASerializableException, unless
       // a subclass overrides getException.
       IhsASerializableException except = (IhsASerializableException)getException();
       if (except != null)
          throw except;
    }


   /** Get the exception if set.
    *
    *@return    The exception value
    */
   public IhsAException getException()
    {
       return except_;
    }


   /*--------------------*/
   /*--- Access Fields---*/
   /*--------------------*/
   public final int getReasonCode()
   {
      return reasonCode_;
    }


  /** True if this notif will be processed on both sides, false if only on other side.
   * Will default to true if not set in the constructor of derived classese.
   * See enableLocalProcessing for more info.
   *
   *@see #enableLocalProcessing
   *@return    The localProcessed value
   */
  public boolean handleLocally()
  {
    return processLocal_;
  }


   /** Process the notif.  The derived classes will do this.
    */
   public abstract void processNotif();


   /** Read all the data from the stream.
    *
    *@param  iOS                               the stream.
    *@exception  IhsCouldNotDeserializeEx  If there is a problem reading the data
    */
   public void readObject(IhsObjInputStream iOS) throws
      IhsCouldNotDeserializeEx, IOException
   {
      // Stream layout is the IhsAMessage fields, then the reason code, then the exception object.
      // writeObject must keep the same order.
      final String CLASSNAME = "IhsANotification";

      /*-----------------*/
      /*--- Init RAS. ---*/
      /*-----------------*/
      boolean ras_trace_on       = IhsRAS.traceOn(32, 2);
      long    ras_perf_handle    = 0;
      if (ras_trace_on)
      {
         String method_name = CLASSNAME + ":readObject";
         ras_perf_handle    = IhsRAS.methodEntry(method_name);
      }

      /*-------------------------------*/
      /*--- Read the parent's data. ---*/
      /*-------------------------------*/
      super.readObject(iOS);

      /*-----------------------------------*/
      /*--- Read the notification data. ---*/
      /*-----------------------------------*/
      reasonCode_ = iOS.readInt();
      // A ClassCastException is raised here if the stream holds an object of another type at this
      // position.
      except_ = (IhsASerializableException)iOS.readAnObject();

      /*---------------*/
      /*--- End RAS ---*/
      /*---------------*/
      if (ras_trace_on)
      {
         String method_name = CLASSNAME + ":readObject";
         IhsRAS.methodExit(method_name, ras_perf_handle);
      }

      return;
   }


   /** Set an exception.
    *
    *@param  e  The exception
    */
   public void setException(IhsASerializableException e)
    {
       except_ = e;
    }


   /**
    * The method is final, so subclasses cannot change how the reason code is stored.
    */
   public final void setReasonCode(int reasonCode)
   {
      reasonCode_ = reasonCode;
    }


   /** Write all the data to the stream.
    *
    *@param  iOS                               The stream.
    *@exception  IhsCouldNotSerializeEx    If there is a problem writing the data
    */
   public void writeObject(IhsObjOutputStream iOS) throws
      IhsCouldNotSerializeEx, IOException
   {
      // This must mirror readObject: parent data first, then the reason code, then the exception.
      final String CLASSNAME = "IhsANotification";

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

      /*-------------------------------*/
      /*--- Write the parent's data. ---*/
      /*-------------------------------*/
      super.writeObject(iOS);

      /*------------------------------------*/
      /*--- Write the notification data. ---*/
      /*------------------------------------*/
      iOS.writeInt(reasonCode_);
      iOS.writeAnObject(except_);

      /*----------------*/
      /*--- End RAS. ---*/
      /*----------------*/
      if (ras_trace_on)
      {
         String method_name = CLASSNAME + ":writeObject";
         IhsRAS.methodExit(method_name, ras_perf_handle);
      }

      return;
   }
}
