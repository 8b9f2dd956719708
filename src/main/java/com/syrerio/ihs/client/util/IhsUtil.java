package com.syrerio.ihs.client.util;

class IhsUtil
{
	private static final String COPYRIGHT =
			"Licensed Materials-Property Sample Vendor\n"
					+ "5697-GEM\n"
					+ "(c)Sample Vendor 1997,2001\n"
					+ "All rights reserved";

	public static String convertAddressToString(byte[] address)
	{
		String str = "";

		// Only 4-byte addresses are formatted. Any other length, such as a 16-byte one, yields "".
		// A null array throws a NullPointerException.
		if (address.length == 4)
		{
			// Mask each byte so octets above 127 are not shown as negative
			str =
					new StringBuffer(String.valueOf(address[0] & 0xFF)).append(".").append(address[1] & 0xFF).append(".").append(
							address[2] & 0xFF).append(".").append(address[3] & 0xFF).toString();
		}

		return str;
	}
}
