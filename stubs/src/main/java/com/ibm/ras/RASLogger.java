package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for com.ibm.ras.RASLogger of the absent com.ibm.ras logging toolkit: the base of the
 * message and trace loggers. A logger hands each event it makes to all its handlers. It makes an
 * event only while isLogging is set and the event's type has a bit in isLoggableMask, which
 * maskValueChanged recomputes from the handlers whenever one is added.
 */
public abstract class RASLogger {

	/** Whether the logger makes events at all. */
	public boolean isLogging = true;

	/** The types some handler takes (see maskValueChanged). */
	protected long isLoggableMask = 0;

	private String server;
	private String client;
	private String name;
	private Vector handlers = new Vector();

	public RASLogger(String server, String client) {
		this.server = server;
		this.client = client;
	}

	/** componentName names the logger in its events; moduleName is not kept. */
	public RASLogger(String server, String client, String componentName, String moduleName) {
		this(server, client);
		this.name = componentName;
	}

	/** The logger's name (its component name), or null. */
	public String getName() {
		return name;
	}

	public String getServer() {
		return server;
	}

	public String getClient() {
		return client;
	}

	public void addHandler(RASIHandler handler) {
		if (!handlers.contains(handler))
			handlers.addElement(handler);
		maskValueChanged();
	}

	public Enumeration getHandlers() {
		return handlers.elements();
	}

	/** Recomputes isLoggableMask from the handlers. */
	public abstract void maskValueChanged();

	/** True when the logger is logging and an event of type mask would reach some handler. */
	public boolean isLoggable(long mask) {
		return isLogging && (mask & isLoggableMask) != 0;
	}

	/** Hands event to every handler. */
	protected void fireRASEvent(RASIEvent event) {
		for (Enumeration e = getHandlers(); e.hasMoreElements();)
			((RASIHandler) e.nextElement()).logEvent(event);
	}

	/** The logger's settings: isLogging ("true"/"false"), server and client. */
	public Hashtable getConfig() {
		Hashtable config = new Hashtable();
		config.put("isLogging", String.valueOf(isLogging));
		config.put("server", server == null ? "" : server);
		config.put("client", client == null ? "" : client);
		return config;
	}

	/** Takes the settings getConfig names that config holds. */
	public void setConfig(Hashtable config) {
		if (config.containsKey("isLogging"))
			isLogging = Boolean.valueOf((String) config.get("isLogging")).booleanValue();
		if (config.containsKey("server"))
			server = (String) config.get("server");
		if (config.containsKey("client"))
			client = (String) config.get("client");
	}
}
