package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;

/** 
 * Class to handle update notifications.
 * 
 * @see ECLScreenReco 
 * 
 */

class ECLScreenNotify implements ECLPSListener {

	/** 
	 * ECLScreenReco to work with.
	 */

	private ECLScreenReco screenReco;


	private Object recoSemaphore = new Object();
    

	/**
	 *  ECLScreenNotify constructor
	 * 
	 *  @param sr the ECLScreenReco we're associated with
	 */ 

   ECLScreenNotify(ECLScreenReco sr) {
		screenReco = sr;
	}

	
	/**
	 * passes the updated presentation space to the screen recognizer when it is active
	 * 
	 * @param e the presentation space update that generated the event
	 */

	public void PSNotifyEvent(ECLPSEvent e) {
		// Updates are dropped while the recognizer is inactive. Stops and errors below are
		// forwarded whatever its state.
		if (screenReco.active)
			screenReco.analyzeEvent(e.GetPS());
	} 


	/**
	 * forwards the <b>NotifyStop</b> event to the screen recognizer
	 *  
	 *  @param ecl the ECL object 
	 *  @param code the EventStop code
	 */
	  
	public void PSNotifyStop(ECLPS ecl,int code) {
		screenReco.generateStops(ecl,code);
	}


	/**
	 * forwards the error to the screen recognizer
	 *
	 * @param e the thrown ECLErr
	 * @param ecl the ECL tha was associated with the error
	 * 
	 *
	 */

	public void PSNotifyError(ECLPS ecl,ECLErr e) {
		screenReco.generateErrors(ecl,e);
	}
 } /* end class */
