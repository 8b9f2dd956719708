/*
 * Shows a single-line text entry with a recall history at the top of the base dialog's client
 * area. The constructor sizes the history from the supplied IhsItemHistory, or uses 5 when none is
 * given. It also sends the panel's action events to the responder's inputEntry and preloads the
 * saved entries. setTextEntry stores text that postProcess later writes into the editor, selects
 * and then clears; if no text is stored, postProcess selects an item from the history instead.
 * getInput reads the current text, upper-cased if asked, and updateEntry adds a value to the
 * history.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.gui.IhsEntryWithHistory;
import com.syrerio.ihs.reuse.gui.IhsEntryWithHistoryPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IhsDialogText extends IhsDialog implements IhsIDialogInputEntryResponse
{
    private final static String COPYRIGHT = "Licensed Materials-Property " +
    "Example Vendor\n" +
    "5697-GEM\n" +
    "(c)Example Vendor 1997,2001\n" +
    "All rights reserved";

    // ras support
    private final static String CLASS_NAME = "IhsDialogText";

    /**
     * Method names prefixed with the class name, passed to IhsRAS so that trace records identify
     * this class.
     */
    private final static String RASconstructor = CLASS_NAME + ":IhsDialogText";

    private final static String RASinputEntry = CLASS_NAME + ":inputEntry";

    private final static String RASaddToClient = CLASS_NAME + ":addToClient";

    private final static String RASupdateEntry = CLASS_NAME + ":updateEntry";

    private final static String RASsyncUserButton = CLASS_NAME + ":syncUserButton";

    // contains history
    private IhsEntryWithHistoryPanel textPanel_ = null;

    /**
     * Pending text from setTextEntry, held until postProcess applies it and then reset to null so
     * that it is applied only once.
     */
    private String entryText_ = null;

    // default history size
    private static final int DEFAULT_HISTORY_SIZE = 5;

    // constructor
    public IhsDialogText(IhsDialogManager aDialogManager, IhsItemHistory anItemHistory)
    {
        // build base dialog
        super(aDialogManager);

        // Construction is traced under flag 16, while the other methods use flag 2.
        boolean rasEnabled = IhsRAS.traceOn(1, 16);

        long rasToken = 0;

        if (rasEnabled) rasToken = IhsRAS.methodEntry(RASconstructor, aDialogManager.toString(),
                String.valueOf(anItemHistory));

        // set selection text entry history size
        int history_size = DEFAULT_HISTORY_SIZE;

        // With no history object the capacity stays at DEFAULT_HISTORY_SIZE, so null gives a
        // 5-entry history, while a history with capacity 10 gives 10.
        if (anItemHistory != null) // history object ?
        {
            history_size = anItemHistory.getCapacity(); // get history size
        }

        // with history Panel reference
        textPanel_ = new IhsEntryWithHistoryPanel(history_size);

        // forward input entry to the dialog responder
        textPanel_.getManager().addActionListener(1,
                new ActionListener()
                {

                    // The responder is cast to IhsIDialogInputEntryResponse, so it must implement
                    // that interface or each entry event throws ClassCastException.
                    public void actionPerformed(ActionEvent e)
                    {
                        ((IhsIDialogInputEntryResponse) getDialogResponder()).inputEntry(e);
                    }
                });

        // Saved selections can be loaded only after textPanel_ exists, because getDisplayBox reads
        // from it.
        if (anItemHistory != null)
        {
            getDisplayBox().loadSelections(anItemHistory);
        }

        if (rasEnabled) IhsRAS.methodExit(RASconstructor, rasToken, toString());

    }

    // addToClient
    public void addToClient()
    {
        boolean rasEnabled = IhsRAS.traceOn(1, 2);

        long rasToken = 0;

        if (rasEnabled) rasToken = IhsRAS.methodEntry(RASaddToClient);

        // The entry panel takes the NORTH slot before the base class adds its own content.
        getClientAreaPanel().add(BorderLayout.NORTH, textPanel_);

        super.addToClient();

        if (rasEnabled) IhsRAS.methodExit(RASaddToClient, rasToken);

    }

    // getDisplayBox
    private IhsEntryWithHistory getDisplayBox()
    {
        // Each history-box access in this class goes through this accessor, so textPanel_ must be
        // built before any of them.
        return this.textPanel_.getHistory();
    }

    /**
     ****************************************************************************
     * <br>
     * Returns the current user input entry text.
     * 
     * 
     * @return <code>String</code> containing the entry text, upper cased
     *         if requested.
     * 
     * <br>
     ****************************************************************************
     */
    public String getInput(boolean toUpperCase)
    {
        // Both branches read getCurrentText(true); upper-casing uses String.toUpperCase() with the
        // default locale, so "abc" becomes "ABC".
        if (toUpperCase) return (getDisplayBox().getCurrentText(true)).toUpperCase();
        else
            return (getDisplayBox().getCurrentText(true));
    }

    // inputEntry
    public void inputEntry(ActionEvent e)
    {

        boolean rasEnabled = IhsRAS.traceOn(1, 2);

        long rasToken = 0;

        // Only records trace entry and exit with the responder's class name; no state changes.
        if (rasEnabled) rasToken = IhsRAS.methodEntry(RASinputEntry, getDialogResponder().getClass()
                .getName());

        if (rasEnabled) IhsRAS.methodExit(RASinputEntry, rasToken);

    }

    // post processing
    public void postProcess()
    {
        // Text stored by setTextEntry takes priority over the history selection; the editor text
        // is selected in full so that typing replaces it.
        if (this.entryText_ != null)
        {
            getDisplayBox().setTextEntry(this.entryText_);
            getDisplayBox().getTextEditor().selectAll();
            // Cleared so that a later postProcess without a new setTextEntry falls back to
            // selectItem.
            this.entryText_ = null;
        }
        else
        {
            getDisplayBox().selectItem();
        }
        // Focus goes to the editor in both branches.
        getDisplayBox().getTextEditor().requestFocus();
    }

    public void setTextEntry(String entryText)
    {
        // Only stores the text; nothing changes on screen until postProcess runs.
        this.entryText_ = entryText;
    }

    // syncUserButton
    public void syncUserButton(int buttonIndex)
    {
        boolean rasEnabled = IhsRAS.traceOn(1, 2);

        long rasToken = 0;

        if (rasEnabled) rasToken = IhsRAS.methodEntry(RASsyncUserButton, String.valueOf(buttonIndex));

        // user button ?
        if (isUserButton(buttonIndex))
        {
            // migrate user button to input area panel
            textPanel_.addComponent(getButtonPanel().getComponent(buttonIndex));
        }

        if (rasEnabled) IhsRAS.methodExit(RASsyncUserButton, rasToken, ((Button) getButtonPanel()
                .getComponent(buttonIndex)).getLabel()
                + " button synched");

    }

    // toString
    public String toString()
    {
        StringBuffer output = new StringBuffer(200);

        output.append(CLASS_NAME).append("[");

        // Panel details are added only when trace flag 32 is on; otherwise the text is
        // IhsDialogText[] followed by the base class string.
        if (IhsRAS.traceOn(1, 32))
        {
            output.append("Text Entry Panel=").append(IhsRAS.toString(textPanel_));
        }

        output.append("]");

        return new String(output + " <=child of=> " + super.toString());
    }

    // updateEntry
    public void updateEntry(String text)
    {
        // Records the given text in the history box, tracing the value when flag 2 is on.
        boolean rasEnabled = IhsRAS.traceOn(1, 2);

        long rasToken = 0;

        if (rasEnabled) rasToken = IhsRAS.methodEntry(RASupdateEntry, text);

        // update entry history
        getDisplayBox().addToHistory(text);

        if (rasEnabled) IhsRAS.methodExit(RASupdateEntry, rasToken);
    }
}
