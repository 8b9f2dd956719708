/*
 * A settings notebook page that edits event time limits in two group boxes. The first box holds a
 * search span (an amount plus a unit choice), a maximum event count and the cbMR_/cbLR_ retrieval
 * choice. The second box holds expiration times for open and closed events. The constructor builds
 * the layout and then calls cancelChanges to fill the fields from settings_. processUserChanges
 * validates the text fields and then writes them back, while resetFields loads the defaults. Units
 * live in settings as MINUTE, DAY, WEEK or MONTH tokens, and setInterval and getInterval map them
 * to and from the localized choice labels.
 */
package com.syrerio.ihs.client.eviewer;

import com.welmeno.jct.JctGroupBox;
import com.syrerio.ihs.client.IhsSettingsNotebookEx;
import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.util.IhsValidate;
import com.syrerio.ihs.reuse.gui.IhsSettingsNotebookPanel;
import com.syrerio.ihs.reuse.gui.IhsSpinButtonText;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.gui.IhsTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;

class IhsTimeLimitsPage extends IhsSettingsNotebookPanel
{
  // RAS constants.
  private static final String CLASS_NAME                      = "IhsTimeLimitsPage";

  private static final String RASconstructor1                 =
    CLASS_NAME + ":" + CLASS_NAME + "(aFrame)";
  private static final String RASprocessUserChanges           =
    CLASS_NAME + ":" + "processUserChanges()";
  private static final String RASresetFields                  =
    CLASS_NAME + ":" + "resetFields()";
  private static final String RAScancelChanges                =
    CLASS_NAME + ":" + "cancelChanges()";

  /**
   * Inclusive bounds that validateNumericFields applies to each of the three time amount fields.
   */
  private static   int    MIN_INTERVAL        = 1;             // 1
  private static   int    MAX_INTERVAL        = 99999;        // 99999
  /**
   * Inclusive bounds for the maximum events field, also passed to the spin button, which steps by
   * STEP_EVENTS.
   */
  private static   int    MIN_EVENTS          = 0;            // min # events
  private static   int    MAX_EVENTS          = 2000;         // max # events
  private static   int    STEP_EVENTS         = 50;           // step 
  private static   int    TIME_WIDTH          = 3;            // char wid for txtTimes
  /**
   * getInterval compares the selected item against these localized labels, so the same strings
   * must be the ones initChoice adds to each Choice.
   */
  private static   String CHOICE_MINUTE       = IhsNLSText.getNLSText("Minutes");
  private static   String CHOICE_DAY          = IhsNLSText.getNLSText("Days");
  private static   String CHOICE_WEEK         = IhsNLSText.getNLSText("Weeks");
  private static   String CHOICE_MONTH        = IhsNLSText.getNLSText("Months");

  /**
   * The page reads settings_ in cancelChanges and resetFields but writes it only from
   * processUserChanges, so field edits stay local until that call.
   */
  private IhsEVSettingsNotebook settingsNotebook_;
  private IhsEVSettings         settings_;

  private JctGroupBox       gbEventExpiration_  = new JctGroupBox (
                                                    IhsEV.get().getText ("EventExpiration"));
  private JctGroupBox       gbSearchSpan_       = new JctGroupBox (
                                                    IhsEV.get().getText ("SearchSpan"));
  private Label             lblSearchEvent_     = new Label (IhsEV.get().getText ("OpenClosedEvents"));
  private Label             lblKeepOpenEvent_   = new Label (IhsEV.get().getText ("OpenEvents"));
  private Label             lblKeepClosedEvent_ = new Label (IhsEV.get().getText ("ClosedEvents"));
  private Label             lblMaxEvents_       = new Label (IhsEV.get().getText ("EV_TLP_ME"));
  private IhsTextField      txtSearchEvent_     = new IhsTextField (TIME_WIDTH);
  private IhsTextField      txtKeepOpenEvent_   = new IhsTextField (TIME_WIDTH);
  private IhsTextField      txtKeepClosedEvent_ = new IhsTextField (TIME_WIDTH);
  private Choice            chSearchEvent_      = new Choice ();
  private Choice            chKeepOpenEvent_    = new Choice ();
  private Choice            chKeepClosedEvent_  = new Choice ();

