/*
 * Ordered collection of events with filtering, flagging, sorting and merging. The filter methods
 * build new lists, either from status and severity bitmasks or from time limits compared with the
 * current time. setFlag, countFlag and events(boolean) let callers mark events and then count or
 * walk only the marked or unmarked ones. append tags each incoming event with its source file. The
 * lists made by filter and append hold the same event objects, not copies.
 */
package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.eviewer.IhsEventFilter;
import com.syrerio.ihs.client.eviewer.IhsTimeLimits;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

public class IhsTECEventList {

//	Fields

private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";
private static final String CLASS_NAME = "IhsTECEventList";

//	Constants

private static final int DEFAULT_CAPACITY = 100;

//	RAS Constants

private static final String RASconstructor  = "IhsTECEventList:IhsTECEventList";
private static final String RASsetFlag		= "IhsTECEventList:setFlag";
private static final String RAScountFlag	= "IhsTECEventList:countFlag";
private static final String RASfilter		= "IhsTECEventList:filter(Filter)";
private static final String RASfilter2		= "IhsTECEventList:filter(Time)";
private static final String RASsort			= "IhsTECEventList:sort";
private static final String RASappend		= "IhsTECEventList:append";

/**
 * 100 is only the starting capacity; the vector grows as events are added.
 */
private Vector vector_ = new Vector(DEFAULT_CAPACITY);

// status index -> status filter bit
private static final int[] STATUS_FILTER = new int[] {
	  (1 << 0)
	, (1 << 1)
	, (1 << 2)
};

// severity index -> severity filter bit
private static int[] SEV_FILTER = new int[9];

static {
	// The bits run from severity 7 at bit 0 down to 2 at bit 5, then 1 at bit 6, 0 at bit 7 and 8
	// at bit 8. The severity mask from IhsEventFilter is tested against this layout.
	SEV_FILTER[7] = (1 <<  0);
	SEV_FILTER[6] = (1 <<  1);
	SEV_FILTER[5] = (1 <<  2);
	SEV_FILTER[4] = (1 <<  3);
	SEV_FILTER[3] = (1 <<  4);
	SEV_FILTER[2] = (1 <<  5);
	SEV_FILTER[0] = (1 <<  7);
	SEV_FILTER[1] = (1 <<  6);
	SEV_FILTER[8] = (1 <<  8);
}


public IhsTECEventList() {
	super();

	if (IhsRAS.traceOn(16, 272))
		IhsRAS.methodEntryExit(RASconstructor);
}


public final IhsTECEventList add(IhsTECEvent event) {
	vector_.addElement(event);
	return this;
}


/**
	Adds the events of the specified list, tagging each with the resource slot.
*/

public final IhsTECEventList append(IhsTECEventList events, String file) {
	long t = 0;
	boolean trace = IhsRAS.traceOn(16, 2);

	if (trace)
		t = IhsRAS.methodEntry(RASappend, this.toString(), events.toString());

	Enumeration enumeration = events.events();
	// The same attribute object is passed to addSlot for every event appended in this call.
	IhsAttribute source = new IhsAttribute("resource", file);
	while (enumeration.hasMoreElements()) {
		Object o = enumeration.nextElement();
		IhsAssert.isTrue(o instanceof IhsTECEvent);
		IhsTECEvent event = (IhsTECEvent)o;
		// Events are changed in place and also remain in the source list.
		event.addSlot(source);
		this.add(event);
	}

	if (trace)
		IhsRAS.methodExit(RASappend, t, this.toString());

	return this;
}


/**
	@return The number of events whose flag matches the specified flag.
*/

public final int countFlag(boolean flag) {
	long t = 0;
	boolean trace = IhsRAS.traceOn(16, 2);

	if (trace)
		t = IhsRAS.methodEntry(RAScountFlag, IhsRAS.toString(flag));

	Enumeration enumeration = this.events();
	int count = 0;
	while (enumeration.hasMoreElements()) {
		IhsTECEvent e = (IhsTECEvent)enumeration.nextElement();
		if (e.getFlag() == flag)
			count++;
	}

	if (trace)
		IhsRAS.methodExit(RAScountFlag, t, IhsRAS.toString(count));

	return count;
}


public final Enumeration events() {
	return vector_.elements();
}


/**
	@return An enumeration with events whose flag matches the specified flag.
*/

public final Enumeration events(boolean flag) {
	// The returned enumeration reads this list lazily and skips events whose flag differs.
	return new IhsTECEventListEnumeration(this, flag);
}


/**
	@param ef Specifies which status and severity events to return.
	@return A new IhsTECEventList containing those events selected by the
			specified filter. If there are no matching events, then the
			returning list is "empty."
*/

public final IhsTECEventList filter(IhsEventFilter ef) {
	long t = 0;
	boolean trace = IhsRAS.traceOn(16, 2);

	if (trace)
		t = IhsRAS.methodEntry(RASfilter, ef.toString());

	Enumeration enumeration = this.events();
	int statusMask		= ef.getStatusFilter();
	int severityMask	= ef.getSeverityFilter();

	IhsTECEventList output = new IhsTECEventList();
	while (enumeration.hasMoreElements()) {
		IhsTECEvent e  = (IhsTECEvent)enumeration.nextElement();
		// An event passes only if both its status bit and its severity bit are set in the masks.
		// Example: status 1 with severity 0 needs bits 2 and 128. An out-of-range status or
		// severity throws.
		boolean status = ((statusMask & STATUS_FILTER[e.getStatus()]) != 0);
		boolean sev    = ((severityMask & SEV_FILTER[e.getSeverity()]) != 0);
		if (status && sev)
			output.add(e);
	}

	if (trace)
		IhsRAS.methodExit(RASfilter, t);

	return output;
}


/**
	@return A new IhsTECEventList containing those events within the time limits.
*/

public final IhsTECEventList filter(IhsTimeLimits limits) {
	long t = 0;
	boolean trace = IhsRAS.traceOn(16, 2);

	if (trace)
		t = IhsRAS.methodEntry(RASfilter2, IhsRAS.toString(limits));

	// One current time is read for the whole pass, so every event is compared against the same
	// instant.
	long cmpTime   = IhsTECEventTime.currentTime();
	limits.getSearchTime();
	long openLimit = limits.getOpenTime();
	long closeLimit= limits.getClosedTime();

	IhsTECEventList output = new IhsTECEventList();

	// In demo mode the time limits are ignored and this same list is returned, not a new one.
	if (IhsJavaApplicationManager.getJavaAppManager().inDemoMode()) {
		output = this;
	} else {
		Enumeration enumeration = this.events();
		while (enumeration.hasMoreElements()) {
			IhsTECEvent e = (IhsTECEvent)enumeration.nextElement();
			// date_reception must parse as a long, or NumberFormatException ends the filter.
			long time     = Long.parseLong(e.getSlotString("date_reception"));

			int status = e.getStatus();
			boolean include = false;

			// Status 1 is always kept. Status 0 is kept while now <= reception + openLimit, and
			// status 2 while now <= reception + duration + closeLimit; any other status is
			// dropped. Example: reception 1000, duration 50 and closeLimit 100 keep a status 2
			// event up to time 1150.
			if (status == 1)
				include = true;
			else if (status == 0 && cmpTime <= time + openLimit)
				include = true;
			else if (status == 2 && cmpTime <= time + Long.parseLong(e.getSlotString("duration")) + closeLimit)
				include = true;

			if (include)
				output.add(e);
		}
	}

	if (trace)
		IhsRAS.methodExit(RASfilter2, t);

	return output;
}


public final IhsTECEvent firstEvent() {
	// On an empty list, Vector.firstElement throws NoSuchElementException.
	return (IhsTECEvent)vector_.firstElement();
}


public final boolean isEmpty() {
	return vector_.isEmpty();
}


public final IhsTECEventList setFlag(boolean flag) {
	long t = 0;
	boolean trace = IhsRAS.traceOn(16, 2);

	if (trace)
		t = IhsRAS.methodEntry(RASsetFlag, IhsRAS.toString(flag));

	Enumeration enumeration = this.events();
	while (enumeration.hasMoreElements()) {
		IhsTECEvent e = (IhsTECEvent)enumeration.nextElement();
		e.setFlag(flag);
	}

	if (trace)
		IhsRAS.methodExit(RASsetFlag, t);

	return this;
}


public final int size() {
	return vector_.size();
}


/**
	Sorts the vector, via quick sort, by the specified fields.
*/

public synchronized final IhsTECEventList sort(IhsSortFieldList fields) {
	long t = 0;
	boolean trace = IhsRAS.traceOn(16, 2);

	if (trace)
		t = IhsRAS.methodEntry(RASsort, fields.toString());

	// An empty list is skipped, since the inclusive bounds 0..size-1 would be 0..-1. Sorting
	// reorders this list's own vector.
	if (this.size() > 0) {
		IhsTECEventQuickSort ordering = new IhsTECEventQuickSort(fields);
		ordering.sort(vector_, 0, vector_.size()-1);
	}

	if (trace)
		IhsRAS.methodExit(RASsort, t);

	return this;
}


/**
	Used for debug/RAS.
*/

public final String toString() {
	// The prefix is Object.toString, a class name and identity hash, followed by the event count.
	return super.toString() + "[events=" + this.size() + "]";
}

}
