/*
 * Exposes the parts of a certificate given to setCert as strings, a validity date array and
 * encoded bytes, and can write it to a named file. The two constants are the format codes that
 * getBytes and write take.
 */
package com.ibm.eNetwork.ECL;

import java.util.Date;

public interface ECLSSLCertIntf {

	public static final int ARMORED64 = 1;
	public static final int BINARYDER = 2;

	public String getSubject();
	public String getFullName();
	public String getFullName(Object info);
	public void setCert(Object x509Certificate);
	public String getName();
	public String getOrganization();
	public String getOrganizationalUnit();
	public String getLocation();
	public String getCountry();
	public String getIssuer();
	public String getFingerPrint();
	public String getKeyInfo();
	public Date[] getValidity();
	public String getSerialNumber();
	public String getVersion();
	public String getSignatureAlgorithm();

	public byte[] getBytes(int format);

	public boolean write(String fileName, int format, boolean binary)
		throws ECLErr;
}
