package mlsoft.mct;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Stand-in for the absent mlsoft.mct grid kit: MlTree, a one-column MlGrid whose content rows form
 * a tree by their level; rows under a collapsed row are hidden. Clicking a row's box expands or
 * collapses it (ROW_EXPAND 5020 / ROW_COLLAPSE 5019), clicking the row selects it (ROW_SELECT
 * 5016); each goes, after MOUSE_PRESSED 5005, to the MlTreeListeners as an MlTreeEvent.
 */
public class MlTree extends MlGrid {
    private static final int INDENT = 16;
    private final Vector treeListeners = new Vector();

    public MlTree() {
        addColumns(CONTENT, -1, 1);
    }

    public void addMlTreeListener(MlTreeListener l) {
        treeListeners.addElement(l);
    }

    /** Adds a row at position (-1: at the end) with its level, box, image and text. */
    public void addRow(int level, boolean expands, boolean isExpanded, int position, Image image, String string) {
        Row r = newRow(CONTENT);
        r.level = level;
        r.expands = expands;
        r.expanded = isExpanded;
        Cell c = (Cell) r.cells.elementAt(0);
        c.image = image;
        c.string = string;
        int n = countOfType(CONTENT);
        rows.insertElementAt(r, firstOfType(CONTENT) + (position < 0 || position > n ? n : position));
        changed();
    }

    public Object getRowValue(int row, String name) {
        Row r = row(CONTENT, row);
        if (name.equals("rowLevel")) return new Integer(r == null ? 0 : r.level);
        if (name.equals("rowIsExpanded")) return r == null ? null : Boolean.valueOf(r.expanded);
        return r == null ? null : getCellValue(row, 0, name);
    }

    public int getSelectedRow() {
        for (int i = 0; i < getRows(); i++)
            if (row(CONTENT, i).selected)
                return i;
        return -1;
    }

    public void setSelectionPolicy(int policy) {
        values.put("selectionPolicy", new Integer(policy));
    }

    public void setLayoutFrozen(boolean frozen) {
        this.frozen = frozen;
        changed();
    }

    public void setBlankBackground(Color c) {
        values.put("blankBackground", c);
        repaint();
    }

    // Shadows of the 3-D frame; the stand-in draws a flat one.
    public void setBottomShadowColor(Color c) {
    }

    public void setTopShadowColor(Color c) {
    }

    boolean isShown(int index) {
        Row r = (Row) rows.elementAt(index);
        if (r.type != CONTENT) return true;
        int level = r.level;
        for (int i = index - 1; i >= firstOfType(CONTENT) && level > 1; i--) {
            Row p = (Row) rows.elementAt(i);
            if (p.level < level) {
                if (!p.expanded) return false;
                level = p.level;
            }
        }
        return true;
    }

    int indentWidth() {
        int max = 0;
        for (int i = 0; i < rows.size(); i++)
            max = Math.max(max, ((Row) rows.elementAt(i)).level);
        return (max + 1) * INDENT;
    }

    int paintTreePart(Graphics g, int index, Row r, int x, int y, int rh) {
        if (r.type != CONTENT) return 0;
        int bx = x + (r.level - 1) * INDENT + 4, cy = y + rh / 2;
        Color line = (Color) values.get("connectingLineColor");
        g.setColor(line != null ? line : Color.gray);
        if (r.level > 1) g.drawLine(bx - INDENT + 5, cy, bx, cy);
        if (r.expands) {
            Color pm = (Color) values.get("plusMinusColor");
            g.setColor(Color.white);
            g.fillRect(bx, cy - 5, 10, 10);
            g.setColor(pm != null ? pm : Color.black);
            g.drawRect(bx, cy - 5, 10, 10);
            g.drawLine(bx + 2, cy, bx + 8, cy);
            if (!r.expanded) g.drawLine(bx + 5, cy - 3, bx + 5, cy + 3);
        }
        return (r.level - 1) * INDENT + 16;
    }

    void fire(int type, int rowType, int row, int column, java.awt.AWTEvent original) {
        super.fire(type, rowType, row, column, original);
        MlTreeEvent ev = new MlTreeEvent(this, type, rowType, row, column, original);
        Vector v = (Vector) treeListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((MlTreeListener) v.elementAt(i)).onTreeEvent(ev);
    }

    void pressed(MouseEvent e) {
        int[] rc = cellAt(e.getX(), e.getY());
        if (rc == null) return;
        Row r = (Row) rows.elementAt(rc[0]);
        int index = rc[0] - firstOfType(r.type);
        int bx = (r.level - 1) * INDENT + 4;
        if (r.type == CONTENT && r.expands && e.getX() >= bx && e.getX() < bx + 12) {
            fire(MlGridEvent.MOUSE_PRESSED, r.type, index, 0, e);
            r.expanded = !r.expanded;
            changed();
            fire(r.expanded ? MlGridEvent.ROW_EXPAND : MlGridEvent.ROW_COLLAPSE, r.type, index, 0, e);
            return;
        }
        super.pressed(e);
    }
}
