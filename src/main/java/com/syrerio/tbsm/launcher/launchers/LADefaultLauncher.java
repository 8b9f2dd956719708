package com.syrerio.tbsm.launcher.launchers;

import com.syrerio.tbsm.launcher.LAContext;
import com.syrerio.tbsm.launcher.LALaunchException;

/**
 * An application launcher that uses the default launch method which is
 * to assemble the program name, a separating space, and the launch data
 * to form a full command line for launch.
 * 
 */
public class LADefaultLauncher
    extends LAAbstractLauncher
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Systems\n"
      + "5698-PFW\n"
      + "(C)Copyright by Example Systems, an Example Corp Company 2000.\n"
      + "All Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract "
      + "with Example Corp.";

   /**
    * Gets the full command line with program name and launch data.
    * 
    * @return the full command line to execute
    */
  protected String getProgramNameAndArgs() {
    String prgname = getContext().getProgramName();
    
    return prgname + " " + getContext().getLaunchData();
  }
  
  /**
   * Attempts to launch the target application by assembling the command
   * line from program name, blank, and launch data.
   *
   * @param context the context in which this launcher is executing.
   * 
   * @return always 0.
   *
   * @exception LALaunchException if the application cannot be started.
   */
  public int launch(LAContext context)
    throws LALaunchException
  {
      // store context, do base class work
    super.launch(context);
    
      // start application
    start();
    
    return 0;
  }
}
