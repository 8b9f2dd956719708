/*
 * Builds an AWT panel for choosing a time period: a radio group (hourly, daily, weekly, monthly,
 * specify times), a start-date panel p1, and a panel p2 that shows either a count field with a
 * unit label or an end-date entry. Both constructors call initialize, which turns an incoming
 * timeRange code into a radio index and selects that button. itemStateChanged swaps the contents
 * of p2 when the specify button (index 4) is chosen or left. currentTimeSelection is the shared
 * state that the getters and setEnabled read. getTimeRange converts the index back into a range
 * code.
 */
package ibm.nways.nhm.eui;

import ibm.nways.jdm.eui.ColumnLayout;

import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Date;
import java.util.ResourceBundle;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCCheckboxGroup;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;

public class
TimeSelectionPanel extends Panel implements JCItemListener
{
	// =================================================================
	//
	//	Fields
	//
	// =================================================================
	private static Dimension				sz = new Dimension(545,275);

	private ResourceBundle 				nhmRes = ResourceBundle.getBundle("ibm.nways.nhm.eui.NhmResources");
	/**
	 * When true, the start-date entry is built at once and always shown; when false it is created
	 * only when specify times is first picked.
	 */
	private boolean 							startTimeMode = false;
	private DateTimeEntry				efStartDate;
	private DateTimeEntry				efEndDate;
	private JCCheckboxGroup				radioGroup;
	private TextField					efTimeValue;
	private Label						lUnits;
	private Panel							p1;
	private Panel							p2;

	/**
	 * Index of the selected radio button, 0 to 4, where 4 means specify times; the getters return
	 * dates only for 4.
	 */
	private int 							currentTimeSelection;
	/**
	 * Unit names indexed like the first four radio buttons, shown in lUnits next to the count
	 * field.
	 */
	private String[]						timeLabels;

	public TimeSelectionPanel(Date startDate, int timeRange, int timeLength)
	{
		super();
		startTimeMode = true;
		initialize(startDate, timeRange, timeLength);
	}

	public TimeSelectionPanel(boolean startTimeMode)
	{
		super();
		this.startTimeMode = startTimeMode;
		// A timeRange of 7 takes the default branch in initialize, which selects index 2; a
		// timeLength of 0 puts 1 in the count field.
		initialize(null, 7, 0);
	}

	private void deselectSpecifyButton()
	{
		// Rebuilds p2 from the end-date form back to the count form with a new, empty field, so
		// getTimeLength returns 1 until the user types a number.
		p2.removeAll();
		if (startTimeMode)		p2.add(new Label(nhmRes.getString("s_for1")));
		else					p2.add(new Label(nhmRes.getString("s_for")));
		efTimeValue = new TextField(7);
		p2.add(efTimeValue);
		p2.add(lUnits);
		if (!startTimeMode)		p1.setVisible(false);
	}

	public Date getEndDate()
	{
		Date result = null;
		if (currentTimeSelection == 4)		result = efEndDate.getDate();
		return result;
	}

	public Dimension getMinimumSize()
	{
		return sz;
	}

	public Dimension getPreferredSize()
	{
		return sz;
	}

	public Date getStartDate()
	{
		Date result = null;
		if (currentTimeSelection == 4 || startTimeMode)
			result = efStartDate.getDate();
		return result;
	}

	public int getTimeLength()
	{
		int result = 1;
		// Empty or non-numeric text keeps the default of 1.
		try { result = Integer.parseInt(efTimeValue.getText()); }
		catch(NumberFormatException e) { }
		return result;
	}

	public int getTimeRange()
	{
		int result;
		// Maps index i back to code i+2, the reverse of initialize; for example, index 1 gives 3,
		// specify (4) gives 0, and index 0 or anything else gives 2.
		switch (currentTimeSelection) {
			case 1: result = 3; break;
			case 2: result = 4; break;
			case 3: result = 5; break;
			case 4: result = 0; break;
			default: result = 2;
		}
		return result;
	}

	// -----------------------------------------------------------------
	//	Initializes the GUI panel.
	// -----------------------------------------------------------------
	private void initialize(Date startDate, int timeRange, int timeLength)
	{
		setLayout(new ColumnLayout());

		// Create the buttons for the time period panel.
		timeLabels = new String[4];
		timeLabels[0] = nhmRes.getString("s_hours");
		timeLabels[1] = nhmRes.getString("s_days");
		timeLabels[2] = nhmRes.getString("s_weeks");
		timeLabels[3] = nhmRes.getString("s_months");

		String[] radioLabels = new String[5];
		radioLabels[0] = nhmRes.getString("s_hourly");
		radioLabels[1] = nhmRes.getString("s_daily");
		radioLabels[2] = nhmRes.getString("s_weekly");
		radioLabels[3] = nhmRes.getString("s_monthly");
		radioLabels[4] = nhmRes.getString("s_specifyTimes");

		radioGroup = JCCheckbox.makeGroup(radioLabels,null,true);
		radioGroup.setTitle(nhmRes.getString("s_timePeriod"));
		radioGroup.addItemListener(this);

		// Add them to the GUI panel.
		this.add(radioGroup);

		// Start Time panel.
		p1 = new Panel();
		if (startTimeMode) {
			p1.add(new Label(nhmRes.getString("s_sDate")));
			if (startDate == null)		efStartDate = new DateTimeEntry();
			else						efStartDate = new DateTimeEntry(startDate);
			p1.add(efStartDate);
		}
		else {
			// Hidden until the specify button is selected.
			p1.setVisible(false);
		}
		this.add(p1);

		// Time panel.
		p2 = new Panel();
		// The blank text keeps room for the unit name until one is set.
		lUnits = new Label("           ");

		// Code 0 opens in specify mode, and the end date is seeded from efStartDate, which is
		// built above only when startTimeMode is true.
		if (timeRange == 0) {
			p2.add(new Label(nhmRes.getString("s_eDate")));
			efEndDate = new DateTimeEntry(efStartDate.getDate());
			p2.add(efEndDate);
			// The count field is still created so that getTimeLength and setEnabled have a field
			// to use.
			efTimeValue = new TextField(7);
		}
		else {
			if (startTimeMode)		p2.add(new Label(nhmRes.getString("s_for1")));
			else 					p2.add(new Label(nhmRes.getString("s_for")));
			efTimeValue = new TextField(7);
			if (timeLength != 0)	efTimeValue.setText(String.valueOf(timeLength));
			else					efTimeValue.setText(String.valueOf(1));
			p2.add(efTimeValue);
			p2.add(lUnits);
		}
		this.add(p2);
		currentTimeSelection = 2;

		// Set the button selection.
		if (timeRange != 7) {
			if(timeRange != 0) {
				// Allow for the minutes header.
				currentTimeSelection = timeRange - 2;
				lUnits.setText(timeLabels[currentTimeSelection]);
			}
			else {
				currentTimeSelection = 4;
			}
		}
		else {
			lUnits.setText(timeLabels[currentTimeSelection]);
		}
		radioGroup.getCheckbox(currentTimeSelection).setState(1);
	}

	public void itemStateChanged(JCItemEvent e)
	{
		// Only selection events (state 1) act; deselection of the old button is ignored.
		if ((e.getStateChange() == 1)) {
			if (e.getSource() == radioGroup.getCheckbox(4)) {
				// Add the start date if we haven't already.
				if (!startTimeMode && efStartDate == null) {
					p1.add(new Label(nhmRes.getString("s_sDate")));
					efStartDate = new DateTimeEntry();
					p1.add(efStartDate);
				}

				// Show the start date.
				if (!startTimeMode) {
					p1.setVisible(true);
					p1.validate();
				}

				// Add the end date.
				p2.removeAll();
				p2.add(new Label(nhmRes.getString("s_eDate")));
				// The end date starts at the current start date and replaces the count field in
				// p2.
				efEndDate = new DateTimeEntry(efStartDate.getDate());
				p2.add(efEndDate);
				currentTimeSelection = 4;
			}
			else {
				if (currentTimeSelection == 4)		deselectSpecifyButton();
				// getSelected()[0] is the index of the chosen button, which also indexes
				// timeLabels.
				currentTimeSelection = radioGroup.getSelected()[0];
				lUnits.setText(timeLabels[currentTimeSelection]);
			}
			// Re-lays out the panel after p1 or p2 have changed.
			validate();
		}
	}

	public void setEnabled(boolean state)
	{
		radioGroup.setEnabled(state);

		// In specify mode both date entries follow the state; otherwise the start date is affected
		// only in start-time mode.
		if (currentTimeSelection == 4) {
			efStartDate.setEnabled(state);
			efEndDate.setEnabled(state);
		}
		else {
			if (startTimeMode)		efStartDate.setEnabled(state);
			efTimeValue.setEnabled(state);
		}
	}
}
