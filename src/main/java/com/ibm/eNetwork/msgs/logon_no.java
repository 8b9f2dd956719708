/*
 * Provides the Norwegian strings for the logon dialog, password change and Service Manager
 * connection errors, using the same keys as the Korean and Dutch tables. ResourceBundle picks this
 * class for a Norwegian locale by its _no suffix. It loads the table on first use and answers each
 * getString call by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_no extends ListResourceBundle {
  private static final Object contents[][] = {
     // contents
     { "KEY_CHANGE_PASSWORD", "Endre passord" }, 
     { "KEY_PASSWORD_NOT_CONFIRMED", "Passord er ikke bekreftet. Pr\u00f8v igjen." }, 
     { "KEY_ACCESS_DENIED", "Tilgang nektet." }, 
     { "KEY_GUEST", "Gjest" }, 
     { "KEY_SYSTEM_PROBLEM", "Systemproblem. Kontakt den systemansvarlige. Feil = %1" }, 
     { "KEY_CONFIRM_PASSWORD", "Bekreft passord" }, 
     { "KEY_USERID", "Bruker-ID" }, 
     { "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Passordet er endret." }, 
     { "KEY_USER_ID_LAST_CHAR_BAD", "Brukernavn m\u00e5 slutte med en bokstav eller et tall."}, 
     { "KEY_LOGON_IN_PROGRESS", "P\u00e5logging p\u00e5g\u00e5r. . . ." }, 
     { "KEY_UNKNOWN_USER", "Ukjent bruker. Pr\u00f8v igjen." }, 
     { "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Endring av passord er ikke tillatt for %1." }, 
     { "KEY_PMP_SERVER_READ_FAILED", "Du er ikke autorisert til \u00e5 kj\u00f8re denne appletten. Kontakt den systemansvarlige." }, 
     { "KEY_LOGON", "Logg p\u00e5" }, 
     { "KEY_HELP", "Hjelp" }, 
     { "KEY_NEW_PASSWORD", "Nytt passord" }, 
     { "KEY_OK", "OK" }, 
     { "KEY_PMP_USER_ACCESS_FAILED", "Du m\u00e5 oppgi gyldig brukernavn og passord. Last inn siden p\u00e5 nytt for \u00e5 logge deg p\u00e5." }, 
     { "KEY_PASSWORD_CHANGED_FAILED", "Passordet ble ikke endret. Feil = %1" }, 
     { "KEY_CANCEL", "Avbryt" }, 
     { "KEY_PASSWORD_INCORRECT", "Du har oppgitt feil passord. Pr\u00f8v igjen." }, 
     { "KEY_PASSWORD", "Passord" }, 
     { "LOG0002", "Host On-Demand-klienten bruker en URL for konfigurasjonsservletten:\n" + 
"\"%1\" f\u00e5r ikke kontakt med Host On-Demand-tjenestestyreren. Det kan skyldes en av disse \u00e5rsakene: \n"+ 
"1. Konfigurasjonsservletten er ikke installert, er ikke operativ eller er ikke konfigurert med riktig vertsnavn " + 
"og portnummer for Tjenestestyrer. \n" + 
"2. Parameteren ConfigServerURL for klienten peker ikke p\u00e5 konfigurasjonsservletten, eller mangler utvidelsen" + 
"\"/hod\" p\u00e5 slutten av URL-adressen. \n" + 
"3. Et nettverksproblem har hindret forbindelsen. \n" + 
"4. Tjenestestyrer er ikke startet eller er ikke operativ. \n" + 
" Kontakt den systemansvarlige." }, 
     { "LOG0001", "Host On-Demand-klienten f\u00e5r ikke kontakt med Host On-Demand-tjenestestyreren. Det kan skyldes en av disse \u00e5rsakene: \n" + 
"1. Tjenestestyreren befinner seg utenfor en brannmur, slik at tilkobling ikke er tillatt. \n" + 
"2. Proxy-konfigurasjonen for nettleseren hindrer kontakt. \n" + 
"3. Et nettverksproblem har hindret forbindelsen. \n" + 
"4. Tjenestestyreren er ikke startet eller er ikke operativ. \n" + 
" Kontakt den systemansvarlige." }, 
    };
  /**
   * Hands the static table straight to the library with no copy. Changing an element of the
   * returned array would therefore change the shared table seen by later callers of this method.
   */
  public Object[][] getContents() {
    return contents;
  }
}
