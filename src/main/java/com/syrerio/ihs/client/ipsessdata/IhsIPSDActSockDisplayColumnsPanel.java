package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsJDisplayColumnsPanel;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * This Class implements the Display Columns panel.
 */
public class IhsIPSDActSockDisplayColumnsPanel extends IhsJDisplayColumnsPanel
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";


   private static final String CLASS_NAME = "IhsIPSDActSockDisplayColumnsPanel";


   private static final String RASconstructor1="IhsIPSDActSockDisplayColumnsPanel:IhsIPSDActSockDisplayColumnsPanel(aSettings)";

   private static final String RASprocessUserChanges="IhsIPSDActSockDisplayColumnsPanel:processUserChanges()";

   /**
    * Constructor.
    */
   public IhsIPSDActSockDisplayColumnsPanel(IhsDetailsSettings aSettings)
   {
      // The superclass is built from aSettings before anything in this class runs.
      super(aSettings);

      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1,IhsRAS.toString(aSettings));
      }

   }

   /**
    * Get the column label for a specific field.
    *
    * @param aField Field to get the label for.
    * @return String representing the column name that corresponds to the passed in field.
    */
   public final String getFieldLabel(String aField)
   {
      // The label comes from the static record's column names for this field name.
      return IhsIPSDActSockStaticRec.getColumnName(aField);
   }

   /**
    * Returns a new field list used to identify the columns that can be
    * displayed on this panel.
    *
    * @return Fields that make up this panel.
    */
   public final IhsFieldList getNewFieldList()
   {
      // The no-argument constructor is used, so no field string is parsed into this list.
      return new IhsIPSDActSockDisplayFieldList();
   }

   /**
    * Processes any changes in this panel. If the changes are rejected,
    * an exception carrying this panel's tab text is thrown.
    *
    */
   public void processUserChanges() throws IhsInvalidDisplayColumnsEx
   {
      long entryTime=0;


      boolean enteredAt2 = IhsRAS.traceOn(2, 2);

      if(enteredAt2)
      {
         entryTime = IhsRAS.methodEntry(RASprocessUserChanges);
      }

      // The exit trace only runs on success, because a rejection leaves through the throw.
      try
      {
         super.processUserChanges();

      }
      catch (IhsInvalidDisplayColumnsEx ie)
      {
         // The superclass exception is replaced by one that carries this panel's localized tab
         // text. That tells the caller which tab rejected the columns, but the original
         // exception's message is lost.
         throw new IhsInvalidDisplayColumnsEx(IhsIPSD.get().getText("ActSockDisplayFieldsTab"));

      }
      if(enteredAt2)
      {
         IhsRAS.methodExit(RASprocessUserChanges,entryTime);
      }

      return;
   }

}
