package com.welmeno.jct;

import java.io.Serializable;

class ScrollbarOneShotTimer extends Thread implements Serializable {
	private int ivDelay = 100;
	private boolean ivDone = false;
	private boolean ivComplete = false;
	private JctScrollbar ivScroll;
	
	public ScrollbarOneShotTimer(JctScrollbar scroll) {
		ivScroll = scroll;
	}
	
	public boolean isDone() {
		return ivComplete;
	}
	
	public synchronized void resetTimer() {
		ivDone = false;
	}
	
	/**
	 * Each resetTimer call during the 100 ms sleep forces one more sleep, so oneShotDone runs 100
	 * ms after the last reset.
	 */
	public void run() {
		while(!ivDone) {
			try {
				ivDone = true;
				sleep(ivDelay);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		
		// isDone turns true before the scrollbar is told.
		ivComplete = true;
		ivScroll.oneShotDone();
	}
}
