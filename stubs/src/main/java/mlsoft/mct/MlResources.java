package mlsoft.mct;

import java.awt.Color;
import java.awt.Image;
import java.util.Vector;

/**
 * Stand-in for the absent mlsoft.mct grid kit: MlResources, an ordered list of named values that
 * MlGrid.setValues applies in order.
 */
public class MlResources {
    final Vector names = new Vector();
    final Vector values = new Vector();

    private void put(String name, Object value) {
        names.addElement(name);
        values.addElement(value);
    }

    public void add(String name, int value) {
        put(name, new Integer(value));
    }

    public void add(String name, boolean value) {
        put(name, Boolean.valueOf(value));
    }

    public void add(String name, String value) {
        put(name, value);
    }

    public void add(String name, Color value) {
        put(name, value);
    }

    public void add(String name, Image value) {
        put(name, value);
    }

    public void clear() {
        names.removeAllElements();
        values.removeAllElements();
    }
}
