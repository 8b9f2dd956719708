/*
 * Holds the command-line options as shared static argument objects, one each for help, quiet mode,
 * the substitutions file and the target path. processArgs builds a new processor over the raw
 * arguments, registers those objects, and parses the command line, after which callers read each
 * value through getValue. checkForUsage and provideUsage print usage through that same processor,
 * so processArgs must run first.
 */
package com.syrerio.ihs.client.tools;

import com.syrerio.ihs.reuse.util.IhsAArgException;
import com.syrerio.ihs.reuse.util.IhsArgProcessor;
import com.syrerio.ihs.reuse.util.IhsArgUsage;
import com.syrerio.ihs.reuse.util.IhsRequiredDataArg;
import com.syrerio.ihs.reuse.util.IhsWordArg;

/**
 * Container and control for Substitutions command line arguments
 **/

public class substituteDocSymbolsArgs
{
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Corp\n" + "5697-GEM\n" + "(c)Sample Corp 1997,2001\n" + "All rights reserved";
    private static final String CLASS_NAME = "substituteDocSymbolsArgs";

    private static final String USAGE = "usage: java com.syrerio.ihs.client.tools.substituteDocSymbols " +
        "-substitutions <[path\\]substitutionsFile> [args] <source directories...>";

    public static IhsWordArg help = new IhsWordArg("?", new IhsArgUsage("display command line usage"), false);

    public static IhsWordArg runQuiet = new IhsWordArg( "quiet", new IhsArgUsage( "run as quiet as possible; minimum output" ), false );

    public static IhsRequiredDataArg substitutions = new IhsRequiredDataArg("substitutions",
            new IhsArgUsage("", "specify name of source substitutions file " ) , "", true);

    public static IhsRequiredDataArg targetpath = new IhsRequiredDataArg("targetpath",
            new IhsArgUsage("", "specify path of output file" ) );

    /**
     * Null until processArgs assigns it; debugArgs checks for this, while checkForUsage (when help
     * is set) and provideUsage dereference it directly.
     */
    public static IhsArgProcessor processor_ = null;
    public substituteDocSymbolsArgs()
    {
    }

    public static void checkForUsage()
    {
        // see if usage is specified
        if (help.getValue())
        {
            processor_.provideUsage(new IhsArgUsage("", USAGE, ""), help.getValue());

            // Exits with status 1 after printing usage, so a help request stops the run before any
            // caller reads the other argument values.
            System.exit(1);
        }
    }

    public static void debugArgs()
    {
        if (processor_ == null)
        {
            System.out.println("Args processor not created yet...");

            return;
        }

        // print out arguments to the processor
        System.out.println(processor_.toString());
    }

    //////////////////////////////////////////////////////////////////////
    //For debug only.
    public static void main(String[] argz)
    {
        try
        {
            // Unlike the application's handler, this debug entry only prints a parsing failure and
            // does not exit.
            processArgs(argz);

            checkForUsage();
        }
        catch (Exception de)
        {
            System.out.println(de.toString());
        }
    }

    //////////////////////////////////////////////////////////////////////

    public static void processArgs(String[] argz) throws IhsAArgException
    {
        // create the arg processor and pass it the args
        processor_ = new IhsArgProcessor(argz);

        // instruct the processor about the possible args
        processor_.defineArg(substitutions);
        // Every argument must be defined before processCommandLine runs, since that call is what
        // fills in the values.
        processor_.defineArg(targetpath);
        processor_.defineArg(runQuiet);
        processor_.defineArg(help);

        // make it all happen. If anything goes wrong,
        // go straight to jail.  Do not pass go.  Do not collect
        // $200.
        processor_.processCommandLine();
    }

    public static void provideUsage()
    {
        // Because processArgs assigns processor_ before processCommandLine, this can still print
        // usage after a parsing failure inside processCommandLine.
        processor_.provideUsage(new IhsArgUsage(USAGE, ""), help.getValue());
    }
}
