/*
 * Choice given an explicit run-at value instead of class information. Running it calls send on the
 * owning command line, the same path IhsClChoice_JavaApp takes.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.reuse.ras.IhsRAS;

class IhsClChoice_Server extends IhsClChoice {
   private final static String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

   private final static String CLASS_NAME = "IhsClChoice_Server";

   private static final String RAScon = CLASS_NAME + ":IhsClChoice_Server";

   IhsClChoice_Server(IhsCommandLine cl, String text, int flags, int runAt) {
      super(cl, text, flags, runAt);
      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RAScon, toString());
   }

   /**
    * Replaces the no-op run of IhsClChoice.
    */
   void run() {
      // Send directly to target class
      getCommandLine().send();
   }
}
