package jclass.util;

import java.util.Vector;

/**
 * Stand-in for the absent jclass.util kit: JCVector, a Vector with first/last access and an
 * index-first setElementAt, used as the row of a multi-column list.
 */
public class JCVector extends Vector {
    public JCVector() {
    }

    public Object getFirst() {
        return isEmpty() ? null : firstElement();
    }

    public Object getLast() {
        return isEmpty() ? null : lastElement();
    }

    public void setElementAt(int index, Object value) {
        if (index >= size())
            setSize(index + 1);
        super.setElementAt(value, index);
    }
}
