/*
 * Supplies the Dutch text for the printer-selection messages, keyed by fixed identifiers, to
 * Java's resource-bundle lookup. ResourceBundle.getBundle picks this class for a locale whose
 * language is nl and creates it by reflection. It then reads the key/value table once through
 * getContents and serves later getString calls from its own map. A key missing here falls back to
 * the parent bundle of the winprt family, and a key found nowhere ends in
 * MissingResourceException.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The name must stay the family name plus the _nl suffix for the locale match to work, and the
 * class must stay public with its implicit no-argument constructor so the loader can create it.
 */
public class winprt_nl extends ListResourceBundle
{
    /**
     * Hands back the shared static table itself rather than a copy, and ListResourceBundle reads
     * it when it first builds its lookup map.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Each row holds the key, then the text. A null in either place fails the map build with
     * NullPointerException, and a repeated key keeps the later row. Markers such as %1 and %2 stay
     * literal here, and fragments joined with + form one constant string, so the trailing space in
     * "voor de " is what separates the joined words.
     */
    static private final Object[][] contents = {
    { "WPEX_DLL_LOAD_ERROR",
        "Fout bij laden van het DLL-bestand voor printerondersteuning." },
    { "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
        "Standaard printermodel %1 is geselecteerd voor de " +
        "sessieprinter voor afdrukken vanaf host." },
    { "WPIN_NO_MODEL",
        "Voor printerstuurprogramma %1 is geen overeenkomend " +
        "of standaard printermodel aanwezig. " +
        "Printer- en modelinstellingen worden genegeerd." },
    { "WPIN_MOD_SELECT_SUCCESSFUL",
        "Printermodel %1 is geselecteerd voor de " +
        "sessieprinter voor afdrukken vanaf host." },
    { "WPIN_PRT_NAME",
        "Printernaam " },
    { "WPIN_DOWNLOAD_WARN",
        "Voor Windows-printerselectie moet ongeveer 60 kB worden gedownload." },
    { "WPIN_PRT_SELECT",
        "Printerselectie" },
    { "WPIN_PDT_NAME",
        "PDT-bestand" },
    { "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
        "Het standaard PDT-bestand %1 is geselecteerd voor " +
        "de sessieprinter voor afdrukken vanaf host." },
    { "WPEX_PDT_SELECT_ERROR",
        "Het geselecteerde PDT-bestand %1 is niet een geïnstalleerd PDT-bestand." },
    { "WPEX_WRITE_DIR_ERROR",
        "Fout bij schrijven van configuratiegegevens naar de directory." },
    { "WPIN_NO_MODEL_MANUFACTURER",
        "Het merk van het geselecteerde printermodel %1 maakt geen deel " +
        "uit van de lijst van merken. " +
        "Printer- en modelinstellingen worden genegeerd." },
    { "WPEX_READ_DIR_ERROR",
        "Fout bij lezen van configuratiegegevens in de directory." },
    { "WPEX_DLL_CALL_ERROR",
        "Fout bij oproepen van de opgegeven methode in " +
        "het DLL-bestand voor printerondersteuning." },
    { "WPIN_NO_INSTALLED_MODEL",
        "Het geselecteerde printermodel %1 maakt geen " +
        "deel uit van de lijst van geïnstalleerde printermodellen. " +
        "Printer- en modelinstellingen worden genegeerd." },
    { "WPIN_BAD_MODEL",
        "Het bestand met modelinstellingen bevat een fout. " +
        "Er is geen overeenkomend of standaard printermodel gevonden. " +
        "Printer- en modelinstellingen worden genegeerd." },
    { "WPEX_FILE_WRITE_ERROR",
        "Fout bij schrijven naar bestand %1." },
    { "WPIN_PDT_SELECT_SUCCESSFUL",
        "PDT-bestand %1 is geselecteerd voor de " +
        "sessieprinter voor afdrukken vanaf host." },
    { "WPIN_SELECT_PRT",
        "Printer selecteren" },
    { "WPIN_SESS_NAME",
        "Sessienaam" },
    { "WPIN_HOST_PRT_SELECT",
        "Hostprinterselectie" },
    { "WPIN_DRV_NAME",
        "Printerstuurprogramma" },
    { "WPIN_LOGOFF",
        "Afmelden" },
    { "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
        "Geen selecteerbare sessie of printer." },
    { "WPIN_NO_PDT",
        "Voor printerstuurprogramma %1 is geen overeenkomend " +
        "of standaard PDT-bestand aanwezig. " +
        "Printer- en PDT-instellingen worden genegeerd." },
    { "WPIN_BAD_PDT",
        "Het PDT-instellingenbestand bevat een fout. " +
        "Er is geen overeenkomend of standaard PDT-bestand gevonden. " +
        "Printer- en PDT-instellingen worden genegeerd." },
    { "WPEX_PDT_PROP_ERROR",
        "Fout bij laden van PDT-instellingen." },
    { "WPEX_FILE_DOWNLOAD_ERROR",
        "Fout bij laden van bestand %1 van %2." },
    { "WPIN_NO_INSTALLED_PDT",
        "Het geselecteerde PDT-bestand %1 maakt " +
        "geen deel uit van de lijst van geïnstalleerde PDT-bestanden. " +
        "Printer- en PDT-instellingen worden genegeerd." } };
};
