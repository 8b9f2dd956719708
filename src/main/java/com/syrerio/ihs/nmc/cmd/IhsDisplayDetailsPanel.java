/*
 * Shows a set of properties as a two-column field/value table in a frame with Close and Help
 * buttons. The constructor only records trace entry and exit. A caller then passes a title and
 * properties to buildPanel, which fills the table, registers both buttons with actionPerformed,
 * and lays out, centers and shows the frame. actionPerformed disposes the frame on Close, or on
 * Help opens the topic named by getHelpKey.
 */
package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsDisplayDetailsHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class IhsDisplayDetailsPanel extends IhsJBaseFrame implements ActionListener
{
    private static final long serialVersionUID = 1L;

    /**************************************************************************************************
     * 
     * @(#)IhsDisplayDetailsPanel.java
     * 
     * Class used to display passed in properties in a table
     **************************************************************************************************/

    private static final String COPYRIGHT      = "Licensed Materials-Property of Acme\n"
                                                   + "5697-NV6 \u00a9 Acme Ltd. 1997,2013\n"
                                                   + "All rights reserved";
    private static final String CLASS_NAME     = "IhsDisplayDetailPanel";
    private static final String RASIhsDisplayDetailPanel = CLASS_NAME + ":" + "IhsDisplayDetailPanel";
    private static final String RASactionPerformed = CLASS_NAME
                                                    + ":"
                                                    + "actionPerformed";

    /*
     * ----------- Start --------------- Constructors ----------------------------------
     */
    public IhsDisplayDetailsPanel()
    {
        // The placeholder title stays only until buildPanel calls setTitle.
        super("temp");

        boolean bEntryTracing = IhsRAS.traceOn(1,
                                               16);
        // The timestamp from methodEntry is handed back to methodExit so the trace can report
        // elapsed time; it stays 0 when tracing is off.
        long ltime_j = 0;
        if (bEntryTracing)
        {
            ltime_j = IhsRAS.methodEntry(RASIhsDisplayDetailPanel);
        }

        if (bEntryTracing)
        {
            IhsRAS.methodExit(RASIhsDisplayDetailPanel,
                              ltime_j);
        }
    }

    /*
     * ----------- End --------------- Constructors ----------------------------------
     */

    public void actionPerformed(ActionEvent ae)
    {

        boolean bEntryTracing = IhsRAS.traceOn(1,
                                               4);
        long ltime_j = 0;
        if (bEntryTracing)
        {
            ltime_j = IhsRAS.methodEntry(RASactionPerformed);
        }

        // Events from any source other than the two buttons fall through and only get traced.
        if (ae.getSource().equals(closeButton_))
        {
            this.dispose();
        } else if (ae.getSource().equals(helpButton_))
        {
            IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsDisplayDetailsHelp", getHelpKey());
        }

        if (bEntryTracing)
        {
            IhsRAS.methodExit(RASactionPerformed,
                              ltime_j);
        }
    }

    public final void buildPanel(String title, Properties details)
    {
        // JTable treats each inner Vector of content as one row of cell values and headings as the
        // column names, so every row must hold exactly a name and a value.
        Vector headings = new Vector();
        Vector content = new Vector();

        headings.add(IhsNLSText.getNLSText("Field"));
        headings.add(IhsNLSText.getNLSText("Value"));

        String name = null, value = null;
        // propertyNames also yields keys from the defaults, in hash order, so rows are not sorted.
        Enumeration allProps = details.propertyNames();
        while (allProps.hasMoreElements())
        {
            Vector rec = new Vector();
            name = (String)allProps.nextElement();
            value = (String)details.getProperty(name);

            // Properties with empty values get no row: {host=a, port=""} yields a single row "host
            // | a".
            if (value.length() > 0)
            {
                rec.add(name);
                rec.add(value);
                content.add(rec);
            }
        }

        closeButton_.addActionListener(this);
        helpButton_.addActionListener(this);

        JTable dataTable = new JTable(content, headings);

        dataTable.setShowGrid(false);
        dataTable.setRowHeight(25);

        JPanel buttonPanel = new JPanel();
        // JPanel's default FlowLayout ignores the constraint, so the buttons sit side by side.
        buttonPanel.add(closeButton_, BorderLayout.CENTER);
        buttonPanel.add(helpButton_, BorderLayout.CENTER);

        JScrollPane pane = new JScrollPane(dataTable);

        this.setTitle(title);

        getContentPane().add(pane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // pack must run before centerFrame so centering uses the frame's final size.
        this.pack();
        this.centerFrame();
        this.setVisible(true);
    }

    /**
     * These initializers run after super() but before the constructor body, so both buttons exist
     * before buildPanel or actionPerformed runs.
     */
    private IhsJButton closeButton_ = new IhsJButton(IhsNLSText.getNLSText("CloseButton"));
    private IhsJButton helpButton_  = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

    /**
     * Returns the pixel width of the longest property name in the table's current font, or 0 when
     * there are no properties, and prints each name with its width.
     */
    private int getColumnWidth(JTable tbl, Properties details)
    {
        int fitColumn = 0;
        Enumeration allProps = details.propertyNames();
        while (allProps.hasMoreElements())
        {
            String name = (String)allProps.nextElement();

            int l = tbl.getFontMetrics(tbl.getFont()).stringWidth(name);

            System.out.println(name + "-" + l);

            if (l > fitColumn)
            {
                fitColumn = l;
            }
        }
        return fitColumn;
    }

    /**
     * actionPerformed passes this key to the help system along with the help class name.
     */
    public final String getHelpKey()
    {
        return IhsDisplayDetailsHelp.DisplayDetailsHelp;
    }

}
