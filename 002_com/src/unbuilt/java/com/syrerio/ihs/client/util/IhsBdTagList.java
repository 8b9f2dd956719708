package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 * Vector of attribute tags sorted in ascending, ordinal value.
 *
 */
class IhsBdTagList extends Vector {
    // ---- CONSTANTS ----

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n"
            + "5697-ENV\n" + "(c)Example Corp. 1997,2002\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsBdTagList";

    // ---- CONSTRUCTORS ----

    /**
     * Default constructor.
     */
    IhsBdTagList() {
        // Initial capacity only; the vector grows past 32 tags.
        super(32);
    }

    /**
     * Builds the vector from attributes in the property file.
     * 
     * @param p
     *            A valid demo properties object.
     * @param a
     *            Base attribute to resolve.
     */
    IhsBdTagList(IhsDemoProperties p, String a) {
        this();
        // Tags are numbered from 1 and the scan stops at the first gap. With "a.1", "a.2" and
        // "a.4", only two tags are read.
        int i = 1;
        String tag = p.getProperty(a + "." + i);
        while (tag != null) {
            addElement(tag);
            i++;
            tag = p.getProperty(a + "." + i);
        }
        if (IhsRAS.traceOn(128, 16)) IhsRAS.methodEntryExit(CLASS_NAME, toString());
    }

    /**
     * Creates and initializes the vector for a logical menu item.
     * 
     * @param t
     *            Logical menu item's tag.
     */
    IhsBdTagList(String t) {
        this();
        // A null or empty tag leaves the list empty.
        if ((t != null) && (t.length() != 0)) addElement(t);
        if (IhsRAS.traceOn(128, 16)) IhsRAS.methodEntryExit(CLASS_NAME, toString());
    }

    // ---- METHODS ----

    /**
     * Tests for the presence of a valid tag.
     * 
     * @param p
     *            Valid demo properties object containing attributes for all
     *            actions in the demo.
     * @param t
     *            String to test for presence in the properties.
     * @return True if tag is valid; false otherwise.
     */
    static final boolean demoExists(IhsDemoProperties p, String t) {
        // Matches the constructor's scan: a set counts as present only if its first numbered entry
        // "t.1" exists.
        return p.containsKey(t + ".1");
    }
}
