package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;

/**
 * Handles the sockets Data Display Panel page.
 */
public class IhsIPSDActSockDisplayPage extends IhsJPanel
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";


   private static final String CLASS_NAME = "IhsIPSDActSockDisplayPage";

   private IhsIPSDSettingsNotebook  settingsNotebook_;
   private IhsIPSDActSockSettings   settings_;
   private IhsIPSDActSockDisplayColumnsPanel commonPanel_;

   private static final String RASconstructor1="IhsIPSDActSockDisplayPage:IhsIPSDActSockDisplayPage()";
   private static final String RASprocessUserChanges="IhsIPSDActSockDisplayPage:processUserChanges()";
   private static final String RASresetFields="IhsIPSDActSockDisplayPage:resetFields()";
   private static final String RAScancelChanges="IhsIPSDActSockDisplayPage:cancelChanges()";

   /**
    * Constructor.
    *
    * @param aNotebook The Settings Notebook for this Data Display Panel.
    * @param aSettings The settings for this Data Display Panel.
    */
   public IhsIPSDActSockDisplayPage(IhsIPSDSettingsNotebook aNotebook, IhsIPSDActSockSettings  aSettings)
   {
      long entryTime=0;


      boolean enteredAt2 = IhsRAS.traceOn(16, 16);

      if(enteredAt2)
      {
         entryTime = IhsRAS.methodEntry(RASconstructor1,IhsRAS.toString(aNotebook),IhsRAS.toString(aSettings));
      }

      // Save these entries.
      settingsNotebook_ = aNotebook;
      settings_ = aSettings;

      // Create an instance of the Common Panel used for each Data Display Panel.
      commonPanel_ =  new IhsIPSDActSockDisplayColumnsPanel(aSettings.getDetailsSettings());

      // Display the base fields from the common panel.
      commonPanel_.displayPage();


      // Setup the Border Layout
      setLayout(new BorderLayout());


      // Add the Base fields to the center of the panel.
      add(commonPanel_,"Center");


    if(enteredAt2)
     {
       IhsRAS.methodExit(RASconstructor1,entryTime);
     }
   }



   /**
    * Allows user to cancel changes that are made to the panel.
    */
   public final void cancelChanges()
   {
      // All cancel work is done by the columns panel, and this page keeps no state of its own to
      // restore.
      commonPanel_.cancelChanges();

      if(IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RAScancelChanges);
      }

   }

   /**
    * Allows any changes made to a Data Display Panel to be processed.
    *
    */
   public final void processUserChanges() throws IhsInvalidDisplayColumnsEx
   {
      long entryTime=0;


      boolean enteredAt2 = IhsRAS.traceOn(16, 2);

      if(enteredAt2)
      {
         entryTime = IhsRAS.methodEntry(RASprocessUserChanges);
      }

      // A rejection propagates to the caller with the tab text already attached, and the exit
      // trace is then skipped.
      commonPanel_.processUserChanges();
      if(enteredAt2)
      {
         IhsRAS.methodExit(RASprocessUserChanges,entryTime);
      }

   }

   /**
    * Allows all the data display fields/columns to be reset back to their original values.
    *
    */
   public final void resetFields()
   {
      // The reset is done entirely by the columns panel.
      commonPanel_.resetFields();
      if(IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RASresetFields);
      }
   }

   /**
    * Called to setup the column widths for this page.
    */
   public final void setColumnSize()
   {
      // Widths come from the notebook's current size, not from this page's size.
      commonPanel_.setColumnSize(settingsNotebook_.getSize());
   }
}
