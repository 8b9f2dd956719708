/*
 * Rows are kept in one vector sorted by row type, so firstOfType and countOfType turn a (row type,
 * index) pair into a vector position, and row gives null for an index out of range. Each cell of a
 * new row or column starts blank and then takes the defaults of its row type, then those of its
 * row type and column, which setValues records when cellDefaults is on. Every change ends in
 * changed(), which does nothing while layoutFrozen is set; otherwise doLayout shows the scrollbar
 * once the content rows outgrow the room under the headings, and paint and cellAt both skip the
 * scrollbar's value in content rows. A column is as wide as its set width, or else one more than
 * its longest string (at least 1), times the width of '0', plus 8 pixels: with a longest string of
 * 5 and a '0' of 7 pixels, that is 6 × 7 + 8 = 50. Events go to a copy of the listener list, so a
 * listener that adds another listener does not change the current delivery.
 */
package mlsoft.mct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.Ml31Key;

/**
 * Stand-in for the absent mlsoft.mct grid kit: MlGrid, a grid of cells (text, image, colours) in
 * heading rows (row type 0) over scrolling content rows (row type 1), set up through named values
 * (MlResources). Values apply in order: rowType, row, rowRangeStart/End and column pick the cells
 * the following cell values go to; with cellDefaults they also become the defaults of new cells.
 * Column widths are in characters of '0'. A click on a cell sends MOUSE_PRESSED, CELL_SELECT and,
 * for a content row, selects it and sends ROW_SELECT to the MlGridListeners.
 */
public class MlGrid extends Panel {
    static final int HEADING = 0, CONTENT = 1;

    static class Cell {
        String string;
        Image image;
        Color background, foreground;
    }

    static class Row {
        int type;
        Vector cells = new Vector();
        boolean selected;
        int level;
        boolean expands, expanded = true;
    }

    final Vector rows = new Vector();              // heading rows first, then content rows
    private int columns;
    private final Vector columnWidths = new Vector(); // Integer chars, or null for fit-to-text
    final Hashtable values = new Hashtable();
    private final Hashtable defaults = new Hashtable(); // "type" or "type/col" -> Cell of defaults
    private final Vector gridListeners = new Vector();
    final Scrollbar scroll = new Scrollbar(Scrollbar.VERTICAL);
    boolean frozen;

