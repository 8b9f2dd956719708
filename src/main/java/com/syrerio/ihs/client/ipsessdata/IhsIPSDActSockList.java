/*
 * Holds active-socket records in insertion order in a Vector and sorts them in place. add returns
 * the list itself so calls can be chained. sort also returns this, after a quicksort over the
 * whole vector driven by the given sort criteria.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

public class IhsIPSDActSockList {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" +
            "5697-GEM\n" +
            "(c)Example Vendor 1997,2001\n" +
            "All rights reserved";

    private static final String CLASS_NAME = "IhsIPSDActSockList";

    private static final String RASconstructor = CLASS_NAME + ":" + "IhsIPSDActSockList";
    private static final String RASsort = CLASS_NAME + ":" + "sort";

    private Vector vector_;

    private static final int DEFAULT_CAPACITY = 50;

    public IhsIPSDActSockList() {
        vector_ = new Vector(DEFAULT_CAPACITY);
        boolean traceEnabled = IhsRAS.traceOn(16, 272);
        if (traceEnabled) {
            IhsRAS.methodEntryExit(RASconstructor);
        }
    }

    public final IhsIPSDActSockList add(IhsIPSDActSockRec actSockRec) {
        vector_.addElement(actSockRec);
        return this;
    }

    /**
     * Vector.firstElement throws NoSuchElementException on an empty list, so check isEmpty first.
     */
    public final IhsIPSDActSockRec firstActSockRec() {
        return (IhsIPSDActSockRec) vector_.firstElement();
    }

    public final Enumeration getEnum() {
        return vector_.elements();
    }

    public final boolean isEmpty() {
        return vector_.isEmpty();
    }

    public final int size() {
        return vector_.size();
    }

    /**
     * Only sort is synchronized on this list. An empty list is skipped, since the quicksort range
     * would otherwise run from 0 to -1.
     */
    public final synchronized IhsIPSDActSockList sort(IhsSortFieldList aSortCriteria) {
        // register this method with RAS tracing
        boolean traceEnabled = IhsRAS.traceOn(16, 2);
        long traceLocEntry = 0;
        if (traceEnabled) {
            traceLocEntry = IhsRAS.methodEntry(RASsort, aSortCriteria.toString());
        }

        if (size() > 0) {
            IhsIPSDActSockQuickSort qs = new IhsIPSDActSockQuickSort(aSortCriteria);
            qs.sort(vector_, 0, this.vector_.size() - 1);
        }

        if (traceEnabled) {
            IhsRAS.methodExit(RASsort, traceLocEntry);
        }

        return this;
    }

    /**
     * Adds the record count to the default string, for example "[actSockRecords=3]".
     */
    public final String toString() {
        return super.toString() + "[actSockRecords=" + size() + "]";
    }
}
