package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsCommandResponse;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseList;
import com.syrerio.ihs.client.viewframe.IhsResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/////////////////////////////////////////////////////////////////////////
// IhsExecCommandMonitorProcess
//
// The IhsExecCommandMonitorProcess class monitors the external process
// started by IhsExecCommand
//
/////////////////////////////////////////////////////////////////////////
class IhsExecCommandMonitorProcess implements Runnable
{
   /** copyright */
   private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";
   /** Class name */
   private static final String CLASS_NAME = "IhsExecCommandMonitorProcess";

   /**
    * Trace strings
    */
   private static final String RASconstructor =
      "IhsExecCommandMonitorProcess:IhsExecCommandMonitorProcess()";
   private static final String RASexecuteCommand =
      "IhsExecCommandMonitorProcess:executeCommand()";
   private static final String RASrun = "IhsExecCommandMonitorProcess:run()";
   private static final String RAStoCmdResponseList =
      "IhsExecCommandMonitorProcess:toCmdResponseList()";

   /**
    * keeps action value
    */
   private String actionType_ = null;

   /**
    * client correlator
    */
   private int clientCorr_ = 0;

   /**
    * Child process created by Runtime.exec method
    */
   private Process p_ = null;

   /*
    * user thread monitoring process's stdError
    */
   private Thread errThread_ = null;
   /*
    * user thread monitoring process's stdOutput
    */
   private Thread outThread_ = null;

   /**
    * Object for response area
    */
   private IhsCommandResponseArea cmdResponseArea_ =
      IhsCommandResponseArea.getCommandResponseArea();
   /**
    * response list
    */
   private IhsCommandResponseList cmdResponseList_ = null;

   /**
    * Constructor for the object
    * 
    * @param action
    *           - action type
    */
   private IhsExecCommandMonitorProcess(String action)
   {
      boolean traceOn = IhsRAS.traceOn(1, 4);
      long traceStart =
         (traceOn ? IhsRAS.methodEntry(RASconstructor, CLASS_NAME) : 0);

      actionType_ = action;

      if (traceOn)
      {
         IhsRAS.methodExit(RASconstructor, traceStart);
      }
   }

   /**
    * Starts a thread to monitor the status of the external application
    * 
    * @param command -
    *           actual command to be executed
    * @param cmdArray -
    *           array representation of the command to be executed
    * @param action -
    *           action type
    */
   public static void executeCommand(String command, String[] cmdArray,
      String action) throws IOException
   {
      boolean traceOn = IhsRAS.traceOn(1, 2);
      long traceStart = (traceOn ? IhsRAS.methodEntry(RASexecuteCommand, command, cmdArray
         .toString(), action) : 0);

      IhsExecCommandMonitorProcess
         mp = new IhsExecCommandMonitorProcess(action);

      try
      {
         mp.startChildProcess(command, cmdArray);
      }
      catch (IOException ioe)
      {
         IhsRAS.error(RASexecuteCommand, "Cannot start child process");

         throw ioe;
      }

      try
      {
         if (mp.p_ != null && action.equals(IhsExecCommand.RESPONSE_ACTION))
         {
            mp.p_.waitFor(); // process execution status
            mp.outThread_.join(); // updated from stdOutput
            mp.errThread_.join(); // updated from stdErr
         }
      }
      catch (InterruptedException ie)
      {
         // an interrupted wait still posts the output collected so far
      }
      finally
      {
         if (action.equals(IhsExecCommand.RESPONSE_ACTION)
            && mp.cmdResponseList_ != null && mp.cmdResponseList_.size() > 0)
         {
            mp.cmdResponseList_.last().setIsComplete(true);

            if (!IhsExecCommand.inShutdownMode())
            {
               mp.cmdResponseArea_.add(mp.cmdResponseList_);
            }
         }

         if (traceOn)
         {
            IhsRAS.methodExit(RASexecuteCommand, traceStart);
         }
      }
   }

