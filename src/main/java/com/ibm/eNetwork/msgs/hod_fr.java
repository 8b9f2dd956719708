/*
 * Supplies the French text for user-interface labels and messages as a Java resource bundle: a
 * fixed table of key/value string pairs handed to the standard ListResourceBundle machinery. The
 * class keeps no state beyond that one static table, and its only behaviour is returning it from
 * getContents. The superclass reads the table when a lookup first needs it and builds a map from
 * it, so later calls such as getString go by key and never depend on the order of the rows. Keys
 * are either symbolic names or message identifiers, and several values carry %1 or %2 markers that
 * the bundle returns unchanged.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Because the class is named with a locale suffix, ResourceBundle.getBundle can find it by naming
 * rule when asked for the base name com.ibm.eNetwork.msgs.hod with a French locale. Any key
 * missing from this table is then looked up in the parent bundle of the chain, if one exists.
 * Adding a key here therefore only changes the French text, and the same key must also exist in
 * the parent for other locales to resolve it. ListResourceBundle requires getContents to be
 * overridden, and that method is the only member this class adds.
 */
public class hod_fr extends ListResourceBundle {
	private static final Object[][] contents = {
		{ "KEY_PRINT_SCREEN_PERSCAL", "Echelle (pourcentage)" },
		{ "KEY_BIDI_MODE_OFF", "D\u00e9sactiv\u00e9(e)" },
		{ "KEY_DEFAULT_PROFILES_OLD", "Sessions par d\u00e9faut" },
		{ "KEY_MACGUI_SB_INPUT",
				"Du texte est entr\u00e9 \u00e0 l'\u00e9cran lorsque ce dernier est reconnu." },
		{ "KEY_HOD_LOAD_COMPLETE", "Chargement d'IBM Host On-Demand termin\u00e9..." },
		{ "KEY_MACGUI_CK_UNDERLINE", "Soulignement" },
		{ "KEY_VT220_7_BIT", "VT220 7 bits" },
		{ "KEY_HOD_CLIENT", "Host On-Demand - Client" },
		{ "KEY_SAME_HELP", "Cr\u00e9ation d'une copie de la session en cours" },
		{ "KEY_SCREEN_SIZE", "Taille de l'\u00e9cran" },
		{ "KEY_MACRO_PROMPT_ONE_HEADER", "Entrez les informations requises." },
		{ "KEY_PRINT_PRINTER_NAME", "Nom de l'imprimante" },
		{ "KEY_SIMPLIFIEDYEN", "Yen simplifi\u00e9" },
		{ "KEY_PC_CODE_PAGE", "Page de codes PC" },
		{ "KEY_SSL_STRONG", "Elev\u00e9" },
		{ "KEY_TN_ENHANCED", "TN3270E" },
		{ "KEY_FILE_TRANS", "Transfert de fichier" },
		{ "KEY_EXISTING", "El\u00e9ment existant" },
		{ "KEY_SSL_CERTIFICATE", "Certificat :" },
		{ "KEY_VIEW", "Visualisation" },
		{ "KEY_MULTILINGUAL_EURO", "Euro - Multilingue" },
		{ "KEY_HEBREW_856", "H\u00e9breu" },
		{ "KEY_LU_NAME", "Nom de LU ou de groupe de LU" },
		{ "KEY_ISO_HEBREW", "H\u00e9breu ISO (8859_8)" },
		{ "KEY_PRINT_INHERPARMS", "Param\u00e8tres h\u00e9rit\u00e9s" },
		{ "KEY_STOP_SESS", "Arr\u00eat de session en cours" },
		{ "KEY_SSL_SERVER_ROOT_DESC",
				"Le serveur a transmis ce certificat pour s'identifier." },
		{ "KEY_PDT_elq1070", "Epson LQ570 Printer" },
		{ "KEY_SSL_EMAIL", "Courrier \u00e9lectronique" },
		{ "KEY_MACGUI_LBL_ATTR_VALUE", "Valeur de l'attribut" },
		{ "KEY_MP_HOD_LINE_REJ",
				"Marques non reconnues. Texte de la ligne rejet\u00e9e :" },
		{ "MACRO_ELF_INVALID_CLIENT_CERT",
				"Le certificat client n'est pas d\u00e9fini au format RACF ou est incorrect." },
		{ "KEY_FILE_TRANSFER_VISIBLE", "Affichage du transfert de fichiers" },
		{ "KEY_SSL_CONN_NO_SSL", "La connexion n'est pas s\u00e9curis\u00e9e." },
		{ "KEY_PDT_hpljiii", "HP LaserJet III" },
		{ "KEY_CURSOR_STYLE", "Style du curseur" },
		{ "KEY_BIDI_MODE", "Mode BIDI" },
		{ "KEY_CUTCOPYPASTETITLE",
				"Edition (D\u00e9coupage/Copie/Collage)" },
		{ "KEY_RUN", "Ex\u00e9cution" },
		{ "KEY_32x80", "32 x 80" },
		{ "KEY_BINARY", "Binaire" },
		{ "KEY_MACRO_CW_INIT", "Connexion initialis\u00e9e" },
		{ "KEY_HUNGARY_EURO", "Euro - Hongrie" },
		{ "KEY_MP_HOD_SYN_ERROR",
				"Analyseur HOD : Exception li\u00e9e \u00e0 une erreur de syntaxe :" },
		{ "KEY_SWEDEN", "Su\u00e8de" },
		{ "KEY_SSL_BROWSE", "Survol..." },
		{ "KEY_JAPAN_ENGLISH_EX_EURO",
				"Japon (latin unicode \u00e9tendu)" },
		{ "KEY_MP_NO_VAL_IN_TRACE",
				"Le param\u00e8tre VALUE n'est pas indiqu\u00e9 dans <TRACE>" },
		{
				"SESSION_TYPE_LABEL", "Type de session" },
		{ "KEY_KEYBOARD_REMAP", "Clavier..." },
		{ "KEY_NUMFLD_HELP", "Verrouillage zone num\u00e9rique" },
		{ "KEY_AUSTRIA_EURO", "Euro - Autriche" }, { "KEY_SESSION", "Session" },
		{ "KEY_SHOW_KEYPAD", "Bloc de touches" },
		{ "KEY_SECURITY", "S\u00e9curit\u00e9" },
		{ "KEY_SSL_TELNET_NEGOTIATED", "S\u00e9curit\u00e9 n\u00e9goci\u00e9e par Telnet" },
		{ "KEY_SSL_FIELD", "Zone" }, { "KEY_APPLICATION", "Application" },
		{ "KEY_36x132", "36 x 132" }, { "KEY_TERMINALTYPE", "Type de terminal" },
		{ "KEY_PRINTER_ERROR", "Erreur imprimante - %1" },
		{ "KEY_SSL_CLIENT_CERTIFICATE_INFO",
				"Informations sur le certificat client" },
		{ "KEY_PDT_hpljii2", "HP LaserJet II (2)" },
		{ "KEY_144x80", "144 x 80" },
		{ "KEY_PF9", "PF9" }, { "KEY_PF8", "PF8" }, { "KEY_PF7", "PF7" },
		{ "KEY_PF6", "PF6" }, { "KEY_PF5", "PF5" },
		{ "KEY_CANCEL_JOB", "Annulation d'un travail" },
		{ "KEY_PF4", "PF4" }, { "KEY_PF3", "PF3" },
		{ "KEY_MACGUI_CK_NORMAL", "Normal" },
		{ "KEY_HW_256", "256 k" }, { "KEY_PF2", "PF2" },
		{ "KEY_MACGUI_CK_USE_OIASTATUS",
				"Utilisation de l'\u00e9tat de la ZIO" }, { "KEY_PF1", "PF1" },
		{ "KEY_PRINTER_COLON", "Imprimante :" },
		{ "KEY_NEXT_SCREEN", "Ecransuiv" },
		{ "KEY_JUMP_HELP", "Saut \u00e0 la session suivante" },
		{ "KEY_MACGUI_LBL_END_COL", "Colonne de fin" },
		{ "KEY_MACGUI_LBL_END_ROW", "Ligne de fin" },
		{ "KEY_PDT_necp2", "NEC P2 Printer" },
		{ "KEY_PRINT_SHOW_PA2", "Touche appel programme 2 (AP2)" },
		{ "KEY_PRINT_SHOW_PA1", "Touche appel programme 1 (AP1)" },
		{
				"MACRO_ELF_PASSTICKET_TIMEOUT",
				"Cha\u00eene passticket expir\u00e9e. Elle ne peut plus \u00eatre utilis\u00e9e pour la connexion." },
		{ "KEY_FILE_TRANSFER", "Transfert de fichier..." },
		{ "KEY_ROMANIA", "Roumanie" },
		{
				"KEY_INVALID_PASSWORD_FROM_LAUNCH",
				"Mot de passe incorrect. Supprimez l'ancien signet, connectez-vous avec le mot de passe correct et cr\u00e9ez un nouveau signet." },
		{ "KEY_MACGUI_CHC_NEW_XFER_NAME", "Transfert" },
		{
				"KEY_MP_KEY_MP_XFER_PCF_NEED",
				"Le param\u00e8tre PCFILE n'est pas indiqu\u00e9 dans <FILEXFER>" },
		{ "KEY_SW_KEYPAD", "Affichage du bloc de touches suivant" },
		{ "KEY_MACGUI_DLG_EDIT_CODE", "Edition de code" },
		{ "KEY_RESET", "Restauration" },
		{ "KEY_PRINT_FFPOS_C1", "Colonne 1 uniquement" },
		{ "KEY_LATIN_AMERICA", "Am\u00e9rique Latine (espagnol)" },
		{ "KEY_CONNECT_HELP", "Connexion \u00e0 l'h\u00f4te" },
		{ "KEY_PRINT_FFPOS_AP", "Toute position" },
		{
				"KEY_CONTACTING_IBM",
				"Page d'accueil de l'assistance technique IBM Host On-Demand..." },
		{ "KEY_MACGUI_LBL_AUTHOR", "Auteur" },
		{ "KEY_ICELAND_EURO", "Euro - Islande" },
		{ "KEY_THAI_EURO", "Euro - Tha\u00eflande" },
		{ "KEY_CUTCOPYPASTE", "Edition..." },
		{ "KEY_RUSSIA_EURO", "Euro - Russie" },
		{
				"KEY_MACGUI_SB_TRACE",
				"Un enregistrement de trace est cr\u00e9\u00e9 lorsque cet \u00e9cran est reconnu." },
		{ "KEY_MACEDONIA_EURO",
				"Euro - Mac\u00e9doine (Ex-Yougoslavie)" },
		{ "KEY_IMPEXP_PRINT_PDT",
				"La session imprimante a \u00e9t\u00e9 import\u00e9e en tant que session ASCII de base." },
		{ "KEY_MACRO_PROMPT", "Invite" },
		{ "KEY_SEND_RECEIVE", "Envoi et r\u00e9ception" },
		{ "KEY_KEYPAD_9", "Keypad9" },
		{ "KEY_KEYPAD_8", "Keypad8" },
		{ "KEY_MACRO_STATE_PLAYPAUSE", "Pause de l'ex\u00e9cution de la macro" },
		{ "KEY_KEYPAD_7", "Keypad7" },
		{ "KEY_CELL_SIZE", "Taille de la cellule" }, { "KEY_KEYPAD_6", "Keypad6" },
		{ "KEY_VT_FIND", "VT : Recherche" },
		{ "KEY_MACGUI_TITLE", "Editeur de macros Host Access" },
		{ "KEY_KEYPAD_5", "Keypad5" },
		{ "KEY_PRINT_DEVSTAT_COLON", "Etat du p\u00e9riph\u00e9rique :" },
		{ "KEY_KEYPAD_4", "Keypad4" },
		{ "KEY_KEYPAD_3", "Keypad3" },
		{ "KEY_KEYPAD_2", "Keypad2" },
		{ "KEY_KEYPAD_1", "Keypad1" },
		{ "KEY_KEYPAD_0", "Keypad0" },
		{ "KEY_JAPAN_KATAKANA", "Japonais (katakana)" },
		{ "KEY_KEYPAD_.", "Keypad." },
		{ "KEY_KEYPAD_-", "Keypad-" },
		{ "KEY_UNMARK", "D\u00e9marquage" },
		{ "KEY_MACRO_START_ROW", "Ligne (angle sup\u00e9rieur) :" },
		{ "KEY_MACRO_REC_NEW_DESC", "Description" }, { "KEY_DO", "DO" },
		{ "KEY_MACGUI_CK_PAUSE", "Pause entre les actions" },
		{
				"KEY_MP_NO_VAL_IN_INPUT",
				"Le param\u00e8tre VALUE n'est pas indiqu\u00e9 dans <INPUT>" },
		{
				"KEY_MACGUI_CHC_NEW_STRING_DESC",
				"<nouveau descripteur de cha\u00eene>" },
		{ "KEY_PRINT_ERROR", "Erreur" },
		{ "KEY_MACGUI_CHC_NEW_STRING_NAME", "Descripteur d'\u00e9cran" },
		{
				"MACRO_ELF_SCAN_ERROR",
				"Le serveur TN a termin\u00e9 le scannage du flot de donn\u00e9es sans remplacer l'ID utilisateur ou le mot de passe." },
		{ "KEY_MACRO_PLAY_TEXT", "Ex\u00e9cution de macro" },
		{ "KEY_MP_GP", "GRID_PLANE" },
		{
				"KEY_PASTECBERROR",
				"Le contenu du presse-papiers a \u00e9t\u00e9 modifi\u00e9 en dehors de la session d'\u00e9mulation. Op\u00e9ration termin\u00e9e." },
		{ "KEY_PRINT", "Impression" },
		{
				"KEY_BAD_SLPSCOPE",
				"La port\u00e9e SLP est incorrecte. Veuillez en indiquer une autre." },
		{ "KEY_MP_MAD_VAL", "Valeur d\u00e9tect\u00e9e :" },
		{ "KEY_AUTO_CONNECT", "Connexion automatique" },
		{ "KEY_MACGUI_BTN_CURRENT", "Valeur en cours" },
		{ "KEY_CR", "Saut de ligne" },
		{ "KEY_PDT_ibm5223", "IBM 5223 Wheelprinter E" },
		{ "KEY_MACGUI_SB_MOUSE",
				"D\u00e9finition d'un clic de la souris" },
		{ "KEY_MACGUI_INPUT_TAB", "Saisie" },
		{ "KEY_SETUP", "Utilitaire d'installation" },
		{ "KEY_FONT_NAME", "Nom de la police" },
		{
				"KEY_SSL_WHY_SVR_REQ",
				"Le serveur auquel vous tentez de vous connecter requiert votre certificat pour pouvoir v\u00e9rifier votre identit\u00e9." },
		{
				"KEY_MP_HOD_GT_TTOKS",
				"Erreur li\u00e9e au nombre de marques : Plus de deux marques d\u00e9tect\u00e9es. Texte de la ligne rejet\u00e9e :" },
		{ "KEY_MP_FP", "FIELD_PLANE" },
		{ "KEY_INVALID_PARM", "Param\u00e8tre incorrect" },
		{
				"KEY_BATCH_RENAME2",
				"Le changement du nom de cette session peut entra\u00eener l'\u00e9chec de ces fonctions." },
		{ "KEY_HINDI_LAYER", "Pr\u00e9sentation clavier Hindi" },
		{ "KEY_MORE_INFO", "Informations suppl\u00e9mentaires" },
		{ "KEY_MACGUI_LBL_ACTIONKEYS", "Touches de commande" },
		{ "KEY_SYSREQ", "AppelSys" },
		{ "KEY_MACGUI_CK_DISPLAY_ONLY", "Zone d'affichage" },
		{ "KEY_SSL_SECURITY_INFO", "Informations sur la s\u00e9curit\u00e9" },
		{ "KEY_TRACE", "Trace" },
		{ "KEY_MACRO_STATE_RECORDPAUSE",
				"Pause de l'enregistrement de la macro" },
		{ "KEY_PDT_ibm5216", "IBM 5216 Wheelprinter" },
		{ "KEY_ROC", "Ta\u00efwan (chinois traditionnel)" },
		{ "KEY_REMAP_KEY", "Touche \u00e0 red\u00e9finir :" },
		{ "KEY_SSL_BINARY", "Binaire" },
		{ "KEY_HOST_CODE_PAGE", "Page de codes de l'h\u00f4te" },
		{ "KEY_MP_PLANE", "niveau" },
		{ "KEY_PRINT_DRAWFA_NEXT", "Suivant" },
		{ "KEY_MP_NO_TYPE_IN_TRACE",
				"Le param\u00e8tre TYPE n'est pas indiqu\u00e9 dans <TRACE>" },
		{ "KEY_THAI_OPTIONS", "Options Tha\u00ef" },
		{ "KEY_MACRO_STATE_RECORDING",
				"Enregistrement d'une macro en cours" },
		{ "KEY_PA3", "AP3" }, { "KEY_HEBREW_OLD", "H\u00e9breu (ancien code)" },
		{ "KEY_PA2", "AP2" }, { "KEY_PA1", "AP1" },
		{ "KEY_MP_EP", "EXFIELD_PLANE" },
		{
				"KEY_CREATE_SESSION",
				"Configuration nouvelle session" },
		{
				"KEY_TRACE_FACILITY",
				"Fonction de trace" },
		{
				"KEY_PRINT_DRAWFA_HERE",
				"Ici" },
		{
				"KEY_ACTIVE_SESSIONS",
				"Sessions actives" },
		{
				"KEY_MACRO_CW_DEVICE_NAME_READY",
				"Nom de p\u00e9riph\u00e9rique de connexion pr\u00eat" },
		{
				"KEY_SYS_PROP",
				"Propri\u00e9t\u00e9s du syst\u00e8me" },
		{
				"KEY_SLP_MAX_WAIT_TIME",
				"D\u00e9lai d'attente maximal (en millisecondes)" },
		{ "KEY_SSL_WEAK", "Faible" },
		{
				"KEY_BELGIUM",
				"Belgique" },
		{
				"KEY_PRC_EX_GBK",
				"RPC (chinois simplifi\u00e9 \u00e9tendu, GBK)" },
		{
				"KEY_SLOVENIA",
				"Slov\u00e9nie" },
		{
				"KEY_PDT_ibm5202",
				"IBM 5202 Quietwriter III" },
		{
				"KEY_PDT_ibm5201",
				"IBM 5201 Quietwriter Printer, mod\u00e8le 1" },
		{
				"KEY_DISCONNECT",
				"D\u00e9connexion" },
		{ "KEY_MACGUI_LBL_END_COL_OPT", "Fin de colonne (facultatif)" },
		{
				"KEY_CRLF",
				"Saut de ligne/Nouvelle ligne" },
		{
				"KEY_TURKEY_EURO",
				"Euro - Turquie" },
		{ "KEY_PRINT_SEPARATE_FILES", "Fichiers distincts" },
		{
				"KEY_NETHERLANDS_EURO",
				"Euro - Pays-Bas" },
		{
				"KEY_MOVE_CURSOR",
				"Placez le curseur sur une zone non prot\u00e9g\u00e9e et recommencez l'op\u00e9ration." },
		{
				"KEY_MACGUI_CK_MAG_STRIPE",
				"Donn\u00e9es pour lecteur \u00e0 bande magn\u00e9tique" },
		{
				"KEY_MP_DP",
				"DBCS_PLANE" },
		{
				"KEY_MESSAGE_FACILITY",
				"Affichage des messages du fichier journal" },
		{
				"KEY_MARK_RIGHT",
				"Marquage vers la droite" },
		{
				"KEY_MACGUI_CK_TRANSIENT",
				"Ecran \u00e9ph\u00e9m\u00e8re" },
		{
				"KEY_SOSI_DISPLAY",
				"Affichage SO/SI" },
		{ "KEY_SSL_DEFAULT_CERTIFICATE_URL",
				"URL ou chemin/nom de fichier" },
		{
				"MACRO_ELF_PASSWORD_FIELD_TEXT",
				"Cet \u00e9cran de session contient-il une zone Mot de passe permettant la connexion \u00e0 l'application h\u00f4te ?" },
		{
				"KEY_THE_DELETE_KEY",
				"Suppression" },
		{
				"KEY_MACGUI_ERR_NUM_FMT_ERROR",
				"Erreur de format num\u00e9rique" },
		{
				"KEY_PROG_CHK",
				"PROG" },
		{ "KEY_BATCH_RENAME",
				"Si le nom de cette session est modifi\u00e9, cette derni\u00e8re ne pourra plus \u00eatre d\u00e9marr\u00e9e \u00e0 partir de l'ic\u00f4ne Sessions multiples." },
		{ "KEY_FIELD_MARK",
				"Marquage de zone" },
		{ "KEY_PG_DOWN",
				"PgAv" },
		{
				"MACRO_ELF_PASSWORD_FIELD_LABEL",
				"Zone Mot de passe" },
		{ "KEY_ERINP",
				"ErInp" },
		{ "KEY_TEST_REQ",
				"Demande de test" },
		{ "KEY_IMPEXP_IMPORT_BUTTON",
				"Importation" },
		{ "KEY_LATIN_AMERICA_EURO",
				"Euro - Am\u00e9rique latine (espagnol)" },
		{ "KEY_MP_CP",
				"COLOR_PLANE" },
		{ "KEY_72x132",
				"72 x 132" },
		{ "KEY_CELL_13X29",
				"13 x 29" },
		{ "KEY_CELL_13X22",
				"13 x 22" },
		{ "KEY_MACGUI_CK_ALPHA",
				"Donn\u00e9es alphab\u00e9tiques" },
		{
				"KEY_DELETE_QUESTION",
				"Confirmez-vous la suppression de cette session ?" },

		{ "KEY_CUR_DOWN",
				"Curseur vers le bas" },
		{ "KEY_5250",
				"Ecran 5250" },
		{
				"KEY_MP_ST_NO_COL",
				"Aucune valeur n'a \u00e9t\u00e9 indiqu\u00e9e pour le param\u00e8tre COL." },
		{
				"KEY_END_LINE",
				"Fin de la ligne" },
		{
				"KEY_PL_INFO",
				"Informations sur le produit" },
		{
				"KEY_PASTE_NEXT",
				"Collage suivant" },
		{
				"KEY_BULGARIA_EURO",
				"Euro - Bulgarie" },
		{
				"KEY_INTERNAL_ERROR",
				"Erreur : erreur interne dans le contexte %1 pour l'\u00e9l\u00e9ment %2." },
		{
				"KEY_KEYPAD_COMMA",
				"Keypad," },
		{
				"KEY_43x80",
				"43 x 80" },
		{
				"KEY_ADV_OPTS_DIALOG",
				"Options avanc\u00e9es..." },
		{
				"KEY_USER_APPLET_HELP",
				"Ex\u00e9cution d'une applet d\u00e9finie par l'utilisateur" },
		{
				"KEY_PRINT_PAGE_SENT",
				"Une page de test a \u00e9t\u00e9 envoy\u00e9e." },
		{
				"KEY_GUI_EMU_ADMIN",
				"Administrateur" },
		{
				"KEY_MACRO_CW_READY",
				"Connexion pr\u00eate" },
		{
				"KEY_MACGUI_ERR_DUPLICATE_DESC",
				"Cette description d'\u00e9cran existe d\u00e9j\u00e0." },
		{
				"KEY_BRAZIL",
				"Br\u00e9sil" },
		{
				"KEY_VT_EDIT_KEYPAD_HELP",
				"VT : Bloc d'\u00e9dition" },
		{ "KEY_FONT_PLAIN",
				"Normal" },
		{ "KEY_MACGUI_LBL_MACRONAME",
				"Nom de la macro" },
		{ "KEY_SERBIA_MONTEGRO",
				"Serbie/Mont\u00e9n\u00e9gro (Cyrillique)" },
		{ "KEY_MP_NO_PLANE_IN_ATTRIB",
				"Le param\u00e8tre PLANE n'est pas indiqu\u00e9 dans <ATTRIB>" },
		{ "KEY_DURATION_MILLI",
				"Dur\u00e9e (en millisecondes)" },
		{ "KEY_MP_NO_NUM_IN_NIF",
				"Le param\u00e8tre NUMBER n'est pas indiqu\u00e9 dans <NUMINPUTFIELDS>" },
		{ "KEY_KEYBD",
				"Clavier" },
		{ "KEY_PDT_esc_pmode",
				"Epson ESC/P mode" },
		{ "KEY_MP_NO_NUM_IN_NF",
				"Le param\u00e8tre NUMBER n'est pas indiqu\u00e9 dans <NUMFIELDS>" },
		{ "KEY_BATCH_EMPTY",
				"La liste Sessions \u00e0 d\u00e9marrer doit contenir au moins un nom de session." },
		{ "KEY_MACGUI_CHC_NEW_TRACE_ACTION",
				"<nouvelle action de trace>" },
		{ "KEY_KEYPAD_ENTER",
				"KeypadEnt" },
		{ "KEY_IMPEXP_EXPORT_BUTTON",
				"Exportation de session" },
		{ "KEY_ORION_SAVE_SETTINGS",
				"Les modifications n'ont pas \u00e9t\u00e9 sauvegard\u00e9es." },
		{ "KEY_PDT_eap5500",
				"Epson AP5500 Printer" },
		{ "KEY_DEBUG",
				"D\u00e9bogage" },
		{ "KEY_3270",
				"Ecran 3270" },
		{
				"KEY_MACGUI_SB_CW",
				"Le syst\u00e8me attend un \u00e9tat de connexion donn\u00e9 lorsque cet \u00e9cran est reconnu." },
		{ "KEY_SCREEN",
				"Ecran" },
		{ "KEY_COLOR",
				"Couleurs" },
		{ "KEY_BLINK_REM",
				"Ecran" },
		{
				"KEY_HOD_ERR_TN3270E",
				"Erreur IBM Host On-Demand : le serveur TN3270E doit \u00eatre d\u00e9fini." },
		{ "KEY_VT_ANS_BACK_MSG",
				"Renvoi d'un message personnalis\u00e9" },
		{
				"KEY_MACGUI_CK_NORM_NO_PEN",
				"Intensit\u00e9 normale (non d\u00e9tectable par stylet)" },
		{
				"KEY_LOGOFF_QUESTION",
				"Toutes les sessions actives vont \u00eatre arr\u00eat\u00e9es. Cliquez sur OK pour continuer." },
		{
				"KEY_DEFAULTS_CAP",
				"Param\u00e8tres par d\u00e9faut" },
		{ "KEY_DUP_FLD",
				"Zone repro" },
		{ "KEY_CUT_HELP",
				"Insertion du texte d\u00e9coup\u00e9 dans le presse-papiers" },
		{ "KEY_SSL_SETTINGS",
				"Param\u00e8tres..." },
		{
				"KEY_SEND",
				"Envoi" },
		{
				"KEY_LATVIA",
				"Lettonie" },
		{
				"KEY_GREEK",
				"Grec" },
		{ "KEY_WHAT_IS_IT",
				"Aide sur la zone" },
		{ "KEY_SSL_FINGER_PRINT", "Empreinte" },
		{
				"KEY_HOST_NEEDED",
				"Vous devez indiquer une adresse de destination." },
		{ "KEY_SERBIA_MONTEGRO_EURO",
				"Euro - Serbie/Mont\u00e9n\u00e9gro (Cyrillique)" },
		{ "KEY_JUMP",
				"Session suivante" },
		{ "KEY_ISO_CYRILLIC",
				"ISO Cyrillique (8859_5)" },
		{ "KEY_MACGUI_CHC_NEW_PROMPT_ACTION",
				"<nouvelle action d'invite>" },
		{
				"KEY_NUMSWAP",
				"Permutation de caract\u00e8res num\u00e9riques" },
		{ "KEY_SYS_REQ",
				"Appel syst\u00e8me" },
		{
				"KEY_MACGUI_ERR_RANGE_ERROR",
				"Erreur dans la plage num\u00e9rique. Les valeurs doivent \u00eatre incluses dans cette plage." },
		{ "KEY_CURSOR_DIRECTION",
				"Sens du curseur" },
		{ "KEY_TILDE",
				"Tilde" },
		{ "KEY_PRINTER_READY",
				"Imprimante pr\u00eate - %1" },
		{ "KEY_PRINT_TESTPAGE",
				"Impression d'une page de test" },
		{ "KEY_MP_MAD_EVAL",
				"Valeur attendue :" },
		{ "KEY_LIGHT_PEN",
				"Stylet" },
		{ "KEY_MACGUI_CHC_NEW_MESSAGE_NAME",
				"Op\u00e9ration de message" },
		{ "KEY_MACRO_PASSWORD", "Mot de passe" },
		{ "KEY_SSL_DETAILS",
				"D\u00e9tails..." },
		{ "KEY_PDT_prn38522",
				"IBM 3852 Color Jetprinter, mod\u00e8le 2 (PRN)" },
		{ "KEY_PDT_prn38521",
				"IBM 3852 Color Printer(PRN)" },
		{ "KEY_GUI_EMULATION",
				"Screen Customizer" },
		{ "KEY_PDT_lq870",
				"Epson LQ870/1170 Printer" },
		{
				"HOD0009",
				"Vous ne pouvez pas ex\u00e9cuter la fonction %1 en raison de restrictions du navigateur, relatives \u00e0 la s\u00e9curit\u00e9." },
		{
				"HOD0008",
				"Impossible de charger la classe %1." },
		{
				"HOD0007",
				"La page de codes s\u00e9lectionn\u00e9e est introuvable. La page de codes par d\u00e9faut va \u00eatre utilis\u00e9e." },
		{
				"HOD0006",
				"Impossible d'initialiser la fonction de trace pour %1." },
		{
				"KEY_PDT_cpqpm20",
				"Compaq PageMarq 15 - Mode HP" },
		{
				"KEY_PRINTER",
				"Imprimante" },
		{
				"HOD0005",
				"Erreur interne : %1." },
		{
				"HOD0004",
				"Trace pour %1 mise au niveau %2." },
		{
				"HOD0003",
				"Exception : acc\u00e8s interdit pour la classe %1." },
		{
				"HOD0002",
				"Exception : impossible d'instancier la classe %1." },
		{
				"KEY_DEC_MULT",
				"Jeu de caract\u00e8res de remplacement universel DEC" },
		{ "KEY_MACGUI_BTN_DELETE_SCREEN", "Suppression de l'\u00e9cran" },
		{
				"HOD0001",
				"Exception : impossible de charger la classe %1." },
		{
				"KEY_MP_IL_LEN_IN_PROMPT",
				"La valeur indiqu\u00e9e pour le param\u00e8tre LEN est incorrecte dans PROMPT." },
		{
				"KEY_COMMUNICATION",
				"Communication" },
		{
				"KEY_FIELDREV",
				"Inversion de zone" },
		{
				"KEY_FINLAND_EURO",
				"Euro - Finlande" },
		{
				"KEY_NOT_DEFINED",
				"Non affect\u00e9e" },
		{
				"KEY_TEXT_TYPE",
				"Type de texte" },
		{
				"KEY_SSL_CHANGE_SETTINGS_FAILED",
				"La modification des param\u00e8tres du certificat a \u00e9chou\u00e9." },
		{
				"KEY_PDT_esc_p",
				"Imprimantes bas\u00e9es sur ESC/P 24-J84" },
		{
				"KEY_MACGUI_CHC_NEW_ATTRIB_DESC",
				"<nouveau descripteur d'attribut>" },
		{
				"KEY_SSL_NEED_BOTH_LOC_N_PWD",
				"Vous devez entrer le chemin d'acc\u00e8s (avec nom de fichier) et le mot de passe." },
		{ "KEY_MACGUI_CHC_NEW_ATTRIB_NAME",
				"Descripteur d'attribut" },
		{ "KEY_FILE_COLON", "Fichier :" },
		{ "KEY_AUTOMATIC", "Automatique" },
		{ "KEY_MACRO_STATE_ERROR", "Erreur \u00e0 la fin de la macro" },
		{ "KEY_MACGUI_CHC_NEW_XFER_ACTION",
				"<nouvelle action de transfert>" },
		{ "KEY_MACGUI_CK_ENTRY", "Ecran de d\u00e9but" },
		{ "KEY_MACGUI_BTN_INSERT_ACTION",
				"Insertion de touche de commande" },
		{ "KEY_MACRO_END_ROW", "Ligne (angle inf\u00e9rieur) :" },
		{ "KEY_M_INTERAL_ERR", "Erreur interne de la macro" },
		{ "KEY_MACGUI_CK_ENTIRE", "Totalit\u00e9 de l'\u00e9cran" },
		{ "KEY_SSL_LOCATION", "Emplacement" },
		{ "KEY_DBCS_INPUT", "Entr\u00e9e en fran\u00e7ais" },
		{ "KEY_QUESTION_MARK", "?" },
		{ "KEY_MACGUI_SB_COLORPLANE",
				"D\u00e9finit les attributs de niveau couleur." },
		{ "KEY_AUTOWRAP", "Renvoi automatique \u00e0 la ligne" },
		{ "KEY_MACGUI_CK_COL_SEP", "S\u00e9parateur de colonnes" },
		{ "KEY_PRINT_FILE_NAME", "Chemin et nom du fichier" },
		{
				"KEY_MACRO_ERROR",
				"Erreur li\u00e9e \u00e0 la fonction macro. Renouvelez la connexion \u00e0 la session." },
		{ "KEY_GRCURSOR", "Curseur graphique" },
		{ "KEY_CLEAR_FIELDS", "Effacement de zones" },
		{ "KEY_HEBREW_VT_DEC", "DEC H\u00e9breu" },
		{ "KEY_HEBREW", "H\u00e9breu (nouveau code)" },
		{ "KEY_AUTOREV", "Auto Reverse" },
		{
				"KEY_MACRO_CONFIRM_PLAYING",
				"Ex\u00e9cution en cours. Abandon ?" },
		{ "KEY_MACGUI_DESC_TAB", "Description" },
		{ "KEY_ATTN", "Attn" },
		{ "KEY_ENTER_CLASS_NAME", "Entrez le nom de la classe :" },
		{ "KEY_CHANGEABLE", "Modification autoris\u00e9e" },
		{ "KEY_SSL_ENCRYPTION_STRENGTH", "Niveau de chiffrement" },
		{ "KEY_MACGUI_CK_USE_FIELDCOUNTS",
				"Utilisation du comptage des zones" },
		{ "KEY_MARK_UP", "Marquage vers le haut" },
		{
				"KEY_PRINT_PDT_NOTFOUND",
				"La table de d\u00e9finition %2 de l'imprimante %1 est introuvable. Corrigez l'incident ou choisissez une autre table." },
		{ "KEY_IMPEXP_FILENAME", "Nom du fichier de la session :" },
		{ "KEY_CURSOR_SEL", "S\u00e9lection curseur" },
		{ "KEY_PDT_esc_pthai", "Thai Epson ESC/P Printer" },
		{ "KEY_JAPAN_ENGLISH", "Japonais (anglais)" },
		{ "KEY_PDT_lbp4", "Canon LBP4 - Mode ISO" },
		{
				"KEY_EMPTY_SESSIONS",
				"Cette op\u00e9ration n'est possible que si des sessions sont d\u00e9j\u00e0 configur\u00e9es." },
		{ "KEY_SSL_NO_CONN", "Aucune connexion active" },
		{ "KEY_ADV_OPTS", "Options avanc\u00e9es" },
		{ "KEY_GENERIC_CONFIRM", "Confirmez-vous ?" },
		{ "KEY_UPPERBAR", "Trait sup\u00e9rieur" }, { "KEY_TN3270E", "TN3270E" },
		{ "KEY_ESTONIA", "Estonie" },
		{ "KEY_PDT_prn4072",
				"IBM 4072 ExecJet Printer (PRN)" },
		{ "KEY_TRIM", "D\u00e9coupe" },
		{
				"KEY_SSL_SERVER_SIGNER_DESC",
				"Ce certificat v\u00e9rifie l'authenticit\u00e9 du certificat serveur." },
		{ "KEY_PDT_null", "Mode texte ASCII vide" },
		{ "KEY_PDT_elq510", "Epson LQ510 Printer" },
		{ "KEY_MACGUI_CHC_HOD_TRACE",
				"Fonction de trace Host On-Demand" },
		{ "KEY_CONNECTED_TO_SERVER",
				"Connect\u00e9 au serveur/h\u00f4te %1 et au port %2" },
		{ "KEY_VT100", "VT100" },
		{ "KEY_DESCR_ITEM",
				"Description du bouton suivant ou de l'option de menu s\u00e9lectionn\u00e9e" },
		{ "KEY_USER_APPLET", "Ex\u00e9cution d'une applet" },
		{ "KEY_REMOVE", "Retrait" },
		{
				"KEY_MACGUI_ERR_DUPLICATE_GENERAL",
				"Une seule description d'\u00e9cran de type g\u00e9n\u00e9ral est permise." },
		{
				"KEY_MACRO_PROMPT_ERR",
				"L'invite de macro n'est pas parvenu \u00e0 extraire une valeur qui n'\u00e9tait pas d\u00e9finie par d\u00e9faut." },
		{ "KEY_MACGUI_CK_BACKGROUND", "Arri\u00e8re-plan" },
		{ "KEY_MACGUI_ATTRIB_TAB", "Attributs" }, { "KEY_ISOLATED", "Isolated" },
		{
				"KEY_MACRO_PROMPT_ALL",
				"Toutes les invites au d\u00e9marrage" },
		{
				"KEY_REMAP_HELP",
				"R\u00e9affectation des touches de clavier" },
		{ "KEY_POLAND", "Pologne" },
		{ "KEY_MACRO_START_COL", "Colonne (angle sup\u00e9rieur) :" },
		{ "KEY_DBCSINP", "DBCSInp" },
		{ "KEY_GUI_EMU_CLIENT", "Client" },
		{ "KEY_SSL_CERTIFICATE_PASSWORD", "Mot de passe du certificat" },
		{ "KEY_PDT_basic_thai", "Mode texte ASCII tha\u00ef" },
		{ "KEY_SPAIN_EURO", "Euro - Espagne" },
		{ "KEY_MORE_INDICATOR", "Indicateur More" },
		{
				"KEY_MESSAGE_HISTORY",
				"Historique de la barre d'\u00e9tat" },
		{ "KEY_CONNECT", "Connexion" },
		{ "KEY_TRIMRECTHANDLES",
				"Poign\u00e9es de redimensionnement du rectangle de d\u00e9coupe" },
		{ "KEY_BACKSLASH", "Barre oblique inverse" },
		{
				"KEY_CONFIGURATION",
				"Configuration" },
		{ "KEY_CONTINUE",
				"Poursuite" },
		{ "KEY_SWEDISH",
				"Su\u00e9dois" },
		{ "KEY_LATIN_5",
				"Latin 5" },
		{ "KEY_MACGUI_CK_WAITFOROIA",
				"Attente de lib\u00e9ration de la ZIO" },
		{ "KEY_PRINT_SCRN",
				"Impr \u00e9cran" },
		{ "KEY_LATIN_2",
				"Latin 2" },
		{ "KEY_LATIN_1",
				"Latin 1" },
		{ "KEY_CROATIA_EURO",
				"Euro - Croatie" },
		{ "KEY_PDT_ks_wan",
				"Ks_wan Printer" },
		{
				"KEY_BOOKMARKED_SESSION",
				"Cette session est peut-\u00eatre associ\u00e9e \u00e0 un signet." },
		{ "KEY_27x132",
				"27 x 132" },
		{ "KEY_REV_SCR_IMG_VT", "Vid\u00e9o inverse" },
		{ "KEY_PDT_nppages",
				"Nppages Printer" },
		{ "KEY_GUI_EMU_DISABLED",
				"D\u00e9sactiv\u00e9" },
		{
				"KEY_SSL_REQUESTING_SVR",
				"Serveur requ\u00e9rant le certificat :" },
		{ "KEY_KEYBD_HELP",
				"Affichage de l'aide sur le clavier" },
		{ "KEY_SSL_KEY_INFO",
				"Informations sur la cl\u00e9" },
		{
				"KEY_MACGUI_SB_EXTRACT",
				"Le texte est extrait de l'\u00e9cran lorsque ce dernier est reconnu." },
		{ "KEY_YES", "Oui" },
		{ "KEY_PDT_kssm_wan",
				"Kssm_wan Printer" },
		{ "KEY_PDT_oki400",
				"Oki400 Printer" },
		{
				"KEY_HOD_MESSAGE",
				"Message IBM Host On-Demand" },
		{
				"KEY_SELECT_ALL_HELP",
				"S\u00e9lection de tout le texte \u00e0 l'\u00e9cran" },
		{
				"KEY_MACRO_RECORD",
				"Enregistrement de macro" },
		{
				"KEY_MACGUI_CHC_NEW_MESSAGE_ACTION",
				"<nouvelle action de message>" },
		{
				"KEY_MACGUI_LBL_DATA_PLANE",
				"Niveau des donn\u00e9es" },
		{
				"KEY_MP_MAD_VAL_NULL",
				"Valeur NULL d\u00e9tect\u00e9e" },
		{
				"KEY_MACRO_SMARTWAIT",
				"Attente personnalis\u00e9e" },
		{
				"KEY_MACGUI_CHC_USER_TRACE",
				"Trace relative aux utilisateurs" },
		{
				"KEY_HOST_SLP_NEEDED",
				"Vous devez indiquer une adresse de destination ou activer le protocole SLP." },
		{ "KEY_PDT_pan2624",
				"Panasonic KX-P2624 - Mode Epson" },
		{ "KEY_FINISH", "Terminer" },
		{ "KEY_ROC_EX",
				"Ta\u00efwan (chinois traditionnel \u00e9tendu)" },
		{ "KEY_PRINT_FFTAKEPP",
				"Position code Avance page si suivi de donn\u00e9es" },
		{
				"KEY_PROTOCOL_ERROR",
				"Erreur : il faut utiliser le protocole TN3270E. La valeur sp\u00e9cifi\u00e9e \u00e9tait %1." },
		{ "KEY_KEYPAD", "Bloc de touches" },
		{
				"KEY_MP_OPTIONAL_TF",
				"La valeur du param\u00e8tre OPTIONAL doit \u00eatre TRUE ou FALSE" },
		{ "KEY_MODIFY", "Modification" },
		{ "KEY_FRENCH/CANADIAN", "Fran\u00e7ais (Canada)" },
		{ "KEY_CICS_HOST_SERVER", "Serveur CICS" },
		{ "KEY_MOVE_DOWN", "D\u00e9placement vers le bas" },
		{ "KEY_KEYBOARD", "Clavier" },
		{ "KEY_PDT_prn5182", "IBM 5182 Printer (PRN)" },
		{ "KEY_PASTETAB_OPTIONS",
				"Traitement du caract\u00e8re de tabulation" },
		{ "KEY_MACRO_ROW", "Ligne" },
		{
				"KEY_MACGUI_CK_NUMERICSHIFT",
				"Donn\u00e9es num\u00e9riques combin\u00e9es \u00e0 la touche Maj" },
		{ "KEY_MACGUI_LBL_DESCRIPTOR", "Descripteur" },
		{ "KEY_MP_INT_REQ_CU",
				"doit \u00eatre un entier dans <CURSOR>" },
		{
				"KEY_MACGUI_CK_NUMERICSPEC",
				"Donn\u00e9es num\u00e9riques + caract\u00e8res num\u00e9riques sp\u00e9ciaux" },
		{ "KEY_MAP_EURO", "Euro" },
		{ "KEY_FIND", "Recherche" },
		{ "KEY_HOD", "Host On-Demand" },
		{
				"KEY_SYS_PROP_ACCESS_FAILURE",
				"Acc\u00e8s impossible aux propri\u00e9t\u00e9s du syst\u00e8me." },
		{ "KEY_SCREEN_REV", "Vid\u00e9o inverse" },
		{ "KEY_VT_NK_MIN",
				"VT : Pav\u00e9 num\u00e9rique -" },
		{
				"KEY_MACGUI_CK_USE_STRINGS",
				"Utilisation des cha\u00eenes" },
		{ "KEY_SSL_SIGNATURE_ALGO", "Algorithme de signature" },
		{ "KEY_SSL_ORGAN", "Soci\u00e9t\u00e9" },
		{ "KEY_SWISS", "Suisse" },
		{
				"KEY_ASSOCIATED_PRINTER_SESSION",
				"Session imprimante associ\u00e9e" },
		{
				"KEY_ORION_RESET",
				"Restauration" },
		{ "KEY_SSL_VALUE", "Valeur" },
		{ "KEY_DBCS_INP", "Entr\u00e9e DBCS" },
		{
				"KEY_MACGUI_CK_NORM_PEN",
				"Intensit\u00e9 normale (d\u00e9tectable par stylet)" },
		{
				"KEY_MACGUI_SB_MESSAGE",
				"Un message s'affiche lorsque cet \u00e9cran est reconnu." },
		{ "KEY_MP_HOD_EXCEPTION",
				"Analyseur HOD : Exception dans :" },
		{
				"KEY_FIELD_SHAPE",
				"Forme zone" },
		{
				"KEY_PDT_prn4019",
				"IBM 4019 Laser Printer (PRN)" },
		{
				"KEY_MP_MOVCUR_TF",
				"La valeur du param\u00e8tre MOVECURSOR doit \u00eatre TRUE ou FALSE dans <PROMPT>" },
		{
				"KEY_MACGUI_CK_MODIFIED",
				"La zone a \u00e9t\u00e9 modifi\u00e9e" },
		{
				"KEY_BELGIUM_EURO",
				"Euro - Belgique" },
		{
				"KEY_TRANSFER_MODE",
				"Mode de transfert" },
		{
				"KEY_CUR_UP",
				"Curseur vers le haut" },
		{
				"KEY_PDT_pan2180",
				"Panasonic KX-P2180 - Mode Epson" },
		{
				"KEY_DENMARK_EURO",
				"Euro - Danemark" },
		{ "KEY_FILE",
				"Fichier" },
		{ "KEY_MACGUI_DLG_AUTOCAPTURE",
				"Capture de l'\u00e9cran" },
		{
				"KEY_MACRO_COMMENT_TAG",
				"NE MODIFIEZ PAS LES COMMENTAIRES SUIVANTS" },
		{
				"KEY_COPY",
				"Copie" },
		{
				"KEY_MACGUI_LBL_DEST_NAME",
				"Nom d'extraction" },
		{ "KEY_PRINT_INTERV_REQUIRED",
				"Intervention requise" },
		{ "KEY_MACGUI_CHC_NEW_CW_NAME",
				"Attente de communication" },
		{ "KEY_SHOW_TOOLBAR_TEXT",
				"Texte de la barre d'outils" },
		{ "KEY_MACGUI_CHC_COMMANDLINE_TRACE",
				"Ligne de commande" },
		{ "KEY_CUT",
				"D\u00e9coupage" },
		{ "KEY_PDT_hpdj550c",
				"HP Deskjet 550C" },
		{ "KEY_MACRO_REC_TEXT",
				"Enregistrement de macro" },
		{ "KEY_MACGUI_CHC_NEW_PROMPT_NAME",
				"Op\u00e9ration d'invite" },
		{ "KEY_PDT_prn5152",
				"IBM 5152 Graphics Printer, mod\u00e8le 2 (PRN)" },
		{
				"KEY_LOGICAL",
				"Logique" },
		{
				"KEY_PDT_elx810",
				"Epson LX810 Printer" },
		{
				"KEY_PDT_esc_5550",
				"Traditional Chinese ESC/P Printer (5550)" },
		{ "KEY_VT_AUX_KEYPAD_HELP",
				"VT : Bloc auxiliaire" },
		{ "KEY_MACGUI_CHC_NEW_BOX_ACTION",
				"<nouvelle op\u00e9ration de s\u00e9lection \u00e0 l'\u00e9cran>" },
		{
				"KEY_ISO_LATIN_5",
				"ISO Latin 5 (8859_9)" },
		{ "KEY_FINLAND",
				"Finlande" },
		{
				"KEY_SSL_STRENGTH_CHANGED",
				"Le niveau de chiffrement du certificat a \u00e9t\u00e9 modifi\u00e9." },
		{ "KEY_ISO_LATIN_2",
				"ISO Latin 2 (8859_2)" },
		{ "KEY_ISO_LATIN_1",
				"ISO Latin 1 (8859_1)" },
		{ "KEY_MACGUI_CK_IGNORECASE",
				"Pas de distinction Maj/Min" },
		{
				"KEY_CICS_GW_CODE_PAGE",
				"Page de codes de la passerelle CICS" },
		{ "KEY_CUR_LEFT", "Curseur vers la gauche" },
		{ "KEY_MACGUI_LBL_SCREENSBEFOREERR", "Ecrans avant erreur" },
		{ "KEY_AUTO_RECONNECT", "Reconnexion automatique" },
		{
				"ECL0186",
				"Le nom de la macro ne doit pas exc\u00e9der 3 caract\u00e8res." },
		{
				"ECL0185",
				"Moins de 3 marques dans la d\u00e9finition de la macro." },
		{
				"ECL0184",
				"RESERVE" },
		{
				"ECL0183",
				"Echec de la compilation." },
		{
				"ECL0182",
				"Impossible d'ouvrir le fichier PDF :" },
		{
				"ECL0181",
				"Marque incorrecte d\u00e9tect\u00e9e :" },
		{ "KEY_SLP_OPTIONS", "Options SLP" },
		{
				"ECL0180",
				"EQU n'est pas la deuxi\u00e8me marque de la macro." },
		{ "KEY_VT_HISTORY_LOG", "Journal de l'historique" },
		{ "KEY_BIDI_DISPLAY_OPTIONS",
				"Affichage des options BIDI" },
		{ "KEY_COPY_HELP",
				"Copie du texte s\u00e9lectionn\u00e9 dans le presse-papiers" },
		{
				"KEY_MP_XFER_DIR_NEED",
				"Le param\u00e8tre DIRECTION (SEND ou RECEIVE) n'est pas indiqu\u00e9 dans <FILEXFER>" },
		{ "KEY_PDT_efx5000",
				"Epson EFX5000 Printer" },
		{ "KEY_ERROR",
				"ERREUR" },
		{
				"KEY_SHOW_TOOLBAR",
				"Barre d'outils" },
		{
				"KEY_MACRO_STOP",
				"Arr\u00eat de macro" },
		{
				"KEY_BULGARIA",
				"Bulgarie" },
		{ "KEY_PRINTER_STOPPED",
				"Imprimante arr\u00eat\u00e9e - %1" },
		{
				"MACRO_ELF_PASSWORD_FIELD_LOC_TEXT",
				"Placez le curseur, sur l'\u00e9cran de session, \u00e0 l'endroit o\u00f9 d\u00e9bute la zone Mot de passe et cliquez sur Valeur en cours. Entrez ensuite le mot de passe. Puis cliquez sur Terminer."},
		{ "KEY_GERMANY",
				"Allemagne" },
		{
				"MACRO_ELF_MAIN_PANEL_TEXT",
				"Continuez la proc\u00e9dure de connexion. Lorsque vous parvenez \u00e0 un \u00e9cran qui r\u00e9pond \u00e0 l'un des crit\u00e8res ci-dessous, cliquez sur OK." },
		{
				"ECL0179",
				"Erreur lors de la conversion d'une cha\u00eene d\u00e9cimale en octet." },
		{
				"ECL0178",
				"Ex\u00e9cution interrompue par l'utilisateur." },
		{
				"MACRO_ELF_CONFIG_DIALOG_LABEL",
				"Configuration de la connexion express" },
		{
				"ECL0177",
				"Nom de la commande inconnu :" },
		{
				"ECL0176",
				"Avertissement : Un param\u00e8tre inconnu a \u00e9t\u00e9 d\u00e9fini :" },
		{
				"ECL0175",
				"Erreur lors de la lecture de la d\u00e9finition de macro." },
		{
				"KEY_MP_NO_SROW_IN_EXTRACT",
				"Le param\u00e8tre SROW n'est pas indiqu\u00e9 dans <EXTRACT>" },
		{
				"KEY_MP_NO_SCOl_IN_EXTRACT",
				"Le param\u00e8tre SCOL n'est pas indiqu\u00e9 dans <EXTRACT>" },
		{
				"KEY_MP_NO_EROW_IN_EXTRACT",
				"Le param\u00e8tre EROW n'est pas indiqu\u00e9 dans <EXTRACT>" },
		{
				"KEY_MP_NO_ECOL_IN_EXTRACT",
				"Le param\u00e8tre ECOL n'est pas indiqu\u00e9 dans <EXTRACT>" },
		{
				"MACRO_ELF_PASSWORD_FIELD_LOC_LABEL",
				"Emplacement de la zone Mot de passe" },
		{
				"ECL0174",
				"Echec du programme de compilation - Erreur interne." },
		{
				"ECL0173",
				"La description est obligatoire." },
		{
				"ECL0172",
				"La description ne doit pas commencer par les caract\u00e8res KEY." },
		{ "KEY_USER", "Utilisateur" },
		{
				"ECL0171",
				"S\u00e9lectionnez un fichier de d\u00e9finition d'imprimante correct." },
		{
				"KEY_MACGUI_LBL_START_ROW",
				"Ligne de d\u00e9but" },
		{
				"ECL0170",
				"Entrez une description correcte." },
		{ "KEY_CSD",
				"CSD" },
		{ "KEY_INITIAL",
				"Initial" },
		{ "KEY_24x80",
				"24 x 80" },
		{
				"KEY_COLOR_HELP",
				"D\u00e9finition des couleurs d'affichage" },
		{
				"KEY_MACGUI_LBL_START_COL",
				"Colonne de d\u00e9but" },
		{ "KEY_BACKSPACE",
				"Retour arri\u00e8re" },
		{
				"KEY_MACGUI_LBL_MESSAGETEXT",
				"Texte du message" },
		{
				"KEY_MACGUI_LBL_MESSAGETITLE",
				"Titre du message" },
		{ "KEY_PRINT_BODYTOP",
				"Si cette page s'imprime correctement, votre configuration prend en charge l'imprimante s\u00e9lectionn\u00e9e. Les propri\u00e9t\u00e9s de l'imprimante sont les suivantes :" },
		{ "KEY_NO_LOGWRAP",
				"Conservation des donn\u00e9es du journal" },
		{ "KEY_RIGHT_TO_LEFT",
				"De droite \u00e0 gauche" },
		{
				"ECL0169",
				"La description ne doit pas commencer par un espace." },
		{
				"ECL0168",
				"Ouverture impossible du journal du programme de compilation." },
		{ "ECL0167",
				"RESERVE" },
		{
				"ECL0166",
				"RESERVE" },
		{ "ECL0165",
				"RESERVE" },
		{ "ECL0164",
				"RESERVE" },
		{ "ECL0163",
				"RESERVE" },
		{ "ECL0162",
				"RESERVE" },
		{ "ECL0161",
				"Aucun fichier PDF dans le r\u00e9pertoire usrpdf. Quittez le programme, fournissez les fichiers requis et relancez le programme de compilation." },

		{ "ECL0160",
				"Erreur lors de la cr\u00e9ation du fichier PDT." },
		{ "KEY_DISCONNECT_HELP",
				"D\u00e9connexion de l'h\u00f4te" },
		{
				"KEY_SHOW_STATUSBAR",
				"Barre d'\u00e9tat" },
		{
				"KEY_ENPTUI",
				"Activation ENPTUI" },
		{
				"KEY_PRINT_READY",
				"Pr\u00eat(e)" },
		{ "KEY_GUI_EMU_ENABLED",
				"Activ\u00e9" },
		{ "KEY_MACRO_TIMEOUT",
				"D\u00e9lai d'inactivit\u00e9 (en millisecondes)" },
		{
				"KEY_HPRINT_GRAPHICS_VISIBLE",
				"Affichage graphique" },
		{
				"KEY_PASTE_SPACES",
				"espace(s)" },
		{ "KEY_SSL_NAME", "Nom" },
		{ "KEY_SOSIDSP", "SOSI" },
		{
				"KEY_CONTENTS",
				"Table des mati\u00e8res" },
		{
				"KEY_JAPAN_ENGLISH_EX",
				"Japon (latin \u00e9tendu)" },
		{
				"KEY_OPEN_EDITION",
				"Edition ouverte" },
		{
				"KEY_MAX_SESSIONS_ERROR",
				"La limite de sessions de %1 est atteinte." },
		{ "MACRO_ELF_UID_FIELD", "- Cet \u00e9cran contient une zone ID utilisateur." },
		{ "REPLACE",
				"Remplacement" },
		{
				"KEY_SSL_CFM_PWD_FAILED",
				"La confirmation a \u00e9chou\u00e9. Veuillez recommencer." },
		{
				"KEY_TRACE_HELP",
				"Affichage de la fonction de trace" },
		{ "KEY_24x132",
				"24 x 132" },
		{
				"KEY_ABOUT",
				"A propos de" },
		{
				"KEY_ACTION",
				"Actions" },
		{
				"KEY_MACRO_PROMPT_CLEAR",
				"Effacement de la zone h\u00f4te" },
		{ "KEY_POLAND_EURO",
				"Euro - Pologne" },
		{ "KEY_BIDI_MODE_ON", "Activ\u00e9(e)" },
		{ "KEY_MACGUI_LBL_DFLTRESP", "R\u00e9ponse par d\u00e9faut" },
		{ "KEY_ADMIN_NOT_CONFIGURED",
				"Il faut configurer une session pour ce mode." },
		{
				"KEY_ERASE_INPUT",
				"Effacement de zone" },
		{ "KEY_PRC_EX",
				"RPC (chinois simplifi\u00e9 \u00e9tendu)" },
		{ "KEY_MACGUI_LBL_ERRORS", "Messages" },
		{ "KEY_HEBREW_VT_7BIT",
				"H\u00e9breu NRCS" },
		{
				"KEY_MACRO_STATE_PLAYING",
				"Ex\u00e9cution d'une macro en cours" },
		{ "KEY_MACGUI_LBL_COL", "Colonne" },
		{ "KEY_MACGUI_LBL_ROW", "Ligne" },
		{ "KEY_BOSNIA_HERZEGOVINA_EURO",
				"Euro - Bosnie-Herz\u00e9govine" },
		{ "KEY_MACGUI_LBL_TRACE_TEXT", "Texte de la trace" },
		{
				"ECL0149",
				"Le fichier ne contient pas de donn\u00e9es (longueur \u00e9gale \u00e0 z\u00e9ro). Le transfert a \u00e9t\u00e9 annul\u00e9." },
		{
				"ECL0148",
				"Transfert de fichiers annul\u00e9 par un appel externe" },
		{
				"ECL0147",
				"Erreur lors de l'\u00e9criture sur le syst\u00e8me de fichiers local." },
		{
				"ECL0146",
				"Erreur lors de la lecture sur le syst\u00e8me de fichiers local." },
		{
				"ECL0145",
				"Impossible d'ouvrir le fichier local en \u00e9criture." },
		{
				"ECL0144",
				"Impossible d'ouvrir le fichier local en lecture." },
		{
				"KEY_MP_ENC_TF",
				"La valeur du param\u00e8tre ENCRYPTED doit \u00eatre TRUE ou FALSE dans <PROMPT>" },
		{
				"ECL0143",
				"La session avec l'h\u00f4te n'existe pas. Fermez les fen\u00eatres de transfert de fichiers." },
		{
				"ECL0142",
				"L'op\u00e9ration h\u00f4te a d\u00e9pass\u00e9 le d\u00e9lai d'inactivit\u00e9 avant d'aboutir." },
		{ "KEY_GEN_INFO",
				"Informations g\u00e9n\u00e9rales sur la fen\u00eatre de session principale" },
		{
				"ECL0141",
				"Erreur de programme h\u00f4te : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{
				"ECL0140",
				"Disque CMS satur\u00e9 : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{
				"KEY_MP_PAUSE_TIMEOUT_INV",
				"Le param\u00e8tre TIMEOUT doit \u00eatre un entier dans <PAUSE>" },
		{ "KEY_BOOKMARK",
				"D\u00e9finition d'un signet..." },
		{
				"KEY_APPEND",
				"Ajout" },
		{
				"KEY_MACGUI_BTN_AUTOCAPTURE",
				"Capture de l'\u00e9cran..." },
		{
				"KEY_NO_START_BATCH",
				"Sessions" },
		{ "KEY_PDT_pan2124",
				"Panasonic KX-P2124 - Mode Epson" },
		{ "KEY_PDT_pan2123",
				"Panasonic KX-P2123 - Mode Epson" },
		{ "KEY_VT_HISTORY_LOG_SIZE",
				"Taille du journal de l'historique" },
		{
				"KEY_COMMUNICATIONS_CHECK",
				"Erreurs de communication - %1" },
		{ "KEY_CIRCUMFLEX",
				"Accent circonflexe" },
		{ "KEY_PDT_nec2200",
				"NEC 2200 Printer" },
		{
				"ECL0139",
				"Pas d'acc\u00e8s au disque CMS : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{
				"ECL0138",
				"Disque CMS accessible en lecture uniquement : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{
				"ECL0137",
				"Fichier CMS introuvable : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{ "KEY_MACGUI_CK_OPTIONAL", "Facultatif" },
		{
				"ECL0136",
				"Une seule option parmi les suivantes TRACKS, CYLINDERS, AVBLOCK est autoris\u00e9e : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{
				"ECL0135",
				"Erreur de lecture ou d'\u00e9criture sur le disque h\u00f4te : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{
				"ECL0134",
				"Option sp\u00e9cifi\u00e9e incorrecte : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{
				"ECL0133",
				"Identificateur CMS incorrect ou absent : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{ "KEY_MACGUI_CHC_NEW_PAUSE_NAME",
				"Pause" },
		{ "KEY_MACGUI_CHC_NEW_MOUSE_NAME",
				"Clic" },
		{
				"KEY_MP_XFER_DIR_INV",
				"La valeur du param\u00e8tre DIRECTION doit \u00eatre SEND ou RECEIVE dans <FILEXFER>" },
		{
				"ECL0132",
				"Fichier TSO incorrect ou absent : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{
				"KEY_MP_NO_VAL_IN_MSG",
				"Le param\u00e8tre VALUE n'est pas indiqu\u00e9 dans <MESSAGE>" },
		{
				"ECL0131",
				"Code de demande incorrect : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{ "KEY_PRINT_SCREEN",
				"Impression \u00e9cran" },
		{
				"ECL0130",
				"Espace m\u00e9moire requis indisponible sur l'h\u00f4te : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{
				"KEY_PRINT_WAITING",
				"En attente" },
		{
				"KEY_MACRO_END_COL",
				"Colonne (angle inf\u00e9rieur) :" },
		{
				"KEY_PDT_ibm4072",
				"IBM 4072 Exec Jet Printer" },
		{ "KEY_PDT_ibm4070",
				"IBM 4070 IJ Printer" },
		{ "KEY_PDT_oki393p",
				"Oki393p Printer" },
		{ "KEY_IMPEXP_UNKNOWN_FT",
				"Le type de fichier indiqu\u00e9 n'est pas reconnu." },
		{
				"KEY_SSL_SERIAL_NUM",
				"Num\u00e9ro de s\u00e9rie" },
		{
				"KEY_SSL_ISSUER",
				"Emetteur" },
		{
				"KEY_PDT_nec5300",
				"NEC 5300 Printer" },
		{
				"KEY_IMPEXP_UNKNOWN_HOD",
				"Le format de fichier Host On-Demand indiqu\u00e9 n'est pas pris en charge." },
		{ "MACRO_ELF_USER_ID_FIELD_TEXT",
				"Cet \u00e9cran de session contient-il une zone ID utilisateur permettant la connexion \u00e0 l'application h\u00f4te ?" },
		{
				"ECL0129",
				"Erreur de lecture du fichier depuis l'h\u00f4te : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{
				"ECL0128",
				"Erreur d'\u00e9criture du fichier sur l'h\u00f4te : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
		{ "KEY_SSL_ORGAN_UNIT",
				"Service" },
		{ "ECL0127",
				"Transfert de fichier(s) termin\u00e9." },
		{ "ECL0126",
				"Exception d\u00e9tect\u00e9e \u00e0 l'emplacement de r\u00e9f\u00e9rence %1." },
		{
				"KEY_PDT_hpdskjt",
				"HP Deskjet 500" },
		{
				"KEY_MACRO_PAUSE_WAIT",
				"Pause apr\u00e8s l'attente (en millisecondes)" },
		{
				"KEY_SESS_PARMS",
				"Param\u00e8tres de la session" },
		{
				"KEY_MACGUI_STRINGS_TAB",
				"Cha\u00eenes" },
		{
				"KEY_PDT_eap3250",
				"Epson AP3250 Printer" },
		{
				"KEY_SSL_EXTRACT_CERTIFICATE",
				"Extraction d'un certificat" },
		{ "KEY_MACGUI_CHC_NEW_BOX_NAME",
				"S\u00e9lection \u00e0 l'\u00e9cran" },
		{
				"KEY_ATTENTION",
				"Attention" },
		{
				"KEY_PRINT_PENDACT",
				"En cours" },
		{
				"KEY_JUMP_MENU",
				"Saut \u00e0 la session suivante" },
		{
				"KEY_BAD_AS400_NAME",
				"Le nom AS/400 est incorrect. Veuillez en indiquer un autre." },
		{ "KEY_BAD_WORKSTATION_ID",
				"L'ID de poste de travail est incorrect. Veuillez en indiquer une autre." },
		{ "KEY_ERFLD",
				"ErFld" },
		{ "KEY_NORWAY_EURO",
				"Euro - Norv\u00e8ge" },
		{
				"KEY_MP_IL_COL_IN_PROMPT",
				"La valeur indiqu\u00e9e pour le param\u00e8tre COLUMN est incorrecte dans PROMPT." },
		{
				"KEY_MACRO_CONFIRM_RECORDING",
				"Enregistrement en cours. Abandon ?" },
		{ "KEY_NETHERLANDS",
				"Pays-Bas" },
		{ "KEY_PRINT_PNAS",
				"Impression des caract\u00e8res nuls sous forme d'espaces" },
		{
				"KEY_PASTE_HELP",
				"Collage du contenu du presse-papiers \u00e0 l'emplacement du curseur" },
		{
				"KEY_SSL_VALIDITY",
				"Validit\u00e9" },
		{
				"KEY_CURSOR",
				"Curseur" },
		{
				"KEY_MAX_SESSIONS_REACHED",
				"Nombre maximum de sessions atteint" },
		{
				"KEY_ADVANCETONEXTTABSTOP",
				"Avance jusqu'\u00e0 la tabulation suivante" },
		{
				"KEY_MACGUI_CHC_EXFIELD_PLANE",
				"EXFIELD_PLANE" },
		{
				"KEY_ADVANCED",
				"Avanc\u00e9" },
		{
				"KEY_CANCELING",
				"Annulation" },
		{
				"KEY_AUTOPUSH",
				"Autopush" },
		{ "KEY_MACRO_CW_PND_ACTIVE",
				"Connexion en attente active" },
		{
				"KEY_IMPEXP_PRINT_ADJUST",
				"D\u00e9finissez les propri\u00e9t\u00e9s de l'imprimante avant d'utiliser la session." },
		{
				"KEY_MACRO_PLAY",
				"Ex\u00e9cution de macro" },
		{
				"MESSAGE_BOX_INVALID_HOST_MESSAGE",
				"Indiquez un serveur h\u00f4te correct." },
		{
				"KEY_PDT_elq2550",
				"Epson LQ2550 Printer" },
		{ "KEY_CANADA_EURO",
				"Euro - Canada" },
		{
				"ECL0107",
				"Erreur interne : %1." },
		{
				"ECL0106",
				"Exception : acc\u00e8s interdit pour la classe %1." },
		{
				"ECL0105",
				"Exception : impossible d'instancier la classe %1." },
		{ "KEY_KEYS_LIST",
				"Liste et description des touches disponibles" },
		{
				"ECL0104",
				"Exception : impossible de charger la classe %1." },
		{ "KEY_MACROMGR_HELP",
				"Affichage ou masquage du gestionnaire de macros" },
		{
				"ECL0103",
				"Le nom d'h\u00f4te n'est pas indiqu\u00e9 ou il est introuvable." },
		{
				"ECL0102",
				"Serveur SLP introuvable" },
		{
				"ECL0101",
				"Echec de la connexion au serveur/h\u00f4te %1 et au port %2." },
		{
				"KEY_DEBUG_LOG",
				"Journal de d\u00e9bogage IBM Host On-Demand" },
		{
				"KEY_MACGUI_LBL_NXT_SCREENS",
				"Ecrans suivants admis" },
		{
				"KEY_NEWLINE",
				"NouvLign" },
		{
				"KEY_TURKEY",
				"Turquie" },
		{
				"KEY_MP_NO_INT_IN_INPUT",
				"doit \u00eatre un entier dans <INPUT>" },
		{ "KEY_CLOSE",
				"Fermeture" },
		{
				"KEY_PRINT_BUFFSIZE",
				"Taille du tampon d'impression" },
		{ "KEY_PDT_oki390p",
				"Oki390p Printer" },
		{ "KEY_PDT_esq1170",
				"Epson SQ1170 Printer" },
		{ "KEY_PRINT_MCPL",
				"Nombre max. de caract\u00e8res par ligne" },
		{ "KEY_NEXT_PAD",
				"BlocSuiv" },
		{
				"KEY_MP_XFER_CLEAR_INV",
				"La valeur du param\u00e8tre CLEAR doit \u00eatre TRUE ou FALSE dans <FILEXFER>" },
		{
				"KEY_MACGUI_LBL_PROMPTTEXT",
				"Texte de l'invite" },
		{ "KEY_PS3270",
				"PS3270" },
		{
				"KEY_MACRO_PAUSE_TEXT",
				"Pause ex\u00e9cution ou enregistrement de macro" },
		{
				"KEY_DUTCH",
				"N\u00e9erlandais" },
		{ "KEY_CONFIGURE_FILE",
				"Configuration du fichier :" },
		{
				"KEY_MACGUI_LBL_PROMPTTITLE",
				"Titre de l'invite" },
		{
				"KEY_SSL_CUR_PWD_INCORRECT",
				"Le mot de passe en cours est incorrect. Veuillez recommencer." },
		{ "KEY_CONNECT_TO_HOST",
				"Connexion \u00e0 l'h\u00f4te" },
		{ "KEY_MACRO_RUNTIME_ERR",
				"Erreur li\u00e9e au temps de chargement Script" },
		{ "SESSIONS",
				"Sessions" },
		{
				"KEY_MP_IL_ROW_IN_PROMPT",
				"La valeur indiqu\u00e9e pour le param\u00e8tre ROW est incorrecte dans PROMPT." },
		{ "KEY_PDT_ibm5182",
				"IBM 5182 Printer" },
		{ "KEY_VT_NK_PERIOD",
				"VT : Pav\u00e9 num\u00e9rique ." },
		{ "KEY_SPAIN",
				"Espagne" },
		{
				"KEY_CONFIGURE_PRINT",
				"Configuration de l'impression" },
		{
				"KEY_MACGUI_LBL_ACTION",
				"Action" },
		{
				"KEY_SSL_PWD_NOT_CHANGED",
				"Le mot de passe n'a pas pu \u00eatre modifi\u00e9." },
		{ "KEY_BIDI_EDIT_OPTIONS",
				"Edition des options BIDI" },
		{
				"KEY_MACRO_DESC",
				"Description" },
		{
				"MACRO_ELF_MAIN_PANEL_LABEL",
				"Crit\u00e8res d'\u00e9cran" },
		{
				"KEY_MACGUI_STR_NO_ACTIONS_DEFINED",
				"Aucune action n'a \u00e9t\u00e9 d\u00e9finie." },
		{
				"KEY_INVALID_VALUE",
				"La valeur %1 est incorrecte pour %2." },
		{ "MACRO_ELF_APPL_ID_LABEL",
				"ID d'application" },
		{
				"KEY_MACRO_SYNTAX_ERR",
				"Erreur de syntaxe Script" },
		{
				"KEY_MACRO_PROMPT_TEXT",
				"Ajout d'une invite" },
		{
				"KEY_PDT_basic_dbcs",
				"Mode texte ASCII" },
		{
				"KEY_MP_ST_INT_REQ",
				"doit \u00eatre un entier." },
		{
				"KEY_BATCH_DELETE2",
				"La suppression de cette session peut entra\u00eener l'\u00e9chec de ces fonctions." },
		{ "KEY_UNDO",
				"D\u00e9faire" },
		{ "KEY_HW_64",
				"64 k" },
		{ "KEY_ARABIC_ISO",
				"Arabe ASMO 708" },
		{
				"KEY_MACGUI_STR_CONFIRM_IMPORT",
				"L'importation d'une macro ne supprime ni ne renomme la macro en cours. Voulez-vous sauvegarder les modifications en cours avant d'importer la macro ?" },
		{ "KEY_5250_CLOSE",
				"Fermeture" },
		{
				"KEY_FIELDWRAP",
				"Renvoi \u00e0 la zone" },
		{ "KEY_OFF",
				"D\u00e9sactiv\u00e9(e)" },
		{
				"KEY_PDT_ibm4019",
				"IBM 4019 Laser Printer" },
		{ "KEY_SSL_CLIENT_ROOT_DESC",
				"Ce certificat peut \u00eatre transmis \u00e0 un serveur pour identifier ce client." },
		{
				"KEY_THAIDISPLAYMODE",
				"Mode d'affichage Tha\u00ef" },
		{ "KEY_SLOVAKIA",
				"Slovaquie" },
		{
				"KEY_MACGUI_SB_XFER",
				"Un fichier est transf\u00e9r\u00e9 lorsque cet \u00e9cran est reconnu." },
		{
				"KEY_MACGUI_CHC_NEW_INPUT_ACTION",
				"<nouvelle action d'entr\u00e9e>" },
		{ "KEY_PRINT_IGNOREFF",
				"Avance page ignor\u00e9e en 1\u00e8re position d'impression" },
		{ "KEY_COLOR_REM",
				"Couleurs..." },
		{
				"KEY_LOCAL_ECHO",
				"Echo local" },
		{
				"KEY_STOPPASTEATPROLINE",
				"Arr\u00eat du collage lorsque la ligne prot\u00e9g\u00e9e est d\u00e9tect\u00e9e" },
		{ "KEY_IMPEXP_SYNTAX_ERROR",
				"Erreur de syntaxe \u00e0 la ligne %1 du fichier d'importation." },
		{
				"KEY_MACGUI_ERR_INTERNAL",
				"Une erreur interne s'est produite dans Macro Editor." },
		{
				"KEY_BEGIN_FLD",
				"D\u00e9but de zone" },
		{ "KEY_BELARUS",
				"Bi\u00e9lorussie" },
		{ "KEY_IMPEXP_CANT_READ",
				"Erreur lors de la lecture du fichier d'importation. V\u00e9rifiez le chemin et faites une nouvelle tentative." },
		{
				"NEW",
				"Nouveau" },
		{ "KEY_PDT_ibm5152",
				"IBM 5152 Graphics Printer, mod\u00e8le 2" },
		{ "KEY_MACGUI_CHC_NEW_SCREEN", "<nouvel \u00e9cran>" },
		{ "KEY_FIELD_MINUS",
				"Zone n\u00e9gative" },
		{ "KEY_JAPAN_KATAKANA_EX",
				"Japon (katakana \u00e9tendu)" },
		{
				"MACRO_ELF_START_SCREEN_LABEL",
				"Ecran de d\u00e9marrage de remplacement" },
		{ "KEY_CZECH",
				"R\u00e9publique tch\u00e8que" },
		{
				"KEY_MACGUI_CK_SIGNEDNUMERIC",
				"Donn\u00e9es num\u00e9riques accompagn\u00e9es d'un signe" },
		{
				"KEY_US_EURO",
				"Euro - Etats-Unis" },
		{
				"KEY_OIA_VISIBLE",
				"Affichage ZIO" },
		{
				"KEY_PDT_prn3812",
				"IBM 3812 Pageprinter, mod\u00e8le 2(PRN)" },
		{
				"KEY_MP_ST_WRONG_TYPE",
				"La valeur de la cha\u00eene n'est ni ABSOLUTE, ni INRECT." },
		{ "KEY_PDT_efx850",
				"Epson FX850 Printer" },
		{ "KEY_144x132",
				"144 x 132" },
		{ "KEY_GO_TO_MENU", "Aller \u00e0" },
		{ "KEY_IMPEXP_IMPORT_BUTTON_ADMIN",
				"Importation de session" },
		{
				"KEY_PDT_prn4202",
				"IBM 4201 Proprinter (PRN)" },
		{
				"KEY_INSTR",
				"Instructions relatives aux t\u00e2ches" },
		{ "KEY_IMPEXP_CANT_WRITE",
				"Erreur lors de l'\u00e9criture dans le fichier d'exportation. V\u00e9rifiez le chemin et faites une nouvelle tentative." },
		{
				"KEY_BLOCK_CURSOR",
				"Bloc" },
		{ "KEY_PC_799",
				"Erreur DBCS (Prog 799)" },
		{
				"KEY_PC_798",
				"SO/SI ou GRAPHIC ESCAPE re\u00e7u dans une zone DBCS (Prog 798)" },
		{
				"KEY_PC_797",
				"SO/SI incorrectement appari\u00e9s (Prog 797)" },
		{
				"KEY_ITALY_EURO",
				"Euro - Italie" },
		{ "KEY_EMULATOR",
				"EMULATOR" },
		{
				"KEY_MOVE_LEFT",
				"D\u00e9placement vers la gauche" },
		{
				"KEY_OVERWRITE",
				"Remplacement" },
		{ "KEY_SSL_CHOOSE_CLIENT_CERTIFICATE",
				"S\u00e9lection du certificat client" },
		{
				"KEY_RETRY",
				"Reprise" },
		{ "KEY_HW_32",
				"32 k" },
		{ "KEY_PDT_actlzr2",
				"Epson Action Laser2 - Mode LQ2500" },
		{ "KEY_PRINT_SCSSENSE",
				"Code de d\u00e9tection SCS" },
		{ "KEY_SSL_CLIENT_SIGNER_DESC", "Ce certificat v\u00e9rifie l'authenticit\u00e9 du certificat client." },
		{ "KEY_MACGUI_MESSAGE_TAB", "Message" },
		{ "KEY_PRINT_PAGEPROP",
				"Propri\u00e9t\u00e9s de la page" },
		{ "KEY_SSL_NEED_LOCATION_FOR_EXTRACT",
				"Entr\u00e9e obligatoire de l'URL ou du chemin d'acc\u00e8s (avec nom de fichier) de destination pour l'extraction" },
		{
				"KEY_MACGUI_CK_EXIT",
				"Ecran de fin" },
		{ "KEY_LAOS",
				"Laotien" },
		{
				"KEY_PAGE",
				"Page" },
		{ "KEY_MACRO_PROMPT_VALUE",
				"Valeur par d\u00e9faut" },
		{ "RESTART_SESSION_MESSAGE",
				"La modification des param\u00e8tres risque d'entra\u00eener le red\u00e9marrage de la session. Voulez-vous continuer ?" },
		{ "KEY_PDT_eplpcl5",
				"Epson EPL8000 HP Mode Printer" },
		{
				"KEY_WORDLINEP",
				"Retour \u00e0 la ligne" },
		{
				"KEY_PDT_eplpcl4",
				"Epson LPL7000 HP Mode Printer" },
		{ "MACRO_ELF_USER_ID_FIELD_LABEL",
				"Zone ID utilisateur" },
		{ "KEY_PC_780",
				"Le message interne qui a \u00e9t\u00e9 re\u00e7u contient une direction incorrecte. (Prog 780)" },
		{
				"KEY_HW_128",
				"128 k" },
		{
				"KEY_PRINT_FONTCP",
				"Page de codes de police d'impression" },
		{
				"KEY_MP_NO_COL_IN_INPUT",
				"Le param\u00e8tre COL n'est pas indiqu\u00e9 dans <INPUT>" },
		{ "KEY_UNITED_KINGDOM_EURO",
				"Euro - Grande-Bretagne" },
		{ "KEY_MACRO_PROMPT_NAME",
				"Nom de l'invite" },
		{
				"KEY_ADD_BUTTON",
				"<- Ajout" },
		{ "KEY_SSL_CERTIFICATE_PROVIDED",
				"Envoi du certificat" },
		{ "KEY_JMP_NXT_SESS",
				"Saut \u00e0 la session suivante" },
		{ "KEY_IMPEXP_IMPORT_SUCCESSFUL",
				"La session %1 a \u00e9t\u00e9 cr\u00e9\u00e9e." },
		{ "KEY_NON_VIEWABLE",
				"Pas de visualisation" },
		{ "KEY_SESSION_COLON",
				"Session :" },
		{
				"KEY_MACGUI_BTN_ORDER",
				"Classement..." },
		{
				"KEY_PRINT_INTERV_LPT",
				"Intervention requise sur l'imprimante %1. L'un des incidents suivants s'est produit : le nom d'imprimante sp\u00e9cifi\u00e9 n'est pas associ\u00e9 \u00e0 un p\u00e9riph\u00e9rique ou \u00e0 un port, l'imprimante n'a plus de papier, elle est hors ligne, une erreur li\u00e9e \u00e0 l'imprimante s'est produite, ou l'imprimante n'est pas d\u00e9finie dans cette session. Rem\u00e9diez \u00e0 l'incident, puis cliquez sur OK pour continuer. Si l'erreur ne peut pas \u00eatre corrig\u00e9e, vous devrez arr\u00eater puis relancer le navigateur Web." },
		{
				"KEY_MACGUI_CK_DBCS",
				"Caract\u00e8re cod\u00e9 sur deux octets" },
		{
				"KEY_MP_XLATE_TF",
				"La valeur du param\u00e8tre XLATEHOSTKEYS doit \u00eatre TRUE ou FALSE dans <INPUT>" },
		{ "KEY_IMPEXP_NOIMP_PRINTER",
				"La session imprimante n'a pas pu \u00eatre import\u00e9e." },
		{ "KEY_MACGUI_SB_GENERAL",
				"D\u00e9finit les attributs g\u00e9n\u00e9raux de la macro." },
		{
				"KEY_MACGUI_SB_GENERAL2",
				"Reconna\u00eet cet \u00e9cran par des caract\u00e9ristiques g\u00e9n\u00e9rales." },
		{
				"KEY_MACGUI_SB_GENERAL3",
				"D\u00e9finit les attributs g\u00e9n\u00e9raux de l'\u00e9cran." },
		{
				"MACRO_ELF_USER_ID_FIELD_LOC_TEXT",
				"Placez le curseur, sur l'\u00e9cran de session, \u00e0 l'endroit o\u00f9 d\u00e9bute la zone ID utilisateur et cliquez sur Valeur en cours. Entrez ensuite l'ID utilisateur. Cliquez sur Suivant lorsque vous avez termin\u00e9." },
		{ "KEY_SSL_CERTIFICATE_REMEMBERED",
				"Demande de certificat \u00e0 chaque connexion" },
		{ "KEY_SSL_SHOW_CLIENT_CERTIFICATE",
				"Affichage du certificat client..." },
		{
				"KEY_ALTERNATE_VIEW",
				"Affichage alternatif" },
		{ "KEY_ORION_SAVE",
				"Sauvegarde" },
		{
				"KEY_MACGUI_CK_HIGH_PEN",
				"Intensit\u00e9 \u00e9lev\u00e9e (d\u00e9tectable par stylet)" },
		{
				"KEY_FONT_BOLD",
				"Gras" },
		{
				"KEY_HW_16",
				"16 k" },
		{ "KEY_PRINT_SANL_CR",
				"Suppr. Retour ligne si Retour marge en pos. max. d'impression + 1" },
		{ "KEY_ALTCUR",
				"AltCur" },
		{ "KEY_CONFIGURED_SESSIONS",
				"Sessions configur\u00e9es" },
		{ "KEY_PRINT_CONCTIME",
				"D\u00e9lai pour concat\u00e9nation" },
		{ "KEY_PRINT_SANL_NL",
				"Suppr. Retour ligne si Retour ligne en pos. max. d'impression + 1" },
		{ "KEY_HOW_HLP",
				"Comment obtenir l'aide" },
		{
				"KEY_HOST_GRAPHICS",
				"Activation des graphiques h\u00f4te" },
		{
				"KEY_PASTE_COLUMNS",
				"colonne(s) par tabulation" },
		{
				"KEY_LITHUANIA",
				"Lituanie" },
		{
				"KEY_MACGUI_LBL_STRING",
				"Cha\u00eene" },
		{
				"KEY_FINAL",
				"Final" },
		{ "KEY_SSL_CHANGE_PWD",
				"Modification du mot de passe" },
		{ "KEY_48x80",
				"48 x 80" },
		{
				"KEY_PC_761",
				"Identificateur de partition incorrect (Prog 761)" },
		{
				"KEY_PC_760",
				"Zones r\u00e9serv\u00e9es incorrectes (Prog 760)" },
		{ "KEY_CELL_AUTO",
				"Automatique" },
		{
				"KEY_NON_CHANGEABLE",
				"Pas de modification" },
		{ "KEY_PRINT_TRACTOR",
				"Transmission d'un Retour ligne en fin de page" },
		{ "KEY_UKRAINE", "Ukraine" },
		{ "KEY_MIDDLE", "Central" },
		{
				"KEY_PDT_LaserPPDS",
				"IBM PPDS Level 2" },
		{ "KEY_THAI_DISPLAY_MODE_5",
				"5 - Composed with space and EOF alignment" },
		{ "KEY_THAI_DISPLAY_MODE_4",
				"4 - Composed with EOF alignment" },
		{ "KEY_THAI_DISPLAY_MODE_3",
				"3 - Composed with space alignment" },
		{ "KEY_THAI_DISPLAY_MODE_2",
				"2 - Composed" },
		{ "KEY_THAI_DISPLAY_MODE_1",
				"1 - Non-compose" },
		{
				"KEY_PC_759",
				"Longueur de zone structur\u00e9e incorrecte (Prog 759)" },
		{
				"KEY_PC_758",
				"Mode incorrect (Prog 758)" },
		{ "KEY_PG_UP",
				"PgAr" },
		{
				"KEY_PC_756",
				"Zone structur\u00e9e incorrecte (Prog 756)" },
		{
				"KEY_PC_755",
				"Code de caract\u00e8re incorrect (Prog 755)" },
		{
				"KEY_PC_754",
				"Param\u00e8tres requis absents (Prog 754)" },
		{
				"KEY_PC_753",
				"Commande, jeu de caract\u00e8res ou valeur d'attribut incorrect (Prog 753)" },
		{
				"KEY_THAI",
				"Tha\u00ef" },
		{
				"KEY_PC_752",
				"Adresse incorrecte (Prog 752)" },
		{
				"KEY_PC_751",
				"Jeu de caract\u00e8res incorrect (Prog 751)" },
		{
				"KEY_START_CLONE",
				"Copie de la session en cours" },
		{
				"KEY_SSL_NO_SERVER_CERTIFICATE_RCVD",
				"Aucun certificat provenant de ce serveur n'a \u00e9t\u00e9 re\u00e7u." },
		{
				"KEY_PC_750",
				"La commande 3270 re\u00e7ue est incorrecte. (Prog 750)" },
		{
				"KEY_IBM_HOD",
				"IBM Host On-Demand" },
		{
				"KEY_MACEDONIA",
				"Mac\u00e9doine (ex-Yougoslavie)" },
		{
				"KEY_PREFERENCE",
				"Pr\u00e9f\u00e9rences" },
		{ "KEY_SSL_SHOW_CLIENT_TRUST",
				"Affichage des AC dignes de la confiance du client..." },
		{
				"KEY_PDT_oki3410",
				"Oki3410 Printer" },
		{
				"KEY_PRINT_BODYEND",
				"Si la page ne se pr\u00e9sente pas comme pr\u00e9vu, assurez-vous que la table de d\u00e9finition de l'imprimante s\u00e9lectionn\u00e9e correspond au mode d'\u00e9mulation pris en charge par votre imprimante. Pour plus de d\u00e9tails, reportez-vous \u00e0 l'aide relative \u00e0 l'onglet Imprimante du bloc-notes de configuration de la session." },
		{ "KEY_HEBREW_VT", "ISO H\u00e9breu (suppl\u00e9ment)" },
		{ "KEY_VT_INS",
				"VT : Insertion" },
		{
				"KEY_CENT",
				"Cent" },
		{ "KEY_BIDI_SHAPE_DISP",
				"Type de chiffre" },
		{
				"KEY_MACGUI_SB_STRINGS",
				"Reconna\u00eet cet \u00e9cran par le texte qui s'affiche \u00e0 l'\u00e9cran." },
		{ "KEY_RECEIVE",
				"R\u00e9ception" },
		{ "KEY_COPY_APPEND",
				"Copie ajout" },
		{ "KEY_CANADA",
				"Canada" },
		{ "KEY_APPLET", "Applet" },
		{
				"MACRO_ELF_TN_SERVER_CONN_ERROR",
				"Le serveur TN n'est pas parvenu \u00e0 se connecter \u00e0 DCAS. Il se peut que l'h\u00f4te soit hors fonction." },
		{
				"KEY_AUTO_DETECT",
				"D\u00e9tection automatique" },
		{
				"KEY_NORWAY",
				"Norv\u00e8ge" },
		{
				"KEY_RUN_IN_PAGE",
				"Lancement de la session dans une fen\u00eatre du navigateur" },
		{
				"KEY_SSL_SERVER_CERTIFICATE_INFO",
				"Informations sur le certificat serveur" },
		{
				"KEY_MP_NO_COL_IN_PROMPT",
				"Le param\u00e8tre COLUMN n'est pas indiqu\u00e9 dans <PROMPT>" },
		{ "KEY_PDT_ks_jo",
				"Ks_jo Printer" },
		{ "KEY_MACGUI_LBL_CREATEDATE", "Date de cr\u00e9ation" },
		{
				"KEY_PRINT_PDT_FILE",
				"Table de d\u00e9finition de l'imprimante" },
		{
				"KEY_APPLET_PARAM_ERR",
				"Des param\u00e8tres sont incorrects. Corrigez-les et faites une nouvelle tentative." },
		{ "KEY_INVALID_HOSTNAME",
				"Port de destination incorrect. Cette session doit \u00eatre reconfigur\u00e9e." },
		{
				"KEY_UNKNOWN",
				"Inconnu(e)" },
		{
				"KEY_MACRO",
				"Macro" },
		{ "KEY_CROATIA", "Croatie" },
		{
				"KEY_SYSTEM_PROBLEM",
				"Incident syst\u00e8me. Prenez contact avec votre administrateur. Erreur = %1" },
		{
				"KEY_MACGUI_CK_INVERT_RECO",
				"Descripteur inverse" },
		{
				"KEY_MACRO_EDIT_TEXT",
				"Edition des propri\u00e9t\u00e9s de la macro active" },
		{
				"KEY_SSL_VIEW_CERTIFICATE",
				"Affichage du certificat..." },
		{
				"KEY_MP_HOD_GT_STOKS",
				"Erreur li\u00e9e au nombre de marques : Plus de cinq marques d\u00e9tect\u00e9es. Texte de la ligne rejet\u00e9e :" },
		{ "KEY_SSL_CERTIFICATE_SETTINGS",
				"Param\u00e8tres du certificat" },
		{
				"KEY_MACGUI_ERR",
				"Erreur" },
		{
				"KEY_MOVE_UP",
				"D\u00e9placement vers le haut" },
		{
				"KEY_HELP_INX",
				"Index des rubriques d'aide Host On-Demand" },
		{ "KEY_72x80",
				"72 x 80" },
		{ "KEY_SWEDEN_EURO",
				"Euro - Su\u00e8de" },
		{ "KEY_VT_REMOVE",
				"VT : Suppression" },
		{ "KEY_LOADER",
				"Chargeur" },
		{ "KEY_RUN_THE_SAME",
				"Session identique" },
		{
				"KEY_MP_NO_COL_IN_ATTRIB",
				"Le param\u00e8tre COL n'est pas indiqu\u00e9 dans <ATTRIB>" },
		{ "KEY_IMPEXP_BROWSE",
				"Survol..." },
		{ "KEY_MACGUI_CHC_NEW_PAUSE_ACTION",
				"<nouvelle action de pause>" },
		{ "KEY_MACGUI_CHC_NEW_MOUSE_ACTION",
				"<nouvelle action de clic>" },
		{
				"KEY_MOVE_RIGHT",
				"D\u00e9placement vers la droite" },
		{
				"KEY_HOST_TYPE",
				"Type d'h\u00f4te" },
		{
				"KEY_MP_PAUSE_TIMEOUT_NEED",
				"La valeur du param\u00e8tre TIMEOUT est requise dans <PAUSE>" },
		{
				"KEY_PRINT_CPI",
				"Caract\u00e8res par pouce" },
		{ "KEY_BRW_EM_ERROR",
				"Erreur : il faut pr\u00e9ciser BROWSER ou EMULATOR. La valeur sp\u00e9cifi\u00e9e \u00e9tait %1."},
		{ "KEY_MACGUI_CK_PASSWORD",
				"R\u00e9ponse masqu\u00e9e" },
		{ "KEY_MULTILINGUAL",
				"Multilingue" },
		{
				"HOD5006",
				"Host On-Demand a tent\u00e9 de charger des donn\u00e9es pour une session inexistante" },
		{
				"HOD5005",
				"Erreur d'ordre g\u00e9n\u00e9ral de Host On-Demand : %1" },
		{ "KEY_EXIT",
				"Exit" },
		{
				"HOD5004",
				"HOD a re\u00e7u un code d'action incorrect." },
		{
				"HOD5003",
				"Une erreur interne s'est produite dans Host On-Demand : %1" },
		{
				"HOD5002",
				"Une erreur s'est produite lorsque Host On-Demand a tent\u00e9 de charger ou de sauvegarder la configuration de la session." },
		{ "KEY_BOSNIA_HERZEGOVINA",
				"Bosnie/Herz\u00e9govine" },
		{
				"HOD5001",
				"L'enregistrement de Host On-Demand sur le serveur RAS a \u00e9chou\u00e9." },
		{
				"KEY_MP_NO_ROW_IN_PROMPT",
				"Le param\u00e8tre ROW n'est pas indiqu\u00e9 dans <PROMPT>" },
		{ "KEY_MACRO_SMARTWAIT_IFCOUNT",
				"Nombre de zones d'entr\u00e9e" },
		{ "KEY_PRINT_DISCONNECTED",
				"D\u00e9connect\u00e9(e)" },
		{
				"KEY_SELECT",
				"S\u00e9lection" },
		{
				"KEY_SSL_CLIENT_TRUST",
				"AC dignes de la confiance du client" },
		{ "KEY_PDT_oki810",
				"Oki810 Printer" },
		{ "KEY_PRINT_DRAWFA",
				"D\u00e9finition de l'octet d'attribut de zone" },
		{ "KEY_MACRO_COL",
				"Colonne" },
		{ "KEY_GERMAN",
				"Allemand" },
		{ "KEY_NONE",
				"Aucun(e)" },
		{ "KEY_VT52",
				"VT52" },
		{ "KEY_MACRO_STOP_TEXT",
				"Arr\u00eat ex\u00e9cution ou enregistrement de macro" },
		{
				"KEY_MP_NO_ROW_IN_ATTRIB",
				"Le param\u00e8tre ROW n'est pas indiqu\u00e9 dans <ATTRIB>" },
		{ "KEY_DISABLE",
				"Verrouillage" },
		{ "KEY_CONTEXTUAL",
				"Contextuel" },
		{
				"KEY_PDT_oki800",
				"Oki800 Printer" },
		{
				"KEY_MACRO_SMARTWAIT_KEYWORD",
				"Mot cl\u00e9" },
		{ "KEY_NUMFLD_ON",
				"NumfldOn" },
		{
				"MACRO_ELF_GENERIC_ERROR_MESSAGE",
				"L'ex\u00e9cution de la macro de connexion express a \u00e9chou\u00e9. Pour plus de d\u00e9tails, consultez le journal du serveur TN." },
		{
				"KEY_PRINT_BUSY",
				"Occup\u00e9(e)" },
		{
				"KEY_MACGUI_CK_TOP_REGION",
				"Haut" },
		{
				"KEY_MACGUI_CK_BOT_REGION",
				"Bas" },
		{
				"KEY_PRINT_TERMTIME",
				"D\u00e9lai pour transmission de fin de travail" },
		{ "KEY_SSL_SHOW_ISSUER_CERTIFICATE",
				"Affichage du certificat de l'\u00e9metteur..." },
		{
				"KEY_CONFIRM",
				"Confirmation" },
		{
				"KEY_MACGUI_STR_CONFIRM_CANCEL",
				"Vos modifications vont \u00eatre perdues. Confirmez-vous l'annulation ?" },
		{
				"KEY_NEWLINEOP",
				"Retour ligne" },
		{ "MACRO_ELF_START_SCREEN_TEXT",
				"Cet \u00e9cran de session est-il un \u00e9cran de d\u00e9marrage de remplacement \u00e0 partir duquel la macro Connexion express va \u00eatre ex\u00e9cut\u00e9e ?" },
		{ "KEY_MACRO_CW_ACTIVE",
				"Connexion active" },
		{
				"KEY_MP_ST_NO_ECOL",
				"Aucun param\u00e8tre ECOL n'a \u00e9t\u00e9 indiqu\u00e9." },
		{ "KEY_ISO_ARABIC",
				"Arabe ISO  (8859_6)" },
		{
				"KEY_PDT_ibm4226",
				"IBM 4226-302 Printer" },
		{
				"KEY_SYMSWAP",
				"Permutation de caract\u00e8res sym\u00e9triques" },
		{
				"KEY_PDT_necthai",
				"Thai NEC Printer" },
		{
				"KEY_PRINT_INTERV_FILE",
				"Intervention requise. L'un des incidents suivants s'est produit : le fichier est prot\u00e9g\u00e9 contre l'\u00e9criture, une erreur d'E-S s'est produite, l'espace disque est insuffisant, ou vous n'avez pas entr\u00e9 de nom de fichier pour cette session. Corrigez l'erreur, puis cliquez sur Reprise pour relancer le travail d'impression, ou cliquez sur Annuler pour mettre fin \u00e0 l'impression." },
		{ "KEY_MACGUI_CK_NONDISP_NO_PEN",
				"Pas d'affichage (non d\u00e9tectable par stylet)" },
		{
				"KEY_BRAZIL_EURO",
				"Euro - Br\u00e9sil" },
		{
				"KEY_MP_NO_ID_IN_CUSTOM",
				"Le param\u00e8tre ID n'est pas indiqu\u00e9 dans <CUSTOM>" },
		{
				"KEY_UNMARK_HELP",
				"D\u00e9s\u00e9lection du bloc de texte" },
		{
				"KEY_MP_TB_10",
				"Cette marque n'est pas reconnue par le sous-syst\u00e8me Macro." },
		{
				"KEY_PDT_LaserPCL",
				"HP PCL Level 3 (Imprimantes \u00e0 laser)" },
		{
				"KEY_ENDFLD",
				"EndFld" },
		{
				"KEY_MACGUI_LBL_MILLISECONDS",
				"millisecondes" },
		{
				"KEY_MP_HOD_GT_FTOKS",
				"Erreur li\u00e9e au nombre de marques : Plus de cinq marques d\u00e9tect\u00e9es. Texte de la ligne rejet\u00e9e :" },
		{
				"KEY_LEFT_TO_RIGHT",
				"De gauche \u00e0 droite" },
		{
				"KEY_PROPERTIES",
				"Propri\u00e9t\u00e9s..." },
		{
				"KEY_AUTOSTART_NAME",
				"Nom de l'objet de d\u00e9marrage auto" },
		{
				"KEY_MACGUI_BTN_EDIT_ATTR",
				"Edition des attributs..." },
		{ "KEY_MACRO_SMARTWAIT_FCOUNT",
				"Nombre de zones" },
		{
				"KEY_PRINTING",
				"Impression en cours" },
		{
				"KEY_REMAP",
				"R\u00e9affectation" },
		{
				"KEY_POUND",
				"Livre" },
		{
				"KEY_PDT_ibm4212",
				"IBM 4212 Proprinter 24P" },
		{
				"KEY_SSL_CHOOSE_CERTIFICATE",
				"S\u00e9lection..." },
		{
				"KEY_MACGUI_CURSOR_TAB",
				"Curseur" },
		{
				"KEY_MACGUI_CK_SHOWPROMPTS",
				"Affichage de toutes les invites au d\u00e9marrage de la macro" },
		{
				"KEY_TOGGLE_INS",
				"Bascule mode insertion" },
		{
				"KEY_PDT_ibm3816",
				"IBM 3816 Printer Pageprinter II" },
		{
				"KEY_PDT_ibm3812",
				"IBM 3812 Page Printer, mod\u00e8le 2" },
		{
				"KEY_PORTUGAL",
				"Portugal" },
		{
				"KEY_OS400_GROUP",
				"Options OS/400" },
		{
				"KEY_PDT_ibm4208",
				"IBM 4208 Proprinter XL24" },
		{
				"KEY_SSL",
				"Activation de SSL" },
		{
				"KEY_PDT_ibm4207",
				"IBM 4207 Proprinter X24" },
		{
				"KEY_DISCONNECTED_FROM_SERVER",
				"D\u00e9connect\u00e9 du serveur/h\u00f4te %1 et du port %2" },
		{
				"KEY_PDT_ibm4202",
				"IBM 4202 Proprinter XL, mod\u00e8le 1" },
		{
				"KEY_MACGUI_SB_LINKS",
				"D\u00e9finit les \u00e9crans qui suivent les \u00e9crans d\u00e9finis." },
		{ "KEY_PDT_ibm4201",
				"IBM 4201 Proprinter" },
		{
				"KEY_EMBEDDED",
				"D\u00e9marrage dans une fen\u00eatre distincte" },
		{
				"KEY_MP_PPV_EXCP_A0",
				"MacroXMLPrettyPrintVisitor::doWriting (String msg) li\u00e9 \u00e0 l'exception suivante :" },
		{
				"KEY_MP_NO_MOVCUR_IN_INPUT",
				"La valeur du param\u00e8tre MOVECURSOR doit \u00eatre TRUE ou FALSE dans <INPUT>" },
		{
				"KEY_PRINT_INTERVTIME",
				"D\u00e9lai d'inactivit\u00e9 (en secondes)" },
		{
				"KEY_APP_MAC_OPTIONS",
				"Options applet/macro" },
		{
				"KEY_MACGUI_CK_USE_CURSORPOS",
				"Utilisation de la position du curseur" },
		{
				"KEY_PF24",
				"PF24" },
		{
				"KEY_PF23",
				"PF23" }, 
		{ "KEY_PF22",
				"PF22" },
		{
				"KEY_VT220_8_BIT",
				"VT220 8 bits" },
		{
				"KEY_SPECIALCHARS",
				"Caract\u00e8res sp\u00e9ciaux" },
		{ "KEY_PF21",
				"PF21" },
		{
				"KEY_PF20",
				"PF20"},
		{
				"KEY_PRINT_DESTINATION",
				"Destination de l'impression" },
		{ "KEY_MVS/TSO",
				"MVS/TSO" },
		{
				"KEY_MACGUI_SB_SCREENS",
				"D\u00e9finit les \u00e9crans compris dans la macro." },
		{
				"KEY_DEL_CHAR",
				"Suppression de caract\u00e8re" },
		{
				"KEY_ASCII",
				"ASCII" },
		{
				"KEY_IMPEXP_FILEEXISTS",
				"Le fichier %1 existe d\u00e9j\u00e0. Voulez-vous le remplacer ?" },
		{
				"KEY_PDT_esc_pp",
				"Simplified Chinese ESC/P Printer" },
		{
				"KEY_MACGUI_LINKS_TAB",
				"Liens" },
		{
				"KEY_BACKTAB",
				"Tabulation arri\u00e8re" },
		{ "KEY_MP_ST_UNK_ERR",
				"La cha\u00eene contient des erreurs de syntaxe non r\u00e9solues." },
		{
				"KEY_LATVIA_EURO",
				"Euro - Lettonie" },
		{ "KEY_SCR_REV",
				"Vid\u00e9o inv." },
		{ "KEY_MACGUI_LBL_TYPE", "Type" },
		{
				"KEY_PF19",
				"PF19" },
		{ "KEY_PF18",
				"PF18" },
		{
				"KEY_PF17",
				"PF17" },
		{
				"KEY_PF16",
				"PF16" },
		{ "KEY_PF15",
				"PF15" },
		{
				"KEY_PF14",
				"PF14" },
		{ "KEY_PF13",
				"PF13" },
		{
				"KEY_PF12",
				"PF12" },
		{ "KEY_PF11",
				"PF11" },
		{
				"KEY_PRINT_MLPP",
				"Nombre max. de lignes par page" },
		{ "KEY_PF10",
				"PF10" },
		{
				"KEY_HOD_ERR_AUTOCONNECT",
				"Erreur IBM Host On-Demand : param\u00e9trage de la connexion automatique incorrect. Intervention de l'utilisateur demand\u00e9e." },
		{
				"KEY_DISCONNECTING",
				"D\u00e9connexion en cours..." },
		{ "KEY_MACRO_WAIT_TITLE",
				"Conditions d'attente" },
		{
				"KEY_MACGUI_DLG_EXPORT",
				"Exportation de fichier de macro" },
		{
				"KEY_DELETE",
				"Suppression" },
		{
				"KEY_ROMANIA_EURO",
				"Euro - Roumanie" },
		{
				"KEY_VT_NK_ENTER",
				"VT : Pav\u00e9 num\u00e9rique Entr" },
		{
				"KEY_SSL_CERTIFICATE_URL",
				"URL ou chemin/nom de fichier" },
		{
				"KEY_RESET_HELP",
				"Red\u00e9finition du clavier et sortie du mode insertion" },
		{
				"KEY_DISPLAY",
				"Affichage..." },
		{
				"KEY_UKRAINE_EURO",
				"Euro - Ukraine" },
		{ "KEY_BATCH_DELETE",
				"Si cette session est supprim\u00e9e, elle ne pourra plus \u00eatre d\u00e9marr\u00e9e \u00e0 partir de l'ic\u00f4ne Sessions multiples." },
		{ "MACRO_ELF_INVALID_APPL_ID",
				"L'ID application d\u00e9fini dans la macro est incorrect." },
		{ "KEY_SELECT_FUNCTION",
				"S\u00e9lection de fonction" },
		{
				"KEY_MP_NO_LEN_IN_PROMPT",
				"Le param\u00e8tre LEN n'est pas indiqu\u00e9 dans <PROMPT>" },
		{ "KEY_NEXT",
				"Suivant >" },
		{
				"KEY_HIDE_TOOLS",
				"Barre d'outils" },
		{
				"KEY_INVALID_PASSWORD_FROM_HTML",
				"Mot de passe incorrect. Prenez contact avec l'administrateur syst\u00e8me." },
		{
				"KEY_MARK_DOWN",
				"Marquage vers le bas" },
		{
				"KEY_DELETE_BOOKMARKED",
				"La suppression d'une session associ\u00e9e \u00e0 un signet risque d'entra\u00eener l'\u00e9chec d'un signet." },
		{
				"KEY_PDT_oki320",
				"Oki320 Printer" },
		{
				"KEY_SPANISH",
				"Espagnol" },
		{ "KEY_MULTILINGUAL_ISO_EURO",
				"Euro - Multilingue ISO" },
		{
				"KEY_DEFAULT_PROFILES",
				"Ajout de sessions" },
		{
				"KEY_JAPANESE",
				"Japonais" },
		{
				"KEY_HUNGARY",
				"Hongrie" },
		{ "KEY_SSL_PWD_CHANGED",
				"Le mot de passe du certificat a \u00e9t\u00e9 modifi\u00e9." },
		{
				"KEY_COMM_CHK",
				"COMM" },
		{
				"KEY_TEXT_ORIENTATION",
				"Orientation du texte" },
		{ "KEY_SSL_CONN_STATUS",
				"Etat de la connexion :" },
		{
				"MACRO_ELF_USER_ID_FIELD_LOC_LABEL",
				"Emplacement de la zone ID utilisateur" },
		{
				"KEY_ASMO_449",
				"Arabe ASMO 449" },
		{
				"KEY_START_BATCH",
				"Sessions \u00e0 d\u00e9marrer" },
		{
				"KEY_CC_666",
				"Le certificat serveur n'est plus valide. (Comm 666)" },
		{
				"KEY_CC_665",
				"Le certificat serveur n'est pas encore valide. (Comm 665)" },
		{
				"KEY_CC_664",
				"Une connexion s\u00e9curis\u00e9e n'a pas pu \u00eatre \u00e9tablie. (Comm 664)" },
		{
				"KEY_CC_663",
				"Le certificat serveur et son nom ne concordent pas. (Comm 663)" },
		{
				"KEY_CC_662",
				"Le serveur a pr\u00e9sent\u00e9 un certificat qui n'\u00e9tait pas digne de confiance. (Comm 662)" },
		{ "KEY_BRITISH",
				"Anglais (Royaume-Uni)" },
		{
				"KEY_CANCEL",
				"Annulation" },
		{ "KEY_MACGUI_EXTRACT_TAB",
				"Extraction" },
		{ "KEY_BASE",
				"Base" },
		{
				"KEY_SSL_WHAT_TO_DO",
				"Quelle op\u00e9ration souhaitez-vous effectuer ?" },
		{
				"KEY_COPYONLYIFRECTEXIST",
				"D\u00e9coupage/Copie uniquement si un rectangle de d\u00e9coupe est d\u00e9fini" },
		{
				"KEY_MACGUI_LBL_TIMEOUT",
				"D\u00e9lai d'inactivit\u00e9 " },
		{
				"KEY_MP_NO_VAL_IN_ATTRIB",
				"Le param\u00e8tre VALUE n'est pas indiqu\u00e9 dans <ATTRIB>" },
		{ "KEY_NUMFLD_OFF",
				"NumfldOff" },
		{
				"KEY_MACGUI_SB_PAUSE",
				"Une pause est g\u00e9n\u00e9r\u00e9e lorsque cet \u00e9cran est reconnu." },
		{
				"KEY_LITHUANIA_EURO",
				"Euro - Lithuanie" },
		{ "KEY_MACGUI_CK_5250",
				"Connexion 5250" },
		{
				"KEY_RECONFIGURE",
				"Nouvelle configuration" },
		{
				"KEY_CC_659",
				"Echec de la connexion (Comm 659)" },
		{
				"KEY_CC_658",
				"Initialisation de la connexion pour Telnet3270E... (Comm 658)" },
		{
				"KEY_CC_657",
				"Etablissement de la connexion... (Comm 657)" },
		{
				"KEY_CYRILLIC_855",
				"Cyrillique" },
		{
				"KEY_CC_655",
				"Connexion \u00e9tablie.  N\u00e9gociation en cours... (Comm 655)" },
		{
				"KEY_CC_654",
				"Nom de LU incorrect (Comm 654)" },
		{ "KEY_ALTVIEW",
				"AltView" },
		{
				"KEY_MACGUI_SB_DESC",
				"D\u00e9finit la fa\u00e7on dont la macro reconna\u00eet l'\u00e9cran." },
		{ "KEY_LOCALE",
				"Environnement local" },
		{
				"KEY_KBD_REMAP",
				"Clavier" },
		{
				"KEY_RUSSIA",
				"Russie" },
		{ "KEY_MACGUI_BTN_DELETE",
				"Suppression" },
		{ "MESSAGE_BOX_INVALID_TITLE",
				"Nom de session incorrect" },
		{
				"KEY_RENAME",
				"Renommer" },
		{ "KEY_NO_ASSOC_PRTR",
				"La session %1 associ\u00e9e \u00e0 la session n'est plus disponible. Elle a peut-\u00eatre \u00e9t\u00e9 chang\u00e9e ou supprim\u00e9e." },
		{
				"KEY_ENTER",
				"Entr\u00e9e" },
		{
				"KEY_MP_KEY_MP_XFER_TIMEOUT_INV",
				"Le param\u00e8tre TIMEOUT doit \u00eatre un entier dans <FILEXFER>" },
		{
				"KEY_CZECH_EURO",
				"Euro - R\u00e9publique tch\u00e8que" },
		{
				"KEY_MP_HOD_EXCEPTION_A3",
				"Analyseur HOD : Exception dans processARow(String line) :" },
		{
				"KEY_MP_HOD_EXCEPTION_A2",
				"Analyseur HOD : Exception dans parse(DataInputStream argDIS) :" },
		{
				"KEY_MP_HOD_EXCEPTION_A1",
				"Analyseur HOD : Exception dans MacroHodParser(InputStream argIS) :" },
		{ "KEY_MACGUI_CK_CHAR_COLOR",
				"Couleur du caract\u00e8re" },
		{
				"KEY_MP_HOD_EXCEPTION_A0",
				"Analyseur HOD : Exception dans MacroHodParser(String text) :" },
		{
				"KEY_EXIT_HELP",
				"Fermeture de la session en cours" },
		{
				"KEY_MACRO_EXTRACT_TEXT",
				"Ajout d'une extraction" },
		{ "KEY_ABOUT_HOD",
				"A propos de Host On-Demand" },
		{
				"KEY_PDT_bj300",
				"Canon BJ300 - Mode CAPSL" },
		{ "KEY_SSL_OVERWRITE",
				"Voulez-vous le remplacer ?" },
		{
				"KEY_SSL_EXTRACT_FORMAT",
				"Format" },
		{ "KEY_48x132",
				"48 x 132" },
		{ "KEY_MACGUI_CHC_NEW_TRACE_NAME",
				"Op\u00e9ration de trace" },
		{ "KEY_PRINT_IGNORATTR",
				"Attributs ignor\u00e9s" },
		{
				"KEY_MACGUI_CK_3270",
				"Connexion 3270" },
		{
				"KEY_NORWEGIAN/DANISH",
				"Norv\u00e9gien/Danois" },
		{ "KEY_PDT_hpljii",
				"HP LaserJet II" },
		{ "KEY_UNDER_CURSOR",
				"Soulignement" },
		{
				"KEY_MACGUI_SB_BOX",
				"D\u00e9finition d'une op\u00e9ration de s\u00e9lection \u00e0 l'\u00e9cran" },
		{ "KEY_ORION_DISCARD",
				"Suppression" },
		{ "KEY_MACGUI_CHC_NEW_INPUT_NAME",
				"Op\u00e9ration d'entr\u00e9e" },
		{ "KEY_NEW_LINE",
				"Nouvelle ligne" },
		{ "KEY_PASTE",
				"Collage"},
		{
				"KEY_PRINT_HEADER",
				"Page de test de l'impression Host On-Demand" },
		{
				"KEY_MACGUI_BTN_EXPORT",
				"Exportation..." },
		{
				"KEY_MACGUI_SCREENS_TAB",
				"Ecrans" },
		{
				"KEY_APPLY",
				"Validation" },
		{ "KEY_VT_NK_COMMA",
				"VT : Pav\u00e9 num\u00e9rique ," },
		{
				"KEY_MACRO_USER_ID",
				"ID utilisateur" },
		{
				"KEY_MACGUI_CK_FOREGROUND",
				"Avant-plan" },
		{ "KEY_PDT_pan1695",
				"Panasonic KX-P1695 - Mode Epson" },
		{
				"KEY_HOST_NEEDED_3270_PRT",
				"Vous devez indiquer une adresse de destination ou activer le protocole SLP.  Toutefois, si cette session est destin\u00e9e \u00e0 une imprimante associ\u00e9e, d\u00e9marrez la session \u00e9cran concern\u00e9e." },
		{
				"KEY_INSERT",
				"Insertion" },
		{
				"KEY_REMAP_PRESS",
				"Appuyez sur la touche qui doit \u00eatre r\u00e9affect\u00e9e." },
		{
				"KEY_PRINT_CONNECTED",
				"Connect\u00e9(e)" },
		{
				"KEY_MACGUI_STR_CONFIRM_DEL_SCRN",
				"Confirmez-vous la suppression de cet \u00e9cran ?" },
		{
				"KEY_SSL_EXTRACT",
				"Extraction..." },
		{
				"KEY_SHOW_MACROPAD",
				"Gestionnaire de macros" },
		{
				"KEY_USING_HELP",
				"Utilisation de l'aide" },
		{ "KEY_IMPEXP_IMPORT_TITLE",
				"Importation de session" },
		{ "KEY_MP_CLF_TF",
				"La valeur du param\u00e8tre CLEARFIELD doit \u00eatre TRUE ou FALSE dans <PROMPT>" },
		{ "KEY_MACGUI_CHC_NEW_EXTRACT_ACTION",
				"<nouvelle action d'extraction>" },
		{
				"KEY_RUN_IN_WINDOW",
				"Lancement de la session dans une fen\u00eatre distincte" },
		{
				"KEY_BATCH_STATEMENT2",
				"Cette session a \u00e9t\u00e9 d\u00e9marr\u00e9e \u00e0 l'aide de l'ic\u00f4ne Sessions multiples et un signet peut lui avoir \u00e9t\u00e9 associ\u00e9." },
		{ "KEY_BATCH_STATEMENT",
				"Cette session a \u00e9t\u00e9 d\u00e9marr\u00e9e \u00e0 l'aide de l'ic\u00f4ne Sessions multiples." },
		{
				"KEY_CONNECTION",
				"Connexion" },
		{
				"KEY_PORTUGAL_EURO",
				"Euro - Portugal" },
		{
				"KEY_ICON_HELP",
				"Cliquez sur les ic\u00f4nes avec le bouton droit de la souris." },
		{
				"KEY_SSL_SEND_NO_CERTIFICATE",
				"Tentative de connexion sans certificat" },
		{
				"KEY_SSL_SEND_MY_CERTIFICATE",
				"Envoi du certificat" },
		{
				"KEY_HOME",
				"R\u00e9pertoire principal" },
		{
				"KEY_MACGUI_PROMPT_TAB",
				"Invite" },
		{ "KEY_SSL_EXTRACT_CERTIFICATE_URL",
				"URL ou chemin/nom de fichier" },
		{
				"KEY_SSL_LOADING_PLEASE_WAIT",
				"Chargement en cours. Veuillez patienter..." },
		{
				"KEY_MACGUI_CK_BLINK",
				"Clignotement" },
		{ "KEY_SSL_COUNTRY",
				"Pays" },
		{
				"KEY_NORMAL",
				"Normal" },
		{ "KEY_MP_HOD_SD_BAD_MET_NAME",
				"Le param\u00e8tre screenDesc est pr\u00e9sent mais la m\u00e9thode utilis\u00e9e est incorrecte." },
		{
				"KEY_OPEN",
				"D\u00e9marrage de session" },
		{
				"KEY_REMOVE_BUTTON",
				"Retrait" },
		{ "KEY_FLDMRK",
				"FldMrk" },
		{
				"KEY_PRINT_SCREEN_SETUP",
				"Configuration de l'impression de l'\u00e9cran" },
		{
				"KEY_MACGUI_CK_TIMEOUT",
				"D\u00e9lai entre les \u00e9crans" },
		{
				"KEY_HINDI",
				"Hindi" },
		{
				"KEY_MACGUI_LBL_RESPLENGTH",
				"Longueur de la r\u00e9ponse" },
		{ "KEY_SESSION_NAME",
				"Nom de session" },
		{
				"KEY_IMPEXP_INFO_TITLE",
				"INFORMATION" },
		{
				"MESSAGE_BOX_INVALID_MESSAGE",
				"Indiquez un nom de session correct." },
		{
				"KEY_CONNECTING",
				"Connexion en cours..." },
		{ "KEY_CUR_RIGHT",
				"Curseur vers la droite" },
		{
				"KEY_PDT_oki590",
				"Oki590 Printer" },
		{
				"KEY_GERMANY_EURO",
				"Euro - Allemagne" },
		{
				"KEY_SAVE",
				"Sauvegarde" },
		{
				"KEY_FIELD_EXIT",
				"Fin de la zone" },
		{
				"KEY_PRINT_END",
				"Fin de la page de test d'impression" },
		{ "KEY_PASTETOMARK",
				"Collage dans la zone marqu\u00e9e" },
		{
				"KEY_FONT_STYLE",
				"Style de la police" },
		{
				"KEY_3270_PRT",
				"Imprimante 3270" },
		{
				"KEY_MACGUI_SB_PROMPT",
				"L'utilisateur est invit\u00e9 \u00e0 entrer du texte lorsque cet \u00e9cran est reconnu." },
		{ "KEY_SLP_SCOPE",
				"Port\u00e9e" },
		{
				"KEY_PRINT_INTERV_PRINTER",
				"Intervention requise. L'un des incidents suivants s'est produit : le nom d'imprimante sp\u00e9cifi\u00e9 n'est pas associ\u00e9 \u00e0 un p\u00e9riph\u00e9rique ou \u00e0 un port, l'imprimante n'a plus de papier, elle est hors ligne, une erreur li\u00e9e \u00e0 l'imprimante s'est produite, ou l'imprimante n'est pas d\u00e9finie dans cette session. Corrigez l'erreur, puis cliquez sur Reprise pour relancer le travail d'impression, ou cliquez sur Annuler pour mettre fin \u00e0 l'impression." },
		{ "KEY_PDT_ibm5587",
				"IBM 5587G01,H01 (sans fonction avanc\u00e9e)"},
		{
				"KEY_PDT_ibm5585",
				"IBM 5585-H01 Printer"},
		{ "KEY_PDT_panlbp5",
				"Panasonic KX-P4430 - Mode HP" },
		{
				"KEY_PDT_panlbp4",
				"Panasonic KX-P4410 - Mode HP" },
		{ "KEY_NOMINAL",
				"Nominal" },
		{ "MACRO_ELF_FUNCTION",
				"Connexion express" },
		{ "KEY_MACGUI_TRACE_TAB",
				"Trace" },
		{
				"ECL0076",
				"La s\u00e9quence %1 est incorrecte ou incompatible." },
		{
				"KEY_SHOW_HOTSPOTS",
				"Affichage des points rep\u00e8re" },
		{
				"KEY_VM/CMS",
				"VM/CMS" },
		{
				"KEY_MACGUI_LBL_ROWS",
				"Lignes" },
		{
				"KEY_CRSEL",
				"CrSel" },
		{
				"KEY_PRINTSCR_HELP",
				"Impression de la fen\u00eatre active" },
		{
				"KEY_NUMERAL_SHAPE",
				"Type de chiffre" },
		{ "MACRO_ELF_AUTO_START_YES_NO",
				"Voulez-vous ex\u00e9cuter automatiquement cette macro au d\u00e9marrage de cette session HOD ?" },
		{
				"KEY_YES_LOGWRAP",
				"Remplacement des donn\u00e9es du journal" },
 		{ "KEY_PDT_ibm5577",
 				"IBM 5577-B02,F02,G02,H02" },
		{
				"KEY_ICELAND",
				"Islande" },
		{ "KEY_PDT_esc_big5",
				"Traditional Chinese ESC/P Printer (big-5)" },
		{
				"KEY_END_FIELD",
				"Fin de zone" },
		{
				"KEY_FRENCH",
				"Fran\u00e7ais" },
		{ "KEY_MP_HOD_NO_TOKS",
				"Aucune marque d\u00e9tect\u00e9e \u00e0 la ligne" },
		{
				"KEY_MACGUI_SB_EXFLDPLANE_3270",
				"D\u00e9finit les attributs de niveau zone \u00e9tendue pour les connexions 3270." },
		{
				"KEY_SSL_CFM_PWD",
				"Confirmation du nouveau mot de passe :" },
		{
				"KEY_MACGUI_SB_EXFLDPLANE_5250",
				"D\u00e9finit les attributs de niveau zone \u00e9tendue pour les connexions 5250." },
		{
				"KEY_MACRO_PAUSE",
				"Pause dans macro" },
		{
				"KEY_DEFAULT",
				"par d\u00e9faut" },
		{
				"KEY_READY_INDICATOR",
				"Indicateur Pr\u00eat" },
		{ "KEY_DISABLE_FUNCTION",
				"D\u00e9sactivation des fonctions" },
		{ "KEY_ISO_GREEK",
				"ISO Grec (8859_7)" },
		{
				"KEY_PDT_mini",
				"Mode texte ASCII limit\u00e9" },
		{ "KEY_MACRO_EXTRACT_NAME", "Nom" },
		{ "KEY_MACGUI_SB_CURSOR",
				"Reconna\u00eet cet \u00e9cran par la position en cours du curseur." },
		{ "MACRO_ELF_DONE_TEXT",
				"La partie connexion express de l'enregistrement de la macro est termin\u00e9e. Vous pouvez arr\u00eater l'enregistrement ou le poursuivre. Pour continuer, cliquez sur OK et appuyez sur Entr\u00e9e. Pour arr\u00eater l'enregistrement, cliquez sur OK et s\u00e9lectionnez Arr\u00eat de macro dans la barre d'outils du Gestionnaire de macros." },

		{
				"KEY_SSL_INVALID_PASSWORD",
				"Le mot de passe est incorrect. Veuillez recommencer." },
		{ "KEY_MACGUI_STR_NOT_APPLICABLE",
				"Non applicable" },
		{ "KEY_IMPEXP_ERROR_TITLE",
				"ERREUR" },
		{ "KEY_MACGUI_DLG_IMPORT",
				"Importation de fichier de macro" },
		{ "KEY_M_MISSING_SD",
				"Description manquante dans la fen\u00eatre de macro" },
		{ "KEY_LANGUAGE",
				"Langue" },
		{ "KEY_PDT_hplj4",
				"HP LaserJet 4" },
		{ "KEY_MACGUI_CHC_FIELD_PLANE",
				"FIELD_PLANE" },
		{ "KEY_MP_KEY_MP_XFER_HOSTF_NEED",
				"Le param\u00e8tre HOSTFILE n'est pas indiqu\u00e9 dans <FILEXFER>" },
		{ "KEY_SSL_IF_SERVER_REQUESTS_CERT",
				"Si le serveur requiert un certificat client (par d\u00e9faut)" },
		{ "KEY_ALT_CURSOR",
				"Curseur alternatif" },
		{ "KEY_MACGUI_ERR_REQ_FIELD",
				"Cette zone ne doit pas rester vide. La valeur par d\u00e9faut va \u00eatre utilis\u00e9e." },
		{ "KEY_EREOF",
				"ErEOF" },
		{
				"KEY_MACGUI_CK_NUMERIC",
				"Donn\u00e9es num\u00e9riques uniquement" },
		{
				"KEY_PRINT_LPI",
				"Lignes par pouce" },
		{ "KEY_MACRO_CW_ID_READY",
				"ID de connexion pr\u00eat" },
		{
				"KEY_SSL_SUBJECT",
				"Sujet :" },
		{
				"KEY_BIDI_LAYER",
				"Pr\u00e9sentation clavier national" },
		{
				"KEY_PASTE_DATA_FIELDS",
				"Collage des donn\u00e9es dans les zones" },
		{ "KEY_VT_PRVSCR",
				"VT : Ecran pr\u00e9c\u00e9dent" },
		{
				"ECL0043",
				"Le serveur %1 a demand\u00e9 un certificat client, mais aucun certificat client n'a \u00e9t\u00e9 fourni." },
		{ "KEY_MACGUI_CK_XLATE_AID_KEYS",
				"Conversion des touches de commande de l'h\u00f4te" },
		{
				"ECL0042",
				"La fonction de connexion express est prise en charge dans les sessions 3270 uniquement." },
		{
				"ECL0041",
				"Le serveur %1 ne prend pas en charge la fonction de connexion express." },
		{ "KEY_MACGUI_LBL_SCREENID",
				"Nom de l'\u00e9cran" },
		{ "KEY_MACGUI_GENERAL_TAB",
				"G\u00e9n\u00e9ral" },
		{ "ECL0040",
				"Impossible de lire %1." },
		{
				"KEY_LOGOFF",
				"D\u00e9connexion" },
		{
				"KEY_SSL_CERTIFICATE_EXTRACTED",
				"Le certificat a \u00e9t\u00e9 extrait." },
		{
				"KEY_MP_ID_NOT_IN_CR",
				"Le param\u00e8tre ID n'est pas indiqu\u00e9 dans <CUSTOMRECO>" },
		{ "KEY_HOD_SUPPORT_HELP",
				"Page d'accueil du support d'IBM Host On-Demand" },
		{
				"KEY_ERASE_EOF",
				"Effacement fin de zone" },
		{
				"KEY_MP_INVMAT_TF",
				"La valeur du param\u00e8tre INVERTMATCH doit \u00eatre TRUE ou FALSE" },
		{
				"KEY_MACGUI_SB_FLDPLANE_5250",
				"D\u00e9finit les attributs de niveau zone pour les connexions 5250." },
		{
				"KEY_MACGUI_SB_FLDPLANE_3270",
				"D\u00e9finit les attributs de niveau zone pour les connexions 3270." },
		{
				"KEY_PRINT_NO_PDTS",
				"Aucune table PDT install\u00e9e n'est compatible avec la page de codes h\u00f4te (%1)." },
		{ "KEY_M_TIMED_OUT",
				"D\u00e9passement du d\u00e9lai d'attente dans la macro" },
		{
				"KEY_MP_NUM_NOT_INT_IN_NIF",
				"Le param\u00e8tre NUMBER doit \u00eatre un entier dans <NUMINPUTFIELDS>" },
		{ "KEY_ROC_EURO",
				"Euro - Ta\u00efwan (chinois traditionnel)" },
		{ "KEY_MACGUI_DLG_SCREEN_ATTRIB",
				"Edition des attributs" },

		{
				"ECL0039",
				"Le fichier %1 existe d\u00e9j\u00e0." },
		{
				"ECL0038",
				"Impossible d'\u00e9crire dans %1." },
		{
				"ECL0037",
				"Le serveur %1 ne prend pas en charge la s\u00e9curit\u00e9 n\u00e9goci\u00e9e par Telnet." },
		{
				"ECL0036",
				"Impossible d'initialiser le syst\u00e8me de s\u00e9curit\u00e9. Code d'erreur [%1], message d'erreur [%2]." },
		{ "ECL0035",
				"Le serveur %1 a demand\u00e9 un certificat client. Le certificat situ\u00e9 \u00e0 l'emplacement %2 a \u00e9t\u00e9 pr\u00e9sent\u00e9 mais le serveur a refus\u00e9 d'\u00e9tablir la connexion." },
		{
				"ECL0034",
				"Le mot de passe du certificat est incorrect ou le certificat (\u00e0 l'emplacement %1) est alt\u00e9r\u00e9." },
		{
				"ECL0033",
				"Le certificat client est introuvable \u00e0 l'emplacement suivant : %1." },
		{
				"ECL0032",
				"Le serveur %1 a demand\u00e9 un certificat client. Or, les informations sur le certificat client sont incompl\u00e8tes." },
		{
				"ECL0031",
				"Le certificat serveur de l'h\u00f4te \"%1\" n'est plus valide." },
		{
				"ECL0030",
				"Le certificat serveur de l'h\u00f4te \"%1\" n'est pas encore valide." },
		{ "KEY_SSL_VERSION",
				"Version" },
		{
				"KEY_IMPEXP_IMPORTERROR_TITLE",
				"Erreur lors de l'importation de la session" },
		{ "KEY_ARABIC",
				"Arabe" },
		{ "KEY_ERASE_FIELD",
				"Effacement de zone" },
		{ "KEY_MACRO_SMARTWAIT_TEXT",
				"Attente personnalis\u00e9e-Ajout" },
		{

				"KEY_PRINTER_STARTED",
				"Imprimante d\u00e9marr\u00e9e - %1" },
		{ "KEY_MACGUI_MACRO_TAB",
				"Macro" },
		{ "KEY_BATCH_NAME",
				"Nom" },
		{ "KEY_JUMP_TO_NEXT",
				"Session suivante" },
		{ "KEY_KOREA",
				"Cor\u00e9e" },
		{ "KEY_MM_INTERAL_ERR",
				"Erreur interne de MacroManager" },
		{ "MESSAGE_BOX_DUPLICATE_TITLE",
				"Duplication" },
		{ "KEY_MACGUI_SB_ACTIONS",
				"D\u00e9finit les op\u00e9rations \u00e0 ex\u00e9cuter lorsque cet \u00e9cran appara\u00eet." },
		{
				"KEY_MACGUI_LBL_NUMFIELDS",
				"Nombre de zones" },
		{
				"KEY_CREATE",
				"Cr\u00e9ation" },
		{ "KEY_DISPLAY_HELP",
				"Affichage des options du curseur et de texte" },
		{
				"KEY_IMPEXP_EXPORT_TITLE",
				"Exportation de session" },
		{
				"KEY_MOVE_TO_NEXT",
				"Saut \u00e0 la fen\u00eatre de session principale suivante" },
		{
				"KEY_DONE",
				"Termin\u00e9" },
		{
				"KEY_CLEAR",
				"Effacement" },
		{
				"KEY_LOGICALNOT",
				"Op\u00e9rateur logique Not" },
		{ "KEY_PRINT_FFPOS",
				"Position alimentation papier" },
		{ "KEY_3270_CONNECT",
				"Param\u00e8tres de la connexion 3270" },
		{ "KEY_VT_NXTSCR",
				"VT : Ecran suivant" },
		{ "MACRO_ELF_CONFIG_CONFIRM_TEXT",
				"La configuration de la connexion express est incompl\u00e8te. Il se peut que la macro ne s'ex\u00e9cute pas correctement. Confirmez-vous la sortie ?" },
		{
				"ECL0014",
				"L'interface HACL est d\u00e9sactiv\u00e9e." },
		{
				"ECL0013",
				"Le param\u00e8tre %1 n'est pas d\u00e9fini, %2 est utilis\u00e9 par d\u00e9faut." },
		{ "ECL0012",
				"Le param\u00e8tre %1 est incorrect. Mot cl\u00e9 mn\u00e9monique inconnu ou incomplet dans les donn\u00e9es." },
		{
				"KEY_HOST_SERVER",
				"Adresse de destination" },
		{ "ECL0011",
				"Le param\u00e8tre %1 est incorrect. La valeur est nulle." },
		{ "ECL0010",
				"Le param\u00e8tre %1 est incorrect. La valeur est %2." },
		{
				"KEY_SELECT_COMPS",
				"S\u00e9lection des composants \u00e0 consigner dans le journal" },
		{
				"KEY_HW_512",
				"512 k" },
		{
				"KEY_MACGUI_CK_MOVETOEND",
				"D\u00e9placement du curseur \u00e0 la fin de la zone d'entr\u00e9e" },
		{ "KEY_MACGUI_LBL_NUMIFIELDS",
				"Nombre de zones d'entr\u00e9e" },
		{ "KEY_MACGUI_STR_OVERWRITE_CURSOR",
				"Un descripteur de curseur est d\u00e9j\u00e0 d\u00e9fini. Voulez-vous le remplacer ?" },
		{
				"KEY_MACGUI_ERR_ATTR",
				"Erreur de format num\u00e9rique dans la zone Attributs." },
		{ "KEY_UNITED_KINGDOM",
				"Royaume-Uni" },
		{
				"KEY_KEYPAD_HELP",
				"Affichage ou masquage du bloc de touches" },
		{ "KEY_PDT_pan1180",
				"Panasonic KX-P1180 - Mode Epson" },
		{ "KEY_PDT_kssm_jo",
				"Kssm_jo Printer" },
		{ "KEY_MACRO_CONFIRM_RENAME",
				"La macro existe d\u00e9j\u00e0. Confirmez-vous son remplacement ?" },
		{
				"ECL0009",
				"Le serveur \"%1\" a pr\u00e9sent\u00e9 un certificat qui n'\u00e9tait pas digne de confiance." },
		{ "ECL0008",
				"Impossible d'\u00e9tablir une connexion s\u00e9curis\u00e9e au serveur \"%1\"." },
		{ "ECL0007",
				"Impossible d'authentifier le serveur \"%1\" pour cette connexion." },

		{ "KEY_MACRO_GUI",
				"Gestionnaire de macros" },
		{
				"ECL0006",
				"La version du navigateur n'est pas compatible." },
		{
				"ECL0005",
				"Une connexion SSL est \u00e9tablie avec l'h\u00f4te \"%1\", \u00e0 l'aide du chiffrement  %2." },
		{ "ECL0004",
				"Pas de zone en position %1." },
		{
				"ECL0003",
				"Erreur de mise \u00e0 jour de zone sur %1. La zone est prot\u00e9g\u00e9e." },
		{ "ECL0002",
				"Erreur d'\u00e9v\u00e9nement de la biblioth\u00e8que de classes des acc\u00e8s." },
		{ "ECL0001",
				"Erreur interne de programme de la biblioth\u00e8que de classes des acc\u00e8s." },
		{ "KEY_THAI_LAYER",
				"Pr\u00e9sentation clavier Tha\u00ef" },
		{ "KEY_CELL_9X21",
				"9 x 21" },
		{
				"KEY_MACRO_STD_TIMEOUT",
				"D\u00e9lai d'inactivit\u00e9 standard" },
		{
				"KEY_ERROR_RESPCODE_RECVD",
				"La r\u00e9ponse re\u00e7ue indique qu'une erreur s'est produite (code = %1)." },
		{ "KEY_MACGUI_BTN_IMPORT",
				"Importation..." },
		{
				"KEY_MACGUI_LBL_RECOLIMIT",
				"Limite pour la reconnaissance" },
		{ "KEY_PDT_oki184t",
				"Oki184t Printer" },
		{
				"KEY_IMPEXP_CANT_CREATE",
				"Erreur lors de la cr\u00e9ation du fichier d'exportation. V\u00e9rifiez le chemin et faites une nouvelle tentative." },
		{ "KEY_SSL_CONN_WITH_SSL",
				"Une connexion s\u00e9curis\u00e9e est \u00e9tablie avec %1." },
		{ "KEY_MACGUI_ERR_DUPLICATE_ACTION",
				"Cette action existe d\u00e9j\u00e0." },
		{ "KEY_SSL_CERTIFICATE_NOT_EXTRACTED",
				"Le certificat n'a pas \u00e9t\u00e9 extrait." },
		{
				"KEY_PTC_36",
				"ou au programme de compilation PDT dans l'index d'aide." },
		{
				"KEY_PTC_35",
				"AUCUN PDF DISPONIBLE" },
		{
				"KEY_VT_NK_9",
				"VT : Pav\u00e9 num\u00e9rique 9" },
		{
				"KEY_PTC_34",
				"Echec de la compilation. Corrigez le fichier .PDF et relancez la compilation." },
		{
				"KEY_VT_NK_8",
				"VT : Pav\u00e9 num\u00e9rique 8" },
		{
				"KEY_PTC_33",
				"Manuel Host On-Demand Host Printing Reference" },
		{ "KEY_PRINT_EJECT",
				"Ejection de page" },
		{ "KEY_M_INVALID_NS",
				"Ecran suivant incorrect" },
		{
				"KEY_VT_NK_7",
				"VT : Pav\u00e9 num\u00e9rique 7" },
		{
				"KEY_PTC_32",
				"Pour plus de d\u00e9tails, reportez-vous \u00e0 :" },
		{
				"KEY_VT_NK_6",
				"VT : Pav\u00e9 num\u00e9rique 6" },
		{
				"KEY_PTC_31",
				"Cr\u00e9ation d'un fichier PDT \u00e0 partir d'un fichier PDF :" },
		{
				"KEY_VT_NK_5",
				"VT : Pav\u00e9 num\u00e9rique 5" },
		{
				"KEY_PTC_30",
				"Aide PdtCompilerApplication" },
		{ "KEY_STARTUP_APPLET",
				"Applet de d\u00e9marrage" },
		{
				"KEY_VT_NK_4",
				"VT : Pav\u00e9 num\u00e9rique 4" },
		{
				"KEY_CELL_9X16",
				"9 x 16" },
		{
				"KEY_VT_NK_3",
				"VT : Pav\u00e9 num\u00e9rique 3" },
		{
				"KEY_VT_NK_2",
				"VT : Pav\u00e9 num\u00e9rique 2" },
		{
				"KEY_VT_NK_1",
				"VT : Pav\u00e9 num\u00e9rique 1" },
		{
				"KEY_BROKENBAR",
				"Tirets verticaux" },
		{
				"KEY_VT_NK_0",
				"VT : Pav\u00e9 num\u00e9rique 0" },
		{ "KEY_HOSTPRINT",
				"Impression h\u00f4te" },
		{
				"KEY_SAME",
				"Session identique" },
		{ "KEY_CELL_9X12",
				"9 x 12" },
		{
				"KEY_FONT_ITALIC",
				"Italique" },
		{ "KEY_BIDI_OPTIONS",
				"Options BIDI" },
		{
				"KEY_RENAME_QUESTION",
				"Souhaitez-vous vraiment renommer cette session ?" },
		{
				"KEY_MACGUI_CHC_NEW_CW_ACTION",
				"<nouvelle action d'attente de communication>" },
		{ "KEY_TOGGLE_LIGHT_PEN_MODE",
				"Mode stylet" },
		{ "KEY_HOD_SUPPORT",
				"Support" },
		{ "KEY_BUFFER",
				"M\u00e9moire tampon" },
		{ "KEY_IMPEXP_ERROR_NO_CONFIG",
				"La session import\u00e9e n'a pas pu \u00eatre configur\u00e9e." },
		{
				"KEY_BOOKMARK_QUESTION",
				"Souhaitez-vous ex\u00e9cuter cette session dans une fen\u00eatre distincte ou dans une fen\u00eatre du navigateur ?" },
		{ "KEY_MACRO_CW_PND_INACTIVE",
				"Connexion en attente inactive" },
		{
				"KEY_PTC_29",
				"Cr\u00e9ation d'index automatique :" },
		{
				"KEY_PTC_28",
				"description de l'imprimante" },
		{
				"KEY_PTC_27",
				"Nom PDF" },
		{
				"KEY_MP_TB_9",
				"Aucune marque <action> ou <screen> enregistr\u00e9e, marque -" },
		{
				"KEY_ENABLE",
				"Activation" },
		{
				"KEY_PTC_26",
				"(Aucun argument autoris\u00e9)" },
		{
				"KEY_MP_TB_8",
				"Aucune marque <description> enregistr\u00e9e avant la marque <oia..." },
		{
				"KEY_PTC_25",
				"Utilisation de la compilation par lot :" },
		{
				"KEY_MP_TB_7",
				"Aucune marque <description> enregistr\u00e9e avant la marque <string..." },
		{
				"KEY_SSL_SERVER_AUTHENTICATION",
				"Authentification du serveur (SSL)" },
		{
				"KEY_PTC_24",
				"Utilisation de l'interface graphique :" },
		{
				"KEY_MP_TB_6",
				"Aucune marque <description> enregistr\u00e9e avant la marque <numinputfields..." },
		{
				"KEY_PTC_23",
				"Ligne :" },
		{
				"KEY_MP_TB_5",
				"Aucune marque <description> enregistr\u00e9e avant la marque <numfields..." },
		{
				"KEY_PTC_22",
				"Traitement de la ligne num\u00e9ro :" },
		{
				"KEY_MP_TB_4",
				"Aucune marque <description> enregistr\u00e9e avant la marque <customreco..." },
		{ "KEY_FIELD_BASE",
				"Base zone" },
		{
				"KEY_PTC_21",
				"Avertissements :" },
		{
				"KEY_MP_TB_3",
				"Aucune marque <description> enregistr\u00e9e avant la marque <cursor..." },
		{
				"KEY_PTC_20",
				"Erreurs :" },
		{
				"KEY_MP_TB_2",
				"Aucune marque <description> enregistr\u00e9e avant la marque <attrib..." },
		{
				"KEY_FRANCE",
				"France" },
		{
				"KEY_MP_TB_1",
				"Aucune marque <HASCRIPT> enregistr\u00e9e avant la marque <Screen>" },
		{ "KEY_BACK",
				"< Pr\u00e9c\u00e9dent" },
		{ "KEY_FINNISH",
				"Finnois" },
		{
				"KEY_SSL_CUR_STRENGTH",
				"Niveau de chiffrement en cours :" },
		{ "KEY_MARK_LEFT",
				"Marquage vers la gauche" },
		{ "KEY_VT",
				"Ecran VT" },
		{
				"KEY_TAB_FIELD",
				"Tabulation" },
		{
				"KEY_BROWSER",
				"BROWSER" },
		{ "KEY_IMPEXP_BROWSER_PERM_WRITE",
				"Le navigateur n'accorde pas la permission d'\u00e9crire dans le fichier de la session. V\u00e9rifiez les param\u00e8tres du navigateur et faites une nouvelle tentative." },
		{ "KEY_SSL_ISSUER_CERTIFICATE_INFO",
				"Informations sur le certificat de l'\u00e9metteur" },
		{ "KEY_MACGUI_CHC_NEW_EXTRACT_NAME",
				"Op\u00e9ration d'extraction" },
		{
				"KEY_PDT_esc_tca",
				"Traditional Chinese ESC/P Printer (tca)" },
		{ "KEY_MACRO_COMM_WAIT",
				"Etat de la connexion" },
		{
				"KEY_PDT_nec6300",
				"NEC 62/6300 Pinwriter" },
		{ "KEY_NO_FILE_TRANSFER",
				"Acc\u00e8s restreint au syst\u00e8me de fichiers local. Pas de transfert de fichier disponible." },
		{
				"KEY_MACGUI_ERR_DUPLICATE_CURSOR",
				"Une seule description d'\u00e9cran de type curseur est permise." },
		{
				"KEY_PDT_esc_cns",
				"Traditional Chinese ESC/P Printer (cns)" },
		{ "KEY_MACRO_EXTRACT_HEADER",
				"Indiquez le nom et les coordonn\u00e9es." },
		{ "KEY_PTC_19",
				"cr\u00e9\u00e9(e)." },
		{
				"KEY_PTC_18",
				"Description d'imprimante en conflit avec" },
		{
				"KEY_PTC_17",
				"Op\u00e9ration termin\u00e9e ; vous pouvez compiler un autre PDF." },
		{
				"KEY_PROGRAM_CHECK",
				"Erreur programme - %1" },
		{
				"KEY_PTC_16",
				"Affectation de la description d'imprimante en cours" },
		{
				"KEY_KOREA_EX",
				"Cor\u00e9e (\u00e9tendu)" },
		{
				"KEY_PTC_15",
				"Compilation en cours..." },
		{
				"KEY_PTC_14",
				"ERREUR DETECTEE :" },
		{
				"KEY_PTC_13",
				"Corrigez cette condition." },
		{
				"KEY_MP_ROW_NOT_IN_CU",
				"Le param\u00e8tre ROW n'est pas indiqu\u00e9 dans <CURSOR>" },
		{
				"KEY_MP_COL_NOT_IN_CU",
				"Le param\u00e8tre COL n'est pas indiqu\u00e9 dans <CURSOR>" },
		{
				"KEY_PTC_12",
				"R\u00e9p\u00e9tez les \u00e9tapes 1 \u00e0 3." },
		{
				"KEY_PTC_11",
				"Cr\u00e9ation d'index en cours. Veuillez patienter." },
		{
				"KEY_PTC_10",
				"Compilation d'une table de d\u00e9finition d'imprimante" },
		{ "KEY_ENGLISH",
				"Anglais" },
		{
				"KEY_PRINT_SNL",
				"Suppression des lignes vides" },
		{ "KEY_NATIONAL",
				"National" },
		{ "KEY_MACGUI_CHC_NEW_GENERAL_NAME",
				"Comptage des zones et ZIO" },
		{
				"KEY_MACGUI_CK_REVERSE",
				"Image en n\u00e9gatif" },
		{
				"KEY_MACGUI_LBL_POSS_NXT_SCREENS",
				"Ecrans disponibles" },
		{
				"KEY_US",
				"Etats-Unis" },
		{
				"KEY_MACGUI_BTN_EDITCODE",
				"Edition du code..." },
		{ "MACRO_ELF_PASSWORD_FIELD",
				"- Cet \u00e9cran contient une zone Mot de passe." },
		{
				"KEY_DENMARK",
				"Danemark" },
		{
				"KEY_MP_XLATE_IN_P_TF",
				"La valeur du param\u00e8tre XLATEHOSTKEYS doit \u00eatre TRUE ou FALSE dans <PROMPT>" },
		{ "KEY_IMPEXP_IMPORT_HELP",
				"Indiquez le nom du fichier de la session \u00e0 importer." },
		{ "KEY_SUCCESS_RESPCODE_RECVD",
				"La r\u00e9ponse re\u00e7ue indique que l'op\u00e9ration a abouti (code =  %1)." },
		{
				"KEY_PTC_09",
				"Le journal du programme de compilation est pdtc.log." },
		{
				"KEY_TN3270",
				"TN3270" },
		{
				"KEY_PTC_08",
				"Les \u00e9tats et les erreurs apparaissent ici." },
		{ "KEY_RULE_HELP",
				"Activation/D\u00e9sactivation de la r\u00e8gle" },
		{
				"KEY_PTC_07",
				"Suivez les \u00e9tapes 1 \u00e0 3 pour chaque fichier \u00e0 compiler." },
		{
				"KEY_PTC_06",
				"ERREUR - Voir d\u00e9tails ci-dessous." },
		{
				"KEY_PTC_05",
				"Informations relatives \u00e0 l'\u00e9tat et aux erreurs" },
		{
				"KEY_MACGUI_CK_HIGH_INTENSITY",
				"Zone \u00e0 intensit\u00e9 \u00e9lev\u00e9e" },
		{
				"KEY_PTC_04",
				"4. Cliquez sur EXIT lorsque vous avez termin\u00e9." },
		{
				"KEY_PTC_03",
				"3. Cliquez sur OK pour compiler." },
		{
				"KEY_PTC_02",
				"2. Entrez la description de la table de d\u00e9finition de l'imprimante." },
		{
				"KEY_PTC_01",
				"1. S\u00e9lectionnez un fichier de d\u00e9finition d'imprimante." },
		{
				"KEY_MACGUI_LBL_DESC",
				"Description" },
		{
				"KEY_MACRO_PROMPT_PASSWORD",
				"S'agit-il d'un mot de passe ?" },
		{ "KEY_PRINT_CHOOSE_PDT",
				"La page de codes h\u00f4te (%1) s\u00e9lectionn\u00e9e n'est pas compatible avec la table PDF (%2). Cliquez sur Continuer, puis sur l'onglet Imprimante pour s\u00e9lectionner une autre table." },
		{ "KEY_TRANSFER",
				"Transfert" },
		{
				"KEY_VT_SELECT",
				"VT : S\u00e9lection" },
		{ "KEY_CUTCOPY",
				"D\u00e9coupage/Copie" },
		{
				"KEY_FIELD_PLUS",
				"Zone positive" },
	{ "KEY_VIETNAM", "Vietnamien" },
		{ "KEY_NO_ASSOC_PRINTER",
				"Cette session ne prend pas en charge l'imprimante associ\u00e9e." },
		{
				"KEY_PRINT_NONE",
				"Aucun(e)" },
		{
				"KEY_MP_HOD_NFE",
				"Le nombre doit \u00eatre un entier." },
		{ "KEY_LATIN_1_437",
				"Latin 1" },
		{ "KEY_SLP_ENABLED",
				"Activation de SLP" },
		{ "KEY_ITALIAN",
				"Italien" },
		{ "KEY_BELARUS_EURO",
				"Euro - Bi\u00e9lorussie" },
		{
				"KEY_DUP",
				"Dup" },
		{ "KEY_MACGUI_CK_ALPHANUMERIC",
				"Donn\u00e9es alphanum\u00e9riques" },
		{ "KEY_IMPEXP_EXPORTERROR_TITLE",
				"Erreur lors de l'exportation de la session" },
		{
				"KEY_MACRO_CW_INACTIVE",
				"Connexion inactive" },
		{ "KEY_DEFAULT_CAP",
				"Par d\u00e9faut" },
		{ "KEY_PRC",
				"RPC (chinois simplifi\u00e9)" },
		{ "KEY_PDT_basic",
				"Mode texte ASCII de base" },
		{ "KEY_MACGUI_CK_REGIONS",
				"Parties de l'\u00e9cran" },
		{ "KEY_PDT_pan1124",
				"Panasonic KX-P1123 - Mode Epson" },
		{ "KEY_PDT_pan1123",
				"Panasonic KX-P1123 - Mode Epson" },
		{ "KEY_MACGUI_CK_RECOLIMIT",
				"D\u00e9finition d'une limite pour la reconnaissance de l'\u00e9cran" },
		{ "KEY_DS3270",
				"DS3270" },
		{ "MESSAGE_BOX_DUPLICATE_MESSAGE",
				"La session %1 existe d\u00e9j\u00e0, souhaitez-vous la remplacer ?" },
		{ "KEY_PDT_ibm38521",
				"IBM 3852 Color Printer" },
		{ "KEY_PDT_ibm38522",
				"IBM 3852 Color Jetprinter, mod\u00e8le 2" },
		{ "RESTART_SESSION_TITLE",
				"Param\u00e8tres" },
		{ "KEY_PDT_Proprinter",
				"IBM PPDS Level 1 (Proprinter XL,X24,XL24)" },
		{ "KEY_MACGUI_STR_CONFIRM_DEL_DESC",
				"Confirmez-vous la suppression de ce descripteur ?" },
		{ "KEY_FRANCE_EURO",
				"Euro - France" },
		{
				"KEY_PREV_SCREEN",
				"Ecranpr\u00e9c" },
		{
				"KEY_SSL_SVR_REQ_CERTIFICATE",
				"Serveur requ\u00e9rant le certificat" },
		{ "KEY_AUTOSTART",
				"D\u00e9marrage automatique" },
		{ "KEY_RENAME_BOOKMARKED",
				"En renommant une session associ\u00e9e \u00e0 un signet, vous risquez d'entra\u00eener l'\u00e9chec d'un autre signet." },
		{
				"KEY_MP_NO_ROW_IN_INPUT",
				"Le param\u00e8tre ROW n'est pas indiqu\u00e9 dans <INPUT>" },
		{
				"KEY_MP_NUM_NOT_INT_IN_NF",
				"Le param\u00e8tre NUMBER doit \u00eatre un entier dans <NUMFIELDS>" },
		{
				"KEY_5250_PRT",
				"Imprimante 5250" },
		{
				"KEY_ARABIC_864",
				"Arabe" },
		{
				"KEY_MACGUI_CK_PROTECTED",
				"Zone prot\u00e9g\u00e9e" },
		{
				"KEY_MACGUI_CHC_COLOR_PLANE",
				"COLOR_PLANE" },
		{ "MACRO_ELF_ALT_START_SCREEN",
				"- Il s'agit d'un \u00e9cran de d\u00e9marrage de remplacement." },
		{ "KEY_PDT_eap2250",
				"Epson AP2250 Printer" },
		{ "KEY_PDT_efx1170",
				"Epson EFX1170 Printer" },
		{ "KEY_HOD_CONFIG",
				"Configuration de Host On-Demand" },
		{ "KEY_PDT_elq860",
				"Epson LQ860 Printer" },
		{ "KEY_BAD_LUNAME",
				"Le nom de LU ou de groupe est incorrect. Veuillez en indiquer un autre." },
		{ "MACRO_ELF_AUTO_START_LABEL",
				"Macro \u00e0 ex\u00e9cution automatique" },
		{ "CONFIGURE",
				"Configuration" },
		{ "KEY_MP_TP",
				"TEXT_PLANE" },
		{ "KEY_JAPAN_KATAKANA_EX_EURO",
				"Japon (katakana unicode \u00e9tendu)" },
		{ "KEY_SSL_CERTIFICATE_NOT_FOUND",
				"Certificat introuvable. Veuillez recommencer." },
		{ "KEY_AUSTRIA",
				"Autriche" },
		{ "KEY_BRAZIL_OLD",
				"Br\u00e9sil (ancien)" },
		{ "KEY_WARNING",
				"AVERTISSEMENT" },
		{ "KEY_36x80",
				"36 x 80" },
		{ "KEY_SLOVAKIA_EURO",
				"Euro - Slovaquie" },
		{
				"ECL0264",
				"Impossible de convertir les donn\u00e9es en mode UNICODE : cette version de JVM (Java Virtual Machine) ne peut pas traiter l'encodage %1." },
		{
				"KEY_REPLACE_WITH",
				"Remplacer par :" },
		{ "KEY_IMPEXP_BROWSER_PERM_READ",
				"Le navigateur n'accorde pas la permission de lire le fichier de la session. V\u00e9rifiez les param\u00e8tres du navigateur et faites une nouvelle tentative." },
		{
				"ECL0263",
				"Transfert incomplet. %1 octets ont \u00e9t\u00e9 transf\u00e9r\u00e9s." },
		{
				"ECL0262",
				"Erreur li\u00e9e \u00e0 la s\u00e9curit\u00e9 : %1" },
		{
				"ECL0261",
				"Erreur de transfert : %1" },
		{
				"MACRO_ELF_APPL_ID_TEXT",
				"Entrez le nom de l'application h\u00f4te \u00e0 laquelle la connexion s'effectue avec un certificat." },
		{ "KEY_PDT_prn5223",
				"IBM 5223 Wheelprinter E (PRN)" },
		{ "ECL0260",
				"Impossible d'ouvrir le fichier h\u00f4te en lecture." },
		{
				"KEY_MACGUI_UNWRAP",
				"Texte sur plusieurs lignes" },
		{ "KEY_MACRO_CODE",
				"Code" },
		{ "KEY_MACGUI_DLG_ACTION_ORDER",
				"Ordre des actions" },
		{
				"KEY_SSL_NEED_PWD_TO_VIEW",
				"* Mot de passe n\u00e9cessaire uniquement pour visualiser le certificat" },
		{ "KEY_PD",
				"Identification des incidents"},
		{
				"KEY_HELP",
				"Aide"},
		{
				"KEY_LATIN_LAYER",
				"Pr\u00e9sentation clavier latin"},
		{ "KEY_PDT_ibm5577a",
				"IBM 5577a Printer"},
		{
				"KEY_PDT_ibm5577b",
				"IBM 5577b Printer"},
		{ "KEY_PDT_ibm5577t",
				"Traditional Chinese IBM 5577 Printer"},
		{ "KEY_PDT_ibm5577k",
				"Korea IBM 5577 Printer"},
		{ "KEY_MACGUI_STR_CONFIRM_DEL_ACTN",
				"Confirmez-vous la suppression de cette action ?"},
		{   "KEY_INDEX",
				"Index"},
		{ "KEY_PDT_ibm5585t",
				"Traditional Chinese IBM 5585 Printer"},
		{ "KEY_PDT_ibmd5250",
				"IBM d5250 Printer"},
		{ "KEY_PDT_ibms5250",
				"IBM s5250 Printer"},
		{"ECL0259",
				"Impossible d'ouvrir le fichier h\u00f4te en \u00e9criture." },
		{ "KEY_MACGUI_CHC_NEW_CURSOR_DESC",
				"<nouveau descripteur de curseur>" },
                { "ECL0258",
                                "Vous pouvez utiliser uniquement le mode binaire pour le transfert des fichiers SAVF AS/400." },
                { "KEY_SLP_THIS_SCOPE_ONLY",
                                "Uniquement dans cette port\u00e9e"},
                { "ECL0257",
                                "Le type de fichier h\u00f4te s\u00e9lectionn\u00e9 n'est pas pris en charge." },
                { "ECL0256",
                                "Le fichier PC n'existe pas : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
                { "ECL0255",
                                "Le fichier PC existe d\u00e9j\u00e0 : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
                { "KEY_MACGUI_CHC_NEW_CURSOR_NAME",
                                "Descripteur de curseur" },
                { "ECL0254",
                                "Le fichier h\u00f4te n'existe pas : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
                { "KEY_BATCH_SUPPORT",
                                "Sessions multiples" },
                { "KEY_PDT_prn5216",
                                "IBM 5216 Wheelprinter (PRN)" },
                {
                                "ECL0253",
                                "Le fichier h\u00f4te existe d\u00e9j\u00e0 : le transfert de fichier a \u00e9t\u00e9 annul\u00e9." },
                {
                                "ECL0252",
                                "Nom de fichier h\u00f4te incorrect. Utilisez l'un des formats suivants : NomBiblioth\u00e8que/NomFichier OU NomBiblioth\u00e8que/NomFichier(NomMembre) OU /R\u00e9p1/.../R\u00e9pX/NomFichier" },
                {
                                "ECL0251",
                                "Impossible de contacter l'h\u00f4te." },
                { "KEY_END_PUSH",
                                "End Push"},
                {
                                "KEY_AUTO_LAUNCH",
                                "D\u00e9marrage automatique" },
                {
                                "KEY_MACGUI_CK_CLEARPROMPT",
                                "Effacement de la zone h\u00f4te" },
                {
                                "KEY_ON",
                                "Activ\u00e9(e)"},
                {
                                "KEY_BIDI_DISP_OPT",
                                "Options d'affichage BIDI"},
                {   "KEY_OK",
                                "OK"},
                { "KEY_MACRO_NAME",
                                "Nom"},
                { "KEY_SSL_NEED_PWD_TO_CHANGE",
                                "* Entr\u00e9e obligatoire du mot de passe en cours pour la modification des param\u00e8tres"},

		{
				"KEY_GREECE",
				"Gr\u00e8ce" },
		{ "KEY_PDT_hpljiiid",
				"HP LaserJet IIID" },
		{ "KEY_SESS_PARMS_DIALOG",
				"Param\u00e8tres de la session..." },
		{ "KEY_EMPTY_BATCH_SESSION",
				"Aucune session n'existe pour cette ic\u00f4ne Sessions multiples." },
		{ "KEY_MACRO_EXTRACT",
				"Extraction" },
		{ "KEY_PDT_lips3b4",
				"Lips3b4 Printer" },
		{ "KEY_MACRO_REC_NEW_NAME",
				"Nom" },
		{ "KEY_BELGIUM_OLD",
				"Belgique (ancien)" },
		{ "KEY_KOREA_EURO",
				"Euro - Cor\u00e9e" },
		{ "KEY_PDT_prn5202",
				"IBM 5202 Printer (PRN)" },
		{ "KEY_PRINT_JOB_COLON",
				"Travail d'impression :" },
		{ "KEY_NO",
				"Non" },
		{ "KEY_SSL_NEW_PWD",
				"Nouveau mot de passe :" },
		{ "KEY_NL",
				"Nouvelle ligne" },
		{ "KEY_BROWSE",
				"Survol..." },
		{ "KEY_MP_MAD_ETFO",
				"Valeur TRUE ou FALSE attendue pour l'\u00e9l\u00e9ment Optional." },
		{ "KEY_CYRILLIC",
				"Cyrillique" },
		{ "KEY_PUSH",
				"Push" },
		{ "KEY_EDIT",
				"Edition" },
		{ "KEY_SLOVENIA_EURO",
				"Euro - Slov\u00e9nie" },
		{ "KEY_SELECT_ALL",
				"S\u00e9lection globale" },
		{ "KEY_PDT_lips3a4",
				"Lips3a4 Printer" },
		{ "KEY_INFORMATION",
				"INFORMATION" },
		{ "KEY_FONT_SIZE",
				"Taille de la police" },
		{ "KEY_TRIMRECTREMAINS",
				"Le rectangle de d\u00e9coupe est conserv\u00e9 apr\u00e8s la fonction d'\u00e9dition" },
		{ "KEY_IMPEXP_EXPORT_HELP",
				"Indiquez le nom du fichier de la session pour l'exportation." },
		{ "KEY_WORKSTATION_ID",
				"ID du poste de travail" },
		{ "KEY_MACGUI_LBL_TRACE_HANDLER",
				"Gestionnaire de trace" },
		{ "SETTINGS",
				"Options" },
		{ "KEY_3D_EFFECT",
				"Affichage du cadre" },
		{ "KEY_VISUAL",
				"Visuel" },
		{ "KEY_HOST_PORT_NUMBER",
				"Port de destination" },
		{ "KEY_SSL_INVALID_LOCATION",
				"URL ou chemin d'acc\u00e8s (avec nom de fichier) incorrect pour cet emplacement. Veuillez recommencer." },
		{ "KEY_BOOKMARK_NOW",
				"Utilisez votre navigateur pour ajouter un signet \u00e0 cette page." },
		{ "KEY_MACRO_DELETE_TEXT", "Suppression de la macro active dans la liste" },
		{ "KEY_MACGUI_LBL_END_ROW_OPT", "Fin de ligne (facultatif)" },
		{ "KEY_ITALY", "Italie" },
		{ "KEY_CICS", "Passerelle CICS" },
		{ "KEY_PRINT_DRAWFA_NONE", "Aucun(e)" },
		{
			"KEY_MACGUI_SB_ATTRIBUTES",
			"Reconna\u00eet cet \u00e9cran par attributs de niveau sur un emplacement de l'\u00e9cran."
		},
		{
			"KEY_MACGUI_ERR_REQ_FIELDS",
			"Zones requises laiss\u00e9es vides : "
		},
		{
			"KEY_SYS_PROP_TO_CONSOLE",
			"Propri\u00e9t\u00e9s du syst\u00e8me transmises \u00e0 la console Java."
		},
		{ "KEY_MACGUI_CHC_NEW_SCREEN_NAME", "Ecran" },
		{ "KEY_SESSION_ID", "ID de session"},
		{ "KEY_WON", "Won cor\u00e9en"},
		// The SUB control character (0x1A) maps to an empty string
		{ "" + (char) 0x1A, "" },
		{ "KEY_IMPEXP_UNKNOWN_PCOMM", "Le format de fichier Communications Personnelles indiqu\u00e9 n'est pas pris en charge."},
		{ "KEY_RULE", "R\u00e8gle" },
		{ "KEY_MP_MAD_ETF", "Valeur TRUE ou FALSE attendue pour" },
		{ "KEY_SSL_CUR_PWD", "Mot de passe en cours :"},
		{ "KEY_TERMINATE_SESSION", "Confirmez-vous l'arr\u00eat de cette session ?"},
		{ "KEY_MACGUI_STR_OVERWRITE_FLDCNT",
				"Un descripteur de comptage de zone est d\u00e9j\u00e0 d\u00e9fini. Voulez-vous le remplacer ?" },
		{ "KEY_SLP_AS400_NAME", "Nom AS/400 (SLP)", },
		{ "KEY_ESTONIA_EURO", "Euro - Estonie" },
		{ "KEY_MACGUI_ACTIONS_TAB", "Actions",},
		{ "KEY_MACRO_CONFIRM_DELETE", "Confirmez-vous la suppression de la macro ?", },
		{ "KEY_PDT_ibm4070e",				"IBM 4070 IJ Epson Mode Printer" },
	};

	/**
	 * ListResourceBundle calls this method to get the key/value table when it builds its lookup
	 * map. It does not call it again for every getString or getObject. The returned array must
	 * have two elements in every row, with a String in the first position, or the map cannot be
	 * built.
	 */
	public Object[][] getContents() {
		// The static array is returned as it is, without copying, so every call gives the same
		// instance that the superclass read its entries from.
		return contents;
	}
}
