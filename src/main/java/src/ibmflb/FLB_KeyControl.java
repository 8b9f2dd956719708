/*
 * Builds the session panel's controls: init fills a font size choice in the sp panel, makeToolBar
 * returns a toolbar whose buttons carry action strings, and actionPerformed dispatches on those
 * strings to the session panel, its screen and the application. Every button also reports mouse
 * and focus events to the session panel. itemStateChanged applies a chosen font size to the
 * session info and screen and resizes the panel, throttled by choiceDate. setTerminal and
 * fireEvent pass terminal type commands to action listeners held in a vector that is copied before
 * each dispatch.
 */
package src.ibmflb;

import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctButtonGroup;
import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.welmeno.jct.JctToolBar;
import com.welmeno.jct.JctTopLevelContainer;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.util.Date;
import java.util.Vector;

/**
 * Builds the session toolbar and the font size choice, and handles
 * their actions.
 */
public class FLB_KeyControl extends Panel
    implements ActionListener, ItemListener, JctMsgBoxActionListener {

    private JctButton fontButton, helpBut, termButton,
        logButton, printButton, cutButton, pasteButton ,
        frameButton, endButton, copyButton, colorButton,
        keyButton,  keyPadButton, toolButton, applButton;
    
    /**
     * Time of the last accepted font change, or of init; itemStateChanged compares each selection
     * against it to keep changes at least 1.5 seconds apart.
     */
    Date choiceDate;
    protected int fontSize;
    public static final int T24X80 = 0;
    public static final int T32X80 = 1;
    public static final int T43X80 = 2;
    public static final int T27X132 = 3;
    protected Choice cfsize,ctype,ccolor;
    protected Button start;
    /**
     * Text after the "TERMINALTYPE" prefix of the last fired terminal command, set in fireEvent
     * and kept with its leading space.
     */
    protected String currentItem;
    public Panel p;
    /**
     * ActionListeners registered through addActionListener; fireEvent calls each one in the order
     * it was added.
     */
    protected Vector listeners =  new Vector();
    public FLB_FlScrControlPanel thePanel;
    private transient FLB_NVClient theAppl;
    public FLB_HodSetFonts d;
    public FLB_HODdialog kd,cd;
    public Panel sp;



  /**
   * Creates the controls for the given session panel.
   *
   * @param newPan The session panel these controls act on.
   */
    public FLB_KeyControl(FLB_FlScrControlPanel newPan) {
        super();
        thePanel = newPan;
        // The application is taken from the panel, so the panel's theAppl must be set before this
        // constructor runs; init reads its resource bundle.
        theAppl = thePanel.theAppl;

        // The current size is also stored as the saved font size before init selects it in the
        // choice.
        this.fontSize = thePanel.sessInfo.getFontSize();
        thePanel.sessInfo.setSavedFontSize(fontSize);
       init();

    }
	
/**
 *
 * This inializes all of the values that will be present in the Font Size choice box.
 */	
	public void init(){
	
		// sp holds two sub-panels, the label panel and then the choice panel; the field p ends up
		// referring to the second.
		sp = new Panel();
		
		p = new Panel();
      	p.setLayout(new GridLayout(5,1));
		p.add(new Label(theAppl.FLBrb.getString("Font Size:")));
		sp.add(p);
	
		p = new Panel();
		p.setLayout(new GridLayout(5,1));
      	
		cfsize = new Choice();
		cfsize.addItem("8");
		cfsize.addItem("10");
		cfsize.addItem("12");
		cfsize.addItem("14");
		cfsize.addItem("16");
		cfsize.addItem("18");
		cfsize.addItem("20");
		cfsize.addItem("24");
		cfsize.addItemListener(this);
		p.add(cfsize);
		
		sp.add(p);
		
		// Selecting by the size's decimal text, such as "12", matches the entries added above.
		cfsize.select((new Integer(fontSize)).toString());
		// Starting the throttle clock here means a selection made within 1.5 seconds of
		// construction is reverted rather than applied.
		choiceDate = new Date();
	}

 


    /**
     * Builds a fresh toolbar and buttons on each call, overwriting the button fields and the end
     * and frame buttons stored on the session panel. The returned panel holds only the toolbar in
     * a one-cell grid.
     */
    public Panel makeToolBar() {

		// This local p shadows the field p set in init.
		Panel p = (new JctTopLevelContainer().getContents());
		p.setLayout(new GridLayout(1,1));
	
		// Create a Toolbar for this frame
		JctToolBar toolBar = new JctToolBar();
		// turn off Drag look 
		toolBar.setDragLookEnable(false);
		
		// Create a button Group and add buttons
		JctButtonGroup toolBarGroup = new JctButtonGroup();
	
    
       	// Each button gets a 24 by 24 size, an image, a text from the resource bundle and an
       	// action string that actionPerformed matches; the same three listeners are added to every
       	// button.
       	helpBut = new JctButton(null,
                theAppl.getImage_("help.gif"), null,
                new Dimension(24, 24), 1,
                (java.lang.String)theAppl.FLBrb.handleGetObject("HelpButton") ,
                null, null);
        helpBut.addActionListener(this);
        helpBut.addMouseListener(thePanel);
        helpBut.addFocusListener(thePanel);
		helpBut.setActionString("HELP");
		toolBarGroup.add(helpBut);
	
	
		// The log button exists only when the panel's component equals the bundle's "NCCF" entry;
		// the END and HELP branches of actionPerformed make the same test.
		if (thePanel.theComp.equals(
                (java.lang.String)theAppl.FLBrb.handleGetObject("NCCF"))) {
             logButton= new JctButton(null, (Image) theAppl.gifTable.get("disk"), null,
                    new Dimension(24, 24), 1,
					(java.lang.String)theAppl.FLBrb.handleGetObject("Local User Log"),
					null, null);
			logButton.addActionListener(this);
			logButton.addMouseListener(thePanel);
			logButton.addFocusListener(thePanel);
			logButton.setActionString("LOG");
			toolBarGroup.add(logButton);
        }
	

    	fontButton = new JctButton(null, (Image) theAppl.gifTable.get("setfont"), null,
                new Dimension(24, 24), 1,
            (java.lang.String)theAppl.FLBrb.handleGetObject("Set Fonts"),
            null, null);
    	fontButton.addActionListener(this);
    	fontButton.addMouseListener(thePanel);
        fontButton.addFocusListener(thePanel);
    	fontButton.setActionString("FONTS");
    	toolBarGroup.add(fontButton);
	
		copyButton = new JctButton(null, (Image) theAppl.gifTable.get("copy"), null,
				new Dimension(24, 24), 1,
                (java.lang.String)theAppl.FLBrb.handleGetObject("Copy"), null, null);
    	copyButton.setActionString("COPY");
        copyButton.addActionListener(this);
        copyButton.addMouseListener(thePanel);
        copyButton.addFocusListener(thePanel);
        toolBarGroup.add(copyButton);
    
	
        cutButton = new JctButton(null, (Image) theAppl.gifTable.get("cut"), null,
                new Dimension(24, 24), 1,
				(java.lang.String)theAppl.FLBrb.handleGetObject("Cut"), null, null);
        cutButton.addActionListener(this);
        cutButton.addMouseListener(thePanel);
		cutButton.setActionString("CUT");
        cutButton.addFocusListener(thePanel);
        toolBarGroup.add(cutButton);
	

		pasteButton = new JctButton(null, (Image) theAppl.gifTable.get("paste"), null,
				new Dimension(24, 24), 1,
			 	(java.lang.String)theAppl.FLBrb.handleGetObject("Paste"), null, null);
    	pasteButton.addActionListener(this);
    	pasteButton.addMouseListener(thePanel);
        pasteButton.addFocusListener(thePanel);
        pasteButton.setActionString("PASTE");
		toolBarGroup.add(pasteButton);

        printButton = new JctButton(null, (Image) theAppl.gifTable.get("print"), null,
                new Dimension(24, 24), 1,
			 	(java.lang.String)theAppl.FLBrb.handleGetObject("Print"), null, null);
        printButton.addActionListener(this);
        printButton.addMouseListener(thePanel);
        printButton.addFocusListener(thePanel);
        printButton.setActionString("PRINT");
        toolBarGroup.add(printButton);
	
	
     	endButton = new JctButton(null, (Image) theAppl.gifTable.get("exit"), null,
            new Dimension(24, 24), 1,
				 (java.lang.String)theAppl.FLBrb.handleGetObject("End Session"),
            null, null);
        endButton.addActionListener(this);
        endButton.addMouseListener(thePanel);
        endButton.addFocusListener(thePanel);
      	endButton.setActionString("END");
        toolBarGroup.add(endButton);
        // The end and frame buttons are handed to the session panel so it can reach them directly.
        thePanel.endButton = endButton;
	
        frameButton = new JctButton(null, (Image) theAppl.gifTable.get("monitr"), null,
            new Dimension(24, 24), 1,
		      (java.lang.String)theAppl.FLBrb.handleGetObject("Windowed Panel"), null, null);
        frameButton.addActionListener(this);
        frameButton.addMouseListener(thePanel);
        frameButton.addFocusListener(thePanel);
        frameButton.setActionString("FRAME");
        toolBarGroup.add(frameButton);
        thePanel.frameButton = frameButton;


    	colorButton = new JctButton(null, (Image) theAppl.gifTable.get("color"), null,
                new Dimension(24, 24), 1,
            theAppl.FLBrb.getString("Color Remap"), null, null);
        colorButton.addActionListener(this);
        colorButton.addMouseListener(thePanel);
        colorButton.addFocusListener(thePanel);
		colorButton.setActionString("COLOR");
        toolBarGroup.add(colorButton);

		keyButton = new JctButton(null, (Image) theAppl.gifTable.get("pfk"), null,
                new Dimension(24, 24), 1,
                theAppl.FLBrb.getString("Key Remap"), null, null);
        keyButton.addActionListener(this);
        keyButton.addMouseListener(thePanel);
        keyButton.addFocusListener(thePanel);
        keyButton.setActionString("KEYREMAP");
        toolBarGroup.add(keyButton);
    
        keyPadButton = new JctButton(null, (Image) theAppl.gifTable.get("keyboard"), null,
                new Dimension(24, 24), 1,
             	 theAppl.FLBrb.getString("Add/Remove Keypad"), null, null);
        keyPadButton.addActionListener(this);
        keyPadButton.addMouseListener(thePanel);
        keyPadButton.addFocusListener(thePanel);
        keyPadButton.setActionString("KEYREMOVE");
        toolBarGroup.add(keyPadButton);
	
		toolButton = new JctButton(null, (Image) theAppl.gifTable.get("tools"), null,
                new Dimension(24, 24), 1,
             	theAppl.FLBrb.getString("Add/Remove Toolbar"), null, null);
		toolButton.addActionListener(this);
		toolButton.addMouseListener(thePanel);
		toolButton.addFocusListener(thePanel);
		toolButton.setActionString("TOOLBAR");
		toolBarGroup.add(toolButton);	

		applButton = new JctButton(null, (Image) theAppl.gifTable.get("exec"),
                null, new Dimension(24, 24), 1,
                (java.lang.String)theAppl.FLBrb.handleGetObject("exec"),
                null, null);
        applButton.addActionListener(this);
        applButton.addMouseListener(thePanel);
        applButton.addFocusListener(thePanel);
        applButton.setActionString("EXEC");
    	toolBarGroup.add(applButton);
	
		// add group into toolBar
		toolBar.add(toolBarGroup);	
	
		// the session panel also listens to the toolbar itself
		toolBar.addMouseListener(thePanel);
    	toolBar.addFocusListener(thePanel);
    
    	p.add(toolBar);

		return p;
    }


    /**
     * Compares the command against each action string in turn; a command matching none, such as a
     * terminal type command, is ignored.
     */
    public void actionPerformed(ActionEvent evt) {
// 	Dispatch on the action string of the pressed toolbar button
        if  (evt.getActionCommand().equals("END")) {
            if (thePanel.theComp.equals(
                    (java.lang.String)theAppl.FLBrb.handleGetObject("NCCF"))) {
                // For that component, ending needs confirmation: this object listens to the box,
                // and jctMsgBoxAction ends the session only when button 0 is pressed; other
                // components end at once.
                JctMsgBox cfsess = new JctMsgBox
                     (theAppl.applFrame,
                         (java.lang.String)theAppl.FLBrb.handleGetObject("CFexit"),
                         (java.lang.String)theAppl.FLBrb.handleGetObject("Program Exit"),
                         (java.awt.Image)theAppl.gifTable.get("Question"),
					     3,
			             true);
                cfsess.addJctMsgBoxActionListener(this);
         	    cfsess.setVisible(true);
           	} else {
            	theAppl.sessionEnd(thePanel, null);
            }
        }  else if (evt.getActionCommand().equals("LOG")) {
            // The log panel is created once and kept on the application; later presses only bring
            // it to the front.
            if (theAppl.logpanel == null) {
            	theAppl.logpanel = new FLB_LogPanel(theAppl);
            	JctManager.getManager().manageWindow(theAppl.logpanel);
            	// With no frames open, the application window is enabled and the frame is hidden
            	// and shown again before the log panel is brought forward.
            	if (theAppl.theFrames.isEmpty()) {
            		theAppl.window.setEnabled(true);
            		theAppl.applFrame.setVisible(false);
            		theAppl.applFrame.setVisible(true);
			     	JctManager.getManager().bringToFront(theAppl.logpanel);
            	}
            }
			     else {
						JctManager.getManager().bringToFront(theAppl.logpanel);
            }
        } else if  (evt.getActionCommand().equals("FRAME")) {
        	theAppl.framePanel(thePanel);
        } else if  (evt.getActionCommand().equals("HELP")) {
			 if (thePanel.theComp.equals(
                   (java.lang.String)theAppl.FLBrb.handleGetObject("NCCF")))
            theAppl.showFullHelp("FLBHLP12");
			 else
			     theAppl.showFullHelp("FLBHLP13");

        } else if  (evt.getActionCommand().equals("FONTS")) {
			// The font dialog is created on the first press and reused afterward. Its size is 35%
			// by 15% of the application's screen size, for example 350 by 120 on a 1000 by 800
			// screen, with its corner at 100, 100.
			if (d == null) {
			d = new FLB_HodSetFonts(thePanel, this);
			d.setBounds(100, 100,
				(int)(theAppl.screenSize.width*.35),
				(int)(theAppl.screenSize.height*.15));
        	d.setVisible(true);
        	} else {
				d.setVisible(true);
        	}			              	

        } else if  (evt.getActionCommand().equals("COLOR")) {
        	// The color dialog is built on the first press and only shown again afterward; cd is
        	// still null when it is passed to that first construction.
        	if (cd == null) {
	        	cd = new FLB_HODdialog(thePanel, theAppl,
    	                                  theAppl.FLBrb.getString("Color Remap"),
        	                              this,cd, thePanel.clrmap);


        	} else
	        	cd.setVisible(true);
        	                                        	
        } else if  (evt.getActionCommand().equals("KEYREMAP")) {
        	// Unlike the color dialog, a new key remap dialog is built on every press, receiving
        	// the previous one as an argument.
        	kd = new FLB_HODdialog(thePanel, theAppl,
            	                      theAppl.FLBrb.getString("Key Remap"),
            	                      this,kd, thePanel.krmap);


        } else if  (evt.getActionCommand().equals("KEYREMOVE")) {
          	// Toggles the keypad: spanel is removed from or added to the south of mainPanel,
          	// validate lays it out again, and keyPadVisible records the new state for the next
          	// press.
          	if (thePanel.keyPadVisible) { 
          		thePanel.mainPanel.remove(thePanel.spanel);
          		thePanel.mainPanel.validate(); 
          		thePanel.keyPadVisible = false;  
          	} else {
          		thePanel.mainPanel.add("South", thePanel.spanel);
           		thePanel.mainPanel.validate();
             	thePanel.keyPadVisible = true;
            }
        } else if  (evt.getActionCommand().equals("TOOLBAR")) {
            // The panel's toolBarVisible flag picks which of its two methods to call.
            if (thePanel.toolBarVisible) {
               thePanel.turnToolbarOff();
           } else {
              thePanel.turnToolbarOn();
           }
        } else if  (evt.getActionCommand().equals("CUT")) {
            thePanel.sessScreen.cutToClipboard();
        } else if  (evt.getActionCommand().equals("PASTE")) {
            thePanel.sessScreen.pasteFromClipboard();
        } else if  (evt.getActionCommand().equals("PRINT")) {
            thePanel.sessScreen.printScreen();
        } else if  (evt.getActionCommand().equals("COPY")) {
            thePanel.sessScreen.copyToClipboard();
		} else if (evt.getActionCommand().equals("EXEC")) {
            new FLB_LoadApplDialog(theAppl, thePanel);
		}

    }

    /**
     * Wraps the type into a command such as "TERMINALTYPE 2" and sends it to all registered
     * listeners.
     */
    public void setTerminal(String ttype) {
        fireEvent(new ActionEvent(this, 1001,
                "TERMINALTYPE " + ttype) );
    
    }
    public void fireEvent(ActionEvent event) {
    	
 // Remember the selected terminal type
  		if (event.getActionCommand().startsWith("TERMINALTYPE")) {
			  // "TERMINALTYPE" has 12 characters, so substring(12) keeps the rest including the
			  // separator: "TERMINALTYPE 2" gives " 2".
			  currentItem =
				  event.getActionCommand().substring(12,event.getActionCommand().length());
  		}
	   	Vector doListeners;
	    // The vector is copied under a lock and listeners run on the copy, so a listener added or
	    // removed during dispatch affects only later events.
	    synchronized (this) {
	      doListeners = (Vector)listeners.clone();
			}
		for (int i = 0;i < doListeners.size();i++) {
			((ActionListener)doListeners.elementAt(i)).actionPerformed(event);
		}
    }
  
    public void addActionListener(ActionListener l) {
    	listeners.addElement(l);
    }

    public void removeActionListener(ActionListener l) {
    	listeners.removeElement(l);
    }

  /**
   * This method handles a selection in the font size choice. The font size 
   * is changed at most once every 1.5 seconds; a selection made sooner is 
   * reverted to the current size. 
   *
   * @param e An event that occurs when an item is selected or deselected.
   */
   public void itemStateChanged(ItemEvent e) {
   
      // Only the font size choice is handled; fontSize is reread so a rejected or throttled
      // selection can be reset to the size actually in use.
      if (e.getItemSelectable() == cfsize) {
        fontSize = thePanel.sessInfo.getFontSize();
        
        Date gDate = new Date();
        // A selection is applied only if more than 1500 ms have passed since choiceDate; otherwise
        // the choice is reset to the current size, so a second pick 800 ms after the first is
        // undone.
        if (gDate.getTime() - choiceDate.getTime() > 1500) {
			String selEntry = (String)e.getItem();
			// 14 is used if the entry is not a number; every entry added in init is numeric.
			int size = 14;
			try {
			size= (new Integer(selEntry)).intValue();
			} catch (NumberFormatException nfe) {}
			try {
			 thePanel.sessInfo.setFontSize(size);
	        	thePanel.sessScreen.setFontSize(size);
	          // The new size goes to the session info and screen first, then calcSize gives the
	          // screen dimension for the panel's columns and rows, which resizes the screen and
	          // the panel p before layout runs again.
	          thePanel.testScreenStf =
	        	thePanel.calcSize(thePanel.sessInfo.getFontSize(),
        	    	thePanel.screenCols, thePanel.screenRows);
	          thePanel.sessScreen.setSize(thePanel.testScreenStf);
	          thePanel.p.reshape(0, 0, thePanel.testScreenStf.width,
	                    thePanel.testScreenStf.height);
	          thePanel.validate();
	          thePanel.p.doLayout();
	          // The clock restarts only on a successful change, so a vetoed attempt does not delay
	          // the next one.
	          choiceDate = gDate;
			} catch (PropertyVetoException pve) {
	          thePanel.sessInfo.setFontSize(fontSize);
	          cfsize.select((new Integer(fontSize)).toString());
			}
       } else 
            cfsize.select((new Integer(fontSize)).toString());
		}
   }

	/**
	 * Returns the size read from the session info at construction or at the start of the last
	 * selection, so after a successful change it still holds the previous size.
	 */
	public int getFsize() {
		return(fontSize);
	}           


  /**
   * Ends the session when the first button of the exit confirmation box is pressed.
   *
   * @param evt The message box action event.
   */
 	public void jctMsgBoxAction(JctMsgBoxActionEvent evt) {
		JctMsgBox cfsess;
		cfsess = (JctMsgBox)evt.getSource();
		// Button 0 of the three-button box confirms: the box is disposed and the session ended;
		// for any other button this method does nothing.
		if (cfsess.getPressed() == 0) {
		  	 	cfsess.dispose();
            theAppl.sessionEnd(thePanel, null);
		}
 	}
 	
 	
}
