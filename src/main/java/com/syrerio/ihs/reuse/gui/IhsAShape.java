package com.syrerio.ihs.reuse.gui;

import java.awt.Graphics;

/**
 * A top-level abstract shape class.
 */
public abstract class IhsAShape extends IhsAGeometric
{
	private static final String copyright = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";
	
	/*****************************************************************
	* Constructor with no name.
	*/
	public IhsAShape()
	{
		// Both constructors only delegate to IhsAGeometric. Subclasses must implement draw() for
		// the given graphics and shape context.
		super();
	}
	
	/*****************************************************************
	 * Constructor with name.
	 * @param aName Name of this object.
	 */
	public IhsAShape( String aName )
	{
		super(aName);
	}
	
	/*****************************************************************
	 * Draw this shape.
	 * @param g Graphics to draw on.
	 * @param theContext shape context.
	 */
   public abstract void draw( Graphics g, IhsIShapeContext theContext );
}
