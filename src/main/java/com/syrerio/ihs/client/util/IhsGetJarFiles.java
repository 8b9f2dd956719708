/*
 * Lists the file names in one directory, either all of them or through a FilenameFilter such as
 * the jar filters. The directory path is fixed at construction. The list never returns null: a
 * thrown error and a path that cannot be listed both give an empty array. dump prints any array
 * for inspection.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;

public class IhsGetJarFiles
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  private static final String CLASS_NAME    = "IhsGetJarFiles";
  private static final String RAScon        = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASlist       = CLASS_NAME + ":" + "list";

  /*
   * Data members
   */
  private String dir_;

  /*
   * Constructor
   */
  public IhsGetJarFiles(String dir)
  {
     dir_ = dir;

    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RAScon, getDir());
  }

  /*
   ************************************************************************
   *  METHOD    dump
   *
   *  PARAMETERS:
   *     title        Title to display before array of strings.
   *     strings      Array of strings to display.
   *
   *************************************************************************/

  public static void dump(String title, String[] strings)
  {
    // Prints the title, then one line per entry as index, colon and value; for {"a.jar","b.zip"}
    // it prints "0: a.jar" and "1: b.zip".
    System.out.println(title);

    for (int i = 0; i < strings.length; i++)
    {
      String line = String.valueOf(i) + ": " + strings[i];
      System.out.println(line);
    }
  }

  /*
   ************************************************************************
   *  METHOD    getDir
   *
   *  RETURNS
   *     data member
   *
   *************************************************************************/

  public final String getDir()
  {
    return (dir_);
  }

  /*
   ************************************************************************
   *  METHOD    List
   *
   *  PARAMETERS:
   *     none
   *
   *  RETURNS
   *     string array of files
   *
   *************************************************************************/

  public String[] list()
  {
    // A null filter makes list(FilenameFilter) return every name.
    return list(null);
  }

  /*
   ************************************************************************
   *  METHOD    List
   *
   *  PARAMETERS:
   *     filter       filter for the file list, or null for all files.
   *
   *  RETURNS
   *     string array of files
   *
   *************************************************************************/

  public String[] list(FilenameFilter filter)
  {
    final boolean isTrace = IhsRAS.traceOn(256, 2);
    final long startTime = isTrace ? IhsRAS.methodEntry(RASlist,
                                                        getDir(),
                                                        IhsRAS.toString(filter))
                                   : 0;

    // The path is not checked here. A missing directory or a plain file makes File.list return
    // null, which is handled below.
    File directory = new File(getDir());

    // Starts as an empty array so that if list throws, the error path still returns an empty
    // array.
    String[] fileNames = new String[0];

    try
    {
      if (filter == null)
        fileNames = directory.list();
      else
        fileNames = directory.list(filter);
    }
    catch (Exception ex)
    {
      // The exception is logged and not rethrown, so the caller sees an empty result rather than
      // the failure.
      IhsRAS.error(RASlist, getDir(), ex.toString());
    }

    // File.list returns null when the path is not a directory or reading fails; replacing null
    // here keeps the no-null result.
    if (fileNames == null)
      fileNames = new String[0];

    if (isTrace)
      IhsRAS.methodExit(RASlist, startTime, IhsRAS.toString(fileNames.length));

    // The names are relative to the directory, not full paths, and come in whatever order
    // File.list gives.
    return (fileNames);
  }
}
