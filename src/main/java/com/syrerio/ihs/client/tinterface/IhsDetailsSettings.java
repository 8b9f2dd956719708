package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Properties;

/**
 *This class provides all functionality
 *on properties which are specific to the
 *details view.
 */
public class IhsDetailsSettings extends Observable
{

  private final static String CLASS_NAME = "IhsDetailsSettings";

  /**
   * All keys for this view start with "D": D0 holds the sort spec, D1 the display fields, and "D"
   * plus the upper-cased column name holds a column width.
   */
  public static final String PROPERTY_PREFIX = "D";
  public static final String SORT_FIELDS = PROPERTY_PREFIX + "0";
  public static final String DISPLAY_FIELDS = PROPERTY_PREFIX + "1";

  /**
   * Not final, so a change made before loading affects every later default set. Example:
   * "-sys_status +name" sorts by status descending, then by name ascending.
   */
  public static String DEFAULT_SORT_FIELDS = "-sys_status +name";
  public static String DEFAULT_DISPLAY_FIELDS =
      "name+sys_status+sys_status_time+user_status+type";

  private final static String RASconstructor = CLASS_NAME +
      ":IhsDetailsSettings";
  private final static String RASsaveSettings = CLASS_NAME +
      ":()";

  private final static String RASloadDefaultProperties = CLASS_NAME +
      ":loadDefaultProperties()";

  protected Properties prop_;
  protected Properties propDefaults_;

  protected IhsFieldList displayFields_;
  protected IhsSortFieldList sortFields_;

  protected IhsDetailsSettingsUpdate update_;

  public IhsDetailsSettings()
  {
    boolean isTraceOn128_16 = IhsRAS.traceOn(128, 16);
    long timeTraceMethod = 0L;
    if (isTraceOn128_16)
      timeTraceMethod = IhsRAS.methodEntry(RASconstructor);

    // loadDefaultProperties can be overridden and is called here, so an override runs before the
    // subclass's own fields are initialized.
    propDefaults_ = loadDefaultProperties();
    // Keys missing from prop_ fall back to propDefaults_, so setDefaultProperty changes show
    // through any key that was never set.
    prop_ = new Properties(propDefaults_);
    update_ = new IhsDetailsSettingsUpdate();

    if (isTraceOn128_16)
    {
      IhsRAS.methodExit(RASconstructor, timeTraceMethod);
    }
  }

  /**
   * get column size
   * @param name column name
   */
  public int getColumnSize(String name)
  {
    // Example: the width of "name" is stored under "DNAME". An unset or empty value gives 0; a
    // non-numeric value throws NumberFormatException.
    name = PROPERTY_PREFIX + name.toUpperCase();
    String size = getProperty(name);
    return (size == null || size.equals("")) ? 0 : Integer.parseInt(size);
  }

  /**
   * Get the default display fields for resources
   * @return  the default display fields for resources
   */
  public IhsFieldList getDefaultDisplayFields()
  {
    return new IhsDetailsFieldList(getDefaultProperty(DISPLAY_FIELDS));
  }

  /**
   * Get the properties object which contains the hard-coded
   * default properties
   */
  public Properties getDefaultProperties()
  {
    return this.propDefaults_;
  }

  /**
   * Get the default value for a property
   */
  public String getDefaultProperty(String s)
  {
    return propDefaults_.getProperty(s);
  }

  /**
   * Get the default sort fields for resources
   * @return  the default sort fields for  resources
   */
  public IhsSortFieldList getDefaultSortFields()
  {
    return new IhsDetailsSortFieldList(getDefaultProperty(SORT_FIELDS));
  }

  /**
   * Get the given display fields for resources
   * @return the field list for resources
   */
  public IhsFieldList getDisplayFields()
  {

    // Parsed once and cached. Only setDisplayFields refreshes the cache; a direct
    // setProperty(DISPLAY_FIELDS, ...) does not.
    if (displayFields_ == null)
      displayFields_ = new
          IhsDetailsFieldList(getProperty(DISPLAY_FIELDS));

    return displayFields_;
  }

  /**
   * Get the property value for the given parameter name
   * @param name the name of the property to retrieve
   */
  public String getProperty(String name)
  {
    return prop_.getProperty(name);
  }

