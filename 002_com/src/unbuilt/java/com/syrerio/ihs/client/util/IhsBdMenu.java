package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.view.IhsActionList;
import com.syrerio.ihs.client.view.IhsActionMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Item in a bundle to be added to a menu bar.
 *
 */
class IhsBdMenu extends IhsBdItem {
    // ---- CONSTANTS ----

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n"
            + "5697-ENV\n" + "(c)Example Corp. 1997,2002\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsBdMenu";

    /**
     * Fallback action class when the properties hold no ".class" entry for this item.
     */
    protected static final String DEF_CLASS = "com.syrerio.ihs.client.action.IhsJavaAppAction";

    private static final String CLASS = ".class";
    private static final String DATA = ".data";
    private static final String MAX = ".max";
    private static final String VFY = ".vfy";

    private static final String DEF_DATA = "";
    private static final int DEF_MAX = 1;
    private static final boolean DEF_VFY = false;

    // ---- FIELDS ----

    private String class_;
    private String data_;
    private int max_;
    private boolean vfy_;

    // ---- CONSTRUCTORS ----

    /**
     * Protected constructor.
     * 
     * @param p
     *            A valid demo properties object.
     * @param attribute
     *            A valid menu item's tag or attribute prefix.
     */
    IhsBdMenu(IhsDemoProperties p, String attribute) {

        // initialize implementation super class
        super(p, attribute);

        // load custom attributes
        class_ = p.getString(attribute + CLASS, DEF_CLASS);
        // Each setting is the item's prefix plus a suffix: prefix "m3" reads "m3.class",
        // "m3.data", "m3.max" and "m3.vfy", each with its default when absent.
        data_ = p.getString(attribute + DATA, DEF_DATA);
        max_ = p.getNumeric(attribute + MAX, DEF_MAX);
        vfy_ = p.getBoolean(attribute + VFY, DEF_VFY);
        if (IhsRAS.traceOn(128, 16))
            IhsRAS.methodEntryExit(CLASS_NAME, toString());
    }

    // ---- METHODS ----

    /**
     * Gives a pane a chance to handle the menu item the action list/menu bar
     * pair.
     * 
     * @param bar
     *            A valid menu bar.
     * @param list
     *            A valid action list to hold the action.
     */
    public void addForProcessing(IhsActionMenu bar, IhsActionList list) {

        // get the name of the class to load
        String className = getCodeClass();

        // Any failure here, whether the class is missing, cannot be built or is not an IhsAAction,
        // is caught below. The item is then left out of both the list and the menu.
        try {

            // try to find the action
            if (list.findAction(getLabel()) == null) {

                // create and configure the action
                Class actionClass = Class.forName(className);
                // This needs a public no-argument constructor. The cast fails if the class does
                // not extend IhsAAction.
                IhsAAction action = (IhsAAction) actionClass.newInstance();
                action.setActionLabel(getLabel());
                action.setActionData(getData());
                action.setLocalModeData(getData());
                action.setHelpURL(getHTML());
                action.enableLocalProcessing(true);

                // add the new action to the list and menu
                list.add(action);
                // The label reaches the menu only after the action is in the list, so no entry
                // appears without an action. A label already in the list adds nothing, so
                // duplicates appear once.
                bar.add(getLabel());

            }

        } catch (Exception e) {
            if (IhsRAS.traceOn(1, 32))
                System.out.println("Unable to load class " + className
                        + " defined for action " + getLabel() + "\nReason: "
                        + e.toString());
        }
    }

    /**
     * Exposes the java class to invoke when the item is selected.
     * 
     * @return The class to invoke.
     */
    public String getCodeClass() {
        return class_;
    }

    /**
     * Exposes any static action data assigned to the item.
     * 
     * @return Item's static data
     */
    public String getData() {
        return data_;
    }

    /**
     * Exposes the maximum number of times the menu item can be selected in a
     * single view.
     * 
     * @return Maximum selections allowed.
     */
    public final int getMax() {
        return max_;
    }

    /**
     * Tests whether or not the selected item can be resolved.
     * 
     * @param res
     *            Resolution in the form of the count of times the menu item has
     *            been selected in the current view.
     * @return True if the number of selections is allowed; false otherwise.
     */
    public boolean isResolvable(int res) {

        // initialize
        boolean rc = super.isResolvable(res);

        // handle selection
        if (res != 0) rc = rc && res <= getMax();
        // A count of zero skips the limit. With max 1, a count of 1 passes and 2 fails.
        return rc;
    }

    /**
     * Tests of this menu item requires verification when added to the demo
     * model.
     * 
     * @return true if verification is required; false otherwise.
     */
    public final boolean needsVerification() {
        return vfy_;
    }

    /**
     * Streams data in text format.
     * 
     * @return Text item data.
     */
    public String toString() {
        StringBuffer s;

        // initialize
        s = new StringBuffer(200);

        // generate content
        s.append(CLASS_NAME).append("[base={").append(super.toString()).append(
                " max=").append(getMax()).append(" class='").append(
                getCodeClass()).append("' data='").append(getData()).append(
                "' vfy?=").append(needsVerification()).append("']");
        return s.toString();
    }
}
