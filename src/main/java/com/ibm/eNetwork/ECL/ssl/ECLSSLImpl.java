package com.ibm.eNetwork.ECL.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSSLCertIntf;
import com.ibm.eNetwork.ECL.ECLSSLIntf;
import com.ibm.eNetwork.ECL.ECLSSLPKCS12Intf;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.hodsslight.SSLCert;
import com.ibm.hodsslight.SSLException;
import com.ibm.hodsslight.SSLSocket;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Vector;

import netscape.security.PrivilegeManager;

// Class for creating, maintaining, using and querying the SSL implementation.
public class ECLSSLImpl implements ECLSSLIntf
{

	protected SSLSocket       sslSock;        // the socket we are using with
												// the SSL lite
												// implementation
	protected ECLSSLCertIntf[] srvCertChain;   // Server certificate chain
												// from
												// the connection made

	protected ECLSSLContext   sslContext;     // the SSL context used
												// with the SSL
												// lite implementation

	protected ECLSession      sess;           // the session object used for
												// holding configuration
												// settings

	protected boolean         restartable = false; // do we need to restart
												// the createSocket process
												// or not

	protected ECLSSLPKCS12Intf eclSSLPKCS12Intf;

	protected boolean         noValidCertificate = false;

	protected boolean         certificateFound = false;

	protected boolean         serverNotTrusted = true;

	protected byte[]          privKey;             // private key we last
													// tried

	/**
	 * Constructor which exists for an extender so that they may obtain a handle
	 * to this implementation if they need to.
	 * This constructor does not have a session object associated with it and
	 * therefore this implementation should be used with caution.
	 * 
	 * @see ECLSSLImpl#setECLSession
	 */
	public ECLSSLImpl() throws ECLErr
	{

		try
		{
			sslContext = new ECLSSLContext(this);
		} catch (ECLErr e)
		{
			throw e;
		} catch (Exception e)
		{
			throw new ECLErr(getClass().getName() + ":<init>():1", "ECL0036",
					e.toString(), String.valueOf(-1));
		}

	}

	/**
	 * Helper which builds a new implementation, returning null instead of
	 * throwing if the construction fails.
	 * 
	 * @return ECLSSLImpl Returns this implementation or null if the construct
	 *         fails internally.
	 * @see ECLSSLImpl#ECLSSLImpl()
	 */
	public static ECLSSLIntf getECLSSLIntf()
	{
		try
		{
			return new ECLSSLImpl();
		} catch (ECLErr e)
		{
			return null;
		}
	}

	/**
	 * Method which receives a session object so the SSL information may be
	 * configured both by and for other objects in the configuration.
	 * 
	 * @param ses
	 *            ECLSession to be associated with this object.
	 * @see ECLSSLImpl#ECLSSLImpl()
	 */
	public void setECLSession(ECLSession ses)
	{
		sess = ses;
	}

	/**
	 * This establishes whether an outside actor wishes ot have the SSL
	 * implementation in debug message mode or not.
	 * 
	 * @param flag
	 *            An integer. Greater than 0 indicates debugging is desired.
	 */
	public void setDebug(int flag)
	{
		if (flag > 0)
			sslContext.debug = true;
		else
			sslContext.debug = false;

	}

	/**
	 * This method establishes the connection between the client application
	 * and the outside entity. It fills in the parameters that were omitted for
	 * the SSLSocket constructor that opens its own socket.
	 * 
	 * @return Socket Returns a SSL enhanced java.net.Socket.
	 * @throws ECLErr
	 *             Throws an enhanced exception containing the stack trace.
	 * @throws UnknownHostException
	 *             Throws an exception indicating host could not be found.
	 * @throws IOException
	 *             Throws an exception indicating an I/O error occurred.
	 */
	public Socket createSocket() throws ECLErr, UnknownHostException,
			IOException
	{

		return createSocket(null);

	} // createSocket()

