/*
 * Abstract base for one labelled setting in a property panel: it owns a label, an administrator
 * "disable" checkbox, a property name and the shared Properties store, while subclasses supply the
 * data field and its string value. setProperties must run before getProperties, since
 * getProperties writes into the stored Properties object. addSlave links dependent Data objects:
 * value changes fired through the change support reach propertyChange, which maps the new value to
 * a value or a show/hide/enable/disable directive for each slave. DataPanel.isAdmin() decides
 * whether admin locks are editable or enforced.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Properties;
import java.util.Vector;

public abstract class Data
implements PropertyChangeListener
{
    protected Environment env;
    public final static String ADMIN = "Admin";
    public final static String KEY = "Key";
    public final static String ENABLE = "enable";
    public final static String DISABLE = "disable";
    public final static String SHOW = "show";
    public final static String HIDE = "hide";
    /**
     * Shared by all instances.
     */
    private static final LayoutManager adminLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
    private Label label;
    private Checkbox admin;
    private String propertyName;
    protected Properties properties;
    protected PropertyChangeSupport changes;
    /**
     * Three parallel vectors indexed together: slave object, its value-to-action map and its
     * fallback action. They stay null until the first addSlave.
     */
    private Vector slaveData, slaveInfo, slaveDefaults;

    public Data(String label, String propertyName, Environment env)
    {
        this(label, propertyName, true, env);
    }

    public Data(String label, String propertyName, Environment env, String resourceName)
    {
        this(label, propertyName, true, env, resourceName);
    }

    public Data(String label, String propertyName, boolean localizeMe, Environment env)
    {
        this(label, propertyName, localizeMe, env, null);
    }

    /**
     * With a null resourceName, the "hod" resource is used. When localizeMe is false, the label
     * text is used as given.
     */
    public Data(String label, String propertyName, boolean localizeMe, Environment env, String resourceName)
    {
        this.env = env;
        this.propertyName = propertyName;

        if (resourceName == null)
            resourceName = "hod";

        if (localizeMe)
            this.label = new Label(env.getMessage(resourceName, label));
        else
            this.label = new Label(label);

        admin = new Checkbox(env.getMessage("hod", "KEY_DISABLE"));
        changes = new PropertyChangeSupport(this);
    }

    /**
     * On the first call, the vectors are created and this object registers as its own change
     * listener, so its later value changes drive the slaves.
     */
    public void addSlave(Data slaveData, Properties slaveInfo, String slaveDefault)
    {
        if (this.slaveData == null)
        {
            this.slaveData         = new Vector();
            this.slaveInfo         = new Vector();
            this.slaveDefaults     = new Vector();

            addPropertyChangeListener(this);
        }

        this.slaveData.addElement(slaveData);
        this.slaveInfo.addElement(slaveInfo);
        this.slaveDefaults.addElement(slaveDefault);
    }

    public String getPropertyName()
    {
        return propertyName;
    }

    public Label getLabelField()
    {
        return label;
    }

    public abstract Component getDataField();

    public void setVisible(boolean b)
    {
        label.setVisible(b);
        getDataField().setVisible(b);
        if (DataPanel.isAdmin())
            admin.setVisible(b);
    }

    public boolean isVisible()
    {
        return getDataField().isVisible();
    }

    public Checkbox getAdminField()
    {
        return admin;
    }

    public void setProperties(Properties properties)
    {
        this.properties = properties;
        // The admin flag is read from the key propertyName + "Admin". For example, property "foo"
        // reads "fooAdmin".
        setAdminValue(properties.getProperty(propertyName + ADMIN));
    }

    public Properties getProperties()
    {
        // The admin flag is written back only in admin mode, so other users cannot change it.
        if (DataPanel.isAdmin())
            properties.put(propertyName + ADMIN, getAdminValue());
        return properties;
    }

    /**
     * Pushes the current value to the slaves once, for example after loading properties. It does
     * nothing when no slave was added.
     */
    public void initSlave()
    {
        if (slaveData != null)
            propertyChange(new PropertyChangeEvent(this, propertyName, getPreviousValue(), getValue()));
    }

    public abstract void setValue(String value);

    public abstract String getValue();

    public abstract String getPreviousValue();

    /**
     * A null value, or any string other than "true" (case ignored), clears the flag. Outside admin
     * mode, a set flag disables the field; otherwise the field keeps its current enabled state. A
     * null value leaves the enabled state untouched.
     */
    public void setAdminValue(String value)
    {
        if (value == null)
            admin.setState(false);
        else
            admin.setState(Boolean.valueOf(value).booleanValue());

        if (!DataPanel.isAdmin() && value != null)
        {
            // Not admin: a field locked by the administrator stays disabled
            setEnabled(!admin.getState() && isEnabled());
        }
    }

    public String getAdminValue()
    {
        return String.valueOf(admin.getState());
    }

    /**
     * The label's enabled state doubles as the record that isEnabled reports.
     */
    public void setEnabled(boolean b)
    {
        label.setEnabled(b);
        setDataFieldEnabled(b);
    }

    public boolean isEnabled()
    {
        return label.isEnabled();
    }

    public abstract void setDataFieldEnabled(boolean b);

    public void addKeyListener(KeyListener k)
    {
        if (DataPanel.isAdmin())
            admin.addKeyListener(k);
    }

    public void removeKeyListener(KeyListener k)
    {
        if (DataPanel.isAdmin())
            admin.removeKeyListener(k);
    }

    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        changes.removePropertyChangeListener(l);
    }

    /**
     * Relies on addSlave having created the vectors. For each slave, the new value is looked up in
     * its info map, and the slave default is used when no entry exists. For example, if info maps
     * "true" to "hide", a new value of "true" hides the slave outside admin mode. Any result that
     * is not a directive becomes the slave's value, and initSlave then cascades it to that slave's
     * own slaves.
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        int size = slaveData.size();
        for (int i=0; i<size; i++)
        {
            Data data = (Data)slaveData.elementAt(i);
            Properties info = (Properties)slaveInfo.elementAt(i);
            String newValue = (String)slaveDefaults.elementAt(i);
            Object object = event.getNewValue();

            object = info.getProperty((String)object);
            if (object != null)
                newValue = (String)object;

            if (!newValue.equals(SHOW) && !newValue.equals(HIDE)
                && !newValue.equals(ENABLE) && !newValue.equals(DISABLE))
            {
                data.setValue(newValue);
                data.initSlave();
            }
            if (newValue.equals(SHOW))
                data.setVisible(true);
            if (newValue.equals(HIDE) && !DataPanel.isAdmin())
                data.setVisible(false);
            // Enable and disable directives are skipped for a slave the administrator has locked,
            // unless this is admin mode.
            if (DataPanel.isAdmin() || !Boolean.valueOf(data.getAdminValue()).booleanValue())
            {
                if (newValue.equals(ENABLE))
                    data.setEnabled(true);
                if (newValue.equals(DISABLE))
                    data.setEnabled(false);
            }
        }
    }

}
