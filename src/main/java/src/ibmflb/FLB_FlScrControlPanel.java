/*
 * Builds and runs the panel for one host terminal session. The constructor reads the
 * FLB_SessionInfo, reuses or creates the key remap, color remap and Terminal beans held there,
 * wires them to each other, starts communication, and lays out a toolbar, a scrollable screen with
 * a status bar, and a keypad. Host data reaches the screen through appendText, which copies a
 * slice of the buffer and hands it to the transport control. Outgoing commands are formatted from
 * the "cnme1102 attach" resource and passed to sendToServer. Most child components send focus and
 * mouse events back here, so focus returns to the terminal and the popup menu can open anywhere.
 * The popup's items route to keyControl by action command.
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
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyVetoException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

/** This class implements the 3270 Java session panel. 
**/


public class FLB_FlScrControlPanel extends Panel implements ActionListener, MouseListener, ECLPSListener, FocusListener, ComponentListener {

    public transient FLB_NVClient theAppl = null;
    public String theComp=null;
    public Properties theProperties;
    public FLB_SessionInfo sessInfo;
    public String theCmd;
    public String theExternalComp;
    public JctButton frameButton,endButton;
    public Panel spanel,wpanel, toolPanel;
    public MenuItem  frameItem,endItem;
    public String theComponent;
    /**
     * sessEnd starts false and is set by the first appendText call. Nothing in this file clears
     * it, so the Msg1 status update happens on that first call.
     */
    public  boolean sessEnd=false, saveProp=false;
    /**
     * Static, so the values are shared by every panel instance. While both are zero,
     * getPreferredSize falls back to the layout's size.
     */
    private static int _preferredWidth;
    private static int _preferredHeight;
    private FLB_KeyControl  keyControl;
    private KeyPad  keyPad;
    public Terminal sessScreen;
    private FLB_TransportControl transportControl;
    public flbTextField cmdarea=null;
    private JctStatusPanel theOIA = null;
    public JctStatusPanel theStPanel ;
    /**
     * Pixel size returned by calcSize in the constructor. makeCenterPanel later uses it to size
     * the screen holder.
     */
    public  Dimension testScreenStf = new Dimension();
    public int screenRows;
    public int screenCols;
    public JctPanel p;
    public Jct3DPanel panel;
    public boolean   sessStrt = false;
    /**
     * Cursor type saved by mouseEntered and by updOIA("Msg1"). mouseExited restores it.
     */
    public int       mouseSavTyp;
    public boolean   screenUpdate=true;
    public boolean   start=false;
    public KeyRemap  krmap;
    public ColorRemap clrmap;
    public Properties  keyProp;
    public Properties  colorProp;
    public Jct3DPanel mainPanel;
    /**
     * Tracks whether the keypad panel is currently attached to mainPanel, as set by makePanel and
     * the turnKeypad methods.
     */
    public boolean keyPadVisible;
    public boolean toolBarVisible;
    private PopupMenu popUp;
    public FLB_HODdialog hodBeanDialog;
    public String theScript;
    /**
     * focusDate and focusCount form loopHit's one-second window and its request count.
     */
    private Date focusDate=new Date();
    private int focusCount=0;

    /** Constructor for 3270 Session Screen.
      * @param  appl  Class instance variable for the server
      * @param  sessInfo  The session information
       */

