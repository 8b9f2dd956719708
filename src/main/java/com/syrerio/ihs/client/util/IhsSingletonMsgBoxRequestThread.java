/*
 * Handles queued requests of type SHOW_MSGBOX by showing a shared message box. executeRequest
 * takes the box and its new data from the request's two parameter objects. It then starts a
 * separate thread, which waits on the box's visible lock while the box is still visible. That
 * thread then copies in the text, log-error flag and a fresh timestamp, centers the box and shows
 * it. Other request types are only traced. start marks this thread as a daemon unless it or its
 * thread group already is one.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.view.IhsARequestThread;
import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Date;

public class IhsSingletonMsgBoxRequestThread extends IhsARequestThread
{
   //************************************************************************
   // Constants
   //************************************************************************

   // Request types
   public final static int SHOW_MSGBOX = 0;

   // Class name
   private final static String CLASS_NAME = "IhsSingletonMsgBoxRequestThread";

   // Constants for RAS
   private final static String RASconstructor1  = CLASS_NAME + ":" +
                                                 "IhsSingletonMsgBoxRequestThread" +
                                                 "()";
   private final static String RASconstructor2  = CLASS_NAME + ":" +
                                                 "IhsSingletonMsgBoxRequestThread" +
                                                 "(threadManager)";
   private final static String RASexecuteRequest   = CLASS_NAME + ":" +
                                                 "executeRequest" +
                                                 "(request)";
   
   // Default constructor
   public IhsSingletonMsgBoxRequestThread()
   {
      super();

      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1);
      }
   }

   // Constructor
   public IhsSingletonMsgBoxRequestThread(IhsIRequestThreadManager threadManager)
   {
      super(threadManager);
      
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(threadManager));
      }
   }

   public void executeRequest(IhsAsynchReq request)
   {
      if (request.getRequestType() == SHOW_MSGBOX)
      {
         // The request must carry the message box as parameter object 1 and its data as parameter
         // object 2, or these casts throw ClassCastException.
         final IhsSingletonBaseMessageBoxWithHelp msgBox =
                   (IhsSingletonBaseMessageBoxWithHelp) request.getMethodParmObj1();
         final IhsMessageBoxData mbData =
                   (IhsMessageBoxData) request.getMethodParmObj2();

         // The waiting is done on a new thread so this request thread is not blocked while an
         // earlier message stays on screen.
         new Thread(
            new Runnable()
            {
               public void run()
               {
                  // Holding this monitor is required for the wait call below; wait releases it
                  // until another thread calls notify on the same lock.
                  synchronized (msgBox.getVisibleLock())
                  {
                     boolean shown = false;

                     // Repeats the whole sequence when any step throws, because the catch swallows
                     // every Exception; shown is set just before setVisible, so a failure in
                     // setVisible does not cause a repeat.
                     while (!shown)
                     {
                        try
                        {
                           // A single wait with no recheck afterwards: once woken, the box is
                           // refilled and shown.
                           if (msgBox.isVisible())
                           {
                              msgBox.getVisibleLock().wait();
                           }

                           msgBox.setText(mbData.getText());
                           // Copies the flag into the box's own data object instead of replacing
                           // that object with mbData.
                           msgBox.getMBData().setLogError(mbData.getLogError());
                           msgBox.setTimeStamp(new Date());
                           msgBox.center();
                           shown = true;
                           msgBox.setVisible(true);
                        }
                        catch (Exception e)
                        {
                        }
                     }
                  }
               }
            }
         ).start();
      }

      // This trace runs once the display thread is started, not after the box is shown.
      if (IhsRAS.traceOn(256, 2))
      {
         IhsRAS.methodEntryExit(RASexecuteRequest, IhsRAS.toString(request));
      }
   }

   public synchronized void start()
   {
      // Makes this a daemon thread unless the thread or its
      // thread group is already a daemon.
      if (! this.isDaemon() && ! this.getThreadGroup().isDaemon())
      {
         this.setDaemon(true);
      }

      super.start();
   }

   /**
    * Wraps the superclass text, giving IhsSingletonMsgBoxRequestThread[super=...].
    */
   public String toString()
   {
      StringBuffer s = new StringBuffer(400);

      s.append(CLASS_NAME).
         append("[super=").
         append(super.toString()).
         append("]");

      return s.toString();
   }
}
