/*
 * Builds and runs a command-entry window for the first resource in the command parameters. The
 * constructor passes the userData bytes, together with this dialog, to IhsCT2CPLParser, then lays
 * out an icon row, a button row and a sizing panel around what the parser produced. Pressing
 * Execute walks the parsed controls in order and checks text fields against their match patterns.
 * It then assembles a '|'-delimited command, either by appending each value or by filling
 * '|%...%|' placeholders from the userCtrlData template. A valid command is stored for
 * getCmdString and javaApp_ is woken, while Cancel or closing the window unregisters from the
 * application manager instead. The dialog observes javaApp_ and the topology settings, reacting to
 * shutdown, session loss, reconnection and font changes.
 */
package com.syrerio.ihs.client.cmdtree;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import com.welmeno.jct.Jct3DPanel;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.gui.IhsNoMenuFrame;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Acts as Observer of javaApp_ and the topology settings, and as ActionListener for its own
 * buttons.
 */
class IhsTMEDialog extends IhsNoMenuFrame implements Observer, ActionListener {
	
	/**
	 * Static keys and strings
	 */

    private static final String CLASS_NAME = "IhsTMEDialog";

    /**
     * Method names reported to IhsRAS on entry and exit of traced methods; the last two are used
     * by the nested listener classes.
     */
    private static final String RASconstructor1 = CLASS_NAME + ":IhsTMEDialog()";

    private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";

    private static final String RASupdate = CLASS_NAME + ":update";

    private static final String RAScommandString = CLASS_NAME + ":commandString";

    private static final String RASkeyPressed = "RKeyAdapter:keyPressed(KeyEvent)";
    
    private static final String RASwindowClosing = "RWindowAdapter:windowClosing(WindowEvent)";

    /**
	 * Instance variables
	 */
    private Vector groupBox_;

    /**
     * Control descriptors in parse order, replaced by the parser's vector after readCPL;
     * commandString visits them in this order, which fixes the order of the command's fields.
     */
    private Vector controls_;

    private IhsCT2CPLParser cplParser_;

    private IhsTabButton execute_;

    private IhsTabButton save_;

    private IhsTabButton cancel_;

    private IhsTabButton help_;

    /**
     * Raw bytes from the userData entry of the command info, parsed once in the constructor.
     */
    private byte blob_[];

    /**
     * Set true by the constructor; otherwise changed only through setWaitingFlag.
     */
    private boolean fwaiting_ = false;

    /**
     * Computed dialog width and height; the getSize override returns these rather than the
     * window's actual size.
     */
    private int xsize_;

    private int ysize_;

    private IhsTasDialog javaApp_;

    private IhsJavaApplicationManager javaManager_;

    /**
     * Command built by the last successful Execute; null until then.
     */
    private String cmdString_;

    /**
     * At most one help window is kept: each help request disposes the previous one, and cancel,
     * execute and window closing dispose it too.
     */
    private IhsTMEHelpWindow helpWin_;

    private IhsCmdParameters cmdparam_;

    private IhsTopologySettings topoSettings_;

    /**
     * Static, yet each constructor call replaces it with a new empty vector.
     */
    private static Vector windows_;
    
    /**
     * Changed only through sessionUpdate; the session updates handled in update toggle buttons,
     * not this flag.
     */
    private boolean sessionUp_ = true;

    /**
     * Perl5 regex tools used by commandString to check each text field against its control's match
     * pattern.
     */
    private PatternMatcher matcher_;

    private PatternCompiler compiler_;

