/*
 * Thread that calls ping on the splitter panel about every 100 ms. It rechecks the volatile ivDone
 * flag before each ping, so terminate stops pings promptly.
 */
package com.welmeno.jct;

import java.io.Serializable;

class SplitterTimer extends Thread implements Serializable {
	JctSplitterPanel ivPanel;
	private volatile boolean ivDone = false;

	public SplitterTimer(JctSplitterPanel panel) {
		ivPanel = panel;
	}

	public void run() {
		while (!ivDone) {
			try {
				sleep(50);
				if (!ivDone) {
					ivPanel.ping();
				}

				sleep(50);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	public void terminate() {
		ivDone = true;
	}
}
