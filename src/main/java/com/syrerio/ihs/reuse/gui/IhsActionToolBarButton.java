package com.syrerio.ihs.reuse.gui;

import java.awt.Dimension;
import java.awt.Image;
import java.net.URL;

/**
 * An action tracking extension for a flyover button
 */
public class IhsActionToolBarButton extends IhsFlyoverButton
{
	//private constants
	
	private static final String copyright = 
		"Licensed Materials-Property Sample Corp\n" + 
		"5697-GEM\n" +  
		"(c)Sample Corp 1997,2001\n" +
		"All rights reserved";
	private static final String CLASS_NAME = "IhsActionToolBarButton";
	//RAS constants
	private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsActionToolBarButton()";

	/**
	 * Constructor for a tool bar button
	 * @param label name of button
	 * @param image Image for the button
	 * @param size Dimension of the button
	 * @param gap gap between image and text
	 * @param toolTip Description text for when the mouse hovers over the button
	 * @param imageURL URL for normal button image
	 * @param flyoverURL URL for the button image to be displayed when in the flyover state
	 * @param buttonHandler handler for button press
	 * @param flyoverHandler handler for flyover
	 * @param buttonID button id
	 * @param actionType action type
	 * @see IhsFlyoverButton for more information
	 */
	public IhsActionToolBarButton(String label, Image image, Dimension size, int gap, String toolTip, URL imageURL,
						URL flyoverURL, IhsIImageButtonHandler buttonHandler,
						IhsIFlyoverHandler flyoverHandler, int buttonID, int actionType)
	{
		// actionNotify_ is set only after the superclass constructor returns, so anything that
		// constructor calls back into gets null from getActionNotify.
		super(label, image, size, gap, toolTip, imageURL, flyoverURL, buttonHandler, flyoverHandler, buttonID);
		actionNotify_ = new IhsActionNotify(actionType);
	}

	/**
	 * Never null once construction finishes, since the constructor always assigns it and nothing
	 * else writes the private field.
	 */
	public IhsActionNotify getActionNotify()
	{
		return actionNotify_;
	}
	
	//private ivars
	private IhsActionNotify actionNotify_ = null;
} //endclass
