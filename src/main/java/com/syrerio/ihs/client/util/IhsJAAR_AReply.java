/*
 * Abstract base for reply handlers tied to a frame. Subclasses supply handleReply for a response
 * to an action and handleException for a failure. Each instance gets a sequence number from a
 * class-wide counter, and toString shows it with the frame.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;

public abstract class IhsJAAR_AReply
{
      private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";


   private static final String CLASS_NAME = "IhsJAAR_AReply";

   private static final String RASconstructor = CLASS_NAME +":" + CLASS_NAME;


   private Frame frame_;



   public IhsJAAR_AReply(Frame frame)
   {
      frame_ = frame;

      if (IhsRAS.traceOn(256, 16))
         IhsRAS.methodEntryExit(RASconstructor, toString());
   }




   public final Frame getFrame()
   {
      return frame_;
   }



	public final int getIAm()
   {
   	return iAm_;
   }




   public abstract void handleException(IhsAAction action, Exception exception);


   public abstract void handleReply(IhsAAction action, IhsActionResponse response);



   /**
    * Needs a non-null frame; the constructor calls this when tracing is on.
    */
   public String toString()
   {
      return "IhsJAAR_AReply[IAm=" +
              Integer.toString(getIAm()) +
              ",frame=" +
              getFrame().toString() +
              "]";
   }




	/**
	 * Field initializers run before the constructor body, so the number is set before the
	 * constructor's trace. nextIAm_ is static and set to 1 when the class loads, so the first
	 * instance gets 1 and the next gets 2.
	 */
	private int           iAm_ = nextIAm_++;
	private static int    nextIAm_ = 1;
}
