/*
 * Hosts an IhsITearable component in its own menu frame and routes menu and window events back to
 * that component. Each constructor first records the component and hooks window closing to
 * appExit, then builds the menus on demand through getFileMenu, getEditMenu and getOptionsMenu,
 * and finally sizes the frame. Return to Frame items call the component's returnToFrame(true),
 * while Close, appExit and window closing go through closeWindow, which calls
 * returnToFrame(false). The static edit-menu flag is shared by all instances and is consumed by
 * the next frame constructed. close() releases the menus and the component and disposes the frame.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctManager;
import com.syrerio.ihs.client.commondefs.IhsAccelerator;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsCycleViews;
import com.syrerio.ihs.client.viewframe.IhsCycleViewsDialog;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.MenuShortcut;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Registers itself as the ActionListener of every menu item it creates, so actionPerformed
 * dispatches by comparing the event source with the stored item fields.
 */
public class IhsTearAwayFrame extends IhsMenuFrame implements ActionListener
{
  private static final String   COPYRIGHT =
    "Licensed Materials-Property Example Vendor\nAll rights reserved";

  private static final String   CLASS_NAME = "IhsTearAwayFrame";

  /**
   * Method labels handed to IhsRAS when tracing is on; each names the method whose entry or exit
   * it marks.
   */
  private static final String RASconstructor0      = CLASS_NAME + ":IhsTearAwayFrame(title,compoenent,size)";
  private static final String RASconstructor1      = CLASS_NAME + ":IhsTearAwayFrame(title,component,bounds)";
  private static final String RASdestroy  = CLASS_NAME +  ":close(void)";
  private static final String RASreturnToFrame  = CLASS_NAME +  ":returnToFrame(boolean)";
  private static final String RAScloseWindow  = CLASS_NAME +  ":closeWindow()";
  private static final String RASinitFrame  = CLASS_NAME +  ":initFrame(component)";
  private static final String RASbuildEditMenu = CLASS_NAME + ":buildEditMenu(void)";
  private static final String RASbuildFileMenu = CLASS_NAME + ":buildFileMenu(void)";
  private static final String RASaction = CLASS_NAME + ":actionPerformed(ActionEvent)";

  private int x_;
  private int y_;
  private int width_;
  private int height_;

  /**
   * The component shown in this frame; set by initFrame, used by returnToFrame and the Edit
   * actions, and cleared by close().
   */
  private IhsITearable myComponent_ = null;

  private int  defaultFrameHeight_ = 0;
  private int  defaultFrameWidth_  = 0;

  /**
   * Static, so every frame shares it: setEditMenu sets it and addMenus resets it to false, meaning
   * setEditMenu(true) adds an Edit menu only to the next frame constructed.
   */
  private static boolean addEdit = false;

  private IhsMenu             fileMenu_;
  private IhsMenu             optionsMenu_;
  private IhsMenu             editMenu_;

  private IhsMenuItem         selectAll_;
  private IhsMenuItem         deselectAll_;
  private IhsMenuItem         closeItem_;
  private IhsMenuItem         returnToFrameItem_Options_;
  private IhsMenuItem         returnToFrameItem_File_;
  private IhsMenuItem         showMainWindow_;
  private IhsActionMenuItem   cycleViews_;
  private IhsCycleViewsDialog cycleViewsDialog_;

  public IhsTearAwayFrame(String frameTitle, IhsITearable component, Dimension frameSize)
  {
    super(frameTitle);

    // initFrame runs before addMenus so that myComponent_ and the closing listener exist before
    // any menu item can act on them.
    initFrame(component);
    addMenus();

    // Unlike the Rectangle constructor, this one places the frame by centering it rather than by
    // explicit coordinates.
    setSize(frameSize);
    centerFrame();

    if( IhsRAS.traceOn(64, 16) )
    {
      IhsRAS.methodEntryExit(RASconstructor0
        ,IhsRAS.toString(frameTitle)
        ,IhsRAS.toString(component)
        ,IhsRAS.toString(frameSize)
      );
    }
  }

  public IhsTearAwayFrame(String title, IhsITearable component, Rectangle bounds)
  {
    super(title);

    initFrame(component);
    addMenus();

    // The rectangle supplies both position and size, so no centering is done here.
    setBounds(bounds.x, bounds.y, bounds.width, bounds.height);

    if( IhsRAS.traceOn(64, 16) )
    {
      IhsRAS.methodEntryExit(RASconstructor1
        ,IhsRAS.toString(title)
        ,IhsRAS.toString(component)
        ,IhsRAS.toString(bounds)
      );
    }
  }

