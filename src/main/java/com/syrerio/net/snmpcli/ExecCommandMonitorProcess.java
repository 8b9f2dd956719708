package com.syrerio.net.snmpcli;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * This class can be used to execute a command and get back the output.
 * The exection of the command can be in the blocking mode where the
 * caller will block until the commmand executes or in the non-blocking
 * mode where the caller will return immediately.
 *
 */
class ExecCommandMonitorProcess implements Runnable {
  /**
   * Indicates that the execution of the command will be synchronous.
   */
  public final static String RESPONSE_ACTION = "RESPONSE";

  /**
   * Indicates that the execution of the command will be asynchronous.
   */
  public final static String NO_RESPONSE_ACTION = "NORESPONSE";

  /**
   * Indicates that the execution of the command will be asynchronous.
   */
  public final static String HTML_ACTION = "HTML";

  private String actionType_ = null;
  private int debug_ = 0;

  private Process p_ = null;
  private Thread errT = null;
  private Thread outT = null;

  /**
   * These are static, so all instances share them, and only one command may run at a time or the
   * outputs mix. Each reader thread replaces its buffer with a new one when it starts.
   */
  private static StringBuffer errSB = null;
  private static StringBuffer outSB = null;

  /**
   * Constructor. This is private so no one can ever instantiate one of
   * these. The only wayt to use this class is to call the executeCommand
   * method below.
   * @param actionType Indicates whether it should be a blocking or non-blocking
   * execution.
   * @param debug Echo the output lines to the console when greater than zero.
   */
  private ExecCommandMonitorProcess(String actionType, int debug) {
    this.actionType_ = actionType;
    this.debug_ = debug;
  }


  /**
   * p_ is null if startChildProcess failed, so this then throws NullPointerException.
   */
  public void destroyProcess(){
    p_.destroy();
  }

  /**
   * Execute a comman and get and return the result.
   * @param cmd The command to execute.
   * @param actionType Indicates whether it should be a blocking or non-blocking
   * call. Value can be null which indicates a blocking call.
   * @param debug Echo the output lines to the console when greater than zero.
   * @return The output from stderr as well as stdout. The stderr part will be
   * a the beginning and the stdout part will be at the end.
   */
  static public String executeCommand(String cmd, String actionType,
      int debug) {

    // Create a new ExecCommand Instance
    if (actionType == null) {
      // A null actionType means a blocking call.
      actionType = RESPONSE_ACTION;
    }

    ExecCommandMonitorProcess ecm = new ExecCommandMonitorProcess(actionType, debug);
    errSB = new StringBuffer();
    outSB = new StringBuffer();
    // Runtime.exec(String) splits cmd on whitespace and runs no shell, so quotes, pipes and
    // redirects are passed through literally. If exec fails, the error is only printed, p_ stays
    // null, and the wait below is skipped.
    try {
      // Start the appropriate child process given the specified cmd
      ecm.startChildProcess(cmd);
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {

      // The process is waited for first, and then both readers are joined, so errSB and outSB hold
      // all output before they are read.
      try {

        // Only wait for the child process to finish executing when a
        // blocking call was requested.
        if (ecm.p_ != null &&
            ecm.actionType_.equals(RESPONSE_ACTION)) {

          // wait for the child process (the one we spawned) to finish
          ecm.p_.waitFor();
          // Wait for the threads to terminate
          ecm.outT.join();
          ecm.errT.join();
        }
      } catch (InterruptedException ie) {
        Thread.currentThread().interrupt();
        ie.printStackTrace();
      }
    } catch (Throwable t) {
    }

    // stderr text comes first, then stdout. The buffers are filled only by the reader threads,
    // which are started only for RESPONSE.
    String ou_s = errSB.toString() + outSB.toString();

    return ou_s;
  }


  /**
   * This is the run method that will gets called for each of the two threads
   * that we start up to handle the stderr and stdout streams that we get back
   * from the child process. This is required since the Runnable interface was
   * specified and we arranged to start up two threads using this class's run
   * method.
   */
  public void run() {

    String str = null;
    String headerString = null;

    // Wrapper to read any byte data
    BufferedReader in = null;

    // Can have two of these threads; one reading from the stderr stream
    // and the other reading from the stdout strea. See if it's the stderr
    // stream that we want and set in to point to the error stream and
    // setup errSB to accumulate the contents of the error stream.
    if (Thread.currentThread() == errT) {
      in = new BufferedReader(new InputStreamReader(p_.getErrorStream()));
      // The buffer is created here by the reader thread itself, so it exists only once that thread
      // has run.
      errSB = new StringBuffer();
    } else {
      // This was the stdout stream- set 'in' to point to it.
      in = new BufferedReader(new InputStreamReader(p_.getInputStream()));
      outSB = new StringBuffer();
    }

    // Now read all the output that the child process has placed on the stream
    // we are reading.
    String line = null;
    try {
      // readLine returns null when the child closes the stream, which normally happens when it
      // exits.
      while ((line = in.readLine()) != null) {

        // This is the stderr stream thread so handle this differently
        if (Thread.currentThread() == errT) {
          // readLine strips the line terminator, so every line is rejoined with "\n" whatever
          // separator the child used.
          errSB.append(line + "\n");
          if (debug_ > 0) {
            System.out.println("StdError : " + line);
          }
        } else {
          // Keep accumulating the output
          outSB.append(line + "\n");
          if (debug_ > 0) {
            System.out.println("StdOutput : " + line);
          }
        }
      }
    } catch (Exception e) {
      // A read error ends the loop, and whatever was read so far stays in the buffer.
      e.printStackTrace();
    }
  }


  /**
   * Start a child process given the cmd that was entered.
   * @param cmd The command we want to execute.
   */
  public void startChildProcess(String cmd)
      throws IOException, SecurityException {

    // Start the child process
    p_ = Runtime.getRuntime().exec(cmd);

    // Check to see if we need to store the output streams coming out of it.
    // If we're doing a NO_RESPONSE then we don't care.
    if (actionType_.equals(RESPONSE_ACTION)) {
      // Start one thread to read the output streams of the process
      outT = new Thread(this);
      // Both streams are drained at the same time, so a child that fills one pipe does not stall
      // while the other is being read. Daemon threads do not keep the JVM alive if the child never
      // closes its streams.
      outT.setDaemon(true);
      outT.start();

      // Start the other thread to read the error streams of the process
      errT = new Thread(this);
      // errT must be assigned before start(), because run() compares the current thread with errT
      // to choose a stream.
      errT.setDaemon(true);
      errT.start();
    } else {
      drain(p_.getInputStream());
      drain(p_.getErrorStream());
    }
  }

  /**
   * Read and discard a stream of the child process in a daemon thread, then close it.
   */
  private static void drain(final InputStream is) {
    Thread t = new Thread(new Runnable() {
      public void run() {
        byte[] buf = new byte[4096];
        try {
          while (is.read(buf) != -1) {
          }
        } catch (IOException e) {
        } finally {
          try {
            is.close();
          } catch (IOException e) {
          }
        }
      }
    });
    t.setDaemon(true);
    t.start();
  }

}
