/*
 * Accepts file names that end in ".gif" or ".tab", whatever directory they are in, for use as a
 * FilenameFilter, for example with File.list. The constructor and accept record trace entry and
 * exit only when tracing is on for their levels.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;

public class IhsWebImageFileFilter implements FilenameFilter {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsWebImageFileFilter"; // $NON-NLS-1$
  // Define trace entry strings
  private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME; // $NON-NLS-1$
  private static final String RASaccept = CLASS_NAME + ":" + "accept"; // $NON-NLS-1$

  public static final String IMAGE_EXTENSION = ".gif"; // $NON-NLS-1$
  public static final String TABLE_EXTENSION = ".tab"; // $NON-NLS-1$

  public IhsWebImageFileFilter() {
    if (IhsRAS.traceOn(256, 16)) {
      IhsRAS.methodEntryExit(RAScon);
    }
  }

  /**
   *  Accepts image and table files, judged by their file name extension.
   */
  public boolean accept(File directory, String filename) {
    // Tracing is checked once here, so an entry trace is always paired with its exit trace.
    boolean traceOn = IhsRAS.traceOn(256, 1024);
    boolean returnValue = false;
    long rasToken = traceOn ? IhsRAS.methodEntry(RASaccept,
                                                 IhsRAS.toString(directory),
                                                 filename)
      : 0;

    // The test is case-sensitive, so "photo.GIF" is rejected, and the directory argument plays no
    // part in the decision.
    if ((filename.endsWith(IMAGE_EXTENSION) || filename.endsWith(TABLE_EXTENSION))) {
      returnValue = true;
    }

    if (traceOn) {
      IhsRAS.methodExit(RASaccept, rasToken, IhsRAS.toString(returnValue));
    }
    return returnValue;
  }
}