	//KEY STRINGS
	private final static String COMPONENT_STRING = "UI_Component";
	/**
	 * Control and attribute names from the CPL; commandString compares getcontrolName against the
	 * text field, choice box, choice list, threshold, check box and radio button names.
	 */
	private final static String ATTRIBUTE_STRING = "UI_Attribute";
	private final static String FRAME_STRING = "UI_Frame";  
	private final static String GROUP_STRING = "UI_Group";  
	private final static String RADIOBUTTON_STRING = "UI_RadioButton";
	private final static String TEXTFIELD_STRING = "UI_TextField";
	private final static String CHECKBOX_STRING = "UI_CheckBox";
	private final static String TITLE_STRING = "UI_Title";
	private final static String LAYOUT_STRING = "UI_Arrangement";
	private final static String VISIBLE_STRING = "UI_Visible";
	private final static String INVISIBLE_STRING = "UI_Invisible";
	private final static String GROUPFORMAT_STRING = "UI_DialogFormat";
	private final static String USEGROUPPREFIX_STRING = "UI_UseGroupPrefix";
	private final static String USESEPARATOR_STRING = "UI_UseSeparator";
	private final static String LABEL_STRING = "UI_Label";
	private final static String REQUIRED_STRING = "UI_Required";
	private final static String LENGTHDATA_STRING = "UI_LengthData";
	private final static String LENGTHFIELD_STRING = "UI_LengthField";
	private final static String DEFAULTDATA_STRING = "UI_DefaultData";
	private final static String DEFAULT_STRING = "UI_Default";
	private final static String COMMANDSTRING_STRING = "UI_CommandString";
	private final static String SEPARATOR_STRING = "UI_Separator";
	private final static String STATICTEXT_STRING = "UI_StaticText";
	private final static String CHOICEBOX_STRING = "UI_ChoiceBox";
	private final static String CHOICELIST_STRING = "UI_ChoiceList";
	private final static String DEFAULTLIST_STRING = "DefaultList";
	/**
	 * Also returned by commandString to mark rejected input, which is what send_callback tests
	 * for.
	 */
	private final static String THRESHOLD_STRING = "UI_Threshold";
	private final static String MATCH_STRING = "UI_Match";
	private final static String CONDITIONAL_STRING = "Conditional";	
	private final static String ALWAYS_STRING = "Always";
	private final static String NEVER_STRING = "Never";

	private final static String NOTRAILING = "NoTrailing";

	/**
	 * Separates fields of the built command; '|%' and '%|' bracket one placeholder in the
	 * userCtrlData template, and '%' is the marker commandReplace uses when no closing '%|'
	 * exists.
	 */
	private final static String DELIMITER = "|";
	private final static String BEG_COMMAND_DELIMITER = "|%";
	private final static String END_COMMAND_DELIMITER = "%|";
	private final static String SUBSTITUTION_DELIMITER = "%";
			
	/**
	 * Sent for an empty text field, empty choice or unchecked check box, so that field still fills
	 * its slot between delimiters.
	 */
	private final static String EMPTYINPUT = " ";
    
