/*
 * Turns one event into text lines: optionally the class name followed by ";", then one formatted
 * line per slot, then "END" when the full class form is wanted. enumState_ holds either a negative
 * marker or the index of the next slot in the event's vector_, and nextElement advances this small
 * state machine. Example: full class form with two slots yields "name;", slot 0, slot 1, "END".
 */
package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.client.util.IhsAttribute;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class IhsTECEventEnumeration implements Enumeration {

private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";

private IhsTECEvent event_;
private boolean wantFullClass_, addSlotPrefix_;
/**
 * Negative values are the markers below; zero or more is the next slot index.
 */
private int enumState_;

//	Constants

private static final int NEXT_IS_CLASS_NAME  = -3;
private static final int NEXT_IS_CLASS_END   = -2;
private static final int NEXT_IS_NO_MORE     = -1;
private static final int NEXT_IS_FIRST_SLOT  = 0;


IhsTECEventEnumeration(IhsTECEvent event, boolean wantFullClass, boolean addSlotPrefix) {
	super();
	event_ = event;
	wantFullClass_ = wantFullClass;
	addSlotPrefix_ = addSlotPrefix;
	// Without the class form and with no slots there is nothing to return, so hasMoreElements is
	// false from the start.
	enumState_ = (wantFullClass ? NEXT_IS_CLASS_NAME : (event.slots() == 0 ? NEXT_IS_NO_MORE : NEXT_IS_FIRST_SLOT));
}


public final boolean hasMoreElements() {
	return (enumState_ != NEXT_IS_NO_MORE);
}


public final Object nextElement() {
	if (this.hasMoreElements() == false)
		throw new NoSuchElementException();

	String line;

	switch (enumState_) {
	case NEXT_IS_CLASS_NAME:
		line = event_.getClassName() + ";";
		// An event with no slots goes straight from the class name to "END".
		enumState_ = (event_.slots() == 0 ? NEXT_IS_CLASS_END : NEXT_IS_FIRST_SLOT);
		break;

	case NEXT_IS_CLASS_END:
		line = "END";
		enumState_ = NEXT_IS_NO_MORE;
		break;

	default:
		IhsAttribute attr = (IhsAttribute)event_.vector_.elementAt(enumState_);
		line = event_.formatAttribute(attr, false, addSlotPrefix_);
		enumState_++;
		// After the last slot, the class form still owes "END"; otherwise the walk ends here.
		if (enumState_ >= event_.vector_.size())
			enumState_ = (wantFullClass_ ? NEXT_IS_CLASS_END : NEXT_IS_NO_MORE);
		break;
	}

	return line;
}

}
