/*
 * Builds the Console tab of the settings notebook and moves its values between the tab's widgets
 * and an IhsSettings store. The constructor only records the settings and the notebook.
 * displayPage creates every widget and fills it from the stored properties C12 to C16, C23 to C26
 * and C31 to C33, so it must run before processUserChanges, validateNumericFields or resetFields,
 * which all use those widgets. processUserChanges calls validateNumericFields first, then writes
 * back only the properties whose widget value differs from the stored string. resetFields loads
 * default values instead, and close drops the widget and settings references.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsValidate;
import com.syrerio.ihs.reuse.gui.IhsNumericKeyListener;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJSettingsNotebookPanel;
import com.syrerio.ihs.reuse.jgui.IhsJSpinButtonText;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.border.TitledBorder;

public class IhsConsolePage extends IhsJSettingsNotebookPanel 
{
  private static final String COPYRIGHT  = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2003\nAll rights reserved";
  private static final String CLASS_NAME = "IhsConsolePage";
  /**
   * Every constructor call sets this, so with several pages alive it holds the notebook of the
   * most recently built one. It is passed to each color button and to every IhsValidate check.
   */
  public  static IhsSettingsNotebook notebook_ = null;

  private static final String RASconstructor 		= CLASS_NAME+":IhsConsolePage";
  private static final String RASprocessUserChanges 		= CLASS_NAME+":processUserChanges";
  
  /**
   * Bounds for the max-items field, given both to the spin control and to the range check in
   * validateNumericFields.
   */
  private static final int MIN_MAX_ITEMS = 10;
  private static final int MAX_MAX_ITEMS = 1000;
  /**
   * Bounds for the first hours/minutes pair (C13/C14), passed to validateTimeRange as minutes then
   * hours: lower 0 h 1 min, upper 12 h 0 min.
   */
  private static final int MIN_ITEM_TIME_HOURS = 0;
  private static final int MIN_ITEM_TIME_MINUTES = 1;
  private static final int MAX_ITEM_TIME_HOURS = 12;
  private static final int MAX_ITEM_TIME_MINUTES = 0;
  /**
   * Bounds for the second hours/minutes pair (C15/C16): lower 0 h 30 min, upper 24 h 0 min.
   */
  private static final int MIN_INCOMPLETE_TIME_HOURS = 0;
  private static final int MIN_INCOMPLETE_TIME_MINUTES = 30;
  private static final int MAX_INCOMPLETE_TIME_HOURS = 24;
  private static final int MAX_INCOMPLETE_TIME_MINUTES = 0;

  /*
   *  Constructor
   */
  public IhsConsolePage(IhsSettingsNotebook notebook, IhsSettings settings_)
  {
    super(IhsNLSText.getNLSText("ConsoleTab"));

    // Entry and exit are recorded only when tracing is on, and the entry value returned here is
    // handed back to methodExit.
    boolean fRAStracing = IhsRAS.traceOn(2,16);
    long RASentry = 0;
    if (fRAStracing)
    {
      RASentry = IhsRAS.methodEntry(RASconstructor);
    }
    // Only references are stored here; no widget exists until displayPage runs.
    this.settings_ = settings_;

    notebook_=notebook;

    if (fRAStracing)
    {
      IhsRAS.methodExit(RASconstructor, RASentry);
    }
  }

  public void displayPage()
  {
    this.setLayout(new BorderLayout());
    mainPanel_.setLayout(new BorderLayout());
    // One GridBagLayout serves both the general panel and the color panel. setConstraints keeps
    // its own copy of gbc for each component, which is also why the single gbc object can be
    // changed and reused for every widget below.
    GridBagLayout gridBagLayout = new GridBagLayout();

    GridBagConstraints gbc = new GridBagConstraints();
    
    IhsJPanel pnlGeneral = new IhsJPanel(gridBagLayout);

    TitledBorder titledBorderGeneral = 
      new TitledBorder(IhsNLSText.getNLSText("General"));
      
    pnlGeneral.setBorder(titledBorderGeneral);
   
    // A row ends at the component whose gridwidth is REMAINDER, so the label and the spin field
    // share the first row.
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(2,2,0,2);
    IhsJLabel lblMaxItems = new IhsJLabel(IhsNLSText.getNLSText("MaxItems"));
    gridBagLayout.setConstraints(lblMaxItems,gbc);
    pnlGeneral.add(lblMaxItems);

    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    // Integer.parseInt throws NumberFormatException if C12 is missing or not a decimal integer,
    // which stops the whole page build.
    int max = Integer.parseInt(settings_.getProperty("C12"));
    maxItemsTextField_ = 
      new IhsJSpinButtonText
        (max, MAX_MAX_ITEMS, MIN_MAX_ITEMS,1);
    // The text is also set from the raw property string, so the field shows exactly what is
    // stored.
    maxItemsTextField_.setText(settings_.getProperty("C12"));
    gridBagLayout.setConstraints(maxItemsTextField_, gbc);
    pnlGeneral.add(maxItemsTextField_);
    // Each numeric field gets an IhsNumericKeyListener, but the range checks happen only in
    // validateNumericFields.
    maxItemsTextField_.addKeyListener(new IhsNumericKeyListener());

    // This caption takes a whole row by itself. The hours label, hours field, minutes label and
    // minutes field then form the next row, which the REMAINDER on the minutes field ends.
    gbc.gridwidth = GridBagConstraints.REMAINDER;   
    gbc.anchor = GridBagConstraints.WEST;
    IhsJLabel lblMinTime = new IhsJLabel(IhsNLSText.getNLSText("MinTime"));
    gridBagLayout.setConstraints(lblMinTime,gbc);
    pnlGeneral.add(lblMinTime);

    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.EAST;
    IhsJLabel lblMinTimeTextFieldHrs = new IhsJLabel(IhsNLSText.getNLSText("Hours"));

    gbc.insets = new Insets(2,0,0,2);
    gridBagLayout.setConstraints(lblMinTimeTextFieldHrs,gbc);
    pnlGeneral.add(lblMinTimeTextFieldHrs);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(2,2,0,2);
    minTimeTextFieldHrs_ = new IhsJTextField(2);
    minTimeTextFieldHrs_.setText(settings_.getProperty("C13"));
    gridBagLayout.setConstraints(minTimeTextFieldHrs_,gbc);
    pnlGeneral.add(minTimeTextFieldHrs_);
    minTimeTextFieldHrs_.addKeyListener(new IhsNumericKeyListener());

    gbc.anchor = GridBagConstraints.EAST;
    gbc.insets = new Insets(2,2,0,2);
    IhsJLabel lblMinTimeTextFieldMin = new IhsJLabel(IhsNLSText.getNLSText("Minutes"));
    gridBagLayout.setConstraints(lblMinTimeTextFieldMin,gbc);
    pnlGeneral.add(lblMinTimeTextFieldMin);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets = new Insets(2,2,0,2);
    minTimeTextFieldMin_ = new IhsJTextField(2);
    minTimeTextFieldMin_.setText(settings_.getProperty("C14"));
    gridBagLayout.setConstraints(minTimeTextFieldMin_,gbc);
    pnlGeneral.add(minTimeTextFieldMin_);
    minTimeTextFieldMin_.addKeyListener(new IhsNumericKeyListener());

//  Min Times for commands        
    gbc.insets = new Insets(2,2,2,2);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.WEST;      	
    IhsJLabel lblMinTimeCmd = 
      new IhsJLabel(IhsNLSText.getNLSText("MinTimeCmd"));
    gridBagLayout.setConstraints(lblMinTimeCmd,gbc);
    pnlGeneral.add(lblMinTimeCmd);

    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.EAST;
    IhsJLabel lblMinTimeCmdTextFieldHrs = new IhsJLabel(IhsNLSText.getNLSText("Hours"));

    // A bottom inset of 8 on this row's label, hours field and minutes label adds space below the
    // last row of the general group.
    gbc.insets = new Insets(2,0,8,2);
    gridBagLayout.setConstraints(lblMinTimeCmdTextFieldHrs,gbc);
    pnlGeneral.add(lblMinTimeCmdTextFieldHrs);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(2,2,8,2);
    minTimeCmdTextFieldHrs_ = new IhsJTextField(2);
    minTimeCmdTextFieldHrs_.setText
      (settings_.getProperty("C15"));
    gridBagLayout.setConstraints(minTimeCmdTextFieldHrs_,gbc);
    pnlGeneral.add(minTimeCmdTextFieldHrs_);
    minTimeCmdTextFieldHrs_.addKeyListener(new IhsNumericKeyListener());

    gbc.anchor = GridBagConstraints.EAST;
    gbc.insets = new Insets(2,2,8,2);
    IhsJLabel lblMinTimeCmdTextFieldMin = new IhsJLabel(IhsNLSText.getNLSText("Minutes"));
    gridBagLayout.setConstraints(lblMinTimeCmdTextFieldMin,gbc);
    pnlGeneral.add(lblMinTimeCmdTextFieldMin);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets = new Insets(2,2,2,2);
    minTimeCmdTextFieldMin_ = new IhsJTextField(2);
    minTimeCmdTextFieldMin_.setText
      (settings_.getProperty("C16"));
    gridBagLayout.setConstraints(minTimeCmdTextFieldMin_,gbc);
    pnlGeneral.add(minTimeCmdTextFieldMin_);
    minTimeCmdTextFieldMin_.addKeyListener(new IhsNumericKeyListener());

    // The general group sits at the top of mainPanel_ and the color group below it in the center.
    mainPanel_.add(pnlGeneral, BorderLayout.NORTH);

    IhsStatusColorPanel pnlColor = new IhsStatusColorPanel();
    pnlColor.setLayout(gridBagLayout);
    TitledBorder titledBorderColor =
      new TitledBorder(IhsNLSText.getNLSText("Colors"));
    pnlColor.setBorder(titledBorderColor);

    // All three auto-show combo boxes are built from this one Vector, which holds the four
    // CB_CHOICE_ texts in index order 0 to 3.
    autoShowComboBoxVector_ = new Vector();
    autoShowComboBoxVector_.add(CB_CHOICE_[0]);
    autoShowComboBoxVector_.add(CB_CHOICE_[1]);
    autoShowComboBoxVector_.add(CB_CHOICE_[2]);
    autoShowComboBoxVector_.add(CB_CHOICE_[3]);

    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(2,2,0,2);
    IhsJLabel lblCommandsItems = new IhsJLabel(IhsNLSText.getNLSText("CommandsItems"));
    gridBagLayout.setConstraints(lblCommandsItems, gbc);
    pnlColor.add(lblCommandsItems);

    // The stored color is a decimal integer string. new Color(int) takes its low 24 bits as RGB,
    // so any alpha in the stored value is dropped and the button starts opaque.
    commandsPopup_ = new IhsPopUpColorButton(notebook_,pnlColor,new Color(
      Integer.parseInt(
      settings_.getProperty("C23"))));
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.EAST;
   	gbc.insets = new Insets(1,0,2,2);
    gridBagLayout.setConstraints(commandsPopup_, gbc);
    pnlColor.add(commandsPopup_);
		
    // Each color row is a label, a color button and then a combo box, which ends the row.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
   	gbc.insets = new Insets(1,8,2,2);
    gbc.anchor = GridBagConstraints.WEST;
    commandsShow_ = new IhsJComboBox(autoShowComboBoxVector_);
    gridBagLayout.setConstraints(commandsShow_, gbc);
    pnlColor.add(commandsShow_);
    // C31 holds the combo index as a decimal string. An index outside 0 to item count minus 1, for
    // example "4" with four items, is skipped, and the box keeps its own initial selection.
    cmdShowInitialValue_ = settings_.getProperty("C31");
    cmdShowInitValueIndex_ = Integer.parseInt(cmdShowInitialValue_);
    if ((cmdShowInitValueIndex_ >= 0) && (cmdShowInitValueIndex_ < commandsShow_.getItemCount()))
    {
      commandsShow_.setSelectedIndex(cmdShowInitValueIndex_);
    }

    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
   	gbc.insets = new Insets(2,2,0,2);
    IhsJLabel lblIncomingResponsesLabel =
      new IhsJLabel(IhsNLSText.getNLSText("IncomingResponsesItems"));
    gridBagLayout.setConstraints(lblIncomingResponsesLabel, gbc);
    pnlColor.add(lblIncomingResponsesLabel);

    incomingResponsesPopup_ = new IhsPopUpColorButton(notebook_,pnlColor,new Color(
      Integer.parseInt(
      settings_.getProperty("C24"))));
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.EAST;
   	gbc.insets = new Insets(1,0,2,2);
    gridBagLayout.setConstraints(incomingResponsesPopup_, gbc);
    pnlColor.add(incomingResponsesPopup_);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
   	gbc.insets = new Insets(1,8,2,2);
    gbc.anchor = GridBagConstraints.WEST;
    incomingResponsesShow_ = new IhsJComboBox(autoShowComboBoxVector_);		
    gridBagLayout.setConstraints(incomingResponsesShow_, gbc);
    pnlColor.add(incomingResponsesShow_);
    // Same handling as the commands row, here for C32.
    irShowInitialValue_ = settings_.getProperty("C32");
    irShowInitValueIndex_ = Integer.parseInt(irShowInitialValue_);
    if ((irShowInitValueIndex_ >= 0) && (irShowInitValueIndex_ < incomingResponsesShow_.getItemCount()))
    {
      incomingResponsesShow_.setSelectedIndex(irShowInitValueIndex_);
    }
			
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
   	gbc.insets = new Insets(2,2,0,2);
    IhsJLabel lblCompletedItemsLabel =
      new IhsJLabel(IhsNLSText.getNLSText("CompletedItems"));
    gridBagLayout.setConstraints(lblCompletedItemsLabel, gbc);
    pnlColor.add(lblCompletedItemsLabel);

    completedResponsesPopup_ = new IhsPopUpColorButton(notebook_,pnlColor,new Color(
      Integer.parseInt(
      settings_.getProperty("C25"))));
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.EAST;
   	gbc.insets = new Insets(1,0,2,2);
    gridBagLayout.setConstraints(completedResponsesPopup_, gbc);
    pnlColor.add(completedResponsesPopup_);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
   	gbc.insets = new Insets(1,8,2,2);
    gbc.anchor = GridBagConstraints.WEST;
    completedResponsesShow_ = new IhsJComboBox(autoShowComboBoxVector_);		
    gridBagLayout.setConstraints(completedResponsesShow_, gbc);
    pnlColor.add(completedResponsesShow_);
    // Same handling again, for C33.
    crShowInitialValue_ = 
      settings_.getProperty("C33");
    crShowInitValueIndex_ = Integer.parseInt(crShowInitialValue_);
    if ((crShowInitValueIndex_ >= 0) && (crShowInitValueIndex_ < completedResponsesShow_.getItemCount()))
    {
      completedResponsesShow_.setSelectedIndex(crShowInitValueIndex_);
    }

    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.WEST;
   	gbc.insets = new Insets(2,2,0,2);
    IhsJLabel lblMessagesItemsLabel =
      new IhsJLabel(IhsNLSText.getNLSText("MessagesItems"));
    gridBagLayout.setConstraints(lblMessagesItemsLabel, gbc);
    pnlColor.add(lblMessagesItemsLabel);

    // The messages row has only a label and a color button, with no auto-show box.
    messagesPopup_ = new IhsPopUpColorButton(notebook_,pnlColor,new Color(
      Integer.parseInt(
      settings_.getProperty("C26"))));
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.EAST;
   	gbc.insets = new Insets(1,0,2,2);
    gridBagLayout.setConstraints(messagesPopup_, gbc);
    pnlColor.add(messagesPopup_);

    mainPanel_.add(pnlColor, BorderLayout.CENTER);

    // mainPanel_ is placed at the top of the page, so any extra height stays empty below it.
    this.add(mainPanel_, BorderLayout.NORTH);
    // The page is marked displayed before any defaults are applied; beenDisplayed reports this
    // flag.
    this.fDisplayed_ = true;
    // showDefaults must be called before displayPage to take effect here. After that, resetFields
    // has to be called directly.
    if (showDefaults_ == true)
      resetFields();

    this.requestFocus();
    this.validate();
  }
  
  public boolean processUserChanges() throws IhsSettingsNotebookEx
  {
  	// Tracing is handled the same way as in the constructor.
  	boolean fRAStracing = IhsRAS.traceOn(2,2);
  	long RASentry = 0;
    if (fRAStracing)
    {
  		RASentry = IhsRAS.methodEntry(RASprocessUserChanges);
    }
    boolean fPropertiesSaved = false;

    int hoursTextLength = 0;
    int minutesTextLength = 0;
    String sMaxItems = null;
    String sMinTimeHrs = null;
    String sMinTimeMin = null;
    String sMinTimeCmdHrs = null;
    String sMinTimeCmdMin = null;
    
    // If validation fails, the exception is thrown and nothing is written. On success the method
    // returns true when at least one property was rewritten.
    if (validateNumericFields())
    {
      // Values are trimmed before the comparison, so a stored "100" against a field holding " 100
      // " counts as unchanged.
      sMaxItems = 
      	((String) maxItemsTextField_.getText()).trim();
      sMinTimeHrs = 
      	((String) minTimeTextFieldHrs_.getText()).trim();
      sMinTimeMin = 
      	(((String) minTimeTextFieldMin_.getText())).trim();
      sMinTimeCmdHrs = 
      	(((String) minTimeCmdTextFieldHrs_.getText())).trim();
      sMinTimeCmdMin = 
      	(((String) minTimeCmdTextFieldMin_.getText())).trim();
      
      // Each property is written only when its stored string differs, so fPropertiesSaved stays
      // false when nothing changed.
      if (!settings_.getProperty("C12").equals(sMaxItems))
      {
        settings_.setProperty("C12", sMaxItems);
        fPropertiesSaved=true;
      }
      if (!settings_.getProperty("C13").equals(sMinTimeHrs))
      {
        settings_.setProperty("C13", sMinTimeHrs);
        fPropertiesSaved=true;
      }
      if (!settings_.getProperty("C14").equals(sMinTimeMin))
      {
        settings_.setProperty("C14", sMinTimeMin);
        fPropertiesSaved=true;
      }
      if (!settings_.getProperty("C15").equals(sMinTimeCmdHrs))
      {
        settings_.setProperty("C15", sMinTimeCmdHrs);
        fPropertiesSaved=true;
      }
      if (!settings_.getProperty("C16").equals(sMinTimeCmdMin))
      {
        settings_.setProperty("C16", sMinTimeCmdMin);
        fPropertiesSaved=true;
      }
      // Color.hashCode returns the packed ARGB value, so the color is stored as that signed
      // integer. Opaque red, for example, is stored as "-65536", which displayPage turns back into
      // red with new Color(int).
      if (!settings_.getProperty("C23").equals(
			Integer.toString(commandsPopup_.getColor().hashCode())))
      {
        settings_.setProperty("C23", Integer.toString(commandsPopup_.getColor().hashCode()));
        fPropertiesSaved=true;
      }
      
      // The selected text is mapped back to its CB_CHOICE_ index; the AutoShowTearAway text, for
      // example, becomes "2".
      String cmdChoice = 
        choicePropertyValue((String)commandsShow_.getSelectedItem());
   	  if (!settings_.getProperty("C31").equals(cmdChoice))
      {
        settings_.setProperty("C31", cmdChoice);
        fPropertiesSaved=true;
      }
      if (!settings_.getProperty("C24").equals(
			Integer.toString(incomingResponsesPopup_.getColor().hashCode())))
      {
       settings_.setProperty("C24", Integer.toString(incomingResponsesPopup_.getColor().hashCode()));
       fPropertiesSaved=true;
      }
      String irChoice = 
        choicePropertyValue((String)incomingResponsesShow_.getSelectedItem());
      if (!settings_.getProperty("C32").equals(irChoice))
      {
       settings_.setProperty("C32", irChoice);
       fPropertiesSaved=true;
      }
      if (!settings_.getProperty("C25").equals(
			Integer.toString(completedResponsesPopup_.getColor().hashCode())))
      {
        settings_.setProperty("C25", Integer.toString(completedResponsesPopup_.getColor().hashCode()));
        fPropertiesSaved=true;
      }
      String crChoice = 
        choicePropertyValue((String)completedResponsesShow_.getSelectedItem());
      if (!settings_.getProperty("C33").equals(crChoice))
      {
        settings_.setProperty("C33", crChoice);
        fPropertiesSaved=true;
      }
      if (!settings_.getProperty("C26").equals(
			Integer.toString(messagesPopup_.getColor().hashCode())))
      {
      settings_.setProperty("C26", Integer.toString(messagesPopup_.getColor().hashCode()));
      fPropertiesSaved=true;
      }
		
    }
    else
    {
      // The exception carries the tab's title text.
      throw new IhsSettingsNotebookEx(IhsNLSText.getNLSText("ConsoleTab"));
    }

    if (fRAStracing)
    {
      IhsRAS.methodExit(RASprocessUserChanges, RASentry);
    }
    return fPropertiesSaved;
  }

  /**
   * Verify list of user inputs are all the correct numeric values within an acceptable range
   */
  public boolean validateNumericFields() throws IhsSettingsNotebookEx
  {
    // Starts true and becomes false at the first failed check.
    boolean rc = true;
    
    String sMaxItems = maxItemsTextField_.getText().trim();
	String sMinTimeHrs = minTimeTextFieldHrs_.getText().trim();
    String sMinTimeMin = minTimeTextFieldMin_.getText().trim();
    String sMinTimeCmdHrs = minTimeCmdTextFieldHrs_.getText().trim();
    String sMinTimeCmdMin = minTimeCmdTextFieldMin_.getText().trim();
    
    // The checks run in order and stop at the first failure, so later groups go unchecked once one
    // fails. The validators receive the raw field texts, not the trimmed ones.
    if (!IhsValidate.validateNumericFieldInRange(notebook_, IhsNLSText.getNLSText("MaxItems"),
    		maxItemsTextField_.getText(), MIN_MAX_ITEMS, MAX_MAX_ITEMS ))
    	rc = false;
	else if (!IhsValidate.validateTimeRange(notebook_, IhsNLSText.getNLSText("MinTime"),
			minTimeTextFieldMin_.getText(), minTimeTextFieldHrs_.getText(), MIN_ITEM_TIME_MINUTES, MIN_ITEM_TIME_HOURS,
				MAX_ITEM_TIME_MINUTES, MAX_ITEM_TIME_HOURS))
		rc = false;
	else if (!IhsValidate.validateTimeRange(notebook_, IhsNLSText.getNLSText("MinTimeCmd"),
			minTimeCmdTextFieldMin_.getText(), minTimeCmdTextFieldHrs_.getText(), MIN_INCOMPLETE_TIME_MINUTES, MIN_INCOMPLETE_TIME_HOURS,
          	MAX_INCOMPLETE_TIME_MINUTES, MAX_INCOMPLETE_TIME_HOURS))
		rc = false;
   
    return rc;
  }

  /**
   * Puts the default values from getDefaultProperty into every widget but leaves the stored
   * properties untouched. They reach the store only through a later processUserChanges.
   */
  public void resetFields()
  {
    maxItemsTextField_.setText(settings_.getDefaultProperty("C12"));
    minTimeTextFieldHrs_.setText(settings_.getDefaultProperty("C13"));
    minTimeTextFieldMin_.setText(settings_.getDefaultProperty("C14"));
    minTimeCmdTextFieldHrs_.setText(settings_.getDefaultProperty("C15"));
    minTimeCmdTextFieldMin_.setText(settings_.getDefaultProperty("C16"));
    // Each color button is repainted after setColor so that the default color is drawn.
    commandsPopup_.setColor(new Color(Integer.parseInt(settings_.getDefaultProperty("C23"))));
    commandsPopup_.repaint();
    commandsShow_.setSelectedIndex(
       Integer.parseInt(settings_.getDefaultProperty("C31")));
    incomingResponsesPopup_.setColor(new Color(Integer.parseInt(settings_.getDefaultProperty("C24"))));
    incomingResponsesPopup_.repaint();
    incomingResponsesShow_.setSelectedIndex(
      Integer.parseInt(settings_.getDefaultProperty("C32")));
    completedResponsesPopup_.setColor(new Color(Integer.parseInt(settings_.getDefaultProperty("C25"))));
    completedResponsesPopup_.repaint();
    completedResponsesShow_.setSelectedIndex(
      Integer.parseInt(settings_.getDefaultProperty("C33")));
    messagesPopup_.setColor(new Color(Integer.parseInt(settings_.getDefaultProperty("C26"))));
    messagesPopup_.repaint();
    // Finally sets the blowaway flag on the settings notebook of the client returned by
    // IhsClient.getEUClient.
    IhsClient.getEUClient().getSettingsNotebook().setBlowaway(true);
  }

  public boolean beenDisplayed()
  {
    return this.fDisplayed_;
  }

  /**
   * Searches CB_CHOICE_ for the given text and returns the matching index as a string. The loop
   * does not stop at a match, so if two texts were equal the higher index wins. A text that
   * matches none gives null, and a null choice throws NullPointerException.
   */
  private String choicePropertyValue(String choice)
  {
    String value = null;
    for (int i=0; i<CB_CHOICE_.length; i++)
    {
      if (choice.equals(CB_CHOICE_[i]))
      {
        value = Integer.toString(i);
      }
    }
    return value;
  }

  public void showDefaults()
  {
    showDefaults_ = true;
  }

  /**
   * Drops the references to the widgets, the settings and the main panel. Every other method uses
   * some of these, so none of them may run after close. notebook_, the choice Vector and
   * CB_CHOICE_ are left as they are.
   */
  public void close()
  {
    maxItemsTextField_ = null;
    minTimeTextFieldHrs_ = null;
    minTimeTextFieldMin_ = null;
    minTimeCmdTextFieldHrs_ = null;
    minTimeCmdTextFieldMin_ = null;
    settings_ = null;
    mainPanel_ = null;
    commandsPopup_ = null;
    incomingResponsesPopup_ = null;
    completedResponsesPopup_ = null;
    messagesPopup_ = null;
    commandsShow_ = null;
    incomingResponsesShow_ = null;
    completedResponsesShow_ = null;
  }

  /**
   * Display texts of the four auto-show choices, built per instance from NLS text. An array
   * position is the value stored in C31 to C33.
   */
  private final String[] CB_CHOICE_ = {  IhsNLSText.getNLSText("AutoShowOff"), 
	                                     IhsNLSText.getNLSText("AutoShowOn"), 
	                                     IhsNLSText.getNLSText("AutoShowTearAway"),
	                                     IhsNLSText.getNLSText("AutoShowForceTearAway")};
  
  /**
   * These equal the CB_CHOICE_ indices, that is, the digits stored for C31 to C33.
   */
  public static final int AS_OFF = 0;
  public static final int AS_ATTACHED = 1;
  public static final int AS_TEAR_AWAY = 2;
  public static final int AS_FORCE_TEAR_AWAY = 3;
  
  private IhsJSpinButtonText maxItemsTextField_ = null;
  private IhsJTextField minTimeTextFieldHrs_ = null;
  private IhsJTextField minTimeTextFieldMin_ = null;
  private IhsJTextField minTimeCmdTextFieldHrs_ = null;
  private IhsJTextField minTimeCmdTextFieldMin_ = null;
  private IhsSettings settings_ = null;
  private boolean fDisplayed_ = false;
  private boolean showDefaults_ = false;
  
  private IhsPopUpColorButton commandsPopup_ = null;
  private IhsPopUpColorButton incomingResponsesPopup_ = null;
  private IhsPopUpColorButton completedResponsesPopup_ = null;
  private  IhsPopUpColorButton messagesPopup_ = null;

  private IhsJComboBox commandsShow_ = null;
  private IhsJComboBox incomingResponsesShow_ = null;
  private IhsJComboBox completedResponsesShow_ = null;
  private Vector autoShowComboBoxVector_ = null;

  /**
   * Raw stored strings and the indices parsed from them in displayPage; the indices stay -1 until
   * displayPage runs.
   */
  private String cmdShowInitialValue_ = null;
  private String irShowInitialValue_ = null;
  private String crShowInitialValue_ = null;

  private int cmdShowInitValueIndex_ = -1;
  private int irShowInitValueIndex_ = -1;
  private int crShowInitValueIndex_ = -1;

}
