/*
 * Supplies the sortable fields for event viewer sorting. Both the set of all fields and the
 * default sort order of each field are taken from the base event's formatted slot enumeration, so
 * the two stay aligned slot for slot. The constructors only pass their argument on to the
 * superclass, and only the panel-name constructor writes a trace entry.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tecevent.IhsBaseTECEvent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//-------------------------------------------------------------------------------------
//Class IhsEVSortFieldList
//-------------------------------------------------------------------------------------
public class IhsEVSortFieldList extends IhsSortFieldList {

   //-------------------------------------------------------------------------------------
   // Class Specific Data
   //-------------------------------------------------------------------------------------
   private static final String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME = "IhsSortfieldList";

   private static final String
      RASconstructor1 = "IhsSortfieldList:IhsSortfieldList()";
      
//---------------------------------------------------------
//Default constructor
//---------------------------------------------------------
public IhsEVSortFieldList()
{
	super();
}
//---------------------------------------------------------
//Constuctor
//---------------------------------------------------------
public IhsEVSortFieldList(String aPanelName) {
   super(aPanelName);
   // Traced at RAS level 16/16 after the superclass has run; the other two constructors write no
   // trace.
   if (IhsRAS.traceOn(16, 16))
      IhsRAS.methodEntryExit(
         RASconstructor1,
         IhsRAS.toString(aPanelName));
}

//---------------------------------------------------------
//Constuctor
//---------------------------------------------------------


public IhsEVSortFieldList( Vector aFieldArray )
{
   super( aFieldArray );
}


/**
 * Appends every formatted base slot, in enumeration order, to the inherited allFields_ vector
 * without clearing it, so any entries already there stay in front.
 */
protected final void initAllFields()
{
  Enumeration e = IhsBaseTECEvent.formatBaseSlots();
  while(e.hasMoreElements())
     allFields_.addElement(e.nextElement());
}

/**
 * Builds a new table per call, keyed by slot name, whose value is that slot's sort order from the
 * base event; a slot name repeated in the enumeration keeps the last value put. Hashtable rejects
 * null keys and values, so a null slot or a null sort order throws NullPointerException here.
 */
public final Hashtable initSortOrder()
{
   Object s1 = null;
   Hashtable ht1 = new Hashtable();
   Enumeration e = IhsBaseTECEvent.formatBaseSlots();
   while(e.hasMoreElements())
   {
      // Every enumerated element must be a String; any other type throws ClassCastException at
      // this cast.
      s1 = (String)e.nextElement();
      ht1.put(s1,IhsBaseTECEvent.getSortOrder((String)s1));
   }
   return(ht1);
}
}
//---------------------------------------------------------------------------------
// End Class
//---------------------------------------------------------------------------------
