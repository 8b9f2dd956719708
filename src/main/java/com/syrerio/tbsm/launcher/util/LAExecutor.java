package com.syrerio.tbsm.launcher.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
   This class is designed to be used by the program to execute an external
   program and process the output from that program.  It records the results
   from the executed program into an object of the LAExecResults class and
   return that class to the invoker once the program completes execution. <p>

   The constructor is private, so instances of this class are only created
   via the execute() static methods which return an LAExecResults object.
 */
public final class LAExecutor
  implements Runnable
{
    // Used to insert copyrights into binary.
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Systems\n5698-PFW\n(C)Copyright by Example Systems, an Example Corp. Company 2000.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This stays null until invoke() succeeds. execute() only waits on the process and threads
     * when it is set.
     */
    private Process       process_    = null;

    /** The thread which processes the output from the executed process. */
    private Thread        outThread_  = null;
    /** The buffer used to record the STDOUT stream from the executed process. */
    private StringBuffer  stdout_     = new StringBuffer();
    /** The thread which processes the error output from the executed process. */
    private Thread        errThread_  = null;
    /** The buffer used to record the STDERR stream from the executed process. */
    private StringBuffer  stderr_     = new StringBuffer();
    /** The size of buffer to use for reading the process streams. */
    private static final int PROCESS_STREAM_BUFFER_SIZE = 2048;

    /**
     * Creates an LAExecutor object with the default state.
     */
    private LAExecutor()
    {
        super();
    }

    /**
     * Runs an executable application and retrieves the results from the
     * program.
     * @param args The command name and any arguments for the command to be
     * run in string array format.
     * @return An LAExecResults object containing the results from the
     * application run.
     * @throws IOException If there is an exception performing the application
     * run.
     */
    public static LAExecResults execute(String []args)
      throws IOException
    {
        LAExecutor executor = null;

        try
        {
            executor = new LAExecutor();
            executor.invoke(args);
        }
        catch (IOException ioe)
        {
            throw ioe;
        }

        try
        {
            if (executor.process_ != null)
            {
                // Order matters. outThread_ is joined before errThread_ because errThread_ is only
                // assigned inside the output thread's run(). Waiting on both readers ensures both
                // buffers hold all output before they are read.
                executor.process_.waitFor();    // wait to exit.
                executor.outThread_.join();     // wait to finish output processing.
                executor.errThread_.join();     // wait to finish error processing.
            }
        }
        catch (InterruptedException ie)
        {
            // An interruption is reported as an IOException carrying only the interrupt's text.
            // The process may still be running.
            throw new IOException(ie.toString());
        }

        // exitValue() is safe to call here because waitFor() has returned.
        return new LAExecResults(executor.stdout_.toString(),
                                 executor.stderr_.toString(),
                                 executor.process_.exitValue());
    }

    /**
     * Runs an executable application and retrieves the results from the
     * program.
     * @param commandLine The full command line to be run as a string.
     * @return An LAExecResults object containing the results from the
     * application run.
     * @throws IOException If there is an exception performing the application
     * run.
     */
    public static LAExecResults execute(String commandLine)
      throws IOException
    {
        LAExecutor executor = null;

        try
        {
            executor = new LAExecutor();
            executor.invoke(commandLine);
        }
        catch (IOException ioe)
        {
            throw ioe;
        }

        try
        {
            if (executor.process_ != null)
            {
                executor.process_.waitFor();    // wait to exit.
                executor.outThread_.join();     // wait to finish output processing.
                executor.errThread_.join();     // wait to finish error processing.
            }
        }
        catch (InterruptedException ie)
        {
            throw new IOException(ie.toString());
        }

        return new LAExecResults(executor.stdout_.toString(),
                                 executor.stderr_.toString(),
                                 executor.process_.exitValue());
    }

    /**
     * Initiates the execution of an external application and captures the
     * output streams (STDOUT and STDERR) from that application.
     * @param args The command name and any arguments for the command to be
     * run in string array format.
     * @throws IOException If there is an exception performing the application
     * run.
     */
    private void invoke(String []args)
      throws IOException
    {
        process_ = Runtime.getRuntime().exec(args);
        process_.getOutputStream().close();
        // Only the output reader is started here; it starts the error reader itself. Daemon
        // threads do not keep the VM alive if a child process hangs.
        outThread_ = new Thread(this);
        outThread_.setDaemon(true);
        outThread_.start();
    }

    /**
     * Initiates the execution of an external application and captures the
     * output streams (STDOUT and STDERR) from that application.
     * @param commandLine The full command line to be run as a string.
     * @throws IOException If there is an exception performing the application
     * run.
     */
    private void invoke(String commandLine)
      throws IOException
    {
        process_ = Runtime.getRuntime().exec(commandLine);
        process_.getOutputStream().close();
        outThread_ = new Thread(this);
        outThread_.setDaemon(true);
        outThread_.start();
    }

    /**
     * The "body" of the worker thread. This method reads from the process
     * streams. It uses the LAExecutor instance fields stdout_ and stderr_
     * to record the output streams but does not interpret the contents of
     * the streams.
     */
    public void run()
    {
        BufferedReader br = null;
        BufferedReader er = null;

        try
        {
            if (process_ != null)
            {
                // Both reader threads run this same method, and the thread's identity decides
                // which stream it drains.
                if (Thread.currentThread() == errThread_)
                {   // We are in the error thread.
                    br = new BufferedReader(
                                new InputStreamReader(process_.getErrorStream()),PROCESS_STREAM_BUFFER_SIZE);
                }
                else
                {   // We are in the output thread. Start the error thread.
                    // errThread_ is assigned before start(), so the new thread finds itself equal
                    // to errThread_. Both streams are drained at once, so a child that fills one
                    // pipe does not block waiting on the other.
                    errThread_ = new Thread(this);
                    errThread_.setDaemon(true);
                    errThread_.start();

                    br = new BufferedReader(
                                new InputStreamReader(process_.getInputStream()),PROCESS_STREAM_BUFFER_SIZE);
                }

                String line   = null;
                // Each line is rejoined with the platform separator. As a result, the captured
                // text always ends with exactly one separator after the last line, even if the
                // child's output did not.
                String lineSeparator = System.getProperty("line.separator");
                while ( (line = br.readLine()) != null)
                {   // Append line separator since readline() removes them.
                    if (Thread.currentThread() == errThread_)
                    {
                        stderr_.append(line + lineSeparator);
                    }
                    else
                    {
                        stdout_.append(line + lineSeparator);
                    }
                }
            }
        }
        catch (Throwable t)
        {
            // Any failure, including an Error, ends this reader quietly. Whatever was captured
            // before it stays in the buffer.
            closeQuietly(br);
            br = null;
            er = null;
            return;
        }
        closeQuietly(br);
        br = null;
        er = null;

        return;
    }

    /**
     * Closes a reader, ignoring any failure while closing it.
     * @param reader The reader to close, or null.
     */
    private static void closeQuietly(BufferedReader reader)
    {
        if (reader != null)
        {
            try
            {
                reader.close();
            }
            catch (IOException ioe)
            {
            }
        }
    }
}
