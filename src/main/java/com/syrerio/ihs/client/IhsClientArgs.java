/*
 * Declares every console command-line argument as a public static field, then builds one shared
 * IhsArgProcessor that parses the command line against them. processArgs must run first: it
 * creates processor_, marks some args hidden, registers all of them and parses. After parsing,
 * callers read each field's value, and checkForUsage prints usage and exits when help is asked for
 * or stray positional args remain. checkForUsage and provideUsage both use processor_ without a
 * null check, while debugArgs checks it.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.util.IhsAArgException;
import com.syrerio.ihs.reuse.util.IhsArgProcessor;
import com.syrerio.ihs.reuse.util.IhsArgUsage;
import com.syrerio.ihs.reuse.util.IhsFlagArg;
import com.syrerio.ihs.reuse.util.IhsNumericDataArg;
import com.syrerio.ihs.reuse.util.IhsRequiredDataArg;
import com.syrerio.ihs.reuse.util.IhsWordArg;

/**
 * Define the command line arguments for the Graphical Console application.
 */
public class IhsClientArgs
{

	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n" + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	private static final String CLASS_NAME = "IhsClientArgs";
	private static final String USAGE = "usage: java com.syrerio.ihs.client.IhsClient [args]";
	private static final String SVC_PAGE = "; see \"Service\" page for values";
	private static final String USER_REQ = "; requires -user";
	private static final String NUM_VALUE = "<[0x]nnnn>";

	// Static definitions of console arguments.  These are
	//  left public for easy access.
	public static IhsWordArg admin =
		new IhsWordArg("admin", new IhsArgUsage("specify sign on \"Administrator\" attribute"), false);

	/**
	 * Word args are built with a default of false, so each one reads false unless it appears on
	 * the command line.
	 */
	public static IhsWordArg toServer =
		new IhsWordArg("allToServer", new IhsArgUsage("ensure all flows go to the server"), false);

	public static IhsWordArg demo = new IhsWordArg("demo", new IhsArgUsage("run in \"demo\" mode"), false);

	public static IhsWordArg debugCode = new IhsWordArg("debug", new IhsArgUsage("enable debugging code"), false);

	public static IhsWordArg webServer =
		new IhsWordArg("http", new IhsArgUsage("automatically start HTTP web server"), false);

	public static IhsWordArg local = new IhsWordArg("local", new IhsArgUsage("run in \"local\" mode"), false);

	public static IhsWordArg noPlugIns =
		new IhsWordArg("noPlugin", new IhsArgUsage("disable automatic plug-in loading"), false);

	public static IhsWordArg perform = new IhsWordArg("perform", new IhsArgUsage("enable performance tracing"), false);

	public static IhsWordArg plan = new IhsWordArg("plan", new IhsArgUsage("run in \"local plan\" mode"), false);

	public static IhsWordArg checkSlow =
		new IhsWordArg(
			"pleaseLetMeRunEvenThoughMyMachineIsTooSlow",
			new IhsArgUsage("permit even the slowest machine to run the console"),
			false);

	public static IhsWordArg restore =
		new IhsWordArg("restore", new IhsArgUsage("specify sign on \"Restore\" attribute"), false);

	public static IhsWordArg saveViews =
		new IhsWordArg(
			"saveViewsLocally",
			new IhsArgUsage(
				"save all view customization in local flat files",
				"- this is instead of within the server's internal database"),
			false);

	public static IhsWordArg trace = new IhsWordArg("trace", new IhsArgUsage("enable default tracing"), false);

	public static IhsWordArg help = new IhsWordArg("?", new IhsArgUsage("display command line usage"), false);

	/**
	 * The word is the processor's argument prefix followed by "?", so it is a different argument
	 * from help's plain "?".
	 */
	public static IhsWordArg devHelp =
		new IhsWordArg(IhsArgProcessor.getArgPrefix() + "?", new IhsArgUsage("display complete command line usage"), false);

	/**
	 * Data args take a following value; all of them default to an empty string except key.
	 */
	public static IhsRequiredDataArg host =
		new IhsRequiredDataArg("host", new IhsArgUsage("<host>", "specify sign on \"host\""), "");

	/**
	 * Only key has a non-empty default ("nmc"), and only key passes the extra false constructor
	 * argument.
	 */
	public static IhsRequiredDataArg key =
		new IhsRequiredDataArg("key", new IhsArgUsage("<key>", "product's runtime \"key\"; default: nmc"), "nmc", false);

	public static IhsRequiredDataArg locale =
		new IhsRequiredDataArg(
			"locale",
			new IhsArgUsage("<locale>", "override default locale", "- format:  langCode[_countryCode]", "- example: ja, ja_JP, en_US"),
			"");

	public static IhsRequiredDataArg password =
		new IhsRequiredDataArg("password", new IhsArgUsage("<password>", "specify sign on \"password\""), "");

	public static IhsRequiredDataArg name = new IhsRequiredDataArg("user", new IhsArgUsage("<user>", "specify sign on \"user name\""), "");

	/**
	 * Numeric args default to 0, and the usage text offers either a plain number or a 0x-prefixed
	 * one.
	 */
	public static IhsNumericDataArg traceComp =
		new IhsNumericDataArg(
			"rascomp",
			new IhsArgUsage("<[0x]nnnn>", "specific set of trace \"components\"; see \"Service\" page for values"),
			0);

