package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.MacroTickTockEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTickTockListener;

import java.util.Vector;

//---------------------------------------------------------------------------------------------------
//
//	This is the MacroTimer class. It keeps track of the timeout timers of one or more PlayThreads.
//	The main loop for this class works as follows:
//		-> wait for one second
//		-> bump up the active [map] timers by one second
//		-> check for timeouts on any map. If timed out, notify its PlayThread and remove it.
//
//	External entry points map to the calls -
//		->	startTimer -> adds a new timer starting at zero
//		->	stopTimer  -> removes the timer
//		->	pauseTimer -> suspends the main loop from bumping the timer
//		->	resumeTimer-> resumes the main loop bumping the timer
//
//	Each of the external entry points take the calling PlayThread, and most also the name
//	of that Thread's current next screen object.
//
//	This class has one inner class -
//		-> TimerMap - internal per-timer structure
//
//	The methods are as follows -
//		-> startTimer 	: external request to start a timer named x
//		-> stopTimer	: external request to stop a timer named x  -> remove it from the list
//		-> clearTimer	: external request to remove all traces of this PlayThread
//		-> dumpListeners: debug method to dump all current timers
//		-> pauseTimer	: suspends incrementing of a specific timer
//		-> resumeTimer	: resumes incrementing of a specific timer
//		-> pauseTimer	: suspends incrementing of all timers for this specific PlayThread
//		-> resumeTimer 	: resumes incrementing of all timers for this specific PlayThread
//		-> run			: the main wake-up loop
//		-> dispose		: stops all timer activity
//		-> fireTickTockEvent : fire a timer event to any listeners
//
//---------------------------------------------------------------------------------------------------
class MacroTimer extends Thread {

	// Use a TimerMap to map PlayThread -> Next Screen Objects -> Name
	class TimerMap {
		/**
		 * timeout and accumTime are in milliseconds. accumTime grows by 1000 per tick, so 2500
		 * times out on the third tick.
		 */
		PlayThread pt;
		int timeout;
		int accumTime;
		String name;
		boolean active;
		boolean done;

		public TimerMap(PlayThread ptThread, String ptName, int timeoutValue) {
			pt = ptThread;
			timeout = timeoutValue;
			name = ptName;
			accumTime = 0;
			active = true;
			done = false;
		}
	}

	// keeps the main loop running until disposed
	volatile boolean active = false;

	// the timers currently being tracked
	private Vector listeners;

	public MacroTimer() {
		active = true;
		listeners = new Vector(0);
	}

	// remove ALL traces of a specific PlayThread
	public synchronized void clearTimer(PlayThread name) {
		TimerMap t;
		for (int i = 0; i < listeners.size(); i++) {
			t = (TimerMap)listeners.elementAt(i);
			if (name == t.pt) {
				listeners.removeElement(t);
				i--;
			}
		}
	}

	// dump all listeners to a string, used for debug
	private String dumpListeners() {
		String str = new String("");
		for (int i = 0; i < listeners.size(); i++) {
			TimerMap t = (TimerMap)listeners.elementAt(i);
			str += (t.name + " ");
		}
		return str;
	}

	// Stop a timer from running for a PlayThread
	public synchronized void stopTimer(PlayThread name, String obj) {
		TimerMap t;
		int size = listeners.size();

		for (int i = 0; i < size; i++) {
			t = (TimerMap)listeners.elementAt(i);
			if (name == t.pt) {
				if (obj.equals(t.name)) {
					t.active = false;
					listeners.removeElement(t);
					// Both counters step back so the shifted next element is not skipped.
					size--;
					i--;
				}
			}
		}
	}

	// Start a new timer for a PlayThread
	public synchronized void startTimer(PlayThread ptThread, String objName, int nextScrnTimeOut) {
		listeners.addElement(new TimerMap(ptThread, objName, nextScrnTimeOut));
	}

	// Suspend the growth of a specific timer
	public synchronized void pauseTimer(PlayThread name, String obj) {
		TimerMap t;
		for (int i = 0; i < listeners.size(); i++) {
			t = (TimerMap)listeners.elementAt(i);
			if (name == t.pt) {
				if (obj.equals(t.name))
					t.active = false;
			}
		}

	}

	// Resume the growth of a specific timer
	public synchronized void resumeTimer(PlayThread name, String obj) {
		TimerMap t;
		for (int i = 0; i < listeners.size(); i++) {
			t = (TimerMap)listeners.elementAt(i);
			if (name == t.pt)
				if (obj.equals(t.name))
					t.active = true;
		}
	}

	// Pause all timers for this PlayThread
	public synchronized void pauseTimer(PlayThread name) {
		TimerMap t;
		for (int i = 0; i < listeners.size(); i++) {
			t = (TimerMap)listeners.elementAt(i);
			if (name == t.pt)
				t.active = false;
		}

	}

	// Resume all timers for this PlayThread
	public synchronized void resumeTimer(PlayThread name) {
		TimerMap t;
		for (int i = 0; i < listeners.size(); i++) {
			t = (TimerMap)listeners.elementAt(i);
			if (name == t.pt)
				t.active = true;
		}
	}

	// main loop, which wake up every second and increments timers
	public void run() {
		TimerMap t;

		while (active) {
			try {
				synchronized (this) {
					// wait releases the lock, so start, stop and pause calls can run between
					// ticks. Each wake-up counts as a full second, even an early one.
					wait(1000);

					for (int i = 0; i < listeners.size(); i++) {
						t = (TimerMap)listeners.elementAt(i);
						if (t.active) {
							t.accumTime += 1000;
							if (t.accumTime >= t.timeout) {
								// Called while holding this object's lock.
								t.pt.timeout(t.name);
								t.active = false;
								listeners.removeElement(t);
								// Steps back so the element shifted into slot i is still checked
								// this tick.
								i--;
							} else {
								fireTickTockEvent(t);
							}
						}
					}
				}
			} catch (InterruptedException e) {
				// An interrupt does not end the loop; only dispose does.
				e.printStackTrace();
			}
		}
	}

	// Nuke this context
	public synchronized void dispose() {
		active = false;
		listeners.removeAllElements();
	}

	private void fireTickTockEvent(TimerMap t) {
		try {
			// The last value is the time left. A 5000 timeout after two ticks gives 2000 elapsed
			// and 3000 left.
			MacroTickTockEvent e = new MacroTickTockEvent(t.pt.mMacro, t.pt.pendingNxtScrns, t.timeout, t.accumTime, (t.timeout - t.accumTime));
			// Dispatches from a copy, so listeners can add or remove themselves during the
			// callback. Called last to first.
			Vector v = (Vector)t.pt.mMacro.tickTockListeners.clone();
			for (int i = (v.size() - 1); i >= 0; i--)
				((MacroTickTockListener)v.elementAt(i)).macroTickTockEvent(e);
		} catch (Exception ex) {
			// Listener failures are logged and do not stop the timer thread.
			t.pt.mMacro.logExceptionEntry("MacroTimer.fireTickTockEvent(): " + t.pt.mMacro.nls.get("KEY_M_INTERAL_ERR"), ex, 10);
		}
	}

}
