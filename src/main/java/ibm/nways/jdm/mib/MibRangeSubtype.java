/*
 * Holds a set of inclusive min..max pairs for an SMI size or value constraint, with helpers to
 * test a value, find the overall bounds and print the pairs.
 */
package ibm.nways.jdm.mib;

import java.io.Serializable;
import java.util.Vector;

public class MibRangeSubtype implements Serializable
{
   /**
    * Parallel vectors of Long: entry i of minValues pairs with entry i of maxValues, so both must
    * grow together.
    */
   private Vector maxValues;
   private Vector minValues;

   public MibRangeSubtype()
   {
      super();
      maxValues = new Vector();
      minValues = new Vector();
   }
   public void addRange(int min, int max)
   {
      addRange((long)min, (long)max);
   }
   /**
    * No check that min is at most max, and duplicate pairs are kept.
    */
   public void addRange(long min, long max)
   {
      maxValues.addElement(new Long(max));
      minValues.addElement(new Long(min));
   }
   public Vector getMaximumValues() {return maxValues; }
   public Vector getMinimumValues() {return minValues; }

   public long rangeMaximum()
   {
      // Needs at least one pair: on an empty subtype elementAt(0) throws
      // ArrayIndexOutOfBoundsException.
      long rslt = ((Long) maxValues.elementAt(0)).longValue();
      for (int i=0; i<maxValues.size(); i++)
         rslt = Math.max(rslt,((Long) maxValues.elementAt(i)).longValue());
      return rslt;
   }
   public long rangeMinimum()
   {
      long rslt = ((Long) minValues.elementAt(0)).longValue();
      for (int i=0; i<minValues.size(); i++)
         rslt = Math.min(rslt,((Long) minValues.elementAt(i)).longValue());
      return rslt;
   }
   public String toString()
   {
      // Pairs (0,0) and (2,10) print as "[0,2..10]": a pair with equal ends shows a single number.
      String rslt  = new String("[");
      boolean first = true;
      for (int i=0; i<maxValues.size(); i++)
      {
         if (!first) rslt+=",";
         try
         {
            long min = ((Long) minValues.elementAt(i)).longValue();
            long max = ((Long) maxValues.elementAt(i)).longValue();
            if (min==max) rslt+=""+min;
            else          rslt+=""+min+".."+max;
         }
         catch (ClassCastException cce)
         {
            System.err.println("Illegal object type encountered in range subtype");
            cce.printStackTrace();
            rslt+="?,?";
         }
         first = false;
      }
      rslt += "]";
      return rslt;
   }
   public boolean withinRange(int iValue)
   {
      return withinRange((long) iValue);
   }
   public boolean withinRange(long lValue)
   {
      // The value passes if any pair holds it inclusively; 5 against (0,0),(2,10) matches the
      // second pair, and an empty subtype returns false.
      for (int i=0; i<maxValues.size(); i++)
         if ((lValue>=((Long) minValues.elementAt(i)).longValue())&&
             (lValue<=((Long) maxValues.elementAt(i)).longValue()))
            return true;
      return false;
   }
}
