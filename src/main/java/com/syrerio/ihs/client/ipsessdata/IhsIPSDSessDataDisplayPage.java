/*
 * Display page of the IP session data settings notebook. It is a thin wrapper that places one
 * display-columns panel in the centre of a BorderLayout and forwards the notebook's cancel, apply
 * and reset actions to it. The panel is built on the details settings taken from the session data
 * settings passed in, and displayPage is called on it before it is added. The notebook is kept
 * only so setColumnSize can pass the notebook's current size to the panel.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;

/**
 * Display page of IP Session Data Settings Notebook.
 */

public class IhsIPSDSessDataDisplayPage extends IhsJPanel {

    private static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsIPSDSessDataDisplayPage";

    private static final String RASconstructor1 = CLASS_NAME + ":IhsIPSDSessDataDisplayPage()";
    private static final String RASprocessUserChanges = CLASS_NAME + ":processUserChanges()";
    private static final String RASresetFields = CLASS_NAME + ":resetFields()";
    private static final String RAScancelChanges = CLASS_NAME + ":cancelChanges()";

    private IhsIPSDSettingsNotebook settingsNotebook_;
    private IhsIPSDSessDataSettings settings_;

    private IhsIPSDSessDataDisplayColumnsPanel commonPanel_;


    public IhsIPSDSessDataDisplayPage(IhsIPSDSettingsNotebook aSettingsNotebook, IhsIPSDSessDataSettings aSettings) {
        super();

        boolean traceOn = IhsRAS.traceOn(16, 16);
        long start = 0;
        if (traceOn) {
            start = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aSettingsNotebook), IhsRAS.toString(aSettings));
        }

        // initialize member vars

        settingsNotebook_ = aSettingsNotebook;
        settings_ = aSettings;

        commonPanel_ = new IhsIPSDSessDataDisplayColumnsPanel(settings_.getDetailsSettings());
        commonPanel_.displayPage();

        setLayout(new BorderLayout());
        add(commonPanel_, BorderLayout.CENTER);

        if (traceOn) {
            IhsRAS.methodExit(RASconstructor1, start);
        }
    }


    public final void cancelChanges() {

        commonPanel_.cancelChanges();

        if (IhsRAS.traceOn(16, 2)) {
            IhsRAS.methodEntryExit(RAScancelChanges);
        }
    }

    /**
     * An IhsInvalidDisplayColumnsEx from the panel reaches the caller unchanged, and the exit
     * trace is then not written.
     */
    public final void processUserChanges() throws IhsInvalidDisplayColumnsEx {

        boolean traceOn = IhsRAS.traceOn(16, 2);
        long start = 0;
        if (traceOn) {
            start = IhsRAS.methodEntry(RASprocessUserChanges);
        }

        commonPanel_.processUserChanges();

        if (traceOn) {
            IhsRAS.methodExit(RASprocessUserChanges, start);
        }
    }

    public final void resetFields() {

        commonPanel_.resetFields();

        if (IhsRAS.traceOn(16, 2)) {
            IhsRAS.methodEntryExit(RASresetFields);
        }
    }


    /**
     * Sizes the panel's columns from the whole notebook's size rather than from this page's own
     * size.
     */
    public final void setColumnSize() {
        commonPanel_.setColumnSize(settingsNotebook_.getSize());
    }

}
