/*
 * Holds the settings for a PKCS12 client certificate: whether one is provided, its URL, its
 * password and whether it is remembered. It can change the password, report strength, return the
 * certificate chain and bytes, and write them to a file.
 */
package com.ibm.eNetwork.ECL;

public interface ECLSSLPKCS12Intf {
	public void setCertificateProvided(boolean certificateProvided);
	public boolean getCertificateProvided();
	public void setCertificateURL(String certificateURL);
	public String getCertificateURL();
	public void setCertificatePassword(String password);
	public String getCertificatePassword();
	public void setCertificateRemembered(boolean certificateRemembered);
	public boolean getCertificateRemembered();

	public boolean changeCertificatePassword(String password,
											 boolean remember)
 			throws ECLErr;
	public boolean isCertificateStrong();

	public ECLSSLCertIntf[] getCertificateChain() throws ECLErr;
	public boolean isCertificateChainAvailable();
	public byte[] getBytes() throws ECLErr;
	public boolean write(String fileName,boolean binary) throws ECLErr;
	public boolean isSecurityLibLoaded();
}
