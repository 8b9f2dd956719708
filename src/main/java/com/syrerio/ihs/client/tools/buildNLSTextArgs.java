package com.syrerio.ihs.client.tools;

import com.syrerio.ihs.reuse.util.IhsAArgException;
import com.syrerio.ihs.reuse.util.IhsArgProcessor;
import com.syrerio.ihs.reuse.util.IhsArgUsage;
import com.syrerio.ihs.reuse.util.IhsRequiredDataArg;
import com.syrerio.ihs.reuse.util.IhsWordArg;

/**
 * This class uses the com.syrerio.ihs.reuse.util.IhsArgProcessor
 *   to process the command line arguments passed in to the main of an app.
 *
 * <p>The User must define all the IhsArgs that will be supported by their
 *   application.
 */
public class buildNLSTextArgs
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "buildNLSTextArgs";

  // how the application should be started
  private static final String USAGE = "usage: java com.syrerio.ihs.client.tools.buildNLSText " +
                                      "<[srcpath\\]filename> " +
                                      "[args]";

  ////////////////////////////////////////////////////////////////////////////
  //Step 0: Define Args

  //first: make sure all args are public static

  // Provide help
  public static IhsWordArg help = new IhsWordArg("?",
                                                 new IhsArgUsage("display command line usage"),
                                                 false);

  // App specific args

  public static IhsRequiredDataArg targetpath = new IhsRequiredDataArg("targetpath",
                                                 new IhsArgUsage("", "specify path of output files"));

  //Step 1: Process Args

  public static IhsArgProcessor processor_ = null; // helper object to process args

  /**
   * Simple convenience method to automatically show the
   *    usage and terminate when help is requested or when
   *    not exactly one positional argument is given.
   */
  public static void checkForUsage()
  {
    // Exactly one positional argument, the source file, is required. None, two or more, or -? all
    // print usage and exit.
    if (help.getValue() || processor_.getPositionalArgs().isEmpty() || processor_.getPositionalArgs().size() > 1)
    {
      processor_.provideUsage(
        new IhsArgUsage("",
                        "usage: java com.syrerio.ihs.client.tools.buildNLSText " +
                        "<[srcpath\\]filename> " +
                        "[args]", ""),
        help.getValue());

      // Ends the JVM with status 1, so callers never continue after a usage error.
      System.exit(1);
    }
  }

  /**
   * Debug the arguments.
   */
  public static void debugArgs()
  {
    // processor_ exists only after processArgs has run.
    if (processor_ == null)
    {
      System.out.println("Args processor not created yet...");
    }
    else
    {
      System.out.println(processor_.toString());
    }
  }

  /**
   * Used for testing args stand-alone
   */
  public static void main(String[] args)
  {
    // Test entry point: failures are printed and the method returns without exiting.
    try
    {
      //First: process the arguments
      processArgs(args);

      //Second: check for usage
      checkForUsage();
    }
    catch (Exception e)
    {
      System.out.println(e.toString());
    }
  }

  /**
   * Defines all of the arguments and the processes them.
   * Done as a separate static method to allow flexible and reusuable testing.
   *
   * @param args the arguments passed into the app <code>main()</code>
   */
  public static void processArgs(String[] args) throws IhsAArgException
  {
    // Each call replaces the processor. targetpath and help are static, so their values are shared
    // with whatever reads them afterwards.
    processor_ = new IhsArgProcessor(args);

    // All IhsArgs must be defined before calling processor_.processCommandLine()

    // App specified args
    processor_.defineArg(targetpath);

    processor_.defineArg(help);

    // This method will flag an error for undefined positional parms or undefined dash parms
    processor_.processCommandLine();
  }

  public static void provideUsage()
  {
    // Needs processor_ from processArgs. It prints usage without exiting, unlike checkForUsage.
    processor_.provideUsage(
      new IhsArgUsage("usage: java com.syrerio.ihs.client.tools.buildNLSText " +
                      "<[srcpath\\]filename> " +
                      "[args]", ""),
      help.getValue());
  }
}
