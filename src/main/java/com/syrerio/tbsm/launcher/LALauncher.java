package com.syrerio.tbsm.launcher;

/**
 * A launcher starts or reaches the application of a launch target. The
 * controller picks one by the target's PROTOCOL column (CmdLine, Sockets,
 * HTTP) or loads the class that column names, which must implement this
 * interface and have a public no-argument constructor.
 */
public interface LALauncher
{
   /**
    * Launches the target described by the context.
    *
    * @param context the launch target and the values for its variables
    * @return the response or return code
    * @exception LALaunchException if the launch fails
    */
    int launch(LAContext context) throws LALaunchException;
}
