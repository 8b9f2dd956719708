/*
 * Builds a full-screen AWT logon panel from seven text fields and turns an Enter press in any of
 * them into an upper-cased logon string that it hands to the owning application's logonSelected.
 * If the new-password field holds text, Enter instead opens a masked confirm dialog, and
 * jctMsgBoxAction checks the typed value against that field. On a match it formats a longer string
 * and passes it to relogon. Both paths clear the password fields and pause while a logoff is in
 * progress. They then roll to the command-facility session and, from the second attempt on,
 * reconnect and reset that session's control panel first. The loggedon flag and the questionDialog
 * field are the shared state that chooses between these paths.
 */
package src.ibmflb;

import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctCanvas;
import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.welmeno.jct.JctTopLevelContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.text.Format;
import java.text.MessageFormat;

/**
 * Acts as the action listener for its own fields and help button, and as the listener for the
 * confirm dialog; of the ComponentListener callbacks, only componentShown does any work.
 */
public class FLB_LogonPanel
	extends Panel
	implements JctMsgBoxActionListener, ActionListener, ComponentListener
{
	private TextField operid;
	private TextField passwd;
	private TextField newpwd;
	/**
	 * Value typed into the confirm dialog, compared with the trimmed new-password field.
	 */
	private String newpasswd;
	private TextField profil;
	private TextField hclog;
	private TextField initcmd;
	private TextField tkeover;
	private Panel  ppp, npanel,pp;
	private JctMsgBox messageDialog;
	public String theComp =null;
	public FLB_NVClient theAppl =null;
	public String theComponent;
	private Jct3DPanel mkn;
	private Image bgIm;
	/**
	 * False until this panel first sends a logon; once true, later attempts reconnect and reset
	 * the command-facility panel before logging on again.
	 */
	private boolean loggedon = false;
	/**
	 * Static, so every instance shares these values and the most recently constructed panel's size
	 * wins.
	 */
	private static int _preferredWidth;
	private static int _preferredHeight;
	private JctButton helpButton;
	/**
	 * Non-null while the confirm dialog is open; Enter presses in the fields are ignored until
	 * jctMsgBoxAction sets it back to null.
	 */
	private JctMsgBox questionDialog = null;
	public FLB_Synch logoffECB; // for detecting a logoff in process
	public  FLB_LogonPanel(FLB_NVClient theAppl,
												  String theComp)
	{
		this.theAppl = theAppl;
		this.theComp = theComp;
		// Kept so that both logon paths can check whether a logoff is still running before they
		// log on.
		logoffECB = theAppl.logoffFinishedEcb;
		this.setLayout(new BorderLayout());
		this.add("Center",makePanel());
		Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize();
		// Reserves four frame heights for decorations; for example, a 768-pixel screen and a
		// 30-pixel frame leave 768 - 120 = 648 pixels of panel height, so applFrame must already
		// be sized.
		int decorations = 4*theAppl.applFrame.getSize().height;
		this.setSize(screenSize.width,screenSize.height-decorations);
		_preferredWidth = screenSize.width;
		_preferredHeight = screenSize.height-decorations ;
		this.setBounds(0,
					   0,
					   screenSize.width,
					   screenSize.height-decorations);
	}
	public Dimension getPreferredSize()
	{
	    // Returns the size fixed in the constructor so that layout managers keep the panel at
	    // screen size.
	    return new Dimension(_preferredWidth,
							   _preferredHeight);
	}
	public void reqFocus()
	{
		operid.requestFocus();
	}
	public void actionPerformed(ActionEvent evt)
	  {
		// Handles Enter in a text field only while no confirm dialog is open; the help button is
		// the only JctButton that reaches the else branch.
		if (evt.getSource() instanceof TextField && questionDialog==null){
			
			// Once the application reports that it is logged on, Enter in a field does nothing.
			if (theAppl.loggedon == false) {
				try {
					
					// A non-empty new-password field sends the logon through the confirm dialog
					// instead; it continues in jctMsgBoxAction after OK.
					if (!newpwd.getText().trim().equals(""))
					{
						questionDialog = new JctMsgBox(FLB_Util.getFrame(theAppl),(String)theAppl.FLBrb.handleGetObject("Verify Password"), (String)theAppl.FLBrb.handleGetObject("Verify PW1"),"",true);
						// Masks the dialog's input the same way as the password fields.
						questionDialog.getInputField().setEchoChar('*');
						questionDialog.addJctMsgBoxActionListener(this);
						questionDialog.setVisible(true);
					}
					else
					{
						theAppl.takeoverLogon = false;
						// Takeover is requested when the first character is Y in either case, so
						// "yes" gives true and "" or "N" gives false; the length check keeps
						// substring off an empty string.
						if ( (tkeover.getText()!=null) && 
								(tkeover.getText().length()>0) &&
								(tkeover.getText().substring(0,1).toUpperCase().equals("Y"))
						)
							theAppl.takeoverLogon = true;
						
						Format mf = new MessageFormat((String)theAppl.FLBrb.handleGetObject("Logon string"));
						// The argument order must match placeholders {0}..{6} in the resource
						// pattern. Only the initial command is left untrimmed, and the whole
						// result is then upper-cased, so typed case is not kept.
						Object[] lgparms={theAppl.parms,operid.getText().trim(),
								   passwd.getText().trim(),profil.getText().trim(),
								   hclog.getText().trim(), initcmd.getText(),tkeover.getText().trim().toUpperCase()};
						theAppl.setUserId(operid.getText().trim());
						String str = mf.format(lgparms).toUpperCase();
						// Cleared only after formatting, so the password lives on just inside str.
						passwd.setText("");
						try 
						{
							// Pauses once for six seconds if a logoff is in progress, and any
							// exception from the wait is ignored.
							if (logoffECB.isinProgress())
								Thread.sleep(6000);
						} 
						catch (Exception e)
						{
						}
						// Rolls to the session info found by the localized command-facility name
						// before the logon string is sent.
						theAppl.roll(theAppl.theSessMgr.getInfobyInternal(theAppl.FLBrb.getString("Command Facility")));
						// On the second and later attempts, this reconnects, clears encrpti, and
						// looks up the command-facility control panel by its short name in
						// compList. It then shows Msg20 in that panel's OIA and marks the session
						// as not ended.
						if (loggedon == true)
						{
							theAppl.getConnected();
							theAppl.encrpti = false;
						String thec =theAppl.theSessMgr.getInfobyInternal(theAppl.FLBrb.getString("Command Facility")).getShort();
						FLB_FlScrControlPanel tmprCmnd = (FLB_FlScrControlPanel )theAppl.compList.get(thec);
						tmprCmnd.updOIA("Msg20");
						tmprCmnd.sessEnd = false;
						}
						// Set before handing off, so the next attempt always takes the reconnect
						// branch.
						loggedon = true;
						theAppl.logonSelected(str);
					}
				} catch (FLB_InitFailedEx e)
				{
					theAppl.exitHandler_.exit(1);
				}
			}
		}
		else if (evt.getSource() instanceof JctButton)
		{
			// The help button opens full help for a fixed tag.
			theAppl.showFullHelp("FLBHLP11");
		}
		
	  }
	public void jctMsgBoxAction(JctMsgBoxActionEvent evt)
	  {
		// Only input-enabled dialogs, which here means the confirm dialog, are handled; any other
		// dialog just resets questionDialog.
		JctMsgBox selectedDialog = (JctMsgBox)evt.getSource();
		if (selectedDialog.isInputEnabled())
		{
			// Button index 0 counts as OK; any other button drops the input.
			if (selectedDialog.getPressed() == 0 )// ok
			{
				newpasswd= selectedDialog.getInput();
				// Empty input ends the dialog without logging on.
				if (!newpasswd.equals(""))
				{
					if (newpasswd.equals(newpwd.getText().trim()))
					{
							try {
							// This pattern takes eight arguments, with the new password placed
							// after the current one. Takeover is upper-cased only through the
							// whole-string upper-casing, and takeoverLogon is not changed here.
							Format mf = new MessageFormat((String)theAppl.FLBrb.handleGetObject("Logon password string"));
							Object[] lgparms={theAppl.parms,operid.getText().trim(),
											   passwd.getText().trim(),newpasswd, profil.getText().trim(),
											   hclog.getText().trim(), 
											   initcmd.getText(),tkeover.getText().trim()};
							String str = mf.format(lgparms).toUpperCase();
							passwd.setText("");
							// Both fields are cleared, so the next Enter takes the plain logon
							// path unless the user types a new password again.
							newpwd.setText("");
							try 
							{
								if (logoffECB.isinProgress())
									Thread.sleep(6000);
							} 
							catch (Exception e)
							{
							}
							// relogon runs the same roll, reconnect and logon steps as the plain
							// path in actionPerformed.
							relogon(str);
						} catch (FLB_InitFailedEx e)
						{
							theAppl.exitHandler_.exit(1);
						}
					}
					else
					{
						// A mismatch shows an error box and leaves the fields as they are so that
						// the user can retry.
						new JctMsgBox(FLB_Util.getFrame(theAppl),(String)theAppl.FLBrb.handleGetObject("Password error msg"), (String)theAppl.FLBrb.handleGetObject("Verify PW1"), (Image)theAppl.gifTable.get("Error"),1,true).setVisible(true);
					}
				}
			}	
		}
		   // Runs after every dialog event, which lets Enter in the fields start a logon again.
		   questionDialog =null;
	  }
	/**
	 * Builds a vertical strip of six letters, one per GridLayout row, each in its own red 3D panel
	 * with white text. siz is the point size of the bold italic font whose family comes from the
	 * resource bundle; makePanel passes 32.
	 */
	public Jct3DPanel makeWestPanel(int siz)
	{
		Jct3DPanel pw = new Jct3DPanel(2,3,2,0,5,"");
		pw.setLayout(new GridLayout(6,1));  // one row per letter
		pw.setFont(new Font((String)theAppl.FLBrb.handleGetObject("Logfont"), Font.BOLD | Font.ITALIC, siz));
		Jct3DPanel vert1 = new Jct3DPanel(1,
				                           1,
				                           2,
				                           1,
				                           0,
				                           "");
		vert1.add(new Label("T",Label.CENTER));
		vert1.setBackground(Color.red);
		vert1.setForeground(Color.white);
		Jct3DPanel vert2 = new Jct3DPanel(1,
				   						   1,
				   						   2,
				   						   1,
				   						   0,
				   						   "");
		vert2.add(new Label("I",Label.CENTER));
		vert2.setBackground(Color.red);
		vert2.setForeground(Color.white);
		Jct3DPanel vert3 = new Jct3DPanel(1,
						   					1,
						   					2,
						   					1,
						   					0,
						   					"");
		vert3.add(new Label("V",Label.CENTER));
		vert3.setBackground(Color.red);
		vert3.setForeground(Color.white);
		Jct3DPanel vert4 = new Jct3DPanel(1,
											1,
											2,
											1,
											0,
											"");
		vert4.add(new Label("O",Label.CENTER));
		vert4.setBackground(Color.red);
		vert4.setForeground(Color.white);
		Jct3DPanel vert5 = new Jct3DPanel(1,
												1,
												2,
												1,
												0,
												"");
		vert5.add(new Label("L",Label.CENTER));
		vert5.setBackground(Color.red);
		vert5.setForeground(Color.white);

		Jct3DPanel vert6 = new Jct3DPanel(1,
											1,
											2,
											1,
											0,
											"");
		vert6.add(new Label("I",Label.CENTER));
		vert6.setBackground(Color.red);
		vert6.setForeground(Color.white);


		pw.add(vert1);
		pw.add(vert2);
		pw.add(vert3);
		pw.add(vert4);
		pw.add(vert5);
		pw.add(vert6);
		return pw;
	}
	/**
	 * Stacks four resource-bundle lines at the bottom of the east region, with zero vertical gap
	 * so they sit tight together.
	 */
	public Panel makeCpyPanel()
	{
		Panel cpy = new Panel();
		cpy.setLayout(new BorderLayout());
		Panel pNorth = new Panel();
		GridLayout gl = new GridLayout(4,1);
		gl.setVgap(0);
		pNorth.setLayout(gl);
		Label 	cpy1 = new Label(theAppl.FLBrb.getString("cpy1"),Label.CENTER),
	           	cpy2 = new Label(theAppl.FLBrb.getString("cpy2"),Label.CENTER),
	           	cpy3 = new Label(theAppl.FLBrb.getString("cpy3"),Label.CENTER),
	           	cpy4 = new Label(theAppl.FLBrb.getString("cpy4"),Label.CENTER);
	
		pNorth.add(cpy1);
		pNorth.add(cpy2);
		pNorth.add(cpy3);
		pNorth.add(cpy4);
		
		cpy.add(BorderLayout.SOUTH,pNorth);
		
		return cpy;
	}
	/**
	 * Wraps the centered version label from FLB_NVClient.version in a 3D border panel for the
	 * south region.
	 */
	public Jct3DPanel makeSouthPanel()
	{

		Jct3DPanel borderPanel = new Jct3DPanel(2,
												 3,
												 2,
												 0,
												 5,
												 "");
		Panel borderSouth = new Jct3DPanel(1,
										   1,
								           2,
								           1,
								           0,
								           "");
		borderSouth.setLayout(new BorderLayout());

		JctCanvas borderC = new JctCanvas((Image)theAppl.gifTable.get("border"));
		borderC.setBackground(borderPanel.getBackground());
		Label version = new Label(FLB_NVClient.version,Label.CENTER);
		borderSouth.add(BorderLayout.SOUTH,version);
		borderPanel.add(borderSouth);
		return borderPanel;

	}
	public  Jct3DPanel makeFrontPanel()//make panel which contains the netv and java60 images
	{
		// Both canvases share this inner panel, with one image at the center and the other at the
		// east; each takes the outer panel's background.
		Panel pNorth = new Jct3DPanel(1,
				   						 1,
				   						 2,
				   						 1,
				   						 0,
				   						 "");
	   	Jct3DPanel familypanel =new Jct3DPanel(2,
										      3,
										      1,
										      0,
										      5,
										      "");
		
		JctCanvas family = new JctCanvas((Image)theAppl.gifTable.get("netv"));
		family.setBackground(familypanel.getBackground());
		pNorth.add(BorderLayout.CENTER, family);
		
		familypanel.add(pNorth);
	
		JctCanvas family1 = new JctCanvas ((Image)theAppl.gifTable.get("java60"));
		family1.setBackground(familypanel.getBackground());
		pNorth.add(BorderLayout.EAST,family1);

		return familypanel;
		
	}
	/**
	 * Lays out five regions; makeCenterPanel creates the text fields, so the constructor must call
	 * this before anything reads them.
	 */
	public Jct3DPanel makePanel()
	{
		Jct3DPanel mainPanel = new Jct3DPanel(2,
												3,
												1,
												0,
												5,
												"");
		mainPanel.setLayout(new BorderLayout());
		mkn = makeFrontPanel();
		mainPanel.add(BorderLayout.NORTH, mkn);
		mainPanel.add(BorderLayout.SOUTH, makeSouthPanel());
		mainPanel.add(BorderLayout.WEST, makeWestPanel(32));
		mainPanel.add(BorderLayout.CENTER, makeCenterPanel());
		mainPanel.add(BorderLayout.EAST, makeCpyPanel());
		
		return mainPanel;
	}
		private ScrollPane fsp;
		private Jct3DPanel finalPanel;
		private Panel panel;

	/**
	 * Each field gets this panel as its action listener, so Enter in any field starts a logon.
	 * Labels use gridwidth 1 and fields use REMAINDER, which puts each pair on its own row. The
	 * form is wrapped in a ScrollPane so that it can scroll on small screens.
	 */
	public ScrollPane makeCenterPanel()
	{
		GridBagConstraints gbc;
		operid = new TextField(8);
		operid.addActionListener(this);
		passwd = new TextField(8);
		passwd.setEchoChar('*');
		passwd.addActionListener(this);
		newpwd = new TextField(8);
		newpwd.setEchoChar('*');
		newpwd.addActionListener(this);
		profil = new TextField(8);
		profil.addActionListener(this);
		hclog =  new TextField(8);
		hclog.addActionListener(this);
		initcmd  = new TextField(3);
		initcmd.addActionListener(this);
		tkeover  = new TextField(3);
	// Pre-fills takeover from the application's value when one was supplied.
	if (theAppl.takeOver != null)
		{
		    tkeover.setText(theAppl.takeOver);
		}
		tkeover.addActionListener(this);
		panel = new Panel();
		finalPanel  = new Jct3DPanel(2,
													                   2 ,
													                   1,
													                   0,
													                   3,
													                   "");
		GridBagLayout finalgbg = new GridBagLayout();
		finalPanel.setLayout(finalgbg);
		gbc  = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;
		// Registers constraints for panel on finalPanel's layout before panel is added further
		// down.
		finalgbg.setConstraints(panel,gbc);		
		GridBagLayout gbg = new GridBagLayout();
		gbc = new GridBagConstraints();
		Component label3;
		Container etch ;
		 label3 = new Label((String)theAppl.FLBrb.handleGetObject("Logon panel label"),Label.CENTER);
		 etch = new FLB_EtchedBorder(label3);
		Label label = new Label((String)theAppl.FLBrb.handleGetObject("Operid label"));
		Label label2 = new Label((String)theAppl.FLBrb.handleGetObject("Password label"));
		Label label6 = new Label((String)theAppl.FLBrb.handleGetObject("New password label"));
		Label label4 = new Label((String)theAppl.FLBrb.handleGetObject("Profile label"));
		Label label5 = new Label((String)theAppl.FLBrb.handleGetObject("Hardcopy label"));
		Label label7 = new Label((String)theAppl.FLBrb.handleGetObject("Run label"));
		Label label8 = new Label((String)theAppl.FLBrb.handleGetObject("Take over label"));
		panel.setLayout(gbg);
	  etch.setFont(new java.awt.Font("Times-Roman", java.awt.Font.BOLD | java.awt.Font.ITALIC , 16));
	  gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbg.setConstraints(etch,gbc);
		panel.add(etch);
		gbc.anchor = GridBagConstraints.WEST;
	  gbc.gridwidth = 1;
	  gbc.fill = GridBagConstraints.HORIZONTAL;
	  // Because gbc is reused, this 10-pixel bottom inset applies to every label and field row
	  // below.
	  gbc.insets = new Insets(0,0,10,0);
		gbg.setConstraints(label,gbc);
		panel.add(label);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbg.setConstraints(operid,gbc);
		panel.add(operid);
		gbc.gridwidth = 1;
		gbg.setConstraints(label2,gbc);
		panel.add(label2);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbg.setConstraints(passwd,gbc);
		panel.add(passwd);
		gbc.gridwidth = 1;
		gbg.setConstraints(label6,gbc);
		panel.add(label6);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbg.setConstraints(newpwd,gbc);
		panel.add(newpwd);
		gbc.gridwidth = 1;
		gbg.setConstraints(label4,gbc);
		panel.add(label4);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbg.setConstraints(profil,gbc);
		panel.add(profil);
		gbc.gridwidth = 1;
		gbg.setConstraints(label5,gbc);
		panel.add(label5);
		gbc.gridwidth =  GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbg.setConstraints(hclog,gbc);
		panel.add(hclog);
		gbc.gridwidth = 1;
		gbg.setConstraints(label7,gbc);
		panel.add(label7);
		gbc.gridwidth = GridBagConstraints.REMAINDER ;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbg.setConstraints(initcmd,gbc);
		panel.add(initcmd);
		gbc.gridwidth = 1;
		gbg.setConstraints(label8,gbc);
		panel.add(label8);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbg.setConstraints(tkeover,gbc);
		panel.add(tkeover);
		// Puts the help button in the contents panel of a top-level container as the last
		// full-width row, with a 5-pixel top inset.
		Panel np = new JctTopLevelContainer().getContents();
		np.setBackground(label3.getBackground());
		helpButton = new JctButton((String)theAppl.FLBrb.handleGetObject( "Help"),
				          null,
				          null,
				          null,
				          1,
				          (String)theAppl.FLBrb.handleGetObject("Logon help tag"),
						  null,null);
		np.add(helpButton);
		helpButton.addActionListener(this);
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.gridwidth =  GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5,0,0,0);
		gbg.setConstraints(np,gbc);
		panel.add(np);
		panel.setBackground(label3.getBackground());
		finalPanel.setBackground(label3.getBackground());
		finalPanel.add(panel);
		fsp = new ScrollPane();
		fsp.setBackground(label3.getBackground());
		fsp.add(finalPanel);
		return fsp;
		
	}
	/**
	 * Lets the application reset the flag; for example, false makes the next logon skip the
	 * reconnect branch.
	 */
	public void setLoggedOn(boolean lo)
	{
		loggedon = lo;
	}
	public void componentHidden(ComponentEvent e) 
	{
		
	}
	public void componentMoved(ComponentEvent e)
	{

	}
	public void componentResized(ComponentEvent e)
	{
	}
	/**
	 * Focuses the operator-id field only when the frame already has a focus owner.
	 */
	public void componentShown(ComponentEvent e)
	{ 
		if (theAppl.applFrame.getFocusOwner()!=null)
		{
			operid.requestFocus();
		}
	}

	/**
	 * Performs the shared roll, reconnect and logon steps; lline is the logon string, already
	 * formatted and upper-cased by the caller.
	 */
	public void  relogon(String lline) throws FLB_InitFailedEx
	{
			theAppl.roll(theAppl.theSessMgr.getInfobyInternal(theAppl.FLBrb.getString("Command Facility")));
			if (loggedon == true)
			{
				theAppl.getConnected();
				theAppl.encrpti = false;
				String thec =theAppl.theSessMgr.getInfobyInternal(theAppl.FLBrb.getString("Command Facility")).getShort();
				FLB_FlScrControlPanel tmprCmnd = (FLB_FlScrControlPanel )theAppl.compList.get(thec);
				tmprCmnd.updOIA("Msg20");
				tmprCmnd.sessEnd = false;
			}
			loggedon = true;
			theAppl.logonSelected(lline);
	}

}
