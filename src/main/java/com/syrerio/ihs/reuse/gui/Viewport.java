/*
 * Panel that reports a size set from outside: its width is the length last passed to updateLength
 * and its height is the owning spin panel's tallest button height. close drops the owner
 * reference, which both size queries read.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;

class Viewport extends JctPanel 
{
	private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

	private static final String CLASS_NAME = "Viewport";
   
	private static final String RASclose = "Viewport:close()";
	private static final String RASfinalize = "Viewport:finalize()";

	private int length_ = 0;
	private IhsSpinPanel owner_ = null;
	
	public Viewport(IhsSpinPanel owner)
	{
		super();
		owner_ = owner;
	}
	
	public void close()
	{
		if ( IhsRAS.traceOn(64, 2) )
			IhsRAS.methodEntryExit(RASclose, this.toString());

		owner_ = null;
	}
	
	
	public void finalize()
	{
		if ( IhsRAS.traceOn(64, 512) )
			IhsRAS.methodEntryExit(RASfinalize, this.toString());

		try 
		{	super.finalize();	} 
		catch (Throwable t) 
		{}
	}
	
	public int getLength()
	{
		return length_;
	}
	
	public Dimension getMinimumSize()
	{
		// Width stays 0 until updateLength is called; for example, length 120 with a tallest
		// button of 24 gives a 120x24 size.
		return new Dimension(length_, owner_.getMaxButtonHeight());
	}
	
	public Dimension getPreferredSize()
	{
		return new Dimension(length_, owner_.getMaxButtonHeight());
	}
	
	public void updateLength(int length)
	{
		length_ = length;		
	}
} // ends Viewport class
