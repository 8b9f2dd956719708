/*
 * Adapts the generic display-columns panel to session data. Column labels come from
 * IhsSDStaticSessDataRec, and new lists are IhsSDDisplayFieldList, whose initAllFields draws its
 * fields from formatBaseSlots. The details settings go straight to the superclass.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsJDisplayColumnsPanel;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsSDDisplayColumnsPanel extends IhsJDisplayColumnsPanel
{
	private static final String COPYRIGHT  = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	
	private static final String CLASS_NAME = "IhsSDDisplayColumnsPanel";
	
	/**
	 * RAS constants
	 */
	private static final String RASconstructor1 = CLASS_NAME + ":IhsSDDisplayColumnsPanel(aSettings)";
	
	public IhsSDDisplayColumnsPanel(IhsDetailsSettings aSettings)
	{
		super(aSettings);
		
		if ( IhsRAS.traceOn( 16, 256 ) )
		{
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aSettings));
		}
	}

	/**
	 * The label is whatever IhsSDStaticSessDataRec.getColumnName returns for the id, and it is
	 * passed on unchanged.
	 */
	public final String getFieldLabel(String fieldId)
	{
		String fieldLabel = IhsSDStaticSessDataRec.getColumnName(fieldId);
		
		return fieldLabel;
	}
	
	/**
	 * Returns a new, empty IhsFieldList appropriate for the settings
	 * object used on this panel (aSettings).
	 *
	 * @return IhsFieldList
	 */
	public final IhsFieldList getNewFieldList()
	{
		// Returning the session-data subclass ties the list's full field set to the session data
		// record slots, not to a generic list.
		return new IhsSDDisplayFieldList();
	}

} // end class IhsSDDisplayColumnsPanel
