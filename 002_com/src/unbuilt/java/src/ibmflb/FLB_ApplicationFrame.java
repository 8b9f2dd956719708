/*
 * Main AWT window: sizes itself, builds the menu bar from resource-bundle strings and dispatches
 * each menu choice by comparing its action command with those same strings. The Window, Connection
 * and Session menus are stored on the shared FLB_NVClient as window, logoff and choice and start
 * disabled, so code elsewhere enables them. Closing the window or choosing File Close runs
 * cleanUp, which logs off first when a session is live, then disposes and exits through the exit
 * handler. Commands that match no fixed item are taken as external session names and passed to
 * roll.
 */
package src.ibmflb;

import com.welmeno.jct.JctManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

public class FLB_ApplicationFrame extends Frame implements WindowListener, ActionListener
{
   private FLB_NVClient theAppl;

   /**
    * Screen size and the bounds below are computed once in the constructor; the width and height
    * also size the client area given to JctManager.
    */
   private Dimension screenSize;

   private int x_;

   private int y_;

   private int width_;

   private int height_;

   public FLB_QuestionDialog questionsDialog;

   public FLB_HODdialog hodBeansDialog;

   public PopupMenu popUp;

   public FLB_ApplicationFrame(FLB_NVClient theAppl)
   {
      super((String)theAppl.FLBrb.handleGetObject("FrameTitleBar"));
      questionsDialog = null;
      hodBeansDialog = null;
      popUp = null;
      this.theAppl = theAppl;
      // Pixels kept free at the top of the client area; a frame of 800x600 gives JctManager
      // Rectangle(0, 50, 800, 550).
      int heightToUse = 50;
      screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // With a root frame, this window takes its size and is centred on screen: screen 1280x1024
      // and root 800x600 give x 240, y 212.
      Component rootApplicationFrame = FLB_Util.getFrame(this.theAppl);
      if (rootApplicationFrame != null)
      {
         // Creates the native peer before the bounds are set; done only in this branch.
         addNotify();
         x_ = (screenSize.width - rootApplicationFrame.getSize().width) / 2;
         y_ = (screenSize.height - rootApplicationFrame.getSize().height) / 2;
         width_ = rootApplicationFrame.getSize().width;
         height_ = rootApplicationFrame.getSize().height;
         setBounds(x_, y_, width_, height_);
      } else
      {
         // Without a root frame the window fills the whole screen from the top-left corner.
         x_ = 0;
         y_ = 0;
         width_ = screenSize.width;
         height_ = screenSize.height;
         setBounds(x_, y_, width_, height_);
      }
      getBounds();
      JctManager.getManager().setClientArea(new Rectangle(0, heightToUse, width_, height_ - heightToUse));
      setLayout(new BorderLayout());
      setBackground(Color.lightGray);
      buildMenus();
      // Created empty and not attached to any component here.
      popUp = new PopupMenu();
      addWindowListener(this);
   }

   @Override
public void windowClosed(WindowEvent windowevent)
   {
   }

   @Override
public void windowDeiconified(WindowEvent windowevent)
   {
      // Expects the current tab container's first child to be a Panel with at least one child; if
      // that child is a control panel, focus goes back to its theStPanel.
      Container c = theAppl.tabPanel.getCurrentTabControl();
      if (((Panel)c.getComponent(0)).getComponent(0) instanceof FLB_FlScrControlPanel)
         ((FLB_FlScrControlPanel)((Panel)c.getComponent(0)).getComponent(0)).theStPanel.requestFocus();
   }

   @Override
public void windowIconified(WindowEvent windowevent)
   {
   }

   @Override
public void windowActivated(WindowEvent windowevent)
   {
      // Lays out the frame again each time it is activated.
      validate();
   }

   @Override
public void windowDeactivated(WindowEvent e)
   {
   }

   @Override
public void windowOpened(WindowEvent e)
   {
   }

   @Override
public void windowClosing(WindowEvent e)
   {
      cleanUp();
   }

