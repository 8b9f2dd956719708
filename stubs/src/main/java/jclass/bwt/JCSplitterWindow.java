package jclass.bwt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCSplitterWindow shows its children side by side
 * (orientation 0) or one above the other (1), sized by their preferred sizes at first; dragging a
 * bar between two children moves the split.
 */
public class JCSplitterWindow extends JCContainer implements LayoutManager {
    private static final int BAR = 6;
    private final int orientation;
    private int[] extent;
    private int dragBar = -1;

    public JCSplitterWindow() {
        this(0);
    }

    public JCSplitterWindow(int orientation) {
        this.orientation = orientation;
        setLayout(this);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { dragBar = barAt(pos(e)); }
            public void mouseReleased(MouseEvent e) { dragBar = -1; }
        });
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                if (dragBar < 0 || extent == null) return;
                int start = 0;
                for (int i = 0; i < dragBar; i++) start += extent[i] + BAR;
                int total = extent[dragBar] + extent[dragBar + 1];
                int a = Math.max(10, Math.min(total - 10, pos(e) - start));
                extent[dragBar] = a;
                extent[dragBar + 1] = total - a;
                layoutChildren();
            }
        });
    }

    private int pos(MouseEvent e) {
        return orientation == 0 ? e.getX() - getInsets().left : e.getY() - getInsets().top;
    }

    private int barAt(int p) {
        if (extent == null) return -1;
        int x = 0;
        for (int i = 0; i < extent.length - 1; i++) {
            x += extent[i];
            if (p >= x && p < x + BAR) return i;
            x += BAR;
        }
        return -1;
    }

    private int along(Dimension d) {
        return orientation == 0 ? d.width : d.height;
    }

    public void addLayoutComponent(String name, Component comp) {
        extent = null;
    }

    public void removeLayoutComponent(Component comp) {
        extent = null;
    }

    public Dimension preferredLayoutSize(Container parent) {
        int a = 0, b = 0;
        for (int i = 0; i < getComponentCount(); i++) {
            Dimension d = getComponent(i).getPreferredSize();
            a += along(d) + (i > 0 ? BAR : 0);
            b = Math.max(b, orientation == 0 ? d.height : d.width);
        }
        Insets in = getInsets();
        return orientation == 0 ? new Dimension(a + in.left + in.right, b + in.top + in.bottom)
                : new Dimension(b + in.left + in.right, a + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(20, 20);
    }

    public void layoutContainer(Container parent) {
        int n = getComponentCount();
        if (n == 0) return;
        Insets in = getInsets();
        Dimension size = getSize();
        int room = along(new Dimension(size.width - in.left - in.right, size.height - in.top - in.bottom)) - BAR * (n - 1);
        int sum = 0;
        if (extent != null && extent.length == n)
            for (int i = 0; i < n; i++) sum += extent[i];
        if (sum != room) {
            int[] want = new int[n];
            int total = 0;
            for (int i = 0; i < n; i++) {
                want[i] = Math.max(1, along(extent != null && extent.length == n && sum > 0
                        ? new Dimension(extent[i], extent[i]) : getComponent(i).getPreferredSize()));
                total += want[i];
            }
            extent = new int[n];
            int used = 0;
            for (int i = 0; i < n; i++) {
                extent[i] = i == n - 1 ? room - used : (int) ((long) room * want[i] / total);
                used += extent[i];
            }
        }
        layoutChildren();
    }

    private void layoutChildren() {
        Insets in = getInsets();
        Dimension size = getSize();
        int p = 0;
        for (int i = 0; i < getComponentCount() && i < extent.length; i++) {
            if (orientation == 0)
                getComponent(i).setBounds(in.left + p, in.top, extent[i], size.height - in.top - in.bottom);
            else
                getComponent(i).setBounds(in.left, in.top + p, size.width - in.left - in.right, extent[i]);
            p += extent[i] + BAR;
        }
        for (int i = 0; i < getComponentCount(); i++)
            getComponent(i).validate();
        repaint();
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (extent == null) return;
        Insets in = getInsets();
        Dimension size = getSize();
        int p = 0;
        g.setColor(getBackground());
        for (int i = 0; i < extent.length - 1; i++) {
            p += extent[i];
            if (orientation == 0)
                g.fill3DRect(in.left + p, in.top, BAR, size.height - in.top - in.bottom, true);
            else
                g.fill3DRect(in.left, in.top + p, size.width - in.left - in.right, BAR, true);
            p += BAR;
        }
    }
}
