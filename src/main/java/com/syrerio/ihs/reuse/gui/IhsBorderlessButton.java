/*
 * A push button that relays each of its own action events to an image button handler as a
 * buttonDown call. The constructor hands every display argument to the JctButton superclass,
 * stores the handler, registers the button as its own action listener and sets buffer mode 1. Each
 * action event then runs actionPerformed, which traces the event and calls buttonDown(this).
 * close() drops the handler reference, so it belongs after the button stops firing events.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.ActionListener;

/** 
 * IhsBorderlessButton forwards its action events to an image button 
 * handler as buttonDown events, with RAS tracing.
 */ 
public class IhsBorderlessButton
                          extends      JctButton
						  implements   IhsIButton
                        , ActionListener
	{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsBorderlessButton";

	private   static final String RASconstructor1    = "IhsBorderlessButton:IhsBorderlessButton(caption, image, forceButtonSize, forceImageSize,STYLE_Val, toolTip, fullHelp, contextHelp, imageButtonHandler, fSuppressButtonDown)";
	private   static final String RASactionPerformed = ":actionPerformed(ActionEvent)";
	private   static final String RASclose           = "IhsBorderlessButton:close()";

	/**
	 * Set once by the constructor and cleared only by close(); actionPerformed dereferences it
	 * without a null check, so it must be non-null whenever an action event fires.
	 */
	private IhsIImageButtonHandler imageButtonHandler_;


	/** 
	 * Constructor passes it parms to super class
	 */

	public IhsBorderlessButton( java.lang.String                       caption
							  , java.awt.Image                         image
							  , java.awt.Dimension                     force_button_size
							  , java.awt.Dimension                     force_image_size
							  , int                                    styleVal
							  , java.lang.String                       toolTip
							  , java.net.URL                           ihsHelpURL
							  , java.net.URL                           cshURL
							  , IhsIImageButtonHandler                  imageButtonHandler )
		{
      	super( caption, image, force_button_size, force_image_size, styleVal, toolTip, ihsHelpURL, cshURL);

	    imageButtonHandler_ = imageButtonHandler;

	  	// Without this self-registration, clicks would never reach actionPerformed and the handler
	  	// would not be notified.
	  	addActionListener(this);

        // Set the Jct buffer mode of the component
    	setBufferMode(1);


	    // Tracing runs only after setup is done and is logged as one combined entry and exit
	    // record.
	    if(IhsRAS.traceOn(64, 16))
	    {
	        IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(caption), IhsRAS.toString(image), IhsRAS.toString(force_button_size),IhsRAS.toString(force_image_size));
	    }
	}

	
	/**
	   ActionListener interface implementation
	*/
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
      // RAS ENTER
	  boolean traceOn = IhsRAS.traceOn(64, 2);
	  long traceId = traceOn ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(e)) : 0;

      // The handler receives this button itself; the event object is used only for the trace.
      imageButtonHandler_.buttonDown(this);

      // RAS EXIT
      if(traceOn)
      {
        IhsRAS.methodExit(RASactionPerformed, traceId);
      }
    }

  
  /**
   * <P>
   * Close the IhsBorderlessButton, this releases the image button handler.
   * </P>
   */
  public void   close()
  {
    if(IhsRAS.traceOn(64, 2))
    {
      IhsRAS.methodEntryExit(RASclose, toString());
    }

    // Any action event after this point reaches actionPerformed with no handler to call.
    imageButtonHandler_ = null;
  }
}