  /**
   * Putting both checkboxes in one group makes them mutually exclusive. The initial selection of
   * cbMR_ is replaced by cancelChanges during construction.
   */
  private CheckboxGroup     cbgRetrieval_       = new CheckboxGroup ();
  private Checkbox          cbMR_               = new Checkbox (IhsEV.get().getText ("EV_TLP_MR"), cbgRetrieval_, true);
  private Checkbox          cbLR_               = new Checkbox (IhsEV.get().getText ("EV_TLP_LR"), cbgRetrieval_, false);

  /**
   * Created in the constructor rather than at declaration because its starting value comes from
   * the settings argument.
   */
  private IhsSpinButtonText sbMaxEvents_;


  public IhsTimeLimitsPage (IhsEVSettingsNotebook settingsNotebook, IhsEVSettings settings)
  {
   super(IhsEV.get().getText("TimeLimits"));

    boolean  tracing = IhsRAS.traceOn (16, 16);
    long     rasTimer = 0;
    if (tracing)
      rasTimer = IhsRAS.methodEntry (RASconstructor1, IhsRAS.toString (settingsNotebook),
                                                      IhsRAS.toString (settings));

    settingsNotebook_ = settingsNotebook;
    settings_         = settings;

    // Initialize list choices
    initChoice(chSearchEvent_);
    initChoice(chKeepOpenEvent_);
    initChoice(chKeepClosedEvent_);

    GridBagLayout sgb  = new GridBagLayout();
    gbSearchSpan_.setLayout(sgb);

    GridBagConstraints sc = new GridBagConstraints();
    sc.insets = new Insets(4,4,4,4);
    sc.anchor = GridBagConstraints.WEST;

    sgb.setConstraints(lblSearchEvent_, sc);
    gbSearchSpan_.add(lblSearchEvent_);

    // Search event time 
    sc.gridwidth = GridBagConstraints.RELATIVE;
    sgb.setConstraints(txtSearchEvent_, sc);
    gbSearchSpan_.add(txtSearchEvent_);

    // choice for search event
    sc.gridwidth = GridBagConstraints.REMAINDER;
    sgb.setConstraints(chSearchEvent_, sc);
    gbSearchSpan_.add(chSearchEvent_);

    // add max events
    sbMaxEvents_ = new IhsSpinButtonText  (settings.getLimitMaxEvents(), MAX_EVENTS, MIN_EVENTS, STEP_EVENTS);
    // Resets the REMAINDER left over from the previous row so that the label takes one cell.
    sc.gridwidth = 1;
    sgb.setConstraints(lblMaxEvents_, sc);
    gbSearchSpan_.add(lblMaxEvents_);
    sc.gridwidth = GridBagConstraints.REMAINDER;
    sgb.setConstraints(sbMaxEvents_, sc);
    gbSearchSpan_.add(sbMaxEvents_);
    
    // max events vs. most recent checkboxes
    Container gp      = new Panel ();
    GridLayout gl     = new GridLayout (0, 1);
    gp.setLayout (gl);

    gp.add (cbMR_);
    gp.add (cbLR_);

    // gridx 1 starts the radio panel in the column of the amount fields, leaving the label column
    // empty on that row.
    sc.gridx = 1;
    sc.gridwidth = GridBagConstraints.REMAINDER;  // "most recent..."
    sgb.setConstraints(gp, sc);
    gbSearchSpan_.add(gp);

    GridBagLayout egb = new GridBagLayout();
    gbEventExpiration_.setLayout(egb);

    // The constraints object is reused, so gridx 1 and the earlier widths carry over. They are
    // reset here for the first cell of the new box.
    sc.gridy    = 0;
    sc.gridx    = 0;
    sc.gridwidth = 1;
    sc.anchor = GridBagConstraints.WEST;
    egb.setConstraints(lblKeepOpenEvent_, sc);
    gbEventExpiration_.add(lblKeepOpenEvent_);

    //Open events delete time 
    sc.gridy    = GridBagConstraints.RELATIVE;
    sc.gridx    = GridBagConstraints.RELATIVE;
    sc.gridwidth = GridBagConstraints.RELATIVE;
    egb.setConstraints(txtKeepOpenEvent_, sc);
    gbEventExpiration_.add(txtKeepOpenEvent_);

    //choice for open events delete time
    sc.gridwidth = GridBagConstraints.REMAINDER;
    egb.setConstraints(chKeepOpenEvent_, sc);
    gbEventExpiration_.add(chKeepOpenEvent_);

    //Closed events delete time
    sc.gridwidth = 1;
    egb.setConstraints(lblKeepClosedEvent_, sc);
    gbEventExpiration_.add(lblKeepClosedEvent_);

    sc.gridwidth = GridBagConstraints.RELATIVE;
    egb.setConstraints(txtKeepClosedEvent_, sc);
    gbEventExpiration_.add(txtKeepClosedEvent_);

    sc.gridwidth = GridBagConstraints.REMAINDER;
    egb.setConstraints(chKeepClosedEvent_, sc);
    gbEventExpiration_.add(chKeepClosedEvent_);

    // GridBag layout of the 2 group boxes
    GridBagLayout m = new GridBagLayout();
    mainPanel_.setLayout(m);

    // Now, add the group boxes to the main panel
    sc.anchor     = GridBagConstraints.NORTHWEST;
    sc.gridwidth  = GridBagConstraints.REMAINDER;
    sc.fill       = GridBagConstraints.HORIZONTAL;

    // GridBagLayout copies the constraints it is given, so sharing sc is fine. REMAINDER stacks
    // the two boxes vertically, and HORIZONTAL stretches them to the panel width.
    m.setConstraints(gbSearchSpan_, sc);
    m.setConstraints(gbEventExpiration_, sc);

    mainPanel_.add(gbSearchSpan_);
    mainPanel_.add(gbEventExpiration_);

    // Initialize fields
    cancelChanges();

    // register the notebook's tab buttons
    for (Enumeration eb = this.settingsNotebook_.getButtons(); eb.hasMoreElements();)
    addToQueueOnly((IhsTabButton) eb.nextElement());

    if (tracing) IhsRAS.methodExit (RASconstructor1, rasTimer);
  }

