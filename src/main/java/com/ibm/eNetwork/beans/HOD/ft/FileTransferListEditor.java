/*
 * Builds an AWT window where the user composes a list of file transfers for one direction, either
 * send to host or receive from host. The user edits each entry in a DataPanelFileTransfer and can
 * then save, open, delete or run the whole list. Each entry is a Properties copy of the data
 * panel, kept in transferListVector and mirrored row for row in a three-column MultiColumnList
 * that shows shortened file names. Slow operations (open, delete, save, transfer, host browse) run
 * on a worker thread: actionPerformed disables the GUI, records the operation in threadAction and
 * iopThreadRunning, and starts a Thread on this object, whose run method dispatches on
 * threadAction. While iopThreadRunning is set, the window refuses to close unless dispose has
 * marked the session as closing, and pressing Enter on any button is routed to the same handler as
 * a click.
 */
package com.ibm.eNetwork.beans.HOD.ft;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.awt.MultiColumnList;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.DataPanelFileTransfer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Description: Frame used to build, save, open, delete and transfer a list of file transfers.
 */
public class FileTransferListEditor extends Frame implements ActionListener,WindowListener,FocusListener,KeyListener,Runnable,ItemListener
{
  protected final static String HELP = "HELP";
  private ActionListener actionListener;
  private FileTransferWork fileTransfer;
  private Environment env;
  private DataPanelFileTransfer dpft;
  private HODDialog msgDialog;
  /**
   * Ordered Properties entries, one per transfer; index i always matches row i of multiColumnList,
   * so every add, update and remove must change both together.
   */
  private Vector transferListVector = new Vector();
  private Button closeButton,sendOrReceiveButton, saveListButton, openListButton, deleteListButton,
        removeButton, openListDialogOkButton, openListDialogCancelButton, 
        deleteListDialogOkButton, deleteListDialogCancelButton, helpButton;
  
  private Button addToListButton;
  
  private Button updateInListButton;
  private MultiColumnList multiColumnList;
  /**
   * title holds the three column headings; rowData is the display row built by the most recent
   * Add.
   */
  private String title[],rowData[];
  /**
   * Copy of the data panel's properties taken when Add is pressed; it becomes the stored list
   * entry.
   */
  private Properties propDPFT;
  /**
   * Built on the event thread by the Save action and read later by the worker thread in run for
   * SAVE_LIST.
   */
  private Properties outFileTransferList;
  private Dialog dialog;
  private TextField dialogTransferListName;
  private Choice transferListChoice;
  /**
   * sendToHost fixes the window's direction for its whole life; userChoseOkOnDialog is set only
   * when a message dialog's OK button is clicked or activated with Enter.
   */
  private boolean sendToHost,userChoseOkOnDialog;
  /**
   * Set by dispose; worker paths check it before re-enabling or re-showing the window.
   */
  private boolean isSessionClosing = false;

  /**
   * Enabled states captured by disableGUI(true) and restored by disableGUI(false); calls must
   * pair, because a second disable would overwrite the saved states with false.
   */
  private boolean  addToListButtonState,updateInListButtonState,multiColumnListState, saveListButtonState, 
		        openListButtonState, deleteListButtonState, removeButtonState,
		        closeButtonState,sendOrReceiveButtonState, helpButtonState;

  private Button hostBrowseButton;
  /**
   * Number of rows currently in multiColumnList; removeAllFromMultiListBox removes exactly this
   * many rows, so it must track transferListVector.size().
   */
  private int saveMultiColumnListElementCount;
  private int bidiType;
  
  /**
   * Operation run should perform; always assigned before the worker thread is started.
   */
  private int threadAction;
  /**
   * NO_THREAD when idle, otherwise the code of the operation in progress; used to veto window
   * closing, to interrupt in dispose, and to ignore a repeated host browse.
   */
  private int iopThreadRunning = NO_THREAD;
  private final static int NO_THREAD = 0;
  private final static int OPEN_LIST = 1;
  private final static int DELETE_LIST = 2;
  private final static int SAVE_LIST = 3;
  private final static int TRANSFER_LIST = 4;
  private final static int HOST_BROWSE = 5;
  /**
   * Action command given to the OK button built by popUpMsg and matched at the end of
   * actionPerformed.
   */
  private final static String OK_BUTTON_ACTION = "userHitOk";

   /**
    * Only BIDI_HEBREW and BIDI_ARABIC make addDefaultProperties add orientation and file type
    * defaults.
    */
   public static final int BIDI_NONE   = 0;
   public static final int BIDI_HEBREW = 1;
   public static final int BIDI_ARABIC = 2;

  private Thread iopThread;
  /**
   * Most recent OK button created by popUpMsg; keyPressed compares event sources against it.
   */
  private Button tempOkButton;
  
  //Keys and values stored in a saved transfer list
  public static final String FT_LIST_VERSION      = "version";
  public static final String FT_VERSION_HOD40     = "400";

  /**
   * Direction key written on save: SEND for a send window, RECV otherwise.
   */
  public static final String FT_LIST_DIRECTION     = "direction";
  public static final String FT_LIST_DIRECTION_SEND = "SEND";
  public static final String FT_LIST_DIRECTION_RECV = "RECV";

  /**
   * Host type key written on save and compared on open, where a list saved for a different host
   * type is refused.
   */
  public static final String FT_LIST_HOST_TYPE     = "hostType";

