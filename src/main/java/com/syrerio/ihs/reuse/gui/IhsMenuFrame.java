package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctManagerMessageEvent;
import com.welmeno.jct.JctManagerMessageListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.commondefs.IhsAccelerator;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsDynMenuHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.viewframe.IhsPopUpContainerFrame;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

/**
*<p>This class is meant to be everyone's default frame when extending whole
*windows.  You extend this class when you want to have a view frame that has
*all the standard help pulldowns for the controller.  Furthermore, you must
*override any method that is tagged with <i>@OVERRIDE METHOD</i>.</p>
*<p>It is very important for developers to know that it is required to
*override some methods.  These are identified by the phrase <i>@OVERRIDE
*METHOD</i>.</p>
*
*/

public class IhsMenuFrame
      extends
         IhsPopUpContainerFrame
      implements
         JctManagerMessageListener
{

   //*************
   // Constants *
   //*************

   private static final String COPYRIGHT =
"Licensed Materials-Property Example Software\n" +
"5697-GEM\n" +
"(c)Example Software 1997,2001\n" +
"All rights reserved";

   private static final String CLASS_NAME = "IhsMenuFrame";



   //********
   // RAS * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
   //********

   private static final String RASbuildHelpMenu = "IhsMenuFrame:buildHelpMenu(void)";

   //**********************
   // Private Data Members
   //**********************

   private RActionListener theActionListener_ = new RActionListener();
   private RItemListener theItemListener_ = new RItemListener();
   private Vector windowList_ = null;
   private Vector windowsOnWindowsPulldown_ = new Vector();
   // windowsMenu_ is a pointer to the windowsPulldown_ on the menu bar
   private IhsMenu windowsMenu_ = null;
                                                          // * * * * * * * * * * * * * * * *
   private IhsMenuItem showMainWindow_ = null;      // * *   *  WINDOWS PULLDOWN   *   * *
                                                          // * * * * * * * * * * * * * * * *
   private IhsMenu helpMenu_ = null;
                                                          // * * * * * * * * * * * * * * * *
   private IhsMenuItem generalHelpItem_ = null;            // * *  * HELP PULLDOWN * * *  *
   private IhsMenuItem whatsNewHelpItem_ = null;
   private IhsActionMenuItem tocHelpItem_ = null;
   private IhsMenuItem glossaryHelpItem_ = null;
   private IhsMenuItem thisWindowHelpItem_ = null;
   private IhsMenuItem menusHelpItem_ = null;
   private IhsActionMenuItem indexHelpItem_ = null;
   private IhsActionMenuItem taskIndexHelpItem_ = null;
   private IhsMenuItem helpOnHelpItem_ = null;
   private IhsActionMenuItem copyrightHelpItem_ = null;
   private IhsActionMenuItem environmentHelpItem_ = null;
   private IhsActionMenuItem legendItem_ = null;
   private IhsActionMenuItem prodInfoHelpItem_ = null;

   private IhsMenuBar menuBar_ = null;


 /**
  * Default constructor
  *
  */


   public IhsMenuFrame()
   {

      // The title is handed to the super constructor unchanged, so this frame starts with no title
      // text.
      this("");

   }   //   end of IhsMenuFrame()
  /**
   * IhsMenuFrame constructor
   *
   * @param   theTitle  java.lang.String
   * @see      com.welmeno.jct.JctManagerMessageEvent
   */


   public IhsMenuFrame(String theTitle)
   {

      // The frame must exist before createMenuBar() can install a menu bar on it. The bar starts
      // empty, and addMenus() is what fills it.
      super(theTitle);
      createMenuBar();

   }


   /**
   *This method is called by the JCTManager.
   */


   public void JctManagerMessage(JctManagerMessageEvent ame)
   {

      // Only window add and remove events rebuild the Window pulldown. All other manager message
      // subtypes are ignored.
      int subType = ame.getSubType();

      if (subType == JctManagerMessageEvent.EVT_WINDOW_ADDED ||
         subType == JctManagerMessageEvent.EVT_WINDOW_REMOVED)
         windowsMenu_ = buildWindowsMenu();

   }   //   end of JctManagerMessage(JctManagerMessageEvent amsg)


   public final void addFrameInsetsTo(Dimension d_)
   {

      // Grows the caller's Dimension in place rather than returning a new one. The top inset
      // counts the menu bar, as computed by getInsetsConsideringMenu().
      Insets insets = getInsetsConsideringMenu();

      d_.width += insets.left + insets.right;
      d_.height += insets.top + insets.bottom;
   }


   protected void addMenus()
   {

      // Menus go onto the bar in call order, so the Window menu comes before the Help menu.
      insertMenu(buildWindowsMenu());
      insertMenu(buildHelpMenu());

   }   //   end of addMenus()


   /**
   * Adds the static items, such as "Show Main Window", to the
   * <i>Window</i> pulldown menu.
   *
   * @param   menu  com.syrerio.ihs.reuse.gui.IhsMenu
   * @see      com.syrerio.ihs.reuse.gui.IhsMenu
   */


   protected void addStaticWindowItems(IhsMenu menu)
   {

      // A new item replaces the field on every rebuild. RActionListener matches the click source
      // by identity against this field, so only the latest item responds.
      showMainWindow_ = new IhsMenuItem(IhsNLSText.getNLSText("ShowMainWindow"),
                                      IhsEUCHelp.class.getName(),
                                      IhsEUCHelp.PDShowMainWindow);

      showMainWindow_.addActionListener(theActionListener_);
      menu.add(showMainWindow_);

   }   //   end of addStaticWindowItems(IhsMenu menu)



/**
* Builds a new <i>Help</i> menu for this window.  Note that Help on Help
* is always item 0 in the Help pulldown menu.
*/


  private IhsMenu buildHelpMenu()
  {
     // Entry and exit are traced only when tracing is on. ts carries the entry stamp through to
     // methodExit().
     boolean traceOn = IhsRAS.traceOn(64, 4);
     long ts = 0;
     if ( traceOn )
          ts = IhsRAS.methodEntry(RASbuildHelpMenu);

     IhsMenu menu = new IhsMenu(IhsNLSText.getNLSText("HelpMenu"),
                           IhsEUCHelp.class.getName(),
                           IhsEUCHelp.M_MF_Help);

     // These fields are the references RActionListener compares event sources against. Each field
     // must hold the exact item that is added to the menu.
     helpOnHelpItem_ = new IhsMenuItem(IhsNLSText.getNLSText("HelpOnHelp"),
                                      IhsEUCHelp.class.getName(),
                                      IhsEUCHelp.PDHelpOnHelp);

     // This item carries an html-and-anchor target, not a help group and key. Its click shows that
     // target directly.
     generalHelpItem_ = new IhsMenuItem(IhsNLSText.getNLSText("GeneralHelp"),
                                       IhsProduct.getProperty("Help_Overview"));

     whatsNewHelpItem_ = new IhsMenuItem(IhsNLSText.getNLSText("WhatsNewHelp"),
                                        IhsEUCHelp.class.getName(),
                                        IhsEUCHelp.PDWhatsNewHelp);

     thisWindowHelpItem_ = new IhsMenuItem(IhsNLSText.getNLSText("ThisWindowHelp"),
                                          IhsEUCHelp.class.getName(),
                                          IhsEUCHelp.PDThisWindowHelp);

     tocHelpItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("TOCHelp"),
                                       99,
                                       IhsEUCHelp.class.getName(),
                                       IhsEUCHelp.PDTOCHelp);

     menusHelpItem_ = new IhsMenuItem(IhsNLSText.getNLSText("MenusHelp"),
                                     IhsEUCHelp.class.getName(),
                                     IhsEUCHelp.PDMenusHelp);

     indexHelpItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("IndexHelp"),
                                         103,
                                         IhsEUCHelp.class.getName(),
                                         IhsEUCHelp.PDIndexHelp);

     taskIndexHelpItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("TaskIndexHelp"),
                                            104,
                                            IhsEUCHelp.class.getName(),
                                            IhsEUCHelp.PDTaskIndexHelp);

     glossaryHelpItem_ = new IhsMenuItem(IhsNLSText.getNLSText("GlossaryHelp"),
                                        IhsEUCHelp.class.getName(),
                                        IhsEUCHelp.PDGlossaryHelp);

     legendItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("LegendMenu"),
                                      109,
                                      IhsEUCHelp.class.getName(),
                                      IhsEUCHelp.PDLegendHelp);

     copyrightHelpItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("CopyrightInfo2"),
                                             110,
                                             IhsEUCHelp.class.getName(),
                                             IhsEUCHelp.PDCopyrightHelp);


     environmentHelpItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("EnvironmentHelp"),
                                                107,
                                                IhsEUCHelp.class.getName(),
                                                IhsEUCHelp.PDEnvironmentDialog);

     prodInfoHelpItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("ProdInfoHelp"),
                                             106,
                                             IhsEUCHelp.class.getName(),
                                             IhsEUCHelp.PDProductInfo);

     // The help accelerator opens the index rather than general help.
     indexHelpItem_.setShortcut(new MenuShortcut(IhsAccelerator.HELP.getKeyCode()));

     // Add order sets the visible order, and Help on Help stays at position 0.
     menu.add(helpOnHelpItem_);
     menu.add(generalHelpItem_);
     menu.add(thisWindowHelpItem_);
     menu.addSeparator();
     menu.add(menusHelpItem_);
     menu.add(indexHelpItem_);
     menu.add(taskIndexHelpItem_);
     menu.add(glossaryHelpItem_);
     menu.addSeparator();
     menu.add(legendItem_);
     menu.add(copyrightHelpItem_);
     menu.add(environmentHelpItem_);
     menu.add(prodInfoHelpItem_);

     // The one shared listener is attached here, after every add. An item added after this loop
     // gets no listener from this method.
     for ( int i = 0; i < menu.getItemCount(); i++ )
           menu.getItem(i).addActionListener(theActionListener_);

     if ( traceOn )
          IhsRAS.methodExit(RASbuildHelpMenu,ts,IhsRAS.toString(menu));

     return menu;

 }   //   end of buildHelpMenu()


