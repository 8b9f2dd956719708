package com.ibm.eNetwork.HOD.common;

import java.util.Locale;

/**
 * Canonical names of the code pages the converters are named after: "037", "cp037", "ibm037"
 * and "ibm-037" are all "Cp037"; "8859_1" and "iso8859-1" are "ISO8859_1".
 */
public class CharacterEncoding
{
   /**
    * Returns the canonical converter name of an encoding name, or null when the name is not an
    * alias (it is used as it is).
    */
   public static String aliasName(String name)
   {
      if (name == null)
         return null;
      String n = name.trim().toLowerCase(Locale.ENGLISH);
      String digits = null;
      if (n.startsWith("cp"))
         digits = n.substring(2);
      else if (n.startsWith("ibm-"))
         digits = n.substring(4);
      else if (n.startsWith("ibm"))
         digits = n.substring(3);
      else
         digits = n;
      if (digits.length() > 0 && isDigits(digits))
      {
         String canonical = "Cp" + digits;
         return canonical.equals(name) ? null : canonical;
      }
      if (n.startsWith("8859_") || n.startsWith("iso8859_") || n.startsWith("iso8859-") || n.startsWith("iso-8859-"))
      {
         String canonical;
         if (n.startsWith("iso-8859-") || n.startsWith("iso8859-"))
            canonical = "ISO8859_" + n.substring(n.lastIndexOf('-') + 1);
         else
            canonical = "ISO8859_" + n.substring(n.lastIndexOf('_') + 1);
         return canonical.equals(name) ? null : canonical;
      }
      return null;
   }

   private static boolean isDigits(String s)
   {
      for (int i = 0; i < s.length(); i++)
         if (!Character.isDigit(s.charAt(i)))
            return false;
      return true;
   }
}
