/*
 * Data entry holding a plain AWT button with a blank label and no value: every value method is a
 * no-op, and enabling affects only the button.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Button;
import java.awt.Component;

public class DataButton
extends Data
{
    private Button button;

    public DataButton(String label, Environment env)
    {
        // The empty label and property name are used without localization; the button caption is
        // taken as given.
        super("", "", false, env);
        button = new Button(label);
    }

    public Component getDataField()
    {
        return button;
    }

    public void setValue(String value)
    {
    }

    public String getValue()
    {
        return "";
    }

    public String getPreviousValue()
    {
        return "";
    }

    public void setDataFieldEnabled(boolean b)
    {
        button.setEnabled(b);
    }

    public Button getButton()
    {
        return button;
    }

}
