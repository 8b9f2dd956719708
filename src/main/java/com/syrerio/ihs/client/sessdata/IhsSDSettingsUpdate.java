/*
 * Keeps a list of the names of settings properties that have changed. Callers record names with
 * setPropertyChanged and query them with isPropertyChanged, and reset starts a fresh empty list.
 * The constructor calls reset, so the list exists before any other call.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/** Records which settings properties have changed.
 */
public class IhsSDSettingsUpdate extends IhsAObserverUpdate {

    //------------------------------------------------------------------
    // Constants
    //------------------------------------------------------------------
     private static final String COPYRIGHT        =
        "Licensed Materials-Property Tivoli Systems\n"
    + "5697-GEM\n"
    + "(c)Tivoli Systems 1997,2001\n"
    + "All rights reserved";

    private static final String CLASS_NAME = "IhsSDSettingsUpdate";

    private static final String RASconstructor1 =
    CLASS_NAME + ":" + "IhsSDSettingsUpdate()";


    //------------------------------------------------------------------
    // Instance Variables
    //------------------------------------------------------------------
    private Vector changedProperties_;

    public IhsSDSettingsUpdate() {
        super();

        // Set the defaults so these fields have values.
        reset();

        if (IhsRAS.traceOn(16, 16))
            IhsRAS.methodEntryExit(RASconstructor1);
    }

    public final boolean isPropertyChanged() {

        // This is true once at least one name has been recorded since the last reset.
        return (changedProperties_.size() > 0);
    }

    public final boolean isPropertyChanged(String name) {

        return changedProperties_.contains(name);
    }



    public final void reset() {
        changedProperties_ = new Vector();
    }

    public final void setPropertyChanged(String name) {

        // No duplicate check is done, so recording the same name twice stores it twice, and
        // lookups match names with equals.
        changedProperties_.addElement(name);
    }
}
