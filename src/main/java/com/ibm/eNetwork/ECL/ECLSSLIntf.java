/*
 * Sets up SSL sockets for a session, either new or layered over an existing socket, and reports
 * the negotiated cipher suite, server chain and client trust. It also exposes the configured
 * client certificate settings and whether each may be changed, and hands out a PKCS12 helper.
 */
package com.ibm.eNetwork.ECL;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public interface ECLSSLIntf {
	public static final int CLIENT_AUTH_ERR_START = 32;
	public static final int CLIENT_AUTH_ERR_END = 35;
	/**
	 * Lists every code from 32 to 35 plus 43, which lies outside that range, so a range check
	 * alone would miss it.
	 */
	public static final int[] CLIENT_AUTH_ERRS = {
		32,
		33,
		34,
		35,
		43 };


	public void setECLSession(ECLSession put);
	public void setDebug(int put);

	public Socket createSocket() throws ECLErr, UnknownHostException,  IOException;
	public Socket createSocket(Socket put) throws ECLErr, UnknownHostException, IOException;

	public String getCipherSuite();
	public String getInetName();

	public ECLSSLCertIntf[] getServerCertificateChain();
	public String[] getClientTrust();

	public boolean getConfiguredCertificateProvided();
	public String getConfiguredCertificateURL();
	public String getConfiguredCertificatePassword();
	public boolean getConfiguredCertificateRemembered();

	public boolean getAllowCertificateProvidedModify();
	public boolean getAllowCertificateURLModify();
	public boolean getAllowCertificateRememberedModify();

	public void updateConfiguration() throws ECLErr;
	public String getConfiguredHost();

	public boolean isRestartable();

	public ECLSSLPKCS12Intf getECLSSLPKCS12Intf();
	public ECLSSLPKCS12Intf getECLSSLPKCS12Intf(boolean provide,
												String url,
												String password,
												boolean remember);
}
