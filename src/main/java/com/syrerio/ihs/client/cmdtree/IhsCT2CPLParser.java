/*
 * Builds an AWT dialog from a line-oriented CPL description read from a stream, and keeps the
 * parsed controls for later lookup. readCPL splits each line on '|' and does one of two things: a
 * UI_Component line starts a section, and a UI_Attribute line applies to the section last started.
 * From these it creates checkboxes, radio buttons, text fields, choice controls and thresholds
 * inside per-group panels. Each group panel is placed into a scroll panel when the next group
 * starts or input ends. The scroll panel is then added to the frame given to the constructor, and
 * that frame's GridBagLayout is shared by every container built here. The getters expose the
 * vectors, delimiters, help text, title and flags that readCPL fills, so their values only mean
 * something after it has run.
 */
package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.JctGroupBox;
import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds both the parse state and the widgets it creates. A second readCPL call on the same
 * instance would append to the same vectors and scroll panel rather than start fresh.
 */
public class IhsCT2CPLParser {

   /**
    * Ordered IhsCTControl records, one per control in file order. Each record carries its kind
    * name, its index within that kind's own widget vector, and the index of its group in
    * groupbox_. A group that ends up with no controls keeps a UI_NoControl placeholder here.
    */
   private Vector controls_; // Stores ident by index as per control created most recent will be c_.length-1

   /**
    * One IhsCTgroupControl per UI_Frame or UI_Group section, in file order. A control's parent
    * index points into this vector, so when the frame comes first, the groups' indexes start at 1.
    */
   private Vector groupbox_; // Stores ident by index as per grouping created most recent will be c_.length-1

   /**
    * Text fields in file order. A field is appended only when its UI_LengthField attribute is
    * read, as a new TextField built at that width.
    */
   private Vector textfieldcontrol_; // Stores the textfield

   /**
    * Checkboxes and radio buttons together, in file order. Both kinds share one index counter, so
    * an IhsCTControl index of either kind points into this vector.
    */
   private Vector checkboxcontrol_; // Stores the checkbox component

   /**
    * One IhsCT2Threshold per UI_Threshold section, at the position given by that control's index.
    */
   private Vector thresholdcontrol_; // Stores the threshold components

   /**
    * IhsTMEChoicebox widgets, one per UI_ChoiceBox section, in the order of their control indexes.
    */
   private Vector choiceboxcontrol_;

   /**
    * IhsTMEChoice widgets, one per UI_ChoiceList section, in the order of their control indexes.
    */
   private Vector choicelistcontrol_;

   /**
    * Stream supplied by the caller. readCPL wraps it in a reader and reads it to the end, but does
    * not close it.
    */
   private DataInputStream inData_; // Holds the CPL data to parse

   /**
    * Dialog-wide value from UI_BegDelimiter. It is stored trimmed but without removing its first
    * and last characters, unlike quoted control values. It stays empty when the keyword is absent.
    */
   private String beginDelimiter_; // This will hold the deliminated text if one exist

   /**
    * Dialog-wide value from UI_EndDelimiter, stored as read; empty when absent.
    */
   private String endDelimiter_;

   /**
    * Dialog-wide value from UI_DlgInsertionChar, stored as read; empty when absent.
    */
   private String insertionChar_;

   /**
    * Either Yes or No, derived from UI_WhenToPreview. It is Yes unless that keyword maps to No.
    */
   private String whentopreview_;

   private Frame frm_;

   /**
    * The frame's own GridBagLayout, reused for the scroll panel, every group panel and every
    * control panel. GridBagLayout keeps constraints per component, so one instance can serve all
    * of these containers.
    */
   private GridBagLayout gridbag_;

   /**
    * Text of the help section: set by its UI_CommandString attribute and extended by plain lines
    * that follow it.
    */
   private String helpstring_;

   /**
    * Column, 0 or 1, for the next group in a TwoUp dialog. In a one-up dialog it stays 0.
    */
   private int gridX_;

   /**
    * Row in the scroll panel for the next group. It starts at 1 so that row 0 stays free for top
    * static text.
    */
   private int gridY_;

   /**
    * Dialog-wide arrangement from the frame's UI_Arrangement. It is null until readCPL starts.
    */
   private String dialoglayout_;

   /**
    * Scroll panel whose inner panel receives every group panel and static label through add().
    */
   private IhsCT2ScrollPanel jctpanel_;

   /**
    * Value of UI_FileName; null when the keyword is absent.
    */
   private String filename_;

   private String firstRadiobutton_ = "false";

   /**
    * Cleared once any text field is marked hidden. No later field sets it back to true.
    */
   private boolean textfieldvisible_ = true;

   /**
    * Value of UI_HTML, stored as read; empty when absent.
    */
   private String htmlhelp_;

   /**
    * Frame-level help id from UI_HelpId; 0 when absent.
    */
   private int dlghelpID_;

   /**
    * Threshold widget of the section being parsed. It is replaced for each UI_Threshold, so later
    * attributes reach only the newest one.
    */
   private IhsCT2Threshold threshold_;

   /**
    * Value from a UI_Panel's UI_DefaultData. A radio button in that panel whose UI_DefaultValue
    * equals it is selected.
    */
   private String radiopaneldefault_;

   /**
    * Dialog title from the frame's UI_Title; null until one is read.
    */
   private String title_;

   /**
    * Value of UI_CmdPrefix, stored as read; empty when absent.
    */
   private String prefixcmd_;

   /**
    * Set by the most recent text field's UI_DefaultData and UI_Required attributes. It is true
    * only when a required field has no non-blank default, and later fields overwrite it.
    */
   private boolean entryfieldRequire_ = false;
   
   /**
    * Turns true when any threshold section is parsed and stays true.
    */
   private boolean tWidget_ = false;

   /**
    * Prefix for the trace identifiers below.
    */
   private static final String CLASS_NAME = "IhsCPLParser";

   private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsCPLParser()";

   private static final String RASreadCPL = CLASS_NAME + ":" + "readCPL()";

    // These constants are for the parsing process.
   
   private static final String COMPONENT_STRING       = "UI_Component";
   /**
    * Tag for attribute lines. The second field names the attribute and the third holds its value.
    */
   private static final String ATTRIBUTE_STRING       = "UI_Attribute";
   private static final String FRAME_STRING           = "UI_Frame";
   private static final String GROUP_STRING           = "UI_Group";      
   private static final String RADIOBUTTON_STRING     = "UI_RadioButton";
   private static final String TEXTFIELD_STRING       = "UI_TextField";   
   private static final String CHECKBOX_STRING        = "UI_CheckBox";
   private static final String TITLE_STRING           = "UI_Title";
   private static final String LAYOUT_STRING          = "UI_Arrangement";
   private static final String VISIBLE_STRING         = "UI_Visible";
   private static final String INVISIBLE_STRING       = "UI_Invisible";
   private static final String GROUPFORMAT_STRING     = "UI_DialogFormat";
   private static final String USEGROUPPREFIX_STRING  = "UI_UseGroupPrefix";
   private static final String USESEPARATOR_STRING    = "UI_UseSeparator";
   private static final String LABEL_STRING           = "UI_Label";
   private static final String REQUIRED_STRING        = "UI_Required";
   private static final String LENGTHDATA_STRING      = "UI_LengthData";
   private static final String LENGTHFIELD_STRING     = "UI_LengthField";
   private static final String DEFAULTDATA_STRING     = "UI_DefaultData";
   private static final String DEFAULT_STRING         = "UI_Default";
   private static final String COMMANDSTRING_STRING   = "UI_CommandString"; 
   
   private static final String SEPARATOR_STRING       = "UI_Separator";
   private static final String STATICTEXT_STRING      = "UI_StaticText";
   private static final String BEGINDELIMITER_STRING  = "UI_BegDelimiter";
   private static final String ENDDELIMITER_STRING    = "UI_EndDelimiter";
   private static final String INSERTIONCHAR_STRING   = "UI_DlgInsertionChar";
   private static final String CHOICEBOX_STRING       = "UI_ChoiceBox";
   private static final String CHOICELIST_STRING      = "UI_ChoiceList";
   private static final String DEFAULTLIST_STRING     = "UI_DefaultList";
   private static final String PANEL_STRING           = "UI_Panel"; 
   private static final String BUTTONLABEL_STRING     = "UI_ButtonLabel";
   private static final String HELP_STRING            = "UI_Help";
   private static final String FILETYPE_STRING        = "UI_FileType";
   /**
    * File type value that changes several placement rules. In this type, radio buttons flow inside
    * their UI_Panel row, and the scroll panel is wrapped in the outer box instead of a new one.
    */
   private static final String CPLFILETYPE_STRING     = "TME";
   private static final String FILENAME_STRING        = "UI_FileName";
   private static final String DEFAULTVALUE_STRING    = "UI_DefaultValue";
   private static final String HTMLHELPFILE           = "UI_HTML";
   private static final String HELPID                 = "UI_HelpId";
   private static final String THRESHOLD_STRING       = "UI_Threshold";
   private static final String MATCH_STRING           = "UI_Match";
   /**
    * Value is mapped to Yes or No further down, in readCPL.
    */
   private static final String WHENTOPREVIEW_STRING   = "UI_WhenToPreview";
   
   private static final String PREFIXCOMMAND          = "UI_CmdPrefix";
   
   /**
    * Name used for the placeholder record that stands for a group until its first control arrives.
    */
   private static final String NOCONTROL_STRING       = "UI_NoControl";
   
   // These constants apply to the specific parameters that modify the keywords.
   
   private static final String ARRANGEMENT_ONEUP_STRING  = "OneUp";
   private static final String ARRANGEMENT_TWOUP_STRING  = "TwoUp";
   private static final String ARRANGEMENT_TOP_STRING    = "Top";
   private static final String ARRANGEMENT_BOTTOM_STRING = "Bottom";

   /**
    * Truth words accepted by On/Off-style attributes. Comparisons use equals, so case must match
    * exactly.
    */
   private static final String ON_STRING                 = "On";
   private static final String OFF_STRING                = "Off";
   private static final String YES_STRING                = "Yes";
   private static final String NO_STRING                 = "No";
   private static final String TRUE_STRING               = "True";
   private static final String FALSE_STRING              = "False";
   /**
    * Values of UI_WhenToPreview: Conditional and Never map to No, the others to Yes.
    */
   private static final String CONDITIONAL_STRING        = "Conditional";
   private static final String ALWAYS_STRING             = "Always";
   private static final String NEVER_STRING              = "Never";

   /**
    * Constructor for IhsCPLParser class.
    * Note: If data is passed to the object via a stream then make sure there is a cpl file passsed
    * 
    */

