package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Contains the fields that can be displayed in a Data Display Panel.
 *
 * @see IhsFieldList
 */
public class IhsIPSDActSockDisplayFieldList extends IhsFieldList
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";


   private static final String CLASS_NAME = "IhsIPSDActSockDisplayFieldList";

   private static final String RASconstructor1="IhsIPSDActSockDisplayFieldList:IhsIPSDActSockDisplayFieldList(String)";
   private static final String RASconstructor2="IhsIPSDActSockDisplayFieldList:IhsIPSDActSockDisplayFieldList(Vector)";
   private static final String RASconstructor3="IhsIPSDActSockDisplayFieldList:IhsIPSDActSockDisplayFieldList()";

   private static final String RASinitAllFields="IhsIPSDActSockDisplayFieldList:initAllFields()";

   /**
    * Constructor.
    */
   public IhsIPSDActSockDisplayFieldList()
   {
      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor3);
      }
   }

   /**
    * Constructor.
    *
    * @param aFieldString String of display fields.
    */
   public IhsIPSDActSockDisplayFieldList(String aFieldString)
   {
      // The superclass processes the field string before the trace records it.
      super(aFieldString);

      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1,IhsRAS.toString(aFieldString));
      }
   }

   /**
    * Constructor.
    *
    * @param aFieldVector Fields to use as the display list.
    */
   public IhsIPSDActSockDisplayFieldList(Vector aFieldVector)
   {
      // The superclass takes the vector before the trace records it.
      super(aFieldVector);

      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor2,IhsRAS.toString(aFieldVector));
      }
   }

   /**
    * Loads all the fields that are valid for this Data Display Panel.
    */
   protected void initAllFields()
   {
      // Every base slot is appended in enumeration order. Nothing is cleared first, so a second
      // call appends the same fields again.
      Enumeration allFields = IhsIPSDActSockStaticRec.formatBaseSlots();
      while ( allFields.hasMoreElements() )
         allFields_.addElement(allFields.nextElement());

      // Entry and exit are traced as a single event after the fields are loaded.
      if(IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RASinitAllFields);
      }
   }
}