	/**
	 * This method establishes the connection between the client application
	 * and the outside entity. If server authentication is configured, it
	 * checks that the host named in the server certificate resolves to the
	 * host we connected to.
	 *     
	 * @param sock A java.net.Socket which we will enhance with SSL. This socket
	 *            is an already existing socket created earlier.
	 * @return Socket Returns a SSL enhanced java.net.Socket.
	 * @throws ECLErr
	 *             Will throw an exception which has to be gracefully dealt
	 *             with.
	 * @throws UnknownHostException
	 *             Throws an exception indicating host could not be found.
	 * @throws IOException
	 *             Throws an exception indicating an I/O error occurred.
	 */
	public Socket createSocket(Socket sock) throws ECLErr,
			UnknownHostException, IOException
	{
		// The loop repeats only when doLinkFailureWork returns false, which happens only after a
		// private key was newly imported. Because privKey is then non-null, a second link failure
		// throws, so the handshake is tried at most twice.
		boolean connected = false;      // loop variable for our retrying
		String nmParm = null;           // Name of the host we connected to
										// so we can see if the host returned
										// on a certificate is us
		String addrParm = null;         // Host name returned on the server
										// certificate
		String smHost = sess.GetHost(); // session host
		// Per-call state is cleared first because doLinkFailureWork reads privKey and
		// noValidCertificate, and values left from an earlier connection would change whether a
		// retry happens.
		restartable = false;
		certificateFound = false;
		noValidCertificate = false;
		privKey = null;

		String url = getConfiguredCertificateURL();
		String password = getConfiguredCertificatePassword();
		// The key is imported up front only when a certificate is flagged as provided and both the
		// URL and the password are non-empty. Otherwise the first handshake runs without it.
		if (getConfiguredCertificateProvided()  &&  url != null     &&  ! url.equals("")  && password != null && ! password.equals("")
				)
		{
			doPrivateKeyWork();
		} //endif have a URL for SSL security

		while (!connected)
			try
			{
				// Set before the attempt so that a successful handshake ends the loop. The catch
				// blocks either throw or set it again from doLinkFailureWork.
				connected = true;

				// With no socket passed in, a new connection is opened to the name returned by
				// Transport.randomize. nmParm keeps the name actually used, so the server
				// authentication check below compares against it.
				if (sock == null) 				{
					// allow for simple load balancing
					nmParm = Transport.randomize(sess.GetHost());

					// creates a completely new socket while spawning it to
					// do SSL also
					sslSock = new SSLSocket(nmParm, sess.GetPort(), sslContext,
							false, this);
				}				 
				else				 
				{
					// The caller's socket is already connected, so the configured host name is the
					// name checked against the server certificate below.
					nmParm = sess.GetHost();

					// overlays the passed in socket with SSL and makes
					// active open too
					sslSock = new SSLSocket(sock, false, sslContext, false,
							this);
				} // endif

				// This is reached only after a successful handshake. The prompted flag is cleared
				// so a later failure starts the prompting decision over.
				setConfiguredCertificatePrompted(false);
				
				// Unless the certificate is to be remembered, the key and the password are dropped
				// after each successful connection, so the next createSocket must obtain them
				// again.
				if (getConfiguredCertificateProvided() && ! getConfiguredCertificateRemembered())
				{
					privKey = null;
					sslContext.setKeyRing(2, null);
					setConfiguredCertificatePassword(null);
					if (eclSSLPKCS12Intf != null)
						eclSSLPKCS12Intf.setCertificatePassword(null);
				}
				
			} catch (SSLException e)
			{
				// Error messages carry the configured host, not the randomized name that was
				// actually used.
				if (e.getCategory() == 3)
				{
					// problem with the host name
					if (e.getError() == 1003)
						throw new ECLErr("ECLSSLImpl::createSocket:1",
								"ECL0030", smHost + ":"
										+ sess.GetPort());

					// server terminated
					else if (e.getError() == 1001)
						throw new ECLErr("ECLSSLImpl::createSocket:2",
								"ECL0031", smHost + ":"
										+ sess.GetPort());

					// generic problem with SSL or the link
					else
						throw new ECLErr("ECLSSLImpl::createSocket:3",
								"ECL0008", smHost + ":"
										+ sess.GetPort());
				}
				else if (e.getCategory() == 4)
				{
					if (e.getError() == 1017)
						throw new ECLErr("ECLSSLImpl::createSocket:4",
								"ECL0009", smHost + ":"
										+ sess.GetPort());
					else
						connected = doLinkFailureWork(smHost, sess.GetPort());
				}
				else
				{
					// Any other SSL failure goes through doLinkFailureWork, as non-SSL exceptions
					// do below. That method either throws or returns false to request one more
					// attempt.
					connected = doLinkFailureWork(smHost, sess.GetPort());
				}

			} // endTry
			catch (Exception e)
			{
				connected = doLinkFailureWork(smHost, sess.GetPort());
			} // endTry

		if (sess.getServerAuth())
		{
			boolean foundAddrParm = false;
			InetAddress[] addrStr = null;           // try to save this up-call
			InetAddress[] addrParmStr = null;       // try to save this up-call

			// The chain is filled in during the handshake through setServerCertificateChain. Each
			// failure path closes the socket before throwing so the connection is not left open.
			if (srvCertChain == null)
			{
				sslSock.close();
				throw new ECLErr("ECLSSLImpl::createSocket:24", "ECL0007",
						"null");
			}

			// Only the first certificate of the chain is checked against the host.
			addrParm = srvCertChain[0].getName();

			if (addrParm == null)
			{
				sslSock.close();
				throw new ECLErr("ECLSSLImpl::createSocket:21", "ECL0007",
						"null");
			} // expect instant death

			// results back from server
			try
			{
				addrStr = InetAddress.getAllByName(addrParm); // get the address
															// of the
															// host name we
															// received from
															// the server
			} catch (UnknownHostException e)
			{
				sslSock.close();
				throw new ECLErr("ECLSSLImpl::createSocket:22", "ECL0007",
						addrParm);
			} // endTry

			// host name we sent to the server
			try
			{
				addrParmStr = InetAddress.getAllByName(nmParm);
			} catch (UnknownHostException e)
			{
				sslSock.close();
				throw e;
			} // endTry

			// The check passes if any address of the certificate name equals any address of the
			// connected name. Both loops stop at the first match.
			for (int i = 0; i < addrStr.length && !foundAddrParm; i++)
			{
				for (int j = 0; j < addrParmStr.length && !foundAddrParm; j++)
				{
					if (addrParmStr[j].equals(addrStr[i]))
					{
						foundAddrParm = true;
					}

				} // endFor
			} // endFor

			if (!foundAddrParm)
			{
				sslSock.close();
				throw new ECLErr("ECLSSLImpl::createSocket:23", "ECL0007",
						addrParm);
			}
		}

		return sslSock;

	} // createSocket

