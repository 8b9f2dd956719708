package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.reuse.gui.IhsActionToolBarButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.util.StringTokenizer;

/**
 * One group of toolbar buttons, laid out left to right. setMode does nothing here and is left for
 * subclasses to override.
 */
class IhsToolBarHolder extends JctPanel
{
    private final static String  CLASS_NAME           = "IhsToolBarHolder";

    private final static String  RASconstructor1    = "IhsToolBarHolder:" + CLASS_NAME + "()";
    private final static String  RASfinalize 			= "IhsToolBarHolder:finalize()";

	//-------------------------------------------------------------------------
	// This object is used to store the type of button which is being displayed
	// by this class.
	//-------------------------------------------------------------------------
	private int 		buttonType_ = 0;
   
	// Delimiters stripped out of the flyover text
	private final static String DELIMETERS = "&~";
   
	public IhsToolBarHolder()
	{
		super();
		// Zero gaps keep the width computed in setSize(height) equal to the button count times the
		// height.
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	}
	//-------------------------------------------------------------------------
	// This method is called to parse the calcFlyover label to determine the
	// correct text of the flyover label.
	//-------------------------------------------------------------------------
	protected String calcFlyoverLabel(String flyoverLabel)
	{
		// Drops every '&' and '~' and joins the pieces, e.g. "&Save~All" gives "Save" + "All" =
		// "SaveAll". An empty string, or one made only of delimiters, makes nextToken throw
		// NoSuchElementException.
		StringTokenizer tokens = new StringTokenizer(flyoverLabel, DELIMETERS);
		StringBuffer newString = new StringBuffer();            
		int tokenCount = tokens.countTokens();
		String tempStr;
            
		// Get the first token - this is the main part of the flyover text
		newString.append(tokens.nextToken());
            
		// now append the remaining tokens, without the delimiters
		for(int index = 1; index < tokenCount; index++)
		{
			tempStr = tokens.nextToken();
			newString.append(tempStr);
			}
            
		return newString.toString();
	}
	//---------------------------------------------------------------------------
	/**
	 * When the bar is removed, release all objects
	 */
	//---------------------------------------------------------------------------
	public void close()
	{
		// Every child must be an IhsActionToolBarButton, or the cast throws.
		for(int index = 0; index < getComponentCount(); index++)
		{
			 ((IhsActionToolBarButton)getComponent(index)).close();        	
		}
        
		removeAll();
	}
	//-------------------------------------------------------------------------
	// This method will create a button and then return it.
	//-------------------------------------------------------------------------
	public IhsActionToolBarButton createButton(String label, Image image, IhsToolBar parent, IhsViewMsgArea panel, int type)
	{
		IhsActionToolBarButton newButton;
      
		// Every button is created at BUTTON_SIZE, 25 by 25.
		newButton = new IhsActionToolBarButton(label, image, IhsToolBar.BUTTON_SIZE, 1, label, null, null, parent, panel, 0, type);
		return newButton;
	}
   
	//---------------------------------------------------------------------------
	/**
	 * Release resources here
	 */
	//---------------------------------------------------------------------------
	public void finalize()
	{
		if (IhsRAS.traceOn(1024, 512))
			IhsRAS.methodEntryExit(RASfinalize);

		try
		{
			// Any Throwable from the superclass finalizer is swallowed.
			super.finalize();
		}
		catch (Throwable t)
		{
		}
	}
	//-------------------------------------------------------------------------
	// Does nothing by default
	//-------------------------------------------------------------------------
	public void setMode(IhsMode mode)
	{
	}
	//---------------------------------------------------------------------------
	// Change the size of each of the objects on the toolbar panel
	//---------------------------------------------------------------------------
	public void setSize(int height)
	{
		// Buttons are square, e.g. 4 buttons at height 25 give width 100.
		int width = getComponentCount() * height;
      
		for(int index = 0; index < getComponentCount(); index++)
		{
			try
			{
				 ((IhsActionToolBarButton)getComponent(index)).setSize(new Dimension(height, height));        	
			}
			catch(Exception e) {}
		}
		// This is the two-argument Component.setSize, not a recursive call.
		setSize(width, height);
	}
}
