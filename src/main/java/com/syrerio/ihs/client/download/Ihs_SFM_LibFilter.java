package com.syrerio.ihs.client.download;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Class which performs filtering for
 * file downloads.
 *
 */
public class Ihs_SFM_LibFilter implements FilenameFilter
{

   /**
    * Common definitions for RAS traces.
    * @see IhsRAS
    */
   private final static String CLASS_NAME = "Ihs_SFM_LibFilter";
   private final static String RASacc = CLASS_NAME+":accept";

   private final static String UPDATE_JAR = "ihsupd.jar";

   public final boolean accept( File dir, String fileReturned )
   {
      boolean accept = true;

      // The update jar itself is never downloaded.
      if (UPDATE_JAR.equals(fileReturned))
         accept=false;

      return( accept );
   }
}
