package com.syrerio.ihs.client.commondefs;

import com.syrerio.ihs.client.util.IhsProperties;

import java.util.Enumeration;
import java.util.Observable;

/**
 * Base class that provides the details and the methods to manage, load, save
 * settings for the IhsClient. This class extends the observable class to alert
 * observer objects that settings have changed.
 * 
 * @see IhsEUSettings
 * @see IhsRegSettings
 */
public abstract class IhsASettings extends Observable {
 private static final String COPYRIGHT =
    "Licensed Materials-Property Example " +
    "Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	// Class instances
	protected IhsProperties propDefaults_ = null;
	/**
	 * Null until loadAllProperties() runs. getProperty, setProperty, remove and the save methods
	 * need it loaded first.
	 */
	protected IhsProperties prop_;

	// ************************************** Constructors **************************************

	public IhsASettings() {
		// Starts empty. loadAllProperties() replaces it.
		propDefaults_ = new IhsProperties();
	}

	// ************************************** Public methods **************************************

	/**
	 * Get a property value from the default properties.
	 * 
	 * @param name
	 *            The name of the property
	 * 
	 * @return The value of the property
	 * 
	 * @see prop_
	 */
	public String getDefaultProperty(String name) {
		return propDefaults_.getProperty(name);
	}

	/**
	 * Get a property value from the properties.
	 * 
	 * @param name
	 *            The name of the property
	 * 
	 * @return The value of the property
	 * 
	 * @see prop_
	 */
	public String getProperty(String name) {
		return prop_.getProperty(name);
	}

	/**
	 * List all properties and values, either the defaults or the saved settings.
	 * 
	 * @param useDefaults
	 *            Indicates if the default properties are to be listed
	 */
	public void listProperties(boolean useDefaults) {
		if (useDefaults == true) {
			propDefaults_.list(System.out);
		} else {
			prop_.list(System.out);
		}
	}

	/**
	 * Method that loads, in order, the entire set of client and user specific
	 * properties from all sources for an IhsASettings instance.
	 * 
	 * @see prop_
	 */
	public void loadAllProperties() {
		// Order matters: built-in defaults, then the saved defaults file layered on them, then
		// user settings layered on the result.
		IhsProperties systemDefaults = loadDefaultProperties();

		try {
			propDefaults_ = loadPropertiesFromFile(systemDefaults, true);
			Enumeration ids = systemDefaults.propertyNames();
			// Keys known only to the built-in defaults are put explicitly, so they are present in
			// propDefaults_ itself.
			while (ids.hasMoreElements()) {
				String name = (String) ids.nextElement();
				if (propDefaults_.getProperty(name) == null) {
					propDefaults_.put(name,
							systemDefaults.getProperty(name));
					System.out.println("Merging property '" + name
							+ "' into saved SYSTEM defaults...");
				}
			}
		} catch (Exception e) { // Not able to read from the defaults file
			// If the defaults file cannot be read, the built-in defaults are used unchanged.
			propDefaults_ = systemDefaults;
		}

		try {
			prop_ = loadPropertiesFromFile(propDefaults_, false);
		} catch (Exception ex) // Not able to read from the settings file
		{
			// If the settings file cannot be read, the user starts with no own values over the
			// defaults.
			prop_ = new IhsProperties(propDefaults_);
		}
	}

	/**
	 * Method that loads default properties.
	 * 
	 * @returns Properties contents
	 */
	public abstract IhsProperties loadDefaultProperties();

	/**
	 * Method that loads properties.
	 * 
	 * @param defaults
	 *            Set of defaults
	 * @param loadDefaults
	 *            Load defaults or user properties
	 * 
	 * @returns Properties
	 */
	public abstract IhsProperties loadPropertiesFromFile(
			IhsProperties defaults, boolean loadDefaults) throws Exception;

	/**
	 * Remove a specific property. This would leave default property as is.
	 */
	public void remove(String name) {
		prop_.remove(name);
	}

	/**
	 * This method gets called to save the settings we have managed to change
	 * during the time the settings dialog was open. This returns the user
	 * specified values to a saved user settings file. Before they get saved they
	 * are compared against the "defaults" that are already in memory. Only the
	 * differences are saved.
	 */
	public void saveSettings() {
		saveSettings(null);
	}

	/**
	 * This method gets called to save the settings we have managed to change
	 * during the time the settings dialog was open. This returns the user
	 * specified values to a saved user settings file. Before they get saved they
	 * are compared against the "defaults" that are already in memory. Only the
	 * differences are saved.
	 * 
	 * @param passedObject
	 *            accepted by notifyObservers(passedObject)
	 */
	public void saveSettings(Object passedObject) {
		try {
			IhsProperties comparisonProps = new IhsProperties();
			// Observers are marked and notified only when an object is passed.
			if (passedObject != null)
				setChanged();

			String sourceValue = null;
			String defaultValue = null;
			Enumeration ids = prop_.propertyNames();

			while (ids.hasMoreElements()) {
				String name = (String) ids.nextElement();
				sourceValue = (String) prop_.getProperty(name);
				defaultValue = (String) propDefaults_.getProperty(name);
				// The comparison is case sensitive, so a value differing only in case is written. A
				// name with no default is always written.
				if (!sourceValue.equals(defaultValue))
					comparisonProps.put(name, sourceValue);
			}

			// Only differences are written. With prop_ {a=1, b=2} and defaults {a=1}, the file
			// gets {b=2}.
			writeSettingsFile(comparisonProps);

			if (passedObject != null)
				notifyObservers(passedObject);
		} catch (Exception ex) {
			// Failures are only printed. Observers are not notified in that case.
			System.out.println("Trouble during saveSettings: " + ex);
		}
	}

	/**
	 * This method gets called to save the settings we have managed to change
	 * during the time the SYSTEM DEFAULTS was open.
	 */
	public void saveSystemDefaultSettings() {
		try {
			IhsProperties comparisonProps = new IhsProperties();
			String sourceValue = null;
			Enumeration ids = prop_.propertyNames();

			while (ids.hasMoreElements()) {
				String name = (String) ids.nextElement();
				sourceValue = (String) prop_.getProperty(name);
				// Unlike saveSettings, every property is written without comparison to the
				// defaults.
				comparisonProps.put(name, sourceValue);
			}

			writeSystemSettingsFile(comparisonProps);
		} catch (Exception ex) {
			System.out.println("Trouble during saveSystemDefaultSettings: "
					+ ex);
		}
	}

	/**
	 * Set a property value in the default properties.
	 * 
	 * @param name
	 *            The default name of the property
	 * @param value
	 *            The value we will set into the property
	 * 
	 * @see prop_
	 */
	public void setDefaultProperty(String name, String value) {
		// Values are stored trimmed. A null value throws.
		propDefaults_.put(name, value.trim());
	}

	/**
	 * Set a property value.
	 * 
	 * @param name
	 *            The name of the property
	 * @param value
	 *            The value we will set into the property
	 * 
	 * @see prop_
	 */
	public void setProperty(String name, String value) {
		// Values are stored trimmed. A null value throws.
		prop_.put(name, value.trim());
	}

	/**
	 * Method that writes the settings to a file.
	 * 
	 * @param Set
	 *            of properties
	 */
	public abstract void writeSettingsFile(IhsProperties properties);

	/**
	 * Method that writes the system default settings to a file.
	 * 
	 * @param Set
	 *            of properties
	 */
	public abstract void writeSystemSettingsFile(IhsProperties properties);
}