   private void cleanUp()
   {
      // Threads are stopped and logoff sent only when logged on with data present; theData is
      // cleared before logoffSelected runs.
      if (theAppl.loggedon && theAppl.theData != null)
      {
         theAppl.theDataThread.stop();
         theAppl.theTimerThread.stop();
         theAppl.theData = null;
         theAppl.logoffSelected();
      }
      dispose();
      // Exit code 0 goes through the client's exit handler rather than a direct call to
      // System.exit here.
      theAppl.getExitHandler().exit(0);
   }

   public void buildMenus()
   {
      MenuBar menubar = new MenuBar();
      Menu menu = new Menu((String)theAppl.FLBrb.handleGetObject("MenuFile"));
      menu.add(new MenuItem((String)theAppl.FLBrb.handleGetObject("MenFileClose")));
      for (int i = 0; i < menu.getItemCount(); i++)
         menu.getItem(i).addActionListener(this);

      menubar.add(menu);
      // Kept on theAppl so other code can enable the Window menu, which starts disabled below.
      theAppl.window = new Menu((String)theAppl.FLBrb.handleGetObject("MenuWindow"));
      theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinCas")));
      theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinTileH")));
      theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinTileV")));
      theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinMinAll")));
      theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinMaxAll")));
      theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinMinus")));
      theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinHideAll")));
      theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinShowAll")));
      for (int i = 0; i < theAppl.window.getItemCount(); i++)
         theAppl.window.getItem(i).addActionListener(this);

      theAppl.window.setEnabled(false);
      menubar.add(theAppl.window);
      theAppl.logoff = new Menu(theAppl.FLBrb.getString("MenuConn"));
      theAppl.logoff.add(new MenuItem(theAppl.FLBrb.getString("MenConnLogoff")));
      theAppl.logoff.add(new MenuItem(theAppl.FLBrb.getString("Disconnect")));
      for (int i = 0; i < theAppl.logoff.getItemCount(); i++)
         theAppl.logoff.getItem(i).addActionListener(this);

      theAppl.logoff.setEnabled(false);
      menubar.add(theAppl.logoff);
      Menu menu2 = new Menu(theAppl.FLBrb.getString("MenuHelp"));
      menu2.add(new MenuItem(theAppl.FLBrb.getString("MenHelpGenHelp")));
      menu2.add(new MenuItem(theAppl.FLBrb.getString("MenHelpBarHelp")));
      menu2.add(new MenuItem(theAppl.FLBrb.getString("MenHelpProbHelp")));
      menu2.add(new MenuItem(theAppl.FLBrb.getString("MenHelpIndex")));
      menu2.add(new MenuItem(theAppl.FLBrb.getString("MenHelpToolbar")));
      for (int i = 0; i < menu2.getItemCount(); i++)
         menu2.getItem(i).addActionListener(this);

      menubar.add(menu2);
      theAppl.choice = new Menu(theAppl.FLBrb.getString("MenuSession"));
      theAppl.choice.add(new MenuItem(theAppl.FLBrb.getString("MenSessAdd")));
      theAppl.choice.add(new MenuItem(theAppl.FLBrb.getString("MenSessMinus")));
      // Adds one item per external session name except the logon panel's; these labels become the
      // commands handled by the fallback in actionPerformed.
      for (Enumeration e = theAppl.theSessMgr.getExternals().elements(); e.hasMoreElements();)
      {
         String s = (String)e.nextElement();
         if (!s.equals(theAppl.FLBrb.getString("XLogon Panel")))
            theAppl.choice.add(new MenuItem(s));
      }

      // Runs after the external names are added, so those items get this listener too.
      for (int i = 0; i < theAppl.choice.getItemCount(); i++)
         theAppl.choice.getItem(i).addActionListener(this);

      menubar.add(theAppl.choice);
      theAppl.choice.setEnabled(false);
      Menu menu5 = new Menu(theAppl.FLBrb.getString("MenuBooks"));
      menu5.add(new MenuItem(theAppl.FLBrb.getString("MenBooksAbout")));
      for (int i = 0; i < menu5.getItemCount(); i++)
         menu5.getItem(i).addActionListener(this);

      menubar.add(menu5);
      setMenuBar(menubar);
   }