   public IhsCT2CPLParser( DataInputStream inData, Frame frm )
   {    

      // Only the stream is stored here; nothing is read until readCPL runs.
      inData_ = inData;

      // Initial capacity of 10, growing by 5 at a time.
      controls_ = new Vector( 10, 5 ); // Add in extra capacity

      groupbox_ = new Vector( 10, 5 );

      textfieldcontrol_ = new Vector(5,5);

      checkboxcontrol_ = new Vector(5,5);
      
      thresholdcontrol_ = new Vector( 5, 5 );
      
      choiceboxcontrol_ = new Vector( 5, 5 );
      
      choicelistcontrol_ = new Vector( 5, 5 );
      
      beginDelimiter_ = "";

      endDelimiter_ = "";
      
      insertionChar_ = "";
      
      // Previewing defaults to Yes when no UI_WhenToPreview appears.
      whentopreview_ = YES_STRING;
      
      htmlhelp_ = "";
      
      prefixcmd_ = "";
      dlghelpID_ = 0;
      frm_ = frm;
      
      // threshold_ is therefore never null. Each UI_Threshold section replaces this one.
      threshold_ = new IhsCT2Threshold( frm_ );

      // The frame must already use a GridBagLayout; any other layout makes this cast throw
      // ClassCastException.
      gridbag_ = (GridBagLayout) frm_.getLayout();

      helpstring_ = "";

      radiopaneldefault_ = "";

      filename_ = null;

      title_ = null;

      textfieldvisible_ = true;

      gridX_ = 0;

      // Row 0 of the scroll panel is kept for top static text, so groups start at row 1.
      gridY_ = 1;

      jctpanel_ = new IhsCT2ScrollPanel();

      // The scroll panel's inner panel shares the frame's layout, so add() can register
      // constraints through gridbag_.
      jctpanel_.getPanel().setLayout( gridbag_ );

      // When tracing is enabled, the entry is traced together with both arguments.
      if ( IhsRAS.traceOn( 4 , 16 ) )
         IhsRAS.methodEntryExit( RASconstructor1 , IhsRAS.toString( inData ) , IhsRAS.toString( frm ) );

   } // End of IhsCPLparser (Constructor)

   /**
    * Places a component in the scroll panel's inner panel at cell (i, j), spanning iWidth by
    * iHeight cells. It overwrites fill with BOTH and both weights with 100. Any fill or weight a
    * caller set just before is therefore lost, while the caller's insets and anchor are kept.
    * setConstraints stores a copy of gbc, so callers may keep reusing the same constraints object
    * afterwards.
    */
   private void add( Component comp, GridBagLayout gbag, GridBagConstraints gbc,
         int i, int j, int iWidth, int iHeight )
   {                               
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weighty = 100;
      gbc.weightx = 100;
      gbc.gridx = i;
      gbc.gridy = j;
      gbc.gridwidth = iWidth;
      gbc.gridheight = iHeight;
      gbag.setConstraints( comp, gbc );
      jctpanel_.getPanel().add( comp );

   } // End add
   
   /**
    * getter method for begindelimiter.
    * 
    * @return begin delimited string
    */

   public final String getBeginDelimiter()
   {
      return beginDelimiter_;
   }

   /**
    * returns the checkbox component. This is one-to-many. Return a vector.
    * 
    * @return checkbox control vector
    */
   public Vector getCheckboxControl()
   {
      // The live vector is returned, so changes made by a caller alter the parser's own list.
      return checkboxcontrol_;
   }
   
   public Vector getChoiceboxControl()
   {
      // Live vector of choice boxes, indexed by the control index of UI_ChoiceBox records.
      return choiceboxcontrol_;
   }
   
   public Vector getChoicelistControl()
   {
      // Live vector of choice lists, indexed by the control index of UI_ChoiceList records.
      return choicelistcontrol_;
   }

	/**
	 * Returns the list of individual controls in the CPL file.
	 * 
	 * @return Vector of controls from CPL file
	 */
	public Vector getControls() {
		// Live vector, including any UI_NoControl placeholders left by groups without controls.
		return controls_;
	}
   /**
    * getter method for filename.
    * 
    * @return filename
    */
   public String getDDFFile()
   {
      // Null unless a UI_FileName line was read before the first component.
      return filename_;
   }
   
   /**
   * getter method for the dialog help id
   * 
   * @return dlghelpID_
   */
   
   public final int getDialogHelpID()
   {
       return dlghelpID_;
   }
	/**
	 * getter method for enddelimiter.
	 * 
	 * @return end delimited string
	 */
   
   public final String getEndDelimiter()
   {
      return endDelimiter_;
   }

	/**
	 * returns the groupings. For example,<br>
	 * <p>
	 * { Frame { Attributes } Components {Square{Attributes}} {Circle{Attributes}} }
	 * <p>
	 * A vector of control{ Frame } is return here.
	 * 
	 * @return grouping vector
	 */
   public Vector getGroupbox()
   {
      // The frame and every group appear in file order, so a control's parent index selects its
      // entry here.
      return groupbox_;
   }



	/**
	 * Method to return the helpstring. This helpstring is from the help section of the .CPL file and not
	 * the controls.
	 * 
	 * @return String
	 */

	public final String getHelpString() {return helpstring_;}
	
	public final String getHtmlFile() {return htmlhelp_;}


   /**
    * getter method for insertionChar.
    * 
    * @return insert character
    */
    
   public final String getInsertionChar()
   {
      return insertionChar_;
   }   


   /**
    * get method for the layout format
    * 
    * @return layout format
    */

   public String getLayoutFormat()
   {
      // Null until readCPL runs. Afterwards it is the frame's UI_Arrangement value, or OneUp.
      return dialoglayout_;
   }


   /**
    * Method to get the Y position of the next row.
    * 
    * @return Y position
    */
   public final int getPositionY()
   {

      // In the two-up arrangement a half filled row is closed first
      if( ( dialoglayout_.equals( ARRANGEMENT_TWOUP_STRING ) ) && ( gridX_ == 1 ) )
         gridY_++;

      // The check above advances gridY_ without resetting gridX_. In a TwoUp dialog whose last row
      // is half full, each call therefore returns one more than the previous call. Example: with
      // gridX_ 1 and gridY_ 3, the first call gives 4 and the next gives 5. dialoglayout_ must be
      // set, so call this only after readCPL.
      return gridY_;
   } // End of getPositionY 
   
      public final String getPrefixCommand()
   {
      return prefixcmd_;
   }
   
   public IhsCT2ScrollPanel getScrollPanel()
   {
      return jctpanel_;
   }


   public Dimension getScrollpanelSize()
   {
      // Gives the size from the last layout, not a preferred size, so it reflects the panel only
      // once the frame has been laid out.
      return jctpanel_.getPanel().getSize();
   }

   /**
    * returns the textfield component. This is one to many. Return a vector.
    * 
    * @return textfield control vector
    */
   public Vector getTextfieldControl()
   {
      // Holds only the fields that received UI_LengthField, so its positions can differ from
      // text-field control indexes.
      return textfieldcontrol_;
   }
   
   /**
    * returns the threshold
    * 
    * @return threshold vector
    */
   public Vector getThreshold()
   {
      // Live vector of every threshold created, in the order of their control indexes.
      return thresholdcontrol_;
   }

   /**
    * Gets the parsed CPL dialog title
    * 
    * @return String
    */
   public String getTitle()
   {
      // Null until a frame's UI_Title is read.
      return title_;
   }


   /**
    * getter method for whentopreview_.
    * 
    * @return preview option
    */
    
   public final String getWhenToPreview()
   {
      return whentopreview_;
   }
   
   
   // boolean functional methods
   
   /**
    * Checks the value of entryfieldRequire_
    * 
    * @return True if should be true False if should be false
    */

   public boolean isEntryfieldRequire()
   {
      // Reflects only the last text field's UI_DefaultData and UI_Required pair.
      return entryfieldRequire_;
   }

	/**
	 * Method to find if the text field is off or in.
	 * 
	 * @return boolean True = On, False=Off
	 */

   public boolean isTheTextfieldVisible()
   {
      // False as soon as any one text field was marked hidden.
      return textfieldvisible_;
   }
   
   /**
    * Method to determine whether the control being parsed is a threshold component
    * 
    * @return boolean  True if threshold widget false otherwise
    */
    
   public final boolean isThresholdWidget()
   {
   	// True once any threshold section has been parsed.
   	return tWidget_;
   }

	/**
	 * Read the CPL data line by line. Components such as frame, group, help and the controls start a
	 * section; the attributes that follow are applied to the section last started.
	 * <p>
	 * { Frame { Attributes } Components {Square{Attributes}} {Circle{Attributes}} }
	 * <p>
	 * Frame and groups will be recorded in the grouping. The rest of the values will be recorded in the
	 * controls, plus an entry in the controls as a place holder for each group. The controls are placed
	 * sequentially onto the scroll panel, which is then added to the frame.
	 */

