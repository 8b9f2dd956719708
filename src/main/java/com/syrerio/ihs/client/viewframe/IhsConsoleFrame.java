/*
 * Builds the torn-away frame that hosts the command/response area. Each constructor hands the area
 * to the superclass, and initFrame then places it in the content pane and shows the frame.
 * buildFileMenu creates a save-log submenu plus return and close items, all wired to this frame's
 * actionPerformed. actionPerformed passes every event to the superclass first, then routes the two
 * save items to the shared command/response area. setSaveMenuEnabled toggles both save items
 * together and needs buildFileMenu to have created them.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.jgui.IhsJMenu;
import com.syrerio.ihs.reuse.jgui.IhsJMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJTearAwayFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/**
 * This class builds the frame that displays the command/response area.
 */
public class IhsConsoleFrame extends IhsJTearAwayFrame
{
   //---------------------------------------------------------------------------
   // Static final variables
   //---------------------------------------------------------------------------
   private static final String COPYRIGHT = com.syrerio.ihs.client.IhsCopyRight.COPYRIGHT;

   private static final String CLASS_NAME    = "IhsConsoleFrame";
   private static final String RASconstructor0    = CLASS_NAME + ":IhsConsoleFrame(title, console, size)";
   private static final String RASconstructor1    = CLASS_NAME + ":IhsConsoleFrame(title, viewNotebook,bounds)";
   private static final String RASbuildFileMenu    = CLASS_NAME + ":buildFileMenu(void)";
   private static final String RASaction    = CLASS_NAME + ":actionPerformed(ActionEvent)";
   private static final String RASdestroy    = CLASS_NAME + ":close(void)";
   //---------------------------------------------------------------------------
   // Instance variables
   //---------------------------------------------------------------------------

   private IhsCommandResponseArea cmdRspArea_ = null;
   //---------------------------------------------------------------------------
   // Constants
   //---------------------------------------------------------------------------

   private static final String RASinitFrame   = CLASS_NAME + ":initFrame(viewNotebook, resourceFilterArea)";

   /**
    * The two save-log items stay null until buildFileMenu runs; setSaveMenuEnabled dereferences
    * them, so it must not be called before that.
    */
   protected IhsJMenuItem saveLogToServerItem_saveLog_, saveLogToConsoleItem_saveLog_;

   /**
    * This construction sets up the frame.
    */
   public IhsConsoleFrame(String title, IhsCommandResponseArea console, Dimension size)
   {
      // The superclass gets the area and size first; initFrame then installs the same area, so the
      // trace record is written only after the frame is visible.
      super(title, console, size);
      initFrame(console);

      if (IhsRAS.traceOn(1024, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor0,
                                IhsRAS.toString(title),
                                IhsRAS.toString(console),
                                IhsRAS.toString(size));
      }
   }

   /**
    * This construction sets up the frame.
    */
   public IhsConsoleFrame(String title, IhsCommandResponseArea console, Rectangle bounds)
   {
      // Same sequence as the size-based constructor, with a bounds rectangle in place of a size.
      super(title, console, bounds);
      initFrame(console);

      if (IhsRAS.traceOn(1024, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1,
                                IhsRAS.toString(title),
                                IhsRAS.toString(console),
                                IhsRAS.toString(bounds));
      }
   }

