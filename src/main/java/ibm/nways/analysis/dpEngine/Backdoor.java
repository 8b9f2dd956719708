package ibm.nways.analysis.dpEngine;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;

//
// class to create thread to handle backdoor
// requests -- debug trace, dump and reconnect
//
public class Backdoor extends Thread 
{
	private DpInterfaceImpl dpe;
	private int port=-1;


	protected Backdoor(DpInterfaceImpl dpe)
	{
	    this.dpe = dpe;
	}

	protected Backdoor(DpInterfaceImpl dpe, int port)
	{
	    this.dpe = dpe;
	    this.port = port;
	}
	/**
	 * Get the port the datagram socket is listening on.
	 * Once the socket is listening, you can get the port number
	 * from this method and then send the requests to this port.
	 */
	protected int getPort()
	{
	    return port;
	}
	/**
	 * Requests are taken only from this machine and from the server's address.
	 */
	private static boolean fromTrusted(InetAddress from)
	{
	    try {
		return from != null && (from.isLoopbackAddress() || NetworkInterface.getByInetAddress(from) != null
		    || from.equals(InetAddress.getByName(DpInterfaceImpl.serverhostname)));
	    } catch (Exception e) { return false; }
	}
	/**
	 * This method will run when the thread is invoked by calling start.
	 * It will open a datagram socket in an event loop and wait for datagrams.
	 */
	public void run() {
			
		DatagramSocket ds = null;
		DatagramPacket dp = null;
		byte buf[] = new byte[1500]; // buffer for received packets
		byte dpData[] = null;		
		byte data[];
		String message = "";
		try {
		    if (port == -1) {
				ds = new DatagramSocket();
				
				this.port = ds.getLocalPort();
		    }
		    else {
			ds = new DatagramSocket(port);
		    }
		} catch (Exception e) { return; } // run as thread -- no exceptions
		
		
		System.out.println("DIA tracer service ready on port " + port);
		
		this.setName("DIA-Backdoor");

		while(true) {
			dp = new DatagramPacket(buf,buf.length);
			synchronized (this) {
			    try {
				ds.receive(dp);
			    }
			    catch (Exception e) {}
			    dpData = dp.getData();
			    if (dp.getLength() == 0 || !fromTrusted(dp.getAddress())) {
				continue;  // read again
			    }
			    data = new byte[dp.getLength()];
			    for (int i=0; i<data.length; ++i) {
				data[i] = dpData[i];
			    }
			    message = new String(data, 0, data.length);
			    DpInterfaceImpl.LogMessage("DIA received message:" + message);
			    
			    // parse the message and do what is requested
			    
			    if ("start".equals(message)) {
				DpInterfaceImpl.LogMessage("Starting DIA trace");
				DpInterfaceImpl.trace = true;
			    }
			    else if ("stop".equals(message)) {
				DpInterfaceImpl.LogMessage("Stopping DIA trace");
				DpInterfaceImpl.trace = false;
			    }
			    else if ("dump".equals(message)) {
				try {
				    DpInterfaceImpl.interfaceObject.
					dumpDpInterface();
				} catch (Exception e) {}
			    }
			    else {
				DpInterfaceImpl.LogMessage("DIA:Reconnecting to server");
				DpInterfaceImpl.reconnect();
			    }
			    
			}
		}
	}
}
