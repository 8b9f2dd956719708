package com.ibm.eNetwork.ECL.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSSLCertIntf;
import com.ibm.eNetwork.ECL.ECLSSLPKCS12Intf;
import com.ibm.hodsslight.SSLCert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;

/**
 * The client certificate of an SSL session: a PKCS#12 file (a file name or URL) holding the
 * private key and its certificate chain, with the password that opens it, and whether the user
 * wants the choice remembered. ECLSSLImpl imports getPrivateKey() into the SSL context.
 */
public class ECLSSLPKCS12Impl implements ECLSSLPKCS12Intf
{
	private boolean certificateProvided;
	private String certificateURL;
	private String certificatePassword;
	private boolean certificateRemembered;

	public ECLSSLPKCS12Impl(boolean certificateProvided, String certificateURL,
			String certificatePassword, boolean certificateRemembered)
	{
		this.certificateProvided = certificateProvided;
		this.certificateURL = certificateURL;
		this.certificatePassword = certificatePassword;
		this.certificateRemembered = certificateRemembered;
	}

	public void setCertificateProvided(boolean certificateProvided) { this.certificateProvided = certificateProvided; }
	public boolean getCertificateProvided() { return certificateProvided; }
	public void setCertificateURL(String certificateURL) { this.certificateURL = certificateURL; }
	public String getCertificateURL() { return certificateURL; }
	public void setCertificatePassword(String password) { this.certificatePassword = password; }
	public String getCertificatePassword() { return certificatePassword; }
	public void setCertificateRemembered(boolean certificateRemembered) { this.certificateRemembered = certificateRemembered; }
	public boolean getCertificateRemembered() { return certificateRemembered; }

	/** The PKCS#12 file's bytes, or null when it cannot be read. */
	public byte[] getPrivateKey()
	{
		try
		{
			return read();
		} catch (IOException e)
		{
			return null;
		}
	}

	private byte[] read() throws IOException
	{
		if (certificateURL == null || certificateURL.equals(""))
			throw new IOException("no certificate file");
		File f = new File(certificateURL);
		InputStream in = f.exists() ? new FileInputStream(f) : new URL(certificateURL).openStream();
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0)
				out.write(b, 0, n);
			return out.toByteArray();
		} finally
		{
			in.close();
		}
	}

	private KeyStore open(String password) throws ECLErr
	{
		try
		{
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(new ByteArrayInputStream(read()), password == null ? null : password.toCharArray());
			return ks;
		} catch (Exception e)
		{
			throw new ECLErr(getClass().getName() + ":open", "ECL0036", String.valueOf(certificateURL), e.toString());
		}
	}

	/** Takes the password (and whether to remember it) when the file opens with it. */
	public boolean changeCertificatePassword(String password, boolean remember) throws ECLErr
	{
		try
		{
			open(password);
		} catch (ECLErr e)
		{
			return false;
		}
		certificatePassword = password;
		certificateRemembered = remember;
		return true;
	}

	/** Whether the certificate's key is of a strong size (RSA of 2048 bits or more; others pass). */
	public boolean isCertificateStrong()
	{
		try
		{
			ECLSSLCertIntf[] chain = getCertificateChain();
			if (chain.length == 0)
				return false;
			PublicKey k = ((ECLSSLCertImpl) chain[0]).sslCert.getX509Certificate().getPublicKey();
			return !(k instanceof RSAPublicKey) || ((RSAPublicKey) k).getModulus().bitLength() >= 2048;
		} catch (ECLErr e)
		{
			return false;
		}
	}

	/** The certificate chain of the file's private key. */
	public ECLSSLCertIntf[] getCertificateChain() throws ECLErr
	{
		KeyStore ks = open(certificatePassword);
		try
		{
			for (Enumeration e = ks.aliases(); e.hasMoreElements();)
			{
				String alias = (String) e.nextElement();
				Certificate[] c = ks.getCertificateChain(alias);
				if (ks.isKeyEntry(alias) && c != null)
				{
					ECLSSLCertIntf[] r = new ECLSSLCertIntf[c.length];
					for (int i = 0; i < c.length; i++)
						r[i] = new ECLSSLCertImpl(new SSLCert((X509Certificate) c[i]));
					return r;
				}
			}
		} catch (Exception e)
		{
			throw new ECLErr(getClass().getName() + ":getCertificateChain", "ECL0036", String.valueOf(certificateURL), e.toString());
		}
		return new ECLSSLCertIntf[0];
	}

	public boolean isCertificateChainAvailable()
	{
		try
		{
			return getCertificateChain().length > 0;
		} catch (ECLErr e)
		{
			return false;
		}
	}

	public byte[] getBytes() throws ECLErr
	{
		try
		{
			return read();
		} catch (IOException e)
		{
			throw new ECLErr(getClass().getName() + ":getBytes", "ECL0036", String.valueOf(certificateURL), e.toString());
		}
	}

	/** Writes the file's bytes, as they are (binary) or armored as text. */
	public boolean write(String fileName, boolean binary) throws ECLErr
	{
		byte[] b = getBytes();
		if (!binary)
			b = ECLSSLX509Util.addTransportArmor("PKCS12", b).getBytes();
		return ECLSSLImpl.write(fileName, b, true);
	}

	public boolean isSecurityLibLoaded()
	{
		return true;
	}
}
