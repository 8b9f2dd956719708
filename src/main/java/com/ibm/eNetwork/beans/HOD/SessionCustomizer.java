package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The SessionCustomizer class is the customizer for the Session bean.<p>
 *
 * The customizer displays properties for one of the session types
 * 3270, 5250, VT or CICS. The selected type is set as the bean's
 * session type.<p>
 */
public class SessionCustomizer extends HODCustomizer implements ItemListener, KeyListener
{
	/**
	 * Must stay above cb3270, whose field initializer calls env.nls.
	 */
	protected Environment env = Environment.createEnvironment();
	private CardLayout cardLayout = new CardLayout();
	protected Panel dataPanel = new Panel();
	protected Panel checkboxPanel;
	private CheckboxGroup types = new CheckboxGroup();
	protected Checkbox cb3270 = new Checkbox(env.nls("KEY_3270"), types, false);
	protected Checkbox cb5250;
	protected Checkbox cbvt;
	protected Checkbox cbcics;
	protected DataPanelSession dp3270;
	protected DataPanelSession dp5250;
	protected DataPanelSession dpvt;
	protected DataPanelSession dpcics;
	protected String sessionType;

	// Hashtable containing all the set methods
	private Hashtable setMethods;

	protected Object object;

	protected Properties properties;

	/**
	 * The SessionCustomizer constructor method.<p>
	 *
	 */
	public SessionCustomizer()
	{
		cb3270.addKeyListener(this);
		cb5250 = new Checkbox(env.nls("KEY_5250"), types, false);
		cb5250.addKeyListener(this);
		cbvt = new Checkbox(env.nls("KEY_VT"), types, false);
		cbvt.addKeyListener(this);

		// Without support 4, cbcics and dpcics stay null, so every later use of them sits behind
		// the same check or a null test.
		if(PkgCapability.hasSupport(4))
		{
			cbcics = new Checkbox(env.nls("KEY_CICS"), types, false);
			cbcics.addKeyListener(this);
		}
		dp3270 = new DataPanelSession("1", env);
		dp3270.addKeyListener(this);
		dp5250 = new DataPanelSession("2", env);
		dp5250.addKeyListener(this);
		dpvt = new DataPanelSession("3", env);
		dpvt.addKeyListener(this);

		if(PkgCapability.hasSupport(4))
		{
			dpcics = new DataPanelSession("4", env);
			dpcics.addKeyListener(this);
		}
		cb3270.addItemListener(this);
		cb5250.addItemListener(this);
		cbvt.addItemListener(this);

		if(PkgCapability.hasSupport(4))
		{
			cbcics.addItemListener(this);
		}
		checkboxPanel = new Panel();
		checkboxPanel.add(cb3270);
		checkboxPanel.add(cb5250);
		checkboxPanel.add(cbvt);

		if(PkgCapability.hasSupport(4))
		{
			checkboxPanel.add(cbcics);
		}
		dataPanel.setLayout(cardLayout);
		// These card names must match the strings passed to cardLayout.show. Session types "1" to
		// "4" map to "3270", "5250", "VT" and "CICS".
		dataPanel.add("3270", dp3270);
		dataPanel.add("5250", dp5250);
		dataPanel.add("VT", dpvt);

		if(PkgCapability.hasSupport(4))
		{
			dataPanel.add("CICS", dpcics);
		}
		setLayout(new BorderLayout(0, 0));
		add("North", checkboxPanel);
		add("Center", dataPanel);
	}

	/**
	 * Sets the object that this customizer is linked to.<p>
	 *
	 * @param object the object that is linked to this customizer.
	 */
	public void setObject(Object object)
	{
		this.object = object;

		// Get all the set methods
		setMethods = BeanUtil.getAllSetMethods(object.getClass());

		// Uses HostTerminal if the object is one, and otherwise casts to Session. Any other type
		// makes the second cast throw.
		try
		{
			((HostTerminal) object).addPropertyChangeListener(this);
			sessionType = ((HostTerminal) object).getSessionType();
		}
		catch(ClassCastException e)
		{
			((Session) object).addPropertyChangeListener(this);
			sessionType = ((Session) object).getSessionType();
		}

		// Determine the current state of the bean
		if(sessionType.equals("1"))
		{
			dp3270.setObject(object);
			cb3270.setState(true);
			cardLayout.show(dataPanel, "3270");
		}

		if(sessionType.equals("2"))
		{
			dp5250.setObject(object);
			cb5250.setState(true);
			cardLayout.show(dataPanel, "5250");
		}

		if(sessionType.equals("3"))
		{
			dpvt.setObject(object);
			cbvt.setState(true);
			cardLayout.show(dataPanel, "VT");
		}

		if(sessionType.equals("4"))
		{
			dpcics.setObject(object);
			cbcics.setState(true);
			cardLayout.show(dataPanel, "CICS");
		}
	}

	/**
	 * The keyTyped method.<p>
	 *
	 */
	public void keyTyped(KeyEvent PKeyEvent)
	{
	}


