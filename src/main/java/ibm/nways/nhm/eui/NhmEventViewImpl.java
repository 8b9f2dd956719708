/*
 * Shows the status events of one device resource as a newest-first table and an area chart of
 * armed and rearmed counts, and keeps both in step with a remote server. Events come from a full
 * fetch in getEvents or are pushed later through updateEvent, and both paths run through
 * processEvents, which appends to events and keeps activeEvents at one event per name whose latest
 * cause was 1. refresh rebuilds the table and the row-to-event map from events, and showDetails
 * rebuilds the chart data that the chart reads back through getRow and getDataItem. Showing the
 * page registers for callbacks and hiding it unregisters, and most methods that change the vectors
 * are synchronized on this page.
 */
package ibm.nways.nhm.eui;

import ibm.nways.analysis.dpCommon.DataPoint;
import ibm.nways.analysis.dpCommon.EventFilter;
import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PerformanceEvent;
import ibm.nways.analysis.dpManager.AppletNotifyInterface;
import ibm.nways.analysis.dpManager.DpResourceManagerClass;
import ibm.nways.analysis.dpManager.DpmClientApplet;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCMultiColumnList;
import jclass.chart.ChartDataView;
import jclass.chart.ChartDataViewSeries;
import jclass.chart.ChartRegion;
import jclass.chart.Chartable;
import jclass.chart.EventTrigger;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;
import jclass.chart.JCChartArea;
import jclass.chart.JCChartLabel;
import jclass.chart.JCChartStyle;
import jclass.chart.JCChartTimeUtil;
import jclass.chart.JCDataIndex;
import jclass.chart.JCPickEvent;
import jclass.chart.JCPickListener;

