/*
 * Builds the full-screen panel for one host session: a Terminal bean in a scrollable center area,
 * an optional toolbar and keypad, a status bar with a command field and captions, and a
 * right-click popup menu whose items reach the key control object through their action commands.
 * The constructor reuses the key remap, color remap and terminal stored in the session info, or
 * creates and stores new ones, then wires them, the keypad and the transport control to the
 * terminal before the panels are built. Commands from the command field, or sent at once on start,
 * are formatted with the "cnme1102 attach" resource and sent to the server through the application
 * object, while host bytes go into the terminal through appendText and the transport control.
 * updOIA keeps the cursor and the status caption in step, and focus events from nearly every child
 * are sent back to the terminal, throttled by loopHit. When a script is configured, the first
 * presentation space event starts it once.
 */
package src.ibmflb;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.ColorRemapData;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.KeyPad;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctCanvas;
import com.welmeno.jct.JctPanel;
import com.welmeno.jct.JctScrollbar;
import com.welmeno.jct.JctStatusBar;
import com.welmeno.jct.JctStatusPanel;
import com.welmeno.jct.JctTab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.UnsupportedEncodingException;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

public class FLB_FlScrControlPanel extends Panel implements java.awt.event.ActionListener, 
						 java.awt.event.MouseListener, ECLPSListener, 
						 FocusListener, ComponentListener {
	public transient FLB_NVClient theAppl = null;
	public String theComp = null;
	public Properties theProperties;
	public FLB_SessionInfo sessInfo;
	public String theCmd;
	public String theExternalComp;
	public JctButton frameButton;
	public JctButton endButton;
	public Panel spanel;
	public Panel wpanel;
	public Panel toolPanel;
	public MenuItem frameItem, endItem;
	public String theComponent;
	public boolean sessEnd = false;
	public boolean saveProp = false;
	// variable to modify preferred size of the screen - fit on screen
	private static int _preferredWidth;
	private static int _preferredHeight;
	private FLB_KeyControl keyControl;
	private KeyPad keyPad;
	public Terminal sessScreen;
	private FLB_TransportControl transportControl;
	public flbTextField cmdarea = null;
	private JctStatusPanel theOIA = null;
	public JctStatusPanel theStPanel;
	public Dimension testScreenStf = new Dimension();
	public int screenRows;
	public int screenCols;
	public JctPanel p;
	public Jct3DPanel panel;
	public boolean sessStrt = false;
	public int mouseSavTyp;
	public boolean screenUpdate = true;
	public boolean start = false;
	public KeyRemap krmap;
	public ColorRemap clrmap;
	public Properties keyProp;
	public Properties colorProp;
	public Jct3DPanel mainPanel;
	public boolean keyPadVisible;
    public boolean toolBarVisible;
    private PopupMenu popUp;
    public FLB_HODdialog hodBeanDialog;
    public String theScript;
    private Date focusDate = new Date();
    private int focusCount = 0;
    
	
	/**
	 * Command entry field; each paint while enabled requests focus, so the user can type without
	 * clicking, and once a command is sent and the field is disabled, painting stops taking focus.
	 */
	class flbTextField  extends TextField   {
		private final FLB_FlScrControlPanel owner;
		public flbTextField(FLB_FlScrControlPanel the_panel, int colSize) {
			super (colSize);
			owner = the_panel;
		}
		public void paint(Graphics g) {
			if (this.isEnabled() == true)
				this.requestFocus();
		}
    }

/**
 * Order matters: keyControl must exist before the popup items and the toolbar are wired to it, the
 * terminal must be set up before makePanel places it, and cmdarea only exists after makePanel, so
 * initMsg has to come last.
 */
public FLB_FlScrControlPanel(FLB_NVClient classReference, FLB_SessionInfo sInfo) {
	super();	
	sessInfo = sInfo;
	String sName = sessInfo.getShort();
	Object[] trRecData = { sName };
	// Trace records 8, 10, 11 and 9 mark the construction stages, each with the short session name
	// as its argument.
	classReference.traceObj.traceRecord(8, trRecData);
	theAppl = classReference;
	theComp = sName;
	theCmd = sessInfo.getCmd();	
	theOIA = new JctStatusPanel((String)theAppl.FLBrb.handleGetObject("Msg20"),
			new Dimension(150,0));	
	theStPanel = new JctStatusPanel(theAppl.dateFormat.format(Calendar.getInstance().getTime()));
	setLayout(new BorderLayout());
	theComponent = sessInfo.getInternal();
	theExternalComp = sessInfo.getExternal();
	new StringBuffer().append(theComponent).append((String)theAppl.FLBrb.handleGetObject("FullScreenWindow")).toString();
	screenCols = this.sessInfo.getScreenDim().width;
	screenRows = this.sessInfo.getScreenDim().height;		
	keyControl = new FLB_KeyControl(this);
	popUp = new PopupMenu();
	MenuItem item2 = new MenuItem();
	item2.setLabel((theAppl.FLBrb.getString("HelpButton")));
	item2.addActionListener(keyControl);
	item2.setActionCommand("HELP");
	popUp.add(item2);
	// Only the session whose short name matches the NCCF resource gets the log item; the same test
	// later hides the command field and skips initMsg.
	if (theComp.equals((String)theAppl.FLBrb.handleGetObject("NCCF")))
	  { MenuItem item12;
	    item12 = new MenuItem();
	    item12.setLabel((theAppl.FLBrb.getString("Local User Log")));
	    item12.addActionListener(keyControl);
	    item12.setActionCommand("LOG");
	    popUp.add(item12);
	    
	  }; // done - NCCF has option
	MenuItem item4 = new MenuItem();
	item4.setLabel((theAppl.FLBrb.getString("Set Fonts")));
	item4.addActionListener(keyControl);
	item4.setActionCommand("FONTS");
	popUp.add(item4);
	MenuItem item5= new MenuItem(theAppl.FLBrb.getString("Copy")); 
	item5.addActionListener(keyControl);
	item5.setActionCommand("COPY");
	popUp.add(item5);
	MenuItem item13= new MenuItem(theAppl.FLBrb.getString("Cut")); 
	item13.addActionListener(keyControl);
	item13.setActionCommand("CUT");
	popUp.add(item13);
	// The popup has to belong to a component in this hierarchy before show() can display it; items
	// added after this call still appear because the menu object is shared.
	add(popUp);
	MenuItem item6= new MenuItem(theAppl.FLBrb.getString("Paste")); 
	item6.addActionListener(keyControl);
	item6.setActionCommand("PASTE");
	popUp.add(item6);
	MenuItem item8= new MenuItem(theAppl.FLBrb.getString("Print")); 
	item8.addActionListener(keyControl);
	item8.setActionCommand("PRINT");
	popUp.add(item8);
	endItem= new MenuItem(theAppl.FLBrb.getString("End Session")); 
	endItem.addActionListener(keyControl);
	endItem.setActionCommand("END");
	popUp.add(endItem);
	frameItem= new MenuItem(theAppl.FLBrb.getString("Windowed Panel")); 
	frameItem.addActionListener(keyControl);
	frameItem.setActionCommand("FRAME");
	popUp.add(frameItem);
	MenuItem item9 = new MenuItem(theAppl.FLBrb.getString("Color Remap"));
	item9.addActionListener(keyControl);
	item9.setActionCommand("COLOR");
	popUp.add(item9);
	MenuItem item10 = new MenuItem(theAppl.FLBrb.getString("Key Remap"));
	item10.addActionListener(keyControl);
	item10.setActionCommand("KEYREMAP");
	popUp.add(item10);
	
	MenuItem item11 = new MenuItem(theAppl.FLBrb.getString("Add/Remove Keypad"));
	item11.addActionListener(keyControl);
	item11.setActionCommand("KEYREMOVE");
	popUp.add(item11);

	MenuItem item14 = new MenuItem(theAppl.FLBrb.getString("Add/Remove Toolbar"));
	item14.addActionListener(keyControl);
	item14.setActionCommand("TOOLBAR");
	popUp.add(item14);
	MenuItem item15 = new MenuItem(theAppl.FLBrb.getString("exec"));
	item15.addActionListener(keyControl);
	item15.setActionCommand("EXEC");
	popUp.add(item15);

	transportControl = new FLB_TransportControl(this);
	
	// reformat the keypad buttons
	try {
	    java.util.Properties props = new java.util.Properties();
	    props.put("shape","2x11");
	    keyPad = new KeyPad(props);
	  	//Restore Session Properties from sInfo
	  	if (this.sessInfo.getKeyRemap() != null) {
	  		krmap = this.sessInfo.getKeyRemap();
	 
	  	} else {
	  		krmap = new KeyRemap();
	  		this.sessInfo.setKeyRemap(krmap);
	  	}
	  	if (this.sessInfo.getColor() != null) {
	  		clrmap = this.sessInfo.getColor();
	  	} else {
	  		clrmap = new ColorRemap();
	  		this.sessInfo.setColor(clrmap);
	  	}	    
	  	theAppl.traceObj.traceRecord(10, trRecData);
	  	sessScreen = this.sessInfo.getTerminal();
	  
	  	// A stored terminal is reused; otherwise a new one is created and stored so later panels
	  	// for this session find it.
	  	if (sessScreen == null) {
	  		sessScreen = new Terminal();
	  		this.sessInfo.setTerminal(sessScreen);
	  	}
	  	theAppl.traceObj.traceRecord(11, trRecData);
	  		  	
	  	sessScreen.setAutoFontSize(false);
		sessScreen.setSessionName (theComp);
		sessScreen.setScreenSize (sessInfo.getScreenSize());
		sessScreen.addTransportListener(transportControl);
		// The terminal gets its initial size from the font metrics before communication starts;
		// after that setAutoPack lets it repack itself.
		testScreenStf = calcSize(sessInfo.getFontSize(), screenCols, screenRows);
		sessScreen.setSize(testScreenStf);
		sessScreen.startCommunication();
	  	sessScreen.setAutoPack(true);
	  	sessScreen.setFontSizeBounded(false);
	  	sessScreen.setFontSize(keyControl.fontSize);
	  	// Keys go both ways: the key remap sends remapped keys to the terminal and also listens to
	  	// the terminal's key events, while color changes flow from the color remap to the
	  	// terminal.
	  	krmap.addSendKeyListener(sessScreen);
	  	clrmap.addColorRemapListener(sessScreen);
	  	sessScreen.addKeyListener(krmap);
	  	sessScreen.addScreenMouseListener(clrmap);
	  	sessScreen.addMouseListener(this);
	  	dumpMap(clrmap);
		} catch (java.beans.PropertyVetoException e) {
			System.out.println("Property veto exception hit");
		}	
		transportControl.addTransportListener(sessScreen);
		keyPad.addSendKeyListener(sessScreen);
		keyPad.addFocusListener(this);
		keyPad.addMouseListener(this);
	 	
		mainPanel = makePanel();
        mainPanel.addFocusListener(this);
        mainPanel.addMouseListener(this);
        
		this.add("Center", mainPanel);
	theScript = sessInfo.getHacl();
	
	// A script is run only when the session has a non-empty script name; registering for
	// presentation space events defers it until the host first updates the screen.
	if (theScript != null) {
	  if (theScript.length() > 0) {
	    sessScreen.getECLSession().GetPS().RegisterPSEvent(this);
	    };}	
	if (!theComp.equals((String)theAppl.FLBrb.handleGetObject("NCCF")))
	initMsg(null);
	theAppl.traceObj.traceRecord(9,trRecData);
	
}
	/**
	 * A JctTab whose command equals the external name only moves focus to the terminal; any other
	 * source is taken as Enter in the command field, whose text is put into the attach message
	 * with the short name, e.g. {theComp, theCmd} fills the message's two placeholders, then sent
	 * to the server.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {	
	if (e.getSource() instanceof JctTab)
	  {
            if ((e.getActionCommand().equals(theExternalComp)) && (this.sessScreen != null))
                this.sessScreen.requestFocus();
		
		}
	else
	{updOIA("Msg20");
	setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
	Format form = new MessageFormat((String)theAppl.FLBrb.handleGetObject("cnme1102 attach"));
	this.theCmd = cmdarea.getText();
	Object[] arguments = { theComp, theCmd};
	theAppl.sendToServer(form.format(arguments),0,12,null);	
	cmdarea.setText("");
	// Disabling the field stops flbTextField from taking focus on paint and lets focusGained send
	// focus from it to the terminal.
	cmdarea.setEnabled(false);

	this.sessScreen.requestFocus();
	sessStrt = true;}
}
	/*
	 * initial session login - wait cursor until command completed
	 */
	public void strtMsg() {
		updOIA("Msg20");
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
	}
	public void clearScreen() {
		byte[] wba = new byte[6] ;
		// this is clear plus start field until end of screen
		wba[0] = (byte) '~'; wba[1] = (byte) '\u00C2'; wba[2] = (byte) '\u0011';
		wba[3] = 0; wba[4] = 0; wba[5] = 64; // start WCC end, SF at 0,0 end
		// Callers pass start 8, which makes appendText copy from index 0 of wba.
		this.appendText (" ",(byte) 0x01,(byte) 1,(byte) 1,wba.length,wba,8);
	}
	public void endMsg(String key) {
		
		boolean no3270 = false;
		// A "Terminated" message before logon has finished writes nothing to the screen.
		if (key.equals("Terminated") && !this.theAppl.logonFinished)
			no3270 = true;
		if (!no3270) {
			String value = (String)theAppl.FLBrb.handleGetObject(key); 
			byte [] msg = null;
			try {
				msg = value.getBytes(this.theAppl.hostCodePage);
			} catch (UnsupportedEncodingException e) {};
			// The message bytes follow the same six header bytes used by clearScreen; a 10-byte
			// message gives a 16-byte buffer with the text at indexes 6 to 15.
			byte[] wba = new byte[6+msg.length] ;
			wba[0] = (byte) '~'; wba[1] = (byte) '\u00C2'; wba[2] = (byte) '\u0011';
			wba[3] = 0; wba[4] = 0; wba[5] = 64; // start WCC end, SF at 0,0 end
			for (int i=0; i<msg.length; i++)
				wba[i+6] = msg[i];
			this.appendText (" ",(byte) 0x01,(byte) 1,(byte) 1,wba.length,wba,8);
			updOIA("");
			}
	}
	/**
	 * With no error and immediate start set, the attach command is sent at once; the non-immediate
	 * case and the error case both show Msg22, put the last command back in the field and give it
	 * focus.
	 */
	public void initMsg(String err) {
		if (err == null) {
		if (this.sessInfo.getImmed()) {
			setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		String value = (String) theAppl.FLBrb.handleGetObject("Sess start");
		Format form = new MessageFormat((String)theAppl.FLBrb.handleGetObject("cnme1102 attach"));
		Object[] arguments = { theComp, theCmd};
		theAppl.sendToServer(form.format(arguments),0,12,null);	
		cmdarea.setEnabled(false);
		sessScreen.requestFocus();
		sessStrt = true;
		updOIA("Msg20");
	}
		 else {
        updOIA("");
		endMsg("Msg22");
		
	    		if (this.theCmd != null)
	    		cmdarea.setText( this.theCmd);
	    	cmdarea.requestFocus();}
	}
	else
	{	    updOIA("");
			endMsg("Msg22");
			if (this.theCmd != null)
			cmdarea.setText( this.theCmd);
			cmdarea.requestFocus();		
	}
	}
/**
 * Copies limit bytes from msgarr starting at index start - 8 and hands them to the transport
 * control; the first call after construction switches the status to Msg1, which restores the
 * default cursor. Being synchronized keeps writes from different threads from interleaving.
 */
public synchronized void appendText(String text, byte attr, byte col, byte row, 
						 int	limit, byte[] msgarr, int start) {
	byte[] par = new byte[limit];
	String buffer = ""; 
	for (int j =0; j < limit; j++){
	       par[j] = msgarr[j + start - 8];
	       
	};
	transportControl.sendToHod (par);
	if (sessEnd == false)
	  { sessEnd = true;
	    updOIA("Msg1");
	}
}
public void initCmd() {
	Format form = new MessageFormat((String)theAppl.FLBrb.handleGetObject("cnme1102 attach"));
	Object[] arguments = { theComp, theCmd};
	theAppl.sendToServer(form.format(arguments),0,12,null);
	}
/**
 * Msg1 restores the default cursor and stores its type in mouseSavTyp so mouseExited returns to
 * it; Msg20 shows the wait cursor; an empty text blanks the caption with spaces; any other key is
 * looked up in the resource bundle.
 */
public void updOIA (String text) {
	if (text.equals("Msg1"))
	  { setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	    mouseSavTyp = getCursor().getType();
	}
	if (text.equals("Msg20"))
	  setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
	if (text.equals(""))
	  theOIA.setCaption("          ");
	else
  	  theOIA.setCaption((String)theAppl.FLBrb.handleGetObject(text));
}
public JctStatusBar makeStatusBar() {
//status bar at the bottom
 	JctStatusBar statusBar;
 	Boolean immed = this.sessInfo.getImmed();
 	
 	// A missing immediate flag counts as false, so the command field is shown.
 	if (immed == null) 
 		immed = new Boolean("false");
	statusBar = new JctStatusBar();
	// The command field appears only for non-NCCF sessions that do not start immediately.
	if (!theComp.equals((String)theAppl.FLBrb.handleGetObject("NCCF")) &&
			!immed.booleanValue()) {
	  statusBar.add(cmdarea);
	  cmdarea.addMouseListener(this);
	  cmdarea.addFocusListener(this);
			};
	statusBar.add(theOIA);
	theOIA.addMouseListener(this);
	theOIA.addFocusListener(this);
	JctStatusPanel stPanel = new JctStatusPanel(new StringBuffer().append("Host : ").append(theAppl.serverHost_).toString());
	statusBar.add(stPanel);
	stPanel.addFocusListener(this);stPanel.addMouseListener(this);
	stPanel = new JctStatusPanel(new StringBuffer().append("Port : ").append(new Integer(theAppl.serverPort_).toString()).toString());
	statusBar.add(stPanel);
	stPanel.addFocusListener(this);stPanel.addMouseListener(this);
	// Shows the screen size as rows X columns, e.g. "24X80".
	stPanel = new JctStatusPanel(new StringBuffer().append(new Integer(screenRows).toString()).append("X").append(new Integer(screenCols).toString()).toString());
	statusBar.add(stPanel);
	stPanel.addFocusListener(this);stPanel.addMouseListener(this);
	// add current date and time
	statusBar.add(theStPanel);
	theStPanel.addMouseListener(this);theStPanel.addFocusListener(this);
	statusBar.addMouseListener(this);
	statusBar.addFocusListener(this);
	return statusBar;	
}
/**
 * Width is the column count times the bold monospaced width of 'M' plus 10, and height is one row
 * more than the row count times the line height plus 3; with charWidth 8 and lineHeight 15, 80x24
 * gives 650 by 378.
 */
public Dimension calcSize(int fontSize, int screenCols, int screenRows)
{  
   Graphics              graph = null;
   Font				font = new Font ("Monospaced",Font.BOLD,fontSize);
   FontMetrics			fm;
   int                 charWidth, lineHeight;

   fm = getFontMetrics (font);
   charWidth = fm.charWidth ('M');
   lineHeight = fm.getMaxAscent() + fm.getMaxDescent() + fm.getLeading();
   return (new Dimension (screenCols * charWidth + 10,
                          (screenRows + 1) * lineHeight + 3));
}
public Dimension getPreferredSize() {
   // These fields are static, so once set every panel reports the same preferred size. Until
   // then the size computed by the layout is used.
   if (_preferredWidth == 0 && _preferredHeight == 0)
      return super.getPreferredSize();
   return (new Dimension (this._preferredWidth, this._preferredHeight));
}
/**
 * The toolbar and keypad panel are always built but added only when the session asks for them, so
 * turnToolbarOn and turnKeypadOn can add them later.
 */
public Jct3DPanel makePanel() {
	
	cmdarea = new flbTextField(this,50);
	
	cmdarea.addActionListener(this);
	
	Jct3DPanel panel = new Jct3DPanel(2,3,1,0,5,"");
	panel.setLayout(new BorderLayout());
	
	toolPanel = keyControl.makeToolBar();	
	if (sessInfo.getToolbar()) {
	    panel.add("North", toolPanel);
	    this.toolBarVisible = true;
	}
	mkSouthPanel();
	spanel.addFocusListener(this);
	
	if (sessInfo.getKeypad()) {
	    panel.add("South",spanel);
	    this.keyPadVisible = true;
	}
	panel.add("Center",makeCenterPanel());
	return panel;
}

public Jct3DPanel makeCenterPanel()
{
	panel = new Jct3DPanel (1,3,2,0, 5,"");
	panel.setLayout(new BorderLayout());
	p = new JctPanel();
	p.setLayout(new BorderLayout());
	Toolkit t = Toolkit.getDefaultToolkit();
	Dimension sSize = t.getScreenSize();
	p.setBackground(java.awt.Color.black);

	p.add("Center",this.sessScreen);
	testScreenStf = this.testScreenStf;
	// Sets the black backing panel to the size computed for the terminal before it is wrapped in
	// the scrollable panel.
	p.reshape(0,0,testScreenStf.width,testScreenStf.height);	
	p.addMouseListener(this);
	Container mainPnl = new FLB_ScrollablePanel (p);
        
	for (int i = 0; i < mainPnl.getComponentCount(); i++) { 
		Component tgt = mainPnl.getComponent(i);
		
		// Every child except the scrollbars gets the tiled background image at its current size.
		if (!(tgt instanceof JctScrollbar)) {
			JctPanel tgtPnl = (JctPanel)tgt;
			tgtPnl.setBackgroundTileMode(true);
			tgtPnl.setBackgroundTile ((Image)this.theAppl.gifTable.get("tivbg"),
									  tgtPnl.getSize (),
									  new Point(0, 0));
		}
		((JctPanel)tgt).addMouseListener(this);	
		((JctPanel)tgt).addFocusListener(this);
	
	}
	panel.add("Center",mainPnl);

	panel.add ("South", makeStatusBar ());
	
	panel.addFocusListener(this);
        panel.addMouseListener(this);
	return panel;
}
public Panel mkSouthPanel() {	
	spanel = new Panel();
	spanel.setLayout(new BorderLayout());
	spanel.setBackground(java.awt.Color.lightGray);
	JctCanvas cLogo = new JctCanvas((Image) theAppl.gifTable.get("Tivoli4C"));
	cLogo.addMouseListener(this);
	cLogo.setBackground(spanel.getBackground());
	spanel.add("West",cLogo);
	spanel.add("Center", keyPad);
	keyPad.addMouseListener(this);
	return spanel;
}
	/**
	 * Unregistering first makes the script start only once, on the first presentation space event.
	 */
	public void PSNotifyEvent(ECLPSEvent psEvent) {
		(psEvent.GetPS()).UnregisterPSEvent(this);
		theScript = sessInfo.getHacl();
		theAppl.theApplMgr.startAppl(theScript,this,false);
	}
	public void PSNotifyStop(ECLPS eclPS, int  i) {
	}
	public void PSNotifyError(ECLPS eclPS, ECLErr eclErr) {
	 	System.out.println("ECLErr Exception  --> " + eclErr.GetMsgText());
	}
public void turnKeypadOff() {
   // validate() is needed after each add or remove so the main panel lays out again at once.
   mainPanel.remove(this.spanel);
   mainPanel.validate();
   this.keyPadVisible = false;
}
public void turnKeypadOn() {
   mainPanel.add("South",this.spanel);
   mainPanel.validate();
   this.keyPadVisible = true;
}
public void turnToolbarOff() {
   mainPanel.remove(this.toolPanel);
   mainPanel.validate();
   this.toolBarVisible = false;
}
public void turnToolbarOn() {
   mainPanel.add("North",this.toolPanel);
   mainPanel.validate();
   this.toolBarVisible = true;
}
 
	/**
	 * The popup trigger is checked on press, release and click, because AWT platforms differ in
	 * which mouse event reports it.
	 */
	public void mouseClicked(MouseEvent e) {
		if (e.isPopupTrigger())
			popUp.show(e.getComponent(),e.getX(),e.getY());
		else {};
		
	}
	/**
	 * Saves the current cursor type for mouseExited and shows the default cursor over buttons,
	 * even while the wait cursor is set.
	 */
	public void mouseEntered(MouseEvent e) {
		if (getCursor() != null)
		{    mouseSavTyp = getCursor().getType();
		if (e.getComponent() instanceof JctButton)
		  setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		};
	}
	public void mouseExited(MouseEvent e) {
		setCursor(new java.awt.Cursor(mouseSavTyp));
	}
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger()) {
                 popUp.show(e.getComponent(),e.getX(),e.getY());
		}; 
		
	}
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger())
			popUp.show(e.getComponent(),e.getX(),e.getY());
                    
		// Releasing the mouse on a scrollbar gives focus back to the terminal.
		if (e.getSource() instanceof JctScrollbar)
    	  	this.sessScreen.requestFocus();
	}
	public void focusGained(FocusEvent e) {
	    // Focus reaching any child other than an enabled command field is sent on to the terminal,
	    // unless loopHit sees a burst of focus events.
	    if ((e.getSource() != this.cmdarea) || (!this.cmdarea.isEnabled())) {
		  if (!loopHit())
	   		this.sessScreen.requestFocus();
	   		}
	}
	public void focusLost(FocusEvent e) {
	}
	public void componentHidden(ComponentEvent e) {}
	public void componentMoved(ComponentEvent e) {}
	public void componentResized(ComponentEvent e) {
    }
	public void componentShown(ComponentEvent e) {
	    // Refocuses the terminal on show only when the application frame already owns focus.
	    if (theAppl.applFrame.getFocusOwner() != null)
	   	this.sessScreen.requestFocus();
	    
	}
	
	/**
	 * a potential loop condition has been detected.  If so, return the recommendation to be
	 * dropped.
	 */
	  private boolean loopHit() {
	    Date now = new Date();
	    if (now.getTime() - this.focusDate.getTime() > 1000) {
	      // ok
	      this.focusDate = now;
	      this.focusCount = 0;
	      return false;
	    }
	    else {
	      // potential problem
	      if (this.focusCount < 3) {
		this.focusCount++;
		return false;
	      }
	      else {
		// mouse event storm transpiring
		return true;
	      }
	    }
	  }
	/**
	 * Builds a color remap event from the remap's model and the given data and applies it to the
	 * terminal, so the stored colors take effect on start; any exception is printed and ignored.
	 */
	private void dumpMap(ColorRemap m){
       
       try {
	   ColorRemapModel model = m.getColorRemapModel();
	   ColorRemapData data = new ColorRemapData(model,-1080863910568919040L);  
	   ColorRemapEvent ev = new ColorRemapEvent(model,data);
	   this.sessScreen.remapColor(ev);
	   
       } catch (Exception e){
           e.printStackTrace();
	   ;};
   } 
        /**
         * Each repaint of this panel moves focus to the terminal.
         */
        public void paint(Graphics g) {
        	this.sessScreen.requestFocus();
}
} // end of external class
