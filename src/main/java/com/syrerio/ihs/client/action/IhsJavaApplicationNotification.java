/*
 * Carries a session id and a payload; when processed, the payload goes to the handleNotify method
 * of the Java application registered under that session in the application manager singleton.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.proxy.IhsANotification;

/**
 * IhsJavaApplicationNotification delivers notifications to
 * java applications.
 */
public class IhsJavaApplicationNotification extends IhsANotification {
    private final static String COPYRIGHT =          "Licensed Materials-" +
		"Property Example Corp\n" +
		"5697-GEM\n" +
		"(c)Example Corp 1997,2001\n" +
		"All rights reserved";
	
	private int sessionID_ = 0;
	private Object data_ = null;
	
	public IhsJavaApplicationNotification(int sessionID_, Object data_) {
		super();
		this.sessionID_ = sessionID_;
		this.data_ = data_;
	}
	
	/**
	 * If no application is registered for the session, getJavaApplication returns null and this
	 * call throws NullPointerException.
	 */
	public void processNotif() {
		((IhsJavaApplicationManager)IhsJavaApplicationManager.
		    getJavaAppManager()).getJavaApplication(sessionID_).handleNotify(data_);
	}
}
