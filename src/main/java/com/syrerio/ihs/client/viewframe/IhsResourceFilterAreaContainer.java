/*
 * Wraps a resource filter area in a BorderLayout panel and reports the area's minimum and
 * preferred sizes as its own, so a parent layout sizes the wrapper exactly to the filter area.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

public final class IhsResourceFilterAreaContainer extends JctPanel {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsResourceFilterAreaContainer";

  private static final String RASconstructor0 = CLASS_NAME + ":" +
    CLASS_NAME + "()";

  private IhsResourceFilterArea resourceFilterArea_ = null;

  /********************************************************************
   *                            constructor
   ********************************************************************/

  public IhsResourceFilterAreaContainer(IhsResourceFilterArea resourceFilterArea) {

    setLayout(new BorderLayout());

    resourceFilterArea_ = resourceFilterArea;

    add(resourceFilterArea_);
  }

  /********************************************************************
   *               methods
   ********************************************************************/

  public Dimension getMinimumSize() {

    // Builds a new Dimension from the area's value, so callers cannot change the area's size
    // object through it.
    return new Dimension(resourceFilterArea_.getMinimumSize());
  }

  public Dimension getPreferredSize() {

    return new Dimension(resourceFilterArea_.getPreferredSize());
  }
}
