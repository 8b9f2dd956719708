/*
 * Supplies Turkish texts for the same printer, model and PDT selection messages as a
 * java.util.ListResourceBundle, found by ResourceBundle.getBundle for a Turkish locale under the
 * base name winprt in this package. The key set and order mirror the sibling language bundles, so
 * one key yields the matching message in whichever locale is active. A lookup for a key not listed
 * here falls through to the parent bundle. Entries with %1 or %2 carry placeholders that the code
 * showing the message replaces.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name's locale suffix is what ResourceBundle.getBundle uses to choose this bundle.
 * Renaming the class or moving it out of the package stops Turkish lookups from finding it.
 */
public class winprt_tr extends ListResourceBundle
{
   /**
    * This returns the static array itself rather than a copy. ListResourceBundle reads it once to
    * build its lookup map, so edits made to the array after the first lookup would not show up.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * The rows are {key, text} pairs, and every key needs a value. A key repeated in the table
    * would silently replace its earlier text when the map is built.
    */
   private static final Object[][] contents =
   {
/*
 * This file contains message strings that are (possibly)
 * seen by the customer.
 */


 {"WPEX_DLL_LOAD_ERROR", "Yazıcı desteği DLL yüklenemiyor."},  /* 1 */
 {"WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Anasistemde yazdırma oturumu yazıcısı için %1 varsayılan yazıcı modeli seçildi."},  /* 2 */
 {"WPIN_NO_MODEL", "Yazıcı sürücüsü %1 için eşleşen ya da varsayılan bir yazıcı modeli bulunamadı. Yazıcı ve model seçimleri yoksayıldı."},  /* 3 */
 {"WPIN_MOD_SELECT_SUCCESSFUL", "Anasistemde yazdırma oturumu yazıcısı için %1 yazıcı modeli seçildi."},  /* 4 */
 {"WPIN_PRT_NAME", "Yazıcı adı "},  /* 5 */
 {"WPIN_DOWNLOAD_WARN", "Windows yazıcı seçimi yaklaşık 60 Kilobyte'lık yazılımın aşağı yüklenmesini gerektiriyor."},  /* 6 */
 {"WPIN_PRT_SELECT", "Yazıcı Seçimi"},  /* 7 */
 {"WPIN_PDT_NAME", "PDT kütüğü"},  /* 8 */
 {"WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Anasistemde yazdırma oturumu yazıcısı için %1 varsayılan yazıcı tanımlama çizelgesi seçildi."},  /* 9 */
 {"WPEX_PDT_SELECT_ERROR", "Seçilen PDT %1, kurulu PDT kütükleri arasında bulunamadı."},  /* 10 */
 {"WPEX_WRITE_DIR_ERROR", "Dizine yapılanış verileri yazılamıyor."},  /* 11 */
 {"WPIN_NO_MODEL_MANUFACTURER", "Seçilen %1 yazıcı modelinin üreticisi, üreticiler listesinde bulunamadı. Yazıcı ve model seçimleri yoksayıldı."},  /* 12 */
 {"WPEX_READ_DIR_ERROR", "Dizinden yapılanış verileri okunamıyor."},  /* 13 */
 {"WPEX_DLL_CALL_ERROR", "Yazıcı desteği DLL'de istenen yöntem çağrılamıyor."},  /* 14 */
 {"WPIN_NO_INSTALLED_MODEL", "Seçilen yazıcı modeli %1, kurulu yazıcı modelleri listesinde bulunamadı. Yazıcı ve model seçimleri yoksayıldı."},  /* 15 */
 {"WPIN_BAD_MODEL", "Model özellikleri kütüğünde hata var. Eşleşen ya da varsayılan bir yazıcı modeli bulunamadı. Yazıcı ve model seçimleri yoksayıldı."},  /* 16 */
 {"WPEX_FILE_WRITE_ERROR", "%1 kütüğüne yazılamıyor."},  /* 17 */
 {"WPIN_PDT_SELECT_SUCCESSFUL", "Anasistemde yazdırma oturumu yazıcısı için %1 yazıcı tanımlama çizelgesi seçildi."},  /* 18 */
 {"WPIN_SELECT_PRT", "Yazıcı seç"},  /* 19 */
 {"WPIN_SESS_NAME", "Oturum adı"},  /* 20 */
 {"WPIN_HOST_PRT_SELECT", "Anasistemde Yazdırma Seçimi"},  /* 21 */
 {"WPIN_DRV_NAME", "Yazıcı sürücüsü"},  /* 22 */
 {"WPIN_LOGOFF", "Oturum kapat"},  /* 23 */
 {"WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Seçilebilir oturum ya da yazıcı yok."},  /* 24 */
 {"WPIN_NO_PDT", "Yazıcı sürücüsü %1 için eşleşen ya da varsayılan bir PDT bulunamadı. Yazıcı ve PDT seçimleri yoksayıldı."},  /* 25 */
 {"WPIN_BAD_PDT", "PDT özellikleri kütüğünde hata var. Eşleşen ya da varsayılan bir PDT bulunamadı. Yazıcı ve PDT seçimleri yoksayıldı."},  /* 26 */
 {"WPEX_PDT_PROP_ERROR", "PDT özellikleri yüklenemedi."},  /* 27 */
 {"WPEX_FILE_DOWNLOAD_ERROR", "%1 kütüğü %2 içinden aşağı yüklenemiyor."},  /* 28 */
 {"WPIN_NO_INSTALLED_PDT", "Seçilen PDT %1, kurulu PDT kütükleri listesinde bulunamadı. Yazıcı ve PDT seçimleri yoksayıldı."},  /* 29 */

 };
}
