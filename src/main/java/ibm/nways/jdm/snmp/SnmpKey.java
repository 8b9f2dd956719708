package ibm.nways.jdm.snmp;

class  SnmpKey {

    protected byte[] key = null;
    protected SnmpDigest md = null;


    public SnmpKey(String digestname, String password) {
	md = new SnmpDigest(digestname);

        // check for EBCDIC
        if (SnmpV1API.useEBCDIC) {
            // convert password to ASCII
	    byte[] bT = password.getBytes();
	    for (int m = 0; m < bT.length; m++)
		bT[m] = Translate.toAscii(bT[m]);
            pwdToKey(bT);
        }
	else {
            pwdToKey(password.getBytes());
        }
    }


    public SnmpKey(String digestname, byte[] password) {
	md = new SnmpDigest(digestname);
	int digestSize = md.getDigestSize();
	key = new byte[digestSize];
	// Copies at most one digest's worth of bytes. A shorter password leaves trailing zeros.
	if (password.length < digestSize) digestSize = password.length;
	System.arraycopy(password, 0, key, 0, digestSize);
    } 


    String getAlgorithm() {
	return md.getAlgorithm();
    }

    byte[] getValue() {
	return key;
    }

    int length() {
	return key.length;
    }

    // Digests the password repeated until exactly 1048576 bytes are consumed.
    void pwdToKey(byte[] pwd) { 
	md.reset();

        // A 7-byte password gives nl=149796 and nr=4 (149796*7 + 4 = 1048576). An empty password
        // divides by zero.
        int nl = 1048576 / pwd.length;
        int nr = 1048576 % pwd.length;
        while(nl-- > 0)
	    md.update(pwd);

	// the remaining bytes come from the start of the password
        md.update(pwd,0,nr);

        key = md.digest();
    }
}