    public FLB_FlScrControlPanel(FLB_NVClient appl, FLB_SessionInfo sessInfo) {
       this.sessInfo=sessInfo;
       String theComp=this.sessInfo.getShort();

       Object[] msgArgs = {theComp};
       appl.traceObj.traceRecord(8,msgArgs);

       this.theAppl = appl;
       this.theComp=theComp;
       this.theCmd=this.sessInfo.getCmd();
       // The status caption starts as the Msg20 text with a fixed width of 150. updOIA replaces it
       // later.
       theOIA = new JctStatusPanel((String) this.theAppl.FLBrb.handleGetObject("Msg20"),new Dimension(150,0));
       theStPanel = new JctStatusPanel(this.theAppl.dateFormat.format(Calendar.getInstance().getTime()));
       setLayout(new BorderLayout());
       this.theComponent = this.sessInfo.getInternal();
       this.theExternalComp = this.sessInfo.getExternal();
       String fullScrnTitle = this.theComponent + (String)this.theAppl.FLBrb.handleGetObject("FullScreenWindow");

       //screenRows, screenCols are taken from the sessInfo object
       this.screenCols=this.sessInfo.getScreenDim().width;
       this.screenRows=this.sessInfo.getScreenDim().height;
       //create and add popup menu
       keyControl = new FLB_KeyControl(this);
       popUp = new PopupMenu();
       java.awt.MenuItem helpItem = new java.awt.MenuItem();
       helpItem.setLabel( this.theAppl.FLBrb.getString("HelpButton"));
       helpItem.addActionListener(keyControl);
       helpItem.setActionCommand("HELP");
       popUp.add( helpItem);
       // The local user log item is added only when the session name equals the NCCF resource
       // string.
       if (theComp.equals((String)this.theAppl.FLBrb.handleGetObject("NCCF"))) {
          MenuItem NCCFitem = new MenuItem();
          NCCFitem.setLabel( this.theAppl.FLBrb.getString("Local User Log"));
          NCCFitem.addActionListener( keyControl);
          NCCFitem.setActionCommand("LOG");
          popUp.add( NCCFitem);
       }

       MenuItem fontItem = new MenuItem();
       fontItem.setLabel( this.theAppl.FLBrb.getString("Set Fonts"));
       fontItem.addActionListener( keyControl);
       fontItem.setActionCommand("FONTS");
       popUp.add( fontItem);
       java.awt.MenuItem copyButton = new java.awt.MenuItem( this.theAppl.FLBrb.getString("Copy"));
       copyButton.addActionListener(keyControl);
       copyButton.setActionCommand("COPY");
       popUp.add( copyButton);
       java.awt.MenuItem cutButton = new java.awt.MenuItem( this.theAppl.FLBrb.getString("Cut"));
       cutButton.addActionListener(keyControl);
       cutButton.setActionCommand("CUT");
       popUp.add( cutButton);
       // The popup is attached to this panel so that popUp.show can be called on components inside
       // it.
       this.add( popUp);
       java.awt.MenuItem pasteButton = new java.awt.MenuItem( this.theAppl.FLBrb.getString("Paste"));
       pasteButton.addActionListener(keyControl);
       pasteButton.setActionCommand("PASTE");
       popUp.add( pasteButton);
        java.awt.MenuItem printButton = new java.awt.MenuItem( this.theAppl.FLBrb.getString("Print"));
       printButton.addActionListener(keyControl);
       printButton.setActionCommand("PRINT");
       popUp.add( printButton);
       endItem = new MenuItem();
       endItem.setLabel( this.theAppl.FLBrb.getString("End Session"));
       endItem.addActionListener( keyControl);
       endItem.setActionCommand("END");
       popUp.add( endItem);
       frameItem = new MenuItem();
       frameItem.setLabel( this.theAppl.FLBrb.getString("Windowed Panel"));
       frameItem.addActionListener( keyControl);
       frameItem.setActionCommand("FRAME");
       popUp.add( frameItem);
       java.awt.MenuItem changecolor = new java.awt.MenuItem( this.theAppl.FLBrb.getString("Color Remap"));
       changecolor.addActionListener(keyControl);
       changecolor.setActionCommand("COLOR");
       popUp.add( changecolor);
       java.awt.MenuItem changeKeys = new java.awt.MenuItem( this.theAppl.FLBrb.getString("Key Remap"));
       changeKeys.addActionListener(keyControl);
       changeKeys.setActionCommand("KEYREMAP");
       popUp.add( changeKeys);
       java.awt.MenuItem addRemove = new java.awt.MenuItem( this.theAppl.FLBrb.getString("Add/Remove Keypad"));
       addRemove.addActionListener(keyControl);
       addRemove.setActionCommand("KEYREMOVE");
       popUp.add( addRemove);
       java.awt.MenuItem addRemoveToolbar = new java.awt.MenuItem( this.theAppl.FLBrb.getString("Add/Remove Toolbar"));
       addRemoveToolbar.addActionListener(keyControl);
       addRemoveToolbar.setActionCommand("TOOLBAR");
       popUp.add( addRemoveToolbar);
       java.awt.MenuItem execButton = new java.awt.MenuItem( this.theAppl.FLBrb.getString("exec"));
       execButton.addActionListener(this.keyControl);
       execButton.setActionCommand("EXEC");
       popUp.add( execButton);
       //create control panels for hod components
       transportControl = new FLB_TransportControl(this);
       try {
          //create and initialize the KeyPad bean
          Properties props= new Properties();
          props.put("shape","2x11");
          keyPad = new KeyPad(props);
          //Create session screen bean and initialize its private attributes
          if ((this.krmap=this.sessInfo.getKeyRemap())==null) {
             this.krmap = new KeyRemap();
             this.sessInfo.setKeyRemap(krmap);
          }
          if ((this.clrmap=this.sessInfo.getColor())==null ) {
             this.clrmap = new ColorRemap();
             this.sessInfo.setColor(clrmap);
          }
          this.theAppl.traceObj.traceRecord(10,msgArgs);

          if ((sessScreen=this.sessInfo.getTerminal())==null) {
             sessScreen=new Terminal();
             this.sessInfo.setTerminal(sessScreen);
          }

           this.theAppl.traceObj.traceRecord(11,msgArgs);
           sessScreen.setAutoFontSize(false);
           sessScreen.setSessionName(theComp);
           sessScreen.setScreenSize(sessInfo.getScreenSize());
           sessScreen.addTransportListener(transportControl);
           // Sizes the screen from the session's font size and dimensions before communication
           // starts. For example, 80 columns by 24 rows at an 'M' width of 8 and a line height of
           // 16 gives 650 by 403.
           testScreenStf=calcSize(sessInfo.getFontSize(), screenCols, screenRows);
           sessScreen.setSize(testScreenStf);
           sessScreen.startCommunication();
           sessScreen.setAutoPack(true);
           sessScreen.setFontSizeBounded(false);
           sessScreen.setFontSize(keyControl.fontSize);
          //Add listeners
           krmap.addSendKeyListener(sessScreen);
           clrmap.addColorRemapListener(sessScreen);
           sessScreen.addKeyListener(krmap);
           sessScreen.addScreenMouseListener(clrmap);
           sessScreen.addMouseListener(this);
           dumpMap(clrmap);
        }catch(PropertyVetoException e) {
           System.out.println( "Property veto exception hit");
        }

        transportControl.addTransportListener(sessScreen);
        keyPad.addSendKeyListener(sessScreen);
        //Add mouse listeners to the keyPad
        keyPad.addFocusListener(this);
        keyPad.addMouseListener(this);

        mainPanel=makePanel();
        mainPanel.addFocusListener(this);
        mainPanel.addMouseListener(this);
        this.add("Center", mainPanel);
        this.theScript = this.sessInfo.getHacl();
        // The presentation-space listener is registered only when a non-empty script is
        // configured. PSNotifyEvent then runs the script.
        if ((theScript!=null) && (theScript.length()>0)) {
           sessScreen.getECLSession().GetPS().RegisterPSEvent(this);
        }
        if (!theComp.equals((String)this.theAppl.FLBrb.handleGetObject("NCCF")))initMsg(null);

       this.theAppl.traceObj.traceRecord(9,msgArgs);
    }


