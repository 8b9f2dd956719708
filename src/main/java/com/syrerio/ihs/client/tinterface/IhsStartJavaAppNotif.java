/*
 * A notification that carries a session id, a class name and command parameters, and that asks the
 * manager from IhsJavaApplicationManager.getJavaAppManager() to start that class when it is
 * processed. writeObject writes the superclass state and then the three fields, and readObject
 * reads them back in the same order. This lets a received copy rebuild its fields before
 * processNotif runs.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsIllegalClassEx;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Notification to start a Java application.
 */

public class IhsStartJavaAppNotif extends IhsANotification {
   private static final String COPYRIGHT =
         "Licensed Materials-Property Example Software Co\n" +
         "5697-GEM\n" +
         "(c)Example Software Co 1997,2001\n" +
         "All rights reserved";

   private final static String CLASS_NAME = "IhsStartJavaAppNotif";
   private static final String RASprocessNotif = CLASS_NAME + ":processNotif()";

   private int sessionId_;
   /**
    * Counts down from Integer.MAX_VALUE for the two-argument constructor, so the first such
    * notification gets 2147483647 and the next gets 2147483646.
    */
   private static int sessionIdCounter_ = Integer.MAX_VALUE;

   private String className_ = null;
   private IhsCmdParameters cmdParms_ = null;

   public IhsStartJavaAppNotif()
   {
      super();
   }

   public IhsStartJavaAppNotif(int sessionId, String className, IhsCmdParameters cmdParms)
   {
      super();

      sessionId_ = sessionId;
      className_ = className;
      cmdParms_ = cmdParms;

      enableLocalProcessing(false);   // do not enable local processing of notifications
   }

   public IhsStartJavaAppNotif(String className, IhsCmdParameters cmdParms)
   {
      // The counter is read before it is decremented, and delegating here means this constructor
      // also turns local processing off.
      this(sessionIdCounter_, className, cmdParms);
      sessionIdCounter_--;
   }

   public IhsCmdParameters getCmdParms()
   {
      return cmdParms_;
   }

   public void processNotif()
   {
      boolean traceOn = IhsRAS.traceOn(128, 2);
      long startTime = 0;

      if (traceOn)
         startTime = IhsRAS.methodEntry(RASprocessNotif, IhsRAS.toString(this));

      IhsJavaApplicationManager manager = IhsJavaApplicationManager.getJavaAppManager();

      try
      {
         manager.startJavaApplication(sessionId_, className_,null, cmdParms_);
      }
      catch(IhsIllegalClassEx e)
      {
         // An illegal class is only logged, and the name and parameters are still cleared below.
         IhsRAS.error(RASprocessNotif,  " Illegal class exception " + e.toString());
      }

      // After processing, toString shows "for null", and a second processNotif would pass a null
      // name and null parameters.
      className_ = null;
      cmdParms_ = null;

      if (traceOn)
         IhsRAS.methodExit(RASprocessNotif, startTime);
   }

   public void readObject(IhsObjInputStream stream)
                          throws IhsCouldNotDeserializeEx, java.io.IOException
   {
      // Superclass state comes first, so the fields must be read as int, string, then object,
      // matching writeObject.
      super.readObject(stream);

      sessionId_ = stream.readInt();
      className_ = stream.readString();
      cmdParms_ = (IhsCmdParameters) stream.readAnObject();
   }

   public void setCmdParms(IhsCmdParameters cmdParms)
   {
      cmdParms_ = cmdParms;
   }

   public String toString()
   {
      return "IhsStartJavaAppNotif for " + className_;
   }

   public void writeObject(IhsObjOutputStream stream)
                           throws IhsCouldNotSerializeEx, java.io.IOException
   {
      super.writeObject(stream);

      // The order must stay in step with readObject, or the stream is read back misaligned.
      stream.writeInt(sessionId_);
      stream.writeString(className_);
      stream.writeAnObject(cmdParms_);
   }
}
