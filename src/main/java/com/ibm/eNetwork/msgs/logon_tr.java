package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Title: logon_tr.java 
 * Description:
 * Turkish (tr) resource class holding the logon strings.
 *
 */
public class logon_tr extends ListResourceBundle {

  /**
   * Part of the ListResourceBundle machinery and not meant for direct calls. The first getString,
   * getObject or getKeys triggers it, and the returned rows become the bundle's lookup table. If a
   * key is missing, lookup moves on to the parent bundle, such as a base bundle when one exists,
   * and fails with MissingResourceException when none has it.
   */
  public Object[][] getContents() {
    // Gives back the static array itself rather than a copy. Values carrying %1, such as
    // KEY_PASSWORD_CHANGED_FAILED and KEY_SYSTEM_PROBLEM, are returned with the placeholder
    // intact. In KEY_PASSWORD_CHANGE_NOT_ALLOWED the %1 opens the sentence, not ending it as in
    // other bundles, so replacement must find the slot by its text, not by position. A null in any
    // key or value slot would make loading throw NullPointerException.
    return contents;
  }


  /**
   * These are the resources stored in this file:
   */

  private static final Object[][] contents = {
      {"KEY_CHANGE_PASSWORD", "Parolay\u0131 de\u011Fi\u015Ftir"},
      {"KEY_PASSWORD_NOT_CONFIRMED", "Parola do\u011Frulanmad\u0131, l\u00FCtfen yeniden deneyin."},
      {"KEY_ACCESS_DENIED", "Eri\u015Fim verilmedi."},
      {"KEY_GUEST", "Konuk"},
      {"KEY_SYSTEM_PROBLEM", "Sistem sorunu. Denetimcinize ba\u015Fvurun. Hata = %1"},
      {"KEY_CONFIRM_PASSWORD", "Parolay\u0131 do\u011Frulay\u0131n"},
      {"KEY_USERID", "Kullan\u0131c\u0131 kimli\u011Fi"},
      {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Parola ba\u015Far\u0131yla de\u011Fi\u015Ftirildi."},
      {"KEY_USER_ID_LAST_CHAR_BAD", "Kullan\u0131c\u0131 kimli\u011Fi bir harf ya da say\u0131yla bitmeli."},
      {"KEY_LOGON_IN_PROGRESS", "Oturum a\u00E7ma s\u00FCr\u00FCyor . . ."},
      {"KEY_UNKNOWN_USER", "Kullan\u0131c\u0131 bilinmiyor. L\u00FCtfen yeniden deneyin."},
      {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "%1 kullan\u0131c\u0131s\u0131n\u0131n parolay\u0131 de\u011Fi\u015Ftirmesine izin verilmiyor."},
      {"KEY_PMP_SERVER_READ_FAILED", "Bu uygulamac\u0131\u011F\u0131 \u00E7al\u0131\u015Ft\u0131rma yetkiniz yok. L\u00FCtfen denetimcinize ba\u015Fvurun."},
      {"KEY_LOGON", "Oturum a\u00E7"},
      {"KEY_HELP", "Yard\u0131m"},
      {"KEY_NEW_PASSWORD", "Yeni parola"},
      {"KEY_OK", "Tamam"},
      {"KEY_PMP_USER_ACCESS_FAILED", "Ge\u00E7erli bir kullan\u0131c\u0131 kimli\u011Fi ve parola gerekli, oturum a\u00E7mak i\u00E7in l\u00FCtfen sayfay\u0131 yeniden y\u00FCkleyin."},
      {"KEY_PASSWORD_CHANGED_FAILED", "Parola de\u011Fi\u015Ftirme ba\u015Far\u0131s\u0131z oldu; hata = %1"},
      {"KEY_CANCEL", "\u0130ptal"},
      {"KEY_PASSWORD_INCORRECT", "Parola hatal\u0131. L\u00FCtfen yeniden deneyin."},
      {"KEY_PASSWORD", "Parola"},
      {"LOG0002", "Host On-Demand istemcisi \u015Fu yap\u0131lan\u0131\u015F sunucu uygulamac\u0131\u011F\u0131 URL'sini kullan\u0131yor:\n \"%1\" ve a\u015Fa\u011F\u0131daki nedenlerin birinden \u00F6t\u00FCr\u00FC Host On-Demand hizmet y\u00F6neticisiyle ba\u011Flant\u0131 kuram\u0131yor: \n1. Yap\u0131lan\u0131\u015F sunucu uygulamac\u0131\u011F\u0131 kurulu de\u011Fil, \u00E7al\u0131\u015Fm\u0131yor ya da hizmet y\u00F6neticisinin do\u011Fru anasistem ad\u0131 ve kap\u0131 numaras\u0131yla yap\u0131land\u0131r\u0131lmad\u0131. \n2. \u0130stemcinin ConfigServerURL de\u011Fi\u015Ftirgesi yap\u0131lan\u0131\u015F sunucu uygulamac\u0131\u011F\u0131n\u0131 g\u00F6stermiyor ya da URL'nin sonunda \"/hod\" uzant\u0131s\u0131 yok. \n3. Bir a\u011F sorunu ba\u011Flant\u0131 kurulmas\u0131n\u0131 engelledi. \n4. Hizmet y\u00F6neticisi ba\u015Flat\u0131lmad\u0131 ya da i\u015Flem d\u0131\u015F\u0131. \nL\u00FCtfen sistem denetimcinize ba\u015Fvurun."},
      {"LOG0001", "Host On-Demand istemcisi \u015Fu nedenlerin birinden \u00F6t\u00FCr\u00FC Host On-Demand hizmet y\u00F6neticisiyle ba\u011Flant\u0131 kuram\u0131yor: \n1. Hizmet y\u00F6neticisi, ba\u011Flant\u0131 kurulmas\u0131na olanak vermeyen bir g\u00FCvenlik duvar\u0131n\u0131n arkas\u0131nda. \n2. Taray\u0131c\u0131n\u0131z\u0131n yetkili sunucu yap\u0131lan\u0131\u015F\u0131 ba\u011Flant\u0131 kurulmas\u0131n\u0131 engelliyor. \n3. Bir a\u011F sorunu ba\u011Flant\u0131 kurulmas\u0131n\u0131 engelledi. \n4. Hizmet y\u00F6neticisi ba\u015Flat\u0131lmad\u0131 ya da i\u015Flem d\u0131\u015F\u0131. \nL\u00FCtfen sistem denetimcinize ba\u015Fvurun."}
    };
}
