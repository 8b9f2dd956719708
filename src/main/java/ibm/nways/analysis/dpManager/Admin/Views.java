/*
 * Edits view definitions kept on a remote server, reached through adminPanel.getClientApplet(). An
 * IdSelector lists view names, and selecting one calls displayViewInfo. That method fetches the
 * loaded graph names and the view's definition, then fills the period controls (spin box, unit
 * choice and All checkbox) and the two lists of the AccumulatorBox. It also snapshots the view's
 * graphs in graphCurrentlyAssociated, which save compares with the right-hand list to send only
 * additions and deletions. Control listeners set the inherited dirty flag; save writes only when
 * dirty, creating or modifying the definition, and cancel reloads the last selected view.
 */
package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpCommon.GraphDefinition;
import ibm.nways.analysis.dpCommon.SortedStringVector;
import ibm.nways.analysis.dpCommon.ViewDefinition;
import ibm.nways.analysis.dpManager.VectorUtil;
import ibm.nways.jdm.eui.ColumnLayout;
import ibm.nways.jdm.eui.MessageBox;
import ibm.nways.nhm.eui.AccumulatorBox;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCSpinBox;
import jclass.bwt.JCSpinBoxEvent;
import jclass.bwt.JCSpinBoxListener;
import jclass.bwt.JCTextEvent;
import jclass.bwt.JCTextListener;

