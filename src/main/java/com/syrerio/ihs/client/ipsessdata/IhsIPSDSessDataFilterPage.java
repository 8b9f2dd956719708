/*
 * Lets the user edit five session-data filter patterns (client address, type, status, logical
 * unit, application) and an AND/OR operator, and keeps them in step with an
 * IhsIPSDSessDataSettings object. The constructor stores the notebook and settings, then
 * createPanel sets localized labels, loads the current settings into the widgets and lays them
 * out. processUserChanges is the only path that writes back: it trims each field, substitutes the
 * settings default for blanks, and checks every pattern with a regular-expression or wildcard
 * matcher chosen by the notebook's session data. Settings change only when all five patterns pass;
 * otherwise an exception is thrown. cancelChanges reloads the saved values and resetFields loads
 * the defaults, without saving them.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsSettingsNotebookEx;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.util.IhsAPatternMatch;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsRegularExpression;
import com.syrerio.ihs.client.util.IhsWildCard;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRadioButton;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.Container;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;

/**
 Panel to hold the Session Data Filter fields.
 */
public class IhsIPSDSessDataFilterPage extends IhsJPanel
{
  private static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";
 private static final String CLASS_NAME = "IhsIPSDSessDataFilterPage";

 /**
  * Trace identifiers passed to the IhsRAS entry and exit calls, each formed from the class name
  * and the method name so trace output shows which method logged it.
  */
 private static final String RASconstructor1 = CLASS_NAME + ":IhsIPSDSessDataFilterPage(aFrame)";

 private static final String RAScreatePanel       = CLASS_NAME + ":createPanel";
 private static final String RASprocessUserChanges = CLASS_NAME + ":processUserChanges()";
 private static final String RASresetFields        = CLASS_NAME + ":resetFields()";
 private static final String RAScancelChanges      = CLASS_NAME + ":cancelChanges()";

 /**
  * Used as the owner of error message boxes and to ask, through its session data, whether filters
  * are regular expressions or wildcards.
  */
 private IhsIPSDSettingsNotebook settingsNotebook_;
 /**
  * Source of the committed filter values and their defaults; it is written only by
  * processUserChanges, and only when every pattern is valid.
  */
 private IhsIPSDSessDataSettings settings_;

 private IhsJLabel leadInSentence_ = new IhsJLabel();
 private IhsJLabel labelIPAddr_ = new IhsJLabel();
 private IhsJLabel labelType_ = new IhsJLabel();
 private IhsJLabel labelStatus_ = new IhsJLabel();
 private IhsJLabel labelLogicalUnit_ = new IhsJLabel();
 private IhsJLabel labelAppl_ = new IhsJLabel();

 private IhsJTextField textFieldIPAddr_ = new IhsJTextField();
 private IhsJTextField textFieldType_ = new IhsJTextField();
 private IhsJTextField textFieldStatus_ = new IhsJTextField();
 private IhsJTextField textFieldLogicalUnit_ = new IhsJTextField();
 private IhsJTextField textFieldAppl_ = new IhsJTextField();

 /**
  * Holds the two operator radio buttons in a titled, vertical box that sits as the last row of the
  * grid.
  */
 private IhsJPanel jpanelRadioBox_ = new IhsJPanel();

 /**
  * Grouping the buttons makes selecting one deselect the other, so at most one operator is chosen
  * at a time.
  */
 private ButtonGroup bgLogicalOperator_ = new ButtonGroup();
 private IhsJRadioButton jradioButtonAND_ = new IhsJRadioButton();
 private IhsJRadioButton jradioButtonOR_ = new IhsJRadioButton();

 /**
    Constructor.
 <p><b>Example:</b>
 <pre>
 IhsIPSDSettingsNotebook settingsNotebook;
 IhsIPSDSessDataSettings settings;
         .
         .
         .
 IhsIPSDSessDataFilterPage filterPage = new IhsIPSDSessDataFilterPage(settingsNotebook, settings);
 </pre>
    @param settingsNotebook The Ihs client Settings Notebook object this instance will reside in.
    @param settings Session Data Settings object which contains this Filter object.
 */
 public IhsIPSDSessDataFilterPage(IhsIPSDSettingsNotebook settingsNotebook, IhsIPSDSessDataSettings settings)
 {
    super();
    // The trace flag is read once so that entry and exit are both logged or both skipped, and the
    // entry time can be passed to methodExit.
    boolean bRASon = IhsRAS.traceOn(16,16);
    long    time_RAS_on = 0;

    if (bRASon)
       time_RAS_on = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(settingsNotebook), IhsRAS.toString(settings));

