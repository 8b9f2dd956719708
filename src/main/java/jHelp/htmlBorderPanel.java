/*
 * Draws an etched rectangular frame around its children, with an optional text label set into the
 * top edge. The insets reserve room for that label.
 */
package jHelp;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;

class htmlBorderPanel extends Panel {

	String label;

	int width, height;

	htmlBorderPanel() {}

	htmlBorderPanel(String label) {
	
		this.label = label;
	}
	
	/**
	 * Caches the new size so paint can draw the frame to the full width and height.
	 */
	public void reshape(int x, int y, int width, int height) {
	
		this.width = width;
		this.height = height;
		super.reshape(x, y, width, height);
	}
	
	public Insets insets() {
	
		Toolkit toolkit = getToolkit();
		FontMetrics fm = toolkit.getFontMetrics (getFont());
		// The top inset is one text line plus 2 pixels, so children start below the label.
		return new Insets(fm.getHeight()+2, 5, 8, 5);
	}
	
	public void paint(Graphics g) {
	
		FontMetrics fm = g.getFontMetrics();
		int midHeight = fm.getHeight()/2;
		int x = 0;

		Color bg = getBackground();
		Color fg = getForeground();

		g.setColor(bg);
		g.fillRect(x,x,width,height);
	
		g.setColor(bg.darker().darker());
		g.drawRect(0, midHeight, width-3, height-midHeight-3);

		g.setColor(bg.brighter().brighter());
		g.drawRect(1, midHeight+1, width-3, height-midHeight-3);

		final int LABEL_INSET = 8;
		// Places the baseline so the label straddles the frame's top line. For example, height 16
		// and ascent 12 give textY = 8 + 6 = 14.
		int textY = fm.getHeight()/2 + fm.getAscent()/2;
		
		if (label != null) {
			g.setColor (bg);
			// Blanks the frame line behind the label, with one extra pixel on each side.
			g.fillRect(LABEL_INSET-1, x, fm.stringWidth (label)+2, textY);
			
			g.setColor(fg);
			g.drawString (label, LABEL_INSET, textY);
		}
	}
	
	public void update(Graphics g) {
	
		// Paints without the default background clear, because paint fills the whole area itself.
		paint(g);

	}
}
