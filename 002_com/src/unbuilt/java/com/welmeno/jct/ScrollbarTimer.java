/*
 * Background thread that pauses 500 ms once and then ticks every 50 ms until terminate is called.
 * In any mode other than MODE_GUI, each tick calls pingEvents on the scrollbar.
 */
package com.welmeno.jct;

import java.io.Serializable;

class ScrollbarTimer extends Thread implements Serializable {
	public final static int MODE_GUI = 1;
	public final static int MODE_EVENTS = 2;

	private int ivMode = MODE_GUI;
	private boolean ivHold = false;
	private JctScrollbar ivScrollbar;
	private boolean ivDelay = true;
	/**
	 * Volatile so that terminate, called from another thread, ends the loop after its current
	 * sleep.
	 */
	private volatile boolean ivEnable = true;

	ScrollbarTimer(JctScrollbar scroll, int mode) {
		ivScrollbar = scroll;
		ivMode = mode;
	}

	public synchronized void hold() {
		ivHold = true;
	}

	public void run() {
		while (ivEnable) {
			try {
				if (ivDelay) {
					ivDelay = false;
					sleep(500);
				} else {
					sleep(50);
				}

				if (ivMode != MODE_GUI) {
					ivScrollbar.pingEvents();
				}
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	public void terminate() {
		ivEnable = false;
	}
}
