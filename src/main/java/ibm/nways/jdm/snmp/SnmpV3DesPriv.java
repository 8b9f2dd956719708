package ibm.nways.jdm.snmp;

class SnmpV3DesPriv extends SnmpV3Priv {

    private byte[]  iv = new byte[8];
    private byte[]  piv = new byte[8];
    private int     ivcounter;


    SnmpV3DesPriv() {
	byte[]  dummy = new byte[4];

	// For the IV salt, we need a distinct value for
	// every incarnation of this process.  To achieve
	// this, start with a random number.
	IBMCrypt.random(dummy,0,4);
	
	ivcounter =  (int) ((dummy[0] << 24) | 
			    (dummy[1] << 16) | 
			    (dummy[2] << 8) | 
			    (dummy[3]) );
    }

   
    void decrypt(SnmpV3SecParams secpm, 
		 SnmpMsgBuffer mbuf)
	throws Exception {

	int[] keysched;
	byte[] privKey;

	if (mbuf.len % 8 != 0) {
	    throw new Exception("Wrong data buf size " + mbuf.len);
	}

	User user = secpm.getMessageUser();
	SnmpKey k = user.fetchPrivLKey(secpm.getMessageEngineId());
	privKey = k.getValue();
	keysched = IBMCrypt.desKey(false,  privKey, 0, 8);
	byte[] iv = secpm.getMessageIV();
	System.arraycopy(privKey, 8, this.iv, 0, 8);

	for (int i =0; i < this.iv.length; i++) {
	    this.iv[i] ^= iv[i];
	}

	IBMCrypt.des(false, keysched, this.iv ,
		     mbuf.buf, mbuf.index, mbuf.len,
		     mbuf.buf, mbuf.index);

    }

 
    void encrypt(SnmpV3SecParams secpm, 
		 SnmpMsgBuffer mbuf)
	throws Exception {

	int[] keysched;
	byte[] privKey;
	int b = 0;
	int e;

	if (mbuf.len % 8 != 0) {
	    /*
	     * Bump length up to multiple of 8 
	     * if not already a multiple of 8.
	     */
	    b = mbuf.len % 8;
	    mbuf.len += 8 - b;

	    if (mbuf.buf.length - mbuf.index < mbuf.len) 
		throw new Exception("Msg buf too small" +
				    "(len:" + mbuf.len + 
				    " data:"+mbuf.buf.length+")");
	
	}


	User user = secpm.getMessageUser();
	SnmpKey k = user.fetchPrivLKey(secpm.getMessageEngineId());
	privKey = k.getValue();
	keysched = IBMCrypt.desKey(true,  privKey, 0, 8);	 

	System.arraycopy(privKey, 8, iv, 0, 8);

	// salt iv with ivcounter value
	e = ivcounter++;
	for (int i2 = 0; i2 < 3; i2++) {
	    piv[7 - i2] = (byte) (e & 0xff);
	    iv[7 - i2] ^= piv[7 - i2];
	    e >>>= 8;
	}

	// salt iv with engine boots value
	int snmpTime = secpm.getMessageTimers().getEngineBoots();
	for (int i3 = 0; i3 < 3; i3++) {
	    piv[3 - i3] = (byte) (snmpTime & 0xFF);
	    iv[3 - i3] ^= piv[3 - i3];
	    snmpTime >>>= 8;
	}

	secpm.setMessageIV(piv);

	IBMCrypt.des(true, keysched, iv ,
		     mbuf.buf, mbuf.index, mbuf.len,
		     mbuf.buf, mbuf.index);

    }

}
