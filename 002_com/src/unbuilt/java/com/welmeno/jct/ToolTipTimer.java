/*
 * Delays a tooltip until the pointer settles. The thread waits 200 ms, then waits another 200 ms
 * each time touch or reset was called during the previous wait. When a wait passes with no such
 * call, it calls timerNotify on the manager, unless destroy was called.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Point;
import java.io.Serializable;

class ToolTipTimer extends Thread implements Serializable {
	private Component ivComponent;
	private Point ivPosition;
	private boolean ivReset = false;
	private volatile boolean ivKillThread = false;

	public ToolTipTimer() {

	}

	public synchronized void destroy() {
		ivKillThread = true;
		// Wakes a pending wait so the thread can end without sitting out the rest of the delay.
		notify();
	}

	public synchronized Component getComp() {
		return ivComponent;
	}

	public synchronized Point getPoint() {
		return ivPosition;
	}

	public synchronized void reset(Component comp, Point pos) {
		ivComponent = comp;
		ivPosition = pos;
		ivReset = true;
	}

	public void run() {
		try {
			synchronized (this) {
				wait(200);
			}

			while (ivReset && !ivKillThread) {
				ivReset = false;

				synchronized (this) {
					wait(200);
				}
			}

			if (!ivKillThread) {
				JctManager.getManager().timerNotify();
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public synchronized void touch() {
		ivReset = true;
	}
}
