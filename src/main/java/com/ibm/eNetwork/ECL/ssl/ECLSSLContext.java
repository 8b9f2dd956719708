/*
 * Sets up the SSL context used by ECLSSLImpl connections and reports certificate-check outcomes
 * back to that connection object. The constructor loads a trusted-CA keyring from the
 * WellKnownTrustedCAs class. It then loads a customized keyring from a CustomizedCAs class found
 * locally or through CachedClassLoader; if that fails, it reads CustomizedCAs.class from the code
 * base and unpacks its embedded data with msbf and getBits. The handle and confirm callbacks cast
 * the connection to ECLSSLImpl, set its trust flags and pass it the certificate chain wrapped as
 * ECLSSLCertImpl objects.
 */
package com.ibm.eNetwork.ECL.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSSLCertIntf;
import com.ibm.eNetwork.ECL.ECLSSLIntf;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.hodsslight.HODSSLContext;
import com.ibm.hodsslight.SSLCert;
import com.ibm.sslight.SSLightKeyRing;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class ECLSSLContext extends HODSSLContext
{

	/**
	 * The ECLSSLImpl given to the constructor; setCertChain delivers each certificate chain to it.
	 */
	protected ECLSSLImpl impl;

	protected ECLSSLContext (ECLSSLIntf intf)
		throws ECLErr, Exception
	{
		super();
		// The interface passed in must be an ECLSSLImpl, or this cast throws ClassCastException.
		impl = (ECLSSLImpl)intf;
		try
		{
			// Failing to load or import the well-known CA keyring is fatal: the stack trace is
			// printed and construction ends with ECLErr "ECL0008".
			SSLightKeyRing skr = (SSLightKeyRing)Class.forName("WellKnownTrustedCAs").newInstance();
            byte[] b = skr.getKeyRingData();
            importKeyRings(b, null);
			skr = null;			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new ECLErr(getClass().getName()+":1","ECL0008");
		}

        try {
        
            Class c = null;


            try {
                // A missing local class falls back to loading it by name through the applet's
                // CachedClassLoader.
                c = Class.forName("CustomizedCAs");
            } catch (Throwable t) {
                // Let's try to get it remotely
                c = CachedClassLoader.newForName(Environment.createEnvironment().getApplet(),"CustomizedCAs");
            }
            // A null class skips the import without trying the V2 path, which runs only when
            // something in this block throws.
            if ( c != null) {
                SSLightKeyRing skr = (SSLightKeyRing)c.newInstance();
                byte[] cus = skr.getKeyRingData();
                importKeyRings(cus, null);
                cus = null;
                skr = null;
            }
        } catch (Throwable t) {        
            // Let's try for a V2 Keyring
            try {
                // Errors from the V2 attempt are ignored, so construction can succeed with only
                // the well-known CAs.
                importV2KeyRings("CustomizedCAs",null);
            } catch (Throwable t2) {}
        }
        // Reached only after the well-known keyring import has succeeded.
        asyncConnections = true;
	}

	protected synchronized boolean handleCertificateChain (Object conn, SSLCert root[])
	{
		ECLSSLImpl e = (ECLSSLImpl)conn;
		// Untrusted chain: the connection is flagged, still receives the chain, and false is
		// returned.
		e.setServerNotTrusted(true);
		setCertChain(root);
		return false;
	}

	protected synchronized boolean confirmCertificateChain (Object conn, SSLCert root[])
	{
		ECLSSLImpl e = (ECLSSLImpl)conn;
		// Trusted chain: the flag is cleared, the chain is stored, and true is returned.
		e.setServerNotTrusted(false);
		setCertChain(root);
		return true;
	}

	protected synchronized boolean handleNoSiteCertificate(Object conn)
	{
		ECLSSLImpl e = (ECLSSLImpl)conn;
		// With a certificate provided the result is false; with none provided it is true if the
		// certificate is remembered or prompted, and false only when both are off.
		e.setNoValidCertificate(true);

		/* if no site certificate is provided */
		if (e.getConfiguredCertificateProvided() == false) 
		{
			/* if we will not be remembering the site certificate */
			if (e.getConfiguredCertificateRemembered() == false) 
			{
				/* if we will not be prompting for this site certificate */
				if (e.getConfiguredCertificatePrompted() == false) 
				{
					/* do not allow the connection */
					return false;
				}
			}
			return true;
		}

		return false;
	}

	private void importV2KeyRings(String pack,String label) {
        byte[] ret = null;
        InputStream is = null;
        try {
            is = readFromURL(pack+".class");
            if (is != null) {
                ret = StreamToBuf(is);                    
            }                
        } catch (Exception e) {
            ret = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {}
            }
        }
        int howFar = 0;
        if (ret != null) {
            // Compares the first 72 bytes, eight per ClassHeader entry read big-endian by msbf;
            // howFar reaches the table length only when all of them match.
            for (int i=0;i<ClassHeader.length;i++) {
                if (msbf(ret,i*8,8) != ClassHeader[i])
                  break;
                howFar++;
            }
            if (howFar == ClassHeader.length) {
                // Seems to be a valid class
                // Get length
                int ql = (int)msbf(ret,ClassHeader.length*8,2);
                byte[] temp = new byte[ql];
                int p=74;
                // Get the actual Data
                int c=0;
                // Reads ql bytes; each 0xC0 byte counts as a zero and uses up two input bytes, so
                // c can end below ql.
                for (int i=p;i<p+ql;i++) {
                    if (ret[i] == (byte)0xc0) {  // 0xC0 marks a 0, skip its second byte
                      temp[c] = 0;
                      i++;
                    } else
                      temp[c] = ret[i];
                    c++;
                }
                // temp holds c seven-bit units, which give c*7/8 whole bytes: 16 units give 14
                // bytes, and leftover bits are dropped.
                byte[] srcTemp = new byte[(c*7)/8];
                int i2=0;
                for (int i=0;i<srcTemp.length;i++) {
                    srcTemp[i] = getBits(temp,i2,8);
                    i2+=8;
                }
                // srcTemp now has the data for the KeyRing
                try
                {
                    // A failed import just ends the method.
                    importKeyRings(srcTemp,0,srcTemp.length,null);
                }
                catch (Throwable t)
                {
                    return;
                }
            }
        }        
    }

    private static byte[] FileToBuf(String filename) {
        File file = new File(filename);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] rBuf = StreamToBuf(fis);
            fis.close();
            return rBuf;
        } catch (IOException e) {
            try {
                fis.close();
            } catch (IOException e2) {}
            return null;
        }
    }
    
    private static byte[] StreamToBuf(InputStream is) {
        int bytesIn = 0, bytesTot = 0;
        // Reads at most 40960 bytes; longer streams are cut off at that size.
        byte[] buffer = new byte[40960];  
        try {
            do {
                bytesIn = is.read(buffer, bytesTot, buffer.length-bytesTot);
                if (bytesIn == -1) break;
                bytesTot += bytesIn;
            } while (bytesTot< buffer.length);
        } catch (IOException e) {
            // An I/O error discards whatever was read, so the method returns null.
            bytesTot = 0;
        }
        if (bytesTot == 0) return null;     // Nothing read
        byte[] rBuf = new byte[bytesTot];
        for (int i = 0;i<rBuf.length;i++)
          rBuf[i] = buffer[i];
        return rBuf;
    }   
    
    /**
     * Reads elen bytes big-endian as an unsigned value: bytes 0x01, 0x02 with elen 2 give 1 << 8 |
     * 2 = 258; elen 8 fills all 64 bits.
     */
    static long msbf(byte[] b,int offset,int elen) {    // elen is in bytes
        long ret = 0;
        do {
            long l = b[offset++]&0xFF;
            elen--;
            ret |= (l << elen*8);
        } while (elen > 0);
        return ret;    
    }
    // Reads len bits starting at bit offset, from data packed 7 bits per byte
    static byte getBits( byte[] b,int offset, int len) {
        // Example with offset 8 and len 8: unit 1 from bit 1, so its low 6 bits are kept, shift is
        // 2, and the top 2 of unit 2's seven bits, taken by >>> 5, fill the bottom of the result.
        int byteOffs = offset/7;
        int bitOffs = offset%7;
        byte output = (byte)(b[byteOffs]&(0x7F >>> bitOffs));
        int shift = len - (7-bitOffs);
        if (shift > 0) {
            output = (byte)(output << shift);
            output |= (byte)(b[byteOffs+1] >>> (7-shift));
        } else if (shift < 0)
          output = (byte)(output >>> -shift);
        return output;
    }    
    // Expected leading bytes of a class holding a V2 keyring
    static final long[] ClassHeader = new long[] {
    -3819410108756852691L,
    7608620649218062L,
    504428477099346432L,
    288238111387942920L,
    864705422274854938L,
    5630599384017228L,
    7665538200540832110L,
    7435253269412802151L,
    4251679536773158401L
    };   
    private InputStream readFromURL(String filename) throws IOException {
        URL url,codeBase;
        url = null;
        try {
            Environment env = Environment.createEnvironment();
            codeBase = env.getCodeBase();
            if (codeBase != null) {
                // The file name is appended straight to the code base text, with no separator
                // added.
                url = new URL(codeBase.toString()+filename);
                if (url != null) {
                    return (url.openStream());
                }
            }
        } catch (Exception e) {
        }
        // A null code base or any failure to build or open the URL gives null; the caller closes
        // any stream returned.
        return null;
    }  	
    private void setCertChain(SSLCert root[])
    {
    	ECLSSLCertIntf intf[]=null;
    	int i;
    	// A null or empty chain leaves the chain stored in impl unchanged.
    	if (root != null)
		{
	    	if (root.length > 0)
	    	{
	    		intf = new ECLSSLCertIntf[root.length];
	    		for (i=0;i<root.length;i++)
	    		{
	    			intf[i] = (ECLSSLCertIntf)new ECLSSLCertImpl(root[i]);
	    		}
	    		// the server's certificate chain
	    		impl.setServerCertificateChain(intf);
	    	}
		}
    }
}
