package com.ibm.eNetwork.HOD.common;

import java.util.Locale;

/**
 * The locale the emulator shows its messages in, and its name as the message bundles are
 * suffixed (com.ibm.eNetwork.msgs.&lt;file&gt;_&lt;locale string&gt;): the language, or
 * language_COUNTRY for the variants that have their own bundles (pt_PT, zh_TW).
 */
public class HODLocaleInfo
{
   private static final String[] COUNTRY_VARIANTS = { "pt_PT", "zh_TW" };

   private static Locale currentLocale = Locale.getDefault();

   private HODLocaleInfo()
   {
   }

   public static synchronized Locale getCurrentLocale()
   {
      return currentLocale;
   }

   public static synchronized void setCurrentLocale(Locale locale)
   {
      if (locale != null)
         currentLocale = locale;
   }

   public static synchronized String getHODLocaleString()
   {
      String language = currentLocale.getLanguage();
      if (language.length() == 0)
         return "en";
      String full = language + "_" + currentLocale.getCountry();
      for (int i = 0; i < COUNTRY_VARIANTS.length; i++)
         if (COUNTRY_VARIANTS[i].equals(full))
            return full;
      return language;
   }
}
