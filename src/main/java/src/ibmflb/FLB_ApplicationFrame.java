/*
 * The main window of the client. At construction it copies the login frame's size, centred on the
 * screen, or fills the whole screen when there is no login frame. It gives JctManager the area
 * below the tab strip as the client area and builds the menu bar. Every menu item reports to
 * actionPerformed, which finds the action by comparing the command string with the same resource
 * strings used as item labels. The Window, Connection and Session menus are stored on the shared
 * FLB_NVClient and start disabled. Both the window's close box and File > Close go through
 * cleanUp, which logs off if needed and exits.
 */
package src.ibmflb;

import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctTab;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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

public class FLB_ApplicationFrame extends Frame implements WindowListener, ActionListener {

	/**
	 * Shared client object. It supplies the resource bundle, the tab panel, the session manager
	 * and the frame list, and it receives references to the menus built here.
	 */
	private FLB_NVClient theAppl;

//..........................................................................dimensions for the main frame

	private Dimension screenSize;

	/**
	 * Bounds chosen in the constructor. They are reused for the JctManager client area.
	 */
	private int x_;

	private int y_;

	private int width_;

	private int height_;

	/**
	 * A new dialog replaces this field each time MenSessAdd is chosen.
	 */
	public FLB_QuestionDialog questionsDialog;
    public  FLB_HODdialog  hodBeansDialog;
    public PopupMenu popUp;

    
//..........................................................................constructor

	public FLB_ApplicationFrame(FLB_NVClient appl) {
		super((String) appl.FLBrb.handleGetObject("FrameTitleBar"));
		
        theAppl = appl;
        // Height reserved at the top for the tab strip. The client area starts at y=50 and is
        // height_-50 pixels tall.
        int tabHeight = 50;
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Frame loginFrame = FLB_Util.getFrame(theAppl);
        if (loginFrame != null) {
            addNotify();
            // Centres a window of the login frame's size on the screen. Example: a 640x480 login
            // frame on a 1920x1080 screen gives x_=640, y_=300.
            x_ = (screenSize.width - loginFrame.getSize().width) / 2;
            y_ = (screenSize.height - loginFrame.getSize().height) / 2;
            width_ = loginFrame.getSize().width;
            height_ = loginFrame.getSize().height;
            setBounds(x_, y_, width_, height_);
        } else {
            // With no login frame the window covers the whole screen from the origin.
            x_ = 0;
            y_ = 0;
            width_ = screenSize.width;
            height_ = screenSize.height;
            setBounds(x_, y_, width_, height_);
        }
        getBounds();
        
        // We have a width & height that can vary depending on startup size
        //    So we need to tell the JctManager the "clientArea" that it can use
        //      to display windows.
        
        JctManager.getManager().setClientArea(new Rectangle(0, tabHeight, width_, height_ - tabHeight));
        setLayout(new BorderLayout());
        setBackground(Color.lightGray);
        
//..........................................................................build menus

		buildMenus();

//..........................................................................popup menu

        popUp = new PopupMenu();
		
		// Registers this frame for its own window events, so windowClosing leads to cleanUp.
		addWindowListener(this);
	}

//..........................................................................window listeners

	public void windowClosed(WindowEvent WE) {}

	/**
	 * On restore, focus goes back to the current tab's screen. The chain is tab, then its first
	 * child (cast to Panel), then that panel's first child. Focus is requested only when that
	 * child is an FLB_FlScrControlPanel.
	 */
	public void windowDeiconified(WindowEvent WE) 
    {
        JctTab myTab = theAppl.tabPanel.getCurrentTabControl();
        Panel panel =  (Panel) myTab.getComponent(0);
        Component theTabSrn = panel.getComponent(0);
        if (theTabSrn instanceof FLB_FlScrControlPanel)
        {
            FLB_FlScrControlPanel theFlScPanel = (FLB_FlScrControlPanel)theTabSrn;
            theFlScPanel.theStPanel.requestFocus();
        }
    }

    public void windowIconified(WindowEvent WE) {}

	/**
	 * The layout is revalidated each time the frame is activated.
	 */
	public void windowActivated(WindowEvent WE) {

		validate();
	}

	public void windowDeactivated(WindowEvent WE) {}

	public void windowOpened(WindowEvent WE) {}

	public void windowClosing(WindowEvent WE) {

		cleanUp();
	}

//..........................................................................close down the app

