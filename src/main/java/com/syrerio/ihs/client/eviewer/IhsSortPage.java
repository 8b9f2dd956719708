/*
 * A settings-notebook page for the sort-fields tab. It hosts one IhsEVSortColumnsPanel built from
 * the given details settings, which fills the page. cancelChanges, processUserChanges, resetFields
 * and setColumnSize are forwarded to that panel; the last passes the notebook's current size. The
 * page itself adds only trace logging around these calls and, during construction, queues every
 * notebook button through addToQueueOnly.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.gui.IhsSettingsNotebookPanel;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.util.Enumeration;

class IhsSortPage extends IhsSettingsNotebookPanel
{
    static private final String         CLASS_NAME              = "IhsSortPage";
    static private final String         RASconstructor1         = CLASS_NAME
                                                                  + ":IhsSortPage(aFrame, aSettings)";
    static private final String         RASprocessUserChanges   = CLASS_NAME
                                                                  + ":processUserChanges()";
    static private final String         RASresetFields          = CLASS_NAME
                                                                  + ":resetFields()";
    static private final String         RAScancelChanges        = CLASS_NAME
                                                                  + ":cancelChanges()";
                                                                 
    private IhsEVSettingsNotebook           settingsNotebook_;          // instance of settings notebook
    private IhsEVSortColumnsPanel          commonPanel_;

    public IhsSortPage(IhsEVSettingsNotebook aSettingsNotebook,
                       IhsDetailsSettings aSettings)
    {
        super(IhsNLSText.getNLSText("SortFieldsTab"));

        boolean traceOn = IhsRAS.traceOn(16, 16);
        long sTime = 0;
        if (traceOn)
        {
            sTime = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aSettingsNotebook),
                                       IhsRAS.toString(aSettings));
        }
        settingsNotebook_ = aSettingsNotebook;
        // The sort panel receives the settings object directly, so edits are read and written by
        // that panel rather than by this page.
        commonPanel_ = new IhsEVSortColumnsPanel(aSettings);
        commonPanel_.displayPage();

        // Draw the page.

        mainPanel_.setLayout(new BorderLayout());
        // BorderLayout's Center region lets the sort panel take all the page's space.
        mainPanel_.add(commonPanel_, "Center");

        // Add all buttons to internal queue.

        Enumeration enumeration = settingsNotebook_.getButtons();
        // Each button the notebook returns is queued on this page through the inherited
        // addToQueueOnly.
        while (enumeration.hasMoreElements())
        {
            addToQueueOnly((IhsTabButton)enumeration.nextElement());
        }

        if (traceOn)
        {
            IhsRAS.methodExit(RASconstructor1, sTime);
        }
    }

    public final void cancelChanges()
    {
        commonPanel_.cancelChanges();

        if (IhsRAS.traceOn(16, 256))
        {
            IhsRAS.methodEntryExit(RAScancelChanges);
        }
    }

    /**
     * Declares no checked exception, so unlike the refresh page this page cannot reject the user's
     * changes itself; any checking rests with the sort panel.
     */
    public final void processUserChanges()
    {
        boolean traceOn = IhsRAS.traceOn(16, 2);
        long sTime = 0;
        if (traceOn)
        {
            sTime = IhsRAS.methodEntry(RASprocessUserChanges);
        }

        commonPanel_.processUserChanges();

        if (traceOn)
        {
            IhsRAS.methodExit(RASprocessUserChanges, sTime);
        }
    }

    public final void resetFields()
    {
        commonPanel_.resetFields();

        if (IhsRAS.traceOn(16, 256))
        {
            IhsRAS.methodEntryExit(RASresetFields);
        }
    }

    public final void setColumnSize()
    {
        // Passes the size of the whole notebook, not of this page, to the sort panel.
        commonPanel_.setColumnSize(settingsNotebook_.getSize());
    }
}
