/*
 * Choice built with class information, and the superclass constructor therefore sets its run-at
 * value to 1. Running it replaces the base no-op with a call to send on the owning command line.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.reuse.ras.IhsRAS;

class IhsClChoice_JavaApp extends IhsClChoice {
   private final static String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

   private final static String CLASS_NAME = "IhsClChoice_JavaApp";

   private static final String RAScon = CLASS_NAME + ":IhsClChoice_JavaApp";

   IhsClChoice_JavaApp(IhsCommandLine cl, String text, int flags,
                       String classInfo) {
      super(cl, text, flags, classInfo);
      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RAScon, toString());
   }

   /**
    * The command line performs the sending, and no check is made on eligibility.
    */
   void run() {
      // Send directly to target class
      getCommandLine().send();
   }
}
