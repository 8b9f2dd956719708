/*
 * Provides the Swedish wording of the logon labels, password messages and connection failure
 * texts, each keyed by a fixed ASCII identifier. When getBundle is asked for a locale whose
 * language is sv, such as sv_SE with no more specific class, it resolves to this class and reads
 * its table through getContents. The LOG0001 and LOG0002 texts embed \n breaks before each
 * numbered cause, so they show as separate lines only where the display honours newlines.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Title: logon_sv.java
 * Description:
 * Swedish (sv) resource class holding the logon strings.
 *
 */
public class logon_sv extends ListResourceBundle {

  /**
   * Invoked by ListResourceBundle the first time a key is looked up or the keys are listed. The
   * rows are copied into a hash map at that point, so later getString calls never walk this array.
   * Keys are matched exactly and case-sensitively, and any key absent here falls through to the
   * parent bundle.
   */
  public Object[][] getContents() {
    // Returns the static array directly. Text such as KEY_PASSWORD_CHANGE_NOT_ALLOWED carries a %1
    // placeholder that comes back verbatim. Because %1 is not MessageFormat's {0} syntax,
    // MessageFormat.format would leave it untouched, so the caller has to replace the %1 slot
    // itself, for example with a user ID.
    return contents;
  }


  /**
   * These are the resources stored in this file:
   */

  private static final Object[][] contents = {
      {"KEY_CHANGE_PASSWORD", "Byta l\u00F6senord"},
      {"KEY_PASSWORD_NOT_CONFIRMED", "L\u00F6senordet har inte bekr\u00E4ftats. F\u00F6rs\u00F6k igen."},
      {"KEY_ACCESS_DENIED", "Ingen \u00E5tkomst."},
      {"KEY_GUEST", "G\u00E4st"},
      {"KEY_SYSTEM_PROBLEM", "Systemproblem. Kontakta administrat\u00F6ren. Felkod = %1"},
      {"KEY_CONFIRM_PASSWORD", "Bekr\u00E4fta l\u00F6senord"},
      {"KEY_USERID", "Anv\u00E4ndar-ID"},
      {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "L\u00F6senordet har \u00E4ndrats."},
      {"KEY_USER_ID_LAST_CHAR_BAD", "Ett anv\u00E4ndar-ID m\u00E5ste avslutas med en bokstav eller en siffra."},
      {"KEY_LOGON_IN_PROGRESS", "P\u00E5loggning p\u00E5g\u00E5r . . ."},
      {"KEY_UNKNOWN_USER", "Ok\u00E4nd anv\u00E4ndare. F\u00F6rs\u00F6k igen."},
      {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "L\u00F6senordet f\u00F6r %1 f\u00E5r inte bytas."},
      {"KEY_PMP_SERVER_READ_FAILED", "Du \u00E4r inte beh\u00F6rig att k\u00F6ra det h\u00E4r programmet. Kontakta administrat\u00F6ren."},
      {"KEY_LOGON", "Logga p\u00E5"},
      {"KEY_HELP", "Hj\u00E4lp"},
      {"KEY_NEW_PASSWORD", "Nytt l\u00F6senord"},
      {"KEY_OK", "OK"},
      {"KEY_PMP_USER_ACCESS_FAILED", "Ett giltigt anv\u00E4ndar-ID och l\u00F6senord m\u00E5ste anges. L\u00E4s in sidan p\u00E5 nytt och logga p\u00E5."},
      {"KEY_PASSWORD_CHANGED_FAILED", "L\u00F6senordet kunde inte \u00E4ndras, felkod = %1"},
      {"KEY_CANCEL", "Avbryt"},
      {"KEY_PASSWORD_INCORRECT", "Felaktigt l\u00F6senord. F\u00F6rs\u00F6k igen."},
      {"KEY_PASSWORD", "L\u00F6senord"},
      {"LOG0002", "Host On-Demand-klienten anv\u00E4nder konfigurationsserverprogrammets URL-adress:\n%1 och f\u00E5r ingen kontakt med Host On-Demands tj\u00E4nsthanterare p\u00E5 grund av n\u00E5got av f\u00F6ljande: \n1. Konfigurationsserverprogrammet har inte installerats, fungerar inte eller har inte konfigurerats med r\u00E4tt v\u00E4rdnamn och portnummer f\u00F6r tj\u00E4nsthanteraren. \n2. Klientparameter ConfigServerURL pekar inte p\u00E5 konfigurationsserverprogrammet eller s\u00E5 fattas filtill\u00E4gget \"/hod\" i slutet av URL-adressen. \n3. Anslutningen f\u00F6rhindras av ett n\u00E4tverksfel. \n4. Tj\u00E4nsthanteraren har inte startats eller fungerar inte.  \nKontakta systemadministrat\u00F6ren."},
      {"LOG0001",
       "Host On-Demand-klienten f\u00E5r ingen kontakt med Host On-Demands tj\u00E4nsthanterare p\u00E5 grund av n\u00E5got av f\u00F6ljande: \n1. Tj\u00E4nsthanteraren finns p\u00E5 andra sidan en brandv\u00E4gg och ingen anslutning kan uppr\u00E4ttas. \n2. Webbl\u00E4sarens proxy-konfiguration g\u00F6r att ingen kontakt kan n\u00E5s.\n3. Anslutningen f\u00F6rhindras av ett n\u00E4tverksfel. \n4. Tj\u00E4nsthanteraren har inte startats eller fungerar inte.  \nKontakta systemadministrat\u00F6ren."}
  };
}