	public static IhsNumericDataArg traceDump =
		new IhsNumericDataArg("dump", new IhsArgUsage("<[0x]nnnn>", "specific # bytes of \"dump\" data"), 0);

	public static IhsNumericDataArg traceType =
		new IhsNumericDataArg(
			"rastype",
			new IhsArgUsage("<[0x]nnnn>", "specific set of trace \"types\"; see \"Service\" page for values"),
			0);

	/**
	 * Flag args are named by a single character ('b', 'c', 'f', 's') rather than a word, and all
	 * default to false.
	 */
	public static IhsFlagArg bufferedTrace = new IhsFlagArg('b', new IhsArgUsage("use buffered tracing"), false);

	public static IhsFlagArg noSyncCode =
		new IhsFlagArg('c', new IhsArgUsage("suppress auto synchronization of console code"), false);

	public static IhsFlagArg noSyncFiles =
		new IhsFlagArg('f', new IhsArgUsage("suppress auto synchronization of support files"), false);

	public static IhsFlagArg autoSignon =
		new IhsFlagArg('s', new IhsArgUsage("automatically sign on using arg(s) and/or previously saved values"), false);

	/**
	 * The argument processor for the client arguments.
	 */
	public static IhsArgProcessor processor_ = null;

	/**
	 * First the default static definition above is presented.
	 * If the developer help option is specified, hidden options
	 * are presented during usage.
	 */
	public static void checkForUsage()
	{
		// If either help option was seen or there are positional
		//  args (likely indicating an incorrect argument), provide
		//  usage.
		if (help.getValue() || devHelp.getValue() || !processor_.getPositionalArgs().isEmpty())
		{
			// The devHelp value chooses between the plain and the complete usage listing, which
			// per the docs above is what shows the hidden options. The exit code 1 ends the JVM
			// here, so callers never continue after usage is shown.
			processor_.provideUsage(new IhsArgUsage("", USAGE, ""), devHelp.getValue());
			System.exit(1);
		}
	}

	/**
	 * Provide the processor state for debugging of the IhsClientArgs class.
	 */
	public static void debugArgs()
	{
		// Guards the case where debugArgs is called before processArgs has created the processor.
		if (processor_ == null)
		{
			System.out.println("Args processor not created yet...");
			return;
		}

		System.out.println(processor_.toString());
	}

	public static void main(String args[])
	{
		try
		{
			// processArgs must come first because checkForUsage reads processor_ and the parsed
			// values of help and devHelp.
			processArgs(args);
			// Provide usage (and exit), if need be.
			checkForUsage();

		}
		catch (Exception e)
		{
			// Argument errors (IhsAArgException) and any other exception are only printed, and
			// main then returns normally.
			System.out.println(e.toString());
		}
	}

	/**
	 * Proces the args passed in.
	 * @param args - args that need to be processed
	 * @throws IhsAArgException - if argument errors are encountered.
	 */
	public static void processArgs(String args[]) throws IhsAArgException
	{
		// Allocate memory for an argument processor.

		processor_ = new IhsArgProcessor(args);

		// Hide a couple of args...

		checkSlow.setHidden();
		// Hiding happens on the shared static args before they are defined, so each later
		// processArgs call marks them hidden again.
		debugCode.setHidden();
		devHelp.setHidden();
		help.setHidden();
		// key stays fully usable on the command line, but it is listed only in the complete usage.
		key.setHidden();
		noSyncCode.setHidden();
		noSyncFiles.setHidden();
		toServer.setHidden();
		webServer.setHidden();

		// Now tell the IhsArgProcessor about the args.
		processor_.defineArg(name);
		// Every static arg is registered with the newly created processor; an arg left out here
		// would not be recognised when the command line is parsed.
		processor_.defineArg(password);
		processor_.defineArg(host);
		processor_.defineArg(restore);
		processor_.defineArg(admin);
		processor_.defineArg(autoSignon);
		processor_.defineArg(locale);

		processor_.defineArg(noPlugIns);
		processor_.defineArg(webServer);

		processor_.defineArg(trace);
		processor_.defineArg(traceComp);
		processor_.defineArg(traceType);
		processor_.defineArg(traceDump);
		processor_.defineArg(perform);
		processor_.defineArg(bufferedTrace);

		processor_.defineArg(debugCode);
		processor_.defineArg(demo);
		processor_.defineArg(local);

		processor_.defineArg(saveViews);
		processor_.defineArg(noSyncFiles);
		processor_.defineArg(noSyncCode);

		processor_.defineArg(key);
		processor_.defineArg(toServer);
		processor_.defineArg(help);
		// devHelp is registered last, and parsing runs only after all definitions, because
		// processCommandLine matches arguments against the set defined so far.
		processor_.defineArg(devHelp);

		// Parse the command line against the defined args.

		processor_.processCommandLine();
	}

	/**
	 * Provide the help content.
	 */
	public static void provideUsage()
	{
		// Unlike checkForUsage, this only prints the usage and does not exit, and it builds the
		// header from two strings instead of wrapping USAGE in blank lines.
		processor_.provideUsage(new IhsArgUsage(USAGE, ""), devHelp.getValue());
	}
}
