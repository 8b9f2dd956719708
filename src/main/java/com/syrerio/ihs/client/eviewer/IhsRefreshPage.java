/*
 * A settings-notebook page that lets the user choose manual or timed refresh of events and, for
 * timed refresh, an interval in minutes. The constructor lays out two radio checkboxes, an
 * interval text field and a minutes label inside a group box. It then loads the current option and
 * interval from the shared IhsEVSettings object. Item events from either checkbox enable the
 * interval field only while Timed is selected. processUserChanges writes the option back and, only
 * for timed refresh, checks the interval against the bounds 5 and 60 before storing it;
 * cancelChanges reloads the stored values and resetFields loads the defaults.
 */
package com.syrerio.ihs.client.eviewer;

import com.welmeno.jct.JctGroupBox;
import com.syrerio.ihs.client.IhsSettingsNotebookEx;
import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsValidate;
import com.syrerio.ihs.reuse.gui.IhsSettingsNotebookPanel;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

class IhsRefreshPage extends IhsSettingsNotebookPanel implements ItemListener
{
    /**
     * Prefix for the trace labels below; each label names one method for IhsRAS entry and exit
     * tracing.
     */
    static private final String       CLASS_NAME   = "IhsRefreshPage";
                                                         
    static private final String       RASconstructor1        = CLASS_NAME
                                                                     + ":IhsRefreshPage(aFrame)";
    static private final String       RASitemStateChanged    = CLASS_NAME
                                                                     + ":itemStateChanged(ItemEvent)";
    static private final String       RASprocessUserChanges  = CLASS_NAME
                                                                     + ":processUserChanges()";
    static private final String       RASresetFields         = CLASS_NAME
                                                                     + ":resetFields()";
    static private final String       RAScancelChanges       = CLASS_NAME
                                                                     + ":cancelChanges()";

    /**
     * Bounds handed to the range check of the interval text. When Manual is chosen, the field text
     * is neither checked nor stored.
     */
    static private final int MIN_INTERVAL = 5;
    static private final int MAX_INTERVAL = 60;

    private IhsEVSettingsNotebook settingsNotebook_;
    private IhsEVSettings settings_;

    private JctGroupBox  gbRefresh_   = new JctGroupBox(
                                              IhsEV.get().getText("RefreshEvents"));
    /**
     * Both checkboxes share this group, so they act as radio buttons and setting one true clears
     * the other; getRefreshOption relies on this by testing only cbManual_.
     */
    private CheckboxGroup cbgRefresh_ = new CheckboxGroup();
    private Checkbox      cbManual_   = new Checkbox(IhsNLSText.getNLSText("Manual"),
                                             cbgRefresh_, false);
    private Checkbox      cbTimed_    = new Checkbox(IhsNLSText.getNLSText("Timed"),
                                             cbgRefresh_, false);
    /**
     * Two columns wide; holds the interval in minutes as text, which getRefreshInterval parses.
     */
    private TextField    txtInterval_ = new TextField(2);

