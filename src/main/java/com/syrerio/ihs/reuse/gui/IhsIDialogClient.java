package com.syrerio.ihs.reuse.gui;

import java.awt.Dialog;

/**
 * IhsDialogClient
 * <p>
 * Defines the interface that all classes must implement to be a client
 * of the IhsDialog class.
 *
 **/ 

public interface IhsIDialogClient {

    /**
     * Implicitly public static final; every implementing class inherits it unless it declares its
     * own.
     */
    String COPYRIGHT = "Licensed Materials-Property Example Corp\n0000-000\n(c)Example Corp\nAll rights reserved";

    /**
     * Dialog client dismissed.
     * @param dialog passes the current dialog
     **/
    public void dialogDismissed(Dialog dialog);
}
