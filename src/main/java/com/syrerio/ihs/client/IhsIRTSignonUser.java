package com.syrerio.ihs.client;

/**
 * <p>
 * This defines the methods that must be implemented by the user of the Remote
 * Topology processes. These methods allow the hub and creator operations to
 * notify the user when major events have occurred.
 * </p>
 */
public interface IhsIRTSignonUser
{
   /**
    * Interface fields are implicitly public, static and final, so every implementing class
    * inherits this constant.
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
    * @param event_ The signon event object.
    * @param log_ The log associated with this operation.
    */
   public void signonCompleted(Object event_, Object log_);

   /**
    * This method will be called when the hub recognizes that this Console's
    * JARs are out of date.
    */
   public void jarUpdateNeeded();

   /**
    * This method will be called when a hub operation has copied a file. If you
    * don't care about knowing about copied files, then you can leave the method
    * body empty.
    *
    * @param filePath_ Where the file came from on the disk.
    * @param targetPath_ Where the file was placed on the remote machine.
    */
   public void copiedFile(String filePath_, String targetPath_);
}
