/*
 * Wraps an IhsTECColorPanel in a JctScrollPanel and passes the save and reset calls through to it.
 * The layout method sizes the inner panel to its measured width and preferred height before the
 * scroll panel arranges itself.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctScrollPanel;

import java.awt.Component;
import java.awt.Frame;

class IhsTECScrollableColorPanel extends JctScrollPanel
{
    public IhsTECScrollableColorPanel(Frame parent, Component owner)
    {
        super();

        colorPanel_ = new IhsTECColorPanel(parent, owner);
        setScrollable(colorPanel_);
    }

    public synchronized void layout()
    {
        // The resize must happen before super.layout so the scroll panel sees the inner panel's
        // current size; the width is cached after its first computation.
        colorPanel_.resize(colorPanel_.scrollPanelWidth(),
            colorPanel_.preferredSize().height);
        super.layout();
    }

    public boolean processColorChanges()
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

    private IhsTECColorPanel colorPanel_;

    private static final String COPYRIGHT = "Licensed Materials-Property of IBM\n5697-B83\n(C)Copyright IBM Corp 1997\n(C)Copyright Tivoli Systems,an IBM Co 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp";

}
