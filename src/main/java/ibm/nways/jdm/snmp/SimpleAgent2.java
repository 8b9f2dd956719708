/*
 * Test agent that listens on one UDP port and decodes each incoming datagram as a V1, V2 or V3
 * PDU, according to the session type. It turns the PDU into a reply in place and sends that back
 * to the sender. Reply values come from a fixed list that nextValue walks round-robin; V2 and V3
 * add four more entries. V3 also initializes the library with a fixed engine id and opens a local
 * V3 session, whose security settings are used to decode and encode messages. run loops forever
 * and never returns.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Counter64;
import ibm.nways.jdm.common.EndOfMibView;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.NoSuchInstance;
import ibm.nways.jdm.common.NoSuchObject;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.TimeTicks;

import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Vector;

/**
 * Implement a simple agent that handles all PDU types and responds with
 * values taken in turn from a fixed list.
 *
 */
public class SimpleAgent2 {
    private Vector values;
    private int currentValue = 0;
    private DatagramSocket sock;
    private byte [] buffer = new byte[1500];
    private DatagramPacket packet;
    private int sessionType;
    private static final int v1 = 0;
    private static final int v2 = 2;
    private static final int v3 = 3;
    private SnmpV3Session session;

    public SimpleAgent2(String sessType, int portNumber, String security) 
   	throws SocketException {
    	sock = new DatagramSocket(portNumber);
	// Any string other than V1, V2 or V3 leaves sessionType at its default of 0, the same as V1.
	if("V1".equals(sessType))
            sessionType = v1;
	else
	    if("V2".equals(sessType))
                sessionType = v2;
	    else
		if("V3".equals(sessType))
                    sessionType = v3;
	values = new Vector();
	values.addElement(new Integer(1));
	values.addElement(new Integer(7));
	values.addElement(new OctetString("deadbeef"));
	values.addElement(new OctetString("deadbeef", true));
	values.addElement(new Counter(73));
	values.addElement(new Counter(7693));
	values.addElement(new Counter(1));
	values.addElement(new Counter(383038362));
	values.addElement(new Gauge(3932));
	values.addElement(new IPAddress("203.0.113.98"));
	values.addElement(new OID("1.3.18.0.0.5467"));
	values.addElement(new TimeTicks(42));

	// Each insertion shifts later entries, so the four new values land at indexes 1, 3, 5 and 7 of
	// the final 16-entry list, between the original ones.
	if(sessionType != v1) {
	    values.insertElementAt(new Counter64(987654329), 1);
	    values.insertElementAt(new NoSuchObject(), 3);
	    values.insertElementAt(new NoSuchInstance(), 5);
	    values.insertElementAt(new EndOfMibView(), 7);
	}

	if(sessionType == v3) {

	    OctetString contextEngineId = new OctetString("aa00bb00cc00dd00ee00ff00");
	    byte context_name[] = "initial".getBytes();
	
	    if (context_name == null) {
	        System.out.println("What?????");
	    }
	
	    try{
		SnmpAPI.initialize(contextEngineId.value);
	    } catch (Exception e) {
		System.out.println("initialize failed");
		e.printStackTrace();
		sock.close();
		throw new RuntimeException("initialize failed", e);
	    }
	    try {
		String user_name;
		int authProtocol;
		int privProtocol;
		int loc;
		
		user_name = "maplesyrup";
		
		// Any security value other than the two named here, including a misspelled one, selects
		// authentication with privacy.
		if("NoAuthNoPriv".equals(security)) {
		    authProtocol = 0;
		    privProtocol = 0;
		    loc = 1;
		} else if("AuthNoPriv".equals(security)) {		    
		    authProtocol = 1;
		    privProtocol = 0;
		    loc = 2;
		} else {
		    authProtocol = 1;
		    privProtocol = 1;
		    loc = 3;
		}
		
		session = SnmpV3Session.open("127.0.0.1", 
					     3, 
					     4000, 
				    	     162, 
					     1492, 
					     loc,
					     contextEngineId,
					     contextEngineId,
					     "initial", 
					     user_name, 
					     authProtocol, 
					     privProtocol);
	    } catch (Exception e) {
		System.out.println("session failed");
		e.printStackTrace();
		sock.close();
		throw new RuntimeException("session failed", e);
	    }

	} else {
	    session = null;
	}
    }

