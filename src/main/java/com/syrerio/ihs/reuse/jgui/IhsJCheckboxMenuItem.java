package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.gui.IhsIHelpMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;

public class IhsJCheckboxMenuItem extends JCheckBoxMenuItem implements IhsIHelpMenuItem
{
    private String helpGroup_ = null;
    private String helpKey_ = null;
    private static final String DELIMETERS = "&~";
    private Vector listeners_ = new Vector();

    public IhsJCheckboxMenuItem(IhsJCheckboxMenuItem source)
    {
        super();

        // font settings from parent menu
        setFont(IhsJMenu.getConsistentFont());

        setLabel(source.getLabel());
        helpGroup_ = source.getHelpGroup();
        helpKey_ = source.getHelpKey();
        String ac = source.getActionCommand();

        // duplicate strings so we don't set up links from one menu item
        // to another
        setActionCommand(new String(ac));
        source.setActionCommand(ac);

        setEnabled(source.isEnabled());
        setState(source.getState());

        // Copy the item listeners registered on the source through addItemListener.
        ItemListener[] sourceListeners = source.getItemListeners();

        for (int i = 0; i < sourceListeners.length; i++)
        {
            addItemListener(sourceListeners[i]);
        }
    }       // IhsJCheckboxMenuItem

    public IhsJCheckboxMenuItem(String label)
    {
        this(label, null, null);
    }         // IhsJCheckboxMenuItem

    public IhsJCheckboxMenuItem(String label, String helpGroup, String helpKey)
    {
        super(label);
        // Removes every '&' and '~' from the label, so "Sa&ve~" becomes "Save".
        setLabel(getPlainLabel());
        helpGroup_ = helpGroup;
        helpKey_ = helpKey;

        // font settings from parent menu
        setFont(IhsJMenu.getConsistentFont());
    }         // IhsJCheckboxMenuItem

    /*
      clean up for GC
    */

    public void close()
    {
        boolean traceOn = IhsRAS.traceOn(1024, 2);
        long rasCookie = 0;
        if (traceOn)
        {
            rasCookie = IhsRAS.methodEntry("IhsJCheckboxMenuItem:close(void)");
        }

        if (listeners_ != null)
        {
            // After close(), getListeners() returns null and both help fields are null. showHelp()
            // then passes nulls on.
            listeners_.removeAllElements();
            listeners_ = null;
        }
        helpGroup_ = null;
        helpKey_ = null;
        if (traceOn)
        {
            IhsRAS.methodExit("IhsJCheckboxMenuItem:close(void)", rasCookie);
        }
    }       // close

    public String getHelpGroup()
    {
        return (helpGroup_);
    }         // getHelpGroup

    public String getHelpKey()
    {
        return (helpKey_);
    }         // getHelpKey

    public Vector getListeners()
    {
        return (listeners_);
    }         // getListeners

    /*
    * return the label with the DELIMETERS characters
    * stripped out.

    * @return    the label without DELIMETERS.
     */

    public String getPlainLabel()
    {

        // An empty label, or one made only of delimiter characters, yields "".
        String label = new String("");
        StringTokenizer st = new StringTokenizer(getLabel(), DELIMETERS);

        while (st.hasMoreTokens())
        {
            label += st.nextToken();
        }

        return label;

    }         // getPlainLabel

    /*
    * Display the menu item help topic.
     */

    public void showHelp()
    {
        IhsClient client = null;
        client = IhsClient.getEUClient();
        // With the one-argument constructor, helpGroup_ and helpKey_ are still null here.
        client.getHelp().showHelp(helpGroup_, helpKey_);

    }         // showHelp

}