	private void cleanUp() {

		// Logoff steps run only when the client is logged on and still holds data. In that case
		// the data and timer threads are stopped before theData is cleared and logoffSelected is
		// called. Dispose and exit(0) run in every case.
		if (theAppl.loggedon) {
			if (theAppl.theData != null) {
				theAppl.theDataThread.stop();
				theAppl.theTimerThread.stop();
				theAppl.theData = null;
				theAppl.logoffSelected();
			}
		}

		dispose();
		// Exit goes through the client's exit handler, not System.exit.
		theAppl.getExitHandler().exit(0);
	}

//..........................................................................build menu

	public void buildMenus() {
		// Items get no explicit action command, so AWT reports each item's label. actionPerformed
		// compares that label with the same resource strings, so a label and its branch must use
		// the same key.
		MenuBar mb = new MenuBar();
//..........................................................................file

		Menu fileMenu = new Menu((String) theAppl.FLBrb.handleGetObject("MenuFile"));
		// Unlike the other menus, this one reads its strings with handleGetObject.
		fileMenu.add(new MenuItem((String) theAppl.FLBrb.handleGetObject("MenFileClose")));

		for (int i = 0; i < fileMenu.getItemCount(); i++) {

			fileMenu.getItem(i).addActionListener(this);
		}

		mb.add(fileMenu);

//..........................................................................Window

		theAppl.window = new Menu((String) theAppl.FLBrb.handleGetObject("MenuWindow"));
		theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinCas")));
		theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinTileH")));
		theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinTileV")));
		theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinMinAll")));
		theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinMaxAll")));
		theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinMinus")));
		theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinHideAll")));
		theAppl.window.add(new MenuItem(theAppl.FLBrb.getString("MenWinShowAll")));

		for (int i = 0; i < theAppl.window.getItemCount(); i++) {

			theAppl.window.getItem(i).addActionListener(this);
		}

		// Starts disabled, as do the Connection and Session menus.
		theAppl.window.setEnabled(false);
		mb.add(theAppl.window);

//..........................................................................Connection

		theAppl.logoff = new Menu(theAppl.FLBrb.getString("MenuConn"));
		theAppl.logoff.add(new MenuItem(theAppl.FLBrb.getString("MenConnLogoff")));
		theAppl.logoff.add(new MenuItem(theAppl.FLBrb.getString("Disconnect")));

		for (int i = 0; i < theAppl.logoff.getItemCount(); i++) {

			theAppl.logoff.getItem(i).addActionListener(this);
		}

		theAppl.logoff.setEnabled(false);
		mb.add(theAppl.logoff);

//..........................................................................help

		Menu helpMenu = new Menu(theAppl.FLBrb.getString("MenuHelp"));
		helpMenu.add(new MenuItem(theAppl.FLBrb.getString("MenHelpGenHelp")));
		helpMenu.add(new MenuItem(theAppl.FLBrb.getString("MenHelpBarHelp")));
		helpMenu.add(new MenuItem(theAppl.FLBrb.getString("MenHelpProbHelp")));
		helpMenu.add(new MenuItem(theAppl.FLBrb.getString("MenHelpIndex")));
		helpMenu.add(new MenuItem(theAppl.FLBrb.getString("MenHelpToolbar")));

		for (int i = 0; i < helpMenu.getItemCount(); i++) {

			helpMenu.getItem(i).addActionListener(this);
		}

		mb.add(helpMenu);

//..........................................................................sessions

		theAppl.choice = new Menu(theAppl.FLBrb.getString("MenuSession"));
		theAppl.choice.add(new MenuItem(theAppl.FLBrb.getString("MenSessAdd")));
		theAppl.choice.add(new MenuItem(theAppl.FLBrb.getString("MenSessMinus")));
		
		
		// Adds one item for each external session name, except the name equal to the "XLogon
		// Panel" resource. These items have no branch of their own and are handled by the final
		// else in actionPerformed.
		for (Enumeration e = theAppl.theSessMgr.getExternals().elements(); e.hasMoreElements();) {
			String strTitle = (String) e.nextElement();
			if (!strTitle.equals(theAppl.FLBrb.getString("XLogon Panel"))) 
				theAppl.choice.add(new MenuItem(strTitle));
		}
	
		for (int i = 0; i < theAppl.choice.getItemCount(); i++) {

			theAppl.choice.getItem(i).addActionListener(this);
		}

		mb.add(theAppl.choice);
		
		// Disabled only after it has been added to the bar; its items already have listeners.
		theAppl.choice.setEnabled(false);

//..........................................................................books

        Menu booksMenu = new Menu(theAppl.FLBrb.getString("MenuBooks"));
        booksMenu.add(new MenuItem(theAppl.FLBrb.getString("MenBooksAbout")));

        for (int i = 0; i < booksMenu.getItemCount(); i++)
            booksMenu.getItem(i).addActionListener(this);

        mb.add(booksMenu);

//..........................................................................complete
		setMenuBar(mb);
	}

