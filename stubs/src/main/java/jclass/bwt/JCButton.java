/*
 * A click fires only when a press on the enabled button is also released inside it. fireAction
 * copies the listener list first, so a listener may add or remove listeners during delivery. The
 * event's command is the text, or empty for an image label.
 */
package jclass.bwt;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCButton, a push button showing text or an image
 * that sends a JCActionEvent to its JCActionListeners when clicked.
 */
public class JCButton extends JCContainer {
    private Object label;
    private Insets insets = new Insets(4, 6, 4, 6);
    private boolean pressed;
    private final Vector listeners = new Vector();

    public JCButton(String text) {
        this((Object) text);
    }

    public JCButton(Image image) {
        this((Object) image);
    }

    private JCButton(Object label) {
        this.label = label;
        setBackground(Color.lightGray);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (isEnabled()) { pressed = true; repaint(); }
            }

            public void mouseReleased(MouseEvent e) {
                boolean fire = pressed && contains(e.getPoint());
                pressed = false;
                repaint();
                if (fire)
                    fireAction();
            }
        });
    }

    public void addActionListener(JCActionListener l) {
        listeners.addElement(l);
    }

    public void removeActionListener(JCActionListener l) {
        listeners.removeElement(l);
    }

    private void fireAction() {
        JCActionEvent ev = new JCActionEvent(this, ActionEvent.ACTION_PERFORMED,
                label instanceof String ? (String) label : "");
        Vector v = (Vector) listeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((JCActionListener) v.elementAt(i)).actionPerformed(ev);
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(String text) {
        label = text;
        invalidate();
        repaint();
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
        invalidate();
    }

    Dimension naturalSize() {
        int w = 0, h = 0;
        if (label instanceof Image) {
            w = Math.max(0, ((Image) label).getWidth(this));
            h = Math.max(0, ((Image) label).getHeight(this));
        } else if (label != null) {
            FontMetrics fm = getFontMetrics(getFont());
            if (fm != null) { w = fm.stringWidth(label.toString()); h = fm.getHeight(); }
        }
        return new Dimension(w + insets.left + insets.right + 4, h + insets.top + insets.bottom + 4);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        g.setColor(getBackground());
        g.fill3DRect(0, 0, d.width, d.height, !pressed);
        int off = pressed ? 1 : 0;
        if (label instanceof Image) {
            Image img = (Image) label;
            g.drawImage(img, (d.width - img.getWidth(this)) / 2 + off, (d.height - img.getHeight(this)) / 2 + off, this);
        } else if (label != null) {
            FontMetrics fm = g.getFontMetrics();
            String s = label.toString();
            g.setColor(isEnabled() ? getForeground() : Color.gray);
            g.drawString(s, (d.width - fm.stringWidth(s)) / 2 + off, (d.height - fm.getHeight()) / 2 + fm.getAscent() + off);
        }
    }
}
