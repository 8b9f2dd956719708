package com.syrerio.jas;

import java.net.InetAddress;
import java.rmi.Naming;
import java.util.ResourceBundle;

/**
 *
 * This class interacts with the JasService to shut down
 * the Java Application Server and all other Java 
 * applications running in the Java Application Server.
 *
 * @see com.syrerio.jas.JasInterface
 */
public class JasStopSelf extends Thread {
    /** 
     * The locale-specific messages property file.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle("com.syrerio.jas.messages.JasMessages");

    public void JasStopSelf() {
    }

    public static void main(String args[]) {
	String aReturn = new String(bundle.getString("jas14")); 
	int port = 2099;
	String host = new String("");
	int argc = args.length;

	try {
            InetAddress inetAddr = InetAddress.getLocalHost();

	    // Host defaults to this machine's name. If that cannot be found, the stack trace is
	    // printed and the host stays empty.
	    host = inetAddr.getHostName();
        } catch (Exception e) {e.printStackTrace();}
	
        // Set by any unrecognised argument or by a bad port. When it is set, no remote call is
        // made and message jas15 is printed.
        boolean invalidArg = false;

        for ( int z = 0 ; z < argc; z++ ) {
	    args[z] = args[z].trim();

	    if( args[z].equalsIgnoreCase("-p") ) {
		if ( argc > z+1 ) {
		    String portString = new String(args[z+1]);		   	
		    portString = portString.trim();
		    try {
			port = (Integer.parseInt(portString));
		    } catch (NumberFormatException e) {
			aReturn = new String(bundle.getString("jas15"));
			invalidArg = true;
		    }
		    // Skips the port value. A -p or -h given as the last argument is silently ignored.
		    z++;
		} 
	    } else if ( args[z].equalsIgnoreCase("-h") ) {
		if ( argc > z+1 )  {
		    host = new String(args[z+1]);
		    host = host.replace('=',' ');
		    host = host.trim();
		    z++;
		} 
	    } else {
		aReturn = new String(bundle.getString("jas15"));
                invalidArg = true;
	    }
	}

        if (invalidArg == false) {
	    String service = "rmi://" + host + ":" + port + "/" + JasInterface.JAS_SERVICE;
	    try {
		// A lookup failure reaches the outer catch and gives jas16. A failure of the shutdown call
		// itself gives jas14 with the server name appended. Success prints jas14 alone.
		JasInterface obj = (JasInterface)Naming.lookup(service);
                try {
                    obj.jasShutdown();
                 }
		 catch (Exception e) { 
		     aReturn = bundle.getString("jas14") + ": " + "Java Application Server"; 
                }
	    } catch (Exception e) {	   
                aReturn = bundle.getString("jas16"); 
            }
        }

	System.out.println(aReturn);		
    }

    public static String shutdown(String pPort,String pHost) {
	// The reply is the same jas14 text whether or not jasShutdown throws. Only a lookup failure
	// changes it, or a non-numeric pPort, which escapes as NumberFormatException.
	String aReturn = new String(bundle.getString("jas14") + ": " + "Java Application Server");
        String service = "rmi://" + pHost + ":" + Integer.parseInt(pPort) + "/" + JasInterface.JAS_SERVICE;
        try {
	    JasInterface obj = (JasInterface)Naming.lookup(service);
            try {
                obj.jasShutdown();
            }
            catch (Exception e) { 
                aReturn = bundle.getString("jas14") + ": " + "Java Application Server"; 
            }
        } catch (Exception e) {	   
            aReturn = bundle.getString("jas16"); 
        }
        return aReturn;
    }
}
