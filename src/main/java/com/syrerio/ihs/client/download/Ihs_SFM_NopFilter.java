package com.syrerio.ihs.client.download;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A no-op filter for file downloads.
 *
 */
class Ihs_SFM_NopFilter implements FilenameFilter
{
   /**
    * Accepts every file in every directory.
    */
   public final boolean accept( File dir, String fileReturned )
   {
      return( true );
   }
}
