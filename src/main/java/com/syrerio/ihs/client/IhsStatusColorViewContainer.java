package com.syrerio.ihs.client;

import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.util.IhsJctUtil;

import java.awt.Container;

/**
  * Custom <code>JctViewContainer</code> for displaying the schemes
  * in the color tab of the settings and status scheme editor notebook.<br>
  *
  *@see		JctViewContainer
  */
class IhsStatusColorViewContainer
   extends JctViewContainer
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

	/**
	 * Constructs the container and sets the table colors.<br>
	 *
	 * @param ph    first spacing value passed to JctViewContainer
	 * @param pv    second spacing value passed to JctViewContainer
	 */
	public IhsStatusColorViewContainer(int ph, int pv)
		{
		// The two spacing values are passed on to JctViewContainer as they are.
		super(ph, pv);

		// set the header color to match the tab color
		IhsJctUtil.setNoSelectTableColors(this);

		} //end constructor

	public IhsPopUpColorButton getButtonOfRemovedWindow()
		{
		return buttonOfRemovedWindow;
		}

	/**
	 * Worker method to iterate through the hierarchy of
	 * components and dispose the window opened by an
	 * <code>IhsPopUpColorButton</code>.
	 */
	private void iterateChildren(Container cc)
	    {
		// Each child must be a Container, or the cast throws ClassCastException. Children are
		// searched before the component itself is checked, so the walk is depth first.
		for (int x = 0; x < cc.getComponentCount(); x++)
			{
			Container c = (Container)cc.getComponent(x);
		    if (c.getComponentCount() > 0)
	    		{
				iterateChildren(c);
				}
		    if (c instanceof IhsPopUpColorButton)
		    	{
		    	if (((IhsPopUpColorButton)c).disposeWindow() == true)
		    		{
		    		buttonOfRemovedWindow = (IhsPopUpColorButton)c;
		    		// The break leaves only this level's loop. The calling levels keep scanning,
		    		// so a later button that closes a window replaces the one recorded here.
		    		break;
		    		}
		    	}
			}
	    }

	public void removeOpenWindow()
		{
		// Starting from this container, the whole component tree is searched. A button whose
		// disposeWindow returns false leaves the recorded button unchanged.
		this.iterateChildren(this);
		}

	public void setButtonOfRemovedWindowNull()
		{
		buttonOfRemovedWindow = null;
		}

    } // IhsStatusColorViewContainer