    settingsNotebook_ = settingsNotebook;
    settings_ = settings;
    // Must come after settings_ is assigned, because createPanel fills the widgets from settings_.
    createPanel();

   if (bRASon)
      IhsRAS.methodExit(RASconstructor1, time_RAS_on);
 }

 /**
    Cancel changes which the user has potentially made to this tab.  This restores
 the fields from the values stored in settings.
 */
 public void cancelChanges()
 {
   // Overwrites any unsaved edits with the last committed values; settings are read here, not
   // written.
   setFilterForIPAddr( settings_.getFilterForIPAddr() );
   setFilterForType( settings_.getFilterForType() );
   setFilterForStatus( settings_.getFilterForStatus() );
   setFilterForLogicalUnit( settings_.getFilterForLogicalUnit() );
   setFilterForAppl( settings_.getFilterForAppl() );
   setFilterForLogicalOperator( settings_.getFilterForLogicalOperator() );

   if (IhsRAS.traceOn(16,2))
      IhsRAS.methodEntryExit(RAScancelChanges);
 }

 /**
    Creates the panel with its label and text fields.
 */
 private void createPanel()
 {
   boolean bRASon = IhsRAS.traceOn(16,4);
   long    time_RAS_on = 0;

    if (bRASon)
       time_RAS_on = IhsRAS.methodEntry(RAScreatePanel);

    IhsTextBundle textBundle = IhsIPSD.get();

    leadInSentence_.setText( textBundle.getText("FilterLeadin") );
    labelIPAddr_.setText( textBundle.getText("CoreClientAddressCol") );
    labelType_.setText( textBundle.getText("CoreTypeCol") );
    labelStatus_.setText( textBundle.getText("CoreStatusCol") );
    labelLogicalUnit_.setText( textBundle.getText("CoreLogicalUnitSluCol") );
    labelAppl_.setText( textBundle.getText("CoreApplPluCol") );

    jradioButtonOR_.setText(textBundle.getText("FilterOr"));
    jradioButtonAND_.setText(textBundle.getText("FilterAnd"));
    // Each button is added both to the panel, for display, and to bgLogicalOperator_ below, so
    // that the two choices exclude each other.
    jpanelRadioBox_.add(jradioButtonOR_);
    jpanelRadioBox_.add(jradioButtonAND_);

    jpanelRadioBox_.setLayout(new BoxLayout(jpanelRadioBox_, BoxLayout.Y_AXIS));
    jpanelRadioBox_.setBorder(BorderFactory.createTitledBorder(
            textBundle.getText("FilterLogicalOperatorLeadin")));

    bgLogicalOperator_.add(jradioButtonOR_);
    bgLogicalOperator_.add(jradioButtonAND_);


    // Fills the widgets with the committed values; the operator call selects AND for any stored
    // value other than "OR".
    setFilterForIPAddr( settings_.getFilterForIPAddr() );
    setFilterForType( settings_.getFilterForType() );
    setFilterForStatus( settings_.getFilterForStatus() );
    setFilterForLogicalUnit( settings_.getFilterForLogicalUnit() );
    setFilterForAppl( settings_.getFilterForAppl() );
    setFilterForLogicalOperator( settings_.getFilterForLogicalOperator() );

    // The inner panel holds every row; this panel itself contains only that one cell at grid 0,0.
    Container jpanel = new IhsJPanel();

    // Set up the layouts
    setLayout(new GridBagLayout());
    jpanel.setLayout(new GridBagLayout());
    //add the panel to this at grid 0,0
    IhsGridBagUtil.constrainLast(this, jpanel, 0, 0, 0, 0, 0, 0);

    //IPADDR
    IhsGridBagUtil.constrainLast(jpanel, leadInSentence_, 0, 1, 10, 10, 5, 5);
    // Labels go in column 0 and their text fields in column 1, one filter per row from row 2 to
    // row 6; constrainLast ends each row at its field.
    IhsGridBagUtil.constrain(jpanel, labelIPAddr_, 0, 2, 30, 10, 5, 5);
    IhsGridBagUtil.constrainLast(jpanel, textFieldIPAddr_, 1, 2, 30, 10, 5, 5);

    //TYPE
    IhsGridBagUtil.constrain(jpanel, labelType_, 0, 3, 20, 10, 5, 5);
    IhsGridBagUtil.constrainLast(jpanel, textFieldType_, 1, 3, 20, 10, 5, 5);

    //STATUS
    IhsGridBagUtil.constrain(jpanel, labelStatus_, 0, 4, 20, 10, 5, 5);
    IhsGridBagUtil.constrainLast(jpanel, textFieldStatus_, 1, 4, 20, 10, 5, 5);

    //LOGICAL UNIT
    IhsGridBagUtil.constrain(jpanel, labelLogicalUnit_, 0, 5, 20, 10, 5, 5);
    IhsGridBagUtil.constrainLast(jpanel, textFieldLogicalUnit_, 1, 5, 20, 10, 5, 5);

    //APPL
    IhsGridBagUtil.constrain(jpanel, labelAppl_, 0, 6, 20, 10, 5, 5);
    IhsGridBagUtil.constrainLast(jpanel, textFieldAppl_, 1, 6, 20, 10, 5, 5);

    //AND/OR OPERATOR
    IhsGridBagUtil.constrainLast(jpanel, jpanelRadioBox_, 0, 7, 30, 10, 15, 5);

    if (bRASon)
       IhsRAS.methodExit(RAScreatePanel, time_RAS_on);
 } // createPanel()

 /**
    Returns the untrimmed text of the application filter field.
 */
