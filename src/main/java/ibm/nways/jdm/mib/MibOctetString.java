/*
 * Describes an SMI OCTET STRING type: it can carry a range subtype on its length, checks candidate
 * lengths against that range, and prints the type with any display hint and size constraint.
 */
package ibm.nways.jdm.mib;

public class MibOctetString extends MibType
{
   public MibOctetString(MibModule m)
   {
      super(m);
   }
   public MibOctetString(MibModule m, String sName)
   {
      super(m,sName);
   }
   public MibOctetString(MibModule m, String sName, MibRangeSubtype msRs)
   {
      super(m,sName);
      addRangeSubtype(msRs);
   }
   public MibType getActualType() { return (MibType) this; }

   public int getTypeEnum() { return 9; }

   public boolean hasProperLength(int iLength)
   {
      // With no range set, any length is accepted.
      if (range!=null) return range.withinRange(iLength);
      return true;
   }
   public String toString()
   {
      String rslt = new String("OctetString");
      if (displayHint!=null) rslt += " <"+displayHint+">";
      // For example, a range holding 0..255 and no hint gives "OctetString SIZE[0..255]".
      if (range!=null) rslt += " SIZE" + range.toString();
      return rslt;
   }
}
