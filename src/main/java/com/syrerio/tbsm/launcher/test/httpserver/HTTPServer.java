package com.syrerio.tbsm.launcher.test.httpserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.Vector;

/**
 * This is an accept loop that hands each connection to its own HTTPRequestThread. The log file,
 * screen log and statistics are static, so every server in the JVM shares them.
 */
public class HTTPServer extends Thread
{

  // constants
  // version string used in HTTP messages
  public static String JHS_VERSION = "JavaHTTPServer/0.1";

  public static final String PACKAGE_NAME = "com.syrerio.tbsm.launcher.test.httpserver";

  // variables used to generate usage statistics.
  // the time the http program was started
  public static Date startTime = new Date();
  // the running requests and their threads.
  public static Vector running = new Vector();
  // total number of completed requests
  public static int completedReqs = 0;
  // rolling average of the number of milliseconds for each request to complete
  public static long avgReqTime = 0;

  private ServerSocket serverSocket = null;
  private static FileOutputStream dataOut = null;

  private int socketNum = 80;
  private String logFileName = null;
  private String baseDir = null;
  private static HTTPScreenLog screenLog = null;
  private volatile boolean finished = false;
  public static String CRLF = "\r\n";

  // initialize CRLF
  static
  {
    try
    {
      // CRLF becomes the platform line separator, for example "\n" on Unix. It ends log lines and
      // is the delimiter set HTTPScreenLog counts lines by.
      CRLF = System.getProperty("line.separator");
    }
    catch (SecurityException se)
    {
      // use default carriage return+line feed (Windows & http standard).
    }
  } // end of initialize of CRLF

  /**
   * Creates an HTTPServer
   * @param baseDir target directory for documents
   * @param socketNum TCP port (Often 80)
   */
  public HTTPServer(int socketNum,String baseDir)
  {
    this.socketNum = socketNum;
    this.baseDir = baseDir;
  } // end of HTTPServer() constructor

  /**
  * closes the file used to log messages.
  * on error a message is written to the console.
  */
  private void closeLogFile()
  {
    try
    {
       dataOut.close();
       dataOut = null;
	}
	catch(IOException ioe)
	{
	   System.err.println("Error: could not close "+logFileName+".");
	}
  } // end of closeLogFile() method


  /**
   * remove the running request and update statistics.
   * @param request the running HTTPRequestThread
   * @param startTime
   */
  public static synchronized void completed(HTTPRequestThread request, Date startTime)
  {
     // This runs once per request. The class lock keeps the count and the average consistent
     // across request threads.
     long reqTime = new Date().getTime() - startTime.getTime();
     completedReqs++;
     running.removeElement(request);

     if (completedReqs == 1)
     {
        avgReqTime = reqTime;
     }
     else
     {
       // This is a running mean with integer division. An average of 100 ms over 3 requests plus a
       // 200 ms request gives (300+200)/4 = 125.
       avgReqTime = (((avgReqTime * (completedReqs-1))+reqTime)/completedReqs);
     }
     // write out statistics.
     report("  Time:"+startTime.toString()+", request took:"+reqTime+", average:"+avgReqTime+".");
  } // end of completed() method

  /**
   * starts a server on port 8080 serving the "html" directory, with screen logging.
   */
  public static void main(String[] args)
  {
    // This serves the "html" directory, relative to the working directory, on port 8080.
    HTTPServer hs = new HTTPServer(8080,"html");
    hs.setScreenLogging(true);
    hs.start();
  } // end of main method

  /**
   * opens the file used to log messages.
   * on error a message is written to the console.
   */
  private void openLogFile()
  {
	 try
     {
          dataOut = new FileOutputStream(logFileName);
	 }
	 catch(IOException ioe)
	 {
	     System.err.println("Error: could not open "+logFileName+" for output.");
	 }
  } // end of openLogFile() method

  /**
   * writes a message to the screen log and the log file, if they are open.
   */
  public static synchronized void report(String msg)
  {
    // The method is static and synchronized, so lines from different request threads never
    // interleave. Each line is prefixed with the thread name. Write errors are ignored.
    String output = Thread.currentThread().getName()+":"+msg+CRLF;
    HTTPScreenLog log = screenLog;
    if (log != null)
    {
       log.Append(output);
    }
    FileOutputStream out = dataOut;
    if (out != null)
    {
       try
	   {
         out.write(output.getBytes());
	   }
       catch (IOException ioe)
       {
       }
     }
  } // end of report() method