public final String getFilterForAppl()
{
    // No premature trim()!!!
    return(textFieldAppl_.getText());
}

public final String getFilterForIPAddr()
{
    // No premature trim()!!!
    return(textFieldIPAddr_.getText());
}

private final String getFilterForLogicalOperator()
{
    // AND is the fallback, so "OR" is returned only when the OR button is selected; with neither
    // selected the result is AND.
    String filterForLogicalOperator = "AND";
    if(jradioButtonOR_.isSelected())
    {
        filterForLogicalOperator =  "OR";
    }
    return(filterForLogicalOperator);
}

public final String getFilterForLogicalUnit()
{
    // No premature trim()!!!
    return(textFieldLogicalUnit_.getText());
}

public final String getFilterForStatus()
{
    // No premature trim()!!!
    return(textFieldStatus_.getText());
}

public final String getFilterForType()
{
    // No premature trim()!!!
    return(textFieldType_.getText());
}

/**
 * Processes filter fields into settings object.
 *
 * @throws com.syrerio.ihs.client.IhsSettingsNotebookEx
 */
public final void processUserChanges()
    throws IhsSettingsNotebookEx
{
    boolean bRASon      = IhsRAS.traceOn(16,2);
    long time_RAS_on = 0;
    if(bRASon)
        time_RAS_on = IhsRAS.methodEntry(RASprocessUserChanges);
    boolean successfullyPreprocessed = true;
    // Trimming happens here and not in the getters, so the text fields keep exactly what the user
    // typed; for example, "  *  " is checked and saved as "*".
    String ipAddr = getFilterForIPAddr().trim();
    String type = getFilterForType().trim();
    String status = getFilterForStatus().trim();
    String logicalUnit = getFilterForLogicalUnit().trim();
    String appl = getFilterForAppl().trim();
    // A blank or all-space entry is replaced by the settings default, so an empty pattern is never
    // checked or saved.
    if(ipAddr.length() == 0)
        ipAddr = settings_.getDefaultFilterForIPAddr();
    if(type.length() == 0)
        type = settings_.getDefaultFilterForType();
    if(status.length() == 0)
        status = settings_.getDefaultFilterForStatus();
    if(logicalUnit.length() == 0)
        logicalUnit = settings_.getDefaultFilterForLogicalUnit();
    if(appl.length() == 0)
        appl = settings_.getDefaultFilterForAppl();

    // One matcher is reused for all five checks; each setPattern call replaces the previous
    // pattern, and a false result marks that pattern as invalid for the current mode.
    IhsAPatternMatch patternMatcher = null;
    if(settingsNotebook_.getSessionData().isRegEx())
        patternMatcher = new IhsRegularExpression();
    else
        patternMatcher = new IhsWildCard();

    //
    // ipAddr
    //
    if(patternMatcher.setPattern(ipAddr) == false)
    {
        // There is no early exit, so every invalid field gets its own message box, named by its
        // column label, before the method decides whether to save.
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        mbData.setId("BadMatchPattern2");
        mbData.setText(IhsMB.get().getText("BadMatchPattern2", IhsIPSD.get().getText("CoreClientAddressCol")));
        mbData.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp");
        mbData.setHelpKey(IhsMBHelp.BadMatchPattern2);
        IhsMessageBox.okMessage(settingsNotebook_, mbData);
        successfullyPreprocessed = false;
    }

    //
    // type
    //
    if(patternMatcher.setPattern(type) == false)
    {
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        mbData.setId("BadMatchPattern2");
        mbData.setText(IhsMB.get().getText("BadMatchPattern2", IhsIPSD.get().getText("CoreTypeCol")));
        mbData.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp");
        mbData.setHelpKey(IhsMBHelp.BadMatchPattern2);
        IhsMessageBox.okMessage(settingsNotebook_, mbData);
        successfullyPreprocessed = false;
    }

    //
    // status
    //
    if(patternMatcher.setPattern(status) == false)
    {
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        mbData.setId("BadMatchPattern2");
        mbData.setText(IhsMB.get().getText("BadMatchPattern2", IhsIPSD.get().getText("CoreStatusCol")));
        mbData.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp");
        mbData.setHelpKey(IhsMBHelp.BadMatchPattern2);
        IhsMessageBox.okMessage(settingsNotebook_, mbData);
        successfullyPreprocessed = false;
    }

    //
    // logicalUnit
    //
    if(patternMatcher.setPattern(logicalUnit) == false)
    {
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        mbData.setId("BadMatchPattern2");
        mbData.setText(IhsMB.get().getText("BadMatchPattern2", IhsIPSD.get().getText("CoreLogicalUnitSluCol")));
        mbData.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp");
        mbData.setHelpKey(IhsMBHelp.BadMatchPattern2);
        IhsMessageBox.okMessage(settingsNotebook_, mbData);
        successfullyPreprocessed = false;
    }

    //
    // appl
    //
    if(patternMatcher.setPattern(appl) == false)
    {
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        mbData.setId("BadMatchPattern2");
        mbData.setText(IhsMB.get().getText("BadMatchPattern2", IhsIPSD.get().getText("CoreApplPluCol")));
        mbData.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp");
        mbData.setHelpKey(IhsMBHelp.BadMatchPattern2);
        IhsMessageBox.okMessage(settingsNotebook_, mbData);
        successfullyPreprocessed = false;
    }

    // Saving is all-or-nothing: either all six values are written to settings, or none are and the
    // user's text stays in the fields.
    if(successfullyPreprocessed == true)
    {
        settings_.setFilterForIPAddr(ipAddr);
        settings_.setFilterForType(type);
        settings_.setFilterForStatus(status);
        settings_.setFilterForLogicalUnit(logicalUnit);
        settings_.setFilterForAppl(appl);
        // The operator needs no validation; it is read straight from the radio buttons at commit
        // time.
        settings_.setFilterForLogicalOperator(getFilterForLogicalOperator());
        // Exit is traced only on success, so a failing call logs an entry with no matching exit
        // before it throws.
        if(bRASon)
            IhsRAS.methodExit(RASprocessUserChanges, time_RAS_on, String.valueOf(successfullyPreprocessed));
    }
    else
    {
        // The exception carries the localized title of the filter tab, after the message boxes
        // have already told the user which fields are wrong.
        throw new IhsSettingsNotebookEx(IhsIPSD.get().getText("SessDataFilterTab"));
    }
    }

    /**
    Resets the values of all fields to the defaults held by the settings object.
    */
    public final void resetFields()
    {
        // Puts the default patterns and operator in the widgets only; they reach settings only if
        // processUserChanges later succeeds.
        setFilterForIPAddr(settings_.getDefaultFilterForIPAddr());
        setFilterForType(settings_.getDefaultFilterForType());
        setFilterForStatus(settings_.getDefaultFilterForStatus());
        setFilterForLogicalUnit(settings_.getDefaultFilterForLogicalUnit());
        setFilterForAppl(settings_.getDefaultFilterForAppl());
        setFilterForLogicalOperator(settings_.getDefaultFilterForLogicalOperator());

        if(IhsRAS.traceOn(16,2))
            IhsRAS.methodEntryExit(RASresetFields);
    }

public final void setFilterForAppl(String new_appl)
{
    // The setters change only the text field; settings_ is untouched until processUserChanges
    // runs.
    textFieldAppl_.setText(new_appl);
}

public final void setFilterForIPAddr(String new_ipAddr)
{
    textFieldIPAddr_.setText(new_ipAddr);
}

/**
 * Selects the OR button for "OR", otherwise the AND button.
 */
private final void setFilterForLogicalOperator(String new_logicalOperator)
{
    // The comparison is exact and case-sensitive, so "or" or any other value selects AND; a null
    // argument throws NullPointerException.
    if(new_logicalOperator.equals("OR"))
        jradioButtonOR_.setSelected(true);
    else
        jradioButtonAND_.setSelected(true);
}

public final void setFilterForLogicalUnit(String new_logicalUnit)
{
    textFieldLogicalUnit_.setText(new_logicalUnit);
}

public final void setFilterForStatus(String new_status)
{
    textFieldStatus_.setText(new_status);
}

public final void setFilterForType(String new_type)
{
    textFieldType_.setText(new_type);
}

} // IhsIPSDSessDataFilterPage class
