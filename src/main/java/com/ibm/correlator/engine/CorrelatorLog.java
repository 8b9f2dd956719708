package com.ibm.correlator.engine;

/**
 * Receives notifications about events entering the correlator and
 * events sent out by fired rules.
 */
public interface CorrelatorLog {	
	
	/**
	 * @param e the Event that entered the correlator
	 */
    public void eventIn(Event e);
	
	/**
	 * @param r the Rule that was fired
	 * @param e the output Event
	 */
    public void eventOut(Rule r, Event e);
	
	/**
	 * @param r the Rule that was fired
	 * @param e a list of the output Events
	 */
    public void eventsOut(Rule r, EventList e);
}
