/*
 * Supplies the sort field list for the session data summary view on top of IhsSortFieldList, whose
 * three constructors it passes through unchanged apart from tracing. initAllFields appends each
 * base slot name from the static record to the inherited allFields_ vector. initSortOrder maps
 * each of those names to the static record's default sort order. Both walk formatBaseSlots, so the
 * field set and the sort-order keys come from the same source.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class IhsIPSDSessDataSumSortFieldList extends IhsSortFieldList
{

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsIPSDSessDataSumSortFieldList";

  private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsIPSDSessDataSumSortFieldList(String)";

  private static final String RASconstructor2 = CLASS_NAME + ":" + "IhsIPSDSessDataSumSortFieldList(Vector)";

  private static final String RASconstructor3 = CLASS_NAME + ":" + "IhsIPSDSessDataSumSortFieldList()";

  private static final String RASinitAllFields = CLASS_NAME + ":" + "initAllFields";

  private static final String RASinitSortOrder = CLASS_NAME + ":" + "initSortOrder";

  public IhsIPSDSessDataSumSortFieldList()
  {
    super();

    if(IhsRAS.traceOn(16, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor3);
    }
  }

  public IhsIPSDSessDataSumSortFieldList( String string)
  {
    super(string);

    if(IhsRAS.traceOn(16, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(string));
    }
  }

  public IhsIPSDSessDataSumSortFieldList( Vector vector)
  {
    super(vector);

    if(IhsRAS.traceOn(16, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(vector));
    }
  }

  protected final void initAllFields()
  {
    Enumeration fields = IhsIPSDSessDataSumStaticRec.formatBaseSlots();

    while(fields.hasMoreElements())
    {
      // Names are appended to what allFields_ already holds; the vector is not cleared first.
      allFields_.addElement(fields.nextElement());
    }
    if(IhsRAS.traceOn(16, 2))
    {
      IhsRAS.methodEntryExit(RASinitAllFields);
    }
  }

  public final Hashtable initSortOrder()
  {
    Hashtable result = new Hashtable();
    Enumeration fields = IhsIPSDSessDataSumStaticRec.formatBaseSlots();

    while(fields.hasMoreElements())
    {
      String field = (String) fields.nextElement();
      // Hashtable rejects null keys and values, so every base slot needs a non-null default sort
      // order from the static record.
      result.put(field, IhsIPSDSessDataSumStaticRec.getSortOrder(field));
    }
    if(IhsRAS.traceOn(16, 2))
    {
      IhsRAS.methodEntryExit(RASinitSortOrder);
    }
    return result;
  }
}
//end of class IhsIPSDSessDataSumSortFieldList
