package com.syrerio.ihs.reuse.gui;

/**
 * Top-level extension of the menu item class that carries
 * an action type.
 */
public class IhsActionMenuItem extends IhsMenuItem implements IhsIActionObject
{
	//private constants
	
	private static final String copyright = 
		"Licensed Materials-Property Sample Corp\n" + 
		"5697-GEM\n" +  
		"(c)Sample Corp 1997,2001\n" +
		"All rights reserved";
	private static final String CLASS_NAME = "IhsActionMenuItem";
	//RAS constants
	private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsActionMenuItem()";

	/**
	* Constructors
	*/
	public IhsActionMenuItem(String label, int type)
	{
		super(label);
		actionNotify_ = new IhsActionNotify(type);
	} //cTor

	/**
	* Constructors
	*/
	public IhsActionMenuItem(String label, int type, String onImageName, String offImageName)
	{
		super(label, onImageName, offImageName);
		actionNotify_ = new IhsActionNotify(type);
	} //cTor

	/**
	 * Get the ActionNotify
	 */
	public IhsActionNotify getActionNotify()
	{
		return actionNotify_;
	}
	
	/**
	 * Assigned only in the constructors, after the superclass constructor has run; null until
	 * then.
	 */
	private IhsActionNotify actionNotify_ = null;
} //endclass
