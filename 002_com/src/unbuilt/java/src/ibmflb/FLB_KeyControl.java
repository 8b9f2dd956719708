/*
 * Builds the font-size selector panel and the icon toolbar for one session panel, and acts on
 * their events. The constructor takes the application from the session panel and copies the
 * session's font size into fontSize and the saved font size, then init builds the labelled Choice
 * in sp. makeToolBar tags each button with an action string, and actionPerformed branches on that
 * string to calls on the application or the session panel. itemStateChanged applies a newly chosen
 * font size but undoes any choice made within 1500 ms of the last applied one. setTerminal and
 * fireEvent send "TERMINALTYPE" events to the listeners added through addActionListener.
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

/*
 * The keycontrol panel is a GUI object that carries the fontsize selector and the buttons for the
 * session
 */
public class FLB_KeyControl extends Panel implements ActionListener,ItemListener,JctMsgBoxActionListener{


private JctButton fontButton;
private JctButton helpBut;
private JctButton termButton;
private JctButton logButton;
private JctButton printButton;
private JctButton cutButton;
private JctButton pasteButton;
private JctButton frameButton;
private JctButton endButton;
private JctButton copyButton;
private JctButton colorButton;
private JctButton keyButton;
private JctButton keyPadButton;
private JctButton toolButton;
private JctButton applButton;


/**
 * Time of the last applied font change, or of init; itemStateChanged measures its 1500 ms window
 * from here.
 */
Date choiceDate;
/**
 * The currently selected available font size.
 * @serial
 */
protected int fontSize;

