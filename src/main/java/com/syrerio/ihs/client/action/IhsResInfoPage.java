/*
 * Builds a notebook page that shows one resource's properties as label and value rows in a
 * scrollable panel, split from a user status panel, with Default and Reset buttons below. The
 * constructor lays out the panes and creates every row once through initializeScrollPanel. It
 * stores each value component and its label in two tables under the same key. displayPage fills,
 * shows or hides those rows for one resource and rebuilds the lists that Reset and Default act on.
 * processUserChanges later reads the edited controls back and writes only changed values into a
 * caller's IhsResInfo. updateStatusInfo redraws the status row, and close releases the components
 * and must be the last call.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsConvenience;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsObjectValue;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;
import com.syrerio.ihs.reuse.gui.IhsManagedComponentList;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJSpinButtonText;
import com.syrerio.ihs.reuse.jgui.IhsJSplitPane;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

public class IhsResInfoPage extends IhsJPanel implements ActionListener
{

  private static final String COPYRIGHT = 
    "Licensed Materials-Property Example Vendor\n" + 
    "5697-GEM\n" + 
    "(c)Example Vendor 1997,2001\n" + 
    "All rights reserved";

  public static final String PAGE_NAME = "ResInfoPage";

  private static final String CLASS_NAME = "IhsResInfoPage";

  /**
   * Key for the image row. It is not a caption text, so it cannot clash with the localized
   * captions used as keys for the other rows.
   */
  private static final String KEY_RES_TYPE = "res@type@key";      

  /**
   * Method names handed to IhsRAS tracing. Each method passes its own name to methodEntry and
   * methodExit.
   */
  private static final String RASconstructor =
     CLASS_NAME + ":IhsResInfoPage";

  private static final String RASbuildButtonPanel =
    CLASS_NAME + ":buildButtonPanel";

  private static final String RASdisplayPage = 
    CLASS_NAME + ":displayPage()";

  private static final String RASdefaultPage =
    CLASS_NAME + ":defaultPage()";

  private static final String RASresetPage =
    CLASS_NAME + ":resetPage()";

  private static final String RASupdateStatusInfo = 
    CLASS_NAME + ":updateStatusInfo";  

  private static final String RASprocessStatus = 
    CLASS_NAME + ":processStatus";

  private static final String RASactionPerformed = 
    CLASS_NAME + ":actionPerformed(event)";

  private static final String RASprocUserStatusCB = 
    CLASS_NAME + ":processUserStatusCheckboxes(IhsResInfo)";

  private static final String RASprocAggPr = 
    CLASS_NAME + ":processAggPriority(resInfo)";

  private static final String RASprocessUserChanges =
    CLASS_NAME + ":processUserChanges()";

  private static final String RASrefresh =
    CLASS_NAME + ":refresh";

  private static String RASclose =
    CLASS_NAME + ":close()";

  private int baseStatusRow_ = -1;
  private int userStatusRowBeg_ = -1;
  private int userStatusRowEnd_ = -1;
  private int aggPriorityRow_ = -1;
  /**
   * Status of the resource last shown. displayPage sets it and processStatus reads it, so
   * updateStatusInfo redraws from this stored value.
   */
  private int status_ = 0;
  /**
   * Aggregate priority selected when the page was last displayed. processAggPriority compares the
   * current choice against it and updates it whenever it writes a change.
   */
  private int currDegAggPriority_ = 0;
  private int currSevDegAggPriority_ = 0;
  private int currUnsatAggPriority_ = 0;

  private static int VALUE_COLUMN = 2;
  private static int COLUMN_LENGTH = 32;
  private static int EDIT_RESOURCE_NAME = 1;
  private static int DISPLAY_RESOURCE_NAME = 1;
  /**
   * Default, lower and upper poll interval values, handed to the poll interval spinner in
   * initializeScrollPanel and displayPage.
   */
  private static int DEFAULT_POLL_INTERVAL_VALUE = 5;
  private static int MIN_POLL_INTERVAL_VALUE = 2;
  private static int MAX_POLL_INTERVAL_VALUE = 3600;

  /**
   * Text shown wherever a value is missing: the status row, an absent timestamp and text fields
   * whose source value is "-?-".
   */
  private static final String NO_DATA = 
                       IhsResInfoProp.get().getText("RI_NO_DATA_AVAILABLE");

  /**
   * The keys for the two aggregate priority rows are caption text plus a suffix. This gives the
   * APM and TDS rows distinct keys in the component tables.
   */
  private static final String RI_APM_AGG_PRIORITY = 
          IhsResInfoProp.get().getText("RI_Agg_Priority_Degraded")+"_APM"; 

  private static final String RI_TDS_AGG_PRIORITY =
                        IhsResInfoProp.get().getText("RI_Agg_Priority")+"_TDS";

  /**
   * Value components keyed by their row's caption text or by the special keys above.
   * propertyComponents_ holds each row's label under the same key. Every lookup in displayPage and
   * the process methods relies on initializeScrollPanel having stored both.
   */
  private Hashtable valueComponents_ = new Hashtable();
  private Hashtable propertyComponents_ = new Hashtable();
  /**
   * Set only while displayPage runs and cleared at its end, so methods called later see null here.
   */
  private IhsResInfo resInfo_ = null;
  private IhsResInfoAgg resInfoAgg_ = null;
  private IhsResInfoReal resInfoReal_ = null;
  private IhsResInfoNotebook notebook_ = null;
  /**
   * Maps a status value to its color and text in processStatus, and is also handed to the user
   * status panel.
   */
  private IhsTopologySettings topologySettings_ = null;
  private boolean fDisplayed_ = false;
  private IhsResInfoPageScrollPanel resInfoScrollPanel_ = null;
  private IhsResInfoUserStatusPanel resInfoUserStatusPanel_ = null;
  private IhsJButton resetButton_ = null;
  private IhsJButton defaultButton_ = null;
  private IhsJPanel buttonPanel_ = null;
  private IhsJSplitPane splitterPanel_ = null;
  /**
   * Rebuilt by every displayPage call with the components that Reset and Default act on for that
   * resource.
   */
  private IhsManagedComponentList resetComponentList_;
  private IhsManagedComponentList defaultComponentList_;
  /**
   * Filled by determineRootID. A value of 1 makes displayPage show a name from the client settings
   * instead of the resource's own name.
   */
  private int ibmId_ = -13;
  private String ibmIdClient_ = "-?-";
  /**
   * Static, so each new page overwrites the splitter fraction shared by all pages.
   */
  private static double percent_ = 0.50;
  private final String HELP_RESINFO_DETAILS = "resinfo_details";

  public IhsResInfoPage( IhsResInfoNotebook theNotebook,
                         IhsTopologySettings topologySettings )
  {
    super();
    final String RASmethod = RASconstructor;
    // traceOn decides whether entry and exit are traced. The timestamp from methodEntry goes to
    // methodExit, and is 0 when tracing is off.
    boolean fTracedMethod = IhsRAS.traceOn( 1, 16 );
    long timeStamp = (fTracedMethod)?IhsRAS.methodEntry( RASmethod, 
                     IhsRAS.toString( theNotebook ),
                     IhsRAS.toString( topologySettings ) ):0;

    notebook_ = theNotebook;
    topologySettings_ = topologySettings;
    setLayout( new BorderLayout() );

    // The grid size is treated as a percentage, so a size of 50 becomes a fraction of 0.50.
    percent_ = IhsResInfoGrid.getSize( "LOW_RES_SPLITTER",
                 "HIGH_RES_SPLITTER" )/100.0;

    resInfoScrollPanel_ = new IhsResInfoPageScrollPanel();

    IhsJScrollPane prsList = 
                         new IhsJScrollPane( resInfoScrollPanel_  );

    resInfoUserStatusPanel_ = 
             new IhsResInfoUserStatusPanel( notebook_, topologySettings_ );  

    splitterPanel_ = new IhsJSplitPane( IhsJSplitPane.VERTICAL_SPLIT,
                         true, prsList, resInfoUserStatusPanel_  );

    add( splitterPanel_, BorderLayout.CENTER );
    
    buttonPanel_ = buildButtonPanel();

    add( buttonPanel_, BorderLayout.SOUTH );

    // The rows must exist before any displayPage call, which only looks components up and never
    // creates them.
    initializeScrollPanel();
    // The divider sits that fraction down the notebook height less 200. For example, a height of
    // 600 at 0.50 gives (600 - 200) * 0.50 = 200.
    int divLoc = (int) ((notebook_.getSize().height - 200) * percent_);

    splitterPanel_.setDividerLocation( divLoc );
    

    if( fTracedMethod )
      IhsRAS.methodExit( RASmethod, timeStamp );
  }

  public void actionPerformed( ActionEvent event )
  {
    final String RASmethod = RASactionPerformed;
    boolean fTracedMethod = IhsRAS.traceOn( 1, 2 );
    long timeStamp = (fTracedMethod)?IhsRAS.methodEntry( RASmethod, IhsRAS.toString( event ) ):0;

    Object source = event.getSource();

    if( source instanceof IhsJButton )
    {
      IhsJButton button = (IhsJButton) source;

      // Buttons are matched by identity against the two this page created. Any other source is
      // ignored.
      if (source == getResetButton())
         resetPage();
      else if (source == getDefaultButton())
         defaultPage();
    } 

    if( fTracedMethod )        
      IhsRAS.methodExit( RASmethod, timeStamp );
  }

  public boolean beenDisplayed()
  {
    return fDisplayed_;
  }

  /**
   * Creates the Default and Reset buttons, right-aligns them and registers this page as their
   * listener, so clicks reach actionPerformed.
   */
  public final IhsJPanel buildButtonPanel()
  {
    final String RASmethod = RASbuildButtonPanel;
    boolean fTracedMethod = IhsRAS.traceOn( 1, 2 );
    long timeStamp = (fTracedMethod)?IhsRAS.methodEntry( RASmethod ):0;

    IhsJPanel buttonPanel = new IhsJPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    defaultButton_ = new IhsJButton(IhsNLS.get().getText("DefaultButton"));
    resetButton_ = new IhsJButton(IhsNLS.get().getText("ResetButton"));
    buttonPanel.add( defaultButton_ );
    buttonPanel.add( resetButton_ );
    defaultButton_.addActionListener(this);
    resetButton_.addActionListener(this);
    
    if( fTracedMethod )
      IhsRAS.methodExit( RASmethod, timeStamp );

    return buttonPanel;
  }

  /**
   * Closes the status labels and spinners held as value components, then drops every reference.
   * After this the tables and panels are null, so the page cannot be displayed or processed again.
   */
  public void close()
  {

    boolean fTracedMethod = IhsRAS.traceOn(1, 512);
    final String RASmethod = RASclose;
    if (fTracedMethod)
        IhsRAS.methodEntryExit(RASmethod);

    Component  value = null;
    Enumeration e = valueComponents_.elements();
    while (e.hasMoreElements())
    {
      value = (Component)(e.nextElement());
      if (value instanceof IhsResInfoStatusLabel)
          ((IhsResInfoStatusLabel)value).close();
      else if (value instanceof IhsJSpinButtonText )
         ((IhsJSpinButtonText)value).close();     
    }
    valueComponents_     = null;
    propertyComponents_  = null;
    resInfo_             = null;
    resInfoAgg_          = null;
    resInfoReal_         = null;
    notebook_            = null;
    topologySettings_    = null;
    resInfoScrollPanel_.close();
    resInfoScrollPanel_  = null;
    resetButton_.removeActionListener(this);
    resetButton_         = null;
    defaultButton_.removeActionListener(this);
    defaultButton_       = null;
    buttonPanel_         = null;
    splitterPanel_       = null;
    resInfoUserStatusPanel_.close();
    resInfoUserStatusPanel_ = null;
    resetComponentList_ = null;
    defaultComponentList_ = null;
    removeAll();
  }
  
  public void defaultPage()
  {
    
    final String RASmethod = RASdefaultPage;
    boolean fTracedMethod = IhsRAS.traceOn( 1, 2 );
    long timeStamp = (fTracedMethod)?IhsRAS.methodEntry( RASmethod ):0;    
    
    // Acts only on the components the latest displayPage put on the default list. Before any
    // displayPage call the list is null.
    defaultComponentList_.defaultValue();
    if( fTracedMethod )
       IhsRAS.methodExit( RASmethod, timeStamp );

  }
  
  /**
   * In local or demo mode only the client-side string id is read, and ibmId_ keeps its previous
   * value (initially -13). Otherwise the numeric id is read.
   */
  public void determineRootID()
  {
     if ((IhsClient.getEUClient().handleLocally() == true) ||
         (IhsClient.getEUClient().inDemoMode() == true))
         ibmIdClient_ = resInfo_.getString("ibmId@Client");
     else
         ibmId_ = resInfo_.getNumeric( "ibmId" );   
  }
  /**
   * Displays the resource information of the given resource.
   * @param resInfo - IhsResInfo instance
   * @param statusValue - passed on to the user status panel
   * @param operatingState - read-only unless 0
   */
  public void displayPage( IhsResInfo resInfo,
                           int statusValue,
                           int operatingState )
  {
    final String RASmethod = RASdisplayPage;
    boolean fTracedMethod = IhsRAS.traceOn( 1, 2 );
    long timeStamp = (fTracedMethod)?
          IhsRAS.methodEntry( RASmethod,
                              IhsRAS.toString( resInfo ),
                              IhsRAS.toString( statusValue ),
                              IhsRAS.toString( operatingState ) ): 0;

    // New lists on each call mean Reset and Default never touch rows that a previous resource used
    // but this one hides.
    resetComponentList_ = new IhsManagedComponentList();
    defaultComponentList_ = new IhsManagedComponentList();
    resInfo_ = null;
    resInfo_ = resInfo;
    resInfoAgg_ = null;
    resInfoReal_ = null;
    // The notebook supplies the real and aggregate views. Below, the aggregate view is checked
    // first and the real view only when there is no aggregate.
    resInfoReal_ = notebook_.getRealResource();
    resInfoAgg_ = notebook_.getAggResource();
    String newValue = null;
    int newValueN = 0;
    Color fg = getForeground();
    boolean agg = false;
    boolean adminRole = ( IhsClient.getEUClient().hasAdministratorAccess()

                      );
    // The name row is shown only when isDisplayName is 1. It is editable only for an administrator
    // at operating state 0 with isEditName 1.
    int isEditName = resInfo_.getNumeric("isEditName");
    int isDisplayName = 
                    resInfo_.getNumeric("isDisplayName");
    IhsResInfoTextField resName = (IhsResInfoTextField) valueComponents_.get
                ( IhsResInfoProp.get().getText("RI_KEY_RESOURCE_NAME") );
    IhsJLabel label = (IhsJLabel) propertyComponents_.get
          ( IhsResInfoProp.get().getText("RI_KEY_RESOURCE_NAME") ); 
    if (isDisplayName == DISPLAY_RESOURCE_NAME)
    {
        determineRootID();
        String name = null;
        // determineRootID has just run, so this test sees this resource's id, except in local or
        // demo mode where the earlier value remains.
        if (ibmId_ == 1)
            name  =  IhsSettings.getSettings().getProperty("C10");
        else
            name = resInfo_.getString("name");
        resName.setVisible(true);
        label.setVisible(true);
        resName.setText(name);
        resName.setEditable( false );
        if (adminRole && operatingState == 0 ) 
        {
          if ( isEditName == EDIT_RESOURCE_NAME )
              resName.setEditable( true );
        }
        // Records the shown name as the value Reset restores. It runs after the text and editable
        // state are final.
        resName.setResetValue();
        resetComponentList_.add(resName);
    }
    else
    {
        resName.setVisible( false );
        label.setVisible(false);
    }
    // APM resources show the business system row and hide the RODM id row; other resources do the
    // reverse.
    if (notebook_.isAPMResource())
    {
        String bizSystem =
                       resInfo_.getString("businessSystem");
        label = (IhsJLabel) propertyComponents_.get
             ( IhsResInfoProp.get().getText("RI_KEY_BUSINESS_SYSTEM") );
        String key = resInfo_.getString("systemKey");
        // "-?-" is the value the code treats as absent. A key other than the three listed shows
        // the business system caption.
        label.setText(IhsResInfoProp.get().getText("RI_KEY_BUSINESS_SYSTEM"));
        if (!key.equals("-?-"))
        {
            if (key.equals("Applications"))
                label.setText(IhsResInfoProp.get().getText("RI_KEY_APPLICATION"));
            else
                if (key.equals("Middleware"))
                    label.setText(IhsResInfoProp.get().getText("RI_KEY_MIDDLEWARE"));
                else
                    if (key.equals("operatingSystem"))
                        label.setText(IhsResInfoProp.get().
                                      getText("RI_KEY_OPERATING_SYSTEM"));
        }
        IhsResInfoTextField field = 
                             (IhsResInfoTextField) valueComponents_.get
                            ( IhsResInfoProp.get().getText("RI_KEY_BUSINESS_SYSTEM") );

        field.setVisible(true);
        label.setVisible(true); 
        field.setText(bizSystem);
        
        field = (IhsResInfoTextField) valueComponents_.get
                   ( IhsResInfoProp.get().getText("RI_KEY_RODM_ID") );
        label = (IhsJLabel) propertyComponents_.get
              ( IhsResInfoProp.get().getText("RI_KEY_RODM_ID") ); 
        field.setVisible(false);
        label.setVisible(false);
                    
    }
    else
    {
       label = (IhsJLabel) propertyComponents_.get
             ( IhsResInfoProp.get().getText("RI_KEY_BUSINESS_SYSTEM") );
       IhsResInfoTextField field = 
                             (IhsResInfoTextField) valueComponents_.get
                            ( IhsResInfoProp.get().getText("RI_KEY_BUSINESS_SYSTEM") );
       label.setVisible(false);
       field.setVisible(false);
       
       String rodmId = resInfo_.getString("rodmId");
       field = (IhsResInfoTextField) valueComponents_.get
                   ( IhsResInfoProp.get().getText("RI_KEY_RODM_ID") );
       label = (IhsJLabel) propertyComponents_.get
                  ( IhsResInfoProp.get().getText("RI_KEY_RODM_ID") ); 
       field.setVisible(true);
       label.setVisible(true);
       field.setText(rodmId);
    }
    // Process the status ourselves because we want to put a timestamp there
    status_ = resInfo_.getNumeric( "status" );
    // processStatus reads status_, and through getStatusTimeStamp also resInfo_, so both must be
    // set before this call.
    processStatus();
    newValue = resInfo_.getString( "managedBy" );
    IhsResInfoTextField prop = (IhsResInfoTextField) valueComponents_.get
                         ( IhsResInfoProp.get().getText("RI_KEY_MANAGED_BY") );
    prop.setText( newValue );

    // The total resources field and both priority rows are fetched up front. Here label and choice
    // are the TDS row, and aLabel and ahoice are the APM row.
    IhsJTextField priority =
             (IhsJTextField) valueComponents_.get
                   ( IhsResInfoProp.get().getText("RI_Agg_Total_Resources") );

    IhsJLabel rLabel = (IhsJLabel) propertyComponents_.get
                  ( IhsResInfoProp.get().getText("RI_Agg_Total_Resources") );

    label = (IhsJLabel) propertyComponents_.get ( RI_TDS_AGG_PRIORITY );
    IhsResInfoAggPriorityChoice choice = (IhsResInfoAggPriorityChoice)
                               valueComponents_.get( RI_TDS_AGG_PRIORITY );
    IhsJLabel aLabel = (IhsJLabel) propertyComponents_.get ( RI_APM_AGG_PRIORITY );
    IhsResInfoAggPriorityChoice ahoice = (IhsResInfoAggPriorityChoice)
                               valueComponents_.get( RI_APM_AGG_PRIORITY );

    // Aggregate resources show the totals line and hide both priority rows. If neither view is
    // present, none of these rows change visibility.
    if( resInfoAgg_ != null )
    {
      agg = true;
      int total = resInfoAgg_.getTotal();
      int exceptions = resInfoAgg_.getTotalException();
      int normal = resInfoAgg_.getTotalNonException();
      int notManaged = resInfoAgg_.getTotalSuspended();
      // For example, total 10, exceptions 3, normal 6 and not managed 1 give "10 " followed by the
      // localized equation text filled with 3, 6 and 1.
      StringBuffer valueString = new StringBuffer
          ( Integer.toString( total ));
      valueString.append( " " ) ;
      valueString.append ( IhsResInfoProp.get().getText
              ( "RI_Agg_Total_Resources_Eqn",
                Integer.toString( exceptions ),
        Integer.toString( normal ),
        Integer.toString( notManaged ) ) ) ;
      priority.setText(valueString.toString());
      priority.setVisible(true);
      rLabel.setVisible(true);
      
      label.setVisible(false); 
      choice.setVisible(false);  
      aLabel.setVisible(false); 
      ahoice.setVisible(false);  
    }
    else if (resInfoReal_ != null )
    {
      agg = false;
      int degAggPriority = resInfoReal_.getDegradedAggPriority();
      IhsResInfoAggPriorityChoice degChoice = null;
      // Only the TDS choice joins the default list, so Default leaves the APM choice alone, while
      // Reset covers whichever choice is shown.
      if (!notebook_.isAPMResource())
      {
        degChoice = (IhsResInfoAggPriorityChoice)
                             valueComponents_.get(  RI_TDS_AGG_PRIORITY );              

        degChoice.setVisible(true);
        label.setVisible(true); 
        aLabel.setVisible(false); 
        ahoice.setVisible(false);  
        resetComponentList_.add(degChoice);
        defaultComponentList_.add(degChoice);
      }
      else
      {
        degChoice = (IhsResInfoAggPriorityChoice) 
                             valueComponents_.get( RI_APM_AGG_PRIORITY );              
        label.setVisible(false); 
        choice.setVisible(false);  
        aLabel.setVisible(true); 
        ahoice.setVisible(true); 
        
        resetComponentList_.add(degChoice);
      }
      if (!notebook_.isAPMResource())
      {
        degChoice.setNoDataAvailableChoice(false);
        degChoice.selectAggPriority( degAggPriority );
        // If the choice had to adjust the stored priority while selecting it, the notebook is told
        // that a component was corrected.
        if (degChoice.initialPriorityCorrected())
            notebook_.componentCorrected();
        // The choice is editable only for administrators when the operating state is 0.
        degChoice.setEnabled( (operatingState == 0) && adminRole  );
      }
      else
      {
        degChoice.setNoDataAvailableChoice(false);
        degChoice.selectAggPriority( degAggPriority );
        if (degChoice.initialPriorityCorrected())
            notebook_.componentCorrected();
        degChoice.setEnabled( (operatingState == 0) && adminRole  ); 
      }
      priority.setVisible(false);
      rLabel.setVisible(false);
      // Baseline for the change check in processAggPriority.
      currDegAggPriority_ = degAggPriority;  
    }


    newValueN = resInfo_.getNumeric
                      ( "monitorCountInterval" );

    IhsJSpinButtonText pollInterval = (IhsJSpinButtonText) valueComponents_.get
            ( IhsResInfoProp.get().getText("RI_KEY_MONITOR_COUNT_INTERVAL") );
    IhsJLabel pollLabel = (IhsJLabel) propertyComponents_.get
       ( IhsResInfoProp.get().getText("RI_KEY_MONITOR_COUNT_INTERVAL") );

    // A poll interval of -13 hides the row, which also makes processPollingInterval skip it.
    // Otherwise the spinner is reloaded with the default 5, the current value twice, the upper
    // bound 3600 and the lower bound 2.
    if (newValueN != -13)
    {
      pollInterval.resetValues( this.DEFAULT_POLL_INTERVAL_VALUE, newValueN, newValueN,
                                this.MAX_POLL_INTERVAL_VALUE, this.MIN_POLL_INTERVAL_VALUE );
      pollInterval.setEnabled( adminRole && operatingState == 0 );                       
      pollLabel.setVisible(true);
      pollInterval.setVisible(true);
      defaultComponentList_.add(pollInterval);                          
      resetComponentList_.add(pollInterval);                          
    }
    else
    {
      pollLabel.setVisible(false);
      pollInterval.setVisible(false);
    }
    
    // Data rows always show; heartbeat rows show only for APM resources. setTextArea reads
    // resInfo_, so these calls must come before it is cleared below.
    setTextArea( "Data1", "RI_KEY_DATA1", true );
    setTextArea( "Data2", "RI_KEY_DATA2", true );
    setTextArea( "Data3", "RI_KEY_DATA3", true );
    setTextArea( "Data4", "RI_KEY_DATA4", true ); 
    boolean APMResource = notebook_.isAPMResource();    
    setTextArea( "hbSource", "RI_KEY_HB_SOURCE", APMResource );
    setTextArea( "hbSubSource", "RI_KEY_HB_SUB_SOURCE", APMResource);
    setTextArea( "hbHostname", "RI_KEY_HB_HOSTNAME", APMResource );
    setTextArea( "hbOrigin", "RI_KEY_HB_ORIGIN", APMResource );
    setTextArea( "hbSubOrigin", "RI_KEY_HB_SUB_ORIGIN", APMResource );
    // The user status panel is filled and added to both lists, so Reset and Default reach its rows
    // as well.
    resInfoUserStatusPanel_.setUserStatus( resInfo_, agg, statusValue, operatingState );
    resetComponentList_.add(resInfoUserStatusPanel_);
    defaultComponentList_.add(resInfoUserStatusPanel_);
    // Default is hidden for APM resources. Both buttons are enabled only at operating state 0.
    if (notebook_.isAPMResource())
       getDefaultButton().setVisible(false);
    else
    {
       getDefaultButton().setVisible(true);
       getDefaultButton().setEnabled( operatingState == 0 );
    }
    getResetButton().setEnabled(operatingState == 0);
    fDisplayed_ = true;
    // Once these are cleared, a later updateStatusInfo gets NO_DATA from getStatusTimeStamp in
    // place of a time.
    resInfo_ = null;
    resInfoAgg_ = null;
    resInfoReal_ = null;
    if( fTracedMethod )
      IhsRAS.methodExit( RASmethod, timeStamp );
  }

  public IhsJButton getDefaultButton()
  {
    return defaultButton_;
  }

  public IhsJButton getResetButton()
  {
    return resetButton_;
  }

  public IhsResInfoPageScrollPanel getScrollPanel()
  {
    return resInfoScrollPanel_;
  }

  /**
   * Returns NO_DATA when there is no resource or the timestamp is "-?-". Returns an empty string
   * when the parsed date is not applicable. Otherwise returns the localized time, two spaces, then
   * the localized date.
   */
  private final String getStatusTimeStamp()
  {
    String statusTime = NO_DATA;
    IhsDate date = null;
    String time = null;
    if (resInfo_ != null)
        time = resInfo_.getString( "statusTimestamp" );
    else
        time = "-?-";
    if (time.equals( "-?-" ))
    {
    }
    else
    {
      date = IhsDate.getDate( time );
      statusTime = "";
      if( date.isDateApplicable() )
      {
        statusTime = IhsConvenience.get().getNLSTime( date )+"  ";

        statusTime += IhsConvenience.get().getNLSDate( date );
      }
    }
    return statusTime;
  }

  public IhsResInfoUserStatusPanel getUserStatusPanel()
  {
    return resInfoUserStatusPanel_;
  }

  /**
   * Creates every row once, in the fixed top-to-bottom order the panel shows, and stores each
   * value component and label under one key. done() is called only after the last row is added.
   */
  private void initializeScrollPanel()
  {
    String name = null;
    IhsResInfoTextField prop = null;
    IhsResInfoAggPriorityChoice priorityChoice = null;
    IhsResInfoStatusLabel statusLabel = null;
    String newValue = "";
    String valString = "";
    IhsJLabel label = null;
    Color fg = getForeground();
    int newValueN = 0;

    // The first row pairs an empty label with the notebook's image panel.
    label = makePropertyLabel( "" );
    IhsResInfoImagePanel imagePanel = notebook_.getImagePanel();
    valueComponents_.put( KEY_RES_TYPE, imagePanel );
    propertyComponents_.put( KEY_RES_TYPE, label );
    resInfoScrollPanel_.addPropValueRow( label, imagePanel );

    name = IhsResInfoProp.get().getText("RI_KEY_RESOURCE_NAME");
    label = makePropertyLabel( name );
    prop = new IhsResInfoTextField( COLUMN_LENGTH );
    prop.setBackground( Color.white );
    valueComponents_.put( name, prop );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label, prop );
    
    name = IhsResInfoProp.get().getText("RI_KEY_BUSINESS_SYSTEM");
    label = makePropertyLabel( name );
    prop = new IhsResInfoTextField( COLUMN_LENGTH );
    prop.setBackground( Color.white );
    valueComponents_.put( name, prop );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label, prop );
    
    name = IhsResInfoProp.get().getText("RI_KEY_SYSTEM_STATUS");
    label = makePropertyLabel( name );
    statusLabel = new IhsResInfoStatusLabel( valString, fg, true );
    statusLabel.setBackground( Color.white );
    valueComponents_.put( name, statusLabel );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label, statusLabel );

    name = IhsResInfoProp.get().getText("RI_KEY_MANAGED_BY");
    label = makePropertyLabel( name );
    prop = new IhsResInfoTextField( COLUMN_LENGTH );
    prop.setBackground( Color.white );
    valueComponents_.put( name, prop );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label, prop );

    // The total starts at 0 until displayPage fills it for an aggregate resource.
    name = IhsResInfoProp.get().getText("RI_Agg_Total_Resources");
    label = makePropertyLabel( name );
    IhsResInfoTextField aggTotal = new IhsResInfoTextField( COLUMN_LENGTH );
    aggTotal.setText(  Integer.toString( 0 ));
    aggTotal.setBackground( Color.white );
    valueComponents_.put( name, aggTotal );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label, aggTotal );

    // The TDS choice is built with isTDS true and the APM choice with false. Both start at
    // priority 0 and are enabled only for administrators until displayPage sets their state.
    name = RI_TDS_AGG_PRIORITY;
    label = makePropertyLabel( IhsResInfoProp.get().getText("RI_Agg_Priority"));
    priorityChoice = makeValueChoice( 0, true, true ); 
    valueComponents_.put( name, priorityChoice );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label, priorityChoice );


    name = RI_APM_AGG_PRIORITY;
    label = makePropertyLabel( IhsResInfoProp.get().getText("RI_Agg_Priority_Degraded"));
    priorityChoice = makeValueChoice( 0, true, false ); 
    valueComponents_.put( name, priorityChoice );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label, priorityChoice );


    // Data rows are text fields wrapped in scroll panes, and the scroll pane is the stored value
    // component. This is why setTextArea reaches the field through the viewport.
    name = IhsResInfoProp.get().getText("RI_KEY_DATA1");
    label = makePropertyLabel( name );
    valueComponents_.put( name,
           makeValueTextArea( valString, false ) );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label,
         (IhsJScrollPane) valueComponents_.get( name ) );

    name = IhsResInfoProp.get().getText("RI_KEY_DATA2");
    label = makePropertyLabel( name );
    valueComponents_.put( name,
           makeValueTextArea( valString, false ) );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label,
         (IhsJScrollPane) valueComponents_.get( name ) );

    name = IhsResInfoProp.get().getText("RI_KEY_DATA3");
    label = makePropertyLabel( name );
    valueComponents_.put( name,
           makeValueTextArea( valString, false ) );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label,
         (IhsJScrollPane) valueComponents_.get( name ) );

    name = IhsResInfoProp.get().getText("RI_KEY_DATA4");
    label = makePropertyLabel( name );
    valueComponents_.put( name,
           makeValueTextArea( valString, false ) );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label,
         (IhsJScrollPane) valueComponents_.get( name ) );

    name = IhsResInfoProp.get().getText("RI_KEY_RODM_ID");
    label = makePropertyLabel( name );
    prop = new IhsResInfoTextField( COLUMN_LENGTH );
    prop.setBackground( Color.white );
    valueComponents_.put( name, prop );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label, prop );

    name = IhsResInfoProp.get().getText("RI_KEY_MONITOR_COUNT_INTERVAL");
    label = makePropertyLabel( name );
    // The spinner limits start at the poll interval bounds; displayPage reloads them for each
    // resource.
    IhsJSpinButtonText pollInterval = makeValueSpinButton(true);
    pollInterval.setInitialMin(this.MIN_POLL_INTERVAL_VALUE);
    pollInterval.setInitialMax(this.MAX_POLL_INTERVAL_VALUE);
    valueComponents_.put( name, pollInterval );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label, pollInterval );

    // Heartbeat Source
    name = IhsResInfoProp.get().getText("RI_KEY_HB_SOURCE");
    label = makePropertyLabel( name );
    valueComponents_.put( name,
           makeValueTextArea( valString, false) );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label,
        (IhsJScrollPane) valueComponents_.get( name ) );


    // Heartbeat SubSource
    name = IhsResInfoProp.get().getText("RI_KEY_HB_SUB_SOURCE");
    label = makePropertyLabel( name );
    valueComponents_.put( name,
           makeValueTextArea( valString, false ) );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label,
        (IhsJScrollPane) valueComponents_.get( name ) );


    // Heartbeat HostName
    name = IhsResInfoProp.get().getText("RI_KEY_HB_HOSTNAME");
    label = makePropertyLabel( name );
    valueComponents_.put( name,
           makeValueTextArea( valString, false ) );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label,
        (IhsJScrollPane) valueComponents_.get( name ) );


    // Heartbeat Origin
    name = IhsResInfoProp.get().getText("RI_KEY_HB_ORIGIN");
    label = makePropertyLabel( name );
    valueComponents_.put( name,
           makeValueTextArea( valString, false ) );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label,
        (IhsJScrollPane) valueComponents_.get( name ) );


    // Heartbeat Sub Origin
    name = IhsResInfoProp.get().getText("RI_KEY_HB_SUB_ORIGIN");
    label = makePropertyLabel( name );
    valueComponents_.put( name,
           makeValueTextArea( valString, false ) );
    propertyComponents_.put( name, label );
    resInfoScrollPanel_.addPropValueRow( label,
        (IhsJScrollPane) valueComponents_.get( name ) );


    // Called once, after the last row, so the panel is completed with every row in place.
    resInfoScrollPanel_.done();
  }

  private IhsJLabel makePropertyLabel( String text )
  {
    return new IhsJLabel( text, 0 );
  }

  /**
   * Handles each visible, enabled row that is unchecked, not a no-op and related to another
   * status. It unchecks the row stored under the related value written in decimal, so a related
   * value of 4 unchecks the row keyed "4". A related key with no row is skipped.
   */
  private void makeRelatedToStatusOK()
  {
    Hashtable prsTable = resInfoUserStatusPanel_.getRowList();
    Enumeration e = prsTable.elements();
    IhsResInfoUserStatusRow prs;
    IhsUserStatus us = null;
    while (e.hasMoreElements())
    {
      prs = (IhsResInfoUserStatusRow)e.nextElement();
      us = prs.getUserStatus();
      if (prs.isVisible() && prs.isEnabled())
      {
        if  (  !(prs.getState())  &&
                 !(us.isNoOp()) &&
                 (us.isRelatedTo())  )
        {
            int userStatusKey = us.getRelatedTo();
            IhsResInfoUserStatusRow rowToChk = null;
            rowToChk = 
             (IhsResInfoUserStatusRow) prsTable.get(Integer.toString(userStatusKey)); 
            if (rowToChk != null)
               rowToChk.setState(false);
        }
      }
    }

  }

  /**
   * When yPlugin is true, the choice is enabled only for administrators; otherwise it is always
   * disabled.
   */
  private IhsResInfoAggPriorityChoice makeValueChoice( int aggPriority,
                                                boolean yPlugin, boolean isTDS )
  {
    IhsResInfoAggPriorityChoice choice = new IhsResInfoAggPriorityChoice( aggPriority, isTDS );
    if( yPlugin )
      choice.setEnabled(  IhsClient.getEUClient().hasAdministratorAccess()

                     );
    else
      choice.setEnabled( false );
    return choice;
  }

  /**
   * The spinner is created with 1000 for its first three settings and 1 for the last. The caller
   * then sets the real limits, and administrators alone may edit when yPlugin is true.
   */
  private IhsJSpinButtonText makeValueSpinButton(boolean yPlugin)
  {
    IhsJSpinButtonText choice = 
                     new IhsJSpinButtonText(1000, 1000, 1000, 1);
    if( yPlugin )
      choice.setEnabled( IhsClient.getEUClient().hasAdministratorAccess());
    else
      choice.setEnabled(false);
    return choice;
  }

  /**
   * Both callers pass false, so every data field is read-only, and the background is white either
   * way. The scroll pane never shows a vertical bar and shows a horizontal one only when needed.
   */
  private IhsJScrollPane makeValueTextArea( String textValue, boolean yPlugin )
  {
    IhsJTextField textArea = null;
    IhsJScrollPane scrollPane = null;
    textArea = new IhsJTextField( textValue, COLUMN_LENGTH );

    if( yPlugin )
    {
      textArea.setEditable( 
            IhsClient.getEUClient().hasAdministratorAccess()
		&& yPlugin );

      textArea.setBackground( Color.white );
    }
    else
    {
      textArea.setEditable( false );

      textArea.setBackground( Color.white );
    }

    scrollPane = new IhsJScrollPane( textArea, 
                                    IhsJScrollPane.VERTICAL_SCROLLBAR_NEVER,
                                    IhsJScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );

    return scrollPane;
  }

  /**
   * Writes a new real-resource object under "realResource" only when the selected priority differs
   * from currDegAggPriority_. It then moves that baseline, so a repeat call with the same
   * selection writes nothing. For TDS resources the severe-degraded and unsatisfactory priorities
   * are sent as -13 with it. The result is true on every path.
   */
  public boolean processAggPriority( IhsResInfo resInfo )
  {
    final String RASmethod = RASprocAggPr;
    boolean fTracedMethod = IhsRAS.traceOn( 1, 2 );
    boolean fTracedData = IhsRAS.traceOn ( 1, 32 );
    long timeStamp = (fTracedMethod)?IhsRAS.methodEntry( RASmethod,
                                      IhsRAS.toString( resInfo ) ):0; 
    boolean result = true;
    IhsResInfoReal real = new IhsResInfoReal();
    boolean aggPriorityChanged = false;
    
    if (notebook_.isAPMResource())
    {
      IhsResInfoAggPriorityChoice choice = (IhsResInfoAggPriorityChoice)
                       valueComponents_.get( RI_APM_AGG_PRIORITY );
      if( fTracedData )
      {
        int prChoice = choice.getSelectedIndex();
        String caption = (String) choice.getSelectedItem();
        System.out.println( " Deg Agg priority: " + caption + ", " + prChoice );
        System.out.println( " Curr Deg Agg priority: " + currDegAggPriority_ );
      }
      int aggPriority = choice.selectedAggPriority();
      if( aggPriority != currDegAggPriority_  )
      {
        currDegAggPriority_ = aggPriority;
        aggPriorityChanged = true;
        real.setDegradedAggPriority( aggPriority );
      }
    }
    else
    {
      IhsResInfoAggPriorityChoice degradedChoice = (IhsResInfoAggPriorityChoice)
                   valueComponents_.get( RI_TDS_AGG_PRIORITY );              
      if( fTracedData )
      {
        int prChoice = degradedChoice.getSelectedIndex();
        String caption = (String) degradedChoice.getSelectedItem();
        System.out.println( " Agg priority: " + caption + ", " + prChoice );
        System.out.println( " Curr Agg priority: " + currDegAggPriority_ );
      }
      int choiceValue = degradedChoice.selectedAggPriority();
      if( choiceValue != currDegAggPriority_ )
      {
        currDegAggPriority_ = choiceValue;
        aggPriorityChanged = true;
        real.setDegradedAggPriority( choiceValue );
        real.setSevDegradedAggPriority( -13 );
        real.setUnsatAggPriority( -13 );

      }
    }
    if( aggPriorityChanged )
      resInfo.set("realResource", new IhsObjectValue(real));
    else
      real = null;
    if( fTracedMethod )
      IhsRAS.methodExit( RASmethod, timeStamp, IhsRAS.toString( result ) );
    return result;
  }

  /**
   * A hidden spinner writes nothing. For example, with initial value 5 and limits 2 and 3600, a
   * value of 60 is written as monitorCountInterval and 5 writes nothing. A value of 1 shows the
   * invalid interval message and returns false.
   */
  public boolean processPollingInterval( IhsResInfo resInfo )
  {
    boolean fTracedData = IhsRAS.traceOn ( 1, 32 );
    boolean result = true;
    IhsJSpinButtonText pollInterval = (IhsJSpinButtonText) valueComponents_.get
      ( IhsResInfoProp.get().getText("RI_KEY_MONITOR_COUNT_INTERVAL") );
    boolean isVisible = pollInterval.isVisible();
    
    if (isVisible)
    {    
       int pollValue = pollInterval.getInt();
       int minValue = pollInterval.getMin();
       int maxValue = pollInterval.getMax();
       int iniVal   = pollInterval.getInitial();       
       if (pollValue != iniVal)
       {
          if ((pollValue >= minValue) && (pollValue <= maxValue) )
          {
             if (fTracedData)
                 System.out.println
                           ("\n The value for the polling interval is "+pollValue);
             resInfo.set("monitorCountInterval", new IhsNumericValue(pollValue));
          }
          else
          {
             notebook_.displayMessageBox(IhsMB.get().getText("InvalidPollInterval"),IhsMBHelp.InvalidPollInterval);
             result = false;
             if (fTracedData)
                 System.out.println
                     ("\n Invalid value for the polling interval is "+pollValue);
          }
       }
    }
    return result;
  }

  /**
   * A hidden name row passes. An invalid name shows a message and returns false. A name that
   * isChangedTrimmed reports as changed is written under "name" with the field's text.
   */
  public boolean processResourceName( IhsResInfo resInfo )
  {
    boolean result = true;
    IhsResInfoTextField resName = (IhsResInfoTextField) valueComponents_.get
                ( IhsResInfoProp.get().getText("RI_KEY_RESOURCE_NAME") );
    if  (resName.isVisible())                
    {                
        if (!resName.isValid())
        {
            notebook_.displayMessageBox(IhsMB.get().getText("InvalidResourceName"),IhsMBHelp.InvalidResourceName);
            result = false;
        }
        else
        {    
            if (resName.isChangedTrimmed())
                resInfo.set("name", new IhsStringValue(resName.getText()));
        }
    }
    return result;
  }

  /**
   * A status of -13 shows NO_DATA and leaves the color as it was. Any other status is mapped
   * through the topology settings to a color and text, and the text is followed by two spaces and
   * the timestamp.
   */
  private void processStatus()
  {
    final String RASmethod = RASprocessStatus;
    boolean fTracedMethod = IhsRAS.traceOn( 1, 2 );
    long timeStamp = (fTracedMethod)?
                     IhsRAS.methodEntry( RASmethod ):0;
    Color fg = getForeground();

    String statusLabel =
                   IhsResInfoProp.get().getText("RI_KEY_SYSTEM_STATUS" );
    IhsResInfoStatusLabel prop = (IhsResInfoStatusLabel)
                                  valueComponents_.get( statusLabel );

    if( status_ == -13 )
    {
      prop.setText( NO_DATA );
      prop.repaint();
    }
    else
    {
      int status = status_ ;

      if (IhsRAS.traceOn( 1, 32 ))
        System.out.println( " Status = " +
             Integer.toHexString( status ) );
      IhsTopologyInterface.
                getTopologyInterface().getViewCache().getBaseStatusList();
      IhsTopologyColor tpColor = (IhsTopologyColor) topologySettings_.getMappedPropertyObject( status );
      String statusText = new StringBuffer( String.valueOf( tpColor.getStatusText() ) ).append( "  " ).append( getStatusTimeStamp() ).toString();
      prop.setColor( tpColor.getColor() );
      prop.setText( statusText );
      prop.repaint();
    }

    if( fTracedMethod )
      IhsRAS.methodExit( RASmethod, timeStamp );
  }

  /**
   * Runs four steps in order: name, aggregate priority, user status and poll interval. It stops at
   * the first step that returns false, and skips the priority step when resIsNotAvailable is true.
   * Values that earlier steps wrote stay in resInfo even if a later step fails.
   */
  public boolean processUserChanges(IhsResInfo resInfo, boolean resIsNotAvailable)
  {
    final String RASmethod = RASprocessUserChanges;
    boolean fTracedMethod = IhsRAS.traceOn( 1, 2 );
    boolean fTracedData = IhsRAS.traceOn( 1, 32 );
    long timeStamp = (fTracedMethod)?
                     IhsRAS.methodEntry( RASmethod,
                                         IhsRAS.toString( resInfo ) ):0;
    boolean result = true;
    int valueMask = 1;
    result = processResourceName( resInfo );
    if (result && (!resIsNotAvailable))
         result = processAggPriority( resInfo );
    if (result)
         result = processUserStatusCheckboxes( resInfo );
    if (result)
         result = processPollingInterval( resInfo );

    if( fTracedMethod )
      IhsRAS.methodExit( RASmethod, timeStamp );

    return result;
  }

  /**
   * For each visible, non-no-op row, a changed note or state writes an IhsUserStatusDetail under
   * the row's text key base, and the row's value joins the change mask. A row that is now checked
   * also joins the value mask.
   */
  public boolean processUserStatusCheckboxes(IhsResInfo resInfo)
  {

    final String RASmethod = RASprocUserStatusCB;
    boolean fTracedMethod = IhsRAS.traceOn( 1, 2 );
    boolean fTracedData = IhsRAS.traceOn( 1, 32 );
    long timeStamp = (fTracedMethod)?
                     IhsRAS.methodEntry( RASmethod,
                                         IhsRAS.toString( resInfo ) ):0;
    boolean result = true;
    String textKey = null;
    int userStatusChangeMask = 0;
    int userStatusValueMask  = 0;
    IhsResInfoUserStatusRow prs = null;
    // Related rows are unchecked first, so the loop below sees their new state.
    makeRelatedToStatusOK();
    Hashtable rowList = resInfoUserStatusPanel_.getRowList();
    Enumeration e = rowList.elements();

    while (e.hasMoreElements())
    {
      prs = (IhsResInfoUserStatusRow) e.nextElement();
      if (prs.isVisible())
      {
        if (!prs.getUserStatus().isNoOp())
        {
           boolean noteChanged = false;
           boolean stateChanged = false;
           int usm = prs.getUserStatus().getValue();
           int usv = 0;
           String oid = prs.getOperatorId();
           // Every detail carries this fixed time text.
           String time = "01/01/1998 12:00:00.0";   //Default time

           textKey = prs.getUserStatus().getTextKeyBase();
           String note = prs.getNote();

           if (prs.noteChanged())
           {
             // A note over 255 characters stops the whole loop with false. Details set for earlier
             // rows stay in resInfo, but the masks below are not written.
             if (note.length() > 255)
              {
                 if( fTracedData )
                     System.out.println(" Invalid note for CB "+
                                                        prs.getLabel());
                    notebook_.displayMessageBox(IhsMB.get().getText(
                    "MaximumLengthData",prs.getLabel(), Integer.toString( 255 )), IhsMBHelp.MaximumLengthData);
                 result = false;
		 break;
              }
              else
              {
                 if( fTracedData )
                        System.out.println(" Note changed for CB "+
                                                        prs.getLabel());
                 noteChanged = true;
                 // A note change alone still marks the row's value as changed.
                 userStatusChangeMask = userStatusChangeMask | usm;
              }
           }
           if (prs.stateChanged())
           {
              stateChanged = true;
              userStatusChangeMask = userStatusChangeMask | usm;
              if( fTracedData )
                 System.out.println(" State changed for CB "+
                                                    prs.getLabel());
              // usv holds this row's value only when the row is checked, so an unchecked row
              // reports 0.
              if ( prs.getState() )
              {
                userStatusValueMask  = userStatusValueMask | usm;
                usv = usm;
              }
              else
                usv = 0;
           }
           if (noteChanged || stateChanged)
           {
              if( fTracedData )
                 System.out.println(" key generated to add us detail to res info "+
                    " = "+textKey+" --- "+
                    "User status detail for: "+prs.getLabel()+
                    " ----\n  [ Mask  = 0x"+Integer.toHexString(usm)+
                    " Value = 0x"+Integer.toHexString(usv)+
                    " OpId  = "+oid+
                    " time  = "+time+
                    " note  = "+note+
                    " changeNote = "+IhsRAS.toString( noteChanged )+
                    " changeFlag = "+IhsRAS.toString( stateChanged )+
                    " ]");
              resInfo.set(textKey, 
                 new IhsObjectValue(new IhsUserStatusDetail(usm, usv, oid, time, note, 
                 noteChanged, stateChanged)));
           }
        }
      }
    }

    // For example, row A with value 0x4 newly checked and row B with value 0x8 whose note changed
    // give a change mask of 0xC and a value mask of 0x4.
    if( result && (userStatusChangeMask != 0) )
    {
      IhsNumericValue userStatusMask = new IhsNumericValue( userStatusChangeMask );
      IhsNumericValue userStatusValue = new IhsNumericValue( userStatusValueMask );
      resInfo.set( "userStatusMask", userStatusMask );
      resInfo.set( "userStatusValue", userStatusValue );
    }

    if( fTracedMethod )
      IhsRAS.methodExit( RASmethod, timeStamp, IhsRAS.toString( result ) );

    return result;
  }

  /**
   * Invalidating and then validating makes the scroll panel lay out again after rows were shown or
   * hidden.
   */
  public void refresh()
  {
    final String RASmethod = RASrefresh;
    boolean fTracedMethod = IhsRAS.traceOn( 1, 2 );
    long timeStamp = (fTracedMethod)?
                     IhsRAS.methodEntry( RASmethod ):0;
    resInfoScrollPanel_.invalidate();
    resInfoScrollPanel_.validate();
    if( fTracedMethod )
      IhsRAS.methodExit( RASmethod, timeStamp );
  }

  /**
   * Restores only the components that the latest displayPage put on the reset list. Before any
   * displayPage call the list is null.
   */
  public void resetPage()
  {
    final String RASmethod = RASresetPage;
    boolean fTracedMethod = IhsRAS.traceOn( 1, 2 );
    long timeStamp = (fTracedMethod)?IhsRAS.methodEntry( RASmethod ):0;
    
    resetComponentList_.resetValue();

    if( fTracedMethod )
      IhsRAS.methodExit( RASmethod, timeStamp );

  }


  /**
   * textLabel's localized caption is the component key, and bean is the resInfo_ field to show.
   * When show is false the row is hidden and its text left as it was. A "-?-" value shows NO_DATA.
   */
  private void setTextArea( String bean, String textLabel, boolean show )
  {
    String data = null;
    IhsJScrollPane text = (IhsJScrollPane) valueComponents_.get
        ( IhsResInfoProp.get().getText(textLabel) );
    IhsJTextField textField = (IhsJTextField) text.getViewport().getView();
    IhsJLabel label = (IhsJLabel) propertyComponents_.get
           ( IhsResInfoProp.get().getText(textLabel) );
    if (show == true)
    {
       data = resInfo_.getString( bean );
       if (!data.equals("-?-"))
          textField.setText( data );
       else
          textField.setText( NO_DATA );
    }
    text.setVisible( show ) ;
    label.setVisible( show ) ;
  }

  public void setVisible(boolean visible)
  {
     super.setVisible(visible);
  }

  public String toString()
  {
    return "IhsResInfoPage";
  }

  /**
   * Redraws the status row from the stored status_ and lays the panel out again. It does not
   * reread the resource.
   */
  public void updateStatusInfo()
  {
    final String RASmethod = RASupdateStatusInfo;
    boolean fTracedMethod = IhsRAS.traceOn( 1, 2 );
    long timeStamp = (fTracedMethod)?IhsRAS.methodEntry( RASmethod ):0;

    processStatus();
    refresh();

    if( fTracedMethod )
      IhsRAS.methodExit( RASmethod, timeStamp );
  }
}
