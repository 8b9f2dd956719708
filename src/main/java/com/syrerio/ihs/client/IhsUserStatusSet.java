/*
 * Pairs a status id with a selection flag stored as the string "0" or "1", which setSelected
 * writes and isSelected parses back into an int.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.util.IhsNumeric;

class IhsUserStatusSet
{
   public IhsUserStatusSet(int id, String filterMe)
   {
      statusId_ = id;
      filterMe_ = filterMe;
   }


   public void setSelected(int filter)
   {
      // The flag is inverted: a filter of 0 stores "1", and any other value stores "0".
      if (filter == 0)
      {
         filterMe_ = "1";
      }
      else
      {
         filterMe_ = "0";
      }
   }


   public int isSelected()
   {
      int listOfIds = 0;

      try
      {
         listOfIds = IhsNumeric.parse(filterMe_);
      }
      catch (NumberFormatException e)
      {
         // If parsing fails, isSelected returns 0.
         System.out.println("Error formatting the filter");
      }

      return listOfIds;
   }


   public int getId()
   {
      return statusId_;
   }


   private String filterMe_ = "0";
   private int statusId_    = 0;
}
