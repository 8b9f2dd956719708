/*
 * Supplies the session-data sort field list with its candidate fields and the sort direction for
 * each, both read from the slots held by IhsIPSDSessDataStaticRec. The constructors pass a String,
 * a Vector or nothing to the IhsSortFieldList base and only add tracing. initAllFields appends
 * each slot yielded by formatBaseSlots to the inherited allFields_ vector. initSortOrder walks the
 * same enumeration and maps each slot name to the IhsSortOrder stored for it, so the field names
 * and the sort-order keys come from one source.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

// This object contains methods to initialize the array 
// list with the correct names for convenient sorting
// The sort Order for each field is provided as well.

public class IhsIPSDSessDataSortFieldList extends IhsSortFieldList
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Acme Corp\n" + "5697-GEM\n"
      + "(c)Acme Corp 1997,2001\n" + "All rights reserved";

   private static final String CLASS_NAME =
      "IhsIPSDSessDataSortFieldList";

   /**
    * Trace labels have the form class:member, and each is passed to IhsRAS only by the member it
    * names.
    */
   private static final String RASconstructor1 = CLASS_NAME + ":" + 
                                                 CLASS_NAME + "(String)";

   private static final String RASconstructor2 = CLASS_NAME + ":" +
                                                 CLASS_NAME + "(Vector)";

   private static final String RASconstructor3 = CLASS_NAME + ":" +
                                                 CLASS_NAME + "()";

   private static final String RASinitAllFields = CLASS_NAME + ":" +
                                                 "initAllFields";

   private static final String RASinitSortOrder = CLASS_NAME + ":" +
                                                 "initSortOrder";

   //---------------------------------------------------------------------------

   public IhsIPSDSessDataSortFieldList()
   {
      // Uses the base class's no-argument constructor implicitly; the body does nothing but
      // tracing.
      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor3);
      }
   }

   //---------------------------------------------------------------------------

   public IhsIPSDSessDataSortFieldList(String aList)
   {
      // The list text is handed unchanged to IhsSortFieldList before any tracing, as Java requires
      // the super call first.
      super(aList);
      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aList));
      }
   }

   //---------------------------------------------------------------------------

   public IhsIPSDSessDataSortFieldList(Vector aList)
   {
      super(aList);
      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(aList));
      }
   }

   //---------------------------------------------------------------------------

   protected final void initAllFields()
   {
      // Appends without clearing allFields_, so anything already in it stays ahead of the slot
      // names.
      for (Enumeration e = IhsIPSDSessDataStaticRec.formatBaseSlots();
           e.hasMoreElements(); )
      {
         allFields_.addElement(e.nextElement());
      }

      if (IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RASinitAllFields);
      }
   }

   //---------------------------------------------------------------------------

   public final Hashtable initSortOrder()
   {
      // A new table is built on every call, so each caller gets its own map and changes to it
      // don't reach other callers.
      Hashtable sortOrder = new Hashtable();
      String slot = null;
      IhsSortOrder order = null;

      for (Enumeration e = IhsIPSDSessDataStaticRec.formatBaseSlots();
           e.hasMoreElements(); )
      {
         // The cast expects formatBaseSlots to yield Strings; any other element type throws
         // ClassCastException here.
         slot = (String)e.nextElement();
         order = IhsIPSDSessDataStaticRec.getSortOrder(slot);
         // Hashtable rejects null values, so a slot whose stored sort order is null makes put
         // throw NullPointerException.
         sortOrder.put(slot, order);
      }

      if (IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RASinitSortOrder);
      }

      return sortOrder;
   }
}
