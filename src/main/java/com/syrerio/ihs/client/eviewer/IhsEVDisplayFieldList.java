/*
 * A field list for the event viewer that fills its set of all available fields from
 * IhsBaseTECEvent.formatBaseSlots. Each constructor passes its argument straight to IhsFieldList,
 * and only the string constructor writes a trace record.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.tecevent.IhsBaseTECEvent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

public class IhsEVDisplayFieldList extends IhsFieldList
{
    
    //------------------------------------------------------------------------------
    // Constants
    //------------------------------------------------------------------------------
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsEVDisplayFieldList";

    // for tracing
    private static final String RASconstructor1 =
        CLASS_NAME + ":" + CLASS_NAME + "()";

    public IhsEVDisplayFieldList()
    {
        super();
    } 
      
    public IhsEVDisplayFieldList(String aFieldString)
    {
        super(aFieldString);

        if (IhsRAS.traceOn(16, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aFieldString));
        } 
    } 

    public IhsEVDisplayFieldList(Vector aVector)
    {
        super(aVector);
    }
 
    /**
     * Appends every element of the base-slot enumeration to the inherited allFields_ in
     * enumeration order, without clearing allFields_ first.
     */
    protected void initAllFields()
    {
        Enumeration columns = IhsBaseTECEvent.formatBaseSlots();
        while (columns.hasMoreElements())
            allFields_.addElement(columns.nextElement());
    } 
} // IhsEVDisplayFieldList
