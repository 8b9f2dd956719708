/*
 * Notebook page for fonts, built lazily. The constructor only stores the notebook and the
 * settings, and displayPage builds the font group panel and a Default button. processUserChanges
 * and resetFields go through fontPanel_, which is null until displayPage has run, so the page must
 * be displayed first. Calling showDefaults before display makes displayPage reset the fields to
 * their defaults.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IhsFontsColorsPage extends IhsJPanel {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" +
            "5697-GEM\n" +
            "(c)Example Vendor 1997,2001\n" +
            "All rights reserved";
    private static final String CLASS_NAME = "IhsFontsColorsPage";
    private static final String RASconstructor = "IhsFontsColorsPage:IhsFontsColorsPage";
    private static final String RASprocessUserChanges = "IhsFontsColorsPage:processUserChanges";
    private IhsFontGroupPanel fontPanel_ = null;
    private IhsTopologySettings topoSettings_ = null;
    private IhsSettingsNotebook notebook_ = null;
    private boolean fDisplayed_ = false;
    private IhsJButton pageDefaultButton_ = null;
    private boolean showDefaults_ = false; // Show defaults for all objects within this page

    public IhsFontsColorsPage(IhsSettingsNotebook notebook,
                              IhsTopologySettings topoSettings) {
        // Entry and exit are logged only when IhsRAS reports tracing on for these arguments; the
        // returned token pairs each methodExit with its methodEntry.
        boolean tracing = IhsRAS.traceOn(2, 16);
        long rasToken = 0; // ras function identifier
        if (tracing)
            rasToken = IhsRAS.methodEntry(RASconstructor);

        topoSettings_ = topoSettings;
        notebook_ = notebook;

        if (tracing)
            IhsRAS.methodExit(RASconstructor, rasToken);
    }

    /**
     * Tells the caller whether displayPage has built the page, and therefore whether fontPanel_
     * exists.
     */
    public boolean beenDisplayed() {
        return fDisplayed_;
    }

    /**
     * Drops references only; any later call to processUserChanges or resetFields would find
     * fontPanel_ null.
     */
    public void close() {
        fontPanel_ = null;
        topoSettings_ = null;
        notebook_ = null;
        pageDefaultButton_ = null;
    }

    public void displayPage() {
        setLayout(new BorderLayout());
        fontPanel_ = new IhsFontGroupPanel(notebook_, topoSettings_);
        add(fontPanel_, BorderLayout.CENTER);

        Container dbutpnl = new IhsJPanel();
        pageDefaultButton_ = new IhsJButton(IhsNLSText.getNLSText("DefaultButton"));
        pageDefaultButton_.addActionListener(new RActionListener());

        dbutpnl.setLayout(new BorderLayout());
        Container dbpnl = new IhsJPanel();
        GridBagLayout dbpnll = new GridBagLayout();
        GridBagConstraints dbpnlc = new GridBagConstraints();
        dbpnl.setLayout(dbpnll);

        // The Default button sits alone in a grid panel placed at the east of a strip along the
        // bottom, so it is right-aligned under the fonts panel.
        dbpnlc.gridwidth = GridBagConstraints.REMAINDER;
        dbpnlc.anchor = GridBagConstraints.EAST;
        dbpnlc.insets = new Insets(2, 0, 0, 0);
        dbpnll.setConstraints(pageDefaultButton_, dbpnlc);
        dbpnl.add(pageDefaultButton_);
        dbutpnl.add(dbpnl, BorderLayout.EAST);
        add(dbutpnl, BorderLayout.SOUTH);
        // The flag is set before the optional reset, so beenDisplayed is already true while
        // resetFields runs.
        fDisplayed_ = true;
        if (showDefaults_) // Show defaults for all fields?
            resetFields(); // yes ... reset the fields on display
        requestFocus();
        validate();
    }

    public void processUserChanges() {
        boolean tracing = IhsRAS.traceOn(2, 2);
        long rasToken = 0; // ras function identifier
        if (tracing)
            rasToken = IhsRAS.methodEntry(RASprocessUserChanges);

        fontPanel_.processUserChanges();

        if (tracing)
            IhsRAS.methodExit(RASprocessUserChanges, rasToken);
    }

    public void resetFields() {
        fontPanel_.resetFields();
        // Besides resetting the fonts, this sets the blowaway flag on the settings notebook
        // obtained through IhsClient, not on the notebook_ given to the constructor.
        IhsClient.getEUClient().getSettingsNotebook().setBlowaway(true);
    }

    /**
     * Takes effect only if called before displayPage, which is the only place the flag is read.
     */
    public void showDefaults() {
        showDefaults_ = true;
    }

    class RActionListener implements ActionListener {
        /**
         * Compares the event source with pageDefaultButton_, so only the Default button triggers
         * the reset.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == pageDefaultButton_)
                resetFields();
        }
    }
}
