/*
 * Turns mouse input on a bar into axis events for each registered AxisListener: a release with no
 * drag before it becomes a shift toward the half clicked, each drag move is reported, and the
 * release that ends a drag becomes a drop. The dragging flag links the motion listener to the
 * button listener. Painting draws a raised bar with two small arrowheads pointing away from its
 * centre, along y for orientation 1 and along x otherwise.
 */
package ibm.nways.jdm;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

/**
 * A divider bar between the applet's areas. A click on its first half shifts it one step back
 * (left or up), on its second half one step on; dragging it reports the drag and the drop.
 * Orientation 1 is a vertical bar, 2 a horizontal one.
 */
class AxisCanvas extends Canvas {
	private static final int THICKNESS = 8;
	private Vector listeners = new Vector();
	private int orientation = 1;
	private boolean dragging = false;

	AxisCanvas(Color color) {
		setBackground(color);
		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				// A release that ends a drag is reported only as a drop, never also as a shift.
				if (dragging) {
					dragging = false;
					fire(AxisEvent.AXIS_DROPPED, e);
					return;
				}
				// Orientation 1 splits the bar by height, any other value by width; a click at y
				// 10 on a bar 30 high is in the first half, so SHIFT_NEGATIVE.
				boolean first = orientation == 1 ? e.getY() < getHeight() / 2 : e.getX() < getWidth() / 2;
				fire(first ? AxisEvent.SHIFT_NEGATIVE : AxisEvent.SHIFT_POSITIVE, e);
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				dragging = true;
				fire(AxisEvent.AXIS_DRAGGED, e);
			}
		});
	}

	public void addAxisListener(AxisListener l) {
		// A listener already present is not added twice, so it is never called twice per event.
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeAxisListener(AxisListener l) {
		listeners.removeElement(l);
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		repaint();
	}

	public int getMinimumWidth() {
		return THICKNESS;
	}

	public int getMinimumHeight() {
		return THICKNESS;
	}

	public Dimension getMinimumSize() {
		return new Dimension(THICKNESS, THICKNESS);
	}

	private void fire(int id, MouseEvent e) {
		AxisEvent ae = new AxisEvent(this, id, e.getX(), e.getY());
		// Dispatch runs over a copy, so a listener may add or remove listeners without disturbing
		// the loop.
		Object[] l = listeners.toArray();
		for (int i = 0; i < l.length; i++) {
			AxisListener al = (AxisListener) l[i];
			switch (id) {
			case AxisEvent.SHIFT_NEGATIVE: al.axisShiftNegative(ae); break;
			case AxisEvent.SHIFT_POSITIVE: al.axisShiftPositive(ae); break;
			case AxisEvent.AXIS_DRAGGED: al.axisDragged(ae); break;
			// Any other id, which fire is only given as AXIS_DROPPED here, goes to axisDropped.
			default: al.axisDropped(ae); break;
			}
		}
	}

	public void paint(Graphics g) {
		int w = getWidth(), h = getHeight();
		g.setColor(getBackground());
		g.fill3DRect(0, 0, w, h, true);
		g.setColor(Color.darkGray);
		if (orientation == 1) {
			int x = w / 2;
			// Each arrowhead's base is 6 pixels from the centre and its tip 12, so the two point
			// apart.
			g.fillPolygon(new int[] { x - 3, x + 3, x }, new int[] { h / 2 - 6, h / 2 - 6, h / 2 - 12 }, 3);
			g.fillPolygon(new int[] { x - 3, x + 3, x }, new int[] { h / 2 + 6, h / 2 + 6, h / 2 + 12 }, 3);
		} else {
			int y = h / 2;
			g.fillPolygon(new int[] { w / 2 - 6, w / 2 - 6, w / 2 - 12 }, new int[] { y - 3, y + 3, y }, 3);
			g.fillPolygon(new int[] { w / 2 + 6, w / 2 + 6, w / 2 + 12 }, new int[] { y - 3, y + 3, y }, 3);
		}
	}
}
