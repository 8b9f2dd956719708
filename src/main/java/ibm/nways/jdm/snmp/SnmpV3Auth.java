package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Hex;

/**
 * Implementation class for Authentication.
 * Figures out which authentication algorithm should be applied and calls
 * the correct computing function.
 */

class SnmpV3Auth {

    private SnmpHmac hm = null;
    private int      authProto;

    /**
     * Constructor for authentication
     * @param proto Authentication protocol (1 = MD5, 2 = SHA).
     */
    SnmpV3Auth( int proto ) throws Exception {

	authProto = proto;

	if (proto == 1)
	    hm = new SnmpMD5Hmac();
	else if (proto == 2)
	    hm = new SnmpShaHmac();
	else 
	    throw new Exception("Unknown Hmac passed!");
    }

    /**
     * generate message authentication code (MAC)
     * @param secpm Usm security parameter instance.
     * @param msg  Msg buf to authenticate information.
     * @exception Exception
     */
    void generateMAC(SnmpV3SecParams secpm , 
		     SnmpMsgBuffer msg )
	throws Exception  {

	// only user instancies from our Usm table
	User user = secpm.getMessageUser();

	if (user == null) {
	    throw new Exception("Unknown user ");
	}
	
	   
	SnmpKey lkey =  user.fetchAuthLKey(secpm.getMessageEngineId());

	if (lkey == null) {
	    throw new Exception("No key for the engine ");
	}

	secpm.insertMAC(hm.hmac(lkey.getValue(), msg.buf));
    }

    int getAuthProto() {
	return authProto;
    }

    /**
     * Services to verify the validity of authentication specific information.
     * @param secp Security parmaters from the message.
     * @param msg Buffer holding the message.
     */
    boolean isAuthentic( SnmpV3SecParams secp, SnmpMsgBuffer msg) {
	if (! isMacOK(secp, msg))  {
	    System.out.println("Got bad MAC");
	    return false;
	}
	if (secp.getMessageTimers().isInWindow() == false)  {
	    System.out.println("\"Stale\" msg " + secp.getMessageTimers().toString() );
	    return false;
	}
	return true;
    }

    boolean isAuthentic( SnmpV3SecParams secp, SnmpMsgBuffer msg,  SnmpV3Timers ourTimers) {
	if (! isMacOK(secp, msg))  {
	    System.out.println("Got bad MAC");
	    return false;
	}
	if (secp.getMessageTimers().isInWindow(ourTimers) == false)  {
	    System.out.println("\"Stale\" msg " + secp.getMessageTimers().toString() );
	    return false;
	}
	return true;
    }
      
    boolean isMacOK( SnmpV3SecParams secp,
		     SnmpMsgBuffer msg) {
 
	User user = secp.getMessageUser();
	byte[] lkey;

	if (user == null) {
	    return false;
	}

	byte[] received = secp.getMessageMAC();
	if (received == null || received.length != 12) {
	    return false;
	}
	
	SnmpKey akey = user.fetchAuthLKey(secp.getMessageEngineId());
	   
	if (akey == null) {
	    System.out.println("SnmpV3Auth: " + "LKey not found for " + Hex.toString(secp.getMessageEngineId()));
	    return false;
	}
	else {
	    lkey = akey.getValue();
	}

	secp.saveAndZeroMAC();
	byte[] mac = hm.hmac(lkey , msg.buf);
	secp.restoreMAC();
	byte[] m2 = secp.getMessageMAC();

	if (mac == null || m2 == null || m2.length != 12 || mac.length < m2.length) {
	    return false;
	}

	int diff = 0;
	for (int i = 0; i < m2.length; i++) {
	    diff |= mac[i] ^ m2[i];
	}

	return diff == 0;
    }

}