  /**
   * Perform the action.
   */
  public void actionPerformed(java.awt.event.ActionEvent event)
  {
     long t = 0;
     if( IhsRAS.traceOn(64, 256) )
     {
        t = IhsRAS.methodEntry(RASaction
                    ,IhsRAS.toString(event)
                    );
     }

     // Sources are compared by identity with the item fields filled in by the build methods.
     if( event.getSource() == closeItem_ )
       closeWindow();

     // Select All and Deselect All require the component to be an IhsCommandResponseArea; the cast
     // throws ClassCastException for any other IhsITearable.
     if( event.getSource() == selectAll_ ) {

       ((IhsCommandResponseArea)myComponent_).getCommandContainer().selectAll();

     }

     // The else-if chain starts here, so the Return to Frame, Show Main Window and cycle-views
     // checks run only when the source is not Deselect All.
     if( event.getSource() == deselectAll_ ) {

       ((IhsCommandResponseArea)myComponent_).getCommandContainer().deselectAll();

     }

     else if( event.getSource() == returnToFrameItem_Options_ ||
         event.getSource() == returnToFrameItem_File_ )
     {
         // Passes true, whereas closeWindow passes false to the same component call.
         returnToFrame(true);
     }

     else if( event.getSource() == showMainWindow_ )
     {
       // Walks every window JctManager tracks and raises each one whose class name is exactly
       // IhsViewFrame; an instance of a subclass has a different name and is skipped.
       Vector windowList = JctManager.getManager().getWindowList();
       for(int i=0; i < windowList.size(); i++){

         if (windowList.elementAt(i).getClass().getName().equals(new String("com.syrerio.ihs.client.viewframe.IhsViewFrame"))){

           // Bring the main view frame forward
           ((IhsViewFrame)windowList.elementAt(i)).requestFocus();
           ((IhsViewFrame)windowList.elementAt(i)).setVisible(true);

         }
       }
     }
     else if( event.getSource() == cycleViews_ )
     {
        // Same path as action type 93 in handleActionNotify.
        IhsCycleViews.invoke(this);
     }
    }

  protected void addMenus()
  {
    // The getters build each menu on first use; Edit is included only when addEdit was set, and
    // the flag is cleared right after, so later frames omit it unless setEditMenu(true) is called
    // again.
    insertMenu(getFileMenu());
    if ( addEdit )
      insertMenu(getEditMenu());
    insertMenu(getOptionsMenu());
    addEdit = false;
    super.addMenus();
  }

  protected void addStaticWindowItems(IhsMenu window)
  {
    // Both items take this frame as listener, so their clicks arrive in actionPerformed.
    showMainWindow_    = new IhsMenuItem(IhsNLSText.getNLSText("ShowMainWindow")
                                        , "com.syrerio.ihs.client.help.IhsEUCHelp"
                                        , IhsEUCHelp.PDShowMainWindow);
    window.add(showMainWindow_);

    window.addSeparator();
    cycleViews_        = IhsCycleViews.createMenuItem();
    // The cycle-views item takes its keyboard shortcut from IhsAccelerator.CYCLE_VIEWS.
    cycleViews_.setShortcut(new MenuShortcut(IhsAccelerator.CYCLE_VIEWS.getKeyCode()));
    window.add(cycleViews_);

    cycleViews_.addActionListener(this);
    showMainWindow_.addActionListener(this);
  }

  /**
   * Close TearAway window.
   */
  public void appExit(WindowEvent event)
  {
    // Gives the component back with returnToFrame(false) before the superclass exit handling runs.
    closeWindow();
    super.appExit(event);
  }