   /**
    * The task which needs to run
    */
   public void run()
   {
      boolean traceData =
         IhsRAS.traceOn(1, 32);
      boolean traceOn = IhsRAS.traceOn(1, 2);
      long traceStart = (traceOn ? IhsRAS.methodEntry(RASrun) : 0);

      String line = null;

      BufferedReader br = null;

      if (p_ != null)
      {
         try
         {
            // Differentiate between the standard error and standard output
            if (Thread.currentThread() == errThread_)
            {
               br = new BufferedReader(new InputStreamReader(p_
                  .getErrorStream()));
            }
            else
            {
               errThread_ = new Thread(this);
               errThread_.setDaemon(true);
               errThread_.start();
               br = new BufferedReader(new InputStreamReader(p_
                  .getInputStream()));
            }

            while ((line = br.readLine()) != null)
            {
               if (actionType_.equals(IhsExecCommand.RESPONSE_ACTION))
               {
                  toCmdResponseList(line, false, clientCorr_, new IhsDate());
               }

               if (traceData)
               {

                  if (Thread.currentThread() == errThread_)
                  {
                     System.out.println("   StdError: " + line);
                  }
                  else
                  {
                     System.out.println("   StdOutput: " + line);
                  }
               }
            }
         }
         catch (Exception e)
         {
            // reading stops when the stream fails
         }
         finally
         {
            try
            {
               if (br != null)
               {
                  br.close();
               }
               if (Thread.currentThread() != errThread_)
               {
                  p_.getOutputStream().close();
               }
            }
            catch (IOException ioe)
            {
               // nothing more to release
            }
         }
      }

      if (traceData)
      {
         if (Thread.currentThread() != errThread_)
         {
            System.out.println("   MonitorProcess::stdOut closed");
         }
         else
         {
            System.out.println("   MonitorProcess::stdErr closed");
         }
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASrun, traceStart);
      }
   }

   /**
    * For starting the child process
    * 
    * @param command -
    *           actual command to be executed; only for displaying in command
    *           response area
    * @param cmdArray -
    *           array representation of the command
    */
   public void startChildProcess(String command, String[] cmdArray) throws IOException,
      SecurityException
   {
      boolean traceVal = IhsRAS.traceOn(1, 2);

      cmdResponseList_ = new IhsCommandResponseList();

      clientCorr_ = IhsCommandResponse.getClientCorrelator();
      // the command entry is added before the process is started
      IhsCommand cmdEntry =
         new IhsCommand(clientCorr_,
                        new IhsDate(),
                        "",
                        command,
                        IhsExecCommand.NO_RESPONSE_ACTION.equals(actionType_));
      if (traceVal)
      {
         System.out.println("    Adding to response area: " + command);
      }
      if (!IhsExecCommand.inShutdownMode())
      {
         cmdResponseArea_.add(cmdEntry);
      }

      // create a child process
      if (traceVal)
      {
         System.out.println(" -- Java VM for "
            + System.getProperty("os.name") + " -- ");
      }

      p_ = Runtime.getRuntime().exec(cmdArray);

      // Create a thread which reads the process output and will update command
      // response area if action is RESPONSE; that thread starts the stdError
      // thread itself
      if (p_ != null)
      {
         outThread_ = new Thread(this);
         outThread_.setDaemon(true);
         outThread_.start();
      }
   }

   /**
    * Updates command response list.
    * 
    * @param msg -
    *           message to be added to response list
    * @param isError -
    *           error flag passed to the response
    * @param clientCorrelator -
    *           client correlator
    * @param tod -
    *           timestamp
    */
   private synchronized void toCmdResponseList(String msg, boolean isError, int clientCorrelator,
      IhsDate tod)
   {
      boolean traceData = IhsRAS.traceOn(1, 256);
      boolean traceOn = IhsRAS.traceOn(1, 256);
      long traceStart =
         (traceOn
            ? IhsRAS.methodEntry(RAStoCmdResponseList, msg, IhsRAS.toString(isError), IhsRAS
               .toString(clientCorrelator), IhsRAS.toString(tod))
            : 0);

      IhsResponse cmdRsp = null;

      // create a response object for each line received
      cmdRsp = new IhsResponse(clientCorrelator, tod, "", msg, isError);
      cmdResponseList_.add(cmdRsp);

      if (traceData)
      {
         System.out.println("    Adding to response list: " + msg);
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RAStoCmdResponseList, traceStart);
      }
   }
}
