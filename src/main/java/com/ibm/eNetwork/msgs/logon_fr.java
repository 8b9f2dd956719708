/*
 * Supplies the French logon-screen labels, prompts and connection-failure texts as a fixed
 * key/value table for the standard ResourceBundle machinery. ResourceBundle.getBundle picks this
 * class for a locale with language fr because of the _fr suffix on its name. The inherited lookup
 * gathers the pairs through getContents, and getString returns the value matching the key it is
 * asked for.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * A key this class does not define is looked up in the parent bundle chain, and getString throws
 * MissingResourceException when no bundle in the chain supplies it.
 */
public class logon_fr extends ListResourceBundle {
    private static final Object[][] contents = {
        {"KEY_CHANGE_PASSWORD", "Modification du mot de passe"},
        {"KEY_PASSWORD_NOT_CONFIRMED", "La confirmation du mot de passe a \u00e9chou\u00e9. Faites une nouvelle tentative."},
        {"KEY_ACCESS_DENIED", "Acc\u00e8s refus\u00e9"},
        {"KEY_GUEST", "Invit\u00e9"},
        {"KEY_SYSTEM_PROBLEM", "Incident syst\u00e8me. Prenez contact avec votre administrateur. Erreur = %1"},
        {"KEY_CONFIRM_PASSWORD", "Confirmation du mot de passe"},
        {"KEY_USERID", "ID utilisateur"},
        {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Le mot de passe a \u00e9t\u00e9 modifi\u00e9."},
        {"KEY_USER_ID_LAST_CHAR_BAD", "L'ID utilisateur doit se terminer par une lettre ou un chiffre."},
        {"KEY_LOGON_IN_PROGRESS", "Connexion en cours..."},
        {"KEY_UNKNOWN_USER", "Utilisateur inconnu. Faites une nouvelle tentative."},
        {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "La modification du mot de passe n'est pas permise pour %1."},
        {"KEY_PMP_SERVER_READ_FAILED", "Vous n'\u00eates pas autoris\u00e9 \u00e0 ex\u00e9cuter cette applet. Prenez contact avec votre administrateur."},
        {"KEY_LOGON", "Connexion"},
        {"KEY_HELP", "Aide"},
        {"KEY_NEW_PASSWORD", "Nouveau mot de passe"},
        {"KEY_OK", "OK"},
        {"KEY_PMP_USER_ACCESS_FAILED", "Vous devez entrer un ID utilisateur et un mot de passe corrects. Rechargez la page pour vous connecter."},
        {"KEY_PASSWORD_CHANGED_FAILED", "Le mot de passe n'a pas \u00e9t\u00e9 modifi\u00e9. Erreur = %1"},
        {"KEY_CANCEL", "Annulation"},
        {"KEY_PASSWORD_INCORRECT", "Mot de passe incorrect. Faites une nouvelle tentative."},
        {"KEY_PASSWORD", "Mot de passe"},
        {
            "LOG0002",
        "Le client Host On-Demand utilise une URL de servlet de configuration :\n "
        + "\"%1\" et ne parvient pas \u00e0 entrer en contact avec le Gestionnaire de services "
        + "Host On-Demand pour l'une des raisons suivantes : \n "
        + "1. Le servlet de configuration n'est pas install\u00e9, ne fonctionne pas ou ne contient pas, "
        + "dans sa configuration, le nom d'h\u00f4te et le num\u00e9ro de port corrects du "
        + "Gestionnaire de services. \n "
        + "2. Le param\u00e8tre ConfigServerURL du client ne pointe pas vers le servlet de configuration "
        + "ou ne contient pas l'extension \"/hod\" \u00e0 la fin de l'URL. \n "
        + "3. Un incident r\u00e9seau a emp\u00each\u00e9 la connexion. \n "
        + "4. Le Gestionnaire de services n'est pas lanc\u00e9 ou ne fonctionne pas. \n "
        + "Prenez contact avec l'administrateur syst\u00e8me."
        },
        {
            "LOG0001",
            "Le client Host On-Demand ne parvient pas \u00e0 entrer en contact avec le Gestionnaire "
      + "de services Host On-Demand pour l'une des raisons suivantes : \n "
      + "1. Le Gestionnaire de services est situ\u00e9 de l'autre c\u00f4t\u00e9 d'un pare-feu qui ne "
      + "permet pas la connexion. \n "
      + "2. La configuration du proxy de votre navigateur ne permet pas l'\u00e9tablissement d'un contact.\n "
      + "3. Un incident r\u00e9seau a emp\u00each\u00e9 la connexion. \n "
      + "4. Le Gestionnaire de services n'est pas lanc\u00e9 ou ne fonctionne pas. \n "
      + "Prenez contact avec l'administrateur syst\u00e8me."
        }
    };

    /**
     * Returns the shared static array on every call instead of a copy, so changing its rows
     * changes the text for all users of this class.
     */
    public Object[][] getContents() { return contents; }
}
