package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.gui.IhsIHelpMenuItem;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * A menu item that strips '&' and '~' from its label, carries help references, and keeps its own
 * copy of its action listeners so that a duplicate can register the same ones.
 */
public class IhsJMenuItem extends JMenuItem implements IhsIHelpMenuItem {
    private static final String COPYRIGHT               = "Licensed Materials-Property of Sample Vendor\n"
                                                          + "5697-ENV\n"
                                                          + "(c)Sample Vendor 1997,2002\n"
                                                          + "All rights reserved";

    private static final String CLASS_NAME              = "IhsMenuItem";
    private static final String RASconstructor1         = CLASS_NAME + ":IhsMenuItem()";
    private static final String RASclose               = CLASS_NAME + ":close(void)";

    private int index_                                  = -1;
    /**
     * getPlainLabel removes these characters from the label.
     */
    private static final String DELIMETERS              = "&~";
    private String helpGroup_                           = null;
    private String helpKey_                             = null;
    private String htmlAndAnchor_                       = null;
    private Vector listeners_                           = new Vector();

    /**
     * IhsMenuItem
     * To duplicate a MenuItem.  This constructor preserves the label, help, key, and action 
     * command information from the source.  The listeners are also copied from the source.
     * @param srcItem (IhsMenuItem) the source to be duplicated.
     */
    public IhsJMenuItem(IhsJMenuItem srcItem) {
        // initialize instance
        setFont(IhsJMenu.getConsistentFont());
        super.setLabel(srcItem.getLabel());
        helpGroup_ = srcItem.getHelpGroup();
        helpKey_ = srcItem.getHelpKey();
        htmlAndAnchor_ = srcItem.getHtmlAndAnchor();
        {
            String srcActionCommand = srcItem.getActionCommand();
            // for data isolation, duplicate the action command data
            super.setActionCommand(new String(srcActionCommand));
            // The source keeps an equal action command. The copy holds its own String instance.
            srcItem.setActionCommand(srcActionCommand);
        }
        setEnabled(srcItem.isEnabled());

        // load the source's listeners
        Enumeration e = srcItem.getListeners().elements();
        // The listeners are shared, not cloned, so both items notify the same listener objects.
        // The source must not have been closed, because close() sets its listener list to null.
        while (e.hasMoreElements()) {
            addActionListener((ActionListener) e.nextElement());
        }
    }

    /**
     * IhsMenuItem
     * @param label  the menu item's label.
     */
    public IhsJMenuItem(String label) {
        this(label, null);
    }

    /**
     * IhsMenuItem
     * @param label  the menu item's label.
     * @param htmlAndAnchor the combination of the html filename & anchor for the help panel.
     */
    public IhsJMenuItem(String label, String htmlAndAnchor) {
        super(label);
        // The raw label is set first and then replaced by its plain form. For example, "&Open~"
        // becomes "Open" and "Save ~As" becomes "Save As".
        super.setLabel(getPlainLabel());

        htmlAndAnchor_ = htmlAndAnchor;

        setFont(IhsMenu.getConsistentFont());
    }

    /**
     * IhsMenuItem
     * @param label  the menu item's label.
     * @param htmlAndAnchor the combination of the html filename & anchor for the help panel.
     * @param index the index to support index.queue processing
     */
    public IhsJMenuItem(String label, String htmlAndAnchor, int index) {
        super(label);
        super.setLabel(getPlainLabel());

        htmlAndAnchor_ = htmlAndAnchor;

        // index_ stays -1 unless this constructor is used.
        index_ = index;

        setFont(IhsJMenu.getConsistentFont());
    }

    /**
     * IhsMenuItem
     * @param label  the menu item's label.
     * @param helpGroup the group within which the helpKey is referenced. Depending
     * upon the calling application's base class for menus, the group may be used,
     * for example, to limit searches for help key.
     * @param helpKey  the key to be used for help.
     */
    public IhsJMenuItem(String label, String helpGroup, String helpKey) {
        super(label);
        super.setLabel(getPlainLabel());

        helpGroup_ = helpGroup;
        helpKey_ = helpKey;

        setFont(IhsJMenu.getConsistentFont());
    }

    //ActionListener methods

    /**
     * addActionListener
     *
     * @param l registers a new <code>ActionListener</code>
     */
    public synchronized void addActionListener(ActionListener l) {
        // listeners_ is kept in step with the Swing listener list, so the copy constructor sees
        // the same set. Once close() has run, listeners_ is null and this method throws
        // NullPointerException.
        super.addActionListener(l);

        listeners_.addElement(l);
    }

    /**
     * IhsMenuItem - destructor
     */
    public void close() {
        // Clears only the local listener list and help data. Listeners registered with Swing
        // remain attached to the item.
        boolean rasEnabled = IhsRAS.traceOn(1024, 2);
        long inAt = (rasEnabled) ? IhsRAS.methodEntry(RASclose) : 0;

        if (listeners_ != null) {
            listeners_.removeAllElements();

            listeners_ = null;
        }

        helpGroup_ = null;
        helpKey_ = null;
        htmlAndAnchor_ = null;
        if (rasEnabled == true)
            IhsRAS.methodExit(RASclose, inAt);
    }

    /**
     * getHelpGroup - if it exists, gets group for help key.
     * @return (String) the group name, or null if none provided.
     */
    public String getHelpGroup() {
        return helpGroup_;
    }

    /**
     * getHelpKey - if it exists, get help key.
     * @return (String) the help key, or null if none provided.
     */
    public String getHelpKey() {
        return helpKey_;
    }

    /**
     * getHtmlAndAnchor - if it exists, get the combination of the html and anchor, 
     *           otherwise returns null
     * @return (String) the help panel, or null if none provided.
     */
    public String getHtmlAndAnchor() {
        return htmlAndAnchor_;
    }

    /**
     * @return the index
     */
    public int getIndex() {
        return index_;
    }

    /**
     * getListeners - gets all the listeners.
     * @return (Vector) the listeners currently registered to the IhsMenuItem.
     */
    public Vector getListeners() {
        return listeners_;
    }

    /**
     * getPlainLabel - gets the label stripped of parse characters.
     * @return (String) label stripped of parse characters
     */
    public String getPlainLabel() {
        String label = new String("");
        // Tokens are joined with no separator, and an empty label yields an empty string.
        StringTokenizer st = new StringTokenizer(super.getLabel(), DELIMETERS);
        while (st.hasMoreTokens()) {
            label += st.nextToken();
        }
        return label ;
    }

    //ActionListener methods

    /**
     * removeActionListener
     *
     * @param l removes an <code>ActionListener</code>
     */
    public synchronized void removeActionListener(ActionListener l) {
        super.removeActionListener(l);

        // Removes the first matching entry, so a listener added twice stays listed once.
        listeners_.removeElement(l);
    }

    /**
     * setHelpGroup - set the group that holds help key.
     * @param hg (String) the group name.
     */
    public void setHelpGroup(String hg) {
        helpGroup_ = hg;
    }

    /**
     * setHelpKey - set help key.
     * @param hk (String) the help key.
     */
    public void setHelpKey(String hk) {
        helpKey_ = hk;
    }

    /**
     * showHelp - show this menu's help.
     */
    public void showHelp() {
        // htmlAndAnchor_ takes precedence. The group and key are used only when it is null.
        if (htmlAndAnchor_ == null) {
            IhsClient.getEUClient().getHelp().showHelp(helpGroup_, helpKey_);
        } else {
            IhsClient.getEUClient().getHelp().showHelp(htmlAndAnchor_);
        }
    }
}
