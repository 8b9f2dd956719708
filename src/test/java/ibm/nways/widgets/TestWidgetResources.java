/*
 * Supplies the widget tests' strings by key; "port" puts the widget number at {0}, giving "Port
 * 2".
 */
package ibm.nways.widgets;

import java.util.ListResourceBundle;

public class TestWidgetResources extends ListResourceBundle {
	protected Object[][] getContents() {
		return new Object[][] { { "port", "Port {0}" }, { "tray", "Ports" }, { "Not Configured", "not configured" } };
	}
}
