package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import jclass.util.JCString;
import jclass.util.JCVector;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCMultiColumnList, a scrolling list whose rows
 * are Vectors of cells (strings, or JCStrings drawn in their colours) under a header of column
 * titles. A click selects a row (or toggles it when multiple selection is on) and goes to the
 * JCItemListeners (JCListListeners are told before and after); a double click sends a
 * JCActionEvent.
 */
public class JCMultiColumnList extends JCContainer {
    public static final int NOTFOUND = JCList.NOTFOUND;
    private final Vector rows = new Vector();
    private final Vector selected = new Vector();
    private boolean multiple;
    private int visibleRows = 10;
    private JCHeader header = new JCHeader(new String[0]);
    private int[] widths = new int[0];
    private final Body body = new Body();
    private final Scrollbar scroll = new Scrollbar(Scrollbar.VERTICAL);
    private final Vector itemListeners = new Vector();
    private final Vector actionListeners = new Vector();

    public JCMultiColumnList() {
        this(10, false);
    }

    public JCMultiColumnList(int rows, boolean multiple) {
        this.visibleRows = rows;
        this.multiple = multiple;
        setLayout(new BorderLayout());
        add("Center", body);
        add("East", scroll);
        scroll.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) { body.repaint(); }
        });
    }

    // ---- listeners
    public void addItemListener(JCItemListener l) {
        itemListeners.addElement(l);
    }

    public void addActionListener(JCActionListener l) {
        actionListeners.addElement(l);
    }

    // ---- contents
    private static JCVector split(String s, char delim) {
        JCVector v = new JCVector();
        StringTokenizer st = new StringTokenizer(s, String.valueOf(delim), true);
        String last = String.valueOf(delim);
        while (st.hasMoreTokens()) {
            String t = st.nextToken();
            if (t.equals(String.valueOf(delim))) {
                if (last.equals(t)) v.addElement("");
            } else
                v.addElement(t);
            last = t;
        }
        return v;
    }

    public void addItem(String s) {
        JCVector v = new JCVector();
        v.addElement(s);
        addItem(v);
    }

    public void addItem(String s, char delim) {
        addItem(split(s, delim));
    }

    public void addItem(Vector row) {
        rows.addElement(row);
        changed();
    }

    public void replaceItem(Vector row, int index) {
        if (index < 0 || index >= rows.size())
            return;
        Object old = rows.elementAt(index);
        rows.setElementAt(row, index);
        if (selected.contains(old)) {
            selected.removeElement(old);
            selected.addElement(row);
        }
        changed();
    }

    public void deleteItem(int index) {
        if (index < 0 || index >= rows.size())
            return;
        selected.removeElement(rows.elementAt(index));
        rows.removeElementAt(index);
        changed();
    }

    public void clear() {
        rows.removeAllElements();
        selected.removeAllElements();
        changed();
    }

    public int countItems() {
        return rows.size();
    }

    public Object getItem(int i) {
        return i >= 0 && i < rows.size() ? rows.elementAt(i) : null;
    }

    public Vector getItems() {
        return (Vector) rows.clone();
    }

    // ---- selection
    public int getSelectedIndex() {
        for (int i = 0; i < rows.size(); i++)
            if (selected.contains(rows.elementAt(i)))
                return i;
        return NOTFOUND;
    }

    public int[] getSelectedIndexes() {
        Vector v = new Vector();
        for (int i = 0; i < rows.size(); i++)
            if (selected.contains(rows.elementAt(i)))
                v.addElement(new Integer(i));
        int[] r = new int[v.size()];
        for (int i = 0; i < r.length; i++)
            r[i] = ((Integer) v.elementAt(i)).intValue();
        return r;
    }

    public Object getSelectedItem() {
        int i = getSelectedIndex();
        return i == NOTFOUND ? null : rows.elementAt(i);
    }

    /** The selected rows in list order, or null when none is selected. */
    public Object[] getSelectedObjects() {
        int[] idx = getSelectedIndexes();
        if (idx.length == 0)
            return null;
        Object[] r = new Object[idx.length];
        for (int i = 0; i < idx.length; i++)
            r[i] = rows.elementAt(idx[i]);
        return r;
    }

    public void select(int i) {
        if (i < 0 || i >= rows.size())
            return;
        if (!multiple)
            selected.removeAllElements();
        if (!selected.contains(rows.elementAt(i)))
            selected.addElement(rows.elementAt(i));
        body.repaint();
    }

    public void setAllowMultipleSelections(boolean b) {
        multiple = b;
    }

    // ---- columns
    public void setColumnButtons(String[] labels) {
        setColumnLabels(labels);
    }

    public void setColumnLabels(String[] labels) {
        setHeader(new JCHeader(labels));
    }

    public void setHeader(JCHeader h) {
        if (header.getParent() == this)
            remove(header);
        header = h;
        if (h.getBackground() == null)
            h.setBackground(Color.lightGray);
        add("North", h);
        for (int i = 0; i < widths.length; i++)
            if (widths[i] > 0) h.setColumnDisplayWidth(i, widths[i]);
        changed();
    }

    public void setColumnWidths(int[] w) {
        for (int i = 0; i < w.length; i++)
            setColumnDisplayWidth(i, w[i]);
    }

    public void setColumnDisplayWidth(int col, int width) {
        if (col >= widths.length) {
            int[] w = new int[col + 1];
            System.arraycopy(widths, 0, w, 0, widths.length);
            widths = w;
        }
        widths[col] = width;
        header.setColumnDisplayWidth(col, width);
        body.repaint();
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        body.setBackground(c);
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        body.repaint();
    }

    private int columnCount() {
        int n = Math.max(widths.length, header.labels.length);
        for (int i = 0; i < rows.size(); i++)
            n = Math.max(n, ((Vector) rows.elementAt(i)).size());
        return n;
    }

    /** Column widths: the ones set, else the widest cell or title. */
    private int[] layoutWidths(FontMetrics fm) {
        int n = columnCount();
        int[] w = new int[n];
        for (int c = 0; c < n; c++) {
            if (c < widths.length && widths[c] > 0) { w[c] = widths[c]; continue; }
            int m = c < header.labels.length ? fm.stringWidth(header.labels[c]) : 20;
            for (int r = 0; r < rows.size(); r++) {
                Vector row = (Vector) rows.elementAt(r);
                if (c < row.size() && row.elementAt(c) != null)
                    m = Math.max(m, fm.stringWidth(row.elementAt(c).toString()));
            }
            w[c] = m + 10;
        }
        return w;
    }

    private void changed() {
        if (header.labels.length == 0 || getFontMetrics(getFont()) == null) {
            body.repaint();
            return;
        }
        int[] w = layoutWidths(getFontMetrics(getFont()));
        for (int i = 0; i < w.length && i < header.widths.length; i++)
            if (i >= widths.length || widths[i] <= 0)
                header.widths[i] = w[i];
        header.repaint();
        body.repaint();
    }

    private int rowHeight() {
        FontMetrics fm = getFontMetrics(getFont());
        return (fm != null ? fm.getHeight() : 14) + 2;
    }

    Dimension naturalSize() {
        FontMetrics fm = getFontMetrics(getFont());
        int w = 0;
        if (fm != null) {
            int[] cw = layoutWidths(fm);
            for (int i = 0; i < cw.length; i++) w += cw[i];
        }
        return new Dimension(Math.max(w, 100) + 20, visibleRows * rowHeight() + rowHeight() + 8);
    }

    private void clicked(MouseEvent e) {
        if (!isEnabled())
            return;
        int r = scroll.getValue() + e.getY() / rowHeight();
        if (r < 0 || r >= rows.size())
            return;
        Object row = rows.elementAt(r);
        if (e.getClickCount() > 1) {
            JCActionEvent ae = new JCActionEvent(this, ActionEvent.ACTION_PERFORMED, row.toString());
            Vector v = (Vector) actionListeners.clone();
            for (int i = 0; i < v.size(); i++)
                ((JCActionListener) v.elementAt(i)).actionPerformed(ae);
            return;
        }
        boolean on = !(multiple && selected.contains(row));
        JCListEvent ev = new JCListEvent(this, r, row, on ? ItemEvent.SELECTED : ItemEvent.DESELECTED, new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX() + body.getX(), e.getY() + body.getY(), e.getClickCount(), e.isPopupTrigger()));
        Vector v = (Vector) itemListeners.clone();
        for (int i = 0; i < v.size(); i++)
            if (v.elementAt(i) instanceof JCListListener)
                ((JCListListener) v.elementAt(i)).listItemSelectBegin(ev);
        if (!multiple)
            selected.removeAllElements();
        if (on) {
            if (!selected.contains(row)) selected.addElement(row);
        } else
            selected.removeElement(row);
        body.repaint();
        for (int i = 0; i < v.size(); i++)
            ((JCItemListener) v.elementAt(i)).itemStateChanged(ev);
        for (int i = 0; i < v.size(); i++)
            if (v.elementAt(i) instanceof JCListListener)
                ((JCListListener) v.elementAt(i)).listItemSelectEnd(ev);
    }

    private class Body extends Canvas {
        Body() {
            setBackground(Color.white);
            addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) { clicked(e); }
            });
        }

        public void update(Graphics g) {
            Dimension d = getSize();
            if (d.width <= 0 || d.height <= 0) return;
            Image buf = createImage(d.width, d.height);
            Graphics bg = buf.getGraphics();
            bg.setFont(JCMultiColumnList.this.getFont());
            paint(bg);
            bg.dispose();
            g.drawImage(buf, 0, 0, null);
        }

        public void paint(Graphics g) {
            Dimension d = getSize();
            g.setColor(getBackground());
            g.fillRect(0, 0, d.width, d.height);
            FontMetrics fm = g.getFontMetrics();
            int rh = rowHeight();
            int visible = Math.max(1, d.height / rh);
            scroll.setValues(Math.min(scroll.getValue(), Math.max(0, rows.size() - visible)), visible, 0, Math.max(rows.size(), visible));
            int[] w = layoutWidths(fm);
            for (int i = 0; i < w.length && i < header.widths.length; i++)
                if (header.widths[i] > 0) w[i] = header.widths[i];
            int first = scroll.getValue();
            for (int r = first; r < rows.size() && (r - first) * rh < d.height; r++) {
                Vector row = (Vector) rows.elementAt(r);
                int y = (r - first) * rh;
                boolean sel = selected.contains(row);
                if (sel) {
                    g.setColor(new Color(0, 0, 128));
                    g.fillRect(0, y, d.width, rh);
                }
                int x = 0;
                for (int c = 0; c < row.size() && c < w.length; c++) {
                    Color fg = !JCMultiColumnList.this.isEnabled() ? Color.gray : sel ? Color.white : Color.black;
                    g.setClip(x, y, w[c] - 2, rh);
                    drawCell(g, row.elementAt(c), x + 4, y + 1 + fm.getAscent(), fg, sel);
                    g.setClip(null);
                    x += w[c];
                }
            }
        }

        private void drawCell(Graphics g, Object cell, int x, int baseline, Color fg, boolean sel) {
            g.setColor(fg);
            if (cell instanceof JCString) {
                JCString s = (JCString) cell;
                for (int i = 0; i < s.size(); i++) {
                    Object part = s.at(i);
                    if (part instanceof Color) {
                        if (!sel) g.setColor((Color) part);
                    } else if (part != null) {
                        g.drawString(part.toString(), x, baseline);
                        x += g.getFontMetrics().stringWidth(part.toString());
                    }
                }
            } else if (cell != null)
                g.drawString(cell.toString(), x, baseline);
        }
    }
}
