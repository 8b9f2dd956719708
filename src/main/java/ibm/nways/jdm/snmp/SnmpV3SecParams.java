package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.Hex;

/**
 * SnmpV3SecParams.  This class represents the security paramters field in 
 * the SnmpV3Message.
 *
 */

class SnmpV3SecParams {

    byte[] messageMAC = null;
    byte[] messageIV = null;
 
    private SnmpV3Timers messageTimers = null;

    private byte[] messageEngineId = null;
    private User messageUser = null;
    private byte[] savedMAC = null;
    private int macOffset = 0;
    private SnmpMsgBuffer msg = null;   // pointer into PDU (fast copies)

    /**
     * Construct a SnmpV3SecParams, outgoing version.
     *
     * @param user  User representing this on the wire authenctication spec
     */
    SnmpV3SecParams(User user, byte[] messageEngineId, SnmpV3Timers timer)
	throws Exception {

	if (user == null || timer == null ||
	    messageEngineId == null)
	    throw new Exception ("Moron! Null parameters?!");

	this.messageUser = user;

	this.messageEngineId = new byte[messageEngineId.length];
	System.arraycopy(messageEngineId, 0, this.messageEngineId,
			 0, messageEngineId.length);

	this.messageTimers = timer;
	messageMAC = new byte[12];
	zeroizeMAC();

    }

    /**
     * Constructs a SnmpV3SecParams, incoming version.
     *
     * @param msg The message buffer the security param is to be decoded from
     */
    SnmpV3SecParams(SnmpMsgBuffer msg) throws SnmpDecodeException {

        if (msg == null)
	    throw new SnmpDecodeException("No msg buffer?!");

	this.msg = msg;
	byte mtag = SnmpAsn1.asnDecodeHeader(msg);

	if (mtag != 0x30) {
	    System.out.println("error ecoding secparm = tag = "+mtag);
	    throw new SnmpDecodeException("Sec.Param's bad encoding");
	}

	if (msg.peek() == 0x04) {
	    messageEngineId = SnmpAsn1.asnDecodeOctetString(msg);
	}
	else {
	    throw new SnmpDecodeException("Sec.Param EngineId bad encoding");
	}
	 
	messageTimers = new SnmpV3Timers(msg);
	   
	if (msg.peek() == 0x04) {
	    messageUser = Usm.fetchUser(SnmpAsn1.asnDecodeOctetString(msg));
	}
	else {
	    throw new SnmpDecodeException("Sec.Param userName bad encoding");
	}

	if (msg.peek() == 0x04) {
	    this.macOffset = msg.index + 2;
	    messageMAC = SnmpAsn1.asnDecodeOctetString(msg);
	}
	else {
	    throw new SnmpDecodeException("Sec.Param MAC bad encoding");
	}

	if (msg.peek() == 0x04) {
	    messageIV = SnmpAsn1.asnDecodeOctetString(msg);
	}
	else {
	    throw new SnmpDecodeException("Sec.Param cryptoIV bad encoding");
	}

    }

    private int computeInnerLen() {
	int innerlen = 0;
      
	innerlen += 1 + 1 + messageEngineId.length;
	innerlen += 1 + 1 + messageUser.getUserName().length;
	innerlen += 1 + 1 + messageMAC.length;
	innerlen += 1 + 1 + (messageIV == null ? 0 : messageIV.length);
	innerlen += messageTimers.computeLen();
      
	return(innerlen);
    }

    int computeLen() {
	return computeInnerLen();
    }

    int encode(SnmpMsgBuffer mb)
	throws SnmpEncodeException {

	zeroizeMAC();
	int msglen = computeInnerLen();
	this.msg = mb;    // grab onto the msg for faster operations...
 
	SnmpAsn1.asnEncodeHeader(msg, (byte)0x30, msglen);

	SnmpAsn1.asnEncodeOctetString(msg, (byte)0x04, messageEngineId); 

	messageTimers.encodeTimers(msg);

	SnmpAsn1.asnEncodeOctetString(msg, (byte)0x04, messageUser.getUserName());
    
	macOffset = msg.index + 2;
	SnmpAsn1.asnEncodeOctetString(msg, (byte)0x04, messageMAC);
	SnmpAsn1.asnEncodeOctetString(msg, (byte)0x04, messageIV);      

	return this.macOffset;
    }

