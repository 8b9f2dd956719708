package com.syrerio.ihs.reuse.jgui;

import java.awt.Component;

/**
 * IhsJExpandablePanel
 *
 * Panel that resizes itself to its preferred layout size
 * whenever a component is added.
 */
 public class IhsJExpandablePanel extends IhsJPanel
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property of IBM\n5697-ENV\n" +
    "(c)IBM Corp. 1997,2003\n" + "All rights reserved";

  /** ras: class name */
  private static final String CLASS_NAME = "IhsJExpandablePanel";

  public void setSize()
  {
  	// Requires a layout manager; the panel takes exactly its layout's preferred size.
  	setSize(getLayout().preferredLayoutSize(this));
  }
  public Component add(Component comp, int index)
  {
  	// The size is recalculated after every single addition.
  	Component c = super.add(comp, index);
	setSize();
	return c;
  }
  public Component add(Component comp)
  {
	// Index -1 appends at the end.
	return add(comp, -1);
  }

}
