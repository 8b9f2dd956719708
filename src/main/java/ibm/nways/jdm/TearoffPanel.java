package ibm.nways.jdm;

import java.awt.Color;
import java.awt.Panel;

/**
 * The bordered panel that holds the destination panel; it keeps the title a torn-off window of
 * it would have.
 */
public class TearoffPanel extends BorderedPanel {
	private String title;

	public TearoffPanel(Panel contents, int width, int gap, Color color, String title) {
		super(contents, width, gap, color);
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
