/*
 * Adapts the generic sort-columns panel to event viewer data. The superclass receives the details
 * settings, column labels come from the base event's column names, and each new field list is an
 * event-viewer sort field list built from the base event slots. The constructor writes one
 * combined entry/exit trace only when RAS level 16/2 tracing is on.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.IhsSortColumnsPanel;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.tecevent.IhsBaseTECEvent;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

//--------------------------------------------------------------
// Class IhsEVSortColumnsPanel
//--------------------------------------------------------------
public class IhsEVSortColumnsPanel extends IhsSortColumnsPanel {

   //--------------------------------------------------------------
   // Class Specific Data
   //--------------------------------------------------------------
   private static final String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME = "IhsEVSortColumnsPanel";
   private static final String
      RASconstructor1 = "IhsEVSortColumnsPanel:IhsEVSortColumnsPanel(aSettings)";
      
//---------------------------------------------------------
//Constuctor
//---------------------------------------------------------
public IhsEVSortColumnsPanel(IhsDetailsSettings aSettings) {
   // The superclass is fully constructed before the trace call runs.
   super(aSettings);
   //RAS
   if (IhsRAS.traceOn(16, 2))
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aSettings));
}
     
//---------------------------------------------------------
//Return the appropriate label for each slot
//---------------------------------------------------------
public final String getFieldLabel(String aFieldName)
{
	// Delegates entirely to the base event's column-name lookup, so whatever that returns for a
	// slot name, including an unknown one, is shown unchanged.
	return(IhsBaseTECEvent.getColumnName(aFieldName));
}

public final IhsSortFieldList getNewFieldList() {
   // A fresh list is made on every call through the no-argument constructor, so no field state is
   // shared between uses and no panel name is set.
   return(new IhsEVSortFieldList());
}
} // End of class
