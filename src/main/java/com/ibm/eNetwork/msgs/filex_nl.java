/*
 * Supplies the Dutch text for a file-transfer user interface as a Java resource bundle: button and
 * dialog labels, status lines, confirmation questions, and numbered error and trace messages, each
 * found by a string key. ResourceBundle.getBundle matches this class to the Dutch language through
 * the _nl suffix on its name, creates it, and reads its one key/value table through getContents.
 * Callers then use the inherited getString or getObject. A key missing from this table falls back
 * to the parent bundle chain, and if no bundle has it, MissingResourceException is thrown. The
 * table is static, is built once when the class loads, and nothing here changes it.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; ListResourceBundle builds handleGetObject and getKeys from the
 * rows it returns. getBundle creates the class by reflection, so it must stay public and keep its
 * implicit public no-argument constructor.
 */
public class filex_nl extends ListResourceBundle {

  private static final Object[][] CONTENTS = {

                                        { "KEY_SELECT_LIST", "Lijst selecteren" },

                                        { "KEY_TEXT_GET", "Ontvangstopties voor tekst" },

                                        { "KEY_NO", "Nee" },

                                        { "KEY_MIXED_USE_RECVINFO", "De overdrachtslijst is van een eerdere release van Host On-Demand. Deze bevat overdrachtgegevens voor zowel verzenden als ontvangen. Alleen de ontvangstgegevens in dit venster kunnen worden gebruikt." },

                                        { "KEY_LAM_ALEF_EXPANSION", "Lam Alef-uitbreiding" },

                                        { "KEY_DELETE_QUESTION", "Weet u zeker dat u deze lijst wilt wissen?" },

                                        { "KEY_ICONTEXT_RECV",
                                            "Ontv."
                                        },


                                        { "KEY_BINARY_PUT", "Verzendopties voor binair" },


                                        { "KEY_VM/CMS", "VM/CMS" },

                                        { "KEY_XFER_USERID", "Gebruikers-ID voor bestandsoverdracht" },

                                        { "KEY_ICONTEXT_SEND", "Verz." },

                                        { "KEY_YES", "Ja" },
                                        { "KEY_CURRENT_DIRECTORY", "Actieve directory:" },

                                        { "KEY_PC_FILE_NAME",
                                            "PC-bestandsnaam"
                                        },

                                        { "KEY_OPENLIST_DIALOG",
                                            "Lijst openen..."
                                        },

                                        { "KEY_TYPE_MBR", "Fysieke AS/400-bestandssecties (*.MBR)" },

                                        { "ECL0149", "Bestanden met lengte nul kunnen niet worden overgebracht: bestandsoverdracht is geannuleerd." },



                                        { "KEY_IMPLICIT", "Impliciet" },
                                        { "ECL0148", "Bestandsoverdracht geannuleerd door externe opdracht." },


                                        { "ECL0147", "Fout bij het schrijven naar het lokale bestandssysteem." },
                                        { "ECL0146", "Fout bij het lezen vanaf het lokale bestandssysteem." },

                                        { "ECL0145", "Het is niet mogelijk het lokale bestand te openen voor schrijven." },

                                        { "ECL0144", "Het is niet mogelijk het lokale bestand te openen voor lezen." },

                                        { "ECL0143", "Er is geen hostsessie gestart. Sluit de vensters voor bestandsoverdracht." },

                                        { "ECL0142", "Het is niet gelukt de hostbewerking binnen de time-out periode uit te voeren." },
                                        { "ECL0141", "Fout in hostprogramma: bestandsoverdracht geannuleerd." },
                                        { "ECL0140", "CMS-schijf vol: bestandsoverdracht geannuleerd." },

                                        { "KEY_MIXED_USE_SENDINFO", "De overdrachtslijst is van een eerdere release van Host On-Demand. Deze bevat overdrachtgegevens voor zowel verzenden als ontvangen. Alleen de verzendingsgegevens in dit venster kunnen worden gebruikt." },
                                        { "KEY_GENERAL",
                                            "Algemeen"
                                        },

                                        { "KEY_DELETE_LIST",
                                            "Lijst wissen"
                                        },
                                        { "KEY_AUTOMATIC", "Automatisch" },
                                        { "KEY_DEFAULTS",
                                            "Standaard"
                                        },
                                        { "KEY_RECV_SUFFIX", "_ontvangen" },
                                        { "KEY_AUTOMATIC_MODE", "Automatische overdrachtwerkstand" },
                                        { "KEY_NOT_FOR_SEND_WINDOW", "De overdrachtslijst die u hebt geselecteerd, bevat geen verzendingsgegevens. Deze lijst kan niet worden gebruikt in dit venster." },
                                        { "ECL0139", "Geen toegang verkregen tot CMS-schijf: bestandsoverdracht geannuleerd." },

                                        { "ECL0138", "CMS-schijf heeft het kenmerk \"alleen lezen\": bestandsoverdracht geannuleerd." },

                                        { "ECL0137", "CMS-bestand niet gevonden: bestandsoverdracht geannuleerd." },

                                        { "ECL0136", "U kunt slechts \u00e9\u00e9n keuze maken uit TRACKS, CYLINDERS, AVBLOCK: bestandsoverdracht geannuleerd." },

                                        { "ECL0135", "Fout bij lezen van of schrijven naar host: bestandsoverdracht geannuleerd." },

                                        { "ECL0134", "Onjuiste optie opgegeven: bestandsoverdracht geannuleerd." },

                                        { "KEY_NOLISTS_MATCH_HT", "Er zijn geen lijsten die overeenkomen met het huidige hosttype." },
                                        { "ECL0133", "Ontbrekende of onjuiste CMS-bestandsidentificatie: bestandsoverdracht geannuleerd." },

                                        { "ECL0132", "Onjuiste of ontbrekende TSO-gegevensset: bestandsoverdracht geannuleerd." },

                                        { "ECL0131", "Onjuiste opdrachtcode: bestandsoverdracht geannuleerd." },

                                        { "ECL0130", "Vereist hostgeheugen niet beschikbaar: bestandsoverdracht geannuleerd." },
                                        { "HOD0008", "Klasse %1 kan niet worden geladen." },

                                        { "HOD0007", "Geselecteerde codetabel is niet gevonden. De standaard codetabel wordt gebruikt." },

                                        { "HOD0006", "Tracering voor %1 kan niet worden ge\u00efnitialiseerd." },

                                        { "HOD0005", "Interne fout opgetreden: %1." },

                                        { "HOD0004", "Tracering voor %1 ingesteld op niveau %2." },

                                        { "HOD0003", "Exception: toegang tot klasse %1 niet toegestaan." },

                                        { "HOD0002", "Exception: klasse %1 kan niet worden samengesteld." },

                                        { "HOD0001", "Exception: klasse %1 kan niet worden geladen." },

                                      { "KEY_TEXT_PUT", "Verzendopties voor tekst" },

                                      { "KEY_MIXEDLIST_MIGRATION", "Er is ten minste een overdrachtslijst van een eerdere release van Host On-Demand gevonden die zowel verzendings- als ontvangstgegevens bevat. Elke lijst van dit type is vervangen door twee lijsten, bijvoorbeeld listx is vervangen door listx_ontvangen en listx_verzenden." },

                                      { "KEY_RECV_CAP", "Ontvangen" },
                                      { "KEY_XFER_ENABLE_PROXY_SERVER", "Proxyserver gebruiken" },

                                      { "KEY_SAVELIST_DIALOG", "Lijst opslaan..." },

                                      { "KEY_LOGON", "Aanmelden" },
                                      { "KEY_HOST_FILE_ORIENTATION", "Schrijfrichting hostbestand" },

                                      { "KEY_TEXT", "Tekst" },
                                      { "ECL0129", "Fout bij lezen van bestand van host: bestandsoverdracht geannuleerd." },

                                      { "ECL0128", "Fout bij schrijven van bestand naar host: bestandsoverdracht geannuleerd." },
                                      { "ECL0127", "Bestandsoverdracht is voltooid." },


                                      { "KEY_MVS/TSO", "MVS/TSO" },

                                      { "ECL0126", "Exception is opgetreden bij verwijzingslocatie %1." },

                                      { "KEY_STATUS_RTV_FILE", "Bestanden worden opgehaald..." },
                                      { "KEY_BINARY", "Binair" },

                                      { "KEY_FILE",
                                          "Bestanden:"
                                      },

                                      { "KEY_USERID", "Gebruikers-ID:" },

                                      { "KEY_DELETELIST_DIALOG",
                                          "Lijst wissen..."
                                      },

                                      { "KEY_LAM_ALEF_COMPRESSION", "Lam Alef-compressie" },

                                      { "KEY_XFER_PROXY_SERVER_DSTPORT", "Bestemmingspoort proxyserver" },

                                      { "KEY_DELETE", "Wissen" },
                                      { "KEY_XFER_DSTADDR", "Bestemmingsadres voor bestandsoverdracht" },

                                      { "KEY_NAME_USED", "De bestaande lijst wordt overschreven." },
                                      { "KEY_XFER_PROXY_SERVER_DSTADDR", "Bestemmingsadres proxyserver" },
                                      { "KEY_UPDATE_INLIST", "Bijwerken in lijst" }, { "KEY_DEFAULTS_DIALOG", "Standaardinstellingen..." },

                                      { "KEY_TRANSFER_A_FILE", "Bestand overbrengen" },

                                      { "KEY_TIME_OUT_VALUE", "Time-out (in seconden)" },
                                      { "KEY_RIGHT_TO_LEFT",
                                          "Van rechts naar links"
                                      },

                                      { "KEY_PC_CODE_PAGE", "PC-codetabel" },
                                      { "KEY_TO", "Naar:" },
                                      { "KEY_SELECT_DELETE_LIST", "Lijst om te wissen selecteren" },

                                      { "KEY_EDIT_LIST",
                                          "Lijst bewerken"
                                      },


                                      { "KEY_FILE_TO_SAVE",
                                          "Opslaan als"
                                      },

                                      { "KEY_BROWSE", "Zoeken" },
                                      { "KEY_TRANSFER_OPTIONS", "Opties voor bestandsoverdracht" },

                                      { "KEY_PASSWORD", "Wachtwoord:" },

                                      { "KEY_FILE_OPEN", "Openen" },
                                      { "KEY_SEND_SUFFIX", "_verzenden" },
                                      { "KEY_CICS",
                                          "CICS"
                                      },

                                      { "KEY_FILE_TO_SEND", "Kies een bestand" },
                                      { "KEY_VISUAL", "Zichtbaar" },

                                      { "KEY_PC_FILE_TYPE", "PC-bestandstype" },
                                      { "KEY_TRANSFER_LIST", "Overdrachtslijst" },
                                      { "KEY_STATUS_READY", "Gereed" },
                                      { "KEY_STATUS_FILE_ERROR", "Lijst van bestanden kan niet worden opgehaald." },

                                      { "KEY_BYTES_TRANSFERED", "Overgebrachte bytes" },

                                      { "KEY_FILE_SAVE_AS_DIALOG", "Opslaan als..." }, { "KEY_FILE_SAVE", "Opslaan" },

                                      { "KEY_TYPE_ALL", "Alle bestanden (*.*)" },

                                      { "ECL0264", "In de UNICODE-werkstand kunnen geen gegevens worden geconverteerd: in de huidige versie van de Java-VM kan geen %1-codering worden verwerkt." },
                                      { "KEY_OPTIONS",
                                          "Opties"
                                      },

                                      { "ECL0263", "Overdracht onvolledig. Slechts %1 bytes overgebracht." },

                                      { "ECL0262", "Beveiligingsfout: %1" },

                                      { "ECL0261", "Overdrachtsfout: %1" },

                                      { "KEY_STATUS_DIR_NOT_EXIST", "De geselecteerde directory bestaat niet." },

                                      { "ECL0260", "Hostbestand kan niet worden geopend voor lezen." },

                                      { "KEY_LEFT_TO_RIGHT", "Van links naar rechts" },
                                      { "KEY_SEND_CAP",
                                          "Verzenden"
                                      },
                                      { "KEY_STATUS_DIR_ERROR", "Lijst van directory's kan niet worden opgehaald." },
                                      { "ECL0259", "Hostbestand kan niet worden geopend voor schrijven." },

                                      { "ECL0258", "Alleen werkstand Binair toegestaan voor overdracht van AS/400 SAVF-bestanden." },

                                      { "ECL0257", "Het geselecteerde type hostbestand wordt niet ondersteund." },

                                      { "ECL0256", "PC-bestand bestaat niet: bestandsoverdracht geannuleerd." },

                                      { "KEY_HOST_FILE_NAME", "Naam hostbestand" },

                                      { "ECL0255", "PC-bestand bestaat al: bestandsoverdracht geannuleerd." },
                                      { "KEY_FILE_NAME", "Bestandsnaam:" },

                                      { "ECL0254", "Hostbestand bestaat niet: bestandsoverdracht geannuleerd." },

                                      { "ECL0253", "Hostbestand bestaat al: bestandsoverdracht geannuleerd." },

                                      { "ECL0252", "Ongeldige hostbestandsnaam. Geef deze als volgt op: Bibliotheeknaam/Bestandsnaam OF Bibliotheeknaam/Bestandsnaam(Sectienaam) OF /Dir1/.../DirX/Bestandsnaam" },

                                      { "ECL0251", "Er kan geen contact worden gemaakt met de host." },
                                      { "KEY_CREATE_LIST", "Lijst maken" }, { "KEY_RECEIVE_DIALOG", "Ontvangen van host..." },

                                      { "KEY_MODE", "Werkstand" },
                                      { "KEY_SEND", "Verzenden naar host" },
                                      { "KEY_NOT_FOR_RECV_WINDOW", "De overdrachtslijst die u hebt geselecteerd, bevat geen ontvangstgegevens. Deze lijst kan niet worden gebruikt in dit venster." },

                                      { "KEY_STATUS_RTV_DIR", "Directory's worden opgehaald..." },
                                      { "KEY_BINARY_GET", "Ontvangstopties voor binair" },
                                      { "KEY_FROM", "Van:" },
                                      { "KEY_BROWSE_DIALOG", "Zoeken..." },
                                      { "KEY_XFER_STATUS1", "Aanmelding bij" },
                                      { "KEY_XFER_STATUS2", "met behulp van proxyserver" },
                                      { "KEY_ADD_TOLIST", "Toevoegen aan lijst" },
                                      { "KEY_CLEAR_BEFORE_TRANSFER", "Wissen v\u00f3\u00f3r overdracht" },
                                      { "KEY_DEFAULT_MODE", "Standaard overdrachtswerkstand" },
                                      { "KEY_LAM_ALEF_COMPRESSION_OFF", "Uit" },
                                      { "KEY_TRANSFER", "Overbrengen" },

                                      { "KEY_NAME_LIST", "Naam opgeven voor de lijst" },
                                      { "KEY_OS400", "OS/400" },
                                      { "KEY_LAM_ALEF_COMPRESSION_ON", "Aan" },
                                      { "KEY_LAM_ALEF_EXPANSION_ON", "Aan" },

                                      { "KEY_DIRECTORY",
                                          "Directory's:"
                                      },
                                      { "KEY_LAM_ALEF_EXPANSION_OFF", "Uit" },
                                      { "KEY_ADD_FILE_TOLIST", "Toevoegen aan overdrachtslijst" },
                                      { "KEY_PC_FILE_ORIENTATION", "Schrijfrichting PC-bestand" },
                                      { "KEY_BACK", "<<< Terug" },
                                      { "KEY_REMOVE", "Verwijderen" },
                                      { "KEY_NOLISTS", "Er zijn geen lijsten voor bestandsoverdracht voor deze sessie." },

                                      { "KEY_LIST_CONFIRM_DELETE", "Weet u zeker dat u de lijst wilt wissen?" },
                                      { "KEY_OPTIONS_DIALOG", "Opties..." },
                                      { "KEY_ADD",
                                          "Toevoegen"
                                      },
                                      { "KEY_TYPE_HTML",
                                          "HTML-bestanden (*.HTM)"
                                      },
                                      { "\u001a",
                                          ""
                                      },
                                      { "KEY_RECEIVE", "Ontvangen van host" },
                                      { "KEY_TYPE_FILE", "Fysieke AS/400-bestanden (*.FILE)" },
                                      { "KEY_FILE_TYPE", "Bestandstype:" },
                                      { "KEY_WRONG_HOSTTYPE", "De overdrachtslijst die u hebt geselecteerd, is gemaakt voor een ander hosttype (%1). Deze lijst kan niet worden gebruikt in dit venster." },

                                      { "KEY_PAUSE", "Onderbreken" },
                                      { "KEY_FILE_TRANSFER",
                                          "Bestandsoverdracht"
                                      },


                                      { "KEY_SEND_DIALOG", "Verzenden naar host..." },
                                      { "KEY_HOST_TYPE", "Hosttype" },
                                      { "KEY_FILE_SAVE_LISTAS_DIALOG", "Lijst opslaan als..." }, { "KEY_TRANSFER_MODE", "Overdrachtswerkstand" }
                                    };

  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle calls this the first
   * time it needs a key and copies the rows into its own lookup map. Later lookups read that map
   * and do not call this method again, so changes to the array after that first lookup do not
   * reach the bundle.
   */
  public Object[][] getContents() {
    return CONTENTS;
  }
}
