/*
 * Supplies the German logon-screen labels, prompts and connection-failure texts as a fixed
 * key/value table for the standard ResourceBundle machinery. ResourceBundle.getBundle chooses this
 * class for a locale with language de because of the _de suffix on its name. The inherited lookup
 * reads the pairs once through getContents, and after that getString resolves each key against
 * them.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * A key absent here falls back to the parent bundle chain, and getString throws
 * MissingResourceException if no bundle in the chain defines it.
 */
public class logon_de extends ListResourceBundle {
    /**
     * Rows are {key, value} pairs, and getString casts each value to String. Values are returned
     * exactly as written, including the trailing space after "Zugriff wird verweigert". %1 marks
     * the single inserted argument; it is not MessageFormat's {0} form, so only code that looks
     * for the literal %1 fills it in. Umlauts and ß appear as raw characters, which makes
     * compilation depend on the source encoding. The long messages rely on each concatenated piece
     * ending in a space; for example, "keine" + " Verbindung" gives "keine Verbindung".
     */
    private static final Object[][] contents = {
        {"KEY_CHANGE_PASSWORD", "Kennwort ändern"},
        {"KEY_PASSWORD_NOT_CONFIRMED", "Kennwort nicht bestätigt, wiederholen Sie den Versuch."},
        {"KEY_ACCESS_DENIED", "Zugriff wird verweigert "},
        {"KEY_GUEST", "Gast"},
        {"KEY_SYSTEM_PROBLEM", "Systemfehler. Wenden Sie sich an Ihren Administrator. Fehler = %1"},
        {"KEY_CONFIRM_PASSWORD", "Kennwort bestätigen"},
        {"KEY_USERID", "Benutzer-ID"},
        {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Kennwort erfolgreich geändert."},
        {"KEY_USER_ID_LAST_CHAR_BAD", "Buchstabe oder Zahl am Ende der Benutzer-ID erforderlich"},
        {"KEY_LOGON_IN_PROGRESS", "Anmeldung wird durchgeführt . . ."},
        {"KEY_UNKNOWN_USER", "Unbekannter Benutzer. Bitte versuchen Sie es erneut."},
        {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Kennwortänderung für %1 nicht zulässig."},
        {"KEY_PMP_SERVER_READ_FAILED", "Berechtigung zur Ausführung dieses Applets notwendig. Wenden Sie sich an Ihren Administrator."},
        {"KEY_LOGON", "Anmelden"},
        {"KEY_HELP", "Hilfe"},
        {"KEY_NEW_PASSWORD", "Neues Kennwort"},
        {"KEY_OK", "OK"},
        {"KEY_PMP_USER_ACCESS_FAILED", "Gültige Benutzer-ID und Kennwort erforderlich. Seite für die Anmeldung erneut laden."},
        {"KEY_PASSWORD_CHANGED_FAILED", "Kennwortänderung fehlgeschlagen, Fehler = %1"},
        {"KEY_CANCEL", "Abbrechen"},
        {"KEY_PASSWORD_INCORRECT", "Falsches Kennwort. Bitte versuchen Sie es erneut."},
        {"KEY_PASSWORD", "Kennwort"},
        {
            "LOG0002",
        "Der Host On-Demand-Client verwendet folgende "
        + "Konfigurations-Servlet-URL:\n"
        + "\"%1\" und kann aus einem der folgenden Gründe "
        + "keine Verbindung zum Host On-Demand Service Manager herstellen: \n"
        + "1. Das Konfiguration-Servlet ist nicht installiert, nicht betriebsbereit "
        + "oder nicht mit dem richtigen Host-Namen bzw. mit der richtigen Anschlussnummer für den "
        + "Service Manager konfiguriert. \n"
        + "2. Der Client-Parameter 'ConfigServerURL' zeigt nicht auf das Konfigurations-Servlet, bzw. "
        + "am Ende der URL fehlt die Erweiterung \"/hod\". \n"
        + "3. Die Verbindung konnte aufgrund eines Netzwerkproblems nicht hergestellt werden. \n"
        + "4. Der Service Manager wurde nicht gestartet oder ist nicht betriebsbereit. \n"
        + "Wenden Sie sich an den Systemadministrator."
        },
        {
            "LOG0001",
        "Der Host On-Demand-Client kann aus einem der folgenden Gründe keine"
      + " Verbindung zum Host On-Demand Service Manager herstellen: \n"
      + "1. Der Service Manager befindet sich auf der anderen Seite einer "
      + "Firewall, die Verbindung kann daher nicht hergestellt werden. \n"
      + "2. Die Verbindung konnte aufgrund der Proxy-Konfiguration Ihres Browsers nicht hergestellt werden.\n"
      + "3. Die Verbindung konnte aufgrund eines Netzwerkproblems nicht hergestellt werden. \n"
      + "4. Der Service Manager wurde nicht gestartet oder ist nicht betriebsbereit.  \n"
      + "Wenden Sie sich an den Systemadministrator."
        }
    };

    /**
     * Hands back the static array itself, not a copy, so changes made to its rows are seen by all
     * users of this bundle.
     */
    public Object[][] getContents() { return contents; }
}