    /** Action Listener Event
     */


     public void actionPerformed( ActionEvent e) {

       // A tab whose command matches the external name just refocuses the terminal. Any other
       // source is the command field's Enter key, which sends the typed command.
       if (e.getSource() instanceof JctTab) {
          if (e.getActionCommand().equals(this.theExternalComp)) {
              if (this.sessScreen!=null){
                this.sessScreen.requestFocus();
              }
          } // endif

       } else {
       this.updOIA("Msg20");  // 'waiting for host' message
       this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
       java.text.MessageFormat msg = new java.text.MessageFormat( (String) theAppl.FLBrb.handleGetObject("cnme1102 attach"));
       // The typed text is stored in theCmd as it is formatted. For example, the text becomes the
       // second argument of the attach message, after the session name.
       Object[] msgArgs = {this.theComp,theCmd=this.cmdarea.getText()};
       this.theAppl.sendToServer( msg.format(msgArgs), 0, 12, null);
       this.cmdarea.setText("");
       // The field stays disabled after sending. While it is disabled, focusGained always sends
       // focus back to the terminal.
       this.cmdarea.setEnabled(false);
       this.sessScreen.requestFocus();
       this.sessStrt = true;
       }
    }

    /**
     * Shows the waiting state (the Msg20 caption and a wait cursor) without sending anything.
     */
    public void strtMsg()
    {
       updOIA("Msg20");  // 'waiting for host' message
       this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }


