/*
 * Enumeration over an event list that returns only events whose flag equals a given value.
 * hasMoreElements looks ahead and keeps the next match in nextEvent_, so repeated calls skip
 * nothing. nextElement then hands over that match and clears it.
 */
package com.syrerio.ihs.client.tecevent;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class IhsTECEventListEnumeration implements Enumeration {

//	Fields

private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";

private Enumeration enum_;
private boolean flag_;
/**
 * Null means no match is held yet; the next hasMoreElements call searches on from the underlying
 * enumeration.
 */
private IhsTECEvent nextEvent_ = null;


IhsTECEventListEnumeration(IhsTECEventList list, boolean flag) {
	super();
	enum_ = list.events();
	flag_= flag;
}


/**
	Looks ahead for the next event whose flag matches.
*/

public final boolean hasMoreElements() {
	// The search runs only when no match is held, so calling hasMoreElements twice does not
	// consume an extra event.
	if (nextEvent_ == null) {
		while (enum_.hasMoreElements()) {
			IhsTECEvent e = (IhsTECEvent)enum_.nextElement();
			if (e.getFlag() == flag_) {
				nextEvent_ = e;
				break;
			}
		}
	}

	return (nextEvent_ != null);
}


public final Object nextElement() {
	if (this.hasMoreElements() == false)
		throw new NoSuchElementException();

	IhsTECEvent event = nextEvent_;
	// Cleared so the next hasMoreElements call searches past this event.
	nextEvent_ = null;

	return event;
}

}
