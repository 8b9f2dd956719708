/*
 * Extends the OIA with BIDI indicators stored as bits of the inherited state int. A change saves
 * previousState and dispatches an ECLOIAEvent that carries the new state and the affected bit.
 * Setting a bit to the value it already has dispatches nothing.
 */
package com.ibm.eNetwork.ECL.bidi;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIAEvent;
import com.ibm.eNetwork.ECL.ECLSession;

public class ECLOIABIDI extends ECLOIA {

    private int shapeValue;

    public ECLOIABIDI(ECLSession session) {
  	super(session);
    }

    // Field codes 'F'..'O' map to BIDI bits of the OIA state
    public synchronized void setBIDIMode(int field, boolean status) {

  	// Example: 'F' with true sets 0x00800000. Codes 'M' and 'N' both use 0x40000000, and 'H' and
  	// 'O' both use 0x02000000. Any other code goes to the base setMode.
  	switch (field) {

  	case 'F':
  	    setStateBIDI(0x00800000, status);
  	    break;

  	case 'G':
  	    setStateBIDI(0x01000000, status);
  	    break;

  	case 'H':
  	    setStateBIDI(0x02000000, status);
  	    break;

  	case 'I':
  	    setStateBIDI(0x04000000, status);
  	    break;

  	case 'J':
  	    setStateBIDI(0x08000000, status);
  	    break;

  	case 'K':
  	    setStateBIDI(0x10000000, status);
  	    break;

  	case 'L':
  	    setStateBIDI(0x20000000, status);
  	    break;

  	case 'M':
  	    setStateBIDI(0x40000000, status);
  	    break;

  	case 'N':
  	    setStateBIDI(0x40000000, status);
  	    break;

  	case 'O':
  	    setStateBIDI(0x02000000, status);
  	    break;

  	default:
  	    super.setMode(field, status);
  	}

    }

    public synchronized void setBIDIShapeMode(int shapeValue) {
        // shapeValue starts at 0, so a first call with 0 changes nothing and sends no event.
        boolean change = shapeValue != this.shapeValue;
        if (change) {
            previousState = state;
            this.shapeValue = shapeValue;

            // The 0x20000000 bit is the reverse of the shape value: a non-zero value clears it and
            // zero sets it. The event carries the value as a one-character string.
            if (shapeValue != 0) {
                state = state & (~0x20000000);
            } else {
                state = state | 0x20000000;
            }
            char[] shpVal = new char[1];
            shpVal[0] = (char) this.shapeValue;
            dispatcher.dispatchEvent(new ECLOIAEvent(this,
                            state, 0x20000000, new String(shpVal)));
        }
    }

    private void setStateBIDI(int field, boolean status) {
  	// The change test is true only when the requested status differs from the bit. Example: state
  	// 0, field 0x00800000, status true gives a change, and state becomes 0x00800000.
  	boolean change = ((((state & (field)) != (field)) && status) || (((state & (field)) == (field)) && !status));
  	if (change) {
  	    previousState = state;
  	    if (status)
  		state = (int) (state | (field));
  	    else
  		state = (int) (state & (~(field)));
  	    dispatcher.dispatchEvent(new ECLOIAEvent(this,
  			    state, field, null));
  	}
    }

}