    /** Clear Screen
    */
    public void clearScreen() {
      // A fixed six-byte sequence, the same header that endMsg puts before its text, sent through
      // appendText with an offset argument of 8 so copying starts at index 0.
      byte cmdBuf[] = new byte[6];
      cmdBuf[0]=(byte)0x7e;
      cmdBuf[1]=(byte)0xC2;
      cmdBuf[2]=(byte)0x11 ;
      cmdBuf[3]=(byte)0x0 ;
      cmdBuf[4]=(byte)0x0 ;
      cmdBuf[5]=(byte)0x40 ;
      this.appendText(" ", (byte)1,(byte)1,(byte)1,cmdBuf.length,cmdBuf,8);
    }


    /** Send message to User Screen To End session
    */
    public void endMsg(String endCode) {
       String message;
       byte[] endCodeBytes=null;
       boolean ignoreMessage=false;

       // A "Terminated" code is suppressed while theAppl.logonFinished is false, so nothing is
       // written to the screen then.
       if ((endCode.equals("Terminated"))&&(theAppl.logonFinished==false) ) {
            ignoreMessage=true;
       }
       if (ignoreMessage==false){
          // The code is a resource key. Its text is converted to bytes in the host code page and
          // appended after the six-byte header.
          message =(String) theAppl.FLBrb.handleGetObject(endCode);
          try {
               endCodeBytes =message.getBytes(theAppl.hostCodePage);
          }
          catch (UnsupportedEncodingException uee) {
          }
          // With a 10-byte message the buffer is 16 bytes: header in indexes 0 to 5, text in 6 to
          // 15.
          byte[] formcmd = new byte[6+endCodeBytes.length];
          formcmd[0]=(byte)0x7e;
          formcmd[1]=(byte)0xC2;
          formcmd[2]=(byte)0x11 ;
          formcmd[3]=(byte)0x0 ;
          formcmd[4]=(byte)0x0 ;
          formcmd[5]=(byte)0x40 ;
          for (int j=0; j< endCodeBytes.length; j++)
              formcmd[j+6]=endCodeBytes[j];
          this.appendText(" ", (byte)1,(byte)1,(byte)1,formcmd.length,formcmd,8);
          this.updOIA("");
       }
    }

    /** Initial message for a session
    */

