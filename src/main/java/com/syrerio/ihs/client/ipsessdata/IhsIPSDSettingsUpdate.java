package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 * Updates for a observable IPSDSettings object.
 * NOTE: This class is used to keep track of the fields that have been
 * 		, due to outside forces, updated in a Settings object while the
 *		settings notebook is open.
 */
public class IhsIPSDSettingsUpdate extends IhsAObserverUpdate
{
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsIPSDSettingsUpdate";
    private static final String RAS_Constructor1 = CLASS_NAME + ":IhsIPSDSettingsUpdate()";

    private Vector changedProperties_;


    /**
     * CLASS:	IhsIPSDSettingsUpdate
     * FUNCTION:	constructor
     */
    public IhsIPSDSettingsUpdate()
    {
        this.reset();
        
		if (IhsRAS.traceOn(16, 16))
		{
			IhsRAS.methodEntryExit(RAS_Constructor1);
		}       
    }

    /**
     * True once any property has been recorded since the last reset.
     */
    public final boolean isPropertyChanged()
    {
        return changedProperties_.size() > 0 ? true : false;
    }
    
    public final boolean isPropertyChanged(String changedProperty)
    {
        return changedProperties_.contains(changedProperty);
    }
    
    public final void reset()
    {
		// A new Vector replaces the old one, so earlier recorded properties are dropped. The
		// constructor relies on this to create the list.
		changedProperties_ = new Vector();
	}
    
    public final void setPropertyChanged(String changedProperty)
    {
        // Duplicates are kept. isPropertyChanged(String) matches by equals, so one entry is enough
        // to report a change.
        changedProperties_.addElement(changedProperty);
    }
}
