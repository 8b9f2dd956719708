package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

// ----OHIO EXTENSIONS-------------------------------------------------------------------------
//
// Class:  ECLOIAEvent
//
// Description:  ECLOIAEvent is the event that is passed to Operator Information Area listeners.
//
// ---------------------------------------------------------------------------------------------
//
public class ECLOIAEvent extends ECLEvent {

   /**
    * The fields are public and not final, so any holder of the event can change them after
    * construction.
    */
   public String data;
   public int newState;
   public int changedMask;

   // Constructor
   public ECLOIAEvent(Object source, int newState, int
                      changedMask, String data) {
      super(source);
      this.newState = newState;
      this.changedMask = changedMask;
      this.data = data;
   }


   public String toString()
   {
      // Both masks print in hex; a null data prints as "null".
      return new String("ECLOIAEvent: changedMask=0x"
		      +Integer.toHexString(changedMask)+", newState=0x"
		      +Integer.toHexString(newState)+", data= "+data);
   }
}
