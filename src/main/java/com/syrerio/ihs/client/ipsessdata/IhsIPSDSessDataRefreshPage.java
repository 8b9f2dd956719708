/*
 * Builds a settings page with Manual and Timed radio buttons and a minutes field for the session
 * data refresh interval, and moves values between it and an IhsIPSDSessDataSettings object. The
 * constructor and cancelChanges load the option and interval from the current settings,
 * resetFields loads them from the defaults, and processUserChanges writes them back. The interval
 * field is enabled only while Timed is selected, kept in step by setRefreshOption and, for both
 * radio buttons, by itemStateChanged. The interval is range-checked against 5 to 60 only when
 * Timed is chosen, and a failed check raises IhsSettingsNotebookEx to the caller.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsSettingsNotebookEx;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsValidate;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRadioButton;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;

/**
 *****************************************************************************
 * This class provides the UI processing for the
 * IP: Standard Session Data Refresh settings page.
 * 
 *
 *****************************************************************************
 */
public class IhsIPSDSessDataRefreshPage extends IhsJPanel implements ItemListener
{

  private final static String COPYRIGHT     = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private final static String CLASS_NAME    = "IhsIPSDSessDataRefreshPage";
  private final static String RASconstructor1 = CLASS_NAME + ":IhsIPSDSessDataRefreshPage(aFrame)";
  private static final String RASitemStateChanged = CLASS_NAME + ":itemStateChanged(ItemEvent)";
  private final static String RASprocessUserChanges   = CLASS_NAME + ":processUserChanges()";
  private final static String RASvalidateNumericFields = CLASS_NAME + ":validateNumericFields";
  private final static String RASresetFields       = CLASS_NAME + ":resetFields()";
  private final static String RAScancelChanges     = CLASS_NAME + ":cancelChanges()";
  private final static String RASsetRefreshOption    = CLASS_NAME + ":setRefreshOption";

  /**
   * Bounds passed to the range check on the interval text; the field is labelled in minutes.
   */
  private final static int MIN_INTERVAL        = 5;
  private final static int MAX_INTERVAL       = 60;

  /**
   * The notebook is kept only to be handed to the numeric range check. settings_ is both the
   * source of the displayed values and the target of the saved ones.
   */
  private IhsIPSDSettingsNotebook settingsNotebook_;
  private IhsIPSDSessDataSettings settings_;

  private ButtonGroup bgRefresh_        = new ButtonGroup();
  private IhsJPanel panelGroupBoxRefresh_     = new IhsJPanel();
  private IhsJRadioButton cbManual_             = new IhsJRadioButton(IhsNLSText.getNLSText("Manual"), false);
  private IhsJRadioButton cbTimed_              = new IhsJRadioButton(IhsNLSText.getNLSText("Timed"), false);
  private IhsJTextField jtextFieldInterval_     = new IhsJTextField(2);

