/*
 * Maps the printer-selection message keys to Norwegian text for Java's resource-bundle lookup, and
 * is chosen by ResourceBundle.getBundle when the locale's language is no. The loader instantiates
 * it reflectively and calls getContents once. It then answers getString from the map built out of
 * those rows. Keys it lacks are sought in the parent bundle of the winprt family before
 * MissingResourceException is thrown.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The _no suffix ties this class to the locale lookup, so the name cannot change independently,
 * and it needs to remain public with a no-argument constructor.
 */
public class winprt_no extends ListResourceBundle
{
    /**
     * Gives ListResourceBundle the same static array on every call, and the array is read only
     * when the bundle builds its internal map.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Rows are key-then-text pairs, and the keys must match the other winprt bundles for each
     * message to resolve. The %1 and %2 markers are kept verbatim for the caller to fill in.
     * Strings split with + are joined into a single constant at compile time.
     */
    static private final Object[][] contents = {
    { "WPEX_DLL_LOAD_ERROR",
        "Kan ikke laste inn DLL-filen for skriverstøtte." },
    { "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
        "Standard skrivermodell %1 ble valgt som skriver for vertsutskriftssesjon." },
    { "WPIN_NO_MODEL",
        "Det ble ikke funnet noen samsvarende eller standard skrivermodell for skriverstyreprogrammet %1. " +
        "Valgene av skriver og modell ble oversett." },
    { "WPIN_MOD_SELECT_SUCCESSFUL",
        "Skrivermodellen %1 ble valgt som skriver for vertsutskriftssesjon." },
    { "WPIN_PRT_NAME",
        "Skrivernavn" },
    { "WPIN_DOWNLOAD_WARN",
        "Skrivervalg i Windows krever nedlasting av om lag 60K byte programvare." },
    { "WPIN_PRT_SELECT",
        "Skrivervalg" },
    { "WPIN_PDT_NAME",
        "PDT-fil" },
    { "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
        "Standard PDT-fil %1 ble valgt for skriveren for vertsutskriftssesjonen." },
    { "WPEX_PDT_SELECT_ERROR",
        "Valgt PDT-fil %1 ble ikke funnet blant installerte PDT-filer." },
    { "WPEX_WRITE_DIR_ERROR",
        "Kan ikke lagre konfigurasjonsopplysninger i katalogen." },
    { "WPIN_NO_MODEL_MANUFACTURER",
        "Produsenten av valgt skrivermodell %1 ble ikke funnet på listen over installerte produsenter. " +
        "Valgene av skriver og modell ble oversett." },
    { "WPEX_READ_DIR_ERROR",
        "Kan ikke lese konfigurasjonsopplysninger fra katalogen." },
    { "WPEX_DLL_CALL_ERROR",
        "Kan ikke starte forespurt metode i DLL-filen for skriverstøtte." },
    { "WPIN_NO_INSTALLED_MODEL",
        "Den valgte skrivermodellen %1 ble ikke funnet " +
        "på listen over installerte skrivermodeller. " +
        "Valgene av skriver og modell ble oversett." },
    { "WPIN_BAD_MODEL",
        "Det er en feil i modellegenskapsfilen. " +
        "Det ble ikke funnet noen samsvarende eller standard skrivermodell. " +
        "Valgene av skriver og modell ble oversett." },
    { "WPEX_FILE_WRITE_ERROR",
        "Kan ikke skrive til filen %1." },
    { "WPIN_PDT_SELECT_SUCCESSFUL",
        "PDT-filen %1 ble valgt for skriveren for vertsutskriftssesjonen." },
    { "WPIN_SELECT_PRT",
        "Velg skriver" },
    { "WPIN_SESS_NAME",
        "Sesjonsnavn" },
    { "WPIN_HOST_PRT_SELECT",
        "Valg av vertsskriver" },
    { "WPIN_DRV_NAME",
        "Skriverstyreprogram" },
    { "WPIN_LOGOFF",
        "Logg av" },
    { "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
        "Ingen sesjon eller skriver som kan velges." },
    { "WPIN_NO_PDT",
        "Det ble ikke funnet noen samsvarende eller standard PDT-fil for skriverstyreprogrammet %1. " +
        "Valgene av skriver og PDT ble oversett." },
    { "WPIN_BAD_PDT",
        "Det er en feil i PDT-egenskapsfilen. Ingen samsvarende eller standard " +
        "PDT ble funnet. Valgene av skriver og PDT ble oversett." },
    { "WPEX_PDT_PROP_ERROR",
        "PDT-egenskaper kunne ikke lastes inn." },
    { "WPEX_FILE_DOWNLOAD_ERROR",
        "Kan ikke laste ned filen %1 fra %2." },
    { "WPIN_NO_INSTALLED_PDT",
        "Den valgte PDTen %1 ble ikke funnet på listen over " +
        "installerte PDT-filer. Valgene av skriver og PDT ble oversett." } };
};
