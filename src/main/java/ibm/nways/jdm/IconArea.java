/*
 * FlowLayout places the icons left to right, 5 pixels apart, inside insets that leave room for the
 * frame paint draws; the size hints keep room for at least one 16-pixel row.
 */
package ibm.nways.jdm;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * The footer's icon tray: icons in a row inside a sunken border.
 */
public class IconArea extends Panel {
	private int thickness = 3;
	private int gap = 1;

	public IconArea() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
	}

	public void addIcon(Icon icon) {
		add(icon);
	}

	public void removeIcon(Icon icon) {
		remove(icon);
	}

	public Insets getInsets() {
		// Each inset is the frame thickness plus the gap, 3 + 1 = 4, so no icon is laid over the
		// frame.
		int s = thickness + gap;
		return new Insets(s, s, s, s);
	}

	public Dimension getMinimumSize() {
		Insets insets = getInsets();
		// Height is a 16-pixel row plus the insets, 16 + 4 + 4 = 24; width is just the current
		// width.
		return new Dimension(getSize().width, 16 + insets.top + insets.bottom);
	}

	public Dimension getPreferredSize() {
		Dimension p = super.getPreferredSize();
		return new Dimension(p.width, Math.max(p.height, getMinimumSize().height));
	}

	public void paint(Graphics g) {
		int w = getSize().width, h = getSize().height;
		g.setColor(getBackground());
		for (int i = 0; i < thickness; i++)
			g.draw3DRect(i, i, w - 2 * i - 1, h - 2 * i - 1, false);
		super.paint(g);
	}
}
