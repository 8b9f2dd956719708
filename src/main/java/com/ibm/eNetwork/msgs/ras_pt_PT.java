/*
 * Overrides the Portuguese ras strings for the Portugal locale. ResourceBundle.getBundle with
 * pt_PT loads this class first and chains ras_pt as its parent, so getString checks this table and
 * only falls back to ras_pt for keys missing here.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The pt_PT suffix places this class before ras_pt in the lookup chain for Portugal.
 */
public class ras_pt_PT extends ListResourceBundle
{
   /**
    * Gives the library this class's own table; entries from ras_pt are reached through the parent
    * chain, not merged here.
    */
   public Object[][] getContents()
   {
       return contents;
   }

   /**
    * Every key in ras_pt is listed here too, so no Portugal lookup currently falls through; a row
    * removed here would show the ras_pt text instead.
    */
   private final static Object[][] contents =
   {
       {"KEY_SERVER", "Servidor"},
       {"KEY_LEVEL_THREE", "Nível 3"},
       {"KEY_SAVE_ELLIPSES", "Guardar..."},
       {"KEY_SAVETO", "Guardar Localização"},
       {"KEY_SAVE_TO_SERVER_INFO", "Informação"},
       {"KEY_TRACE_LEVEL", "Nível de Rastreio:"},
       {"KEY_SETTINGS", "Definições"},
       {"KEY_FUNCTION", "Função:"},
       {"KEY_STOP", "Parar"},
       {"KEY_FILE", "Ficheiro"},
       {"KEY_LEVEL_ZERO", "Nível 0"},
       {"KEY_TRACE_FACILITY", "Função de Rastreio"},
       {"KEY_REFRESH", "Actualizar"},
       {"KEY_HELP", "Ajuda"},
       {"KEY_SAVE", "Guardar"},
       {"KEY_LEVEL_TWO", "Nível 2"},
       {"KEY_SAVED_TO_SERVER", "Rastreio guardado no servidor"},
       {"KEY_JAVA_CONSOLE", "Guardar na Consola de Java"},
       {"KEY_ON", "Activado"},
       {"KEY_LEVEL_ONE", "Nível 1"},
       {"KEY_CLOSE", "Fechar"},
       {"KEY_CLEAR", "Limpar"},
       {"KEY_OK", "OK"},
       {"KEY_START", "Iniciar"},
       {"KEY_COMPONENT", "Componente:"},
       {"KEY_CONSOLE", "Consola"},
       {"KEY_BUFFER_SIZE", "Número de Entradas de Rastreio"},
       {"KEY_CANCEL", "Cancelar"},
       {"KEY_LOCAL", "Local"},
       {"KEY_OFF", "Desactivado"},
       {"KEY_TRACE_MESSAGE_CONSOLE", "Consola de Rastreio/Mensagem"},
       {"KEY_MESSAGE_CONSOLE", "Consola de Mensagem"},
   };

}
