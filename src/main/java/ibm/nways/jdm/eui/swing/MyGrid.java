/*
 * A JTable whose minimum size equals its preferred size and which handles each event while holding
 * the AWT tree lock.
 */
package ibm.nways.jdm.eui.swing;

import java.awt.AWTEvent;
import java.awt.Dimension;

import javax.swing.JTable;

class MyGrid extends JTable {
	public MyGrid() {
        	super();
	}

	public Dimension getMinimumSize() {
    		return getPreferredSize();
	}

	public void processEvent(AWTEvent e) {
		synchronized (getTreeLock()) {
			super.processEvent(e);
		}
	}
}
