/*
 * Two-choice setting shown as a pair of grouped radio checkboxes. Each box stands for a string
 * value: by default "true" and "false", reversed on request, or arbitrary test values. Selecting a
 * box fires a property change from the other box's value to the selected one, which drives any
 * slaves set up in Data.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.util.Properties;

public class DataBoolean
extends Data
implements ItemListener
{
    private Panel dataPanel;
    private Checkbox checkbox1, checkbox2;
    /**
     * checkbox1Value and checkbox2Value are the strings stored for the first and second box.
     */
    private String checkbox1Value, checkbox2Value;
    private CheckboxGroup checkboxGroup;

    public DataBoolean(String label, String propertyName, String checkbox1, String checkbox2, Environment env)
    {
        this(label, propertyName, checkbox1, checkbox2, false, true, env);
    }

    public DataBoolean(String label, String propertyName, String checkbox1, String checkbox2, Environment env, String resourceName)
    {
        this(label, propertyName, checkbox1, checkbox2, false, true, env, resourceName);
    }
    public DataBoolean(String label, String propertyName, String checkbox1, String checkbox2, boolean reverseValues, Environment env)
    {
        this(label, propertyName, checkbox1, checkbox2, reverseValues, true, env);
    }

    /**
     * This constructor passes "hod" to init, matching the default resource that Data uses for the
     * label.
     */
    public DataBoolean(String label, String propertyName, String checkbox1, String checkbox2, boolean reverseValues, boolean localizeValues, Environment env)
    {
        super(label, propertyName, env);
        init(checkbox1, checkbox2, localizeValues, "hod");

        // When reversed, selecting the first box stores "false".
        if (reverseValues)
        {
            checkbox1Value = String.valueOf(false);
            checkbox2Value = String.valueOf(true);
        }
        else
        {
            checkbox1Value = String.valueOf(true);
            checkbox2Value = String.valueOf(false);
        }
    }

    public DataBoolean(String label, String propertyName, String checkbox1, String checkbox2, boolean reverseValues, boolean localizeValues, Environment env, String resourceName)
    {
        super(label, propertyName, env, resourceName);
        init(checkbox1, checkbox2, localizeValues, resourceName);

        if (reverseValues)
        {
            checkbox1Value = String.valueOf(false);
            checkbox2Value = String.valueOf(true);
        }
        else
        {
            checkbox1Value = String.valueOf(true);
            checkbox2Value = String.valueOf(false);
        }
    }

    public DataBoolean(String label, String propertyName, String checkbox1, String Value1, String checkbox2, String Value2, Environment env)
    {
        this(label, propertyName, checkbox1, Value1, checkbox2, Value2, true, env);
    }

    public DataBoolean(String label, String propertyName, String checkbox1, String Value1, String checkbox2, String Value2, boolean useAllLocal, Environment env)
    {
        this( label, propertyName, checkbox1, Value1, checkbox2, Value2, useAllLocal, env, "hod");
    }

    /**
     * The values given here are stored as is. useAllLocal controls only the label; the box
     * captions are always localized.
     */
    public DataBoolean(String label, String propertyName, String checkbox1, String testValue1, String checkbox2, String testValue2, boolean useAllLocal, Environment env, String resourceName)
    {
          super(label, propertyName, useAllLocal, env, resourceName);
          init(checkbox1, checkbox2, true, resourceName);
          checkbox1Value = testValue1;
          checkbox2Value = testValue2;
    }

    /**
     * Putting both boxes in one CheckboxGroup keeps at most one selected.
     */
    private void init(String string1, String string2, boolean localizeValues, String resourceName)
    {
        checkboxGroup = new CheckboxGroup();
        if (localizeValues)
        {
            checkbox1 = new Checkbox(env.getMessage(resourceName, string1), checkboxGroup, false);
            checkbox2 = new Checkbox(env.getMessage(resourceName, string2), checkboxGroup, false);
        } else {
            checkbox1 = new Checkbox(string1, checkboxGroup, false);
            checkbox2 = new Checkbox(string2, checkboxGroup, false);
        }
        dataPanel = new Panel();
        dataPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        dataPanel.add(checkbox1);
        dataPanel.add(checkbox2);

        checkbox1.addItemListener(this);
        checkbox2.addItemListener(this);
    }

    public Component getDataField()
    {
        return dataPanel;
    }

    /**
     * The value is applied before Data stores the properties and applies the admin flag. A missing
     * key keeps the current selection.
     */
    public void setProperties(Properties properties)
    {
        setValue(properties.getProperty(getPropertyName()));

        super.setProperties(properties);
    }

    public Properties getProperties()
    {
        // The current value is written first, then Data adds the admin flag.
        properties.put(getPropertyName(), getValue());

        return super.getProperties();
    }

    /**
     * A null value falls back to the current value. Any value other than checkbox1Value selects
     * the second box. For example, with default values, "yes" selects the second box, meaning
     * "false".
     */
    public void setValue(String value)
    {
        if (value == null)
            value = getValue();

        if (value.equals(checkbox1Value))
        {
            checkbox1.setState(true);
            checkbox2.setState(false);
        }
        else
        {
            checkbox1.setState(false);
            checkbox2.setState(true);
        }
    }

    /**
     * When neither box is selected, as just after construction, checkbox1Value is returned.
     */
    public String getValue()
    {
        if (checkbox2.getState())
            return checkbox2Value;
        else
            return checkbox1Value;
    }

    /**
     * Returns the value of the box that is not selected, which, with only two choices, is the
     * value held before the last click.
     */
    public String getPreviousValue()
    {
        if (checkbox1.getState())
            return checkbox2Value;
        else
            return checkbox1Value;
    }

    public void setDataFieldEnabled(boolean b)
    {
        checkbox1.setEnabled(b);
        checkbox2.setEnabled(b);
    }

    public void addKeyListener(KeyListener k)
    {
        super.addKeyListener(k);
        checkbox1.addKeyListener(k);
        checkbox2.addKeyListener(k);
    }

    public void removeKeyListener(KeyListener k)
    {
        super.removeKeyListener(k);
        checkbox1.removeKeyListener(k);
        checkbox2.removeKeyListener(k);
    }

    public void itemStateChanged(ItemEvent event)
    {
        // The old value is the unselected box and the new value the selected one, so the listeners
        // registered by addSlave receive the transition.
        changes.firePropertyChange(getPropertyName(), getPreviousValue(), getValue());
    }

}
