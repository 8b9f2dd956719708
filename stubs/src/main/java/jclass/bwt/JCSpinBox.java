package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCSpinBox, an integer field with up/down arrows
 * kept between a minimum and a maximum. Arrow steps go to the JCSpinBoxListeners, typed changes to
 * the JCTextListeners.
 */
public class JCSpinBox extends JCContainer {
    private final TextField field;
    private int min = Integer.MIN_VALUE, max = Integer.MAX_VALUE;
    private final Vector spinListeners = new Vector();
    private final Vector textListeners = new Vector();
    private boolean settingText;

    public JCSpinBox(int columns) {
        setLayout(new BorderLayout());
        field = new TextField(columns);
        add("Center", field);
        Panel arrows = new Panel(new GridLayout(2, 1));
        Button up = new Button("+"), down = new Button("-");
        arrows.add(up);
        arrows.add(down);
        add("East", arrows);
        up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { spin(1); }
        });
        down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { spin(-1); }
        });
        field.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent e) {
                if (settingText)
                    return;
                JCTextEvent te = new JCTextEvent(JCSpinBox.this);
                Vector v = (Vector) textListeners.clone();
                for (int i = 0; i < v.size(); i++)
                    ((JCTextListener) v.elementAt(i)).textValueChangeBegin(te);
                for (int i = 0; i < v.size(); i++)
                    ((JCTextListener) v.elementAt(i)).textValueChangeEnd(te);
            }
        });
    }

    private void spin(int step) {
        if (!isEnabled())
            return;
        long v;
        try {
            v = Long.parseLong(field.getText().trim()) + step;
        } catch (NumberFormatException e) {
            v = min == Integer.MIN_VALUE ? 0 : min;
        }
        int nv = (int) Math.max(min, Math.min(max, v));
        JCSpinBoxEvent ev = new JCSpinBoxEvent(this, nv);
        Vector l = (Vector) spinListeners.clone();
        for (int i = 0; i < l.size(); i++)
            ((JCSpinBoxListener) l.elementAt(i)).spinBoxChangeBegin(ev);
        setIntValue(nv);
        for (int i = 0; i < l.size(); i++)
            ((JCSpinBoxListener) l.elementAt(i)).spinBoxChangeEnd(ev);
    }

    public void addSpinBoxListener(JCSpinBoxListener l) {
        spinListeners.addElement(l);
    }

    public void addTextListener(JCTextListener l) {
        textListeners.addElement(l);
    }

    public String getText() {
        return field.getText();
    }

    public void setIntValue(int value) {
        settingText = true;
        field.setText(String.valueOf(Math.max(min, Math.min(max, value))));
        settingText = false;
    }

    public void setMinimum(int min) {
        this.min = min;
    }

    public void setMaximum(int max) {
        this.max = max;
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        for (int i = 0; i < getComponentCount(); i++)
            getComponent(i).setEnabled(b);
        field.setEnabled(b);
    }
}
