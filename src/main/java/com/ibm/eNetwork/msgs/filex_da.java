/*
 * Supplies the Danish text for the file transfer screens, status bar and error dialogs as one
 * locale bundle that the standard ResourceBundle machinery loads by class name. Callers ask for a
 * key, such as a dialog label or a numbered message id, and get back the translated string. The
 * pairs live in one static table; the inherited lookup code reads that table through getContents
 * the first time a key is asked for and serves later lookups from its own map. Values that hold %1
 * or %2 are returned with those markers intact, so any substitution happens in the caller.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name is a base name followed by the language suffix da, which is how
 * ResourceBundle.getBundle picks this class for a Danish locale. It must stay public with a public
 * no-argument constructor, here the implicit one, because getBundle creates it by reflection. A
 * key that is not in the table is looked for in the parent bundle, if getBundle set one. If no
 * bundle in the chain has the key, getObject throws MissingResourceException. It does not return
 * null. Keys are matched exactly and by case, so a key such as KEY_VM/CMS must be looked up with
 * its slash.
 */
public class filex_da extends ListResourceBundle {

   /**
    * Each row is a two-element pair of String key and String value, which getString casts without
    * checking. A null key or value makes the inherited lookup throw NullPointerException when it
    * builds its map. If a key appears twice, the later row replaces the earlier one without any
    * error. Non-ASCII letters are written as backslash-u escapes that the compiler turns into
    * characters, so the source file's encoding cannot corrupt them. The migration message quotes
    * the same suffixes as KEY_SEND_SUFFIX and KEY_RECV_SUFFIX, so changing either suffix means
    * editing that sentence to match.
    */
   private static final Object[][] CONTENTS =
   {
      {"KEY_DEFAULTS_DIALOG",              "Standardv\u00e6rdier for filoverf\u00f8rsel..."},
      {"KEY_AUTOMATIC_MODE",               "Automatisk overf\u00f8rselstilstand"},
      {"KEY_DEFAULT_MODE",                 "Standardoverf\u00f8rselstilstand"},
      {"KEY_TRANSFER_MODE",                "Overf\u00f8rselstilstand"},
      {"KEY_MODE",                         "Tilstand"},
      {"KEY_VISUAL",                       "Visuel"},
      {"KEY_AUTOMATIC",                    "Automatisk"},
      {"KEY_TIME_OUT_VALUE",               "Tidsfrist (i sekunder)"},
      {"KEY_XFER_DSTADDR",                 "Destinationsadresse for filoverf\u00f8rsel"},
      {"KEY_FILE_TO_SEND",                 "V\u00e6lg en fil"},

     /* TEXT parameters */
      {"KEY_RIGHT_TO_LEFT",                "H\u00f8jre mod venstre"},
      {"KEY_LEFT_TO_RIGHT",                "Venstre mod h\u00f8jre"},

      {"KEY_LAM_ALEF_EXPANSION",           "Lam-Alef-udvidelse"},
      {"KEY_LAM_ALEF_COMPRESSION",         "Lam-Alef-komprimering"},

      {"KEY_DEFAULTS",                     "Standarder"},
      {"KEY_OPTIONS",                      "Indstillinger"},
      {"KEY_TRANSFER_LIST",                "Overf\u00f8rselsliste"},

      {"KEY_SEND_DIALOG",                  "Send filer til v\u00e6rt..."},
      {"KEY_RECEIVE_DIALOG",               "Modtag filer fra v\u00e6rt..."},
      {"KEY_OPTIONS_DIALOG",               "Tilpasning..."},
      {"KEY_SELECT_DELETE_LIST",           "V\u00e6lg en liste, der skal slettes"},
      {"KEY_CREATE_LIST",                  "Opret oversigt"},
      {"KEY_EDIT_LIST",                    "Redig\u00e9r liste"},
      {"KEY_ADD_FILE_TOLIST",              "Tilf\u00f8j fil p\u00e5 overf\u00f8rselsliste"},
      {"KEY_NAME_LIST",                    "Indtast et navn p\u00e5 listen"},
      {"KEY_DELETELIST_DIALOG",            "Slet liste..."},
      {"KEY_OPENLIST_DIALOG",              "\u00c5bn liste..."},
      {"KEY_SAVELIST_DIALOG",              "Gem liste..."},

      {"KEY_DELETE_LIST",                  "Slet liste"},
      {"KEY_SEND",                         "Send filer til v\u00e6rt"},
      {"KEY_RECEIVE",                      "Modtag filer fra v\u00e6rt"},
      {"KEY_BACK",                         "<<< Tilbage"},
      {"KEY_FILE",                         "Filer:"},
      {"KEY_FILE_NAME",                    "Filnavn:"},
      {"KEY_USERID",                       "Bruger-id:"},
      {"KEY_PASSWORD",                     "Kodeord:"},
      {"KEY_FILE_TYPE",                    "Filtype:"},
      {"KEY_HOST_TYPE",                    "V\u00e6rtstype"},
      {"KEY_CURRENT_DIRECTORY",            "Aktuelt bibliotek:"},
      {"KEY_DIRECTORY",                    "Biblioteker:"},
      {"KEY_FROM",                         "Fra:"},
      {"KEY_TO",                           "Til:"},
      {"KEY_BROWSE",                       "Gennemse"},
      {"KEY_BROWSE_DIALOG",                "Gennemse..."},

      {"KEY_UPDATE_INLIST",                "Opdat\u00e9r i liste"},
      {"KEY_ADD",                          "Tilf\u00f8j"},
      {"KEY_REMOVE",                       "Fjern"},
      {"KEY_CLEAR_BEFORE_TRANSFER",        "Ryd f\u00f8r overf\u00f8rsel"},
      {"KEY_TRANSFER",                     "Overf\u00f8rsel"},

      {"KEY_TEXT",                         "Tekst"},
      {"KEY_BINARY",                       "Bin\u00e6r"},
      {"KEY_GENERAL",                      "Generelt"},
      {"KEY_BINARY_GET",                   "Bin\u00e6re modtageparametre"},
      {"KEY_BINARY_PUT",                   "Bin\u00e6re sendeparametre"},
      {"KEY_TEXT_GET",                     "Modtageparametre for tekst"},
      {"KEY_TEXT_PUT",                     "Sendeparametre for tekst"},
      {"KEY_TRANSFER_OPTIONS",             "Filoverf\u00f8rselsindstillinger"},

      {"KEY_SEND_SUFFIX",                  "_send"},
      {"KEY_RECV_SUFFIX",                  "_modtag"},
      {"KEY_MIXED_USE_SENDINFO",           "Overf\u00f8rselslisten er fra en tidligere release af Host On-Demand. Den indeholder b\u00e5de overf\u00f8rsler, der skal sendes og modtages. Kun oplysningerne om afsendelse kan anvendes i dette vindue."},
      {"KEY_NOT_FOR_SEND_WINDOW",          "Den overf\u00f8rselsliste, du har valgt, indeholder ikke oplysninger om afsendelse. Den kan ikke anvendes i dette vindue."},
      {"KEY_MIXED_USE_RECVINFO",           "Overf\u00f8rselslisten er fra en tidligere release af Host On-Demand. Den indeholder b\u00e5de overf\u00f8rsler, der skal sendes og modtages. Kun oplysningerne om modtagelse kan anvendes i dette vindue."},
      {"KEY_NOT_FOR_RECV_WINDOW",          "Den overf\u00f8rselsliste, du har valgt, indeholder ikke oplysninger om modtagelse. Den kan ikke anvendes i dette vindue."},
      {"KEY_WRONG_HOSTTYPE",               "Den overf\u00f8rselsliste, du har valgt, angiver den forkerte v\u00e6rtstype (%1). Den kan ikke anvendes i dette vindue."},
      {"KEY_MIXEDLIST_MIGRATION",          "Der er registreret mindst \u00e9n overf\u00f8rselsliste fra en tidligere version af Host on-Demand, der indeholder b\u00e5de overf\u00f8rsler, der skal sendes og modtages. Hver liste er erstattet af to lister: listx er f.eks. nu listx_send og listx_modtag."},

      {"KEY_YES",                          "Ja"},
      {"KEY_NO",                           "Nej"},
      {"KEY_LOGON",                        "Log p\u00e5"},
      {"KEY_IMPLICIT",                     "Implicit"},
      {"KEY_PAUSE",                        "Pause"},

      {"KEY_TRANSFER_A_FILE",              "Overf\u00f8r en fil"},
      {"KEY_DELETE_QUESTION",              "Vil du slette denne liste?"},
      {"KEY_LIST_CONFIRM_DELETE",          "Er du sikker p\u00e5, du vil slette listen?"},
      {"KEY_FILE_TO_SAVE",                 "Gem som"},
      {"KEY_DELETE",                       "Slet"},
      {"KEY_PC_FILE_NAME",                 "Pc-filnavn"},
      {"KEY_HOST_FILE_NAME",               "V\u00e6rtsfilnavn"},

      {"KEY_SELECT_LIST",                  "V\u00e6lg en liste"},
      {"KEY_NAME_USED",                    "Listen findes. Den overskrives."},

      /* Definitions for Host types */
      {"KEY_VM/CMS",                       "VM/CMS"},
      {"KEY_OS400",                        "OS/400"},
      {"KEY_MVS/TSO",                      "MVS/TSO"},
      {"KEY_CICS",                         "CICS"},
      {"KEY_BYTES_TRANSFERED",             "Antal overf\u00f8rte byte"},
      {"KEY_XFER_USERID",                  "Bruger-id for filoverf\u00f8rsel"},

      {"KEY_FILE_OPEN",                    "\u00c5bn"},
      {"KEY_FILE_SAVE",                    "Gem"},
      {"KEY_FILE_SAVE_AS_DIALOG",          "Gem som..."},
      {"KEY_FILE_SAVE_LISTAS_DIALOG",      "Gem liste som..."},

      {"KEY_FILE_TRANSFER",                "Filoverf\u00f8rsel"},
      {"KEY_PC_FILE_TYPE",                 "Pc-filtype"},
      {"KEY_PC_CODE_PAGE",                 "Pc-tegntabel"},
      {"KEY_HOST_FILE_ORIENTATION",        "Filretning p\u00e5 v\u00e6rt"},
      {"KEY_PC_FILE_ORIENTATION",          "Filretning p\u00e5 pc"},
      {"KEY_LAM_ALEF_COMPRESSION_ON",      "Aktiveret"},
      {"KEY_LAM_ALEF_COMPRESSION_OFF",     "Deaktiveret"},
      {"KEY_LAM_ALEF_EXPANSION_ON",        "Aktiveret"},
      {"KEY_LAM_ALEF_EXPANSION_OFF",       "Deaktiveret"},

      /* Definitions for Statusbar */
      {"KEY_STATUS_DIR_NOT_EXIST",         "Det valgte bibliotek findes ikke."},
      {"KEY_STATUS_DIR_ERROR",             "Kan ikke hente oversigt over biblioteker."},
      {"KEY_STATUS_FILE_ERROR",            "Kan ikke hente oversigt over filer."},
      {"KEY_STATUS_RTV_DIR",               "Henter biblioteker..."},
      {"KEY_STATUS_RTV_FILE",              "Henter filer..."},
      {"KEY_STATUS_READY",                 "Klar"},

      /* Definition for xfer status window */
      {"KEY_XFER_STATUS1",                 "Logger p\u00e5"},
      {"KEY_XFER_STATUS2",                 "vha. proxyserver"},

      {"KEY_XFER_ENABLE_PROXY_SERVER",     "Aktiv\u00e9r proxyserver"},
      {"KEY_XFER_PROXY_SERVER_DSTADDR",    "Destinationsadresse for proxyserver"},
      {"KEY_XFER_PROXY_SERVER_DSTPORT",    "Destinationsport for proxyserver"},

      {"KEY_ICONTEXT_SEND",                "Send"},
      {"KEY_ICONTEXT_RECV",                "Modtag"},
      {"KEY_SEND_CAP",                     "Send"},
      {"KEY_RECV_CAP",                     "Modtag"},

      {"ECL0251",                          "Kan ikke kontakte v\u00e6rt."},
      {"ECL0252",                          "Ugyldigt v\u00e6rtsfilnavn. Brug det korrekte format: LibraryName/FileName ELLER LibraryName/FileName(MemberName) ELLER /Dir1/.../DirX/FileName"},
      {"ECL0253",                          "V\u00e6rtsfilen findes allerede. Filoverf\u00f8rslen er afbrudt."},
      {"ECL0254",                          "V\u00e6rtsfilen findes ikke. Filoverf\u00f8rslen er afbrudt."},
      {"ECL0255",                          "Pc-filen findes allerede. Filoverf\u00f8rslen er afbrudt."},
      {"ECL0256",                          "Pc-filen findes ikke. Filoverf\u00f8rslen er afbrudt."},
      {"ECL0257",                          "Den valgte v\u00e6rtsfiltype underst\u00f8ttes ikke."},
      {"ECL0258",                          "Kun bin\u00e6r tilstand er tilladt ved overf\u00f8rsel af AS/400 SAVF -filer."},
      {"ECL0259",                          "Kan ikke \u00e5bne v\u00e6rtsfil for skrivning."},
      {"ECL0260",                          "Kan ikke \u00e5bne v\u00e6rtsfil for l\u00e6sning."},
      {"ECL0261",                          "Overf\u00f8rselsfejl: %1"},
      {"ECL0262",                          "Sikkerhedsfejl: %1"},
      {"ECL0263",                          "Overf\u00f8rslen er ikke afsluttet. Der er kun overf\u00f8rt %1 byte."},
      {"ECL0264",                          "Kan ikke konvertere data til UNICODE-tilstand. Den aktuelle version af Java VM kan ikke h\u00e5ndtere %1-kodning."},

      {"ECL0126",                          "Der er opst\u00e5et en fejl ved %1."},
      {"ECL0127",                          "Filoverf\u00f8rslen er udf\u00f8rt."},
      {"ECL0128",                          "Fejl under skrivning af fil til v\u00e6rt. Filoverf\u00f8rslen er annulleret."},
      {"ECL0129",                          "Fejl under l\u00e6sning af fil fra v\u00e6rt. Filoverf\u00f8rslen er annulleret."},

      {"KEY_TYPE_ALL",                     "Alle filer (*.*)"},

      // Local error messages

      {"ECL0130",                          "Der er ikke tilstr\u00e6kkelig plads p\u00e5 v\u00e6rten. Filoverf\u00f8rslen er annulleret."},
      {"ECL0131",                          "Forkert anmodningskommando. Filoverf\u00f8rslen er annulleret."},
      {"ECL0132",                          "Forkert eller manglende TSO-datas\u00e6t. Filoverf\u00f8rslen er annulleret."},
      {"ECL0133",                          "Manglende eller forkert CMS-fil-id. Filoverf\u00f8rslen er annulleret."},
      {"KEY_NOLISTS_MATCH_HT",             "Der er ingen liste, der svarer til den aktuelle v\u00e6rtstype."},
      {"KEY_NOLISTS",                      "Der er ingen filoverf\u00f8rselsliste for denne session."},
      {"ECL0134",                          "Der er angivet en forkert parameter. Filoverf\u00f8rslen er annulleret."},
      {"ECL0135",                          "Fejl under l\u00e6sning eller skrivning til disk. Filoverf\u00f8rslen er annulleret."},
      {"ECL0136",                          "Du kan kun anvende \u00e9n af parametrene TRACKS, CYLINDERS eller AVBLOCK. Filoverf\u00f8rslen er annulleret."},
      {"ECL0137",                          "CMS-filen findes ikke. Filoverf\u00f8rslen er annulleret."},
      {"ECL0138",                          "CMS-disken er skrivebeskyttet. Filoverf\u00f8rslen er annulleret."},
      {"ECL0139",                          "Du har ikke adgang til CMS-disken. Filoverf\u00f8rslen er annulleret."},
      {"ECL0140",                          "Der er ikke mere plads p\u00e5 CMS-disken. Filoverf\u00f8rslen er annulleret."},
      {"ECL0141",                          "V\u00e6rtsprogramfejl. Filoverf\u00f8rslen er annulleret."},
      {"ECL0142",                          "Funktionen p\u00e5 v\u00e6rten er ikke udf\u00f8rt inden for tidsfristen."},
      {"ECL0143",                          "Der er ingen session med v\u00e6rten. Luk filoverf\u00f8rselsvinduet."},
      {"ECL0144",                          "Den lokale fil kan ikke \u00e5bnes til l\u00e6sning."},
      {"ECL0145",                          "Den lokale fil kan ikke \u00e5bnes til skrivning."},
      {"ECL0146",                          "Fejl under l\u00e6sning fra lokalt filsystem."},
      {"ECL0147",                          "Fejl under skrivning til lokalt filsystem."},
      {"ECL0148",                          "Filoverf\u00f8rslen er annulleret eksternt."},
      {"ECL0149",                          "Kan ikke overf\u00f8re en fil med l\u00e6ngden nul. Overf\u00f8rslen er afbrudt."},

      /* File type filters */
      {"KEY_TYPE_MBR",                     "AS/400 - fysiske fil-members (*.MBR)"},
      {"KEY_TYPE_FILE",                    "AS/400 - fysiske filer (*.FILE)"},
      {"KEY_TYPE_HTML",                    "HTML-filer (*.HTM)"},

      {"KEY_ADD_TOLIST",                   "F\u00f8j til liste"},

      {"HOD0001",                          "Fejl: kan ikke indl\u00e6se klassen %1."},
      {"HOD0002",                          "Fejl: kan ikke oprette forekomst af klassen %1."},
      {"HOD0003",                          "Fejl: ugyldig adgang til klassen %1."},
      {"HOD0004",                          "Sporing efter %1 er sat til niveau %2."},
      {"HOD0005",                          "Der er opst\u00e5et en intern fejl: %1."},
      {"HOD0006",                          "Sporing kan ikke initialiseres for %1."},
      {"HOD0007",                          "Den valgte tegntabelsressource er ikke fundet. Standardtegntabel benyttes."},
      {"HOD0008",                          "Kan ikke indl\u00e6se klassen %1."},

   }; // End CONTENTS
   /**
    * ListResourceBundle calls this once, on the first getObject, getString or getKeys call. It
    * copies every pair into a private map and never calls the method again for that instance.
    * Later changes to the rows therefore do not reach lookups already served by that map. Each
    * call returns the same static array rather than a copy, so any bundle of this class built
    * later reads the rows as they then stand. Lookups depend only on the keys, so the order of
    * rows, their grouping and the comments between them have no effect at run time.
    */
   public Object [] [] getContents() {
       // Every instance shares this one array, and a caller that writes into it changes the rows
       // that every instance reads. For example, a call to getString with KEY_STATUS_READY returns
       // the table's value Klar. A call with ECL0263 returns the sentence with %1 still in it, for
       // the caller to fill in with a byte count.
       return CONTENTS;
   }
}
