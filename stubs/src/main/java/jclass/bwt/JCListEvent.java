package jclass.bwt;

import java.awt.AWTEvent;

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

    public AWTEvent getSourceEvent() {
        return sourceEvent;
    }

    public int getRow() {
        return row;
    }
}