    //----------------------------------------------------------------------
    public IhsRefreshPage(IhsEVSettingsNotebook aSettingsNotebook,
        IhsEVSettings aSettings)
    {
        super(IhsNLSText.getNLSText("Refresh"));
        boolean traceOn = IhsRAS.traceOn(16, 16);
        long sTime=0;
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RASconstructor1,IhsRAS.toString(aSettingsNotebook),IhsRAS.toString(aSettings));
        }
        settingsNotebook_ = aSettingsNotebook;
        settings_ = aSettings;

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        // One GridBagLayout lays out both mainPanel_ and gbRefresh_, and one constraints object is
        // changed between components; setConstraints copies the values, so each component keeps
        // the settings in force when it was registered.
        mainPanel_.setLayout(layout);
        constraints.insets = new Insets(5,5,5,5);

        // Layout refresh events group box.

        constraints.anchor = GridBagConstraints.NORTHWEST;
        // REMAINDER makes the group box and then the Manual checkbox end their rows, so Timed, the
        // interval field and the label share the next row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(gbRefresh_, constraints);
        mainPanel_.add(gbRefresh_);
        gbRefresh_.setLayout(layout);

        layout.setConstraints(cbManual_, constraints);
        gbRefresh_.add(cbManual_);

        // Width 1 puts Timed and the text field side by side; the minutes label that follows uses
        // REMAINDER to close the row.
        constraints.gridwidth = 1;
        layout.setConstraints(cbTimed_, constraints);
        gbRefresh_.add(cbTimed_);

        constraints.gridwidth = 1;
        layout.setConstraints(txtInterval_, constraints);
        gbRefresh_.add(txtInterval_);

        Label lblMinutes = new Label(IhsNLSText.getNLSText("Minutes"));

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(lblMinutes, constraints);
        gbRefresh_.add(lblMinutes);

        // Initialize fields from settings.

        setRefreshOption(settings_.getRefreshOption());
        // setRefreshOption also sets the field's enabled state, because no item listener is
        // registered yet at this point.
        setRefreshInterval(settings_.getRefreshInterval());

        // Add all buttons to internal queue.

        Enumeration enumeration = settingsNotebook_.getButtons();
        // Each button the notebook returns is queued on this page through the inherited
        // addToQueueOnly.
        while (enumeration.hasMoreElements())
        {
            addToQueueOnly((IhsTabButton)enumeration.nextElement());
        }

        // Register listeners.

        cbManual_.addItemListener(this);
        // Listening to both checkboxes lets itemStateChanged update the interval field whichever
        // one the user clicks.
        cbTimed_.addItemListener(this);
        
        if(traceOn)
        {
         IhsRAS.methodExit(RASconstructor1,sTime);
        }
    }

	//----------------------------------------------------------------------
	public void cancelChanges()
	{

		// Discards the user's edits by reloading the option and interval last stored in settings_;
		// the trace is written after the work.
		setRefreshOption(settings_.getRefreshOption());
		setRefreshInterval(settings_.getRefreshInterval());

		if (IhsRAS.traceOn(16, 256))
		{
			IhsRAS.methodEntryExit(RAScancelChanges);
		}
	}

    //----------------------------------------------------------------------
    public final int getRefreshInterval()
    {
        // Throws NumberFormatException if the text is not an integer; processUserChanges calls it
        // only after validateNumericFields has accepted the text.
        return Integer.parseInt(txtInterval_.getText());
    }

    //----------------------------------------------------------------------
    private final String getRefreshOption()
    {
        // Starts as TIMED so every state except Manual checked maps to TIMED, mirroring
        // setRefreshOption, which treats any value other than MANUAL as timed.
        String rtnValue = "TIMED";
        if (cbManual_.getState())
        {
            rtnValue = "MANUAL";
        }
        return rtnValue;
    }

    //----------------------------------------------------------------------
    public void itemStateChanged(ItemEvent aItemEvent)
    {
        long sTime=0;
        boolean traceOn = IhsRAS.traceOn(16, 2);  
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RASitemStateChanged,IhsRAS.toString(aItemEvent));
        }

        // Enable/disable fields.

        if (aItemEvent.getSource() instanceof Checkbox)
        {
            // The field follows the Timed checkbox's state rather than the event's item, so the
            // result is the same whichever checkbox fired.
            txtInterval_.setEnabled(cbTimed_.getState());
        }
        if(traceOn)
        {
         IhsRAS.methodExit(RASitemStateChanged,sTime);
        }
    }

    //----------------------------------------------------------------------
    public final void processUserChanges() throws IhsSettingsNotebookEx
    {
        long sTime=0;
        boolean traceOn = IhsRAS.traceOn(16, 2);  
        if(traceOn)
        {
         sTime = IhsRAS.methodEntry(RASprocessUserChanges);
        }

        // Validate the interval before storing it in the settings object.

        settings_.setRefreshOption(getRefreshOption());
        // The option is stored first and unconditionally. Example: with Manual chosen, only MANUAL
        // is stored and the field is ignored even if it reads abc. With Timed chosen, a failed
        // check throws IhsSettingsNotebookEx carrying the Refresh text, and the interval is left
        // unstored.
        if(getRefreshOption().equals("TIMED"))
        {
            if (!validateNumericFields())
            {
                throw new IhsSettingsNotebookEx(IhsNLSText
                    .getNLSText("Refresh"));
            }
            settings_.setRefreshInterval(getRefreshInterval());
        }
        
        if(traceOn)
        {
         IhsRAS.methodExit(RASprocessUserChanges,sTime);
        }
    }

    //----------------------------------------------------------------------
    public final void resetFields()
    {
        // Reset fields to the default settings.

        setRefreshOption(settings_.getDefaultRefreshOption());
        // Works like cancelChanges, but takes the option and interval from the settings' default
        // getters.
        setRefreshInterval(settings_.getDefaultRefreshInterval());

        if (IhsRAS.traceOn(16, 256))
        {
            IhsRAS.methodEntryExit(RASresetFields);
        }
    }

    //----------------------------------------------------------------------
    public final void setRefreshInterval(int aInt)
    {
        // The interval is shown as decimal text; for example, 15 becomes "15".
        txtInterval_.setText(Integer.toString(aInt));
    }

    //----------------------------------------------------------------------
    private final void setRefreshOption(String aString)
    {
        // Any string other than MANUAL, including an unknown one, selects Timed; a null argument
        // would throw NullPointerException from equals.
        if (aString.equals("MANUAL"))
        {
            cbManual_.setState(true);
        }
        else
        {
            cbTimed_.setState(true);
        }
        // Done on every call, so the field's enabled state is right after load, cancel and reset,
        // not only after a user click.
        txtInterval_.setEnabled(cbTimed_.getState());
    }

    //----------------------------------------------------------------------
    private final boolean validateNumericFields()
    {
        // Returns the range check's boolean result unchanged. The check receives the notebook, the
        // localized field name, the raw text and the two bounds.
        boolean rtnValue = true;

        // Validate interval between minimum and maximum.

        if (!IhsValidate.validateNumericFieldInRange(settingsNotebook_,
            IhsNLSText.getNLSText("RefreshDelay"),
            txtInterval_.getText(),MIN_INTERVAL, MAX_INTERVAL))
        {
            rtnValue = false;
        }

        return rtnValue;
    }
}