    public void initMsg(String initCode) {
       // With no code and an immediate session, the attach command is sent at once. Otherwise the
       // Msg22 text is shown and the command field is filled with theCmd and focused for the user
       // to send.
       if (initCode==null){
         if (Boolean.TRUE.equals(sessInfo.getImmed())){
             this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
             String message=(String) theAppl.FLBrb.handleGetObject("Sess start");

             MessageFormat msg = new MessageFormat(
             (String) theAppl.FLBrb.handleGetObject("cnme1102 attach"));

             Object[] msgArgs = {this.theComp,this.theCmd};

             this.theAppl.sendToServer( msg.format(msgArgs),
             0, 12, null);

             // cmdarea is disabled even when it is not shown in the status bar, as is the case for
             // immediate sessions.
             this.cmdarea.setEnabled(false);
             this.sessScreen.requestFocus();
             this.sessStrt = true;
             this.updOIA("Msg20");
         }

         else {

             this.updOIA("");
             this.endMsg("Msg22");
             if (this.theCmd!=null) this.cmdarea.setText(this.theCmd);
             this.cmdarea.requestFocus();

         }
       }
        else {

          this.updOIA("");
          this.endMsg("Msg22");
          if (this.theCmd!=null) this.cmdarea.setText( this.theCmd);
          this.cmdarea.requestFocus();
          }
     }


       /** Append data from the host to the HOD terminal bean 
       * Data is sent to the hod bean through the transport control
         */

     public synchronized void appendText(String userID, byte logantype,
                                        byte logansubtype, byte formatmask, int datalength, byte[] data, int int32rec) {
        // Copies datalength bytes starting at index int32rec - 8. For example, int32rec 8 copies
        // from index 0, and int32rec 20 with datalength 6 copies indexes 12 to 17.
        byte[] newdata = new byte[datalength];
        String theDate;
        for (int j=0; j< datalength; j++) {
          newdata[j]=data[j+int32rec-8];
        }
        // The method is synchronized, so concurrent callers deliver their slices to the terminal
        // one at a time.
        transportControl.sendToHod(newdata);
        if (this.sessEnd==false) {
            this.sessEnd=true;
            this.updOIA("Msg1");
        }
     }

    /** Initial command for a session
    */

    public void   initCmd()
    {
       // Sends the attach command for the current theCmd without changing the cursor, the status
       // caption or the command field.
       MessageFormat msg = new MessageFormat((String) theAppl.FLBrb.handleGetObject("cnme1102 attach"));
       Object[] msgArgs = {this.theComp,theCmd};
       this.theAppl.sendToServer(msg.format(msgArgs), 0, 12, null);
    }

    /** Display text message on the OIA status panel

    * @param  msg the message stored in the resource bundle to be displayed
    */

    public void updOIA(String msg) {
      // Msg1 resets the cursor and saves its type, so a later mouseExited restores the default
      // cursor rather than a wait cursor.
      if (msg.equals("Msg1")) {
            this.setCursor( new Cursor( Cursor.DEFAULT_CURSOR));
            this.mouseSavTyp = this.getCursor().getType();
       }
      if (msg.equals("Msg20")) this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // An empty key blanks the caption with spaces instead of looking up a resource.
      if (msg.equals("")) theOIA.setCaption("          ");
      else
          theOIA.setCaption((String) theAppl.FLBrb.handleGetObject(msg));
    }


