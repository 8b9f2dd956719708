/*
 * Creates a plain AWT Label showing the given text; it is the combo's default item factory.
 */
package com.welmeno.jct2;

import java.awt.Component;
import java.awt.Label;
import java.io.Serializable;

public class JctComboComponentFactory implements JctComponentFactory, Serializable
{
    public Component newComponent(String text)
    {
        return new Label(text);
    }
}
