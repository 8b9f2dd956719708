/*
 * A drop-down list of language names, each taken from NLS text in a fixed order, with a given
 * language preselected.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.Choice;

class IhsLanguageList extends Choice
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor Inc.\n5697-GEM\n(c)Sample Vendor Inc. 1997,2001\nAll rights reserved";
   /**
    * Built once, when the class is initialized, so the names use the NLS text available at that
    * time.
    */
   private static String _languages[] = {IhsNLSText.getNLSText("Dutch"),
      IhsNLSText.getNLSText("EnglishUK"),
      IhsNLSText.getNLSText("EnglishUS"),
      IhsNLSText.getNLSText("Finnish"),
      IhsNLSText.getNLSText("French"),
      IhsNLSText.getNLSText("German"),
      IhsNLSText.getNLSText("Hungarian"),
      IhsNLSText.getNLSText("Italian"),
      IhsNLSText.getNLSText("Norwegian"),
	  IhsNLSText.getNLSText("Polish"),
      IhsNLSText.getNLSText("Portugese"),
      IhsNLSText.getNLSText("Spanish"),
	  IhsNLSText.getNLSText("Swedish")
	  };

   /**
    * Constructor for IhsLanguageList object
    */
   public IhsLanguageList(String defaultLanguage)
   {
      for (int i = 0; i < _languages.length; i++)
         {
         this.add(_languages[i]);
         }
      // Choice.select(String) matches by displayed label, so defaultLanguage must be the localized
      // name, not an NLS key.
      select(defaultLanguage);
   }
}
