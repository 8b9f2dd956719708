package com.ibm.ras;

import java.util.Enumeration;

/**
 * Stand-in for com.ibm.ras.RASMessageLogger of the absent com.ibm.ras logging toolkit: makes
 * message events. message() logs the key of a message in the logger's message file (a resource
 * bundle, set with setMessageFile) with up to two parameters, textMessage() a plain text, and
 * exception() an exception; each from a class (or an object of it) and method.
 */
public class RASMessageLogger extends RASLogger {

	private String messageFile = null;

	public RASMessageLogger() {
		this("", "");
	}

	public RASMessageLogger(String server, String client) {
		super(server, client);
	}

	public String getMessageFile() {
		return messageFile;
	}

	/** The resource bundle that holds the keys message() logs. */
	public void setMessageFile(String messageFile) {
		this.messageFile = messageFile;
	}

	/** isLoggableMask becomes the OR of the handlers' message masks. */
	public synchronized void maskValueChanged() {
		long mask = 0;
		for (Enumeration e = getHandlers(); e.hasMoreElements();)
			mask |= ((RASIHandler) e.nextElement()).getMessageMask();
		isLoggableMask = mask;
	}

	public void message(long type, Object obj, String methodName, String key) {
		log(type, obj.getClass().getName(), methodName, key, null, messageFile, null);
	}

	public void message(long type, Object obj, String methodName, String key, Object p1) {
		log(type, obj.getClass().getName(), methodName, key, new Object[] { p1 }, messageFile, null);
	}

	public void message(long type, Object obj, String methodName, String key, Object p1, Object p2) {
		log(type, obj.getClass().getName(), methodName, key, new Object[] { p1, p2 }, messageFile, null);
	}

	public void message(long type, String className, String methodName, String key) {
		log(type, className, methodName, key, null, messageFile, null);
	}

	public void message(long type, String className, String methodName, String key, Object p1) {
		log(type, className, methodName, key, new Object[] { p1 }, messageFile, null);
	}

	public void message(long type, String className, String methodName, String key, Object p1, Object p2) {
		log(type, className, methodName, key, new Object[] { p1, p2 }, messageFile, null);
	}

	public void textMessage(long type, Object obj, String methodName, String text) {
		log(type, obj.getClass().getName(), methodName, text, null, null, null);
	}

	public void textMessage(long type, String className, String methodName, String text) {
		log(type, className, methodName, text, null, null, null);
	}

	public void exception(long type, Object obj, String methodName, Exception e) {
		log(type, obj.getClass().getName(), methodName, null, null, null, e);
	}

	public void exception(long type, String className, String methodName, Exception e) {
		log(type, className, methodName, null, null, null, e);
	}

	private void log(long type, String className, String methodName, String text, Object[] params,
			String file, Exception e) {
		if (!isLoggable(type))
			return;
		String[] strings = null;
		if (params != null) {
			strings = new String[params.length];
			for (int i = 0; i < strings.length; i++)
				strings[i] = String.valueOf(params[i]);
		}
		fireRASEvent(new RASMessageEvent(type, text, strings, file, className, methodName, this,
				getServer(), getClient(), e));
	}
}
