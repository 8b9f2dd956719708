package jclass.util;

import java.awt.Color;
import java.util.Vector;

/**
 * Stand-in for the absent jclass.util kit: JCString, a run of text pieces and colours; each colour
 * applies to the text that follows it when the string is drawn in a list cell.
 */
public class JCString extends Vector {
    public JCString() {
    }

    public void add(String s) {
        addElement(s);
    }

    public void add(Color c) {
        addElement(c);
    }

    public Object at(int i) {
        return elementAt(i);
    }

    public Object getFirst() {
        return isEmpty() ? null : firstElement();
    }

    public void setElementAt(int index, Object value) {
        super.setElementAt(value, index);
    }

    /** The text pieces joined, without the colours. */
    public synchronized String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size(); i++)
            if (!(elementAt(i) instanceof Color))
                sb.append(elementAt(i));
        return sb.toString();
    }
}
