/*
 * Repeatedly calls the spin button's ping for the stored component, pausing 150 ms between calls,
 * until terminate sets the volatile stop flag; exceptions are printed and the loop keeps going.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.Component;
import java.io.Serializable;

class IhsJSpinButtonTimer extends Thread implements Serializable {
	// Performs a continuous "ping" for the target component. 
	private volatile boolean ivDone = false;
    private IhsJSpinButton ivSpinButton;
	private Component ivComp;

	
	public IhsJSpinButtonTimer ( IhsJSpinButton button, Component c ) {
		ivSpinButton = button;
		ivComp = c;
	}
	
	/**
	 * The argument is ignored; the loop only sees the flag after its current ping and sleep
	 * finish.
	 */
	public void terminate(Component c) {
		ivDone = true;
	}
	
	public void run() {
		while ( !ivDone ) {
			try {				
				ivSpinButton.ping(ivComp);
				sleep(150);
			}
			catch ( Exception e ) { e.printStackTrace(System.out); }
		}
	}
}
