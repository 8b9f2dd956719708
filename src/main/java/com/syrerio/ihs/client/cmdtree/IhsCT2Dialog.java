/*
 * Shows a command-building window for one resource: the bytes of a CPL definition are parsed into
 * grouped controls, and every text edit, check-box change, threshold-cell edit or Enter key
 * rebuilds a preview of the command. commandString walks the controls in order and joins their
 * fragments group by group, using separators and insertion markers. It then wraps the result in
 * the outer group's fragment, adds any prefix and substitutes resource variables. Send and
 * Send-and-close check the required fields and length limits, log the masked command and the field
 * values to a per-user history file, restore the hidden text, store the result for getCmdString
 * and wake the owning IhsCmdDialog. As an observer of both the topology settings and that
 * IhsCmdDialog, the dialog reacts to font changes, to session lost and reconnected notices and to
 * shutdown.
 */
package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctGridMessageEvent;
import com.welmeno.jct.JctGridMessageListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsJHelp;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.viewframe.IhsBaseFrame;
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
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * A frame that is both view and controller: it listens to its own buttons, text fields, check
 * boxes and threshold grids, and it observes outside objects for settings and session changes.
 */
class IhsCT2Dialog
  extends IhsBaseFrame
  implements Observer,
  JctGridMessageListener,
  ActionListener,
  ItemListener,
  TextListener
{ 
  /**
   * Trace labels passed to IhsRAS on entry to and exit from each traced method; the last two name
   * the nested adapters rather than this class.
   */
  private final static String CLASS_NAME            = "IhsCT2Dialog";
  private final static String RASconstructor1       = CLASS_NAME + ":IhsCT2Dialog()";
  private final static String RASjctGridMessage     = CLASS_NAME + ":jctGridMessage()";
  private final static String RASactionPerformed    = CLASS_NAME + ":actionPerformed(ActionEvent)";
  private final static String RASitemStateChanged   = CLASS_NAME + ":itemStateChanged(ItemEvent)";
  private final static String RAStextValueChanged   = CLASS_NAME + ":textValueChanged(textEvent)";
  private final static String RASupdate             = CLASS_NAME + ":update(o, arg)";
  private final static String RASsendcallback       = CLASS_NAME + ":send_callback";
  private final static String RASsendclosecallback   = CLASS_NAME + ":sendclosecallback";
  private final static String RAScommandString      = CLASS_NAME + ":commandString";
  private final static String RASsavedlgtopropertyfile = CLASS_NAME + ":savedlgtopropertyfile()";
  private final static String RASwindowClosing      = "RWindowAdapter:windowClosing(WindowEvent)";
  private final static String RASkeyPressed         = "RWindowAdapter:keyPressed(KeyEvent)";

  /**
   * Preview line widget; it and bottomtext_ stay null when the CPL does not turn previews on,
   * which is why every use of bottomtext_ first checks for null.
   */
  private IhsCT2CmdLine cmdLine_; 
  /**
   * Groups as read by the parser, indexed by each control's parent index; element 0 supplies the
   * outermost command fragment and the separator that commandString uses in every group.
   */
  private Vector<IhsCTgroupControl> groupBox_; 
  /**
   * Controls in dialog order; commandString depends on this order, because a group is closed as
   * soon as a control with a different parent index appears.
   */
  private Vector<IhsCTControl> controls_; 
  private IhsCT2CPLParser cplParser_; 
  /**
   * Marker inside command fragments where the text built so far is inserted; the code skips
   * exactly one character at the match with substring(index + 1).
   */
  private String insertionChar_; 
  /**
   * Delimiters around a variable name in a command; commandSubstitution searches for begin
   * delimiter, name and end delimiter joined together.
   */
  private String beginDelimiter_; 
  private String endDelimiter_; 
  /**
   * Preview setting from the CPL; only the exact value Yes builds the command-string label and
   * line.
   */
  private String whentopreview_; 
  private Button send_,  sendc_,  preview_,  cancel_,  help_; 
  /**
   * Raw CPL bytes, which the parser reads through a DataInputStream.
   */
  private byte[] blob_; 
  /**
   * Waiting flag; both constructors set it to true, and afterwards it changes only through
   * setWaitingFlag.
   */
  private boolean fwaiting_ = false; 
  /**
   * Window size chosen by the constructor; the overridden getSize returns these values instead of
   * the live frame size.
   */
  private int xsize_,  ysize_; 
  /**
   * Owner of this dialog; it is woken when a command is sent and destroyed when the dialog is
   * cancelled, closed or shut down.
   */
  private IhsCmdDialog javaApp_; 
  private IhsJavaApplicationManager javaManager_; 
  /**
   * Command parameters of the selected resource; only the first constructor sets them, so they
   * stay null for dialogs built from IhsCT2Data, and commandSubstitution takes its local branch on
   * that null.
   */
  private IhsCmdParameters cmdparam_; 
  /**
   * Final command with hidden text restored; the send callbacks set it before they wake the owner.
   */
  private String cmdString_; 
  private IhsCT2TextArea bottomtext_; 
  private IhsJHelp euchelp_; 
  private IhsTopologySettings topoSettings_; 
  private Panel panel_; 
  private Label cmdlabel_; 
  /**
   * False after the latest commandString masked at least one hidden field; every handler sets it
   * true before a rebuild, so it reflects only the newest build.
   */
  private boolean displayCommandString_; 
  /**
   * Real text of hidden fields, keyed by the text-field index written as a string; commandString
   * fills it, restoreHiddenText reads it, and each successful send clears it.
   */
  private Hashtable realStrings_; 
  /**
   * Resource icon in the top-left grid cell; update resets its font when the settings change.
   */
  private IhsCT2ImageIcon ipanel_; 

  /**
   * Control and attribute keywords that are compared with what the parser returns for each control
   * and group.
   */
  private static final String COMPONENT_STRING = "UI_Component",
                              ATTRIBUTE_STRING = "UI_Attribute",
                              FRAME_STRING = "UI_Frame",
                              GROUP_STRING = "UI_Group",
                              RADIOBUTTON_STRING = "UI_RadioButton",
                              TEXTFIELD_STRING = "UI_TextField",
                              CHECKBOX_STRING = "UI_CheckBox",
                              TITLE_STRING = "UI_Title",
                              LAYOUT_STRING = "UI_Arrangement",
                              VISIBLE_STRING = "UI_Visible",
                              INVISIBLE_STRING = "UI_Invisible",
                              GROUPFORMAT_STRING = "UI_DialogFormat",
                              USEGROUPPREFIX_STRING = "UI_UseGroupPrefix",
                              USESEPARATOR_STRING = "UI_UseSeparator",
                              LABEL_STRING = "UI_Label",
                              REQUIRED_STRING = "UI_Required",
                              LENGTHDATA_STRING = "UI_LengthData",
                              LENGTHFIELD_STRING = "UI_LengthField",
                              DEFAULTDATA_STRING = "UI_DefaultData",
                              DEFAULT_STRING = "UI_Default",
                              COMMANDSTRING_STRING = "UI_CommandString",
                              SEPARATOR_STRING = "UI_Separator",
                              STATICTEXT_STRING = "UI_StaticText",
                              BEGINDELIMITER_STRING = "UI_BegDelimiter",
                              ENDDELIMITER_STRING = "UI_EndDelimiter",
                              INSERTIONCHAR_STRING = "UI_DlgInsertionChar",
                              THRESHOLD_STRING = "UI_Threshold",
                              WHENTOPREVIEW_STRING = "UI_WhenToPreview",
                              PREFIXCOMMAND = "UI_CmdPrefix",
                              NOCONTROL_STRING = "UI_NoControl";

  /**
   * Attribute values, compared with String.equals, so only these exact spellings and this exact
   * case match.
   */
  private static final String CONDITIONAL_STRING = "Conditional",
                              ALWAYS_STRING = "Always",
                              NEVER_STRING = "Never",
                              NOTRAILING_STRING = "NoTrailing",
                              ON_STRING = "On",
                              OFF_STRING = "Off",
                              YES_STRING = "Yes",
                              NO_STRING = "No",
                              TRUE_STRING = "True",
                              FALSE_STRING = "False",
                              ARRANGEMENT_ONEUP_STRING = "OneUp",
                              ARRANGEMENT_TWOUP_STRING = "TwoUp",
                              ARRANGEMENT_TOP_STRING = "Top",
                              ARRANGEMENT_BOTTOM_STRING = "Bottom";

  /**
   * Variable names that commandSubstitution replaces when they are wrapped in the begin and end
   * delimiters; several spellings map to the same value.
   */
  private final static String CT_VARIABLE_RESOURCE = "resource1";
  private final static String CT_VARIABLE_RESNAME = "RESOURCE";
  private final static String CT_VARIABLE_RESNAME_SHORT = "res";
  private final static String CT_VARIABLE_NETWORK = "network1";
  private final static String CT_VARIABLE_RESNET = "NETWORK";
  private final static String CT_VARIABLE_RESNET_SHORT = "net";
  private final static String CT_VARIABLE_RESTYPE = "RESTYPE";
  private final static String CT_VARIABLE_OPERID = "OPERID";
  private final static String CT_VARIABLE_ISALINK = "ISALINK";
  private final static String CT_VARIABLE_SYSTEMSTAT = "SYSTEMSTAT";
  private final static String CT_VARIABLE_OPERSTAT = "OPERSTAT";
  private final static String CT_VARIABLE_TEXT1 = "TEXT1";
  private final static String CT_VARIABLE_DISPLAY_NAME = "display_name";
  private final static String CT_VARIABLE_NAME = "name";
  private final static String CT_VARIABLE_DISPLAY_RES_TYPE = "display_resource_type";
  private final static String CT_VARIABLE_TEXT2 = "TEXT2";
  private final static String CT_VARIABLE_TEXT3 = "TEXT3";
  private final static String CT_VARIABLE_TEXT4 = "TEXT4";
  /**
   * History limits: at most 10 commands per dialog and 50 dialogs in the history file before the
   * oldest entries are reused.
   */
  private static final int COMMAND_MAX_NUMBER = 10;
  private static final int DIALOG_MAX_NUMBER = 50;
  /**
   * Key code for Enter, equal to KeyEvent.VK_ENTER.
   */
  private static final int ENTER=10;

  private static final String SLASHQUOTE = "\\";
  private static final String QUOTE = "";

/*************************************************************************
*  "cmdparam" holds the command information of the selected resource, and
*  javaAppmain is the application that is woken up when "send" is pressed.
**************************************************************************
*/
  public IhsCT2Dialog(IhsCmdParameters cmdparam, IhsCmdDialog javaAppmain)
  {

    // Tracing enter

    boolean rasOn_ = IhsRAS.traceOn(4, 16);
    long debugId_ = 0;
    if(rasOn_)
    {
      debugId_=IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(cmdparam), IhsRAS.toString(javaAppmain));
    }

    // Created before anything can call commandString, which stores the real text of masked fields
    // in it.
    realStrings_ = new Hashtable(); 

    fwaiting_ = true;

    javaApp_ = javaAppmain;
    cmdparam_ = cmdparam;

    displayCommandString_ = true;

    // The application manager supplies the user name for OPERID and the history file, and it loads
    // and saves that file.
    javaManager_ = IhsJavaApplicationManager.getJavaAppManager();

    euchelp_ = IhsClient.getEUClient().getHelp();

    // read what byte data from the cmdparam to build the textfield

    blob_ = cmdparam_.getCmdInfo().getByteArray("userData");

    // Registered as an observer of both the settings and the owner, so update receives font,
    // shutdown and session notices; removeThisJavaApp and the send-and-close path later remove the
    // settings registration.
    topoSettings_ = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
    topoSettings_.addObserver(this);
    javaApp_.addObserver(this);

    // The whole userData array is handed to the parser as a stream; a null array fails here with a
    // NullPointerException before any layout is done.
    ByteArrayInputStream bais = new ByteArrayInputStream(blob_);
    DataInputStream dis = new DataInputStream(bais);

    // create the gridbaglayout and gridbagconstraints

    GridBagLayout gridbag = new GridBagLayout();
    this.setLayout(gridbag);

    // One constraints object is reused for every component; each later add changes only the fields
    // it needs, so values set for one component carry over to the next unless they are
    // overwritten.
    Insets zero = new Insets(2, 0, 2, 2);
    GridBagConstraints c = new GridBagConstraints();
    c.insets = zero;
    c.weightx = 0.0;
    c.weighty = 0.0;

    // use lightgray color

    Color color = new Color(0x01);
    this.setBackground(Color.lightGray);

    //************************************************************************
    // Change the font to one specified on the IhsTopologySettings page.

    Font propFont = (Font) topoSettings_.getPropertyObject("T124");
    // Property T124 of the topology settings holds the dialog font; update reads the same key when
    // fonts change.
    this.setFont( propFont );

    // Stays empty when there is no resource info, so the title then gets no suffix.
    String resName=""; //$NON-NLS-1$

    // if IhsResInfo is not equal to null, then create icon for the dialog

    if(this.getResourceInfo() != null)
    {
      // Icon and type text come from the first resource info; without resource info no icon is
      // added and the next component takes the first cell.
      String nlsString="";
      IhsTopologyInterface iti = IhsTopologyInterface.getTopologyInterface();
      IhsViewCache viewCache = iti.getViewCache();

      Image image = IhsViewCache.getViewCache().getImage("error.gif");
      Image resTypeImage = null;

      try
      {
        resName = this.getResourceInfo().getString("name");
        nlsString = this.getResourceInfo().getString("typeName");

        // A missing type name, or a type key that the view cache does not know, both fall back to
        // the error image, the localized Unknown name and an empty type text.
        if(nlsString != null)
        {
          String resTypeKey = IhsResInfo.getResourceType(this.getResourceInfo().getNumeric("type"));
          if ( viewCache.getResourceType( resTypeKey ) == null )
          {
            resTypeImage = viewCache.getImage("error.gif");
            resName = IhsNLSText.getNLSText("Unknown");
            nlsString = "";
          }
          else
          {
            resTypeImage=viewCache.getResourceType(resTypeKey).getImage();
          }
        }
        else
        {
          resTypeImage = viewCache.getImage("error.gif"); // $NON-NLS-1$
          resName = IhsNLSText.getNLSText("Unknown"); // $NON-NLS-1$
          nlsString = "";
        }
      }
      catch (NullPointerException exc1)
      {
        // Any null met during these lookups lands here with the same fallback, except that the
        // name is the fixed text UnKnown rather than the localized one.
        resTypeImage = viewCache.getImage("error.gif"); // $NON-NLS-1$
        resName = "UnKnown"; // $NON-NLS-1$
        nlsString = "";
      }

      // The resource is looked up in the view cache by its ibmId. Its aggregate flag is
      // shown on the icon.
      IhsAResource aResource = IhsResInfo.getResource(this.getResourceInfo());
      
      int r = 0;
      boolean isAggregate = false;
      if (aResource.isAggregate() == true)
      {
        isAggregate = true;
      }

      // The icon gets the resource-type image, the aggregate flag and the type text; the resource
      // name goes into the title instead.
      ipanel_ = new IhsCT2ImageIcon(resTypeImage, isAggregate," ", nlsString); // $NON-NLS-1$
      c.gridx = 0;
      c.gridy = 0;
      gridbag.setConstraints(ipanel_, c);
      this.add(ipanel_);

    }

    // construct cplParser to parse CPL file

    cplParser_ = new IhsCT2CPLParser(dis, this);
    // readCPL must run before any getter below, since groups, controls, delimiters, the preview
    // setting and the threshold tables all come from it; those tables are then registered so their
    // cell edits reach jctGridMessage.
    cplParser_.readCPL();

    groupBox_ = cplParser_.getGroupbox();
    controls_ = cplParser_.getControls();
    insertionChar_ = cplParser_.getInsertionChar();
    beginDelimiter_ = cplParser_.getBeginDelimiter();
    endDelimiter_ = cplParser_.getEndDelimiter();
    whentopreview_ = cplParser_.getWhenToPreview();

    // Example: a title of Commands and a name of NETA.RES1 give Commands - NETA.RES1; a null or
    // blank name leaves the title as it is.
    if ((resName!=null)&&(!resName.trim().equals("")))
    {
      this.setTitle(this.getTitle() + " - " + resName); // $NON-NLS-1$
    }
    else
    {
      this.setTitle(this.getTitle() );
    }
    
    // register threshold table as listener

    for (int i = 0; i < cplParser_.getThreshold().size(); i++)
    {
      ((IhsCT2Threshold) cplParser_.getThreshold().elementAt(i)).getTable().addJctGridMessageListener(this);
    }

    // Preview row: the label goes in grid row 2 and the command line in row 3, above the buttons
    // in row 4.
    if (whentopreview_.equals(YES_STRING))
    {
      cmdlabel_ = new Label(IhsNLSText.getNLSText("CommandString").trim() + ":"); // $NON-NLS-1$
      c.fill = GridBagConstraints.HORIZONTAL;
      c.anchor = GridBagConstraints.WEST;
      c.insets = new Insets(5, 5, 2, 5);
      c.weightx = 100.0;
      c.weighty = 0.0;
      c.gridy = 2;
      gridbag.setConstraints(cmdlabel_, c);
      this.add(cmdlabel_);

      cmdLine_ = new IhsCT2CmdLine(this, " ", true, false, this); // $NON-NLS-1$

      // When cmdlabel_ is the only component added so far, the command line fills both ways and
      // takes the spare height; otherwise it keeps its own height at the bottom of its cell.
      if (this.getComponentCount() == 1)
      {
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 100.0;

      }
      else
      {
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.SOUTH;
        c.weighty = 0.0;
      }

      c.insets = new Insets(0, 5, 5, 5);
      c.weightx = 100.0;
      c.gridy = 3;

      gridbag.setConstraints(cmdLine_.getPanel(), c);
      this.add(cmdLine_.getPanel());

      // Kept so the preview can be written and read without going through cmdLine_.
      bottomtext_ = cmdLine_.getTextfield();
    }

    // construct button panel

    panel_ = new Panel();
    panel_.setLayout(new FlowLayout());

    //***********************************************************************
    // instead of using Buttons for the tabs, use IhsTabButtons

    send_ = new IhsTabButton(IhsNLSText.getNLSText("SEND")); 
    sendc_ = new IhsTabButton(IhsNLSText.getNLSText("SENDCLOSE").trim()); 
    cancel_ = new IhsTabButton(IhsNLSText.getNLSText("CancelButton")); 
    help_ = new IhsTabButton(IhsNLSText.getNLSText("HelpButton")); 

    panel_.add(send_);
    panel_.add(sendc_);
    panel_.add(cancel_);
    panel_.add(help_);

    // add layout in constraints

    int c3=1;
    int r3=0;

    // The buttons span two grid columns for the TwoUp arrangement and one column for any other
    // arrangement.
    if (cplParser_.getLayoutFormat().equals( ARRANGEMENT_TWOUP_STRING ))
      r3=2;
    else r3=1;

    // add the panel to the dialog

    c.insets = new Insets(5, 5, 5, 5);
    c.gridx = 0;
    c.gridwidth = r3;
    c.gridheight = 1;
    c.gridy = 4;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.SOUTH;
    c.weightx = 100.0;
    c.weighty = 0.0;
    gridbag.setConstraints(panel_, c);
    this.add(panel_);
    xsize_ = 0;
    ysize_ = 0;

    // pack runs first so that getPreferredSize reflects every component added so far.
    this.pack();

    Dimension dim = this.getPreferredSize();
    xsize_ = dim.width;
    ysize_ = dim.height;

    // make sure the width is appropriate for the user

    if (dim.width < cplParser_.getScrollpanelSize().width)
    {
      xsize_ = cplParser_.getScrollpanelSize().width + 50;
      if (xsize_ > 500)
        xsize_ = 500;
    }
    else
      xsize_ = 450;

    // make sure the height is appropriate for the user

    if (cplParser_.getScrollpanelSize().height < 300)
    {
      ysize_ = cplParser_.getScrollpanelSize().height + dim.height;
    }
    else
    {
      ysize_ = 300 + dim.height - 10;
    }

    // get dimensions of screen and locate dialog in middle of the screen

    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screensize = toolkit.getScreenSize();

    // Centers the dialog on the screen: a 1280x1024 screen and a 470x450 dialog put its corner at
    // (405, 287).
    this.setLocation((screensize.width - xsize_) / 2, (screensize.height - ysize_) / 2);

    this.setSize(xsize_, ysize_);

    // The first preview is built only when no entry field is required, previews are on and there
    // is no threshold widget; otherwise the preview stays empty until the user edits something.
    if (!cplParser_.isEntryfieldRequire() && whentopreview_.equals(YES_STRING) &&
        !cplParser_.isThresholdWidget())
    {
      this.buildCommandString();
    }

    //========================================================================
    this.addWindowListener(new RWindowAdapter(this));
    this.addKeyListener(new RKeyAdapter(this));

    send_.addActionListener(this);
    sendc_.addActionListener(this);
    cancel_.addActionListener(this);
    help_.addActionListener(this);

    // Text fields get the key adapter, so Enter and F1 work inside them, and the text listener for
    // live previews; check boxes, which also hold the radio buttons, get the item listener.
    if (cplParser_ != null)
      if (cplParser_.getTextfieldControl() != null)
      {
        for(int i = 0; i < cplParser_.getTextfieldControl().size(); i++)
        {
          ((TextField) cplParser_.getTextfieldControl().elementAt(i)).addKeyListener(new RKeyAdapter(this));
          ((TextField) cplParser_.getTextfieldControl().elementAt(i)).addTextListener(this);
        }

        for(int i = 0; i < cplParser_.getCheckboxControl().size(); i++)
        {
          ((Checkbox) cplParser_.getCheckboxControl().elementAt(i)).addItemListener(this);
        }
      }

    if(rasOn_==true)
    {
      IhsRAS.methodExit(RASconstructor1, debugId_, CLASS_NAME);
    }
  }

  // builds the dialog from the given DDF data

  public IhsCT2Dialog(IhsCT2Data data, IhsCmdDialog javaApp)
  {
    // Tracing enter

    boolean rasOn_ = IhsRAS.traceOn(4, 16);
    long debugId_ = 0;
    if(rasOn_)
    {
      debugId_=IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(data), IhsRAS.toString(javaApp));
    }

    // Same build as the other constructor, but the CPL bytes come from IhsCT2Data, and the icon,
    // name and type come from the owner's resource; cmdparam_ is never set here.
    realStrings_ = new Hashtable(); 

    fwaiting_ = true;

    javaApp_ = javaApp;

    displayCommandString_ = true;

    javaManager_ = IhsJavaApplicationManager.getJavaAppManager();
    euchelp_ = IhsClient.getEUClient().getHelp();
    topoSettings_ = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
    topoSettings_.addObserver(this);
    javaApp_.addObserver(this);

    // read what byte data from the data to build the textfield

    blob_ = data.getBlob();
    ByteArrayInputStream bais = new ByteArrayInputStream(blob_);
    DataInputStream dis = new DataInputStream(bais);

    // create the gridbaglayout and gridbagconstraints

    GridBagLayout gridbag = new GridBagLayout();
    this.setLayout(gridbag);

    Insets zero = new Insets(2, 0, 2, 2);
    GridBagConstraints c = new GridBagConstraints();
    c.insets = zero;
    c.weightx = 0.0;
    c.weighty = 0.0;

    //***********************************************************************
    // Get default font from the topo settings file.
    //***********************************************************************

    setFont( (Font) topoSettings_.getPropertyObject("T124") );

    // Icon data and the title suffix come straight from the owner's resource, with no fallback for
    // missing values.
    Image image = this.javaApp_.getResource().getResourceType().getImage();
    String label = this.javaApp_.getResource().getName();
    String nlsName = this.javaApp_.getResource().getResourceType().getDescription();

    boolean isAggregate = this.javaApp_.getResource().isAggregate();

    ipanel_ = new IhsCT2ImageIcon(image, isAggregate, " ", nlsName); // $NON-NLS-1$

    c.gridx = 0;
    c.gridy = 0;

    gridbag.setConstraints(ipanel_, c);
    this.add(ipanel_);

    //*************************************************************************

    // construct cplParser to parse CPL file

    cplParser_ = new IhsCT2CPLParser(dis, this);
    cplParser_.readCPL();

    groupBox_ = cplParser_.getGroupbox();
    controls_ = cplParser_.getControls();
    // Unlike the other constructor, the initial display flag comes from the parser.
    displayCommandString_ = cplParser_.isTheTextfieldVisible();
    insertionChar_ = cplParser_.getInsertionChar();
    beginDelimiter_ = cplParser_.getBeginDelimiter();
    endDelimiter_ = cplParser_.getEndDelimiter();
    whentopreview_ = cplParser_.getWhenToPreview();
    // The suffix is always added, even when the resource name is empty.
    this.setTitle(this.getTitle() + " - " + label); // $NON-NLS-1$

    // use lightgray color

    Color color = new Color(0x01);
    this.setBackground(Color.lightGray);

    if (whentopreview_.equals(YES_STRING))
    {

      cmdlabel_ = new Label(IhsNLSText.getNLSText("CommandString") + ":"); // $NON-NLS-1$
      c.fill = GridBagConstraints.HORIZONTAL;
      c.anchor = GridBagConstraints.WEST;
      c.insets = new Insets(5, 5, 2, 5);
      c.weightx = 100.0;
      c.weighty = 0.0;
      c.gridy = 2;
      gridbag.setConstraints(cmdlabel_, c);
      this.add(cmdlabel_);

      cmdLine_ = new IhsCT2CmdLine(this, " ", true, false, this); // $NON-NLS-1$

      if (this.getComponentCount() == 1)
      {
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 100.0;

      }
      else
      {
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.SOUTH;
        c.weighty = 0.0;

      }

      c.insets = new Insets(0, 5, 5, 5);
      c.weightx = 100.0;
      c.gridy = 3;

      gridbag.setConstraints(cmdLine_.getPanel(), c);
      this.add(cmdLine_.getPanel());

      bottomtext_ = cmdLine_.getTextfield();
    }

    // construct button panel

    panel_ = new Panel();
    panel_.setLayout(new FlowLayout());
    // Plain AWT buttons here, with the same labels as the tab buttons of the other constructor.
    send_ = new Button(IhsNLSText.getNLSText("SEND")); 
    sendc_ = new Button(IhsNLSText.getNLSText("SENDCLOSE").trim()); 
    cancel_ = new Button(IhsNLSText.getNLSText("CancelButton")); 
    help_ = new Button(IhsNLSText.getNLSText("HelpButton")); 

    send_.requestFocus();

    sendc_.requestFocus();
    cancel_.requestFocus();
    help_.requestFocus();

    panel_.add(send_);
    panel_.add(sendc_);
    panel_.add(cancel_);
    panel_.add(help_);

    // add layout in constraints

    int r3=0;
    int c3=1;

    // The buttons span two grid columns for TwoUp and one otherwise, as in the other constructor.
    if(cplParser_.getLayoutFormat().equals( ARRANGEMENT_TWOUP_STRING )) r3=2;
    else
      r3=1;

    // add the panel to the dialog

    c.insets = new Insets(5, 5, 5, 5);
    c.gridx = 0;
    c.gridwidth = r3;
    c.gridheight = 1;
    c.gridy = 4;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.SOUTH;
    c.weightx = 100.0;
    c.weighty = 0.0;
    gridbag.setConstraints(panel_, c);
    this.add(panel_);
    xsize_ = 0;
    ysize_ = 0;
    this.pack();
    Dimension dim = this.getPreferredSize();
    xsize_ = dim.width;
    ysize_ = dim.height;

    // make sure the width is appropriate for the user

    if (dim.width < cplParser_.getScrollpanelSize().width)
    {
      xsize_ = cplParser_.getScrollpanelSize().width + 50;
      if (xsize_ > 500)
        xsize_ = 500;
    }
    else
      xsize_ = 450;

    // make sure the height is appropriate for the user

    if (cplParser_.getScrollpanelSize().height < 220)
    {
      ysize_ = cplParser_.getScrollpanelSize().height + dim.height;
    }
    else
    {
      ysize_ = 560;
    }

    // get dimensions of screen and locate dialog in middle of the screen

    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screensize = toolkit.getScreenSize();

    this.setLocation((screensize.width - xsize_) / 2, (screensize.height - ysize_) / 2);

    this.setSize(xsize_, ysize_);

    if (!cplParser_.isEntryfieldRequire() && whentopreview_.equals(YES_STRING) &&
        !cplParser_.isThresholdWidget())
    {
      this.buildCommandString();
    }

    // add the listeners after the gui has been setup

    this.addWindowListener(new RWindowAdapter(this));
    this.addKeyListener(new RKeyAdapter(this));
    send_.addActionListener(this);
    sendc_.addActionListener(this);
    cancel_.addActionListener(this);
    help_.addActionListener(this);

    // Here text fields get the action listener instead of the key adapter, so Enter in a field
    // reaches actionPerformed and refreshes the preview.
    if (cplParser_ != null)
      if (cplParser_.getTextfieldControl() != null)
      {
        for(int i = 0; i < cplParser_.getTextfieldControl().size(); i++)
        {
          ((TextField) cplParser_.getTextfieldControl().elementAt(i)).addActionListener(this);
          ((TextField) cplParser_.getTextfieldControl().elementAt(i)).addTextListener(this);
        }

        for(int i = 0; i < cplParser_.getCheckboxControl().size(); i++)
        {
          ((Checkbox) cplParser_.getCheckboxControl().elementAt(i)).addItemListener(this);
        }
      }

    if(rasOn_ == true)
    {
      IhsRAS.methodExit(RASconstructor1, debugId_, CLASS_NAME);
    }
  }

  /**
   * Button presses run the matching command; a text field's action event only refreshes the
   * preview.
   */
  public void actionPerformed(java.awt.event.ActionEvent event)
  {

    // Action listener for the buttons and the text fields

    // Tracing enter

    boolean rasOn_ = IhsRAS.traceOn(1, 2);
    long debugId_ = 0;
    if(rasOn_)
    {
      debugId_=IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(event));
    }

    Object source = event.getSource();

    if (source instanceof Button)
    {

      Button button = (java.awt.Button) event.getSource();
      if (button == send_)
        this.send_callback();
      else
        if (button == sendc_)
          this.sendclose_callback();
        else
          if (button == cancel_)
          {
            // Cancel closes the window before it releases the owner and the settings observer.
            this.dispose();
            removeThisJavaApp();
      }
      else
        if (button == help_)
        {
          // Help opens the CPL's HTML file at an anchor when a dialog help id is set: file
          // cmd.html and id 120 open cmd.html#120, and an id of 0 opens the file alone.
          String helpfile = cplParser_.getHtmlFile();
          if (cplParser_.getDialogHelpID() != 0)
            helpfile += "#" + Integer.toString(cplParser_.getDialogHelpID()); // $NON-NLS-1$
          euchelp_.showHelp(helpfile);

        }
    }
    else
      if (source instanceof TextField)
      {
        // The source is matched by identity against the parser's text fields, so events from any
        // other field are ignored.
        TextField ihsText = (TextField) source;

        //need to find out the TextField which has been traversed

        for(int i = 0; i < cplParser_.getTextfieldControl().size(); i++)
        {

          if (ihsText == (TextField) cplParser_.getTextfieldControl().elementAt(i))
          {
            displayCommandString_ = true;
            String str = commandString();
            if (bottomtext_ != null) bottomtext_.setText(str);
            break;
          }
        }
      }

    if(rasOn_==true)
    {
      IhsRAS.methodExit(RASactionPerformed, debugId_);
    }
  }

  /**
   * Rebuilds the preview from the current controls; the flag is reset first so that only this
   * build decides whether hidden text is present.
   */
  public void buildCommandString()
  {
    displayCommandString_=true;
    String cmd = commandString();
    if (bottomtext_ != null) bottomtext_.setText(cmd);
  }

  /**
   * Builds the command string from the controls of the dialog. The text of
   * hidden fields is shown as asterisks.
   */
  private String commandString()
  {
    // The loop keeps one group open at a time: prevusetext10 collects its text, leading0 marks
    // that a control was seen, dataexist0 that one gave data, and separator10 counts trailing
    // separators to cut. When a control with another parent index arrives, the open group is
    // closed into finalstr0 and the new group's settings are loaded.
    boolean rasOn_ = IhsRAS.traceOn(4, 4);
    long debugId_ = 0;
    if(rasOn_)
      debugId_=IhsRAS.methodEntry(RAScommandString);

    int separator10 = 0;
    int leading0 = 0;
    int dataexist0 = 0;
    int groupindex = 0;
    int amendindex = 0;
    int errorCommand = 0;

    // the initial values match none of the keywords
    String dataentry0 = "CONDITINAL_STRING"; 
    String separatora0 = "CONDITIONAL_STRING"; 
    String prevusetext10 = ""; 
    String finalstr0 = ""; 
    String amendstr0 = ""; 
    String before0 = ""; 
    String after0 = ""; 
    String prevgroupstr0 = ""; 
    // Group 0's fragment wraps the whole result at the end, and its separator, read once here, is
    // the one used in every group.
    String groupcmd0 = groupBox_.elementAt(0).getCmdstr();
    String prevseparator0 = groupBox_.elementAt(0).getSeparator();

    // Every kind of control first repeats the same group-closing step before it adds its own text.
    for (int i = 0; i < controls_.size(); i++)
    {

      if (controls_.elementAt(i).getcontrolName().equals(TEXTFIELD_STRING))
      {
        int index = controls_.elementAt(i).getIndex();

        // A field longer than its limit stops the build: the message shows the label, e.g. Name:
        // as [Name], the field gets focus and the method returns an empty string.
        if (((TextField) cplParser_.getTextfieldControl().elementAt(index)).getText().trim().length() > controls_.elementAt(i).getLengthdata())
        {
          String message = controls_.elementAt(i).getLabel();
          if (message.substring(message.length()-1).equals(":")) message = "["+message.substring(0,(message.length()-1))+"]";
          IhsCommonMB.maximumLengthData(this, message, Integer.toString(controls_.elementAt(i).getLengthdata())); // $NON-NLS-1$
          finalstr0 = "";
          errorCommand=1;
          ((TextField) cplParser_.getTextfieldControl().elementAt(index)).requestFocus();
          break;
        }
        int tempgroup0 = controls_.elementAt(i).getparentIndex();

        // same group

        if (tempgroup0 == groupindex)
        {}
        else
          // different group

        {
          // handle the ending of the group

          if (separator10 != 0)
          {
            // NoTrailing groups drop their trailing separators here: fields A, empty, empty with
            // separator , build A,, with a count of 2, and cutting 2 characters leaves A. One
            // character is cut per counted separator.
            prevusetext10 = prevusetext10.substring(0, prevusetext10.length() - separator10);
          }

          // check to see if the group will go in

          if (dataentry0.equals(ALWAYS_STRING))
          {
            // Always wraps the group text in the group fragment: with marker % and fragment
            // MODE(%), the text X,Y gives MODE(X,Y); a fragment without the marker is put in front
            // of the text.
            before0 = "";
            after0 = "";

            if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
            {
              before0 = prevgroupstr0.substring(0, amendindex);
              after0 = prevgroupstr0.substring(amendindex + 1);
              amendstr0 = before0 + prevusetext10 + after0;
            }
            else
              amendstr0 = prevgroupstr0 + prevusetext10;

            finalstr0 = finalstr0 + amendstr0;
          }
          else
            if (dataentry0.equals(CONDITIONAL_STRING))
            {
              // Conditional wraps the text only if some control gave data; otherwise the bare
              // text, often empty, is added. Any other prefix value, including the initial
              // non-matching one, adds the bare text.
              if (dataexist0 == 1)
              {
                before0 = "";
                after0 = "";

                if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
                {
                  before0 = prevgroupstr0.substring(0, amendindex);
                  after0 = prevgroupstr0.substring(amendindex + 1);
                  amendstr0 = before0 + prevusetext10 + after0;
                }
                else
                  amendstr0 = prevgroupstr0 + prevusetext10;
                finalstr0 = finalstr0 + amendstr0;
              }
              else
                finalstr0 = finalstr0 + prevusetext10;
            }
            else
              finalstr0 = finalstr0 + prevusetext10;

          // setup new group

          separator10 = 0;
          // New group state; its fragment, prefix rule and separator rule come from the group at
          // the control's parent index.
          leading0 = 0;
          dataexist0 = 0;
          prevusetext10 = "";
          prevgroupstr0 = "";
          prevgroupstr0 = groupBox_.elementAt(tempgroup0).getCmdstr();
          dataentry0 = groupBox_.elementAt(tempgroup0).getUseGroupPrefix();
          separatora0 = groupBox_.elementAt(tempgroup0).getUseSeparator();
          groupindex = tempgroup0;
        }

        String displayStr = ""; 
        String displayStr1 = ""; 
        displayStr = ((TextField) cplParser_.getTextfieldControl().elementAt(index)).getText().trim();

        // visible amount

        if(
            !(((TextField) cplParser_.getTextfieldControl().elementAt(index)).getText().trim().equals("")) && // $NON-NLS-1$
            ((controls_.elementAt(i).getVisibleAmount().equals(OFF_STRING)) || // $NON-NLS-1$
            (controls_.elementAt(i).getVisibleAmount().equals(NO_STRING)) || // $NON-NLS-1$
            (controls_.elementAt(i).getVisibleAmount().equals(FALSE_STRING)) ) // $NON-NLS-1$
            )
        {
          // Store the real text and show asterisks instead

          realStrings_.put(Integer.toString(index), displayStr);
          // A hidden field with text has its real text stored under its field index and replaced
          // by as many asterisks, e.g. secret becomes ******, and the display flag drops to false
          // so the send path restores it later.
          displayCommandString_ = false;
          for(int l = 0; l < displayStr.length(); l++)
          {
            displayStr1 += "*"; // $NON-NLS-1$
          }
          displayStr = displayStr1;
        }

        // An empty field adds only a separator, and only after an earlier control in the group:
        // Always adds it outright, NoTrailing adds it and counts it for trimming, and Conditional
        // and Never add nothing.
        if (displayStr.trim().length() == 0)
        {
          if (leading0 == 1)
          {
            if (separatora0.equals(ALWAYS_STRING))
            {
              prevusetext10 = prevusetext10 + prevseparator0;
            }
            else
              if (separatora0.equals(NOTRAILING_STRING))
              {
                prevusetext10 = prevusetext10 + prevseparator0;
                separator10++;
              }

          }

          leading0 = 1;

        }
        else
        {

          // add in the separator

          if (leading0 == 1)
          {
            // Data resets the trailing count, so separators between filled fields stay: A, empty,
            // B under NoTrailing with separator , gives A,,B.
            separator10 = 0;

            if (separatora0.equals(ALWAYS_STRING))
              prevusetext10 = prevusetext10 + prevseparator0 + controls_.elementAt(i).getCmdstr();
            else
              if (separatora0.equals(NOTRAILING_STRING))
              {
                prevusetext10 = prevusetext10 + prevseparator0 + controls_.elementAt(i).getCmdstr();
              }
              else
                // Only insert the separator if data is already present

                if (separatora0.equals(CONDITIONAL_STRING))
                {
                  // Conditional puts the separator in only after earlier data, so leading empty
                  // fields leave no separator in front.
                  if (dataexist0 == 1)
                    prevusetext10 = prevusetext10 + prevseparator0 + controls_.elementAt(i).getCmdstr();
                  else
                    prevusetext10 = prevusetext10 + controls_.elementAt(i).getCmdstr();
                }
                else
                  // NEVER case common no separators

                  if (separatora0.equals(NEVER_STRING))
                  {
                    prevusetext10 = prevusetext10 + controls_.elementAt(i).getCmdstr();
                  }

          }
          else
          {
            // The first control in a group gets no separator.
            prevusetext10 = prevusetext10 + controls_.elementAt(i).getCmdstr();
          }
          leading0 = 1;
          dataexist0 = 1;

          // The field text goes at the first insertion marker in the accumulated text, or else at
          // the end: the fragment SIZE=% with the value 10 gives SIZE=10.
          if ((amendindex = prevusetext10.indexOf(insertionChar_)) != -1)
          {
            before0 = prevusetext10.substring(0, amendindex);
            after0 = prevusetext10.substring(amendindex + 1);
            prevusetext10 = before0 + displayStr + after0;
          }
          else
            prevusetext10 = prevusetext10 + displayStr;
        }
      }
      else
        if (controls_.elementAt(i).getcontrolName().equals(RADIOBUTTON_STRING))
        {
          // Radio buttons skip all separator handling.
          int index = controls_.elementAt(i).getIndex();
          int tempgroup0 = controls_.elementAt(i).getparentIndex();

          // same group

          if (tempgroup0 == groupindex)
          {}
          else
          {

            // handle the ending of the group

            if (separator10 != 0)
              prevusetext10 = prevusetext10.substring(0, prevusetext10.length() - separator10);

            // check to see if the group will go in

            if (dataentry0.equals(ALWAYS_STRING))
            {
              before0 = "";
              after0 = "";

              if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
              {
                before0 = prevgroupstr0.substring(0, amendindex);
                after0 = prevgroupstr0.substring(amendindex + 1);
                amendstr0 = before0 + prevusetext10 + after0;
              }
              else
                amendstr0 = prevgroupstr0 + prevusetext10;

              finalstr0 = finalstr0 + amendstr0;
            }
            else
              if (dataentry0.equals(CONDITIONAL_STRING))
              {
                if (dataexist0 == 1)
                {
                  before0 = "";
                  after0 = "";

                  if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
                  {
                    before0 = prevgroupstr0.substring(0, amendindex);
                    after0 = prevgroupstr0.substring(amendindex + 1);
                    amendstr0 = before0 + prevusetext10 + after0;
                  }
                  else
                    amendstr0 = prevgroupstr0 + prevusetext10;

                  finalstr0 = finalstr0 + amendstr0;
                }
                else
                  finalstr0 = finalstr0 + prevusetext10;
              }
              else
                finalstr0 = finalstr0 + prevusetext10;

            // setup new group

            separator10 = 0;
            leading0 = 0;
            dataexist0 = 0;
            prevusetext10 = "";
            prevgroupstr0 = "";
            prevgroupstr0 = groupBox_.elementAt(tempgroup0).getCmdstr();
            dataentry0 = groupBox_.elementAt(tempgroup0).getUseGroupPrefix();
            separatora0 = groupBox_.elementAt(tempgroup0).getUseSeparator();
            groupindex = tempgroup0;
          }

          // A selected radio button replaces the whole group text with its own fragment, so the
          // last selected one in a group wins and earlier text in that group is dropped; radio
          // buttons share the check-box list.
          if (((Checkbox) cplParser_.getCheckboxControl().elementAt(index)).getState() == true)
          {
            prevusetext10 = controls_.elementAt(i).getCmdstr();
            dataexist0 = 1;
          }
        }
        else
          if (controls_.elementAt(i).getcontrolName().equals(NOCONTROL_STRING))
          {
            // A control without a widget only opens a group; it adds no text of its own.
            int index = controls_.elementAt(i).getIndex();
            int tempgroup0 = controls_.elementAt(i).getparentIndex();

            // same group

            if (tempgroup0 == groupindex)
            {}
            else
            {

              // handle the ending of the group

              if (separator10 != 0)
                prevusetext10 = prevusetext10.substring(0, prevusetext10.length() - separator10);

              // check to see if the group will go in

              if (dataentry0.equals(ALWAYS_STRING))
              {
                before0 = "";
                after0 = "";

                if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
                {
                  before0 = prevgroupstr0.substring(0, amendindex);
                  after0 = prevgroupstr0.substring(amendindex + 1);
                  amendstr0 = before0 + prevusetext10 + after0;
                }
                else
                  amendstr0 = prevgroupstr0 + prevusetext10;

                finalstr0 = finalstr0 + amendstr0;
              }
              else
                if (dataentry0.equals(CONDITIONAL_STRING))
                {
                  if (dataexist0 == 1)
                  {
                    before0 = "";
                    after0 = "";

                    if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
                    {
                      before0 = prevgroupstr0.substring(0, amendindex);
                      after0 = prevgroupstr0.substring(amendindex + 1);
                      amendstr0 = before0 + prevusetext10 + after0;
                    }
                    else
                      amendstr0 = prevgroupstr0 + prevusetext10;

                    finalstr0 = finalstr0 + amendstr0;
                  }
                  else
                    finalstr0 = finalstr0 + prevusetext10;
                }
                else
                  finalstr0 = finalstr0 + prevusetext10;

              // setup new group; a group without controls always goes in

              separator10 = 0;
              leading0 = 0;
              dataexist0 = 1;
              prevusetext10 = "";
              prevgroupstr0 = "";
              prevgroupstr0 = groupBox_.elementAt(tempgroup0).getCmdstr();
              dataentry0 = groupBox_.elementAt(tempgroup0).getUseGroupPrefix();
              separatora0 = groupBox_.elementAt(tempgroup0).getUseSeparator();
              groupindex = tempgroup0;
            }
          }
          else
            if (controls_.elementAt(i).getcontrolName().equals(THRESHOLD_STRING))
            {
              int index = controls_.elementAt(i).getIndex();
              int tempgroup0 = controls_.elementAt(i).getparentIndex();

              // same group

              if (tempgroup0 == groupindex)
              {}
              else
              {

                // handle the ending of the group

                if (separator10 != 0)
                  prevusetext10 = prevusetext10.substring(0, prevusetext10.length() - separator10);

                // check to see if the group will go in

                if (dataentry0.equals(ALWAYS_STRING))
                {
                  before0 = "";
                  after0 = "";

                  if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
                  {
                    before0 = prevgroupstr0.substring(0, amendindex);
                    after0 = prevgroupstr0.substring(amendindex + 1);

                    amendstr0 = before0 + prevusetext10 + after0;
                  }
                  else
                    amendstr0 = prevgroupstr0 + prevusetext10;

                  finalstr0 = finalstr0 + amendstr0;
                }
                else
                  if (dataentry0.equals(CONDITIONAL_STRING))
                  {
                    if (dataexist0 == 1)
                    {
                      before0 = "";
                      after0 = "";

                      if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
                      {
                        before0 = prevgroupstr0.substring(0, amendindex);
                        after0 = prevgroupstr0.substring(amendindex + 1);
                        amendstr0 = before0 + prevusetext10 + after0;
                      }
                      else
                        amendstr0 = prevgroupstr0 + prevusetext10;
                      finalstr0 = finalstr0 + amendstr0;
                    }
                    else
                      finalstr0 = finalstr0 + prevusetext10;
                  }
                  else
                    finalstr0 = finalstr0 + prevusetext10;

                // setup new group

                separator10 = 0;
                leading0 = 0;
                dataexist0 = 0;
                prevusetext10 = "";
                prevgroupstr0 = "";
                prevgroupstr0 = groupBox_.elementAt(tempgroup0).getCmdstr();
                dataentry0 = groupBox_.elementAt(tempgroup0).getUseGroupPrefix();
                separatora0 = groupBox_.elementAt(tempgroup0).getUseSeparator();
                groupindex = tempgroup0;
              }

              String displayStr = ""; 
              String displayStr1 = ""; 
              // A threshold supplies its text from its grid; a null result stops the build and
              // returns an empty command.
              displayStr = ((IhsCT2Threshold) cplParser_.getThreshold().elementAt(index)).getCommandString(); 
              String displaystr = ""; 

              if (displayStr == null)
              {
                finalstr0 = "";
                errorCommand = 1;
                break;
              }

              // add in separator

              if (leading0 == 1)
              {
                separator10 = 0;

                if (separatora0.equals(ALWAYS_STRING))
                  prevusetext10 = prevusetext10 + prevseparator0 + controls_.elementAt(i).getCmdstr();
                else
                  if (separatora0.equals(NOTRAILING_STRING))
                    prevusetext10 = prevusetext10 + prevseparator0 + controls_.elementAt(i).getCmdstr();
                  else
                    if (separatora0.equals(CONDITIONAL_STRING))
                    {
                      if (dataexist0 == 1)
                        prevusetext10 = prevusetext10 + prevseparator0 + controls_.elementAt(i).getCmdstr();
                      else
                        prevusetext10 = prevusetext10 + controls_.elementAt(i).getCmdstr();
                    }
                    else
                      if (separatora0.equals(NEVER_STRING))
                        prevusetext10 = prevusetext10 + controls_.elementAt(i).getCmdstr();
              }
              else
                prevusetext10 = prevusetext10 + controls_.elementAt(i).getCmdstr();

              leading0 = 1;
              dataexist0 = 1;
              if ((amendindex = prevusetext10.indexOf(insertionChar_)) != -1)
              {
                before0 = prevusetext10.substring(0, amendindex);
                after0 = prevusetext10.substring(amendindex + 1);
                prevusetext10 = before0 + displayStr + after0;
              }
              else
                prevusetext10 = prevusetext10 + displayStr;
            }
            else
              if (controls_.elementAt(i).getcontrolName().equals(CHECKBOX_STRING))
              {
                // Check boxes add their fragment when checked and act like an empty field when
                // not.
                int index = controls_.elementAt(i).getIndex();
                int tempgroup0 = controls_.elementAt(i).getparentIndex();

                // same group

                if (tempgroup0 == groupindex)
                {}
                else
                {

                  // handle the ending of the group

                  if (separator10 != 0)
                    prevusetext10 = prevusetext10.substring(0, prevusetext10.length() - separator10);

                  // check to see if the group will go in

                  if (dataentry0.equals(ALWAYS_STRING))
                  {
                    before0 = "";
                    after0 = "";

                    if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
                    {
                      before0 = prevgroupstr0.substring(0, amendindex);
                      after0 = prevgroupstr0.substring(amendindex + 1);
                      amendstr0 = before0 + prevusetext10 + after0;
                    }
                    else
                      amendstr0 = prevgroupstr0 + prevusetext10;

                    finalstr0 = finalstr0 + amendstr0;
                  }
                  else
                    if (dataentry0.equals(CONDITIONAL_STRING))
                    {
                      if (dataexist0 == 1)
                      {
                        before0 = "";
                        after0 = "";

                        if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
                        {
                          before0 = prevgroupstr0.substring(0, amendindex);
                          after0 = prevgroupstr0.substring(amendindex + 1);
                          amendstr0 = before0 + prevusetext10 + after0;
                        }
                        else
                          amendstr0 = prevgroupstr0 + prevusetext10;

                        finalstr0 = finalstr0 + amendstr0;
                      }
                      else
                        finalstr0 = finalstr0 + prevusetext10;
                    }
                    else
                      finalstr0 = finalstr0 + prevusetext10;

                  // setup new group

                  separator10 = 0;
                  leading0 = 0;
                  dataexist0 = 0;
                  prevusetext10 = "";
                  prevgroupstr0 = "";
                  prevgroupstr0 = groupBox_.elementAt(tempgroup0).getCmdstr();
                  dataentry0 = groupBox_.elementAt(tempgroup0).getUseGroupPrefix();
                  separatora0 = groupBox_.elementAt(tempgroup0).getUseSeparator();
                  groupindex = tempgroup0;
                }

                // A checked box adds its fragment under the group's separator rule but never
                // inserts user text; under NoTrailing it resets the trailing count.
                if (((Checkbox) cplParser_.getCheckboxControl().elementAt(index)).getState() == true)
                {

                  if (leading0 == 1)
                  {

                    if (separatora0.equals(ALWAYS_STRING))
                      prevusetext10 = prevusetext10 + prevseparator0 + controls_.elementAt(i).getCmdstr();
                    else
                      if (separatora0.equals(NOTRAILING_STRING))
                      {
                        prevusetext10 = prevusetext10 + prevseparator0 + controls_.elementAt(i).getCmdstr();
                        separator10 = 0;
                      }
                      else
                        if (separatora0.equals(CONDITIONAL_STRING))
                        {
                          // Add the separator only if data is already present

                          if (dataexist0 == 1)
                            prevusetext10 = prevusetext10 + prevseparator0 + controls_.elementAt(i).getCmdstr();
                          else
                            prevusetext10 = prevusetext10 + controls_.elementAt(i).getCmdstr();
                        }
                        else
                          if (separatora0.equals(NEVER_STRING))
                          {
                            prevusetext10 = prevusetext10 + controls_.elementAt(i).getCmdstr();
                          }
                  }
                  else
                    prevusetext10 = prevusetext10 + controls_.elementAt(i).getCmdstr();

                  leading0 = 1;
                  dataexist0 = 1;

                }
                else
                {

                  // An unchecked box adds only a separator, just as an empty text field does.
                  if (leading0 == 1)
                  {

                    if (separatora0.equals(ALWAYS_STRING))
                    {
                      prevusetext10 = prevusetext10 + prevseparator0;
                    }
                    else
                      if (separatora0.equals(NOTRAILING_STRING))
                      {
                        prevusetext10 = prevusetext10 + prevseparator0;
                        separator10++;
                      }

                  }

                  leading0 = 1;
                }
              }
    }

    // Stays empty when a check stopped the loop.
    String returnstr0 = ""; 

    // The last open group is closed here in the same way as on a group change, because the loop
    // closes a group only when the next one starts.
    if (errorCommand == 0)
    {
      // handle the ending of the group

      if (separator10 != 0)
        prevusetext10 = prevusetext10.substring(0, prevusetext10.length() - separator10);

      // check to see if the group will go in

      if (dataentry0.equals(ALWAYS_STRING))
      {
        before0 = "";
        after0 = "";

        if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
        {
          before0 = prevgroupstr0.substring(0, amendindex);
          after0 = prevgroupstr0.substring(amendindex + 1);
          amendstr0 = before0 + prevusetext10 + after0;
        }
        else
          amendstr0 = prevgroupstr0 + prevusetext10;

        finalstr0 = finalstr0 + amendstr0;
      }
      else
        if (dataentry0.equals(CONDITIONAL_STRING))
        {
          if (dataexist0 == 1)
          {
            before0 = "";
            after0 = "";

            if ((amendindex = prevgroupstr0.indexOf(insertionChar_)) != -1)
            {
              before0 = prevgroupstr0.substring(0, amendindex);
              after0 = prevgroupstr0.substring(amendindex + 1);
              amendstr0 = before0 + prevusetext10 + after0;
            }
            else
              amendstr0 = prevgroupstr0 + prevusetext10;
            finalstr0 = finalstr0 + amendstr0;
          }
          else
            finalstr0 = finalstr0 + prevusetext10;
        }
        else
          finalstr0 = finalstr0 + prevusetext10;

      // add in command

      before0="";
      after0=""; 

      // The whole text goes into group 0's fragment at its marker, or after it: fragment CMD %
      // with text A,B gives CMD A,B.
      if (groupcmd0.indexOf(insertionChar_) != -1)
      {
        amendindex = groupcmd0.indexOf(insertionChar_);
        before0 = groupcmd0.substring(0, amendindex);
        after0 = groupcmd0.substring(amendindex + 1);
        returnstr0 = before0 + finalstr0 + after0;

      }
      else
        returnstr0 = groupcmd0 + finalstr0;

      // A prefix from the CPL goes in front with one space; variables are replaced only after
      // this, so their values never pass through the insertion step.
      if (!cplParser_.getPrefixCommand().equals(""))
      {
        returnstr0 = cplParser_.getPrefixCommand() + " " + returnstr0; 
      }

      // variable substitution

      returnstr0 = commandSubstitution(returnstr0);
    }
    else
    {
      returnstr0 = "";
    }

    if(rasOn_==true)
      IhsRAS.methodExit(RAScommandString, debugId_, returnstr0.toString());
    return returnstr0;
  }

  /**
   * Replaces the variables in a command string. A variable is written as beginDelimiter_, its name
   * and endDelimiter_. Each spelling of a name is replaced separately. When the client handles
   * locally or the dialog was made from CPL data alone, values come from the resource of javaApp_.
   * Otherwise they come from the first resource info of cmdparam_. Without resource info the
   * string is returned unchanged.
   */
  private String commandSubstitution(String string0)
  {
    String returnstr0=""; 
    String newstr0="";  
    String tempstr0="";
    String temptoken="";  
    String ddfstr0="";  
    int amendindex=0;

    // The local branch reads the owner's resource: the name NETA.RES1 gives the resource name RES1
    // and the network NETA, and a name without a dot keeps the full name with an empty network.
    if (IhsClient.getEUClient().handleLocally() == true || cmdparam_ == null)
    {
      // Each replacement is fed back into the substitution object, so later searches run on the
      // text with the earlier variables already replaced.
      IhsStringSubstitution formatParser1 = new IhsStringSubstitution(string0);
      String name = javaApp_.getResource().getName();
      String resname = name;
      if ((amendindex = name.indexOf('.')) != -1)
        resname = name.substring(amendindex + 1);
      tempstr0 = beginDelimiter_ + CT_VARIABLE_RESOURCE + endDelimiter_;
      newstr0 = formatParser1.replaceString(tempstr0, resname);
      formatParser1.setString(newstr0);
      tempstr0 = beginDelimiter_ + CT_VARIABLE_RESNAME + endDelimiter_;
      newstr0 = formatParser1.replaceString(tempstr0, resname);
      formatParser1.setString(newstr0);
      tempstr0 = beginDelimiter_ + CT_VARIABLE_RESNAME_SHORT + endDelimiter_;
      newstr0 = formatParser1.replaceString(tempstr0, resname);
      formatParser1.setString(newstr0);
      tempstr0 = beginDelimiter_ + CT_VARIABLE_NETWORK + endDelimiter_;
      String network = ""; 
      if ((amendindex = name.indexOf('.')) != -1)
        network = name.substring(0, amendindex);
      newstr0 = formatParser1.replaceString(tempstr0, network);
      formatParser1.setString(newstr0);
      tempstr0 = beginDelimiter_ + CT_VARIABLE_RESNET_SHORT + endDelimiter_;
      newstr0 = formatParser1.replaceString(tempstr0, network);
      formatParser1.setString(newstr0);
      tempstr0 = beginDelimiter_ + CT_VARIABLE_RESNET + endDelimiter_;
      newstr0 = formatParser1.replaceString(tempstr0, network);
      formatParser1.setString(newstr0);
      tempstr0 = beginDelimiter_ + CT_VARIABLE_RESTYPE + endDelimiter_;
      String restype = javaApp_.getResource().getResourceType().getInstanceName();
      newstr0 = formatParser1.replaceString(tempstr0, restype);
      formatParser1.setString(newstr0);
      tempstr0 = beginDelimiter_ + CT_VARIABLE_SYSTEMSTAT + endDelimiter_;
      // SYSTEMSTAT is the base status and OPERSTAT the user status, both as decimal text.
      String systemstat = Integer.toString(javaApp_.getResource().getBaseStatus());
      newstr0 = formatParser1.replaceString(tempstr0, systemstat);
      formatParser1.setString(newstr0);
      tempstr0 = beginDelimiter_ + CT_VARIABLE_OPERSTAT + endDelimiter_;
      String operstat = Long.toString(javaApp_.getResource().getUserStatus());
      newstr0 = formatParser1.replaceString(tempstr0, operstat);
      formatParser1.setString(newstr0);
      tempstr0 = beginDelimiter_ + CT_VARIABLE_OPERID + endDelimiter_;
      // OPERID is the user name from the application manager in both branches.
      String operid = javaManager_.getUserName();
      newstr0 = formatParser1.replaceString(tempstr0, operid);
      formatParser1.setString(newstr0);
      tempstr0 = beginDelimiter_ + CT_VARIABLE_ISALINK + endDelimiter_;
      String isalink = ""; 
      // ISALINK is 0 for a node and 1 for any other resource.
      if (javaApp_.getResource() instanceof IhsNode)
        isalink = Integer.toString(0);
      else
        isalink = Integer.toString(1);
      newstr0 = formatParser1.replaceString(tempstr0, isalink);
      formatParser1.setString(newstr0);
      returnstr0 = newstr0;
    }
    else
    {

      // The remote branch reads fields of the first resource info; a field that is missing leaves
      // its variables unchanged.
      IhsBaseInfo baseInfo_ = getResourceInfo();
      if (baseInfo_ != null)
      {
        IhsStringSubstitution strSub = new IhsStringSubstitution(string0);
        ddfstr0 = string0;
        // In this branch the rodmId value, not the name, fills resource1, RESOURCE and res.
        tempstr0 = baseInfo_.getString("rodmId");

        if (tempstr0 != null)
        {
          strSub.setString(strSub.replaceString(beginDelimiter_ + CT_VARIABLE_RESOURCE + endDelimiter_, tempstr0));
          strSub.setString(strSub.replaceString(beginDelimiter_ + CT_VARIABLE_RESNAME + endDelimiter_, tempstr0));

          ddfstr0 = strSub.replaceString(beginDelimiter_ + CT_VARIABLE_RESNAME_SHORT + endDelimiter_, tempstr0);
        }

        int numField = 0; 

        numField = baseInfo_.getNumeric("type");

        if (numField != -13) // -13 means not found
        {
          tempstr0 = Integer.toString(numField);
          strSub.setString(ddfstr0);
          ddfstr0 = strSub.replaceString(beginDelimiter_ + CT_VARIABLE_RESTYPE + endDelimiter_, tempstr0);
        }

        numField = baseInfo_.getNumeric("userStatus");

        if (numField != -13)
        {
          tempstr0 = Long.toString(numField);
          strSub.setString(ddfstr0);
          ddfstr0 = strSub.replaceString(beginDelimiter_ + CT_VARIABLE_OPERSTAT + endDelimiter_, tempstr0);
        }

        tempstr0 = javaManager_.getUserName();
        strSub.setString(ddfstr0);
        ddfstr0 = strSub.replaceString(beginDelimiter_ + CT_VARIABLE_OPERID + endDelimiter_, tempstr0);

        // The name fills TEXT1, display_name and name, and the type name fills TEXT3 and
        // display_resource_type; the network, SYSTEMSTAT and ISALINK variables are not replaced in
        // this branch.
        tempstr0 = baseInfo_.getString("name");
        if (tempstr0 != null)
        {
          String resname = tempstr0;
          strSub.setString(ddfstr0);
          tempstr0 = strSub.replaceString(beginDelimiter_ + CT_VARIABLE_TEXT1 + endDelimiter_, resname);
          strSub.setString(tempstr0);

          tempstr0 = strSub.replaceString(beginDelimiter_ + CT_VARIABLE_DISPLAY_NAME + endDelimiter_, resname);
          strSub.setString(tempstr0);

          tempstr0 = strSub.replaceString(beginDelimiter_ + CT_VARIABLE_NAME + endDelimiter_, resname);
          ddfstr0 = tempstr0;

        }

        tempstr0 = baseInfo_.getString("typeName");
        if (tempstr0 != null)
        {
          String typename = tempstr0;
          strSub.setString(ddfstr0);
          tempstr0 = strSub.replaceString(beginDelimiter_ + CT_VARIABLE_TEXT3 + endDelimiter_, typename);
          strSub.setString(tempstr0);

          tempstr0 = strSub.replaceString(beginDelimiter_ + CT_VARIABLE_DISPLAY_RES_TYPE + endDelimiter_, typename);
          ddfstr0 = tempstr0;
        }
        returnstr0 = ddfstr0;
      }
      else
      {
        // Without resource info the string passes through unchanged.
        returnstr0 = string0;
      }
    }
    return returnstr0;
  }

  public IhsCT2CPLParser getCPLParser()
  {
    // Gives outside access to the parsed controls; update also uses it to reach the scroll panel.
    return cplParser_;
  }

  public String getCmdString()
  {
    // Null until a send callback stores a command.
    return cmdString_;
  }

  private IhsResInfo getResourceInfo()
  {

    // Needs cmdparam_ to be set; returns the first resource info, or null when the list is empty.
    Vector rivector = cmdparam_.getResInfoList();

    if (rivector.size() == 0)
    {
      return null;
    }

    return(IhsResInfo) rivector.firstElement();
  }

  public Dimension getSize()
  {
    // Reports the size chosen at construction, not the live size after a resize; update adds 10 to
    // these values, so repeated font changes always give the same size.
    return new Dimension(xsize_, ysize_);
  }

  public boolean getWaitingFlag()
  {
    return fwaiting_;
  }

  public boolean isDisplayCommandString()
  {

    return displayCommandString_;
  }

  /**
   * Any of the parser's check boxes, including the radio buttons held in the same list, triggers a
   * rebuild of the preview.
   */
  public void itemStateChanged(ItemEvent event)
  {

    // Tracing enter

    boolean rasOn_ = IhsRAS.traceOn(1, 2);
    long debugId_ = 0;
    if(rasOn_)
    {
      debugId_=IhsRAS.methodEntry(RASitemStateChanged, IhsRAS.toString(event));
    }

    if (event.getSource() instanceof Checkbox)
    {

      int index;
      for(int i = 0; i < cplParser_.getCheckboxControl().size(); i++)
      {

        if (((Checkbox) event.getSource()) == ((Checkbox) cplParser_.getCheckboxControl().elementAt(i)))
        {
          displayCommandString_ = true;
          String str = this.commandString();
          if (bottomtext_ != null) bottomtext_.setText(str);
          break;
        }
      }
    }

    if(rasOn_==true)
    {
      IhsRAS.methodExit(RASitemStateChanged, debugId_);
    }
  }

  /**
   * Rebuilds the preview when an edit ends in column 3 of rows 1 to 6 of a registered threshold
   * grid; every other event is ignored.
   */
  public void jctGridMessage(JctGridMessageEvent ev)
  {

    // Tracing enter

    boolean rasOn_ = IhsRAS.traceOn(4, 2);
    long debugId_ = 0;
    if(rasOn_)
    {
      debugId_=IhsRAS.methodEntry(RASjctGridMessage, IhsRAS.toString(ev));
    }

    switch (ev.getSubType())
    {
      case 2: // edit lost
        if(IhsRAS.traceOn(4, 32))
        {
          System.out.println(" Inside jctGridMessage event: Edit Lost");
          System.out.println( "      " + ev.getSource().toString() );  // $NON-NLS-2$
          System.out.println( "      " + ev.getTopic().toString() );  // $NON-NLS-2$
        }
        JctCell jctcell = (JctCell)ev.getTopic();
        if((jctcell.column==3 && jctcell.row==1)
        || (jctcell.column==3 && jctcell.row==2)
        || (jctcell.column==3 && jctcell.row==3)
        || (jctcell.column==3 && jctcell.row==4)
        || (jctcell.column==3 && jctcell.row==5)
        || (jctcell.column==3 && jctcell.row==6))
        {
            displayCommandString_ = true;
            String str = this.commandString();
            if (bottomtext_ != null) bottomtext_.setText(str);
        }
        break;
      default : break;
    }

    if(rasOn_)
      IhsRAS.methodExit(RASjctGridMessage, debugId_);

  }

  //*****************************************************************************
  private synchronized void preview_callback()
  {
    this.commandString().equals("");
  }

  /***************************************************************************
   * Destroys the java application and stops observing the topology settings.
   ***************************************************************************
   */
  public void removeThisJavaApp()
  {
    // Shared by cancel, shutdown and window closing; it does not dispose the window, so each
    // caller disposes first.
    javaApp_.destroy();
    topoSettings_.deleteObserver( this );
  }

  /**
   * Tells whether the text field with the given index is hidden by UI_Visible Off, No or False.
   */
  private boolean isHiddenTextfield(int index)
  {
    // Looks up the control entry for the text field; a field index with no entry counts as
    // visible. The history writer uses this to store empty text for hidden fields.
    for (int i = 0; i < controls_.size(); i++)
    {
      IhsCTControl ctl = controls_.elementAt(i);
      if (ctl.getcontrolName().equals(TEXTFIELD_STRING) && ctl.getIndex() == index)
      {
        String v = ctl.getVisibleAmount();
        return v.equals(OFF_STRING) || v.equals(NO_STRING) || v.equals(FALSE_STRING);
      }
    }
    return false;
  }

  /**
   * Puts the real text of the filled hidden fields back in place of their asterisks, from the last
   * control to the first.
   */
  private String restoreHiddenText(String cmd)
  {
    // Works back from the last control so that the last asterisk run belongs to the field being
    // restored: with realStr abc and command LOGON ***, the last asterisk is at 8, so characters 0
    // to 5 are kept and abc replaces 6 to 8. A field emptied or edited since the build no longer
    // matches its stored text and is skipped.
    for (int i = controls_.size() - 1; i >= 0; i--)
    {
      IhsCTControl ctl = controls_.elementAt(i);
      if (ctl.getcontrolName().equals(TEXTFIELD_STRING))
      {
        String realStr = (String) realStrings_.get(Integer.toString(ctl.getIndex()));
        String text = ((TextField) cplParser_.getTextfieldControl().elementAt(ctl.getIndex())).getText().trim();
        if (realStr != null && realStr.equals(text))
        {
          int last = cmd.lastIndexOf("*");
          cmd = cmd.substring(0, last - realStr.length() + 1) + realStr + cmd.substring(last + 1);
        }
      }
    }
    return cmd;
  }

  private void savedlgtopropertyfile(String cmd)
  {
    boolean rasOn_ = IhsRAS.traceOn( 4, 260 );
    long debugId_ = 0;
    if ( rasOn_ )
    {
      debugId_ = IhsRAS.methodEntry( RASsavedlgtopropertyfile, IhsRAS.toString( cmd ) );
    }

    // One history file per user, named after the user name: user OPER1 uses OPER1cmdhistory.ini.
    String filename = javaManager_.getUserName() + "cmdhistory.ini"; // $NON-NLS-1$

    IhsProperties propertyobj = (cmdLine_ != null) ? cmdLine_.getProperty() : null;

    try
    {
      // *** load data fields ***

      propertyobj = javaManager_.loadPropertiesFromFile( filename );
      int i = 0;
      int j = 0;
      int auser = 0;
      String dialogname = ""; // $NON-NLS-1$
      int dialog = 0;
      int dialogindex = 0;

      // The dialog is identified by its DDF file name, which is stored under CT2_DialogName_
      // followed by its number.
      dialogname = cplParser_.getDDFFile();

      // CT2_DialogNumber counts the dialog numbers in use; a missing key means an empty history.
      if(propertyobj.getProperty( "CT2_DialogNumber" ) == null)
      {
        dialog = 0;
      }
      else
      {
        dialog = Integer.parseInt(propertyobj.getProperty( "CT2_DialogNumber" ));
      }

      // look for an existing entry of this dialog

      for(i = 1; i <= dialog; i++)
      {
        // Finds the number already given to this DDF; 0 means the dialog is new.
        if(propertyobj.getProperty( "CT2_DialogName_" + i ).equals( dialogname ))
        {
          dialogindex = i;
          break;
        }
      }
      int inputnumber = 0;
      String key = ""; // $NON-NLS-1$
      int templeave = 0;

      if(dialogindex == 0)
      {
        // A new dialog takes the next number up to 50. At 50, the number in slot CT2_Dialog_1 is
        // freed: its keys are removed, slots 2 to 50 move down one, and the freed number goes into
        // slot 50 and is reused, so slots 7, 2, 9, ... become 2, 9, ..., 7.
        if(dialog == DIALOG_MAX_NUMBER)
        {
          // no room left: drop the first dialog and reuse its number

          int delete1stdialog = 0;
          delete1stdialog = Integer.parseInt(propertyobj.getProperty( "CT2_Dialog_1"));
          String tempkey = "";
          for(Enumeration t = propertyobj.propertyNames(); t.hasMoreElements();)
          {
            tempkey = (String)t.nextElement();
            // Keys are matched by their prefix up to the number, so every entry of the freed number
            // goes. For number 3 this includes keys such as CT2_Dialog_3_2_TextField0.
            if(tempkey.startsWith("CT2_Dialog_"+(Integer.toString(delete1stdialog))+"_"))
            {
              propertyobj.remove(tempkey);
              continue;
            }
            if(tempkey.startsWith("CT2_CommandString_"+(Integer.toString(delete1stdialog))+"_"))
            {
              propertyobj.remove(tempkey);
              continue;
            }
            if(tempkey.equals("CT2_DialogName_"+(Integer.toString(delete1stdialog))) ||
               tempkey.startsWith("CT2_DialogName_"+(Integer.toString(delete1stdialog))+"_"))
            {
              propertyobj.remove(tempkey);
              continue;
            }
            if(tempkey.equals("CT2_DialogNumber_"+(Integer.toString(delete1stdialog))))
            {
              propertyobj.remove(tempkey);
            }
          } // for

          for(int m = 1; m < DIALOG_MAX_NUMBER; m++)
          {
            key = "CT2_Dialog_" + m;
            propertyobj.put(key, propertyobj.getProperty( "CT2_Dialog_" + (m+1)));
          }

          key = "CT2_Dialog_" + DIALOG_MAX_NUMBER;
          propertyobj.put(key, Integer.toString(delete1stdialog));
          dialogindex = delete1stdialog;
        }
        else
        {
          dialog++;
          propertyobj.put( "CT2_Dialog_" + dialog, Integer.toString( dialog ) ); // $NON-NLS-1$
          dialogindex = dialog;
        }
        // The count stays at 50 when a number is reused.
        propertyobj.put( "CT2_DialogNumber", Integer.toString( dialog ) ); // $NON-NLS-1$
        propertyobj.put( "CT2_DialogName_" + dialogindex, dialogname ); // $NON-NLS-1$
      }
      else
      {
        // An existing dialog continues from its stored command count; a new or reused number
        // starts at 0.
        auser = Integer.parseInt(propertyobj.getProperty( "CT2_DialogNumber_" + dialogindex ));
      }

      // Below 10 commands the new one is stored as number count + 1, with hidden fields as empty
      // text and check boxes as true or false.
      if(auser < COMMAND_MAX_NUMBER)
      {
        key = "CT2_DialogNumber_" + dialogindex; // $NON-NLS-1$

        // *** Corresponding CT2 dialog and the CT2 dialog command defined by user ***

        auser += 1;
        propertyobj.put( key, Integer.toString( auser ) );
        propertyobj.put( "CT2_DialogName_" + dialogindex + "_" + auser,
                          dialogname + "_" + auser ); // $NON-NLS-1$

        for(j = 0; j < cplParser_.getTextfieldControl().size(); j++)
        {
          inputnumber = j;
          key = "CT2_Dialog_" + dialogindex + "_" + auser + "_" +
                 "TextField"+ inputnumber;
          propertyobj.put( key, isHiddenTextfield( j ) ? "" :
                     ( (TextField) cplParser_.getTextfieldControl().elementAt( j ) ).getText() ); // $NON-NLS-1$
        }
        for(j = 0; j < cplParser_.getCheckboxControl().size(); j++)
        {
          inputnumber = j;
          key = "CT2_Dialog_" + dialogindex + "_" + auser + "_" +
                 "CheckBox"+ inputnumber;
          if(((Checkbox)cplParser_.getCheckboxControl().elementAt( j )).getState() == true)
          {
            propertyobj.put(key,"true");
          }
          else
          {
            propertyobj.put(key,"false");
          }
        }

        for(j = 0; j < cplParser_.getThreshold().size(); j++)
        {
          inputnumber = j;
          key = "CT2_Dialog_" + dialogindex + "_" + auser + "_" +
                 "Threshold"+ inputnumber;
          propertyobj.put( key,
                     ((IhsCT2Threshold)cplParser_.getThreshold().elementAt( j )).getCommandString());
        }


        key = "CT2_CommandString_" + dialogindex + "_" + auser; // $NON-NLS-1$
        propertyobj.put( key, cmd );
      }
      else
      {
        // history is full: shift the entries down and store the new one last

        inputnumber = 0;
        // Entries 2 to 10 move to 1 to 9 for every field, box, threshold and command key, and the
        // new entry is then written as 10, so the oldest one is dropped.
        for(int index_c = 1; index_c < COMMAND_MAX_NUMBER; index_c++)
        {
          templeave = index_c + 1;
          for(j = 0; j < cplParser_.getTextfieldControl().size(); j++)
          {

            key = "CT2_Dialog_" + dialogindex + "_" + index_c + "_" + "TextField" + j;
            inputnumber = j;
            propertyobj.put( key, propertyobj.getProperty( "CT2_Dialog_" + dialogindex + "_"
                 + templeave + "_" + "TextField" + inputnumber )); // $NON-NLS-1$
          }
          for(j = 0; j < cplParser_.getCheckboxControl().size(); j++)
          {

            key = "CT2_Dialog_" + dialogindex + "_" + index_c + "_" + "CheckBox" + j;
            inputnumber = j;
            propertyobj.put( key, propertyobj.getProperty( "CT2_Dialog_" + dialogindex + "_"
                 + templeave + "_" + "CheckBox" + inputnumber )); // $NON-NLS-1$
          }

          for(j = 0; j < cplParser_.getThreshold().size(); j++)
          {

            key = "CT2_Dialog_" + dialogindex + "_" + index_c + "_" + "Threshold" + j;
            inputnumber = j;
            propertyobj.put( key, propertyobj.getProperty( "CT2_Dialog_" + dialogindex + "_"
                 + templeave + "_" + "Threshold" + inputnumber )); // $NON-NLS-1$
          }

          key = "CT2_CommandString_" + dialogindex + "_" + index_c; // $NON-NLS-1$
          propertyobj.put( key, propertyobj.getProperty( "CT2_CommandString_" + dialogindex + "_" + templeave )); // $NON-NLS-1$
        }

        i = COMMAND_MAX_NUMBER;
        for(j = 0; j < cplParser_.getTextfieldControl().size(); j++)
        {
          key = "CT2_Dialog_" + dialogindex + "_" + i + "_" + "TextField" + j;
          inputnumber = j;
          propertyobj.put( key, isHiddenTextfield( j ) ? "" :
               ( (TextField) cplParser_.getTextfieldControl().elementAt( j ) ).getText() ); // $NON-NLS-1$
        }
        for(j = 0; j < cplParser_.getCheckboxControl().size(); j++)
        {
          key = "CT2_Dialog_" + dialogindex + "_" + i + "_" + "CheckBox" + j;
          inputnumber = j;
          if(((Checkbox)cplParser_.getCheckboxControl().elementAt( j )).getState() == true)
          {
            propertyobj.put(key,"true");
          }
          else
          {
            propertyobj.put(key,"false");
          }
        }

        for(j = 0; j < cplParser_.getThreshold().size();j++)
        {
          key = "CT2_Dialog_" + dialogindex + "_" + i + "_" + "Threshold" + j;
          inputnumber = j;
          propertyobj.put(key,((IhsCT2Threshold)cplParser_.getThreshold().elementAt( j )).getCommandString());
        }

        key = "CT2_CommandString_" + dialogindex + "_" + i; // $NON-NLS-1$
        propertyobj.put( key, cmd );
      }

      //*****************************************************************************
      // save it out for the next time.
      //*****************************************************************************

      javaManager_.savePropertiesToFile( filename, propertyobj );
    }
    catch(IhsServerEx e)
    {
      // Server exceptions for which IhsServerEx.isException(e, 5) holds are not shown; every other
      // failure is reported in a message box, and the file is not saved.
      if ( !IhsServerEx.isException( e, 5 ) )
      {
        IhsMessageBox.exOkMessage( this, e, RASsavedlgtopropertyfile, true );
      }
    }
    catch(Exception e)
    {
      IhsMessageBox.exOkMessage( this, e, RASsavedlgtopropertyfile, true );
    }
    if ( rasOn_ )
    {
      IhsRAS.methodExit( RASsavedlgtopropertyfile, debugId_, IhsRAS.getRAS().toString() );
    }
  }

  private synchronized void send_callback()
  {
    boolean rasOn_ = IhsRAS.traceOn(4, 4);
    long debugId_ = 0;
    if(rasOn_)
      debugId_ = IhsRAS.methodEntry(RASsendcallback);

    // Sends what the preview line shows, so any edits the user made to that line are sent; without
    // a preview the command is built afresh.
    String cmd = (bottomtext_ != null) ? bottomtext_.getText() : commandString();

    // textfieldRequirement returns true when a check has failed and already shown its message.
    if (!textfieldRequirement())
    {
      if (cmd == null)
      {
        IhsCommonMB.commandStringEmpty(this);
      }
      else
        if (!cmd.equals("") && !textfieldRequirement())
        {
          // History is saved before the hidden text is restored, so the file keeps the asterisks;
          // the command line then reloads its menu and commands.
          savedlgtopropertyfile(cmd);
          if (cmdLine_ != null)
          {
            cmdLine_.newMenu();
            cmdLine_.loadCommands();
          }

          // put the real text back in place of the asterisks

          if (!isDisplayCommandString())
          {
            cmd = restoreHiddenText(cmd);
          }
          setCmdString(cmd);
          // Cleared so that masked text from this command is not restored into the next one.
          realStrings_.clear();
          // The owner is woken only after the command is stored, so getCmdString already holds it.
          javaApp_.wakeup();
        }
    }

    if(rasOn_)
      IhsRAS.methodExit(RASsendcallback, debugId_, cmd.toString());
  }

  private synchronized void sendclose_callback()
  {
    boolean rasOn_ = IhsRAS.traceOn(4, 4);
    long debugId_ = 0;
    if(rasOn_)
      debugId_ = IhsRAS.methodEntry(RASsendclosecallback);

    String cmd = (bottomtext_ != null) ? bottomtext_.getText() : commandString();

    if (!textfieldRequirement())
    {
      if (cmd == null)
      {
        IhsCommonMB.commandStringEmpty(this);
      }
      else
        if (!cmd.equals(""))
        {
          // Same steps as send, without reloading the command line; afterwards the window closes,
          // the owner is woken and destroyed, and the settings observer is removed.
          savedlgtopropertyfile(cmd);

          // put the real text back in place of the asterisks

          if (!isDisplayCommandString())
          {
            cmd = restoreHiddenText(cmd);
          }
          setCmdString(cmd);
          realStrings_.clear();
          this.dispose();
          javaApp_.wakeupThenDestroy();
          topoSettings_.deleteObserver(this);
        }
    }

    if(rasOn_)
      IhsRAS.methodExit(RASsendclosecallback, debugId_, cmd.toString());
  }

  public void setCmdString(String str)
  {

    cmdString_ = str;
  }

  /***************************************************************************
   * Sets the flag telling whether the dialog is waiting for its parameters.
   ***************************************************************************
   */
  public void setWaitingFlag(boolean flag)
  {
    fwaiting_ = flag;
  }

  /**
   * Each change in a parser text field rebuilds the preview, so length messages from commandString
   * can appear while the user types.
   */
  public void textValueChanged(TextEvent event)
  {

    // Tracing enter

    boolean rasOn_ = IhsRAS.traceOn(1, 2);
    long debugId_ = 0;
    if(rasOn_)
    {
      debugId_=IhsRAS.methodEntry(RAStextValueChanged, IhsRAS.toString(event));
    }

    // Listener for text changes in the text fields

    if (event.getSource() instanceof TextField)
    {

      int index = 0;

      for(int i = 0; i < cplParser_.getTextfieldControl().size(); i++)
      {
        if (((TextField) event.getSource()) == ((TextField)
            cplParser_.getTextfieldControl().elementAt(i)))
        {
          displayCommandString_ = true;
          String str = this.commandString();
          if (bottomtext_ != null) bottomtext_.setText(str);
          break;
        }
      }
    }

    if(rasOn_==true)
    {
      IhsRAS.methodExit(RAStextValueChanged, debugId_);
    }
  }

  /**
   * Check that any text fields marked required have something in them and
   * that no text field is longer than its length limit.
   */
  private boolean textfieldRequirement()
  {
    
    // Returns true when a check fails: an empty required field (Required Yes, On or True) returns
    // at once with its label minus any trailing colon; a field over its limit shows its label in
    // brackets, gets focus and ends the loop.
    boolean returnb0 = false;

    for (int i = 0; i < controls_.size(); i++)
    {

      if (controls_.elementAt(i).getcontrolName().equals(TEXTFIELD_STRING))
      {
        int m = controls_.elementAt(i).getIndex();

        if ( ( (controls_.elementAt(i).getRequired().equals(YES_STRING)) ||
             (controls_.elementAt(i).getRequired().equals(ON_STRING)) ||
                 (controls_.elementAt(i).getRequired().equals(TRUE_STRING))
                   ) &&
           (((TextField) cplParser_.getTextfieldControl().elementAt(m)).getText().trim().equals("") ) ) // $NON-NLS-1$
        {
          String type = controls_.elementAt(i).getLabel();

          if (type.substring(type.length()-1).equals(":"))
            type = type.substring(0,type.length()-1); 
          IhsCommonMB.emptyFieldData(this, type);

          return true;
        }
        else
        {
          if (IhsRAS.traceOn(4, 32))
            System.out.println("length " + controls_.elementAt(i).getLengthdata());
          if (((TextField) cplParser_.getTextfieldControl().elementAt(m)).getText().trim().length() >
              controls_.elementAt(i).getLengthdata())
          {
            String type = controls_.elementAt(i).getLabel();
            IhsCommonMB.maximumLengthData(this, "["+type+"]", Integer.toString(controls_.elementAt(i).getLengthdata())); // $NON-NLS-1$
            returnb0 = true;
            ((TextField) cplParser_.getTextfieldControl().elementAt(m)).requestFocus();
            break;
          }
        }
      }
    }

    return returnb0;
  }

  /**
   * Reacts to font changes of the topology settings, to shutdown and to
   * session lost and reconnected updates.
   * @param obs Observable which contains this observer
   * @param o Object The observable object passed.
   */
  public void update(Observable obs, Object o) {
    
    // Tracing enter

    boolean rasOn_ = IhsRAS.traceOn(4, 2);
    long debugId_ = 0;
    if(rasOn_)
    {
      debugId_=IhsRAS.methodEntry(RASupdate, IhsRAS.toString(obs), IhsRAS.toString(o));
    }

    // Font updates act only when the other-font flag is set; the new T124 font goes to the icon,
    // the buttons, the label, the command line and three levels of components inside the scroll
    // panel.
    if ( o instanceof IhsTopologySettingsUpdate )
    {
      IhsTopologySettingsUpdate t = (IhsTopologySettingsUpdate) o;

      if ( t.otherFontChanged() )
      {
      //**********************************************************************
      // Update the fonts used by the dialog.
      //**********************************************************************
      Font font = (Font) topoSettings_.getPropertyObject("T124");
      ipanel_.setFont(font);

      send_.setFont( font );
      sendc_.setFont( font );
      cancel_.setFont( font );
      help_.setFont( font );

      cmdlabel_.setFont( font );

      cmdLine_.getTextfield().setFont( font );

      for ( int i = 0; i < this.getCPLParser().getScrollPanel().getPanel().getComponentCount(); i++ )
      {
        Component c = this.getCPLParser().getScrollPanel().getPanel().getComponent(i);
        c.setFont( font );

        if ( this.getCPLParser().getScrollPanel().getPanel().getComponent(i) instanceof Container )
        {
          Container con = (Container) this.getCPLParser().getScrollPanel().getPanel().getComponent(i);
          for ( int y = 0; y < con.getComponentCount(); y++ )
          {
            con.getComponent(y).setFont( font );

            if ( con.getComponent(y) instanceof Container )
            {
              Container con1 = (Container) con.getComponent(y);
              if ( con1 instanceof JctGrid )
              {
                // Grids are repainted once their font is set.
                JctGrid grid = (JctGrid) con1;
                grid.repaint();
              }

              for ( int x = 0; x < con1.getComponentCount(); x++ )
              {
                con1.getComponent(x).setFont( font );
              }
            }
          }
        }
      }

      //**********************************************************************
      // Resize the dialog to accomodate the size of the new font.
      //**********************************************************************
      Dimension dim = getSize();
      // Grows by 10 in each direction from the size getSize reports, e.g. 470x450 becomes 480x460.
      setSize(dim.width + 10,dim.height + 10);
      }
    }
    else
    {
      if(o instanceof IhsShutdownUpdate)
      {
        // Shutdown closes the window and releases the owner.
        dispose();
        removeThisJavaApp();
      }
      else if (o instanceof IhsSessionLostUpdate)
      {
        if(IhsRAS.traceOn(4, 32))
          IhsRAS.trace(RASupdate, "Received an IhsSessionLostUpdate...");
        // While the session is lost all four buttons are disabled, so nothing can be sent,
        // cancelled or opened in help through them; reconnecting enables them again.
        send_.setEnabled(false);
        sendc_.setEnabled(false);
        cancel_.setEnabled(false);
        help_.setEnabled(false);
      }
      else if (o instanceof IhsSessionReconnectedUpdate)
      {
        if(IhsRAS.traceOn(4, 32))
          IhsRAS.trace(RASupdate, "Received an IhsSessionReconnectedUpdate...");
        send_.setEnabled(true);
        sendc_.setEnabled(true);
        cancel_.setEnabled(true);
        help_.setEnabled(true);
      }
    }

    if(rasOn_)
    {
      IhsRAS.methodExit(RASupdate, debugId_);
    }
  }
