/*
 * Supplies the Italian text for the same logon, password-change and connection-failure message
 * keys, as a static key/value table that ListResourceBundle turns into its lookup map.
 * ResourceBundle.getBundle picks this class for Italian locales by its _it suffix, and keys not
 * listed fall through to the parent bundle. The %1 markers in some messages are returned
 * unchanged, for the caller to fill in.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_it extends ListResourceBundle {
    
    /**
     * Hands ListResourceBundle the shared static array itself, which is read into a hash map on
     * the first lookup. Because of this, row order does not matter, and a later duplicate key
     * would replace an earlier one.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Values are kept exactly as written, so the trailing space after the new-password label is
     * part of the returned text. The pieces of LOG0002 and LOG0001 join, with their spaces and \n
     * breaks, into one string each. The accented letters are literal characters, so the source
     * must be compiled with a matching file encoding.
     */
    private static final Object[][] contents = {
            {"KEY_CHANGE_PASSWORD", "Modifica password"},
            {"KEY_PASSWORD_NOT_CONFIRMED", "Password non confermata, riprovare."},
            {"KEY_ACCESS_DENIED", "Accesso negato."},
            {"KEY_GUEST", "Utente non definito"},
            {"KEY_SYSTEM_PROBLEM", "Malfunzionamento del sistema. Rivolgersi al responsabile. Errore = %1"},
            {"KEY_CONFIRM_PASSWORD", "Conferma della Password"},
            {"KEY_USERID", "ID utente"},
            {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Password modificata correttamente."},
            {"KEY_USER_ID_LAST_CHAR_BAD", "L'ID utente deve terminare con una lettera o un numero."},
            {"KEY_LOGON_IN_PROGRESS", "Collegamento in corso . . ."},
            {"KEY_UNKNOWN_USER", "Utente sconosciuto. Riprovare."},
            {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "La modifica della password non è consentita per %1."},
            {"KEY_PMP_SERVER_READ_FAILED", "Autorizzazione all'esecuzione di questa applicazione non concessa. Contattare il responsabile."},
            {"KEY_LOGON", "Collega"},
            {"KEY_HELP", "?"},
            {"KEY_NEW_PASSWORD", "Nuova password "},
            {"KEY_OK", "OK"},
            {"KEY_PMP_USER_ACCESS_FAILED", "Sono necessari un ID utente e una password validi, ricaricare la pagina per collegarsi."},
    
            {"KEY_PASSWORD_CHANGED_FAILED", "Modifica password non riuscita, errore = %1"},
            {"KEY_CANCEL", "Annulla"},
            {"KEY_PASSWORD_INCORRECT", "Password non corretta. Riprovare."},
            {"KEY_PASSWORD", "Password"},
    
            {"LOG0002", "Il client Host On-Demand sta utilizzando un URL del servlet di configurazione:\n " +
                    "\"%1\" e non riesce a contattare Host On-Demand Service Manager per uno dei seguenti motivi: \n" +
                    "1. Il servlet di configurazione non è installato, non è operativo o non è configurato con il " +
                    "nome host e il numero di porta corretti del Service Manager. \n" +
                    "2. Il parametro ConfigServerURL del client non punta al servlet di configurazione oppure " +
                    " manca l'estensione \"/hod\" nella parte finale dell'URL. \n" +
                    "3. La connessione è stata interrotta per un malfunzionamento sulla rete. \n" +
                    "4. Service Manager non è stato avviato o non è operativo. " +
                    " \nRivolgersi al responsabile del sistema."},
            {"LOG0001", "Impossibile per Host On-Demand Client contattare Host On-Demand Service Manager per uno dei " +
                    "seguenti motivi: \n" +
                    "1. Service Manager è ubicato sull'altro lato di un firewall che non consente la connessione. \n" +
                    "2. La configurazione del proxy del browser impedisce la connessione.\n" +
                    "3. La connessione è stata interrotta per un malfunzionamento sulla rete. \n" +
                    "4. Service Manager non è stato avviato o non è operativo. " +
                    " \nRivolgersi al responsabile del sistema."}
    
    };
    
}
