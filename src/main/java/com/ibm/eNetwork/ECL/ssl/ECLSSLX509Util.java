package com.ibm.eNetwork.ECL.ssl;

/**
 * Text forms of certificates and key files: the "transport armor" (PEM) around DER bytes.
 */
public class ECLSSLX509Util
{
	/**
	 * The bytes in base 64, 64 characters a line, between "-----BEGIN label-----" and
	 * "-----END label-----" lines.
	 */
	public static String addTransportArmor(String label, byte[] der)
	{
		String b64 = java.util.Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(der);
		return "-----BEGIN " + label + "-----\n" + b64 + "\n-----END " + label + "-----\n";
	}
}
