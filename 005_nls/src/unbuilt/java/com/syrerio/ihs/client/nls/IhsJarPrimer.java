/*
 * Gives a single shared text bundle that reports a fixed bundle name and defines one string key
 * constant.
 */
package com.syrerio.ihs.client.nls;

public class IhsJarPrimer extends IhsTextBundle {
	static private IhsJarPrimer IhsJarPrimer_ = null;
	
	private static final String bundleName_      = "IhsJarPrimerX";
	private static final String COPYRIGHT =
			"Licensed Materials-Property of Example Corp\n" +
			"5697-NV6 © Example Corp. 1997,2013\n" +
			"All rights reserved";

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	static public IhsJarPrimer get() {
		if ( IhsJarPrimer_ == null )
			IhsJarPrimer_ = new IhsJarPrimer();
		return IhsJarPrimer_;
	}
	
	public String getBundleName() {
		return bundleName_;
	}

	public static final String Stubfile = "Stubfile";
}
