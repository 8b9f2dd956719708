package com.ibm.reuse.net;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.IhsSettingsNotebook;
import com.syrerio.ihs.client.IhsVersion;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.util.IhsVRM;
import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsCommandResponse;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsMessage;
import com.syrerio.ihs.client.viewframe.IhsResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Date;
import java.util.Vector;

/**
 * Class which launches a HTTP 1.0 server for interpretation
 * of HTTP GET and HEAD requests.
 * 
 *
 */
public class HTTPServer extends Thread implements IPackage
{
	public Date startTime = new Date();
	public Vector running = new Vector();
	public int completed = 0;
	public long avgReqTime = 0;
	
	private int sockNum = 0;
	private String baseDir = null;
	private ServerSocket serverSocket = null;
	
	private boolean finished = false;

	String headServlet = "com.ibm.reuse.net.HEADServlet";
	/**
	 * The typed fields keep compile-time references to the servlet classes that are otherwise
	 * named only as strings.
	 */
	private HEADServlet forceCompile1 = null;
	
	String getServlet = "com.ibm.reuse.net.GETServlet";
	private GETServlet forceCompile2 = null;

	   private static final String copyright_notice = 
	   "Licensed Materials - Property of IBM " +
	   "(c) Copyright IBM Corp. 1998. All Rights Reserved. US Government Users " +
	   "Restricted Rights - Use, duplication or disclosure restricted by GSA " +
	   "ADP Schedule Contract with IBM Corp.";

	private boolean serverAddressResolved_ = false;  
	private InetAddress serverAddress_ = null;
	private static String cvVersion = null;
/**
 * Constructor. This launches a HTTPServer server connected to the default
 * port.
 */
	public HTTPServer()
	{
		this(80, ".");
	}

/**
 * Constructor. This launches a HTTPServer server connected to the passed port.
 *
 * @param port an <tt>int</tt> value of the port number.
 * @param base the <tt>String</tt> document base directory.
 */
	public HTTPServer(int port, String base)
	{
		sockNum = port;
		baseDir = base;
		try
		{
			// If the port can't be bound, serverSocket stays null and isRunning() reports false.
			serverSocket = new ServerSocket(sockNum);
		}
		catch (IOException ie)
		{
         IhsSettingsNotebook nb = IhsClient.getEUClient().getSettingsNotebook();
         Frame frame = null;
        
			// The message box is parented to the settings notebook when it is showing, otherwise
			// to a new frame.
			if ((nb != null && nb.isShowing()))
            frame = nb;
         else
			{
				frame = new Frame();
            frame.setLocation(150,150);
			}
      
		   IhsMessageBoxData data = new IhsMessageBoxData();
         data.setId("WebPortInUse").setText(IhsMB.get().getText("WebPortInUse", String.valueOf(port))).setModal(true).
              setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.WebPortInUse).setButtons(3);
         IhsMessageBoxWithHelp mbox = new IhsMessageBoxWithHelp(frame, data);
			mbox.setVisible(true);
         System.err.println("Error launching server:"+ ie);
		}
	}
	
/**
 * Releases the Server socket.
 */
	public void close()
	{
		try
		{
			serverSocket.close();
			serverSocket = null;
		}
		catch (IOException ie)
		{
			ie.printStackTrace();
		}
	}
	
/**
 * Blatant prompt to notify server that a HTTP Request has completed
 * and record statistics (e.g. average response time, total, etc)
 *
 */
	public synchronized void completed(HTTPRequestThread httpThread,
		Date started)
	{
		// Called from the request threads, hence synchronized so completed and avgReqTime update
		// together.
		long respTime = (new Date()).getTime() - started.getTime();
		completed++;
	
		/*
		* release this bad boy
		*/
		running.removeElement(httpThread);
		/*
		* simple average
		*/
		if (completed == 1)
			avgReqTime = respTime;
		else
			avgReqTime =
				(avgReqTime * (completed -1) + respTime) / completed;
      
      StringBuffer details = new StringBuffer(200);
      details.append((httpThread.response.getCode())).append(" [");
   
		details.append(httpThread.response.getPhrase()).
         append("], Time: ").
         append(respTime).append(", Bytes: ").
         append(httpThread.response.getBodyBytes());
      if (wantDetails())
         details.append(", Requests: ").append(completed).append(", Average: ").append(avgReqTime);
		reportResponse(details.toString(), httpThread.request,true);
	}
	
	
	public final InetAddress getAddress()
	{
		InetAddress addr = serverAddress_;
		// The local host is looked up once, only while the socket is open; a failed lookup leaves
		// null and is not retried.
		if (isRunning() &&
			!serverAddressResolved_)
		{
			serverAddressResolved_ = true;
			try
			{
				addr = serverAddress_ = InetAddress.getLocalHost();
			}
			catch (Exception e) {}
		}
		
		return addr;
	}
	
/**
 * Method to return a Client-unique correlator.
 */
	public final int getNewCorrelator()
	{
		return IhsCommandResponse.getClientCorrelator();
	}

