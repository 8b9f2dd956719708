package com.syrerio.ihs.reuse.gui;

/**
 * Top-level extension of the checkbox menu item class that carries
 * an action type.
 */

public class IhsActionCheckboxMenuItem extends IhsCheckboxMenuItem implements IhsIActionObject
{
	//private constants
	
	private static final String copyright = 
		"Licensed Materials-Property Sample Corp\n" + 
		"5697-GEM\n" +  
		"(c)Sample Corp 1997,2001\n" +
		"All rights reserved";
	private static final String CLASS_NAME = "IhsActionCheckboxMenuItem";
	//RAS constants
	private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsActionCheckboxMenuItem()";


	/*****************************************************************
	* Constructors
	*/
	public IhsActionCheckboxMenuItem(String label, int type)
	{
		// actionNotify_ is assigned only after super(label) returns, so a getActionNotify call
		// made during the superclass constructor returns null.
		super(label);
		actionNotify_ = new IhsActionNotify(type);
	} //cTor

		/*****************************************************************
	* Constructors
	*/
	public IhsActionCheckboxMenuItem(String label, int type, String onImageName, String offImageName)
	{
		super(label, onImageName, offImageName);
		actionNotify_ = new IhsActionNotify(type);
	} //cTor

	/**
	 * ActionNotify
	 */
	public IhsActionNotify getActionNotify()
	{
		return actionNotify_;
	}
	
	//Private and protected instance vars
	private IhsActionNotify actionNotify_ = null;
} //endclass