// -------------------------------------------------------------------------------
// below are two inner Class used to deal with Window Event and Key Event
// -------------------------------------------------------------------------------
//Start of the subclass
// -------------------------------------------------------------------------------
  static class RWindowAdapter
    extends WindowAdapter
  {
    /**
     * The nested class is static, so it reaches the dialog's private members through this
     * reference.
     */
    private final IhsCT2Dialog dialog;

    RWindowAdapter(IhsCT2Dialog dialog)
    {
      this.dialog  = dialog;
    }

    /**
     * The user has closed the window: stop observing the application, close
     * the window and remove the application.
     * @param ev WindowEvent
     */
    public void windowClosing(WindowEvent ev)
    {
      // Tracing enter

      boolean rasOn_ = IhsRAS.traceOn(4, 2);
      long debugId_ = 0;
      if(rasOn_)
      {
        debugId_ = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(ev));
      }

      Window w = (Window) ev.getSource();
      // Stops observing the owner before it disposes the window, then destroys the owner and stops
      // observing the settings.
      dialog.javaApp_.deleteObserver(dialog);
      w.dispose();
      dialog.removeThisJavaApp();
      if(rasOn_)
      {
        IhsRAS.methodExit(RASwindowClosing, debugId_);
      }

    }
  }

// End of the subclass
// -------------------------------------------------------------------------------
//Start of the subclass
// -------------------------------------------------------------------------------
  static class RKeyAdapter extends KeyAdapter
  {
    /**
     * Static like the window adapter, so it reaches the dialog's private members through this
     * reference.
     */
    private final IhsCT2Dialog dialog;

    RKeyAdapter(IhsCT2Dialog dialog)
    {
      this.dialog  = dialog;
    }

    /**
     * Capture keyboard input for Enter and F1
     * @param event KeyEvent
     */
    public void keyPressed(java.awt.event.KeyEvent event)
    {
      // Tracing enter

      boolean rasOn_ = IhsRAS.traceOn(4, 2);
      long debugId_ = 0;
      if(rasOn_)
      {
        debugId_ = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(event));
      }

      // Read before the switch for use by the F1 case.
      String helpfile = this.dialog.cplParser_.getHtmlFile();

      switch (event.getKeyCode())
      {
        case ENTER:

          // make sure text fields are aware of input

          Component currentTextField = this.dialog.getFocusOwner();

          // Enter in one of the parser's text fields refreshes the preview first.
          for(int i = 0; i < this.dialog.cplParser_.getTextfieldControl().size(); i++)
          {
            if (currentTextField == (TextField) this.dialog.cplParser_.getTextfieldControl().elementAt(i))
            {
              this.dialog.displayCommandString_ = true;
              String str = this.dialog.commandString();
              if (this.dialog.bottomtext_ != null) this.dialog.bottomtext_.setText(str);
              break;
            }
          }

          // Enter then acts as a press of the focused button, if one of the four buttons has
          // focus.
          if (currentTextField == this.dialog.send_)
          {
            this.dialog.send_callback();
          }
          else
          {
            if (currentTextField == this.dialog.sendc_)
            {
              // dispose follows the send-and-close whatever the outcome of the send.
              this.dialog.sendclose_callback();
              this.dialog.dispose();
            }
            else
            {
              if (currentTextField == this.dialog.cancel_)
              {
                this.dialog.dispose();
                this.dialog.removeThisJavaApp();
              }
              else
              {
                if (currentTextField == this.dialog.help_)
                {
                  String helpfile1 = this.dialog.cplParser_.getHtmlFile();
                  if (this.dialog.cplParser_.getDialogHelpID() != 0)
                    helpfile1 += ("#" + Integer.toString(this.dialog.cplParser_.getDialogHelpID())); // $NON-NLS-1$
                  this.dialog.euchelp_.showHelp(helpfile1);
                }
              }
            }
          }
          break;

        case KeyEvent.VK_F1:
          // F1 opens help from any component carrying this adapter, with the same anchor rule as
          // the Help button.
          if (this.dialog.cplParser_.getDialogHelpID() != 0)
            helpfile += ("#" + Integer.toString(this.dialog.cplParser_.getDialogHelpID())); // $NON-NLS-1$
          this.dialog.euchelp_.showHelp(helpfile);
          break;

        default :
          break;
      }

      if(rasOn_)
      {
        IhsRAS.methodExit(RASkeyPressed, debugId_);
      }

    }
  }

// End of the subclass
}
