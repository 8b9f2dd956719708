/*
 * Builds a three-page tabbed macro editor (header, screens, links) inside a macro dialog, and
 * handles all button and tab clicks in actionPerformed. One MacroScreens model, held in macScrns,
 * is handed to every page by setMacro. Edit code, import and export each build a scratch Macro in
 * tempMac to turn that model into text or text back into a model. Import registers this panel as
 * the parse listener on tempMac before giving it the file text, so the parsePassed or parseFailed
 * callback either loads the parsed screens or opens the code editor on the text. Help picks a
 * context from the selected tab and notifies help listeners, while Cancel and window closing
 * confirm, then clean up the screens page and dispose the dialog.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import netscape.security.PrivilegeManager;

//
// MacroEditorPanel holds the tabbed pages of the macro editor
//
//
public class MacroEditorPanel extends Panel
	implements ActionListener,
		   MacroParseListener,
		   WindowListener,
		   HelpSource
{
  // Help context defines
  public static final int HID_MACRO_TAB       = 1;
  public static final int HID_SCREENS_TAB     = 2;
  public static final int HID_LINKS_TAB       = 3;
  /**
   * HID_GENERAL_TAB, HID_DESCRIPTION_TAB and HID_ACTIONS_TAB are chosen from the sub-tab showing
   * inside the screens page, not from a top-level tab.
   */
  public static final int HID_GENERAL_TAB     = 4;
  public static final int HID_DESCRIPTION_TAB = 5;
  public static final int HID_ACTIONS_TAB     = 6;

  // top level tab panel
  private TabPanel     pnlEditorTabPanel;
  /**
   * Index order matters: 0 is the header page, 1 screens, 2 links; the tab, help and box-selection
   * handlers compare sources against these slots by identity.
   */
  private Tab[]        tabEditorTabs;

  // Panel classes
  private MacroDialog  macDlg;
  private MacroHeader  pnlMacroHdr;
  private MacroScreensGUI pnlScreens;
  private MacroLinks   pnlLinks;
  /**
   * Shared parsed model: setMacro replaces it on all pages, and edit code, export and the import
   * commit all serialise from it.
   */
  private MacroScreens macScrns;
  private NCoDMsgLoader nls;

  protected MacroStatusBar pSB;
  protected Macro      mac;
  protected MacroManager macroMgr;
  /**
   * Scratch macro reused by import, export and edit code; the parse callbacks read whatever this
   * field holds, so it must still be the importing macro when they run.
   */
  private Macro tempMac;
  protected ECLSession sess;
  private Frame frm;

  protected Button btnOk,
                 btnCancel,
                 btnHelp,
                 btnEditCode,
		 btnImport,
		 btnExport;

  private int          helpContext;
  /**
   * Tracks whether the Help button is enabled: set on the first added listener, cleared when the
   * listener list becomes empty.
   */
  private boolean      helpBtnVis = false;
  private Vector       helpListeners;

  /**
   * Set by either parse callback, so it is true after any import that reached parsing, successful
   * or not.
   */
  private boolean bImportedMacro;

  public MacroEditorPanel(Frame frm, MacroDialog macDlg, MacroManager macroMgr,
	Macro mac, MacroScreens macScrns, ECLSession sess, NCoDMsgLoader nls, 
	MacroStatusBar pSB, Button btnOk, Button btnCancel, Button btnHelp,
	Button btnEditCode, Button btnImport, Button btnExport)
  {
    this.frm = frm;
    this.macDlg = macDlg;
    // Registering on the dialog sends the window close box through windowClosing's
    // confirm-and-dispose path.
    macDlg.addWindowListener(this);

    this.mac = mac;
    this.macroMgr = macroMgr;

    this.macScrns = macScrns;
    this.sess = sess;
    this.nls  = nls;
    this.pSB = pSB;
    this.btnOk = btnOk;
    this.btnCancel = btnCancel;
    this.btnHelp = btnHelp;
    this.btnEditCode = btnEditCode;
    this.btnImport = btnImport;
    this.btnExport = btnExport;
    helpListeners = new Vector(0);

    bImportedMacro = false;

    // Must run after every field above is assigned, since it builds the pages from nls, pSB, frm
    // and sess and attaches listeners to the buttons.
    initMEMP();
  }

  private void initMEMP()
  {
    pnlEditorTabPanel = new TabPanel();

    // set up tab lables
    tabEditorTabs = new Tab[3];
    tabEditorTabs[0] = new Tab(nls.get("KEY_MACGUI_MACRO_TAB"));
    tabEditorTabs[1] = new Tab(nls.get("KEY_MACGUI_SCREENS_TAB"));
    tabEditorTabs[2] = new Tab(nls.get("KEY_MACGUI_LINKS_TAB"));

    // Define macro name tab page
    pnlMacroHdr = new MacroHeader(pSB, nls);
    pnlEditorTabPanel.addCard(tabEditorTabs[0], pnlMacroHdr);

    // Screens page
    pnlScreens = new MacroScreensGUI(frm, sess, pSB, nls);
    pnlEditorTabPanel.addCard(tabEditorTabs[1], pnlScreens);

    // Links page
    pnlLinks = new MacroLinks(pSB, nls);
    pnlEditorTabPanel.addCard(tabEditorTabs[2], pnlLinks);


    //listener for events from tab panel
    pnlEditorTabPanel.addActionListener(this);


    // Button listeners
    btnOk.addActionListener( this );
    btnCancel.addActionListener( this );
    btnHelp.addActionListener( this );
    // Edit code, import and export buttons are optional and may be null; OK, Cancel and Help are
    // used without a check and must be non-null.
    if(!(btnEditCode == null))
      btnEditCode.addActionListener(this);
    if (!(btnImport == null))
      btnImport.addActionListener(this);
    if (!(btnExport == null))
      btnExport.addActionListener(this);


    // Only the tab panel is placed in this panel; the buttons are laid out by the caller and
    // merely listened to here.
    add(pnlEditorTabPanel);


  }

  /**
   * Points all three pages at the same screens model so edits on one page are seen by the others,
   * and resets the status bar to the general message.
   */
  public void setMacro(MacroScreens macScrns)
  {
    this.macScrns = macScrns;

    // set the macro on each of the appropriate panels
    pnlMacroHdr.setMacro(this.macScrns);
    pnlScreens.setMacro((MacroScreens)this.macScrns);
    pnlLinks.setMacro((MacroScreens)this.macScrns);
    pSB.setSBMsg(nls.get("KEY_MACGUI_SB_GENERAL"));

  }

  /**
   * Replaces the macro and its session; the screens page reads the host screen from the new
   * session.
   */
  void setMacroBean(Macro mac, ECLSession sess)
  {
    this.mac = mac;
    this.sess = sess;
    // The screens page gets both the session and its presentation space; with a null session ps
    // becomes null as well.
    pnlScreens.sess = sess;
    pnlScreens.ps = (sess != null) ? sess.GetPS() : null;
  }

  public MacroScreens getMacroScreens()
  {
    // Reads from the screens page rather than the macScrns field, so the result is that page's
    // current model.
    return pnlScreens.getMacroScreens();
  }

  public boolean isNewMacro()
  {
    return bImportedMacro;
  }

  //imports a macro from a file
  private void importMacro()
  {
    try
    {
      // request file access from the browser security managers
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      PrivilegeManager.enablePrivilege("UniversalFileAccess");

      File f2 = new File("."+File.separator);
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      PrivilegeManager.enablePrivilege("UniversalFileAccess");

      // Probes read access on the current directory; a failure here or in the permission calls
      // above ends in the catch, which reports a read-permission error and abandons the import.
      if (!f2.canRead()) throw new Exception("");
    } catch (Exception e) {
      MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_IMPEXP_BROWSER_PERM_READ"));
      requestFocus();
      return;
    }
    
    //prompt user about current macro
    if (!(macroMgr == null) && (macroMgr.getMacroList().size() > 0))
    {
      // Asked only when the manager already lists at least one macro; Yes saves the current editor
      // state first, while any other answer skips saving but still goes on to the file dialog.
      int iCmd = MacroScreensGUI.confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_IMPORT"));
      requestFocus();
      if (iCmd == MacroScreensGUI.CONFIRM_YES)
      {
        //handle not having macro name here
        if (pnlMacroHdr.isNameEmpty())
        {
          String sMsg = new String(nls.get("KEY_MACGUI_ERR_REQ_FIELDS"));
          sMsg += nls.get("KEY_MACGUI_LBL_MACRONAME");
          MacroScreensGUI.error(nls.get("KEY_ERROR"), sMsg);
          requestFocus();
          if (pnlEditorTabPanel.getSelectedTab() != tabEditorTabs[0])
          {
            pnlEditorTabPanel.setTabFocus(tabEditorTabs[0]);
          }
          // After switching to the header tab, focus goes to the name field so the user lands on
          // the missing entry.
          pnlMacroHdr.txtName.requestFocus();
          return;
        }
        if (pnlMacroHdr.hasNameChanged()) 
        {
	  // The rename is pushed to the manager before the commit so the macro is stored under the
	  // name now in the header.
	  macroMgr.macroNameChange(pnlMacroHdr.getMacroName());
        }
        try {
          // Converts the shared screens model into the macro bean; on failure the import stops
          // before anything is committed.
          mac.setParsedMacro(macScrns);
        } catch (MacroException e) {
          MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_MACGUI_ERR_INTERNAL"));
          requestFocus();
          return;
        }
        macroMgr.commitMacro();
      }
    }

    try {

      FileDialog fileBrowser = new FileDialog( frm, nls.get("KEY_MACGUI_DLG_IMPORT"), FileDialog.LOAD);
      fileBrowser.pack();
      AWTUtil.adjustSizeToTitle( fileBrowser );
      if (!(frm == null))
        AWTUtil.center(fileBrowser, frm);
      else
        AWTUtil.center(fileBrowser);
    
      // The dialog is modal, so the lines below run after the user picks a file or cancels; on
      // cancel getFile returns null and the import ends quietly.
      fileBrowser.show();
      this.requestFocus();
      String filename = fileBrowser.getFile();
      String filepath = fileBrowser.getDirectory();
      if (filename == null || filepath == null)
        return;

      String filepathname = new String(filepath);
      // Example: directory "/tmp" and file "a.mac" give "/tmp/a.mac"; a directory already ending
      // in the separator gets no second one.
      if (!filepathname.endsWith(File.separator))
        filepathname += File.separator;

      filepathname += filename;
  
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
    
      FileInputStream fis = null;
      try {
         fis = new FileInputStream(filepathname);
      } catch (IOException e) {
        MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_IMPEXP_BROWSER_PERM_READ"));
        requestFocus();
        return;
      }

      // The whole file is read in one call into a buffer sized by available(), and the bytes are
      // decoded with the platform default charset.
      byte[] byteArray = new byte[fis.available()];
      fis.read(byteArray);

      fis.close();

      String sMacro = new String(byteArray);

      int k1 = filename.lastIndexOf(File.separator); 
      if (k1 == -1)
        k1 = 0;
      int k2 = filename.indexOf('.');
      if (k2 == -1) 
        k2 = filename.length();
      filename.substring(k1, k2);

    
      //detect format type
      tempMac = new Macro();

      try {
        // The listener must be in place before setMacro so the parse outcome reaches parsePassed
        // or parseFailed; a MacroException from registering is ignored.
        tempMac.addMacroParseListener(this);
      } catch (MacroException e) {
      }

      // Giving the text to the scratch macro starts the parse; the editor's own model is only
      // replaced later in parsePassed.
      tempMac.setMacro(sMacro);

    } catch (Exception e2)
    {
      // Any other failure in the file step, including an IOException while reading, is shown as an
      // internal error.
      MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_MACGUI_ERR_INTERNAL"));
      requestFocus();
      return;
    }
    
  }

  //writes out a file with the current macro state
  private void exportMacro()
  {
    try {
      // request file access from the browser security managers
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      PrivilegeManager.enablePrivilege("UniversalFileAccess");

      File f2 = new File("."+File.separator);
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      PrivilegeManager.enablePrivilege("UniversalFileAccess");

      // Same probe as import, but for write access, with a write-permission error on failure.
      if (!f2.canWrite()) throw new Exception("");
    } catch (Exception e2)
    {
      MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_IMPEXP_BROWSER_PERM_WRITE"));
      requestFocus();
      return;
    }

    try {

      FileDialog fileBrowser = new FileDialog( frm, nls.get("KEY_MACGUI_DLG_EXPORT"), FileDialog.SAVE);
      fileBrowser.pack();
      AWTUtil.adjustSizeToTitle( fileBrowser );
      if (!(frm == null))
        AWTUtil.center(fileBrowser, frm);
      else
        AWTUtil.center(fileBrowser);
    
      fileBrowser.show();
      this.requestFocus();
      String filename = fileBrowser.getFile();
      String filepath = fileBrowser.getDirectory();
      if (filename == null || filepath == null)
        return;

      String filepathname = new String(filepath);
      if (!filepathname.endsWith(File.separator))
        filepathname += File.separator;

      filepathname += filename;
  
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
    
      // Opening the stream creates or truncates the chosen file before the macro is serialised;
      // the finally block closes it even if conversion throws.
      FileOutputStream fos = new FileOutputStream(filepathname);

      try {
        tempMac = new Macro();
        tempMac.setParsedMacro(macScrns);
        int state = tempMac.getState();
        // The state the code labels macro format is forced only for output and the previous state
        // is put back afterwards.
        tempMac.setState(1);     // set to macro format
        tempMac.getMacro(fos);
        tempMac.setState(state);
       } finally
       {
         fos.close();
       }

    } catch (Exception e2)
    {
      MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_MACGUI_ERR_INTERNAL"));
      requestFocus();
      return;
    }

  }
  
  public void parsePassed()
  {
    try {
      // Detaching first keeps a later parse on the same scratch macro from calling back into this
      // panel.
      tempMac.removeMacroParseListener(this);
    } catch (MacroException e) {
    }

    // Loads the imported screens into every page and marks all three changed, so Cancel will ask
    // before discarding them.
    setMacro((MacroScreens)tempMac.getParsedMacro());
    bImportedMacro = true;

    pnlScreens.changed=true;
    pnlLinks.changed=true;
    pnlMacroHdr.changed=true;
  }

  public void parseFailed( MacroParseEvent e)
  {

    try {
      tempMac.removeMacroParseListener(this);
    } catch (MacroException macE) {
    }

    // On a failed parse the raw text is read back in macro format and opened in the code editor
    // dialog, with this panel passed along, so the user can correct it.
    int state = tempMac.getState();
    tempMac.setState(1);     // set to macro format
    String sMacro = tempMac.getMacro();
    tempMac.setState(state);

    MacroEditCodeDlg macEdCdDlg = new MacroEditCodeDlg(frm,tempMac,sMacro,nls,this);
    macEdCdDlg.display();
    bImportedMacro = true;
  }

  public void addHelpListener( HelpListener listener )
  {
    helpListeners.addElement( listener );

    // Enable Help button if it is disabled
    if( !helpBtnVis ) {
      helpBtnVis = true;
      // The button is only enabled once at least one help listener exists.
      btnHelp.setEnabled( helpBtnVis );
    }
  }


  public void removeHelpListener( HelpListener listener )
  {
    helpListeners.removeElement( listener );

    // If last listener, disable help button
    if( helpListeners.size() == 0 ) {
      helpBtnVis = false;
      btnHelp.setEnabled( helpBtnVis );
    }
  }


  public void fireHelpEvent()
  {
    try
    {
      // Works on a copy so listeners may add or remove themselves during dispatch; an exception
      // from any listener ends the walk and is printed, not rethrown.
      Vector targets = (Vector) helpListeners.clone();
      HelpEvent event = new HelpEvent( this, getHelpContext() );

      // walk the listeners in reverse order
      for( int i=targets.size()-1; i>=0; --i )
        ((HelpListener) targets.elementAt( i )).helpRequest( event );
    }
    catch( Exception e ) {
      e.printStackTrace();
    }
  }


  public int getHelpContext()
  {
    return( helpContext );
  }

  public void boxSelected(ScreenEvent e)
  {
    // Box selections from the host screen are forwarded only while the screens tab is showing;
    // otherwise they are dropped.
    if (pnlEditorTabPanel.getSelectedTab() == tabEditorTabs[1])
    {
      pnlScreens.boxSelected(e);
    }
  }


  public void windowClosing(WindowEvent e)
  {
    //handle unsaved changes
    int iCmd = MacroScreensGUI.confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_CANCEL"));
    requestFocus();
    // Unlike Cancel, closing the window always asks, changes or not; answering No leaves the
    // dialog open.
    if (iCmd == MacroScreensGUI.CONFIRM_NO)
    {
      return;
    }

    //clean up listeners first off.
    macDlg.removeWindowListener(this);
    // Same cleanup as Cancel: the screens page is told of the cancel before the dialog is
    // disposed.
    pnlScreens.cancelButtonHit();
    macDlg.dispose();
  }

  public void windowOpened (WindowEvent e) { }
  public void windowClosed (WindowEvent e) { }
  public void windowIconified (WindowEvent e) { }
  public void windowDeiconified (WindowEvent e) { }
  public void windowActivated (WindowEvent e) { }
  public void windowDeactivated (WindowEvent e) { }

  //button/tab panel event handler
  public void actionPerformed( ActionEvent e )
  {
    Object o = e.getSource();

    Tab tab = null;
    Button btn = null;

    // Only Tab and Button sources are handled; the tab panel reports tab changes to this method
    // through its own action events.
    if (o instanceof Tab) 
    {
      tab = (Tab) e.getSource();
    } else if (o instanceof Button)
    {
      btn = (Button) e.getSource();
    } else
    {
      return;  //don't care 
    }

    //deal with button events first
    if (!(btn == null))
    {
      if (btn == btnOk)
      {
	//handle not having macro name here
	if (pnlMacroHdr.isNameEmpty())
	{
	  String sMsg = new String(nls.get("KEY_MACGUI_ERR_REQ_FIELDS"));
	  sMsg += nls.get("KEY_MACGUI_LBL_MACRONAME");
	  MacroScreensGUI.error(nls.get("KEY_ERROR"), sMsg);
	  requestFocus();
	  if (pnlEditorTabPanel.getSelectedTab() != tabEditorTabs[0])
	  {
	    pnlEditorTabPanel.setTabFocus(tabEditorTabs[0]);
          }
	  pnlMacroHdr.txtName.requestFocus();
	  return;
        }
	// OK only insists on a macro name and closes the dialog; nothing is parsed or committed in
	// this handler.
	macDlg.dispose();
      } else if (btn == btnCancel)
      {
        //handle unsaved changes
        if (pnlScreens.changed || pnlLinks.changed || pnlMacroHdr.changed)
        {
          // The prompt appears only when some page reports changes; an untouched editor closes at
          // once.
          int iCmd = MacroScreensGUI.confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_CANCEL"));
          requestFocus();
          if (iCmd == MacroScreensGUI.CONFIRM_NO)
          {
            return;
          }
        }
	pnlScreens.cancelButtonHit();
        macDlg.dispose();
      } else if (btn == btnHelp)
      {
        // determine which tab is active
        Tab activeTab = pnlEditorTabPanel.getSelectedTab();

        if (activeTab == tabEditorTabs[0])
        {
          helpContext = HID_MACRO_TAB;
        } else if (activeTab == tabEditorTabs[1])
        {
          // take a peek into the screens
          int scrnTab = pnlScreens.getCurrTab();

          // Example: screens sub-tab 1 gives general help, 2 gives description help, and any other
          // value gives actions help.
          if (scrnTab == 1)
            helpContext = HID_GENERAL_TAB;
          else if (scrnTab == 2)
            helpContext = HID_DESCRIPTION_TAB;
          else
            helpContext = HID_ACTIONS_TAB;
        } else
        {
          helpContext = HID_LINKS_TAB;
        }
        fireHelpEvent();
	requestFocus();
      } else if (btn == btnEditCode)
      {
        // Serialises the current screens into a fresh scratch macro and opens the code editor on
        // that text; a conversion error stops before the dialog opens.
        tempMac = new Macro();
        try {
          tempMac.setParsedMacro(macScrns);
        } catch (MacroException macE) {
          MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_MACGUI_ERR_INTERNAL"));
          requestFocus();
          return;
        }
        int state = tempMac.getState();
        tempMac.setState(1);     // set to macro format
        String sMacro = tempMac.getMacro();
        tempMac.setState(state);
        MacroEditCodeDlg macEdCdDlg = new MacroEditCodeDlg(frm,tempMac,sMacro,nls,this);
        macEdCdDlg.display();
      } else if (btn == btnImport)
      {
        importMacro();
      } else if (btn == btnExport)
      {
        exportMacro();
      }
    } else if (!(tab == null))
    {
      // Matches the source tab by identity; only a "true" action command updates the status bar,
      // and "false" does nothing.
      for (int i=0; i < 3; i++)
      {
        if (tab == tabEditorTabs[i])
        {
          if ((e.getActionCommand()).equalsIgnoreCase("true"))
          {
            if (i ==0) //General
            {
              pSB.setSBMsg(nls.get("KEY_MACGUI_SB_GENERAL"));
            } else if (i==1) //Screens
            {
              pSB.setSBMsg(nls.get("KEY_MACGUI_SB_SCREENS"));
            } else if (i==2) //Links
            {
              //tell links what the current screen is on
              String currScr = pnlScreens.getCurrentScreen();
              if (!(currScr == null))
                pnlLinks.SelectScreenId(currScr);
    
              //let links figure out its own list
              pnlLinks.fillScreenIdList((MacroScreens)macScrns);
              pSB.setSBMsg(nls.get("KEY_MACGUI_SB_LINKS"));
            }
          } else if ((e.getActionCommand()).equalsIgnoreCase("false"))
          {
          } 
        }
      }
    }

  }

  public Insets getInsets()
  {
    // No top margin and an 8-pixel margin on the left, bottom and right.
    return( new Insets(  0,
                         8,
                         8,
                         8 ) );
  }

};