    /* Set up the status bar */
    public JctStatusBar makeStatusBar() {

      //treat the session as not immediate if the value is not set
      Boolean immediat = sessInfo.getImmed();
      // A missing immediate flag is treated as false, so the command field is shown.
      if (immediat == null) immediat= new Boolean("false");
      JctStatusBar sbPane = new JctStatusBar();

      // The command field appears only for sessions that are neither NCCF nor immediate.
      if (!theComp.equals((String)theAppl.FLBrb.handleGetObject("NCCF"))) {
        //only non-NCCF sessions have the ability for the user to type a command
        if (!immediat.booleanValue()) {
           sbPane.add( cmdarea);
           cmdarea.addMouseListener(this);
           cmdarea.addFocusListener(this);
        }
      }

      sbPane.add( theOIA);
      theOIA.addMouseListener(this);
      theOIA.addFocusListener(this);

      JctStatusPanel hostPane = new JctStatusPanel("Host : " + this.theAppl.serverHost_);
      sbPane.add(hostPane);
      hostPane.addFocusListener(this);
      hostPane.addMouseListener(this);

      JctStatusPanel portPane = new JctStatusPanel(
      "Port : " + new Integer(this.theAppl.serverPort_).toString());
      sbPane.add(portPane);
      portPane.addFocusListener(this);
      portPane.addMouseListener(this);

      // Shows rows then columns, for example "24X80".
      JctStatusPanel screenPanel = new JctStatusPanel(
      new Integer(screenRows).toString() + "X" + new Integer(screenCols).toString() );
      sbPane.add(screenPanel);
      screenPanel.addFocusListener(this);
      screenPanel.addMouseListener(this);

      sbPane.add(theStPanel);
      theStPanel.addMouseListener(this);
      theStPanel.addFocusListener(this);

      sbPane.addMouseListener(this);
      sbPane.addFocusListener(this);
      return sbPane;
    }



    /** Calculate size of the 3270 Session window
      * @param  fontsize  The fontsize for the session
      * @param  c  The number of columns
      * @param  r  The number of rows
     */
     public   Dimension calcSize(int fontsize , int c , int r) {
 
      Font  testFontStf = null;     // Standard font size
      FontMetrics testFontMetricsStf;
      //compute the screen size when screen component
      //has been sized for given font size.
      int deltaX = 10 ;
      int deltaY = 3 ;
      testFontStf = new Font( "Monospaced", Font.BOLD, fontsize );
      testFontMetricsStf = getFontMetrics(testFontStf);
      int m = testFontMetricsStf.charWidth( 'M' );
      // The line height is max ascent plus max descent plus leading. The height uses r+1 lines,
      // one more than the row count.
      int h = testFontMetricsStf.getMaxAscent() + testFontMetricsStf.getMaxDescent() + testFontMetricsStf.getLeading();
      return new Dimension( c * m + deltaX, (r+1) * h + deltaY);
   }


    /** Preferred size of the panel
      */
    public Dimension getPreferredSize() {
       // Until the static size fields are set, the size computed by the layout is used.
       if (_preferredWidth == 0 && _preferredHeight == 0)
          return super.getPreferredSize();
       return new Dimension(_preferredWidth, _preferredHeight);
    }

    /** Make the panel for the session
    */
 
    public Jct3DPanel makePanel()  {
      // cmdarea is created here, so it is null until makePanel has run. Enter in the field reaches
      // actionPerformed.
      cmdarea= new flbTextField(50);
      cmdarea.addActionListener(this);

      Jct3DPanel mainPanel =  new Jct3DPanel(2, 3, 1, 0, 5, "");
 
      mainPanel.setLayout(new BorderLayout());

      // The toolbar and keypad panels are always built and kept in fields, even when hidden. The
      // turn methods can then add or remove the same objects later.
      toolPanel=keyControl.makeToolBar() ;
      if (sessInfo.getToolbar()) {
          mainPanel.add("North",toolPanel);
          toolBarVisible=true;
      }
      spanel=mkSouthPanel();
      spanel.addFocusListener(this);
      //add the keypad to the south of the top panel
      if (sessInfo.getKeypad()) {
          mainPanel.add("South", spanel);
          keyPadVisible=true;
      }

      //Add the session screen object to the center of the top panel
      mainPanel.add ("Center",makeCenterPanel());
      return mainPanel;
    }


