/*
 * Builds the flyover text for a resource. A numeric topology setting picks the form: 0 uses the
 * symbol's own label when it has one, 1 to 4 use one of the resource's data fields, 5 builds a
 * status summary, and 6 uses the description of the resource type. Any other value, including 0
 * when there is no symbol label, gives the resource name.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDate;

class IhsFlyoverUtil
{
   private final static String COPYRIGHT =
         "Licensed Materials-Property Sample Corp\n"
            + "5697-GEM\n" + "(c)Sample Corp 1997,2001\n"
            + "All rights reserved";
    
   private final static String CLASS_NAME = "IhsFlyoverUtil";

   private final static String GAP_TEXT = " ";

   // PRIVATE -----------------------------------------------------------

   private final static String generateResourceFlyoverLabel(
      IhsAResource resource,
      int labelNumber)
   {
      StringBuffer text = new StringBuffer(100);

      switch (labelNumber)
         {
         case 1 :
            {
            text.append(resource.getData1());
            break;
            }
         case 2 :
            {
            text.append(resource.getData2());
            break;
            }
         case 3 :
            {
            text.append(resource.getData3());
            break;
            }
         case 4 :
            {
            text.append(resource.getData4());
            break;
            }
         // Builds, in order, the abbreviated status text, the status time, the user status and the
         // status date, separated by single spaces; the time and date appear only for an
         // applicable system status date.
         case 5 :
            {
            IhsTopologyColor color =
               (IhsTopologyColor) IhsTopologyInterface
                  .getTopologyInterface()
                  .getTopologySettings()
                  .getMappedPropertyObject(
                  resource.getBaseStatus());
            text.append(color.getAbbreviatedStatusText());

            // If system status date is defined AND is applicable, append its time
            IhsDate systemStatusDate = resource.getSystemStatusDate();
            // A date that is not applicable is treated as absent, so neither the time nor the date
            // is added.
            if (systemStatusDate != null && !systemStatusDate.isDateApplicable()) {
               systemStatusDate = null;
            }
            if (systemStatusDate != null) {
               String systemStatusDateString = 
                  IhsNLSText.getNLSTime(systemStatusDate);
               text.append(GAP_TEXT).append(systemStatusDateString);
            }

            String userStatus = 
                IhsResourceColumnValues.getDisplayValue(resource, "user_status");
            // User status values of zero or one character are left out.
            if (userStatus.length() > 1)
               text.append(GAP_TEXT).append(userStatus);

            // If system status date is defined AND is applicable, append its date
            if (systemStatusDate != null) {
               String systemStatusDateString =
                  IhsNLSText.getNLSDate(systemStatusDate);
               text.append(GAP_TEXT).append(systemStatusDateString);
            }
            break;
            }
         case 6 :
            {
            text.append(resource.getResourceType().getDescription());
            break;
            }
         default:
            {
            text.append(resource.getName());
            break;
            }
         }

      return text.toString();

   } // end generateResourceFlyoverLabel()

   final static String getFlyoverLabel(
      IhsADisplayableSymbol symbol,
      IhsAResource resource)
   {
      int labelNumber = getHowToGenerateFlyoverLabel();
      return (labelNumber == 0 && symbol.getLabel() != null)
         ? symbol.getLabel().getText()
         : generateResourceFlyoverLabel(resource, labelNumber);

   } // end getFlyoverLabel(IhsADisplayableSymbol, IhsAResource)

   /**
    * There is no symbol here, so setting 0 falls through to the resource name.
    */
   final static String getFlyoverLabel(IhsAResource resource)
   {
      return generateResourceFlyoverLabel(
         resource,
         getHowToGenerateFlyoverLabel());
   }

   /**
    * Reads setting T126 again on every call; Integer.parseInt throws NumberFormatException when
    * the setting is missing or is not a number.
    */
   private final static int getHowToGenerateFlyoverLabel()
   {
      return Integer.parseInt(
         IhsTopologyInterface
            .getTopologyInterface()
            .getTopologySettings()
            .getProperty("T126"));
   }

}// end IhsFlyoverUtil
