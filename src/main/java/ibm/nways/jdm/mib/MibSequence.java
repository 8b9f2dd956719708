/*
 * Describes an SMI SEQUENCE type as named components, each mapped to its MibType, and prints the
 * component names.
 */
package ibm.nways.jdm.mib;

import ibm.nways.jdm.common.OrderedHashtable;

import java.util.Enumeration;

public class MibSequence extends MibType
{
   /**
    * Keys are component names and values their MibType; getComponents and toString read the keys
    * of this table.
    */
   public OrderedHashtable components;

   public MibSequence(MibModule m)
   {
      super(m); components = new OrderedHashtable();
   }
   public void addComponent(String s, MibType mt)
   {
      components.put(s,mt);
   }
   public MibType getActualType() { return (MibType) this; }
   public Enumeration getComponents()
   {
      return components.keys();
   }
   public int getTypeEnum() { return 11; }

   public int size()
   {
      return components.size();
   }

   public String toString()
   {
      StringBuffer rslt = new StringBuffer("Sequence(");
      boolean first = true;
      // Components a and b print as "Sequence(a,b)"; with none the result is "Sequence()".
      for (Enumeration keys = components.keys(); keys.hasMoreElements(); )
      {
         String comp = (String) keys.nextElement();
         if (!first) rslt.append(",");
         rslt.append(comp); first = false;
      }
      rslt.append(")");
      return rslt.toString();
   }
}
