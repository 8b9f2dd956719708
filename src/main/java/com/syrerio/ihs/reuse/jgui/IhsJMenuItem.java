package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Menu item that opens help either by HTML page and anchor or by help group and key. It also keeps
 * its own list of action listeners so that the copy constructor can duplicate them.
 */
public class IhsJMenuItem extends javax.swing.JMenuItem implements com.syrerio.ihs.reuse.gui.IhsIHelpMenuItem {

    /** Class Constants */
    private static final String COPYRIGHT="Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME="IhsMenuItem";
    private static final String RASconstructor1=CLASS_NAME+":IhsMenuItem()";
    private static final String RASclose=CLASS_NAME+":close(void)";

    /**Instance variables.*/
    private int index_=-1;
    /**
     * Each '&' or '~' is removed from labels, so "&Fi~le" becomes "File". A label made only of
     * these characters becomes empty.
     */
    private static final String DELIMETERS="&~";
	private String helpGroup_=null;
	private String helpKey_=null;
	private String htmlAndAnchor_=null;
	/**
	 * Mirrors the listeners added through the overrides below. close() sets it to null, so
	 * listeners must not be added or removed after close.
	 */
	private java.util.Vector listeners_=new java.util.Vector();

/**
 * IhsJMenuItem copy constructor.
 * Used for duplicating an IhsJMenuItem into another menu.
 *
 * @param copied com.syrerio.ihs.reuse.jgui.IhsJMenuItem
 */
public IhsJMenuItem(IhsJMenuItem copied) {
	// copied must not be null and must not be closed, since its listener list is read below.
	super();

	// To maintain font consistency across pulldowns
	setFont(IhsJMenu.getConsistentFont());

	// Duplicate label
	setLabel(copied.getLabel());

	// Duplicate help group and key
	helpGroup_=copied.getHelpGroup();
	helpKey_=copied.getHelpKey();
	htmlAndAnchor_=copied.getHtmlAndAnchor();

	// Duplicate action command to menu item ...
	String actionCommand=copied.getActionCommand();
	this.setActionCommand(new String(actionCommand));

	// ... and update the copied menu item with it's own action command
	copied.setActionCommand(actionCommand);

	// Duplicate enabled state
	this.setEnabled(copied.isEnabled());

	// Duplicate action listener(s)
	java.util.Enumeration e=copied.getListeners().elements();
	while (e.hasMoreElements())
	{
		// Goes through the override, so each listener is also recorded in this item's own list.
		this.addActionListener((java.awt.event.ActionListener)e.nextElement());
	}
}
/**
 * IhsJMenuItem constructor for a menu item with no help key for it.
 */
public IhsJMenuItem(String text) {
	// With no page and no group or key, showHelp passes two nulls.
	this(text,null);
}
/**
 * IhsJMenuItem constructor for a menu item that links to a help panel <br>
 * specified by the htmlAndAnchor String.
 */
public IhsJMenuItem(String text,String htmlAndAnchor) {
	super(text);

	// Strip mnemonic markers from the label
	setLabel(getPlainLabel());

	// Save the help key
	htmlAndAnchor_=htmlAndAnchor;

	// To maintain font consistency across pulldowns
	setFont(com.syrerio.ihs.reuse.gui.IhsMenu.getConsistentFont());
}
/**
 * IhsJMenuItem constructor for a menu item that links to a help panel <br>
 * specified by the htmlAndAnchor String and index value.
 */
public IhsJMenuItem(String text,String htmlAndAnchor, int index) {
	super(text);

	// Strip mnemonic markers from the label
	setLabel(getPlainLabel());

	// Save the help key
	htmlAndAnchor_=htmlAndAnchor;

	// Save the index value
	index_=index;

	// To maintain font consistency across pulldowns
	setFont(IhsJMenu.getConsistentFont());
}
/**
 * IhsJMenuItem constructor for a menu item that links to a help panel <br>
 * specified by the helpGroupString String and helpKeyString String.
 */
public IhsJMenuItem(String text,String helpGroupString,String helpKeyString) {
	super(text);

	// Strip mnemonic markers from the label
	setLabel(getPlainLabel());

	// Save the help group and key
	helpGroup_=helpGroupString;
	helpKey_=helpKeyString;

	// To maintain font consistency across pulldowns
	setFont(IhsJMenu.getConsistentFont());
}
	/**
	 * Override parent addActionListener() and keep our own <br>
	 * local list of action listeners.
	 *
	 * @param listener java.awt.event.ActionListener
	 */
public synchronized void addActionListener(java.awt.event.ActionListener listener) {
	// Registers with the button and records locally, under the same lock as removal.
	super.addActionListener(listener);
	listeners_.addElement(listener);
}
/**
 * The menu item is no longer in use so release it so it can be garbage collected.
 */
public void close() {
	// Build trace calls
	boolean qTrace=IhsRAS.traceOn(
		1024,
		2);

	long traceEntry=0;
	if (qTrace) traceEntry=IhsRAS.methodEntry(RASclose);

	// Tear down local list of action listeners
	if (listeners_!=null)
	{
		// Only the local record is cleared; listeners stay registered with the button.
		listeners_.removeAllElements();
		listeners_=null;
	}

	// Release string's from memory
	helpGroup_=null;
	helpKey_=null;
	htmlAndAnchor_=null;

	if (qTrace) IhsRAS.methodExit(RASclose,traceEntry);
}
    /**
     * Returns the help group.
     */
    public String getHelpGroup() {
        return (helpGroup_);
    }
    /**
     * Returns the help key.
     */
    public String getHelpKey() {
        return (helpKey_);
    }
	/**
	 * Get the html page and anchor.
	 *
	 * @return htmlAndAnchor_
	 */
public String getHtmlAndAnchor() {
	return htmlAndAnchor_;
}
	/**
	 * Get index.
	 *
	 * @return index_
	 */
public int getIndex() {
	return index_;
}
	/**
	 * Get all action listeners for this menu item.
	 *
	 * @return listeners
	 */
public java.util.Vector getListeners() {
	return listeners_;
}
/**
 * Return the label without the PM menu MnemonicIndicator or the MOTIF menu Mnemonic string.
 */
public String getPlainLabel() {
	String plainLabel=new String("");
	java.util.StringTokenizer st=
		new java.util.StringTokenizer(getLabel(),DELIMETERS);
        while (st.hasMoreTokens())
            plainLabel=new StringBuffer(String.valueOf(plainLabel)).append(st.nextToken()).toString();
	return plainLabel;
}
	/**
	 * Override parent removeActionListener() and remove <br>
	 * from our local list of action listeners.
	 *
	 * @param listener java.awt.event.ActionListener
	 */
public synchronized void removeActionListener(java.awt.event.ActionListener listener) {
	super.removeActionListener(listener);
	listeners_.removeElement(listener);
}
/**
 * Set the help group.
 */
public void setHelpGroup(String helpGroupString) {
    	helpGroup_ = helpGroupString;
}
/**
 * Set the help key.
 */
public void setHelpKey(String helpKeyString) {
    	helpKey_ = helpKeyString;
}
    /**
     * Invokes the help.
     * @ see IhsHelp#showHelp(String)
     * @ see IhsHelp#showHelp(String,String)
     */
    public void showHelp() {
        // A page and anchor, when set, take precedence over the help group and key.
        if (htmlAndAnchor_==null) IhsClient.getEUClient().getHelp().showHelp(helpGroup_,helpKey_);
	else IhsClient.getEUClient().getHelp().showHelp(htmlAndAnchor_);
    }
}