    /**
     * Requires cmdparam to carry a userData byte array in its command info; resource info is
     * optional and only controls the icon row and title suffix.
     */
    public IhsTMEDialog(IhsCmdParameters cmdparam, IhsTasDialog javaApp) {
        // Trace In
        boolean traceOn = IhsRAS.traceOn(4, 16);
        long traceKey = 0;
        if (traceOn) {
            traceKey = IhsRAS.methodEntry(
                RASconstructor1,
                IhsRAS.toString(cmdparam),
                IhsRAS.toString(javaApp));
        }

		//init vectors
        groupBox_ = new Vector(10, 5);
        controls_ = new Vector(10, 5);
        windows_ = new Vector(5, 5);

        fwaiting_ = true;
        javaApp_ = javaApp;
        cmdparam_ = cmdparam;
        compiler_ = new Perl5Compiler();
        matcher_ = new Perl5Matcher();
        javaManager_ = IhsJavaApplicationManager.getJavaAppManager();
        // Observing javaApp_ lets its updates reach update; the registration is dropped in
        // removeThisJavaApp, send_callback or on shutdown.
        this.javaApp_.addObserver(this);
        topoSettings_ = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
        //add the observer to the topology settings so we can receive updates
        topoSettings_.addObserver(this);	
			
        //collect all the info of blob
        blob_ = cmdparam_.getCmdInfo().getByteArray("userData");

        // Use a light gray background
		Color background_color = new Color(1);
		background_color = background_color.lightGray;
		this.setBackground(background_color);
        // Uses the font stored under property key T124, the same one update reapplies when the
        // other font changes.
        setFont((Font)topoSettings_.getPropertyObject("T124"));
        
          //Begin to draw components
          GridBagLayout gb = new GridBagLayout();
          this.setLayout(gb);

          Insets ins = new Insets(2, 0, 2, 2);
          GridBagConstraints gbc = new GridBagConstraints();
       	  
	      String instance = "";
		  gbc.insets = ins;
		  gbc.weightx=100.0;
		  gbc.weighty=0.0;
		  gbc.fill=gbc.HORIZONTAL;
		  gbc.anchor=gbc.WEST;
          // Without resource info no icon is added and instance stays empty, so the title ends
          // with " - ".
          if (getResourceInfo() != null) {
          	  String objIdent="";

			IhsViewCache viewcache = IhsTopologyInterface.getTopologyInterface().getViewCache();	
			IhsCT2ImageIcon icon;
			IhsViewCache.getViewCache().getImage("error.gif");
			Image objectImage;
		
			// Any NullPointerException while reading name, type or image falls back to the error
			// image and the literal "UnKnown" rather than the NLS text.
			try  {
				instance = getResourceInfo().getString("name");
				objIdent =  getResourceInfo().getString("typeName");
				if (objIdent != null) {
					/*
					 * Fall back to the error image when the resource type is unknown
					 */
					String resType=IhsResInfo.getResourceType(getResourceInfo().getNumeric("type"));
					// A type the view cache does not know gets the error image and the NLS
					// "Unknown" name, and the icon gets no type label.
					if(viewcache.getResourceType(resType)==null){
						objectImage = viewcache.getImage("error.gif");
						instance=IhsNLSText.getNLSText("Unknown");
						objIdent="";
					}
					else {
						objectImage = viewcache.getResourceType(resType).getImage();
					}
				}
				else {
					objectImage = viewcache.getImage("error.gif");
					instance=IhsNLSText.getNLSText("Unknown");
					objIdent="";
				}
			}
			catch(NullPointerException e) {
				objectImage = viewcache.getImage("error.gif");
				instance = "UnKnown";
				objIdent="";
			}              

            // Only the aggregate flag of the resource is used, passed to the icon with the image
            // and type name.
            IhsAResource aRes_ = IhsResInfo.getResource(getResourceInfo());
			boolean aggregate = false;
			if (aRes_.isAggregate()) {
				aggregate = true;
			}

			icon = new IhsCT2ImageIcon(objectImage,aggregate," ", objIdent);

			//Add the icon panel to the dialog
			gbc.gridx=0;
			gbc.gridy = 0;
            gb.setConstraints(icon, gbc);
			this.add(icon);
          }

			//Parse the CPL
           	ByteArrayInputStream bais = new ByteArrayInputStream(blob_);
           	DataInputStream dis = new DataInputStream(bais);
            // readCPL must run before the getters below, since groupBox_, controls_, the scroll
            // panel size, help text and title all come from the parser.
            cplParser_ = new IhsCT2CPLParser(dis, this);
			cplParser_.readCPL();
          	
         	// These replace the empty vectors created at the start of the constructor.
         	groupBox_ = cplParser_.getGroupbox();
         	controls_ = cplParser_.getControls();
          	 
          	//Add the Frame Title
			this.setTitle(getTitle() + " - " + instance);  
			
			//Add the Command Buttons
			Container buttonPanel;
			buttonPanel = new Panel();
			buttonPanel.setLayout(new FlowLayout());

			// save_ is created disabled and is not placed in buttonPanel, so the row shows
			// Execute, Cancel and Help.
			execute_ = new IhsTabButton(IhsNLSText.getNLSText("TME_EXECUTEBUTTON").trim());	
			save_ = new IhsTabButton(IhsNLSText.getNLSText("TME_SAVEBUTTON"));
			save_.setEnabled(false);	
			cancel_ = new IhsTabButton(IhsNLSText.getNLSText("CancelButton"));
			help_ = new IhsTabButton(IhsNLSText.getNLSText("TME_HELPBUTTON"));

			buttonPanel.add(execute_);
			buttonPanel.add(cancel_);
			buttonPanel.add(help_);
			ins = new Insets(5, 5, 5, 5);
			gbc.insets = ins;
			// gbc still has gridx 0 from the icon row when resource info exists; the buttons take
			// row 2.
			gbc.gridy = 2;
			gb.setConstraints(buttonPanel,gbc);
			this.add(buttonPanel);
			
			//Add the horizontal void
			Jct3DPanel nullPanel;
			nullPanel = new Jct3DPanel(1,1,1,1,0,"");
			gbc.fill=gbc.HORIZONTAL;
			gbc.weightx=100.0;
			gbc.weighty=0.0;
			gbc.gridx = 0;
			gbc.gridy = 2;
			// The helper overrides gridy to 3, so this panel sits below the button row and spans
			// one cell.
			add (nullPanel,gb,gbc,0,3,1,1);
			
			//Size the dialog around the scroll panel
			xsize_ = 0;
			ysize_ = 0;
			// pack yields the preferred size of the laid-out content, which is the base for the
			// width and height below.
			this.pack();
			Dimension lsize = this.getPreferredSize();

			xsize_ = lsize.width;
			ysize_ = lsize.height;
			
			// Worked example: preferred 400x200 with a 600x350 scroll panel gives width
			// 600+50=650, capped at 500; a narrower scroll panel would give 400+50=450 instead.
			if (lsize.width < cplParser_.getScrollpanelSize().width) {
			 xsize_ = cplParser_.getScrollpanelSize().width + 50;
			 if (xsize_ > 500) xsize_ = 500;
			}
			else {
				xsize_ = lsize.width + 50;
			}
			
			// Height is the scroll panel height, capped at 300, plus the preferred height less 30;
			// with 350 and 200 that is 300+200-30=470.
			if (cplParser_.getScrollpanelSize().height < 300) {
				ysize_ = cplParser_.getScrollpanelSize().height + lsize.height - 30;
			}
			else {
				ysize_ = 300 + lsize.height - 30;
			}
						
			Dimension Imagesize1 = Toolkit.getDefaultToolkit().getScreenSize();
            // Centering uses xsize_, while the window is then made 100 pixels wider, e.g. 600x470
            // for the example above.
            this.setLocation((Imagesize1.width - xsize_) / 2, (Imagesize1.height - ysize_) / 2);
			this.setSize(xsize_+100, ysize_);

			// Listeners are attached last, after the layout and sizing are finished.
			this.addWindowListener(new RWindowAdapter(this));
			this.addKeyListener(new RKeyAdapter(this));
			execute_.addActionListener(this);
			save_.addActionListener(this);
			cancel_.addActionListener(this);
			help_.addActionListener(this);
	            		
        // Trace Out
        if (traceOn)
            IhsRAS.methodExit(RASconstructor1, traceKey, CLASS_NAME);
        }

