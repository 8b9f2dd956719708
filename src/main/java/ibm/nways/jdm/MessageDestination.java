package ibm.nways.jdm;

import java.awt.BorderLayout;
import java.awt.Panel;
import ibm.nways.jdm.eui.MultiLineLabel;

/**
 * A destination that only shows a message (e.g. a function that is not available).
 */
public class MessageDestination extends NavigationDestination {
	private String message;

	public MessageDestination(String message) {
		super(null);
		this.message = message;
	}

	public Panel newPanel(BrowserApplet browser, NavigationContext context) {
		Panel p = new Panel(new BorderLayout());
		p.add("North", new MultiLineLabel(message, 20, 20));
		return p;
	}
}