   @Override
public void actionPerformed(ActionEvent actionevent)
   {
      // A MenuItem's action command defaults to its label, so the chain below matches labels from
      // the bundle; an unmatched label such as an external session name falls through to the last
      // branch.
      String arg = actionevent.getActionCommand();
      if (arg.equals(theAppl.FLBrb.getString("MenWinCas")))
         JctManager.getManager().cascadeWindows();
      else if (arg.equals(theAppl.FLBrb.getString("MenWinTileH")))
         JctManager.getManager().tileWindowsHorizontal();
      else if (arg.equals(theAppl.FLBrb.getString("MenWinTileV")))
         JctManager.getManager().tileWindowsVertical();
      else if (arg.equals(theAppl.FLBrb.getString("MenWinMinAll")))
         JctManager.getManager().minimizeWindows();
      else if (arg.equals(theAppl.FLBrb.getString("MenWinMaxAll")))
      {
         JctManager.getManager().maximizeWindows();
         FLB_Frame frame;
         // After maximizing, validates each FLB_Frame in theFrames; the loop's update clause calls
         // validate after each assignment.
         for (Enumeration enumeration = theAppl.theFrames.elements(); enumeration.hasMoreElements(); frame.validate())
            frame = (FLB_Frame)enumeration.nextElement();

      } else if (arg.equals(theAppl.FLBrb.getString("MenWinHideAll")))
         JctManager.getManager().hideWindows();
      else if (arg.equals(theAppl.FLBrb.getString("MenWinShowAll")))
      {
         // Show All keeps the last window in JctManager's list, shows all windows, then hides and
         // re-shows that one; an empty list does nothing.
         Vector v = JctManager.getManager().getWindowList();
         int size = v.size();
         if (size > 0)
         {
            Frame f = (Frame)v.elementAt(size-1);
            JctManager.getManager().showWindows();
            f.setVisible(false);
            f.show();
         }
      }
      else if (arg.equals(theAppl.FLBrb.getString("MenSessAdd")))
      {
         // A new dialog is built on every Add; the field keeps only the latest.
         questionsDialog = new FLB_QuestionDialog(this, theAppl);
         questionsDialog.setFocus();
      }
      else if (arg.equals(theAppl.FLBrb.getString("MenHelpGenHelp")))
         theAppl.showFullHelp("FLBHLP");
      else if (arg.equals(theAppl.FLBrb.getString("MenHelpProbHelp")))
         theAppl.showFullHelp("FLBDPD");
      else if (arg.equals(theAppl.FLBrb.getString("MenHelpBarHelp")))
         theAppl.showFullHelp("FLBHLP10");
      else if (arg.equals(theAppl.FLBrb.getString("MenHelpIndex")))
         theAppl.showFullHelp("FLBHLP18");
      else if (arg.equals(theAppl.FLBrb.getString("MenHelpToolbar")))
         theAppl.showFullHelp("FLBHLP60");
      else if (arg.equals(theAppl.FLBrb.getString("MenConnLogoff")))
         theAppl.logoffSelected();
      else if (arg.equals(theAppl.FLBrb.getString("Disconnect")))
         theAppl.sendToServer("DISC", 0, 12, null);
      else if (arg.equals(theAppl.FLBrb.getString("MenFileClose")))
         cleanUp();
      else if (arg.equals(theAppl.FLBrb.getString("MenBooksAbout")))
         theAppl.showFullHelp("FLBbookList");
      else
      {
         // Looks up the session by its menu label and hands the result to roll.
         FLB_SessionInfo theInfo = theAppl.theSessMgr.getInfobyExternal(arg);
         theAppl.roll(theInfo);
      }
   }
}
