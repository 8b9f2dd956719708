package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;

//-----------------------------------------------------------------------
// IhsSDSortPage
//
//
// DESCRIPTION:  Extends the Panel class. This is the Sort
//               setting page class that is used by the IhsSDSettingsNotebook
//               class. It contains the common sort columns panel.
//
// EXTERNAL INTERFACES:  None.
//
// DEPENDENCIES:  None.
//
// RESTRICTIONS: None.
//
// RETURN VALUE:  None.
//-----------------------------------------------------------------------
class IhsSDSortPage extends 		IhsJPanel {

    //------------------------------------------------------------------
    // Constants
    //------------------------------------------------------------------
     private static final String COPYRIGHT        =
        "Licensed Materials-Property Tivoli Systems\n"
    + "5697-GEM\n"
    + "(c)Tivoli Systems 1997,2001\n"
    + "All rights reserved";  

  private static final String CLASS_NAME = "IhsSDSortPage";

  private static final String RASconstructor1 =
    CLASS_NAME + ":" + "IhsSDSortPage(aFrame, aSettings)";
  private static final String RASprocessUserChanges =
    CLASS_NAME + ":" + "processUserChanges()";
  private static final String RASresetFields =
    CLASS_NAME + ":" + "resetFields()";
  private static final String RAScancelChanges =
    CLASS_NAME + ":" + "cancelChanges()";

  //------------------------------------------------------------------
  // Object Variables
  //------------------------------------------------------------------

  // The Frame or dialog that this page is in.
  private IhsSDSettingsNotebook settingsNotebook_;

  // The common sort Panel from the common classes.
  private IhsSDSortColumnsPanel commonPanel_;

  //------------------------------------------------------------------
  //------------------------------------------------------------------

  //-----------------------------------------------------------------------
  // IhsSDSortPage
  //-----------------------------------------------------------------------
  public IhsSDSortPage(IhsSDSettingsNotebook aFrame, IhsDetailsSettings adtSettings) {

    boolean methodOn =
      IhsRAS.traceOn(16, 16);

    long trackingID = methodOn
      ? IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(aFrame), 
			   IhsRAS.toString(adtSettings))
      : 0L;

    settingsNotebook_ = aFrame;

    // Create the common sort panel. Pass in the settings that should be used.
    commonPanel_ = new IhsSDSortColumnsPanel(adtSettings);

    // Initialize the panel with the settings. This builds the GUI.
    commonPanel_.displayPage();

    this.setLayout(new BorderLayout());

    this.add(commonPanel_, BorderLayout.CENTER);

    if (methodOn)
      IhsRAS.methodExit(RASconstructor1, trackingID);
  }

  //-----------------------------------------------------------------------
  // cancelChanges
  //
  // DESCRIPTION:  Redisplay the initial settings. This is used when a
  //               cancel has occurred.
  //
  // EXTERNAL INTERFACES:  None.
  //
  // DEPENDENCIES:  None.
  //
  // RESTRICTIONS: None.
  //
  // RETURN VALUE:  None.
  //-----------------------------------------------------------------------
  public final void cancelChanges() {

    // This reverts only the common panel. The trace below is written only if that call returns
    // normally.
    commonPanel_.cancelChanges();

    if (IhsRAS.traceOn(16, 256)) {
      IhsRAS.methodEntryExit(RAScancelChanges);
    }
  }

  //-----------------------------------------------------------------------
  // processUserChanges
  //
  // DESCRIPTION: Process all the changeable fields in the input area
  //              and update the user settings.
  //
  // EXTERNAL INTERFACES:  None.
  //
  // DEPENDENCIES:  None.
  //
  // RESTRICTIONS: None.
  //
  // RETURN VALUE:  None.
  //-----------------------------------------------------------------------
  public final void processUserChanges() {

    boolean methodOn =
      IhsRAS.traceOn(16, 2);

    long trackingID = methodOn ? IhsRAS.methodEntry(RASprocessUserChanges) : 0L;

    // Get the common panel to update
    // the settings.
    commonPanel_.processUserChanges();

    if (methodOn)
      IhsRAS.methodExit(RASprocessUserChanges, trackingID);
  }

  //-----------------------------------------------------------------------
  // resetfields
  //
  // DESCRIPTION:  Just set the fields to their defaults.
  //
  // EXTERNAL INTERFACES:  None.
  //
  // DEPENDENCIES:  None.
  //
  // RESTRICTIONS: None.
  //
  // RETURN VALUE:  None.
  //-----------------------------------------------------------------------
  public final void resetFields() {

    // Fields are reset on screen only; the settings change when processUserChanges runs.
    commonPanel_.resetFields();
    if (IhsRAS.traceOn(16, 256)) {
      IhsRAS.methodEntryExit(RASresetFields);
    }
  }

  //-----------------------------------------------------------------------
  // setColumnSize
  //
  // DESCRIPTION: setColumnSize.
  //              Set the column size.
  //
  // EXTERNAL INTERFACES:  None.
  //
  // DEPENDENCIES:  None.
  //
  // RESTRICTIONS: None.
  //
  // RETURN VALUE:  None.
  //-----------------------------------------------------------------------
  public final void setColumnSize() {

    // The notebook calls this after its own setSize, so the size passed is the frame's preferred
    // size rather than zero.
    commonPanel_.setColumnSize(settingsNotebook_.getSize());
  }

}