public class NhmEventViewImpl extends NhmViewPage implements AppletNotifyInterface, 
				 ComponentListener, ActionListener, JCItemListener, Chartable, JCPickListener {

	// panel holds the list and the chart; topPanel holds panel and the buttons
	Panel topPanel, panel;
	/**
	 * topPanel is added to the page only on the first recreateView; this flag stops later calls
	 * from adding it again.
	 */
	boolean topPanelAdded = false;

	JCMultiColumnList list;

	Button details, clear, clearAll, clearRearmed, refresh;

	int numSelected = 0;
	DpResourceManagerClass resource;
	private DpmClientApplet server;

	/**
	 * True while the server holds this page as a listener; registerForEvents and
	 * unregisterForEvents check it, so each does nothing when already in the wanted state.
	 */
	boolean registeredForEvents = false;
	/**
	 * Start time for the event filter of the next registration: set to now after a fetch or an
	 * unregister, reset to null by recreateView, and taken as time 0 by registerForEvents when
	 * null.
	 */
	Date eventRegistrationDate;
	/**
	 * events holds every event received in arrival order, and activeEvents the subset still armed;
	 * every element of activeEvents is also in events.
	 */
	Vector events, activeEvents;
	/**
	 * Parallel chart data, one entry per time point: offset in whole seconds from detailTimeBase,
	 * armed count and rearmed count.
	 */
	Vector detailDates, detailArmValues, detailRearmValues;
	Date detailTimeBase;
	/**
	 * Maps each table row vector to the event it shows, so selected rows can be turned back into
	 * events; rebuilt by every refresh.
	 */
	Hashtable eventDirectory;
    NhmChart chart;

    /**
     * Text "op value" taken from the polling definition of the charted event and appended to the
     * series labels; null when all events are charted together or the lookup failed.
     */
    String armCondition;
    String rearmCondition;

    JCChartLabel  pickChartLabel;

    private  ResourceBundle  nhmRes  = ResourceBundle.getBundle("ibm.nways.nhm.eui.NhmResources");

	public NhmEventViewImpl(DpmClientApplet server, NhmResourceManager resource) {
		this.server = server;
		addComponentListener(this);

		try {
			// Exports this page as a remote object so the server can call updateEvent on it; a
			// failure is only printed, leaving the page without pushed updates.
			UnicastRemoteObject.exportObject(this, 0);
		} catch ( Exception e ) {
			e.printStackTrace();
		}

		// A separate copy of the resource's host, device type, resource type and instance, used as
		// the resource in every event filter.
		this.resource = new DpResourceManagerClass(
									resource.dpGetHostname(),
									resource.dpGetDeviceType(),
									resource.dpGetResourceType(),
									resource.dpGetResourceInstance());

		topPanel = new Panel(new java.awt.BorderLayout());
		panel = new Panel(new java.awt.BorderLayout());
		panel.setForeground(Color.black);
		panel.setBackground(Color.lightGray);


		Panel buttonPanel = new Panel();

		buttonPanel.setForeground(Color.black);

		details = new Button(nhmRes.getString("s_Details"));
        details.setBackground(Color.lightGray);
		clear = new Button(nhmRes.getString("s_Clear"));
        clear.setBackground(Color.lightGray);
		clearRearmed = new Button(nhmRes.getString("s_ClearRearmed"));
        clearRearmed.setBackground(Color.lightGray);
		clearAll = new Button(nhmRes.getString("s_ClearAll"));
        clearAll.setBackground(Color.lightGray);
		refresh = new Button(nhmRes.getString("s_Refresh"));
        refresh.setBackground(Color.lightGray);

		// Only details starts enabled; the other buttons wait for events, a selection or a pushed
		// update.
		details.addActionListener(this);
		clear.addActionListener(this);
		clear.setEnabled(false);
		clearRearmed.addActionListener(this);
		clearRearmed.setEnabled(false);
		clearAll.addActionListener(this);
		clearAll.setEnabled(false);
		refresh.addActionListener(this);
		refresh.setEnabled(false);

		buttonPanel.add(details);
		buttonPanel.add(clear);
		buttonPanel.add(clearAll);
		buttonPanel.add(clearRearmed);
		buttonPanel.add(refresh);

		topPanel.add("Center", panel);
		topPanel.add("South", buttonPanel);
	}

	public void actionPerformed(ActionEvent ev) {

		if (ev.getSource() == clear) {
			Object[] obj = list.getSelectedObjects();
			Vector v = new Vector();

			// Make the list for the clear request
			for (int i = 0; i < obj.length; i++) {
				Vector data = (Vector)obj[i];
				// Removing the row from the directory looks up the event and also drops the entry;
				// rows whose cells are all equal share one key, so only the first of them returns
				// an event and the rest are skipped.
				PerformanceEvent pEv = (PerformanceEvent)eventDirectory.remove(data);
				if (pEv != null)
					v.addElement(pEv);
			}
			clearEvents(v);
			clear.setEnabled(false);
			clearAll.setEnabled(false);
			// activeEvents is a subset of events, so equal sizes mean no inactive events are left
			// to clear.
			if (activeEvents.size() == events.size())
				clearRearmed.setEnabled(false);
			refresh();

		} else if (ev.getSource() == clearRearmed) {
			clearRearmedEvents();
			clear.setEnabled(false);
			clearRearmed.setEnabled(false);
			if (events.size() == 0)
				clearAll.setEnabled(false);
			refresh();

		} else if (ev.getSource() == clearAll) {
			clearAllEvents();
			clear.setEnabled(false);
			clearAll.setEnabled(false);
			clearRearmed.setEnabled(false);
			refresh();

		} else if (ev.getSource() == details) {
			// Show details for the first selected row
			PerformanceEvent perfEv = null;
			Object[] obj = list.getSelectedObjects();
			if (obj != null) {
				Vector data = (Vector)obj[0];
				perfEv = (PerformanceEvent)eventDirectory.get(data);
			}
			showDetails(perfEv);
		} else if (ev.getSource() == refresh) {
			refresh();
		}
	}

	public synchronized void clearAllEvents() {
		try {
			// The local vectors are emptied only after the server call returns; a RemoteException
			// leaves them unchanged.
			server.clearEvents(events);
			events.removeAllElements();
			activeEvents.removeAllElements();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public synchronized void clearEvents(Vector v) {

		try {
			// Events are removed locally only once the server accepted the clear request.
			server.clearEvents(v);
			for (Enumeration enod=v.elements(); enod.hasMoreElements();) {
				PerformanceEvent e = (PerformanceEvent)enod.nextElement();
				events.removeElement(e);
				if (activeEvents.contains(e))
					activeEvents.removeElement(e);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public synchronized void clearRearmedEvents() {
		// Gathers every event not currently active and clears them in one server call; nothing is
		// sent when every event is active.
		Vector  v = new Vector();
		for (Enumeration ev = events.elements(); ev.hasMoreElements();) {
			PerformanceEvent e = (PerformanceEvent)ev.nextElement();
			if (!activeEvents.contains(e))
				v.addElement(e);
		}
		if (v.size() > 0) {
			clearEvents(v);
		}
	}

	public void componentHidden(ComponentEvent ev) {
		// Hiding stops callbacks and records the time, so showing the page registers again from
		// that moment and then redraws.
		unregisterForEvents();
	}

	public void componentMoved(ComponentEvent ev) {
	}

	public void componentResized(ComponentEvent ev) {
	}

	public void componentShown(ComponentEvent ev) {
		registerForEvents();
		refresh();
	}

	public JCMultiColumnList createList() {
		// The list will be the center component of the page
		list = new JCMultiColumnList(10, true);
		list.addItemListener(this);
		String colLabels[] = { nhmRes.getString("s_Status"), 
                               nhmRes.getString("s_Time"), 
                               nhmRes.getString("s_PollingObject"), 
                               nhmRes.getString("s_Value")
         };
		list.setColumnButtons(colLabels);
		return list;
	}

	/**
	 * Compares translated names and stops at the first match; returns null when no active event
	 * has that name.
	 */
	public synchronized PerformanceEvent getActive(String name) {
		// Find the first active event with the specified name.
		PerformanceEvent match = null;
		for (Enumeration ev = activeEvents.elements();
			 match == null && ev.hasMoreElements();) {
			PerformanceEvent e = (PerformanceEvent)ev.nextElement();
			if (name.equals(e.getName().getTranslation()))
				match = e;
		}
		return match;
	}

	public int getDataInterpretation() {
		return 0;
	}

	public Object getDataItem (int row, int index) {
		// Row 0 holds the time offsets, row 1 the rearmed counts and row 2 the armed counts; any
		// other row returns null.
		Double i = null;
		switch (row) {
			case 0:
				i = (Double)detailDates.elementAt(index);
				break;
			case 1:
				i = (Double)detailRearmValues.elementAt(index);
				break;
			case 2:
				i = (Double)detailArmValues.elementAt(index);
				break;
		}
		return(i);
	}

	public synchronized void getEvents() {
		events = new Vector();
		activeEvents = new Vector();
		try {
			// The registration date is set only after the fetch returns, so the registration that
			// follows asks for events from that moment on.
			EventFilter filter = new EventFilter(new Integer(67), resource, 0, 1);
			Vector v = server.getEvents(filter);
			eventRegistrationDate = new Date();
			if (v != null) {
				processEvents(v);
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	public String getName ( ) {
		return(nhmRes.getString("s_ActiveStatusEvents"));
	}

	public int getNumRows () {
		// One row of x values plus the two series.
		return(3);
	}

	public String[] getPointLabels ( ) {
		return(null);
	}

	public synchronized Vector getRow ( int row) {
		Vector v = null;
		switch (row) {
			case 0:
				v = detailDates;
				break;
			case 1:
				v = detailRearmValues;
				break;
			case 2:
				v = detailArmValues;
				break;
		}
		return(v);
	}

	public String getSeriesLabel(int i) {
		return getSeriesName(i);
	}

	/**
	 * Series 0 reads the rearmed row and series 1 the armed row; when showDetails found a
	 * condition the label becomes, for example, "<Armed> (<op> <value>)".
	 */
	public String getSeriesName(int i) {
			String label = null;
			switch(i) {
				case 0:
					label = nhmRes.getString("s_Rearmed");
					if (rearmCondition != null) {
						label = label.concat(" (" + rearmCondition + ")");
					}
					break;
				case 1:
					label = nhmRes.getString("s_Armed");
					if (armCondition != null) {
						label = label.concat(" (" + armCondition + ")");
					}

					break;
			}
			return(label);
	}

	public String getTitle() {
		return(nhmRes.getString("s_StatusEvents"));
	}

	public void itemStateChanged(JCItemEvent ev) {

		Object[] obj = list.getSelectedObjects();

		// With no selection only clear is disabled; details is enabled only when exactly one row
		// is selected.
		if (obj == null) {
			clear.setEnabled(false);
		} else {
			if (obj.length == 1)
				details.setEnabled(true);
			else
				details.setEnabled(false);
			clear.setEnabled(true);
		}
	}

	public void pick(JCPickEvent pEvent) {

		JCChart   chart=null;
		int       distance;
		ChartDataView dataView;

		boolean doReset = false;

		JCDataIndex pickInfo = pEvent.getPickResult();
		if(pickInfo != null)
		{

			Object pickable = pickInfo.getObject();
			if(pickable instanceof ChartRegion)
				chart = ((ChartRegion)pickable).getParent();

			distance = pickInfo.getDistance();
			dataView = pickInfo.getDataView();

			pickInfo.getSeries();
			pickInfo.getSeriesIndex();
			pickInfo.getPoint();

			if(pickable instanceof JCChartArea)
			{
				JCChartArea chartArea = (JCChartArea) pickable;

				// A pick on the chart area more than 5 away from the nearest point resets the
				// chart, and the data view is then flagged as changed.
				if(distance > 5)
				{
					chart.reset();
					doReset = true;
				}
			}

			// Mark the data view as changed after a reset.
			if (dataView != null && doReset)
				dataView.setChanged(true, 2);
		}
	}

	public synchronized void processEvents (Vector v) {
		for (Enumeration ev = v.elements(); ev.hasMoreElements();) {
			PerformanceEvent e = (PerformanceEvent)ev.nextElement();
			// Cause 1 replaces any active event of the same name, keeping one active event per
			// name; cause 2 drops that name's active event; other causes only go into events.
			if (e.getCause() == 1) {
				PerformanceEvent p = getActive(e.getName().getTranslation());
				if (p != null)
					activeEvents.removeElement(p);
				activeEvents.addElement(e);
			} else if (e.getCause() == 2) {
				PerformanceEvent p = getActive(e.getName().getTranslation());
				if (p != null)
					activeEvents.removeElement(p);
			}
			events.addElement(e);
		}
		// Enables clearRearmed once some event is not active; this method never disables it.
		if (activeEvents.size() != events.size()) {
				clearRearmed.setEnabled(true);
		}
	}

	public synchronized void recreateView() {

		// Drops any registration and its date, fetches the full history, then registers from the
		// fetch time before redrawing.
		if (!topPanelAdded) {
			addComponent(topPanel);
			topPanelAdded = true;
		}
		if (registeredForEvents) {
			unregisterForEvents();
			eventRegistrationDate = null;
			registeredForEvents = false;
		}

		getEvents();
		registerForEvents();
		refresh();
	}

	private synchronized void refresh() {

		// Add the list
		if (list != null)
			panel.remove(list);

		if (chart != null)
			panel.remove(chart);

		list = createList();
		eventDirectory = new Hashtable();

		int len = events.size();
		if (len > 0) {
			clearAll.setEnabled(true);
			details.setEnabled(true);
		} else {
			clearAll.setEnabled(false);
			details.setEnabled(false);
		}
		clear.setEnabled(false);

		for (int i = 0; i < len; i++) {
			// Walks events from the end, so the newest event is the first row.
			PerformanceEvent evnt = (PerformanceEvent)events.elementAt(len - 1 - i);
			Vector row = new Vector();
			row.addElement(PerformanceEvent.toString(evnt.getCause()));
			row.addElement(JCChartTimeUtil.timeLabel("%c", new Date(evnt.getEventTime())));
			row.addElement(evnt.getName().getTranslation());
			DataPoint dp = evnt.getDataPoint();
			if (dp != null) {
				row.addElement(String.valueOf(dp.getValue()));
			} else {
				// Events without a data point get an empty value cell.
				row.addElement(new String());
			}
			list.addItem(row);
			eventDirectory.put(row, evnt);
		}
		panel.add("Center", list);
		// After each refresh the chart shows the counts over all events.
		showDetails(null);
		// Disabling refresh marks pushed updates as shown; updateEvent enables it again.
		if (refresh.isEnabled())
			refresh.setEnabled(false);
		invalidate();
		validate();
	}

	public void registerForEvents() {
		if (!registeredForEvents) {
			// With no recorded date the filter starts at time 0, asking for all events.
			if (eventRegistrationDate == null)
				eventRegistrationDate = new Date(0l);
			EventFilter filter = new EventFilter(new Integer(67), resource, eventRegistrationDate.getTime(), 1);
			try {
				server.registerForEvents(this, filter);
				// Set only when the server call succeeds, so a failed registration is retried on
				// the next call.
				registeredForEvents = true;
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
	}

	public synchronized void showDetails(PerformanceEvent perfEvent) {
		// Running counts of armed and rearmed events
		double index = 0;
		double rearmIndex = 0;
		long lastTime = 0;
		NotifyObject  nObj=null;
		PerformanceEvent p = null;

		armCondition = null;
		rearmCondition = null;

		// On any failure fetching the polling definition both conditions stay null and the labels
		// carry no suffix.
		if (perfEvent != null) {
			try {
				nObj = server.getPollingDefinition(perfEvent.getIdentifier()).getNotifyObject();
				armCondition = new StringBuffer( String.valueOf( nObj.getArmOp() ) ).append(" ").append( String.valueOf( nObj.getArmValue() ) ).toString();
				rearmCondition = new StringBuffer( String.valueOf( nObj.getRearmOp() ) ).append(" ").append( String.valueOf( nObj.getRearmValue() ) ).toString();
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
		detailDates = new Vector();
		detailArmValues = new Vector();
		detailRearmValues = new Vector();
		detailTimeBase = null;

		boolean gotOne = false;
		for (Enumeration ev = events.elements(); ev.hasMoreElements();) {
			p = (PerformanceEvent)ev.nextElement();
			// With an event given, only events of the same name count; with null, every event
			// counts.
			if (perfEvent != null && !p.getName().getTranslation().equals(perfEvent.getName().getTranslation()))
				continue;
			gotOne = true;
			// The first counted event's time is the base of the x axis and the first value of
			// lastTime.
			if (detailTimeBase == null) {
				lastTime = p.getEventTime();
				detailTimeBase = new Date(p.getEventTime());
			}
			switch (p.getCause()) {
				case 1:
					// add to the armed count
					if (p.getEventTime() != lastTime) {
						// Long division, so offsets are truncated to whole seconds: 2500 ms gives
						// 2.
						double time = (lastTime - detailTimeBase.getTime()) / 1000;
						detailDates.addElement(new Double((double)time));
						detailArmValues.addElement(new Double(index));
						detailRearmValues.addElement(new Double(rearmIndex));
						lastTime = p.getEventTime();
					}
					index++;
					break;
				case 2:
					// move one from the armed count to the rearmed count
					if (p.getEventTime() != lastTime) {
						double time = (lastTime - detailTimeBase.getTime()) / 1000;
						detailDates.addElement(new Double((double)time));
						detailArmValues.addElement(new Double(index));
						detailRearmValues.addElement(new Double(rearmIndex));
						lastTime = p.getEventTime();
					}
					// A rearm moves one from the armed count to the rearmed count.
					index--;
					rearmIndex++;
					break;
			}
		}
		if (gotOne) {
			// Set the final time
			double time = (lastTime - detailTimeBase.getTime()) / 1000;
			detailDates.addElement(new Double((double)time));
			detailArmValues.addElement(new Double(index));
			detailRearmValues.addElement(new Double(rearmIndex));
		}

		// Add the chart
		if (detailDates.size() > 0) {
			if (chart != null)
				panel.remove(chart);
			chart = new NhmChart();
			chart.getHeader().setIsShowing(true);
			if (perfEvent != null)
				chart.getHeader().getLabel().setText(perfEvent.getName().getTranslation());
			else
				chart.getHeader().getLabel().setText(getName());

			chart.getLegend().setIsShowing(true);
			chart.getLegend().setAnchor(32);

			ChartDataView dView = chart.getDataView(0);
			dView.setDataSource(this);
			dView.setChartType(10);

			ChartDataViewSeries series = dView.getSeries(0);
			JCChartStyle style = new JCChartStyle();
			// Series 0 (rearmed) is filled green and series 1 (armed) red.
			style.setFillColor(Color.green);
			series.setStyle(style);
			series = dView.getSeries(1);
			style = new JCChartStyle();
			style.setFillColor(Color.red);
			series.setStyle(style);

			// Set up the x axis
			JCAxis xAxis = dView.getXAxis();
			// A time unit of 1000 ms matches the offsets in seconds, measured from detailTimeBase.
			xAxis.setTimeUnit(1000l);
			xAxis.setTimeBase(detailTimeBase);
			xAxis.setAnnotationMethod(2);

			chart.setTrigger(0, new EventTrigger(0, 4));
			chart.setTrigger(1, new EventTrigger(1, 1));
			chart.setTrigger(2, new EventTrigger(8, 0));
			chart.setTrigger(3, new EventTrigger(2, 2));
			chart.getChartArea().setFastAction(true);
			// Picks on the chart go to pick.
			chart.addPickListener(this);
			panel.add("South", chart);
			invalidate();
			validate();
		}
	}

	public void unregisterForEvents() {
		unregisterForEvents(server);
	}

	public void unregisterForEvents(DpmClientApplet s) {
		if (registeredForEvents) {
			try {
				s.unregisterForEvents(this);

				// The next registration starts from this moment; on failure the flag stays true.
				eventRegistrationDate = new Date();
				registeredForEvents = false;
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
	}

	public void updateComponent(Component component) {
		component.repaint();
	}

	public synchronized void updateEvent(Vector v) {
		processEvents(v);
		// Pushed events are recorded but the table and chart are left as they are; enabling
		// refresh lets the user redraw.
		if (!refresh.isEnabled()) {
			refresh.setEnabled(true);
		}
	}

	public synchronized void updateView() {
		refresh();
	}
}
