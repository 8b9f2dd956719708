/*
 * Supplies the Polish texts for the logon and password dialogs and the two connection-failure
 * explanations, keyed to match the other language tables. ResourceBundle chooses this class for a
 * Polish locale by its _pl suffix, reads the rows once on the first lookup, and serves each
 * getString call from them. A key that is missing here is looked up in the parent bundle instead.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_pl extends ListResourceBundle {
  private static final Object contents[][] = {
     // contents
     { "KEY_CHANGE_PASSWORD", "Zmie\u0144 has\u0142o" }, 
     { "KEY_PASSWORD_NOT_CONFIRMED", "Has\u0142o nie jest potwierdzone, spr\u00f3buj jeszcze raz." }, 
     { "KEY_ACCESS_DENIED", "Brak dost\u0119pu." }, 
     { "KEY_GUEST", "Go\u015b\u0107" }, 
     { "KEY_SYSTEM_PROBLEM", "Problem systemowy. Skontaktuj si\u0119 z administratorem. B\u0142\u0105d = %1" }, 
     { "KEY_CONFIRM_PASSWORD", "Potwierdzenie has\u0142a" }, 
     { "KEY_USERID", "Identyfikator u\u017cytkownika" }, 
     { "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Has\u0142o zosta\u0142o pomy\u015blnie zmienione."}, 
     { "KEY_USER_ID_LAST_CHAR_BAD", "Identyfikator u\u017cytkownika musi by\u0107 zako\u0144czony liter\u0105 lub cyfr\u0105."}, 
     { "KEY_LOGON_IN_PROGRESS", "Trwa logowanie . . ."}, 
     { "KEY_UNKNOWN_USER", "Nieznany u\u017cytkownik. Pon\u00f3w pr\u00f3b\u0119." }, 
     { "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Zmiana has\u0142a dla %1 nie jest mo\u017cliwa."}, 
     { "KEY_PMP_SERVER_READ_FAILED", "Brak uprawnie\u0144 do uruchomienia tego apletu. Skontaktuj si\u0119 z administratorem."}, 
     { "KEY_LOGON", "Zaloguj si\u0119" }, 
     { "KEY_HELP", "Pomoc" }, 
     { "KEY_NEW_PASSWORD", "Nowe has\u0142o"}, 
     { "KEY_OK", "OK" }, 
     { "\u001a", "" }, 
     { "KEY_PMP_USER_ACCESS_FAILED", "Wymagany jest prawid\u0142owy identyfikator u\u017cytkownika i has\u0142o. Ponownie za\u0142aduj stron\u0119, aby zalogowa\u0107 si\u0119."}, 
     { "KEY_PASSWORD_CHANGED_FAILED", "Has\u0142o nie zosta\u0142o zmienione, b\u0142\u0105d = %1." }, 
     { "KEY_CANCEL", "Anuluj" }, 
     { "KEY_PASSWORD_INCORRECT", "Nieprawid\u0142owe has\u0142o. Pon\u00f3w pr\u00f3b\u0119." }, 
     { "KEY_PASSWORD", "Has\u0142o" }, 
     { "LOG0002", "Klient Host On-Demand u\u017cywa nast\u0119puj\u0105cego adresu URL serwletu konfiguracyjnego:\n" + 
"\"%1\" i nie mo\u017cna nawi\u0105za\u0107 po\u0142\u0105czenia z Mened\u017cerem us\u0142ug programu Host "+ 
"On-Demand z jednego z nast\u0119puj\u0105cych powod\u00f3w: \n1. Serwlet konfiguracyjny nie jest zainstalowany, nie dzia\u0142a lub jego konfiguracja zawiera nieprawid\u0142ow\u0105 nazw\u0119 hosta i numer portu Mened\u017cera us\u0142ug. \n" + 
"2. Parametr klienta ConfigServerURL nie wskazuje na serwlet konfiguracyjny lub na ko\u0144cu adresu URL brakuje rozszerzenia \"/hod\". \n" + 
"3. Problem, kt\u00f3ry wyst\u0105pi\u0142 w sieci, uniemo\u017cliwia po\u0142\u0105czenie. \n" + 
" 4. Mened\u017cer us\u0142ug nie jest uruchomiony lub nie dzia\u0142a. \n" + 
"Skontaktuj si\u0119 z administratorem systemu." }, 
      { "LOG0001", "Klient Host On-Demand nie mo\u017ce nawi\u0105za\u0107 po\u0142\u0105czenia z Mened\u017cerem us\u0142ug programu Host On-Demand z jednego z nast\u0119puj\u0105cych powod\u00f3w: \n" + 
" 1. Mened\u017cer us\u0142ug znajduje si\u0119 po drugiej stronie zapory sieciowej, co uniemo\u017cliwia po\u0142\u0105czenie. \n" + 
" 2. Konfiguracja serwera proxy przegl\u0105darki uniemo\u017cliwia po\u0142\u0105czenie. \n" + 
" 3. Problem, kt\u00f3ry wyst\u0105pi\u0142 w sieci, uniemo\u017cliwia po\u0142\u0105czenie. \n" + 
" 4. Mened\u017cer us\u0142ug nie jest uruchomiony lub nie dzia\u0142a. " + 
" \n" + 
"Skontaktuj si\u0119 z administratorem systemu." }, 
    };
  /**
   * Returns the same static array on every call. The library only needs it once, when it builds
   * its lookup map on the first request for any key.
   */
  public Object[][] getContents() {
    return contents;
  }
}
