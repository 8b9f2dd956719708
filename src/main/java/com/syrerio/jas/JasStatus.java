package com.syrerio.jas;

import java.rmi.Naming;
import java.util.ResourceBundle;

/**
 * This class interacts with the JasService to get the status of 
 * Java applications running in the Java Application Server.
 *
 * @see com.syrerio.jas.JasInterface
 */
public class JasStatus extends Thread {
    /** 
     * The locale-specific messages property file.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle("com.syrerio.jas.messages.JasMessages");

    public void jasStatus() {
    }

    public static void main(String[] args) {
	String aReturn = new String(bundle.getString("jas7")); 
	int port = 2099;
	String host = new String("");
	int argc = args.length;
	boolean started = false;
	String cmdLine = new String("");
	String tmpStr = new String("");
	String aString = new String("");
	int optionCntr = 0;

        if (argc > 0) {
	    for ( int z = 0 ; z < argc; z++ ) {
	        tmpStr = args[z] = args[z].trim();

		if( args[z].equalsIgnoreCase("-p") ) {
		    if ( argc > z+1 ) {
			String portString = new String(args[z+1]);		   	
			portString = portString.trim();
			try {
			    port = (Integer.parseInt(portString));
			} catch (NumberFormatException nfe) {
			    // A bad -p value prints message jas18 followed by that value. The port keeps its
			    // previous value, and the value is still skipped.
			    aString = new String(bundle.getString("jas18"));
			    aString = aString + " " + portString;
			    System.out.println(aString);
			}
			z++;
		    } else {
		    }
	        } else if ( args[z].equalsIgnoreCase("-h") ) {
		    if ( argc > z+1 ) {
			host = new String(args[z+1]);
			// An equals sign becomes a space before trimming, so -h =server and -h server give the
			// same host.
			host = host.replace('=',' ');
			host = host.trim();
			z++;
		    } else {
		    }
	        } 
	       else if ( args[z].equalsIgnoreCase("jsnmp") ||
                         args[z].equalsIgnoreCase("jmibbrowser") ||
                         args[z].equalsIgnoreCase("jipd") ||
		        	args[z].equalsIgnoreCase("jpoller") ) {
		    // This class also accepts jipd. Each name is joined with a leading space, giving a
		    // string such as " jsnmp jipd".
		    cmdLine = cmdLine + " " + args[z];	
			
	        } else {
			 // Any other word is reported and left out of the request. The query still runs if at
			 // least one known name was given.
			 aString = new String(bundle.getString("jas18"));
			 aString = aString + " " + args[z]; 
			 System.out.println(aString);
	        }
	    }
 
        if (cmdLine.length() > 0) {
	        String service = "rmi://" + host + ":" + port + "/" + JasInterface.JAS_SERVICE;
            
			try {
	            JasInterface obj = (JasInterface)Naming.lookup(service);
                    aReturn = new String (obj.jasStatus(cmdLine));
   		    	} catch (Exception e) { 
                    // Lookup and call failures are not printed here. Both produce message jas16.
                    aReturn = new String(bundle.getString("jas16")); 
                }
            } else { 
                // Arguments were given, but none of them was a known application name.
                aReturn = new String(bundle.getString("jas13"));
             
		}
    } else {
            // With no arguments at all, message jas18 is printed and no remote call is made.
            aReturn = new String(bundle.getString("jas18")); 
    }
	     System.out.println(aReturn);		

    }
 
    public String status(String pPort,String pHost, String list) {
    	String aReturn = new String(bundle.getString("jas5")); 
		if (list.length() > 0) {
            // A non-numeric pPort throws NumberFormatException out of this method, because parsing
            // happens before the try. list is sent without checking its names.
            String service = "rmi://" + pHost + ":" + Integer.parseInt(pPort) + "/" + JasInterface.JAS_SERVICE;
            try {
                JasInterface obj = (JasInterface)Naming.lookup(service);
                aReturn = new String (obj.jasStatus(list));
            } catch (Exception e) {
                aReturn = new String(bundle.getString("jas16")); 
            }
        } else {
            aReturn = new String(bundle.getString("jas13")); 
        }
    	return aReturn;
    }
}
