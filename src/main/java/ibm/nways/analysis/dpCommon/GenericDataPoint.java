package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Date;

/**
* This is a generic data point holder for time series data.  This
* class enforces the requirement of a long specifying a date or time.
* This is used for situations in which the string ID is being used
* for an extra values, like an overall average for the time period
*/

public class GenericDataPoint implements Serializable
{

   long inDate;
   String id;

   public GenericDataPoint ( )
   {
      inDate = 0;
      id = null;
   }

   public GenericDataPoint ( long inDate, String id )
   {
      this.inDate = inDate;
      this.id = id;
   }


  public long getDate()
   {
      return inDate;
   }

   public String getID ( )
   {
      return id;
   }

   public void setDate ( long inDate )
   {
      this.inDate = inDate;
   }

   public void setID (  String id )
   {
      this.id = id;
   }

   public String toString ( )
   {
      StringBuffer answer = new StringBuffer(" timestamp : ");
      String string = (new Date(inDate)).toString();
      answer.append(string);
      string = null;
      if (id != null) {
         answer.append(" id : ");
         answer.append(id);
      }
      String out = answer.toString();
      answer = null;
      return out;
   }
}