	public void actionPerformed(ActionEvent event) {

		// The first matching branch wins. If two resource strings were equal, the earlier branch
		// would always handle the command.
		String menuItem = event.getActionCommand();

		if (menuItem.equals(theAppl.FLBrb.getString("MenWinCas"))) {
			JctManager.getManager().cascadeWindows();
        }else if (menuItem.equals(theAppl.FLBrb.getString("MenWinTileH"))) {
			JctManager.getManager().tileWindowsHorizontal();
		} else if (menuItem.equals(theAppl.FLBrb.getString("MenWinTileV"))) {
			JctManager.getManager().tileWindowsVertical();
		} else if (menuItem.equals(theAppl.FLBrb.getString("MenWinMinAll"))) {
			JctManager.getManager().minimizeWindows();
		} else if (menuItem.equals(theAppl.FLBrb.getString("MenWinMaxAll"))) {
			// After maximising, each FLB_Frame in theAppl.theFrames is validated so its layout
			// fits the new size.
			JctManager.getManager().maximizeWindows();

			for (Enumeration e = theAppl.theFrames.elements(); e.hasMoreElements();) {
				FLB_Frame appFrame = (FLB_Frame) e.nextElement();
				appFrame.validate();
			}
		} else if (menuItem.equals(theAppl.FLBrb.getString("MenWinHideAll"))) { 
			JctManager.getManager().hideWindows();
		} else if (menuItem.equals(theAppl.FLBrb.getString("MenWinShowAll"))) {
			Vector vFrames = JctManager.getManager().getWindowList();
			int vSize = vFrames.size();
			// Runs only when JctManager lists at least one window. After all windows are shown,
			// the last entry in the list is hidden and shown again.
			if (vSize > 0) {
				JctManager.getManager().showWindows();
				Frame appFrame = (Frame) vFrames.elementAt(vSize-1);
				appFrame.setVisible(false);
				appFrame.show();
			}
		} else if (menuItem.equals(theAppl.FLBrb.getString("MenSessAdd"))) {

			questionsDialog = new FLB_QuestionDialog(this, theAppl);
			questionsDialog.setFocus();

		} else if (menuItem.equals(theAppl.FLBrb.getString("MenHelpGenHelp"))) {

			// The topic keys passed to showFullHelp come straight from each help item; this frame
			// does not interpret them.
			theAppl.showFullHelp("FLBHLP");

		} else if (menuItem.equals(theAppl.FLBrb.getString("MenHelpProbHelp"))) {

			theAppl.showFullHelp("FLBDPD");

		} else if (menuItem.equals(theAppl.FLBrb.getString("MenHelpBarHelp"))) {

			theAppl.showFullHelp("FLBHLP10");

		} else if (menuItem.equals(theAppl.FLBrb.getString("MenHelpIndex"))) {

			theAppl.showFullHelp("FLBHLP18");

		} else if (menuItem.equals(theAppl.FLBrb.getString("MenHelpToolbar"))) {

			theAppl.showFullHelp("FLBHLP60");

		} else if (menuItem.equals(theAppl.FLBrb.getString("MenConnLogoff"))) {

			// The same logoff call that cleanUp makes, but the threads keep running and the frame
			// stays open.
			theAppl.logoffSelected();

		} else if (menuItem.equals(theAppl.FLBrb.getString("Disconnect"))) {

//..........................................................................send disc to server
            
			theAppl.sendToServer("DISC", 0, 12, null);

		} else if (menuItem.equals(theAppl.FLBrb.getString("MenFileClose"))) {

			cleanUp();

		} else if (menuItem.equals(theAppl.FLBrb.getString("MenBooksAbout"))) {

			theAppl.showFullHelp("FLBbookList");

		} else {
			// Any other command is taken as an external session name and passed to roll when the
			// session manager knows it. MenSessMinus, MenWinMinus and other items without a branch
			// also land here and do nothing unless a session has that name.
			FLB_SessionInfo info = (FLB_SessionInfo) theAppl.theSessMgr.getInfobyExternal(menuItem);
			if (info != null)
				theAppl.roll(info);			
		}
	}

}
