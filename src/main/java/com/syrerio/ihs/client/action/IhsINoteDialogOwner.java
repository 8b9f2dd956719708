/*
 * Callbacks a note dialog makes to its owner when the operation completes, with a repeat flag and
 * text, or is cancelled.
 */
package com.syrerio.ihs.client.action;

public interface IhsINoteDialogOwner
{
	static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";

	public void noteOperationCompleted(boolean repeat, String text);
	
	public void noteOperationCancelled();
	
}
