/*
 * Supplies Spanish display text for a set of string keys through the standard Java resource bundle
 * machinery, for labels and descriptions of session, screen, macro, file transfer, color and event
 * settings. The only data is a fixed table of key and text pairs, and the single method hands that
 * table to the ListResourceBundle base class. The base class turns the pairs into a lookup map on
 * demand. Callers then read entries with getString or getObject. The class keeps no other state,
 * and nothing in it needs to be called in any particular order.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * When a bundle is requested through ResourceBundle.getBundle with a Spanish locale, the _es
 * suffix makes this class a candidate for the base name without the suffix. Any key not found here
 * falls through to the parent bundle in that candidate chain, if one is loaded. getKeys and keySet
 * report the keys in this table together with those of any parent. The class adds no lookup logic
 * of its own, so all behavior for missing, null or mistyped entries comes from ListResourceBundle.
 */
public class bean_es extends ListResourceBundle {
	/**
	 * Each row must hold exactly two elements: a String key at index 0 and its value at index 1.
	 * When the base class builds its map, a key that is not a String fails with a
	 * ClassCastException, and a null key or value fails with a NullPointerException. If a key
	 * appears twice, the later row overwrites the earlier one. Keys are matched exactly and
	 * case-sensitively. For example, KEY_pause and KEY_Pause are separate entries, so
	 * getString("KEY_pause") returns the macro suspend text and getString("KEY_Pause") returns the
	 * transfer pause period text. Likewise KEY_MacMgrSTATE and KEY_MacState are two keys that
	 * share the same text.
	 */
	private static final Object[][] CONTENTS = {
		// BEGIN TRANSLATE
			// KEY_ACTION_EVT
		    { "KEY_ACTION_EVT", "Suceso de acci\u00f3n" },
		    { "KEY_AUTO_APPLY", "Aplicar autom\u00e1ticamente" },
		    // KEY_insertOIAWait
		    { "KEY_insertOIAWait", "Insertar secuencia de espera OIA en la macro " },
			// KEY_KEY_TYPED
		    { "KEY_KEY_TYPED", "Manejar sucesos keyTyped" },
			// KEY_KEY_RELEASED
		    { "KEY_KEY_RELEASED", "Manejar sucesos keyReleased" },
			// KEY_KEY_PRESSED
		    { "KEY_KEY_PRESSED", "Manejar sucesos keyPressed" },
			// KEY_VETO_PROP_CHANGE_EVT
			{ "KEY_VETO_PROP_CHANGE_EVT", "Cambio de propiedad no habilitada " },
            // KEY_PROPERTY_CHANGE
		    { "KEY_PROPERTY_CHANGE", "Manejar sucesos de cambio de propiedades " },
            // KEY_GUIEVENTS
		    { "KEY_GUIEVENTS", "Manejar sucesos de GUI" },
            // KEY_TRACE_HANDLER
		    { "KEY_TRACE_HANDLER", "Manejar sucesos de rastreo" },
            // KEY_OIAEVENTS
		    { "KEY_OIAEVENTS", "Manejar sucesos de OIA" },
            // KEY_PSEVENTS
		    { "KEY_PSEVENTS", "Manejar sucesos de PS" },
            // KEY_COMMEVENT
		    { "KEY_COMMEVENT", "Manejar sucesos de comunicaciones " },
            // KEY_SCREEN
		    { "KEY_SCREEN", "Manejar sucesos de pantalla " },
		    // KEY_SCR_COLOR_EVT
		    { "KEY_SCR_COLOR_EVT", "Manejar sucesos de correlaci\u00f3n de colores" },
            // KEY_KEYPAD_RADIO
		    { "KEY_KEYPAD_RADIO", "Mostrar botones de selecci\u00f3n " },
            // KEY_CCP_PASTE_WORD_LINE_WRAP
		    { "KEY_CCP_PASTE_WORD_LINE_WRAP",  "Pegar con acomodaci\u00f3n de palabra o l\u00ednea" },
            // KEY_CCP_PASTE_FIELD_WRAP
		    { "KEY_CCP_PASTE_FIELD_WRAP",  "Pegar con acomodaci\u00f3n de campo" },
            // KEY_CCP_PASTE_STOP_PRO_LINE
		    { "KEY_CCP_PASTE_STOP_PRO_LINE",  "Detener pegado en l\u00ednea protegida" },
            // KEY_CCP_PASTE_TAB_COLUMNS
		    { "KEY_CCP_PASTE_TAB_COLUMNS",  "Pegar espacios de tabulaci\u00f3n por columna" },
            // KEY_CCP_PASTE_TAB_SPACES
		    { "KEY_CCP_PASTE_TAB_SPACES",  "Pegar sustituir tabulador por n espacios" },
            // KEY_CCP_PASTE_TAB_OPTIONS
		    { "KEY_CCP_PASTE_TAB_OPTIONS",  "Pegar en modalidad de proceso de car\u00e1cter tabulador" },
            // KEY_CCP_PASTE_TAB_OPTIONS_FIELD
		    { "KEY_CCP_PASTE_TAB_OPTIONS_FIELD",  "El tabulador avanza al campo siguiente" },
            // KEY_CCP_PASTE_TAB_OPTIONS_COLUMN
		    { "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN",  "El tabulador inserta espacios hasta la columna siguiente" },
            // KEY_CCP_PASTE_TAB_OPTIONS_SPACE
		    { "KEY_CCP_PASTE_TAB_OPTIONS_SPACE",  "El tabulador inserta n espacios" },
			// KEY_CCP_PASTE_TO_TRIMMED_AREA
		    { "KEY_CCP_PASTE_TO_TRIMMED_AREA",  "Pegar en \u00e1rea de recorte" },
            // KEY_CCP_TRIM_RECT_REMAIN_AFTER
		    { "KEY_CCP_TRIM_RECT_REMAIN_AFTER",  "El rect\u00e1ngulo de recorte permanece despu\u00e9s de cortar/copiar/pegar" },
            // KEY_CCP_TRIM_RECT_SIZING_HANDLES
		    { "KEY_CCP_TRIM_RECT_SIZING_HANDLES",  "El rect\u00e1ngulo de recorte tiene puntos de ajuste de tama\u00f1o" },
            // KEY_CCP_COPY_ONLY_IF_TRIMMED
		    { "KEY_CCP_COPY_ONLY_IF_TRIMMED", "Cortar/Copiar s\u00f3lo si hay \u00e1rea de recorte" },
            // KEY_SCR_FSIZE_BOUND
		    { "KEY_SCR_FSIZE_BOUND",  "Si el tama\u00f1o del font queda dentro del tama\u00f1o de la pantalla " },
            // KEY_SCR_AUTOP
		    { "KEY_SCR_AUTOP",  "Empaquetar el tama\u00f1o de la pantalla en funci\u00f3n del font " },
            // KEY_SCR_AUTOFS
		    { "KEY_SCR_AUTOFS", "Establecer autom\u00e1ticamente el mejor font para el tama\u00f1o de la pantalla " },
            // KEY_SCR_3D
		    { "KEY_SCR_3D", "Habilitar pantalla en 3D " },
            // KEY_SCR_CENTER
		    { "KEY_SCR_CENTER", "Habilitar centrado de texto de pantalla " },
            // KEY_SCR_RULE
		    { "KEY_SCR_RULE", "Habilitar l\u00edneas de regla " },
            // KEY_SCR_OIA_VIS
		    { "KEY_SCR_OIA_VIS", "Habilitar el \u00c1rea de informaci\u00f3n del operador " },
			// KEY_KEYPAD_PAD
		    { "KEY_KEYPAD_PAD", "\u00c1rea visualizada " },
            // KEY_SCR_DBCS_INP_VIS
		    { "KEY_SCR_DBCS_INP_VIS", "Habilitar entrada DBCS" },
            // KEY_KEYPAD_LAYOUT
		    { "KEY_KEYPAD_LAYOUT", "Distribuci\u00f3n del \u00e1rea del teclado " },
            // KEY_KEYPAD1
		    { "KEY_KEYPAD1", "\u00c1rea 1 " },
            // KEY_KEYPAD2
		    { "KEY_KEYPAD2", "\u00c1rea 2 " },
            // KEY_MacMgrSTATE
		    { "KEY_MacMgrSTATE", "Estado de la ejecuci\u00f3n " },
            // KEY_MacMgrREC_ENABLED
		    { "KEY_MacMgrREC_ENABLED",  "Registrar estado habilitado " },
            // KEY_MacMgrADVREC_ENABLED
		    { "KEY_MacMgrADVREC_ENABLED",  "Estado de las opciones avanzadas de registro (Solicitud, Espera inteligente, Extracci\u00f3n) " },
            // KEY_insertPrompt
		    { "KEY_insertPrompt",  "Insertar secuencia de indicadores en la macro " },
            // KEY_insertDataExtract
		    { "KEY_insertDataExtract",  "Insertar secuencia de extracci\u00f3n de datos en la macro " },
            // KEY_insertScreenDesc
		    { "KEY_insertScreenDesc",  "Insertar secuencia ECLScreenDesc en la macro " },
            // KEY_macpanel
		    { "KEY_macpanel",  "Paneles de macro" },
            // KEY_MacInitPrompt
		    { "KEY_MacInitPrompt",  "Solicitar todos los valores de los indicadores al inicio de una macro " },
            // KEY_MacInitScreenBound
		    { "KEY_MacInitScreenBound",  "Insertar autom\u00e1ticamente esperas en pantalla comentadas " },
            // KEY_MacStandTimeout
		    { "KEY_MacStandTimeout",  "Tiempo para la espera est\u00e1ndar (milisegundos) " },
            // KEY_MacPauseTime
		    { "KEY_MacPauseTime",  "Tiempo para la pausa tras una espera est\u00e1ndar o inteligente (milisegundos) " },
            // KEY_insertPromptEcho
		    { "KEY_insertPromptEcho",  "Insertar secuencia de indicadores en la macro con un car\u00e1cter de eco " },
            // KEY_MacAuth
		    { "KEY_MacAuth",  "Autor de la macro"},
			// KEY_MacDate
		    { "KEY_MacDate",  "Fecha de la macro"},
			// KEY_MacDescr
		    { "KEY_MacDescr",  "Descripci\u00f3n de la macro " },
			// KEY_MacName
		    { "KEY_MacName",  "Nombre de la macro " },
			// KEY_empty
		    { "KEY_empty",  "La macro est\u00e1 vac\u00eda" },
            // KEY_getMacroOutStr
		{ "KEY_getMacroOutStr",  "Obtener macro actual utilizando una Corriente de salida" },
            // KEY_setMacroInStr
		{ "KEY_setMacroInStr", "Establecer macro actual utilizando una Corriente de entrada " },
            // KEY_setMacroBuffRdr
		{ "KEY_setMacroBuffRdr", "Establecer macro actual utilizando un Lector en almacenamiento intermedio " },
            // KEY_getMacroPrtWrt
		{ "KEY_getMacroPrtWrt", "Obtener macro actual utilizando un Transcriptor de impresora" },
            // KEY_getMacro
		{ "KEY_getMacro", "Obtener macro actual utilizando una Serie" },
            // KEY_setMacro
		{ "KEY_setMacro", "Establecer macro actual utilizando una Serie " },
            // KEY_getMacroArray
		{ "KEY_getMacroArray", "Obtener macro actual utilizando una matriz de Serie" },
            // KEY_setMacroArray
		{ "KEY_setMacroArray", "Establecer macro actual utilizando una matriz de Serie" },
            // KEY_clone
		{ "KEY_clone", "Devolver una instancia del objeto de Macro actual " },
            // KEY_toString
		{ "KEY_toString", "Devolver el objeto de Macro como serie " },
            // KEY_play
		{ "KEY_play", "Ejecutar la macro actual " },
            // KEY_record
		{ "KEY_record", "Grabar una nueva macro " },
            // KEY_recordAppend
		{ "KEY_recordAppend", "Grabar una nueva macro o agregar a una macro existente" },
            // KEY_stop
		    { "KEY_stop", "Detener la reproducci\u00f3n o grabaci\u00f3n de la macro actual " },
            // KEY_pause
		    { "KEY_pause", "Suspender la reproducci\u00f3n o grabaci\u00f3n de la macro actual " },
            // KEY_clear
		    { "KEY_clear", "Borrar la macro actual " },
            // KEY_setSession
		    { "KEY_setSession", "Establecer bean de Sesi\u00f3n o Terminal para la Macro" },
            // KEY_setPrompts
		{ "KEY_setPrompts", "Se utiliza para devolver los valores de los indicadores nuevamente a la Macro tras gestionarse el Suceso de indicador de macro " },
            // KEY_MacDebug
		    { "KEY_MacDebug", "Sucesos de depuraci\u00f3n de la macro" },
            // KEY_MacRuntime
		    { "KEY_MacRuntime", "Sucesos de tiempo de ejecuci\u00f3n de la macro" },
            // KEY_MacRecordUI
		    { "KEY_MacRecordUI", "Grabar sucesos de interfaz de usuario" },
            // KEY_boxSelected
		    { "KEY_boxSelected", "Manejar sucesos seleccionados de recuadro" },
			// KEY_TRACE_LEVEL
		    { "KEY_TRACE_LEVEL", "Nivel de rastreo " },
			// KEY_SS_HOST
		    { "KEY_SS_HOST", "Nombre del sistema principal " },
			// KEY_SS_PORT
		    { "KEY_SS_PORT", "Puerto del sistema principal" },
			// KEY_SS_SESSION_ID
		    { "KEY_SS_SESSION_ID", "ID de sesi\u00f3n " },
			// KEY_SS_SESSION_NAME
		    { "KEY_SS_SESSION_NAME", "Nombre de la sesi\u00f3n " },
			// KEY_SS_SESSION_TYPE
		    { "KEY_SS_SESSION_TYPE", "Tipo de sesi\u00f3n " },
			// KEY_SESSION_TYPE
		    { "KEY_SESSION_TYPE", "Tipo de sesi\u00f3n de la sesi\u00f3n asociada " },
			// KEY_SS_CODEPAGE
		    { "KEY_SS_CODEPAGE", "P\u00e1gina de c\u00f3digos " },
			// KEY_CODE_PAGE
		    { "KEY_CODE_PAGE", "P\u00e1gina de c\u00f3digos de la sesi\u00f3n asociada " },
			// KEY_SS_LU_NAME
		    { "KEY_SS_LU_NAME", "Nombre de LU o agrupaci\u00f3n " },
			// KEY_SS_TN_ENHANCED
		    { "KEY_SS_TN_ENHANCED", "Habilitar soporte mejorado telnet " },
			// KEY_SS_AUTO_CON
		    { "KEY_SS_AUTO_CON", "Habilitar conexi\u00f3n autom\u00e1tica " },
			// KEY_SS_HISTORY
		    { "KEY_SS_HISTORY", "Modalidad de ventana de hist\u00f3rico" },
			// KEY_SS_AUTO_RECON
		    { "KEY_SS_AUTO_RECON", "Habilitar reconexi\u00f3n autom\u00e1tica " },
			// KEY_SS_VT_TERM_TYPE
		    { "KEY_SS_VT_TERM_TYPE", "Tipo de terminal VT " },
            // KEY_SS_VT_NL
		    { "KEY_SS_VT_NL", "Modalidad de nueva l\u00ednea VT " },

			// KEY_SS_VT_BS
		    { "KEY_SS_VT_BS", "Modalidad de retroceso VT " },


            // KEY_SS_VT_ANS_BACK_MSG
		    { "KEY_SS_VT_ANS_BACK_MSG", "Mensaje de respuesta de mandato ENQ" },

			// KEY_SS_CURSOR_DIRECTION
		    { "KEY_SS_CURSOR_DIRECTION", "Direcci\u00f3n del cursor (s\u00f3lo p\u00e1ginas de c\u00f3digos para hebreo)" },

			// KEY_SS_VT_LE
		    { "KEY_SS_VT_LE", "Habilitar eco local VT " },
			// KEY_SS_THAI_DISPLAY_MODE
		    { "KEY_SS_THAI_DISPLAY_MODE", "Modalidad de visualizaci\u00f3n para tailand\u00e9s (s\u00f3lo p\u00e1ginas de c\u00f3digos para tailand\u00e9s)" },
			// KEY_SS_BIDI_MODE
		    { "KEY_SS_BIDI_MODE", "Modalidad BIDI (s\u00f3lo p\u00e1ginas de c\u00f3digos para \u00e1rabe)" },

		// KEY_SS_TEXT_TYPE_DISP
		    { "KEY_SS_TEXT_TYPE_DISP", "Ver tipo de texto (s\u00f3lo p\u00e1ginas de c\u00f3digos para hebreo)" },

		// KEY_SS_NUM_FIELD
		    { "KEY_SS_NUM_FIELD", "\"Habilitar bloqueo del campo num\u00e9rico\"" },
			// KEY_SS_NUM_SHAPE
            {"KEY_SS_NUM_SHAPE", "\"Forma num\u00e9rica (s\u00f3lo p\u00e1ginas de c\u00f3digos BIDI)\""},
			// KEY_SS_TEXT_ORIENTATION
            {"KEY_SS_TEXT_ORIENTATION", "\"Orientaci\u00f3n de texto (s\u00f3lo p\u00e1ginas de c\u00f3digos BIDI)\""},
			// KEY_SS_TEXT_TYPE
            {"KEY_SS_TEXT_TYPE", "\"Tipo de texto (s\u00f3lo p\u00e1ginas de c\u00f3digos BIDI)\""},
			// KEY_SS_CICS_SNAME
            {"KEY_SS_CICS_SNAME", "\"Pasarela CICS\""},
			// KEY_SS_START_COMM
            {"KEY_SS_START_COMM", "\"Iniciar comunicaciones con el sistema principal\""},
			// KEY_SS_STOP_COMM
            {"KEY_SS_STOP_COMM", "\"Detener comunicaciones con el sistema principal\""},
			// KEY_SS_CICS_GWCP
            {"KEY_SS_CICS_GWCP", "\"P\u00e1gina de c\u00f3digos de pasarela CICS\""},
			// KEY_SS_NUM_SHAPE_DISP
            {"KEY_SS_NUM_SHAPE_DISP", "Ver forma num\u00e9rica (s\u00f3lo p\u00e1ginas de c\u00f3digos para \u00e1rabe)"},
            // KEY_SS_SYM_SWAP_ENABLED
		    { "KEY_SS_SYM_SWAP_ENABLED", "Intercambio sim\u00e9trico habilitado (s\u00f3lo sesiones 3270 en \u00e1rabe)" },
            // KEY_SS_NUM_SWAP_ENABLED
		    { "KEY_SS_NUM_SWAP_ENABLED", "Intercambio num\u00e9rico habilitado (s\u00f3lo sesiones 3270 en \u00e1rabe)" },
			// KEY_SS_WORKSTATION_ID
            {"KEY_SS_WORKSTATION_ID", "ID de estaci\u00f3n de trabajo"},
			// KEY_SS_SCREEN_SIZE
            {"KEY_SS_SCREEN_SIZE", "N\u00famero de filas y columnas de la pantalla "},
			// KEY_SS_VT_CUR_MOD
		    { "KEY_SS_VT_CUR_MOD", "Modalidad de cursor VT " },
			// KEY_SS_VT_KP_MOD
		    { "KEY_SS_VT_KP_MOD", "Modalidad de \u00e1rea de teclado VT " },
			// KEY_SS_VT_AUTOWRAP
		    { "KEY_SS_VT_AUTOWRAP", "Habilitar acomodaci\u00f3n autom\u00e1tica VT " },
			// KEY_SS_VT_REVERSE_SCREEN
		    { "KEY_SS_VT_REVERSE_SCREEN", "Establecer modalidad de pantalla inversa VT" },
			// KEY_SS_LUM_LICENSING
		    { "KEY_SS_LUM_LICENSING", "Tipo de licencia de Gesti\u00f3n de uso de licencias" },
			// KEY_SS_LUM_SERVER
		    { "KEY_SS_LUM_SERVER", "Servidor de Gesti\u00f3n de uso de licencias" },
			// KEY_SS_LUM_PORT
		    { "KEY_SS_LUM_PORT", "Puerto de Gesti\u00f3n de uso de licencias" },
            // KEY_SS_SERVICE_MGR_HOST
			{"KEY_SS_SERVICE_MGR_HOST", "Sistema principal del Gestor de servicios"},
			// KEY_OS400ProxyServerEnabled
		    { "KEY_OS400ProxyServerEnabled", "Servidor proxy OS400 habilitado" },
			// KEY_OS400DefaultMode
		    { "KEY_OS400DefaultMode", "Modalidad de transferencia por omisi\u00f3n para OS400" },
			// KEY_MVSDefaultMode
		    { "KEY_MVSDefaultMode", "Modalidad de transferencia por omisi\u00f3n para MVS/TSO" },
			// KEY_VMDefaultMode
		    { "KEY_VMDefaultMode", "Modalidad de transferencia por omisi\u00f3n para VM/CMS" },
			// KEY_CICSDefaultMode
		    { "KEY_CICSDefaultMode", "Modalidad de transferencia por omisi\u00f3n para CICS" },
			// KEY_OS400XferDstAddr
		    { "KEY_OS400XferDstAddr", "Direcci\u00f3n de destino de transferencia de archivos OS400" },
			// KEY_OS400XferUserID
		    { "KEY_OS400XferUserID", "ID de usuario de transferencia de archivos por omisi\u00f3n OS400" },
			// KEY_OS400ProxyServerDstAddr
		    { "KEY_OS400ProxyServerDstAddr", "Direcci\u00f3n de destino de servidor proxy OS400"  },
			// KEY_OS400ProxyServerDstPort
		    { "KEY_OS400ProxyServerDstPort", "Puerto de destino de servidor proxy OS400  " },
			// KEY_HostType
		    { "KEY_HostType", "Tipo de sistema principal " },
			// KEY_PCFileType
		    { "KEY_PCFileType", "Tipo de archivo de PC por omisi\u00f3n (s\u00f3lo p\u00e1ginas de c\u00f3digos BIDI) " },
			// KEY_PCFileOrientation
		    { "KEY_PCFileOrientation", "Orientaci\u00f3n de archivos de PC por omisi\u00f3n (s\u00f3lo p\u00e1ginas de c\u00f3digos BIDI) " },
			// KEY_HostFileOrientation
		    { "KEY_HostFileOrientation", "Orientaci\u00f3n de archivos del sistema principal por omisi\u00f3n (s\u00f3lo p\u00e1ginas de c\u00f3digos BIDI) " },
			// KEY_PCCodePage
		    { "KEY_PCCodePage", "P\u00e1gina de c\u00f3digos de PC utilizada durante la transferencia de archivos " },
			// KEY_CodePage
		    { "KEY_CodePage", "P\u00e1gina de c\u00f3digos del sistema principal utilizada durante la transferencia de archivos " },
			// KEY_Pause
		    { "KEY_Pause", "Per\u00edodo de tiempo para realizar una pausa entre transferencias (milisegundos) " },
			// KEY_TimeoutValue
		    { "KEY_TimeoutValue", "Duraci\u00f3n del valor de tiempo de espera para las tareas del sistema principal (segundos) " },
		    // KEY_MVSGetText
	        { "KEY_MVSGetText","Opciones de texto de sistema principal a PC para MVS/TSO" },
		    // KEY_MVSPutText,
	        { "KEY_MVSPutText","Opciones de texto de PC a sistema principal para MVS/TSO" },
		    // KEY_MVSGetBinary,
	        { "KEY_MVSGetBinary","Opciones en binario de sistema principal a PC para MVS/TSO" },
		    // KEY_MVSPutBinary,
	        { "KEY_MVSPutBinary","Opciones en binario de PC a sistema principal para MVS/TSO" },
		    // KEY_VMGetText,
	        { "KEY_VMGetText","Opciones de texto de sistema principal a PC para VM/CMS" },
		    // KEY_VMPutText,
	        { "KEY_VMPutText","Opciones de texto de PC a sistema principal para VM/CMS" },
		    // KEY_VMGetBinary,
	        { "KEY_VMGetBinary","Opciones en binario de sistema principal a PC para VM/CMS" },
		    // KEY_VMPutBinary,
	        { "KEY_VMPutBinary","Opciones en binario de PC a sistema principal para VM/CMS" },
		    // KEY_CICSGetText,
	        { "KEY_CICSGetText","Opciones de texto de sistema principal a PC para CICS" },
		    // KEY_CICSPutText,
	        { "KEY_CICSPutText","Opciones de texto de PC a sistema principal para CICS" },
		    // KEY_CICSGetBinary,
	        { "KEY_CICSGetBinary","Opciones en binario de sistema principal a PC para CICS" },
		    // KEY_CICSPutBinary,
	        { "KEY_CICSPutBinary","Opciones en binario de PC a sistema principal para CICS" },
		    // KEY_OS400GetText,
	        { "KEY_OS400GetText","Opciones de texto de sistema principal a PC para OS400" },
		    // KEY_OS400PutText,
	        { "KEY_OS400PutText","Opciones de texto de PC a sistema principal para OS400" },
		    // KEY_OS400GetBinary,
	        { "KEY_OS400GetBinary","Opciones en binario de sistema principal a PC para OS400" },
		    // KEY_OS400PutBinary,
	        { "KEY_OS400PutBinary","Opciones en binario de PC a sistema principal para OS400" },
		    // KEY_MVSClear,
	        { "KEY_MVSClear", "Borrado de MVS/TSO antes de transferencia" },
		    // KEY_CICSClear,
	        { "KEY_CICSClear", "Borrado de CICS antes de transferencia" },
		    // KEY_VMClear,
	        { "KEY_VMClear", "Borrado de VM/CMS antes de transferencia" },
			// KEY_NORMAL
		    { "KEY_NORMAL", "Normal" },
			// KEY_MAX
		    { "KEY_MAX", "M\u00e1ximo" },
			// KEY_MIN
		    { "KEY_MIN", "M\u00ednimo" },
			// KEY_OFF
		    { "KEY_OFF", "Desactivado" },
			// KEY_APPLY
		    { "KEY_APPLY", "Aplicar cambios efectuados en KeyRemap" },
			// KEY_RESET
		    { "KEY_RESET", "Restablecer KeyRemap para que s\u00f3lo contenga informaci\u00f3n por omisi\u00f3n" },
			// KEY_CANCEL
		    { "KEY_CANCEL", "Cancelar cambios efectuados en KeyRemap" },
			// KEY_KEY_EVT
		    { "KEY_KEY_EVT", "Tecla" },
			// KEY_FOCUS_EVT
		    { "KEY_FOCUS_EVT", "Enfoque " },
			// KEY_MOUSE_EVT
		    { "KEY_MOUSE_EVT", "Rat\u00f3n" },
			// KEY_MMOTION_EVT
		    { "KEY_MMOTION_EVT", "Movimiento del rat\u00f3n" },
			// KEY_COMM_EVT
		    { "KEY_COMM_EVT", "Comunicaci\u00f3n" },
		    // KEY_PS_EVT,
	        { "KEY_PS_EVT","Espacio de presentaci\u00f3n" },
			// KEY_OIA_EVT
		    { "KEY_OIA_EVT", "OIA" },
			// KEY_GUI_EVT
		    { "KEY_GUI_EVT", "GUI" },
		    // KEY_TRACE_EVT,
	        { "KEY_TRACE_EVT","Rastreo" },
		    // KEY_MacState,
	        { "KEY_MacState","Estado de la ejecuci\u00f3n " },
		    // KEY_DISPOSE,
	        { "KEY_DISPOSE","Disponer el bean " },
		    // KEY_COLOR_EVT,
	        { "KEY_COLOR_EVT","Correlaci\u00f3n de colores" },
		    // KEY_PROP_CHANGE_EVT,
	        { "KEY_PROP_CHANGE_EVT","Cambio de propiedad" },
		    // KEY_VISIBILITY,
	        { "KEY_VISIBILITY","Visibilidad " },
		    // KEY_FONT,
	        { "KEY_FONT","Font " },
		    // KEY_BACKGROUND,
	        { "KEY_BACKGROUND","Color de fondo" },
		    // KEY_FOREGROUND,
	        { "KEY_FOREGROUND","Color del primer plano" },
		    // KEY_SIZE,
	        { "KEY_SIZE","Tama\u00f1o " },
		    // KEY_SENDKEYS,
	        { "KEY_SENDKEYS","Manejar sucesos de tecla de env\u00edo " },
		    // KEY_SEND_KEY_EVT,
	        { "KEY_SEND_KEY_EVT","Teclas de env\u00edo " },
		    // KEY_BGBK,
	        { "KEY_BGBK","Fondo negro (0x00rrggbb) " },
		    // KEY_BGBL,
	        { "KEY_BGBL","Fondo azul (0x00rrggbb) " },
		    // KEY_BGBR,
	        { "KEY_BGBR","Fondo marr\u00f3n (0x00rrggbb) " },
		    // KEY_BGCN,
	        { "KEY_BGCN","Fondo cian (0x00rrggbb) " },
		    // KEY_BGGN,
	        { "KEY_BGGN","Fondo verde (0x00rrggbb) " },
		    // KEY_BGMG,
	        { "KEY_BGMG","Fondo magenta (0x00rrggbb) " },
		    // KEY_BGRD,
	        { "KEY_BGRD","Fondo rojo (0x00rrggbb) " },
		    // KEY_BGWT,
	        { "KEY_BGWT","Fondo blanco (0x00rrggbb) " },
		    // KEY_FGBK,
	        { "KEY_FGBK","Primer plano negro (0x00rrggbb) " },
		    // KEY_FGBL,
	        { "KEY_FGBL","Primer plano azul (0x00rrggbb) " },
		    // KEY_FGBR,
	        { "KEY_FGBR","Primer plano marr\u00f3n (0x00rrggbb) " },
		    // KEY_FGCN,
	        { "KEY_FGCN","Primer plano cian (0x00rrggbb) " },
		    // KEY_FGGN,
	        { "KEY_FGGN","Primer plano verde (0x00rrggbb) " },
		    // KEY_FGYW,
	        { "KEY_FGYW","Primer plano amarillo (0x00rrggbb) " },
		    // KEY_FGMG,
	        { "KEY_FGMG","Primer plano magenta (0x00rrggbb) " },
		    // KEY_FGRD,
	        { "KEY_FGRD","Primer plano rojo (0x00rrggbb) " },
		    // KEY_FGWT,
	        { "KEY_FGWT","Primer plano blanco (0x00rrggbb) " },
		    // KEY_FGGY,
	        { "KEY_FGGY","Primer plano gris (0x00rrggbb) " },
		    // KEY_FGLB,
	        { "KEY_FGLB","Primer plano azul claro (0x00rrggbb) " },
		    // KEY_FGLG,
	        { "KEY_FGLG","Primer plano verde claro (0x00rrggbb) " },
		    // KEY_FGLC,
	        { "KEY_FGLC","Primer plano cian claro (0x00rrggbb) " },
		    // KEY_FGLR,
	        { "KEY_FGLR","Primer plano rojo claro (0x00rrggbb) " },
		    // KEY_FGLM,
	        { "KEY_FGLM","Primer plano magenta claro (0x00rrggbb) " },
		    // KEY_FGHW,
	        { "KEY_FGHW","Primer plano blanco intenso (0x00rrggbb) " },
		    // KEY_LamAlefExpansion,
	        { "KEY_LamAlefExpansion","Expansi\u00f3n de Lam Alef por omisi\u00f3n (s\u00f3lo p\u00e1ginas de c\u00f3digos en \u00e1rabe)" },
		    // KEY_LamAlefCompression,
	        { "KEY_LamAlefCompression","Compresi\u00f3n de Lam Alef por omisi\u00f3n (s\u00f3lo p\u00e1ginas de c\u00f3digos en \u00e1rabe)" },
		    // KEY_ButtonTextVisible,
	        { "KEY_ButtonTextVisible","Mostrar el texto del bot\u00f3n " },
		    // KEY_SS_SSL_S_AUTH,
	        { "KEY_SS_SSL_S_AUTH", "Habilitar autenticaci\u00f3n de servidor SSL " },
		    // KEY_SS_SSL_CERT_PROV,
	        { "KEY_SS_SSL_CERT_PROV", "Certificado que se enviar\u00e1 cuando se solicite" },
		    // KEY_SS_SSL_CERT_URL,
	        { "KEY_SS_SSL_CERT_URL", "URL para el certificado de cliente" },
		    // KEY_SS_SSL_CERT_PASS,
	        { "KEY_SS_SSL_CERT_PASS", "Contrase\u00f1a para el certificado de cliente" },
		    // KEY_SS_SSL_CERT_REM,
	        { "KEY_SS_SSL_CERT_REM", "Recordar contrase\u00f1a del certificado" },
		    // KEY_SS_SSL,
	        { "KEY_SS_SSL", "Habilitar cifrado SSL " },
		    // KEY_SS_SSL_TN_NEGOTIATED,
	        { "KEY_SS_SSL_TN_NEGOTIATED", "Habilitar seguridad SSL con negociaci\u00f3n Telnet" },
		    // KEY_SS_SSL_CERT_PROMPT,
	        { "KEY_SS_SSL_CERT_PROMPT", "Se ha solicitado el certificado al usuario" },
		    // KEY_SS_HISTORY_SIZE,
	        { "KEY_SS_HISTORY_SIZE", "Establecer el tama\u00f1o de la ventana de hist\u00f3rico" },
		    // KEY_SCR_S,
	        { "KEY_SCR_S", "Pantalla" },
		    // KEY_SCR_FNAME,
	        { "KEY_SCR_FNAME", "Nombre del font " },
		    // KEY_SCR_FSTYLE,
	        { "KEY_SCR_FSTYLE", "Estilo del font" },
		    // KEY_SCR_FSIZE,
	        { "KEY_SCR_FSIZE", "Tama\u00f1o del font " },
		    // KEY_SCR_PASTE,
	        { "KEY_SCR_PASTE", "Pegar contenido portapapeles en cursor" },
		    // KEY_SCR_COPY,
	        { "KEY_SCR_COPY", "Copiar el bloque marcado en el portapapeles" },
		    // KEY_SCR_CUT,
	        { "KEY_SCR_CUT", "Cortar el bloque marcado en el portapapeles" },
		    // KEY_SCR_PSCREEN,
	        { "KEY_SCR_PSCREEN", "Imprimir la pantalla " },
		    // KEY_SCR_PSCREEN_SCALE,
	        { "KEY_SCR_PSCREEN_SCALE", "Imprimir el ajuste de pantalla (porcentaje) " },
		    // KEY_SCR_BLOCK,
	        { "KEY_SCR_BLOCK", "Habilitar cursor de bloque " },
		    // KEY_SCR_CLIPBOARD,
	        { "KEY_SCR_CLIPBOARD",  "Habilitar acceso al portapapeles" },
		    // KEY_SCR_SMOUSE,
	        { "KEY_SCR_SMOUSE", "Rat\u00f3n de pantalla" },
		    // KEY_SCR_SMOTION,
	        { "KEY_SCR_SMOTION", "Movimiento de pantalla" },
		    // KEY_SCR_LPEN,
	        { "KEY_SCR_LPEN", "Habilitar modalidad de l\u00e1piz fotosensible " },
		    // KEY_SCR_ACCESS,
	        { "KEY_SCR_ACCESS", "Habilitar accesibilidad (es necesario tener acceso a las bibliotecas Swing)" },
		    // KEY_SCR_MOUSE,
	        { "KEY_SCR_MOUSE", "Manejar sucesos del rat\u00f3n en pantalla " },
			{ "KEY_SCR_MOTION", "Manejar sucesos de movimiento en pantalla " },
	        { "KEY_FOCUS", "Transferir enfoque al bean " }
		// END TRANSLATE
	};

	/**
	 * ListResourceBundle calls this method when it first needs the lookup table, then resolves
	 * handleGetObject and the key set from the map it builds. Row order matters only for
	 * duplicates, because lookup goes through that map and not through a scan of the array. Every
	 * value here is a String, so getString can cast any hit without a ClassCastException. A key
	 * found neither here nor in any parent makes getObject throw MissingResourceException. It does
	 * not return null.
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}
}
