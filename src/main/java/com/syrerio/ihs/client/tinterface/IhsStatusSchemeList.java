package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsAWeightedObjectList;

/**
 * A list of status schemes.
 *
 * @see IhsStatusScheme
 *
 */

public class IhsStatusSchemeList extends IhsAWeightedObjectList {

    private static final String COPYRIGHT =
        "Licensed Materials-Property Example Software Co\n" +
        "5697-GEM\n" +
        "(c)Example Software Co 1997,2001\n" +
        "All rights reserved";

    private final static String CLASS_NAME = "IhsStatusSchemeList";

    /**
    * Adds a status scheme to the list.
    *
    * @param ss the scheme to append
    */
    public final synchronized void add(IhsStatusScheme ss) {
    super.add(ss);
    }


    /**
    * Returns a specific status scheme from its tag.
    *
    * @param tag the tag
    *
    * @return the desired scheme (may be null)
    */
    public final synchronized IhsStatusScheme find(String tag) {
    return (IhsStatusScheme) super.findByTag(tag);
    }


    /**
    * Returns the index of a scheme
    *
    * @param tag the tag
    *
    * @return the index (-1 for failure)
    */
    public final synchronized int getIndex(String tag) {
    IhsStatusScheme scheme = find(tag);
    return (scheme == null)
         ? -1
         : scheme.getIndex();
    }
}
