/*
 * Wraps the status color panel in a scroll panel and passes the color, filter and reset calls
 * straight through to it, so callers deal with a single component.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctScrollPanel;

import java.awt.Component;
import java.awt.Frame;

class IhsNV6KScrollableColorPanel extends JctScrollPanel
{
  private final static String COPYRIGHT =
    "Licensed Materials-Property of Example Corp\n" + 
    "5697-B83\n" + 
    "(C)Copyright Example Corp 1997\n" + 
    "(C)Copyright Sample Systems,an Example Co 1997\n" + 
    "All rights reserved\n" + 
    "US Government Users Restricted Rights-Use,duplication or\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp";

  private IhsNV6KColorPanel colorPanel_;

  public IhsNV6KScrollableColorPanel ( Frame parent, Component owner ) 
  {
    super();
    // The inner panel gets the same frame and owner, so owner must be an IhsStatusPage.
    colorPanel_ = new IhsNV6KColorPanel( parent, owner );
    setScrollable( colorPanel_ );
  }

  public synchronized void layout() 
  {
    // Size the panel from its widest label rather than its preferred width
    colorPanel_.resize( colorPanel_.scrollPanelWidth(),
                        colorPanel_.preferredSize().height );
    // The scroll panel lays out after the resize, so it works from the new size rather than the
    // old one.
    super.layout();
  }

  public boolean processColorChanges ()
  {
    return colorPanel_.processColorChanges();
  }

  public boolean processFilterChanges() 
  {
    return colorPanel_.processFilterChanges();
  }

  public void resetFields()
  {
    colorPanel_.resetFields();
  }
}
