/*
 * Accepts every help file name it is offered; when high-use tracing is on, each call logs the name
 * with the filter's code page, which is resolved from the client's help locale when the filter is
 * constructed.
 */
package com.syrerio.ihs.client.download;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Class which performs filtering for
 * help file downloads.
 *
 */
public class Ihs_SFM_HelpFilter implements java.io.FilenameFilter
{
   /**
    * Common definitions for RAS traces.
    * @see IhsRAS
    */
   private final static String CLASS_NAME = "Ihs_SFM_HelpFilter";
   private final static String RASacc = CLASS_NAME+":accept";

   public final boolean accept( File dir, String fileReturned )
   {
     // Never changed below, so every file name passes this filter.
     boolean accept = true;
     boolean doHighUse = IhsServerFileMgmt.rasHighUse();

	  // The trace, and the toString call that feeds it, run only at the high-use trace level.
	  if (doHighUse)
        IhsRAS.methodEntryExit( RASacc, IhsRAS.toString(accept),
                                                 fileReturned,
                                                 toString());

     return( accept );
   }

   /**
    * String representation for a file.
    */
   public String toString ()
   {
      // 100 is only an initial capacity; a longer code page string just grows the buffer.
      StringBuffer sb = new StringBuffer(100);
	   sb.append( CLASS_NAME )
	     .append( "[curCP=" ).append(currentCodePage_)
       .append( "]" );

      return sb.toString();
   }

   //Current code page
   private String currentCodePage_ = IhsClient.getEUClient().getHelp().mapLocale();
}