  /**
   * Get an enumeration of the property names
   * @return an enumeration containing all of the property names
   */
  public Enumeration getPropertyNames()
  {
    return prop_.propertyNames();
  }

  /**
   * Get the sort fields for resources
   * @return  the sort fields for resources
   */
  public IhsSortFieldList getSortFields()
  {

    // Cached the same way; only setSortFields refreshes it.
    if (sortFields_ == null)
      sortFields_ = new IhsDetailsSortFieldList(getProperty(SORT_FIELDS));
    return sortFields_;
  }

  public final IhsDetailsSettingsUpdate getUpdates()
  {
    return update_;
  }

  /**
   * Debug to output properties to the console
   */
  public void listProps()
  {
    prop_.list(System.out);
  }

  public Properties loadDefaultProperties()
  {
    return reusableLoadDefaultProperties();
  }

  public void remove(String propName)
  {
    prop_.remove(propName);
  }

  /**
   * Static helper that builds the default properties
   */
  public static Properties reusableLoadDefaultProperties()
  {
    Properties prop = new Properties();

    prop.put(SORT_FIELDS, DEFAULT_SORT_FIELDS);
    prop.put(DISPLAY_FIELDS, DEFAULT_DISPLAY_FIELDS);

    return prop;
  }

  /**
   * Notify observers of changed settings and start a new set of updates
   */
  public void saveSettings()
  {
    saveSettings(true);
  }

  public void saveSettings(boolean notify)
  {
    // With no recorded changes, nothing is sent and the current update object is kept.
    if (update_.isPropertyChanged())
    {
      if (notify)
      {
        setChanged();
        notifyObservers(update_);
      }
      // A fresh object collects later changes; when notify is false, the collected changes are
      // dropped unseen.
      update_ = new IhsDetailsSettingsUpdate();
    }
    if (IhsRAS.traceOn(128, 256))
    {
      IhsRAS.methodEntryExit(RASsaveSettings);
    }
  }

  public void setColumnSize(String name, int size)
  {
    name = PROPERTY_PREFIX + name.toUpperCase();
    setProperty(name, Integer.toString(size));
  }

  /**
   * Set the default property value for the given name
   * @param name the name of the property to set
   */
  public void setDefaultProperty(String name, String value)
  {
    propDefaults_.put(name, value.trim());
  }

  /**
   * Set the field list for resources
   * Property value is set via an IhsFieldList object with a String
   * of resource fields. The property name attribute is set.
   * @param fields
   */
  public void setDisplayFields(IhsFieldList fields)
  {
    setDisplayFields(fields, true);
  }

  public void setDisplayFields(IhsFieldList fields, boolean notify)
  {
    String setting = fields.asSetting().trim();
    // Matching the stored trimmed text is treated as no change, so observers hear nothing for it.
    if (!setting.equals(getProperty(DISPLAY_FIELDS)))
    {
      displayFields_ = fields;
      setProperty(DISPLAY_FIELDS, setting);
      // With notify false, the value is stored but not recorded, so a later saveSettings does not
      // report it.
      if (notify)
        update_.setPropertyChanged(DISPLAY_FIELDS);
    }
  }

  /**
   * Set the property value for the given name
   * @param name the name of the property to set
   */
  public void setProperty(String name, String value)
  {
    // Values are stored trimmed; a null value throws NullPointerException.
    prop_.put(name, value.trim());
  }

  /**
   * Set the sort fields for resources
   * Property value is set using an IhsSortFieldList object.
   * The property name SORT_FIELDS is used.
   * @param fields
   */
  public void setSortFields(IhsSortFieldList fields)
  {
    setSortFields(fields, true);
  }

  public void setSortFields(IhsSortFieldList fields, boolean notify)
  {
    String setting = fields.asSetting().trim();
    if (!setting.equals(getProperty(SORT_FIELDS)))
    {
      sortFields_ = fields;
      setProperty(SORT_FIELDS, setting);
      if (notify)
        update_.setPropertyChanged(SORT_FIELDS);
    }
  }

  public void writeSettingsFile(Properties props)
  {
    // propertyNames also walks the defaults, so default-only keys are copied with their default
    // values.
    Enumeration e = getPropertyNames();
    while (e.hasMoreElements())
    {
      String name = (String) e.nextElement();
      props.put(name, getProperty(name));
    }
  }
}