   //---------------------------------------------------------------------------
   // methods
   //---------------------------------------------------------------------------
   /**
    * This method builds the file menu.
    */
   //---------------------------------------------------------------------------
   protected IhsJMenu buildFileMenu()
   {
      boolean traceOn = IhsRAS.traceOn(1024, 4);
      long    rc      = 0;

      if (traceOn)
         rc = IhsRAS.methodEntry(RASbuildFileMenu);

      IhsJMenu fileMenu = new IhsJMenu(IhsNLSText.getNLSText("FileMenu"),
                                       "com.syrerio.ihs.client.help.IhsEUCHelp",
                                       IhsEUCHelp.M_TAF_File);

      // The submenu holds one item that saves to the server and one that saves to the console;
      // both are kept in fields so actionPerformed can match the event source by identity.
      IhsJMenu saveLog = new IhsJMenu(IhsNLSText.getNLSText("SaveLogMenu"),
                                      "com.syrerio.ihs.client.help.IhsEUCHelp",
                                      IhsEUCHelp.M_TAFF_SaveLog);

      saveLogToServerItem_saveLog_ = new IhsJMenuItem(IhsNLSText.getNLSText("SaveLogToServerMenu"),
                                           "com.syrerio.ihs.client.help.IhsEUCHelp",
                                           IhsEUCHelp.PDSaveLogToServer);
      saveLogToConsoleItem_saveLog_ = new IhsJMenuItem(IhsNLSText.getNLSText("SaveLogToConsoleMenu"),
                                           "com.syrerio.ihs.client.help.IhsEUCHelp",
                                           IhsEUCHelp.PDSaveLogToConsole);

      // Registering this frame as listener sends clicks to actionPerformed, where the source is
      // compared against these same instances.
      saveLogToServerItem_saveLog_.addActionListener(this);
      saveLogToConsoleItem_saveLog_.addActionListener(this);

      saveLog.add(saveLogToServerItem_saveLog_);
      saveLog.add(saveLogToConsoleItem_saveLog_);

      fileMenu.add(saveLog);

      // The save items start enabled only if the shared console table already holds entries; with
      // zero elements both are greyed out, so an empty log cannot be saved from this menu until
      // setSaveMenuEnabled(true) is called.
      if (IhsCommandResponseArea.getCommandResponseArea().getConsoleTbl().getNumElements()==0)
      {
         setSaveMenuEnabled(false);
      } else {
         setSaveMenuEnabled(true);
      }

      //---------------------------------------------------------------------------
      // Create the return to frame menu item
      //---------------------------------------------------------------------------

      returnToFrameItem_File_ =  new IhsJMenuItem(IhsNLSText.getNLSText("ReturnToFrameMenu"),
                                                  "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                  IhsEUCHelp.PDReturnToPrimaryFrame);
      // The return item reports to this frame too, but actionPerformed here does not test for it,
      // so only the superclass call handles it.
      returnToFrameItem_File_.addActionListener(this);
      fileMenu.add(returnToFrameItem_File_);

      //---------------------------------------------------------------------------
      // Create the close menu item
      //---------------------------------------------------------------------------

      closeItem_ = new IhsJMenuItem(IhsNLSText.getNLSText("CloseMenu"),
                                    "com.syrerio.ihs.client.help.IhsEUCHelp",
                                    IhsEUCHelp.PDClose);
      // Only the close item gets an icon, the toolbar's close-view image.
      closeItem_.setIcon(new ImageIcon(IhsToolBar.CLOSE_VIEWmi));
      closeItem_.addActionListener(this);
      fileMenu.add(closeItem_);

      if (traceOn)
         IhsRAS.methodExit(RASbuildFileMenu, rc, IhsRAS.toString(fileMenu));

      return fileMenu;
   }

   /**
    * Enables or disables both save items as a pair; it throws NullPointerException if called
    * before buildFileMenu has created them.
    */
   public void setSaveMenuEnabled(boolean enable_save)
   {
      saveLogToServerItem_saveLog_.setEnabled(enable_save);
      saveLogToConsoleItem_saveLog_.setEnabled(enable_save);
   }

   /**
    * Overridden method to handle the events for the frame.
    */
   //---------------------------------------------------------------------------
   public void actionPerformed(ActionEvent event)
   {
      // The superclass sees each event before the save items are checked; a save-to-server click
      // calls saveAction and a save-to-console click calls saveToConsoleAction on the shared
      // command/response area, not on the cmdRspArea_ field.
      boolean traceOn = IhsRAS.traceOn(1024, 256);
      long    rc      = 0;

      if (traceOn)
         rc = IhsRAS.methodEntry(RASaction, IhsRAS.toString(event));

      //------------------------------------------------------------------------
      // Let the parent class handle the events first
      //------------------------------------------------------------------------

      super.actionPerformed(event);

      //------------------------------------------------------------------------
      // Take care of the events that the frame is interested in
      //------------------------------------------------------------------------

      if (event.getSource() == saveLogToServerItem_saveLog_)

         IhsCommandResponseArea.getCommandResponseArea().saveAction();

      else if (event.getSource()==saveLogToConsoleItem_saveLog_)
           IhsCommandResponseArea.getCommandResponseArea().saveToConsoleAction();

      if (traceOn)
         IhsRAS.methodExit(RASaction, rc);
   }

   //---------------------------------------------------------------------------
   /**
    * This method releases the resources associated with this frame.
    */
   //---------------------------------------------------------------------------
   public void close()
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long    rc      = 0;

      if (traceOn)
         rc = IhsRAS.methodEntry(RASdestroy);

      // The area reference is dropped before the superclass teardown runs.
      cmdRspArea_ = null;

      super.close();

      if (traceOn)
         IhsRAS.methodExit(RASdestroy, rc);
   }

   /**
    * This method shows the help for this window.
    */
   protected void helpOnThisWindow()
   {
      // The help topic is opened through the client-wide help object rather than one owned by this
      // frame.
      IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",
                                           IhsEUCHelp.HelpOnConsoleFrameWindow);
   }

   public void initFrame(IhsCommandResponseArea cmdRspArea)
   {
      boolean traceOn = IhsRAS.traceOn(64, 4);
      long    rc      = 0;

      if (traceOn)
         rc = IhsRAS.methodEntry(RASinitFrame, IhsRAS.toString(cmdRspArea));

      // Kept so close can release it; the same component is laid out below.
      cmdRspArea_ = cmdRspArea;

      // A new BorderLayout replaces the content pane's layout so the area fills the center;
      // visibility is set only after it is added, so the frame first appears with its content.
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(cmdRspArea_,"Center");

      //------------------------------------------------------------------------
      // Show the frame
      //------------------------------------------------------------------------

      setVisible(true);

      if (traceOn)
         IhsRAS.methodExit(RASinitFrame, rc);
   }
}
