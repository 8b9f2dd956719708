package jclass.bwt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCTabManager, a notebook of pages with a row of
 * tabs above them; the current tab's page fills the rest. Choosing a tab tells the
 * JCTabManagerListeners before (they may give a page-less tab its page) and after the change. Tabs
 * before the first visible one are scrolled out of the row.
 */
public class JCTabManager extends JCContainer implements LayoutManager {
    private final Vector tabs = new Vector();
    private final Vector listeners = new Vector();
    private int current = -1;
    private int firstVisible;

    public JCTabManager() {
        setLayout(this);
    }

    /** Adds a tab with the label and page (null: given later); returns its index. */
    public int addPage(String label, Component page) {
        JCTabButton tab = new JCTabButton(label, page);
        tabs.addElement(tab);
        add(tab);
        tab.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (isEnabled())
                    setCurrentTab(getTab((JCTabButton) e.getSource()), true);
            }
        });
        if (page != null) {
            add(page);
            page.setVisible(false);
        }
        if (current < 0)
            showTab(0);
        return tabs.size() - 1;
    }

    public void addTabManagerListener(JCTabManagerListener l) {
        listeners.addElement(l);
    }

    public JCTabButton getTab(int i) {
        return i >= 0 && i < tabs.size() ? (JCTabButton) tabs.elementAt(i) : null;
    }

    public int getTab(JCTabButton tab) {
        return tabs.indexOf(tab);
    }

    public JCTabButton[] getTabs() {
        JCTabButton[] r = new JCTabButton[tabs.size()];
        tabs.copyInto(r);
        return r;
    }

    /** The pages, in tab order (null for a tab without one). */
    public Component[] getPages() {
        Component[] r = new Component[tabs.size()];
        for (int i = 0; i < r.length; i++)
            r[i] = getTab(i).page;
        return r;
    }

    public Component getCurrentPage() {
        return current >= 0 ? getTab(current).page : null;
    }

    public int getCurrentTab() {
        return current;
    }

    /** Makes tab i current; with notify the listeners are told before and after. */
    public void setCurrentTab(int i, boolean notify) {
        JCTabButton tab = getTab(i);
        if (tab == null)
            return;
        JCTabManagerEvent ev = new JCTabManagerEvent(this, tab, tab.page);
        Vector v = (Vector) listeners.clone();
        if (notify) {
            for (int k = 0; k < v.size(); k++)
                ((JCTabManagerListener) v.elementAt(k)).tabManagerChangeBegin(ev);
            if (ev.getNextPage() != tab.page)
                tab.page = ev.getNextPage();
        }
        showTab(i);
        if (notify)
            for (int k = 0; k < v.size(); k++)
                ((JCTabManagerListener) v.elementAt(k)).tabManagerChangeEnd(ev);
    }

    private void showTab(int i) {
        for (int k = 0; k < tabs.size(); k++) {
            JCTabButton t = getTab(k);
            t.current = k == i;
            if (t.page != null && t.page.getParent() != this)
                add(t.page);
            if (t.page != null)
                t.page.setVisible(k == i);
            t.repaint();
        }
        current = i;
        invalidate();
        validate();
        repaint();
    }

    void pageChanged(JCTabButton tab) {
        if (tab.page != null && tab.page.getParent() != this)
            add(tab.page);
        if (tab.page != null)
            tab.page.setVisible(getTab(current) == tab);
        invalidate();
        validate();
    }

    /** A page-less current tab asks its listeners for its page once the manager is shown. */
    public void addNotify() {
        super.addNotify();
        if (current >= 0 && getTab(current).page == null && !listeners.isEmpty())
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    if (getTab(current).page == null)
                        setCurrentTab(current, true);
                }
            });
    }

    public int getFirstVisibleTab() {
        return firstVisible;
    }

    public void setFirstVisibleTab(int i) {
        firstVisible = Math.max(0, Math.min(i, tabs.size() - 1));
        invalidate();
        validate();
        repaint();
    }

    // Looks the code sets; the stand-in draws one tab style.
    public void setTabColorPolicy(int policy) {
    }

    public void setTabShape(int shape) {
    }

    public void setTabResize(boolean b) {
    }

    public void setTabStretch(boolean b) {
    }

    // ---- layout: the tab row on top, the current page below
    private int tabHeight() {
        int h = 0;
        for (int i = 0; i < tabs.size(); i++)
            h = Math.max(h, getTab(i).getPreferredSize().height);
        return h;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        int w = 0, h = 0;
        for (int i = 0; i < tabs.size(); i++) {
            w += getTab(i).getPreferredSize().width;
            Component p = getTab(i).page;
            if (p != null) {
                Dimension d = p.getPreferredSize();
                w = Math.max(w, d.width);
                h = Math.max(h, d.height);
            }
        }
        Insets in = getInsets();
        return new Dimension(w + in.left + in.right + 4, h + tabHeight() + in.top + in.bottom + 4);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(50, tabHeight() + 20);
    }

    public void layoutContainer(Container parent) {
        Insets in = getInsets();
        Dimension size = getSize();
        int th = tabHeight(), x = in.left;
        for (int i = 0; i < tabs.size(); i++) {
            JCTabButton t = getTab(i);
            if (i < firstVisible) {
                t.setBounds(0, 0, 0, 0);
                continue;
            }
            int w = t.getPreferredSize().width;
            t.setBounds(x, in.top, w, th);
            x += w;
        }
        Component page = getCurrentPage();
        if (page != null)
            page.setBounds(in.left + 2, in.top + th + 2, size.width - in.left - in.right - 4,
                    size.height - in.top - in.bottom - th - 4);
    }

    public void paint(java.awt.Graphics g) {
        Insets in = getInsets();
        Dimension size = getSize();
        int th = tabHeight();
        g.setColor(getBackground());
        g.draw3DRect(in.left, in.top + th - 1, size.width - in.left - in.right - 1, size.height - in.top - in.bottom - th, true);
        super.paint(g);
    }
}
