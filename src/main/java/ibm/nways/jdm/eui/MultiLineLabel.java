/*
 * Splits the text at newlines, measures each line with the current font, and paints the lines left
 * aligned from the margins, one line_height apart. newLabel rebuilds the line arrays and then
 * calls measure. setFont and addNotify call measure again because the font metrics can change.
 */
package ibm.nways.jdm.eui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

/**
 * A label of several lines: the text is broken at newlines and drawn line under line, left
 * aligned, inside margins. max_width and line_height are worked out from the font, so
 * subclasses can size themselves on them.
 */
public class MultiLineLabel extends Canvas {
	protected String[] lines = new String[0];
	protected int num_lines;
	protected int margin_width;
	protected int margin_height;
	protected int line_height;
	protected int line_ascent;
	protected int[] line_widths;
	protected int max_width;

	public MultiLineLabel() {
		this("", 10, 10);
	}

	public MultiLineLabel(String label) {
		this(label, 10, 10);
	}

	public MultiLineLabel(String label, int margin_width, int margin_height) {
		this.margin_width = margin_width;
		this.margin_height = margin_height;
		newLabel(label);
	}

	protected void newLabel(String label) {
		if (label == null)
			label = "";
		// StringTokenizer skips empty tokens, so "a\n\nb" gives 2 lines, not 3. An empty label
		// gives 0 lines, and the preferred size is then just the margins.
		StringTokenizer t = new StringTokenizer(label, "\n");
		num_lines = t.countTokens();
		lines = new String[num_lines];
		line_widths = new int[num_lines];
		for (int i = 0; i < num_lines; i++)
			lines[i] = t.nextToken();
		measure();
	}

	protected void measure() {
		Font f = getFont();
		// getFont can be null before the component has a parent, for example during construction,
		// so Dialog 12 is used then.
		if (f == null)
			f = new Font("Dialog", Font.PLAIN, 12);
		FontMetrics fm = getFontMetrics(f);
		line_height = fm.getHeight();
		line_ascent = fm.getAscent();
		max_width = 0;
		for (int i = 0; i < num_lines; i++) {
			line_widths[i] = fm.stringWidth(lines[i]);
			if (line_widths[i] > max_width)
				max_width = line_widths[i];
		}
	}

	public void setText(String label) {
		newLabel(label);
		invalidate();
		repaint();
	}

	public void setFont(Font f) {
		super.setFont(f);
		measure();
		repaint();
	}

	public void setForeground(Color c) {
		super.setForeground(c);
		repaint();
	}

	public void setMarginWidth(int mw) {
		margin_width = mw;
		repaint();
	}

	public void setMarginHeight(int mh) {
		margin_height = mh;
		repaint();
	}

	public int getMarginWidth() {
		return margin_width;
	}

	public int getMarginHeight() {
		return margin_height;
	}

	public void addNotify() {
		super.addNotify();
		// Once the label is added to a parent, getFont can return the inherited font, so the lines
		// are measured again.
		measure();
	}

	public Dimension getPreferredSize() {
		// With 2 lines, line_height 15, a widest line of 40 and the default margins of 10, this
		// gives 60x50.
		return new Dimension(max_width + 2 * margin_width,
				num_lines * line_height + 2 * margin_height);
	}

	public Dimension getMinimumSize() {
		return new Dimension(max_width, num_lines * line_height);
	}

	public void paint(Graphics g) {
		// y is a baseline, so the first line is drawn line_ascent below the top margin.
		int y = line_ascent + margin_height;
		for (int i = 0; i < num_lines; i++, y += line_height)
			g.drawString(lines[i], margin_width, y);
	}
}
