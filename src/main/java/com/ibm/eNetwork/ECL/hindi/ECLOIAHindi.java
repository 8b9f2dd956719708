/*
 * Adds a Hindi conversion mode to the operator information area state. setHindiMode toggles one
 * bit of the shared state word for mode 71 and passes every other mode to the inherited setMode.
 */
package com.ibm.eNetwork.ECL.hindi;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIAEvent;
import com.ibm.eNetwork.ECL.ECLSession;

public class ECLOIAHindi extends ECLOIA
{
  public ECLOIAHindi(ECLSession eclsession)
  {
    super(eclsession);
  }
  
  public synchronized void setHindiMode(int mode, boolean on)
  {
    switch(mode)
    {
    case 71: // 'G', Hindi conversion mode
      setStateHindi(16777216, on);
      return;

    default :
      super.setMode(mode, on);
      return;
    }
  }

  private void setStateHindi(int stateBit, boolean on)
  {
    boolean changed = false;
    // A change is flagged only when the bit differs from the requested value, so a repeated call
    // with the same value dispatches no event.
    if(((state & stateBit) != stateBit && on) || ((state & stateBit) == stateBit && !on))
      changed = true;
    if(changed)
    {
      // previousState holds the value from before this change.
      previousState = state;
      if(on)
        state |= stateBit;
      else
        state &= ~stateBit;
      super.dispatcher.dispatchEvent(new ECLOIAEvent(this, state, stateBit, null));
    }
  }
}
