/*
 * Search choice whose label is the GC_B_SearchView NLS text. Its flags enable it whether or not a
 * resource is selected and mark it as a search command, and its run-at value is -1.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.ras.IhsRAS;

class IhsClChoice_Search extends IhsClChoice {
   private final static String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

   private final static String CLASS_NAME = "IhsClChoice_Search";

   private static final String RAScon = CLASS_NAME + ":IhsClChoice_Search";

   IhsClChoice_Search(IhsCommandLine cl) {
      // Adding three distinct single-bit flags gives the same value as OR-ing them.
      super(cl, IhsNLSText.getNLSText
                ("GC_B_SearchView"),
                ENB_SEL_YES + ENB_SEL_NO + ENB_IS_SEARCH,
                -1);
      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RAScon, toString());
   }

   void run() {
      // Run the search on the command line
      getCommandLine().search();
   }
}
