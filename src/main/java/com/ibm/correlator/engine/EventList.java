/*
 * Array-backed list where size() counts filled slots and length() reports capacity.
 */
package com.ibm.correlator.engine;

/**
 * This list of Events is basically just a wrapper for an Event Array.
 */
public final class EventList {

    private Event[] list;
    private int count;

    public EventList(int size) {
        list = new Event[size];
    }

    public EventList(Event event) {
        list = new Event[1];
        list[0] = event;
        count = 1;
    }

    public Event eventAt(int index) {
        return list[index];
    }

    /**
     * Copies only the first count entries into the new array.
     */
    public void grow(int newSize) {
        Event[] tmp = new Event[newSize];
        System.arraycopy(list, 0, tmp, 0, count);
        list = tmp;
    }

    public int length() {
        return list.length;
    }

    /**
     * Raises count to index + 1, so on an empty list setting index 3 gives size 4 with slots 0 to
     * 2 null.
     */
    public void setEventAt(Event event, int index) {
        list[index] = event;
        if (index >= count) {
            count = index + 1;
        }
    }

    public int size() {
        return count;
    }
}