/**
* Returns the <i>Window</i> menu for this window.
*
* @see   com.syrerio.ihs.reuse.gui.IhsMenu
* @see   com.syrerio.ihs.reuse.gui.IhsActionMenuItem
*/


   public IhsMenu buildWindowsMenu()
   {

      // The same IhsMenu instance is kept and cleared rather than replaced. This keeps the menu
      // already on the bar and the windowsMenu_ reference valid across rebuilds.
      if (windowsMenu_ == null)
         windowsMenu_ = new IhsMenu(IhsNLSText.getNLSText("WindowMenu"),
                                  IhsEUCHelp.class.getName(),
                                  IhsEUCHelp.M_MF_Windows);
      else
         windowsMenu_.removeAll();

       //
       // This step is important.  This will add the static items such as
       // "Show Main Window" to the menu.
       //
       addStaticWindowItems(windowsMenu_);

      // The separator HAS to appear immediately after the addStaticWindowItems()
      // call.
      windowList_ = JctManager.getManager().getWindowList();

      // The separator is added only when at least one window exists, so an empty list leaves the
      // static items alone.
      if (windowList_.size() > 0)
         windowsMenu_.addSeparator();

      // After close() this vector is null, so a rebuild then adds no window entries.
      if (windowsOnWindowsPulldown_!=null)
      {
         windowsOnWindowsPulldown_.removeAllElements();

         // Entry i in windowsOnWindowsPulldown_ must correspond to entry i in windowList_.
         // RItemListener maps a clicked checkbox back to its frame by that position.
         for (int i=0; i<windowList_.size() ; i++)
         {
            Frame frame = (Frame)(windowList_.elementAt(i));
            IhsCheckboxMenuItem item = new IhsCheckboxMenuItem(frame.getTitle());
            item.addItemListener((ItemListener)theItemListener_);
            // Only the entry for this frame starts checked.
            if (frame == this)
               item.setState(true);
            windowsMenu_.add(item);
            windowsOnWindowsPulldown_.addElement(item);
         }
      }

      return windowsMenu_;

   }   //   end of buildWindowsMenu()


   /**
   * <kw>OVERRIDE
   *
   */


   public void close()
   {

      // The superclass teardown runs before any member here is cleared.
      super.close();   //   always make this call as the FIRST line of your close() method

          //
          //   here's the place to nullify class members
          //

         windowList_ = null;

         windowsOnWindowsPulldown_ = null;

         // Menus and the menu bar are closed before their references are dropped, so their own
         // teardown still runs.
         if (windowsMenu_!=null)
         {
            windowsMenu_.close();
            windowsMenu_ = null;
         }

         if (helpMenu_!=null)
         {
            helpMenu_.close();
            helpMenu_ = null;
         }

                      // * * * * * * * * * * * * * * * *
         showMainWindow_ = null;   // * *   *  WINDOWS PULLDOWN   *   * *
                      // * * * * * * * * * * * * * * * *

                      // * * * * * * * * * * * * * * * *
         generalHelpItem_ = null;   // * *  * HELP PULLDOWN * * *  *
         whatsNewHelpItem_ = null;
         tocHelpItem_ = null;
         glossaryHelpItem_ = null;
         thisWindowHelpItem_ = null;
         menusHelpItem_ = null;
         indexHelpItem_ = null;
         taskIndexHelpItem_ = null;
         helpOnHelpItem_ = null;
         copyrightHelpItem_ = null;
         environmentHelpItem_ = null;
         legendItem_ = null;
         prodInfoHelpItem_ = null;

         if (menuBar_!=null)
         {
            menuBar_.close();
            menuBar_ = null;
         }

         theActionListener_ = null;

         if ( windowList_ != null )
         {
              windowList_.removeAllElements();
              windowList_ = null;
         }

         if ( windowsOnWindowsPulldown_ != null )
         {
              windowsOnWindowsPulldown_.removeAllElements();
              windowsOnWindowsPulldown_ = null;
         }

    }   //   end of close()


   /**
   * This method creates and adds the menu bar to this instance of frame.
   */


   private void createMenuBar()
   {
      // IhsMenuBar wraps the AWT bar. The frame shows getMenuBar(), while menus are added and
      // removed through the wrapper.
      menuBar_ = new IhsMenuBar();
      setMenuBar(menuBar_.getMenuBar());

   }   //   end of createMenuBar()


   /**
   * Note that we unregister for manager messages prior to actually doing
   * the final unregister for manager mesages.  This is important because
   * it is possible that you have code (in the end of your frames close()
   * method) that removes all of the windows from JCTManager.  This will
   * cause a manager message to be sent and, unless your deregisterForManagerMessages
   * call was executed prior to that manager message being sent, you could
   * have a pointer to nothing when your instance of the frame recieves the
   * manager message.
   *
   * <kw>OVERRIDE THIS METHOD</kw>.  This is done in order to undo everything
   * that you dome when you overrode registerFrame().  In other words, every
   * time you override registerFrame()<slask> anywhere in the element
   * hierarchy</slask> you must override deregisterFrame().

   */


    protected void deregisterFrame()
    {

       // Unregistering comes first so that windows removed during the superclass teardown send no
       // manager message to this frame. This is the reverse of the order in registerFrame().
       JctManager.getManager().unregisterForManagerMessages(this);
       super.deregisterFrame();

    }   //   end of deregisterFrame()


  /**
   * Return the <i>Help</i> menu for this window.  Create it if
   * <b><i>helpMenu_</i></b> is null.
   */


   public IhsMenu getHelpMenu()
   {

      // The menu is built lazily once and then reused on later calls.
      if (helpMenu_ == null)
         helpMenu_ = buildHelpMenu();

      return helpMenu_;

   }   //   end of getHelpMenu()


   /**
   *This method calculates the appropriate insets for the frame.  It calculates
   *this information so that the top inset will consider the pulled down menu bar
   *component.
   *@return
   *The corrected insets for this instance of the frame.
   */


   private Insets getInsetsConsideringMenu()
   {

      // The top inset grows by the difference between top and bottom, which is taken as the menu
      // bar height. For top 30 and bottom 4 the new top is 30+30-4 = 56, while left, right and
      // bottom stay unchanged.
      Insets ic = getInsets();

      ic = new Insets(ic.top+ic.top-ic.bottom,ic.left,ic.bottom,ic.right);

      return ic;

   }   //   end of getInsetsConsideringMenu()


  /**
   *Return the <i>Window</i> menu for this window.
   *
   */


   public IhsMenu getWindowsMenu()
   {

      // Rebuilds on every call, so the list reflects the manager's current windows.
      windowsMenu_ = buildWindowsMenu();
      return windowsMenu_;

   }   //   end of getWindowsMenu()


   /**
   * Note that we put this method here (in the parent class of menu bars and
   * frames such that it will not be necessary for each menu item involved to
   * be fiddled with.  The use of this method for action listeners also allows
   * for better code reuse.
   *
   * @param   an  com.syrerio.ihs.reuse.gui.IhsActionNotify
   * @See      com.syrerio.ihs.reuse.gui.IhsActionNotify
   */
   protected boolean handleActionNotify(
      IhsActionNotify an)
   {
      // Returns false only for an unknown action type. This lets a caller or an override handle
      // the types it adds.
      boolean consumed = true;

      // The action types are the ones given to the action menu items in buildHelpMenu()
      switch (an.getActionType())
      {
         case (99):
         {
            IhsClient.getEUClient().getHelp().showHelp(
               IhsEUCHelp.class.getName(), IhsEUCHelp.TOCHelp);
            break;
         }
         case (103):
         {
            IhsClient.getEUClient().getHelp().showHelp(
               IhsEUCHelp.class.getName(), IhsEUCHelp.IndexHelp);
            break;
         }
         case (104):
         {
            IhsClient.getEUClient().getHelp().showHelp(
               IhsEUCHelp.class.getName(), IhsEUCHelp.TaskIndexHelp);
            break;
         }
         case (106):
         {
            // The product info and legend dialogs are created with this frame passed in. The
            // environment dialog is created without it.
            IhsClient.getEUClient().createProductInfoFrame(this);
            break;
         }
         case (107):
            {
               IhsClient.getEUClient().createEnvironmentDialogFrame();
            break;
         }
         case (109):
         {
            IhsClient.getEUClient().createLegendDialogFrame(this);
            break;
         }
          case (110):
          {
             IhsClient.getEUClient().getHelp().showHelp(
                 IhsEUCHelp.class.getName(), IhsEUCHelp.CopyrightHelp);
             break;
          }
         default:
            consumed = false;
             break;
      }

      return consumed;

   }   //   end of handleActionNotify(IhsActionNotify an)


   protected void helpOnThisWindow()
   {

      // The default only prints a reminder to standard output and shows no help. Subclasses supply
      // the real panel.
      System.out.println("\n\nYou (developer) need to override the method helpOnThisWindow()");
      System.out.println("for your class that derives from IhsMenuFrame.  This");
      System.out.println("will insure that you get your own help panel for the help");
      System.out.println("menu item \"Help on this window\".\n");
      System.out.println("Make sure you use a UNIQUE access for showHelp.  DO NOT USE");
      System.out.println("\"HelpOnThisWindow\"!!!\n");
      System.out.println("  In other words, try using the title of the frame in the reference to make");
      System.out.println("  it unique.\n\n");

}   //   end of helpOnThisWindow()


   /*
    *
    * @param   menu  com.syrerio.ihs.reuse.gui.IhsMenu
    * @see      com.syrerio.ihs.reuse.gui.IhsMenu
    */


    protected void insertMenu(IhsMenu menu)
    {

      // Menus are added to the wrapper, so later menus appear to the right of earlier ones.
      menuBar_.add(menu);

   }   //   end of insertMenu(Menu menu)


   /**
   * Note that we register for manager messages before calling the super.
   *
   * <kw>OVERRIDE THIS METHOD</kw>.  This is done to register JCTManagerMessage
   * interrest as well as anything else that needs to be done upon registration
   * of the frame.
   */


   protected void registerFrame()
   {

      // Registration happens before the superclass call, so manager messages triggered during
      // registration already reach this frame.
      JctManager.getManager().registerForManagerMessages(this);
      super.registerFrame();

   }   //   end of registerFrame()


   /**
   * This is the general case for removing menus.  If you want to do more
   * before you drop a menu you may need to make an override of the method.
   *
   */


    protected void removeMenu(IhsMenu menu)
    {

      // Delegates to the wrapper, which removes the menu from the bar.
      menuBar_.remove(menu);

   }   //   end of removeMenu(Menu menu)


   public void showIndex()
   {

      IhsClient.getEUClient().getHelp().showHelp(IhsEUCHelp.class.getName(),
                                               IhsEUCHelp.IndexHelp);

   }   //   end of showIndex()


   //****************
   // Inner Classes
   //****************

   private class RActionListener
      implements
         ActionListener
      {
      RActionListener()
         {

         }

      public void actionPerformed(ActionEvent ae)
         {

         Object o = ae.getSource();
         // Sources that are not menu items are ignored without any assertion.
         if (o instanceof MenuItem)
            {
            JctManager m = JctManager.getManager();

            //
            // Windows Pulldown
            //

            if (o == showMainWindow_)
               {

               //
               // Here we are going to pull through the window list of open windows and bring
               // up the main window.  The main window is important to be as visable as possible.
               //

               Vector windowList = m.getWindowList();
               // Only frames whose runtime class is exactly IhsViewFrame match, so subclasses are
               // skipped. Every matching frame is raised, not just the first.
               for (int i=0;i<windowList.size();i++)
                  {

                  if (windowList.elementAt(i).getClass().getName().equals(
                        new String("com.syrerio.ihs.client.viewframe.IhsViewFrame")))
                     {
                     ((IhsViewFrame)windowList.elementAt(i)).requestFocus();
                     ((IhsViewFrame)windowList.elementAt(i)).setVisible(true);
                     }
                  }
               }

            //
            // Did you click on a help item???
            //


            else if (o == generalHelpItem_)
               IhsClient.getEUClient().getHelp().showHelp(IhsProduct.getProperty("Help_Overview"));

            else if (o == whatsNewHelpItem_)
               IhsClient.getEUClient().getHelp().showHelp(
                  IhsEUCHelp.class.getName(), IhsEUCHelp.WhatsNewHelp);

            else if (o == thisWindowHelpItem_)
               helpOnThisWindow();

            else if (o == menusHelpItem_)
               {
               // The help page is assembled in memory and handed to showHelp as bytes.
               ByteArrayOutputStream theBOS = new ByteArrayOutputStream();
               PrintWriter out = new PrintWriter(theBOS);
               MenuBar menuBar = menuBar_.getMenuBar();

               // Add the menu HelpPage's header
               out.println(IhsDynMenuHelp.get().getText("MenusHelpHeader"));

               // Every menu on the bar is cast to IhsMenu, so a plain AWT Menu on the bar would
               // throw a ClassCastException here.
               for (int i=0;i<menuBar.getMenuCount();i++)
                  ((IhsMenu)menuBar.getMenu(i)).getHelpPage(3,out);

               // Add the menu HelpPage's footer
               out.println(IhsDynMenuHelp.get().getText("MenusHelpFooter"));
               // close() flushes the PrintWriter. Without it, toByteArray() could miss buffered
               // text.
               out.close();

               IhsClient.getEUClient().getHelp().showHelp(theBOS.toByteArray());
               }
            else if (o == helpOnHelpItem_)
               IhsClient.getEUClient().getHelp().showHelp(
                  IhsEUCHelp.class.getName(), IhsEUCHelp.HelpOnHelp);

            else if (o == glossaryHelpItem_)
               IhsClient.getEUClient().getHelp().showHelp(
                  IhsEUCHelp.class.getName(), IhsEUCHelp.PDGlossaryHelp);


            else if (o instanceof IhsIActionObject)
               handleActionNotify(((IhsIActionObject)o).getActionNotify());

            else
               IhsAssert.isTrue(false);

            }
         }   //   end of actionPerformed(ActionEvent ae)
   }   //   end of RActionListener


   private class RItemListener
      implements
         ItemListener
     {
      RItemListener()
         {

         }

      public void itemStateChanged(ItemEvent ie)
         {
         // The cast assumes this listener is attached only to the window checkboxes built in
         // buildWindowsMenu().
         IhsCheckboxMenuItem cbmi = (IhsCheckboxMenuItem)ie.getSource();

         if (ie.getStateChange() == ItemEvent.SELECTED)
            {
            // AWT toggles the check on click, so the state is put back: selected reverts to
            // unchecked and deselected reverts to checked. A click never changes which entry stays
            // checked, and the checked entry marks this frame.
            cbmi.setState(false);

            // The checkbox is found by identity, and its position is then used to index
            // windowList_.
            for (int i=0;i<windowsOnWindowsPulldown_.size();i++)
               if (cbmi == windowsOnWindowsPulldown_.elementAt(i))
                  {
                  Frame f = (Frame)windowList_.elementAt(i);

                  f.requestFocus();
                  f.setVisible(true);
                  }

            }
         else if (ie.getStateChange() == ItemEvent.DESELECTED)
            cbmi.setState(true);

         }   //   end of itemStateChanged(ItemEvent ie)
     }   //   end of RItemListener


}   //   end of IhsMenuFrame extends IhsPopUpContainerFrame implements JctManagerMessageListener