  /**
   * 
   * FileTransferListEditor -- a constructor to initilize this object.
   * @param frame Frame
   * @param ft FileTransferWork
   * @param bidiType int
   * @param env Environment
   * @param sendToHost boolean
   * @param al ActionListener
   */
public FileTransferListEditor (Frame frame,FileTransferWork ft, int bidiType, Environment env, boolean sendToHost, ActionListener al) {

	// The title starts blank; setFrameTitle, called from initPanels, sets the real one.
	super(" ");
	this.bidiType = bidiType;
	setResizable(false);
	this.sendToHost = sendToHost;
    // Window events are enabled so processWindowEvent receives them and can veto closing while a
    // worker runs.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	BorderLayout bl = new BorderLayout(20,20);
	bl.setVgap(20);
	bl.setHgap(20);
	setLayout(bl);
	fileTransfer = ft;
	this.env = env;
	actionListener = al;
    closeButton = new Button(env.getMessage("hod", "KEY_CLOSE"));
    closeButton.addActionListener(this);
    closeButton.addKeyListener(this);
    closeButton.setEnabled(true);
    // The Send/Receive button label follows the direction; the button starts disabled because the
    // list is empty.
    if ( sendToHost ) {
      sendOrReceiveButton = new Button(env.getMessage("filex", "KEY_SEND_CAP"));
    } else {
      sendOrReceiveButton = new Button(env.getMessage("filex", "KEY_RECV_CAP"));
    }
    sendOrReceiveButton.setEnabled(false);
	sendOrReceiveButton.addActionListener(this);
	sendOrReceiveButton.addKeyListener(this);
    helpButton = new Button(env.getMessage("hod", "KEY_HELP"));
    helpButton.addActionListener(this);
    helpButton.addKeyListener(this);
    helpButton.setVisible(false);  // hidden initially, see setHelpVisible
    Container buttonPanel = new Panel();
    buttonPanel.add(sendOrReceiveButton);
	buttonPanel.add(closeButton);
	// The help button is placed in the panel only when capability 105 is supported; setHelpVisible
	// checks the same capability.
	if ( PkgCapability.hasSupport(105) ) {
         buttonPanel.add(helpButton);
	}
	add("South",buttonPanel);
    // The data panel is bound to the transfer bean, given default bidi properties and this as its
    // listener; its action command is parsed as a boolean that enables Add.
    dpft = new DataPanelFileTransfer(env,bidiType,sendToHost);
    dpft.setObject(ft.getFtBean());
    Properties props = new Properties();
    addDefaultProperties(props);
    dpft.setProperties(props);
    dpft.addActionListener(this);
    dpft.setParentFrame(this);
    Container fileTransferPanel = new Panel();

    fileTransferPanel.setLayout (new BorderLayout (0,0));
    fileTransferPanel.add ("Center",dpft);

    // 'Add to List' and 'Update in List' buttons below the data panel
    addToListButton = new Button(env.getMessage("filex", "KEY_ADD_TOLIST"));
    addToListButton.addActionListener(this);
    addToListButton.addKeyListener(this);
    // Add and Update stay disabled until the data panel sends its first action event.
    addToListButton.setEnabled(false);
    updateInListButton = new Button (env.getMessage("filex", "KEY_UPDATE_INLIST"));
    updateInListButton.addActionListener(this);
    updateInListButton.addKeyListener(this);
    updateInListButton.setEnabled(false);
    Container addButtonPanel = new Panel (new FlowLayout (FlowLayout.LEFT));
    addButtonPanel.add (addToListButton);
    addButtonPanel.add (updateInListButton);          
    fileTransferPanel.add ("South",addButtonPanel);
    Container fileTransferFilePanel = new LabelPanel(env.getMessage("filex", "KEY_ADD_FILE_TOLIST"));
    fileTransferFilePanel.add(fileTransferPanel);
    add("North",fileTransferFilePanel);
    
    multiColumnList = new MultiColumnList();
    multiColumnList.addItemListener (this);
    title = new String[3];
    // Columns put the source file first: PC name then host name when sending, the reverse when
    // receiving.
    if ( sendToHost) {
       title[0] = new String(env.getMessage("filex", "KEY_PC_FILE_NAME"));
       title[1] = new String(env.getMessage("filex", "KEY_HOST_FILE_NAME"));
    } else {
       title[0] = new String(env.getMessage("filex", "KEY_HOST_FILE_NAME"));
       title[1] = new String(env.getMessage("filex", "KEY_PC_FILE_NAME"));
    }
    title[2] = new String(env.getMessage("filex", "KEY_MODE"));
    multiColumnList.setTitle(title);
    saveMultiColumnListElementCount=0;
    
    Container multiColumnListPanel = new Panel();
    multiColumnListPanel.setLayout(new BorderLayout(0,0));
    multiColumnListPanel.add("Center", multiColumnList);
	saveListButton = new Button(env.getMessage("filex", "KEY_SAVELIST_DIALOG"));
	// Save and Remove start disabled; Save is enabled once entries exist, and Remove once a row is
	// selected.
	saveListButton.setEnabled(false);
	openListButton = new Button(env.getMessage("filex", "KEY_OPENLIST_DIALOG"));
	deleteListButton = new Button(env.getMessage("filex", "KEY_DELETELIST_DIALOG"));
	removeButton = new Button(env.getMessage("filex", "KEY_REMOVE"));
	removeButton.setEnabled(false);
	saveListButton.addActionListener(this);
	openListButton.addActionListener(this);
	deleteListButton.addActionListener(this);
	removeButton.addActionListener(this);
	saveListButton.addKeyListener(this);
	openListButton.addKeyListener(this);
	deleteListButton.addKeyListener(this);
	removeButton.addKeyListener(this);
    Container listButtonPanel = new Panel(new FlowLayout(FlowLayout.LEFT));
    // The capability number checked depends on host type, 40 for OS/400 and 35 otherwise; it
    // controls whether Save and Delete are shown, and Delete is also left out when beanEnvironment
    // is set.
    int PkgCapability_FT_FLTRSSUPPORT;
    if (ft.getHostType().equals("OS/400")) {
         PkgCapability_FT_FLTRSSUPPORT = 40;
    } else {
         PkgCapability_FT_FLTRSSUPPORT = 35;
    }
    if ( PkgCapability.hasSupport(PkgCapability_FT_FLTRSSUPPORT) ) {
       listButtonPanel.add(saveListButton);
    }
	listButtonPanel.add(openListButton);
    if ( PkgCapability.hasSupport(PkgCapability_FT_FLTRSSUPPORT) && !ft.beanEnvironment ) {
       listButtonPanel.add(deleteListButton);
    }
    listButtonPanel.add(removeButton);
	multiColumnListPanel.add("South", listButtonPanel);
    Container multiColumnListFilePanel = new LabelPanel(env.getMessage("filex", "KEY_TRANSFER_LIST"));
    multiColumnListFilePanel.setLayout(new BorderLayout(0,0));
    multiColumnListFilePanel.add("Center",multiColumnListPanel);
	add("Center",multiColumnListFilePanel);
	// When the frame gains focus, the focus is forwarded to the data panel through getFocus.
	addFocusListener(this);

 }

/**
 * 
 * addNotify -- The java.awt package uses this method notify that the peer exists.
 */
public void addNotify () {

	// Runs after the native peer exists so the preferred size is real; the list's height is raised
	// to at least 150, so 90 becomes 150 and 200 stays 200.
	super.addNotify();
	Dimension d = multiColumnList.getPreferredSize();
	d.height = Math.max(d.height, 150);
	multiColumnList.setPreferredSize(d);
	multiColumnList.setEqualSizedColumns(true);
}

/**
 * 
 * insets -- Used to initialize the size of the panel
 * @return Insets
 */
public Insets insets() {

	// Adds 10 pixels to the top, left and right insets and leaves the bottom unchanged.
	return new Insets(super.insets().top+10,super.insets().left+10,
					  super.insets().bottom,super.insets().right+10);
 }

/**
 * 
 * initPanels -- initialize the panel
 * @param props Properties
 */
protected void initPanels(Properties props) {

	// Returns the window to an empty list with default entry properties and the initial button
	// states.
	setFrameTitle();
    addToListButton.setEnabled (false);
	updateInListButton.setEnabled (false);
    saveListButton.setEnabled(false);
	openListButton.setEnabled(true);
	deleteListButton.setEnabled(true);
	removeButton.setEnabled(false);
    sendOrReceiveButton.setEnabled(false);
    closeButton.setEnabled(true);
    // Must run before the vector and count are reset, because it removes as many rows as the old
    // saveMultiColumnListElementCount.
    removeAllFromMultiListBox();
    transferListVector = new Vector();
    saveMultiColumnListElementCount = 0;
    dpft.setSavedTargetPath ( false );
    addDefaultProperties (props);
    dpft.setProperties(props);
    // The browse button belongs to the data panel; it is wired to this window and shown only for
    // OS/400 hosts.
    hostBrowseButton = getHostBrowseButton();
    if (fileTransfer.getHostType().equals("OS/400")) {
         hostBrowseButton.addActionListener(this);  
          dpft.SetHostBrowseButtonVisible ( true );
         hostBrowseButton.addKeyListener(this);         
     }
	
 }

/**
 * 
 * setFrameTitle -- sets the frame title based on the type of file transfer (i.e., Send, Receive)
 */
private void setFrameTitle() {

    // For an unrecognised host type the type part stays empty, so the title ends with the dash; if
    // fileTransfer or its host type is null, the title is left unchanged.
    String fileTransferType = "";

    if (fileTransfer != null && fileTransfer.getHostType() != null) {
    	if ( fileTransfer.getHostType().equals("MVS/TSO") ) {
                      fileTransferType = env.getMessage("filex", "KEY_MVS/TSO");
		} else 
        if ( fileTransfer.getHostType().equals("VM/CMS") ) {
                      fileTransferType = env.getMessage("filex", "KEY_VM/CMS");
        } else 
        if ( fileTransfer.getHostType().equals("CICS") ) {
                      fileTransferType = env.getMessage("filex", "KEY_CICS");
		} else 
        if ( fileTransfer.getHostType().equals("OS/400") ) {
                      fileTransferType = env.getMessage("filex", "KEY_OS400");
		}

		if ( sendToHost ) {
    		setTitle(env.getMessage("filex", "KEY_SEND")+" - " + fileTransferType);
		} else {
    		setTitle(env.getMessage("filex", "KEY_RECEIVE")+" - " + fileTransferType);
		}
	}  
}  


/**
 * Control display of help button.
 * 
 * @param setVisible boolean
 */
   protected void setHelpVisible (boolean setVisible)  {

         // Without capability 105 the button was never added to a panel, so its visibility is not
         // touched.
         if (PkgCapability.hasSupport(105)) {
              helpButton.setVisible(setVisible);
         }

    }  // END setHelpVisible function

/**
 * Returns the live vector, so callers see and affect later edits.
 */
public Vector getList() { 
	return transferListVector;
}

/**
 * 
 * copyOf -- Makes a copy of the properties object and returns it. Used to avoid it updating by reference.
 * @param p Properties
 * @return Properties
 */
private Properties copyOf(Properties p) {
    // Each value is copied into a new String so the stored entry does not share the data panel's
    // Properties instance; keys must be Strings or the cast throws ClassCastException.
    Properties nuevo = new Properties();
    Enumeration e = p.keys();
    String key;
    while (e.hasMoreElements()) {
       key = (String)e.nextElement();
       nuevo.put(key,new String(p.getProperty(key)));
    }
    return nuevo;
}

/**
 * 
 * update -- Replaces the transfer list element at the given index
 * @param index int
 * @param props Properties
 */
private void update(int index, Properties props) {
      // Replaces the entry by removing and reinserting at the same index; an index outside the
      // vector throws ArrayIndexOutOfBoundsException.
      transferListVector.removeElementAt(index);
      transferListVector.insertElementAt(props,index);
}

/**
 * 
 * removeAllFromMultiListBox -- removes all data from the multi-column list box
 */
private void removeAllFromMultiListBox() {

    // The item listener is detached so row removals do not fire itemStateChanged, which reads
    // transferListVector at the selected index.
    multiColumnList.removeItemListener (this);
    // Removes row 0 once per counted row, which clears the list only while the count matches the
    // rows shown.
    for (int i=1; i<= saveMultiColumnListElementCount; i++) {
           multiColumnList.removeRowAt(0);
    }
    // turn on item listener after updating list
    multiColumnList.addItemListener (this);
}

/**
 * 
 * newListIntoMultiListBox -- puts the transferListVector elements into the multiColumnList
 * @param transferList Vector
 */
private void newListIntoMultiListBox(Vector transferList) {

  // The old rows are cleared with the previous count before the count is replaced with the new
  // list's size.
  removeAllFromMultiListBox();
  saveMultiColumnListElementCount=transferList.size();
  String name, PCName;
  for (int i=0; i<transferList.size(); i++) {
	  Properties p = (Properties)transferList.elementAt(i);
           if (fileTransfer.getTraceLevel() >= 3)
              fileTransfer.traceMessage("FTListEditor_01 newListIntoMultiListBox element("+i+")="+ p);
       
	  String[] row = new String[3];

       // if pc file name is longer than 30 - create a short version of it
       PCName = p.getProperty("PCfileName");
       // PC names longer than 30 characters are shortened by the data panel for display only; the
       // stored entry keeps the full name.
       if (PCName.length() > 30) 
          PCName = dpft.getShortPCPathFname (PCName);

       // host file name is too long - keep only its last 20 characters
       name = p.getProperty("hostFileName");
	  // A host name over 24 characters is shown as four dots plus its last 20 characters, so a
	  // 30-character name displays as 24 characters ending with characters 11 to 30.
	  if (name.length() > 24 )
           name = new StringBuffer ("....").append (
                    name.substring (name.length() - 20)).toString ();

	  if ( sendToHost) {
	     row[0] = new String(PCName);
	     row[1] = new String(name);
       } else {
	     row[0] = new String(name);
	     row[1] = new String(PCName);
	  }
	  // Loaded entries take their mode from the options string: any value containing SCII shows
	  // Text, anything else Binary. A missing options key throws NullPointerException.
	  String options = p.getProperty("options");
       if (options.indexOf("SCII") == -1) {
           row[2]= new String(env.getMessage("filex", "KEY_BINARY"));
       } else { 
           row[2]= new String(env.getMessage("filex", "KEY_TEXT"));
       }
          if (fileTransfer.getTraceLevel() >= 3)
             fileTransfer.traceMessage("FTListEditor_02 newListIntoMultiListBox addRow "+ " [0]=" + row[0] + " [1]=" + row[1] + " [2]=" + row[2]);
	  multiColumnList.addRow(row);
  }
}

/**
 * 
 * getListFromMultiListBox -- get the vector of transfer items
 * @return Vector
 */
private Vector getListFromMultiListBox() { 
	// Returns the backing vector itself rather than reading the rows back from the list.
	return transferListVector;
}

/**
 * Returns null when there is no data panel; initPanels calls addActionListener on the result
 * without a null check.
 */
public Button getHostBrowseButton() {
 	if ( dpft != null )
		return dpft.getHostBrowseButton () ;

 	return null ;  	
  } // END getHostBrowseButton method
 
/**
 * These pass-through methods forward to the data panel and do nothing when it is null.
 */
public void set5250Host(Object host){ 
 	if ( dpft != null )
		dpft.set5250Host ( host );  	
  } // END set5250Host method

public void set5250Separator(String sep, char sepChar){ 
 	if ( dpft != null )
		dpft.set5250Separator ( sep,sepChar );  	
  } // END set5250Separator method

public void showHostBrowseDialog() {
 
   if ( dpft != null ) 
      dpft.showHostBrowseDialog ();
   
}

public void generateDefaultFileNames() {

   if ( dpft != null )  
      dpft.generateDefaultFileNames();

}

public void getFocus(){ 
  if ( dpft != null )			 
     dpft.getFocus ();

  }

/**
 * Builds and shows a message dialog with optional OK and Cancel buttons; the dialog gets this as
 * its window listener, so closing it runs windowClosing, which disposes it.
 */
private void popUpMsg (String msgText, boolean ok, boolean cancel) {

	msgDialog = new HODDialog (msgText,this);
	msgDialog.addWindowListener(this);
	if (ok) {
		tempOkButton = new Button(env.nls ("KEY_OK"));
		// The OK command lets actionPerformed set userChoseOkOnDialog; the Cancel button gets no
		// listener here, so it never sets the flag.
		tempOkButton.setActionCommand(OK_BUTTON_ACTION);
		tempOkButton.addActionListener(this);
		tempOkButton.addKeyListener(this);
		msgDialog.addButton(tempOkButton);
	}
	if (cancel) {
		Button b = new Button(env.nls ("KEY_CANCEL"));
		msgDialog.addButton(b);
	}
	msgDialog.setTitle( env.getMessage("filex", "KEY_FILE_TRANSFER") );

	msgDialog.pack();

       AWTUtil.center(msgDialog, this);
       msgDialog.show();
}

protected void disableGUI (boolean disableThem) {
 
 // Each component's current enabled state is saved before it is disabled, so the later restore
 // brings back exactly what the user had.
 if (disableThem) { // all components disabled while thread active
    setEnabled(false);
    addToListButtonState = addToListButton.isEnabled();
    addToListButton.setEnabled(false);
    updateInListButtonState = updateInListButton.isEnabled();
    updateInListButton.setEnabled(false);
    multiColumnListState = multiColumnList.isEnabled();
    multiColumnList.setEnabled(false);
    saveListButtonState = saveListButton.isEnabled();
    saveListButton.setEnabled(false);
    openListButtonState = openListButton.isEnabled();
    openListButton.setEnabled(false);
    deleteListButtonState = deleteListButton.isEnabled();
    deleteListButton.setEnabled(false);
    removeButtonState = removeButton.isEnabled();
    removeButton.setEnabled(false);
    closeButtonState = closeButton.isEnabled();
    closeButton.setEnabled(false);
    sendOrReceiveButtonState = sendOrReceiveButton.isEnabled();
    sendOrReceiveButton.setEnabled(false);
    helpButtonState = helpButton.isEnabled();
    helpButton.setEnabled(false);
  } else {
    addToListButton.setEnabled(addToListButtonState);
    updateInListButton.setEnabled(updateInListButtonState);
    multiColumnList.setEnabled(multiColumnListState);
    saveListButton.setEnabled(saveListButtonState);
    openListButton.setEnabled(openListButtonState);
    deleteListButton.setEnabled(deleteListButtonState);
    removeButton.setEnabled(removeButtonState);
    closeButton.setEnabled(closeButtonState);
    sendOrReceiveButton.setEnabled(sendOrReceiveButtonState);
    helpButton.setEnabled(helpButtonState);
    // The frame itself is re-enabled only after every button is restored; actionPerformed treats a
    // disabled frame as a worker in progress.
    setEnabled(true);
  }
  // The data panel is disabled and restored along with the frame's own controls.
  dpft.disableGUI (disableThem);
}

protected int getBIDIType () {
      return bidiType;
}