   /**
    * Wraps the terminal in a black panel sized by testScreenStf, puts it in a scrollable panel,
    * and adds the status bar below.
    */
   public Jct3DPanel makeCenterPanel() {

        panel  = new Jct3DPanel(1, 3, 2, 0, 5, "");
        panel.setLayout(new BorderLayout());

        p = new JctPanel();
        p.setLayout(new BorderLayout());
        Dimension dm=Toolkit.getDefaultToolkit().getScreenSize();
        p.setBackground(Color.black);
        p.add ("Center",sessScreen);
        // Uses the size computed in the constructor, so calcSize must have run before this method.
        p.reshape(0,0,testScreenStf.width, testScreenStf.height);
        p.addMouseListener(this);
        // This local shadows the keypad field spanel and holds only the scrollable wrapper.
        FLB_ScrollablePanel  spanel = new FLB_ScrollablePanel(p);
        //Add mouse listeners to the scrollable panel
        for (int i=0; i<spanel.getComponentCount(); i++) {
               Component comp = spanel.getComponent(i);
               // Children other than scrollbars get the tivbg image tiled across their current
               // size.
               if (!(comp instanceof JctScrollbar)) {
                      //set the tile mode for 'Tivbg'
                      ((JctPanel)comp).setBackgroundTileMode(true);
                      ((JctPanel)comp).setBackgroundTile((Image) theAppl.gifTable.get("tivbg"), ((JctPanel)comp).getSize(), new Point(0,0));
               }
               ((JctPanel)comp).addMouseListener(this);
               ((JctPanel)comp).addFocusListener(this);
        }

        panel.add ("Center",spanel);
        panel.add("South",  makeStatusBar());
        panel.addFocusListener(this);
        panel.addMouseListener(this);
        return panel;
   }

   /** Make the keypad, add the listeners
    */
    public Panel mkSouthPanel() {

       // Assigns the field directly. makePanel assigns the same object again from the return
       // value.
       spanel = new Panel();
       spanel.setLayout(new BorderLayout());
       spanel.setBackground(Color.lightGray);
       JctCanvas logo= new  JctCanvas((Image) theAppl.gifTable.get("Tivoli4C"));
       logo.addMouseListener(this);

       //Makes the canvas same color as the Panel, for the logo
       logo.setBackground(spanel.getBackground());

       spanel.add("West", logo);
       spanel.add("Center", keyPad);
       keyPad.addMouseListener(this);

       return spanel;
   }


   /**
    * Runs the HACL script on the first presentation space event
    */
 
   public void PSNotifyEvent( ECLPSEvent e) {
     //unregister the Run HACL Event first
     e.GetPS().UnregisterPSEvent( this);
     theScript=sessInfo.getHacl();

     this.theAppl.theApplMgr.startAppl(theScript, this, false);
   }

   public void PSNotifyStop( ECLPS id , int reason )  {
   }

   /**
    * Prints the ECLErr message
    */

   public void PSNotifyError( ECLPS id , ECLErr Err) {
       System.out.println("ECLErr Exception  --> " + Err.GetMsgText());

   }

   /**
    * Turn off keyPad
    */
   public void  turnKeypadOff() {
       // remove and validate relayout mainPanel at once. Calling turnKeypadOn later re-adds the
       // same spanel object.
       mainPanel.remove( spanel);
       mainPanel.validate();
       keyPadVisible=false;

   }

   /**
    * Turn on keyPad 
    */
   public void  turnKeypadOn() {
       mainPanel.add("South",spanel);
       mainPanel.validate();
       keyPadVisible=true;
   }

 


   /**
    * Turn off toolbar
    */
   public void  turnToolbarOff() {
       // Same pattern as the keypad: the toolbar object stays in toolPanel for turnToolbarOn.
       mainPanel.remove( toolPanel);
       mainPanel.validate();
       toolBarVisible=false;

   }

   /**
    * Turn on toolbar
    */
   public void  turnToolbarOn() {
       mainPanel.add("North",toolPanel);
       mainPanel.validate();
       toolBarVisible=true;
   }



    /**
     * MouseListener mouseClicked action
     */

    public void mouseClicked(MouseEvent  evt) {
        // The popup trigger is checked in clicked, pressed and released, because AWT platforms
        // differ in which mouse event carries it.
        if (evt.isPopupTrigger()) {
           popUp.show(evt.getComponent(), evt.getX(), evt.getY());
        }
     }

