package com.syrerio.tbsm.launcher.launchers;

import com.syrerio.tbsm.launcher.LAContext;
import com.syrerio.tbsm.launcher.LALaunchController;
import com.syrerio.tbsm.launcher.LALaunchException;
import com.syrerio.tbsm.launcher.LALauncher;
import com.syrerio.tbsm.launcher.LAStartAppException;

import java.io.IOException;
import java.io.InputStream;

/**
 * An abstract launcher implementation intended to be extended by other,
 * more specialized, launchers.
 * 
 */
public abstract class LAAbstractLauncher
    implements LALauncher
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Systems\n"
      + "5698-PFW\n"
      + "(C)Copyright by Example Systems, an Example Corp Company 2000.\n"
      + "All Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract "
      + "with Example Corp.";

    // debug flag
  protected static boolean debug = LALaunchController.debug;
  
    // the context in which this is executing
  private LAContext context_;

   /**
    * Gets the context in which this launcher is executing.
    *
    * @return the context in which this launcher is executing
    * or <code>null</code> if it has not been initialized.
    */  
  protected LAContext getContext() {
    return context_;
  }
  
   /**
    * Gets the program name and arguments of the application to start.
    * These are extracted from the association definition and used to start
    * the application according to the abilities of the present launcher.
    *
    * @return the program name and arguments of the applicaiton to start.
    */
  protected String getProgramNameAndArgs() {
      // override to populate appropriately
    return context_.getProgramName();  // shouldn't normally need more
  }

  /**
   * Stores the context in which this launcher is executing.
   *
   * @param context the context in which this launcher is executing.
   * 
   * @return the response or return code.
   *
   * @exception LALaunchException if the launch fails.
   */
  public int launch(LAContext context)
    throws LALaunchException
  {
    context_ = context;

    return 0;
  }

   /**
    * Starts the target application using the program name and arguments
    * obtained from the content of this launcher.
    *
    * @exception LAStartAppException
    * if the application cannot be started.
    */
  protected void start()
    throws LAStartAppException
  {
    start(getProgramNameAndArgs());
  }

   /**
    * Starts the target application using a specified program name and
    * arguments.  The java.lang.Runtime class is used to do the work.
    *
    * @param programName
    *    the program name and aruments.
    */
  protected void start(String programName)
    throws LAStartAppException
  {
    try
    {      
      if (System.getProperty("os.arch").equals("x86")) {
        
        if (System.getProperty("os.name").equalsIgnoreCase("Linux")) {
            
          if (LALaunchController.debug) {
            System.out.println("Starting on x86 for Linux: " + programName);
          }
          start(new String[] {"sh", "-c", programName});

        }
        else {
          if (LALaunchController.debug) {
            System.out.println("Starting on x86: " + programName);
          }
          Runtime.getRuntime().exec(programName);
        }
        
        return;
      }

        // start app using sh to start application
      start(new String[] {"sh", "-c", programName});
    }
    catch (IOException exc)
    {
      throw new LAStartAppException(programName, exc);
    }
  }

   /**
    * Starts the target application using a specified program name and
    * arguments.  The java.lang.Runtime class is used to do the work.
    *
    * @param cmdarray   programName and arguments.
    *
    * @exception IOException
    * if the application cannot be started.
    */
  private void start(String[] cmdarray)
    throws IOException
  {
    if (debug)
    {
      System.out.println("Starting on UNIX with:");
      for (int i = 0; i < cmdarray.length; i++)
      {
        System.out.println("Cell " + i + " " + cmdarray[i].toString());
      }
    }

      // start target application
    Process process = Runtime.getRuntime().exec(cmdarray);
    process.getOutputStream().close();
    drain(process.getInputStream());
    drain(process.getErrorStream());
  }

   /**
    * Reads a child process stream to its end on a daemon thread, then closes it.
    *
    * @param in the stream to read.
    */
  private static void drain(final InputStream in)
  {
    Thread t = new Thread() {
      public void run() {
        byte[] buf = new byte[1024];
        try {
          while (in.read(buf) != -1) {
          }
        }
        catch (IOException exc) {
        }
        finally {
          try {
            in.close();
          }
          catch (IOException exc) {
          }
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }
}
