package com.ibm.ras;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for com.ibm.ras.RASHandler of the absent com.ibm.ras logging toolkit: the base of the
 * handlers. logEvent hands each event it takes to writeEvent, which writes it to the handler's
 * device (a file, the console, a remote server), formatted by the handler's formatter for the
 * event's class. Events raised on the same thread while the handler is writing (a handler that
 * prints to a System.out redirected into its own log) are written after the one being written,
 * and what those raise in turn is dropped, so a handler never feeds on itself.
 */
public abstract class RASHandler implements RASIHandler {

	/** Whether the device is open; subclasses open it in openDevice. */
	protected boolean deviceOpen = false;

	/** The trace and message types this handler takes: all of them. */
	protected long traceMask = -1L;
	protected long messageMask = -1L;

	private Vector formatters = new Vector();
	private Thread writer = null;
	private Vector pending = null;

	public RASHandler() {
		this("", "");
	}

	public RASHandler(String name) {
		this(name, "");
	}

	/** The handler's name and description are not kept: nothing reads them. */
	public RASHandler(String name, String description) {
	}

	public long getTraceMask() {
		return traceMask;
	}

	public long getMessageMask() {
		return messageMask;
	}

	public void addFormatter(RASIFormatter formatter) {
		formatters.addElement(formatter);
	}

	/** The first formatter that names the class of event (or a superclass of it), or null. */
	public RASIFormatter findFormatter(RASIEvent event) {
		for (Enumeration f = formatters.elements(); f.hasMoreElements();) {
			RASIFormatter formatter = (RASIFormatter) f.nextElement();
			for (Enumeration e = formatter.getEventClasses(); e.hasMoreElements();) {
				String cls = (String) e.nextElement();
				for (Class c = event.getClass(); c != null; c = c.getSuperclass())
					if (c.getName().equals(cls))
						return formatter;
			}
		}
		return null;
	}

	public synchronized void logEvent(RASIEvent event) {
		long mask = (event instanceof RASITraceEvent) ? getTraceMask() : getMessageMask();
		if ((event.getType() & mask) == 0)
			return;
		if (writer == Thread.currentThread()) {
			if (pending != null)
				pending.addElement(event);
			return;
		}
		writer = Thread.currentThread();
		try {
			pending = new Vector();
			writeEvent(event);
			Vector raised = pending;
			pending = null;
			for (int i = 0; i < raised.size(); i++)
				writeEvent((RASIEvent) raised.elementAt(i));
		} finally {
			pending = null;
			writer = null;
		}
	}

	/** Opens the device and sets deviceOpen when it succeeds. */
	public abstract void openDevice();

	/** Writes event to the device. */
	public abstract void writeEvent(RASIEvent event);
}
