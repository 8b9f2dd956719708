/*
 * Wraps an IhsIPSDSessDataSortColumnsPanel as one page of the settings notebook. The constructor
 * builds that panel from the given details settings, has it display its page, and puts it in the
 * centre of a BorderLayout. cancelChanges, processUserChanges and resetFields each forward
 * straight to that panel and add only tracing. setColumnSize passes the owning notebook's current
 * size to the panel, which is the only use of the stored notebook reference.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;

public class IhsIPSDSessDataSortPage extends IhsJPanel
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Acme Corp\n" + "5697-GEM\n"
      + "(c)Acme Corp 1997,2001\n" + "All rights reserved";

   private static final String CLASS_NAME = "IhsIPSDSessDataSortPage";

   private static final String RASconstructor1 = CLASS_NAME + ":" + 
                                                 CLASS_NAME + "(aFrame, aSettings)";

   private static final String RASprocessUserChanges = CLASS_NAME + ":" +
                                                 "processUserChanges()";

   private static final String RASresetFields = CLASS_NAME + ":" +
                                                 "resetFields()";

   private static final String RAScancelChanges = CLASS_NAME + ":" +
                                                 "cancelChanges()";

   private IhsIPSDSettingsNotebook settingsNotebook_;
   /**
    * Assigned in the constructor before any other method can run, and every public method here
    * delegates to it.
    */
   private IhsIPSDSessDataSortColumnsPanel commonPanel_;

   //------------------------------------------------------------------------------------------------
   public IhsIPSDSessDataSortPage(IhsIPSDSettingsNotebook aNotebook, IhsDetailsSettings aSettings)
   {
      // The trace flag is read once, so entry and exit are logged as a pair even if tracing
      // changes mid-call; the time from methodEntry is handed back to methodExit.
      boolean doTrace = IhsRAS.traceOn(16, 16);
      long time = 0;

      if (doTrace)
      {
         time = IhsRAS.methodEntry(RASconstructor1,
                                   IhsRAS.toString(aNotebook), IhsRAS.toString(aSettings));
      }

      settingsNotebook_ = aNotebook;
      commonPanel_ = new IhsIPSDSessDataSortColumnsPanel(aSettings);
      // displayPage runs before this page sets its layout and adds the panel.
      commonPanel_.displayPage();

      setLayout(new BorderLayout());
      // "Center" is the BorderLayout centre constraint, so the panel takes all the space this page
      // has.
      add(commonPanel_, "Center");

      if (doTrace)
      {
         IhsRAS.methodExit(RASconstructor1, time);
      }
   }

   public final void cancelChanges()
   {
      commonPanel_.cancelChanges();

      if (IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RAScancelChanges);
      }
   }

   public final void processUserChanges()
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long time = 0;

      if (doTrace)
      {
         time = IhsRAS.methodEntry(RASprocessUserChanges);
      }

      commonPanel_.processUserChanges();

      if (doTrace)
      {
         IhsRAS.methodExit(RASprocessUserChanges, time);
      }
   } 

   public final void resetFields()
   {
      commonPanel_.resetFields();

      if (IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RASresetFields);
      }
   }

   public final void setColumnSize()
   {
      // Reads the notebook size when called, not when the page was built, so the columns follow
      // the notebook's dimensions at that moment.
      commonPanel_.setColumnSize(settingsNotebook_.getSize());
   }
}