	/**
	 * Returns the cipher suite currently being used for encrypting the TCP/IP
	 * data stream. This is only valid after the handshake sequence has
	 * completed.
	 * 
	 * @return String resulting cipher suite, or null if there is no socket.
	 */
	public String getCipherSuite()
	{

		if (sslSock != null)
			return sslSock.getCipherSuite();
		else
			return null;

	} // getCipherSuite

	/**
	 * Returns the internet name of the remote entity that we have connected to
	 * with this socket.
	 * 
	 * @return String InetAddress of the remote entity.
	 */
	public String getInetName()
	{
		String retVal = null;

		if (sslSock != null)
		{
			// InetAddress.toString gives the "hostname/literal address" form, with the name part
			// empty when none is known. The whole string is lowercased.
			retVal = sslSock.getInetAddress().toString().toLowerCase();
		}

		return retVal;

	} // getInetName()

	/**
	 * Returns an array containing information on all of the client trusted
	 * certificates we know about. Essentially servers that we know about and
	 * respect the certificates from.
	 * 
	 * @return String[] But effectively a String array containing the full
	 *         information for all of the known certificates.
	 */
	public String[] getClientTrust()
	{

		// Entries from keyRing(0) fill the front of the array and keyRing(1) follows at offset
		// numKrPeers. With 2 and 3 entries they take indexes 0-1 and 2-4. Null is returned when
		// both are empty or missing, or when the certificate implementation cannot be loaded.
		String[] retArray = null;
		Vector keyRing = sslContext.getKeyRing(0);
		Vector keyRing2 = sslContext.getKeyRing(1);

		int totalP = 0;                         // total count of peers we have
		int numKrPeers = 0;                     // count of client trusted
												// peers we have
		int numKr2Peers = 0;                    // count of both peers we
												// have

		if (keyRing != null)
		{
			numKrPeers = keyRing.size();
			totalP += numKrPeers;
		} // endif we had nothing

		if (keyRing2 != null)
		{
			numKr2Peers = keyRing2.size();
			totalP += numKr2Peers;
		} // endif we had nothing

		if (totalP > 0)
		{
			retArray = new String[totalP];

			ECLSSLCertIntf thin = null;
			try
			{
				// Load the certificate implementation by name; it formats
				// the full names of the trusted certificates.
				thin = (ECLSSLCertIntf)
				Class.forName("com.ibm.eNetwork.ECL.ssl.ECLSSLCertImpl")
						.newInstance();
			} catch (Exception e)
			{
				return null;
			}

			if (numKrPeers > 0)
			{
				// get the list of peers
				SSLCert[] peers = new SSLCert[numKrPeers];

				// load the peers array up
				keyRing.copyInto(peers);

				for (int i = 0; i < numKrPeers; i++)
				{
					retArray[i] = thin.getFullName(peers[i]);
				}
			}

			if (numKr2Peers > 0)
			{
				// get the list of peers
				SSLCert[] peers = new SSLCert[numKr2Peers];

				// load the peers array up
				keyRing2.copyInto(peers);

				for (int i = 0; i < numKr2Peers; i++)
				{
					retArray[i + numKrPeers] = thin.getFullName(peers[i]);
				}

				return retArray;
			}
		}
		return retArray;

	} // getClientTrust

	/**
	 * Returns the certificate chain we received from the server.
	 * 
	 * @return ECLSSLCertIntf[] Contains the chain of certificates.
	 * @see #srvCertChain
	 */
	public ECLSSLCertIntf[] getServerCertificateChain()
	{

		return srvCertChain;

	} // endGetServerCertificateChain

	// this method sets up our global values for the server certificate chain
	// we receive on the server HELLO.
	protected void setServerCertificateChain(ECLSSLCertIntf[] origCertChain)
	{

		srvCertChain = origCertChain;

	} // endsetServerCertificateChian

	/**
	 * Returns the value for the ECLSession flag indicating if the certificate
	 * was provided as part of the configuration.
	 * 
	 * @return boolean If true, indicates the certificate is provided in the
	 *         configuration as well being stored ECLSession of this
	 *         implementation.
	 * @see ECLSession#getCertificateProvided()
	 */
	public boolean getConfiguredCertificateProvided()
	{
		// Without a session the result comes from the default constant compared with SESSION_ON.
		if (sess != null)
			return sess.getCertificateProvided();
		else if (ECLSession.SESSION_SSL_CERTIFICATE_PROVIDED_DEFAULT
				!= ECLSession.SESSION_ON)
			return false;
		else
			return true;
	}

	/**
	 * Sets the certificatteProvided flag indicating if the certificate is
	 * provided as part of the configuration to a given value. If this
	 * implementation has an ECLSession object associated, this method will
	 * attempt to set that flag in the ECLSession to the value received on the
	 * call.
	 * 
	 * @param certificateProvided
	 *            boolean. If true, indicates the certificate is provided in the
	 *            configuration as well being stored ECLSession of this
	 *            implementation.
	 * @see #getConfiguredCertificateProvided()
	 * @see ECLSession#setCertificateProvided(boolean)
	 */
	public void setConfiguredCertificateProvided(boolean certificateProvided)
	{
		// This needs a session. Unlike the getter, there is no fallback when none has been set.
		sess.setCertificateProvided(certificateProvided);
	}

	/**
	 * Returns the path and file name of the configured certificate. If the
	 * certificate is configured as remote this path will be a URL.
	 * 
	 * @return String Path and file name of the certificate file.
	 * @see ECLSession#getCertificateURL()
	 */
	public String getConfiguredCertificateURL()
	{
		// Without a session this returns an empty string, which createSocket and doLinkFailureWork
		// treat as no certificate configured.
		if (sess != null)
			return sess.getCertificateURL();
		else
			return "";
	}