/**
 * Gets the port number of this HTTPServer
 */
	public final int getPort()
	{
		return sockNum;
	}

/**
 * Method to return the server's version content string.
 */
   public final static String getVersion()
   {
		// Built once and cached, as "nmcWebServer/V.R.M".
		if (cvVersion==null)
		{
			IhsVRM VRM = (IhsVersion.getExternal());
     		cvVersion = "nmcWebServer/"+VRM.getV() + "." + VRM.getR() + "." + VRM.getM();
		}
     	return cvVersion ;
   }
	
	
/**
 * Tells whether the server has been told to stop.
 */
	public synchronized boolean isFinished()
	{
		return finished;
	}

/**
 * Tells whether the server socket is open.
 */
	public boolean isRunning()
	{
		return  (serverSocket != null);
	}

/**
 * The separate-form main entry point.
 *
 * @param args String[] arguments.
 */
	public static void main(String[] args)
	{
		int sock = 80;
		String base=".";

		// Arguments are [port [docDir]]; the directory is checked before the port is parsed.
		if (args.length > 2)
		{
			System.err.println(
				"Error: too may arguments. Syntax: [socketNumber,[docDir]]");
			return;
		}
		else if (args.length > 1)
			base = args[1];
		
		/*
		* Test if the document directory is valid...
		*/
		if (!(new File(base).isDirectory()))
		{
			System.err.println("Error: "+ base +" is not a valid directory.");
			return;
		}
		if (args.length > 0)
		{
			/*
			* Let's allow for crappy input...
			*/
			try
			{
				sock = Integer.parseInt(args[0]);
			}
			catch (NumberFormatException nf)
			{
				System.err.println("Error in socket number format:"+ nf);
				return;
			}
		}
		HTTPServer hts2 = new HTTPServer(sock, base);
		// run() is called directly, so the server loop occupies the main thread.
		hts2.run();
	}

	public synchronized void report(IhsCommandResponse cmdResp)
	{
		if (wantDetails()) 
			System.out.println(cmdResp.getCorrelator()+ ": "+ cmdResp.getText());
		String show = IhsSettings.getSettings().getProperty("C44");
		// Responses go to the command response area only when setting C44 is "1".
		if (show.equals("1") )
		{
			IhsCommandResponseArea cra = IhsCommandResponseArea.getCommandResponseArea();
			if ( cra != null )
				cra.add( cmdResp );
		}
		
	}
	
	public synchronized void report(String msg)
	{
		IhsDate date = new IhsDate();
		
		report(new IhsMessage(0, date, "", msg));
	}
	
	public synchronized void reportRequest(String msg, HTTPRequest request)
	{
		IhsDate date = new IhsDate();
		
		report(new IhsCommand(request.getCorrelator(), date, "", msg, false));
	}
	
	public synchronized void reportResponse(String msg, HTTPRequest request, boolean sent)
	{
		IhsDate date = new IhsDate();
		
		report(new IhsResponse(request.getCorrelator(), date, "", msg, sent));
	}
	
	public void run()
	{
		report(getVersion() +" started on "+getAddress()+":"+ sockNum +
			" with document base of "+ baseDir +".");
		while (!isFinished() && isRunning())
		{
			try
			{
				// accept() blocks, so a stop request is noticed only when the next connection
				// arrives; that connection is closed unanswered.
				Socket socket = serverSocket.accept();
				if (isFinished())
				{
					socket.close();
					close();
				}
				else
				{
					HTTPRequestThread hreq = new HTTPRequestThread(socket, baseDir, this);
					// Each connection gets its own thread, tracked in running until completed()
					// removes it.
					running.addElement(hreq);
					hreq.start();
				}
			}
			catch (SocketException se)
			{
				// A SocketException, as when the server socket is closed, ends the loop.
				setFinished(true);
			}
			catch (IOException ie)
			{
				ie.printStackTrace();
				setFinished(true);
			}
		}
		report(getVersion() +" stopped.");
	}
	
/**
 * Tells the server to whince. This may not immediately stop the server
 * (socket.accept() blocks) - however, a client connecting to this server's
 * socket should cause it from continuing nominally (an error shall be thrown,
 * however). 
 */
	public synchronized void setFinished(boolean truth)
	{
		finished = truth;
	}
	
/**
 * Assigns a different GET request HTTPServlet. 
 *
 * @param servlet Class which interprets the GET request and produces
 * appropriate content.
 */
	public synchronized void setGetServlet(Class servlet)
	{
		// Only the class name is kept.
		getServlet = servlet.getName();
	}
	
	/**
 * Assigns a different HEAD request HTTPServlet. 
 *
 * @param servlet Class which interprets the HEAD request and produces
 * appropriate content.
 */
	public synchronized void setHeadServlet(Class servlet)
	{
		headServlet = servlet.getName();
	}
	
	public static final boolean wantDetails()
	{
		// Decides whether extra detail is printed and added to the response statistics.
		return (IhsRAS.traceOn(2048, 32));
	}
}
