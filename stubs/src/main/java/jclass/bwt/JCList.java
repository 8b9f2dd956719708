package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCList, a single-selection list of strings
 * (over an AWT List); a click selects an item and goes to the JCItemListeners with the item.
 */
public class JCList extends JCContainer {
    /** What find and getSelectedIndex give when there is no such item. */
    public static final int NOTFOUND = -999;
    private final List list = new List();
    private final Vector listeners = new Vector();

    public JCList() {
        setLayout(new BorderLayout());
        add("Center", list);
        list.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                int i = ((Integer) e.getItem()).intValue();
                JCItemEvent ev = new JCItemEvent(JCList.this, ItemEvent.ITEM_STATE_CHANGED,
                        list.getItem(i), e.getStateChange());
                Vector v = (Vector) listeners.clone();
                for (int k = 0; k < v.size(); k++)
                    ((JCItemListener) v.elementAt(k)).itemStateChanged(ev);
            }
        });
    }

    public void addItemListener(JCItemListener l) {
        listeners.addElement(l);
    }

    public void addItem(String s) {
        list.add(s);
    }

    /** Index of the item, or NOTFOUND. */
    public int find(String s) {
        String[] items = list.getItems();
        for (int i = 0; i < items.length; i++)
            if (items[i].equals(s))
                return i;
        return NOTFOUND;
    }

    public Object getItem(int i) {
        return list.getItem(i);
    }

    public Vector getItems() {
        Vector v = new Vector();
        String[] items = list.getItems();
        for (int i = 0; i < items.length; i++)
            v.addElement(items[i]);
        return v;
    }

    public int getSelectedIndex() {
        int i = list.getSelectedIndex();
        return i < 0 ? NOTFOUND : i;
    }

    public void makeVisible(int i) {
        if (i >= 0)
            list.makeVisible(i);
    }

    public void select(int i) {
        if (i >= 0 && i < list.getItemCount())
            list.select(i);
    }

    public void select(String s) {
        select(find(s));
    }

    public void remove(String s) {
        int i = find(s);
        if (i >= 0)
            list.remove(i);
    }

    public void removeAll() {
        list.removeAll();
    }

    public void setBackground(java.awt.Color c) {
        super.setBackground(c);
        list.setBackground(c);
    }
}
