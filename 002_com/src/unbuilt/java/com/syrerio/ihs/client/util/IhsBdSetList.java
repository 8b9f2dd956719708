package com.syrerio.ihs.client.util;

/**
 * List of IhsBdSet objects.
 **/
class IhsBdSetList extends IhsATaggedObjectList {
    // ---- CONSTANTS ----

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n"
            + "5697-ENV\n" + "(c)Example Corp. 1997,2002\n" + "All rights reserved";

    // ---- METHODS ----

    /**
     * Adds an IhsBdSet object to the list.
     * 
     * @param e
     *            A valid IhsBdSet object.
     */
    public synchronized final void add(IhsBdSet e) {
        super.add(e);
    }

    /**
     * Finds an IhsBdSet object in the list via a tag.
     * 
     * @param t
     *            Valid tag.
     * @return IhsBdSet object to find or null if not found.
     */
    public synchronized final IhsBdSet find(String t) {
        // The cast fails if something other than an IhsBdSet is stored under the tag.
        return (IhsBdSet) super.findObject(t);
    }
}