	/**
	 * Sets the path to the certificate file. If the certificate file is to be
	 * stored remotely, this would be a URL. Otherwise it should be a file path
	 * and name. If an object implementing this has an ECLSession object as a
	 * field, that object gets the path assigned to it too.
	 * 
	 * @param certificateURL
	 *            String of path and file name to the certifciate file.
	 * @see #getConfiguredCertificateURL()
	 * @see ECLSession#setCertificateURL(String)
	 */
	public void setConfiguredCertificateURL(String certificateURL)
	{
		// This needs a session. Unlike the getter, there is no fallback.
		sess.setCertificateURL(certificateURL);
	}

	/**
	 * Returns the configured password that corresponds to the certificate.
	 * 
	 * @return String password.
	 * @see ECLSession#getCertificatePassword()
	 */
	public String getConfiguredCertificatePassword()
	{
		if (sess != null)
			return sess.getCertificatePassword();
		else
			return "";
	}

	/**
	 * Set a given string as the password to the configured certificate in this
	 * object. If this object contains an ECLSession, this method attempts to
	 * set the password to the ECLSession too. This method truly does no
	 * obfuscation, and the extender is responsible for handling the scrambling
	 * themselves.
	 * 
	 * @param certificatePassword
	 *            String to be assigned to the corresponding field.
	 * @see #getConfiguredCertificatePassword()
	 * @see ECLSession#setCertificatePassword(String)
	 */
	public void setConfiguredCertificatePassword(String certificatePassword)
	{
		// This needs a session. Unlike the getter, there is no fallback.
		sess.setCertificatePassword(certificatePassword);
	}

	/**
	 * Returns the flag indicating whether the configured certificate is to be
	 * remembered for the current session.
	 * 
	 * @return boolean True indicates that we are not to forget our password and
	 *         such by the time we are done with the connection.
	 * @see ECLSession#getCertificateRemembered()
	 */
	public boolean getConfiguredCertificateRemembered()
	{
		if (sess != null)
			return sess.getCertificateRemembered();
		else if (ECLSession.SESSION_SSL_CERTIFICATE_REMEMBERED_DEFAULT
				!= ECLSession.SESSION_ON)
			return false;
		else
			return true;
	}

	/**
	 * Sets certificate remembered to a given value. This allows a user to
	 * override the default. If this class has an ECLSession in it, we also
	 * attempt to call the same method to get the behavior pushed down into the
	 * remembered property for configuration.
	 * 
	 * @param certificateRemembered
	 *            boolean indicating whether a certificate with password is
	 *            remembered.
	 * @see ECLSSLImpl#getConfiguredCertificateRemembered()
	 * @see ECLSession#setCertificateRemembered(boolean)
	 */
	public void setConfiguredCertificateRemembered(boolean certificateRemembered)
	{
		// This needs a session. Unlike the getter, there is no fallback.
		sess.setCertificateRemembered(certificateRemembered);
	}

	/**
	 * This method takes the values held by the PKCS12 interface and weaves
	 * them into the local configuration. If a certificate is provided, its
	 * private key is imported into the SSL context; otherwise the private key
	 * ring is cleared.
	 * 
	 * @exception ECLErr
	 *                Thrown with an instance containing the stack trace in it.
	 */
	public void updateConfiguration() throws ECLErr
	{

		// The cast requires the cached PKCS12 object to be an ECLSSLPKCS12Impl. The object the
		// getter creates when none is cached is one.
		ECLSSLPKCS12Impl intf = (ECLSSLPKCS12Impl) getECLSSLPKCS12Intf();

		if (intf.getCertificateProvided())
		{
			// The key is imported before any session setting is copied, so a failed import throws
			// and leaves the session settings as they were. A provided certificate without key
			// bytes leaves privKey and the context unchanged.
			byte[] privateKey = intf.getPrivateKey();

			if (privateKey != null)
			{
				try
				{
					sslContext.importKeyRings(privateKey, 0,
							privateKey.length, intf.getCertificatePassword());
					privKey = privateKey;
				} catch (SSLException e)
				{
					privKey = null;
					throw new ECLErr(getClass().getName()
							+ ":updateConfiguration()",
							"ECL0036",
							String.valueOf(e.getCategory()),
							String.valueOf(e.getError()));
				}
			}
		}
		else
		{
			privKey = null;
			sslContext.setKeyRing(2, null);
		}

		setConfiguredCertificateProvided(intf.getCertificateProvided());
		setConfiguredCertificateURL(intf.getCertificateURL());
		setConfiguredCertificatePassword(intf.getCertificatePassword());
		setConfiguredCertificateRemembered(intf.getCertificateRemembered());

		// Marking the certificate as prompted lets doLinkFailureWork import it on a link failure
		// even when it is not remembered.
		setConfiguredCertificatePrompted(true);

	} // updateConfiguration

	/**
	 * Returns the HOST that is currently configured for this session.
	 * 
	 * @return String representation of the host we are configured to connect
	 *         to.
	 */
	public String getConfiguredHost()
	{
		// This needs a session.
		return sess.GetHost();
	}

	/**
	 * Returns whether modifications to the certificate provided setting are
	 * allowed. They are not allowed if the session marks this property as
	 * set by the administrator.
	 * 
	 * @return boolean If true, modifications are legal.
	 * @see ECLSession#getCertificateProvidedAdmin()
	 */
	public boolean getAllowCertificateProvidedModify()
	{

		// This needs a session, as do the two methods below.
		if (sess.getCertificateProvidedAdmin())
		{
			return false;
		} // endif limited

		return true;

	} // getAllowCertificateProvided()

