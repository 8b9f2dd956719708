/*
 * A settings-notebook panel that lets the user choose manual or timed refresh of session data
 * records and type a timed interval in minutes. The constructor builds the group box and loads the
 * current option and interval from the shared settings object. A radio-button change enables the
 * interval field only while Timed is selected. processUserChanges writes the choices back and, for
 * timed refresh, checks the interval against MIN_INTERVAL..MAX_INTERVAL first, throwing a notebook
 * exception if it fails. cancelChanges reloads the stored values and resetFields loads the
 * defaults; neither writes to the settings.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsSettingsNotebookEx;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsSD;
import com.syrerio.ihs.client.util.IhsValidate;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRadioButton;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;

class IhsSDRefreshPage extends IhsJPanel implements
   ItemListener
{

   private static final String COPYRIGHT =
      com.syrerio.ihs.client.IhsCopyRight.COPYRIGHT;
   private static final String CLASS_NAME = "IhsSDRefreshPage";
   private static final String RASconstructor1 =
      CLASS_NAME + ":IhsSDRefreshPage(aFrame)";
   private static final String RASitemStateChanged =
      CLASS_NAME + ":itemStateChanged(ItemEvent)";
   private static final String RASprocessUserChanges =
      CLASS_NAME + ":processUserChanges()";
   private static final String RASresetFields =
      CLASS_NAME + ":resetFields()";
   private static final String RAScancelChanges =
      CLASS_NAME + ":cancelChanges()";

   // allowed range, in minutes, for the automatic refresh interval
   final private static int MIN_INTERVAL = 5;
   final private static int MAX_INTERVAL = 60;

   /**
    * Used only in validateNumericFields, where it is passed as the first argument of the range
    * check.
    */
   private IhsSDSettingsNotebook settingsNotebook_; //parent container
   private IhsSDSettings settings_;

   /**
    * The group makes the two radio buttons mutually exclusive, which getRefreshOption depends on:
    * it tests only the Manual button.
    */
   private ButtonGroup bgRefresh_ = new ButtonGroup();

   private IhsJPanel groupBoxRefresh_ = new IhsJPanel();
   private IhsJRadioButton cbManual_ = new IhsJRadioButton(IhsNLSText.getNLSText("Manual"), false);
   private IhsJRadioButton cbTimed_ = new IhsJRadioButton(IhsNLSText.getNLSText("Timed"), false);
   /**
    * The interval is held as text and is only parsed when changes are committed.
    */
   private IhsJTextField txtInterval_ = new IhsJTextField(2);

   public IhsSDRefreshPage(IhsSDSettingsNotebook arg_settingsNotebook,
                           IhsSDSettings arg_settings)
   {
      super();
      boolean trace = IhsRAS.traceOn(16, 16);
      long trace_sequence = (trace) ? IhsRAS.methodEntry(
            RASconstructor1,
            IhsRAS.toString(arg_settingsNotebook),
            IhsRAS.toString(arg_settings)) : 0;

      settingsNotebook_ = arg_settingsNotebook;
      settings_ = arg_settings;

      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();

      setLayout(gridbag);

      //
      //  Add Refresh group box
      //
      groupBoxRefresh_.setBorder(BorderFactory.createTitledBorder(
            IhsSD.get().getText("RefreshSessDataRecords")));

      c.insets = new Insets(5, 5, 5, 5);
      c.anchor = GridBagConstraints.NORTHWEST;
      // REMAINDER ends the row, so the group box sits alone in the outer panel and the Manual
      // button sits alone on the first row inside it.
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(groupBoxRefresh_, c);
      add(groupBoxRefresh_);

      // One GridBagLayout and one constraints object serve both panels; setConstraints stores a
      // copy of c, so later edits to c do not affect components already placed.
      groupBoxRefresh_.setLayout(gridbag);

      //Manual radio button
      gridbag.setConstraints(cbManual_, c);
      groupBoxRefresh_.add(cbManual_);
      bgRefresh_.add(cbManual_);

      //Timed Refresh radio button
      c.gridwidth = 1;
      gridbag.setConstraints(cbTimed_, c);
      groupBoxRefresh_.add(cbTimed_);
      bgRefresh_.add(cbTimed_);

      //
      // Add text field for user entry of refresh
      //
      c.gridwidth = 1;
      gridbag.setConstraints(txtInterval_, c);
      groupBoxRefresh_.add(txtInterval_);

      //Minutes - label
      IhsJLabel stMinutes = new IhsJLabel(IhsNLSText.getNLSText("Minutes"));
      c.gridwidth = GridBagConstraints.REMAINDER; // end of group box row
      gridbag.setConstraints(stMinutes, c);
      groupBoxRefresh_.add(stMinutes);

      //
      //Init the values for the set the latest ones passed
      //
      setRefreshOption(settings_.getRefreshOption());
      // The values are loaded before the listeners are added at the end, so loading does not fire
      // itemStateChanged; setRefreshOption sets the field's enabled state itself.
      setRefreshInterval(settings_.getRefreshInterval());

      //
      //Add listeners
      //

      //
      //Refresh settings
      //
      cbManual_.addItemListener(this);
      cbTimed_.addItemListener(this);

      if (trace)
         IhsRAS.methodExit(RASconstructor1, trace_sequence);
   }

   public void cancelChanges()
   {
      //
      //set back to original values
      //
      setRefreshOption(settings_.getRefreshOption());
      setRefreshInterval(settings_.getRefreshInterval());

      if (IhsRAS.traceOn(16, 256))
         IhsRAS.methodEntryExit(RAScancelChanges);
   }

   public final int getRefreshInterval()
   {
      // A non-numeric or empty field makes parseInt throw NumberFormatException;
      // processUserChanges calls this only after validation succeeds.
      return Integer.parseInt(txtInterval_.getText());
   }

   private final String getRefreshOption()
   {
      // The default is TIMED, so any state in which Manual is not selected, including neither
      // button selected, reports timed.
      String refreshOption = "TIMED";

      if (cbManual_.isSelected())
      {

         refreshOption = "MANUAL";
      }
      return refreshOption;
   }

   public void itemStateChanged(ItemEvent ie)
   {

      boolean trace = IhsRAS.traceOn(16, 2);
      long trace_sequence = (trace) ? IhsRAS.methodEntry(
            RASitemStateChanged,
            IhsRAS.toString(ie)) : 0;

      if (ie.getSource() instanceof IhsJRadioButton)
      {

         // Selecting one button deselects the other, so one click fires events from both buttons;
         // each event recomputes the state from the Timed button, so they agree.
         txtInterval_.setEnabled(cbTimed_.isSelected());

      }

      if (trace)
         IhsRAS.methodExit(RASitemStateChanged, trace_sequence);
   }

   public final void processUserChanges() throws IhsSettingsNotebookEx
   {

      boolean trace = IhsRAS.traceOn(16, 2);
      long trace_sequence = (trace) ? IhsRAS.methodEntry(RASprocessUserChanges) : 0;

      // The option is stored before the interval is checked, so when validation throws, the
      // settings already hold the new option while the interval keeps its previous value.
      settings_.setRefreshOption(getRefreshOption());

      //
      // ensure the refresh option is valid and get interval
      //
      if (getRefreshOption().equals("TIMED"))
      {
         //validate number
         if (!validateNumericFields() == true)
         {
            throw new IhsSettingsNotebookEx(IhsNLSText.getNLSText("Refresh"));
         } else
         {
            settings_.setRefreshInterval(getRefreshInterval());
         }

      }
      if (trace)
         IhsRAS.methodExit(RASprocessUserChanges, trace_sequence);
   }

   public final void resetFields()
   {

      setRefreshOption(settings_.getDefaultRefreshOption());
      setRefreshInterval(settings_.getDefaultRefreshInterval());

      if (IhsRAS.traceOn(16, 256))
         IhsRAS.methodEntryExit(RASresetFields);
   }

   public final void setRefreshInterval(int interval)
   {
      txtInterval_.setText(Integer.toString(interval));
   }

   private final void setRefreshOption(String option)
   {
      // Any value other than "MANUAL" selects the Timed button.
      if (option.equals("MANUAL"))
      {

         cbManual_.setSelected(true);
      } else
      {

         cbTimed_.setSelected(true);
      }
      txtInterval_.setEnabled(cbTimed_.isSelected());
   }

   private final boolean validateNumericFields()
   {

      boolean valid = true;

      // The raw field text is checked against the 5 to 60 minute bounds; a failed check makes this
      // method return false.
      if (!IhsValidate.validateNumericFieldInRange(settingsNotebook_, IhsNLSText.getNLSText("RefreshDelay"), txtInterval_.getText(), MIN_INTERVAL, MAX_INTERVAL))
      {
         valid = false;
      }

      return valid;
   }

}
