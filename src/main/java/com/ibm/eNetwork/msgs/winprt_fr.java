/*
 * Supplies the French texts for the printer-selection messages through a ListResourceBundle. Each
 * row of the static contents table pairs a message key with its translated string. getContents
 * hands that table to the ListResourceBundle base class, which builds its key lookup from it.
 * ResourceBundle.getBundle picks this class by the _fr suffix on the winprt base name when a
 * French locale is asked for, so the class name and package must stay as they are.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied; all lookup logic is inherited. The key set matches the Hungarian
 * and Italian bundles. A key missing from this table is looked up in the parent bundle, if one is
 * set, and getString throws MissingResourceException when no bundle in the chain has it.
 */
public class winprt_fr extends ListResourceBundle
{
   private static final Object[][] contents = {
      {"WPEX_DLL_LOAD_ERROR", "Impossible de charger le fichier DLL de support d'imprimante."},
      {"WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Le mod\u00e8le d'imprimante par d\u00e9faut %1 a \u00e9t\u00e9 s\u00e9lectionn\u00e9 pour la session h\u00f4te."},
      {"WPIN_NO_MODEL", "Aucun mod\u00e8le correspondant ou par d\u00e9faut n'a \u00e9t\u00e9 d\u00e9tect\u00e9 pour le pilote d'impression %1. Les s\u00e9lections de l'imprimante et de son mod\u00e8le ont \u00e9t\u00e9 ignor\u00e9es."},
      {"WPIN_MOD_SELECT_SUCCESSFUL", "Le mod\u00e8le d'imprimante %1 a \u00e9t\u00e9 s\u00e9lectionn\u00e9 pour la session h\u00f4te."},
      {"WPIN_PRT_NAME", "Nom de l'imprimante"},
      {"WPIN_DOWNLOAD_WARN", "La s\u00e9lection d'une imprimante Windows requiert le t\u00e9l\u00e9chargement de logiciels (environ 60 ko)."},
      {"WPIN_PRT_SELECT", "S\u00e9lection d'une imprimante"},
      {"WPIN_PDT_NAME", "Fichier PDT"},
      {"WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Le fichier PDT par d\u00e9faut %1 a \u00e9t\u00e9 s\u00e9lectionn\u00e9 pour la session h\u00f4te."},
      {"WPEX_PDT_SELECT_ERROR", "Le fichier PDT s\u00e9lectionn\u00e9 %1 est introuvable dans les fichiers PDT install\u00e9s."},
      {"WPEX_WRITE_DIR_ERROR", "Impossible d'\u00e9crire dans les donn\u00e9es de configuration du r\u00e9pertoire."},
      {"WPIN_NO_MODEL_MANUFACTURER", "Le fabricant ou le mod\u00e8le d'imprimante s\u00e9lectionn\u00e9 %1 est introuvable dans la liste des fabricants. Les s\u00e9lections de l'imprimante et de son mod\u00e8le ont \u00e9t\u00e9 ignor\u00e9es."},
      {"WPEX_READ_DIR_ERROR", "Impossible de lire les donn\u00e9es de configuration dans le r\u00e9pertoire."},
      {"WPEX_DLL_CALL_ERROR", "Impossible d'invoquer la m\u00e9thode requise dans le fichier DLL de support d'imprimante."},
      {"WPIN_NO_INSTALLED_MODEL", "Le mod\u00e8le d'imprimante s\u00e9lectionn\u00e9 %1 est introuvable dans la liste des mod\u00e8les d'imprimante install\u00e9s. Les s\u00e9lections de l'imprimante et de son mod\u00e8le ont \u00e9t\u00e9 ignor\u00e9es."},
      {"WPIN_BAD_MODEL", "Erreur dans le fichier de propri\u00e9t\u00e9s de mod\u00e8le. Aucun mod\u00e8le correspondant ou par d\u00e9faut n'a \u00e9t\u00e9 d\u00e9tect\u00e9. Les s\u00e9lections de l'imprimante et de son mod\u00e8le ont \u00e9t\u00e9 ignor\u00e9es."},
      {"WPEX_FILE_WRITE_ERROR", "Impossible d'\u00e9crire dans le fichier %1."},
      {"WPIN_PDT_SELECT_SUCCESSFUL", "Le fichier PDT %1 a \u00e9t\u00e9 s\u00e9lectionn\u00e9 pour la session h\u00f4te."},
      {"WPIN_SELECT_PRT", "S\u00e9lection d'une imprimante"},
      {"WPIN_SESS_NAME", "Nom de la session"},
      {"WPIN_HOST_PRT_SELECT", "S\u00e9lection d'une imprimante h\u00f4te"},
      {"WPIN_DRV_NAME", "Pilote d'imprimante"},
      {"WPIN_LOGOFF", "D\u00e9connexion"},
      {"WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Aucune imprimante ou session \u00e0 s\u00e9lectionner"},
      {"WPIN_NO_PDT", "Aucun fichier PDT correspondant ou par d\u00e9faut n'a \u00e9t\u00e9 d\u00e9tect\u00e9 pour le pilote d'impression %1. Les s\u00e9lections du fichier PDT et de l'imprimante ont \u00e9t\u00e9 ignor\u00e9es."},
      {"WPIN_BAD_PDT", "Erreur dans le fichier de propri\u00e9t\u00e9s PDT. Aucun fichier PDT correspondant ou par d\u00e9faut n'a \u00e9t\u00e9 d\u00e9tect\u00e9. Les s\u00e9lections du fichier PDT et de l'imprimante ont \u00e9t\u00e9 ignor\u00e9es."},
      {"WPEX_PDT_PROP_ERROR", "Les propri\u00e9t\u00e9s PDT n'ont pas \u00e9t\u00e9 charg\u00e9es."},
      {"WPEX_FILE_DOWNLOAD_ERROR", "Impossible de t\u00e9l\u00e9charger le fichier %1 de %2."},
      {"WPIN_NO_INSTALLED_PDT", "Le fichier PDT s\u00e9lectionn\u00e9 %1 est introuvable dans la liste des fichiers PDT install\u00e9s. Les s\u00e9lections du fichier PDT et de l'imprimante ont \u00e9t\u00e9 ignor\u00e9es."}
        };
   /**
    * The ListResourceBundle base class calls this when it first needs its lookup table. It returns
    * the same static array on every call rather than a copy.
    */
   public Object[][] getContents()
   {
      return contents;
   }

}
