package jclass.chart;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;

import jclass.util.JCEnvironment;

/**
 * Acts as a default top level frame for displaying JClass Chart in.
 */
public class ChartFrame extends Frame {

    /**
     * Shared count of frames, raised in every constructor and lowered in dispose.
     */
    private static int instances;
    private boolean removed;
    private int browser = JCEnvironment.BROWSER_UNKNOWN;
    private Component component; 

    /**
     * Create a frame with no title.
     */
    public ChartFrame() {
        addInstance();
    }

    /**
     * Create a frame with the given component used to detect the browser.
     */
    public ChartFrame(Component c) {
	component = c;
        addInstance();
    }

    /**
     * Create a frame with a title.
     */
    public ChartFrame(String title) {
        super(title);
        addInstance();
    }

    /**
     * Create a frame with a title and the given component used to detect
     * the browser.
     */
    public ChartFrame(String title, Component c) {
        super(title);
	component = c;
        addInstance();
    }

    /**
     * Determine the browser this frame runs in.
     */
    public void addNotify() {
        new JCEnvironment();
        super.addNotify();
        // The browser is known only after addNotify. A frame disposed earlier still counts as
        // BROWSER_UNKNOWN.
        browser = JCEnvironment.getBrowser(component == null ? (Component) this : component);
    }

    /**
     * Close the frame when the window is destroyed.
     */
    public boolean handleEvent(Event evt) {
        switch (evt.id) {
        case Event.WINDOW_DESTROY:
            // After hiding and disposing, the event still goes to the superclass.
            hide();
            dispose();
            break;

        default:
            break;	 
        }
        return super.handleEvent(evt);
    }

    /**
     * Make sure that contained applets are destroyed when we
     * dispose the frame.
     */
    public synchronized void dispose() {
        // Contained applets are destroyed before the frame's own resources are released.
        Component comps[] = this.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof Applet) {
                ((Applet) comps[i]).destroy();
            }
        }
        super.dispose();
	removeInstance();
    }

    private void addInstance() {
        synchronized (ChartFrame.class) {
            instances += 1;
        }
    }

    // exits the VM when the last frame closes outside a browser
    private void removeInstance() {
        synchronized (ChartFrame.class) {
            if (removed) {
                return;
            }
            removed = true;
            instances -= 1;
	// The VM exits only when the last frame goes away and the browser is unknown or equals 1.
	if(instances == 0 && (browser == JCEnvironment.BROWSER_UNKNOWN || browser == 1)) {
	    System.exit(0);
	}
        }
    }
}