	/**
	 * Returns whether modifications to the certificate URL are allowed. They
	 * are not allowed if the session marks this property as set by the
	 * administrator.
	 * 
	 * @return boolean If true, modifications are legal. If false the user of
	 *         this config may not change the URL location to the certificate
	 *         file.
	 * @see ECLSession#getCertificateURLAdmin()
	 */
	public boolean getAllowCertificateURLModify()
	{

		if (sess.getCertificateURLAdmin())
		{
			return false;
		} // endif limited

		return true;

	} // getAllowCertificateURL

	/**
	 * Returns whether modifications to the certificate remembered setting are
	 * allowed. They are not allowed if the session marks this property as set
	 * by the administrator.
	 * 
	 * @return boolean If true, modifications are legal.
	 * @see ECLSession#getCertificateRememberedAdmin()
	 */
	public boolean getAllowCertificateRememberedModify()
	{

		if (sess.getCertificateRememberedAdmin())
		{
			return false;
		} // endif limited

		return true;

	} // getAllowCertificateRemembered()

	/**
	 * Method indicating whether the SSL implementation is in a posture to be
	 * retried again to complete the connection.
	 * 
	 * @return boolean If true, indicates that the implementation needs to be
	 *         retried to complete the connection.
	 */
	public boolean isRestartable()
	{
		return restartable;
	} // isRestartable()

	/**
	 * Method to return the interface for the PKCS 12 formatted file.
	 */
	public ECLSSLPKCS12Intf getECLSSLPKCS12Intf()
	{
		// The object is built once from the session values. Later calls return the cached object
		// even if the session settings have changed since.
		if (eclSSLPKCS12Intf == null)
		{
			eclSSLPKCS12Intf = new ECLSSLPKCS12Impl(getConfiguredCertificateProvided(),
					getConfiguredCertificateURL(), getConfiguredCertificatePassword(),
					getConfiguredCertificateRemembered());
		}

		return eclSSLPKCS12Intf;
	} // getECLSSLPKCS12Intf

	/**
	 * Method to return the interface for the PKCS 12 formatted file.
	 * 
	 * @param certificateProvided
	 *            boolean indicating a certificate file was provided. @param
	 *            certificateURL String containing the path and file name to the
	 *            certificate file. @param certificatePassword String to use as
	 *            the password with the certificate specified. @param
	 *            certificateRemembered true indicates the user wishes this
	 *            configuration to be remembered, meaning the certificate is
	 *            never prompted for.
	 */
	public ECLSSLPKCS12Intf getECLSSLPKCS12Intf(boolean certificateProvided,
			String certificateURL, String certificatePassword,
			boolean certificateRemembered)
	{
		// Unlike the no-argument form, an existing object has all four values overwritten.
		if (eclSSLPKCS12Intf == null)
		{
			eclSSLPKCS12Intf = new ECLSSLPKCS12Impl(certificateProvided, certificateURL,
					certificatePassword, certificateRemembered);
		}
		else
		{
			eclSSLPKCS12Intf.setCertificateProvided(certificateProvided);
			eclSSLPKCS12Intf.setCertificateURL(certificateURL);
			eclSSLPKCS12Intf.setCertificatePassword(certificatePassword);
			eclSSLPKCS12Intf.setCertificateRemembered(certificateRemembered);
		}
		return eclSSLPKCS12Intf;
	} // getECLSSLPKCS12Intf

	/**
	 * This method returns the flag indicating whether we have prompted for the
	 * certificate file or not. This is to prevent re-prompting of the file.
	 */
	protected boolean getConfiguredCertificatePrompted()
	{
		// Falls back to the default constant when no session is set.
		if (sess != null)
			return sess.getCertificatePrompted();
		else if (ECLSession.SESSION_SSL_CERTIFICATE_PROMPTED_DEFAULT
				!= ECLSession.SESSION_ON)
			return false;
		else
			return true;
	}

	/**
	 * Set the certificate prompted indicator so we don't keep doing this
	 * forever.
	 * 
	 * @param certificatePrompted
	 *            boolean setting whether we have prompted for this certificate
	 *            or not yet.
	 */
	protected void setConfiguredCertificatePrompted(boolean certificatePrompted)
	{
		// This needs a session. Unlike the getter, there is no fallback.
		sess.setCertificatePrompted(certificatePrompted);
	}

	/**
	 * Set a given value as the flag indicating whether there is no valid
	 * certificate to be used for connection establishment. This is a triggering
	 * event to the prompting for certificate information process.
	 * 
	 * @param noValCert
	 *            Set to true to indicate no valid certificate could be found.
	 */
	protected void setNoValidCertificate(boolean noValCert)
	{

		noValidCertificate = noValCert;

	} // setNoValidCertificate

	/**
	 * Retrieve the value for flag indicating whether there is a non-valid
	 * certificate that is being used for this connection.
	 * 
	 * @return boolean If true, then this flag indicates that there is a
	 *         configured certificate, but it is currently not valid for the
	 *         current HOST in question.
	 */
	protected boolean getNoValidCertificate()
	{

		return noValidCertificate;

	} // getNoValidCertificate

