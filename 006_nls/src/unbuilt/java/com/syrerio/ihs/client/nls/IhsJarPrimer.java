/*
 * Lazily creates one shared text bundle instance whose bundle name is a fixed constant.
 */
package com.syrerio.ihs.client.nls;

/**
 * Text bundle that only carries a stub entry.
 */

public class IhsJarPrimer extends IhsTextBundle
{
   static private final String COPYRIGHT =
   "Licensed Materials-Property Example Corp\n" +
   "0000-XXX\n" +
   "(c)Example Corp 1997,2001\n" +
   "All rights reserved";
   static public final String Stubfile = "Stubfile";

   static private IhsJarPrimer IhsJarPrimer_ = null;
   /**
    * The first call creates the instance, and every later call returns that same object.
    */
   static public IhsJarPrimer get() {
     if (IhsJarPrimer_ == null) {
         IhsJarPrimer_ = new IhsJarPrimer();
     }
     return(IhsJarPrimer_);
   }

   private final static String bundleName_ = "IhsJarPrimerX";

   /**
    * Always returns bundleName_, so every instance reports the same name.
    */
   public String getBundleName () { return bundleName_; }
}
