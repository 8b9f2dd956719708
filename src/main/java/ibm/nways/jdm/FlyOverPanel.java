/*
 * Draws a multi-line fly-over hint: setUp splits the text into lines, sizes the canvas from the
 * current font and places it near the given point inside the parent, or hides it by clearing the
 * lines and setting a zero size when it cannot fit; paint then fills the box and draws each line.
 */
package ibm.nways.jdm;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
 *
 * Fly-over hint box that draws one or more lines of text
 * on a light yellow background.
 *
 */
class FlyOverPanel extends Canvas {
	private static Color FlyOverBoxColor = new Color(255,255,200); /* light yellow */
	private static Color FlyOverTextColor = Color.black;

	private String[] textLines;

	private String[] createTextLines(String text) {
		Vector textVector = new Vector();
		int lastIndex = 0;
		int nextIndex = 0;
		while (true) {
			nextIndex = text.indexOf('\n', lastIndex);
			// Only an index above zero counts as a break, so text starting with a newline stays
			// one line; "a\nb" gives "a" then "b".
			if (nextIndex > 0) {
				textVector.addElement(text.substring(lastIndex, nextIndex));
				lastIndex = nextIndex + 1;
			} else {
				break;
			}
		}
		textVector.addElement(text.substring(lastIndex));

		String[] lines = new String [textVector.size()];
		for (int i=0; i<textVector.size(); i++) {
			lines[i] = (String)textVector.elementAt(i);
		}
		return lines;
	}
		
	public Dimension getPreferredSize(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int maxLength = 0;
		for (int i=0; i<textLines.length; i++) {
			int len;
			if ((len = fm.stringWidth(textLines[i])) > maxLength) {
				maxLength = len;
			}
		}
		// Width is the widest line plus 8 pixels; height is the line count times the font height
		// plus 4, so two 12-pixel lines give 28.
		return new Dimension(maxLength+8, 4+(textLines.length*fm.getHeight()));
	}
		
	public void paint(Graphics g) {
		if (textLines == null) {
			return;
		}
		g.setPaintMode();

		/* Fill in hint background */
		Dimension size = getSize();
		FontMetrics fm = g.getFontMetrics();

		g.setColor(FlyOverBoxColor);
		// Filling one pixel inside the edge leaves the black background set in setUp showing as a
		// border.
		g.fillRect(1,1, size.width-2, size.height-2);
		
		g.setColor(FlyOverTextColor);
		for (int i=0; i<textLines.length; i++) {
			g.drawString(textLines[i], 4, (i * fm.getHeight()) + fm.getAscent()+2);
		}
	}

	public void setUp(String text, Point location, Dimension parentSize, Graphics g) {
		final int yAdjust = 34;
		final int wiggleRoom = 10;

		textLines = createTextLines(text);

		Dimension hintSize = getPreferredSize(g);
		int width = location.x;
		int height = location.y + yAdjust;

		// The hint is hidden when it is wider than the parent minus 8, or taller than the parent
		// minus 44.
		if (     (hintSize.width + 2 > parentSize.width - wiggleRoom)
		      || (hintSize.height + yAdjust > parentSize.height - wiggleRoom) ) {
			textLines = null;
			setSize(0,0);
			setLocation(0,0);
		} else {

			// Shifting left keeps the hint 10 pixels inside the parent's right edge.
			if (width + hintSize.width > parentSize.width - wiggleRoom) {
				width = parentSize.width - wiggleRoom - hintSize.width;
			}
			if (height + hintSize.height > parentSize.height - wiggleRoom) {
				// With parent height 200, y 150 and hint height 28, 184+28 exceeds 190, so the
				// hint moves above, to 112.
				height = location.y - wiggleRoom - hintSize.height;
			}

			setSize(hintSize);
			setLocation(width, height);
			setBackground(Color.black);
		}
	}
}
