/*
 * Shows a 24-hour by 7-day grid of colored buttons for building a weekly schedule. The user picks
 * one of seven states from the east palette, which sets currentState. Clicking a cell, a day
 * header or an hour label then paints that cell, column or row in the chosen state. Apply reads
 * the state of every cell from the listeners grid and builds one Weekly of seven Daily objects
 * with 24 hourly intervals each, then sends it to the admin server. The constructor must run init
 * before any listener or Apply/Clear can use listeners, colors or stateLabels.
 */
package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpEngine.Daily;
import ibm.nways.analysis.dpEngine.Interval;
import ibm.nways.analysis.dpEngine.Weekly;
import ibm.nways.analysis.dpManager.AdminInterface;
import ibm.nways.jdm.BrowserApplet;
import ibm.nways.jdm.StandaloneApplet;
import ibm.nways.nhm.eui.NhmHelpRef;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

public class Schedule extends BasicConfigPanel
	implements ActionListener, ItemListener
{
    /**
     * getString throws on a missing key, and these lookups run during class initialization, so one
     * absent resource stops the class from loading.
     */
    private static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
    private final static String APPLY_BUTTON_LABEL = adminRB.getString("s_Apply");
    private final static String CLEAR_BUTTON_LABEL = adminRB.getString("s_Clear");
    private final static String HELP_BUTTON_LABEL = adminRB.getString("s_Help");
    private final static String TITLE = adminRB.getString("s_SchedTitle");
    private final static String SUNDAY_BUTTON_LABEL = adminRB.getString("s_Sunday");
    private final static String MONDAY_BUTTON_LABEL = adminRB.getString("s_Monday");
    private final static String TUESDAY_BUTTON_LABEL = adminRB.getString("s_Tuesday");
    private final static String WEDNESDAY_BUTTON_LABEL = adminRB.getString("s_Wednesday");
    private final static String THURSDAY_BUTTON_LABEL = adminRB.getString("s_Thursday");
    private final static String FRIDAY_BUTTON_LABEL = adminRB.getString("s_Friday");
    private final static String SATURDAY_BUTTON_LABEL = adminRB.getString("s_Saturday");

    /**
     * Cells in state 0 are shown in this gray, and each state from 1 to 6 has its own color below.
     */
    public Color normal = new Color(200,200,200);
    public Color selected1 = new Color(200,0,0);
    public Color selected2 = new Color(0,200,0);
    public Color selected3 = new Color(0,0,200);
    public Color selected4 = new Color(0,0,100);
    public Color selected5 = new Color(100,0,0);
    public Color selected6 = new Color(0,100,0);
    /**
     * Indexed [hour][day], 24 by 7, and filled by init.
     */
    public ButtonListener [][] listeners;
    /**
     * Both stateLabels and colors are indexed by state number 0 to 6, the same values as NORMAL
     * through SELECTED6.
     */
    public String [] stateLabels;
    public Color[] colors;

	public static final int NORMAL = 0;
	public static final int SELECTED1 = 1;
	public static final int SELECTED2 = 2;
	public static final int SELECTED3 = 3;
	public static final int SELECTED4 = 4;
	public static final int SELECTED5 = 5;
	public static final int SELECTED6 = 6;

    /**
     * This is the state painted by the next cell, day or hour click. It starts at NORMAL and is
     * changed only by a palette SelectionListener.
     */
    public int currentState = 0;
    public AdminInterface server;

    private Button clearButton;
    private Button applyButton;
    private Button helpButton;

    public Schedule(DpAdminPanel adminPanel, Applet applet)
	{
	super(applet);

	// The server reference is taken before init builds the grid, because applySchedule sends to
	// it.
	server = adminPanel.getAdminInterface();

	init();
    }

    public void actionPerformed(ActionEvent e)
	{
	Object source = e.getSource();
	String value = e.getActionCommand();

	// Dispatch is by source identity. Only the three south buttons register this listener.
	if (source == applyButton) {
	    applySchedule();
	} else if (source == clearButton) {
	    clearSchedule();
	} else if (source == helpButton) {
	    NhmHelpRef hr = new NhmHelpRef(this);

	    // When appl is not a BrowserApplet it is cast to StandaloneApplet, and any exception from
	    // that cast or from the help call is ignored.
	    if (appl instanceof BrowserApplet) 
		((BrowserApplet) appl).showHelp(hr);
	    else
		{
		try { ((StandaloneApplet) appl).showHelp(this); }
		catch (Exception ee) { }
		}
	} else {
	    System.out.println("Value :" + value + " - Who Knows pushed:" + e);
	}
    }

    /**
     * For each day column i, 24 one-hour intervals named by each cell's state label are added to a
     * Daily. For example, the Monday cell for hour 9 in state 2 becomes Interval("State2", 9, 0,
     * 10, 0) in day 2.
     */
    private void applySchedule()
	{
	Weekly weekly = new Weekly("Normal");
	for (int i = 0; i < 7; i++)
	    {
	    Daily daily = new Daily("Normal");
	    for (int j = 0; j < 24; j++)
		{
		try {
		Interval interval;

		// Hour 22 spans 22:00 to 23:00. Hour 23 would need an end of 24:00, so it stops at 23:59
		// instead.
		if (j < 23)
		    interval = new Interval(stateLabels[listeners[j][i].state], j, 0, j+1, 0);
		else // last hour of the day ends at 23:59
		    interval = new Interval(stateLabels[listeners[j][i].state], j, 0, j, 59);

		// When one interval fails, only a message is printed, and the remaining hours of that day
		// are still added.
		daily.addInterval(interval);
		} catch (Exception e) {
		System.out.println("Error - invalid interval formed...");
		}

		}
	    try
		{
		// Column 0, the Sunday header, becomes day 1, so the days are numbered 1 to 7.
		weekly.setDay(i+1, daily);
		} catch (Exception e) {
		    System.out.println("Error - invalid day formed...");
		    }
	    }
	try
	    {
	    // If the send fails, the stack trace is printed and the grid keeps its painted states.
	    server.setSchedule(weekly);
	    } catch (Exception e) {
		System.out.println("Error in sending sched to server");
		e.printStackTrace();
		}
	}

    /**
     * Resets all 168 cells to NORMAL on screen only. Nothing reaches the server until Apply.
     */
    private void clearSchedule()
	{
	for (int i = 0; i < 7; i++)
	    {
	    for (int j = 0; j < 24; j++)
		{
		listeners[j][i].setState(NORMAL);
		}
	    }
	}

    public void init ()
	{
	listeners = new ButtonListener[24][7];

	stateLabels = new String[7];
	// These labels become the interval names sent in the schedule.
	stateLabels[0] = "Normal";
	stateLabels[1] = "State1";
	stateLabels[2] = "State2";
	stateLabels[3] = "State3";
	stateLabels[4] = "State4";
	stateLabels[5] = "State5";
	stateLabels[6] = "State6";

	colors = new Color[7];
	colors[NORMAL] = normal;
	colors[SELECTED1] = selected1;
	colors[SELECTED2] = selected2;
	colors[SELECTED3] = selected3;
	colors[SELECTED4] = selected4;
	colors[SELECTED5] = selected5;
	colors[SELECTED6] = selected6;

	/* North: TITLE */

	Panel titp = new Panel();
	titp.setLayout(new FlowLayout());
	Label titl = new Label(TITLE);
	titp.add(titl);
	this.add(titp, BorderLayout.NORTH);

	/* East: State buttons.... */
	{	
	Panel stp2 = new Panel();
	// There are 21 components here, and each palette button lands in the middle column of its row,
	// padded by blank labels.
	stp2.setLayout(new GridLayout(7, 3));
	add(stp2, BorderLayout.EAST); 
	Label l0a = new Label("");
	stp2.add(l0a);
	Button b0x = new Button("");
	// The listener carries the palette index, and the button's background shows the matching
	// color.
	SelectionListener s0 = new SelectionListener(b0x, 0);
	b0x.addActionListener(s0);
	b0x.setBackground(colors[0]);
	stp2.add(b0x);
	Label l0b = new Label("");
	stp2.add(l0b);
	Label l0c = new Label("");
	stp2.add(l0c);
	Button b1x = new Button("");
	SelectionListener s1 = new SelectionListener(b1x, 1);
	b1x.addActionListener(s1);
	b1x.setBackground(colors[1]);
	stp2.add(b1x);
	Label l1a = new Label("");
	stp2.add(l1a);
	Label l1b = new Label("");
	stp2.add(l1b);
	Button b2x = new Button("");
	SelectionListener s2 = new SelectionListener(b2x, 2);
	b2x.addActionListener(s2);
	b2x.setBackground(colors[2]);
	stp2.add(b2x);
	Label l2a = new Label("");
	stp2.add(l2a);
	Label l2b = new Label("");
	stp2.add(l2b);
	Button b3x = new Button("");
	SelectionListener s3 = new SelectionListener(b3x, 3);
	b3x.addActionListener(s3);
	b3x.setBackground(colors[3]);
	stp2.add(b3x);
	Label l3a = new Label("");
	stp2.add(l3a);
	Label l3b = new Label("");
	stp2.add(l3b);
	Button b4x = new Button("");
	SelectionListener s4 = new SelectionListener(b4x, 4);
	b4x.addActionListener(s4);
	b4x.setBackground(colors[4]);
	stp2.add(b4x);
	Label l4a = new Label("");
	stp2.add(l4a);
	Label l4b = new Label("");
	stp2.add(l4b);
	Button b5x = new Button("");
	SelectionListener s5 = new SelectionListener(b5x, 5);
	b5x.addActionListener(s5);
	b5x.setBackground(colors[5]);
	stp2.add(b5x);
	Label l5a = new Label("");
	stp2.add(l5a);
	Label l5b = new Label("");
	stp2.add(l5b);
	Button b6x = new Button("");
	SelectionListener s6 = new SelectionListener(b6x, 6);
	b6x.addActionListener(s6);
	b6x.setBackground(colors[6]);
	stp2.add(b6x);
	Label l6a = new Label("");
	stp2.add(l6a);
	}

	/* Center: Schedule Table ... */

	Panel cenp = new Panel();
	// One header row holds a blank corner and seven day buttons, followed by 24 rows that each
	// hold an hour button and seven cells.
	cenp.setLayout(new GridLayout(25, 8));
	add(cenp, BorderLayout.CENTER);

	/* Row 1: Day names */
	Label blank = new Label("");
	cenp.add(blank);
	{
	Button bt = new Button(SUNDAY_BUTTON_LABEL);
	// The day index matches column j of listeners, so this button paints that whole column.
	DayListener d0 = new DayListener(bt, 0);
	bt.addActionListener(d0);
	cenp.add(bt);
	}
	{
	Button bt = new Button(MONDAY_BUTTON_LABEL);
	DayListener d1 = new DayListener(bt, 1);
	bt.addActionListener(d1);
	cenp.add(bt);
	}
	{
	Button bt = new Button(TUESDAY_BUTTON_LABEL);
	DayListener d2 = new DayListener(bt, 2);
	bt.addActionListener(d2);
	cenp.add(bt);
	}
	{
	Button bt = new Button(WEDNESDAY_BUTTON_LABEL);
	DayListener d3 = new DayListener(bt, 3);
	bt.addActionListener(d3);
	cenp.add(bt);
	}
	{
	Button bt = new Button(THURSDAY_BUTTON_LABEL);
	DayListener d4 = new DayListener(bt, 4);
	bt.addActionListener(d4);
	cenp.add(bt);
	}
	{
	Button bt = new Button(FRIDAY_BUTTON_LABEL);
	DayListener d5 = new DayListener(bt, 5);
	bt.addActionListener(d5);
	cenp.add(bt);
	}
	{
	Button bt = new Button(SATURDAY_BUTTON_LABEL);
	DayListener d6 = new DayListener(bt, 6);
	bt.addActionListener(d6);
	cenp.add(bt);
	}

	// Rows 2 - 25: buttons

	for (int i = 0; i < 24; i++)
	    {
	    // The hour buttons are labelled 0:00 through 23:00.
	    Button bt = new Button(i + ":00");
	    HourListener h = new HourListener(bt, i);
	    bt.addActionListener(h);
	    cenp.add(bt);
	    for (int j = 0; j < 7; j++)
		{
		Button b2 = new Button("");
		b2.setBackground(normal);
		// The constructor takes (day, hour) while the grid stores the listener at [hour][day].
		ButtonListener b = new ButtonListener(b2, j, i);
		listeners[i][j] = b;
		b2.addActionListener(b);
		cenp.add(b2);
		}
	    }

	/* South: Clear/Apply/Help buttons */

	Panel sp2 = new Panel();
	sp2.setLayout(new FlowLayout());
	clearButton = new Button(CLEAR_BUTTON_LABEL);
	clearButton.addActionListener(this);
	sp2.add(clearButton);
	applyButton = new Button(APPLY_BUTTON_LABEL);
	applyButton.addActionListener(this);
	sp2.add(applyButton);
	helpButton = new Button(HELP_BUTTON_LABEL);
	helpButton.addActionListener(this);
	sp2.add(helpButton);
	this.add(sp2, BorderLayout.SOUTH);
	}

    // Item Listener
    public void itemStateChanged(ItemEvent e)
	{
	// Only logs the event.
	System.out.println("Item state changed.... event:" + e);
	}

    /* Listener for a single cell of the schedule table */

    class ButtonListener implements ActionListener
	{
	Button b; 
	/**
	 * state holds the cell's current state, which applySchedule reads.
	 */
	int day, interval, state;
	
	public ButtonListener(Button buttonToDraw, int day, int interval) 
	    { 
	    b = buttonToDraw;
	    state = 0;
	    this.day = day;
	    this.interval = interval;
	    }
	
	public void actionPerformed(ActionEvent e) 
	    {
	    // Paints the cell with the brush state at the time of the click.
	    setState(currentState);
	    }
	
	public void setState(int state)
	    { 
	    this.state = state;
	    // state must be 0 to 6 to index colors.
	    b.setBackground(colors[state]);
	    }
	}
    
    class SelectionListener implements ActionListener
	{
	Button b; 
	int state;
	
	public SelectionListener(Button buttonToDraw, int state) 
	    { 
	    b = buttonToDraw;
	    this.state = state;
	    }
	
	public void actionPerformed(ActionEvent e) 
	    {
	    // Changes only the brush. No cell is repainted.
	    currentState = state;
	    }
	}
    
    class DayListener implements ActionListener
	{
	Button b; 
	int day, state;
	
	public DayListener(Button buttonToDraw, int day) 
	    { 
	    b = buttonToDraw;
	    state = 0;
	    this.day = day;
	    }
	
	public void actionPerformed(ActionEvent e) 
	    {
	    // Paints all 24 hours of this day column and records the state it applied.
	    state = currentState;
	    for (int i = 0; i < 24; i++)
		{
		listeners[i][day].setState(state);
		}
	    }
	}
    
    class HourListener implements ActionListener
	{
	Button b; 
	int hour, state;
	
	public HourListener(Button buttonToDraw, int hour) 
	    { 
	    b = buttonToDraw;
	    state = 0;
	    this.hour = hour;
	    }
	
	public void actionPerformed(ActionEvent e) 
	    {
	    // Paints this hour across all seven days.
	    state = currentState;
	    for (int i = 0; i < 7; i++)
		{
		listeners[hour][i].setState(state);
		}
	    }
	}
    
    }
