package com.ibm.ras;

/**
 * Stand-in for com.ibm.ras.RASMessageEvent of the absent com.ibm.ras logging toolkit. The text is
 * a key of the message file (a resource bundle name) when the event carries one; without a
 * message file the text is the message itself.
 */
public class RASMessageEvent extends RASEvent implements RASIMessageEvent {

	private String messageFile;

	public RASMessageEvent(long type, String text, String[] parameters, String messageFile,
			String className, String methodName, RASLogger logger, String server, String client,
			Exception exception) {
		super(type, text, parameters, className, methodName, logger, server, client, exception);
		this.messageFile = messageFile;
	}

	/** The resource bundle that holds the text's key, or null for a plain text. */
	public String getMessageFile() {
		return messageFile;
	}
}
