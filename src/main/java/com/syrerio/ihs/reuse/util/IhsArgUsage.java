package com.syrerio.ihs.reuse.util;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Groups all the usage information for an argument, allowing
 * for easy access and single-line definition as well as debugging.
 */
public class IhsArgUsage
              extends Vector
{

   /**
    * Create an empty usage object.
    */
   public
   IhsArgUsage()
   {
   }




   /**
    * Create the object, adding the first usage line.
    *
    * @param s1 String containing first usage line.
    */
   public
   IhsArgUsage(String s1)
   {
      // A null line is stored as is. print() then outputs "null", and the data-width calculation
      // in IhsArgProcessor throws on it.
      addElement(s1);
   }




   /**
    * Create the object, adding the first two usage lines.
    * Meant to be so simple as to be obvious, unless one gets
    * carried away ...
    *
    * @param s1 String containing first usage line;
    * @param s2 String containing second usage line.
    */
   public
   IhsArgUsage(String s1, String s2)
   {
      this(s1);
      addElement(s2);
   }




   /**
    * Create the object, adding the first three usage lines.
    * Meant to be so simple as to be obvious, unless one gets
    * carried away ...
    *
    * @param s1 String containing first usage line;
    * @param s2 String containing second usage line.
    * @param s3 String containing third usage line.
    */
   public
   IhsArgUsage(String s1, String s2, String s3)
   {
      this(s1, s2);
      addElement(s3);
   }




   /**
    * Create the object, adding the first four usage lines.
    * Meant to be so simple as to be obvious, unless one gets
    * carried away ...
    *
    * @param s1 String containing first usage line;
    * @param s2 String containing second usage line.
    * @param s3 String containing third usage line.
    * @param s4 String containing fourth usage line.
    */
   public
   IhsArgUsage(String s1, String s2, String s3, String s4)
   {
      this(s1, s2, s3);
      addElement(s4);
   }




   /**
    * Provide formated dump of information contained in the
    * usage instance.
    *
    * @param ps PrintStream to send information to.
    */
   public void
   print(PrintStream ps)
   {
      Enumeration e = elements();

      // Every element must be a String. An element of another type added through the inherited
      // Vector methods makes this cast throw ClassCastException.
      while (e.hasMoreElements())
         ps.println((String) e.nextElement());
   }
}
