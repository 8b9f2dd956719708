/*
 * Describes the SMI Opaque type, which checks lengths against an inherited range just as an octet
 * string does.
 */
package ibm.nways.jdm.mib;

public class MibOpaque extends MibType
{
   public MibOpaque(MibModule m)
   {
      super(m);
   }
   public MibType getActualType() { return (MibType) this; }

   public int getTypeEnum() { return 10; }

   public boolean hasProperLength(int iLength)
   {
      if (range!=null) return range.withinRange(iLength);
      return true;
   }
   public String toString()
   {
      // Unlike the octet string form, the range is not shown here.
      return new String("Opaque");
   }
}
