package jclass.bwt;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

/**
 * Stand-in for the absent jclass.bwt widget kit: item event of the kit's widgets; an AWT ItemEvent, so callers may cast it to one. The source need not be ItemSelectable.
 */
public class JCItemEvent extends ItemEvent {
    private static final ItemSelectable NONE = new ItemSelectable() {
        public Object[] getSelectedObjects() { return null; }
        public void addItemListener(java.awt.event.ItemListener l) { }
        public void removeItemListener(java.awt.event.ItemListener l) { }
    };

    public JCItemEvent(Object source, int id, Object item, int stateChange) {
        super(source instanceof ItemSelectable ? (ItemSelectable) source : NONE, id, item, stateChange);
        this.source = source;
    }

    public ItemSelectable getItemSelectable() {
        return source instanceof ItemSelectable ? (ItemSelectable) source : null;
    }
}
