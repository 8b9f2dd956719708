/*
 * Handles how an event-status action ends for the event viewer frame. When the reply succeeds, it
 * only releases the frame. When the action fails, it logs the error, shows a message box with the
 * exception text, and then releases the frame. Both paths end in completeAction, so the frame is
 * unprotected however the action finishes.
 */
package com.syrerio.ihs.client.eviewer;

import com.welmeno.jct.JctMsgBox;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.util.IhsJAAR_AReply;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsEVFEventStatusActionReply extends IhsJAAR_AReply
{
   private static final String CLASS_NAME    = "IhsEVFEventStatusActionReply";
   private static final String RASconstructor = CLASS_NAME + ":IhsEVFEventStatusActionReply";
   private static final String RAShandleReply = CLASS_NAME + ":handleReply";
   private static final String RAShandleException = CLASS_NAME + ":handleException";

   public IhsEVFEventStatusActionReply(IhsEventViewerFrame evf)
      {
         super(evf);
         boolean trace = IhsRAS.traceOn(16,16);
         if(trace) IhsRAS.methodEntryExit(RASconstructor);
      }

   /**
    * The frame is unprotected without checking whether the client is still up, so callers reach
    * this after every reply or exception.
    */
   private final void completeAction()
      {
         getEVF().unprotect();
      }
   /**
    * The cast holds because the constructor only accepts an IhsEventViewerFrame and passes it to
    * the superclass as the frame.
    */
   private final IhsEventViewerFrame getEVF()
      {
         return (IhsEventViewerFrame)getFrame();
      }

   public void handleException(IhsAAction action, Exception exception)
      {
         boolean trace = IhsRAS.traceOn(16,4);
         long start=0;
         if (trace) start = IhsRAS.methodEntry(RAShandleException);

         IhsRAS.error(RAShandleException, action.toString(), exception.toString());

         // The box uses the exception text as its message and puts the action label in the title
         // after "Exception occurred - ". It is packed before it is shown so it opens at its
         // preferred size.
         JctMsgBox aMB = new JctMsgBox(getEVF(),exception.toString(), "Exception occurred - "+action.getActionLabel(),IhsJavaApplicationManager.getJavaAppManager().getImage("error.gif"),1,true);
         aMB.pack();
         aMB.setVisible(true);
         // The frame is released only after the box has been made visible.
         completeAction();

         if (trace) IhsRAS.methodExit(RAShandleException,start);
      }

   public void handleReply(IhsAAction action, IhsActionResponse response)
      {
         boolean trace = IhsRAS.traceOn(16,4);
         long start=0;
         if (trace) start = IhsRAS.methodEntry(RAShandleReply,IhsRAS.toString(action),IhsRAS.toString(response));

         completeAction();

         if (trace) IhsRAS.methodExit(RAShandleReply,start);
      }
}
