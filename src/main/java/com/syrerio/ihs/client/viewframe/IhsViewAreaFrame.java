package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsCheckboxMenuItem;
import com.syrerio.ihs.reuse.gui.IhsIPrePostMenuBar;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuBar;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.gui.IhsPrePostMenuBar;
import com.syrerio.ihs.reuse.gui.IhsSplitterPanel;
import com.syrerio.ihs.reuse.gui.IhsTearAwayFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Rectangle;

/****************************************************************
 * Frame used to view IhsViewArea objects.
 ***************************************************************/

public class IhsViewAreaFrame extends IhsTearAwayFrame implements IhsIPrePostMenuBar
{
   private static final String  COPYRIGHT       =
     "Licensed Materials-Property of Acme Ltd\n" +
     "5697-B83\n" +
     "(C)Copyright Acme Ltd 1997\n" +
     "(C)Copyright Zenith Labs,an Acme Ltd company 1997\n" +
     "All rights reserved\n" +
     "US Government Users Restricted Rights-Use,duplication or\n" +
     "disclosure restricted by GSA ADP Schedule Contract with Acme Ltd";


   private static final String  CLASS_NAME      = "IhsViewAreaFrame";
   private static final String  RASconstructor0 = "IhsViewAreaFrame:IhsViewAreaFrame(title, viewArea, splitter," +
                                                   " statusBar, size)";
   private static final String  RASconstructor1 = "IhsViewAreaFrame:IhsViewAreaFrame(title, viewArea, splitter," +
                                                   " statusBar, bounds)";
   private static final String  RASaction       = "IhsViewAreaFrame:action(evt, obj)";
   private static final String  RASclose        = "IhsViewAreaFrame:close(void)";

   // ViewArea associated with this frame
   private IhsViewArea       viewArea_;

   // Menu items on the options menu
   private IhsMenu           optionsMenu_;
   private IhsCheckboxMenuItem     displayTabs_;
   private IhsMenuItem             viewTearAway_;

