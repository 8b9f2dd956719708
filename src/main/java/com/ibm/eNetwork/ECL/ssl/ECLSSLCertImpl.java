/*
 * Wraps one SSLCert and exposes its subject, issuer, fingerprint and other details as strings, or
 * its encoding as bytes. Each public getter returns null when no certificate is held, and
 * otherwise delegates to a protected static helper of the same name that takes the certificate as
 * a parameter, so the helpers work without an instance. getSubject and getFullName draw on the
 * same five name parts in one fixed order. write sends the output of getBytes to ECLSSLImpl.write.
 */
package com.ibm.eNetwork.ECL.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSSLCertIntf;
import com.ibm.hodsslight.SSLCert;

import java.util.Date;

class ECLSSLCertImpl implements ECLSSLCertIntf
{

	/**
	 * Upper-case hex digits indexed by a 4-bit value, used to print fingerprint bytes.
	 */
	private static final char hex[] = 
	{
	'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
	'A', 'B', 'C', 'D', 'E', 'F'
	};
	
	/**
	 * The wrapped certificate; every public getter that reads it checks it for null first.
	 */
	protected SSLCert sslCert ;
	
	protected ECLSSLCertImpl(SSLCert cert)
	{
		sslCert = cert ;	
	}

	protected ECLSSLCertImpl()
	{
		sslCert = null ;	
	}

	public void setCert(Object cert)
	{
		// Any object that is not an SSLCert, null included, clears the held certificate instead of
		// keeping the old one.
		if (cert instanceof SSLCert)
		{
			sslCert = (SSLCert)cert ;
		}
		else 
		{
			sslCert = null ;
		}
	}

	protected static String getSubject(SSLCert sslCert)
	{
		String returnName = null ;
		
		// Takes the first non-null part in the order name, organizational unit, organization,
		// location, country; the result is null only when all five are null.
		returnName = getName(sslCert) ;
		if (returnName == null)
		{
			returnName = getOrganizationalUnit(sslCert) ;
			if (returnName == null)
			{
				returnName = getOrganization(sslCert) ;
				if (returnName == null)
				{
					returnName = getLocation(sslCert) ;
					if (returnName == null)
					{
						returnName = getCountry(sslCert) ;
					}
				}
			}
		}
		
		return returnName ;
	}

