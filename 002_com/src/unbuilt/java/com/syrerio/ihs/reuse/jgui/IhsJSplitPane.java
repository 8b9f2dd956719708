/*
 * Subclass of Swing's JSplitPane whose constructors pass their orientation, continuous-layout flag
 * and left and right components straight to the matching JSplitPane constructors, adding no
 * behaviour of its own.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.Component;

import javax.swing.JSplitPane;

public class IhsJSplitPane extends JSplitPane
{
    public IhsJSplitPane()
    {
        super();
    }
    public IhsJSplitPane(int orientation)
    {
        super(orientation);
    }
    public IhsJSplitPane(int orientation, Component newLeftComponent, Component newRightComponent)
    {
                    super(orientation, newLeftComponent, newRightComponent);
    }
    public IhsJSplitPane(int newOrientation, boolean newContinuousLayout)
    {
        super(newOrientation, newContinuousLayout);
    }


    public IhsJSplitPane(int newOrientation, boolean newContinuousLayout,
                          Component newLeftComponent, Component newRightComponent)
    {
        super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
    }

}