   private static final String  RASbuildOptionsMenu = "IhsViewAreaFrame:buildOptionsMenu(void)";
   private static final String  RASinitFrame        = "IhsViewAreaFrame:initFrame(viewArea,splitter,statusBar)";
/****************************************************************
 * Constructor used to construct an IhsViewAreaFrame object.
 *
 * @param title                      the String containing the title of the frame.
 * @param viewArea                   the IhsViewArea object.
 * @param splitter                   the IhsSplitterPanel object.
 * @param statusBar                  the IhsStatusBar object.
 * @param size                       a Dimension object used to determine the initial size of
 *                                   the frame.
 ***************************************************************/
   public IhsViewAreaFrame(String title,IhsViewArea viewArea,IhsSplitterPanel splitter,IhsStatusBar statusBar,Dimension size)
   {
      // The view area is not stored yet while the superclass constructor runs. It is only stored
      // once initFrame is called on the next line.
      super(title,viewArea,size);
      // initFrame must run inside construction: it builds the options menu, and areTabsDisplayed
      // depends on the checkbox created there.
      initFrame(viewArea,splitter,statusBar);
      // The trace is written only after the frame is fully built and shown, so it records entry
      // and exit together.
      if (IhsRAS.traceOn(1024, 16)) {
          IhsRAS.methodEntryExit(RASconstructor0 , IhsRAS.toString(title) , IhsRAS.toString(viewArea));
      }
   }
/****************************************************************
 * Constructor used to construct an IhsViewAreaFrame object.
 *
 * @param title                      the String containing the title of the frame.
 * @param viewArea                   the IhsViewArea object.
 * @param splitter                   the IhsSplitterPanel object.
 * @param statusBar                  the IhsStatusBar object.
 * @param bounds                     a Rectangle object used to determine the initial size of
 *                                   the frame.
 ***************************************************************/
   public IhsViewAreaFrame(String title,IhsViewArea viewArea,IhsSplitterPanel splitter,IhsStatusBar statusBar,Rectangle bounds)
   {
      super(title,viewArea,bounds);
      initFrame(viewArea,splitter,statusBar);
      if (IhsRAS.traceOn(1024, 16)) {
          IhsRAS.methodEntryExit(RASconstructor1 , IhsRAS.toString(title) , IhsRAS.toString(viewArea));
      }
   }
/****************************************************************
 * Getter for the options menu.
 *
 * @return the IhsMenu object.
 ***************************************************************/
   public IhsMenu getOptionsMenu()
   {
      // The menu is built once, on first request. Building it also creates the displayTabs_ and
      // viewTearAway_ items that action compares event targets against.
      if (optionsMenu_ == null)
         optionsMenu_ = buildOptionsMenu();

      return optionsMenu_;
   }
/****************************************************************
 * Method used to determine whether the tabs are displayed in
 * the frame.
 *
 * @return boolean; if true, the tabs are currently displayed.
 ***************************************************************/
   public boolean areTabsDisplayed()
   {
      // displayTabs_ is non-null only after the options menu has been built. Construction does
      // this through initFrame.
      return displayTabs_.getState();
   }
/****************************************************************
 * Standard action method.
 *
 * @param evt                        an Event.
 * @param obj                        an Object.
 * @return a boolean value indicating whether this event has been
 *         handled by this method. If false, this event is bubbled
 *         up to it's parent.
 ***************************************************************/
   public boolean action(Event evt, Object obj)
   {
      boolean rasEnabled = IhsRAS.traceOn(1024, 256);
      long inAt = rasEnabled? IhsRAS.methodEntry(RASaction, IhsRAS.toString(evt), IhsRAS.toString(obj)) : 0;
      boolean wasHandled = false;
      // The superclass result is discarded. The value returned reports only the two options menu
      // items handled below.
      super.action(evt, obj);

      if (evt.target instanceof MenuItem)
      {
         // Targets are matched by identity against the items created in buildOptionsMenu.
         if (evt.target == displayTabs_)
         {
            // The checkbox's current state is passed to the notebook area, so the notebook follows
            // the menu item.
            viewArea_.getViewNotebookArea().displayTabs(displayTabs_.getState());
            wasHandled = true;
         }
         else if (evt.target == viewTearAway_)
         {
            viewArea_.popOutNotebook();
            wasHandled = true;
         }
      }
      if (rasEnabled) IhsRAS.methodExit(RASaction, inAt, IhsRAS.toString(wasHandled));
      return wasHandled;
   }
/****************************************************************
 * Method used to close this object and reclaim space.
 ***************************************************************/
   public void close()
   {
      boolean rasEnabled = IhsRAS.traceOn(1024, 2);
      long inAt = rasEnabled? IhsRAS.methodEntry(RASclose) : 0;

      // Drops the view area reference. action and buildOptionsMenu both dereference it, so neither
      // may run after close.
      viewArea_ = null;
      super.close();
      if (rasEnabled) IhsRAS.methodExit(RASclose, inAt);
   }
/****************************************************************
 * Method used to create a menu bar. This method can be overriden
 * to return an extension of IhsMenuBar.
 *
 * @param mb                         the MenuBar object that needs to be converted
 *                                   into an IhsMenuBar object.
 * @return the IhsMenuBar object.
 ***************************************************************/
   public IhsMenuBar createMenuBar(MenuBar mb)
   {
      // This frame is passed as the IhsIPrePostMenuBar callback for the wrapped menu bar.
      return new IhsPrePostMenuBar(this,mb);
   }
/****************************************************************
 * Method used to build the options menu and return it.
 *
 * @return the IhsMenu object.
 ***************************************************************/
   protected IhsMenu buildOptionsMenu()
   {
      boolean rasEnabled = IhsRAS.traceOn(1024, 4);
      long inAt = rasEnabled? IhsRAS.methodEntry(RASbuildOptionsMenu) : 0;

      // The help class name and help id attach context help to the menu and to each item.
      IhsMenu optionsMenu = new IhsMenu(IhsNLSText.getNLSText(1103),"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.M_VA_Options);
      displayTabs_ = new IhsCheckboxMenuItem(IhsNLSText.getNLSText(1357),"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDDisplayTabs);
      optionsMenu.add(displayTabs_);
      // The initial check mark is copied from the view area's frame. This needs viewArea_ to be
      // set before the menu is built.
      displayTabs_.setState(viewArea_.getViewFrame().areTabsDisplayed());

      // A separator divides the tabs toggle from the tear-away action.
      optionsMenu.addSeparator();
      viewTearAway_ = new IhsMenuItem(IhsNLSText.getNLSText(1382),"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDTearAwayView);
      optionsMenu.add(viewTearAway_);

      if (rasEnabled) IhsRAS.methodExit(RASbuildOptionsMenu, inAt, IhsRAS.toString(optionsMenu));
      return optionsMenu;
   }
/****************************************************************
 * Method used to perform the initialization of the frame.
 *
 * @param viewArea                   the IhsViewArea object.
 * @param splitter                   the IhsSplitterPanel object.
 * @param statusBar                  the IhsStatusBar object.
 ***************************************************************/
   public void initFrame(IhsViewArea viewArea,IhsSplitterPanel splitter,IhsStatusBar statusBar)
   {
      boolean rasEnabled = IhsRAS.traceOn(64, 4);
      long inAt = rasEnabled ? IhsRAS.methodEntry(RASinitFrame, IhsRAS.toString(viewArea),
                  IhsRAS.toString(splitter), IhsRAS.toString(statusBar)) : 0;
      // This must come before getOptionsMenu, because buildOptionsMenu reads viewArea_.
      viewArea_ = viewArea;

      MenuBar menuBar = this.getMenuBar();
      IhsMenu optionsMenu = getOptionsMenu();
      // The options menu is added to the menu bar the frame already has. getMenuBar must return a
      // bar at this point.
      menuBar.add(optionsMenu);

      // The splitter takes the center and the status bar sits along the bottom edge.
      setLayout(new BorderLayout());
      add("Center", splitter);
      add("South", statusBar);
      // The frame becomes visible here, before the constructor returns.
      show();

      if (rasEnabled) IhsRAS.methodExit(RASinitFrame, inAt);
   }
}
