/*
 * Front end for host file transfer that picks its worker class at run time by reflection. The
 * constructor loads one of two class names depending on the Bidi flag. It then calls that class's
 * constructor with this object, the session, the session's code base and a level of 1. Every
 * public method forwards to that worker; if the worker could not be built, each method does
 * nothing and getters return 0, false or null.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLXferListener;

import java.lang.reflect.Constructor;
import java.net.URL;

/**
 *  ECLXfer is the class used to transfer files between a workstation
 *  and a host.
 *
 *  @see com.ibm.eNetwork.ECL.event.ECLXferListener
**/

public class ECLXfer {
   /**
    * Stays null when reflective construction fails; every method checks it before forwarding.
    */
   private XferWorkIntf xfer;
   /**
    * Parameter types for the worker constructor, looked up once on first use and shared by all
    * instances.
    */
   static Class xferClass, sessionClass, urlClass, integerClass;

   public ECLXfer(ECLSession parent, Boolean Bidi) {
      Object[] ObjArray1 = null;
      Class[] ClsArray1 = null;

      // Create an ECLXfer Object
      URL codeBase = parent.getCodeBase();
      Integer lev = new Integer(1);

      // if Bidi is true we will support Bidi functions
      String target = (Bidi.booleanValue())?
                      new String("com.ibm.eNetwork.ECL.xfer.XferBIDI"):
                      new String("com.ibm.eNetwork.ECL.xfer.XferWork");

      try {
            // The argument order must match the parameter types built next: this transfer object,
            // the session, its code base and level 1.
            ObjArray1 = new Object[] {this,parent,codeBase,lev};
            ClsArray1 = new Class[] {xferClass != null ? xferClass :
               (xferClass = classForName("com.ibm.eNetwork.ECL.ECLXfer")), 
					     sessionClass != null ? sessionClass :
               (sessionClass = classForName("com.ibm.eNetwork.ECL.ECLSession")), 
					     urlClass != null ? urlClass :
               (urlClass = classForName("java.net.URL")), 
					     integerClass != null ? integerClass :
					     (integerClass = classForName("java.lang.Integer"))};
            // getConstructor needs an exact match with the four parameter types; a missing class
            // or constructor throws an exception that the catch below handles.
            Constructor cons1 = Class.forName(target).getConstructor(ClsArray1);
            xfer = (XferWorkIntf)cons1.newInstance(ObjArray1);
          } catch (Exception e1) {
              // The failure is only printed, so the caller still gets an object whose calls do
              // nothing.
              System.out.println("ECLXfer::failed " + e1);
          } 
   }

   public void SendFile(String pcfile, String hostfile, String options) throws ECLErr {
      if (xfer != null) 
          xfer.SendFile(pcfile, hostfile, options);
   }

   public void ReceiveFile(String pcfile, String hostfile, String options) throws ECLErr {
      if (xfer != null) 
          xfer.ReceiveFile(pcfile, hostfile, options);
   }

   public void Cancel() {
      if (xfer != null) 
          xfer.Cancel();
   }

   public void RegisterXferEvent(ECLXferListener l) {
      if (xfer != null)
          xfer.RegisterXferEvent(l);
   }

   public void UnregisterXferEvent(ECLXferListener l) {
      if (xfer != null)
         xfer.UnregisterXferEvent(l);
   }

   public void SetXferHostUsrPwd(String host, String user, String pword, String acct, int flags) {
      if (xfer != null)
         xfer.SetXferHostUsrPwd(host, user, pword, acct, flags);
   }

   /**
    * Returns 0 when no worker exists.
    */
   public Integer getTraceLevel() {
      Integer n = new Integer(0);
      if (xfer != null) 
         n = xfer.getTraceLevel();
      return(n);
   }

   protected void dispose() {
      if (xfer != null) 
         xfer.dispose();
   }

////////////////////////////// i18n ////////////////////////////////////

    public void SetCodePage(String TID) {
       if (xfer != null) {
           xfer.SetCodePage(TID);
       }
    }
    /**
     * Returns null when no worker exists, as do the code-page list and PC code-page getters below.
     */
    public java.lang.String GetCodePage() {
       String TID = null;
       if (xfer != null) {
          TID = xfer.GetCodePage();
       }
       return(TID);
    }
    public String[] ListCodePages() {
       String[] LID = null;
       if (xfer != null) {
          LID = xfer.ListCodePages();
       }
       return(LID);
    }

    public void SetPCCodePage(String TID)  {
       if (xfer != null) {
           xfer.SetPCCodePage(TID);
       }
    }
    public String GetPCCodePage() {
       String TID = null;
       if (xfer != null) {
          TID = xfer.GetPCCodePage();
       }
       return(TID);
    }
    public String[] ListPCCodePages() {
       String[] LID = null;
       if (xfer != null) {
          LID = xfer.ListPCCodePages();
       }
       return(LID);
    }

    public void SetTimeout(int nSeconds) {
       if (xfer != null) {
           xfer.SetTimeout(nSeconds);
       }
    }

    /**
     * Returns 0 seconds when no worker exists.
     */
    public int GetTimeout() {
       int nSeconds = 0;
       if (xfer != null) {
           nSeconds = xfer.GetTimeout();
       }
       return(nSeconds);
    }

    public ECLXferBIDIServices GetECLXferBIDIServices() {
       ECLXferBIDIServices Bidi = null;
       if (xfer != null) {
           Bidi = xfer.GetECLXferBIDIServices();
       }
       return(Bidi);
    }

    public void SetClear(boolean clear) {
        if (xfer != null) {
            xfer.SetClear(clear);
        }
    }

    public boolean IsClear() {
        boolean clear = false;
        if (xfer != null) {
            clear = xfer.IsClear();
        }
        return clear;
    }

    public ECLSession GetParent() {
       ECLSession parent = null;
       if (xfer != null) {
           parent = xfer.GetParent();
       }
       return(parent);
    }

     /**
      * Turns a missing class into NoClassDefFoundError. Being an Error, it is not caught by the
      * catch of Exception in the constructor and reaches the caller.
      */
     static Class classForName( String name )
     {
       try {
              return Class.forName( name );
           }
       catch(ClassNotFoundException e)
           {
              throw new NoClassDefFoundError(e.getMessage());
           } 
     }

}