    public byte[] getMessageEngineId() { return messageEngineId; }
    public byte[] getMessageIV() { return messageIV; }
    public byte[] getMessageMAC() { return messageMAC; }
    public SnmpV3Timers getMessageTimers() { return messageTimers; }
    public User getMessageUser() { return messageUser; }
   
    void insertMAC() {
	System.arraycopy(messageMAC, 0, msg.buf, macOffset, 12);
    }

    /**
     * Insert the MAC into the message buffer and update the MAC in the
     * security params instance.
     *
     * <P> This method will update the outgoing message buffer with
     * the newly created MAC.
     * @param mac The MAC to be inserted.
     */
    void insertMAC(byte[] mac) {

	if (mac == null) {
	    zeroizeMAC();
	    return;
	}

	System.arraycopy(mac, 0, messageMAC, 0, 12);
	System.arraycopy(mac, 0, msg.buf, macOffset, 12);
    }

    void insertMAC(byte[] mac, SnmpMsgBuffer msg) {
	this.msg = msg;
	insertMAC(mac);
    }

    /**
     * Get the offsed into the message buffer where the MAC field is.
     *
     * @return index into the message buffer where the message MAC is.
     */
    public int macOffset() { return this.macOffset; }

    /**
     *  Reset this peer.  User defined parts must be reset by user.
     */
    public void reset() {
	msg = null;
	messageUser = null;
	macOffset = 0;
    }

    public void restoreMAC() {
	System.arraycopy(savedMAC, 0, messageMAC, 0, messageMAC.length);
	System.arraycopy(messageMAC, 0, msg.buf, macOffset,
			 messageMAC.length);
    }

    /**
     * Save a copy of the MAC then zeroize the MAC in the security
     * params instance and the message buffer.  Zeroizing the MAC
     * field is necessary for computing or verifying the authentication
     * code (MAC).  If a subsequent 
     * {@link #insertMAC(byte [] mac)} or
     * {@link #insertMAC(byte [] mac, SnmpMsgBuffer)} is
     * executed, the message MAC will be in sync.  Otherwise use
     * {@link #restoreMAC()} to restore the MAC.
     */
    public void saveAndZeroMAC() {

	if (savedMAC == null) {
	    savedMAC = new byte[messageMAC.length];
	}

	System.arraycopy(messageMAC, 0, savedMAC, 0, messageMAC.length);
	zeroizeMAC();
	System.arraycopy(messageMAC, 0, msg.buf, macOffset, messageMAC.length);
    }

    public void setMessageEngineId(byte[] v) {
	messageEngineId = new byte[v.length];
	System.arraycopy(v, 0, messageEngineId, 0, v.length);
    }

    public void setMessageIV(byte[] v) {
	messageIV = new byte[v.length];
	System.arraycopy(v, 0, messageIV, 0, v.length);
    }

    public void setMessageMAC(byte[] mac) {
	if (mac == null) {
	    zeroizeMAC();
	    return;
	}
	System.arraycopy(mac, 0, messageMAC, 0, 12);
    }

    public  void setMessageTimers(SnmpV3Timers timers) { 
	messageTimers = timers;
    }

    public void setMessageUser(User u) { messageUser = u; }

    public String toString() {

	StringBuffer sbuf = new StringBuffer("V3SecParams:");
        
	sbuf.append("EngineID=");
	sbuf.append(Hex.toString(messageEngineId));
	sbuf.append(" message timers:");
	sbuf.append(messageTimers.toString());

	return sbuf.toString();
    }

    /**
     *  Zero the 12 MAC bytes.  
     */
    public void zeroizeMAC() {
	for (int i =0; i < 12; i++) {
	    messageMAC[i] = (byte) 0;
	}
    }
}
