package com.ibm.eNetwork.ECL.event;

/**
 * Base class of the ECL events.
 * The event instance can be used by clients to
 * query information about the event.
 */
public class ECLEvent {
	private Object originator;
	
	public ECLEvent (Object originator) {
		this.originator = originator;
	}
	
	public Object GetSource() {
		return originator; 
	}
	
	public String toString() {
	  // A null originator makes this throw NullPointerException.
	  return super.toString() + ":  " + originator.toString();
	}

}