  /**
   * For Hebrew or Arabic bidi, fills in host orientation, PC orientation and PC file type from the
   * FileTransferWork only when they are absent; existing values are kept, and other bidi types
   * leave props unchanged.
   */
  private void addDefaultProperties (Properties props) {
      if ((bidiType == BIDI_ARABIC) ||
          (bidiType == BIDI_HEBREW) ){
          if (props.getProperty ("hostFileOrientation") == null) {
               props.put ("hostFileOrientation", fileTransfer.getHostFileOrientation ());
          }
          if (props.getProperty ("PCFileOrientation") == null) {
               props.put ("PCFileOrientation", fileTransfer.getPCFileOrientation ());
          }
          if (props.getProperty ("PCFileType") == null) {
               props.put ("PCFileType", fileTransfer.getPCFileType ());
          }
      }
  }

  public synchronized void dispose () {

    // The flag is set before the worker is interrupted, so a worker that resumes skips re-enabling
    // and re-showing the disposed window.
    isSessionClosing = true;
    if ( iopThreadRunning != NO_THREAD ) {
       iopThread.interrupt ();
    }
    super.dispose ();
  
  }
 
  protected void processWindowEvent (WindowEvent e) {
    // A close request for this frame is dropped while a worker runs and the session is not
    // closing; all other window events go on to the normal dispatch.
    if (e.getWindow () == this
    && e.getID() == WindowEvent.WINDOW_CLOSING
    && isSessionClosing == false
    && iopThreadRunning != NO_THREAD) {
       return;
    }
    super.processWindowEvent (e);
  }
   
public void actionPerformed(ActionEvent e) {

	// The data panel's command is parsed as a boolean, so only a case-insensitive true enables
	// Add; Update also needs a selected row and a non-empty list.
	if (e.getSource()==dpft) {
            addToListButton.setEnabled (new Boolean ( 
                       e.getActionCommand()).booleanValue()); 
            // only enable update button when one of the items in the list is selected
            updateInListButton.setEnabled ( (new Boolean (e.getActionCommand()).booleanValue())
            						 &&  (multiColumnList.getSelectedIndex() >= 0) &&
            						 (transferListVector.size() > 0));
       	return;
       }

	if (e.getSource() == hostBrowseButton)  {
      if (fileTransfer.getTraceLevel () >= 2) 
         fileTransfer.traceMessage ("FTListEditor_03 hostBrowseButton");
      // A second browse while one is running is ignored; a disabled frame means another worker
      // currently holds the GUI.
      if (iopThread != null && iopThreadRunning == HOST_BROWSE)
	     return;
      if (!this.isEnabled())
        return;
      disableGUI (true);
      threadAction = HOST_BROWSE;
      // threadAction and iopThreadRunning are set before start so run and the close veto see the
      // new operation; a failure while naming the thread is ignored.
      iopThread = new Thread (this);
      iopThreadRunning = HOST_BROWSE;
      iopThread.start();
      try {
        iopThread.setName ("FTHostBrowse");
  	  } catch (Exception ex) {
  	  }
	  return;
  }

	if (e.getSource() == saveListButton)  {
      if (fileTransfer.getTraceLevel () >= 2) 
         fileTransfer.traceMessage ("FTListEditor_04 saveListButton");
      if (!this.isEnabled())
        return;
      // The list file content is built on the event thread; if createTransferList returns null,
      // the GUI is restored and nothing is saved.
      disableGUI (true);
      outFileTransferList = fileTransfer.createTransferList(getListFromMultiListBox());
      if (outFileTransferList == null) {
         if (fileTransfer.getTraceLevel () >= 3) 
            fileTransfer.traceMessage ("FTListEditor_05 saveListButton, outFileTransferList = NULL");
         disableGUI (false);
         return;
      }

      // Add Version, HostType and Direction to Transfer List
      outFileTransferList.put(FT_LIST_VERSION,FT_VERSION_HOD40);

      outFileTransferList.put(FT_LIST_HOST_TYPE, fileTransfer.getHostType());

      if (sendToHost)
         outFileTransferList.put(FT_LIST_DIRECTION,FT_LIST_DIRECTION_SEND);
      else
         outFileTransferList.put(FT_LIST_DIRECTION,FT_LIST_DIRECTION_RECV);


	   if (fileTransfer.getTraceLevel () >= 2) 
	      fileTransfer.traceMessage ("FTListEditor_06 saveListButton outFileTransferList="+ outFileTransferList);
	   threadAction = SAVE_LIST;
       iopThread = new Thread (this);
       iopThreadRunning = SAVE_LIST;
       iopThread.start();
       try {
           iopThread.setName ("FileTransSaveList");
  	   } catch (Exception ex) {
       }
	   return;
  }

 	if (e.getSource() == openListButton) {
      if (fileTransfer.getTraceLevel () >= 2)
         fileTransfer.traceMessage ("FTListEditor_07 openListButton");
      if (!this.isEnabled())
        return;
      // Opening reads through the IO provider, so the read and the list rebuild happen in run on
      // the worker thread.
      disableGUI (true);
      threadAction = OPEN_LIST;
      iopThread = new Thread (this);
      iopThreadRunning = OPEN_LIST;
      iopThread.start();
      try {
          iopThread.setName ("FTOpenList");
  	  } catch (Exception ex) {
  	  }
	  return;
  }

 	if (e.getSource() == deleteListButton ) {
      if (fileTransfer.getTraceLevel () >= 2) 
         fileTransfer.traceMessage ("FTListEditor_08 deleteListButton");
      if (!this.isEnabled())
        return;
      disableGUI (true);
      threadAction = DELETE_LIST;
      iopThread = new Thread (this);
      iopThreadRunning = DELETE_LIST;
      iopThread.start();
      try {
          iopThread.setName ("FTDeleteList");
  	  } catch (Exception ex) {
  	  }
	  return;
  }

	if (e.getSource() == sendOrReceiveButton ) {
      if (fileTransfer.getTraceLevel () >= 2) 
         fileTransfer.traceMessage ("FTListEditor_09 sendOrReceiveButton");
	   if (!this.isEnabled())
        return;
      // The whole list is handed to the transfer on the worker thread so the event thread stays
      // free.
      disableGUI (true);
      threadAction = TRANSFER_LIST;
      iopThread = new Thread (this);
      iopThreadRunning = TRANSFER_LIST;
      iopThread.start();
      try {
          iopThread.setName ("FTTransferList");
  	  } catch (Exception ex) {
  	  }
	  return;
  }

  if (e.getSource() == addToListButton ) {
      if (fileTransfer.getTraceLevel () >= 2) 
         fileTransfer.traceMessage ("FTListEditor_10 addToListButton");
      // This check matters because keyPressed calls actionPerformed directly on Enter, even for a
      // disabled button.
      if (addToListButton.isEnabled() == false)
        return;

      addToListButton.setEnabled(false);
      updateInListButton.setEnabled(false);
      dpft.setSavedTargetPath ( true );      
      // A copy is stored so later edits in the data panel do not change the entry already in the
      // list.
      propDPFT = copyOf(dpft.getProperties());      
      if (fileTransfer.getTraceLevel () >= 3) 
         fileTransfer.traceMessage ("FTListEditor_11 addToListButton, propDPFT="+ propDPFT );
      rowData = new String[3];
      String name, PCName;
      PCName = propDPFT.getProperty("PCfileName");
      if (PCName.length() > 30) 
         PCName = dpft.getShortPCPathFname (PCName);
      name = propDPFT.getProperty("hostFileName");
      if (name.length() > 24 )
          name = new StringBuffer ("....").append (
                   name.substring (name.length() - 20)).toString();
	  if ( sendToHost) {
	     rowData[0] = new String(PCName);
	     rowData[1] = new String(name);
       } else {
	     rowData[0] = new String(name);
	     rowData[1] = new String(PCName);
	  }
	  // New and updated entries take their mode from the mode key: exactly text shows Text, any
	  // other value shows Binary.
	  String options = propDPFT.getProperty("mode");
	  if (options.equals("text")) {
	     rowData[2]= new String(env.getMessage("filex", "KEY_TEXT"));
	  } else {
	     rowData[2]= new String(env.getMessage("filex", "KEY_BINARY"));	  
	  }
      // The current PC code page from the FileTransferWork is recorded in the entry.
      propDPFT.put("PCCodePage", fileTransfer.getPCCodePage () );
	  transferListVector.addElement ( propDPFT );
       // The row count is kept equal to the vector size so a later clear removes the right number
       // of rows.
       saveMultiColumnListElementCount=transferListVector.size();
	   multiColumnList.addRow(rowData);

	   // Nothing is selected after the add, so Remove is disabled; Send and Save become available
	   // because the list is now non-empty.
	   multiColumnList.deselectAll();
       multiColumnList.validate();
	   removeButton.setEnabled(false);
       sendOrReceiveButton.setEnabled(true);
       saveListButton.setEnabled(true);	   

	   // The data panel is reset to defaults, ready for the next entry.
	   Properties props = new Properties ();
       addDefaultProperties (props);
	   dpft.setProperties(props);
	   return;
       } 

	if (e.getSource() == updateInListButton ) {
      if (fileTransfer.getTraceLevel () >= 2) 
         fileTransfer.traceMessage ("FTListEditor_12 updateInListButton currently selected row = " + multiColumnList.getSelectedRow());
      if (updateInListButton.isEnabled() == false)
        return;
      // The selected index is the same in the vector and the list, so the entry is replaced in
      // place and its row rewritten column by column.
      if ( multiColumnList.getSelectedIndex() >= 0) {
        updateInListButton.setEnabled(false); 
        // set the changed value in dpft into the vector element
        addToListButton.setEnabled(false); 
	    Properties props = copyOf(dpft.getProperties());
        if (fileTransfer.getTraceLevel () >= 3 ) 
           fileTransfer.traceMessage ("FTListEditor_13 updateInListButton propDPFT="+ props + 
               " currently selected row = " + multiColumnList.getSelectedRow());
        transferListVector.setElementAt (props ,multiColumnList.getSelectedIndex ());

        String name, PCName;
        PCName = props.getProperty("PCfileName");
        if (PCName.length() > 30) 
           PCName = dpft.getShortPCPathFname (PCName);
        name = props.getProperty("hostFileName");
        if (name.length() > 24 )
            name = new StringBuffer ("....").append (
                          name.substring (name.length() - 20)).toString();
	    if ( sendToHost) {
	       multiColumnList.changeData(PCName,multiColumnList.getSelectedIndex(),0);
	       multiColumnList.changeData(name,multiColumnList.getSelectedIndex(),1);
       } else {
	       multiColumnList.changeData(name,multiColumnList.getSelectedIndex(),0);
	       multiColumnList.changeData(PCName,multiColumnList.getSelectedIndex(),1);
	  }
	    String mode = props.getProperty("mode");
	    if (mode.equals("text")) {
           multiColumnList.changeData (env.getMessage("filex", "KEY_TEXT"), 
           multiColumnList.getSelectedIndex (), 2);
        } else {
           multiColumnList.changeData (env.getMessage("filex", "KEY_BINARY"), 
           multiColumnList.getSelectedIndex (), 2);	  
	    }
	    // reset default props for next file
        props = new Properties ();
        addDefaultProperties (props);
	    dpft.setProperties (props);
	    
        multiColumnList.deselectAll();
        removeButton.setEnabled(false);

      } 	   
	  return;
  }
	if (e.getSource() == removeButton ) {
      if (fileTransfer.getTraceLevel () >= 2) 
         fileTransfer.traceMessage ("FTListEditor_14 removeButton currently selected row = " + multiColumnList.getSelectedRow()
                                    + " transferListVector.size()=" + transferListVector.size() );
      // Removal needs a selected row and a non-empty vector; otherwise the attempt is only traced.
      if ( (multiColumnList.getSelectedIndex() >= 0) && (transferListVector.isEmpty() == false) )
      {
	   // The vector entry is removed first and the matching row last, at the index that is still
	   // selected.
	   transferListVector.removeElementAt(multiColumnList.getSelectedIndex());
       saveMultiColumnListElementCount=transferListVector.size();
       updateInListButton.setEnabled(false);
       addToListButton.setEnabled(false);
	   removeButton.setEnabled(false);
	   Properties props = new Properties ();
       addDefaultProperties (props);
	   dpft.setProperties(props);
       multiColumnList.removeRowAt (multiColumnList.getSelectedIndex());
       // Send and Save stay enabled only while entries remain.
       sendOrReceiveButton.setEnabled(!transferListVector.isEmpty());
       saveListButton.setEnabled(!transferListVector.isEmpty());
       return;
      } 
      else {
       if (fileTransfer.getTraceLevel () >= 1) 
          fileTransfer.traceMessage ("FTListEditor_15 removeButton but nothing in list selected row ="
           + multiColumnList.getSelectedRow() +
                                    " transferListVector.size()=" + transferListVector.size() );
      }
	   return;
  }

	if (e.getSource() == closeButton )  {
       if (fileTransfer.getTraceLevel () >= 2) 
         fileTransfer.traceMessage ("FTListEditor_19 closeButton");
      // Close is sent as a WINDOW_CLOSING event through processEvent, so the same veto applies as
      // for a title-bar close while a worker runs.
      processEvent (new WindowEvent (this, WindowEvent.WINDOW_CLOSING));
      return;
  }

	if ( e.getSource() == helpButton ) {
      fileTransfer.displayHelp (3);
      return;    
  } // if

	// Any remaining event carrying the OK command comes from a popUpMsg OK button.
	if (e.getActionCommand().equals(OK_BUTTON_ACTION)) {
		userChoseOkOnDialog = true;
		return ;
    }
 }

public void focusGained(FocusEvent e) {
	getFocus();
}
public void focusLost(FocusEvent e) {
}

public void windowOpened(WindowEvent e) {
}

/**
 * Disposes whichever window raised the event; this class registers itself only on the message
 * dialogs from popUpMsg.
 */
public void windowClosing( WindowEvent e) {
	Window w = (Window) e.getSource();
	w.dispose();
}

public void windowClosed(WindowEvent e) {
}

public void windowIconified(WindowEvent e) {
}

public void windowDeiconified(WindowEvent e) {
}

public void windowActivated(WindowEvent e) {
}

public void windowDeactivated(WindowEvent e) {
}

public void keyTyped(KeyEvent e) { }

public void keyPressed(KeyEvent e) {
    // Enter on a button becomes an ActionEvent with an empty command and goes through the same
    // branches as a click.
    if (e.getKeyCode()== e.VK_ENTER) {
    	if (e.getSource() == closeButton ) {
    		actionPerformed(new ActionEvent(closeButton, ActionEvent.ACTION_PERFORMED, ""));
    		return;
    	}
     	if (e.getSource() == sendOrReceiveButton ) {
    		actionPerformed(new ActionEvent(sendOrReceiveButton, ActionEvent.ACTION_PERFORMED, ""));
    		return;
    	}
		if (e.getSource() == saveListButton) {
			actionPerformed(new ActionEvent(saveListButton, ActionEvent.ACTION_PERFORMED, ""));
			return;
		}
		if (e.getSource() == openListButton) {
			actionPerformed(new ActionEvent(openListButton, ActionEvent.ACTION_PERFORMED, ""));
			return;
		}
	 	if (e.getSource() == deleteListButton ) {
			actionPerformed(new ActionEvent(deleteListButton, ActionEvent.ACTION_PERFORMED, ""));
			return;
		}
		if (e.getSource() == removeButton) {
			actionPerformed(new ActionEvent(removeButton, ActionEvent.ACTION_PERFORMED, ""));
			return;
		}
		if (e.getSource() == helpButton ) {
			actionPerformed(new ActionEvent(helpButton, ActionEvent.ACTION_PERFORMED, ""));
			return;
		}  // if
		if (e.getSource() == addToListButton ) {
			actionPerformed(new ActionEvent(addToListButton, ActionEvent.ACTION_PERFORMED, ""));
			return;
		}  // if
		if (e.getSource() == updateInListButton ) {
			actionPerformed(new ActionEvent(updateInListButton, ActionEvent.ACTION_PERFORMED, ""));
			return;
		}  // if

		if (e.getSource() == hostBrowseButton ) {
			actionPerformed(new ActionEvent(hostBrowseButton, ActionEvent.ACTION_PERFORMED, ""));
			return;
		}  // if
   	// Enter on the dialog's OK button sets the flag and disposes the dialog directly, because the
   	// empty synthetic command would not match OK_BUTTON_ACTION.
   	if (e.getSource() == tempOkButton) {
   		userChoseOkOnDialog = true;
   		windowClosing (new WindowEvent (msgDialog, WindowEvent.WINDOW_CLOSING));
   			return;
    	}  // if  		
    }
}


public void keyReleased(KeyEvent e) { }

// When an element in multiColumnList is selected, load it into the data panel for editing
public void itemStateChanged (ItemEvent e) {    
      if (fileTransfer.getTraceLevel () >= 3) 
         fileTransfer.traceMessage ("FTListEditor_16 multiColumnEvent selected row=" + multiColumnList.getSelectedIndex());
      // When a row is selected, a copy of its entry is loaded into the data panel, so edits change
      // the list only when Update is pressed; a deselection (index -1) changes nothing.
      int triggerType = multiColumnList.getSelectedIndex();
      if (triggerType >= 0) 
      {
          Properties props =  copyOf((Properties)transferListVector.elementAt (multiColumnList.getSelectedIndex()));
          if (fileTransfer.getTraceLevel () >= 3)
             fileTransfer.traceMessage ("FTListEditor_17 multiColumnEvent selected row contents=" + props );

	   // Missing bidi defaults are filled in before loading, since older entries may lack those
	   // keys.
	   addDefaultProperties (props);  
       dpft.setProperties (props);
      	updateInListButton.setEnabled (true);
    	addToListButton.setEnabled (true);
       removeButton.setEnabled (true);  
       return;      
   }
 }

