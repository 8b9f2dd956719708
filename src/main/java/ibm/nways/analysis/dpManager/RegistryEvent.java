/*
 * Pairs a PerformanceEvent with the time it was received. equals compares only the wrapped events,
 * so two RegistryEvents that differ just in receive time are equal.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.PerformanceEvent;

class RegistryEvent {
    private PerformanceEvent thePerformanceEvent;
    private long inTime;

    public RegistryEvent(PerformanceEvent thePerformanceEvent, long inTime) {
        this.thePerformanceEvent = thePerformanceEvent;
        this.inTime = inTime;
    }

    public boolean equals(Object object) {
        boolean equal = false;
        // An argument that is not a RegistryEvent is never equal.
        if (object instanceof RegistryEvent) {
            PerformanceEvent candidate = ((RegistryEvent) object).getPerformanceEvent();
            if (thePerformanceEvent.equals(candidate)) {
                equal = true;
            }
        }
        return equal;
    }

    public PerformanceEvent getPerformanceEvent() {
        return thePerformanceEvent;
    }

    public long getTimeReceived() {
        return inTime;
    }
}
