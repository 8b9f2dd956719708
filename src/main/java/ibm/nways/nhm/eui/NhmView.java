/*
 * Builds a page of graph components from a ViewInstance and ties its server event registration to
 * the page's visibility. setViewInstance stores the instance and calls recreateView, which clears
 * the page and adds one component per GraphInstance. Showing the page registers the view instance
 * with the server and hiding it unregisters; both do nothing while either one is null. updateView
 * repaints each inherited component.
 */
package ibm.nways.nhm.eui;

import ibm.nways.analysis.dpCommon.GraphInstance;
import ibm.nways.analysis.dpCommon.ViewInstance;
import ibm.nways.analysis.dpManager.DpmClientApplet;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Enumeration;

import jclass.chart.ChartDataView;
import jclass.chart.Chartable;
import jclass.chart.JCChart;

/**
 * This class can be used to create a view panel that contains graphs and components
 * needed to display information 
 * in a client applet. It is like a single page, that promotes views.
 */

	public class NhmView extends NhmViewPage implements ComponentListener{

	String title;
	ViewInstance vi;
	DpmClientApplet server;

	public NhmView(String title) {

		this(title, null);
	}

	public NhmView(String title, DpmClientApplet server) {

		this.title = title;
		this.server = server;
		// Listening to itself lets componentShown and componentHidden drive event registration.
		addComponentListener(this);
	}

	public void componentHidden(ComponentEvent e) {

		unregisterForEvents();
	}

	public void componentMoved(ComponentEvent e) {

	}

	public void componentResized(ComponentEvent e) {

	}

	public void componentShown(ComponentEvent e) {

		registerForEvents();
	}

	public String getTitle() {

		return title;
	}

	public ViewInstance getViewInstance() {

		return vi;
	}

	public void recreateView() {

		// vi is used without a null check, so this must not run before a ViewInstance has been
		// set.
		removeAll();

		Enumeration e1 = vi.getGraphs().elements();
		while(e1.hasMoreElements()) {
			GraphInstance gi = (GraphInstance)e1.nextElement();
			addComponent(gi.getGraph(this));
		}
	}

	public void registerForEvents() {

		if (vi != null && server != null) {
			vi.registerForEvents(server);
		}
	}

	public void setCurrentChartType(int newType) {

		// Acts only when the current component is a JCChart whose first data view is fed by a
		// GraphInstance; in every other case the call does nothing.
		Component comp = getCurrentComponent();

		if(comp instanceof JCChart) {

			JCChart chart = (JCChart)comp;
			ChartDataView view = chart.getDataView(0);

			if(view != null) {

				Chartable source = view.getDataSource();

				if(source != null && source instanceof GraphInstance) {

					GraphInstance gi = (GraphInstance)source;
					gi.setChartType(newType);
				}
			}
		}
	}

	public void setViewInstance(ViewInstance vi) {

		this.vi = vi;
		recreateView();
	}

	public void unregisterForEvents() {

		unregisterForEvents(server);
	}

	/**
	 * Takes the server as a parameter, so a caller can unregister from a server other than the
	 * stored one.
	 */
	public void unregisterForEvents(DpmClientApplet server) {

		if (vi != null && server != null) {
			vi.unregisterForEvents(server);
		}
	}

	public void updateComponent(Component c) {

		c.repaint();
	}

	public void updateView() {

		Enumeration e = null;
		Component c;

		e = components.elements();
		while(e.hasMoreElements()) {
			c = (Component)e.nextElement();
			updateComponent(c);
		}	
	}
}
