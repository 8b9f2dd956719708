package com.ibm.ras;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Stand-in for com.ibm.ras.RASMessageCatalog of the absent com.ibm.ras logging toolkit: the
 * messages of one resource bundle, each a java.text.MessageFormat pattern filled with the given
 * parameters. A missing bundle or key throws MissingResourceException.
 */
public class RASMessageCatalog {

	private ResourceBundle bundle;

	/** The catalog of the resource bundle bundleName (e.g. "com.ibm.ras.RASMsgs"). */
	public RASMessageCatalog(String bundleName) {
		bundle = ResourceBundle.getBundle(bundleName);
	}

	public String getMessage(String key) {
		return getMessage(key, (Object[]) null);
	}

	public String getMessage(String key, Object p1) {
		return getMessage(key, new Object[] { p1 });
	}

	public String getMessage(String key, Object[] params) {
		String pattern = bundle.getString(key);
		return MessageFormat.format(pattern, params == null ? new Object[0] : params);
	}
}
