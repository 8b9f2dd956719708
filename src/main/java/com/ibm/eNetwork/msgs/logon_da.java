/*
 * Supplies the Danish logon-screen labels, prompts and connection-failure texts as a fixed
 * key/value table for the standard ResourceBundle machinery. ResourceBundle.getBundle picks this
 * class for a locale whose language is da because of the _da suffix on its name. The inherited
 * lookup then calls getContents to obtain the pairs, and getString answers each key from them.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * A key not found here is looked up in the parent bundle chain, and getString throws
 * MissingResourceException when no bundle in that chain has it.
 */
public class logon_da extends ListResourceBundle {
    /**
     * Each row is {key, value}, and both must be non-null Strings for getString to work. The %1
     * token is not MessageFormat syntax, so it stays literal unless the calling code replaces that
     * exact text. Letters such as æ and ø are written directly, so this source must be compiled
     * with the encoding it was saved in. In LOG0001 and LOG0002 each break is written as "\n ", so
     * every following line of the message starts with a space.
     */
    private static final Object[][] contents = {
        {"KEY_CHANGE_PASSWORD", "Skift kodeord"},
        {"KEY_PASSWORD_NOT_CONFIRMED", "Kodeordet er ikke bekræftet. Prøv igen."},
        {"KEY_ACCESS_DENIED", "Adgang nægtet."},
        {"KEY_GUEST", "Gæst"},
        {"KEY_SYSTEM_PROBLEM", "Systemproblem. Kontakt administratoren. Fejl = %1"},
        {"KEY_CONFIRM_PASSWORD", "Bekræft kodeord"},
        {"KEY_USERID", "Bruger-id"},
        {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Kodeordet er ændret."},
        {"KEY_USER_ID_LAST_CHAR_BAD", "Bruger-id skal slutte med et bogstav eller et tal."},
        {"KEY_LOGON_IN_PROGRESS", "Logon i gang..."},
        {"KEY_UNKNOWN_USER", "Ukendt bruger. Prøv igen."},
        {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Ændring af kodeord er ikke tilladt for %1."},
        {"KEY_PMP_SERVER_READ_FAILED", "Du har ikke tilladelse til at udføre dette program. Kontakt administratoren."},
        {"KEY_LOGON", "Log på"},
        {"KEY_HELP", "Hjælp"},
        {"KEY_NEW_PASSWORD", "Nyt kodeord"},
        {"KEY_OK", "OK"},
        {"KEY_PMP_USER_ACCESS_FAILED", "Der skal angives en gyldig id og et gyldigt kodeord. Indlæs siden igen for at logge på."},
        {"KEY_PASSWORD_CHANGED_FAILED", "Kodeordet er ikke ændret. Fejl: %1"},
        {"KEY_CANCEL", "Annullér"},
        {"KEY_PASSWORD_INCORRECT", "Forkert kodeord. Prøv igen."},
        {"KEY_PASSWORD", "Kodeord"},
        {
            "LOG0002",
            "Host On-Demand-klienten brugeren en URL til et konfigurationsserverminiprogram:\n"
        + " \"%1\" og kan ikke oprette forbindelse til "
        + "Host On-Demand Facilitetsstyring af en af følgende årsager: \n "
        + "1. Konfigurationsserverminiprogrammet er ikke installeret, er ikke aktivt eller er ikke "
        + "konfigureret med det rigtige værtsnavn og portnummer på Facilitetsstyring. \n "
        + "2. Klientens ConfigServerURL-parameter henviser ikke til konfigurationsserverminiprogrammet "
        + "eller mangler \"/hod\" i slutningen af URL'en. \n "
        + "3. Et netværksproblem forhindrer forbindelsen. \n "
        + "4. Facilitetsstyringen er ikke startet eller fungerer ikke. \n "
        + "Kontakt systemadministratoren."
        },
        {
            "LOG0001",
            "Host On-Demand kan ikke oprette forbindelse til IBM Host On-Demand Facilitetsstyring af en af følgende årsager:\n "
      + "1. Host On-Demand Facilitetsstyring er på den anden side af en brandmur, og browseren "
      + "tillader ikke, at du opretter forbindelse til den. \n "
      + "2. Browserens proxykonfiguration forhindrer kontakt.\n "
      + "3. Et netværksproblem forhindrer forbindelsen. \n "
      + "4. Facilitetsstyringen er ikke startet eller fungerer ikke. "
      + "\n Kontakt systemadministratoren."
        }
    };

    /**
     * Returns the shared static array itself rather than a copy, so code that changes its rows
     * changes the text for every user of this class.
     */
    public Object[][] getContents() { return contents; }
}
