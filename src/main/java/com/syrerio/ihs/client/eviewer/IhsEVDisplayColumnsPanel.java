/*
 * Adapts the generic display columns panel to the event viewer. Field labels come from
 * IhsBaseTECEvent.getColumnName, and new field lists are empty IhsEVDisplayFieldList instances,
 * whose full field set is taken from the TEC event base slots.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.IhsDisplayColumnsPanel;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.tecevent.IhsBaseTECEvent;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

////////////////////////////////////////////////////////////////////////////////
///
///
///	Display columns panel using the event viewer's field labels and field list.
///
///
////////////////////////////////////////////////////////////////////////////////
public class IhsEVDisplayColumnsPanel extends IhsDisplayColumnsPanel
{

    //---------------------------------------------------------------------------
    // Constants
    //---------------------------------------------------------------------------
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsEVDisplayColumnsPanel";

    // for tracing
    private static final String RASconstructor1 =
        CLASS_NAME + ":" + CLASS_NAME + "(aSettings)";

    public IhsEVDisplayColumnsPanel(IhsDetailsSettings aSettings)
    {
        super(aSettings);

        boolean isTraced = IhsRAS.traceOn(16, 256);
        if (isTraced)
            IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aSettings));
    } 
        
    /**
     * The label for a field name is looked up through IhsBaseTECEvent.getColumnName.
     */
    public final String getFieldLabel(String aField)
    {
        return IhsBaseTECEvent.getColumnName(aField);
    }

    /**
     * Returns a new empty list on each call, so callers never share one list instance.
     */
    public final IhsFieldList getNewFieldList()
    {
        return new IhsEVDisplayFieldList();
      }
}