	public String getSubject()
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = getSubject(sslCert) ;
		}
		
		return returnName ;
	}

	protected static String getFullName(SSLCert sslCert)
	{
		// Starts empty, so a certificate with none of the five parts gives an empty string, not
		// null.
		String returnName = "" ;
		String endPart = null ;
		// first stays true until a part is appended, so the separator goes only between parts: a
		// certificate with just a name and a country gives "name, country".
		boolean first = true ;
		
		endPart = getName(sslCert) ;
		if (endPart != null)
		{
			if (first == false)
			{
				returnName = returnName.concat(", ") ;
			}
			else
			{
				first = false ;
			}
			returnName = returnName.concat(endPart) ;
		}
		endPart = getOrganizationalUnit(sslCert) ;
		if (endPart != null)
		{
			if (first == false)
			{
				returnName = returnName.concat(", ") ;
			}
			else
			{
				first = false ;
			}
			returnName = returnName.concat(endPart) ;
		}
		endPart = getOrganization(sslCert) ;
		if (endPart != null)
		{
			if (first == false)
			{
				returnName = returnName.concat(", ") ;
			}
			else
			{
				first = false ;
			}
			returnName = returnName.concat(endPart) ;
		}
		endPart = getLocation(sslCert) ;
		if (endPart != null)
		{
			if (first == false)
			{
				returnName = returnName.concat(", ") ;
			}
			else
			{
				first = false ;
			}
			returnName = returnName.concat(endPart) ;
		}
		endPart = getCountry(sslCert) ;
		if (endPart != null)
		{
			if (first == false)
			{
				returnName = returnName.concat(", ") ;
			}
			else
			{
				first = false ;
			}
			returnName = returnName.concat(endPart) ;
		}

		return returnName ;		
	}

	public String getFullName()
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = getFullName(sslCert) ;
		}
		
		return returnName ;
	}

	public String getFullName(Object cert)
	{
		// Anything other than an SSLCert gives null, and the held certificate is neither used nor
		// changed.
		String returnName = null ;
		
		if (cert instanceof SSLCert)
		{
			returnName = getFullName((SSLCert)cert) ;
		}
		
		return returnName ;
	}

	protected static String getName(SSLCert sslCert)
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			// Subject-side getters all pass 1 as the first argument; getIssuer passes 0 with the
			// same second values.
			returnName = sslCert.getNameComponent (1, 3);
		} 
		
		return returnName ;
	}

	public String getName()
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = getName(sslCert) ;
		}
		
		return returnName ;
	}

	protected static String getOrganization(SSLCert sslCert)
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = sslCert.getNameComponent (1, 10);
		} 
		
		return returnName ;
	}

	public String getOrganization()
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = getOrganization(sslCert) ;
		}
		
		return returnName ;
	}

	protected static String getOrganizationalUnit(SSLCert sslCert)
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = sslCert.getNameComponent (1, 11);
		}
		
		return returnName ;
	}

	public String getOrganizationalUnit()
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = getOrganizationalUnit(sslCert) ;
		}
		
		return returnName ;
	}

	protected static String getLocation(SSLCert sslCert)
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = sslCert.getNameComponent (1, 7);
		} 
		
		return returnName ;
	}

	public String getLocation()
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = getLocation(sslCert) ;
		}
		
		return returnName ;
	}

	protected static String getCountry(SSLCert sslCert)
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = sslCert.getNameComponent (1, 6);
		} 
		
		return returnName ;
	}

	public String getCountry()
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = getCountry(sslCert) ;
		}
		
		return returnName ;
	}

	protected static String getIssuer(SSLCert sslCert)
	{
		String returnName = null ;


		// Same fallback order as getSubject, through the second values 3, 11, 10, 7 and 6, but
		// with 0 as the first argument; sslCert is read without a null check, so callers pass a
		// non-null certificate.
		returnName = sslCert.getNameComponent (0, 3);
		if (returnName == null)
		{
			returnName = sslCert.getNameComponent (0, 11);
			if (returnName == null)
			{
				returnName = sslCert.getNameComponent (0, 10);
				if (returnName == null)
				{
					returnName = sslCert.getNameComponent (0, 7);
					if (returnName == null)
					{
						returnName = sslCert.getNameComponent (0, 6);
					}
				}
			}
		} 
		
		return returnName ;
	}

	public String getIssuer()
	{
		String returnName = null ;
		
		if (sslCert != null)
		{
			returnName = getIssuer(sslCert) ;
		}
		
		return returnName ;
	}

	protected static String getFingerPrint(SSLCert sslCert)
	{
	    String returnName = null ;
	    
	    if (sslCert != null)
	    {
		// An empty fingerprint array gives an empty string; a null certificate gives null.
		returnName = "" ;
	        byte fingerprint[] = sslCert.fingerprint() ;
		for (int i = 0; i < fingerprint.length; i++)
		{
		    // A colon goes before every byte but the first, so bytes 0x0A and 0xFF print as
		    // "0A:FF".
		    if (i > 0)
		    {
			returnName = returnName + ":" ;
		    }
		    // The & 0xF keeps sign extension out of the index: byte 0xFF is -1 as an int, -1 >> 4
		    // is still -1, and -1 & 0xF gives 15, which maps to 'F'.
		    returnName = returnName + hex[((int)fingerprint[i] >> 4) & 0xF];
		    returnName = returnName + hex[(int)fingerprint[i] & 0xF];
		}
	    }
	    
	    return returnName ;
	}

	public String getFingerPrint()
	{
	    String returnName = null ;
	    
	    if (sslCert != null)
	    {
		returnName = getFingerPrint(sslCert) ;
	    }
	    
	    return returnName ;
	}

	protected static String getKeyInfo(SSLCert sslCert)
	{
	    String returnName = null ;
	    
	    if (sslCert != null)
	    {
		returnName = sslCert.getKeyInfo();
	    }
	    
	    return returnName ;
	}

	public String getKeyInfo()
	{
	    String returnName = null ;
	    
	    if (sslCert != null)
	    {
		returnName = getKeyInfo(sslCert) ;
	    }
	    return returnName ;
	}

	protected static Date[] getValidity(SSLCert sslCert)
	{
	    Date returnDate[] = null ;
	    
	    if (sslCert != null)
	    {
		returnDate = sslCert.getValidity() ;
	    }
	    
	    return returnDate ;
	}

	public Date[] getValidity()
	{
	    Date returnDate[] = null ;
	    
	    if (sslCert != null)
	    {
		returnDate = getValidity(sslCert) ;
	    }
	    
	    return returnDate ;
	}

	protected static String getSerialNumber(SSLCert sslCert)
	{
	    String returnName = null ;
	    
	    if (sslCert != null)
	    {
		returnName = sslCert.getSerialNumber() ;
	    }
	    
	    return returnName ;
	}

	public String getSerialNumber()
	{
	    String returnName = null ;
	    
	    if (sslCert != null)
	    {
		returnName = getSerialNumber(sslCert) ;
	    }
	    
	    return returnName ;
	}

	protected static String getVersion(SSLCert sslCert)
	{
	    String returnName = null ;
	    
	    if (sslCert != null)
	    {
		// The integer version from SSLCert is returned as decimal text.
		returnName = Integer.toString(sslCert.getVersion()) ;
	    }
	    
	    return returnName ;
	}

	public String getVersion()
	{
	    String returnName = null ;
	    
	    if (sslCert != null)
	    {
		returnName = getVersion(sslCert) ;
	    }
	    
	    return returnName ;
	}

	protected static String getSignatureAlgorithm(SSLCert sslCert)
	{
		String returnName = null ;

		// No null check here; the public getSignatureAlgorithm does it before calling.
		returnName = sslCert.getSigAlgName() ;
		
		return returnName ;
	}

	public String getSignatureAlgorithm()
	{
		String returnName = null ;

		if (sslCert != null)
		{
			returnName = getSignatureAlgorithm(sslCert) ;
		}

		return returnName ;
	}

	public byte[] getBytes(int type)
	{

		byte buffer[] = null;

		if (sslCert != null) 
		{
			// A null certificate leaves buffer null, which is then returned for any type.
			buffer = sslCert.encode();
		}

		// type 1 asks for the armored text form
		if (buffer != null && type == 1) 
		{
			String string = ECLSSLX509Util.addTransportArmor(
				"CERTIFICATE", buffer);
			// The armored text is turned back into bytes with the platform default charset; every
			// other type returns the raw encoding.
			buffer = string.getBytes();
		} 

		return buffer;
	}


	public boolean write(String fileName, int encodeType, boolean append)
		throws ECLErr
	{
		boolean ret = false;

		byte[] buffer = getBytes(encodeType);
		if (buffer != null) 
		{
			// Returns false without writing when there are no bytes; otherwise returns the result
			// of ECLSSLImpl.write, whose ECLErr passes through.
			ret = ECLSSLImpl.write(fileName, buffer, append);
		} 

		return ret;
	}

}
