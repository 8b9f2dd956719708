package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsEvent;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import netscape.security.PrivilegeManager;

/**
 * A Sun JavaBeans(TM) compliant AWT Container class which displays a 3270 or 5250
 * host session. This class implements all the graphical functionality needed to
 * display a 3270 or 5250 session, including cut and paste functionality, trimmed 
 * rectangles, graphics images, access to the Operator Information Area, Double Byte
 * Character Set input to DBCS sessions, and accessibility for the blind.
 *
 * @see ScreenEvent
 * @see ScreenListener
 * @see ScreenMouseEvent
 * @see ScreenMouseListener
 * @see ScreenMotionListener
 *
 */
public class Screen extends HODPanelBean
    implements     ECLConstants, 
				   HODConstants,
                   SendKeyListener,
                   ColorRemapListener,
                   BlinkRemapListener,
                   PSListener, 
                   OIAListener, 
                   ECLPSGraphicsListener,
                   GUIListener

{
    static final String copyright = "Copyright Example Vendor 1996. All rights reserved.\n" +
                                       "U.S. Government Users Restricted Rights - Use, duplication\n" +
                                       "or disclosure restricted by GSA ADP Schedule Contract with\n" +
                                       "Example Vendor.\n\n";
                                       
    static final long serialVersionUID = -2384490511065649142L;                                       


    /**
     * Upper Left corner is upper
     */
    public static final int BOX_UP = 0;
    /**
     * Upper Left corner is lower
     */
    public static final int BOX_DOWN = 1;
    /**
     * Upper Left corner is more left
     */
    public static final int BOX_LEFT = 2;
    /**
     * Upper Left corner is more right
     */
    public static final int BOX_RIGHT = 3;

    //Public property names
    public final static String FONT_NAME = "fontName";     //String
    public final static String FONT_STYLE = "fontStyle";   //Integer
    public final static String FONT_SIZE = "fontSize";     //Integer
    public final static String OIA_VISIBLE = "OIAVisible"; //Boolean
    public final static String DBCSINPUT_VISIBLE = "DBCSInputVisible"; //Boolean
    public final static String SCREEN_3D = "3D";           //Boolean
    public final static String AUTO_FONT_SIZE = "autoFontSize";  //Boolean
    public final static String FONT_SIZE_BOUNDED = "fontSizeBounded";  //Boolean
    public final static String AUTO_PACK = "autoPack";  //Boolean
    public final static String CENTERED = "centered";  //Boolean
    public final static String RULE = "rule";  //Boolean
    public final static String BLOCK_CURSOR = "blockCursor";  //Boolean
    public final static String LIGHT_PEN_MODE = "lightPenMode";  //Boolean
    public final static String CODE_PAGE = "codePage";
    public final static String SESSION_TYPE = "sessionType";
    public final static String MOUSE_ENABLED = "mouseEnabled";
    public final static String CURSOR_VISIBLE = "cursorVisible";
	public final static String ACCESSIBILITY_ENABLED = "accessibilityEnabled";

	class SelfListener implements  KeyListener,
					   FocusListener,
					   ClipboardOwner,
					   AdjustmentListener {

        Component eventSrc;

		SelfListener(Component eventSrc)
		{
			this.eventSrc = eventSrc;
		}

		public void focusGained(FocusEvent e)
		{
			processFocusEvent(e);
		}

		public void focusLost(FocusEvent e)
		{
			processFocusEvent(e);
		}

		public void keyPressed(KeyEvent e)
		{
			processKeyEvent(e);
		}

		public void keyReleased(KeyEvent e)
		{
			processKeyEvent(e);
		}

		public void keyTyped(KeyEvent e)
		{
			processKeyEvent(e);
		}

		public void lostOwnership  (Clipboard clipboard, Transferable contents)
		{
		}

		/**
		 * Scrolling the history bar moves the presentation space's history view to the bar
		 * position and repaints the text.
		 */
		public void adjustmentValueChanged  (AdjustmentEvent e)
		{
		   ps.setHistoryViewPos(scrollBar.getPosition());
		   if (screenText != null) screenText.refreshScreen();
		}

	}

	private String            className = getClass().getName();
    private String            currentSubclass;
    protected ScreenText      screenText;
    protected HODScrollBar    scrollBar;
    protected Environment     env;
    private ScreenOIA         screenOIA;
    private DBCSInput         dbcsInput;
    private boolean           dbcsInputOn;
    private DefaultKeyboardRemap keyRemap;
    protected Vector          sendKeyListeners;
    protected Vector          screenListeners;
    protected Vector          screenMouseListeners;
    protected Vector          screenMotionListeners;

	ECLPS                     ps;
    Clipboard                 clipboard;
	StringSelection			  contents;
    ECLPSGraphicsServices     graphicsServices;

    private boolean           bJapan, bKorea;
    private boolean           disposed = false;

    private static final String    TRACE_NAME = "Screen";

    private SelfListener	  selfListener;

    private MouseMgr          currentMouseMgr;

    //For remapping colors
    private ColorRemapModel      colorRemapModel;
    private BlinkRemapModel      blinkRemapModel;
	private String               oldSessionType;

    //For paste
    private int               pasteNextIndex = -1;
                                                                                   

	/**
	* Screen class default constructor
	*/
    public Screen()
    {
        // Only this constructor applies the bean sizing; the constructors that take properties
        // leave it to their callers.
        super();
        initAsBean();
    }

	/**
	* Screen class constructor with an initial property list
	*/
    public Screen(java.util.Properties initialProperties) throws java.beans.PropertyVetoException
    {
        super(initialProperties);
    }

	/**
	* Screen class constructor with an implementing bean
	*/
    protected Screen(Object theEventSource, java.util.Properties initialProperties)
    {
        super(theEventSource, initialProperties);
    }

	/**
	* Removes this Screen object from the container and its peer.
	* This Screen cannot be accessed after calling dispose.
	*/
    public void dispose()
    {
        // The flag is set first; PSEvent checks it and stops once the switch of presentation space
        // is done.
        disposed = true;

        setLayout(null);

        // Listener lists are emptied before the components are torn down, so no more events are
        // relayed to outside listeners.
        sendKeyListeners.removeAllElements();
        screenListeners.removeAllElements();
        screenMouseListeners.removeAllElements();
        screenMotionListeners.removeAllElements();

        screenText.removeFocusListener(selfListener);
        screenText.removeKeyListener(selfListener);
        screenText.dispose ();
		if (isHistoryWindowEnabled())
            scrollBar.removeAdjustmentListener(selfListener);
        keyRemap.removeSendKeyListener(this);
        if (graphicsServices != null)
            graphicsServices.removeGraphicsListener(this);
        removeAll();
		
		super.dispose();
    }

    /*
     * Common initialization.
     */
    protected void init()
    {
        env = Environment.createEnvironment();

        selfListener = new SelfListener((Component) eventSrc);

        //Create the listener vectors.
        sendKeyListeners = new Vector(3);
        screenListeners = new Vector(1);
        screenMouseListeners = new Vector(1);
        screenMotionListeners = new Vector(1);

        //Initialize the layout manager.
        setLayout(new ScreenLayout(this));

        //Read the code page and session type.
        String codePage = getProperty(CODE_PAGE);
        String sessionType = getProperty(SESSION_TYPE);

		keyRemap = new DefaultKeyboardRemap(env, (HODPanelBean) eventSrc);
		keyRemap.addSendKeyListener(this);

		// Clearing this forces createColorRemapModel to build a model on this first call.
		oldSessionType = null;
        createColorRemapModel(sessionType);

        currentSubclass = getSubclassType(sessionType, codePage);
		resetScreen (currentSubclass, sessionType, codePage);

        doLayout();
    }

	//If the session type has changed, we create a new colormodel with
	//a color mapping based on the session type.
	//Returns true if a new model was created.
	private boolean createColorRemapModel(String sessionType)
	{
		// The first call, with oldSessionType null, always builds a model, so init can rely on
		// colorRemapModel being set.
		if ((oldSessionType != null) && oldSessionType.equals(sessionType))
		{
			return false;
		}
		colorRemapModel = ColorRemap.createColorRemapModel(sessionType);
		oldSessionType = sessionType;
		return true;
	}

    public BlinkRemapModel getBlinkRemapModel()
    {
        return blinkRemapModel;
    }

	//Set the initial size when instantiated as a bean.
    void initAsBean()
    {
		// Layout is suspended while the bean's initial 400 x 400 size is applied with automatic
		// font sizing off and auto pack on. The flags are then set back to the bean defaults
		// before layout is enabled again.
		try
        {
			((ScreenLayout) getLayout()).disableLayout();
			setFontSizeBounded(false);
			setAutoFontSize  (false);
			setAutoPack      (true);
			setCentered      (false);
			super.setSize    (400, 400);
			setFontSizeBounded(true);
            setAutoFontSize  (true);
            setAutoPack      (false);
            setCentered      (true);
			((ScreenLayout) getLayout()).enableLayout();
			setProperty       ("codePageKey",
                                CodePage.getLocaleBasedCodePageKey(getProperty(SESSION_TYPE)));
		} catch (PropertyVetoException pve) {
			System.out.println ("PropertyVetoException in Screen init()!");
		}
		doLayout ();
    }

	/**
	* Returns the <code>Font</code> that is being used to display text on the screen.
	*/
    public Font getFont()
    {
    	if (screenText == null)
    		if (CodePage.isHindiCodePage(getCodePage()))
    			return new Font("Monospaced", Font.PLAIN, 12);
    		else
    			return new Font("Courier", Font.PLAIN, 12);
    	else
        	return screenText.getFont();
    }

    //Used by accessibility to get screen text position
    protected RasterFont getRasterFont()
    {
        return screenText.getRasterFont();
    }

	/**
	* Sets the font to the specified font and the size of the screen is readjusted
	* to accommodate the correct length and height for the font being set.
	* @param font
	*           the font to be used in the screen
	*/
    public void setFont(Font font)
    {
        if (screenText.isFontNameValid(font.getName()))
        {
            super.setFont(font);

			//Set the screenText font so it's consistent with
			//screenText's internal state, which may have been
			//altered at some point
			//(e.g. set to a determinate fontSize when isFontSizeBounded is set).
			screenText.setFont(font);
            doLayout();
        }
    }


	/**
	* Gets a Row/Column position from the screen text.
	* @param row
	* @param col
	*/
    public Point getRowCol(int row, int col)
    {
        return screenText.getRowCol(row, col);
    }

	/**
	* Gets the number of columns in this screen.
	* @return number of columns in this screen
	*/
    public synchronized int getColumns()
    {
        return screenText.getColumns();
    }

	/**
	* Gets the number of rows in this screen.
	* @return number of rows in this screen
	*/
    public synchronized int getRows()
    {
        return screenText.getRows();
    }

	/**
	* Sets the system clipboard.  If the privilege is not enabled, then a
	* dialog will be popped up and "false" be returned.
	* @param op the type of operation that failed setting the system clipboard
	* 					for display in the dialog (e.g. copy, cut, paste)
	* @return true all is well and we can proceed
	*/
	boolean setSystemClipboard(String op)
	{
		// Once the system clipboard has been obtained, it is reused without asking for the
		// privilege again.
		if (clipboard != null)
		{
			return true;
		}

    	try
    	{
	    	PolicyEngine.assertPermission(PermissionID.UI);
		    PrivilegeManager.enablePrivilege("UniversalSystemClipboardAccess");
	        clipboard  = getToolkit().getSystemClipboard();
	    }
    	catch (Exception e)
    	{
			Frame parentFrame = AWTUtil.findParentFrame(this);

			HODDialog clipboardDialog = new HODDialog(
							env.RASMsg("HOD0009", op), 
							parentFrame);
			clipboardDialog.addButton(new Button (env.nls ("KEY_OK")));
			clipboardDialog.setTitle(env.nls("KEY_HOD"));
			clipboardDialog.pack();
			AWTUtil.center(clipboardDialog, parentFrame);
			clipboardDialog.show();

			logMessage("setSystemClipboard()", 3, env.RASMsg("HOD0009", op));

			return false;
	    }
		
		return true;
	}



	/**
	* Selects all
	*/
    public void selectAll()
    {
        screenText.selectAll();
    }

    public Insets getSelected(boolean fTrim)
    {
		return screenText.getSelected(fTrim);
    }

	/**
	* Unmarks anything selected in this screen.
	* @see ScreenEvent
	* @see ScreenListener
	*/
    public void unMark()
    {
        screenText.unMark();
    }


	/**
	* Creates an interactive trimmed rectangle. The first position is taken from
	* the user's next click.
	* @param position This can take one of the values
	*					BOX_UP, BOX_DOWN, BOX_LEFT, BOX_RIGHT
	* @see ScreenEvent
	* @see ScreenListener
	*/
    public void drawBox(int position)
    {
        screenText.markBox(position, 1);
    }

    public void moveBox(int position)
    {
        screenText.moveBox(position, 1);
    }

	/**
	* Copies the trimmed rectangle to the clipboard.
	*/
    public void copyToClipboard()
    {
		copyToClipboard (false);
    }

	/**
	* Copies the trimmed rectangle to the clipboard.
	* @param append copy the selection to the clipboard after any data currently
	*               on the clipboard.  If false, then the trimmed rectangle
	*               will replace any previous data.
	*/
    public void copyToClipboard(boolean append)
    {
        Insets selected = screenText.getSelected(!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());

		// No trimmed rectangle: with copyOnlyIfTrimmed the call only beeps; otherwise the whole
		// screen, rows 1..getRows and columns 1..getColumns, is used.
		if (selected == null)
		{
			if (Boolean.valueOf(getProperty("copyOnlyIfTrimmed")))
			{
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			//copy entire screen if no trimmed rect
			selected = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
		}

	    if (setSystemClipboard(env.nls ("KEY_COPY")))
	    	copyData(selected, append);
    }

  /**
   * Copies the trimmed rectangle to the clipboard and clears the trimmed rectangle on the screen.
   */
  public void cutToClipboard()
  {
    Insets selected = screenText.getSelected(!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());

    if ( selected == null)
    {
	if (Boolean.valueOf(getProperty("copyOnlyIfTrimmed")))
      {
	  Toolkit.getDefaultToolkit().beep();
	  return;
      }
        //copy entire screen if no trimmed rect
	selected = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
    }

	// Data is cleared only after it was copied. A cut always replaces the clipboard contents and
	// never appends.
	if (setSystemClipboard(env.nls ("KEY_CUT")))
	{
	    copyData(selected, false);
        clearData(selected);
	}
  }

	/**
	* Clears the trimmed rectangle
	*/
    public void clearTrimRect()
    {
        Insets selected = screenText.getSelected(!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());

        if ( selected == null)
        {
			if (Boolean.valueOf(getProperty("copyOnlyIfTrimmed")))
    		{
    			Toolkit.getDefaultToolkit().beep();
				return;				
			}
			//clear entire screen if no trimmed rect
			selected = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
        }

        clearData(selected);
    }


  /**
   * Pastes all the data from the clipboard into the screen area starting from the
   * current cursor position.
   */
  public void pasteFromClipboard()
  {
	pasteFromClipboard(false);
  }

  /**
   * Pastes the data from the clipboard into the screen area starting from the
   * last position where a paste ended.
   * @param next
   */
  public void pasteFromClipboard(boolean next)
  {
	if (setSystemClipboard(env.nls ("KEY_PASTE")))
	  pasteData(next);
  }

  /**
   * Check if more data is available for Paste Next
   * @return boolean if more data is available for pasting to the screen
   */
  public boolean isMorePasteDataAvailable()
  {
    // -1 is the value meaning there is nothing left for paste next, and it is also the initial
    // value.
    if (pasteNextIndex < 0)
      return false;
    return true;
  }

	protected void copyData(Insets selected, boolean append)
	{
        int dimensionX, dimensionY;
        // The Insets hold 1-based, inclusive rows (top, bottom) and columns (left, right). For
        // example, rows 1..24 and columns 1..80 give 24 by 80, and the buffer request is 24 * 81 +
        // 1 = 1945 chars.
        dimensionY = selected.bottom - selected.top + 1;
        dimensionX = selected.right - selected.left + 1;

        //room for a line end on each row plus a trailing null
        char[] tmp = new char[screenText.getClipboardBufferSize(dimensionY * (dimensionX + 1) + 1)];

        try {
            int size = SessionAccessor.copyRect(screenText.ps, tmp, selected.top,
                                    selected.left, selected.bottom, selected.right);

			// A size of zero or less means nothing was copied, and the clipboard is left
			// unchanged.
			if (size <= 0)
			{
				return;
			}

			PolicyEngine.assertPermission(PermissionID.UI);
		    PrivilegeManager.enablePrivilege("UniversalSystemClipboardAccess");

            String copy = new String(tmp, 0, size);
            if (append)
            {
            	// The old text has its one trailing line end removed by getClipboardData before
            	// the newline separator is added. A null read counts as empty, so the result then
            	// starts with a newline.
            	String old = getClipboardData(append);
				if (old == null) old = "";
            	copy = old + "\n" + copy;
            }
	        contents = new StringSelection(copy);
    	    clipboard.setContents(contents, selfListener);

        } catch (Exception e) {
            logException(className+":1 ", e);
        }
	}

	protected void clearData(Insets selected)
	{
        SessionAccessor.clearRect(screenText.ps, selected.top, selected.left,
                                      selected.bottom, selected.right);
	}

	protected void pasteData(boolean bPasteNext)
	{
		String cbData = getClipboardData(bPasteNext);
                                                                                   
		if (bPasteNext)
		{
	        // The index is -1, or has run past the end of the clipboard text, for example because
	        // the clipboard was replaced by shorter text. The index is reset to -1 and a message
	        // dialog is shown instead of pasting.
	        if (pasteNextIndex < 0 || pasteNextIndex >= cbData.length())
            {
            	pasteNextIndex = -1;
                                                                                   
				Frame parentFrame = AWTUtil.findParentFrame(this);
                HODDialog clipboardDialog = new HODDialog(env.getMessage("hod", "KEY_PASTECBERROR"),
					parentFrame);
                clipboardDialog.addButton(new Button (env.getMessage("hod", "KEY_OK")));
                clipboardDialog.setTitle(env.getMessage("hod", "KEY_HOD"));
				clipboardDialog.pack();
				AWTUtil.center(clipboardDialog, parentFrame);
                clipboardDialog.setVisible(true);

				return;
			}
			cbData = cbData.substring(pasteNextIndex);
		}
		else
		{
			// A plain paste always starts from offset 0 and re-arms paste next.
			pasteNextIndex = 0; //init for a subsequent paste next
		}

		if (cbData != null)
		{
			try
			{
				Hashtable props = ps.GetParent().getProperties();
				//set the paste props in the session, since the paste routines
                //will look up the props from the session
				props.put("pasteToTrimmedArea", 
						  getProperty("pasteToTrimmedArea"));
				props.put("pasteFieldWrap",
						  getProperty("pasteFieldWrap"));
				props.put("pasteLineWrap",
				          getProperty("pasteLineWrap"));
			
				props.put("pasteStopAtProtectedLine",
						  getProperty("pasteStopAtProtectedLine"));
			
				props.put("pasteTabOptions",
						  getProperty("pasteTabOptions"));
			
				props.put("pasteTabColumns",
						  getProperty("pasteTabColumns"));
			
				props.put("pasteTabSpaces", 
						  getProperty("pasteTabSpaces"));

				// Holds where this paste starts in the full clipboard text: 0 for a plain paste,
				// or the previous end for paste next. It is needed in the adjustment after the
				// paste.
				int bytesCopied = pasteNextIndex;

				// The paste goes into the trimmed rectangle only when a drag box exists and
				// pasteToTrimmedArea is true; otherwise it starts at the cursor.
				if (screenText.isDragBox() && 
						Boolean.valueOf(getProperty("pasteToTrimmedArea"))) 
				{
					//paste to the trimmed rect
					Insets selected = screenText.getSelected(false);
					
					//Mirror the column range for right-to-left screens
					if (screenText.ps.isRTLScreen())
					{
						int cols = screenText.ps.GetSizeCols();
						int right= selected.right;
						
						// Mirrors the trimmed columns for a right-to-left screen, using a 1-based
						// column c mapped to cols + 1 - c. With 80 columns, left 10 and right 20
						// become left 61 and right 71. The old right is saved first because
						// selected.right is overwritten before it is used.
						selected.right = cols + 1 - selected.left;
						selected.left  = cols + 1 - right;
					}					
					// do a Paste Rect
					if (Boolean.valueOf(getProperty("pasteLineWrap")))
					{
						pasteNextIndex = SessionAccessor.pasteLineWrap(screenText.ps, cbData, 
												   selected.top, selected.left,
                                                   selected.bottom, selected.right);
					}
					else
					{
						pasteNextIndex = SessionAccessor.pasteRect(screenText.ps, cbData, 
												   selected.top, selected.left,
                                                   selected.bottom, selected.right);
					}

				}
				else
				{
					//paste starting at the cursor pos
					if (Boolean.valueOf(getProperty("pasteLineWrap")))
					{
						pasteNextIndex = SessionAccessor.pasteLineWrap(screenText.ps, cbData, 
												   screenText.ps.GetCursorRow(), screenText.ps.GetCursorCol(),
                                                   screenText.ps.GetSizeRows(), screenText.ps.GetSizeCols());
					}
					else
					{
						pasteNextIndex = SessionAccessor.pasteRect(screenText.ps, cbData);
					}
				}
				// If the whole string was consumed, the index goes back to -1, so
				// isMorePasteDataAvailable reports false and a later paste next shows the error
				// dialog.
				if (pasteNextIndex >= cbData.length())
				{
					pasteNextIndex = -1;
				}
				else
				{
					// The paste routines return an offset into the string they were given, which
					// for paste next is the substring starting at the old index. Adding the old
					// start makes the index absolute in the full clipboard text. For example, with
					// a start of 100 and a routine result of 40, the next paste begins at 140. For
					// a plain paste the start is 0, so the value is kept as returned.
					pasteNextIndex += bytesCopied;
				}
			} catch (ECLErr eclerr) {
				logException(className+":3 ", eclerr);
			}
		}
	    //update the selection after the paste
		screenText.getSelected(!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());
	}

	private String getClipboardData(boolean bPasteNext)
	{
     	String cbData = null;
		getProperty(SESSION_TYPE);

		try
		{
			PolicyEngine.assertPermission(PermissionID.UI);
		    PrivilegeManager.enablePrivilege("UniversalSystemClipboardAccess");
			Transferable transferData = clipboard.getContents(this);
			if (transferData != null)
			{
                cbData = (String)transferData.getTransferData(DataFlavor.stringFlavor);
				if (cbData != null)
				{
					int cbArrayLength = cbData.length();
					// Only one trailing line end is stripped, so text ending in CR LF keeps its
					// CR. Text that was just a single line-end character becomes null, and nothing
					// is pasted. An empty string makes charAt throw; the catch below logs that and
					// returns null.
					if (cbData.charAt(cbArrayLength-1)=='\n' ||
					    cbData.charAt(cbArrayLength-1) == '\r')
					{
						if (cbArrayLength == 1)
						{
							cbData = null;
						}
						else
						{
							char[] tempchar = cbData.toCharArray();
							cbData = new String(tempchar, 0, cbArrayLength-1);
						}
					}
				}
		    }
		} catch (Exception e) {
			logException(className+":2 ", e);
			cbData = null;
		}
		
		// Reading clipboard text scrolls the history view back to position 0 and moves the scroll
		// bar to match. This happens on every read, including the read of the old contents for a
		// copy with append.
		if (cbData != null && isHistoryWindowEnabled())
		    {ps.setHistoryViewPos(0);
			 scrollBar.setValue(0);
			 if (screenText != null) screenText.refreshScreen();
			}
		
		return cbData;
	}

	/**
	* Prints the contents of this screen.
	*/
	public void printScreen()
	{
		screenText.printScreen(currentSubclass.equals("DBCS"));
    }

    // These override our superclass's listener methods
	// to add tracing.

    public synchronized void addKeyListener(KeyListener l)
    {
    	if (traceLevel >= 3)
	        traceMessage("addKeyListener: >> " + l);

        super.addKeyListener(l);

    	if (traceLevel >= 3)
	        traceMessage("addKeyListener: <<");
    }

    public synchronized void removeKeyListener(KeyListener l)
    {
    	if (traceLevel >= 3)
	        traceMessage("removeKeyListener: >> " + l);

        super.removeKeyListener(l);

    	if (traceLevel >= 3)
	        traceMessage("removeKeyListener: <<");
    }

    // Internal methods.
    // For internal use when we really need to add and remove
    // these listeners to ourself.

    protected void panelAddKeyListener(KeyListener l)
    {
        // Registers directly with the panel, bypassing the traced public overrides.
        super.addKeyListener(l);
    }

    protected void panelRemoveKeyListener(KeyListener l)
    {
        super.removeKeyListener(l);
    }

	/**
	* Registers a ScreenListener.
	*/
    public synchronized void addScreenListener(ScreenListener l)
    {
    	if (traceLevel >= 3)
        	traceMessage("addScreenListener: >> " + l);

        if (!screenListeners.contains(l))
        {
            screenListeners.addElement(l);
        }
        // Mouse events are turned on only when the first listener arrives and the mouse is
        // enabled. Adding a listener that is already present does not grow the vector.
        if (screenListeners.size() == 1 &&
			isMouseEnabled())
		{
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}

    	if (traceLevel >= 3)
        	traceMessage("addScreenListener: <<");
    }

	/**
	* Removes a ScreenListener.
	*/
    public synchronized void removeScreenListener(ScreenListener l)
    {
    	if (traceLevel >= 3)
        	traceMessage("removeScreenListener: >> " + l);

        screenListeners.removeElement(l);
        // When this vector becomes empty, MOUSE_EVENT_MASK is turned off for the panel. The same
        // mask is shared with the screen mouse listeners.
        if (screenListeners.size() < 1)
        {
			disableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}

    	if (traceLevel >= 3)
        	traceMessage("removeScreenListener: <<");
    }

    /**
	* Registers a ScreenMouseListener
	*/
    public synchronized void addScreenMouseListener(ScreenMouseListener l)
    {
        if (traceLevel >= 3)
            traceMessage("addScreenMouseListener: >> " + l);

        if (!screenMouseListeners.contains(l))
        {
            screenMouseListeners.addElement(l);
        }
        if (screenMouseListeners.size() == 1 &&
			isMouseEnabled())
		{
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}

        if (traceLevel >= 3)
            traceMessage("addScreenMouseListener: <<");
    }

    /**
	* Removes a ScreenMouseListener
	*/
    public synchronized void removeScreenMouseListener(ScreenMouseListener l)
    {
        if (traceLevel >= 3)
            traceMessage("removeScreenMouseListener: >> " + l);

        screenMouseListeners.removeElement(l);
		if (screenMouseListeners.size() < 1)
        {
			disableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}

        if (traceLevel >= 3)
            traceMessage("removeScreenMouseListener: <<");
    }
    /**
    * Registers a ScreenMotionListener
    */
    public synchronized void addScreenMotionListener(ScreenMotionListener l)
    {
        if (traceLevel >= 3)
            traceMessage("addScreenMotionListener: >> " + l);

        if (!screenMotionListeners.contains(l))
        {
            screenMotionListeners.addElement(l);
        }
        if (screenMotionListeners.size() == 1 &&
			isMouseEnabled())
		{
			enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		}

        if (traceLevel >= 3)
            traceMessage("addScreenMotionListener: <<");
    }

    /**
	* Removes a ScreenMotionListener
	*/
        public synchronized void removeScreenMotionListener(ScreenMotionListener l)
    	{
        	if (traceLevel >= 3)
            		traceMessage("removeScreenMotionListener: >> " + l);

        	screenMotionListeners.removeElement(l);
        	if (screenMotionListeners.size() < 1)
        	{
				disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
			}

        	if (traceLevel >= 3)
            		traceMessage("removeScreenMotionListener: <<");
    	}



    public synchronized void addSendKeyListener(SendKeyListener l)
    {
    	if (traceLevel >= 3)
        	traceMessage("addSendKeyListener: >> " + l);

        if (!sendKeyListeners.contains(l))
        {
    	    sendKeyListeners.addElement(l);
        }

    	if (traceLevel >= 3)
        	traceMessage("addSendKeyListener: <<");
    }

    public synchronized void removeSendKeyListener(SendKeyListener l)
    {
    	if (traceLevel >= 3)
        	traceMessage("removeSendKeyListener: >> " + l);

        sendKeyListeners.removeElement(l);

    	if (traceLevel >= 3)
        	traceMessage("removeSendKeyListener: <<");
    }

    public void sendKeys(SendKeyEvent e)
    {
        Vector sendKeyListeners;

        synchronized (this) {
            //Vector is clone'able, CloneNotSupported exception will never be thrown
            sendKeyListeners = (Vector)this.sendKeyListeners.clone();
        }

        e.setSource(eventSrc);
        // Iterates a clone taken under the lock, from the most recently added listener to the
        // first. Each listener sees the event with the bean as its source.
        for (int i = sendKeyListeners.size() - 1; i >= 0; i--)
        {
            SendKeyListener l = (SendKeyListener) sendKeyListeners.elementAt(i);
            l.sendKeys(e);
        }
    }

	/**
	* Invoked by the keyRemap object when color remapping is to be performed.
	*/
    public void remapColor(ColorRemapEvent e)
    {
        // Only events raised by a color model are handled. When the event carries a different
        // model, it replaces the current one in this bean, the screen text and the OIA.
        if (!(e.getSource() instanceof ColorRemapModel))
        	return;
                                                                                   
        //mapped type marking no remapping
        if (e.getColorRemapData().getMappedType() == -864691128455135232L)
            return;

		ColorRemapData crd = e.getColorRemapData();
		if ((crd != null) && (crd.getModel() != colorRemapModel))
		{
		    colorRemapModel = crd.getModel();
		    screenText.setColorRemapModel(colorRemapModel);
		    screenOIA.setColorRemapModel(colorRemapModel);
		}

        //Refresh screenText and screenOIA
        screenText.refreshScreen();
        screenOIA.setColorArray();
        screenOIA.refreshScreen();
    }

	/**
	* Invoked by the keyRemap object when blink remapping is to be performed.
	*/
    public void remapBlink(BlinkRemapEvent e)
    {
        // Blink remapping keeps the current models and only refreshes the screen text and the OIA.
        if (!(e.getSource() instanceof BlinkRemapModel))
        	return;

        //mapped type marking no remapping
        if (e.getBlinkRemapData().getMappedType() == -864691128455135232L)
            return;                                                                                  

        //Refresh screenText and screenOIA
        screenText.refreshScreen();
        screenOIA.setColorArray();
        screenOIA.refreshScreen();
    }


    /**
	* Used to get the default foreground colors.
	* @return the default foreground colors
	*/
    public Color[] getFgColorArray()
    {
        // Returns the shared static array itself. Writing into it changes the default colors for
        // every Screen.
        return colorArray;
    }

    /**
	* Used to get the default background colors.
	* @return the default background colors
	*/
    public Color[] getBgColorArray()
    {
        return bgColorArray;
    }


    /**
     * There are 16 foreground entries, while the background table below has 8.
     */
    private static Color colorArray[] =
    {
    	Color.black,
    	new Color(120, 144, 240),
    	Color.green,
    	Color.cyan,
    	Color.red,
    	Color.magenta,
    	Color.yellow,
    	Color.white,
    	Color.gray,
    	Color.yellow,
    	Color.yellow,
    	Color.yellow,
    	Color.yellow,
    	Color.yellow,
    	Color.yellow,
    	Color.white
    };

    private static Color bgColorArray[] =
    {
    	Color.black,
    	new Color(120, 144, 240),
    	Color.green,
    	Color.cyan,
    	Color.red,
    	Color.magenta,
    	Color.yellow,
    	Color.white
    };

	/**
	* Sets the presentation space displayed by this screen.
	* @param ps
	*            the presentation space of the session
	*/
    protected void setPS(ECLPS ps)
	{
		if (traceLevel >= 2) traceMessage("setPS: >> " + ps);

        ScreenLayout sl = (ScreenLayout) getLayout();
        if (sl != null)
        {
        	// Layout is suspended while the components may be removed and recreated, and is
        	// enabled again before the single doLayout below.
        	sl.disableLayout();
        }

        this.ps = ps;
        ECLConnection con = ps.GetParent();

		// The session type and code page are read from the connection, not from the bean
		// properties.
		String sessionType = String.valueOf(con.GetConnType());
		String cp = String.valueOf(con.GetCodePage());
        String newSubclassType = getSubclassType(sessionType, cp);

		bJapan = CodePage.isJAPANCodePage(cp);
		bKorea = CodePage.isKOREACodePage(cp);

		boolean  colorRemapChanged = createColorRemapModel(sessionType);

        // The collaborators are rebuilt only when the subclass family changes or none exist yet.
        // Otherwise the existing components are kept, and they only receive the new color model,
        // if one was created.
        if (!newSubclassType.equals(currentSubclass) ||
        	(screenText == null))
        {
        	resetScreen (newSubclassType, sessionType, cp);
            currentSubclass = newSubclassType;
        }
        else
        {
            if (colorRemapChanged)
            {
                screenText.setColorRemapModel(colorRemapModel);
                screenOIA.setColorRemapModel(colorRemapModel);
            }
        }
        if (ps.isHistoryEnabled() && scrollBar != null)
			{
			 scrollBar.setVisible(true);
			}
		else
		    {
		     if (scrollBar != null) scrollBar.setVisible(false);
			}
		screenText.reset(ps);

		sl = (ScreenLayout) getLayout();

        if (sl != null)
        {
        	sl.enableLayout();
        }

        doLayout();

    	if (traceLevel >= 2)
	        traceMessage("setPS: <<");

		// The listener is unregistered from the previous presentation space's graphics services
		// before registering on the new one, so that after a switch graphics events come only from
		// the current space.
		if (graphicsServices != null)
            graphicsServices.removeGraphicsListener(this);

		graphicsServices = ps.GetPSGraphicsServices();

		if (graphicsServices != null)
            graphicsServices.addGraphicsListener(this);
	}

    /*
	 * Reset all collaborators.
	 * Recreates the screen text, OIA, DBCS input, mouse manager and
	 * history scrollbar for the given subclass, and rebuilds the
	 * key mapping.
	 */
    protected synchronized void resetScreen(String subclass, String sessionType, String codePage)
    {
        if (traceLevel >= 1)
	        traceMessage("resetScreen: >> " + subclass + "," + sessionType + "," + codePage);
    	
        // Every display setting is read from the bean properties before the old components are
        // discarded. The new components are then given the same values by the setters at the end
        // of the try block.
        boolean bRule = isRule();
    	boolean bBlockCursor = isBlockCursor();
    	String sFontName  = getFontName();
    	int    iFontStyle = getFontStyle();
    	int    iFontSize  = getFontSize();
    	boolean bLightPenMode = isLightPenMode();
		boolean bOIAVisible = isOIAVisible();
		boolean bDBCSInputVisible = isDBCSInputVisible();
		String oiastatus = null;

        if(screenText != null)
		{
			remove(screenText);

			if( screenOIA != null )
			{
				// The OIA status text is carried over into the replacement OIA.
				oiastatus = screenOIA.getStatus();
				remove(screenOIA);
			}
			
			if( dbcsInput != null )
				remove(dbcsInput);
			if( scrollBar != null )
				remove(scrollBar);
		}

		// The fields are cleared so that, if creating a new component throws, it stays null rather
		// than pointing at a removed one.
		screenText = null;
		screenOIA = null;
		dbcsInput = null;
        scrollBar = null;


		//Create a new blink remap model
        blinkRemapModel = new BlinkRemapModel();
                                                                                   
		Object[] argVals = new Object[4];
		Class[] argTypes = new Class[4];

        argVals[0] = this;
        argVals[1] = (Component) eventSrc;
        argVals[2] = colorRemapModel;
        argVals[3] = blinkRemapModel;

        argTypes[0] = Screen.class;
        argTypes[1] = Component.class;
        argTypes[2] = ColorRemapModel.class;
        argTypes[3] = BlinkRemapModel.class;


		// Accessibility only changes the screen text class in the default branch. The THAI, BIDI,
		// DBCS and Hindi families ignore it.
		boolean enableAccessibility = isAccessibilityEnabled();
		
		StringBuffer sb_ScreenTextClass = new StringBuffer("com.ibm.eNetwork.beans.HOD.");
		StringBuffer sb_MouseMgrClass = new StringBuffer("com.ibm.eNetwork.beans.HOD.");
        StringBuffer sb_ScreenOIAClass = new StringBuffer("com.ibm.eNetwork.beans.HOD.");


        if ( subclass.equals("THAI")) {

			sb_ScreenTextClass.append("THAI.ScreenTextTHAI");
			sb_MouseMgrClass.append("THAI.MouseMgrTHAI");
			sb_ScreenOIAClass.append("THAI.ScreenOIATHAI");

		}
		else if (subclass.equals("BIDI")) {

			sb_ScreenTextClass.append("BIDI.ScreenTextBIDI");
			sb_MouseMgrClass.append("BIDI.MouseMgrBIDI");
			sb_ScreenOIAClass.append("BIDI.ScreenOIABIDI");
		}
		else if( subclass.equals("DBCS")) {

			sb_ScreenTextClass.append("DBCS.ScreenTextDBCS");
			sb_MouseMgrClass.append("DBCS.MouseMgrDBCS");
			sb_ScreenOIAClass.append("DBCS.ScreenOIADBCS");
		}
        else if( subclass.equals("Hindi")) {

			sb_ScreenTextClass.append("hindi.ScreenTextHindi");
			sb_MouseMgrClass.append("hindi.MouseMgrHindi");
			sb_ScreenOIAClass.append("hindi.ScreenOIAHindi");
		}
		else {

			// Session type "3" uses the VT screen text class; every other type in this branch uses
			// the plain one.
			if (sessionType.equals("3"))
			{
				if (enableAccessibility)
				{
					sb_ScreenTextClass.append("accessibility.AccessibleScreenTextVT");
				}
				else
				{
					sb_ScreenTextClass.append("ScreenTextVT");
				}
			}
			else 
			{
				if (enableAccessibility)
				{
					sb_ScreenTextClass.append("accessibility.AccessibleScreenText");
				}
				else
				{
					sb_ScreenTextClass.append("ScreenText");
				}
			}
			sb_MouseMgrClass.append("MouseMgr");
			sb_ScreenOIAClass.append("ScreenOIA");

		}

		try
		{
			//Instantiate collaborators by class name.
			screenText = (ScreenText) createInstance(sb_ScreenTextClass.toString(), argVals, argTypes);
			screenText.addFocusListener(selfListener);
			screenText.addKeyListener(selfListener);
			screenText.setFocusTraversalKeysEnabled(false);   // Tab / Shift+Tab go to the key map

		    //Create the rest of the collaborators.
	        Object[] dbcsArgs      = new Object[1];
	        Class[]  dbcsArgTypes  = new Class[1];

	        dbcsArgs[0] = this;

	        dbcsArgTypes[0] = Screen.class;
            Class c = DBCSInput.class;

			dbcsInput = (DBCSInput) createInstance(c.getName(), dbcsArgs, dbcsArgTypes);

			if (currentMouseMgr != null)
			{
				removeScreenMouseListener(currentMouseMgr);
				removeScreenListener(currentMouseMgr);
				currentMouseMgr = null;
			}

			MouseMgr mouseMgr = (MouseMgr) createInstance(sb_MouseMgrClass.toString(), dbcsArgs, dbcsArgTypes);
			// The mouse manager is registered for both mouse and screen events. Registering it may
			// turn on mouse event delivery for the panel.
			addScreenMouseListener(mouseMgr);
			addScreenListener(mouseMgr);
			currentMouseMgr = mouseMgr;
        
			Object[] oiaArgs  = new Object[4];
			Class[]  oiaTypes = new Class[4];
			oiaArgs[0] = this;
			oiaArgs[1] = sessionType;
			oiaArgs[2] = codePage;
			oiaArgs[3] = colorRemapModel;

            oiaTypes[0] = Screen.class;
            oiaTypes[1] = String.class;
            oiaTypes[2] = String.class;
            oiaTypes[3] = ColorRemapModel.class;

			screenOIA = (ScreenOIA) createInstance(sb_ScreenOIAClass.toString(), oiaArgs, oiaTypes);

			if(oiastatus != null)
				screenOIA.insertString(oiastatus, 0, oiastatus.length());
        
			setBlockCursor(bBlockCursor);
	    	setRule(bRule);
			setFontName(sFontName);
	    	setFontSize(iFontSize);
	    	setFontStyle(iFontStyle);
			setOIAVisible(bOIAVisible);
			setDBCSInputVisible(bDBCSInputVisible);
			setLightPenMode(bLightPenMode);
		} catch (Exception e) {
			logMessage(className, 3, env.nls("HOD0005", "resetScreen failed"));
			logException("resetScreen", e);
        }
        
        add("North", screenText);

		if (screenOIA != null)
			add("South", screenOIA);

		if (dbcsInput != null)
			add("South", dbcsInput);

        //add a scrollbar to history
        scrollBar = new HODScrollBar(1, 0, 0, 0, 0);
        scrollBar.setVisible(false);
        scrollBar.addAdjustmentListener(selfListener);
        add ("East", scrollBar);

        resetKeyMap(sessionType, codePage);

		if (traceLevel >= 1)
	        traceMessage("resetScreen: <<");
    }


    void resetKeyMap(String sessionType, String codePage)
    {
   		keyRemap.setSessionType(sessionType);
   		keyRemap.setCodePage(codePage);
   		keyRemap.rebuild();
    }

    /**
     * Builds a component by class name through reflection. getConstructor needs a public
     * constructor whose parameter types match argTypes exactly, so a class named above must
     * declare that exact signature. Any failure is rethrown unchanged.
     */
    static Object createInstance(String className, Object[] args, 
                                 java.lang.Class[] argTypes) 
        throws java.lang.Exception
    {
		ClassLoader classLoader = null;

		Object instance = null;

		try{

			instance = Class.forName(className.toString()).getConstructor(argTypes).newInstance(args);

		}
		catch (Exception e){

			throw e;

		}
		return instance;
    }


    /**
     * Maps a numeric session type and code page to a subclass family name. For types 1, 2 and 4
     * the tests run in the order BIDI, THAI, DBCS, Hindi, and the first match wins. Type 3 checks
     * only THAI and then BIDI. Any other type, or no match, gives "", which selects the default
     * classes. A session type that is not numeric makes parseInt throw NumberFormatException.
     */
    private static String getSubclassType(String stype, String codePage)
    {
        StringBuffer subclass = new StringBuffer("");
        int sessionType = Integer.parseInt(stype);

        if (sessionType == 1 || sessionType == 4 ||
            sessionType == 2)
        {	
            if (CodePage.isBIDICodePage(codePage))
		{
                    subclass.append("BIDI");
		}
          else
	        if (CodePage.isTHAICodePage(codePage))
		{
                    subclass.append("THAI");
		}
	  else
	        if (CodePage.isDBCSCodePage(codePage))
                    subclass.append("DBCS");
        else
                if (CodePage.isHindiCodePage(codePage)) {
            subclass.append ("Hindi");
        }
			}
	
		if (sessionType == 3)
		{
			if (CodePage.isTHAICodePage(codePage))
			{
				subclass.append("THAI");
			}
			else
				if (CodePage.isBIDICodePage(codePage))
					subclass.append("BIDI");
		}
        return subclass.toString();
    }


    /**
     * Called when the presentation space has been updated.
     */
    public void PSEvent(PSEvent e)
    {
		if (traceLevel >= 2) traceMessage("PSEvent: >>");

    	ECLPS tps = e.getPS();

		//Switch to the event's presentation space if it changed.
		if (this.ps != tps) setPS(tps);

		if (disposed) { return; }

		// Before any presentation space is set, isHistoryWindowEnabled is false, so scrollBar is
		// not used.
		if (this.isHistoryWindowEnabled() )
			{
			 // The scroll bar is sized from the number of history rows, with the visible rows
			 // passed for both of the remaining arguments.
			 scrollBar.updateSize(tps.getHistoryRows(), 
					 			  tps.getRows(),
					 			  tps.getRows());
			}
    
    	if (screenText.isInitialized())
    	{
			if (e == null)
				return;

			try {
				screenText.update(e);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
    	}

    	if (screenOIA == null)
	    	return;
	    	
		screenOIA.update(tps);
        	
		if (traceLevel >= 2) traceMessage("PSEvent: <<");
    }

    public void OIAEvent(OIAEvent e)
    {
		if (traceLevel >= 3)
	        traceMessage("OIAEvent: >>");

		if (screenOIA == null)
			return;

		screenOIA.update(e.getNewState(), e.getChangedMask(), e.getData());

		if (traceLevel >= 3)
	        traceMessage("OIAEvent: <<");
    }

	/**
	* Events such as jump and mark triggered outside of this screen will trigger GUIEvent methods
	* passed in from HOD.
	*/
    public void GUIEvent (GUIEvent e)
    {
        if (traceLevel >= 1) traceMessage ("GUIEvent: "+e.getType());
        // The commands are exact strings. The mark and move commands pass BOX_UP, BOX_DOWN,
        // BOX_LEFT and BOX_RIGHT as 0 to 3. Vetoes from the rule and cursor toggles are dropped
        // silently.
        if (e.getType().equals("[markup]"))
            drawBox (0);
        if (e.getType().equals("[markdown]"))
            drawBox (1);
        if (e.getType().equals("[markleft]"))
            drawBox (2);
        if (e.getType().equals("[markright]"))
            drawBox (3);
        if (e.getType().equals("[moveup]"))
            moveBox(0);
        if (e.getType().equals("[movedown]"))
            moveBox(1);
        if (e.getType().equals("[moveleft]"))
            moveBox(2);
        if (e.getType().equals("[moveright]"))
            moveBox(3);
        if (e.getType().equals("[unmark]"))
            unMark();
        if (e.getType().equals("[rule]"))
            try {setRule (!isRule());} catch (Exception ee) {}
        if (e.getType().equals("[altcsr]"))
            try {setBlockCursor (!isBlockCursor());} catch (Exception ee) {}
        if (e.getType().equals("[copy]"))
            copyToClipboard (false);
        if (e.getType().equals("[copyappend]"))
            copyToClipboard (true);
        if (e.getType().equals("[paste]"))
		    pasteFromClipboard(false);
        if (e.getType().equals("[pastenext]"))
            pasteFromClipboard(true);
        if (e.getType().equals("[cut]"))
            cutToClipboard();
        if (e.getType().equals("[clearrect]"))
            clearTrimRect();
        if (e.getType().equals("[print]"))
            printScreen();
        if (e.getType().equals("[dbcsinp]"))
            toggleDBCSInput();

        boolean jump = e.getType().equals("[jump]");
	}

    /**
     * Focus events from the screen text are relayed as a new
     * FocusEvent that looks like it's from the HOD Panel bean
     * instead of the screentext, because everyone wants it to
     * look like it's from the "screen."  When focus is gained
     * by anything else, the focus is passed on to the screen text.
     */
	protected void processFocusEvent(java.awt.event.FocusEvent e)
    {
		if (e == null)
			return;

		if (traceLevel >= 2)
            traceMessage("Screen.ProcessFocusEvent("+e+") : "+e.getSource().getClass());

                         
		if (e.getID() == java.awt.event.FocusEvent.FOCUS_GAINED)
		{
			if (e.getSource() == screenText)
			{
				// Focus gained by the screen text is reported again with the bean as its source.
				// Focus gained by any other component is forwarded to the screen text instead of
				// being reported.
				super.processFocusEvent(new FocusEvent((Component) eventSrc, 
						FocusEvent.FOCUS_GAINED));
				screenText.setFocusFlag(true);
			}
			else
			{
				if (screenText != null)
					screenText.requestFocus();
			}
		}
		else
		{
			// Focus lost is reported regardless of which component lost it.
			super.processFocusEvent(new FocusEvent((Component) eventSrc, 
					FocusEvent.FOCUS_LOST));
			screenText.setFocusFlag(false);
		}
    }

	/**
	 * Pass any keyboard events to the keyboard remap class.
	 * If the remapped event has been consumed, the original
	 * event is consumed as well.
	 */
    protected void processKeyEvent(KeyEvent e)
    {
        ScreenKeyEvent ske = new ScreenKeyEvent((Component) eventSrc,
                                 e.getID(),
                                 e.getWhen(),
                                 e.getModifiers(),
                                 e.getKeyCode(),
                                 e.getKeyChar());

        // Key listeners registered on the panel see the re-sourced event before the keyboard remap
        // does. If either consumes it, the original event is consumed too.
        super.processKeyEvent(ske);

        switch(ske.getID())
        {
        	case ScreenKeyEvent.KEY_TYPED:
        		keyRemap.keyTyped(ske);
        		break;
        	case KeyEvent.KEY_PRESSED:
        		keyRemap.keyPressed(ske);
        		break;
        	case KeyEvent.KEY_RELEASED:
        		keyRemap.keyReleased(ske);
        		break;
        }

		if (ske.isConsumed())
		{
			e.consume();
		}
    }


	/**
	 * Although we easily could capture a mouse event like a mousePressed
	 * and response to it, instead we let all mouse events passthrough 
	 * and we only relay them through the ScreenMouseListener if 
	 * the MouseEvent target belongs to the Screen. 
	 */
    public void processMouseEvent(MouseEvent e)
    {
	    if (screenMouseListeners.size() > 0)
	    {
			// Only clicks that land on the Screen's own area are relayed, not clicks on a child
			// component. Events from children arrive through refireMouseEvent instead.
			if ((e.getComponent() instanceof Screen) &&
			    (getComponentAt(e.getX(), e.getY()) == this))
			{
					fireScreenMouseEvent(new ScreenMouseEvent(eventSrc, ps, 1, 
							5, e));
			}
	    }
	    super.processMouseEvent(e);
    }
        
	/**
	 * Relays motion events aimed at the Screen itself
	 * to the ScreenMotionListeners.
	 */
    public void processMouseMotionEvent(MouseEvent e)
    {
        if (screenMotionListeners.size() > 0)
        {
			if ((e.getComponent() instanceof Screen) &&
			    (getComponentAt(e.getX(), e.getY()) == this))
			{
			     	fireScreenMotionEvent(new ScreenMouseEvent(eventSrc, ps, 2, 
							5, e));
			}
        }
        super.processMouseMotionEvent(e);
    }

	/**
	 * Both ScreenText and ScreenOIA's processMouseXXX[Motion]Event
	 * handlers may call the shared "refireMouseEvent" method where
	 * the source of the event has been "changed" from the current
	 * component receiving the mouse event to the Screen object.
	 *
     * @param me the event that has been refired
     * @param motion if this is a ScreenMouseMotionEvent
	 *
	 */
    void refireMouseEvent(MouseEvent me, boolean motion)
    {
		MouseEvent e = new MouseEvent((Component) eventSrc,
						me.getID(), me.getWhen(), me.getModifiers(), me.getX(), me.getY(),
						me.getClickCount(), me.isPopupTrigger());
		Component comp = me.getComponent();
		Point p = comp.getLocation();
		// Moves the coordinates from the child's space into the Screen's. For a child at (5, 10),
		// a click at (3, 4) becomes (8, 14).
		e.translatePoint(p.x, p.y);

		super.processEvent(e);

		if (e.isConsumed())
		{
			me.consume();
		}

		if (motion)
		{
			if (screenMotionListeners.size() > 0)
			{
				// The origin code is 4 for events from the OIA and 3 for events from the screen
				// text, while events aimed at the Screen itself use 5.
				int origin = 3;
				if (me.getComponent() instanceof ScreenOIA)
					origin = 4;

		       	fireScreenMotionEvent(new ScreenMouseEvent(eventSrc, ps, 2, 
						origin, me));

			}
		}
		else
		{
			if (screenMouseListeners.size() > 0)
			{

				int origin = 3;
				if (me.getComponent() instanceof ScreenOIA)
					origin = 4;

				fireScreenMouseEvent(new ScreenMouseEvent(eventSrc, ps, 1, 
						origin, me));
			}
		}
    }


	/**
	* Allows to fire the screen event
	* @param e the screen event
	* @see ScreenEvent
	* @see ScreenListener
	*/
    void fireScreenEvent(ScreenEvent e)
    {
    	if (traceLevel >= 1)
	        traceMessage("fireScreenEvent: >> " + e.getType());

        Vector screenListeners;
        ScreenListener l;
        int i;

        synchronized (this) {
            screenListeners = (Vector)this.screenListeners.clone();
		}
                                
        // Type 0 means a box was selected, 1 that it was unselected, and 2 that a URL was
        // selected. Any other type is not delivered.
        switch (e.getType())
        {
            case 0:
                for (i = 0; i < screenListeners.size(); i++)
                {
                    l = (ScreenListener) screenListeners.elementAt(i);
                    l.boxSelected(e);
                }
                break;
            case 1:
                for (i = 0; i < screenListeners.size(); i++)
                {
                    l = (ScreenListener) screenListeners.elementAt(i);
                    l.boxUnSelected(e);
                }
                break;
            case 2: 
                for (i = 0; i < screenListeners.size(); i++)
                {
                    l = (ScreenListener) screenListeners.elementAt(i);
                    l.URLSelected(e);
                }
                break;
        }

    	if (traceLevel >= 1)
	        traceMessage("fireScreenEvent: <<");
    }


    void fireScreenMouseEvent(ScreenMouseEvent e)
    {
		if (traceLevel >= 3)
	        traceMessage("fireScreenMouseEvent: >>");

        Vector screenMouseListeners;
        synchronized (this) {
            screenMouseListeners = (Vector)this.screenMouseListeners.clone();
        }

        // Listeners are called from the last registered to the first, using a snapshot taken under
        // the lock. A listener may therefore add or remove listeners during delivery without
        // affecting this pass.
        for (int i = screenMouseListeners.size() - 1; i >= 0; i--)
        {
			ScreenMouseListener l = (ScreenMouseListener) screenMouseListeners.elementAt(i);
			boolean deliverEvent = true;

			// When the host has a programmable mouse button, a popup-trigger event goes only to
			// MouseMgr listeners, and every other listener skips it.
			if (e.getMouseEvent().isPopupTrigger())
			{
				//Check if the host provides a programmable mouse button.
				//If so, we want only the mousemanager to get this event.
				boolean hasPB = SessionAccessor.programmableMouseButtonExists(ps);
				if (hasPB && !(l instanceof MouseMgr))
				{
					deliverEvent = false;
				}
			}
            if (deliverEvent)
                l.mouseEvent(e);
       }

       if (traceLevel >= 3)
	        traceMessage("fireScreenMouseEvent: <<");
    }

    void fireScreenMotionEvent(ScreenMouseEvent e)
    {
        if (traceLevel >= 3)
                traceMessage("fireScreenMotionEvent: >>");

        Vector screenMotionListeners;
        synchronized (this) {
            screenMotionListeners = (Vector)this.screenMotionListeners.clone();
        }

        for (int i = screenMotionListeners.size() - 1; i >= 0; i--)
        {
            ScreenMotionListener l = (ScreenMotionListener) screenMotionListeners.elementAt(i);
            l.mouseMotionEvent(e);
        }

        if (traceLevel >= 3)
                traceMessage("fireScreenMotionEvent: <<");
    }

	/**
	 * Requests the keyboard focus on this Screen.
	 *
	 * Do not be surprised if when you ask to get focus
	 * that the ScreenText obtains it.  This is not a
	 * bug.
	 */
    public void requestFocus()
    {
        if (traceLevel >= 2)
	        traceMessage("Screen.requestFocus()");

        super.requestFocus();
        screenText.requestFocus();
        // dbcsInputOn is a one-shot request set by toggleDBCSInput. The next requestFocus moves
        // focus into the DBCS input and then clears the flag.
        if (dbcsInputOn)
        {
            dbcsInput.setFocus();
            dbcsInputOn = false;
        }
    }

	/**
	 * Draws a 3D border around the screen
	 */
    public synchronized void paint(Graphics g)
    {
    	if (is3D())
	    	draw3DBox(g);
    }
                                                                                   
    void draw3DBox(Graphics g)
    {
    	// The frame surrounds the text area plus any visible OIA or DBCS input below it, and the
    	// history scroll bar to its right. The top and left get two dark lines; the right and
    	// bottom get one light line.
    	Rectangle r = screenText.getBounds();
    	int _x1 = r.x;
    	int _x2 = r.x+r.width;
    	int _y1 = r.y;
    	int _y2 = r.y+r.height;

    	if (isOIAVisible())
			_y2 += screenOIA.getSize().height;

    	if (isDBCSInputVisible())
			_y2 += dbcsInput.getSize().height;

		if (isHistoryWindowEnabled())
		    _x2 += scrollBar.getSize().width;

        g.setColor(SystemColor.control.darker());

    	g.drawLine (_x1-1, _y1-1, _x2, _y1-1);      // top
    	g.drawLine (_x1-2, _y1-2, _x2+1, _y1-2);      // top
    	g.drawLine (_x1-1, _y1  , _x1-1, _y2);      // left
    	g.drawLine (_x1-2, _y1-1, _x1-2, _y2+1);      // left

    	g.setColor(SystemColor.control.brighter());

    	g.drawLine (_x2+1, _y1-1, _x2+1, _y2);      // right
    	g.drawLine (_x1-1, _y2+1, _x2+1, _y2+1);      // bottom
    }




	/**
	* Sets the font name.
	* @param name
	*           font name
	* @exception java.beans.PropertyVetoException
	*           when a change is vetoed by a constrained property listener
	*/
    public void setFontName(String name) throws java.beans.PropertyVetoException
    {
		//Notify updated interested parties
		setProperty(FONT_NAME, name);

		// Before the screen text exists, the value is only stored as a property, and resetScreen
		// later applies it to the new components.
		if (screenText == null) return;

        screenText.setFontName(name);
        // The OIA is kept as wide as the screen text, which can change size with the font.
        screenOIA.setSize(screenText.getSize().width);

        doLayout();
		//The screenText might not accept the fontName.
		//If that happens we manually undo the fontName property change.
		if (name.equals(screenText.getFontName())) return;
		// If the screen text rejected or adjusted the name, the property is rolled back to the
		// name actually in use.
		setProperty(FONT_NAME, screenText.getFontName());
    }
	/**
	* Gets the font name.
	* @return name of the font
	*/
    public String getFontName()
    {
        return getProperty(FONT_NAME);
    }

	/**
	* Returns an enumeration of names of monospaced and DBCS fonts that are available.
	* @return a java.util.Enumeration of java.lang.String
	*/
    public static Enumeration listFontNames(String codePage)
    {
        // A new Panel is created on every call only to be passed to listMonospacedFonts.
        Panel testPanel = new Panel();
        return ScreenText.listMonospacedFonts(codePage, testPanel);
    }

	/**
	* Sets the font size.
	* @param size
	*            size of the font to be set
	* @exception java.beans.PropertyVetoException
	*            when a change is vetoed by a constrained property listener
	*/
    public void setFontSize(int size) throws java.beans.PropertyVetoException
    {
		//Notify updated interested parties
        setIntegerProperty(FONT_SIZE, size);

		if (screenText == null) return;

        screenText.setFontSize(size);
        screenOIA.setSize(screenText.getSize().width);
        doLayout();
		//The screenText might not accept the fontSize.
		//If that happens we manually undo the fontSize property change.
		if (size == screenText.getFontSize()) return;
        // If the screen text rejected or adjusted the size, the property is rolled back to the
        // size actually in use.
        setIntegerProperty(FONT_SIZE, screenText.getFontSize());
    }
	/**
	* Gets the font size.
	* @return size of the font
	*/
    public int getFontSize()
    {
        return getIntegerProperty(FONT_SIZE);
    }

	/**
	* Sets the font style.
	* @param style
	*            style of the font to be set
	* @exception java.beans.PropertyVetoException
	*            when a change is vetoed by a constrained property listener
	*/
    public void setFontStyle(int style) throws java.beans.PropertyVetoException
    {
		//Notify updated interested parties
        setIntegerProperty(FONT_STYLE, style);

		if (screenText == null) return;

        screenText.setFontStyle(style);
        screenOIA.setSize(screenText.getSize().width);
        doLayout();
		
		//The screenText might not accept the fontStyle.
		//If that happens we manually undo the fontStyle property change.
		if (style == screenText.getFontStyle()) return;
        // If the screen text rejected or adjusted the style, the property is rolled back to the
        // style actually in use.
        setIntegerProperty(FONT_STYLE, screenText.getFontStyle());
    }

	/**
	* Gets the font style.
	* @return style of the font
	*/
    public int getFontStyle()
    {
        return getIntegerProperty(FONT_STYLE);
    }


	/**
	* Returns an enumeration of the font styles.
	* @return java.awt.Font.PLAIN, java.awt.Font.BOLD and java.awt.Font.ITALIC
	*/
    public static Enumeration listFontStyles()
    {
		Vector v = new Vector();
		// The styles are listed as the decimal strings of the Font constants: PLAIN 0, BOLD 1,
		// ITALIC 2.
		v.addElement(Integer.toString(Font.PLAIN));
		v.addElement(Integer.toString(Font.BOLD));
		v.addElement(Integer.toString(Font.ITALIC));
		return v.elements();
    }

	/**
	 * Returns a properties table which can be used by
	 * the property table editor to map the integer
	 * font style to an appropriate string.
	 */
    static Properties fontStyleMap()
	{
		Properties map = new Properties();
		map.put ("KEY_FONT_PLAIN" , Integer.toString(Font.PLAIN));
		map.put ("KEY_FONT_BOLD"  , Integer.toString(Font.BOLD));
		map.put ("KEY_FONT_ITALIC", Integer.toString(Font.ITALIC));
		return map;
    }

	/**
	* Sets the font size bounded.
	* @param bounded
	*            boolean value which indicates if the font size is to be bounded
	* @exception java.beans.PropertyVetoException
	*            when a change is vetoed by a constrained property listener
	*/
    public void setFontSizeBounded(boolean bounded) throws java.beans.PropertyVetoException
    {
        setBooleanProperty(FONT_SIZE_BOUNDED, bounded);
        doLayout();
    }
	/**
	* Gets the boolean value which indicates if the font size is bounded or not
	* @return value of font size bounded
	*/
    public boolean isFontSizeBounded()
    {
        return getBooleanProperty(FONT_SIZE_BOUNDED);
    }

	/**
	* Sets the 3D mode.
	* @param bool
	*           boolean value which indicates the 3D mode
	* @exception java.beans.PropertyVetoException
	*           when a change is vetoed by a constrained property listener
	*/
    public void set3D(boolean bool) throws java.beans.PropertyVetoException
    {
        setBooleanProperty(SCREEN_3D, bool);

		if (bool)
		{
			// This calls super.setBackground directly because the override in this class ignores
			// every change while is3D() is true. The 3D property was already set one line up, so
			// this.setBackground would do nothing here.
			super.setBackground(SystemColor.control);
		}
		else
		{
			setBackground(screenText.getScreenBackgroundColor());
		}

        doLayout();
    }
	/**
	* Gets the value which indicates whether they are in 3D mode or not
	* @return boolean value which indicates if this Screen is 3D or not
	*/
    public boolean is3D()
    {
		return getBooleanProperty(SCREEN_3D);
    }

//Changes the background color only if it is not 3D
    public void setBackground(Color color)
    {
        // While the screen is 3D, background changes are ignored so the control color set by set3D
        // stays in place.
        if(is3D())
            return;
        super.setBackground(color);
    }

	/**
	* Sets a Boolean value of whether OIA is visible or not.
	* @param bool the boolean value to set to
	*/
    public void setOIAVisible(boolean bool) throws java.beans.PropertyVetoException
    {
        setBooleanProperty(OIA_VISIBLE, bool);
        screenOIA.setVisible(bool);
        doLayout();
    }

	/**
	* Gets the Boolean value of whether OIA is visible or not.
	* @return boolean value whether OIA is visible or not
	*/
    public boolean isOIAVisible()
    {
        return getBooleanProperty(OIA_VISIBLE);
    }

	/**
	* Sets a Boolean value of whether DBCSInput is visible or not.
	* @param bool the boolean value to set to
	*/
    public void setDBCSInputVisible(boolean bool) throws java.beans.PropertyVetoException
    {
		// On a non-DBCS code page the call is ignored entirely, and the property keeps its old
		// value.
		if (CodePage.isDBCSCodePage(getCodePage()) == false)
			return;
		setBooleanProperty(DBCSINPUT_VISIBLE, bool);
		dbcsInput.setVisible(bool);
		doLayout();
    }

	/**
	* Gets the Boolean value of whether DBCSInput is visible or not.
	* @return boolean value whether DBCSInput is visible or not
	*/
    public boolean isDBCSInputVisible()
    {
        return getBooleanProperty(DBCSINPUT_VISIBLE);
    }

	/**
	* Sets the boolean value of whether the font size is auto or not.
	* @param bool the boolean value to set to
	*/
    public void setAutoFontSize(boolean bool) throws java.beans.PropertyVetoException
    {
        setBooleanProperty(AUTO_FONT_SIZE, bool);
        doLayout();
    }

	/**
	* Gets the boolean value of whether the font size is auto or not.
	* @return boolean value whether the font size is auto or not.
	*/
    public boolean isAutoFontSize()
    {
        return getBooleanProperty(AUTO_FONT_SIZE);
    }

	/**
	* Sets the boolean value of whether the Screen should automatically
	* pack itself based on the current screen size.
	*/
    public void setAutoPack(boolean bool) throws java.beans.PropertyVetoException
    {
        setBooleanProperty(AUTO_PACK, bool);
        doLayout();
    }

	/**
	* Returns whether autoPack is enabled. 
	* @return boolean
	*/
    public boolean isAutoPack()
    {
        return getBooleanProperty(AUTO_PACK);
    }

	/**
	* Sets whether the Screen is centered in its container.
	*/
    public void setCentered(boolean bool) throws java.beans.PropertyVetoException
    {
        setBooleanProperty(CENTERED, bool);
        doLayout();
    }

	/**
	* Returns whether the Screen is set to be centered.
	*/
    public boolean isCentered()
    {
        return getBooleanProperty(CENTERED);
    }

	/**
	* Sets the boolean value of the rule.
	* @param bool the boolean value to set to
	*/
    public void setRule(boolean bool) throws java.beans.PropertyVetoException
    {
        setBooleanProperty(RULE, bool);
        screenText.setRule(bool);
    }
	/**
	* Gets the value of the rule.
	* @return boolean value of the rule.
	*/
    public boolean isRule()
    {
        return getBooleanProperty(RULE);
    }

	/**
	* Sets the Boolean value of whether mouse is enabled or not. 
	* @param bool what to set the bool value of mouse to
	*/
    public void setMouseEnabled(boolean bool) throws java.beans.PropertyVetoException
    {
        setBooleanProperty(MOUSE_ENABLED, bool);
        screenText.setMouseEnabled(bool);
        screenOIA.setMouseEnabled(bool);
    }

	/**
	* Gets the Boolean value of whether mouse is enabled or not.
	* @return boolean value of the mouse enabled property.
	*/
    public boolean isMouseEnabled()
    {
        return getBooleanProperty(MOUSE_ENABLED);
    }
	
	/**
	* Sets the visibility of the cursor in the Screen
	*/
    public void setCursorVisible(boolean bool) throws java.beans.PropertyVetoException
    {
        screenText.setCursorVisible(bool);
        setBooleanProperty (CURSOR_VISIBLE, bool);
    }

	/**
	* Returns whether the cursor is visible.
	* @return true if the cursor is visible.
	*/
    public boolean isCursorVisible()
    {
        return getBooleanProperty(CURSOR_VISIBLE);
    }
	

	/**
	* Sets the Boolean value of whether cursor type is blocked or underscore.
	* @param bool true for block cursor and false for underscore cursor.
	*/
    public void setBlockCursor(boolean bool) throws java.beans.PropertyVetoException
    {
        setBooleanProperty(BLOCK_CURSOR , bool);
        // Type 1 is the block cursor and type 2 the underscore cursor.
        if (bool)
            screenText.setCursorType((short) 1);
        else
            screenText.setCursorType((short) 2);
    }


	/**
	* Gets the Boolean value of whether cursor type is blocked or underscore.
	* @return boolean value of cursor type attribute
	*/
    public boolean isBlockCursor()
    {
        return getBooleanProperty(BLOCK_CURSOR);
    }


	/**
	* Sets the Boolean value of whether light pen or mouse is in use.
	* @param bool boolean value of whether light pen mode is on.
	*/
    public void setLightPenMode(boolean bool) throws java.beans.PropertyVetoException
    {
        setBooleanProperty (LIGHT_PEN_MODE, bool);
        screenText.setLightPenMode(bool);
    }
	/**
	 * Gets the Boolean value of whether light pen or mouse is in use.
	 * @return boolean value of light pen mode.
	 */
    public boolean isLightPenMode()
	{
		return getBooleanProperty(LIGHT_PEN_MODE);
    }

    public String getSessionType()
    {
		return getProperty(SESSION_TYPE);
    }

	/*
	 *  Support bean editor
	 */
    public void setSessionType(String stype) throws java.beans.PropertyVetoException
    {
		if (getSessionType().equals(stype))
		    return;                        
        setEnumProperty(SESSION_TYPE, stype, 
			Session.listSessionTypes());
		// The key map is rebuilt for the new session type and the current code page.
		resetKeyMap(getSessionType(), getCodePage());
    }

	/* @return code page as String */
    public String getCodePage()
    {
		return getProperty(CODE_PAGE);
    }

	/*
	 * This is used when using the ps property editor.
     */
    public void setCodePage(String cp) throws java.beans.PropertyVetoException
    {
		if (getCodePage().equals(cp))
		    return;

		//Hide the input window when the code page is no longer DBCS
		if (!CodePage.isDBCSCodePage(cp) && isDBCSInputVisible())
			setDBCSInputVisible(false);

		setEnumProperty(CODE_PAGE, cp, Session.listCodePages(getSessionType()));

		resetKeyMap(getSessionType(), getCodePage());
    }


	/**
	* Enables accessibility for this Screen.
	*/
	public void setAccessibilityEnabled(boolean bool) throws java.beans.PropertyVetoException
	{
		setBooleanProperty(ACCESSIBILITY_ENABLED, bool);
	
	}

	/**
	* Gets the boolean value which indicates if the accessibility is enabled or not
	* @return true if accessibility is enabled
	*/
	public boolean isAccessibilityEnabled()
	{
		return getBooleanProperty(ACCESSIBILITY_ENABLED);
	}

    protected Properties initDefaults()
    {
        return defaults();
    }

    public static Properties defaults()
    {
        Properties props = new Properties ();
        props.put (FONT_SIZE, "10");
        props.put (FONT_NAME, "Monospaced");
        props.put (FONT_STYLE, Integer.toString(Font.PLAIN));
        props.put (OIA_VISIBLE, "true");
        props.put (DBCSINPUT_VISIBLE, "false");
        props.put (AUTO_FONT_SIZE, "true");
        props.put (FONT_SIZE_BOUNDED, "true");
        props.put (AUTO_PACK, "false");
        props.put (SCREEN_3D, "true");
        props.put (CENTERED, "true");
        props.put (RULE, "false");
        props.put (BLOCK_CURSOR, "false");
        props.put (LIGHT_PEN_MODE, "false");
        // The default code page depends on the locale, looked up for session type "1".
        props.put (CODE_PAGE, CodePage.getLocaleBasedCodePage("1"));
        props.put (SESSION_TYPE, "1");
        props.put (MOUSE_ENABLED, "true");
        props.put (CURSOR_VISIBLE, "true");
        props.put (ACCESSIBILITY_ENABLED, "false");
        return props;
    }

    public String getTraceName()
    {
        return TRACE_NAME;
    }

	/*
	 * Implements PropertyChangeListener.  Called when any JavaBeans
	 * property changes.
	 *
	 * @param e the PropertyChangeEvent
	 */
    public void propertyChange(PropertyChangeEvent e)
	{

    	if (traceLevel >= 2)
	        traceMessage("propertyChange: " + e.getPropertyName() + " = " + e.getNewValue());

		//Notify super first
		super.propertyChange(e);

        // Maps a screen size code to rows by columns: "2" gives 24x80, "5" gives 27x132, "14"
        // gives 144x132. Any code not listed falls back to 24x80. The superclass handles the event
        // first.
        if (e.getPropertyName().equals("screenSize"))
        {
			String ssize = (String) e.getNewValue();
			if (ssize.equals("2"))
            {
				screenText.setScreenSize(24, 80);
            } 
            else if (ssize.equals("3"))
            {
				screenText.setScreenSize(32, 80);
            }
			else
				if (ssize.equals("4"))
				{
					screenText.setScreenSize(43, 80);
				}
			else
				if (ssize.equals("5"))
				{
					screenText.setScreenSize(27, 132);
				}
			else
				if (ssize.equals("6"))
				{
					screenText.setScreenSize(24, 132);
				}
			else
				if (ssize.equals("7"))
				{
					screenText.setScreenSize(36, 80);
				}
			else
				if (ssize.equals("8"))
				{
					screenText.setScreenSize(36, 132);
				}
			else
				if (ssize.equals("9"))
				{
					screenText.setScreenSize(48, 80);
				}
			else
				if (ssize.equals("10"))
				{
					screenText.setScreenSize(48, 132);
				}
			else
				if (ssize.equals("11"))
				{
					screenText.setScreenSize(72, 80);
				}
			else
				if (ssize.equals("12"))
				{
					screenText.setScreenSize(72, 132);
				}
			else
				if (ssize.equals("13"))
				{
					screenText.setScreenSize(144, 80);
				}
			else
				if (ssize.equals("14"))
				{
					screenText.setScreenSize(144, 132);
				}
			else
				screenText.setScreenSize(24, 80);
        } 
        else if (e.getPropertyName ().equals(SESSION_TYPE))
        {
			// Only a real session type change creates a new color model. If it did, that model is
			// pushed to whichever components exist.
			if (!createColorRemapModel((String) e.getNewValue()))
			{
				return;		//no change
			}
			if (screenText != null)
			{
				screenText.setColorRemapModel(colorRemapModel);
			}
			if (screenOIA != null)
			{
				screenOIA.setColorRemapModel(colorRemapModel);
			}
        } 
        else if (e.getPropertyName ().equals("trimRectSizingHandles"))
        {
            screenText.setDoDrawBoxHandles(Boolean.valueOf((String) e.getNewValue()));
        }
    }


	void toggleDBCSInput()
	{
		//toggle input window states
		dbcsInputOn = !isDBCSInputVisible();

		try {
		        setDBCSInputVisible(dbcsInputOn);
		} catch (PropertyVetoException pve) {
			System.out.println("PropertyVetoException in Screen GUIEvent()!");
		}
	}

    ScreenText getScreenText()
    {
        return screenText;
    }

    public void graphicsEvent(ECLPSGraphicsEvent e)
    {
        switch (e.getID())
        {
            // IDs 1 and 2 turn the graphics cursor on and off, and 3 and 4 set and clear the
            // image. Other IDs are ignored.
            case 1:
                screenText.setGraphicsCursor(true);
                break;
            case 2:
                screenText.setGraphicsCursor(false);
                break;
            case 3:
                screenText.setGraphicsImage(e.getImage());
                break;
            case 4:
                screenText.setGraphicsImage(null);
                break;
        }
    }

    public void graphicsUpdated(ECLPSGraphicsEvent e)
    {
        screenText.imageUpdated(e.getImage(), e.getRectangle());
    }


    /**
     * "Font" is listed by its literal name; the other entries use the property name constants.
     */
    public final static String[] ScreenProperties =
    {
		SESSION_TYPE, CODE_PAGE,
		"Font",
		FONT_NAME , FONT_SIZE, FONT_STYLE,
		OIA_VISIBLE, DBCSINPUT_VISIBLE,
		SCREEN_3D, AUTO_FONT_SIZE, AUTO_PACK, FONT_SIZE_BOUNDED,
		CENTERED, RULE, BLOCK_CURSOR, LIGHT_PEN_MODE, ACCESSIBILITY_ENABLED
    };
	
	private boolean isHistoryWindowEnabled()
    {
		if (ps!=null)
			return  ps.isHistoryEnabled();
		else
			return false;	
    }
}
