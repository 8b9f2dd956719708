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
public class buildIndexArgs
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "buildIndexArgs";

  // how the application should be started
  private static final String USAGE = "usage: java com.syrerio.ihs.client.tools.buildIndex " +
                                      "-properties <[classpathOffset\\]propertiesFile> " +
                                      "[args] <source directories...>";

  ////////////////////////////////////////////////////////////////////////////
  //Step 0: Define Args

  //first: make sure all args are public static

  // Provide help
  public static IhsWordArg help = new IhsWordArg("?",
                                                 new IhsArgUsage("display command line usage"),
                                                 false);

  // App specific args

  public static IhsWordArg runQuiet = new IhsWordArg("quiet",
                                                 new IhsArgUsage("run as quiet as possible; minimum output"),
                                                 false);

  /**
   * Base name handed to ResourceBundle.getBundle, which adds the locale suffix itself, so the
   * value must not end in _<locale>.properties.
   */
  public static IhsRequiredDataArg properties = new IhsRequiredDataArg("properties",
                                                 new IhsArgUsage("", "specify name of source .properties file ",
                                                                     "- qualify with classpath offset and do NOT include _<locale>.properties",
                                                                     "- example: euc/notShipped/build/index"),
                                                 "", true);

  /**
   * Defaults to "", which buildIndex treats as keeping the JVM default locale.
   */
  public static IhsRequiredDataArg locale = new IhsRequiredDataArg("locale",
                                                 new IhsArgUsage("<locale>", "override default locale",
                                                                     "- format:  [_]langCode[_countryCode]",
                                                                     "- example: ja, ja_JP, en_US"),
                                                 "");

  /**
   * Directory of the output file; the file name itself comes from the OutputFilename property.
   */
  public static IhsRequiredDataArg targetpath = new IhsRequiredDataArg("targetpath",
                                                 new IhsArgUsage("", "specify path of output file (filename specified in properties file)"));

  //Step 1: Process Args

  public static IhsArgProcessor processor_ = null; // helper object to process args

  /**
   * Simple convenience method to automatically show the
   *    usage and terminate when help is requested.
   */
  public static void checkForUsage()
  {
    // Only -? leads here. Usage is printed and the JVM exits with status 1 before buildIndex does
    // any work.
    if (help.getValue())
    {
      processor_.provideUsage(
        new IhsArgUsage("",
                        "usage: java com.syrerio.ihs.client.tools.buildIndex " +
                        "-properties <[classpathOffset\\]propertiesFile> " +
                        "[args] <source directories...>", ""),
        help.getValue());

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
    // Each call makes a new processor and drops the previous one. The arg fields are static and
    // shared, and buildIndex reads their values after this returns.
    processor_ = new IhsArgProcessor(args);

    // All IhsArgs must be defined before calling processor_.processCommandLine()

    // App specified args
    processor_.defineArg(properties);
    processor_.defineArg(targetpath);
    processor_.defineArg(locale);
    processor_.defineArg(runQuiet);

    processor_.defineArg(help);

    // This method will flag an error for undefined positional parms or undefined dash parms
    processor_.processCommandLine();
  }

  public static void provideUsage()
  {
    // Reached from buildIndex's error path, so processArgs must have created processor_ first.
    // Unlike checkForUsage, it does not exit.
    processor_.provideUsage(
      new IhsArgUsage("usage: java com.syrerio.ihs.client.tools.buildIndex " +
                      "-properties <[classpathOffset\\]propertiesFile> " +
                      "[args] <source directories...>", ""),
      help.getValue());
  }
}
