/*
 * Each click moves the state on by one, modulo numStates (2 gives 0, 1, 0), and numStates of 1 or
 * less keeps it. In a radio group a set box ignores clicks, and a non-zero state clears the other
 * boxes, which notify as well. Only clicks and group clearing send JCItemEvents, first to the
 * box's own listeners and then to the group's. With indicator 5 the image shown is the one at the
 * state's index, capped at the last image.
 */
package jclass.bwt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCCheckbox, a check box (or radio button inside a
 * group with radio behaviour) whose int state steps through numStates values on each click; with
 * indicator 5 it shows only the image of its current state. Each change goes to the
 * JCItemListeners.
 */
public class JCCheckbox extends JCContainer {
    static final int INDICATOR_IMAGE = 5;
    private String text;
    private int state;
    private int numStates = 2;
    private int indicator;
    private Image[] images;
    JCCheckboxGroup group;
    private final Vector listeners = new Vector();

    public JCCheckbox() {
        this(null);
    }

    public JCCheckbox(String text) {
        this.text = text;
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (isEnabled())
                    click();
            }
        });
    }

    /** A group of check boxes with the given labels; radio behaviour lets one at a time be set. */
    public static JCCheckboxGroup makeGroup(String[] labels, Object values, boolean radio) {
        JCCheckboxGroup g = new JCCheckboxGroup(null);
        for (int i = 0; i < labels.length; i++)
            g.add(new JCCheckbox(labels[i]));
        g.setRadioBehavior(radio);
        return g;
    }

    void click() {
        if (group != null && group.radio && state != 0)
            return;
        int next = numStates <= 1 ? state : (state + 1) % numStates;
        setState(next, true);
    }

    void setState(int newState, boolean notify) {
        state = newState;
        if (group != null && group.radio && state != 0)
            group.clearOthers(this);
        repaint();
        if (notify) {
            JCItemEvent ev = new JCItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, text,
                    state != 0 || numStates <= 1 ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
            Vector v = (Vector) listeners.clone();
            for (int i = 0; i < v.size(); i++)
                ((JCItemListener) v.elementAt(i)).itemStateChanged(ev);
            if (group != null)
                group.fire(ev);
        }
    }

    public void addItemListener(JCItemListener l) {
        listeners.addElement(l);
    }

    public void removeItemListener(JCItemListener l) {
        listeners.removeElement(l);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        setState(state, false);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
        repaint();
    }

    public void setIndicator(int indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorImageList(Image[] images) {
        this.images = images;
        invalidate();
        repaint();
    }

    public void setNumStates(int n) {
        numStates = n;
    }

    private Image stateImage() {
        if (indicator != INDICATOR_IMAGE || images == null || images.length == 0)
            return null;
        return images[Math.min(state, images.length - 1)];
    }

    Dimension naturalSize() {
        Image img = stateImage();
        if (img != null)
            return new Dimension(Math.max(img.getWidth(this), 0) + 6, Math.max(img.getHeight(this), 0) + 6);
        FontMetrics fm = getFontMetrics(getFont());
        int tw = (fm != null && text != null) ? fm.stringWidth(text) : 0;
        int th = fm != null ? fm.getHeight() : 14;
        return new Dimension(tw + 24, Math.max(th, 14) + 4);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        Image img = stateImage();
        if (img != null) {
            g.setColor(getBackground());
            g.fill3DRect(0, 0, d.width, d.height, true);
            g.drawImage(img, (d.width - img.getWidth(this)) / 2, (d.height - img.getHeight(this)) / 2, this);
            return;
        }
        int box = 12, y = (d.height - box) / 2;
        g.setColor(Color.white);
        boolean radio = group != null && group.radio;
        if (radio) g.fillOval(2, y, box, box); else g.fillRect(2, y, box, box);
        g.setColor(Color.darkGray);
        if (radio) g.drawOval(2, y, box, box); else g.drawRect(2, y, box, box);
        if (state != 0) {
            g.setColor(Color.black);
            if (radio)
                g.fillOval(5, y + 3, box - 5, box - 5);
            else {
                g.drawLine(4, y + 6, 7, y + 9);
                g.drawLine(7, y + 9, 12, y + 3);
                g.drawLine(4, y + 7, 7, y + 10);
                g.drawLine(7, y + 10, 12, y + 4);
            }
        }
        if (text != null) {
            FontMetrics fm = g.getFontMetrics();
            g.setColor(isEnabled() ? getForeground() : Color.gray);
            g.drawString(text, box + 8, (d.height - fm.getHeight()) / 2 + fm.getAscent());
        }
    }
}
