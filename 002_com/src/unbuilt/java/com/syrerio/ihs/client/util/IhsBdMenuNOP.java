package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Default menu item used with the action list.
 *
 */
class IhsBdMenuNOP extends IhsBdMenu {
    // ---- CONSTANTS ----

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n"
            + "5697-ENV\n" + "(c)Example Corp. 1997,2002\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsBdMenuNOP";

    private static final String DEF_CLASS = "com.syrerio.ihs.client.action.IhsCPEAction";
    private static final String DEF_DATA = "";

    // ---- CONSTRUCTORS ----

    /**
     * Protected constructor.
     * 
     * @param p
     *            Valid demo properties.
     * @param a
     *            Valid tag or attribute prefix.
     */
    IhsBdMenuNOP(IhsDemoProperties p, String a) {

        // initialize implementation super class
        super(p, a);
        if (IhsRAS.traceOn(128, 16)) IhsRAS.methodEntryExit(CLASS_NAME, toString());
    }

    // ---- METHODS ----

    /**
     * Exposes the action, but with a default class (overrides the item's
     * definition).
     * 
     * @return Default action.
     */
    public String getCodeClass() {
        // Ignores the ".class" property, so this item always uses this class. The superclass
        // toString also reports this value because it calls the getter.
        return DEF_CLASS;
    }

    /**
     * Extracts the item's static data.
     * 
     * @return Item's static data.
     */
    public String getData() {
        // Always empty; any ".data" property is still loaded by the superclass but is not returned
        // here.
        return DEF_DATA;
    }
}