	/**
	 * The keyPressed method.<p>
	 *
	 */
	public void keyPressed(KeyEvent PKeyEvent)
	{

		if(PKeyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// Enter is sent again as a new event whose source is the customizer. All other keys
			// are ignored.
			processEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER));
		}
	}


	/**
	 * The keyReleased method.<p>
	 *
	 */
	public void keyReleased(KeyEvent PKeyEvent)
	{
	}


	/**
	 * This method handles item events from the Checkboxes.<p>
	 *
	 * @param event the item event from the checkboxes.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		// With no bean object, the change goes into the properties from setProperties instead. If
		// the setter throws, the exception is swallowed, and the card and sessionType stay as they
		// were.
		try
		{
			if(event.getSource() == cb3270)
			{
				if(object != null)
				{
					BeanUtil.invokeSetMethod("sessionType", "1", sessionType, object, setMethods);
					dp3270.setObject(object);
				}
				else
				{
					properties.put("sessionType", "1");
				}
				cardLayout.show(dataPanel, "3270");
				sessionType = "1";
			}

			if(event.getSource() == cb5250)
			{
				if(object != null)
				{
					BeanUtil.invokeSetMethod("sessionType", "2", sessionType, object, setMethods);
					dp5250.setObject(object);
				}
				else
				{
					properties.put("sessionType", "2");
				}
				cardLayout.show(dataPanel, "5250");
				sessionType = "2";
			}
			if(event.getSource() == cbvt)
			{
				if(object != null)
				{
					BeanUtil.invokeSetMethod("sessionType", "3", sessionType, object, setMethods);
					dpvt.setObject(object);
				}
				else
				{
					properties.put("sessionType", "3");
				}
				cardLayout.show(dataPanel, "VT");
				sessionType = "3";
			}
			if(event.getSource() == cbcics)
			{
				if(object != null)
				{
					BeanUtil.invokeSetMethod("sessionType", "4", sessionType, object, setMethods);
					dpcics.setObject(object);
				}
				else
				{
					properties.put("sessionType", "4");
				}
				cardLayout.show(dataPanel, "CICS");
				sessionType = "4";
			}
		}
		catch (NoSuchMethodException e)
		{
		}
		catch (InvocationTargetException e)
		{
		}
	}

	/**
	 * Adds the screen to each of the session data panels.
	 */
	void addScreen()
	{
		dp3270.addScreen();
		dp5250.addScreen();
		dpvt.addScreen();

		if(PkgCapability.hasSupport(4))
		{
			dpcics.addScreen();
		}
	}

	/**
	 * Sets the data of the panel for the current session type.
	 *
	 * @exception PropertyVetoException If a property change is vetoed
	 */
	public void setData()
		throws PropertyVetoException
	{
		// Only the panel for the current session type pushes its data.
		if(sessionType.equals("1"))
		{
			dp3270.setData();
		}

		if(sessionType.equals("2"))
		{
			dp5250.setData();
		}

		if(sessionType.equals("3"))
		{
			dpvt.setData();
		}

		if(sessionType.equals("4"))
		{
			dpcics.setData();
		}
	}

	/**
	 * Sets the properties when using the customizer with Session
	 * invisible
	 *
	 * @param properties the Properties to set from
	 */
	protected void setProperties(Properties properties)
	{

		dp3270.setProperties(properties);
		dp5250.setProperties(properties);
		dpvt.setProperties(properties);

		if(dpcics != null)
		{
			dpcics.setProperties(properties);
		}
		this.properties = properties;
		// A missing sessionType key leaves this null, and the first equals call below throws.
		sessionType = properties.getProperty("sessionType");

		// Determine the current state of the bean
		if (sessionType.equals("1"))
		{
			cb3270.setState(true);
			cardLayout.show(dataPanel, "3270");
		}

		if(sessionType.equals("2"))
		{
			cb5250.setState(true);
			cardLayout.show(dataPanel, "5250");
		}

		if(sessionType.equals("3"))
		{
			cbvt.setState(true);
			cardLayout.show(dataPanel, "VT");
		}

		if(sessionType.equals("4"))
		{
			cbcics.setState(true);
			cardLayout.show(dataPanel, "CICS");
		}
	}

	/**
	 * Get properties.
	 *
	 */
	protected Properties getProperties()
	{
		Properties properties = null;

		if(object != null)
		{
			if (object instanceof HODPanelBean)
			{
				properties = ((HODPanelBean) object).getProperties();
			}
			else if (object instanceof HODBean) {
				properties = ((HODBean) object).getProperties();
			}
		}
		else {
			properties = this.properties;
		}
		// Throws NumberFormatException if sessionType is missing or not numeric.
		int type = Integer.parseInt(properties.getProperty("sessionType"));

		switch (type)
		{
			case 1:
			dp3270.getProperties();
			break;
			case 2:
			dp5250.getProperties();
			break;
			case 3:
			dpvt.getProperties();
			break;
			case 4:
			dpcics.getProperties();
			break;
			default:
			break;
		}
		return properties;
	}
}
