package com.ibm.ras;

import java.util.Hashtable;

/**
 * Part of the stand-in for the absent com.ibm.ras logging toolkit: what RASMessageEvent and
 * RASTraceEvent have in common. The attributes a logger sets are className, methodName,
 * threadID (the name of the thread that made the event), logger (the logger's name), server,
 * client and exception; unset ones are absent.
 */
abstract class RASEvent implements RASIEvent {

	private long type;
	private long timeStamp;
	private String text;
	private String[] parameters;
	private Hashtable attributes = new Hashtable();

	RASEvent(long type, String text, String[] parameters, String className, String methodName,
			RASLogger logger, String server, String client, Exception exception) {
		this.type = type;
		this.timeStamp = System.currentTimeMillis();
		this.text = text;
		this.parameters = parameters;
		setAttribute("className", className);
		setAttribute("methodName", methodName);
		setAttribute("threadID", Thread.currentThread().getName());
		if (logger != null)
			setAttribute("logger", logger.getName());
		if (server != null && server.length() > 0)
			setAttribute("server", server);
		if (client != null && client.length() > 0)
			setAttribute("client", client);
		setAttribute("exception", exception);
	}

	public long getType() {
		return type;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getText() {
		return text;
	}

	public String[] getParameters() {
		return parameters;
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		if (value == null)
			attributes.remove(name);
		else
			attributes.put(name, value);
	}
}