  /**
   * Discards edits by reloading all fields from the current settings_ values. A unit token that
   * setInterval does not recognise leaves that Choice at its existing selection.
   */
  public final void cancelChanges ()
  {
    setTime          (txtSearchEvent_,     settings_.getLimitSearchTime());
    setInterval      (chSearchEvent_,      settings_.getLimitSearchInterval());
    setTime          (txtKeepOpenEvent_,   settings_.getLimitOpenTime());
    setInterval      (chKeepOpenEvent_,    settings_.getLimitOpenInterval());
    setTime          (txtKeepClosedEvent_, settings_.getLimitClosedTime());
    setInterval      (chKeepClosedEvent_,  settings_.getLimitClosedInterval());
    sbMaxEvents_.setText (settings_.getLimitMaxEvents());

    cbgRetrieval_.setSelectedCheckbox (settings_.getLimitMostRecent() ? cbMR_ : cbLR_);

    if (IhsRAS.traceOn (16, 256))
      IhsRAS.methodEntryExit (RAScancelChanges, IhsRAS.toString (settings_));
  }

  public final String getInterval(Choice cChoice)
  {
    // MINUTE is the fallback, so both the Minutes label and any unmatched label give "MINUTE". For
    // example, a selected "Weeks" label returns "WEEK".
    String sChoiceArgument  = "MINUTE";

    String sChoice = cChoice.getSelectedItem();
    if      (sChoice.equals(CHOICE_DAY ))   
      sChoiceArgument = "DAY";
    else if (sChoice.equals(CHOICE_WEEK ))   
      sChoiceArgument = "WEEK";
    else if (sChoice.equals(CHOICE_MONTH ))   
      sChoiceArgument = "MONTH";
    return sChoiceArgument;
  }

  public final long getTime(IhsTextField t)
  {
    // Leading and trailing blanks are trimmed, so " 15 " parses to 15. Text that is not a number
    // throws NumberFormatException, which is why processUserChanges validates before calling this.
    return  Long.parseLong(t.getText().trim());
  }

  private final void initChoice(Choice cChoice)
  {
   // The order of adds sets the display order: minutes, days, weeks, months.
   cChoice.add(CHOICE_MINUTE);
   cChoice.add(CHOICE_DAY   );
   cChoice.add(CHOICE_WEEK  );
   cChoice.add(CHOICE_MONTH );
  }

