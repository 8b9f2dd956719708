package com.ibm.eNetwork.ECL.event;

/**
 * ECLProgressEvent represents an event that indicates
 * some progress of a task has been made. For example,
 * when a file is transferred, a series of progress
 * events are used to show that the file transfer
 * is still going on and how much of the operation
 * is completed since the start of the operation.
 * Constants for different types of events are
 * also defined.
 */
public class ECLProgressEvent extends ECLEvent {
    /**
     * These values are what GetType returns, so callers may compare against the numbers directly.
     */
    public static final int START    = 0;
    public static final int PROGRESS = 1;
    public static final int END      = 2;
    public static final int CANCEL   = 3;
    
    private int type;
    private long unitsDone; 
    private long unitsToDo; 

    
    /*****************************
    * determines the event type
    ******************************/
    public ECLProgressEvent (Object originator, 
           long unitsDone, 
           long unitsToDo) {
         super(originator);
         
         // the type follows from the units: all done is END,
         // none done is START, anything else is PROGRESS
         this.unitsDone = unitsDone;
         this.unitsToDo = unitsToDo;
         // END is tested first, so 0 of 0 units counts as END rather than START.
         if (unitsDone == unitsToDo)
           type = END;
         else 
           if (unitsDone == 0)
        	   type = START;
           else 
        	   type = PROGRESS;
    }

      public ECLProgressEvent (Object originator, 
            long unitsDone, 
            long unitsToDo,
            int type) {
        this (originator, unitsDone, unitsToDo);
        // The given type replaces the derived one. This is the only constructor that can produce
        // CANCEL.
        this.type = type;
     }
    
    /**
     * Returns the type of this progress event. The type is one of START, PROGRESS,
     * END, or CANCEL.
     */
    public int GetType() {
      return type;
    }

    /**
     * Returns an approximate number of units which are complete.
     */
    public long GetUnitsDone() {
    	return unitsDone;
    }

    /**
     * Returns an approximate number of units which need to be done to reach
     * 100% completion of an operation.
     */
    public long GetUnitsToDo() {
    	return unitsToDo;
    }

}
