package com.welmeno.jct;

import java.io.Serializable;

/**
*Timer for spin buttons (produce events for updating spin button counter
*@see JctSpinButton
*/
class JctSpinButtonTimer extends Thread implements Serializable {
    private volatile boolean ivDone = false;
    JctSpinButton ivSpinButton;
/**
*constructor, store spin button reference
*@param pSpinButton spin button to report event to
*/
    public JctSpinButtonTimer(JctSpinButton pSpinButton) {
        ivSpinButton = pSpinButton;
    }
/** instruct internal timer tread to terminate */
    public void terminate() {
        ivDone = true;
    }
/** running thread (time and check timer interval */
    public void run() {
        // Each pass pings first and then sleeps 150 ms, so the first step comes at once on press.
        // Exceptions, including an interrupted sleep, are printed and the loop goes on until
        // terminate is called.
        while(!ivDone) {
            try {
                try {
                    ivSpinButton.ping();
                } finally {
                    sleep(150);
                }
            } catch(Exception e) {
                e.printStackTrace(System.out);
            }
        }
    }
}
