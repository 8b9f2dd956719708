/*
 * Provides the display field list for session-data summaries, whose selectable fields are the
 * slots of IhsIPSDSessDataSumStaticRec. The three constructors pass nothing, a String or a Vector
 * to IhsFieldList and add only tracing. initAllFields appends each summary base slot to the
 * inherited allFields_ vector. IhsIPSDSessDataSumDetailsSettings creates instances from its D1
 * property values, both default and current.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

public class IhsIPSDSessDataSumDisplayFieldList extends IhsFieldList
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Acme Corp\n" + "5697-GEM\n"
      + "(c)Acme Corp 1997,2001\n" + "All rights reserved";

   private static final String CLASS_NAME =
      "IhsIPSDSessDataSumDisplayFieldList";

   private static final String RASconstructor1 = CLASS_NAME + ":" +
                                                 CLASS_NAME + "(String)";

   private static final String RASconstructor2 = CLASS_NAME + ":" +
                                                 CLASS_NAME + "(Vector)";

   private static final String RASconstructor3 = CLASS_NAME + ":" +
                                                 CLASS_NAME + "()";

   private static final String RASinitAllFields = CLASS_NAME + ":" +
                                                 "initAllFields()";

   //--------------------------------------------------------------------------------------------------------------

   public IhsIPSDSessDataSumDisplayFieldList()
   {
      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor3);
      }
   }

   //--------------------------------------------------------------------------------------------------------------

   public IhsIPSDSessDataSumDisplayFieldList(String prop)
   {
      // The prop text goes unchanged to IhsFieldList; from the settings class it is a D1 value
      // such as Sum_Service_Point+Sum_Active_Sessions+... .
      super(prop);
      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(prop));
      }
   }

   //--------------------------------------------------------------------------------------------------------------

   public IhsIPSDSessDataSumDisplayFieldList(Vector v)
   {
      super(v);
      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(v));
      }
   }

   //--------------------------------------------------------------------------------------------------------------

   protected void initAllFields()
   {
      // All the work is in the for update clause and the body is an empty statement; each pass
      // appends the next summary slot to allFields_ until the enumeration runs out, without
      // clearing what was already there.
      for ( Enumeration e =
         IhsIPSDSessDataSumStaticRec.formatBaseSlots();
           e.hasMoreElements();
           allFields_.addElement(e.nextElement())) ;

      if (IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RASinitAllFields);
      }
   }
}
