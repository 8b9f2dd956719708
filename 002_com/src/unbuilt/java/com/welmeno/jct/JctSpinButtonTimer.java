/*
 * Runs as a background thread that calls the spin button's ping() in a loop, sleeping 150 ms after
 * each call even if it throws. It prints any exception and keeps going until terminate() sets the
 * volatile stop flag.
 */
package com.welmeno.jct;

import java.io.Serializable;

class JctSpinButtonTimer extends Thread
    implements Serializable {
  private volatile boolean ivDone = false;
  JctSpinButton ivSpinButton;

  public JctSpinButtonTimer(JctSpinButton button) {
    ivSpinButton = button;
  }

  public void run() {
    while (!ivDone)
      try {
        try {
          ivSpinButton.ping();
        }
        finally {
          sleep(150L);
        }
      }
      catch (Exception e) {
        e.printStackTrace(System.out);
      }
  }

  public void terminate() {
    ivDone = true;

  }

}
