package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
* IhsClChoice.java
* The base class for a choice in a command line menu. By default, the run()
* method has no effect.
*/

class IhsClChoice
{
   // --- local copyright --------------------------------------------------------
   private final static String COPYRIGHT            
         = "Licensed Materials-Property Tivoli Systems\n"
               + "5697-GEM\n"
               + "(c)Tivoli Systems 1997,2001\n"
               + "All rights reserved";

   // constants
   static final int REQ_ADMIN                = 0x00000001;    // requires admin authority
   /**
    * Flags are distinct bits combined into one int: requirements in the low byte, omissions in the
    * second, enablement in the third, run options in the fourth.
    */
   static final int REQ_AUTHORITY            = 0x00000002;    // requires object authority
   static final int REQ_DEMO                 = 0x00000004;    // requires demo mode
   static final int REQ_DEBUG                = 0x00000008;    // requires debugging mode
   static final int OMIT_LOCAL               = 0x00000100;    // omit this choice when handling locally
   static final int OMIT_APPLET              = 0x00000200;    // omit this choice when running as an applet
   static final int OMIT_NO_SESS             = 0x00000400;    // omit this choice when no server session exists
   static final int OMIT_HIDDEN              = 0x00000800;    // omit this choice unconditionally
   static final int ENB_SEL_YES              = 0x00010000;    // enable this command when a resource is selected
   static final int ENB_SEL_NO               = 0x00020000;    // enable this command when no resource is selected
   static final int ENB_IS_SEARCH            = 0x00040000;    // command is enabled for search
   static final int RUN_NO_CAPTURE           = 0x01000000;    // do not re-capture current resource list on run

   private final static String CLASS_NAME = "IhsClChoice";

   private static final String RAScon = CLASS_NAME + ":IhsClChoice";
   private static final String RAScon2 = CLASS_NAME + ":IhsClChoice(@client)";
   private static final String RASisEligible = CLASS_NAME + ":isEligible";
   private static final String RASeCommand = CLASS_NAME + ":enableCommand";
   private static final String RASrun = CLASS_NAME + ":run";

   // attributes
   private IhsCommandLine cl_    = null;

   private String text_    = null;

   private String classInfo_   = "";

   private int flags_ = 0;

   private int runAt_   = 2;

   IhsClChoice(IhsCommandLine cl, String text, int flags,
      int runAt)
   {
      cl_    = cl;
      text_    = text;
      flags_   = flags;
      runAt_ = runAt;

      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RAScon, toString());
   }

   /**
    * This form always sets runAt to 1. Tracing fires twice, once in the delegated constructor and
    * once here.
    */
   IhsClChoice(IhsCommandLine cl, String text, int flags,
      String classInfo)
   {
      this(cl, text, flags, 1);
      classInfo_   = classInfo;

      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RAScon2, toString());
   }

   /**
    * When resourceSelected is true, the result follows the command line's own selection state
    * rather than the argument. With ENB_SEL_YES and ENB_SEL_NO both set, any true argument gives
    * true.
    */
   boolean enableCommand(boolean resourceSelected)
   {
      boolean rc =false;

      boolean traceOn = IhsRAS.traceOn(1024, 2);
      
      long methodID = 0;
      
      if (traceOn)
         methodID = IhsRAS.methodEntry(RASeCommand, toString(), IhsRAS.toString(resourceSelected));
      
      // if no resources are selected, just return false
      if(resourceSelected)
      {
         if (getCommandLine().isSelectedResource())
            rc = isFlagSet(ENB_SEL_YES);
         else
            rc = isFlagSet(ENB_SEL_NO);
      }
      
      if (traceOn)
         IhsRAS.methodExit(RASeCommand, methodID, IhsRAS.toString(rc));

      return rc;
   }

   final String getClassInfo() {
      return classInfo_;
   }

   final IhsCommandLine getCommandLine() {
      return cl_;
   }

   final int getFlags() {
      return flags_;
   }

   final int getRunAt() {
      return runAt_;
   }

   final String getText() {
      return text_;
   }

   /**
    * True only when every requirement flag is satisfied and no omission flag applies. Any flag
    * combination that is not listed passes.
    */
   boolean isEligible(boolean authority)
   {
      IhsClient client = IhsClient.getEUClient();

      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long methodID = 0;

      // Initialize the values to be checked against Returning True is always
      // a bit dangerous since the condition may be overlooked

      boolean result            = false;
      boolean demoMode          = client.inDemoMode();
      boolean handleLocally     = client.handleLocally();
      boolean handleOnServer    = client.serverConnected();
      boolean administratorAuthority
                                = client.hasAdministratorAccess();

      boolean javaApplet        = client.runningInBrowser();
      // Debugging mode is taken from the trace level, not from the client.
      boolean debugOn           = IhsRAS.traceOn(1024, 32);

      if (traceOn)
         methodID = IhsRAS.methodEntry(RASisEligible, toString());

      if ( !(isFlagSet(REQ_ADMIN) && !administratorAuthority)
         && !(isFlagSet(REQ_AUTHORITY) && !authority || isFlagSet(REQ_DEMO) && !demoMode)
         && !(isFlagSet(REQ_DEBUG) && !debugOn)
         && !(isFlagSet(OMIT_LOCAL) && handleLocally)
         && !(isFlagSet(OMIT_APPLET) && javaApplet)
         && !(isFlagSet(OMIT_NO_SESS) && !handleOnServer)
         && !isFlagSet(OMIT_HIDDEN))
      {
         result = true;
      }

      if (traceOn)
         IhsRAS.methodExit(RASisEligible, methodID, IhsRAS.toString(result));

      return result;
   }


   final boolean isFlagClear(int flag) {
      return !isFlagSet(flag);
   }

   /**
    * For a mask with several bits this is true when any one of them is set.
    */
   final boolean isFlagSet(int flag) {
      return (getFlags() & flag) != 0;
   }

   void run()
   {
      // The contract for this method is dictated by subclasses.
      // This generic version is a no-op.

      if (IhsRAS.traceOn(1024, 2))
            IhsRAS.methodEntryExit(RASrun, toString());
   }

   /**
    * Final because the constructors call it, so no subclass override runs on a partly built
    * object.
    */
   public final String toString()
   {
      final String prefix   = ", ";

      StringBuffer result = new StringBuffer("IhsClChoice[");

      result.append("text='")
         .append(getText())
         .append("'")
         .append(prefix)
         .append("flags=")
         .append(IhsRAS.toString(getFlags()))
         .append(prefix)
         .append("runAt=")
         .append(IhsRAS.toString(getRunAt()))
         .append(prefix)
         .append("class='")
         .append(getClassInfo())
         .append("'")
         .append("]");

      return result.toString();
   }
}
