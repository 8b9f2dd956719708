/*
 * Keeps one line of text, repaints when it changes and draws it inside a two-pixel sunken frame;
 * the preferred height is fixed at 24 pixels.
 */
package ibm.nways.jdm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * The footer's message line.
 */
public class MessageArea extends Panel {
	protected String message = "";
	protected static final int thickness = 2;
	protected int height = 24;

	public void displayMsg(String msg) {
		message = msg;
		repaint();
	}

	public String getMessage() {
		return message;
	}

	public Dimension getPreferredSize() {
		return new Dimension(100, height);
	}

	public void paint(Graphics g) {
		Dimension d = getSize();
		g.setColor(getBackground());
		for (int i = 0; i < thickness; i++)
			g.draw3DRect(i, i, d.width - 2 * i - 1, d.height - 2 * i - 1, false);
		if (message != null) {
			FontMetrics fm = g.getFontMetrics();
			g.setColor(Color.black);
			// Half the height plus half the ascent, less one, centres the text: at height 24 and
			// ascent 12, y = 12 + 6 - 1 = 17.
			g.drawString(message, 10, d.height / 2 + fm.getAscent() / 2 - 1);
		}
	}
}
