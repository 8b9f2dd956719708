/*
 * Decides whether each server file needs downloading by checking for a local copy and comparing
 * the server timestamp with one recorded in a history file named contents.ser in the target
 * directory. The constructor resolves that directory and loads the history, falling back to an
 * empty one on any failure, so every local file then counts as having no recorded date. The
 * tolerance is static and shared by all instances. save writes the properties object it is given
 * to the same file and leaves the loaded history untouched.
 */
package com.syrerio.ihs.client.download;

import com.syrerio.ihs.client.tinterface.IhsFileInfo;
import com.syrerio.ihs.client.util.IhsLocalFile;
import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;

public class Ihs_SFM_HistoricalFilter
{
   /**
    * Common definitions for RAS traces.
    * @see IhsRAS
    */
   private final static String CLASS_NAME = "Ihs_SFM_HistoricalFilter";

   public final static String SKEME_KEY_DOWNLOAD_TOL =
                       "file_download_timestamp_tolerance";

   public final static int DEFAULT_TS_TOLERANCE = 12 * 60; // minutes
   public final static int MIN_TS_TOLERANCE     = 0;
   public final static int MAX_TS_TOLERANCE     = 30 * 24 * 60;

   /**
    * Held in milliseconds; starts at one hour (3,600,000 ms) until
    * setFileDownloadTimestampTolerance replaces it for every instance.
    */
   private static long timestampTolerance_ = 60 * 60 * 1000L;

   private final static String RASsave = CLASS_NAME+":save";
   private final static String RASacc = CLASS_NAME+":accept";

   public Ihs_SFM_HistoricalFilter(String dir)
   {
      boolean doTrace = IhsServerFileMgmt.ras();
      long rTime = 0L;

      if (doTrace)
         rTime = IhsRAS.methodEntry( CLASS_NAME, dir );

      this.path_ = IhsLocalFile.getPath(dir);
      // file_ is already set here because field initializers run before the constructor body.
      File f = new File(path_, file_ );

      try
      {
         // A file holding some other type fails the cast and ends up in the catch below, just like
         // a missing or unreadable file.
         history_ = (IhsProperties) IhsLocalFile.loadObject(f);

         if (IhsServerFileMgmt.rasDebug())
         {
            IhsRAS.trace(CLASS_NAME,
                  "  Read history: " + history_.toString());

            history_.list(System.out);
         }
      }
      catch (Exception e)
      {
         // Couldn't load the history; start with an empty one,
         // so every file is treated as needing a download.
         history_ = new IhsProperties();
         if (IhsServerFileMgmt.rasDebug())
            IhsRAS.error( CLASS_NAME, "Couldn't load history",
                              f.toString(), e.toString());
      }

      if (doTrace)
         IhsRAS.methodExit( CLASS_NAME, rTime, toString());
   }

   public final void save(IhsProperties history)
   {
      // Uses the same contents.ser location that the constructor read from.
      File f = new File(path_, file_ );

      try
      {
		   IhsLocalFile.saveObject( history, f );
      }
      catch (Exception e)
      {
         if (IhsServerFileMgmt.rasDebug())
            IhsRAS.error( RASsave, "Couldn't save history",
                                     f.toString(), e.toString());
      }
	}

   public final boolean accept( IhsFileInfo fileInfo )
   {
     // Only the within-tolerance branch below clears this, so every other outcome downloads.
     boolean download = true;
     String errorTxt = "";
     // Server files are matched to local files and history entries by bare file name inside path_.
     File localFile = new File(path_, fileInfo.getFileName());

     // If the file doesn't exist locally, download it.
     // If we didn't find a history for it, download it.
     // If the timestamps are different, download it.

     if (localFile.exists() == false)
        errorTxt = "Local file doesn't exist";
     else
     {
         String histDate = (String)history_.get(fileInfo.getFileName());

         if (histDate == null)
            errorTxt = "No historical date";
         else
         {
             // History values are timestamps in milliseconds stored as decimal strings.
             long histNowDate = Long.parseLong(histDate);
             // The absolute difference makes an older or newer server copy count the same; e.g.
             // server 10:00 and history 10:30 give 1,800,000 ms, within the one-hour starting
             // value, so there is no download.
             long diff = Math.abs(fileInfo.getFileDate().getTime().getTime() - histNowDate);

             // A difference exactly equal to the tolerance still keeps the local copy.
             if (diff > timestampTolerance_)
               errorTxt = "Timestamp diff between server & historical is outside of tolerance";
             else
                download = false;
        }
     }

     if (IhsServerFileMgmt.rasHighUse())
        IhsRAS.methodEntryExit( RASacc, IhsRAS.toString(download),
                                                 localFile.getPath(),
                                                 errorTxt,
                                                 toString());

     return download;

   }

   public static void setFileDownloadTimestampTolerance(int tolerance_minutes)
   {
      // The 60L and 1000L force long arithmetic, so MAX_TS_TOLERANCE (43,200 minutes) gives
      // 2,592,000,000 ms without overflowing int.
      timestampTolerance_ = tolerance_minutes * 60L * 1000L;
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer(400);
	   sb.append( CLASS_NAME )
	     .append( "[file=" ).append( file_ )
	     .append( " path=" ).append( IhsRAS.toString(path_))
	     .append( " history=").append( IhsRAS.toString(history_))
	     .append("]");

      return sb.toString();
   }

   //Name of the history file
   private String file_ = "contents.ser";

   //Path to use for history and files
   private File   path_ = null;

   //Stored history of last download
   private IhsProperties   history_;

}
