/*
 * Keeps one static set of console use counters and formats them as readable text. Callers bump a
 * slot with incUC, passing one of the public index constants below. reset clears the current set
 * of counts. asString joins the view-cache, resource-type and topology-interface reports into one
 * bracketed string. The class has no instances, and all its state lives in the single counter set
 * created when the class loads.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.ras.IhsCounters;

public class IhsIC
{
   private static final String COPYRIGHT = // 
   "Licensed Materials-Property Example Vendor Co" + //
				  "\n5697-GEM" + //
				  "\n(c)Example Vendor Co 1997,2001" + //
				  "\nAll rights reserved";

   private static final String CLASS_NAME = "IhsIC";

   // View Cache
   private static final int UC_FIRST = 0;

   /**
    * Image and icon counters take indices 0 through 9.
    */
   private static final int UC_IMAGE_BASE = UC_FIRST;

   public static final int UC_IMAGE_GET = UC_IMAGE_BASE + 0;

   public static final int UC_IMAGE_CACHE_GET = UC_IMAGE_BASE + 1;

   public static final int UC_IMAGE_CACHE_HIT = UC_IMAGE_BASE + 2;

   public static final int UC_IMAGE_CACHE_PUT = UC_IMAGE_BASE + 3;

   public static final int UC_ICON_GET_ANY = UC_IMAGE_BASE + 4;

   public static final int UC_ICON_GET_S = UC_IMAGE_BASE + 5;

   public static final int UC_ICON_GET_M = UC_IMAGE_BASE + 6;

   public static final int UC_ICON_GET_L = UC_IMAGE_BASE + 7;

   public static final int UC_ICON_GET_XL = UC_IMAGE_BASE + 8;

   public static final int UC_ICON_GET_ALL = UC_IMAGE_BASE + 9;

   // Resource type
   private static final int UC_RT_BASE = UC_ICON_GET_ALL + 11;

   /**
    * UC_RT_BASE is 9 + 11 = 20 and this block starts at base + 1, so resource-type counters take
    * 21 through 26, and indices 10 to 20 hold no named counter.
    */
   public static final int UC_RT_GET_ANY = UC_RT_BASE + 1;

   public static final int UC_RT_GET_S = UC_RT_BASE + 2;

   public static final int UC_RT_GET_M = UC_RT_BASE + 3;

   public static final int UC_RT_GET_L = UC_RT_BASE + 4;

   public static final int UC_RT_GET_XL = UC_RT_BASE + 5;

   public static final int UC_RT_GET_ALL = UC_RT_BASE + 6;

   // Topology Interface
   private static final int UC_TI_BASE = UC_RT_GET_ALL + 4;

   /**
    * UC_TI_BASE is 26 + 4 = 30, so topology-interface counters take 30 through 42, and 27 to 29
    * carry no name.
    */
   public static final int UC_TI_IMAGE_GET = UC_TI_BASE + 0;

   public static final int UC_TI_FILE_READ = UC_TI_BASE + 1;

   public static final int UC_TI_FILE_WRITE = UC_TI_BASE + 2;

   public static final int UC_TI_FILE_APPEND = UC_TI_BASE + 3;
   
   public static final int UC_TI_FILE_DELETE = UC_TI_BASE + 4;
   
   public static final int UC_TI_FILES_LIST = UC_TI_BASE + 5;
   
   public static final int UC_TI_FILES_READ = UC_TI_BASE + 6;
   

   public static final int UC_TI_ACTION_GET = UC_TI_BASE + 7;

   public static final int UC_TI_DEF_ACTION_EXEC = UC_TI_BASE + 8;

   public static final int UC_TI_ACTION_EXEC = UC_TI_BASE + 9;

   public static final int UC_TI_CMDEXIT_EXEC = UC_TI_BASE + 10;
   
   public static final int UC_TI_SERVER_REQ = UC_TI_BASE + 11;

   public static final int UC_TI_SERVER_NOTIF = UC_TI_BASE + 12;
   
   /**
    * Any constant added after this one must also become UC_LAST, or its index falls outside the
    * counter set sized from it.
    */
   private static final int UC_LAST = UC_TI_SERVER_NOTIF;

   // Total
   private static final int UC_TOTAL = UC_LAST - UC_FIRST + 1;

   /**
    * UC_TOTAL works out to 42 - 0 + 1 = 43 slots, and every caller in the process shares them
    * because the field is static.
    */
   private static IhsCounters uc_ = new IhsCounters(UC_TOTAL, "Console \"Use Counts\"");

   /**
    * Private so the class is reached only through its static members.
    */
   private IhsIC()
   {
      super();
   }

   /**
    * Calls ucViewCache, ucResourceType and ucTopoInterface in that order, one per line, and wraps
    * the result as IhsIC[...]; the view-cache and topology parts each span two lines themselves.
    */
   public static final String asString()
   {
      StringBuffer sb = new StringBuffer(1000);

      sb.append(CLASS_NAME).append("[\n");

      sb.append(ucViewCache()).append("\n");
      sb.append(ucResourceType()).append("\n");
      sb.append(ucTopoInterface()).append("]");

      return (sb.toString());
   }

   /**
    * The index goes straight to the counter set without a range check here, so callers should pass
    * one of the UC_ constants.
    */
   public static final void incUC(int index_)
   {
      uc_.increment(index_);
   }

   public static final void reset()
   {
      // Acts on the shared counter set, so it affects the counts seen by every caller.
      uc_.resetCurrentSet();
   }

   public static final String ucResourceType()
   {
      StringBuffer sb = new StringBuffer(200);

      sb.append("Res Type: ");
      // The "all" count comes first, ahead of "any" and the sizes, in the same order as the icon
      // line in ucViewCache.
      sb.append("imgAll=").append(uc_.toString(UC_RT_GET_ALL)).append(" ");
      sb.append("imgAny=").append(uc_.toString(UC_RT_GET_ANY)).append(" ");
      sb.append("imgS=").append(uc_.toString(UC_RT_GET_S)).append(" ");
      sb.append("imgM=").append(uc_.toString(UC_RT_GET_M)).append(" ");
      sb.append("imgL=").append(uc_.toString(UC_RT_GET_L)).append(" ");
      sb.append("imgXL=").append(uc_.toString(UC_RT_GET_XL));

      return (sb.toString());
   }

   public static final String ucTopoInterface()
   {
      StringBuffer sb = new StringBuffer(400);

      sb.append("TI I/O:   ");
      sb.append("imgGet=").append(uc_.toString(UC_TI_IMAGE_GET)).append(" ");
      
      // File I/O
      
      sb.append("f1Read=").append(uc_.toString(UC_TI_FILE_READ)).append(" ");
      // Labels print in a different order from the constants, with the multi-file list placed
      // right after the single-file read.
      sb.append("fnList=").append(uc_.toString(UC_TI_FILES_LIST)).append(" ");
      sb.append("f1Write=").append(uc_.toString(UC_TI_FILE_WRITE)).append(" ");
      sb.append("f1App=").append(uc_.toString(UC_TI_FILE_APPEND)).append(" ");
      sb.append("f1Del=").append(uc_.toString(UC_TI_FILE_DELETE)).append(" ");
      // The newline ends the file I/O line, so the action and server counts form a second line.
      sb.append("fnRead=").append(uc_.toString(UC_TI_FILES_READ)).append("\n");
     
      // Action Flows
      sb.append("TI Flows: ");
      sb.append("aGet=").append(uc_.toString(UC_TI_ACTION_GET)).append(" ");
      sb.append("aExec=").append(uc_.toString(UC_TI_ACTION_EXEC)).append(" ");
      sb.append("aExDef=").append(uc_.toString(UC_TI_DEF_ACTION_EXEC)).append(" ");
      sb.append("xExec=").append(uc_.toString(UC_TI_CMDEXIT_EXEC)).append(" ");
      
      // Server Flows
      
      sb.append("sReq=").append(uc_.toString(UC_TI_SERVER_REQ)).append(" ");
      sb.append("sNotif=").append(uc_.toString(UC_TI_SERVER_NOTIF));
      
      return (sb.toString());
   }

   public static final String ucViewCache()
   {
      StringBuffer sb = new StringBuffer(200);

      sb.append("Vw Cache: ");
      sb.append("imgGet=").append(uc_.toString(UC_IMAGE_GET)).append(" ");
      sb.append("cacheGet=").append(uc_.toString(UC_IMAGE_CACHE_GET)).append(" ");
      sb.append("cacheHit=").append(uc_.toString(UC_IMAGE_CACHE_HIT)).append(" ");
      // Image and cache counts form the first line, and the icon counts follow on a second line
      // under the same prefix.
      sb.append("cachePut=").append(uc_.toString(UC_IMAGE_CACHE_PUT)).append("\n");
      sb.append("Vw Cache: ");
      sb.append("icoAll=").append(uc_.toString(UC_ICON_GET_ALL)).append(" ");
      sb.append("icoAny=").append(uc_.toString(UC_ICON_GET_ANY)).append(" ");
      sb.append("icoS=").append(uc_.toString(UC_ICON_GET_S)).append(" ");
      sb.append("icoM=").append(uc_.toString(UC_ICON_GET_M)).append(" ");
      sb.append("icoL=").append(uc_.toString(UC_ICON_GET_L)).append(" ");
      sb.append("icoXL=").append(uc_.toString(UC_ICON_GET_XL));

      return (sb.toString());
   }
}
