package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.Component;

class IhsStatusColorPanel
   extends IhsJPanel
   implements IhsIStatusColorContainer
    {
    private static final String    COPYRIGHT   = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

	/**
	 * variable to keep track of the button whose status scheme editor
	 * frame has been removed; this is used to reset state in the
	 * button that popped up the window that got closed via cusor focus
	 * leaving the popup while the panel is being drawn back now.<br>
	 */
    private IhsPopUpColorButton buttonOfRemovedWindow = null;

	// Constructor
	public IhsStatusColorPanel()
		{
		}

	/**
	 * Returns the button whose window the last removeOpenWindow call closed. The value stays until
	 * setButtonOfRemovedWindowNull is called.
	 */
	public IhsPopUpColorButton getButtonOfRemovedWindow()
		{
		return buttonOfRemovedWindow;
		}

	public void removeOpenWindow()
		{
		// Only direct children are scanned. The first button that reports a closed window is
		// remembered and the scan stops. If none does, any earlier value is kept.
		for (int i = 0; i < this.getComponentCount(); i++)
		    {
		    Component c = getComponent(i);
		    if (c instanceof IhsPopUpColorButton)
		    	{
		    	if (((IhsPopUpColorButton)c).disposeWindow() == true)
		    		{
		    		buttonOfRemovedWindow = (IhsPopUpColorButton)c;
		    		break;
		    		}
		    	}
		    }
		}

	public void setButtonOfRemovedWindowNull()
		{
		buttonOfRemovedWindow = null;
		}
    } // IhsStatusColorPanel