    public MlGrid() {
        setLayout(null);
        setBackground(Color.lightGray);
        add(scroll);
        scroll.setVisible(false);
        scroll.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) { repaint(); }
        });
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { pressed(e); }
        });
        values.put("shadowThickness", new Integer(2));
        values.put("highlightThickness", new Integer(2));
        values.put("cellBottomMargin", new Integer(0));
        values.put("scrollbarSize", new Integer(16));
        values.put("selectionPolicy", new Integer(1));
        values.put("selectBackground", new Color(0, 0, 128));
        values.put("selectForeground", Color.white);
    }

    /** The font, or the default dialog font while none is set or inherited. */
    public java.awt.Font getFont() {
        java.awt.Font f = super.getFont();
        return f != null ? f : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
    }

    /** The kit's licence key; the stand-in checks nothing. */
    public void enable(Ml31Key key) {
    }

    public void addMlGridListener(MlGridListener l) {
        gridListeners.addElement(l);
    }

    // ---- rows and columns
    int firstOfType(int type) {
        int i = 0;
        while (i < rows.size() && ((Row) rows.elementAt(i)).type < type) i++;
        return i;
    }

    int countOfType(int type) {
        int n = 0;
        for (int i = 0; i < rows.size(); i++)
            if (((Row) rows.elementAt(i)).type == type) n++;
        return n;
    }

    Row row(int type, int index) {
        if (index < 0 || index >= countOfType(type)) return null;
        return (Row) rows.elementAt(firstOfType(type) + index);
    }

    private Cell newCell(int type, int col) {
        Cell c = new Cell();
        Cell[] d = {(Cell) defaults.get("" + type), (Cell) defaults.get(type + "/" + col)};
        for (int i = 0; i < 2; i++)
            if (d[i] != null) copyInto(d[i], c);
        return c;
    }

    private static void copyInto(Cell from, Cell to) {
        if (from.background != null) to.background = from.background;
        if (from.foreground != null) to.foreground = from.foreground;
        if (from.image != null) to.image = from.image;
        if (from.string != null) to.string = from.string;
    }

    Row newRow(int type) {
        Row r = new Row();
        r.type = type;
        for (int c = 0; c < columns; c++)
            r.cells.addElement(newCell(type, c));
        return r;
    }

    public void addColumns(int columnType, int position, int count) {
        int at = position < 0 || position > columns ? columns : position;
        for (int k = 0; k < count; k++) {
            columnWidths.insertElementAt(null, at);
            for (int i = 0; i < rows.size(); i++) {
                Row r = (Row) rows.elementAt(i);
                r.cells.insertElementAt(newCell(r.type, at), at);
            }
        }
        columns += count;
        changed();
    }

    public void addRows(int rowType, int position, int count) {
        int n = countOfType(rowType);
        int at = firstOfType(rowType) + (position < 0 || position > n ? n : position);
        for (int k = 0; k < count; k++)
            rows.insertElementAt(newRow(rowType), at);
        changed();
    }

    public void deleteRows(int rowType, int position, int count) {
        int n = countOfType(rowType);
        int first = firstOfType(rowType);
        for (int k = 0; k < count && position < n - k; k++)
            rows.removeElementAt(first + position);
        changed();
    }

    public void deleteAllRows(int rowType) {
        deleteRows(rowType, 0, countOfType(rowType));
    }

    /** Moves count content rows from position to newPosition. */
    public void moveRows(int newPosition, int position, int count) {
        int first = firstOfType(CONTENT);
        Vector moved = new Vector();
        for (int k = 0; k < count && first + position < rows.size(); k++) {
            moved.addElement(rows.elementAt(first + position));
            rows.removeElementAt(first + position);
        }
        for (int k = 0; k < moved.size(); k++)
            rows.insertElementAt(moved.elementAt(k), Math.min(rows.size(), first + newPosition + k));
        changed();
    }

    public int getRows() {
        return countOfType(CONTENT);
    }

    public int getColumns() {
        return columns;
    }

    /** Fills cells from (row, column) rightwards with the '|'-separated strings. */
    public void setStrings(int rowType, int row, int columnType, int column, String s) {
        Row r = row(rowType, row);
        if (r == null) return;
        StringTokenizer st = new StringTokenizer(s, "|", true);
        int c = column;
        boolean lastWasBar = true;
        while (st.hasMoreTokens() && c < columns) {
            String t = st.nextToken();
            if (t.equals("|")) {
                if (lastWasBar) ((Cell) r.cells.elementAt(c)).string = "";
                c++;
                lastWasBar = true;
            } else {
                ((Cell) r.cells.elementAt(c)).string = t;
                lastWasBar = false;
            }
        }
        changed();
    }

    public void setStrings(int row, String s) {
        setStrings(CONTENT, row, CONTENT, 0, s);
    }

    public Object getCellValue(int row, int column, String name) {
        return getCellValue(CONTENT, row, CONTENT, column, name);
    }

    public Object getCellValue(int rowType, int row, int columnType, int column, String name) {
        Row r = row(rowType, row);
        if (r == null || column < 0 || column >= columns) return null;
        Cell c = (Cell) r.cells.elementAt(column);
        if (name.equals("cellString")) return c.string;
        if (name.equals("cellImage")) return c.image;
        if (name.equals("cellBackground")) return c.background;
        if (name.equals("cellForeground")) return c.foreground;
        return null;
    }

    public Object getColumnValue(int column, String name) {
        if (name.equals("columnWidth") && column >= 0 && column < columns) {
            Integer w = (Integer) columnWidths.elementAt(column);
            if (w != null) return w;
            int chars = 1;
            for (int i = 0; i < rows.size(); i++) {
                String s = ((Cell) ((Row) rows.elementAt(i)).cells.elementAt(column)).string;
                if (s != null) chars = Math.max(chars, s.length() + 1);
            }
            return new Integer(chars);
        }
        return null;
    }

    public int getIntValue(String name) {
        if (name.equals("headingRows")) return countOfType(HEADING);
        if (name.equals("visibleColumns")) return columns;
        if (name.equals("visibleRows")) return countOfType(CONTENT);
        Object v = values.get(name);
        if (v instanceof Integer) return ((Integer) v).intValue();
        if (v instanceof Boolean) return ((Boolean) v).booleanValue() ? 1 : 0;
        return 0;
    }

    public void setValue(String name, boolean value) {
        MlResources r = new MlResources();
        r.add(name, value);
        setValues(r);
    }

    /** Applies the named values in order (see the class comment). */
    public void setValues(MlResources res) {
        int rowType = CONTENT, row = -1, rowStart = -1, rowEnd = -1, column = -1;
        boolean cellDefaults = false;
        for (int i = 0; i < res.names.size(); i++) {
            String n = (String) res.names.elementAt(i);
            Object v = res.values.elementAt(i);
            if (n.equals("rowType")) rowType = "HEADING".equals(v) ? HEADING : "FOOTER".equals(v) ? 2 : CONTENT;
            else if (n.equals("row")) row = ((Integer) v).intValue();
            else if (n.equals("rowRangeStart")) rowStart = ((Integer) v).intValue();
            else if (n.equals("rowRangeEnd")) rowEnd = ((Integer) v).intValue();
            else if (n.equals("column")) column = ((Integer) v).intValue();
            else if (n.equals("cellDefaults")) cellDefaults = ((Boolean) v).booleanValue();
            else if (n.equals("columnWidth") && column >= 0 && column < columns)
                columnWidths.setElementAt(v, column);
            else if (n.equals("headingRows")) {
                int want = ((Integer) v).intValue(), have = countOfType(HEADING);
                if (want > have) addRows(HEADING, -1, want - have);
                else deleteRows(HEADING, want, have - want);
            } else if (n.equals("layoutFrozen")) frozen = ((Boolean) v).booleanValue();
            else if (n.equals("rowIsExpanded") || n.equals("rowLevel")) {
                Row r = row(rowType, row);
                if (r != null) {
                    if (n.equals("rowLevel")) r.level = ((Integer) v).intValue();
                    else r.expanded = ((Boolean) v).booleanValue();
                }
            } else if (n.startsWith("cell")) {
                Cell proto = new Cell();
                if (n.equals("cellBackground")) proto.background = (Color) v;
                else if (n.equals("cellForeground")) proto.foreground = (Color) v;
                else if (n.equals("cellImage")) proto.image = (Image) v;
                else if (n.equals("cellString")) proto.string = (String) v;
                else continue; // alignment, border and type: the stand-in draws one style
                if (cellDefaults) {
                    String key = column >= 0 ? rowType + "/" + column : "" + rowType;
                    Cell d = (Cell) defaults.get(key);
                    if (d == null) defaults.put(key, d = new Cell());
                    copyInto(proto, d);
                }
                int from = row >= 0 ? row : rowStart >= 0 ? rowStart : 0;
                int to = row >= 0 ? row : rowStart >= 0 ? rowEnd : countOfType(rowType) - 1;
                for (int r = from; r <= to; r++) {
                    Row rr = row(rowType, r);
                    if (rr == null) continue;
                    for (int c = 0; c < columns; c++)
                        if (column < 0 || c == column) {
                            Cell cell = (Cell) rr.cells.elementAt(c);
                            if (n.equals("cellImage")) cell.image = proto.image;
                            else copyInto(proto, cell);
                        }
                }
            } else
                values.put(n, v);
            if (n.equals("background")) setBackground((Color) v);
            if (n.equals("foreground")) setForeground((Color) v);
        }
        changed();
    }

    // ---- selection
    public void selectRow(int row, boolean notify) {
        Row r = row(CONTENT, row);
        if (r == null) return;
        if (getIntValue("selectionPolicy") != 3)
            deselectAllRows(false);
        r.selected = true;
        repaint();
        if (notify) fire(MlGridEvent.ROW_SELECT, CONTENT, row, 0, null);
    }

    public void deselectRow(int row, boolean notify) {
        Row r = row(CONTENT, row);
        if (r != null) r.selected = false;
        repaint();
    }

    public void deselectAllRows(boolean notify) {
        for (int i = 0; i < rows.size(); i++)
            ((Row) rows.elementAt(i)).selected = false;
        repaint();
    }

    // ---- events
    void fire(int type, int rowType, int row, int column, AWTEvent original) {
        MlGridEvent ev = new MlGridEvent(this, type, rowType, row, column, original);
        Vector v = (Vector) gridListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((MlGridListener) v.elementAt(i)).onGridEvent(ev);
    }

    /** Row (index in rows) and column at a point, or null. */
    int[] cellAt(int x, int y) {
        int rh = rowHeight();
        int shown = -1, r = -1;
        int line = y / rh;
        int headings = countOfType(HEADING);
        if (line < headings) r = line;
        else {
            int skip = scroll.isVisible() ? scroll.getValue() : 0;
            for (int i = headings; i < rows.size(); i++) {
                if (!isShown(i)) continue;
                shown++;
                if (shown == line - headings + skip) { r = i; break; }
            }
        }
        if (r < 0) return null;
        int[] w = pixelWidths();
        int cx = 0;
        for (int c = 0; c < w.length; c++) {
            if (x >= cx && x < cx + w[c]) return new int[] {r, c};
            cx += w[c];
        }
        return new int[] {r, -1};
    }

    /** Whether a row is drawn (a tree hides rows under a collapsed row). */
    boolean isShown(int index) {
        return true;
    }

    void pressed(MouseEvent e) {
        int[] rc = cellAt(e.getX(), e.getY());
        if (rc == null) return;
        Row r = (Row) rows.elementAt(rc[0]);
        int index = rc[0] - firstOfType(r.type);
        fire(MlGridEvent.MOUSE_PRESSED, r.type, index, rc[1], e);
        if (rc[1] < 0) return;
        fire(MlGridEvent.CELL_SELECT, r.type, index, rc[1], e);
        if (r.type == CONTENT && getIntValue("selectionPolicy") != 0) {
            selectRow(index, false);
            fire(MlGridEvent.ROW_SELECT, r.type, index, rc[1], e);
        }
    }

    // ---- size and drawing
    int rowHeight() {
        FontMetrics fm = getFontMetrics(getFont());
        return Math.max(fm != null ? fm.getHeight() : 14, 14) + 4;
    }

    int[] pixelWidths() {
        FontMetrics fm = getFontMetrics(getFont());
        int cw = fm != null ? fm.charWidth('0') : 7;
        int[] w = new int[columns];
        for (int c = 0; c < columns; c++)
            w[c] = ((Integer) getColumnValue(c, "columnWidth")).intValue() * cw + 8 + (c == 0 ? indentWidth() : 0);
        return w;
    }

    int indentWidth() {
        return 0;
    }

    int shownCount() {
        int n = 0;
        for (int i = 0; i < rows.size(); i++)
            if (isShown(i)) n++;
        return n;
    }

    public Dimension getPreferredSize() {
        int[] w = pixelWidths();
        int width = 4;
        for (int i = 0; i < w.length; i++) width += w[i];
        return new Dimension(Math.max(width, 50), Math.max(shownCount(), 1) * rowHeight() + 4);
    }

    public void doLayout() {
        Dimension d = getSize();
        int rh = rowHeight();
        int headings = countOfType(HEADING);
        int room = Math.max(1, (d.height - headings * rh) / rh);
        int content = shownCount() - headings;
        boolean need = content > room;
        scroll.setVisible(need);
        if (need) {
            int sw = getIntValue("scrollbarSize");
            scroll.setBounds(d.width - sw, headings * rh, sw, d.height - headings * rh);
            scroll.setValues(Math.min(scroll.getValue(), content - room), room, 0, content);
        }
    }

    void changed() {
        if (frozen) return;
        invalidate();
        doLayout();
        repaint();
    }

    public void update(Graphics g) {
        Dimension d = getSize();
        if (d.width <= 0 || d.height <= 0) return;
        Image buf = createImage(d.width, d.height);
        Graphics bg = buf.getGraphics();
        bg.setFont(getFont());
        paint(bg);
        bg.dispose();
        g.drawImage(buf, 0, 0, null);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        Color blank = (Color) values.get("blankBackground");
        g.setColor(blank != null ? blank : getBackground());
        g.fillRect(0, 0, d.width, d.height);
        int rh = rowHeight();
        int[] w = pixelWidths();
        FontMetrics fm = g.getFontMetrics();
        int headings = countOfType(HEADING);
        int skip = scroll.isVisible() ? scroll.getValue() : 0;
        int line = 0, shown = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (!isShown(i)) continue;
            Row r = (Row) rows.elementAt(i);
            if (r.type != HEADING && shown++ < skip) continue;
            int y = line++ * rh;
            if (y > d.height) break;
            int x = 0;
            for (int c = 0; c < columns; c++) {
                Cell cell = (Cell) r.cells.elementAt(c);
                Color bgc = r.selected ? (Color) values.get("selectBackground") : cell.background;
                Color fgc = r.selected ? (Color) values.get("selectForeground") : cell.foreground;
                g.setColor(bgc != null ? bgc : r.type == HEADING ? Color.lightGray : Color.white);
                g.fillRect(x, y, w[c], rh);
                g.setColor(r.type == HEADING ? Color.gray : Color.lightGray);
                g.drawRect(x, y, w[c] - 1, rh - 1);
                int tx = x + 4;
                if (c == 0) tx += paintTreePart(g, i, r, x, y, rh);
                g.setClip(x, y, w[c], rh);
                if (cell.image != null) {
                    g.drawImage(cell.image, tx, y + (rh - cell.image.getHeight(this)) / 2, this);
                    tx += cell.image.getWidth(this) + 3;
                }
                if (cell.string != null) {
                    g.setColor(fgc != null ? fgc : Color.black);
                    g.drawString(cell.string, tx, y + (rh - fm.getHeight()) / 2 + fm.getAscent());
                }
                g.setClip(null);
                x += w[c];
            }
        }
        super.paint(g);
    }

    /** A tree draws its lines and expand box here; returns the width used. */
    int paintTreePart(Graphics g, int index, Row r, int x, int y, int rh) {
        return 0;
    }
}
