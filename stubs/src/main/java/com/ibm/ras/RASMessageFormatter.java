package com.ibm.ras;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.MissingResourceException;

/**
 * Stand-in for com.ibm.ras.RASMessageFormatter of the absent com.ibm.ras logging toolkit: formats
 * RASMessageEvents as "time className methodName text" (fields joined by the separator), the
 * text looked up in the event's message file when it has one, or the stack trace of the event's
 * exception.
 */
public class RASMessageFormatter extends RASFormatter {

	public RASMessageFormatter() {
		addEventClass("com.ibm.ras.RASMessageEvent");
	}

	public String format(RASIEvent event) {
		String delim = getSeparator();
		StringBuffer buff = new StringBuffer(256);
		buff.append(getTime(event.getTimeStamp())).append(delim);
		String[] attribs = { "className", "methodName" };
		for (int i = 0; i < attribs.length; i++) {
			Object s = event.getAttribute(attribs[i]);
			if (s != null)
				buff.append(s).append(delim);
		}
		Exception e = (Exception) event.getAttribute("exception");
		if (e != null) {
			StringWriter writer = new StringWriter();
			e.printStackTrace(new PrintWriter(writer));
			buff.append(writer.toString());
			return buff.toString();
		}
		String file = (event instanceof RASMessageEvent) ? ((RASMessageEvent) event).getMessageFile() : null;
		if (file == null) {
			buff.append(event.getText());
		} else {
			try {
				buff.append(new RASMessageCatalog(file).getMessage(event.getText(), event.getParameters()));
			} catch (MissingResourceException mre) {
				buff.append(event.getText());
			}
		}
		return buff.toString();
	}
}