	/**
	 * Set the flag indicating whether the servers certificate is trusted. If it
	 * is not trusted, and we have no certificate to replace the existing one we
	 * will most likely not be able to make connections.
	 * 
	 * @param notTrusted
	 *            boolean flag to indicate this.
	 */
	protected void setServerNotTrusted(boolean notTrusted)
	{

		serverNotTrusted = notTrusted;

	} // setServerNotTrusted

	/**
	 * Static method to write a byte array to a file or URL template location.
	 * This method takes any URL or filename and attempts to create that
	 * location and write the contents of the buffer to it.
	 * 
	 * @param outputFile
	 *            String representation of the output file or URL.
	 * @param outBuf
	 *            byte[] array to be written to the output location.
	 * @param overWriteFlag
	 *            If true, it is ok to overwrite an existing file.
	 * @return boolean indicating the write stream was closed successfully.
	 * @exception ECLErr
	 *                Thrown with an instance containing the stack trace in it.
	 */
	public static boolean write(String outputFile, byte[] outBuf, boolean overWriteFlag) throws ECLErr
	{
		File localOutputFile = null;
		URL writeURL = null;
		String fileName = outputFile;
		boolean retVal = false;

		// A null or blank name returns false without touching anything. Surrounding blanks are
		// removed before the name is parsed.
		if (outputFile != null)
		{
			fileName = fileName.trim();
		}

		if (fileName == null || fileName.equals(""))
		{
			return false;
		}

		try
		{
			// A string that parses as a URL with a protocol other than file is written over a URL
			// connection. A file URL contributes its path, and anything else is taken as a local
			// path.
			writeURL = strToURL(fileName);
			if (writeURL != null  &&  !(writeURL.getProtocol()).equals("file"))
			{
				return bufToURL(writeURL, outBuf);
			}

			// for a file URL use its path part; leading path separators
			// are stripped by scrubFileName.
			if (writeURL != null)
			{
				fileName = writeURL.getFile();
			}

			if (fileName == null)
			{
				return retVal;
			}
			fileName = scrubFileName(fileName);
			if (fileName == null)
			{
				return retVal;
			}
			try
			{
				// Failures from these privilege requests are swallowed. The file access below runs
				// either way and fails on its own if it is not permitted.
				PolicyEngine.assertPermission(PermissionID.FILEIO);
				PrivilegeManager.enablePrivilege("UniversalFileAccess");
			} catch (Exception ex)
			{
			}
			
			localOutputFile = new File(fileName);
			// An existing file is replaced only when overWriteFlag is true and the file is
			// writable. Each refusal throws with a different code.
			if (localOutputFile.exists())
			{
				if (overWriteFlag == false)
				{
					throw new ECLErr("ECLSSLImpl::write:1", "ECL0039", outputFile);
				}

				if (!localOutputFile.canWrite())
				{
					throw new ECLErr("ECLSSLImpl::write:2", "ECL0038", outputFile);
				}
			}
			return bufToFile(localOutputFile, outBuf);
		} catch (NullPointerException e)
		{
			// A null pointer anywhere in the write path is reported as ECL0038 for the name given.
			throw new ECLErr("ECLSSLImpl::write:1", "ECL0038", outputFile, null, false);
		}
	}

	/**
	 * Static method to read a byte array from a file or URL template location.
	 * This method takes any URL or filename and attempts to read that location
	 * and ensure the contents of the file or URL get returned to the user.
	 * 
	 * @param inputFile
	 *            String representation of the input file or URL.
	 * @return byte[] array read from the input location.
	 * @exception ECLErr
	 *                Thrown with an instance containing the stack trace in it.
	 */
	public static byte[] read(String inputFile) throws ECLErr
	{
		File localInputFile;
		URL readURL = null;
		String fileName = null;
		byte[] retArray = null;
		// A null name yields null rather than an exception.
		if (inputFile == null)
		{
			return retArray;
		}

		readURL = strToURL(inputFile);
		if (readURL != null  &&  !(readURL.getProtocol()).equals("file"))
		{
			return URLToBuf(readURL);
		}

		// for a file URL use its path part; leading path separators are
		// stripped by scrubFileName.
		if (readURL != null)
		{
			fileName = readURL.getFile();
		}
		else
		{
			fileName = inputFile;
		}

		fileName = scrubFileName(fileName);
		if (fileName == null)
		{
			return retArray;
		}
		try
		{
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			PrivilegeManager.enablePrivilege("UniversalFileAccess"); 
		} catch (Exception ex)
		{
		}			
		
		localInputFile = new File(fileName);
		// A missing or unreadable file throws ECL0040. A readable file that fails during reading
		// yields null from fileToBuf instead.
		if (!localInputFile.canRead())
		{
			throw new ECLErr("ECLSSLImpl::read:1", "ECL0040", inputFile);
		}
		// Files are read through StreamToBuf, so only their first 40960 bytes are returned.
		retArray = fileToBuf(localInputFile);

		return retArray;
	}

	// This is a static method that strips any preceding forward slashes ('/')
	// from a filename before it is used to create a file object from the name.
	private static String scrubFileName(String fileName)
	{
		if (fileName == null)
		{
			return null;
		}

		fileName = fileName.trim();
		if (fileName == null  ||  fileName.equals(""))
		{
			return null;
		}
		// Leading slashes are stripped only where the separator is a backslash, so a file URL path
		// such as "/C:/keys/a.p12" becomes "C:/keys/a.p12". Elsewhere the slash is kept and the
		// path stays absolute.
		if (File.separator.equals("\\"))
		{
			// We're on Windows
			while (fileName.startsWith("/"))
			{
				fileName = fileName.substring(1);
			}
		}
		if (fileName == null  ||  fileName.equals(""))
		{
			return null;
		}
		return fileName;
	}

