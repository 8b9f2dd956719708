/*
 * Supplies the French text for the file-transfer screens and messages as a fixed table of key and
 * value pairs, served through the standard ResourceBundle lookup. One static array holds every
 * entry. getContents hands that array to ListResourceBundle, which builds its own key-to-value map
 * from it the first time a key is requested. Later lookups are answered from that map. Keys that
 * start with KEY_ name labels, dialog titles, list prompts and status lines, while keys that start
 * with ECL or HOD name numbered error and trace messages. Several of those messages carry %1 or %2
 * markers, which this class returns unchanged for a caller to fill in.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Because the class name ends in _fr, ResourceBundle.getBundle finds this class when asked for the
 * base name com.ibm.eNetwork.msgs.filex with a French locale. A key not listed here is looked up
 * in any parent bundle that getBundle chains behind this one, and a key found nowhere makes
 * getString throw MissingResourceException. The accented letters are written as Unicode escape
 * sequences, which the Java compiler turns into the real characters before the strings exist, so a
 * lookup of KEY_GENERAL yields the word with its accented e. Rows may be added or reordered, but
 * each row must keep a String key first and a non-null value second.
 */
public class filex_fr extends ListResourceBundle
{
	// The resource strings
	private static final Object[][] contents =
	{
		{"KEY_SEND_DIALOG",		"Envoi de fichiers au syst\u00e8me h\u00f4te..."},
		{"KEY_RECV_SUFFIX",		"_receive"},
		{"KEY_SEND_SUFFIX",		"_send"},
		{"KEY_CURRENT_DIRECTORY", 	"R\u00e9pertoire en cours :"},
		{"KEY_FILE", 			"Fichiers :"},
		{"KEY_DIRECTORY", 		"R\u00e9pertoires :"},
		{"KEY_DEFAULTS_DIALOG", 	"Options par d\u00e9faut du transfert de fichiers..."},
		{"KEY_TO",			"Vers :"},
		{"KEY_FROM",			"De :"},
		{"KEY_UPDATE_INLIST", 		"Mise \u00e0 jour dans la liste"},
		{"KEY_CREATE_LIST", 		"Cr\u00e9ation de liste"},
		{"KEY_TRANSFER_A_FILE", 	"Transfert d'un fichier"},
		{"KEY_TRANSFER_LIST", 		"Liste de transfert"},
		{"KEY_OPTIONS_DIALOG", 		"Options..."},
		{"KEY_GENERAL", 		"G\u00e9n\u00e9ral"},
		{"KEY_DEFAULTS", 		"Options par d\u00e9faut"},
		{"KEY_SEND_CAP", 		"Envoi"},
		{"KEY_RECV_CAP", 		"R\u00e9ception"},
		{"KEY_ICONTEXT_SEND", 		"Envoi"},
		{"KEY_ICONTEXT_RECV", 		"R\u00e9ception"},
		{"KEY_DEFAULT_MODE", 		"Mode de transfert par d\u00e9faut"},
		{"KEY_REMOVE", 			"Suppression"},
		{"KEY_ADD", 			"Ajout"},
		{"KEY_DELETELIST_DIALOG", 	"Suppression d'une liste..."},
		{"KEY_DELETE",			"Suppression"},
		{"KEY_CLEAR_BEFORE_TRANSFER", 	"Effacement avant transfert"},
		{"KEY_ADD_TOLIST", 		"Ajout dans la liste"},
		{"KEY_ADD_FILE_TOLIST", 	"Ajout d'un fichier \u00e0 la liste de transfert"},
		{"KEY_PAUSE", 			"Pause"},
		{"KEY_NAME_LIST",		"Saisissez le nom de cette liste."},
		{"KEY_BROWSE_DIALOG",		"Survol..."},
		{"KEY_SEND",			"Envoi de fichiers au syst\u00e8me h\u00f4te"},
		{"KEY_RECEIVE",			"R\u00e9ception de fichiers du syst\u00e8me h\u00f4te"},
		{"KEY_RECEIVE_DIALOG",		"R\u00e9ception de fichiers du syst\u00e8me h\u00f4te..."},
		{"KEY_PC_CODE_PAGE", 		"Page de codes PC"},
		{"KEY_PC_FILE_ORIENTATION", 	"Orientation du fichier PC"},
		{"KEY_HOST_FILE_ORIENTATION", 	"Orientation du fichier h\u00f4te"},
		{"KEY_HOST_TYPE",		"Type d'h\u00f4te"},
		{"KEY_VM/CMS", 			"VM/CMS"},
		{"KEY_MVS/TSO", 		"MVS/TSO"},
		{"KEY_CICS",		 	"CICS"},
		{"KEY_OS400", 			"OS/400"},
		{"KEY_FILE_TRANSFER", 		"Transfert de fichiers"},
		{"KEY_FILE_OPEN",		"Ouverture"},
		{"KEY_LOGON",			"Connexion"},
		{"KEY_USERID",			"ID utilisateur :"},
		{"KEY_PASSWORD",		"Mot de passe :"},

		{"KEY_TYPE_FILE",		"Fichiers physiques AS/400 (*.FILE)"},
		{"KEY_TYPE_MBR",		"Membres de fichier physique AS/400 (*.MBR)"},
		{"KEY_TYPE_HTML",		"Fichiers HTML (*.HTM)"},
		{"KEY_TYPE_ALL",		"Tous les fichiers (*.*)"},
		{"KEY_DELETE_LIST",		"Suppression de liste"},
		{"KEY_DELETE_QUESTION",		"Confirmez-vous la suppression de la liste ?"},

		{"KEY_YES",			"Oui"},
		{"KEY_NO",			"Non"},

		{"KEY_BACK",			"<<< Retour"},

		{"KEY_BINARY_PUT", 		"Options d'envoi (binaire)"},
		{"KEY_XFER_ENABLE_PROXY_SERVER", 	"Activation du serveur proxy"},
		{"KEY_XFER_DSTADDR", 			"Adresse de destination du transfert de fichiers"},
		{"KEY_XFER_USERID", 			"ID utilisateur pour le transfert de fichiers"},

		{"KEY_XFER_STATUS1", 	"Connexion \u00e0"},
		{"KEY_XFER_STATUS2", 	"\u00e0 l'aide du serveur proxy"},

		{"KEY_XFER_PROXY_SERVER_DSTPORT", 	"Port de destination du serveur proxy"},
		{"KEY_XFER_PROXY_SERVER_DSTADDR", 	"Adresse de destination du serveur proxy"},
		{"KEY_TIME_OUT_VALUE", 			"D\u00e9lai d'inactivit\u00e9 (en secondes)"},
		{"KEY_MODE", 				"Mode"},
		{"KEY_AUTOMATIC", 			"Automatique"},
		{"KEY_AUTOMATIC_MODE", 			"Mode de transfert automatique"},
		{"KEY_TRANSFER", 			"Transfert"},
		{"KEY_TRANSFER_MODE", 			"Mode de transfert"},
		{"KEY_TRANSFER_OPTIONS", 		"Options de transfert de fichiers"},
		{"KEY_VISUAL", 				"Visuel"},
		{"KEY_EDIT_LIST", 			"Edition de liste"},

		{"KEY_SELECT_LIST",		 "S\u00e9lection d'une liste"},
		{"KEY_SELECT_DELETE_LIST",	 "S\u00e9lection d'une liste \u00e0 supprimer"},
		{"KEY_SAVELIST_DIALOG",	 "Sauvegarde de la liste..."},
		{"KEY_OPENLIST_DIALOG",	 "Ouverture d'une liste..."},
		{"KEY_NAME_USED", 			"Cette liste existe. Elle va \u00eatre remplac\u00e9e."},

		{"KEY_BINARY", "Binaire"},
		{"KEY_TEXT", "Texte"},
		{"KEY_IMPLICIT","Implicite"},
		{"KEY_BINARY_GET", "Options de r\u00e9ception (binaire)"},
		{"KEY_TEXT_GET", "Options de r\u00e9ception (texte)"},
		{"KEY_TEXT_PUT", "Options d'envoi (texte)"},
		{"KEY_STATUS_READY", "Pr\u00eat"},
		{"KEY_BYTES_TRANSFERED", "Octets transf\u00e9r\u00e9s"},
		{"KEY_STATUS_RTV_DIR", "Extraction des r\u00e9pertoires..."},
		{"KEY_STATUS_RTV_FILE", "Extraction des fichiers..."},
		{"KEY_FILE_SAVE", "Sauvegarde"},
		{"KEY_FILE_SAVE_LISTAS_DIALOG", "Sauvegarde de la liste en..."},
		{"KEY_FILE_SAVE_AS_DIALOG", "Sauvegarde en..."},
		{"KEY_STATUS_FILE_ERROR", "Impossible d'extraire la liste des fichiers."},
		{"KEY_STATUS_DIR_ERROR", "Impossible d'extraire la liste des r\u00e9pertoires."},
		{"KEY_FILE_TO_SAVE", "Sauvegarde en"},
		{"KEY_BROWSE", "Survol"},
		{"KEY_FILE_TO_SEND", "Choix du fichier"},

		{"KEY_FILE_NAME", "Nom du fichier :"},
		{"KEY_FILE_TYPE", "Type de fichier :"},
		{"KEY_PC_FILE_NAME", "Nom du fichier PC"},
		{"KEY_PC_FILE_TYPE", "Type de fichier PC"},
		{"KEY_HOST_FILE_NAME", "Nom du fichier h\u00f4te"},

		{"ECL0126", "Exception d\u00e9tect\u00e9e \u00e0 l'emplacement de r\u00e9f\u00e9rence %1."},
		{"ECL0127", "Transfert de fichier(s) termin\u00e9."},
		{"ECL0128", "Erreur d'\u00e9criture du fichier sur l'h\u00f4te : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0129", "Erreur de lecture du fichier depuis l'h\u00f4te : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0130", "Espace m\u00e9moire requis indisponible sur l'h\u00f4te : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0131", "Code de demande incorrect : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0132", "Fichier TSO incorrect ou absent : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0133", "Identificateur CMS incorrect ou absent : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0134", "Option sp\u00e9cifi\u00e9e incorrecte : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0135", "Erreur de lecture ou d'\u00e9criture du disque h\u00f4te : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0136", "Une seule option parmi les suivantes TRACKS, CYLINDERS, AVBLOCK est autoris\u00e9e : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0137", "Fichier CMS introuvable : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0138", "Disque CMS accessible en lecture uniquement : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0139", "Pas d'acc\u00e8s au disque CMS : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0140", "Disque CMS satur\u00e9 : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0141", "Erreur de programme h\u00f4te : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0142", "L'op\u00e9ration h\u00f4te a d\u00e9pass\u00e9 le d\u00e9lai d'inactivit\u00e9 avant d'aboutir."},
		{"ECL0143", "La session avec l'h\u00f4te n'existe pas. Fermez les fen\u00eatres de transfert de fichiers."},
		{"ECL0144", "Impossible d'ouvrir le fichier local en lecture."},
		{"ECL0145", "Impossible d'ouvrir le fichier local en \u00e9criture."},
		{"ECL0146", "Erreur lors de la lecture sur le syst\u00e8me de fichiers local."},
		{"ECL0147", "Erreur lors de l'\u00e9criture sur le syst\u00e8me de fichiers local."},
		{"ECL0148", "Transfert de fichiers annul\u00e9 par un appel externe"},
		{"ECL0149", "Le fichier ne contient pas de donn\u00e9es (longueur \u00e9gale \u00e0 z\u00e9ro). Le transfert a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0251", "Impossible de contacter l'h\u00f4te."},
		{"ECL0252", "Nom de fichier h\u00f4te incorrect. Utilisez l'un des formats suivants : NomBiblioth\u00e8que/NomFichier OU NomBiblioth\u00e8que/NomFichier(NomMembre) OU /R\u00e9p1/.../R\u00e9pX/NomFichier"},
		{"ECL0253", "Le fichier h\u00f4te existe d\u00e9j\u00e0 : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0254", "Le fichier h\u00f4te n'existe pas : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0255", "Le fichier PC existe d\u00e9j\u00e0 : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0256", "Le fichier PC n'existe pas : le transfert de fichier a \u00e9t\u00e9 annul\u00e9."},
		{"ECL0257", "Le type de fichier h\u00f4te s\u00e9lectionn\u00e9 n'est pas pris en charge."},
		{"ECL0258", "Vous pouvez utiliser uniquement le mode binaire pour le transfert des fichiers SAVF AS/400."},
		{"ECL0259", "Impossible d'ouvrir le fichier h\u00f4te en \u00e9criture."},
		{"ECL0260", "Impossible d'ouvrir le fichier h\u00f4te en lecture."},
		{"ECL0261", "Erreur de transfert : %1"},
		{"ECL0262", "Erreur li\u00e9e \u00e0 la s\u00e9curit\u00e9 : %1"},
		{"ECL0263", "Transfert incomplet. %1 octets ont \u00e9t\u00e9 transf\u00e9r\u00e9s."},

		{"ECL0264", "Impossible de convertir les donn\u00e9es en mode UNICODE : La version de la JVM (Java Virtual Machine) ne peut pas traiter l'encodage %1."},

		{"KEY_OPTIONS", "Options"},
		{"KEY_LEFT_TO_RIGHT",	"De gauche \u00e0 droite"},
		{"KEY_RIGHT_TO_LEFT",	"De droite \u00e0 gauche"},	
		{"KEY_LAM_ALEF_EXPANSION",	"Expansion Lam-Alef"},
		{"KEY_LAM_ALEF_COMPRESSION",	"Compression Lam-Alef"},
		{"KEY_LAM_ALEF_EXPANSION_OFF",	"HF"},
		{"KEY_LAM_ALEF_EXPANSION_ON",	"EF"},
		{"KEY_LAM_ALEF_COMPRESSION_OFF",	"HF"},
		{"KEY_LAM_ALEF_COMPRESSION_ON",	"EF"},

		{"KEY_STATUS_DIR_NOT_EXIST", "Le r\u00e9pertoire s\u00e9lectionn\u00e9 n'existe pas."},

		{"KEY_MIXEDLIST_MIGRATION", "Au moins une liste de transfert provenant d'une version ant\u00e9rieure de Host On-Demand, et qui contient les deux types de transfert (envoi et r\u00e9ception), a \u00e9t\u00e9 supprim\u00e9e. Chaque liste supprim\u00e9e a \u00e9t\u00e9 remplac\u00e9e par deux listes distinctes (par exemple, la liste listx serait remplac\u00e9e par listx_receive et listx_send)."},
		{"KEY_MIXED_USE_RECVINFO", "La liste de transfert provient d'une version ant\u00e9rieure de Host On-Demand. Elle contient les deux types de transfert (envoi et r\u00e9ception). Or, dans cette fen\u00eatre, vous pouvez utiliser uniquement des donn\u00e9es de r\u00e9ception."},
		{"KEY_MIXED_USE_SENDINFO", "La liste de transfert provient d'une version ant\u00e9rieure de Host On-Demand. Elle contient les deux types de transfert (envoi et r\u00e9ception). Or, dans cette fen\u00eatre, vous pouvez utiliser uniquement des donn\u00e9es d'envoi."},
		{"KEY_NOLISTS", "Aucune liste de transfert de fichiers n'est d\u00e9finie pour cette session."},
		{"KEY_NOLISTS_MATCH_HT", "Aucune liste ne correspond au type d'h\u00f4te utilis\u00e9."},
		{"KEY_NOT_FOR_SEND_WINDOW", "La liste de transfert s\u00e9lectionn\u00e9e ne contient pas de donn\u00e9es d'envoi. Vous ne pouvez pas l'utiliser dans cette fen\u00eatre."},
		{"KEY_NOT_FOR_RECV_WINDOW", "La liste de transfert s\u00e9lectionn\u00e9e ne contient pas de donn\u00e9es de r\u00e9ception. Vous ne pouvez pas l'utiliser dans cette fen\u00eatre."},
		{"KEY_WRONG_HOSTTYPE", "La liste de transfert s\u00e9lectionn\u00e9e contient un type d'h\u00f4te incorrect (%1). Vous ne pouvez pas l'utiliser dans cette fen\u00eatre."},
		{"KEY_LIST_CONFIRM_DELETE", "Confirmez-vous la suppression de la liste ?"},

	    {"HOD0001",	"Exception : impossible de charger la classe %1."   },
        {"HOD0002", "Exception : impossible d'instancier la classe %1." },
        {"HOD0003", "Exception : acc\u00e8s interdit pour la classe %1."       },
        {"HOD0004", "Trace pour %1 mise au niveau %2."   },
        {"HOD0005", "Erreur interne : %1."                 },
        {"HOD0006", "Impossible d'initialiser la fonction de trace pour %1."   },
        {"HOD0007", "La page de codes s\u00e9lectionn\u00e9e est introuvable. La page de codes par d\u00e9faut va \u00eatre utilis\u00e9e."    },
        {"HOD0008", "Impossible de charger la classe %1."   },

		{"\u001A","",},

	};

	/**
	 * ListResourceBundle calls this method when it first needs a value and copies the rows into a
	 * map in array order, so if a key appeared twice the later row would win. A null key or null
	 * value in any row would make that load throw NullPointerException. The final row pairs its
	 * key with an empty string, which is accepted because only null is rejected. The trailing
	 * commas inside and after the rows are legal initializer syntax and add no elements, so every
	 * row still has exactly two entries. The values for KEY_RECV_SUFFIX and KEY_SEND_SUFFIX match
	 * the list-name endings quoted in the KEY_MIXEDLIST_MIGRATION message.
	 */
	public Object[][] getContents() {
		// Returns the same static array on every call rather than a copy, so every instance of
		// this bundle shares one table. Once the bundle has built its map, lookups read that map
		// and not the array, so the table is read only once for each bundle instance.
		return contents;
	}

}
