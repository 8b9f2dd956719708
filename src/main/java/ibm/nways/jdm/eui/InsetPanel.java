/*
 * A Panel that reports configurable insets, zero by default. The insets are cloned both when
 * stored and when returned, so callers never share the panel's copy.
 */
package ibm.nways.jdm.eui;

import java.awt.Insets;
import java.awt.Panel;

public class InsetPanel extends Panel {
	private Insets myInsets;

	public InsetPanel() {
		myInsets = new Insets(0,0,0,0);
	}

	public InsetPanel(Insets insets) {
		myInsets = (Insets)insets.clone();
	}

	public String getClassVersion() {
		return new String("");
	}

	@Override
	public Insets getInsets() {
		return (Insets)myInsets.clone();
	}

	public synchronized void setInsets(Insets insets) {
		myInsets = (Insets)insets.clone();
	}
}
