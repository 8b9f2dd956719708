/*
 * Command-line example that opens a session to one host and runs three exchanges in turn. The
 * first is a synchronous get of seven system OIDs, the second a getnext walk of one table, and the
 * third a set whose reply is read from a response queue. Each reply goes through dumpPDU, and at
 * the end the session is closed and the library terminated.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.Queue;

import java.io.Serializable;

/**
 * One place to open a session and send some PDUs.
 */
public class Sample {

    private static void dumpPDU(SnmpPDU pdu) {
	// A nonzero error status prints the whole PDU instead of its bindings; OctetString values are
	// printed with toDisplayString rather than toString.
	if (pdu.errorStatus == 0) {
	    for (int i = 0; i < pdu.varBindListSize(); i++) {
		SnmpVarBind vbind = pdu.varBindAt(i);
		OID oid = vbind.getOID();
		Serializable var = vbind.getVar();
		if(var instanceof OctetString)
		     System.out.println("oid = " + oid + " value = " + 
			  ((OctetString)var).toDisplayString());
		else
		    System.out.println("oid = " + oid + " value = " + var);
	    }
	} else {
	    System.out.println("Bad pdu - pdu = " + pdu);
	}
    }

    public static void main(String []args) {
        if(args.length != 1) {
            System.out.println("usage: java Sample <hostname>");
            return;
        }
        SnmpSession session;
		
        //
        // Open session
        //
        try {
	    SnmpV1API.initialize(12345);
            session = SnmpSession.open(args[0]);
        } catch(Exception e) {
            System.err.println("Unable to open session to " + args[0]);
                return;
        }

        //
        // Send simple Get Request for system MIB
        //
        SnmpPDU pdu = session.makePDU();
        pdu.operation = 0;
        pdu.addVarBind("1.3.6.1.2.1.1.1.0");
        pdu.addVarBind("1.3.6.1.2.1.1.2.0");
        pdu.addVarBind("1.3.6.1.2.1.1.3.0");
        pdu.addVarBind("1.3.6.1.2.1.1.4.0");
        pdu.addVarBind("1.3.6.1.2.1.1.5.0");
        pdu.addVarBind("1.3.6.1.2.1.1.6.0");
        pdu.addVarBind("1.3.6.1.2.1.1.7.0");
        SnmpPDU response = session.send(pdu);
	dumpPDU(response);
	System.out.println("Completed Get");

        //
        // Walk the sub-tree with GetNext Requests until an error occurs
        // or the first returned OID leaves the sub-tree.
        //
        pdu = session.makePDU();
        pdu.operation = 1;
        OID baseOID = new OID("1.3.6.1.2.1.7.5.1.1");
        pdu.addVarBind(baseOID);
        pdu.addVarBind("1.3.6.1.2.1.7.5.1.2");
        boolean done = false;
        while(!done) {
            response = session.send(pdu);
	    if (response.errorStatus == 0) {
                // Only the first binding is tested, so the second OID can leave its column without
                // ending the walk.
                if(response.varBindAt(0).getOID().startsWith(baseOID)) {
                    dumpPDU(response);
                    // The reply becomes the next request: its bindings hold the OIDs just
                    // returned, so the next getnext continues from them, and only the operation
                    // needs resetting.
                    pdu = response;
                    pdu.operation = 1;
                } else {
                    done = true;
                }
            } else {
                done = true;
            }
        }
        System.out.println("Completed GetNexts");

        //
        // Now lets do a set request
        //
        pdu = session.makePDU();
        pdu.operation=3;
        pdu.addVarBind("1.3.6.1.2.1.1.4.0", 
		       new OctetString("Set it to this value.", true));

	//
	// do async
	//
	Queue rspQ = new Queue(true);
	session.send(pdu, rspQ);
	// The reply to the set is taken from the queue passed to send, not returned by send.
	SnmpPDU rpdu = (SnmpPDU) rspQ.dequeue();
	dumpPDU(rpdu);

	System.out.println("Completed Set");

        //
        // Clean up by closing session.
        //
        session.close();

	SnmpV1API.terminate();
	System.out.println("Completed run");
    }
}