 public void run () {

  if (threadAction == OPEN_LIST) {
    Properties props = new Properties();
    // Asks the IO provider for a saved list with an empty request; null means nothing was read.
    props = fileTransfer.getIOProvider().get(props);
  
    if (props == null) { // nothing was read in
        if ( !isSessionClosing ) {
          disableGUI (false);
          show();
       }
       iopThreadRunning = NO_THREAD;
       return;
    }
    if (fileTransfer.getTraceLevel () >= 2)
       fileTransfer.traceMessage("FTListEditor_18 run(OPEN_LIST) read-in list=" + props);
    int listType;
    Vector readInList = new Vector ();
    // extractList fills readInList and returns the list type: a send window refuses type 2, a
    // receive window refuses type 1, and type 3 needs confirmation.
    listType = fileTransfer.extractList (props, readInList);

    if (sendToHost) {
        if (listType == 2) {
           popUpMsg (env.getMessage("filex", "KEY_NOT_FOR_SEND_WINDOW"), true, false);
           if ( !isSessionClosing ) {
              disableGUI (false);
              show();
            }
            iopThreadRunning = NO_THREAD;
            return;
         }
    } 
    else {
       if (listType == 1) {
         popUpMsg (env.getMessage("filex", "KEY_NOT_FOR_RECV_WINDOW"), true, false);
         if ( !isSessionClosing ) {
            disableGUI (false);
            show();
         }
         iopThreadRunning = NO_THREAD;
         return;
       }
    }
    // A list without a host type key is accepted; one saved for another host type is refused with
    // a message naming the saved type.
    String hostType = props.getProperty (FileTransferListEditor.FT_LIST_HOST_TYPE);
    if ( hostType != null && 
      !hostType.equals(fileTransfer.getHostType())){
         popUpMsg (env.getMessage("filex", "KEY_WRONG_HOSTTYPE", 
                   props.getProperty (FileTransferListEditor.FT_LIST_HOST_TYPE)), true, false);
         if ( !isSessionClosing ) {
           disableGUI (false);
           show();
         }
         iopThreadRunning = NO_THREAD;
         return;

     } 

    // list holds both send and receive entries
    if (listType == 3) {   
          // The flag is cleared before the prompt; unless the OK path sets it, the open is
          // abandoned.
          userChoseOkOnDialog = false;
          if (sendToHost) {
              popUpMsg (env.getMessage("filex", "KEY_MIXED_USE_SENDINFO"), true, true);
          } 
          else {
              popUpMsg (env.getMessage("filex", "KEY_MIXED_USE_RECVINFO"), true, true);
          }

          if (!userChoseOkOnDialog) {
             if ( !isSessionClosing ) {
                disableGUI (false);
                show();
             }
             iopThreadRunning = NO_THREAD;
             return;
         }

    }

    // A mixed list is filtered to this window's direction, 1 when sending and 2 when receiving;
    // other lists are used as a shallow clone of what was read.
    if ((listType == 3)){
         if (sendToHost) 
            transferListVector = fileTransfer.extractOneDirection (readInList,1);
         else 
            transferListVector = fileTransfer.extractOneDirection (readInList,2);
    }
    else {
         transferListVector =  (Vector)readInList.clone();
    }
       
    // The saved button states are restored first, then overridden below to match the newly loaded
    // list.
    disableGUI (false);
    newListIntoMultiListBox(transferListVector);
    Properties tmpProps = new Properties ();
    addDefaultProperties (tmpProps);
    dpft.setProperties(tmpProps);
    addToListButton.setEnabled(false);
    updateInListButton.setEnabled (false);
    saveListButton.setEnabled(!transferListVector.isEmpty());
    removeButton.setEnabled(false);
    sendOrReceiveButton.setEnabled(!transferListVector.isEmpty());
    if ( !isSessionClosing )
      show();
    // The running flag is cleared last, so closing stays vetoed until the list has been fully
    // loaded.
    iopThreadRunning = NO_THREAD;
 }      

 if (threadAction == DELETE_LIST)   {
      Properties props = new Properties ();
      // The deleteAList request tells the IO provider to run its delete path; its returned value
      // is not used.
      props.put ("deleteAList", "yes");
      props = fileTransfer.getIOProvider().get(props);
	  if ( !isSessionClosing ) {
        disableGUI (false);
        show();
      }
      iopThreadRunning = NO_THREAD;
      return;
  }	

  if (threadAction == SAVE_LIST)   {
        // Writes the list that actionPerformed prepared, including the version, host type and
        // direction keys.
        fileTransfer.getIOProvider().put(outFileTransferList);

      if ( !isSessionClosing ) {
        disableGUI (false);
        show();
      }
        iopThreadRunning = NO_THREAD;
	    return;
  }	
  if (threadAction == TRANSFER_LIST)  {
	    // transferAList receives the live vector, so it transfers the entries currently in the
	    // list.
	    fileTransfer.transferAList (transferListVector);
      iopThreadRunning = NO_THREAD;
      return;
   }	
    
  if (threadAction == HOST_BROWSE)  {
    // Browsing is done only for OS/400: send windows generate default names first, a logon is
    // prompted if none succeeded, and the dialog opens only once a host object exists.
    if (fileTransfer.getHostType().equals("OS/400")) {
        if ( sendToHost ) 
           generateDefaultFileNames();
        if (! fileTransfer.bLogonSuccessful)   // prompt for logon
            fileTransfer.promptLogon();
        if (fileTransfer.host != null)
           showHostBrowseDialog();

     }
    if ( !isSessionClosing ) 
      {
       disableGUI (false);
       if (dpft != null)
          dpft.filesSelected();
       show();
      }
    iopThreadRunning = NO_THREAD;
    // Clearing the thread reference lets the duplicate-browse check in actionPerformed accept the
    // next browse.
    iopThread = null;
    return;
  }	
 }
}
