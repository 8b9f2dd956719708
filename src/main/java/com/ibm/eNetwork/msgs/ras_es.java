/*
 * Supplies Spanish labels for the trace facility and message console screens under the KEY_ names
 * common to the ras_ bundles.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * For the ras base name and a locale whose language is es, getBundle tries the candidate name
 * ras_es and creates this class reflectively, so it needs to stay public with a no-argument
 * constructor.
 */
public class ras_es extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once, on first lookup, to fill its key map; a null entry in
     * the table causes NullPointerException at that point.
     */
    public Object[][] getContents() {
        // Keys absent here are resolved through the parent bundle chain, if one exists.
        return contents;
    }

    /**
     * static contents
     */
    private static final Object[][] contents = {
        // LOCALIZE THIS
        {"KEY_SERVER", "Servidor"},
    {"KEY_LEVEL_THREE", "Nivel 3"},
    {"KEY_SAVE_ELLIPSES", "Guardar..."},
    {"KEY_SAVETO", "Ubicación de guardar"},
    {"KEY_SAVE_TO_SERVER_INFO", "Información"},
    {"KEY_TRACE_LEVEL", "Nivel de rastreo:"},
    {"KEY_SETTINGS", "Valores"},
    {"KEY_FUNCTION", "Función:"},
    {"KEY_STOP", "Detener"},
    {"KEY_FILE", "Archivo"},
    {"KEY_LEVEL_ZERO", "Nivel 0"},
    {"KEY_TRACE_FACILITY", "Recurso de rastreo"},
    {"KEY_REFRESH", "Renovar"},
    {"KEY_HELP", "Ayuda"},
    {"KEY_SAVE", "Guardar"},
    {"KEY_LEVEL_TWO", "Nivel 2"},
    {"KEY_SAVED_TO_SERVER", "Rastreo guardado en servidor"},
    {"KEY_JAVA_CONSOLE", "Guardar en consola de Java"},
    {"KEY_ON", "Activado"},
    {"KEY_LEVEL_ONE", "Nivel 1"},
    {"KEY_CLOSE", "Cerrar"},
    {"KEY_CLEAR", "Borrar"},
    {"KEY_OK", "Aceptar"},
    {"KEY_START", "Iniciar"},
    {"KEY_COMPONENT", "Componente:"},
    {"KEY_CONSOLE", "Consola"},
    {"KEY_BUFFER_SIZE", "Número de entradas de rastreo"},
    {"KEY_CANCEL", "Cancelar"},
    {"KEY_LOCAL", "Local"},
    {"KEY_OFF", "Desactivado"},
    {"KEY_TRACE_MESSAGE_CONSOLE", "Consola de rastreo/mensajes"},
    {"KEY_MESSAGE_CONSOLE", "Consola de mensajes"}
   };
}
