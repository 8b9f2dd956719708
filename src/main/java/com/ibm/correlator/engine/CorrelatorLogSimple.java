package com.ibm.correlator.engine;

/**
 * Implements a simple version of a CorrelatorLog that prints In and Out Events to stdout
 */
class CorrelatorLogSimple implements CorrelatorLog {
    public void eventIn(Event e) {
        // Printing relies on Event.toString, which prints the item table.
        System.out.println("IN>  " + e);
    }

    /**
     * The rule and the event are printed through their toString forms, separated by a space.
     */
    public void eventOut(Rule r, Event e) {
        System.out.println("OUT> " + r + " " + e);
    }

    public void eventsOut(Rule r, EventList e) {
        System.out.println("OUT> " + r + " " + e);
    }
}
