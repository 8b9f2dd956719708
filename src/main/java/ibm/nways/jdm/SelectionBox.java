package ibm.nways.jdm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * The frame drawn round the selected part of the device graphic; it follows the part when it
 * moves or changes size.
 */
class SelectionBox extends Component implements ComponentListener {
	private Component target;
	private Container parent;
	private int thickness = 6;

	/** Frames comp, placed in parent (which holds comp, maybe some levels down). */
	public void initFor(Component comp, Container parent, int thickness) {
		this.target = comp;
		this.parent = parent;
		this.thickness = thickness;
		place();
	}

	private void place() {
		if (target == null || parent == null)
			return;
		Point p = new Point(0, 0);
		Component c = target;
		while (c != null && c != parent) {
			Point l = c.getLocation();
			p.translate(l.x, l.y);
			c = c.getParent();
		}
		setBounds(p.x - thickness, p.y - thickness, target.getWidth() + 2 * thickness,
				target.getHeight() + 2 * thickness);
	}

	public void paint(Graphics g) {
		g.setColor(Color.black);
		for (int i = 0; i < thickness / 2; i++)
			g.drawRect(i, i, getWidth() - 2 * i - 1, getHeight() - 2 * i - 1);
	}

	public boolean contains(int x, int y) {
		return false;
	}

	public void componentMoved(ComponentEvent e) {
		place();
		repaint();
	}

	public void componentResized(ComponentEvent e) {
		place();
		repaint();
	}

	public void componentShown(ComponentEvent e) {
	}

	public void componentHidden(ComponentEvent e) {
	}
}
