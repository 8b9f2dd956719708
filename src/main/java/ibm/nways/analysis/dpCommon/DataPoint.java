package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Date;

/**
* A time stamped float value.  A missing value ("no data") is
* represented by negative infinity, since Float.MIN_VALUE is a valid
* value for some thresholds.
*/

public class DataPoint extends GenericDataPoint implements Serializable
{

   float inValue;
   
   public static final float NOT_VALID = Float.NEGATIVE_INFINITY;;

   public DataPoint ( )
   {
      super();
      inValue = NOT_VALID;
   }

   public DataPoint ( long inDate, String id, float inValue ) 
   {
      super(inDate, id);
      this.inValue = inValue;
   }


   public float getValue()
   {
      return inValue;
   }

   public void setValue (float inValue) 
   {
      this.inValue = inValue;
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
	answer.append(" value : ");
        if (inValue == Float.NEGATIVE_INFINITY)
	{
	   answer.append("no data");
	}
	else
	{   
	   answer.append(inValue);
	}
            
      String out = answer.toString();
      answer = null;
      return out;
   }

}
