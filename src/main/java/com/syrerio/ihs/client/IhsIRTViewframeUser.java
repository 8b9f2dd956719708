package com.syrerio.ihs.client;

/**
 * <p>
 * This defines the methods that must be implemented by the user of the Remote
 * Console processes. These methods allow the hub and creator operations to
 * notify the user when major events have occurred.
 * </p>
 */
public interface IhsIRTViewframeUser
{
   /**
    * As an interface field this is implicitly public, static and final, and inherited by every
    * implementer.
    */
   static final String COPYRIGHT = //
   "Licensed Materials-Property Example Vendor Co" + //
"\n5697-GEM" + //
"\n(c)Example Vendor Co 1997,2001" + //
"\nAll rights reserved";

   /**
    * This method will be called when a hub operation has successfully
    * completed.
    *
    * @param event_ The event object.
    * @param log_ The log associated with this operation.
    */
   public void viewFrameCompleted(Object event_, Object log_);
}
