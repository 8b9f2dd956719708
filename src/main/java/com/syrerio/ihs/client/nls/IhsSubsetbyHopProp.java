/*
 * Holds the lookup keys for a subset-by-hop dialog's title, caption and button text, and serves
 * them from the IhsSubsetbyHopPropX bundle through one lazily built shared instance.
 */
package com.syrerio.ihs.client.nls;

public class IhsSubsetbyHopProp extends IhsTextBundle
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Sample Vendor\n" +
      "5697-GEM\n" +
      "(c)Sample Vendor 1997,2001\n" +
      "All rights reserved";

   /**
    * Returns singleton instance of this class.
    */

   public static IhsSubsetbyHopProp get()
   {
      // Building the instance loads the bundle, so this must follow NLS jar selection; otherwise,
      // outside beta builds, the bundle stays unset and the first text lookup ends the
      // application.
      if (IhsSubsetbyHopProp_ == null)
      {
         IhsSubsetbyHopProp_ = new IhsSubsetbyHopProp();
      }

      return IhsSubsetbyHopProp_;
   }

   /**
    * Returns name of the properties file to use.
    */

   public String getBundleName()
   {
      return bundleName_;
   }

   public static final String DIALOG_TITLE = "DIALOG_TITLE";

   public static final String LABEL_CAPTION = "LABEL_CAPTION";

   public static final String SUBSET_BUTTON = "SUBSET_BUTTON";

   private static IhsSubsetbyHopProp IhsSubsetbyHopProp_ = null;
   private static final String bundleName_ = "IhsSubsetbyHopPropX";
}
