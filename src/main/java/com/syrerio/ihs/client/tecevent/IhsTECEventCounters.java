/*
 * Tallies events by severity (nine slots) and status (three slots), and counts events whose
 * num_actions slot is non-empty and not "0". countEvents resets every counter, then feeds each
 * element of an enumeration through countEvent. The countEvent overloads let the severity tally be
 * skipped per event, so counted_ can fall below total_. getNV6KSeverity folds neighbouring
 * severity slots into a single count.
 */
package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

public class IhsTECEventCounters {

//	Fields

private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";
private static final String CLASS_NAME = "IhsTECEventCounters";

/**
 * Indexed directly by the event's severity and status, so a value outside 0–8 or 0–2 throws
 * ArrayIndexOutOfBoundsException.
 */
private int[] severity_ = new int[9];
private int[] status_   = new int[3];
private int   total_    = 0;
/**
 * Events whose severity was tallied; this equals total_ minus the skipped events.
 */
private int   counted_  = 0;
private int   actions_  = 0;

//	RAS Constants

private static final String RASconstructor  = "IhsTECEventCounters:IhsTECEventCounters";
private static final String RAScountEvents  = "IhsTECEventCounters:countEvents";
private static final String RASreset		= "IhsTECEventCounters:reset";


public IhsTECEventCounters() {
	super();

	if (IhsRAS.traceOn(16, 272))
		IhsRAS.methodEntryExit(RASconstructor);
}


public IhsTECEventCounters(Enumeration enumeration) {
	super();

	if (IhsRAS.traceOn(16, 272))
		IhsRAS.methodEntryExit(RASconstructor, IhsRAS.toString(enumeration));

	// countEvents resets first, so the new object holds exactly this enumeration's counts.
	countEvents(enumeration);
}


public void countEvent(IhsTECEvent event) {
	countEvent(event, false);
}


/**
	Counts the event; its severity is skipped if the event has the specified status.
*/

public void countEvent(IhsTECEvent event, int status) {
	// Example: with status 2, an event whose status is 2 adds to the total and to the status
	// tally, but not to severity or counted_.
	countEvent(event, event.getStatus() == status);
}


public void countEvent(IhsTECEvent event, boolean skipSeverity) {
	total_++;

	status_[event.getStatus()]++;
	// Status is always counted; only the severity tally, and with it counted_, can be skipped.
	if (skipSeverity == false) {
		counted_++;
		severity_[event.getSeverity()]++;
	}

	String numActions = event.getSlotString("num_actions");
	// An empty string or exactly "0" means no actions; any other text, even "00", counts.
	if (numActions.length() > 0 && numActions.equals("0") == false)
		actions_++;
}


/**
	@return The number of events.
*/

public int countEvents(Enumeration enumeration) {
	long t = 0;
	boolean trace = IhsRAS.traceOn(16, 256);

	if (trace)
		t = IhsRAS.methodEntry(RAScountEvents, IhsRAS.toString(enumeration));

	// The counts replace earlier totals instead of adding to them.
	this.reset();
	while (enumeration.hasMoreElements()) {
		// Every element must be an IhsTECEvent, or the cast throws ClassCastException.
		IhsTECEvent event = (IhsTECEvent)enumeration.nextElement();
		this.countEvent(event);
	}

	if (trace)
		IhsRAS.methodExit(RAScountEvents, t);

	return getTotal();
}


public final int getActions() {
	return actions_;
}


public final int getCounted() {
	return counted_;
}


/**
	@param oldSev Severity level.
	@return The count for the specified NV 6k severity.
*/

public final int getNV6KSeverity(int oldSev) {
	int n = getSeverity(oldSev);

	// Index 6 adds the counts of 7 and 5, index 4 adds 3, and index 0 adds 1; any other index
	// returns its own count. Example: counts 5=2, 6=1, 7=3 give getNV6KSeverity(6) = 6.
	if (oldSev == 6)
		n += (getSeverity(7) + getSeverity(5));
	else if (oldSev == 4)
		n += (getSeverity(3));
	else if (oldSev == 0)
		n += (getSeverity(1));
	else
		n = getSeverity(oldSev);

	return n;
}


/**
	@param severity Severity index.
	@return The severities count.
*/

public final int getSeverity(int severity) {
	return severity_[severity];
}


/**
	@param status Status index.
	@return The statuses count.
*/

public final int getStatus(int status) {
	return status_[status];
}


public final int getTotal() {
	return total_;
}


public void reset() {
	long t = 0;
	boolean trace = IhsRAS.traceOn(16, 256);

	if (trace)
		t = IhsRAS.methodEntry(RASreset);

	for (int i = 0; i < severity_.length; i++)
		severity_[i] = 0;
	for (int i = 0; i < status_.length; i++)
		status_[i] = 0;
	counted_ = total_ = actions_ = 0;

	if (trace)
		IhsRAS.methodExit(RASreset, t);
}


/**
	Used for debug/RAS.
*/

public String toString() {
	// Severities print in the order 7 down to 2, then 0, 1 and 8, followed by the three status
	// counts.
	return CLASS_NAME
		+ "[total=" + getTotal()
		+ ", counted=" + getCounted()
		+ ", severity=("
		+ getSeverity(7)
		+ "," + getSeverity(6)
		+ "," + getSeverity(5)
		+ "," + getSeverity(4)
		+ "," + getSeverity(3)
		+ "," + getSeverity(2)
		+ "," + getSeverity(0)
		+ "," + getSeverity(1)
		+ "," + getSeverity(8)
		+ "), status=("
		+ getStatus(0)
		+ "," + getStatus(1)
		+ "," + getStatus(2)
		+ ")"
		+ ", actions=" + getActions()
		+ "]";
}

}