    /**
     * Buttons are matched by identity or by label text, so any Button with the same label as
     * Execute, Cancel or Help triggers the same action; other sources, including save_, do nothing
     * here.
     */
    public void actionPerformed(ActionEvent e) {
        // Trace In
        boolean traceOn = IhsRAS.traceOn(4, 2);
        long traceKey = 0;
        if (traceOn) {
            traceKey = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(e));
        }

		Object src = e.getSource();
		if(src instanceof Button) {
			Button b = (Button) src;
			if(b == execute_ || b.getLabel().equals(execute_.getLabel()) ) {
				send_callback();
			}
			else if(b == cancel_ || b.getLabel().equals(cancel_.getLabel()) ) {
				// Cancel closes the help window and the dialog and unregisters, without storing a
				// command or waking javaApp_.
				if (helpWin_ != null) {
					helpWin_.dispose();
				}
				this.dispose();
				removeThisJavaApp();
			}
			else if(b == help_ || b.getLabel().equals(help_.getLabel()) ) {
				// The "Help" JCT Button within the TMECommand dialog has 
				// been pressed; therefore, display a JCT window containing
				// the help information for the Command Tailor panel.
				String helpString = cplParser_.getHelpString();
				// The earlier help window is disposed before a new 500x500 one is built from the
				// parser's help text and title.
				if (helpWin_ != null) {
					helpWin_.dispose();
				}
				helpWin_ = new IhsTMEHelpWindow(helpString, cplParser_.getTitle());
				helpWin_.setSize(500, 500);
				helpWin_.setVisible(true);
				helpWin_.getCancelButton().requestFocus();
			}
		}

