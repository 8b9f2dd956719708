package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.Event;
import java.awt.event.MouseEvent;

/**
 * Stand-in for the absent jclass.bwt widget kit: list selection event: the row, and the mouse or key event that caused it.
 */
public class JCListEvent extends JCItemEvent {
    private final AWTEvent sourceEvent;
    private final int row;

    JCListEvent(Object source, int row, Object item, int stateChange, AWTEvent sourceEvent) {
        super(source, ITEM_STATE_CHANGED, item, stateChange);
        this.row = row;
        this.sourceEvent = sourceEvent;
    }

    /** The causing event as a JDK 1.0 event (id MOUSE_DOWN/MOUSE_UP/..., x, y). */
    public Event getSourceEvent() {
        if (sourceEvent instanceof MouseEvent) {
            MouseEvent m = (MouseEvent) sourceEvent;
            int id = m.getID() == MouseEvent.MOUSE_RELEASED ? Event.MOUSE_UP : Event.MOUSE_DOWN;
            return new Event(getSource(), m.getWhen(), id, m.getX(), m.getY(), 0, m.getModifiers());
        }
        return sourceEvent == null ? null : new Event(getSource(), 0, null);
    }

    public int getRow() {
        return row;
    }
}
