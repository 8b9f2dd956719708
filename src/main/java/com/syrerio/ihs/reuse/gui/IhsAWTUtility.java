package com.syrerio.ihs.reuse.gui;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * A few convenience methods in a class which cannot be constructed.
 */
public class IhsAWTUtility
{
	private static final String copyright = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";

	/**
	 * Cannot be constructed; every method is static.
	 */
	private IhsAWTUtility(){}

	/**
	 * Returns true if the button which generated the mouse event is
	 * the first button.
	 * @param e Event
	 */
	public static final boolean isButton1(MouseEvent e)
	{
		// Button 1 is inferred from the absence of the button 2 and 3 masks, so an event carrying
		// no button bits also counts as button 1.
		int modifiers = e.getModifiers();
		return ((modifiers & InputEvent.BUTTON2_MASK) == 0
			&& (modifiers & InputEvent.BUTTON3_MASK) == 0);
	}

	/**
	 * Returns true if the button which generated the mouse event is
	 * the second button.
	 * @param e Event
	 */
	public static final boolean isButton2(MouseEvent e)
	{
		int modifiers = e.getModifiers();
		return ((modifiers & InputEvent.BUTTON2_MASK) != 0);
	}

	/**
	 * Returns true if the button which generated the mouse event is
	 * the third button.
	 * @param e Event
	 */
	public static final boolean isButton3(MouseEvent e)
	{
		// Not exclusive with isButton2: an event with both masks set passes both.
		int modifiers = e.getModifiers();
		return ((modifiers & InputEvent.BUTTON3_MASK) != 0);
	}
}