  /**
   * implements HTTPServer main loop.
   */
  public void run()
  {
    // The directory is checked before the port is bound, so a bad path returns without opening a
    // socket.
    if (!(new File(baseDir)).isDirectory())
    {
      System.err.println("Error: "+baseDir+" is not a valid directory.");
      return;
    }

    try
    {
      serverSocket = new ServerSocket(socketNum);
    }
    catch (IOException e)
    {
      System.err.println("Error creating socket:"+e);
      e.printStackTrace();
      return;
    }

    finished = false;

    // run the server waiting for clients to connect.
    while (!finished)
    {
      try
      {
        // accept a connection from a client.
        Socket connectionSock = serverSocket.accept();
        // stopServer wakes the blocked accept() with a dummy connection. Once finished is set,
        // that connection is closed without being served.
        if (finished)
        {
           connectionSock.close();
           continue;
        }

        // start a new thread handling this request.
        HTTPRequestThread connection = new HTTPRequestThread(connectionSock,baseDir);
        // add this thread to a vector of current http server threads.
        running.addElement(connection);
        // The thread is added to running before it starts, so completed() can always find it to
        // remove it.
        connection.start();
      }
      catch (IOException e)
      {
        System.err.println("Error: Exception caught:"+e);
        e.printStackTrace();
        // Any accept error ends the loop and shuts the server down.
        finished = true;
      }
    }

    // finished processing requests.
    // close the server socket
    try
    {
       serverSocket.close();
    }
    catch (IOException e)
    {
       System.err.println("Error: Exception caught:"+e);
       e.printStackTrace();
       finished = true;
    }

    // close the screen log.
    if (screenLog != null)
    {
      // The screen log and the log file are static, so stopping this server closes them for any
      // other server too.
      screenLog.setVisible(false);
      screenLog.dispose();
      screenLog = null;
    }
    // close down the log
    if (dataOut != null)
    {
       try
       {
          dataOut.close();
       }
       catch(IOException ioe)
       {
       }
       dataOut = null;
    }

  } // end of run() method

  /**
   * logs and reports on internal server activity during processing.
   * @param logFileName name of file to log messages to.
   * If the filename is set to null logging is turned off.
   * If the filename is changed, the old file is closed and the new file opened.
   */
  public void setLogFileName(String logFileName)
  {
    if (logFileName == null)
    {
       if (dataOut != null)
       {
         closeLogFile();
       }
       this.logFileName = null;
     }
     else
     {
       // Giving the same name again keeps the open file instead of truncating it by reopening it.
       if ((this.logFileName != null) && (this.logFileName.equals(logFileName)) && (dataOut != null))
       {
         return;
       }
       if (dataOut != null)
       {
         closeLogFile();
       }
       // open the named log file.
       this.logFileName = logFileName;
       // If opening fails, dataOut stays null and report writes only to the screen.
       openLogFile();
     }
  } // end of setLogFileName() method

  /**
   * output all internal activity messages to a log window.
   * @param screenLogging passing true means turn on internal server messages, false turns them off.
   */
  public void setScreenLogging(boolean screenLogging)
  {
    if (screenLogging)
    {
      if (screenLog == null)
      {
        screenLog = new HTTPScreenLog();
        screenLog.show();
      }
      else
      {
        // show() also brings back a log window that was hidden with its Close button.
        screenLog.show();
      }
    }
    else
    {
      if (screenLog != null)
      {
        screenLog.dispose();
        screenLog = null;
      }
    }
  } // end of setScreenLogging() method

  /**
   * stops a running server.
   */
  public void stopServer()
  {
    // finished is set before the dummy connection is made, so the accept loop sees it as soon as
    // accept() returns.
    finished = true;
    try
    {
      // connect to server socket to knock out the blocked accept connect call.
      (new Socket(InetAddress.getLocalHost(), socketNum)).close();
    }
    catch (IOException e)
    {
      System.err.println("Error: Exception caught:"+e);
      e.printStackTrace();
    }
  } // end of stopServer() method
} // end of HTTPServer() class
