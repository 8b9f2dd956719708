package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;

/**
 * Settings notebook page that holds one sort-columns panel. Every public action here passes
 * straight through to that panel, so behaviour lives in IhsIPSDActSockSortColumnsPanel.
 */
public class IhsIPSDActSockSortPage extends IhsJPanel
{
    private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

    private static final String  CLASS_NAME              = "IhsIPSDActSockSortPage";
    private static final String  RASconstructor1         = CLASS_NAME + ":" + "IhsIPSDActSockSortPage(aFrame, aSettings)";
    private static final String  RASprocessUserChanges   = CLASS_NAME + ":" + "processUserChanges()";
    private static final String  RASresetFields          = CLASS_NAME + ":" + "resetFields()";
    private static final String  RAScancelChanges        = CLASS_NAME + ":" + "cancelChanges()";

    // Major dialog components.
    // The page to order/display the columns.
    private IhsIPSDActSockSortColumnsPanel      commonPanel_;
    private IhsIPSDSettingsNotebook settingsNotebook_;


    public IhsIPSDActSockSortPage( IhsIPSDSettingsNotebook aNoteBook,
                                 IhsDetailsSettings settings )

    {
    boolean trc = IhsRAS.traceOn( 16, 16 );
    long    id  = trc ? IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aNoteBook), IhsRAS.toString(settings)) : 0;

       // Create class fields.
       settingsNotebook_ = aNoteBook;

       // create commonpanel_
       commonPanel_ = new IhsIPSDActSockSortColumnsPanel( settings );
       // The panel is filled from the settings before it is placed in the centre of this page.
       commonPanel_.displayPage();

       // Layout dialog components
       setLayout( new BorderLayout());

       // layout the main components of the dialog
       add( commonPanel_ , BorderLayout.CENTER);

       if( trc ) IhsRAS.methodExit(RASconstructor1, id);

    } // end constructor


    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------

    /**
     * Cancel any changes that have been made to the contents.
     */
    public final void cancelChanges()
    {
        commonPanel_.cancelChanges();

        // Tracing runs after the panel has cancelled, as one combined entry/exit record.
        if( IhsRAS.traceOn( 16, 2 ) )
            IhsRAS.methodEntryExit  (RAScancelChanges);
    }


    /**
     * Process any changes to the contents that have been made by the user.
     */
    public final void processUserChanges()
    {
    boolean trc = IhsRAS.traceOn( 16, 2 );
    long    id  = trc ? IhsRAS.methodEntry(RASprocessUserChanges                             ) : 0;

        commonPanel_.processUserChanges( );

        if( trc ) IhsRAS.methodExit(RASprocessUserChanges, id );
    }                   //  end processUserChanges


    /**
     * Reset the fields to the default values.
     *
     */
    public final void resetFields()
    {
        commonPanel_.resetFields();

        if( IhsRAS.traceOn( 16, 2 ) )
            IhsRAS.methodEntryExit  (RASresetFields);
    }


    /**
     * Set the column sizes appropriately.
     */
    public final void setColumnSize()
    {
        // Column widths follow the size of the whole notebook, not of this page. The notebook is
        // stored by the constructor, so this relies on it having been passed in.
        commonPanel_.setColumnSize( settingsNotebook_.getSize() );
    }

}    //  end class
