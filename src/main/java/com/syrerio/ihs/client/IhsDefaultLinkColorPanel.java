/*
 * A panel that reports a fixed 40 by 50 pixel size as both its minimum and its preferred size.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.Dimension;

class IhsDefaultLinkColorPanel extends IhsJPanel 
{
    public Dimension getMinimumSize() 
    {
      return new Dimension(40,50);
    }

    public Dimension getPreferredSize() 
    {
      return new Dimension(40,50);
    }
}
