package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsObjectValue;
import com.syrerio.ihs.reuse.gui.IhsManagedComponentList;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJSpinButtonText;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * This class is responsible for the aggregate tab.
 *
 *
 * @see IhsResInfoNotebook
 */
public class IhsResInfoAggPage
	extends IhsJPanel
	implements ActionListener
{
  //****************************************************************************************
  // ******************************    R A S          *************************************
  //****************************************************************************************
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
  "5697-GEM\n" +
      "(c)Example Corp 1997,2001\n" +
      "All rights reserved";
  private static final String CLASS_NAME = "IhsResInfoAggPage";
  private static final String RASconstructor = CLASS_NAME + ":IhsResInfoAggPage()";
  private static final String RASbuildButtonPanel = CLASS_NAME + ":buildButtonPanel()";
  private static final String RASdisplayPage = CLASS_NAME + ":displayPage(resInfo)";
  private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(event)";
  private static final String RASdefaultPage = CLASS_NAME + ":defaultPage()";
  private static final String RASresetPage = CLASS_NAME + ":resetPage()";
  private static final String RASprocess = CLASS_NAME + ":processUserChanges";
  private static final String RASvalidateThresholds = CLASS_NAME + ":validateThresholds()";
  private static final String RASclose = CLASS_NAME + ":close()";

  private static final String RMouseAdapterClass = CLASS_NAME + ".RMouseAdapter";
  private static final String RASmouseExited = RMouseAdapterClass + ":mouseExited(MouseEvent)";
  private static final String RASmouseEntered = RMouseAdapterClass + ":mouseEntered(MouseEvent)";

  private static final String BLANK_STRING = "   ";

  /**
   * @see #showDefaults
   */
  private boolean showDefaults_ = false;

  // ************************************************************************

  /**
   * CONSTANT DEGRADED threshold
   */
  public final static int DEGRADED = 1;

  /**
   * CONSTANT SEV_DEGRADED threshold
   */
  public final static int SEV_DEGRADED = 2;

  /**
   * CONSTANT UNSAT threshold
   */
  public final static int UNSAT = 3;

  /**
   * % threshold value minimum and maximum
   */
  public final static int PERCENTAGE_MIN = -100;
  /**
   * PERCENTAGE_MAX is below PERCENTAGE_MIN. Stored values from -200 up to -100 encode 100% down to
   * 0%.
   */
  public final static int PERCENTAGE_MAX = -200;
	public final static int PERCENTAGE_100 = 100;
  // ************************************************************************

  /**
   * The resInfo object for this resInfo notebook
   */
  private IhsResInfo resInfo_ = null;

  private IhsResInfoAgg resInfoAgg_ = null;

  /**
   * The notebook that this class is a page of.
   */
  private IhsResInfoNotebook notebook_ = null;

  /**
   * The settings for the topology object that we are attached to
   */
  private IhsTopologySettings topologySettings_ = null;

  /**
   * The Reset button
   */
  private IhsJButton resetButton_ = null;

  /**
   * The Default button
   */
  private IhsJButton defaultButton_ = null;

  private IhsJPanel buttonPanel_ = null;

  /**
   * Has this page been displayed since it was created or last closed.
   */
  private boolean fDisplayed_ = false;

  /**
   * Has the caption for this page been updated to include at the user's current status.
   */
  private boolean userStatusPrinted_ = false;

  /**
   * The minimum value allowed for a threshold
   */
  private int minimumThreshold_ = 0;

  /**
   * The total Exceptions that this agg has.
   */
  private int totalException_ = 0;

  /**
   * The total # of items that this agg has.
   */
  private int total_ = 0;

  /**
   * The last valid value for unsatisfactory.
   */
  private int lastValidUnsat_ = 0;

  /**
   * Values as read from the aggregate in displayPage, with percentages still encoded.
   */
  private int prevUnsat_ = 0;
  private int prevDeg_ = 0;
  private int prevSevDeg_ = 0;

  /**
   * Set when the first adjustThresholds call after displayPage lowered a stored value.
   */
  private boolean initialThresholdsCorrected_ = false;

  private IhsJPanel aggInfoBox_ = null;
  private IhsJSpinButtonText dgSBT_ = null;
  private IhsJSpinButtonText sdSBT_ = null;
  private IhsJSpinButtonText usSBT_ = null;
  private IhsJCheckBox dgCBP_ = null;
  private IhsJCheckBox sdCBP_ = null;
  private IhsJCheckBox usCBP_ = null;
  private IhsJLabel aggThStatus_ = null;
  private boolean thresholdsEnabled_ = false;
  private IhsManagedComponentList resetComponentList_ = null;
  private IhsManagedComponentList defaultComponentList_ = null;
  private final String HELP_RESINFO_DETAILS = "resinfo_details";

  // ***********************************************************************
  // Mouse maps
  // ***********************************************************************
  private RMouseAdapter mouseAdapter_ = null;

  private RMouseAdapter sdMouseAdapter_ = null;

  private RMouseAdapter dgMouseAdapter_ = null;

  private RMouseAdapter usMouseAdapter_ = null;


  private  boolean spinButtonEnabled_ = true;

  /**
   * Provide the Display for the resInfo Aggregate tab page
   *
   * @param aResInfoNotebook The IhsResInfoNotebook Window this page is in
   * @param aTSettings The IhsTopologySettings this page represents
   */
  public IhsResInfoAggPage(IhsResInfoNotebook aResInfoNotebook,
      IhsTopologySettings aTSettings)
  {
	  notebook_ = aResInfoNotebook;
    topologySettings_ = aTSettings;

    setLayout(new BorderLayout());

    // ***********************************************************************
    // Caption area
    // ***********************************************************************
    aggInfoBox_ = new IhsJPanel();
    dgSBT_ = new IhsJSpinButtonText(1000, 1000, 1000, 1);
    sdSBT_ = new IhsJSpinButtonText(1000, 1000, 1000, 1);
    usSBT_ = new IhsJSpinButtonText(1000, 1000, 1000, 1);
    dgCBP_ = new IhsJCheckBox(IhsNLS.get().getText("PercentageTag"), false);
    sdCBP_ = new IhsJCheckBox(IhsNLS.get().getText("PercentageTag"), false);
    usCBP_ = new IhsJCheckBox(IhsNLS.get().getText("PercentageTag"), false);

    // Panel layout.
    GridBagLayout luGbl = new GridBagLayout();
    GridBagConstraints luGbc = new GridBagConstraints();
    luGbc.fill = GridBagConstraints.NONE;
    luGbc.anchor = GridBagConstraints.WEST;
    luGbc.insets = new Insets(2, 5, 2, 1);
    aggInfoBox_.setLayout(luGbl);
    luGbc.gridwidth = 1;
    luGbc.gridheight = 1;
    luGbc.weighty = 0.0;
    luGbc.weightx = 0.0;

    aggInfoBox_.add(new IhsJLabel(IhsNLS.get().getText("Degraded")), luGbc);

    // APM resources get no percent check box, so the spin field ends the row itself. Otherwise the
    // check box ends it.
    if (notebook_.isAPMResource()) {
      luGbc.weightx = 1.0;
      luGbc.gridwidth = GridBagConstraints.REMAINDER;
    }
    aggInfoBox_.add(dgSBT_, luGbc);

    if (!notebook_.isAPMResource()){
      luGbc.weightx = 1.0;
      luGbc.gridwidth = GridBagConstraints.REMAINDER;
      aggInfoBox_.add(dgCBP_, luGbc);
    }
    luGbc.gridwidth = 1;
    luGbc.weightx = 0.0;

    aggInfoBox_.add(new IhsJLabel(IhsNLS.get().getText("SeverelyDegraded")), luGbc);

    if (notebook_.isAPMResource()) {
      luGbc.weightx = 1.0;
      luGbc.gridwidth = GridBagConstraints.REMAINDER;
    }
    aggInfoBox_.add(sdSBT_, luGbc);

    if (!notebook_.isAPMResource()){
      luGbc.weightx = 1.0;
      luGbc.gridwidth = GridBagConstraints.REMAINDER;
      aggInfoBox_.add(sdCBP_, luGbc);
    }
    luGbc.weightx = 0.0;
    luGbc.gridwidth = 1;

    aggInfoBox_.add(new IhsJLabel(IhsNLS.get().getText("Unsatisfactory")), luGbc);

    if (notebook_.isAPMResource()) {
      luGbc.weightx = 1.0;
      luGbc.gridwidth = GridBagConstraints.REMAINDER;
    }
    aggInfoBox_.add(usSBT_, luGbc);

    if (!notebook_.isAPMResource()){
      luGbc.weightx = 1.0;
      luGbc.gridwidth = GridBagConstraints.REMAINDER;
      aggInfoBox_.add(usCBP_, luGbc);
    }
    luGbc.gridwidth = GridBagConstraints.REMAINDER;
    luGbc.insets = new Insets(5, 5, 2, 1);

    aggThStatus_ = new IhsJLabel(" ", SwingConstants.CENTER);
    aggInfoBox_.add( aggThStatus_, luGbc);

    this.add(aggInfoBox_, BorderLayout.NORTH);

    // The spin fields must exist first, since buildButtonPanel puts them into the reset and
    // default lists.
    buttonPanel_ = buildButtonPanel();
    add(buttonPanel_, BorderLayout.SOUTH);

    // Only non-APM pages listen to the check boxes, since only they are added.
    if (!notebook_.isAPMResource()) {
      dgCBP_.addActionListener(this);
      sdCBP_.addActionListener(this);
      usCBP_.addActionListener(this);
     }
     // ***********************************************************************
     // Mouse Maps
     // ***********************************************************************
     mouseAdapter_ = new RMouseAdapter(this);
     // Entering or leaving a spin field re-checks the thresholds. Events from the panel reach the
     // adapter but are ignored, since their source is not a spin field.
     addMouseListener(mouseAdapter_);

     dgMouseAdapter_ = new RMouseAdapter(this);
     dgSBT_.addMouseListener(dgMouseAdapter_);

     sdMouseAdapter_ = new RMouseAdapter(this);
     sdSBT_.addMouseListener(sdMouseAdapter_);

     usMouseAdapter_ = new RMouseAdapter(this);
     usSBT_.addMouseListener(usMouseAdapter_);

    if (IhsRAS.traceOn(1, 16))
      IhsRAS.methodEntryExit(RASconstructor,
          IhsRAS.toString(aResInfoNotebook),
          IhsRAS.toString(aTSettings));
  }

  /**
   * Process the Reset and Default buttons and the percentage check boxes.
   * Called by ActionListener.actionPerformed.
   *
   * @param anAEvent the event to process
   */
  public void actionPerformed(ActionEvent anAEvent)
  {
    boolean lRasTraceOn = IhsRAS.traceOn(1, 2);
    long lStart = (lRasTraceOn ?
        IhsRAS.methodEntry(RASactionPerformed,
        IhsRAS.toString(anAEvent)) : 0);

    // Buttons are matched by identity. Any check box event converts its field.
    Object lSource = anAEvent.getSource();

    if (lSource instanceof IhsJButton)
    {
      IhsJButton lButton = (IhsJButton)lSource;
      if (lSource == getResetButton())
      {
        resetPage();
      }
      else if (lSource == getDefaultButton())
      {
        defaultPage();
      }
    }
    else if (lSource instanceof IhsJCheckBox)
    {
      // handle our own show % events
      IhsJCheckBox lCB = (IhsJCheckBox) lSource;

      convertThreshold( (IhsJCheckBox) lSource);
    }
    if (lRasTraceOn)
      IhsRAS.methodExit(RASactionPerformed, lStart);
  }


  /**
   * Caps severely degraded by unsatisfactory, and degraded by severely degraded. Each cap is
   * converted between percent and count when the two fields' modes differ, and any value above its
   * cap is lowered to it. Returns true if a value was lowered. With firstTime the values come from
   * resInfoAgg_, which is cleared at the end, so only the first call after displayPage may pass
   * true.
   */
  private boolean adjustThresholds( IhsJSpinButtonText sbt, boolean firstTime ) {
    boolean result   = false;
    boolean logMsg        = IhsRAS.traceOn(1, 32);
    int unsat       = -1;
    int devSev      = -1;
    int degraded    = -1;

    // firsttime is used when these thresholds are first initialized
    if (firstTime) {
      unsat       = resInfoAgg_.getUnsat();
      // A stored value from -200 to -100 means a percentage. (v + 100) * -1 turns -150 into 50,
      // -100 into 0 and -200 into 100. Values outside that range are counts or special values and
      // pass through unchanged.
      if(unsat <= PERCENTAGE_MIN && unsat >= PERCENTAGE_MAX)
        unsat = (unsat + PERCENTAGE_100) * -1;
      devSev      = resInfoAgg_.getSevDegraded();
      if(devSev <= PERCENTAGE_MIN  && devSev >= PERCENTAGE_MAX )
        devSev = (devSev + PERCENTAGE_100) * -1;
      degraded    = resInfoAgg_.getDegraded();
      if(degraded <= PERCENTAGE_MIN  && degraded >= PERCENTAGE_MAX )
        degraded = (degraded + PERCENTAGE_100) * -1;
   }

    else {
      unsat       = usSBT_.getInt();
      devSev      = sdSBT_.getInt();
      degraded    = dgSBT_.getInt();
    }
    // A field value of -9999 is replaced by -2 and written back to the field.
    if (unsat == -9999) {
      unsat = -2;
      usSBT_.setText(unsat);
    }
    if (devSev == -9999) {
      devSev = -2;
      sdSBT_.setText(devSev);
    }
    if (degraded == -9999) {
      degraded = -2;
      dgSBT_.setText(degraded);
    }
    if ( logMsg ) {
      String s1 = BLANK_STRING + "Before any adjusting is done    DG = " + degraded + "   SD = " + devSev + "   US = " + unsat;
      System.out.println(s1);
    }
    // at this point we have values set for unsat, devSev and degraded
    // based on their percent/value and max values.
    // now, we will run down from US until DG, setting %ages to nearest value
    int usXthMax = 0;
    int sdXthMax = 0;
    int dgXthMax = 0;
    // When unsatisfactory is -1 or -2, the severely degraded cap is that field's whole range, 100
    // or total_.
    switch(unsat) {
      // start with the first unknown and process
      // then continue down the list...
      case -2:
      case -1:
        sdXthMax   = sdSBT_.getPercentMax() ? 100 : total_;
        break;
      default:
        // Unsatisfactory is capped at 100 in percent mode and at total_ in count mode.
        if (usSBT_.getPercentMax()) {
          if (unsat > 100) {
            unsat = 100;
            result = true;
          }
        }
        else {
          if (unsat > total_) {
            unsat = total_;
            result = true;
          }
        }
        if ( (usSBT_.getPercentMax() && !sdSBT_.getPercentMax())) {
           // Percent to count: 40% of a total_ of 10 gives 4. 2% of 10 rounds to 0 and is raised
           // to 1.
           sdXthMax = (int)Math.round((float)unsat * total_ * 0.01);
           // round up to 1 if the value is not 0
           if ( unsat != 0 && sdXthMax == 0 ) sdXthMax = 1;
        }
        else if ((sdSBT_.getPercentMax() && !usSBT_.getPercentMax())) {
           // Count to percent: 3 of a total_ of 8 gives 37.5, rounded to 38.
           sdXthMax = (int)Math.round((float)unsat / (float)total_ * 100);
           // round up to 1 if the value is not 0
           if ( unsat != 0 && sdXthMax == 0 ) sdXthMax = 1;
        }
        else {
          sdXthMax = unsat;
        }
        break;
    }
    if ( logMsg ) {
      String s1 = BLANK_STRING + "After determining SDmax    SD Max = " + sdXthMax;
      System.out.println(s1);
    }
    // The degraded cap comes from the severely degraded cap when severely degraded is -1 or -2.
    // Otherwise it comes from the severely degraded value after capping.
    switch(devSev) {
      // start with the first unknown and process
      // then continue down the list...
      case -2:
      case -1:
        if (sdSBT_.getPercentMax() && !dgSBT_.getPercentMax()) {
          dgXthMax = (int)Math.round((float)sdXthMax * total_ * 0.01);
         // round up to 1 if the value is not 0
         if ( sdXthMax != 0 && dgXthMax == 0 ) {
           dgXthMax = 1;
         }
        }
        else if (dgSBT_.getPercentMax() && !sdSBT_.getPercentMax() ) {
          dgXthMax = (int)Math.round((float)sdXthMax / (float)total_ * 100);
        // round up to 1 if the value is not 0
         if ( sdXthMax != 0 && dgXthMax == 0 ) {
           dgXthMax = 1;
         }
        }
        else {
          dgXthMax = sdXthMax;
        }
        break;
      default:
        if (devSev > sdXthMax){
          devSev = sdXthMax;
          result = true;
        }
        if (sdSBT_.getPercentMax() && !dgSBT_.getPercentMax()) {
          dgXthMax = (int)Math.round((float)devSev * total_ * 0.01);
        // round up to 1 if the value is not 0
         if ( devSev != 0 && dgXthMax == 0 ) {
           dgXthMax = 1;
         }
        }
        else if (dgSBT_.getPercentMax() && !sdSBT_.getPercentMax() ) {
          dgXthMax = (int)Math.round((float)devSev / total_ * 100);
        // round up to 1 if the value is not 0
         if ( devSev != 0 && dgXthMax == 0 ) {
           dgXthMax = 1;
         }
        }
        else
          dgXthMax = devSev;

        if ( logMsg ) System.out.println(BLANK_STRING + "Setting value for Sev Deg th, value " + devSev );
        break;
      }
    sdSBT_.setMin(minimumThreshold_);
    sdSBT_.setMax( sdXthMax );
    sdSBT_.setText( devSev);

    // Degraded values of -1 and -2 are kept. Any other value above dgXthMax is lowered to it.
    switch(degraded) {
      // start with the first unknown and process
      // then continue down the list...
      case -2:
      case -1:
        break;
      default:
        if (degraded > dgXthMax) {
          degraded = dgXthMax;
          result = true;
        }

        if ( logMsg ) System.out.println(BLANK_STRING + "Setting value for Deg th, value " + degraded );
    }
    dgSBT_.setMin(minimumThreshold_);
    dgSBT_.setMax( dgXthMax );
    dgSBT_.setText( degraded);

    // Unsatisfactory is checked only against its own range above, never against the lower levels.
    lastValidUnsat_ = unsat;
	  usSBT_.setText( unsat);
    // The corrected first values become the initial values that Reset returns to.
    if ( firstTime ) {
      usSBT_.setInitialValues();
      sdSBT_.setInitialValues();
      dgSBT_.setInitialValues();
      resInfoAgg_ = null;
    }
   // Lays the panel out again after the field ranges and texts changed.
   invalidate();
   validate();
   if ( logMsg ) {
     if( result )
       System.out.println( "  The thresholds were adjusted ");
     else
       System.out.println( "  The thresholds were not adjusted ");
     String extraMsg = "   After any adjusting is done (see line above) ";
     String s1 = extraMsg + "  DG = " + dgSBT_.getInt() + "   SD = " + sdSBT_.getInt() + "   US = " + usSBT_.getInt();
     System.out.println(s1);
    }
    return result;

  }

  /**
   * @return true if this page has been displayed since it was last closed.
   */
  public boolean beenDisplayed()
  {
    return fDisplayed_;
  }

  /**
   * Build a panel with the Reset and Default Buttons on it
   *
   * @return the button panel
   */
  private IhsJPanel buildButtonPanel()
  {
    boolean lRasTraceOn = IhsRAS.traceOn(1, 4);
    long lStart = (lRasTraceOn ? IhsRAS.methodEntry(RASbuildButtonPanel) : 0);

    IhsJPanel buttonPanel = new IhsJPanel();
    buttonPanel.setLayout(new BorderLayout());

    IhsJPanel panel = new IhsJPanel();

   // ResBundle has a string for Default
   defaultButton_ = new IhsJButton(IhsNLS.get().getText("DefaultButton"));
   panel.add(defaultButton_);

   resetButton_ = new IhsJButton(IhsNLS.get().getText("ResetButton"));
   panel.add(resetButton_);

    buttonPanel.add(panel, BorderLayout.EAST);

      // Without administrator access both buttons start disabled, and displayPage never enables
      // them.
      if (!IhsClient.getEUClient().hasAdministratorAccess())
      {
        resetButton_.setEnabled(false);
        defaultButton_.setEnabled(false);
      }

    // Needs the spin fields created in the constructor.
    setUpComponentLists();

    defaultButton_.addActionListener(this);
    resetButton_.addActionListener(this);

    if (lRasTraceOn)
    {
      IhsRAS.methodExit(RASbuildButtonPanel, lStart);
    }

    return buttonPanel;
  }

  /**
   * Close the object so garbage collection can be performed
   */
  public void close()
  {
    // Afterwards the fields are null and the page cannot be displayed again. Listeners are removed
    // before their references are dropped.
    if (IhsRAS.traceOn(1, 512))
      IhsRAS.methodEntryExit(RASclose, this.toString());

    resInfo_ = null;
    resInfoAgg_ = null;
    notebook_ = null;
    topologySettings_ = null;

    // ***********************************************************************
    // Remove Mouse Adapters
    // ***********************************************************************
    removeMouseListener( mouseAdapter_ );

    dgSBT_.removeMouseListener( dgMouseAdapter_ );
    dgMouseAdapter_  = null;
    dgSBT_ = null;

    sdSBT_.removeMouseListener( sdMouseAdapter_ );
    sdMouseAdapter_  = null;
    sdSBT_ = null;

    usSBT_.removeMouseListener( usMouseAdapter_ );
    usMouseAdapter_  = null;
    usSBT_ = null;

    aggThStatus_ = null;

    // ***********************************************************************
    // Remove Button Listeners
    // ***********************************************************************
    resetButton_.removeActionListener(this);
    resetButton_ = null;
    defaultButton_.removeActionListener(this);
    defaultButton_ = null;
    buttonPanel_ = null;

    aggInfoBox_.removeAll();
    aggInfoBox_ = null;

    mouseAdapter_ = null;
  }

  /**
   * Convert a threshold between a percentage and a count
   */
  private boolean convertThreshold( IhsJCheckBox cb) {
    // Acts only when the check box and the field's percent mode disagree. It then switches the
    // mode, sets the cap to 100 or total_, converts a value of 0 or more and re-runs
    // adjustThresholds. Returns true if it converted. Any box other than usCBP_ and sdCBP_ maps to
    // dgSBT_.
    boolean result = false;
    IhsJSpinButtonText sbt  = null;
    if ( cb == usCBP_ )
      sbt = usSBT_;
    else if ( cb == sdCBP_ )
      sbt = sdSBT_;
    else
      sbt = dgSBT_;

    if ( cb.isSelected() && !sbt.getPercentMax() ) {
      int value = sbt.getInt();
      sbt.setPercentMax( true );
      sbt.setMax( 100 );
      if ( value > -1 ) {
        // 3 of a total_ of 8 becomes 38%. Values of -1 and -2 are left as they are.
        int converted = Math.round((float)value / (float)total_ * 100);
        // round up to 1 if the value is not 0
         if ( value != 0 && converted == 0 ) {
           converted = 1;
         }
        sbt.setText( converted );
      }
      result = true;
    }
    else if ( !cb.isSelected() && sbt.getPercentMax() ) {
      int value = sbt.getInt();
      sbt.setPercentMax( false );
      sbt.setMax( total_ );
      if ( value > -1 ) {
        // 38% of a total_ of 8 gives 3.04, so 3, which brings the value back to its count.
        int converted = (int)Math.round((float)value * total_ * 0.01);
        // round up to 1 if the value is not 0
         if ( value != 0 && converted == 0 ) {
           converted = 1;
         }
        sbt.setText( converted );
      }
      result = true;
    }
    if ( result )
      adjustThresholds(usSBT_, false);
    return result;
  }

  /**
   * Used to modify this pane to show default/standard data
   */
  public void defaultPage()
  {
    boolean lRasTraceOn = IhsRAS.traceOn(1, 2);
    long lStart = (lRasTraceOn ? IhsRAS.methodEntry(RASdefaultPage) : 0);

   // ***********************************************************************
    if ( thresholdsEnabled_ ) {
      if (dgSBT_.getPercentMax()) {
        dgSBT_.setMax( 100 );
      }
      else {
        dgSBT_.setMax( total_ );
      }
      if (sdSBT_.getPercentMax()) {
        sdSBT_.setMax( 100 );
      }
      else {
        sdSBT_.setMax( total_ );
      }
      if (usSBT_.getPercentMax()){
        usSBT_.setMax( 100 );
      }
      else {
        usSBT_.setMax( total_ );
      }
      dgSBT_.setText(-2);
      sdSBT_.setText(-2);
      usSBT_.setText(-2);
    }

    if (lRasTraceOn)
      IhsRAS.methodExit(RASdefaultPage, lStart);
  }

  /**
   * Fill in the thresholds from the aggregate resource and show the reset and default buttons
   */
  public void displayPage(IhsResInfo aResInfo, int aObjectType, int anEUMode) {
    // Must run before the thresholds are adjusted, reset or processed. It sets total_, the field
    // ranges, the percent modes and thresholdsEnabled_.
    boolean lRasTraceOn = IhsRAS.traceOn(1, 2);
    long lStart = (lRasTraceOn ? IhsRAS.methodEntry(RASdisplayPage, IhsRAS.toString(aResInfo), IhsRAS.toString(aObjectType), IhsRAS.toString(anEUMode)) : 0);

    getForeground();

    boolean hasAdminAccess = IhsClient.getEUClient().hasAdministratorAccess();

    resInfo_ = aResInfo;

    resInfoAgg_ = notebook_.getAggResource();

    // The lowest threshold value is -1 for APM resources and -2 otherwise.
    if ( notebook_.isAPMResource() )
      minimumThreshold_ = -1;
    else
      minimumThreshold_ = -2;

    total_          = resInfoAgg_.getTotal();
    totalException_ = resInfoAgg_.getTotalException();

    aggInfoBox_.setBorder( new TitledBorder (IhsResInfoProp.get().getText("RI_Agg_Th_Group_Box_Caption", Integer.toString(total_ ) ) ));

    prevUnsat_          = resInfoAgg_.getUnsat();
    lastValidUnsat_ = prevUnsat_;
    prevSevDeg_         = resInfoAgg_.getSevDegraded();
    prevDeg_            = resInfoAgg_.getDegraded();

    // ***********************************************************************
    // set default values
    // ***********************************************************************
    int xthDef  = resInfoAgg_.getUnsatDef();
    // The default and the current value are decoded separately. A percent current value also
    // selects the check box and caps the field at 100.
    if(xthDef <= PERCENTAGE_MIN && xthDef >= PERCENTAGE_MAX) {
      usSBT_.setPercentDef( true );
      xthDef = (xthDef + PERCENTAGE_100) * -1;
    }
    usSBT_.setDefault( xthDef );
    int xthVal = prevUnsat_;
    if(prevUnsat_ <= PERCENTAGE_MIN  && prevUnsat_ >= PERCENTAGE_MAX ) {
      usSBT_.setPercentInit( true );
      usSBT_.setPercentMax( true );
      usCBP_.setSelected( true );
      xthVal = (prevUnsat_ + PERCENTAGE_100) * -1;
    }
    usSBT_.resetValues( xthVal , (usSBT_.getPercentMax() ? PERCENTAGE_100 : total_), minimumThreshold_);

    xthDef  = resInfoAgg_.getSevDegradedDef();
    if(xthDef <= PERCENTAGE_MIN && xthDef >= PERCENTAGE_MAX) {
      sdSBT_.setPercentDef( true );
      xthDef = (xthDef + PERCENTAGE_100) * -1;
    }
    sdSBT_.setDefault( xthDef );
    xthVal = prevSevDeg_;
    if(prevSevDeg_ <= PERCENTAGE_MIN && prevSevDeg_ >= PERCENTAGE_MAX) {
      sdSBT_.setPercentInit( true );
      sdSBT_.setPercentMax( true );
      sdCBP_.setSelected( true );
      xthVal = (prevSevDeg_ + PERCENTAGE_100) * -1;
    }
    sdSBT_.resetValues( xthVal, (sdSBT_.getPercentMax() ? PERCENTAGE_100 : total_), minimumThreshold_ );

    xthDef  = resInfoAgg_.getDegradedDef();
    if(xthDef <= PERCENTAGE_MIN && xthDef >= PERCENTAGE_MAX) {
      dgSBT_.setPercentDef( true );
      xthDef = (xthDef + PERCENTAGE_100) * -1;
    }
    dgSBT_.setDefault( xthDef );
    xthVal = prevDeg_;
    if(prevDeg_ <= PERCENTAGE_MIN && prevDeg_ >= PERCENTAGE_MAX) {
      dgSBT_.setPercentInit( true );
      dgSBT_.setPercentMax( true );
      dgCBP_.setSelected( true );
      xthVal = (prevDeg_ + PERCENTAGE_100) * -1;
    }
    dgSBT_.resetValues( xthVal, (dgSBT_.getPercentMax() ? PERCENTAGE_100 : total_), minimumThreshold_);

    if ( notebook_.isAPMResource() ){
      getDefaultButton().setVisible(false);
    }
    else {

      getDefaultButton().setVisible(true);

      // The Default button is only ever disabled here. It stays enabled only when it already was
      // and anEUMode is 0.
      if ( getDefaultButton().isEnabled()  )
        getDefaultButton().setEnabled( anEUMode == 0 );
    }
    // Editing needs administrator access, anEUMode 0 and a nonempty aggregate.
    thresholdsEnabled_ = hasAdminAccess && ((anEUMode == 0)
        && total_ != 0);

    usSBT_.setEnabled( thresholdsEnabled_ );
    sdSBT_.setEnabled( thresholdsEnabled_ );
    dgSBT_.setEnabled( thresholdsEnabled_ );

    // Like the Default button, Reset is only ever disabled here, never enabled.
    if ( getResetButton().isEnabled() )
      getResetButton().setEnabled(  thresholdsEnabled_ );

    fDisplayed_ = true;
    // flush the old object for GC
    resInfo_ = null;

  // check the thresholds are in range
     if ( total_ != 0 ) {
       // adjustThresholds divides by total_, so it runs only for a nonempty aggregate. An empty
       // one instead sets the initial value of each count field to 0.
       if ( adjustThresholds(usSBT_, true) ) {
         initialThresholdsCorrected_ = true;
       }
     }
     else {
       // no entries in the aggregate table

       if ( !usSBT_.getPercentMax() )
         usSBT_.setInitial( 0 );

       if ( !sdSBT_.getPercentMax() )
         sdSBT_.setInitial( 0 );

     if ( !dgSBT_.getPercentMax() )
     dgSBT_.setInitial( 0 );
   }

   if (lRasTraceOn)
      IhsRAS.methodExit(RASdisplayPage, lStart);
  }

/**
 * Return the Threshold Box that resInfo uses
 *
 * @return the resinfoBox
 */
public IhsJPanel getAggThrBox()
{
  return aggInfoBox_;
}

  /**
   * @return the default button
   */
  public IhsJButton getDefaultButton()
  {
    return defaultButton_;
  }

  /**
   * Return the degraded SBT for this page
   *
   * @return the degraded IhsJSpinButtonText
   */
  public IhsJSpinButtonText getDeg()
  {
    return dgSBT_;
  }

  /**
   * Returns the last valid unsat value.
   *
   * @return the last valid unsat value
   */
  public int getLastValidUnsat()
  {
    return lastValidUnsat_;
  }

  /**
   * @return the reset button
   */
  public IhsJButton getResetButton()
  {
    return resetButton_;
  }

  /**
   * Return the Severely Degraded SBT for this page
   *
   * @return the severely degraded IhsJSpinButtonText
   */
  public IhsJSpinButtonText getSevDeg()
  {
    return sdSBT_;
  }

  /**
   * Return the status label
   *
   */
  public IhsJLabel getStatus()
  {
   return aggThStatus_;
  }

  /**
   * Return the Unsatisfactory SBT for this page
   *
   * @return the Unsatisfactory IhsJSpinButtonText
   */
  public IhsJSpinButtonText getUnsat()
  {
    return usSBT_;
  }

  /**
   * Re-check the thresholds when the mouse enters or leaves a spin button
   *
   * @param anEvent MouseEvent - the detected event
   */
  private void handleMouseEventsOnAggregateThresholds(MouseEvent anEvent)
  {
    adjustThresholds(  (IhsJSpinButtonText) anEvent.getSource(), false );
  }

 /**
  * @return true if the initial thresholds had to be corrected
  */
 public  boolean initialThresholdsCorrected(){
   return initialThresholdsCorrected_;
 }

  /**
   * Save the changes made by the user to this page.
   *
   * @param aResInfo the resInfo object to update with the changes, if any
   * @return true if the values are valid and the changes can be committed
   */
  public boolean processUserChanges(IhsResInfo aResInfo)
  {
    // Returns true without writing anything when thresholds are disabled. A NumberFormatException
    // from a field sets a status message and then also shows the same message box as a failed
    // check.
    boolean lRasTraceOn = IhsRAS.traceOn(1, 2);
    long lStart = (lRasTraceOn ? IhsRAS.methodEntry(RASprocess, IhsRAS.toString(aResInfo)) : 0);

    boolean lChanged = false;

    try {

      if ( !thresholdsEnabled_ ) {
 	      lChanged = true;
      }
      else {
        int degraded = dgSBT_.getInt();
        int devSev  = sdSBT_.getInt();
        int unsat    = usSBT_.getInt();
        if (unsat == -9999) {
          unsat = -2;
          usSBT_.setText(unsat);
        }
        if (devSev == -9999) {
          devSev = -2;
          sdSBT_.setText(devSev);
        }
        if (degraded == -9999) {
          degraded = -2;
          dgSBT_.setText(degraded);
        }
        // Now, validate this stuff

        if (validateThresholds(degraded, devSev, unsat)) {
          notebook_.getStatusBar().setStatusMsg(" ");
          lChanged = true;
          // Percent values of 0 or more are encoded back into the stored range, so 50 becomes
          // -150 and 0 becomes -100. Negative special values are stored unchanged.
          int encDeg = (dgSBT_.getPercentMax() && degraded >= 0) ? degraded * -1 - PERCENTAGE_100 : degraded;
          int encSevDeg = (sdSBT_.getPercentMax() && devSev >= 0) ? devSev * -1 - PERCENTAGE_100 : devSev;
          int encUnsat = (usSBT_.getPercentMax() && unsat >= 0) ? unsat * -1 - PERCENTAGE_100 : unsat;
          // A new aggregate object is written into aResInfo only when a value differs from those
          // read in displayPage. Otherwise aResInfo is left as it is.
          if (encDeg != prevDeg_ ||
              encSevDeg != prevSevDeg_ ||
              encUnsat != prevUnsat_) {
            IhsResInfoAgg aggInfo = new IhsResInfoAgg();
            aggInfo.setDegraded(encDeg);
            aggInfo.setSevDegraded(encSevDeg);
            aggInfo.setUnsat(encUnsat);
            aggInfo.setTotal(total_);
            aggInfo.setTotalException(totalException_);
            aResInfo.set("aggResource", new IhsObjectValue(aggInfo));
          }
        }
 	    }
    }
    catch (NumberFormatException format) {
      lChanged = false;
      notebook_.getStatusBar().setStatusMsg(IhsMB.get().getText("InvalidFieldData", "Threshold"));
    }

    if (!lChanged)
    {
      notebook_.displayMessageBox( IhsMB.get().getText("InvalidAggPriority"), IhsMBHelp.InvalidAggPriority);
    }

    if (lRasTraceOn)
      IhsRAS.methodExit(RASprocess, lStart, IhsRAS.toString(lChanged),
          IhsRAS.toString(aResInfo));

    return lChanged;
  }

  /**
   * Used to modify this pane to show reset data
   */
  public void resetPage()
  {
    boolean lRasTraceOn = IhsRAS.traceOn(1, 2);
    long lStart = (lRasTraceOn ? IhsRAS.methodEntry(RASresetPage) : 0);

    // Percent modes and check boxes go back to their initial state before the reset list restores
    // the values.
    if ( thresholdsEnabled_ ) {
      if (dgSBT_.getPercentInit()) {
        dgSBT_.setPercentMax( true );
        dgCBP_.setSelected( true );
      }
      else {
        dgSBT_.setPercentMax( false );
        dgCBP_.setSelected( false );
      }
      if (sdSBT_.getPercentInit()) {
        sdSBT_.setPercentMax( true );
        sdCBP_.setSelected( true );
      }
      else {
        sdSBT_.setPercentMax( false );
        sdCBP_.setSelected( false );
      }
      if (usSBT_.getPercentInit()){
        usSBT_.setPercentMax( true );
        usCBP_.setSelected( true );
      }
      else {
        usSBT_.setPercentMax( false );
        usCBP_.setSelected( false );
      }
      resetComponentList_.resetValue();
    }

    if (lRasTraceOn)
      IhsRAS.methodExit(RASresetPage, lStart);
  }

  /**
   * Initialize the component lists so that the Reset button knows which components to reset
   * and the Default button knows which components to default
   */
  private void setUpComponentLists()
  {
    resetComponentList_ = new IhsManagedComponentList();
    defaultComponentList_ = new IhsManagedComponentList();

    resetComponentList_.add(dgSBT_);
    resetComponentList_.add(sdSBT_);
    resetComponentList_.add(usSBT_);

    // APM resources put nothing in the default list, and their Default button is hidden.
    if (!notebook_.isAPMResource()) {
      defaultComponentList_.add(dgSBT_);
      defaultComponentList_.add(sdSBT_);
      defaultComponentList_.add(usSBT_);
    }
  }
  /**
   * Show or hide this page
   *
   * @param show boolean - true if this page should be shown
   */
   public void setVisible(boolean show)
   {
     super.setVisible(show);
   }


  /**
   * Used to modify this pane to show default/standard data
   */
  public void showDefaults()
  {
    // Only sets showDefaults_.
    showDefaults_ = true;
  }

  /**
   * @return the object as a string
   */
  public String toString()
  {
    return CLASS_NAME;
  }

  /**
   * Check threshold values against each other and valid range of values
   *
   * @param degraded the dg threshold value
   * @param devSev the sd threshold value
   * @param unsat  the us threshold value
   * @return true if the threshold values are valid, meet requirements
   */
  private boolean validateThresholds(int degraded, int devSev, int unsat)
  {
    // Returns true only when every value is within its field's range and the levels are ordered.
    // lRetVal records a failure and is inverted on return. Any value below -3 fails.
    boolean lRasTraceOn = IhsRAS.traceOn(1, 2);
    boolean logMsg        = IhsRAS.traceOn(1, 32);
    long lStart = (lRasTraceOn ? IhsRAS.methodEntry(RASvalidateThresholds, IhsRAS.toString(degraded), IhsRAS.toString(devSev), IhsRAS.toString(unsat)) : 0);

    boolean lRetVal = false;

   // The upper bound is 100 in percent mode and total_ in count mode.
   if ( (!dgSBT_.getPercentMax() && degraded > total_) || (dgSBT_.getPercentMax() && degraded > PERCENTAGE_100) ||
        (!sdSBT_.getPercentMax() && devSev > total_) || (sdSBT_.getPercentMax() && devSev > PERCENTAGE_100) ||
        (!usSBT_.getPercentMax() && unsat > total_) || (usSBT_.getPercentMax() && unsat > PERCENTAGE_100) ) {

      if ( logMsg ) System.out.println( " Thresholds above max " );
      lRetVal = true;
    }
	 else if( (degraded >= -3) &&
			  (devSev >= -3) &&
			  (unsat >= -3) ){
	// for consistency checking, need values against each other not max's
	    int vtDeg = (dgSBT_.getPercentMax() && degraded >= 0) ? (int)Math.round((float)degraded * total_ * .01) : degraded;
	    int vtSD = (sdSBT_.getPercentMax() && devSev >= 0) ? (int)Math.round((float)devSev * total_ * .01) : devSev;
	    int vtUS = (usSBT_.getPercentMax() && unsat >= 0) ? (int)Math.round((float)unsat * total_ * .01) : unsat;
		// Compared as counts. Unsatisfactory, when 0 or more, must be at least severely degraded
		// and degraded. Severely degraded, when 0 or more, must be at least degraded. With total_
		// 10, an unsatisfactory of 30% becomes 3, so a severely degraded count of 4 fails.
		if(	 (vtUS > -1 &&
			  (vtUS < vtSD || vtUS < vtDeg)) ||
			 (vtSD > -1 &&
			  (vtSD < vtDeg) ) ){
			lRetVal = true;
	if ( logMsg )  {
          String s1 = "  Incons thresholds: Deg= " + degraded + "  Sev Deg= " + devSev + "  Unsat= " + unsat;
	  System.out.println(s1);
        }

		}
	}
    else {
      if ( logMsg ) System.out.println( " Thresholds below min " );
	   lRetVal = true;
    }

    if (lRasTraceOn)
      IhsRAS.methodExit(RASvalidateThresholds, lStart);
    return ! lRetVal;
  }


  /**
   * Forwards mouse enter and exit on a spin field to adjustThresholds. Events from any other
   * source are ignored.
   */
  static class RMouseAdapter extends MouseAdapter
  {
    private final IhsResInfoAggPage page;

    /**
     * Construct an RMouseAdaptermap for handling mouse events on this page
     */
    RMouseAdapter( IhsResInfoAggPage aPage)
    {
      this.page = aPage;
    }

    /**
     * Re-check the thresholds when the mouse enters a spin button
     */
    public void mouseEntered(MouseEvent aME)
    {
      boolean logEntry = IhsRAS.traceOn(1, 2);
      boolean logMsg = IhsRAS.traceOn(1, 32);
      long lStart = (logEntry ? IhsRAS.methodEntry(RASmouseEntered,IhsRAS.toString(aME)) : 0);

      if ( (aME.getSource() instanceof IhsJSpinButtonText) ) {
        page.handleMouseEventsOnAggregateThresholds( aME );
      }

      if (logEntry)
       IhsRAS.methodExit(RASmouseEntered, lStart);
    }


    /**
     * Re-check the thresholds when the mouse leaves a spin button
     */
    public void mouseExited(MouseEvent aME)
    {
      boolean logEntry = IhsRAS.traceOn(1, 2);
      boolean logMsg = IhsRAS.traceOn(1, 32);
      long lStart = (logEntry ? IhsRAS.methodEntry(RASmouseExited,IhsRAS.toString(aME)) : 0);

      if ( (aME.getSource() instanceof IhsJSpinButtonText) ) {
        page.handleMouseEventsOnAggregateThresholds( aME );
      }

      if (logEntry)
        IhsRAS.methodExit(RASmouseExited, lStart);
    }
  }
}
