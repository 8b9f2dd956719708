package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsHost;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Network address helpers that skip the java.net lookups when requests are
 * handled locally or the client is running in a browser.
 */
public class IhsJavaNet
{
	public IhsJavaNet()
	{
		super();
	}

	public static String convertAddressToString(byte[] ip)
	{
		int b0,b1,b2,b3;
		String ipAddress = "";
		// Any array that is not four bytes long, such as a 16-byte IPv6 address, yields an empty
		// string.
		if (ip.length != 4)
		{
			return ipAddress;
		}
		
		b0 = convertByteToInt(ip[0]);
		b1 = convertByteToInt(ip[1]);
		b2 = convertByteToInt(ip[2]);
		b3 = convertByteToInt(ip[3]);

		ipAddress = b0 + "." + b1 + "." + b2 + "." + b3;
		return(ipAddress);
	}
		
	public static int convertByteToInt(byte bval)
	{
			boolean signedRegion = false;
			int ival = 0;
			// Maps a signed byte onto 0..255. For example, -56 (0xC8) has its high bit set, is
			// masked to 72 and becomes 72 + 128 = 200.
			if ((bval & 0x80) > 0)
			{
				signedRegion = true;
				bval &= 0x7f;
			}
			ival = bval;
			if (signedRegion)
			{
				ival += 128;
			}
			return(ival);
	}
	
	static public String getIPAddressStringFromHost(String hostName)
	{
		InetAddress ia = null;
		
		IhsHost host = new IhsHost(hostName, DEF_PORT);
		String ipAddress;
		try
		{
			ia = InetAddress.getByName(host.getHost());
			ipAddress = ia.getHostAddress();
		}
		catch (UnknownHostException e)
		{
			IhsRAS.trace(RASgetIPAddressStringFromHost, "\nCould not resolve the ip address from host name:" + hostName+"\n"+e);
			ipAddress = "0.0.0.0";
		}
		return(ipAddress);
	}
	
	static public String getLocalHost()
	{
		InetAddress ia = null;
		String ipAddress;
		try
		{
			// In local or browser mode no lookup is attempted at all, so callers get the same
			// fallback value as on failure.
			if (IhsPartnerProxy.handleLocally || IhsPartnerProxy.runningInBrowser)
			{
				ipAddress = "0.0.0.0";
			}
			else
			{
				ia = InetAddress.getLocalHost();
				byte[] ipAddressBytes = ia.getAddress();
				ipAddress = convertAddressToString( ipAddressBytes );			
			}
		}
		catch (UnknownHostException e)
		{
			ipAddress = "0.0.0.0";
		}
		return(ipAddress);
	}	
	/**
	 * This array is independent of getLocalHost. It changes only through setLocalHostAddress,
	 * which stores the caller's array reference, and the getter returns that same reference.
	 */
	static private byte[] localHostAddress_ = new byte[ 4 ];
	static public byte[] getLocalHostAddress() { return( localHostAddress_ ); }
	
	static public String getLocalHostIPAddressString()
	{
		InetAddress ia = null;
		String ipAddress;
		try
		{
			if ( IhsPartnerProxy.handleLocally || IhsPartnerProxy.runningInBrowser )
				ipAddress = "127.0.0.1";
			else
			{
				ia = InetAddress.getLocalHost();
				ipAddress = ia.getHostAddress();
			}
		}
		catch (UnknownHostException e)
		{
			IhsRAS.trace(RASgetLocalHostIPAddressString, "\nCould not resolve the ip address from local host\n"+e);
			ipAddress = "127.0.0.1";
		}
		return(ipAddress);
	}
	
	static public String getLocalHostName()
	{	
		InetAddress ia = null;
		String localhost;
		try
		{
			if ( IhsPartnerProxy.handleLocally || IhsPartnerProxy.runningInBrowser )
				localhost = "localhost";
			else
			{
				ia = InetAddress.getLocalHost();
				localhost = ia.getHostName();			
			}
		}
		catch (UnknownHostException e)
		{
			localhost = "localhost";
		}
		
		return( localhost );		
	}	
		
	static public String getServerNameFromHostAddress(String ipAddress)
	{
		InetAddress ia = null;
		String serverName = ipAddress;	
		
		IhsHost host = new IhsHost(ipAddress, DEF_PORT);
		try
		{
			ia = InetAddress.getByName(host.getHost());
			String localhost = ia.getHostName();
			if (localhost != null && localhost.length() > 0)
			{
				int index;
				if ((index = localhost.indexOf( '.' )) > 0 && !localhost.equals( ia.getHostAddress() ))
				{
					serverName = localhost.substring( 0, index );
				}
				else
				{
					serverName = localhost;
				}
				// A port other than 4000 is appended, giving for example "node7:4100".
				if (host.getPort() != DEF_PORT)
					serverName += ":"+host.getPort();
			}
		}
		catch (UnknownHostException e)
		{
			// On failure the method returns the input string unchanged.
			IhsRAS.trace(RASgetServerNameFromHostAddress, "\nCould not resolve the server name from host name:" + ipAddress+"\n"+e);
		}			
		return(serverName);
	}
	
	static public void setLocalHostAddress( byte [] ip ) { localHostAddress_ = ip; }

	private static final int DEF_PORT = 4000;  // default port to use with host name
    
    private static final String CLASS_NAME = "IhsJavaNet";
    private final static String RASgetLocalHostIPAddressString = CLASS_NAME + ":getLocalHostIPAddressString (hostName)";
    private final static String RASgetIPAddressStringFromHost = CLASS_NAME + ":getIPAddressStringFromHost (hostName)";
    private final static String RASgetServerNameFromHostAddress = CLASS_NAME + ":getServerNameFromHostAddress";      
}