    /**
     * Rewrites req into its reply and returns whether a reply should be sent. Codes 2, 5 and 6
     * return false. Codes 0, 1, 3 and 4 set operation to 2, the code this agent gives its replies,
     * and only codes 0 and 4 replace binding values; an unlisted code is sent back unchanged.
     */
    private boolean fillInValues(SnmpPDU req) {
	boolean send = true;
	switch(req.operation) {

	case 0: {
	    req.operation = 2;
	    Vector bindings = req.varBindList();
	    for(int i = 0; i < bindings.size(); i++) {
		((SnmpVarBind)bindings.elementAt(i)).set_value(nextValue());
	    }
	}
	break;

	case 1:
	    // answered like a get, but the request's own values are sent back
	    req.operation = 2;
	    break;

	case 2:
	    send = false;
	    break;

	case 3:
	    req.operation = 2;
	    break;

	case 4:
	    {
		req.operation = 2;
		Vector origBindings = req.varBindList();
		Vector newBindings = new Vector();
		int newVarBindIndex = 0;
		// nonRepeaters is clamped to the range 0 to the list size, and maxRepetitions to at least
		// 0. For example, 3 bindings with nonRepeaters 1 and maxRepetitions 10 give 1 + 10 times 2
		// = 21 reply bindings.
		int nonRepeaters = Math.min(Math.max(((SnmpV2PDU) req).nonRepeaters, 0),
					    origBindings.size());
		int maxRepetitions = Math.max(((SnmpV2PDU) req).maxRepetitions, 0);
		int repeaters = origBindings.size() - nonRepeaters;
		if(repeaters > 0) {
		    // a response cannot carry more bindings than a message has bytes
		    maxRepetitions = Math.min(maxRepetitions, buffer.length / repeaters);
		}
		for(int i = 0; i < nonRepeaters; i++) {
		    // Non-repeater bindings are the request's own objects, given new values in place.
		    newBindings.addElement(origBindings.elementAt(i));
		    ((SnmpVarBind) newBindings.elementAt(newVarBindIndex)).
			    set_value(nextValue());
		    newVarBindIndex++;
		}
		int offset = newVarBindIndex;
		for(int i = 0; i < maxRepetitions; i++) {
		    for(int j = offset; j < origBindings.size(); j++) {
			// Each repetition needs its own binding, so the original is passed to a new
			// SnmpVarBind before a value is set on it.
			newBindings.addElement(new SnmpVarBind((SnmpVarBind) origBindings.elementAt(j)));
			((SnmpVarBind) newBindings.elementAt(newBindings.size() - 1)).set_value(nextValue());
		    }
		}
		req.setVarBindList(newBindings);
		break;
	    }
	case 5:
	case 6:
	    send = false;
	    break;
	}
	return send;
    }
	
    public static void main(String []args) {       
        if((args.length != 2 && args.length != 3)){
	    System.out.println("Usage: java SimpleAgent2 <sessionType> " +
			       	       "<portNumber> [sec]");
            System.out.println("  where sessionType is V1, V2 or V3");
            System.out.println("  and portNumber is the port on which to " +
			       	        "receive messages");
	    System.out.println("  sec specifies the type of security to use " +
			       	        "for V3 operation");
	    System.out.println("  values are: NoAuthNoPriv, AuthNoPriv, " +
			       	        "AuthPriv");
	    System.out.println("  by default it uses AuthPriv for V3");
            return;
	}

	try {
	    String security;

	    if(args.length == 3)
	    	security = args[2];
	    else
		security = "AuthPriv";

	    SimpleAgent2 agent = new SimpleAgent2(args[0], 
						  Integer.parseInt(args[1]), 
						  security);

	    agent.run();
	} catch(Exception e) {
	    System.out.println(e.toString());
	    e.printStackTrace();
	}
    }

    /**
     * The index advances before it is read, so the first value handed out is entry 1, not entry 0,
     * and after the last entry it wraps back to 0. For V1 that gives 7 first, then the two
     * OctetStrings, and so on.
     */
    private Serializable nextValue() {
	currentValue++;
	if(currentValue >= values.size()) {
	    currentValue = 0;
	}
	return (Serializable)values.elementAt(currentValue);
    }

    public void run() {
        // wait for a packet to arrive
	
	SnmpPDU req = null;
	byte []b = null;
 	SessionInfo info;

	// For V3 the info is built from the local session's security info; for V1 and V2 both
	// communities are public.
	if(sessionType != v3)
	    info = new SessionInfoCommString("public", "public");
	else
	    info = new V3SessionInfo((V3SessionInfo)session.securityInfo);

	while(true) {
	    System.out.println("Waiting for a packet");
            // A fresh packet is made on each pass so that its length is the full 1500-byte buffer
            // before the next receive.
            packet = new DatagramPacket(buffer, buffer.length);
	    try {
		sock.receive(packet);
	    } catch(IOException e) {
		System.out.println("Receive failed - error : " + 
				   	e.toString());
	    }

	    // Any exception while decoding, encoding or building the reply is printed, and the loop
	    // goes on to the next datagram.
	    try {
		switch(sessionType) {
		case v1:
		    req = new SnmpPDU(packet.getData());
		    break;
		case v2:
		    req = new SnmpV2PDU(packet.getData());
		    break;
		case v3:
		    req = new SnmpV3PDU(packet.getData(), session);
		    break;
		}
		System.out.println("Received PDU: " + req.toString());
		if(fillInValues(req)) {
		    System.out.println("Responding with PDU: " + 
		    			req.toString());
		    if(sessionType != v3)
			b = req.encode(info);
		    else {
			((SnmpV3PDU) req).msgSecurityParameters.zeroizeMAC();
			((V3SessionInfo) info).securityData = 
				((SnmpV3PDU) req).msgSecurityParameters;
			b = req.encode(info);
		    }
		    // The reply goes to the address and port the request came from.
		    DatagramPacket resp = new DatagramPacket(b, 
					b.length,
					packet.getAddress(),
					packet.getPort());
		    try {
	                sock.send(resp);
		    } catch(Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
                    }
		} else {
		    System.out.println("Unconfirmed message, " +
			    	"not sending response");
		}
	    } catch(Exception e) {
		System.out.println("Error in processing message:" + 
		   		e.toString());
	        e.printStackTrace();
	    }
	}
    }
}