   public void readCPL()
   {
      // Read once so that exit tracing happens exactly when entry tracing did.
      boolean traceOn = IhsRAS.traceOn( 4 , 2 );
      long entryTime = traceOn ? IhsRAS.methodEntry( RASreadCPL , "Create a dynamic dialog" ) : 0L;

      // Always 0. Every keyword test reads SubDivided[i], [i + 1] and [i + 2], so fields sit at
      // fixed positions 0, 1 and 2.
      int i = 0; // Position of the keyword in SubDivided

      // Name of the section started by the latest recognized UI_Component line; attribute lines
      // are routed by it. An unrecognized component name leaves it unchanged, so that section's
      // attributes keep going to the earlier section.
      String lastsection = "";

      // Title of the current group, used when a later visibility attribute builds a titled group
      // box.
      String group = "";

      // Arrangement of the current group, OneUp or TwoUp, reset whenever a group starts.
      String layout = ARRANGEMENT_ONEUP_STRING;

      // Arrangement of the current text field, reset whenever a field starts.
      String textFieldLayout = ARRANGEMENT_ONEUP_STRING;

      // Set from UI_FileType. When it equals TME, it changes where radio buttons, text fields and
      // the final panels are placed.
      String fileType = "";  // Applies for compressed, uncompressed vs. tme

      // lengthDefined means the current text field has already been laid into its panel by
      // UI_LengthField. tfilled means its default text is not blank.
      boolean lengthDefined = false, tfilled = false;

      // Tokens of the current line. A line may hold at most three |-separated fields.
      String[] SubDivided = new String[3];

      // Text fields and choices replace it with a grid panel of their own. In TME files, radio
      // buttons therefore land in whichever of these panels was created last.
      Container controlPanel = new Panel(); // Holds the current radio panel, or a text field or choice with its label

      // Panel collecting the current group's controls. It is added to the scroll panel only when
      // the next group starts or parsing ends.
      Container groupPanel = new JctPanel();

      // Label of the current text field, choice or radio panel. It is replaced per section, so
      // later attribute lines set the newest one.
      Label label = new Label();

      //********** Declare TextField
      TextField textfield = new TextField();

      //********** CheckBox
      Checkbox checkbox = new Checkbox();

      // Outer box used for TME files. A visible group may replace it with a titled box, and it
      // receives the scroll panel at the end.
      Container panel = new JctGroupBox();

      // Current choice box, replaced per UI_ChoiceBox so that its attributes reach the newest one.
      IhsTMEChoicebox choicebox = new IhsTMEChoicebox( "", "", 20, frm_ );

      // Current choice list, replaced per UI_ChoiceList so that its attributes reach the newest
      // one.
      IhsTMEChoice choice = new IhsTMEChoice();

      //********** Initializing the controls
      IhsCTControl singleControl;
      
      IhsCTgroupControl sub_frame;

      // Button group for radio buttons. A new one is created per UI_Panel, and per group whose
      // UI_DialogFormat is RadioButton, so those buttons are exclusive only among themselves.
      CheckboxGroup cbg = new CheckboxGroup();

      // Nonzero after a group or UI_Panel starts. The next radio-button attribute line selects
      // that button and clears the flag, so the first radio button of a group or panel starts
      // selected.
      int nfirst_entry = 0;

      Insets ins = new Insets( 2, 5, 2, 5 );

      // One constraints object is reused for every placement in this method. setConstraints copies
      // it, so each field keeps the value from earlier placements unless a branch resets it.
      GridBagConstraints gbsConstraints = new GridBagConstraints();

      gbsConstraints.insets = ins;

      gbsConstraints.weightx = 0;

      gbsConstraints.weighty = 0;

      // Counts text field sections, not the fields actually added to textfieldcontrol_.
      int textfieldCount = 0;

      // Per-kind counters give each control its index in its own widget vector. Checkboxes and
      // radio buttons share this counter because both go into checkboxcontrol_.
      int checkboxCount = 0;

      int choiceListCount = 0;
      
      int choiceBoxCount = 0;
      
      int threshCount = 0;
      
      // Numbers the UI_NoControl placeholders. They keep their number even when a placeholder is
      // later removed.
      int noControlCount = 0;

      // Number of groups started so far. While it is 0 there is no earlier group panel to flush.
      int groupCount = 0;

      // Row and column counters inside the current group panel. In a TwoUp group, column % 2 gives
      // the grid column and the row advances after each odd column. Example: three checkboxes go
      // to cells (0,0), (1,0) and (0,1).
      int r = 0, column = 0;

      // Counts radio buttons and the title label placed in the current UI_Panel row.
      int components = 0; // Counts the # of components within a radio panel.

      // Reset here so that a parse whose frame has no arrangement is one-up.
      dialoglayout_ = ARRANGEMENT_ONEUP_STRING;

      // Last top and last bottom static labels; only one of each survives. They are placed after
      // parsing, outside any group, and only in non-TME files.
      String staticLabelTop = "";
      
      String staticLabelBottom = "";
      
      // Arrangement and label of the current static text section. A label read before its
      // arrangement is parked in staticLabel until the arrangement arrives.
      String staticArrangement = "";
      
      String staticLabel = "";

      // Read each line and break it into tokens separated by |
       
      String thisline;

      try {

           // Decodes the caller's stream with the platform default charset, since no charset is
           // given.
           final InputStreamReader isreader = new InputStreamReader( inData_ );

           BufferedReader readBuffer = new BufferedReader( isreader );

           // Lines are processed until end of stream. An IOException ends the loop, and the panels
           // built so far are still placed afterwards.
           while ( ( thisline = readBuffer.readLine() ) != null ) {

             // One trace setting echoes every raw line to standard output.
             if ( IhsRAS.traceOn( 4 , 32 ) ) {

             	System.out.println( thisline );
             	}

            // StringTokenizer skips empty fields, so "a||b" yields two tokens and a blank line
            // yields none.
            StringTokenizer stThisline = new StringTokenizer( thisline , "|" );

            int pos = 0; // Current position in SubDivided

            // Only slot 0 is cleared. Slots 1 and 2 keep tokens from an earlier line when this
            // line has fewer fields, so a blank line is seen only as an empty first field.
            SubDivided[0] = "";

            while ( stThisline.hasMoreTokens() ) {

               // Example: UI_Attribute | UI_Title | "Setup" gives UI_Attribute, UI_Title and
               // "Setup" with its quotes kept. Quoted values are later cut down with substring(1,
               // length - 1).
               SubDivided[pos] = ( stThisline.nextToken() ).trim();
               pos++;

            }

            // A component line starts a new section, and its second field names the kind of
            // section.
            if ( SubDivided[i].equals( COMPONENT_STRING ) ) {
            
               // Leaving a threshold section: setDefault runs when the next component line of any
               // kind starts, so all of a threshold's attributes must come before that line.
               if (lastsection.equals(THRESHOLD_STRING)) {
                  
                  threshold_.setDefault();
                  
               }

               //---------
               // Frame Beginning
               //---------

               if ( SubDivided[i + 1].equals( FRAME_STRING ) ) {

                  // The frame takes a slot in groupbox_ like a group but adds no placeholder to
                  // controls_.
                  sub_frame = new IhsCTgroupControl();

                  groupbox_.addElement( sub_frame );

                  lastsection = FRAME_STRING;

                  // A new frame restarts the dialog arrangement at OneUp until its own
                  // UI_Arrangement is read.
                  dialoglayout_ = ARRANGEMENT_ONEUP_STRING;

               }

               //---------
               // Static Text Beginning
               //---------

               else if ( SubDivided[i + 1].equals( STATICTEXT_STRING ) ) {

                  // The static text object is created and dropped. The section's data lives only
                  // in the local label strings.
                  new IhsCTstaticText();

                  lastsection = STATICTEXT_STRING;

                  // Reset so that a new section's label is not sorted by the previous section's
                  // arrangement.
                  staticArrangement = "";

                  staticLabel = "";

               }

               //---------
               // Group Beginning
               //---------

               else if ( SubDivided[i + 1].equals( GROUP_STRING ) ) {

                  // The group record is added first, so the placeholder's parent index below
                  // points to it.
                  sub_frame = new IhsCTgroupControl();

                  groupbox_.addElement( sub_frame );

                  // Place holder until a control of this group is found
                  singleControl = new IhsCTControl();
                  singleControl.setcontrolName( NOCONTROL_STRING );
                  singleControl.setIndex( noControlCount );
                  // Each control-creating branch removes this placeholder when it is the last
                  // entry, so only groups without controls keep one.
                  singleControl.setparentIndex( groupbox_.size() - 1 );

                  controls_.addElement( singleControl );

                  noControlCount++;

                  lastsection = GROUP_STRING;

                  // Group state is reset here: title, arrangement, row and column counters, and
                  // insets.
                  group = "";

                  layout = ARRANGEMENT_ONEUP_STRING;

                  column = 0;

                  r = 0;

                  gbsConstraints.insets = new Insets( 2, 5, 2, 5 );

                  // Marks the first radio button of the new group for selection.
                  nfirst_entry = 1;

                  // Add the previous group to the dialog
                  if ( groupCount != 0 ) {

                     // The previous group's panel is flushed here, before groupPanel is replaced
                     // below. With groupCount 0, the initial empty panel is simply dropped. An
                     // empty previous group is still added here, whereas at end of input only a
                     // non-empty group is added.
                     gbsConstraints.anchor = GridBagConstraints.WEST;

                     // TwoUp dialog: groups fill column 0 and then column 1 of each row. Example:
                     // with gridX_ 0 and gridY_ 1, the group goes to (0,1) and gridX_ becomes 1.
                     // The next group goes to (1,1), and the position moves to (0,2).
                     if ( dialoglayout_.equals( ARRANGEMENT_TWOUP_STRING ) ) {

                        gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
                        gbsConstraints.weightx = 0.0;
                        gbsConstraints.weighty = 0.0;
                        gbsConstraints.gridx = gridX_;
                        gbsConstraints.gridy = gridY_;
                        // add() then replaces the fill and weights just set with BOTH and 100.
                        add( groupPanel , gridbag_ , gbsConstraints , gridX_ , gridY_ , 1 , 1 );

                        if ( gridX_ == 1 ) {
                           gridY_++;
                           gridX_ = 0;
                        } else {
                           gridX_++;
                        }

                     } else {

                        // One-up dialog: one group per row in column 0, each group taking a new
                        // row.
                        gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
                        gbsConstraints.weightx = 100.0;
                        gbsConstraints.weighty = 100.0;
                        gbsConstraints.gridx = 0;
                        gbsConstraints.gridy = gridY_;
                        add( groupPanel , gridbag_ , gbsConstraints , gridX_ , gridY_ , 1 , 1 );
                        gridY_++;
                     }
                  }

                  // A plain panel by default. Group attributes may swap it for a titled box, which
                  // must happen before controls are added to it.
                  groupPanel = new JctPanel();
                  groupPanel.setLayout( gridbag_ );

                  groupCount++;

               }

               //---------
               // Threshold
               //---------
    
               else if ( SubDivided[i+1].equals( THRESHOLD_STRING ) ) {
               
                  singleControl = new IhsCTControl(); 
                  singleControl.setcontrolName( THRESHOLD_STRING );               
                  // The index is this threshold's position in thresholdcontrol_.
                  singleControl.setIndex( threshCount );
                  singleControl.setparentIndex( groupbox_.size() - 1 );
               
                  // lastElement throws on an empty vector, so a UI_Group line must come before the
                  // first control. When the last entry is the current group's placeholder, it is
                  // replaced by this control.
                  if (( ( IhsCTControl ) controls_.lastElement() ).getcontrolName().equals(NOCONTROL_STRING)) {
                  	controls_.removeElementAt(controls_.size()-1);
                  }
               
                  controls_.addElement( singleControl );
                  lastsection = THRESHOLD_STRING;

                  // A new threshold replaces threshold_, so its attributes, and the setDefault
                  // call made on leaving the section, reach only this one.
                  threshold_ = new IhsCT2Threshold( frm_ );
                  threshold_.displaytable();
                  thresholdcontrol_.addElement( threshold_ );

                  if ( IhsRAS.traceOn( 4 , 2 ) )
                     IhsRAS.trace( RASreadCPL , "Threshold" , threshold_.toString() );

                  threshCount++;
                  
                  // Stays true for the rest of the parse once any threshold is seen.
                  tWidget_ = true;

                  ins = new Insets( 2, 5, 2, 5 );
                  gbsConstraints.insets = ins;
                  gbsConstraints.weightx = 100.0;
                  gbsConstraints.weighty = 100.0;

                  // Define the panel and its format
                  
                  Container threshP = new Panel();
                     
                  // The threshold sits alone in its own panel, filling cell (0,0), and that panel
                  // is what the group grid places.
                  threshP.setLayout( gridbag_ );

                  gbsConstraints.fill = GridBagConstraints.BOTH;
                  gbsConstraints.anchor = GridBagConstraints.WEST;
                  
                  gbsConstraints.gridx = 0;
                  gbsConstraints.gridy = 0;
                  gridbag_.setConstraints( threshold_ , gbsConstraints );
                     
                  threshP.add( threshold_ );
                    
                  // TwoUp groups alternate columns, as checkboxes do. One-up groups give each
                  // threshold a full row of its own.
                  if( layout.equals( ARRANGEMENT_TWOUP_STRING ) ) {
                     
                     gbsConstraints.fill = GridBagConstraints.BOTH;
                     gbsConstraints.anchor = GridBagConstraints.WEST;
                     gbsConstraints.gridx = column % 2;
                     gbsConstraints.gridy = r;
                     gridbag_.setConstraints( threshP , gbsConstraints );
                     groupPanel.add( threshP );
                     groupPanel.validate();
                     
                     if( column % 2 == 1 ) r++;
                     
                     column++;
       
                  } else {
                     
                     gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
                     gbsConstraints.anchor = GridBagConstraints.NORTH;
                     
                     gbsConstraints.gridx = 0;
                     gbsConstraints.gridy = r;
                     
                     gridbag_.setConstraints( threshP , gbsConstraints );
                     
                     groupPanel.add( threshP );
                     groupPanel.validate();
                     r++;
      
                   }                              
               }	
               
               //---------
               // Radio Button Beginning
               //---------

               else if ( SubDivided[i + 1].equals( RADIOBUTTON_STRING ) ) {

               	singleControl = new IhsCTControl();
               	singleControl.setcontrolName( RADIOBUTTON_STRING );
               	// Radio buttons take the shared checkbox index, so index n refers to element n of
               	// checkboxcontrol_.
               	singleControl.setIndex( checkboxCount );
               	singleControl.setparentIndex( groupbox_.size() - 1 );
     
               	if (( ( IhsCTControl ) controls_.lastElement() ).getcontrolName().equals(NOCONTROL_STRING)) {
               		controls_.removeElementAt(controls_.size()-1);
               	}
               	
               	controls_.addElement( singleControl );
               	
            	   lastsection = RADIOBUTTON_STRING;

            	   // Starts unselected in the current button group; its first attribute line may
            	   // select it.
            	   checkbox = new Checkbox( "" , cbg , false );

            	   checkboxcontrol_.addElement( checkbox );

                  checkboxCount++;

            	   if ( IhsRAS.traceOn( 4 , 2 ) )
                     IhsRAS.trace( RASreadCPL , "RadioButton" , checkbox.toString() );

                  // Initialize checkbox characteristic ###################################
                  
                  gbsConstraints.weightx = 100.0;
                  gbsConstraints.weighty = 0.0;
                  
                  // In TME files, the button flows into the current controlPanel, normally the
                  // UI_Panel row, instead of the group grid.
                  if ( fileType.equals( CPLFILETYPE_STRING ) ) {

                     controlPanel.add( checkbox );
                     components++;

                  } else if( layout.equals( ARRANGEMENT_TWOUP_STRING ) ) {
                     
                     // Two-up placement: the column alternates between 0 and 1, and the row
                     // advances after column 1.
                     gbsConstraints.fill = GridBagConstraints.VERTICAL;
                     gbsConstraints.anchor = GridBagConstraints.WEST;
                     gbsConstraints.gridx = column % 2;
                     gbsConstraints.gridy = r;
                     gridbag_.setConstraints( checkbox , gbsConstraints );
                     groupPanel.add( checkbox );

                     if( column % 2 == 1 ) r++;

                     column++;

                  } else {
                     
                     // One-up placement: each radio button takes its own row in column 0.
                     gbsConstraints.fill = GridBagConstraints.VERTICAL;
                     gbsConstraints.anchor = GridBagConstraints.WEST;
                     gbsConstraints.gridx = 0;
                     gbsConstraints.gridy = r;
                     gridbag_.setConstraints( checkbox , gbsConstraints );
                     groupPanel.add( checkbox );
                     r++;
                  }
               }
               
               //---------
               // Radio Button Panel
               //---------
               
               else if ( SubDivided[i + 1].equals( PANEL_STRING ) ) {

               	// A UI_Panel starts a flowing row of radio buttons with a new label and a new
               	// button group, so its buttons are exclusive only among themselves.
               	controlPanel = new Panel();

               	label = new Label();

               	// Cleared so that buttons in this panel match only a default given by this panel.
               	radiopaneldefault_ = "";

                  cbg = new CheckboxGroup();

                  nfirst_entry = 1;

                  // Left-aligned FlowLayout with a horizontal gap of 0 and a vertical gap of 1, so
                  // buttons and the title label sit side by side in the order they are added.
                  controlPanel.setLayout( new FlowLayout( FlowLayout.LEFT , 0 , 1 ) );

               // Initialize panel characteristics ###################################
               
                  components = 0;
                  
                  // The negative left inset shifts the row 2 pixels to the left within its cell.
                  ins = new Insets( 0, -2, 0, 0 );
                  gbsConstraints.insets = ins;
                  gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
                  gbsConstraints.anchor = GridBagConstraints.WEST;
                  gbsConstraints.gridx = 0;
                  gbsConstraints.gridy = r;
                  gridbag_.setConstraints( controlPanel , gbsConstraints );
                  // The row is placed in the group immediately and is filled later as radio
                  // buttons and the panel title arrive.
                  groupPanel.add( controlPanel );

                  r++;
                  lastsection = PANEL_STRING;

               }

               //---------
               // Checkbox Beginning
               //---------

               else if ( SubDivided[i + 1].equals( CHECKBOX_STRING ) ) {

               	singleControl = new IhsCTControl();
               	singleControl.setcontrolName( CHECKBOX_STRING );
               	singleControl.setIndex( checkboxCount );
               	// Checkboxes share the index counter with radio buttons, matching their shared
               	// vector.
               	singleControl.setparentIndex( groupbox_.size() - 1 );
            
               	if (( ( IhsCTControl ) controls_.lastElement() ).getcontrolName().equals(NOCONTROL_STRING)) {
               		controls_.removeElementAt(controls_.size()-1);
               	}
               	
               	controls_.addElement( singleControl );
               	lastsection = CHECKBOX_STRING;

               	// A plain checkbox outside any button group, so it toggles independently of all
               	// others.
               	checkbox = new Checkbox();

               	checkboxcontrol_.addElement( checkbox );

               	if ( IhsRAS.traceOn( 4 , 2 ) )
                     IhsRAS.trace( RASreadCPL , "Checkbox" , checkbox.toString() );

                  checkboxCount++;
                  // Initialize checkbox characteristic ###################################
                  
                  gbsConstraints.weightx = 100.0;
                  gbsConstraints.weighty = 0.0;
                  
                  // TwoUp groups alternate columns; one-up groups give each checkbox its own row.
                  if( layout.equals( ARRANGEMENT_TWOUP_STRING ) ) {
                     
                     gbsConstraints.fill = GridBagConstraints.VERTICAL;
                     gbsConstraints.anchor = GridBagConstraints.WEST;
                     gbsConstraints.gridx = column % 2;
                     gbsConstraints.gridy = r;
                     gridbag_.setConstraints( checkbox , gbsConstraints );
                     groupPanel.add( checkbox );
                     if( column % 2 == 1 ) r++;
                     column++;

                  } else {
                  
                     gbsConstraints.fill = GridBagConstraints.VERTICAL;
                     gbsConstraints.anchor = GridBagConstraints.WEST;
                     gbsConstraints.gridx = 0;
                     gbsConstraints.gridy = r;
                     gridbag_.setConstraints( checkbox , gbsConstraints );
                     groupPanel.add( checkbox );
                     r++;

                  }
               }

               //---------
               // Text Field Beginning
               //---------

               else if ( SubDivided[i + 1].equals( TEXTFIELD_STRING ) ) {

               	singleControl = new IhsCTControl();
               	singleControl.setcontrolName( TEXTFIELD_STRING );
               	// The index counts text field sections. It matches the position in
               	// textfieldcontrol_ only if every earlier field had a UI_LengthField.
               	singleControl.setIndex( textfieldCount );
               	singleControl.setparentIndex( groupbox_.size() - 1 );

               	if (( ( IhsCTControl ) controls_.lastElement() ).getcontrolName().equals(NOCONTROL_STRING)) {
               		controls_.removeElementAt(controls_.size()-1);
               	}
               	
               	controls_.addElement( singleControl );

               	lastsection = TEXTFIELD_STRING;

                  // Reset per field: the new field is not laid out yet and has no non-blank
                  // default.
                  lengthDefined = false;
                  
                  tfilled = false;

                  textFieldLayout = ARRANGEMENT_ONEUP_STRING;

                  // Each text field gets its own grid panel to hold its label and field.
                  controlPanel = new Panel();

                  controlPanel.setLayout( gridbag_ );
                  
                  // This TextField receives the DefaultData and echo settings read before
                  // UI_LengthField. That attribute then copies them into a new field of the
                  // requested width.
                  textfield = new TextField();

                  label = new Label();

                  if ( IhsRAS.traceOn( 4 , 2 ) )
                     IhsRAS.trace( RASreadCPL , "TextField" , textfield.toString() );

                  textfieldCount++;

               // Initialize textfield characteristics ###################################
                  
                  ins = new Insets( 2, 5, 2, 5 );
                  gbsConstraints.insets = ins;
                  gbsConstraints.weightx = 100.0;
                  gbsConstraints.weighty = 0.0;
                  
                  // The panel is placed in the group now while still empty. The label and field
                  // are added when UI_LengthField is read.
                  if( layout.equals( ARRANGEMENT_TWOUP_STRING ) ) {
                     
                     gbsConstraints.fill = GridBagConstraints.NONE;
                     gbsConstraints.anchor = GridBagConstraints.WEST;
                     gbsConstraints.gridx = column % 2;
                     gbsConstraints.gridy = r;
                     gridbag_.setConstraints( controlPanel , gbsConstraints );
                     groupPanel.add( controlPanel );

                     if( column % 2 == 1 ) r++;

                     column++;

                  } else {
                  
                     // In TME one-up groups the panel stretches horizontally; otherwise it keeps
                     // its preferred size.
                     if ( fileType.equals( CPLFILETYPE_STRING ) ) {
                        gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
                        gbsConstraints.weightx = 100.0;
                        ins = new Insets( 2, 5, 1, 0 );
                        gbsConstraints.insets = ins;
                     } else {
                        gbsConstraints.fill = GridBagConstraints.NONE;
                     }

                     gbsConstraints.anchor = GridBagConstraints.WEST;
                     gbsConstraints.gridx = 0;
                     gbsConstraints.gridy = r;
                     gridbag_.setConstraints( controlPanel , gbsConstraints );
                     groupPanel.add( controlPanel );
                     r++;
                  
                  }
               }

               //---------
               // Choicebox Beginning
               //---------
               
               else if ( SubDivided[i + 1].equals( CHOICEBOX_STRING ) ) {
             
               	singleControl = new IhsCTControl();
               	singleControl.setcontrolName( CHOICEBOX_STRING );
               	// The index is this box's position in choiceboxcontrol_.
               	singleControl.setIndex( choiceBoxCount );
               	singleControl.setparentIndex( groupbox_.size() - 1 );
         
               	if (( ( IhsCTControl ) controls_.lastElement() ).getcontrolName().equals(NOCONTROL_STRING)) {
               		controls_.removeElementAt(controls_.size()-1);
               	}
               	
               	controls_.addElement( singleControl );
               	
               	lastsection = CHOICEBOX_STRING;
                  
               	// A grid panel holds the label and the box on one line.
               	controlPanel = new Panel();
                  controlPanel.setLayout( gridbag_ );
                  
                  label = new Label();
                  
                  // Replaced per section, so this section's attributes reach only the newest box.
                  choicebox = new IhsTMEChoicebox( "", "", 20, frm_ );
                  
                  choiceboxcontrol_.addElement( choicebox );
                  
                  if ( IhsRAS.traceOn( 4 , 2 ) )
                     IhsRAS.trace( RASreadCPL , "Choicebox" , choicebox.toString() );

               //Initialize & arrange #########################################################
                  
                  ins = new Insets( 0, 0, 0, 5 );
                  // The label takes cell (0,0) at its natural width, and the box in cell (1,0)
                  // takes all extra width.
                  gbsConstraints.insets = ins;
                  gbsConstraints.fill = GridBagConstraints.NONE;
                  gbsConstraints.anchor = GridBagConstraints.WEST;
                  gbsConstraints.weightx = 0.0;
                  gbsConstraints.gridx = 0;
                  gbsConstraints.gridy = 0;
                  gridbag_.setConstraints( label , gbsConstraints );
                  controlPanel.add( label );
                  
                  ins = new Insets( 0, 5, 0, 0 );
                  gbsConstraints.insets = ins;
                  gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
                  gbsConstraints.anchor = GridBagConstraints.WEST;
                  gbsConstraints.gridx = 1;
                  gbsConstraints.gridy = 0;
                  gbsConstraints.weightx = 100.0;
                  gbsConstraints.weighty = 0.0;
                  
                  gridbag_.setConstraints( choicebox , gbsConstraints );
                  controlPanel.add( choicebox );
                  
                  // Whatever the group's arrangement, this panel goes to column 0 of a new row,
                  // and the two-up column counter is not advanced.
                  gbsConstraints.gridy = r;
                  gbsConstraints.gridx = 0;
                  ins = new Insets( 2, -2, 2, 5 );
                  gbsConstraints.insets = ins;
                  gridbag_.setConstraints( controlPanel, gbsConstraints );
                  groupPanel.add( controlPanel );
                  r++;
                  choiceBoxCount++;

               } 
               
               //---------
               // Choicelist Beginning
               //---------
               
               else if ( SubDivided[i + 1].equals( CHOICELIST_STRING ) ) {
             
               	singleControl = new IhsCTControl();
               	singleControl.setcontrolName( CHOICELIST_STRING );
               	// The index is this list's position in choicelistcontrol_.
               	singleControl.setIndex( choiceListCount );
               	singleControl.setparentIndex( groupbox_.size() - 1 );
            
               	if (( ( IhsCTControl ) controls_.lastElement() ).getcontrolName().equals(NOCONTROL_STRING)) {
               		controls_.removeElementAt(controls_.size()-1);
               	}
               	
               	controls_.addElement( singleControl );
               	lastsection = CHOICELIST_STRING;
                  
               	controlPanel = new Panel();
                  controlPanel.setLayout( gridbag_ );
                  
                  label = new Label();
                  // Replaced per section, so this section's attributes reach only the newest list.
                  choice = new IhsTMEChoice();
                  
                  choicelistcontrol_.addElement( choice );
                  
                  if ( IhsRAS.traceOn( 4 , 2 ) )
                     IhsRAS.trace( RASreadCPL , "ChoiceList" , choice.toString() );

               //Initialize & arrange #########################################################
                  
                  ins = new Insets( 0, 0, 0, 5 );
                  // Same arrangement as a choice box: a fixed-width label on the left and the list
                  // stretching to its right.
                  gbsConstraints.insets = ins;
                  gbsConstraints.fill = GridBagConstraints.NONE;
                  gbsConstraints.anchor = GridBagConstraints.WEST;
                  gbsConstraints.weightx = 0.0;
                  gbsConstraints.gridx = 0;
                  gbsConstraints.gridy = 0;
                  gridbag_.setConstraints( label , gbsConstraints );
                  controlPanel.add( label );
                  
                  ins = new Insets( 0, 5, 0, 0 );
                  gbsConstraints.insets = ins;
                  gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
                  gbsConstraints.anchor = GridBagConstraints.WEST;
                  gbsConstraints.gridx = 1;
                  gbsConstraints.gridy = 0;
                  gbsConstraints.weightx = 100.0;
                  gbsConstraints.weighty = 0.0;
                  
                  gridbag_.setConstraints( choice, gbsConstraints );
                  controlPanel.add( choice );
                  
                  // As with choice boxes, the panel always takes a full row in column 0.
                  gbsConstraints.gridy = r;
                  gbsConstraints.gridx = 0;
                  ins = new Insets( 2, -2, 2, 5 );
                  gbsConstraints.insets = ins;
                  gridbag_.setConstraints( controlPanel, gbsConstraints );
                  groupPanel.add( controlPanel );
                  r++;
                  choiceListCount++;
               } 
 
               //---------
               // Help Beginning
               //---------

               else if ( SubDivided[i + 1].equals( HELP_STRING ) ) {

               	// A help section takes its text from a UI_CommandString attribute and from the
               	// plain lines that follow it.
               	lastsection = HELP_STRING;
               }
             
            // End of new Component
            // Read in the attributes of the new controls
            }

            else if ( SubDivided[i].equals( ATTRIBUTE_STRING ) ) {
            	
               // Attribute lines go to the section named by lastsection. Keywords not handled for
               // that section are ignored.
               if ( lastsection.equals( FRAME_STRING ) ) {

               	if ( SubDivided[i + 1].equals( TITLE_STRING ) ) {

               		// The quotes are removed by dropping the first and last characters, so "Setup"
               		// becomes Setup. A value shorter than two characters makes substring throw.
               		String frameTitle = SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 );
               		
               		// The title goes both to the window and to title_, where getTitle reads it.
               		frm_.setTitle( frameTitle );

               		setTitle( frameTitle );
               		
                  } else if ( SubDivided[i + 1].equals( COMMANDSTRING_STRING ) ) {
                  
                     (( IhsCTgroupControl ) groupbox_.lastElement()).setCmdstr( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     
                  } else if ( SubDivided[i + 1].equals( SEPARATOR_STRING ) ) {
                  
                     (( IhsCTgroupControl ) groupbox_.lastElement()).setSeparator( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
 
                  } else if ( SubDivided[i + 1].equals( LAYOUT_STRING ) ) {
                  
                     // Stored as written. Only the value TwoUp changes how groups are placed.
                     dialoglayout_ = SubDivided[i + 2];                  


                  } else if ( SubDivided[i + 1].equals( HELPID ) ) {

                     // A non-numeric value throws NumberFormatException, which the IOException
                     // handler does not catch.
                     dlghelpID_ = Integer.parseInt( SubDivided[(i+2)] );

                  }

                  // End of UI_Frame section
               } else if ( lastsection.equals( GROUP_STRING ) ) {
                  
                  if ( SubDivided[i + 1].equals( TITLE_STRING ) ) {

                     // Remembered so that a later visibility attribute can build a titled box with
                     // it.
                     group = SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 );

                     // Only when the current panel is a JctGroupBox is it rebuilt with the new
                     // title; otherwise the title is only recorded.
                     if ( groupPanel instanceof JctGroupBox ) {
                        groupPanel = new JctGroupBox( group );
                        groupPanel.setLayout( gridbag_ );

                     }

                  } else if ( SubDivided[i + 1].equals( VISIBLE_STRING ) ) {
                     
                     // For On, True or Yes, TME files give the title to the outer box, and other
                     // files turn the group panel into a titled box. Any other value gives a plain
                     // JctPanel. Replacing groupPanel drops any controls already added to it, so
                     // visibility must come before the group's controls.
                     if ( SubDivided[i + 2].equals( ON_STRING ) || SubDivided[i + 2].equals( TRUE_STRING ) || SubDivided[i + 2].equals( YES_STRING ) ) {

                        if( fileType.equals( CPLFILETYPE_STRING ) ) {
                           panel = new JctGroupBox( group );
                           panel.setLayout( gridbag_ );
                        } else {
                           groupPanel = new JctGroupBox( group );
                           groupPanel.setLayout( gridbag_ );
                        }
                        
                     } else {
                        groupPanel = new JctPanel();
                        groupPanel.setLayout( gridbag_ );
                       
                     }

                  } else if ( SubDivided[i + 1].equals( INVISIBLE_STRING ) ) {
                     
                     // For Off, False or No, the group becomes a titled box; other values leave
                     // the panel unchanged. The same ordering rule as UI_Visible applies.
                     if ( SubDivided[i + 2].equals( OFF_STRING ) || SubDivided[i + 2].equals( FALSE_STRING ) || SubDivided[i + 2].equals( NO_STRING ) ) {
                        
                        groupPanel = new JctGroupBox( group );
                        groupPanel.setLayout( gridbag_ );

                     }

                  } else if ( SubDivided[i + 1].equals( GROUPFORMAT_STRING ) ) {

                     // Only the value RadioButton creates a new button group for this group's
                     // radio buttons.
                     if ( SubDivided[i + 2].equals( "RadioButton" ) ) {

                        cbg = new CheckboxGroup();

                     }

                  } else if ( SubDivided[i + 1].equals( USEGROUPPREFIX_STRING ) ) {

            	      (( IhsCTgroupControl ) groupbox_.lastElement()).setUseGroupPrefix( SubDivided[i + 2] );
            
                  } else if ( SubDivided[i + 1].equals( USESEPARATOR_STRING ) ) {

            	      (( IhsCTgroupControl ) groupbox_.lastElement()).setUseSeparator( SubDivided[i + 2] );
            
                  } else if ( SubDivided[i + 1].equals( LAYOUT_STRING ) ) {
            
                     // Read by the following controls of this group to choose between alternating
                     // columns and full rows.
                     layout = SubDivided[i + 2];                  
            
                  } else if ( SubDivided[i + 1].equals( REQUIRED_STRING ) ) {

            	      (( IhsCTgroupControl ) groupbox_.lastElement()).setRequired( SubDivided[i + 2] );

                  } else if ( SubDivided[i + 1].equals( COMMANDSTRING_STRING ) ) {
                 
                     (( IhsCTgroupControl ) groupbox_.lastElement()).setCmdstr( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                 
                  }

                  //  ------------
               } else if ( lastsection.equals( STATICTEXT_STRING ) ) {
                  
                  if ( SubDivided[i + 1].equals( LAYOUT_STRING ) ) {

                  	// The arrangement decides which slot the label goes to: Top, Bottom or
                  	// neither.
                  	staticArrangement = SubDivided[i + 2];
                  	
                  	// If label has been found move into top or bottom label
                  	
                  	if( ! staticLabel.equals( "" ) ) {
                  	   
                  	   // A label read earlier moves to the top or bottom slot. Example: Label
                  	   // "Note" followed by Arrangement Bottom shows Note below the groups. Any
                  	   // other arrangement leaves the label parked.
                  	   if( staticArrangement.equals( ARRANGEMENT_BOTTOM_STRING ) ) {
                  		   staticLabelBottom = staticLabel; 
                  	   } else if( staticArrangement.equals( ARRANGEMENT_TOP_STRING ) ) {
                  	      staticLabelTop = staticLabel;
                  	   }
                  	}
                  
                  } else if ( SubDivided[i + 1].equals( LABEL_STRING ) ) {

                     // After Top or Bottom has been read, the label goes straight to that slot;
                     // before, it is parked in staticLabel.
                     if( staticArrangement.equals( ARRANGEMENT_BOTTOM_STRING ) ) {
                     	staticLabelBottom = SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 );
                     
                     } else if( staticArrangement.equals( ARRANGEMENT_TOP_STRING ) ) {
                        staticLabelTop = SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 );
                     
                     } else {
                     	staticLabel = SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 );
                     }
                  }
                  

                  //  ------------
               } else if ( lastsection.equals( TEXTFIELD_STRING ) ) {

                  // Builds the field that is actually shown, at the given column count, copying
                  // the text and echo character from the current field. It then registers the
                  // field and lays the label and field into the field's panel. Attributes after
                  // this line act on the new field, and a non-numeric width throws
                  // NumberFormatException.
                  if ( SubDivided[i + 1].equals( LENGTHFIELD_STRING ) ) {

                     int fieldLength = Integer.parseInt( SubDivided[i + 2] );
                     
                     TextField tempField = new TextField( fieldLength );
                     tempField.setText(textfield.getText());
                     
                     if ( textfield.echoCharIsSet() ) {
                        tempField.setEchoChar( textfield.getEchoChar() );
                     }
                     
                     textfield = tempField;
                     
                     // Only here does a text field enter textfieldcontrol_, so a field without
                     // UI_LengthField is not listed.
                     textfieldcontrol_.addElement( textfield );

                     gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
                     gbsConstraints.anchor = GridBagConstraints.WEST;
                     gbsConstraints.weightx = 0.0;
                     gbsConstraints.weighty = 0.0;
                     gbsConstraints.gridwidth = 1;
                     gbsConstraints.gridheight = 1;
                     
                     // TwoUp field: the label at (0,0) and the field at (1,0) on one line, with
                     // the field taking the extra width.
                     if( textFieldLayout.equals( ARRANGEMENT_TWOUP_STRING ) ) {
                     
                     	ins = new Insets (0, 0, 0, 0);
                     	gbsConstraints.insets = ins;
                     	gbsConstraints.gridx = 0;
                     	gbsConstraints.gridy = 0;
                     	gridbag_.setConstraints( label, gbsConstraints );
                     	controlPanel.add( label );
                     
                     	ins = new Insets (0, 3, 0, 5);
                     	gbsConstraints.insets = ins;
                     	gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
                     	gbsConstraints.anchor = GridBagConstraints.WEST;
                     	gbsConstraints.weightx = 100.0;
                     	gbsConstraints.gridx = 1;
                     	gridbag_.setConstraints( textfield, gbsConstraints );
                     	controlPanel.add( textfield );

                     } else {
                        
                        // Other arrangements stack them in column 0, the label in row 0 and the
                        // field in row 1.
                        gbsConstraints.anchor = GridBagConstraints.WEST;
                        ins = new Insets (0, 0, 0, 0);
                        gbsConstraints.insets = ins;
                        
                     	gbsConstraints.weightx = 10.0;
                     	gbsConstraints.gridx = 0;
                     	gbsConstraints.gridy = 0;
                     	gridbag_.setConstraints( label, gbsConstraints );
                     	controlPanel.add( label );
                     	
                     	ins = new Insets( 0, 0, 0, 10 );
                     	gbsConstraints.insets = ins;
                     	gbsConstraints.gridy = 1;
                     	gridbag_.setConstraints( textfield, gbsConstraints );
                     	controlPanel.add( textfield );                     	
                     }
                                          
                     // Lets a later UI_Arrangement know that the label and field must be laid out
                     // again.
                     lengthDefined = true;

                  } else if ( SubDivided[i + 1].equals( COMMANDSTRING_STRING ) ) {

                     ( ( IhsCTControl ) controls_.lastElement() ).setCmdstr( SubDivided[i + 2].substring( 1 ,
                           SubDivided[i + 2].length() - 1 ) );

                  } else if ( SubDivided[i + 1].equals( VISIBLE_STRING )  ) {

                  	// Visible Off, No or False masks input with '*' and records the raw value on
                  	// the control. Other values change nothing. textfieldvisible_ then stays false
                  	// for the whole dialog.
                  	if ( SubDivided[i + 2].equals( OFF_STRING ) || SubDivided[i + 2].equals( NO_STRING ) || SubDivided[i + 2].equals( FALSE_STRING ) ) {
                  
                  		textfield.setEchoChar( '*' );
                     
                     	( ( IhsCTControl ) controls_.lastElement() ).setVisible( SubDivided[i + 2] );

                     	textfieldvisible_ = false;

                     }

                  } else if ( SubDivided[i + 1].equals( LENGTHDATA_STRING ) ) {
                  
                  	// Recorded only on the control. It is separate from the displayed width set by
                  	// UI_LengthField.
                  	int tempField = Integer.parseInt( SubDivided[i + 2] );
                  
                    	( ( IhsCTControl ) controls_.lastElement() ).setLengthdata( tempField );
                  
                  } else if ( SubDivided[i + 1].equals( INVISIBLE_STRING ) ) {
       
                  	// Invisible On, Yes or True has the same effect as Visible Off, recording Off
                  	// on the control.
                  	if ( SubDivided[i + 2].equals( ON_STRING ) || SubDivided[i + 2].equals( YES_STRING ) || SubDivided[i + 2].equals( TRUE_STRING ) ) {

                  		textfield.setEchoChar( '*' );
                  		
                  		( ( IhsCTControl ) controls_.lastElement() ).setVisible( OFF_STRING );
                  		
                  		textfieldvisible_ = false;

                  	}

                  } else if ( SubDivided[i + 1].equals( DEFAULTDATA_STRING ) ) {
                     
           	         // The text goes to the current field, so a default read before UI_LengthField
           	         // is carried over by the copy. A non-blank default clears entryfieldRequire_
           	         // and marks the field as filled.
           	         textfield.setText( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     if ( ! SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ).trim().equals( "" ) ) {

                  	     entryfieldRequire_ = false;
                  	     tfilled = true;

                     } else {
                        tfilled = false;
                     }

                     if ( IhsRAS.traceOn( 4 , 2 ) ) {
                    	   IhsRAS.trace( RASreadCPL , "TextField" , textfield.toString() );
                     }
          
                  } else if ( SubDivided[i + 1].equals( REQUIRED_STRING ) ) {
                  
                  	// Required On, Yes or True sets entryfieldRequire_ to the opposite of tfilled,
                  	// so DefaultData must come first to count. Example: default "abc" followed by
                  	// Required Yes gives false, while a default of "" or no default gives true.
                  	// The raw value is stored on the control either way.
                  	if( SubDivided[i+2].equals( ON_STRING ) || ( SubDivided[i+2].equals( YES_STRING ) ) || ( SubDivided[i+2].equals( TRUE_STRING ) ) ) {
                  	
                  		if( tfilled ) {
                     		entryfieldRequire_ = false;
                  		} else {
                     		entryfieldRequire_ = true;
                  		}
                  	}
                  	
                   ( (IhsCTControl) controls_.lastElement() ).setRequired( SubDivided[i + 2] );
                                    
                  } else if ( SubDivided[i + 1].equals( MATCH_STRING ) ) {
                	
                   ( (IhsCTControl) controls_.lastElement() ).setMatchPattern( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ).trim() );

                  } else if ( SubDivided[i + 1].equals( HELPID ) ) {
                    
                   ( (IhsCTControl) controls_.lastElement() ).setHelpID( Integer.parseInt( SubDivided[i + 2] ) );
                    
                  } else if ( SubDivided[i + 1].equals( LABEL_STRING ) ) {
                  
                   ( (IhsCTControl) controls_.lastElement() ).setLabel( (SubDivided[i + 2].substring( 1, SubDivided[i + 2].length() - 1 )).trim() );
                    // UI_LengthField adds this same Label object to the field's panel, so the text
                    // shows whether it is read before or after that attribute.
                    label.setText( (SubDivided[i + 2].substring( 1, SubDivided[i + 2].length() - 1 )).trim() );
                    
                    if ( IhsRAS.traceOn( 4 , 2 ) ) {
                    	   IhsRAS.trace( RASreadCPL , "Label" , label.toString() );
                    }                    
                  } else if ( SubDivided[i + 1].equals( LAYOUT_STRING )  ) {
                      
                     // Before UI_LengthField this only records the arrangement. Afterwards, the
                     // panel is emptied and the label and field are laid side by side in row 0,
                     // whatever value was given.
                     textFieldLayout = SubDivided[i + 2];
                        
                     // Lay out again the label and the field already placed
                     if ( lengthDefined ) {

                        controlPanel.removeAll();
                        gbsConstraints.fill = GridBagConstraints.NONE;
                        gbsConstraints.anchor = GridBagConstraints.WEST;
                        gbsConstraints.weightx = 0.0;
                        gbsConstraints.weighty = 0.0;
                        
                        ins = new Insets( 0, 3, 0, 0 );
                        gbsConstraints.insets = ins;
                        gbsConstraints.gridx = 0;
                        gbsConstraints.gridy = 0;
                        gridbag_.setConstraints( label, gbsConstraints );
                        controlPanel.add( label );
                        
                        ins = new Insets (0, 3, 0, 5);
                        gbsConstraints.insets = ins;
                        gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
                        gbsConstraints.anchor = GridBagConstraints.WEST;
                        gbsConstraints.weightx = 100.0;
                        gbsConstraints.gridx = 1;
                        gridbag_.setConstraints( textfield, gbsConstraints );
                       	controlPanel.add( textfield );
                           
                     }
                  }
                  // End of UI_TextField section,
                  //---------------------------------
                  // UI_Panel ( Radio Buttons ) section
                  //---------------------------------
               } else if ( lastsection.equals( PANEL_STRING ) ) {

                  // The title label is appended to the flowing row, so it appears after any radio
                  // buttons already added and before later ones.
                  if ( SubDivided[i + 1].equals( TITLE_STRING ) ) {
                  	
                     label.setText( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     controlPanel.add( label );
                     components++;

                  } else if ( SubDivided[i + 1].equals( DEFAULTDATA_STRING ) ) {
                     
                  	// Compared against each later button's UI_DefaultValue in this panel.
                  	radiopaneldefault_ = SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 );

                  }
                  // end of UI_Panel section
                  //----------------------------------------------------
                  // UI_RadioButton label value default and label section
                  //----------------------------------------------------
               } else if ( lastsection.equals( RADIOBUTTON_STRING ) ) {

                  // Any attribute line of the first radio button after a group or UI_Panel start
                  // selects it, even before its Default is read. A later Default Off undoes this.
                  if ( nfirst_entry != 0 ) {

                     checkbox.setState( true );
                     nfirst_entry = 0; // End of first entry

                  }

                  // Radio buttons change the group's prefix use from Never to Always, on every one
                  // of their attribute lines.
                  if ( (( IhsCTgroupControl ) groupbox_.lastElement()).getUseGroupPrefix().equals(NEVER_STRING) ) {
                  	(( IhsCTgroupControl ) groupbox_.lastElement()).setUseGroupPrefix( ALWAYS_STRING ); 
                  }
               	
                  if ( SubDivided[i + 1].equals( COMMANDSTRING_STRING ) ) {
                  	
                  	( ( IhsCTControl ) controls_.lastElement() ).setCmdstr( SubDivided[i + 2].substring( 1 ,
                  			SubDivided[i + 2].length() - 1 ) );
                  } else if ( SubDivided[i + 1].equals( HELPID ) ) {
                    
                   ( (IhsCTControl) controls_.lastElement() ).setHelpID( Integer.parseInt(SubDivided[i+2]) );
                    
                  } else if ( SubDivided[i + 1].equals( DEFAULT_STRING ) ) {

                  	// On, True or Yes selects this button, which also unselects the others in its
                  	// button group.
                  	if ( SubDivided[i + 2].equals( ON_STRING ) || SubDivided[i + 2].equals( TRUE_STRING ) || SubDivided[i + 2].equals( YES_STRING ) ) {
                  		checkbox.setState( true );
                  	} else {
                  		// AWT ignores setState(false) on the selected button of a CheckboxGroup,
                  		// so the hidden button below takes the selection instead.
                  		checkbox.setState( false );

                        new Checkbox( "" , cbg , true ); // selects a hidden checkbox of the group so this one is cleared
                        
                  	}

                  	if ( IhsRAS.traceOn( 4 , 2 ) ) {

                  		IhsRAS.trace( RASreadCPL , "RadioButton" , checkbox.toString() );
                  	}
                  } else if ( SubDivided[i + 1].equals( LABEL_STRING ) ) {

                  	// The label is set on the button that was already placed, so the order
                  	// relative to placement does not matter.
                  	checkbox.setLabel( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );                  		
                  	if ( IhsRAS.traceOn( 4 , 2 ) ) {
                  			IhsRAS.trace( RASreadCPL , "RadioButton" , checkbox.toString() );
                  	}                    	
                  } else if ( SubDivided[i + 1].equals( DEFAULTVALUE_STRING ) || SubDivided[i + 1].equals( "DefaultValue" ) ) {
                     ( (IhsCTControl) controls_.lastElement()).setDefaultData( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     // Example: a UI_Panel with DefaultData "B" and buttons whose DefaultValue is
                     // "A" and "B" selects the second button. Both the UI_DefaultValue and
                     // DefaultValue spellings are accepted.
                     String holdme = SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 );
                     if ( radiopaneldefault_.equals( holdme ) )
                        checkbox.setState( true );
                  }

                  // end of UI_RadioButton section
                  // ------------
               } else if ( lastsection.equals( CHECKBOX_STRING ) ) {
                  
                  if ( SubDivided[i + 1].equals( COMMANDSTRING_STRING ) ) {

            	      ( ( IhsCTControl ) controls_.lastElement() ).setCmdstr( SubDivided[i + 2].substring( 1 ,
                           SubDivided[i + 2].length() - 1 ) );
            
                  } else if ( SubDivided[i + 1].equals( HELPID ) ) {
                    
                      ( (IhsCTControl) controls_.lastElement() ).setHelpID( Integer.parseInt(SubDivided[i+2]) );
                    
                  } else if ( SubDivided[i + 1].equals( DEFAULT_STRING ) ) {

                     // On, True or Yes checks the box; any other value clears it.
                     if ( SubDivided[i + 2].equals( ON_STRING ) || SubDivided[i + 2].equals( TRUE_STRING ) || SubDivided[i + 2].equals( YES_STRING ) ) {
                        checkbox.setState( true );
                     } else {
                        checkbox.setState( false );
                     }

                     if ( IhsRAS.traceOn( 4 , 2 ) ) {

                        IhsRAS.trace( RASreadCPL , "Checkbox" , checkbox.toString() );

                     } // end of checking trace

                  } else if ( SubDivided[i + 1].equals( LABEL_STRING ) ) {
                 
                  	// The label is set on the checkbox that was already placed in the group.
                  	checkbox.setLabel( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     
                     if ( IhsRAS.traceOn( 4 , 2 ) ) {

                        IhsRAS.trace( RASreadCPL , "Checkbox" , checkbox.toString() );
                     }
                  } 

                  // end of UI_CheckBox section
               }
               
               //---------
               // Threshold
               //---------
               
               else if ( lastsection.equals( THRESHOLD_STRING ) ) {
        
                  // Threshold attributes act on threshold_, which is the newest threshold.
                  if ( SubDivided[i + 1].equals( COMMANDSTRING_STRING ) ) {

                  	(( IhsCTControl ) controls_.lastElement()).setCmdstr( SubDivided[i + 2].substring( 1 ,
                  	SubDivided[i + 2].length() - 1 ) );
                 
                  } else if (SubDivided[i + 1].equals( LENGTHDATA_STRING ) ) {

                  	(( IhsCTControl ) controls_.lastElement()).setLengthdata( Integer.parseInt( SubDivided[i + 2] ) );
                  	// The length goes both to the control record and to the widget, and must be
                  	// numeric.
                  	threshold_.setDatalength( Integer.parseInt( SubDivided[i + 2] ) );
                  	
                  } else if (SubDivided[i + 1].equals( TITLE_STRING ) ) {
                     
                     // The title is applied to the threshold widget only.
                     threshold_.setTitle( SubDivided[i + 2].substring( 1, SubDivided[i + 2].length() - 1 ) );
                     
                  } else if (SubDivided[i + 1].equals( DEFAULTDATA_STRING ) ) {
                     
                     threshold_.setDefaultdata( SubDivided[i + 2].substring( 1, SubDivided[i + 2].length() - 1 ) );
                     
                  }
               }

               //---------
               // Choicebox
               //---------
               
               else if ( lastsection.equals( CHOICEBOX_STRING ) ) {

                  // Choice box attributes act on the newest box, and on the label created with it.
                  if ( SubDivided[i + 1].equals( COMMANDSTRING_STRING ) ) {

                  	(( IhsCTControl ) controls_.lastElement ()).setCmdstr( SubDivided[i + 2].substring( 1 ,
                       		    SubDivided[i + 2].length() - 1 ) );
           
                  } else if ( SubDivided[i + 1].equals( BUTTONLABEL_STRING ) ) {
                 
                  	// Text for the box's button, with quotes removed.
                  	choicebox.setButtonLabel(SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ));
                     
                  } else if ( SubDivided[i + 1].equals( DEFAULTLIST_STRING ) || SubDivided[i + 1].equals( "DefaultList" ) ) {
                     
                     // Each UI_DefaultList or DefaultList line appends one item to the box.
                     choicebox.add(SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ));
                     
                  } else if ( SubDivided[i + 1].equals( DEFAULTVALUE_STRING ) || SubDivided[i + 1].equals( "DefaultValue" )) {
                     
                  	// Each UI_DefaultValue or DefaultValue line appends one value to the box.
                  	choicebox.addValue( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     
                  } else if ( SubDivided[i + 1].equals( HELPID ) ) {
                    
                     ( (IhsCTControl) controls_.lastElement() ).setHelpID( Integer.parseInt( SubDivided[i+2] ) );
                    
                  } else if ( SubDivided[i + 1].equals( DEFAULTDATA_STRING )  )  {
                     
                     choicebox.setDefault( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     
                  } else if ( SubDivided[i + 1].equals( LABEL_STRING )  )  {
                     
                  	// The label text goes both to the row label and to the box's title.
                  	label.setText( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     choicebox.setTitle( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     
                  }
               }

               //---------
               // Choicelist
               //---------
               
               else if ( lastsection.equals( CHOICELIST_STRING ) ) {

                  // Choice list attributes act on the newest list and its label.
                  if( SubDivided[i + 1].equals( COMMANDSTRING_STRING ) ) {

                     ( (IhsCTControl) controls_.lastElement()).setCmdstr( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );

                  } else if( SubDivided[i + 1].equals( DEFAULTLIST_STRING ) || SubDivided[i + 1].equals( "DefaultList" ) ) {

                     // Each UI_DefaultList or DefaultList line appends one item to the list.
                     choice.add( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );

                  } else if ( SubDivided[i + 1].equals( DEFAULTVALUE_STRING ) || SubDivided[i + 1].equals( "DefaultValue" ) )  {
                     
                     // Each UI_DefaultValue or DefaultValue line appends one value to the list.
                     choice.addValue( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     
                  } else if ( SubDivided[i + 1].equals( HELPID ) ) {
                    
                     ((IhsCTControl) controls_.lastElement()).setHelpID( Integer.parseInt(SubDivided[i+2]) );
                    
                  } else if ( SubDivided[i + 1].equals( DEFAULTDATA_STRING )  )  {
                     
                     choice.setDefault( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     
                  } else if ( SubDivided[i + 1].equals( LABEL_STRING )  )  {
                     
                     // Unlike a choice box, only the row label receives the text.
                     label.setText( SubDivided[i + 2].substring( 1 , SubDivided[i + 2].length() - 1 ) );
                     
                  }
               }

               //---------
               // Help 
               //---------
               
               else if ( lastsection.equals( HELP_STRING ) ) {

               	if ( SubDivided[i + 1].equals( COMMANDSTRING_STRING ) ) {

               		// The help text is taken as written, quotes kept, and replaces any earlier
               		// help text.
               		helpstring_ = SubDivided[i + 2];
               	}
               
               } 

              //---------
              // Parameters for entire dialog (outside of any control)
               //---------
               
               else if (SubDivided[i + 1].equals( BEGINDELIMITER_STRING ) ) {
                  
               		// Reached only while lastsection is still empty, because every recognized
               		// component sets a section that has its own branch above. Dialog-wide keywords
               		// must therefore come before the first component line.
               		beginDelimiter_ = SubDivided[i + 2];
               
               } else if (SubDivided[i + 1].equals( ENDDELIMITER_STRING ) ) {
                  
               		endDelimiter_ = SubDivided[i + 2];
               		
               } else if (SubDivided[i + 1].equals( INSERTIONCHAR_STRING ) ) {
                  
               		insertionChar_ = SubDivided[i + 2];
                  
               } else if (SubDivided[i + 1].equals( FILETYPE_STRING ) ) {
                  
               		// Stored as written; only the value TME changes any placement.
               		fileType = SubDivided[i + 2];
               		
               } else if (SubDivided[i + 1].equals( FILENAME_STRING ) ) {
                  
               		filename_ = SubDivided[i + 2];
               
               } else if (SubDivided[i + 1].equals( WHENTOPREVIEW_STRING ) ) {
                  
            		// Default and Always give Yes, Conditional and Never give No, and any other
            		// value gives Yes.
            		if ( SubDivided[ i + 2 ].equals( DEFAULT_STRING ) ) {
            			whentopreview_ = YES_STRING;
            			
            		} else if ( SubDivided[ i + 2 ].equals( CONDITIONAL_STRING ) ) {
            			whentopreview_ = NO_STRING;
            
            		} else if ( SubDivided[ i + 2 ].equals( ALWAYS_STRING ) ) {
            			whentopreview_ = YES_STRING;
            			
            		} else if ( SubDivided[ i + 2 ].equals( NEVER_STRING ) ) {
            			whentopreview_ = NO_STRING;
            			
            		} else {
            			whentopreview_ = YES_STRING;
            		}
               
               } else if (SubDivided[i + 1].equals( HTMLHELPFILE ) ) {
                  
               		htmlhelp_ = SubDivided[i+2];
               
               } else if (SubDivided[i + 1].equals( PREFIXCOMMAND ) ) {
                  
               		prefixcmd_ = SubDivided[i+2];
               
               }
               
               // ----------
            } else if ( lastsection.equals( HELP_STRING ) ) {

              // Inside a help section, a line that is neither a component nor an attribute adds
              // its first trimmed field on a new line, and text after a '|' is dropped. Example:
              // help text Intro followed by the line " more " gives Intro, a newline, then more.
              helpstring_ = helpstring_ + "\n" + SubDivided[i];

            }

         } // End of while loop
         
        // End of reading the CPL file
         
         // Add the last group if it has one or more components.
         
         gbsConstraints.insets = new Insets( 2, 5, 2, 5 );
         
         //=====================================================================================================
          
         if ( groupPanel.getComponentCount() != 0 ) { 
         	
         	// The last group is flushed with the same TwoUp column rule that applies when a group
         	// starts.
         	if ( dialoglayout_.equals( ARRANGEMENT_TWOUP_STRING ) ) {
         		
         		gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
         		gbsConstraints.weightx = 100.0;
         		gbsConstraints.weighty = 0.0;
         		gbsConstraints.gridx = gridX_;
         		gbsConstraints.gridy = gridY_;
         		add( groupPanel , gridbag_ , gbsConstraints , gridX_ , gridY_ , 1 , 1 );
         		
         		if ( gridX_ == 1 ) {
         			gridY_++;
         			gridX_ = 0;
         			
         		} else {
         			gridX_++;
         		}
         	} else {    	
         		
         		// In TME one-up dialogs the last group goes to cell (0,0) of the scroll panel and
         		// stretches both ways.
         		if ( fileType.equals( CPLFILETYPE_STRING ) ) {
         			
         			gbsConstraints.fill = GridBagConstraints.BOTH;
         			gbsConstraints.anchor = GridBagConstraints.WEST;
         			gbsConstraints.insets = new Insets( 2, 2, 2, 2 );
         			gbsConstraints.gridx = 0;
         			gbsConstraints.gridy = 0;
         			gbsConstraints.weightx = 100.0;
         			gbsConstraints.weighty = 100.0;
         			
         			add( groupPanel , gridbag_ , gbsConstraints , 0 , 0 , 1 , 1 );
         			gridY_++;
         		
         		} else {

         			// In other one-up dialogs the last group takes the next row, and gridY_ moves
         			// past it so bottom static text lands below it.
         			gbsConstraints.fill = GridBagConstraints.HORIZONTAL;
         			gbsConstraints.weightx = 100.0;
         			gbsConstraints.weighty = 0.0;
         			gbsConstraints.gridx = 0;
         			gbsConstraints.gridy = gridY_;
         			add( groupPanel , gridbag_ , gbsConstraints , gridX_ , gridY_ , 1 , 1 );
         			gridY_++;
         		}
         	}
         }
      }

      catch ( IOException ioe ) {

         // The parse stops at the failing read, and everything built so far is still placed below.
         System.out.println( "Exception trapped in reading CPL file" );

      }
      
      //=====================================================================================================
      // Put the components into the main window frm_ here
      
      if ( fileType.equals( CPLFILETYPE_STRING ) ) {
         
         // Runs only when the scroll panel has content. The scroll panel goes into the outer box,
         // which is then added to the frame at row 1.
         if ( jctpanel_.getPanel().getComponentCount() != 0 ) {
            
 			gbsConstraints.fill = GridBagConstraints.BOTH;
 			gbsConstraints.weightx = 100.0;
 			gbsConstraints.weighty = 100.0;
 			gbsConstraints.gridx = 0;
 			gbsConstraints.gridy = 0;
 			gridbag_.setConstraints( jctpanel_, gbsConstraints );
 			panel.add( jctpanel_ );
 			jctpanel_.validate();
 			panel.validate();
 			
 			gbsConstraints.gridx = 0;
 			gbsConstraints.gridy = 1;
 			gridbag_.setConstraints( panel, gbsConstraints );
 			frm_.add( panel );
 			
         }
                     
      } else {
      
         // Place any static text on at the top
         // Add the panel for static text before any group can be added
         
         // Process Top text if any
      	
         if ( ! ( staticLabelTop.equals( "" ) ) ) {
         
         	// Top static text takes row 0 of the scroll panel, which stays free because groups
         	// start at row 1. In TwoUp dialogs it spans both columns.
         	Container sText = new Panel();
         	sText.add(new Label(staticLabelTop));
         	ins = new Insets( 0, 5, -3, 5 );
         	gbsConstraints.insets = ins;
         	gbsConstraints.weightx = 100.0;
         	gbsConstraints.weighty = 0.0;
         	gbsConstraints.gridx = 0;
         	gbsConstraints.gridy = 0;   
         	
         	if( dialoglayout_.equals( ARRANGEMENT_TWOUP_STRING ) ) {
         		add( sText , gridbag_ , gbsConstraints , 0 , 0 , 2 , 1 );
         	} else {
         		add( sText , gridbag_ , gbsConstraints , 0 , 0 , 1 , 1 );
         	}
         	
         }
                
         // Now process any text in the lower part of the window.
	
         if ( ! ( staticLabelBottom.equals( "" ) ) ) {
         
         	// Bottom text goes to row gridY_, the value left after the last group was placed. In
         	// TwoUp dialogs it spans both columns.
         	Container sText = new Panel();
         	sText.add(new Label(staticLabelBottom));
         	ins = new Insets( 0, 5, 0, 5 );
         	gbsConstraints.insets = ins;
         	gbsConstraints.weightx = 100.0;
         	gbsConstraints.weighty = 0.0;
         	gbsConstraints.gridx = 0;
         	gbsConstraints.gridy = gridY_;
         	
         	if( dialoglayout_.equals( ARRANGEMENT_TWOUP_STRING ) ) {
         		add( sText , gridbag_ , gbsConstraints , 0 , gridY_ , 2 , 1 );
         	} else {
         		add( sText , gridbag_ , gbsConstraints , 0 , gridY_ , 1 , 1 );
         	}
         }
         
         
         // Place the contents of jctpanel within a group panel
         
         if ( jctpanel_.getPanel().getComponentCount() != 0 ) {
         
         	// Non-TME files wrap the scroll panel in a JctGroupBox built without a title argument
         	// and add it to the frame at row 1.
         	Container scrollPane = new JctGroupBox();
         	scrollPane.setLayout( gridbag_ );
            
         	gbsConstraints.fill = GridBagConstraints.BOTH;
         	ins = new Insets( 2, 5, 2, 5 );
         	gbsConstraints.insets = ins;
         	gbsConstraints.weightx = 100.0;
         	gbsConstraints.weighty = 100.0;
         	gbsConstraints.gridx = 0;
         	gbsConstraints.gridy = 0;
         	gridbag_.setConstraints( jctpanel_, gbsConstraints );
         	scrollPane.add( jctpanel_ );
         	jctpanel_.validate();
         	scrollPane.validate();
         	
         	gbsConstraints.gridx = 0;
         	gbsConstraints.gridy = 1;
         	gridbag_.setConstraints( scrollPane, gbsConstraints );
         	frm_.add( scrollPane );
         
         }
      }
      
                                    
      // Trimmed up

      controls_.trimToSize();

      // Trims the capacity of controls_, groupbox_, textfieldcontrol_ and checkboxcontrol_ to
      // their current sizes.
      groupbox_.trimToSize();

      textfieldcontrol_.trimToSize();

      checkboxcontrol_.trimToSize();

      // Exit is traced only when entry was traced.
      if ( traceOn )
         IhsRAS.methodExit( RASreadCPL , entryTime );

   }

	/**
	 * Method to set the title of the file. This is extracted from the UI_Frame section of the CPL.
	 * 
	 * @param newTitle new title
	 */

   public void setTitle( String newTitle )
   {
      // Called by readCPL with the frame's UI_Title, after the surrounding quotes have been
      // removed.
      title_ = newTitle;
      
   } //END Method


} // End of IhsCT2CPLParser
