package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.view.IhsActionList;
import com.syrerio.ihs.client.view.IhsActionMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Logical header item that identifies a group of related menu bundle objects to
 * retrieve and resolve.
 *
 */
class IhsBdSet extends IhsBdItem {
    // ---- CONSTANTS ----

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n"
            + "5697-ENV\n" + "(c)Example Corp. 1997,2002\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsBdSet";

    // ---- FIELDS ----

    private IhsBdTagList tags_;
    /**
     * Null until setResolved is called. addForProcessing fails with a NullPointerException if it
     * runs before then.
     */
    private Vector resolved_;

    // ---- CONSTRUCTORS ----

    /**
     * Protected constructor.
     * 
     * @param p
     *            A valid active demo properties.
     * @param a
     *            A valid bundle set tag.
     */
    IhsBdSet(IhsDemoProperties p, String a) {

        // initialize super classes
        super(p, a);

        // load custom attributes
        tags_ = new IhsBdTagList(p, a);
        if (IhsRAS.traceOn(128, 16)) IhsRAS.methodEntryExit(CLASS_NAME, toString());
    }

    // ---- METHODS ----

    /**
     * Adds the set of menu items to the action list/menu bar pair.
     * 
     * @param bar
     *            A valid menu bar.
     * @param list
     *            A valid action list.
     */
    public void addForProcessing(IhsActionMenu bar, IhsActionList list) {

        // initialize
        IhsActionMenu subMenu = new IhsActionMenu(getLabel());

        // add each menu item to action list and sub menu
        Enumeration e = getResolved().elements();
        // Items go into the submenu in vector order. Actions go into the shared list, so a label
        // already added by another set is skipped.
        while (e.hasMoreElements()) {
            IhsBdItem item = (IhsBdItem) e.nextElement();
            // A nested set adds its own submenu inside this one.
            item.addForProcessing(subMenu, list);
        }

        // add sub menu to menu bar
        bar.add(subMenu);
    }

    /**
     * Extracts the set of potential menu items.
     * 
     * @return Set of potential menu items.
     */
    private final Vector getResolved() {
        return resolved_;
    }

    /**
     * Exposes the set item's ordered menu attributes.
     * 
     * @return The set item's menu attributes.
     */
    public final IhsBdTagList getTags() {
        return tags_;
    }

    /**
     * Assigns the set of menu items.
     * 
     * @param v
     *            List of menu items.
     */
    final void setResolved(Vector v) {
        // Keeps the caller's vector itself, so later changes to it show up here.
        resolved_ = v;
    }

    /**
     * Streams attributes to text.
     * 
     * @return Attributes in text form.
     */
    public String toString() {
        StringBuffer s;

        // initialize
        s = new StringBuffer(200);

        // generate content
        s.append(CLASS_NAME).append("[base={").append(super.toString()).append(
                "} tags=").append(getTags().toString()).append(" resolved=")
                .append(IhsRAS.toString(getResolved())).append("]");
        return s.toString();
    }
}