  //
  // IhsIPSDSessDataRefreshPage
  //
  public IhsIPSDSessDataRefreshPage(IhsIPSDSettingsNotebook  aNotebook,
                                    IhsIPSDSessDataSettings  aSettings)
  {
    // The trace flag is read once so that the entry and exit trace calls come as a pair; ras_time
    // carries the entry result to methodExit.
    boolean traceOn = IhsRAS.traceOn(16, 16);
    long ras_time = 0;
    if (traceOn) { 
      ras_time = IhsRAS.methodEntry(RASconstructor1,
                             IhsRAS.toString(aNotebook),
                             IhsRAS.toString(aSettings)); 
    } // if (traceOn)

    settingsNotebook_ = aNotebook;

    settings_ = aSettings;

    IhsJLabel minutesLabel = new IhsJLabel(IhsNLSText.getNLSText("Minutes"));
    minutesLabel.setVerticalAlignment(IhsJLabel.BOTTOM);

    // next line sets a titled border
    panelGroupBoxRefresh_.setBorder(BorderFactory.createTitledBorder((IhsIPSD.get()).getText("RefreshSessDataRecords")));

    //
    //  Layout the Refresh settings page
    //
    setLayout(new GridBagLayout());
    panelGroupBoxRefresh_.setLayout(new GridBagLayout());

    // The titled group box fills the page with insets of 40 on every side. Inside it, Manual sits
    // in row 0, and Timed, the interval field and the Minutes label share row 1 in columns 0 to 2.
    IhsGridBagUtil.constrainLast(this,                    // contrain Refresh panelGroupBox component
                    panelGroupBoxRefresh_,              
                    0,                              //x
                    0,                              //y
                    40,     //top
                    40,     //left
                    40,   //bottom
                    40    //right
                   );                         

    IhsGridBagUtil.constrainLast(panelGroupBoxRefresh_,   // contrain Manual selection button
                    cbManual_,                
                    0,                              //x
                    0,                              //y
                    10,    //top
                    10,    //left
                    10,    //bottom
                    10     //right
                   );                  

    IhsGridBagUtil.constrain(panelGroupBoxRefresh_,             // contrain Timed selection button
                    cbTimed_,                 
                    0,                              //x
                    1,                              //y
                    10,    //top
                    10,    //left
                    10,    //bottom
                    10     //right
                   );                  

    IhsGridBagUtil.constrain(panelGroupBoxRefresh_,             // constrain Interval for cbTimed_
                    jtextFieldInterval_,              
                    1,                              //x
                    1,                              //y
                    10,    //top
                    10,    //left
                    10,    //bottom
                    5//right for secondary label
                   );                  

    IhsGridBagUtil.constrainLast(panelGroupBoxRefresh_,            // contrain Minutes label
                          minutesLabel,
                          2,                          //x
                          1,                          //y
                          14,//top for secondary label
                          5,    //left
                          10,    //bottom
                          10     //right
                   );                  

    // Controls are loaded before the listeners are attached, so this first selection fires no
    // itemStateChanged. setRefreshOption sets the field's enabled state directly, so the field
    // starts correct without the listener.
    setRefreshOption(settings_.getRefreshOption());

    setRefreshInterval(settings_.getRefreshInterval());

    //
    //  Create the button group for Refresh Panel
    //  and set up its Listeners
    ButtonGroup bg;
    // Grouping makes the two buttons mutually exclusive, so a later setRefreshOption call that
    // selects one clears the other.
    bg = new ButtonGroup();
    bg.add(cbManual_);
    bg.add(cbTimed_);

    // Both buttons report to itemStateChanged, which works out the field's enabled state from
    // Timed whichever button changed.
    cbManual_.addItemListener(this);
    cbTimed_.addItemListener(this);

    if (traceOn) {
      IhsRAS.methodExit(RASconstructor1, ras_time);
     }

  } // IhsIPSDSessDataRefreshPage Constructor

  //
  // cancelChanges
  //
  public void cancelChanges()
  {
    // Restores the controls from the saved settings, discarding edits; nothing is written to
    // settings_.
    setRefreshOption(settings_.getRefreshOption());
    setRefreshInterval(settings_.getRefreshInterval());

    if (IhsRAS.traceOn(16, 2))
      IhsRAS.methodEntryExit(RAScancelChanges);

  } //cancelChanges

  //
  // getRefreshInterval
  //
  public final int getRefreshInterval()
  {
    // Throws NumberFormatException if the field text is not an integer. processUserChanges calls
    // this only after validateNumericFields has passed.
    return Integer.parseInt(jtextFieldInterval_.getText());

  } // getRefreshInterval

  //
  // getRefreshOption
  //
private final String getRefreshOption()
  {

    // Any state other than Manual selected, including neither button selected, reports TIMED.
    String opt = "TIMED";

    if(cbManual_.isSelected())
      opt = "MANUAL";

    return opt;

  } // getRefreshOption

  //
  // itemStateChanged
  //
  public void itemStateChanged(ItemEvent e)
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long ras_time = 0;
    if (traceOn) { 
      ras_time = IhsRAS.methodEntry(RASitemStateChanged, IhsRAS.toString(e));
    } // if (traceOn)

    // Only radio button events are acted on. The field follows Timed, so selecting Manual disables
    // it.
    if (e.getSource() instanceof IhsJRadioButton)      
     {
      // enable/disable jtextField depending on state of the Timed radio button
      jtextFieldInterval_.setEnabled(cbTimed_.isSelected());

     } // if IhsRadioButton

