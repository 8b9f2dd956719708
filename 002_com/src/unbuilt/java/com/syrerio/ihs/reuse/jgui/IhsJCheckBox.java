/*
 * A JCheckBox whose constructors pass their arguments straight to the matching JCheckBox
 * constructors, adding no state or behavior.
 */
package com.syrerio.ihs.reuse.jgui;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class IhsJCheckBox extends JCheckBox
{
	public IhsJCheckBox()
	{
		super();
	}
	public IhsJCheckBox(String text)
	{
		super(text);
	}
	public IhsJCheckBox(String text, boolean selected)
	{
		super(text, selected);
	}
	public IhsJCheckBox(String text, Icon icon)
	{
		super(text, icon);
	}
	public IhsJCheckBox(String text, Icon icon, boolean selected)
	{
		super(text, icon, selected);
	}
	public IhsJCheckBox(Icon icon)
	{
		super(icon);
	}
	public IhsJCheckBox(Icon icon, boolean selected)
	{
		super(icon, selected);
	}
}
