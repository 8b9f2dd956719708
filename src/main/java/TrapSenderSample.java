/*
 * Command-line sample that sends SNMP v1 traps to a given host and port. It builds three traps
 * that share an enterprise OID and community but differ in agent address and generic trap code,
 * then waits at the console. Each press of enter sends three rounds of all three traps and prints
 * the elapsed milliseconds, advancing the shared timestamp between rounds; 'q' or end of input
 * stops the loop and shuts the API down.
 */
import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.TimeTicks;
import ibm.nways.jdm.snmp.SnmpTrap;
import ibm.nways.jdm.snmp.SnmpTrapSession;
import ibm.nways.jdm.snmp.SnmpV1API;

/**
 * To run this trap sender sample, start up a process to receive 
 * the traps, and from a command line run "java TrapSenderSample <host> <port>"<br>
 * where <host> is the host on which the trap process is running 
 * and <port> is the port on which the trap process is listening.
 * Each press of enter sends three rounds of traps; typing 'q' quits.
 */
public class TrapSenderSample {
    
    private boolean result = true;
    
    public TrapSenderSample() {
	result = true;
    }

    public static void main(String args[]) {
	String host;
	int port;
	// Starting timestamp for all three traps, raised by 7 after each round.
	int stamp = 8976;

	if (args.length != 2) {
	    System.out.println(
	    "Usage:\n java TrapSenderSample <destination host name> <destination port>");
	} else {

	    try {
		host = args[0];
		port = Integer.parseInt(args[1]);

		TrapSenderSample sender = new TrapSenderSample();
		
		// The API is initialized before any session is opened and terminated after the loop.
		SnmpV1API.initialize(-1);
		SnmpTrapSession trapSession = SnmpTrapSession.open(host, port);
		
		// The first trap carries several variable bindings; two of them reuse the OID 1.3.18, with
		// a counter and a string.
		SnmpTrap trap = new SnmpTrap();
		trap.enterprise = new OID("1.2.3.4.5.6.7.8.9");
		trap.communityString = new OctetString("public", true);
		trap.agentAddr = new IPAddress("203.0.113.98");
		trap.genericTrap = 2;
		trap.specificTrap = 3;
		trap.timeStamp = new TimeTicks((int)stamp);
		trap.addVarBind ("1.3.18",new Counter(34L));
		trap.addVarBind ("1.3.18",new OctetString("A test for the pointy-haired boss",true));
		trap.addVarBind ("1.3.18.1",new Counter(3L));
		trap.addVarBind ("1.3.18.2",new Gauge(34L));
		trap.addVarBind ("1.3.18.3",new Gauge(3L));
		trap.addVarBind ("1.3.5",new OID("1.3.4.6.34"));
		// A binding given only its OID, with no value object.
		trap.addVarBind ("1.0.0.0.2");

		SnmpTrap trap2 = new SnmpTrap();
		trap2.enterprise = new OID("1.2.3.4.5.6.7.8.9");
		trap2.communityString = new OctetString("public", true);
		trap2.agentAddr = new IPAddress("203.0.113.99");
		trap2.genericTrap = 0;
		trap2.specificTrap = 3;
		trap2.timeStamp = new TimeTicks((int)stamp);
		trap2.addVarBind("1.3.18",new Counter(34L));

		SnmpTrap trap3 = new SnmpTrap();
		trap3.enterprise = new OID("1.2.3.4.5.6.7.8.9");
		trap3.communityString = new OctetString("public", true);
		trap3.agentAddr = new IPAddress("203.0.113.100");
		trap3.genericTrap = 1;
		trap3.specificTrap = 3;
		trap3.timeStamp = new TimeTicks((int)stamp);
		trap3.addVarBind("1.3.18",new Counter(34L));

		for ( ; ; ) {
		    System.out.println("hit enter to start sending traps");
		    try {
			// Only the first byte read matters; a 'q' or end of input (-1) ends the loop, and any
			// other key starts a round.
			int ch = System.in.read();
			if (ch == 'q' || ch == -1) break;
			// Drain the rest of the typed line, such as the newline, so that it does not trigger
			// extra rounds on the next reads.
			int avail = System.in.available();
			for (int i=0; i<avail; ++i) System.in.read();
		    } catch (Exception e) { }

		    long starttime = System.currentTimeMillis();
		    // Each press makes nine sends: three rounds of three traps. Starting from 8976, the
		    // timestamps used are 8976, 8983 and 8990, and the stamp is left at 8997 for the next
		    // press.
		    for (int i=0; i<3; ++i) {
			System.out.print("+");
			trapSession.send(trap);
			trapSession.send(trap2);
			trapSession.send(trap3);
			stamp += 7;
			trap.timeStamp = new TimeTicks((int)stamp);
			trap2.timeStamp = new TimeTicks((int)stamp);
			trap3.timeStamp = new TimeTicks((int)stamp);
		    }
		    long stoptime = System.currentTimeMillis();
		    // Wall-clock milliseconds for the nine sends, including the progress prints.
		    System.out.println("elapsed time = "+(stoptime-starttime));
		    System.out.println("");
		}
		SnmpV1API.terminate();
	    } catch (Exception e) { System.out.println("error:"+e.toString()); }
	}
    }
}
