/*
 * Provides Polish wording for the printer-selection messages as a ListResourceBundle, picked by
 * ResourceBundle.getBundle for the pl language. After reflective creation, the loader calls
 * getContents a single time and copies the rows into a map that serves getString. Unmatched keys
 * go to the parent winprt bundle, and a key missing everywhere raises MissingResourceException.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Matching depends on the _pl suffix of this class name, and the loader requires the class to be
 * public with a no-argument constructor.
 */
public class winprt_pl extends ListResourceBundle
{
    /**
     * Returns the one static table without copying it; the bundle consults it only while building
     * its lookup map.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Every row pairs a key with its text, and a duplicated key would keep the later row. The %1
     * and %2 placeholders remain as written for later substitution. Joined fragments become one
     * string, so a fragment ending in a space followed by one starting with a space, as in the
     * model and PDT error texts, yields two spaces.
     */
    static private final Object[][] contents = {
    { "WPEX_DLL_LOAD_ERROR",
        "Nie można załadować pliku DLL obsługi drukarki." },
    { "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
        "Wybrano domyślny model drukarki %1 dla drukarki sesji drukowania z hosta." },
    { "WPIN_NO_MODEL",
        "Nie znaleziono pasującego lub domyślnego modelu drukarki dla sterownika drukarki %1. " +
        "Zignorowano wybraną drukarkę i model." },
    { "WPIN_MOD_SELECT_SUCCESSFUL",
        "Wybrano model drukarki %1 dla drukarki sesji drukowania z hosta." },
    { "WPIN_PRT_NAME",
        "Nazwa drukarki" },
    { "WPIN_DOWNLOAD_WARN",
        "Wybranie drukarki systemu Windows wymaga pobrania ok. 60 kB oprogramowania." },
    { "WPIN_PRT_SELECT",
        "Wybór drukarki" },
    { "WPIN_PDT_NAME",
        "Plik tabeli PDT" },
    { "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
        "Wybrano domyślną tabelę PDT %1 dla drukarki sesji drukowania z hosta." },
    { "WPEX_PDT_SELECT_ERROR",
        "Nie można znaleźć pliku tabeli PDT %1 wśród zainstalowanych plików tabel PDT." },
    { "WPEX_WRITE_DIR_ERROR",
        "Nie można zapisać danych konfiguracyjnych w katalogu." },
    { "WPIN_NO_MODEL_MANUFACTURER",
        "Nie znaleziono producenta wybranego modelu drukarki %1 na liście producentów. " +
        "Zignorowano wybraną drukarkę i model." },
    { "WPEX_READ_DIR_ERROR",
        "Nie można odczytać danych konfiguracyjnych z katalogu." },
    { "WPEX_DLL_CALL_ERROR",
        "Nie można wywołać wymaganej metody w pliku DLL obsługi drukarki." },
    { "WPIN_NO_INSTALLED_MODEL",
        "Nie znaleziono wybranego modelu drukarki %1 wśród " +
        "zainstalowanych modeli drukarek. Zignorowano wybraną drukarkę i model." },
    { "WPIN_BAD_MODEL",
        "Wystąpił błąd w pliku właściwości modelu drukarki. " +
        " Nie znaleziono pasującego lub domyślnego modelu drukarki. " +
        " Zignorowano wybraną drukarkę i model." },
    { "WPEX_FILE_WRITE_ERROR",
        "Nie można zapisać pliku %1." },
    { "WPIN_PDT_SELECT_SUCCESSFUL",
        "Wybrano tabelę PDT %1 dla drukarki sesji drukowania z hosta." },
    { "WPIN_SELECT_PRT",
        "Wybierz drukarkę" },
    { "WPIN_SESS_NAME",
        "Nazwa sesji" },
    { "WPIN_HOST_PRT_SELECT",
        "Wybór drukarki hosta" },
    { "WPIN_DRV_NAME",
        "Sterownik drukarki" },
    { "WPIN_LOGOFF",
        "Wyloguj się" },
    { "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
        "Nie ma sesji lub drukarki do wyboru." },
    { "WPIN_NO_PDT",
        "Nie znaleziono pasującego lub domyślnego pliku tabeli PDT " +
        "dla sterownika drukarki %1. Zignorowano wybraną drukarkę i tabelę PDT." },
    { "WPIN_BAD_PDT",
        "Wystąpił błąd w pliku właściwości tabeli PDT. " +
        " Nie znaleziono pasującej lub domyślnej tabeli PDT. " +
        " Zignorowano wybraną drukarkę i tabelę PDT." },
    { "WPEX_PDT_PROP_ERROR",
        "Nie można załadować właściwości tabeli PDT." },
    { "WPEX_FILE_DOWNLOAD_ERROR",
        "Nie można pobrać pliku %1 z %2." },
    { "WPIN_NO_INSTALLED_PDT",
        "Nie znaleziono wybranej tabeli PDT %1 wśród " +
        "zainstalowanych plików tabel PDT. Zignorowano wybraną drukarkę i tabelę PDT." } };
};