  protected IhsMenu buildEditMenu()
  {
    // The items are kept in fields because actionPerformed identifies them by reference.
    boolean xtrace = IhsRAS.traceOn(64, 4);
    long t = 0;
    if (xtrace)
      t = IhsRAS.methodEntry(RASbuildEditMenu);

    // Create edit menu
    IhsMenu editMenu = new IhsMenu(IhsNLSText.getNLSText("EditMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.M_TAF_Edit);

    // Create Select All
    selectAll_ = new IhsMenuItem(IhsNLSText.getNLSText("SelectAllMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDTearSelectAll);
    selectAll_.addActionListener(this);
    editMenu.add(selectAll_);

    // Create Deselect All
    deselectAll_ = new IhsMenuItem(IhsNLSText.getNLSText("DeselectAllMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDTearDeselectAll);
    deselectAll_.addActionListener(this);
    editMenu.add(deselectAll_);

    if (xtrace)
      IhsRAS.methodExit(RASbuildEditMenu, t, IhsRAS.toString(editMenu));

    return editMenu;
  }

  protected IhsMenu buildFileMenu()
  {
    // The File menu's Return to Frame item is a separate object from the one in Options;
    // actionPerformed treats both the same way.
    boolean xtrace = IhsRAS.traceOn(64, 4);
    long t = 0;
    if (xtrace)
      t = IhsRAS.methodEntry(RASbuildFileMenu);

    // Create file menu
    IhsMenu fileMenu = new IhsMenu(IhsNLSText.getNLSText("FileMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.M_TAF_File);

    // Create Return to Frame
    returnToFrameItem_File_ = new IhsMenuItem(IhsNLSText.getNLSText("ReturnToFrameMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDReturnToPrimaryFrame);
    returnToFrameItem_File_.addActionListener(this);
    fileMenu.add(returnToFrameItem_File_);

    // Create Menu Close item
    closeItem_ = new IhsMenuItem(IhsNLSText.getNLSText("CloseMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDClose);
    closeItem_.addActionListener(this);
    fileMenu.add(closeItem_);

    if (xtrace)
      IhsRAS.methodExit(RASbuildFileMenu, t, IhsRAS.toString(fileMenu));

    return fileMenu;
  }

  /**
   * Unlike the other builders, this one stores the menu in optionsMenu_ itself as well as
   * returning it, and it does no tracing.
   */
  protected IhsMenu buildOptionsMenu()
  {
    // Create options menu
    optionsMenu_ = new IhsMenu(IhsNLSText.getNLSText("OptionsMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.M_TAF_Options);

    // Create Return to Frame
    returnToFrameItem_Options_ = new IhsMenuItem(IhsNLSText.getNLSText("ReturnToFrameMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDReturnToPrimaryFrame);
    returnToFrameItem_Options_.addActionListener(this);
    optionsMenu_.add(returnToFrameItem_Options_);

    return optionsMenu_;
  }

  public void close()
  {
     boolean xtrace = IhsRAS.traceOn(64, 2);
     long t = 0;
     if (xtrace)
       t = IhsRAS.methodEntry(RASdestroy);

     // The fields are nulled after closing, so a later getter call would build a fresh menu.
     if (fileMenu_ != null) {
       fileMenu_.close();
       fileMenu_ = null;
     }
     if (optionsMenu_ != null) {
       optionsMenu_.close();
       optionsMenu_ = null;
     }
     closeItem_      = null;
     returnToFrameItem_Options_      = null;
     returnToFrameItem_File_      = null;

     cycleViewsDialog_  = null;

     // The superclass is closed before the component reference is dropped and the frame disposed.
     super.close();
     myComponent_ = null;
     dispose();

     if (xtrace)
       IhsRAS.methodExit(RASdestroy, t);
  }

  /**
   * Close TearAway window
   */
  public void closeWindow()
  {
      boolean xtrace = IhsRAS.traceOn(1024, 2);
      long t = 0;
      if (xtrace)
        t = IhsRAS.methodEntry(RAScloseWindow);

      // Returns the component with visible false, unlike the Return to Frame items, which pass
      // true.
      returnToFrame(false);

      if (xtrace)
        IhsRAS.methodExit(RAScloseWindow, t);
  }

  public IhsMenu getEditMenu() {

    // Built once and cached until the field is cleared.
    if( editMenu_ == null ) {
      editMenu_ = buildEditMenu();
    }

    return editMenu_;
  }

  public IhsMenu getFileMenu()
  {
    if( fileMenu_ == null )
    {
      fileMenu_ = buildFileMenu();
    }

    return fileMenu_;
  }

  public IhsMenu getOptionsMenu()
  {
    if( optionsMenu_ == null )
    {
      optionsMenu_ = buildOptionsMenu();
    }

    return optionsMenu_;
  }

  protected boolean handleActionNotify(IhsActionNotify action)
  {
     boolean handled   = false;
     int     i         = 0;

     // Action type 93 invokes cycle views and is reported as handled; any other type goes to the
     // superclass, whose result is returned.
     switch( action.getActionType() )
     {
        // cycle views
        case 93:
           handled = true;
           IhsCycleViews.invoke(this);
           break;

        default:
           handled = super.handleActionNotify(action);
           break;
     }

     return handled;
  }

  public void initFrame(IhsITearable component)
  {
    boolean xtrace = IhsRAS.traceOn(64, 4);
    long t = 0;
    if( xtrace )
      t = IhsRAS.methodEntry(RASinitFrame);
    myComponent_ = component;

    // Routes a title-bar close through appExit, which performs closeWindow and then the superclass
    // exit.
    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent event)
      {
        appExit(event);
      }
    });

    if( xtrace )
      IhsRAS.methodExit(RASinitFrame, t);
  }

  private void returnToFrame(boolean visible)
  {
    // Delegates to the component; it throws NullPointerException if called after close() has
    // cleared myComponent_.
    myComponent_.returnToFrame(visible);
  }

  public static void setEditMenu(boolean onMenus) {
    addEdit = onMenus;
  }
}