  public final void processUserChanges ()
    throws IhsSettingsNotebookEx
  {
    boolean tracing   = IhsRAS.traceOn (16, 2);
    long    rasTimer  = 0;
    if (tracing)
      rasTimer = IhsRAS.methodEntry (RASprocessUserChanges, IhsRAS.toString (settings_));

    // Settings are written only when every field passes. Otherwise nothing is changed and the
    // exception carries the page's TimeLimits text.
    if (validateNumericFields())
    {
      settings_.setLimitSearchTime      (getTime(txtSearchEvent_));
      settings_.setLimitSearchInterval  (getInterval(chSearchEvent_));
      settings_.setLimitOpenTime        (getTime(txtKeepOpenEvent_));
      settings_.setLimitOpenInterval    (getInterval(chKeepOpenEvent_));
      settings_.setLimitClosedTime      (getTime(txtKeepClosedEvent_));
      settings_.setLimitClosedInterval  (getInterval(chKeepClosedEvent_));
      // The spin button's value is read with getInt here, while validation checked its text form.
      settings_.setLimitMaxEvents       (sbMaxEvents_.getInt());
      // The flag is true only when cbMR_ is the selected checkbox. Any other state stores false.
      settings_.setLimitMostRecent      (cbgRetrieval_.getSelectedCheckbox() == cbMR_);

      if (tracing)
        IhsRAS.methodExit (RASprocessUserChanges, rasTimer, IhsRAS.toString (settings_));
    }
    else
      throw new IhsSettingsNotebookEx (IhsEV.get().getText("TimeLimits"));
  }

  /**
   * Loads the defaults from settings_ into the fields only. The stored limits stay unchanged until
   * processUserChanges succeeds.
   */
  public final void resetFields ()
  {
    setTime          (txtSearchEvent_,     settings_.getDefaultLimitSearchTime());
    setInterval      (chSearchEvent_,      settings_.getDefaultLimitSearchInterval());
    setTime          (txtKeepOpenEvent_,   settings_.getDefaultLimitOpenTime());
    setInterval      (chKeepOpenEvent_,    settings_.getDefaultLimitOpenInterval());
    setTime          (txtKeepClosedEvent_, settings_.getDefaultLimitClosedTime());
    setInterval      (chKeepClosedEvent_,  settings_.getDefaultLimitClosedInterval());
    sbMaxEvents_.setText (settings_.getDefaultLimitMaxEvents());

    cbgRetrieval_.setSelectedCheckbox (settings_.getDefaultLimitMostRecent() ? cbMR_ : cbLR_);

    if (IhsRAS.traceOn (16, 256))
      IhsRAS.methodEntryExit (RASresetFields, IhsRAS.toString (settings_));
  }

  public final void setInterval(Choice cChoice, String sValue)
  {
    // Matching is exact and case-sensitive. A token outside the four known ones selects nothing
    // new, and the Choice keeps its previous item.
    if (sValue.equals("MINUTE"))
      cChoice.select(CHOICE_MINUTE);
    else if (sValue.equals("DAY"))
      cChoice.select(CHOICE_DAY);
    else if (sValue.equals("WEEK"))
      cChoice.select(CHOICE_WEEK);
    else if (sValue.equals("MONTH"))
      cChoice.select(CHOICE_MONTH);
  }

  public final void setTime(IhsTextField t, long nValue)
  {
    // Writes the plain decimal form, so 30 becomes "30", which getTime reads back unchanged.
    t.setText(Long.toString(nValue));
  }

  /**
   * && short-circuits, so checking stops at the first field that fails and later fields are not
   * examined. The three time amounts must lie in 1..99999 and the max events text in 0..2000. Each
   * check receives the notebook and the field's label text.
   */
  private final boolean validateNumericFields()
  {
    IhsTextBundle  textBundle = IhsEV.get();

    // Validate the numeric fields
    return (  IhsValidate.validateNumericFieldInRange (
                             settingsNotebook_,
                             textBundle.getText ("OpenClosedEvents"), 
                             txtSearchEvent_.getText(), 
                             MIN_INTERVAL, 
                             MAX_INTERVAL) 
           && IhsValidate.validateNumericFieldInRange (
                             settingsNotebook_,
                             textBundle.getText ("OpenEvents"), 
                             txtKeepOpenEvent_.getText(), 
                             MIN_INTERVAL, 
                             MAX_INTERVAL) 
           && IhsValidate.validateNumericFieldInRange (
                             settingsNotebook_,
                             textBundle.getText ("ClosedEvents"), 
                             txtKeepClosedEvent_.getText(), 
                             MIN_INTERVAL, 
                             MAX_INTERVAL)
           && IhsValidate.validateNumericFieldInRange (
                             settingsNotebook_,
                             textBundle.getText ("EV_TLP_ME"), 
                             sbMaxEvents_.getText(), 
                             MIN_EVENTS, 
                             MAX_EVENTS));
  }
}
