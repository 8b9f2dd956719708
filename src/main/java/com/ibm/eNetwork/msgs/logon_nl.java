/*
 * Holds the Dutch wording for the same logon, password and connection-failure messages, keyed
 * exactly like the Korean table. ResourceBundle selects this class for a Dutch locale by its _nl
 * suffix. It reads the rows once, and then each getString call returns the Dutch value for its
 * key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_nl extends ListResourceBundle {
  /**
   * Uses the same 24 keys as the Korean table, so a Dutch lookup finds its own text for every
   * message rather than falling back to the parent bundle. The trailing comma after the last row
   * is legal in a Java array initializer and adds no empty row.
   */
  private static final Object contents[][] = {
     // contents
     { "KEY_CHANGE_PASSWORD", "Wachtwoord wijzigen" }, 
     { "KEY_PASSWORD_NOT_CONFIRMED", "Wachtwoorden zijn niet gelijk. Probeer het opnieuw." }, 
     { "KEY_ACCESS_DENIED", "Toegang geweigerd" }, 
     { "KEY_GUEST", "Gast" }, 
     { "KEY_SYSTEM_PROBLEM", "Systeemprobleem opgetreden. Neem contact op met de systeembeheerder. Fout = %1" }, 
     { "KEY_CONFIRM_PASSWORD", "Wachtwoord bevestigen" }, 
     { "KEY_USERID", "Gebruikers-ID" }, 
     { "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Wachtwoordwijziging is voltooid." }, 
     { "KEY_USER_ID_LAST_CHAR_BAD", "Gebruikers-ID moet eindigen met een letter of cijfer."}, 
     { "KEY_LOGON_IN_PROGRESS", "Aanmelding wordt uitgevoerd . . ." }, 
     { "KEY_UNKNOWN_USER", "Onbekende gebruiker. Probeer het nogmaals." }, 
     { "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Wachtwoordwijziging niet toegestaan voor %1." }, 
     { "KEY_PMP_SERVER_READ_FAILED", "U bent niet gemachtigd om deze applet te gebruiken. Neem contact op met de systeembeheerder." }, 
     { "KEY_LOGON", "Aanmelden" }, 
     { "KEY_HELP", "Help" }, 
     { "KEY_NEW_PASSWORD", "Nieuw wachtwoord" }, 
     { "KEY_OK", "OK" }, 
     { "KEY_PMP_USER_ACCESS_FAILED", "Gebruikers-ID en wachtwoord zijn niet geldig. Laad de pagina opnieuw om u aan te melden." }, 
     { "KEY_PASSWORD_CHANGED_FAILED", "Wachtwoordwijziging is mislukt, fout = %1" }, 
     { "KEY_CANCEL", "Annuleren" }, 
     { "KEY_PASSWORD_INCORRECT", "Onjuist wachtwoord. Probeer het nogmaals." }, 
     { "KEY_PASSWORD", "Wachtwoord" }, 
     { "LOG0002", "De Host On-Demand-client gebruikt een configuratieservlet-URL:\n"+ 
"\"%1\" en kan om een van de volgende redenen geen " +
"contact maken met de Host On-Demand Service Manager: \n" + 
"1. De configuratieservlet is niet ge\u00efnstalleerd, is niet actief " +
"of bij de configuratie is een onjuiste hostnaam of poortnummer van de Service Manager opgegeven. \n" + 
"2. De parameter ConfigServerURL van de client wijst niet naar de configuratieservlet " +
"of de toevoeging \"/hod\" ontbreekt aan het eind van de URL. \n" + 
"3. Er is een netwerkprobleem opgetreden waardoor er geen verbinding kon worden " +
"gemaakt.\n" + 
"4. De Service Manager is niet gestart of niet actief.  \n" + 
"Neem contact op met de systeembeheerder." }, 
     { "LOG0001", "De On-Demand-client kan om een van de volgende redenen geen contact maken met Host On-Demand Service Manager:\n"+ 
"1. De Service Manager bevindt zich op een locatie buiten de firewall waarmee geen verbinding kan worden gemaakt.\n" + 
"2. De proxyconfiguratie van de browser maakt contact onmogelijk.\n" + 
"3. Er is een netwerkprobleem opgetreden waardoor er geen verbinding kan worden gemaakt.\n" + 
"4. De Service Manager is niet gestart of niet actief.\n" + 
"\n" + 
"Neem contact op met de systeembeheerder." }, 
    };
  /**
   * Gives ListResourceBundle the shared static table. It is read once when the first key is looked
   * up, and getString returns each value as a String because every entry is a String.
   */
  public Object[][] getContents() {
    return contents;
  }
}
