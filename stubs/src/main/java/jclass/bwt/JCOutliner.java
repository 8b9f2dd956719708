package jclass.bwt;

import java.awt.AWTEvent;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCOutliner, a scrolling tree of outliner nodes
 * under a root folder. Clicking a folder's box opens or closes it (double-clicking does too when
 * the default shortcut is on); JCOutlinerListeners added with addItemListener are told before and
 * after (the Begin listener may fill the folder). Clicking a node selects it, telling them before
 * and after; double-clicking a node sends a JCActionEvent.
 */
public class JCOutliner extends JCContainer {
    private final JCOutlinerFolderNode root;
    private JCOutlinerNode selectedNode;
    private boolean defaultShortcut;
    private final Vector itemListeners = new Vector();
    private final Vector actionListeners = new Vector();
    private final Vector visible = new Vector();
    private final Tree tree = new Tree();
    private final Scrollbar scroll = new Scrollbar(Scrollbar.VERTICAL);

    public JCOutliner(JCOutlinerFolderNode root) {
        this.root = root;
        setLayout(new BorderLayout());
        add("Center", tree);
        add("East", scroll);
        scroll.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) { tree.repaint(); }
        });
    }

    public void addItemListener(JCItemListener l) {
        itemListeners.addElement(l);
    }

    public void addActionListener(JCActionListener l) {
        actionListeners.addElement(l);
    }

    public JCOutlinerNode getRootNode() {
        return root;
    }

    public JCOutlinerNode getSelectedNode() {
        return selectedNode;
    }

    /** Selects the node; with a causing event the listeners are told as for a click. */
    public void selectNode(JCOutlinerNode node, AWTEvent ev) {
        if (ev == null) {
            selectedNode = node;
            tree.repaint();
        } else
            select(node);
    }

    /** The folder's children or state changed: show it again. */
    public void folderChanged(JCOutlinerNode node) {
        tree.repaint();
    }

    public void setDefaultShortcut(boolean b) {
        defaultShortcut = b;
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        tree.setBackground(c);
    }

    private void notifyOutliner(JCOutlinerEvent ev, boolean folder, boolean begin) {
        Vector v = (Vector) itemListeners.clone();
        for (int i = 0; i < v.size(); i++) {
            if (!(v.elementAt(i) instanceof JCOutlinerListener))
                continue;
            JCOutlinerListener l = (JCOutlinerListener) v.elementAt(i);
            if (folder && begin) l.outlinerFolderStateChangeBegin(ev);
            else if (folder) l.outlinerFolderStateChangeEnd(ev);
            else if (begin) l.outlinerNodeSelectBegin(ev);
            else l.outlinerNodeSelectEnd(ev);
        }
    }

    private void select(JCOutlinerNode node) {
        JCOutlinerEvent ev = new JCOutlinerEvent(this, node, 0);
        notifyOutliner(ev, false, true);
        selectedNode = node;
        tree.repaint();
        notifyOutliner(ev, false, false);
    }

    private void toggle(JCOutlinerFolderNode folder) {
        int next = folder.getState() == JCOutlinerFolderNode.FOLDER_CLOSED
                ? JCOutlinerFolderNode.FOLDER_OPEN_ALL : JCOutlinerFolderNode.FOLDER_CLOSED;
        JCOutlinerEvent ev = new JCOutlinerEvent(this, folder, next);
        notifyOutliner(ev, true, true);
        folder.setState(next);
        tree.repaint();
        notifyOutliner(ev, true, false);
    }

    private void collect(JCOutlinerNode node) {
        visible.addElement(node);
        if (node instanceof JCOutlinerFolderNode) {
            JCOutlinerFolderNode f = (JCOutlinerFolderNode) node;
            if (f.getState() != JCOutlinerFolderNode.FOLDER_CLOSED && f.getChildren() != null)
                for (int i = 0; i < f.getChildren().size(); i++)
                    collect((JCOutlinerNode) f.getChildren().elementAt(i));
        }
    }

    private int rowHeight() {
        FontMetrics fm = getFontMetrics(getFont());
        return Math.max(fm != null ? fm.getHeight() : 14, 14) + 2;
    }

    Dimension naturalSize() {
        return new Dimension(200, 200);
    }

    private class Tree extends Canvas {
        Tree() {
            setBackground(Color.white);
            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) { pressed(e); }
            });
        }

        private void pressed(MouseEvent e) {
            if (!JCOutliner.this.isEnabled()) return;
            int r = scroll.getValue() + e.getY() / rowHeight();
            if (r < 0 || r >= visible.size()) return;
            JCOutlinerNode node = (JCOutlinerNode) visible.elementAt(r);
            int indent = node.getLevel() * 16;
            boolean onBox = e.getX() >= indent && e.getX() < indent + 14;
            if (node instanceof JCOutlinerFolderNode && (onBox || (e.getClickCount() == 2 && defaultShortcut))) {
                toggle((JCOutlinerFolderNode) node);
                return;
            }
            if (e.getClickCount() == 2) {
                JCActionEvent ae = new JCActionEvent(JCOutliner.this, ActionEvent.ACTION_PERFORMED, node.toString());
                Vector v = (Vector) actionListeners.clone();
                for (int i = 0; i < v.size(); i++)
                    ((JCActionListener) v.elementAt(i)).actionPerformed(ae);
            } else
                select(node);
        }

        public void update(Graphics g) {
            Dimension d = getSize();
            if (d.width <= 0 || d.height <= 0) return;
            Image buf = createImage(d.width, d.height);
            Graphics bg = buf.getGraphics();
            bg.setFont(JCOutliner.this.getFont());
            paint(bg);
            bg.dispose();
            g.drawImage(buf, 0, 0, null);
        }

        public void paint(Graphics g) {
            Dimension d = getSize();
            g.setColor(getBackground());
            g.fillRect(0, 0, d.width, d.height);
            visible.removeAllElements();
            collect(root);
            int rh = rowHeight();
            int shown = Math.max(1, d.height / rh);
            scroll.setValues(Math.min(scroll.getValue(), Math.max(0, visible.size() - shown)), shown, 0, Math.max(visible.size(), shown));
            FontMetrics fm = g.getFontMetrics();
            int first = scroll.getValue();
            for (int r = first; r < visible.size() && (r - first) * rh < d.height; r++) {
                JCOutlinerNode node = (JCOutlinerNode) visible.elementAt(r);
                int y = (r - first) * rh, x = node.getLevel() * 16;
                g.setColor(Color.gray);
                if (node.getLevel() > 0)
                    g.drawLine(x - 9, y + rh / 2, x, y + rh / 2);
                if (node instanceof JCOutlinerFolderNode) {
                    boolean open = ((JCOutlinerFolderNode) node).getState() != JCOutlinerFolderNode.FOLDER_CLOSED;
                    g.setColor(Color.white);
                    g.fillRect(x + 2, y + rh / 2 - 5, 10, 10);
                    g.setColor(Color.darkGray);
                    g.drawRect(x + 2, y + rh / 2 - 5, 10, 10);
                    g.drawLine(x + 4, y + rh / 2, x + 10, y + rh / 2);
                    if (!open)
                        g.drawLine(x + 7, y + rh / 2 - 3, x + 7, y + rh / 2 + 3);
                } else {
                    g.setColor(Color.gray);
                    g.fillOval(x + 4, y + rh / 2 - 3, 6, 6);
                }
                String s = node.toString();
                int tx = x + 16;
                if (node == selectedNode) {
                    g.setColor(new Color(0, 0, 128));
                    g.fillRect(tx - 2, y, fm.stringWidth(s) + 4, rh);
                    g.setColor(Color.white);
                } else
                    g.setColor(JCOutliner.this.isEnabled() ? Color.black : Color.gray);
                g.drawString(s, tx, y + 1 + fm.getAscent());
            }
        }
    }
}
