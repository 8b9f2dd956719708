package com.ibm.eNetwork.ECL.xfer;

/**
 * Timer thread used by the transfer engine. Once started, it calls
 * owner.timeOut() unless the timer is cancelled within the interval.
 */


public class XferTimer extends Thread {

	protected XferBase owner;
	protected long lInterval = 10 * 1000; // 10 seconds
	protected boolean bTimedOut = false;
	protected boolean bWaitForever = true;
	protected boolean bRunning = true;


	/**
	 * Constructor. Remember the XferBase object and set bRunning to true.
	 */
	public XferTimer(XferBase owner) {
		super("XferTimer");
		this.owner = owner;
		bRunning = true;
	}


	/**
	 * The timeout monitor method
	 */
	public synchronized void run() {
		// run holds the monitor, but wait() releases it, so startIt, cancelIt and stopIt can get
		// in.
		while(bRunning) {
			// Parked here until startIt or stopIt clears bWaitForever.
			while(bWaitForever) {
				try {
					wait();
				}
				catch(InterruptedException ex) { }
			}
			if(bRunning) {
				// Set before the timed wait; cancelIt clears it, and then timeOut is not called.
				bTimedOut = true;
				try {
					wait(lInterval);
				}
				catch(InterruptedException ex) { }
				// One timeout per start; afterwards the thread waits for the next start.
				bWaitForever = true;
				if(bTimedOut) {
					owner.timeOut();
				}
			}
		}
	}

	/**
	 * Stop the timer thread and release the owner.
	 */
	public synchronized void stopIt() {
		// Clearing all three flags lets both loops end after notify.
		bRunning = false;
		bTimedOut = false;
		bWaitForever = false;
		notify();
		owner = null;
		super.stop();
	}


	/**
	 * Cancel the timer
	 */
	public void cancelTimer() {
		// Reads the flag without the lock; cancelling only matters while a countdown is running.
		if(!bWaitForever) {
			cancelIt();
			Thread.yield();
		}
	}


	/**
	 * Cancel Timer
	 */
	private synchronized void cancelIt() {
		bTimedOut = false;
		bWaitForever = true;
		notify();
	}


	/**
	 * Call the start of the timer
	 */
	public void startTimer() {
		if(bWaitForever) {
			startIt();
			Thread.yield();
		}
	}


	/**
	 * Start the timer
	 */
	private synchronized void startIt() {
		owner.bHostTimedOut = false;
		bWaitForever = false;
		notify();
	}


	/**
	 * Setting the timer
	 */
	public void setInterval(int nSeconds) {
		// A value of zero or less gives the 10-second default; 30 gives 30000 ms.
		lInterval = nSeconds > 0 ? (nSeconds * 1000) : (10 * 1000);
	}


}