    /**
     * MouseListener mouseEntered action
     */

    public void mouseEntered(MouseEvent  evt) {
      // Saves the current cursor type for mouseExited. Buttons show a default cursor even while a
      // wait cursor is set.
      if ( this.getCursor() != null)
      {
        mouseSavTyp = this.getCursor().getType();
        if ( evt.getComponent() instanceof JctButton)
        {
          this.setCursor( new Cursor( Cursor.DEFAULT_CURSOR));
        }
      }
    }

    /**
     * MouseListener mouseExited action
     */

    public void mouseExited(MouseEvent  evt) {
           this.setCursor(new Cursor(mouseSavTyp));
    }

    /**
     * MouseListener mousePressed action
     */

    public void mousePressed(MouseEvent  evt)
    {
       if (evt.isPopupTrigger()) {
           popUp.show(evt.getComponent(), evt.getX(), evt.getY());

        }
    }

    /**
     * MouseListener mouseReleased action
     */


    public void mouseReleased(MouseEvent  evt)
    {
      if (evt.isPopupTrigger()) {
           popUp.show(evt.getComponent(), evt.getX(), evt.getY());
      }
      // Releasing on a scrollbar sends keyboard focus back to the terminal.
      if (evt.getSource() instanceof JctScrollbar){
           this.sessScreen.requestFocus();
      }
    }

     /*
      * Focus Listeners
      */
     public void focusGained(FocusEvent e) {
          // Focus goes back to the terminal unless the enabled command field gained it. loopHit
          // stops this when requests come too fast.
          if ( ((e.getSource()!=this.cmdarea)||(!this.cmdarea.isEnabled())) && !loopHit() ) {
            this.sessScreen.requestFocus();
          }
    }

     public void focusLost(FocusEvent e) {
     }

     /*
      * ComponentListener actions
      */
     public void componentHidden(ComponentEvent e) {
     }

     public void componentMoved(ComponentEvent e) {
     }

     public void componentResized(ComponentEvent e) {
     }

     public void componentShown(ComponentEvent e) {
       // The terminal is focused only when the application frame already has a focus owner.
       if (this.theAppl.applFrame.getFocusOwner()!=null){
           this.sessScreen.requestFocus();
       }
     }

     // Allows a few focus requests per second before treating them as a focus loop
     private  boolean loopHit() {
       Date newFocusDate= new Date();
       boolean loophit=false;
       // Window of 1000 ms from focusDate. The call that opens a window and three more inside it
       // return false, and the fifth returns true. For example, calls at 0, 100, 200 and 300 ms
       // pass, and a call at 400 ms is a loop until 1000 ms have passed.
       if ((newFocusDate.getTime()-focusDate.getTime())>1000) {
            focusDate=newFocusDate;
            focusCount=0;
            loophit=false;
       } else if (focusCount<3){
            focusCount++;
            loophit=false;
       } else
         loophit=true;

       return loophit;
       }

    private void dumpMap(ColorRemap m) {
      try {
        ColorRemapModel model= m.getColorRemapModel();
        // Builds a remap event from the bean's own model and applies it directly to the terminal,
        // so the mapping is in effect from the start. Any failure is printed and ignored.
        ColorRemapData data = new ColorRemapData(model, -1080863910568919040L);
        ColorRemapEvent event = new ColorRemapEvent(model,data);
        sessScreen.remapColor(event);
       }
       catch (Exception e) {
           e.printStackTrace();
       }
    }
    /**
     * The panel draws nothing itself. Each repaint instead moves focus to the terminal.
     */
    public void paint(Graphics  g) {
     sessScreen.requestFocus();
  }
     // Command textfield object
    class flbTextField extends TextField {
    public flbTextField(int i) {
           super(i);
    }
    /**
     * While enabled, the command field takes focus whenever it repaints. Once disabled after
     * sending, it stops doing so.
     */
    public void paint(Graphics g) {
           if (isEnabled())
           requestFocus();
    }
    }
}
