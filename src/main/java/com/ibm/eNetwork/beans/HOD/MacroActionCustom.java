package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * class MacroActionCustom Custom Action element for record and playback of
 * macros.
 * 
 * @see Macro
 * @see MacroAction
 */
public class MacroActionCustom extends MacroAction {

    // Data Members
    private String mID;

    private String mArgs;

    /**
     * This holds MacroCustomActionListeners. setListeners replaces the whole vector, and clone
     * shares it.
     */
    private Vector mListeners; // MacroCustomActionListeners

    /**
     * Constructs a custom action without an ID or args.
     */
    public MacroActionCustom() {
        // Create listeners table
        mListeners = new Vector(0);
    }

    /**
     * Constructs a custom action with the specified ID and args.
     * 
     * @param id
     *            The ID for this custom action
     * @param args
     *            The arguments associated with this custom action
     */
    public MacroActionCustom(String id, String args) {
        mID = id;
        mArgs = args;

        // Create listeners table
        mListeners = new Vector(0);
    }

    // Methods
    /**
     * Executes the custom action, fire execute event to all macro custom action
     * listeners.
     */
    public void execute() {
        Vector localListeners;

        // Get a local pointer to the listeners
        synchronized (this) {
            // The listeners are copied under the lock so a listener added or removed during firing
            // does not change this pass. They are then called outside the lock, from the last
            // element to the first.
            localListeners = (Vector) mListeners.clone();
        }

        // Fire event
        for (int i = (localListeners.size() - 1); i >= 0; --i)
            ((MacroCustomActionListener) localListeners.elementAt(i))
                    .execute(new MacroCustomActionEvent(mMacro, mID, mArgs));
    }

    /**
     * Halts the custom action, fire halt event to all macro custom action
     * listeners.
     */
    public void halt() {
        Vector localListeners;

        // Get a local pointer to the listeners
        synchronized (this) {
            localListeners = (Vector) mListeners.clone();
        }

        // Fire event
        for (int i = (localListeners.size() - 1); i >= 0; --i)
            ((MacroCustomActionListener) localListeners.elementAt(i))
                    .halt(new MacroCustomActionEvent(mMacro, mID, mArgs));
    }

    /**
     * Returns the ID for this custom action
     * 
     * @return String representing ID for this custom action
     */
    public String getID() {
        return mID;
    }

    /**
     * Set the ID for this custom action
     * 
     * @param id
     *            Set ID for this custom action to id
     */
    public void setID(String id) {
        mID = id;
    }

    /**
     * Returns the arguments associated with this custom action
     * 
     * @return String representing arguments
     */
    public String getArgs() {
        return mArgs;
    }

    /**
     * Set the arguments associated with this custom action
     * 
     * @param args
     *            String representing arguments
     */
    public void setArgs(String args) {
        mArgs = args;
    }

    /**
     * Sets listeners
     * 
     * @param listeners
     *            Vector of MacroCustomActionListeners
     */
    public void setListeners(Vector listeners) {
        // The caller's Vector itself is kept, so later changes to it are seen by execute and halt.
        // It must not be null, because both methods clone it.
        mListeners = listeners;
    }

    /**
     * Formats the custom action into an xml string representation based on the
     * MacroEncoding DTD. The tags, attributes and their values are based on W3C
     * recommended xml specifications and encoded based on the abstract class
     * MacroFormat
     * 
     * @see MacroFormat
     * 
     * @return String representation of macro action element
     */
    public String format(int indent, boolean all) {
        // Create and init output string
        String out = new String("<custom id=\"");

        // Add required attributes
        out += (escapeChars(mID) + "\" args=\"");

        out += escapeChars(mArgs);

        // indent and all are not used, and the id and args attributes are always written.
        out += "\" />";
        return out;
    }

    /**
     * Sets Macro Action element and values from a hash with the xml encoded
     * string.
     * 
     * @param attrs
     *            Hash Table of string values retrieved from parsing xml
     *            representation
     * @see MacroParseEvent
     * @return Parse event passed by reference to help us get info about parsing
     *         process
     */
    public MacroParseEvent setAttributes(Hashtable attrs) throws MacroException {
        String value;
        // Required Attribute
        // ID
        value = (String) attrs.get("id");
        // A missing id does not throw. The ID becomes empty, the error is recorded, and parsing
        // goes on to args.
        if (value == null) {
            mID = new String("");
            setError(new StringBuffer(String.valueOf(nls.get("KEY_ERROR"))).append(" -- ")
                    .append(nls.get("KEY_REQ_PARM")).append(
                            ": <actions> -> <custom> -> id").toString());
        } else
            mID = value;

        // Optional Attributes
        // Args default = ""
        value = (String) attrs.get("args");
        // args is optional and defaults to the empty string.
        if (value == null)
            mArgs = "";
        else
            mArgs = value;
        return mPE;
    }

    // Comparison

    boolean equals(MacroActionCustom check, PrintWriter verbose) {
        // This delegates entirely to MacroAction, so ID and args are not compared here.
        return super.equals(check, verbose);
    }

    /**
     * 
     * @return A clone of this MacroActionCustom
     */
    public Object clone() {
        MacroActionCustom clone = new MacroActionCustom();

        // ID and args must be non-null here. An instance built with the no-arg constructor and
        // never set throws NullPointerException.
        clone.mID = new String(mID);
        clone.mArgs = new String(mArgs);
        // The listener vector is shared, not copied, so a change through either instance affects
        // both.
        clone.mListeners = mListeners;

        return clone;
    }

}
