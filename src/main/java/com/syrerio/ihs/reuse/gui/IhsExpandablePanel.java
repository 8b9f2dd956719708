/*
 * Panel that resizes itself to its layout's preferred size after each child is added.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctPanel;

import java.awt.Component;

public class IhsExpandablePanel extends JctPanel {

	//  Trace variables
	private static final String COPYRIGHT               =
		"Licensed Materials-Property Example Corp\n" +
		"5697-GEM\n" +
		"(c)Example Corp 1997,2001\n" +
		"All rights reserved";
	private final static String CLASS_NAME   = "IhsExpandablePanel";
	private final static String RASconstructor1         = CLASS_NAME + ":IhsExpandablePanel(void)";
	private final static String RASresize               = CLASS_NAME + ":IhsExpandablePanel()";
     public Component add(Component comp) {
	     // Index -1 appends the child at the end, as in AWT.
	     return  add(comp, -1);
     }
     public Component add(Component comp, int index) {
	     Component c = super.add(comp, index);
	     // Resizing after super.add means the new size already includes the added child.
	     setSize();
	     return  c;
     }
	public void setSize() {
		// Requires a layout manager; a null getLayout() would fail here.
		setSize(getLayout().preferredLayoutSize(this));

	}
}