	// Static method to create a valid URL from a string. If the string
	// does not turn into a valid URL, we return null. Note also that if this
	// string is null on calls we get back null always.
	private static URL strToURL(String URLStr)
	{
		URL retVal = null;

		try
		{
			if (URLStr != null)
			{
				retVal = new URL(URLStr);
			}
		} catch (MalformedURLException e)
		{
			retVal = null;
		}

		return retVal;
	}

	// static method to read a buffer from a given URL.
	private static byte[] URLToBuf(URL inUrl)
	{
		int numBuf = 0;
		byte[] inBuf = null;
		InputStream inStream = null;

		if (inUrl == null)
		{
			return null;
		}

		try
		{
			PolicyEngine.assertPermission(PermissionID.NETIO);
			PrivilegeManager.enablePrivilege("UniversalConnect");
		} catch (Exception ex)
		{
		}
		
		try
		{
			
			URLConnection urlConn = inUrl.openConnection();
			if (urlConn != null)
			{
				// With a known content length the buffer has exactly that size. With -1 it is
				// 65535 bytes, so longer content of unknown length is cut off there.
				numBuf = urlConn.getContentLength();
				if (numBuf != -1)
				{
					inBuf = new byte[numBuf];
				}
				else
				{
					inBuf = new byte[65535];
				}

				int readCount = 0;

				inStream = (InputStream)urlConn.getContent();
				if (inStream != null)
				{
					int cnt = 0;
					// Reads repeat until the buffer is full or the stream ends, because one read
					// may return fewer bytes than requested.
					for (readCount = 0; readCount < inBuf.length && (cnt = inStream.read(inBuf, readCount, (inBuf.length - readCount))) != -1; readCount += cnt);
					inStream.close();
					// Only the unknown-length buffer is trimmed. For example, 1200 bytes read into
					// the 65535-byte buffer come back as a 1200-byte array.
					if (numBuf == -1  &&  readCount > 0  &&  readCount < inBuf.length)
					{
						// If we don't get a valid count on the reading, we should
						// trim
						// the end off of the buffer to get what was just read.
						byte[] retBuf = new byte[readCount];
						System.arraycopy(inBuf, 0, retBuf, 0, readCount);
						return retBuf;
					}
					return inBuf;
				}
			}
			return null;
		} catch (java.io.IOException e)
		{
			// Any I/O failure returns null after a best-effort close.
			try
			{
				if (inStream != null)
				{
					inStream.close();
				}
			} catch (IOException closeE)
			{
			}
			return null;
		}
	}

	// static method to read a buffer from a given file.
	private static byte[] fileToBuf(File inFile)
	{
		FileInputStream fStream = null;

		try
		{
			fStream = new FileInputStream(inFile);
			byte[] retBuf = StreamToBuf(fStream);

			fStream.close();

			return retBuf;
		} catch (IOException e)
		{
			try
			{
				fStream.close();
			} catch (IOException closeE)
			{
			}
			return null;
		}
	}

	// static method to read a buffer from a given stream.
	private static byte[] StreamToBuf(InputStream inStream)
	{
		// At most 40960 bytes are read, and longer input is truncated without notice.
		byte[] inBuf = new byte[40960];
		byte[] retBuf = null;
		int numBuf = 0;
		int cnt = 0;

		try
		{
			for (numBuf = 0; numBuf < inBuf.length && (cnt = inStream.read(inBuf, numBuf, inBuf.length - numBuf)) != -1; numBuf += cnt);
		} catch (IOException e)
		{
			// An I/O error discards anything already read, so the result is null, just as for an
			// empty stream.
			numBuf = 0;
		}

		if (numBuf != 0)
		{
			retBuf = new byte[numBuf];
			for (int i = 0; i < retBuf.length; i++)
				retBuf[i] = inBuf[i];
		}

		return retBuf;
	}

	private static boolean bufToURL(URL outURL, byte[] outBuf)
	{
		boolean retVal = false;

		try
		{
			PolicyEngine.assertPermission(PermissionID.NETIO);
			PrivilegeManager.enablePrivilege("UniversalConnect");
		} catch (Exception ex)
		{
		}
		
		URLConnection urlOutStream = null;

		try
		{
			// True means the bytes were written and the connection returned a response stream.
			urlOutStream = outURL.openConnection();
			if (urlOutStream != null)
			{
				urlOutStream.setDoOutput(true);
				urlOutStream.setDoInput(true);
				OutputStream out = urlOutStream.getOutputStream();
				try
				{
					out.write(outBuf);
				} finally
				{
					out.close();
				}
				urlOutStream.getInputStream().close();
				retVal = true;
			}
		} catch (IOException e)
		{
			retVal = false;
		}

		return retVal;
	}

	private static boolean bufToFile(File outFile, byte[] outBuf)
	{	
		try
		{
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			PrivilegeManager.enablePrivilege("UniversalFileAccess");
		} catch (Exception ex)
		{

		}
						
		FileOutputStream fStream = null;

		try
		{
			// Creates the file or replaces its contents. True is returned only after both the
			// write and the close succeed.
			fStream = new FileOutputStream(outFile);
			fStream.write(outBuf);
			fStream.close();

			return true;
		} catch (IOException e)
		{
			try
			{
				fStream.close();
			} catch (IOException closeE)
			{
			}
			return false;
		}
	}

