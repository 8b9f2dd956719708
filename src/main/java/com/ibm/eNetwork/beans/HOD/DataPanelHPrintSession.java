/*
 * Builds a tabbed editor for a host print session from connection, screen, advanced and printer
 * sub-panels, plus a security sub-panel when capability 7 is present. Session type "6" changes how
 * the advanced panel is built and the order of the tabs. Property loads, stores and data pushes
 * are passed on to the sub-panels. getDataObject searches connection, then advanced, then screen,
 * and finally the printer panel. With capability 23, the connection panel's SLPEnabled field is
 * linked to three SLP fields on the advanced panel.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.awt.FlowLayout;
import java.beans.PropertyVetoException;
import java.util.Properties;

public class DataPanelHPrintSession extends DataPanel {
	private TabPanel panel;
	private Tab printerTab;
	private DataPanelAdvanced dpadvanced;
	private DataPanelScreen dpscreen;
	private DataPanelSecurity dpsecurity;
	private HPrintPanel hPrintPanel;
	/**
	 * True when PT is "6". It selects the advanced panel constructor and the tab order.
	 */
	private boolean is5250Printer ;

	public DataPanelHPrintSession (String PT, Environment env) {
		super(env);
		is5250Printer = (PT.equals("6")) ;

		panel = new TabPanel();
		panel.addKeyListener(this);

		dpconn = new DataPanelConnection(PT, env);
                dpconn.addKeyListener(this);
		dpscreen = new DataPanelScreen(PT, env);
                dpscreen.addKeyListener(this);
		hPrintPanel = new HPrintPanel(PT, env,this);
		hPrintPanel.addKeyListener(this);
		{
			// Without capability 7, dpsecurity stays null. Every later use of it repeats this same
			// check.
			if (PkgCapability.hasSupport(7)) {
				dpsecurity = new DataPanelSecurity(PT, env);
				dpsecurity.addKeyListener(this);
			}
		}

		// Only the type 6 form passes this panel to DataPanelAdvanced.
		dpadvanced = is5250Printer ? 
			new DataPanelAdvanced(PT, env,this) : new DataPanelAdvanced(PT, env) ;
                dpadvanced.addKeyListener(this);

		if (PkgCapability.hasSupport(23)) {
			Data SLPScope = dpadvanced.getDataObject("SLPScope");
			Data SLPThisScopeOnly = dpadvanced.getDataObject("SLPThisScopeOnly");
			Data SLPMaxWaitTime = dpadvanced.getDataObject("SLPMaxWaitTime");
			
			Properties SLPSlaves = new Properties();
			// The map pairs the strings "true" and "false" with "enable" and "disable". The same
			// map is attached to all three SLP fields on the advanced panel.
			SLPSlaves.put(String.valueOf(Boolean.valueOf(true)), "enable");
			SLPSlaves.put(String.valueOf(Boolean.valueOf(false)), "disable");
			
			Data SLPEnabled = dpconn.getDataObject("SLPEnabled");
			SLPEnabled.addSlave(SLPScope, SLPSlaves, 
				"disable");
			SLPEnabled.addSlave(SLPThisScopeOnly, SLPSlaves, "disable");
			SLPEnabled.addSlave(SLPMaxWaitTime, SLPSlaves, "disable");
		}

		// Type 6 order is Connection, Screen, Security, Advanced, Printer. Other types use
		// Connection, Advanced, Screen, Security, Printer. Security is left out in both orders
		// when capability 7 is absent.
		if (is5250Printer) {
			panel.addCard(new Tab(env.nls("KEY_CONNECTION")), dpconn);
			panel.addCard(new Tab(env.nls("KEY_SCREEN")), dpscreen);
			if (PkgCapability.hasSupport(7)) {
				panel.addCard(new Tab(env.nls("KEY_SECURITY")), dpsecurity);
			}
		}
		else {
			panel.addCard(new Tab(env.nls("KEY_CONNECTION")), dpconn);
		}
		panel.addCard(new Tab(env.nls("KEY_ADVANCED")), dpadvanced);
		if (!is5250Printer) {
			panel.addCard(new Tab(env.nls("KEY_SCREEN")), dpscreen);
			if (PkgCapability.hasSupport(7)) {
				panel.addCard(new Tab(env.nls("KEY_SECURITY")), dpsecurity);
			}
		}
		// The Printer tab is always added last, and its Tab is kept in printerTab.
		panel.addCard(printerTab = new Tab(env.nls("KEY_PRINTER")), hPrintPanel);

		setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));
		add(panel);

	}
	/**
	 * Only the screen and advanced panels can be fetched by name. Any other name returns null.
	 */
	public Object getNamedObject(String s) {
		if (s.equals("DataPanelScreen"))
			return dpscreen;
		else if (s.equals("DataPanelAdvanced"))
			return dpadvanced;
		else return null;
	}
	/**
	 * The help context is the selected tab index, so it shifts with the tab order chosen in the
	 * constructor.
	 */
	public int getHelpContext() {
		return panel.getSelectedIndex();
	}
	public void setObject(Object obj) {
		super.setObject(obj);
		if (obj instanceof HostPrintTerminal) {
			Session session = ((HostPrintTerminal)obj).session;
		} else {
			Session session = ((Session)obj);
		}
	}
	/**
	 * Pushes data to the connection, advanced, screen and printer panels in that order.
	 */
	public void setData() throws PropertyVetoException {
		dpconn.setData();
		dpadvanced.setData();
		dpscreen.setData();
		hPrintPanel.setData();
	}
	/**
	 * DataPanel receives the properties first. Each sub-panel then gets the same Properties
	 * object, with security included only under capability 7.
	 */
	public void setProperties(Properties props) {
		super.setProperties(props);
		dpconn.setProperties(props);
		dpadvanced.setProperties(props);
		dpscreen.setProperties(props);
		if (PkgCapability.hasSupport(7)) {
			dpsecurity.setProperties(props);
		}
		hPrintPanel.setProperties(props);
	}
	/**
	 * The first non-null match wins. The printer panel is asked last and its answer is returned
	 * even when it is null.
	 */
	public Data getDataObject(String key) {
		Data rc = null;
		if ((rc = dpconn.getDataObject(key)) != null)
			return rc;
		else if ((rc = dpadvanced.getDataObject(key)) != null)
			return rc;
		else if ((rc = dpscreen.getDataObject(key)) != null)
			return rc;
		return hPrintPanel.getDataObject(key);
	}
	public Properties getProperties() {

		Properties props;

		// Sub-panels' getProperties are called for their effect and their return values are
		// ignored. The result comes from DataPanel after they have run.
		dpconn.getProperties();
		dpadvanced.getProperties();
		dpscreen.getProperties();
		if (PkgCapability.hasSupport(7)) {
			dpsecurity.getProperties();
		}
		hPrintPanel.getProperties();

		props = super.getProperties();
		return props;
	}
	public DataPanelConnection getDataPanelConnection () {
		return dpconn ;
		}

	protected void setHostCodePagePreviousValue() {
                dpconn.setHostCodePagePreviousValue() ;
			}

	public DataPanelAdvanced getDataPanelAdvanced () {
		return dpadvanced ;
		}
	
	public HPrintPanel getHPrintPanel() {
		return hPrintPanel ;
		}
	}
