package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.FlowLayout;
import java.awt.Image;

/**
 * Panel for resource information image and type label
 */
class IhsResInfoImagePanel
	extends IhsJPanel
{
    private final static String            COPYRIGHT    = "Licensed Materials-Property Acme Software\n5697-GEM\n(c)Acme Software 1997,2001\nAll rights reserved";
    private final static String            CLASS_NAME   = "IhsResInfoImagePanel";
    private static String RASclose		        = "IhsResInfoImagePanel:close()";
 
    private IhsResInfoImageCanvas imageCanvas_ = null;
    private IhsJLabel typeLabel_ = new IhsJLabel("",0);

 	
	public IhsResInfoImagePanel()
	{
		setLayout(new FlowLayout(FlowLayout.LEFT));
	}

	// Setup image and initialize label
	public void addImage(Image image, boolean isAggregate, String typeString)
	{
		// The first call creates the canvas and label and adds them in that order, so the type
		// text sits to the right of the image; later calls only replace their contents and re-lay
		// out the panel.
		if(imageCanvas_ != null)
		{
		    // Update existing image
		    typeLabel_.setText(typeString);
		    imageCanvas_.setImage(image,isAggregate);
	        imageCanvas_.repaint();	    
	        invalidate();
	        validate();		    
		}
		else
		{		
		    // Setup image
		    imageCanvas_ = new IhsResInfoImageCanvas(image, isAggregate);		
		    add(imageCanvas_);
	
		    // Set type string
		    typeLabel_.setText(typeString);		
		    add(typeLabel_);
		}
	}
    /**
     * Close the component by dereferencing the objects contained by it.
     * This method should only be called once
     */
    public void close()
    {
        final String METHOD_NAME = RASclose;
         
        if(IhsRAS.traceOn(1, 512)) 
        {
            IhsRAS.methodEntryExit(METHOD_NAME, toString());          
        }             
                
        // After close typeLabel_ is null, so addImage must not be called again; getImage then
        // returns null.
        imageCanvas_ = null;
        typeLabel_ = null;
        removeAll();        
    }
	/**
	 * @return the image of the canvas, or null if there is no canvas
	 */
	public final Image getImage()
	{
		return (imageCanvas_ == null) ? null : imageCanvas_.getImage(); 
	}	
	/**
	 * @return the image canvas
	 */
	public final IhsResInfoImageCanvas getImageCanvas()
	{
		return imageCanvas_; 
	}		
}
