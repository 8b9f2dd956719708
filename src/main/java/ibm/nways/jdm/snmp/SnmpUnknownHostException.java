package ibm.nways.jdm.snmp;

import java.net.UnknownHostException;

/** SnmpUnknownHostException extends UnknownHostException to allow for code in the API
that is common and consistent with other client/server SNMP APIs   It functions
exactly the same as UnknownHostException */
 
public class SnmpUnknownHostException extends UnknownHostException 
{

/**
 *  Constructs an exception object.
 */
 
 public SnmpUnknownHostException ()
 {
 	// Lets callers catch it wherever a java.net.UnknownHostException is expected.
 	super();
 	}




/**
 *  Constructs an exception object with a detail message.
 * @param message the text of a message describing the exception
 */
 
 public SnmpUnknownHostException ( String message )
 {
 	super( message );
 }

}
