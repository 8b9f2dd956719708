/*
 * Extends the OIA status holder with one extra mode bit: setTHAIMode handles a single mode code
 * itself and passes every other code to the inherited setMode. Both run under the object's lock,
 * because setStateTHAI is private and reached only from the synchronized method.
 */
package com.ibm.eNetwork.ECL.thai;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIAEvent;
import com.ibm.eNetwork.ECL.ECLSession;

/**
 * THAI override ECLOIA class.
 * provides the THAI mode status.
 *
 */

public class ECLOIATHAI extends ECLOIA
{
    public ECLOIATHAI(ECLSession session)
    {
        super(session);
    }

    public synchronized void setTHAIMode(int which, boolean value)
    {
        switch(which) {
        case  71:  setStateTHAI(0x1000000, value);             break;
        default:                                   super.setMode(which,value); break;
        }
    }

    private void setStateTHAI(int which, boolean value){
        // we only want to send the event if the state changes
        boolean sendEvent = false;
        // The event fires only when the bit really changes, so repeated calls with the same value
        // do nothing; previousState is saved before the flip so it holds the old bits.
        if ((((state & which) == which) && !value) ||
            (((state & which) != which) && value))
        {
            sendEvent = true;
        }
        if (sendEvent)  {
           previousState=state;
           if (value) {
             state |=which;
           }
           else {
             state &= ~which;
           }
           dispatcher.dispatchEvent(new ECLOIAEvent(this,state,which,null));
        }
    }

}
