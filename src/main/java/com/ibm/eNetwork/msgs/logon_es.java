/*
 * Supplies the Spanish logon-screen labels, prompts and connection-failure texts as a fixed
 * key/value table for the standard ResourceBundle machinery. ResourceBundle.getBundle picks this
 * class for a locale with language es because of the _es suffix on its name. The inherited lookup
 * takes the pairs from getContents, and getString returns the value matching each requested key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * A missing key is searched for in the parent bundle chain, and getString throws
 * MissingResourceException when no bundle there provides it.
 */
public class logon_es extends ListResourceBundle {
    private static final Object[][] contents = {
        {"KEY_CHANGE_PASSWORD", "Cambiar contrase\u00f1a"},
        {"KEY_PASSWORD_NOT_CONFIRMED", "Contrase\u00f1a no confirmada, int\u00e9ntelo otra vez."},
        {"KEY_ACCESS_DENIED", "Acceso denegado."},
        {"KEY_GUEST", "Invitado"},
        {"KEY_SYSTEM_PROBLEM", "Problema del sistema. Contacte con el administrador. Error = %1"},
        {"KEY_CONFIRM_PASSWORD", "Confirmar contrase\u00f1a"},
        {"KEY_USERID", "ID de usuario"},
        {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Contrase\u00f1a cambiada satisfactoriamente."},
        {"KEY_USER_ID_LAST_CHAR_BAD", "El ID de usuario debe finalizar con una letra o n\u00famero."},
        {"KEY_LOGON_IN_PROGRESS", "Inicio de sesi\u00f3n en proceso. . ."},
        {"KEY_UNKNOWN_USER", "Usuario desconocido. Por favor, int\u00e9ntelo de nuevo."},
        {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Cambio de contrase\u00f1a no permitido para %1."},
        {"KEY_PMP_SERVER_READ_FAILED", "No est\u00e1 autorizado para ejecutar esta applet. P\u00f3ngase en contacto con el administrador."},
        {"KEY_LOGON", "Iniciar sesi\u00f3n"},
        {"KEY_HELP", "Ayuda"},
        {"KEY_NEW_PASSWORD", "Contrase\u00f1a nueva"},
        {"KEY_OK", "Aceptar"},
        {"KEY_PMP_USER_ACCESS_FAILED", "Se necesita un ID de usuario y contrase\u00f1a v\u00e1lidos, por favor, vuelva a cargar la p\u00e1gina para Conectar."},
        {"KEY_PASSWORD_CHANGED_FAILED", "Contrase\u00f1a no cambiada satisfactoriamente, error = %1"},
        {"KEY_CANCEL", "Cancelar"},
        {"KEY_PASSWORD_INCORRECT", "Contrase\u00f1a incorrecta. Por favor, int\u00e9ntelo de nuevo."},
        {"KEY_PASSWORD", "Contrase\u00f1a"},
        {
            "LOG0002",
            "El cliente Host On-Demand utiliza un URL de servlet de configuraci\u00f3n:\n"
      + "\"%1\" y no puede ponerse en contacto con el Gestor de servicios de Host "
      + "On-Demand por una de las razones siguientes: \n"
      + "1. El servlet de configuraci\u00f3n no est\u00e1 instalado, no est\u00e1 operativo o "
      + "no est\u00e1 configurado con el nombre de sistema principal y n\u00famero de puerto "
      + "correctos del Gestor de servicios. \n"
      + "2. El par\u00e1metro ConfigServerURL del cliente no apunta al servlet de configuraci\u00f3n o "
      + "falta la extensi\u00f3n \"/hod\" del final del URL. \n"
      + "3. Un problema de red ha impedido la conexi\u00f3n.\n"
      + "4. El Gestor de servicios no se ha iniciado o no est\u00e1 operativo. \n"
      + "P\u00f3ngase en contacto con el administrador del sistema."
        },
        {
            "LOG0001",
            "El cliente Host On-Demand no puede ponerse en contacto con el Gestor de "
      + "servicios de Host On-Demand por una de las razones siguientes: \n"
      + "1. El Gestor de servicios est\u00e1 ubicado al otro lado de un cortafuegos, "
      + "lo cual no permite la conexi\u00f3n. \n"
      + "2. La configuraci\u00f3n del proxy del navegador impide el contacto.\n"
      + "3. Un problema de red ha impedido la conexi\u00f3n.\n"
      + "4. El Gestor de servicios no se ha iniciado o no est\u00e1 operativo. \n"
      + "P\u00f3ngase en contacto con el administrador del sistema."
        }
    };

    /**
     * Returns the shared static array itself rather than a copy, so modifying its rows would
     * change the text for every user of this bundle.
     */
    public Object[][] getContents() { return contents; }
}
