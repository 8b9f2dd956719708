package com.syrerio.tbsm.launcher.util;

import java.io.IOException;

/**
 * This class performs operations on the underlying operating system without
 * any regard for the Java VM the program is running under.  To insure this
 * all items of this class are static and none of the methods are
 * synchronized or require this object to be instantiated.
 */
public final class LAPlatform
{
    // Used to insert copyrights into binary.
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Systems\n5698-PFW\n(C)Copyright by Example Systems, an Example Corp. Company 2000.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Runs an executable application and returns the results of the program
     * run to the invoking program.
     * @param args The command name and any arguments for the command to be
     * run in string array format.
     * @return A LAExecResults object.  If an exception occured this value
     * will be null.
     */
    public static LAExecResults exec(String []args)
    {
        // A null return is the only sign that the run failed; no exception reaches the caller.
        LAExecResults results = null;

        try
        {
            results = LAExecutor.execute(args);
        }
        catch (IOException ioe)
        {
            // The results stay null to signal the failure.
        }

        return results;
    }

    /**
     * Runs an executable application and returns the results of the program
     * run to the invoking program.
     * @param commandLine The full command line to be run as a string.
     * @return A LAExecResults object.  If an exception occured this value
     * will be null.
     */
    public static LAExecResults exec(String commandLine)
    {
        LAExecResults results = null;

        try
        {
            results = LAExecutor.execute(commandLine);
        }
        catch (IOException ioe)
        {
            // The results stay null to signal the failure.
        }

        return results;
    }

    /**
     * Returns the value of an enviroment variable on the underlying operating
     * system.
     * @param envVarName The name of the enviroment variable.
     * @return A String with the value of the enviroment variable. Note, if the
     * environment variable is not defined this method return an empty string
     * rather than a null value.
     */
    public static String getEnvVar(String envVarName)
    {
        LAExecResults results = null;
        String command = null;

        // Make a guess at the operating system name to determine how to run
        // a command in this operating systems native shell.
        // Special case on NT as it does not use the "echo $var" notation.
        String osNameString = System.getProperty("os.name").toUpperCase();
        // Any x86 system whose name lacks "LINUX" gets the cmd form. Every other system gets sh.
        if ((System.getProperty("os.arch").equals("x86")) &&
            (osNameString.indexOf("LINUX") == -1))
        {   // Special case to handle situations such as Windows.
            // Names that could end the quoting or chain commands are refused.
            if (envVarName != null && envVarName.matches("(?s).*[\"%&|<>^\\r\\n].*"))
            {
                // A refused name returns the same empty string as an undefined variable.
                return "";
            }
            // e.g. "PATH" gives: cmd /c "echo %PATH%".
            command = "cmd /c \"echo %" + envVarName + "%\"";
            // Run the native command.
            results = LAPlatform.exec(command);
        }
        else
        {   // This assumes the given operating system has a standard Sh shell.
            // Only plain variable names are handed to the shell.
            if (envVarName != null && !envVarName.matches("[A-Za-z0-9_]*"))
            {
                // Only letters, digits and underscore get through to the shell. Anything else
                // returns an empty string.
                return "";
            }
            // e.g. "HOME" runs sh -c "echo $HOME" as a separate argument, with no further
            // splitting by Java.
            String []cmdarray = {"sh","-c","echo $" + envVarName};
            // Run the command.
            results = LAPlatform.exec(cmdarray);
        }

        // Get the response to the command and strip the trailing line feed.
        String envVarValue = (results != null) ? results.getStandardOut() : null;
        String lineSeparator = System.getProperty("line.separator");
        String retValue = "";
        if (envVarValue != null && lineSeparator != null)
        {
            // LAExecutor ends each line with exactly one line.separator, so this removes one. e.g.
            // "abc\n" (4 chars) with a 1-char separator leaves "abc".
            if (envVarValue.length() >= lineSeparator.length())
            {
                retValue = envVarValue.substring(0,envVarValue.length()-lineSeparator.length());
            }
            else
            {
                retValue = envVarValue;
            }
        }
        else
        {
            retValue = "";
        }

        // cmd echoes the placeholder back when the variable is not defined.
        if (command != null && retValue.equals("%" + envVarName + "%"))
        {
            retValue = "";
        }

        return retValue;
    }
}
