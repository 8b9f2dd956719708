/*
 * Supplies Slovenian text for the logon dialog labels, password-change results and two multi-line
 * connection error messages as a fixed table of key and string rows. ResourceBundle.getBundle
 * picks this class when the requested locale's language is sl and no more specific class exists.
 * ListResourceBundle then reads the rows through getContents, and callers fetch each text with
 * getString using keys such as KEY_LOGON or LOG0002.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Title: logon_sl.java
 * Description:
 * Slovenian (sl) resource class holding the logon strings.
 *
 */
public class logon_sl extends ListResourceBundle {

  /**
   * Called by ListResourceBundle, not by application code, and only lazily, on the first
   * getString, getObject or getKeys, to fill the bundle's internal hash map. Row order has no
   * effect on lookup. A key missing here is sought in the parent bundle chain, and getString
   * throws MissingResourceException if no bundle has it.
   */
  public Object[][] getContents() {
    // Hands back the shared static array itself, not a copy. A null key or value in any row makes
    // loading throw NullPointerException, and a key written twice would let the later row replace
    // the earlier one. Values such as KEY_SYSTEM_PROBLEM keep a literal %1 that the bundle returns
    // unchanged, so the caller must substitute it.
    return contents;
  }


  /**
   * These are the resources stored in this file:
   */

  private static final Object[][] contents = {
      {"KEY_CHANGE_PASSWORD", "Spremeni geslo"},
      {"KEY_PASSWORD_NOT_CONFIRMED", "Geslo ni bilo potrjeno, poskusite znova."},
      {"KEY_ACCESS_DENIED", "Dostop je zavrnjen."},
      {"KEY_GUEST", "Gost"},
      {"KEY_SYSTEM_PROBLEM", "Sistemska napaka. Obrnite se na skrbnika sistema. Napaka = %1"},
      {"KEY_CONFIRM_PASSWORD", "Potrditev gesla"},
      {"KEY_USERID", "ID uporabnika"},
      {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Geslo je bilo uspe\u0161no spremenjeno."},
      {"KEY_USER_ID_LAST_CHAR_BAD", "ID uporabnika se mora zaklju\u010Diti s \u010Drko ali \u0161tevilko."},
      {"KEY_LOGON_IN_PROGRESS", "Prijava poteka . . ."},
      {"KEY_UNKNOWN_USER", "Neznani uporabnik. Poskusite znova."},
      {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Sprememba gesla ni dopu\u0161\u010Dena za %1."},
      {"KEY_PMP_SERVER_READ_FAILED","Za izvajanje tega program\u010Dka niste poobla\u0161\u010Deni. Obrnite se na skrbnika sistema."},
      {"KEY_LOGON","Prijava"},
      {"KEY_HELP","Pomo\u010D"},
      {"KEY_NEW_PASSWORD","Novo geslo"},
      {"KEY_OK","Potrdi"},
      {"\u001A", ""},
      {"KEY_PMP_USER_ACCESS_FAILED", "Zahtevana sta veljavna ID uporabnika in geslo. Za prijavo znova nalo\u017Ete stran."},
      {"KEY_PASSWORD_CHANGED_FAILED", "Geslo ni bilo uspe\u0161no spremenjeno, napaka = %1"},
      {"KEY_CANCEL", "Prekli\u010Di"},
      {"KEY_PASSWORD_INCORRECT", "Nepravilno geslo. Poskusite znova."},
      {"KEY_PASSWORD", "Geslo"},
      {"LOG0002", "Odjemalec Host On-Demand uporablja URL program\u010Dka stre\u017Enika za konfiguriranje:\n\"%1\" in ne more vzpostaviti povezave z Upravljalnikom storitev Host On-Demand zaradi enega od naslednjih razlogov: \n1. Program\u010Dek stre\u017Enika ni name\u0161\u010Den, ne deluje ali pa ni konfiguriran s pravilnim imenom gostitelja ali \u0161tevilko vrat Upravljalnika storitev.\n2. Parameter ConfigServerURL odjemalca ne ka\u017Ee na program\u010Dek stre\u017Enika za konfiguriranje ali pa mu manjka pripona \"/hod\" s konca URL-ja. \n3. Te\u017Eava v omre\u017Eju je prepre\u010Dila povezavo.\n4. Upravljalnik storitev ni zagnan ali pa ne deluje.\nProsimo, obrnite se na skrbnika sistema."},
      {"LOG0001", "Odjemalec Host On-Demand ne more vzpostaviti povezave z Upravljalnikom storitev Host On-Demand zaradi enega izmed naslednjih razlogov: \n1. Upravljalnik storitev je na drugi strani po\u017Earnega zidu, ki ne omogo\u010Da vzpostavitve povezave. \n2. Konfiguracija proxy pregledovalnika ne omogo\u010Da vzpostavljanja povezav.\n3. Te\u017Eava v omre\u017Eju je prepre\u010Dila povezavo.\n4. Upravljalnik storitev ni zagnan ali pa ne deluje.  \nProsimo, obrnite se na skrbnika sistema."}

    };

     }
