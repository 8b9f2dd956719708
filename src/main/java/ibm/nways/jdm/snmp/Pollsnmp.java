/*
 * Command-line demo that opens a session to the named host and attaches two pollers for different
 * OIDs, with intervals of 1000 and 4000. It lets them run for 12 seconds, then removes them,
 * closes the session and shuts the library down.
 */
package ibm.nways.jdm.snmp;

public class Pollsnmp {
	
	
public static void main(String[] args) {
	
	SnmpSession session;
	if(args.length != 1){	
		System.err.println("Usage: java Pollsnmp <hostname>");
		return;
	}			
	try{		
		// With no arguments this uses port 7777 and an empty address, as set in SnmpAPI.
		SnmpAPI.initialize();
		session = SnmpSession.open(args[0]);
		
	}
	catch(Exception e){
		System.out.println("Exception caught: " + e.toString());
		return;
	}
	String[] OID1 = new String[1];
	String[] OID2 = new String[1];
	
	OID1[0] = "1.3.6.1.2.1.1.3.0";
	OID2[0] = "1.3.6.1.2.1.2.2.1.10." + "1";
	
	SomeChanged test = new SomeChanged();
	MyAction A = new MyAction();
	PollingInterval P = new PollingInterval(1000);
	SnmpPoller poll1 =  new SnmpPoller(P,OID1,true,A,null,null);
	
	PollingInterval P2 = new PollingInterval(4000);
	SnmpPoller poll2 =  new SnmpPoller(P2,OID2,true,A,null,null);
	
	session.add(poll1,"poller number 1");
	session.add(poll2,"poller number 2");
	
	try{
		Thread thiThread = Thread.currentThread();
		thiThread.sleep(12000);
	}
	catch(InterruptedException e){}
	
	System.out.println("\n\nStopping pollers");
	session.remove(poll1);
	session.remove(poll2);

	session.close();
	
	SnmpV1API.terminate();
	System.out.println("Done");
}

}
