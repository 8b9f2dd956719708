package com.syrerio.ihs.client.action;

import java.awt.event.ActionEvent;

/** This interface is the API for the actions of the user in the dialog related
 * to the specification of an entry from one of the user dialogs.
 *
 */
public interface IhsIDialogInputEntryResponse extends IhsIDialogResponse
{
	/**
	 * Implementers also inherit cancelPressed and userButtonPressed from IhsIDialogResponse, so
	 * they must handle those events as well as inputEntry.
	 */
	public static final String COPYRIGHT = 
	"Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

	/** the user has input an entry
	 */
	public void inputEntry(ActionEvent e);
}