    if (traceOn) {                                       
      IhsRAS.methodExit(RASitemStateChanged, ras_time);  
    }

  } // itemStateChanged

  //
  // processUserChanges
  //
  public final void processUserChanges() throws IhsSettingsNotebookEx
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long ras_time = 0;
    if (traceOn) { 
      ras_time = IhsRAS.methodEntry(RASprocessUserChanges); 
    } // if (traceOn)

    // update system attr. object
    settings_.setRefreshOption(getRefreshOption());

    // With Manual chosen, the interval field is neither validated nor saved, so its contents are
    // ignored.
    if( getRefreshOption().equals("TIMED"))
     {
      if( !validateNumericFields())
      {
        // The exception carries the tab's display text, naming the page whose input was rejected.
        throw new IhsSettingsNotebookEx(IhsIPSD.get().getText("SessDataRefreshTab"));
      }

      // update system attr. object
      settings_.setRefreshInterval(getRefreshInterval());

    }// if getRefreshOption

    if (traceOn) {                            
      IhsRAS.methodExit(RASprocessUserChanges, ras_time);  
    }

  } //processUserChanges

  //
  // resetFields
  //
  public final void resetFields()
  {
    // Loads the defaults into the controls only; they reach settings_ when processUserChanges
    // runs.
    setRefreshOption(settings_.getDefaultRefreshOption());
    setRefreshInterval(settings_.getDefaultRefreshInterval());

    if (IhsRAS.traceOn(16, 2))
      IhsRAS.methodEntryExit(RASresetFields);

  } // resetFields

  //
  // setRefreshInterval
  //
  public final void setRefreshInterval(int aValue)
  {
    // No range check is made here; values from settings are shown as given.
    jtextFieldInterval_.setText(Integer.toString(aValue));

  } //setRefreshInterval

  //
  // setRefreshOption
  //
  private final void setRefreshOption(String aRefreshOption)
  {
    boolean traceOn = IhsRAS.traceOn(16, 4);
    long ras_time = 0;
    if (traceOn) { 
      ras_time = IhsRAS.methodEntry(RASsetRefreshOption, IhsRAS.toString(aRefreshOption)); 
    } // if (traceOn)


    // Any value other than MANUAL selects Timed.
    if (aRefreshOption.equals("MANUAL"))
      cbManual_.setSelected(true);
    else
      cbTimed_.setSelected(true);

    // Sets the enabled state directly because no listener is attached when the constructor first
    // calls this.
    jtextFieldInterval_.setEnabled(cbTimed_.isSelected());

    if (traceOn) {                                            
      IhsRAS.methodExit(RASsetRefreshOption, ras_time);  
    }

  } //setRefreshOption

  //
  // validateNumericFields
  //   Validates fields which must be integer binary values which fall
  //   within specific ranges.
  //
  private final boolean validateNumericFields()
  {
    boolean errFound = false; // assume no errors
    boolean traceOn = IhsRAS.traceOn(16, 4);
    long ras_time = 0;
    if (traceOn) { 
      ras_time = IhsRAS.methodEntry(RASvalidateNumericFields);  
    } // if (traceOn)


    // The range check receives the notebook, the label text for RefreshDelay, the raw field text
    // and the bounds 5 and 60. Its result alone decides errFound.
    if (!IhsValidate.validateNumericFieldInRange(
                                                   settingsNotebook_, 
                                                   IhsNLSText.getNLSText("RefreshDelay"),
                                                   jtextFieldInterval_.getText(),
                                                   MIN_INTERVAL,
                                                  MAX_INTERVAL))
    {
      errFound = true;
    }

    if (traceOn) {                                            
                                                                   
      IhsRAS.methodExit(RASvalidateNumericFields, ras_time, IhsRAS.toString(!errFound));
    }

     // Inverts errFound, so the method returns true when the text passed the check; for example 10
     // passes and 90 fails.
     return !errFound;

  } // validateNumericFields

} // class  IhsIPSDSessDataRefreshPage
