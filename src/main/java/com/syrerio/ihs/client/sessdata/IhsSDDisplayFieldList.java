package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The IhsSDDisplayFieldList provides a list of display fields for
 * the details window
 */
public class IhsSDDisplayFieldList extends IhsFieldList
{

	private static final String COPYRIGHT =  "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	
	private static final String CLASS_NAME = "IhsSDDisplayFieldList";
	
	/**
	 * RAS constants
	 */
	private static final String RASconstructor1 = CLASS_NAME + ":IhsSDDisplayFieldList()";

	/**
	 * Not traced; getNewFieldList of the display columns panel uses this constructor for an empty
	 * list.
	 */
	public IhsSDDisplayFieldList()
	{
	}

	/**
	 * @param fieldsStr String
	 */
	public IhsSDDisplayFieldList(String fieldsStr)
	{
		super(fieldsStr);
		
		if (IhsRAS.traceOn(16, 16)) IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(fieldsStr));	
	}

	/**
	 * @param fields Vector
	 */
	public IhsSDDisplayFieldList(Vector fields)
	{
		super(fields);
	}


	/**
	 * Initalizes the list with the all the available fields
	 */
	protected void initAllFields()
	{
		// Appends every slot from formatBaseSlots in enumeration order. Existing entries are kept,
		// so a second run adds each slot again.
		Enumeration fields = IhsSDStaticSessDataRec.formatBaseSlots();

		while (fields.hasMoreElements()) 
		{
			allFields_.addElement(fields.nextElement());
		}
	}
}
