package jclass.bwt;

import java.util.Vector;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCCheckboxGroup, a titled box of check boxes; with
 * radio behaviour setting one clears the others. Item events of its boxes (with the box as source)
 * go to the group's JCItemListeners.
 */
public class JCCheckboxGroup extends JCGroupBox {
    boolean radio;
    private final Vector boxes = new Vector();
    private final Vector listeners = new Vector();

    public JCCheckboxGroup(String title) {
        super(title);
    }

    public void add(JCCheckbox box) {
        boxes.addElement(box);
        box.group = this;
        super.add(box);
    }

    public JCCheckbox getCheckbox(int i) {
        return (JCCheckbox) boxes.elementAt(i);
    }

    /** Indexes of the boxes whose state is set. */
    public int[] getSelected() {
        Vector v = new Vector();
        for (int i = 0; i < boxes.size(); i++)
            if (getCheckbox(i).getState() != 0)
                v.addElement(new Integer(i));
        int[] sel = new int[v.size()];
        for (int i = 0; i < sel.length; i++)
            sel[i] = ((Integer) v.elementAt(i)).intValue();
        return sel;
    }

    public void setRadioBehavior(boolean radio) {
        this.radio = radio;
        repaint();
    }

    public void addItemListener(JCItemListener l) {
        listeners.addElement(l);
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        for (int i = 0; i < boxes.size(); i++)
            getCheckbox(i).setEnabled(b);
        repaint();
    }

    void clearOthers(JCCheckbox keep) {
        for (int i = 0; i < boxes.size(); i++) {
            JCCheckbox b = getCheckbox(i);
            if (b != keep && b.getState() != 0)
                b.setState(0, true);
        }
    }

    void fire(JCItemEvent ev) {
        Vector v = (Vector) listeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((JCItemListener) v.elementAt(i)).itemStateChanged(ev);
    }
}
