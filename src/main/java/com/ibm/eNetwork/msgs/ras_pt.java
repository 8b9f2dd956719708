/*
 * Supplies Portuguese text for the ras bundle family through java.util.ListResourceBundle.
 * ResourceBundle.getBundle uses it for the pt language, including any Portuguese country that has
 * no bundle of its own in this family, and it is the parent of ras_pt_PT, so it answers any key
 * that class lacks.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Being the language-level bundle, this class is reached both directly and as the fallback of the
 * country-specific ras_pt_PT.
 */
public class ras_pt extends ListResourceBundle
{
   /**
    * Returns the static table; the library reads its pairs into its own lookup when a key is first
    * requested.
    */
   public Object[][] getContents()
   {
       return contents;
   }

   /**
    * Defines the same 32 keys as ras_pt_PT, so each is overridden there for Portugal while other
    * Portuguese locales get these texts.
    */
   private final static Object[][] contents =
   {
       {"KEY_SERVER", "Servidor"},
       {"KEY_LEVEL_THREE", "Nível 3"},
       {"KEY_SAVE_ELLIPSES", "Salvar..."},
       {"KEY_SAVETO", "Salvar Localização"},
       {"KEY_SAVE_TO_SERVER_INFO", "Informações"},
       {"KEY_TRACE_LEVEL", "Nível de Rastreamento:"},
       {"KEY_SETTINGS", "Definições"},
       {"KEY_FUNCTION", "Função:"},
       {"KEY_STOP", "Parar"},
       {"KEY_FILE", "Arquivo"},
       {"KEY_LEVEL_ZERO", "Nível 0"},
       {"KEY_TRACE_FACILITY", "Função de Rastreamento"},
       {"KEY_REFRESH", "Atualizar"},
       {"KEY_HELP", "Auxílio"},
       {"KEY_SAVE", "Salvar"},
       {"KEY_LEVEL_TWO", "Nível 2"},
       {"KEY_SAVED_TO_SERVER", "Rastreamento salvo para o servidor"},
       {"KEY_JAVA_CONSOLE", "Salvar no Console Java"},
       {"KEY_ON", "Ativado"},
       {"KEY_LEVEL_ONE", "Nível 1"},
       {"KEY_CLOSE", "Fechar"},
       {"KEY_CLEAR", "Limpar"},
       {"KEY_OK", "OK"},
       {"KEY_START", "Iniciar"},
       {"KEY_COMPONENT", "Componente:"},
       {"KEY_CONSOLE", "Console"},
       {"KEY_BUFFER_SIZE", "Número de Entradas de Rastreamento"},
       {"KEY_CANCEL", "Cancelar"},
       {"KEY_LOCAL", "Local"},
       {"KEY_OFF", "Desativado"},
       {"KEY_TRACE_MESSAGE_CONSOLE", "Console de Rastreamento/Mensagens"},
       {"KEY_MESSAGE_CONSOLE", "Console de Mensagens"},
   };

}