	public static final int T24X80=0;
	public static final int T32X80=1;
	public static final int T43X80=2;
	public static final int T27X132=3;

/**
 * The ComboBox exposing the available font sizes.
 * @serial
 */
protected Choice cfsize; // font choice

/**
 * The ComboBox for the session type.
 * @serial
 */
protected Choice ctype; // session type

protected Choice ccolor;
protected Button start;



/**
 * The currently selected PC session type.
 * @serial
 */
protected String currentItem;

/**
 * Reused by init: it first holds the label and ends holding the font-size Choice.
 */
public Panel p;
/**
 * ActionListeners that fireEvent notifies, in the order they were added.
 */
protected Vector listeners = new Vector();
public FLB_FlScrControlPanel thePanel;
 private transient FLB_NVClient theAppl;

/**
 * Font dialog, created on the first FONTS command and shown again after that.
 */
public FLB_HodSetFonts d;
/**
 * Key remap dialog; a new one is built on every KEYREMAP command, with the previous one passed in.
 */
public FLB_HODdialog kd;
/**
 * Colour remap dialog, built on the first COLOR command only.
 */
public FLB_HODdialog cd;
public Panel sp;

@SuppressWarnings("deprecation")

public FLB_KeyControl(FLB_FlScrControlPanel thePanel) {

 this.thePanel= thePanel;
 // thePanel must be set first: its application is read here, and init later uses theAppl for the
 // label text.
 theAppl=this.thePanel.theAppl;
 fontSize= this.thePanel.sessInfo.getFontSize(); // initial value
 // The saved size starts equal to the current size.
 this.thePanel.sessInfo.setSavedFontSize(fontSize); // initialize saved value
 init();
}

@SuppressWarnings("deprecation")
public void init() {

 sp= new Panel();
 	p=new Panel();
 	p.setLayout(new GridLayout(5,1));
 // The label text comes from the application's resource bundle.
 Label l = new Label(theAppl.FLBrb.getString("Font Size:"));
 p.add(l);
 sp.add(p);
 	p=new Panel();
 	p.setLayout(new GridLayout(5,1));
 	cfsize=new Choice();
/*
* The available font sizes.
*/

	cfsize.addItem("8");
	cfsize.addItem("10");
	cfsize.addItem("12");
	cfsize.addItem("14");
	cfsize.addItem("16");
	cfsize.addItem("18");
	cfsize.addItem("20");
	cfsize.addItem("24");

	// Size changes come back to itemStateChanged.
	cfsize.addItemListener(this);
	p.add(cfsize);
	sp.add(p);
/*
* Select the current font size.
*/
	cfsize.select(new Integer(fontSize).toString());
	// Starts the 1500 ms window, so itemStateChanged undoes a size choice made right after init.
	choiceDate =  new Date();
}

/**
 * Returns the panel of a top-level container holding one toolbar with one button group. Each
 * button has an icon, is 24x24, and takes its tooltip from the bundle. Its action string is the
 * key actionPerformed tests, and thePanel gets its mouse and focus events.
 */
public Panel makeToolBar() {

	  JctTopLevelContainer toolBarContainer=new JctTopLevelContainer();
	  Panel topLevelPanel=(Panel)toolBarContainer.getContents();
	  topLevelPanel.setLayout(new GridLayout(1,1));
	  JctToolBar buttonBar = new JctToolBar();
	  buttonBar.setDragLookEnable(false);
	  JctButtonGroup group1=new JctButtonGroup();


	  // Only the help icon is loaded by name through getImage_; the other icons come from
	  // gifTable.
	  helpBut= new JctButton(null,
	  thePanel.theAppl.getImage_("help.gif"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.handleGetObject("HelpButton"),
	  null, null);

	 helpBut.addActionListener(this);
	 helpBut.addMouseListener(thePanel);
	 helpBut.addFocusListener(thePanel);
	 helpBut.setActionString("HELP");
	 group1.add(helpBut);

		// The log button exists only when the session's component equals the bundle's NCCF text.
		if (thePanel.theComp.equals((String)theAppl.FLBrb.handleGetObject("NCCF"))){
	  logButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("disk"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.handleGetObject("Local User Log"),
	  null, null);

	 logButton.addActionListener(this);
	 logButton.addMouseListener(thePanel);
	 logButton.addFocusListener(thePanel);
	 logButton.setActionString("LOG");
	 group1.add(logButton);
	}



	  fontButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("setfont"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.handleGetObject("Set Fonts"),
	  null, null);

	 fontButton.addActionListener(this);
	 fontButton.addMouseListener(thePanel);
	 fontButton.addFocusListener(thePanel);
	 fontButton.setActionString("FONTS");
	 group1.add(fontButton);


	  copyButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("copy"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.handleGetObject("Copy"),
	  null, null);

	copyButton.setActionString("COPY");
	 copyButton.addActionListener(this);
	 copyButton.addMouseListener(thePanel);
	 copyButton.addFocusListener(thePanel);

	 group1.add(copyButton);


	  cutButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("cut"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.handleGetObject("Cut"),
	  null, null);

	 cutButton.addActionListener(this);
	 cutButton.addMouseListener(thePanel);
	 cutButton.setActionString("CUT");
	 cutButton.addFocusListener(thePanel);

	 group1.add(cutButton);



	  pasteButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("paste"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.handleGetObject("Paste"),
	  null, null);

	 pasteButton.addActionListener(this);
	 pasteButton.addMouseListener(thePanel);
	 pasteButton.addFocusListener(thePanel);
	 pasteButton.setActionString("PASTE");
	 group1.add(pasteButton);


	  printButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("print"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.handleGetObject("Print"),
	  null, null);

	 printButton.addActionListener(this);
	 printButton.addMouseListener(thePanel);
	 printButton.addFocusListener(thePanel);
	 printButton.setActionString("PRINT");
	 group1.add(printButton);


	  endButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("exit"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.handleGetObject("End Session"),
	  null, null);

	 endButton.addActionListener(this);
	 endButton.addMouseListener(thePanel);
	 endButton.addFocusListener(thePanel);
	 endButton.setActionString("END");
	 group1.add(endButton);
	 // The end and frame buttons are also stored on the session panel so it can reach them.
	 thePanel.endButton = endButton;

	  frameButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("monitr"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.handleGetObject("Windowed Panel"),
	  null, null);

	 frameButton.addActionListener(this);
	 frameButton.addMouseListener(thePanel);
	 frameButton.addFocusListener(thePanel);
	 frameButton.setActionString("FRAME");
	 group1.add(frameButton);
	 thePanel.frameButton=frameButton;

	 // These three look up their tooltips with getString, which throws MissingResourceException
	 // for a missing key, where handleGetObject returns null.
	 colorButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("color"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.getString("Color Remap"),
	  null, null);

	colorButton.addActionListener(this);
	colorButton.addMouseListener(thePanel);
	colorButton.addFocusListener(thePanel);
	colorButton.setActionString("COLOR");
	group1.add(colorButton);

		 keyButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("pfk"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.getString("Key Remap"),
	  null, null);

	 keyButton.addActionListener(this);
	 keyButton.addMouseListener(thePanel);
	 keyButton.addFocusListener(thePanel);
	 keyButton.setActionString("KEYREMAP");
	group1.add(keyButton);

		 keyPadButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("keyboard"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.getString("Add/Remove Keypad"),
	  null, null);

	 keyPadButton.addActionListener(this);
	 keyPadButton.addMouseListener(thePanel);
	 keyPadButton.addFocusListener(thePanel);
	 keyPadButton.setActionString("KEYREMOVE");
	 group1.add(keyPadButton);

		 toolButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("tools"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.getString("Add/Remove Toolbar"),
	  null, null);

	 toolButton.addActionListener(this);
	 toolButton.addMouseListener(thePanel);
	 toolButton.addFocusListener(thePanel);
	 toolButton.setActionString("TOOLBAR");
	 group1.add(toolButton);

	  applButton= new JctButton(null,
	  (Image)theAppl.gifTable.get("exec"),
	  null,
	  new Dimension(24, 24),
	  1,
	  (String)theAppl.FLBrb.handleGetObject("exec"),
	  null, null);

	 applButton.addActionListener(this);
	 applButton.addMouseListener(thePanel);
	 applButton.addFocusListener(thePanel);
	 applButton.setActionString("EXEC");
	 group1.add(applButton);





	 buttonBar.add(group1);
	 buttonBar.addMouseListener(thePanel);
	 buttonBar.addFocusListener(thePanel);


	 topLevelPanel.add(buttonBar);
	  return topLevelPanel;
}



public void actionPerformed(ActionEvent e) {

// For an NCCF session, END asks for confirmation in a message box and jctMsgBoxAction finishes it;
// any other session ends at once.
if(e.getActionCommand().equals("END")) {
 	if(thePanel.theComp.equals((String)theAppl.FLBrb.handleGetObject("NCCF"))) {
	 JctMsgBox msg = new JctMsgBox(theAppl.applFrame,
     (String)theAppl.FLBrb.handleGetObject("CFexit"),
     (String)theAppl.FLBrb.handleGetObject("Program Exit"),
     (Image)theAppl.gifTable.get("Question"),
      3,
      true);
	  msg.addJctMsgBoxActionListener(this);
	   msg.setVisible(true);
 	}else { // not nccf
 			theAppl.sessionEnd(thePanel,null);
 			}
 		}else if(e.getActionCommand().equals("LOG")) {
  		// One log panel is kept on the application. The first LOG creates it, and when no frames
  		// are open it also enables the window, hides and shows applFrame again, and brings the log
  		// to the front. Later LOG commands only bring it forward.
  		if(theAppl.logpanel == null) {
  				theAppl.logpanel =  new FLB_LogPanel(theAppl);
	  	JctManager.getManager().manageWindow(theAppl.logpanel);
	  	if(theAppl.theFrames.isEmpty()) {
			theAppl.window.setEnabled(true);
	 		theAppl.applFrame.setVisible(false);
 			theAppl.applFrame.setVisible(true);
 			JctManager.getManager().bringToFront(theAppl.logpanel);
 			}
  		}else {
  				JctManager.getManager().bringToFront(theAppl.logpanel);
  				}

 			}else if(e.getActionCommand().equals("FRAME")) {

	  theAppl.framePanel(thePanel);
 			}else if(e.getActionCommand().equals("HELP")) {
 				if (thePanel.theComp.equals((String)theAppl.FLBrb.handleGetObject("NCCF"))) {
 					theAppl.showFullHelp("FLBHLP12"); // help on NCCF Session
 				}else theAppl.showFullHelp("FLBHLP13"); // help on other session

 			}else if(e.getActionCommand().equals("FONTS")) {
  if(d==null) {

	 // Sized from the screen: a 1280x1024 screen gives 35% and 15%, that is 448x153.
	 d= new FLB_HodSetFonts(thePanel, this);
	 d.setBounds(100,100,(int)(theAppl.screenSize.width*0.35), (int)(theAppl.screenSize.height*0.15));
	 d.setVisible(true);
  }else d.setVisible(true);
 			}else  if(e.getActionCommand().equals("COLOR")) {
  if(cd==null) {
 	// On first use cd is still null when it is passed in.
 	cd= new FLB_HODdialog(thePanel, theAppl,theAppl.FLBrb.getString("Color Remap"),this, cd, thePanel.clrmap);
   }else {
	 cd.setVisible(true);
 }
 		    }else  if(e.getActionCommand().equals("KEYREMAP")) {
  kd= new FLB_HODdialog(thePanel, theAppl,theAppl.FLBrb.getString("Key Remap"),this, kd, thePanel.krmap);
 		    }else  if(e.getActionCommand().equals("KEYREMOVE")) {



		                   // Toggles the keypad by removing or adding spanel at the South of
		                   // mainPanel; validate lays the panel out again, and keyPadVisible
		                   // records the state.
		                   if (thePanel.keyPadVisible){

				       thePanel.mainPanel.remove(thePanel.spanel); // remove the keypad
				       thePanel.mainPanel.validate();
					thePanel.keyPadVisible=false;
		             }else {

				   thePanel.mainPanel.add("South",thePanel.spanel);
				   thePanel.mainPanel.validate();
						   thePanel.keyPadVisible=true;
			  }
 			}else  if(e.getActionCommand().equals("TOOLBAR")) {


	      	if (thePanel.toolBarVisible){

		  thePanel.turnToolbarOff();
		 }else {

		  thePanel.turnToolbarOn();
       	}


  			}else if(e.getActionCommand().equals("CUT")) {

   		// Clipboard and print commands are passed straight to the session screen.
   		thePanel.sessScreen.cutToClipboard();


  			}else if(e.getActionCommand().equals("PASTE")) {

   		thePanel.sessScreen.pasteFromClipboard();


  			}else if(e.getActionCommand().equals("PRINT")) {

   		thePanel.sessScreen.printScreen();


  			}else if(e.getActionCommand().equals("COPY")) {

   		thePanel.sessScreen.copyToClipboard();

  			}else if(e.getActionCommand().equals("EXEC")) {

            // Each EXEC opens a new load dialog.
            new FLB_LoadApplDialog(theAppl, thePanel);
 			}
 		}

public void setTerminal(String si) {

 	  // The command is "TERMINALTYPE " followed by si.
 	  fireEvent(new ActionEvent( this, ActionEvent.ACTION_PERFORMED,
	  new StringBuffer().append("TERMINALTYPE ").append(si).toString()));
 	}

public void fireEvent(ActionEvent e) {

      if(e.getActionCommand().startsWith("TERMINALTYPE")){
		// "TERMINALTYPE" is 12 characters, so "TERMINALTYPE X" stores " X" with the leading space
		// kept.
		currentItem=e.getActionCommand().substring(12, e.getActionCommand().length());
		}
      Vector targets;
 	  synchronized (this) {
      	// Listeners are called on a copy, so one of them can add or remove listeners during
      	// delivery.
      	targets = (Vector) listeners.clone();
      }
      // Now distribute it to the listeners
      for (int i = 0; i < targets.size(); i++) {
        ActionListener target = (ActionListener)targets.elementAt(i);
        target.actionPerformed(e);
      }
    }

public void addActionListener(ActionListener l) {
    // The same listener may be added twice and is then called twice; removeElement takes out only
    // the first copy.
    listeners.addElement(l);
  }

public void removeActionListener(ActionListener l) {
	    listeners.removeElement(l);
}

public void itemStateChanged(ItemEvent ie) {

  if (ie.getItemSelectable() == cfsize) {

  	// Read again from the session info so a reverted choice goes back to the size in use.
  	fontSize = thePanel.sessInfo.getFontSize();
  	Date temp=new Date();
  	if((temp.getTime()-choiceDate.getTime()) > 1500) {
  				String fs= (String)ie.getItem();
 					// 14 is kept if the item text does not parse as a number.
 					int fontsize=14;
  				try {
  					Integer i=new Integer(fs);
  					fontsize=i.intValue();
  				}catch(NumberFormatException e ) {
  					}

  					try {
 	 					// Sets the size on the session info and the screen, works out the screen
 	 					// size again from the columns and rows, then resizes and lays out. The
 	 					// timestamp moves only if all of these steps finish without a veto.
 	 					thePanel.sessInfo.setFontSize(fontsize);
 	 					thePanel.sessScreen.setFontSize(fontsize);
						thePanel.testScreenStf =thePanel.calcSize(thePanel.sessInfo.getFontSize(),thePanel.screenCols, thePanel.screenRows);
					 	thePanel.sessScreen.setSize(thePanel.testScreenStf);
				     	thePanel.p.reshape(0,0,thePanel.testScreenStf.width, thePanel.testScreenStf.height);
						thePanel.validate();
				        thePanel.p.doLayout();
						choiceDate=temp;
					} catch (PropertyVetoException e) {
						}

  			}else {

 			// The choice came within 1500 ms of the last applied one, so the selection goes back
 			// to the current size.
 			cfsize.select(new Integer(fontSize).toString());

     }
  }

}

/**
 * Gives the fontSize field: set in the constructor and read again from the session info at the
 * start of each size choice.
 */
public int getFsize() {

	return fontSize;
}	
public void jctMsgBoxAction(JctMsgBoxActionEvent jce) {

 JctMsgBox box =(JctMsgBox)jce.getSource();
 int value = box.getPressed();
 // Only button 0 closes the box and ends the session.
 if(value == 0) {
  box.dispose();
  theAppl.sessionEnd(thePanel,null);
   }
  }
}