public class Views
	extends BasicConfigPanel
	implements 	ItemListener,
				JCItemListener,
				JCActionListener,
				JCSpinBoxListener,
				JCTextListener
	{
	private DpAdminPanel adminPanel;
	private IdSelector viewID;
	private Choice timeUnits;
	/**
	 * Last view chosen in the selector or left selected after a delete; cancel reloads it from the
	 * server.
	 */
	private String previous;
	private AccumulatorBox graphDefBox;
	/**
	 * Graph names of the displayed view as last read from or written to the server, or null for a
	 * view with no definition; save measures the right list against it.
	 */
	private Vector graphCurrentlyAssociated;
	private JCSpinBox numericSelection;
	private Checkbox allCheck;
	private boolean rangeInitializing = true;

	private static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
	// I18N
	private static final String NEW_BUTTON_LABEL		= adminRB.getString("s_New");
	private static final String DELETE_BUTTON_LABEL		= adminRB.getString("s_Delete");
	private static final String	ADD_STRING				= adminRB.getString("s_Add");
	private static final String REMOVE_STRING			= adminRB.getString("s_Remove");
	private static final String EDIT_STRING				= adminRB.getString("s_Edit");
	private static final String LOADED_GRAPH_NAMES		= adminRB.getString("s_LoadedGraphNames");
	private static final String APPLIED_GRAPH_NAMES		= adminRB.getString("s_AppliedGraphNames");
	private static final String TIME_LABEL				= adminRB.getString("s_TimeLabel");
	private static final String MINUTES					= adminRB.getString("s_Minutes");
	private static final String HOURS					= adminRB.getString("s_Hours");
	private static final String DAYS					= adminRB.getString("s_Days");
	private static final String WEEKS					= adminRB.getString("s_Weeks");
	private static final String MONTHS					= adminRB.getString("s_Months");
	private static final String YEARS					= adminRB.getString("s_Years");
	private static final String ALL						= adminRB.getString("s_All");
	private static final String VIEW_ID_LABEL			= adminRB.getString("s_ViewLabel");

	public Views(DpAdminPanel adminPanel, Applet hostApplet)
		{
		super(hostApplet);
		this.adminPanel = adminPanel;

		viewID = new IdSelector(VIEW_ID_LABEL, true);
		add("North", viewID);
		// New and Delete button actions arrive through actionPerformed, and selection changes
		// through itemStateChanged.
		viewID.addActionListener(this);
		viewID.addItemListener(this);

		Container rangePanel;
		Label timeRange;
		Container main;

		rangePanel = new Panel(new FlowLayout(FlowLayout.CENTER));
		timeRange = new Label(TIME_LABEL);
		numericSelection = new JCSpinBox(3);
		// The spin box starts at 1; a period of zero is expressed through the All checkbox
		// instead.
		numericSelection.setMinimum(1);
		numericSelection.setMaximum(Integer.MAX_VALUE);
		numericSelection.addSpinBoxListener(this);
		numericSelection.addTextListener(this);
		timeUnits = new Choice();
		timeUnits.addItemListener(this);
		//	Add time units.
		timeUnits.add(MINUTES);
		timeUnits.add(HOURS);
		timeUnits.add(DAYS);
		timeUnits.add(WEEKS);
		timeUnits.add(YEARS);

		main = new Panel(new ColumnLayout(20));
		Container upper = new Panel(new ColumnLayout(20));
		Container right = new Panel(new FlowLayout(FlowLayout.CENTER));
		allCheck = new Checkbox(ALL);
		right.add(allCheck);
		allCheck.addItemListener(this);

		// Add time range
		rangePanel.add(timeRange);
		rangePanel.add(numericSelection);
		rangePanel.add(timeUnits);
		
		// Initialize graph list boxes
		graphDefBox = new AccumulatorBox(new Vector(), new Vector(), 5, LOADED_GRAPH_NAMES, APPLIED_GRAPH_NAMES, ADD_STRING, REMOVE_STRING, EDIT_STRING, 200, 125);
		graphDefBox.addItemListener(this);
		upper.add(rangePanel);
		upper.add(right);
		main.add(upper);
		main.add(graphDefBox);
		add("Center", main);
		}

	public void actionPerformed(JCActionEvent ae)
   		{
		// Get the event source and command
		if (ae.getSource() == viewID && ae.getActionCommand().equals(NEW_BUTTON_LABEL))
			{
			// check to see if the entry already exists
			boolean grrf;
			
			String text = viewID.getSelectedItem();
			// find returns -999 when the name is not listed; an existing name is selected and
			// reloaded instead of being created.
			grrf = (viewID.find(text) == -999) ? false : true;
			if (grrf)
				{
				selectItem(text);
				}
			else
				{
				// A new name has no server definition, so displayViewInfo puts every loaded graph
				// in the left list; nothing is created on the server until save.
				displayViewInfo(text);				
				setDirty(true);
				}
			}
		else if (ae.getSource() == viewID && ae.getActionCommand().equals(DELETE_BUTTON_LABEL))
			{
			String ret = null;
			//	Execute the view remove command.
			try {
				// A null return means the server removed the view; any other string, or the text
				// of a RemoteException, is shown as the failure reason.
				ret = adminPanel.getClientApplet().removeViewDefinition(viewID.getSelectedItem());
				}
			catch (RemoteException e)
				{ e.printStackTrace(); ret = e.toString(); }
			
			if (ret == null)
				{
			//	Remove the ID from the list.
				int i = viewID.getSelectedIndex();
				viewID.removeId(viewID.getSelectedItem());
				if (i > 0 && viewID.getItemCount() > i)
					{
					viewID.select(i);
					displayViewInfo(viewID.getSelectedItem());
					}
				else if (viewID.getItemCount() > 0)
					{
					viewID.select(0);
					displayViewInfo(viewID.getSelectedItem());
					}
				else
					{
					displayViewInfo("");
					}
				// previous follows the new selection so cancel reloads this view.
				previous = viewID.getSelectedItem();
				}
			else
				{
				String str = new StringBuffer(String.valueOf(adminRB.getString("s_MsgViewDeleteFailure"))).append(ret).toString();
                new MessageBox(this.getParentFrame(), adminRB.getString("s_MsgDeleteFail"), str, true);
				}
			}
		else
			{
			super.actionPerformed(ae);
			}
		}

	protected void cancel()
		{
		if (previous != null)
			{
			// Reload the previously selected view's values from the server.
			selectItem(previous);
			}
		else if (viewID.getItemCount() > 0)
			{
			// With no previous selection, the first view is chosen if nothing is selected; dirty
			// is cleared afterwards, even when nothing was reloaded.
			if (viewID.getSelectedIndex() < 0)
				{
				viewID.select(0);
				}
			displayViewInfo(viewID.getSelectedItem());
			}
		
		setDirty(false);
		}

	protected void displayViewInfo(String item)
		{
		Vector graphNamesList = null;
		ViewDefinition viewInfo = null;
		SortedStringVector inViewVector;
		boolean fetchFailed = false;
		
		rangeInitializing = true;

		//	Obtain graph names list.  (List of graphs loaded in server.)
		try {
			// A RemoteException leaves graphNamesList or viewInfo null.
			graphNamesList = adminPanel.getClientApplet().getGraphNamesList();  
			//	Retrieve the viewID information.
			viewInfo = adminPanel.getClientApplet().getViewDefinition(item);
			}
		catch (RemoteException e)
			{ e.printStackTrace(); fetchFailed = true; }

		if (viewInfo != null)
			{
			Enumeration viewEnum;						// For iterating the view's graphs

			//	Place view specific graph list in an appropriate container.
			inViewVector = new SortedStringVector();
			viewEnum = viewInfo.getGraphs().elements();
			while (viewEnum != null && viewEnum.hasMoreElements())
				{
				GraphDefinition g = (GraphDefinition)viewEnum.nextElement();
				String newGraphName = g.getGraphName();
				inViewVector.addString(newGraphName);
				}

			//	Filter graph list data for viewID specific list.
			graphNamesList = VectorUtil.diffOfTwoVectors(graphNamesList, inViewVector);
			
			//	Show the view's period ending settings.
			if (viewInfo.getPeriodEndingUnits() != 0)
				{
				// Units of 0 mean All: the spin box and unit choice are disabled and keep their
				// previous values; otherwise the stored number and unit label are shown.
				allCheck.setState(false);
				numericSelection.setEnabled(true);
				timeUnits.setEnabled(true);
				numericSelection.setIntValue((int)viewInfo.getPeriodEndingNumber());
				timeUnits.select(Views.toString(viewInfo.getPeriodEndingUnits()));
				}
			else
				{
				numericSelection.setEnabled(false);
				timeUnits.setEnabled(false);
				allCheck.setState(true);
				}
			// A definition just loaded from the server matches the controls, so the view starts
			// clean.
			setDirty(false);
			}
		else
			{
			// No definition yet: all graph names stay in the left list
			inViewVector = null;
			// No definition on the server means an unsaved view, so it stays dirty until save
			// creates it. A failed fetch is not taken as a new view.
			setDirty(!fetchFailed);
			}
		// The snapshot is replaced on every display, so edits in the box are measured against the
		// server's state for this view.
		graphCurrentlyAssociated = inViewVector;
		graphDefBox.setLeftList(graphNamesList);
		graphDefBox.setRightList(inViewVector);
		graphDefBox.reset();
		}

	/**
	  @see java.awt.event.ItemListener#itemStateChanged
	*/
	public void itemStateChanged(ItemEvent e)
		{
		if (e.getSource() == viewID && e.getStateChange() == ItemEvent.SELECTED)
			{
			// Remembered before loading so cancel can return to this view.
			previous = (String)e.getItem();
			displayViewInfo((String)e.getItem());
			}
		else if (e.getSource() == timeUnits)
			{
			setDirty(true);
			}
		else if (e.getSource() == allCheck)
			{
			// Checking All disables the numeric period; the controls keep their values for when
			// All is cleared.
			if (allCheck.getState())
				{
				numericSelection.setEnabled(false);
				timeUnits.setEnabled(false);
				}
			else
				{
				numericSelection.setEnabled(true);
				timeUnits.setEnabled(true);
				}
			setDirty(true);
			}
		}
		
	/**
	  @see jclass.bwt.JCItemListener#itemStateChanged (JCItemEvent je)
	*/
	public void itemStateChanged (JCItemEvent je)
	  	{
		if (je.getSource() == graphDefBox)
			{
			if (je.getStateChange() == ItemEvent.SELECTED)
				{		
				// Selecting a graph in the box switches to the Graphs tab and shows that graph
				// there.
				adminPanel.setCurrentTab(adminPanel.getGraphsPosition(), true);
				adminPanel.getGraphs().selectItem(je.getItem().toString());
				}
			else if ((je.getStateChange() & 0xc00) != 0)
				{
				// Any other state change with a bit of 0xc00 set marks the view edited; the rest
				// are ignored.
				setDirty(true);
				}
			}
		}

	protected void populate()
		{
		String tmp;

		tmp = null;
		// The current name is kept so the same view stays selected after the list is rebuilt.
		if (viewID.getSelectedItem() != null)
			{
			tmp = viewID.getSelectedItem();
			}

		Vector returnedList = null;
	// Obtain view names list.
		try {
			returnedList = adminPanel.getClientApplet().getViewNamesList();  
			}
		catch (RemoteException e)
			{ e.printStackTrace(); }

		// On a remote failure the existing list is left as it is.
		if (returnedList != null)
			{
			viewID.removeAllIds();
			viewID.addIds(returnedList);
			if (viewID.getItemCount() > 0)
				{
				// With no usable selection, the first view is shown.
				if (tmp == null || tmp.length() == 0)
					{
					tmp = viewID.getItem(0);
					}
				selectItem(tmp);
				}
			}
		}

	protected void save()
		{
		// Nothing is sent unless a control was changed.
		if (isDirty())
			{
			Vector rightItems = VectorUtil.stringsToVector(graphDefBox.getRightListItems());
			// Additions and deletions are computed against the snapshot from the last display or
			// save.
			Vector addList = VectorUtil.findAdditions(graphCurrentlyAssociated, rightItems);
			Vector deleteList = VectorUtil.findDeletions(graphCurrentlyAssociated, rightItems);
			long period;
			int periodUnits;
			try {
				// Whether the server has a definition decides between creating the view and
				// modifying it.
				if (adminPanel.getClientApplet().getViewDefinition(viewID.getSelectedItem()) == null)
					{
					ViewDefinition newViewDef = new ViewDefinition(viewID.getSelectedItem());
					
					if (allCheck.getState())
						{
						// All is stored as period 0 with unit code 0.
						period = 0L;
						periodUnits = 0;
						}
					else
						{
						period = 1;
						// Spin box text that does not parse keeps the default period of 1.
						try { period = Integer.parseInt(numericSelection.getText()); }
						catch (NumberFormatException e) { e.printStackTrace(); }
						periodUnits = toUnits(timeUnits.getSelectedItem());
						}
					newViewDef.setPeriodEnding(period, periodUnits);
					
					if (addList != null)
						{
						// A new view gets only the added graphs.
						newViewDef.setGraphs(addList);
						}
					
					adminPanel.getClientApplet().addViewDefinition(newViewDef);
					// The name is added to the selector only after the server accepted the
					// definition.
					viewID.addId(viewID.getSelectedItem());
					viewID.select(viewID.getSelectedItem());
					}
				else
					{
					if (allCheck.getState())
						{
						// The same 0 and 0 pair stands for All when modifying.
						adminPanel.getClientApplet().modifyViewDefinition(viewID.getSelectedItem(), addList, deleteList, 0L, 0);
						}
					else
						{
						period = 1;
						try { period = Integer.parseInt(numericSelection.getText()); }
						catch (NumberFormatException e) { e.printStackTrace(); }
						adminPanel.getClientApplet().modifyViewDefinition(viewID.getSelectedItem(), addList, deleteList, period, toUnits(timeUnits.getSelectedItem()));
						}
					}
				// The saved right list becomes the baseline for the next save.
				graphCurrentlyAssociated = rightItems;
				// Cleared only after the remote calls succeeded.
				setDirty(false);
				}
			catch (RemoteException e)
				{ e.printStackTrace(); }
			}
		}

	/** Select the specified view as the active selection. */
	public void selectItem(String item)
		{
		viewID.select(item);
		// Displays whatever the selector reports as selected after the select call.
		displayViewInfo(viewID.getSelectedItem());
		}

	/**
		the spinbox has been modified, set dirty
	*/	
	public void spinBoxChangeBegin (JCSpinBoxEvent e) {}

	public void spinBoxChangeEnd (JCSpinBoxEvent e)
    	{
		// Only the end of a spin change is acted on.
		setDirty(true);
		}

	/**
		The textfield of the spinbox has been modified, set dirty
	*/	
	public void textValueChangeBegin(JCTextEvent  te) {}
	
	public void textValueChangeEnd (JCTextEvent te)
		{
		setDirty(true); 
		}

	/**
	 * Maps a unit label to its stored code: minutes 1, hours 2, days 3, weeks 4, years 6; any
	 * other string, including null or the months label, gives 0, the same code All uses.
	 */
	public static int toUnits(String str)
		{
		int unit = 0;
		if (MINUTES.equals(str))
			{
			unit = 1;
			}
		else if (HOURS.equals(str))
			{
			unit = 2;
			}
		else if (DAYS.equals(str))
			{
			unit = 3;
			}
		else if (WEEKS.equals(str))
			{
			unit = 4;
			}
		else if (YEARS.equals(str))
			{
			unit = 6;
			}
			
		return unit;
		}


	/**
	 * Inverse of toUnits: 0 and any unlisted code, such as 5, give null.
	 */
	public static String toString(int units)
		{
		String str = null;
		switch(units)
			{
			case 0:
				break;
			case 1:
				str = MINUTES;
				break;
			case 2:
				str = HOURS;
				break;
			case 3:
				str = DAYS;
				break;
			case 4:
				str = WEEKS;
				break;
			case 6:
				str = YEARS;
				break;
			}
		return str;
		}
	}