        // Trace Out
        if (traceOn)
            IhsRAS.methodExit(RASactionPerformed, traceKey);
        }

	/**
	 * Places comp at cell (x, y) spanning w by h; it changes the shared gbc, so later callers
	 * inherit these grid values.
	 */
	private void add(Component comp, GridBagLayout gb, GridBagConstraints gbc, int x, int y, int w, int h) {
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth=w;
		gbc.gridheight=h;
		gb.setConstraints(comp,gbc);
		this.add(comp);
	}
    /**
     * Replaces the first '|%...%|' placeholder with replaceString. Example: "a|%1%|b" with "X"
     * gives "a|X|b"; "a|%1" with "X" gives "a|X", dropping what follows; with no '|%' the input is
     * returned unchanged and a message is printed.
     */
    private String commandReplace(String originalCommand, String replaceString)
	{
		int begdelim = 0;
		int enddelim = 0;
		int subdelim = 0;

		String command = "";

		begdelim = originalCommand.indexOf(BEG_COMMAND_DELIMITER);

		if (begdelim != -1) {
			enddelim = originalCommand.indexOf(END_COMMAND_DELIMITER,begdelim);

			// enddelim+2 skips the two characters of '%|', keeping the text after the placeholder.
			if (enddelim != -1) {
				command =  originalCommand.substring(0,begdelim) + DELIMITER;
				command += replaceString + DELIMITER;
				command += originalCommand.substring(enddelim+2);
			} else {
				subdelim = originalCommand.indexOf(SUBSTITUTION_DELIMITER,begdelim);

				if (subdelim != -1) {
					command =  originalCommand.substring(0,begdelim) + DELIMITER;
					command += replaceString;
				} else {
					// ERROR: Improper Beginning and Ending Delimiters!
                    command = originalCommand;
				}
			}
		}
		else {
		    // ERROR: The number of parameters is not equal to number of fields in the Dialog!
            command = originalCommand;
            System.out.println("The number of parameters is not equal to the number of fields in the Dialog!");
		}
		return command;
	}

	/**
	 * Builds the command from the controls' current values, or returns THRESHOLD_STRING if a text
	 * field fails its pattern or a threshold gives no command string. Without a template each
	 * value is appended after '|', e.g. "a" and "b" give "|a|b|". With a template each value fills
	 * the next placeholder in control order.
	 */
	private String commandString() {
			String commandString = "";
			String commandPart = "";
			String paramString = "";

			int indexc = 0;
			int useSeparator = 0;
			boolean validcode = true;
			boolean toEnd = false;

		// Requires a userCtrlData byte array; it is decoded with the platform's default charset.
		byte[] mdata = cmdparam_.getCmdInfo().getByteArray("userCtrlData");
		String inputString = new String(mdata);
		if (IhsRAS.traceOn(4, 32))
		   System.out.println("inputstring: "+inputString);
        StringTokenizer st = new StringTokenizer(inputString, DELIMITER);
        int cnt = st.countTokens();
        int tc = cnt - 1;
	    // More than two '|'-separated tokens turn on template mode. Example: "CMD|opt|%1%|%2%|"
	    // has four tokens, so paramString becomes "|%1%|%2%|", dropping everything before the
	    // second '|'; with "X" and "Y" it becomes "|X|Y|", and the result is "|X|Y||".
	    if (tc > 1) {
	    	toEnd = true;
            int f = inputString.indexOf(DELIMITER);                  
            int ef = inputString.indexOf(DELIMITER, f + 1);
            paramString = inputString.substring(ef);
	    }
        for ( int ic=0; ic<controls_.size(); ic++ ){
        	if (((IhsCTControl)controls_.elementAt(ic)).getcontrolName().equals(TEXTFIELD_STRING))
        	{   
        		indexc = ((IhsCTControl)controls_.elementAt(ic)).getIndex();
        		commandPart = "";
//		        Validates input
				String inputvalue = ((TextField)cplParser_.getTextfieldControl().elementAt(indexc)).getText().trim();

				// Validation runs only when a non-empty pattern is present; otherwise any text,
				// including empty, is accepted.
				String pattern = ((IhsCTControl)controls_.elementAt(ic)).getMatchPattern();				

//				Check if pattern available to do validation
				if (!pattern.equals(""))
				{
					// A pattern that cannot be evaluated does not reject the input
					boolean matched = true;
					
//					Compile the pattern specified into a perl5pattern
					Pattern perl5pattern = null;

					try {
						perl5pattern = compiler_.compile(pattern);
						// matches requires the whole input to fit the pattern, not just a part; if
						// compiling fails, matched stays true and the input is accepted.
						matched = matcher_.matches(inputvalue,perl5pattern);
					} catch (MalformedPatternException e) {
						System.err.println("Bad match pattern");
						System.err.println(e.getMessage());
					} catch (java.lang.ArrayIndexOutOfBoundsException e) {
						System.out.println("This is a bug of the package OROMatcher " + e.getMessage() );
					}

					// A rejected field shows one message (blank field or invalid input with the
					// pattern) and stops the loop, so later fields are neither checked nor added.
					if (matched == false) {
						validcode =false;
						String title = ((IhsCTControl)controls_.elementAt(ic)).getLabel();
						
						if (inputvalue.equals("")) {
							// "Field is blank"
							IhsCommonMB.emptyFieldData(this, title);
						}
						else {
						   IhsMessageBoxData iDialog = new IhsMessageBoxData();
						   iDialog.setId("InvalidInput").setText(IhsMB.get().getText("InvalidInput",inputvalue,title,pattern)).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidInput);
						   IhsMessageBox.okMessage(this,iDialog);
						
						}
						break;
					}
				}

				// Trimmed empty text becomes a single space so the field keeps its slot.
				if (inputvalue.equals(""))
				   commandPart = EMPTYINPUT;
				else {
					commandPart = inputvalue;
				}

				// The same append-or-replace step follows each control type below.
				if (!toEnd)
					commandString = commandString + DELIMITER + commandPart;
				else {
					paramString = commandReplace(paramString, commandPart);
				}
        		
        	}
        	else if (((IhsCTControl)controls_.elementAt(ic)).getcontrolName().equals(CHOICEBOX_STRING))
        	{ 
          		indexc = ((IhsCTControl)controls_.elementAt(ic)).getIndex();
          		commandPart = "";
          	    IhsTMEChoicebox choicebox;
          	    
          		// Choice boxes contribute their command string, choice lists their selected value,
          		// both trimmed, with a space when empty.
          		choicebox = (IhsTMEChoicebox)cplParser_.getChoiceboxControl().elementAt(indexc);
	            commandPart = choicebox.getCmdstr().trim();  
		
	            if (commandPart.equals("")) commandPart = EMPTYINPUT;
				if (!toEnd)
					commandString = commandString + DELIMITER + commandPart;
				else {
					paramString = commandReplace(paramString, commandPart);
				}
          	}
          	else if (((IhsCTControl)controls_.elementAt(ic)).getcontrolName().equals(CHOICELIST_STRING))
          	{ 
          		indexc = ((IhsCTControl)controls_.elementAt(ic)).getIndex();
          		commandPart = "";
          	    IhsTMEChoice choicelist;
          	    
	            choicelist = (IhsTMEChoice)cplParser_.getChoicelistControl().elementAt(indexc);
	            commandPart = choicelist.getValue().trim();  

	            if (commandPart.equals("")) commandPart = EMPTYINPUT;
				if (!toEnd)
					commandString = commandString + DELIMITER + commandPart;
				else {
					paramString = commandReplace(paramString, commandPart);
				}
          	}
          	else if (((IhsCTControl)controls_.elementAt(ic)).getcontrolName().equals(THRESHOLD_STRING))
          	{  
          		indexc = ((IhsCTControl)controls_.elementAt(ic)).getIndex();
          		commandPart = "";
          	    IhsCT2Threshold threshold;
          	    
	            threshold = (IhsCT2Threshold)cplParser_.getThreshold().elementAt(indexc);
                commandPart = threshold.getCommandString().trim();
	            // An empty threshold command marks the input invalid and stops the loop without
	            // showing any message.
	            if (commandPart.equals("")) {
	               validcode = false;
	               break;
	            }
				if (!toEnd)
					commandString = commandString + DELIMITER + commandPart;
				else {
					paramString = commandReplace(paramString, commandPart);
				}
          	}
          	else if (((IhsCTControl)controls_.elementAt(ic)).getcontrolName().equals(CHECKBOX_STRING))
          	{                           
          		indexc = ((IhsCTControl)controls_.elementAt(ic)).getIndex();
          		commandPart = "";
          	    
          		// A checked box contributes its label; an unchecked one contributes a single
          		// space.
          		if(((Checkbox)cplParser_.getCheckboxControl().elementAt(indexc)).getState())
	              commandPart = ((Checkbox)cplParser_.getCheckboxControl().elementAt(indexc)).getLabel().trim();               
	            else
	              commandPart = EMPTYINPUT;

				if (!toEnd)
					commandString = commandString + DELIMITER + commandPart;
				else {
					paramString = commandReplace(paramString, commandPart);
				}
          	}
          	else if (((IhsCTControl)controls_.elementAt(ic)).getcontrolName().equals(RADIOBUTTON_STRING))
          	{                    
          		indexc = ((IhsCTControl)controls_.elementAt(ic)).getIndex();
          		commandPart = "";
          	    
	            // Radio buttons share the parser's check box vector; only a selected one
	            // contributes, using its default data, and unselected ones add no field at all.
	            if (((Checkbox)cplParser_.getCheckboxControl().elementAt(indexc)).getState())
	            {
	              commandPart = ((IhsCTControl)controls_.elementAt(ic)).getDefaultData().trim();

					if (!toEnd)
						commandString = commandString + DELIMITER + commandPart;
					else {
						paramString = commandReplace(paramString, commandPart);
					}
	            }
        	}
        }	
     
		// Any invalid field discards the partial result; otherwise a trailing '|' closes either
		// form.
		if (validcode == false)
		   commandString = THRESHOLD_STRING;
		else if (toEnd)
		{
		   commandString = paramString + DELIMITER;		   
		}
		else
		   commandString = commandString + DELIMITER;

		return commandString;
    }

	// getCPLParser is used for retrieving the CPL parser after class
	//   IhsCT2CPLParser is instantiated.  It will hold the names
	//   and other attributes of the actual controls used by the
	//   client tailoring exit that can be updated by the user.
	public IhsCT2CPLParser getCPLParser() {
		// Valid only after the constructor has run readCPL; update uses it to reach the scroll
		// panel.
		return cplParser_;
	}

    /**
     * commandString_ attribute accessor
     */
    public final String getCmdString() {
        return cmdString_;
        }

    private IhsResInfo getResourceInfo() {
        // Only the first resource in the list is used; an empty list gives null.
        Vector resInfo_ = cmdparam_.getResInfoList();
        if(resInfo_.size() != 0)
           return(IhsResInfo)resInfo_.firstElement();
        else
           return null;
        }

    /**
     * Return the fixed size of this dialog
     */

    public final Dimension getSize() {
        // Overrides Component.getSize, so callers get the computed size, not the window's current
        // bounds.
        return new Dimension(xsize_, ysize_);
        }
        
    // get Waiting Flag
    public boolean getWaitingFlag() {
        return fwaiting_;
    }

    // get Windows
    public static Vector getWindowReg() {
        // Returns the vector set by the most recent constructor call.
        return windows_;
    }
    
    /**
     * sessionUp_ attribute accessor
     */
    public final boolean isSessionUp() {
        return sessionUp_;
    }
    
    /** 
     * Removes this dialog from the Java application manager and stops observing
     */
     private void removeThisJavaApp() {
        // Drops javaApp_ from the manager and its observers, then stops this dialog observing
        // javaApp_ and the topology settings.
        javaManager_.removeJavaApplication(javaApp_);
        javaManager_.deleteObserver(javaApp_);
        javaApp_.deleteObserver(this);
        topoSettings_.deleteObserver(this);    	
    }

    /**
     * Synchronized so overlapping Execute presses cannot build and store two commands at once. On
     * invalid input nothing happens, and the dialog stays open for correction.
     */
    private synchronized void send_callback() {

            // Generate Command String here
            String cmdStr = this.commandString();

            if(!cmdStr.equals(THRESHOLD_STRING))
            {
                // The trimmed command is stored before wakeup, so it is already set when javaApp_
                // is woken.
                this.setCmdString(cmdStr.trim());
				if (helpWin_ != null) {
					helpWin_.dispose();
				}
                this.dispose();

                // Unlike cancel, this path stops observing but does not call removeThisJavaApp.
                javaApp_.wakeup();
                javaApp_.deleteObserver(this);
                topoSettings_.deleteObserver(this);
            }
    }

    /**
     * sessionUp_ attribute mutator
     */
    public final void sessionUpdate(boolean sessionUp) {
        sessionUp_ = sessionUp;
    }

    /**
     * Set the commandString_ attribute
     */
    public final void setCmdString(String str) {
        cmdString_ = str;
        }

    // set Waiting Flag
    public void setWaitingFlag(boolean flag) {
        fwaiting_= flag;
     }
    /**
     * update from observable
     */
    public void update(Observable observable, Object arg) {
        // Trace In
        boolean traceOn = IhsRAS.traceOn(4, 2);
        // Handles four update kinds; any other argument only produces trace output.
        long traceKey = 0;
        if (traceOn) {
            traceKey = IhsRAS.methodEntry(
                RASupdate,
                IhsRAS.toString(observable),
                IhsRAS.toString(arg));
        }

        // Shutdown disposes the dialog and stops observing javaApp_ and the topology settings.
        if (arg instanceof IhsShutdownUpdate) {
            this.dispose();
            javaApp_.deleteObserver(this);
            topoSettings_.deleteObserver(this);	
        	
        } else if (arg instanceof IhsSessionLostUpdate) {
            if (IhsRAS.traceOn(4, 32))
                IhsRAS.trace(RASupdate, "Received an IhsSessionLostUpdate...");

            // Session loss disables Execute, Cancel and Help, so no command is sent while
            // disconnected; save_ is left as it is.
            execute_.setEnabled(false);
            cancel_.setEnabled(false);
            help_.setEnabled(false);
            
        } else if (arg instanceof IhsSessionReconnectedUpdate) {
            if (IhsRAS.traceOn(4, 32))
                IhsRAS.trace(
                    RASupdate,
                    "Received an IhsSessionReconnectedUpdate...");

            execute_.setEnabled(true);
            cancel_.setEnabled(true);
            help_.setEnabled(true);
        }
		/*
		 * The "other" font changed: apply it to the buttons and
		 * to the controls of the dialog.
		 */
       else if (arg instanceof IhsTopologySettingsUpdate) {
           // Only a change of the other font matters; the new font is read again from property key
           // T124.
           if (((IhsTopologySettingsUpdate) arg).otherFontChanged()) {
               Font buttonFont = (Font) topoSettings_.getPropertyObject("T124");
 
				execute_.setFont(buttonFont);
				save_.setFont(buttonFont);	
				cancel_.setFont(buttonFont);
				help_.setFont(buttonFont);
               
               /*
                * Dialogue itself.
                */
               for (int p=0; p<this.getCPLParser().getScrollPanel().getPanel().getComponentCount(); p++) {
					// The new font is applied three levels deep into the scroll panel, and choice
					// boxes at the third level also update their inner text field and button.
					this.getCPLParser().getScrollPanel().getPanel().getComponent(p).setFont(buttonFont);
					if (this.getCPLParser().getScrollPanel().getPanel().getComponent(p) instanceof Container) {
						Container container = (Container) this.getCPLParser().getScrollPanel().getPanel().getComponent(p);
						for (int q=0;  q<container.getComponentCount();  q++) {
	                     container.getComponent(q).setFont(buttonFont);
						if (container.getComponent(q) instanceof Container) {
							Container container2 = (Container) container.getComponent(q);
							for (int w=0; w<container2.getComponentCount(); w++) { 
								container2.getComponent(w).setFont(buttonFont);
								if (container2.getComponent(w) instanceof IhsTMEChoicebox) {
									IhsTMEChoicebox myBoy2 = (IhsTMEChoicebox) container2.getComponent(w);
									myBoy2.getTextfield().setFont(buttonFont);
									myBoy2.getButton().setFont(buttonFont);
								}
							}
						}
						}
					}
				}
				// getSize here returns xsize_ and ysize_, which setSize leaves unchanged, so each
				// font change sets 10 pixels more than the computed size, e.g. 510x480 for
				// 500x470, rather than growing each time.
				int inc = 10;
				Dimension d = this.getSize();
				int sizeX = d.width;
				int sizeY = d.height;
				sizeX = sizeX + inc;
				sizeY = sizeY + inc;
				this.setSize(sizeX, sizeY);
				this.repaint();
           }	
       }

        // Trace Out
        if (traceOn)
            IhsRAS.methodExit(RASupdate, traceKey);
    }
    
    // add key listener
    static class RKeyAdapter extends KeyAdapter {
        /**
         * Holds the dialog so the static listener can reach its parser and help window.
         */
        private final IhsTMEDialog ref;
        RKeyAdapter(IhsTMEDialog ref) {
            this.ref = ref;
        }
        public void keyPressed(KeyEvent event) {
            // Trace In
            boolean traceOn = IhsRAS.traceOn(4, 16);
            long traceKey = 0;
            if (traceOn) {
                traceKey = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(event));
            }        
            switch(event.getKeyCode()) {
            // F1 repeats the Help button's action; other keys are ignored.
            case KeyEvent.VK_F1:
				// F1 within the TMECommand dialog displays a JCT window
				// containing the help information for the Command Tailor panel.
				String helpString = ref.cplParser_.getHelpString();
				// Replaces helpWin_. An earlier help window is closed first.
				if (ref.helpWin_ != null) {
					ref.helpWin_.dispose();
				}
				ref.helpWin_ = new IhsTMEHelpWindow(helpString, ref.cplParser_.getTitle());
				ref.helpWin_.setSize(500, 500);
				ref.helpWin_.setVisible(true);
				ref.helpWin_.getCancelButton().requestFocus();
            default:
            }
            // Trace Out
            if (traceOn) {
                IhsRAS.methodExit(RASkeyPressed, traceKey);
            } 
        }
        }

    static class RWindowAdapter extends WindowAdapter {
        private final IhsTMEDialog ref;
        RWindowAdapter(IhsTMEDialog ref) {
            this.ref = ref;
        }
        /**
         * Closing the window mirrors Cancel: the help window and this window are disposed and the
         * dialog unregisters, with no command stored.
         */
        public void windowClosing(WindowEvent event) {
             
            // Trace In
            boolean traceOn = IhsRAS.traceOn(4, 16);
            long traceKey = 0;
            if (traceOn) {
                traceKey = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(event));
            }    
                
            // close helpWin
            if (ref.helpWin_ != null) {
				ref.helpWin_.dispose();
			}
            ((Window)event.getSource()).dispose();
            // Runs after dispose so observers are removed even though the window is already gone.
            ref.removeThisJavaApp();
                
            // Trace Out
            if (traceOn) {
                IhsRAS.methodExit(RASwindowClosing, traceKey);
            }       
        }   
        }
}
