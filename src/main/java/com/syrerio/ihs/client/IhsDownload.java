package com.syrerio.ihs.client;

import com.syrerio.ihs.client.download.IhsServerFileMgmt;
import com.syrerio.ihs.client.util.IhsLocalFile;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  Container class to download files from the server and update
 *  the local filesystem.
 */

public class IhsDownload
{
  /****************************************************************************/
  /** <code>COPYRIGHT</code> declaration */
  /****************************************************************************/
  private static final String COPYRIGHT =
                               "Licensed Materials-Property " +
                               "Acme Software\n5697-GEM" +
                               "\n(c)Acme Software 1997,2001\n" +
                               "All rights reserved";

  /****************************************************************************/
  /** <code>CLASS_NAME</code> used to route RAS tracing and help identifying the class.*/
  /****************************************************************************/
  private static final String CLASS_NAME = "IhsDownload.";

  /****************************************************************************/
  /** <code>RASuncf</code> used to route RAS tracing. */
  /****************************************************************************/
  private static final String RASuncf =  CLASS_NAME + ":updateNonCodeFiles";

  /****************************************************************************/
  /** <code>RASuncf1</code> used to route RAS tracing. */
  /****************************************************************************/
  private static final String RASuncf1 =  CLASS_NAME + ":updateNonCodeFiles(one dir)";

  /****************************************************************************/
  /** <code>RASucf</code> used to route RAS tracing. */
  /****************************************************************************/
  private static final String RASucf =  CLASS_NAME + ":updateCodeFiles";

  /****************************************************************************/
  /** <code>nonCode_</code> containes the names of the directories that
   *  contian non-code elements
   */
  /****************************************************************************/
  private static final Vector nonCode_ = new Vector();


  /**
   * These directories are synchronised by updateNonCodeFiles, in this order.
   */
  static
  {
    nonCode_.addElement("backgrounds");
    nonCode_.addElement("bin");
    nonCode_.addElement("help");
    nonCode_.addElement("icons");
  }

  /**
   *  This method is used to ensure that the files in the
   *  lib directory on the client are up-to-date with the server.
   *
   * @param    lib                 -  The File representing the lib directory.
   *
   * @param    user                -  The user used to logon to the server.
   *
   * @exception  IhsASerializableException  -  An error occurred in the server.
   * @exception  IOException                -  A local IO error occurred.
   */

  public static final void updateCodeFiles( File lib, IhsIRTSignonUser user )
                                           throws IhsASerializableException,
                                                  IOException
  {
    // Tracing is on when either of the two trace settings is enabled.
    boolean traceEntryExit = IhsRAS.traceOn(2, 1) || IhsRAS.traceOn(2, 32);
    long    methodToken    = 0L;

    if ( traceEntryExit )
    {
      // With tracing on, a null lib throws here, before any file work starts.
      methodToken = IhsRAS.methodEntry(RASucf, lib.toString(),
                                       IhsRAS.toString(user));       // No I18N
    }
    // The noSyncCode client argument skips the whole update, leaving lib untouched.
    if ( !IhsClientArgs.noSyncCode.getValue() )
    {
      IhsServerFileMgmt.updateFiles("lib", lib, null, user);        // No I18N
    }
    if ( traceEntryExit )
    {
      IhsRAS.methodExit(RASucf, methodToken);
    }
  }

  /**
   *  This method is used to ensure that the non-code files in the
   *  local support directories are synchronized with the server
   *  <br><br>
   *  This method simply loops through the 'non-code' directories
   *  and calls IhsServerFileMgmt.updateFiles() for each one.
   *
   * @param    user                -  The user used to logon to the server.
   *
   * @exception  IhsASerializableException  -  An error occurred in the server.
   * @exception  IOException                -  A local IO error occurred.
   */

  public static final void updateNonCodeFiles(IhsIRTSignonUser user)
                                              throws IhsASerializableException,
                                                    IOException
  {
    boolean traceEntryExit = IhsRAS.traceOn(2, 1) || IhsRAS.traceOn(2, 32);
    long    methodToken    = 0L;

    if ( traceEntryExit )
    {
      methodToken = IhsRAS.methodEntry(RASuncf,
                                       IhsRAS.toString(user));      // No I18N
    }

    // The noSyncFiles client argument skips all four directories at once.
    if ( !IhsClientArgs.noSyncFiles.getValue() )
    {
      Enumeration enum1  = nonCode_.elements();
      File        target = null;
      String      dirName;

      while (enum1.hasMoreElements())
      {
        dirName = (String) enum1.nextElement();
        // Each server directory name is resolved to its own local path.
        target  = IhsLocalFile.getPath( dirName );

        // A separate token per directory gives each directory its own entry/exit pair inside the
        // outer trace.
        long dirToken = 0L;
        if ( traceEntryExit )
        {
          dirToken = IhsRAS.methodEntry(RASuncf1,
                                        dirName, target.getPath());
        }
          // An exception here ends the loop. Later directories are not updated, and neither exit
          // trace is written.
          IhsServerFileMgmt.updateFiles(dirName, target, null, user);

        if ( traceEntryExit )
        {
          IhsRAS.methodExit(RASuncf1,
                            dirToken, target.getPath());
        }
      }
    }
    if ( traceEntryExit )
    {
      IhsRAS.methodExit(RASuncf, methodToken);
    }
  }
}
