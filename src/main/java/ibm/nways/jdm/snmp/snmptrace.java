package ibm.nways.jdm.snmp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** snmp trace controller. 
*/
public class snmptrace {

    /** main method.

    Valid usage is :
    <br>
    <br><code>java ibm.nways.jdm.snmp.snmptrace [start | stop] &lt;port&gt;</code>
    <br>
    <br>port is optional and defaults to port 7777.
    */
    public static void main(String[] args) { 

	// Sends the command word as one UDP datagram to a port on the local host. No reply is read.
	if ((args.length != 1) && (args.length != 2)) {
	    System.out.println("Usage: snmptrace [start | stop] [port number]\n");
	    System.out.println("port number is optional\n");
	    System.out.println("Specify [port number] when the SnmpAPI was started with a port other ");
	    System.out.println("than the default (7777).");
	    return;
	}

	try {
	  byte[] data;

	  data = args[0].getBytes();
	  int port;

          // A port that is not a number is reported through the catch below.
          if (args.length == 2)
		port = Integer.parseInt(args[1]);
	  else
		port = 7777;
    	
  	  // The datagram carries the whole command word as its payload.
  	  DatagramPacket pack = new DatagramPacket(data, args[0].length(),
	  		 InetAddress.getLocalHost(), port);
	  (new DatagramSocket()).send(pack);
	} catch (Exception e) {
	    System.err.println("Error occurred: " + e.toString());

        }
        return;
    }
}
