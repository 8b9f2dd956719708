/*
 * Supplies Czech text for logon, password-change and connection-failure screens as a
 * ListResourceBundle that ResourceBundle selects for the cs locale. Callers look up KEY_ constants
 * for labels and short messages, and LOG codes for the longer connection diagnostics. The class
 * only returns its static table and holds no other state.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The name must stay exactly as is, because ResourceBundle.getBundle builds the class name from
 * the base name plus the locale suffix.
 */
public class logon_cs extends ListResourceBundle
{
  /**
   * Returns the shared static array directly rather than a copy; ListResourceBundle builds its key
   * lookup from it.
   */
  public Object[][] getContents() { return contents;
  }

  /**
   * Messages containing %1 expect a value to be inserted before display, such as the error code in
   * KEY_SYSTEM_PROBLEM or the user in KEY_PASSWORD_CHANGE_NOT_ALLOWED; this class does not fill it
   * in. LOG0001 and LOG0002 use embedded \n breaks to show numbered lists of causes, and LOG0002
   * also quotes its %1 value.
   */
  private static final Object[][] contents = { { "KEY_CHANGE_PASSWORD", "Změna hesla" } , { "KEY_PASSWORD_NOT_CONFIRMED", "Heslo není potvrzeno, opakujte prosím zadání." } , { "KEY_ACCESS_DENIED", "Přístup byl odepřen." } , { "KEY_GUEST", "Host" } , { "KEY_SYSTEM_PROBLEM", "Systémový problém. Obraťte se na administrátora. Chyba = %1" } , { "KEY_CONFIRM_PASSWORD", "Potvrzení hesla" } , { "KEY_USERID", "ID uživatele" } , { "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Heslo bylo úspěšně změněno." } , { "KEY_USER_ID_LAST_CHAR_BAD", "ID uživatele musí končit písmenem nebo číslicí." } , { "KEY_LOGON_IN_PROGRESS", "Probíhá přihlášení . . ." } , { "KEY_UNKNOWN_USER", "Neznámý uživatel. Opakujte prosím operaci." } , { "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Změna hesla není pro uživatele %1 povolena." } , { "KEY_PMP_SERVER_READ_FAILED", "Nemáte oprávnění ke spuštění tohoto apletu. Obraťte se prosím na administrátora." } , { "KEY_LOGON", "Přihlásit" } , { "KEY_HELP", "Nápověda" } , { "KEY_NEW_PASSWORD", "Nové heslo" } , { "KEY_OK", "OK" } , { "\u001a", "" } , { "KEY_PMP_USER_ACCESS_FAILED", "Je třeba zadat platné jméno uživatele a heslo, načtěte prosím stránku znovu a přihlaste se." } , { "KEY_PASSWORD_CHANGED_FAILED", "Změna hesla nebyla úspěšná, chyba = %1" } , { "KEY_CANCEL", "Zrušit" } , { "KEY_PASSWORD_INCORRECT", "Nesprávné heslo. Opakujte prosím operaci." } , { "KEY_PASSWORD", "Heslo" } , { "LOG0002", "Klient Host On-Demand používá adresu URL konfiguračního servletu:\n\"%1\" a nemůže kvůli některému z následujících důvodů kontaktovat Správce služeb Host On-Demand: \n1. Konfigurační servlet není instalován, není funkční nebo není konfigurován na správné jméno hostitele a port Správce služeb. \n2. Parametr ConfigServerURL klienta neodkazuje na konfigurační servlet nebo neobsahuje příponu \"/hod\" na konci adresy URL. \n3. Spojení zabránil problém v síti. \n4. Správce služeb není spuštěn nebo není funkční. \nObraťte se prosím na svého administrátora systému." } , { "LOG0001", "Klient Host On-Demand se nedokáže spojit se správcem služeb Host On-Demand kvůli jednomu z těchto důvodů: \n1. Správce služeb se nachází za ochrannou bariérou a váš prohlížeč se s ním nemůže spojit. \n2. Nastavení serveru proxy vašeho prohlížeče zabraňuje spojení.\n3. Spojení zabránil problém v síti. \n4. Správce služeb není spuštěn nebo není funkční. \nObraťte se prosím na svého administrátora systému." } };
}
