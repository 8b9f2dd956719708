package com.syrerio.ihs.client.action;

import java.awt.event.ActionEvent;

/** This interface is the API for the actions of the user in the dialog.
 * we outline the kinds of actions below.
 *
 */
public interface IhsIDialogResponse
{
    public static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
        "5697-GEM\n" +
        "(c)Example Corp 1997,2001\n" +
        "All rights reserved";
    /** the user has pushed the cancel button
     */
    public void cancelPressed(ActionEvent e);
    /**
     * Called for dialog buttons other than cancel. Implementers tell the buttons apart from the
     * ActionEvent.
     */
    public void userButtonPressed(ActionEvent e);
}
