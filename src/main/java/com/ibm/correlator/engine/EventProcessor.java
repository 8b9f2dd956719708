package com.ibm.correlator.engine;

/**
 * Accepts single events or lists of events for processing.
 */
public interface EventProcessor {

	public void processEvent( Event event );
	/**
	 * CorrelationEngine handles a list by calling processEvent once per event, in order.
	 */
	public void processEvents( EventList events );
}
