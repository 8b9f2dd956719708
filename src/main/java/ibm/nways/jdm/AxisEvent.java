/*
 * Carries one axis notification: the source component, an id from 1 to 4 naming the kind of event,
 * and an x,y position.
 */
package ibm.nways.jdm;

import java.awt.Component;

class AxisEvent {
    public static final int SHIFT_NEGATIVE = 1;
    public static final int SHIFT_POSITIVE = 2;
    public static final int AXIS_DRAGGED = 3;
    public static final int AXIS_DROPPED = 4;
    Component source = null;
    int id;
    int x;
    int y;

    public AxisEvent(Component source, int id) {
        // Events with no position, such as shifts, get the coordinates 0,0.
        this(source, id, 0, 0);
    }

    public AxisEvent(Component source, int id, int x, int y) {
        this.source = source;
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public Component getComponent() {
        return source;
    }

    public int getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
