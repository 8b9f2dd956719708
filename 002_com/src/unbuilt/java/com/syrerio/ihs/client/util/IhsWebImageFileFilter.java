package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename filter that accepts only names ending in the image or table extension.
 */
public class IhsWebImageFileFilter implements FilenameFilter
{
   //************************************************************************
   // Consts
   //************************************************************************

   private final static String CLASS_NAME = "IhsWebImageFileFilter";

   //************************************************************************
   // Consts for RAS
   //************************************************************************

   private final static String RAScon      = CLASS_NAME + ":" +
                                             "IhsWebImageFileFilter";

   private final static String RASaccept   = CLASS_NAME + ":" +
                                             "accept";

   //************************************************************************
   // Constants
   //************************************************************************

   public final static String IMAGE_EXTENSION = ".gif";
   public final static String TABLE_EXTENSION = ".tab";

   //************************************************************************
   // Methods
   //************************************************************************


   /**
    *
    * Default constructor
    */
   public IhsWebImageFileFilter()
   {
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RAScon);
      }
   }

   /**
    * Test whether a file has an image or table extension.
    *
    * @param dir       The directory being filtered
    * @param name      The simple filename of a file in the directory.
    *
    * @return          True if the file should be available to the user.
    */
   public boolean accept(File dir, String name)
   {
      boolean rasEnabled = IhsRAS.traceOn(256, 1024);

      // The match is case sensitive, so "MAP.GIF" is rejected. dir is only traced, so a directory
      // whose name ends in ".gif" is accepted too.
      boolean result = false;

      long inAt = rasEnabled ?
                   IhsRAS.methodEntry(RASaccept, IhsRAS.toString(dir), name) : 0;

      // Enable image or table files only.

      if (name.endsWith(IMAGE_EXTENSION) == true ||
          name.endsWith(TABLE_EXTENSION) == true)
      {
         result = true;
      }

      if (rasEnabled)
      {
         IhsRAS.methodExit(RASaccept, inAt, IhsRAS.toString(result));
      }

      return result;
   }
}
