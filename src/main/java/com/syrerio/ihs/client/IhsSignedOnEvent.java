/*
 * A java.awt.Event carrying the result of a successful sign-on: server name, user name, password,
 * and flags for administrator access and restoring settings. The package-private constructor
 * passes source, id and argument straight to Event and only traces entry, so all fields start null
 * or false and are filled afterwards through the setters.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Event;

public class IhsSignedOnEvent extends Event {

	private static final String CLASS_NAME = "IhsSignedOnEvent";
	private static final String RASconstructor = CLASS_NAME + ":IhsSignedOnEvent";

	private String username_ = null;
	private String servername_ = null;
	private String password_ = null;
	/**
	 * Both flags default to false, so an event whose setters are never called reports neither
	 * administrator access nor restore.
	 */
	private boolean fAdminAccess_ = false;
	private boolean fRestoreSettings_ = false;

	IhsSignedOnEvent(Object parent, int subtype, Object data) {
		super(parent, subtype, data);
		if (IhsRAS.traceOn(2, 16))
			IhsRAS.methodEntryExit(RASconstructor);
	}
	public final void enableAdministratorAccess(boolean value) {
		fAdminAccess_ = value;
	}

	public final void enableRestoreSettings(boolean value) {
		fRestoreSettings_ = value;
	}

	public final String getPassword() {
		return password_;
	}

	public final String getServerName() {
		return servername_;
	}

	public final String getUserName() {
		return username_;
	}

	public final boolean hasAdministratorAccess() {
		return fAdminAccess_;
	}

	public final boolean restoreSettings() {
		return fRestoreSettings_;
	}

	public final void setPassword(String pw) {
		password_ = pw;
	}

	public final void setServerName(String sn) {
		servername_ = sn;
	}

	public final void setUserName(String un) {
		username_ = un;
	}
}
