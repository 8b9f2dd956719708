package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Manages an array of action listeners.
 *
 * <p>Listeners are kept in delivery priorities, and adding, removing and sending
 * are traced through IhsRAS.</p>
 *
 * <p>NOTE: removeActionListener removes the listener from every priority into which
 * it may have been added.</p>
 *
 */
public class IhsActionListenerManager {
    // IhsRAS constants
    private static final String CLASS_NAME = "IhsActionListenerManager";

    // The priority for delivery of the ActionEvent to the listeners.  Order is lowest to highest and
    // means that listeners added to the first priority get events delivered first.
    public static final int DELIVERY_FIRST = 0;
    /**
     * These values double as indexes into listeners_, so they must stay contiguous from 0, and
     * DELIVERY_TOTAL must stay one past DELIVERY_LAST, or the loops below miss or overrun a slot.
     */
    public static final int DELIVERY_NORMAL = 1;
    public static final int DELIVERY_LAST = 2;
    public static final int DELIVERY_TOTAL = 3;

    /** The array of listeners, in priority order. */
    private ActionListener[] listeners_;

    private static final String RASadd = CLASS_NAME + ":" + "addActionListener";
    private static final String RASrem = CLASS_NAME + ":" + "removeActionListener";
    private static final String RASsend = CLASS_NAME + ":" + "sendActionEvent";

    /**
     * Constructs an empty list of action listeners.
     */
    public IhsActionListenerManager() {
        // One multicaster slot per priority. A slot stays null until a listener is added to it.
        listeners_ = new ActionListener[DELIVERY_TOTAL];
        if (IhsRAS.traceOn(64, 16)) {
            IhsRAS.methodEntryExit(CLASS_NAME, this.toString());
        }
    }

    /**
     * Adds the specified action listener to receive action events from
     * this manager.
     *
     * @param  priority The priority with which to deliver events to the listener
     * @param  l The listener.
     *
     */
    public final synchronized void addActionListener(int priority, ActionListener l) {
        // The trace flag is read once, so the entry and exit records stay paired even if tracing
        // is switched during the call.
        boolean RAS_method = IhsRAS.traceOn(64, 2);
        long RAS_eni = 0;
        if (RAS_method) {
            RAS_eni = IhsRAS.methodEntry(RASadd,
                    IhsRAS.toString(priority), IhsRAS.toString(l), this.toString());
        }

        // The priority is checked against DELIVERY_FIRST..DELIVERY_LAST before it is used as an
        // array index.
        IhsAssert.isTrue(priority >= DELIVERY_FIRST && priority <= DELIVERY_LAST, RASadd +
                ": Invalid listener priority: priority=" + IhsRAS.toString(priority) +
                ", Low:" + IhsRAS.toString(DELIVERY_FIRST) +
                ", High:" + IhsRAS.toString(DELIVERY_LAST));
        IhsAssert.notNull(l, RASadd + ": Null listener");
        // AWTEventMulticaster.add returns l itself for an empty slot, and otherwise chains it
        // after the listeners already there.
        listeners_[priority] = AWTEventMulticaster.add(listeners_[priority], l);

        if (RAS_method) {
            IhsRAS.methodExit(RASadd, RAS_eni, this.toString());
        }
    }

    /**
     * Adds the specified action listener to receive action events from
     * this manager. The listener is given the default priority of DELIVERY_NORMAL.
     *
     * @param     l   the action listener.
     */
    public final synchronized void addActionListener(ActionListener l) {
        // The monitor is reentrant, so this nested synchronized call does not block.
        addActionListener(DELIVERY_NORMAL, l);
    }

    /**
     * Removes the specified action listener, from any priority into which it may have been added,
     * so it will no longer receive action
     * events from this manager.
     *
     * @param     l     the action listener.
     */
    public final synchronized void removeActionListener(ActionListener l) {
        boolean RAS_method = IhsRAS.traceOn(64, 2);
        long RAS_eni = 0;
        if (RAS_method) {
            RAS_eni = IhsRAS.methodEntry(RASrem, IhsRAS.toString(l), this.toString());
        }

        // Every priority is scanned because callers need not say which one they used. A slot that
        // never held l is left as it was.
        for (int i=0; i < DELIVERY_TOTAL; i++) {
            listeners_[i] = AWTEventMulticaster.remove(listeners_[i], l);
        }

        if (RAS_method) {
            IhsRAS.methodExit(RASrem, RAS_eni, this.toString());
        }
    }

    /**
     * Sends an action event to each added listener.
     *
     * @param     actionCommand   a string specifying an action command.
     */
    public final synchronized void sendActionEvent(String actionCommand) {
        // Now deliver the ActionEvent to the listeners in order of priority.
        for (int i=0; i < DELIVERY_TOTAL; i++) {
            // Priorities with no listeners stay null and are skipped.
            if (listeners_[i] != null) {
                // Delivery happens while this manager's lock is held. A listener may call back
                // into add or remove on the same thread, but other threads wait until every
                // priority has been served.
                listeners_[i].actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
            }
        }

        // Trace the delivery.
        if (IhsRAS.traceOn(64, 2)) {
            // Traced after delivery, so the record appears only once every listener has returned.
            IhsRAS.methodEntryExit(RASsend, actionCommand, this.toString());
        }
    }

    /**
     * Given an event, take the action command and send it out via the normal listener broadcast.
     * This method is provided as a convenience where sendActionEvent(event.getActionCommand()) is
     * called repeatedly.
     *
     * @param event the gui event containing the action command to broadcast
     *
     */
    public final synchronized void propagateActionEvent(ActionEvent event) {
        // Listeners see this manager as the event source, not the source of the incoming event.
        sendActionEvent(event.getActionCommand());
    }

    /**
     * Returns a description of the listeners in each priority.
     *
     * @return     the description of the action listeners.
     */
    public final String toString() {
        StringBuffer repT = new StringBuffer(300);

        repT.append(CLASS_NAME).append("[");
        for (int i=0; i<DELIVERY_TOTAL; i++) {
            repT.append("listener[").append(i).append("]=")
                    .append("{").append(IhsRAS.toString(listeners_[i])).append("} ");
        }
        repT.append("]");

        return new String(repT);
    }
}
