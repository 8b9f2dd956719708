/*
 * Runs on its own thread and calls oneShotDone on the scrollbar once a quiet period ends. Each
 * resetTimer call made during a sleep buys another 100 ms cycle, and isDone then reports that the
 * thread has stopped re-arming.
 */
package com.welmeno.jct;

import java.io.Serializable;

class ScrollbarOneShotTimer extends Thread implements Serializable {
	private int ivDelay = 100;
	private boolean ivDone = false;
	private volatile boolean ivComplete = false;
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
	 * Returns false only when no reset arrived since the last arm.
	 */
	private synchronized boolean armTimer() {
		if (ivDone) {
			ivComplete = true;
			return false;
		}
		ivDone = true;
		return true;
	}
	
	public void run() {
		while(armTimer()) {
			try {
				sleep(ivDelay);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		
		// isDone turned true in armTimer, under the lock, before the scrollbar is told.
		ivScroll.oneShotDone();
	}
}
