package com.syrerio.tbsm.launcher;

import java.io.IOException;

/**
 * Thrown when the program of a launch target cannot be started.
 */
public class LAStartAppException extends LALaunchException
{
   /**
    * @param programName the command line that could not be started
    * @param baseException the error from starting it
    */
    public LAStartAppException(String programName, IOException baseException)
    {
        super("Can't start application: " + programName, baseException);
    }
}
