package com.syrerio.ihs.client;

import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 *
 * IhsSignonWithoutFrame signs the user on with the given values
 * without showing a signon dialog.
 *
 */

public class IhsSignonWithoutFrame implements IhsIRTSignonUser
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME        = "IhsSignonWithoutFrame";
   private static final String RASconstructor    = "IhsSignonWithoutFrame:IhsSignonWithoutFrame";
   private static final String RAScopiedFile     = "IhsSignonWithoutFrame:copiedFile";
   private static final String RASjarUpdateNeeded= "IhsSignonWithoutFrame:jarUpdateNeeded";
   private static final String RASsignonCompleted= "IhsSignonWithoutFrame:signonCompleted";
   private static final String RASconnect        = "IhsSignonWithoutFrame:connect";
   
   private      IhsISignonOwner      owner_                  = null;
   private      IhsRTSignon          requestThread_          = null;
   
   private      String               username_               = null;
   private      String               servername_             = null;
   private      String               password_               = null;
   private      boolean              fRestoreSettings_       = false;
   private      boolean              fAdminAccess_           = false;

   /**
    * IhsSignonWithoutFrame constructor.
    *
    */
   public IhsSignonWithoutFrame(IhsISignonOwner owner, 
                                String username,
                                String password,
                                String servername, 
                                boolean fRestore,
                                boolean fAdmin)
   {
      
      boolean traceOn = IhsRAS.traceOn(2, 16);
      long ts = 0;
      if (traceOn) ts          = IhsRAS.methodEntry(RASconstructor);
                                                  
      // Each instance owns its own request thread, which is destroyed once the signon
      // completes. All fields are assigned before connect() at the end of the constructor, because
      // the signon starts right away and signonCompleted reads them.
      requestThread_     = new IhsRTSignon();

      owner_             = owner;                                           

      username_          = username;

      password_          = password;

      servername_        = servername;

      fRestoreSettings_  = fRestore;

      fAdminAccess_      = fAdmin;
      
      // initiate the signon process
      connect();
      
      // wrap up and return
      if (traceOn) IhsRAS.methodExit(RASconstructor, ts);
      
   }
 
   private void connect()
   {
      boolean traceOn = IhsRAS.traceOn(2, 2);
      long ts = 0;
      if (traceOn) ts          = IhsRAS.methodEntry(RASconnect);
            	      
      //             
      // initiate the reconnect through the request thread
      //           
      requestThread_.reconnect(username_,password_,servername_, fAdminAccess_, this,null);
      
      // The password is written to the trace as a fixed mask, never as its value.
      if (traceOn) IhsRAS.methodExit(RASconnect, ts,username_,"****",servername_);
   }

   /**
    * Called to update the user with status of the copied file
    *
    * @param directory - the directory 
    * @param fileName  - the file name being copied
    */
   public void copiedFile(String directory, String fileName)
   {
   }   
   
   /**
    * Called to update the user as to the current status of the jar update
    *
    */
   public void jarUpdateNeeded()
   {  
   }   
   
   /**
    * Called by the IhsRequest thread to signal signon completion
    *
    * @param obj - a return object
    * @param userArg - the user argument
    */
   public void signonCompleted(Object obj, Object userArg)
   {
      boolean traceOn = IhsRAS.traceOn(2, 2);
      long ts = 0;                                           
      if (traceOn) ts          = IhsRAS.methodEntry(RASsignonCompleted);
      
      // Any result that is not an Exception counts as success. The owner then gets the exact
      // values given to the constructor, password included, and no fields are re-read.
      if ( !(obj instanceof Exception) )
      {
         //
         // the signon succeeded
         //
         IhsSignedOnEvent signedEvent = new IhsSignedOnEvent(owner_, 9999, null);
         signedEvent.setServerName(servername_);
         signedEvent.setUserName(username_);
         signedEvent.setPassword(password_);
         signedEvent.enableAdministratorAccess(fAdminAccess_);
         signedEvent.enableRestoreSettings(fRestoreSettings_);
         
         // send signedEvent to owner
         owner_.signedOn(signedEvent, true);

         // destroy myself
         requestThread_.destroy();
      }
      else
      {
         // On failure only a message box is shown and the owner gets no event; the request thread
         // is destroyed.
         IhsMessageBox.exOkMessage((Exception)obj, RASsignonCompleted, true);
         requestThread_.destroy();
      }
      if (traceOn) IhsRAS.methodExit(RASsignonCompleted, ts);
     
   }   
   
}
