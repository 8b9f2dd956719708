package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Item in a bundle to be added to a menu bar.
 *
 */
class IhsBdMenuScenario extends IhsBdMenu {
    // ---- CONSTANTS ----

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n"
            + "5697-ENV\n" + "(c)Example Corp. 1997,2002\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsBdMenuScenario";

    /**
     * The trailing space separates this class name from the item's own data when the two are
     * joined.
     */
    private static final String DEF_DATA = "com.syrerio.ihs.client.action.IhsScenario ";

    // ---- CONSTRUCTORS ----

    /**
     * Protected constructor.
     * 
     * @param p
     *            A valid demo properties.
     * @param a
     *            A valid menu bundle object's attributes.
     */
    IhsBdMenuScenario(IhsDemoProperties p, String a) {

        // initialize implementation super class
        super(p, a);
        if (IhsRAS.traceOn(128, 16))
            IhsRAS.methodEntryExit(CLASS_NAME, toString());
    }

    // ---- METHODS ----

    /**
     * Overrides the item's class.
     * 
     * @return IhsJavaAppAction default class.
     */
    public String getCodeClass() {
        // The ".class" property is ignored; this class is always used.
        return "com.syrerio.ihs.client.action.IhsJavaAppAction";
    }

    /**
     * Overrides the item's data.
     * 
     * @return Static action data prefixed with the scenario class.
     */
    public String getData() {
        // Data "abc" gives "com.syrerio.ihs.client.action.IhsScenario abc". Empty data leaves the
        // trailing space.
        return DEF_DATA + super.getData();
    }
}
