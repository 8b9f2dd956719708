/*
 * Stacks the container's visible components in one column, each given the full inner width and its
 * preferred height, with gap pixels between neighbours. size() serves both the preferred and the
 * minimum size queries, and layoutContainer places components in container order. Hidden
 * components take no space and no gap.
 */
package ibm.nways.jdm.eui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out one under the other, each as wide as the container and as high
 * as it wants, with a gap between them.
 */
public class ColumnLayout implements LayoutManager {
	/**
	 * Pixels between consecutive visible components; the no-argument constructor uses 5.
	 */
	private int gap;

	public ColumnLayout() {
		this(5);
	}

	public ColumnLayout(int gap) {
		this.gap = gap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Heights 20 and 30 with gap 5 and zero insets give height 55; the width is the widest
	 * component.
	 */
	private Dimension size(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int w = 0, h = 0, n = 0;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible())
					continue;
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				w = Math.max(w, d.width);
				h += d.height;
				n++;
			}
			// Gaps fall only between components, so n components add n-1 gaps.
			if (n > 1)
				h += (n - 1) * gap;
			return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int w = parent.getWidth() - in.left - in.right;
			int y = in.top;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible())
					continue;
				// The preferred height is always used, even when the container only got its
				// minimum size.
				int h = c.getPreferredSize().height;
				c.setBounds(in.left, y, w, h);
				y += h + gap;
			}
		}
	}
}