	// Reads length bytes from source at offset as a most significant byte
	// first value; at least one byte is always read.
	static long msbf(byte[] source, int offset, int length)
	{
		// For example, bytes 0x01 0x02 with length 2 give 0x0102, which is 258. Length must be at
		// most 8 for the value to fit a long.
		int idx = offset;
		long retVal = 0;

		do
		{
			length--;
			retVal |= (0xff & (long)source[idx++]) << (length * 8);
		} while (length > 0);
		return retVal;
	} // msbf()


	// Extracts requiredBits bits starting at sourceBit, where each source
	// byte holds 7 usable bits.
	static byte getBits(byte[] source, int sourceBit, int requiredBits)
	{
		// Bit positions count from the top of each 7-bit group. For example, sourceBit 10 is bit 3
		// of byte 1, so the mask 127 >>> 3 keeps its low 4 bits. Asking for 4 bits returns them as
		// they are, and asking for 6 appends the top 2 of the 7 bits of byte 2.
		byte result = 0;

		byte way = (byte) (source[sourceBit / 7] & (127 >>> (sourceBit % 7))); // take
																				// what
																				// is
																				// in
																				// this
																				// byte

		if ((requiredBits - (7 - (sourceBit % 7))) > 0)
		{
			byte others;

			// Only one following byte is consulted, so requiredBits may be at most the bits left
			// in this byte plus 7, and that byte must exist.
			others = (byte) (source[(sourceBit / 7) + 1] >>> (7 - (requiredBits - (7 - (sourceBit % 7)))));
			result = (byte) ((way << (requiredBits - (7 - (sourceBit % 7)))) | others);
		}
		else if ((requiredBits - (7 - (sourceBit % 7))) < 0)
		{
			result = (byte) (way >>> ((7 - (sourceBit % 7)) - requiredBits));
		}
		else
		{
			result = way;
		}

		return result;
	}

	/**
	 * This method reads resource from URL
	 * 
	 * @param src
	 *            source URL from which resource will be read
	 */
	private InputStream readFromURL(String src) throws IOException
	{

		try
		{
			// src is appended to the code base string as it is, so with a code base ending in "/"
			// it must be a relative name without a leading slash. Any failure prints the stack
			// trace and returns null.
			Environment env=Environment.createEnvironment();
			URL url = env.getCodeBase();
			URL resURL = new URL(url.toString() + src);
			InputStream resInStrm = resURL.openStream();
			return resInStrm;
		} catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}

	} // endReadFromURL

	private boolean doPrivateKeyWork() throws ECLErr
	{
		boolean retVal = false;

		ECLSSLPKCS12Impl intf = (ECLSSLPKCS12Impl) getECLSSLPKCS12Intf();
		byte[] privateKey = intf.getPrivateKey();

		if (privateKey != null)
		{
			try
			{
				// Unlike updateConfiguration, which clears privKey on failure, this path keeps the
				// key in privKey even when the import fails.
				sslContext.importKeyRings(privateKey, 0,
						privateKey.length, intf.getCertificatePassword());
				privKey = privateKey;
			} catch (SSLException e)
			{
				privKey = privateKey;
				throw new ECLErr(getClass().getName() + "::doPrivateKeyWork",
						"ECL0036", String.valueOf(e.getCategory()),
						String.valueOf(e.getError()));
			}
		}
		// The result reports only whether key bytes were obtained. An import failure throws
		// instead of returning false.
		if (privateKey != null)
			retVal = true;

		return retVal;

	}

	private boolean doLinkFailureWork(String hostName, int port) throws ECLErr
	{
		// This method never returns true. The checks run in order. With no invalid-certificate
		// report it throws ECL0008, and with a key already imported it throws ECL0035. Without a
		// provided certificate it throws ECL0043. A usable URL and password that are remembered or
		// already prompted lead to an import and a false return, which asks createSocket to retry.
		if (getNoValidCertificate() == false)
		{
			throw new ECLErr("ECLSSLImpl::doLinkFailureWork:1", "ECL0008", hostName + ":" + port);
		}
		if (privKey == null)
		{
			if (getConfiguredCertificateProvided())
			{
				String cfURL = getConfiguredCertificateURL();
				String cfPwd = getConfiguredCertificatePassword();

				//This certificate in use either needs to be remembered or at least prompted at this point
				if (cfURL != null && !cfURL.equals("") && cfPwd != null && !cfPwd.equals("")
						&& (getConfiguredCertificateRemembered() || getConfiguredCertificatePrompted()))
				{
					if (doPrivateKeyWork())
						return false;
					else
					{
						throw new ECLErr("ECLSSLImpl::doLinkFailureWork:3", "ECL0032", hostName + ":" + port);
					}						
				}
				else
				{
					//certificate is not configured, or was not remembered and not prompted
					setConfiguredCertificatePrompted(true);
					// Marking it prompted lets the next link failure import the certificate once a
					// non-empty URL and password are configured, even if it is not remembered.
					throw new ECLErr("ECLSSLImpl::doLinkFailureWork:4", "ECL0032", hostName + ":" + port);
				}
			}
			else
			{
				throw new ECLErr("ECLSSLImpl::doLinkFailureWork:2", "ECL0043", hostName + ":" + port);
			}
		}
		else
		{
			throw new ECLErr("ECLSSLImpl::doLinkFailureWork:5", "ECL0035", hostName + ":" + port, getConfiguredCertificateURL());
		}
	}
} // end ECLSSLImpl
