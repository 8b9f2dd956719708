/*
 * Supplies the Finnish text for the file transfer dialogs, status lines and numbered error
 * messages as a fixed table of key and value pairs. The class holds one static two-column array
 * and hands it to the ListResourceBundle machinery through getContents, which the base class reads
 * to build its key lookup. Callers reach each text by its key through a ResourceBundle, so every
 * key here must match the key used for the same text in the other locale tables of the same
 * family. Values that contain %1 or %2 come back with those markers untouched, and the code that
 * formats the message fills them in.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The _fi suffix lets ResourceBundle.getBundle pick this class by name alone when asked for base
 * name filex in a Finnish locale. getBundle creates the instance reflectively, so the implicit
 * public no-argument constructor must stay available. When a key is absent from this table, lookup
 * moves on to the parent bundle that getBundle links in. getString throws MissingResourceException
 * only when no bundle in that chain has the key.
 */
public class filex_fi  extends ListResourceBundle
{
	/**
	 * Each row pairs a String key with its Finnish value, and every row must keep that two-element
	 * shape. ListResourceBundle throws NullPointerException for a null key or value, and
	 * ClassCastException for a key that is not a String. Keys match exactly and case-sensitively,
	 * slashes included, as in KEY_MVS/TSO. The base class puts the rows into a hash map, so if a
	 * key appeared twice the later row would silently replace the earlier one. Values come back
	 * verbatim, so the trailing spaces in entries such as KEY_LOGON and KEY_IMPLICIT reach the
	 * caller as well. Row order and the grouping comments do not affect lookup.
	 */
	static private final Object contents[][] = {
		//TRANSFER STATUS
		{"KEY_STATUS_READY", "Valmis"},
		{"KEY_STATUS_FILE_ERROR", "Tiedostoluettelon nouto ei onnistu."},
		{"KEY_STATUS_DIR_ERROR", "Hakemistoluettelon nouto ei onnistu."},
		{"KEY_STATUS_DIR_NOT_EXIST", "Valittua hakemistoa ei ole."},
		{"KEY_STATUS_RTV_FILE", "Tiedostojen nouto on meneillään..."},
		{"KEY_STATUS_RTV_DIR", "Hakemistojen nouto on meneillään..."},
		 
		//OTHER
		{"KEY_BYTES_TRANSFERED", "Siirretyt tavut"},
		{"KEY_NO", "Ei"},
		{"KEY_YES", "Kyllä"},
		{"KEY_NOLISTS", "Tälle istunnolle ei ole tiedostonsiirtoluetteloita."},
		{"KEY_NOLISTS_MATCH_HT", "Nykyistä pääkonetyyppiä vastaavia luetteloita ei ole."},
		{"KEY_LIST_CONFIRM_DELETE", "Haluatko varmasti poistaa luettelon?"},
		{"KEY_DEFAULTS",  "Oletus"},
		{"KEY_NAME_USED",  "Luettelo on olemassa ja se korvataan."},
		{"KEY_DELETE_QUESTION",  "Haluatko varmasti poistaa tämän luettelon?"},
		{"KEY_NAME_LIST",  "Kirjoita tälle luettelolle nimi"},
		
		{"KEY_AUTOMATIC_MODE", "Automaattinen tiedonsiirtomoodi"},
		
		{"KEY_RECV_CAP",  "Vastaanotto"},
		{"KEY_SEND_CAP",  "Lähetys"},
		{"KEY_ICONTEXT_RECV",  "Vast.otto"},
		{"KEY_ICONTEXT_SEND",  "Lähetys"},
		{"KEY_RECV_SUFFIX",  "_vastaanotto"},
		{"KEY_SEND_SUFFIX",  "_lähetys"},
		{"KEY_MIXED_USE_RECVINFO",  "Siirtoluettelo on aikaisemmasta Host On-Demand -ohjelman laitoksesta. Se sisältää sekä lähetys- että vastaanottosiirrot. Vain vastaanottotiedot ovat käytettävissä tässä ikkunassa."},
		{"KEY_MIXED_USE_SENDINFO",  "Siirtoluettelo on aikaisemmasta Host On-Demand -ohjelman laitoksesta. Se sisältää sekä lähetys- että vastaanottosiirrot. Vain lähetystiedot ovat käytettävissä tässä ikkunassa."},
		{"KEY_NOT_FOR_RECV_WINDOW",  "Valitsemasi siirtoluettelo ei sisällä vastaanottotietoja. Sitä ei voida käyttää tässä ikkunassa."},
		{"KEY_NOT_FOR_SEND_WINDOW",  "Valitsemasi siirtoluettelo ei sisällä lähetystietoja. Sitä ei voida käyttää tässä ikkunassa."},
		{"KEY_WRONG_HOSTTYPE",  "Valitsemasi siirtoluettelo määrittää väärän pääkonetyypin (%1). Sitä ei voida käyttää tässä ikkunassa."},
		{"KEY_LAM_ALEF_EXPANSION",  "Lam-Alef-laajennus"},
		{"KEY_LAM_ALEF_COMPRESSION",  "Lam-Alef-tiivistys"},
		{"KEY_LAM_ALEF_EXPANSION_OFF",  "Ei käytössä"},	
		{"KEY_LAM_ALEF_COMPRESSION_OFF",  "Ei käytössä"},	
		{"KEY_LAM_ALEF_EXPANSION_ON",  "Käytössä"},
		{"KEY_LAM_ALEF_COMPRESSION_ON",  "Käytössä"},
		{"KEY_XFER_USERID",  "Tiedostonsiirron käyttäjätunnus"},
		{"KEY_XFER_DSTADDR",  "Tiedostonsiirron kohdeosoite"},
             
		{"KEY_XFER_STATUS1",  "Sisäänkirjaus meneillään"},
		{"KEY_XFER_STATUS2",  "Välityspalvelin"},
		{"KEY_XFER_ENABLE_PROXY_SERVER",  "Välityspalvelimen käyttöönotto"},
		{"KEY_XFER_PROXY_SERVER_DSTADDR",  "Välityspalvelimen kohdeosoite"},
		{"KEY_XFER_PROXY_SERVER_DSTPORT",  "Välityspalvelimen kohdeportti"},

		{"KEY_MIXEDLIST_MIGRATION",  "Järjestelmä on havainnut ainakin yhden aiemmasta Host On-Demand -ohjelman laitoksesta olevan siirtoluettelon, joka sisältää sekä lähetys- että vastaanottosiirrot. Kukin luettelo on korvattu kahdella luettelolla, esimerkiksi listx on nyt listx_receive ja listx_send."},
		
        {"HOD0001", "Poikkeus, luokan %1 lataus ei onnistu."},
        {"HOD0002", "Poikkeus, luokan %1 alustus ei onnistu."},
        {"HOD0003", "Poikkeus, luokan %1 luvaton käyttö."},
        {"HOD0004", "Kohteen %1 jäljitys on asetettu tasolle %2."},
        {"HOD0005", "On tapahtunut sisäinen virhe: %1."},
        {"HOD0006", "Kohteen %1 jäljityksen alustus ei onnistu."},
        {"HOD0007", "Valittua koodisivuresurssia ei löydy. Järjestelmä käyttää oletuskoodisivua."},
        {"HOD0008", "Luokan %1 lataus ei onnistu."},

        {"ECL0126",      "Viitesijainnissa %1 on havaittu poikkeus."},
        {"ECL0127",      "Tiedostonsiirto on päättynyt."},
        {"ECL0128",      "Virhe kirjoitettaessa tiedostoa pääkoneeseen. Tiedostonsiirto on peruutettu."},
        {"ECL0129",      "Virhe luettaessa tiedostoa pääkoneesta. Tiedostonsiirto on peruutettu."},
        {"ECL0130",      "Pääkoneessa ei ole riittävästi tallennustilaa. Tiedostonsiirto on peruutettu."},
        {"ECL0131",      "Pyyntökoodi ei kelpaa. Tiedostonsiirto on peruutettu."},
        {"ECL0132",      "TSO-tietojoukko ei kelpaa tai se puuttuu. Tiedostonsiirto on peruutettu."},
        {"ECL0133",      "CMS-tiedoston tunniste puuttuu tai se ei kelpaa. Tiedostonsiirto on peruutettu."},
        {"ECL0134",      "Määritetty valitsin ei kelpaa. Tiedostonsiirto on peruutettu."},
        {"ECL0135",      "Virhe luettaessa tietoja pääkoneen levystä tai kirjoitettaessa tietoja levyyn. Tiedonsiirto on peruutettu."},
        {"ECL0136",      "Vain yksi TRACKS-, CYLINDERS- tai AVBLOCK-määritys on sallittu. Tiedostonsiirto on peruutettu."},
        {"ECL0137",      "CMS-tiedostoa ei löydy. Tiedostonsiirto on peruutettu."},
        {"ECL0138",      "CMS-levy on vain luku -tilassa. Tiedostonsiirto on peruutettu."},
        {"ECL0139",      "CMS-levyn käyttö ei onnistu. Tiedostonsiirto on peruutettu."},
        {"ECL0140",      "CMS-levy on täynnä. Tiedostonsiirto on peruutettu."},
        {"ECL0141",      "Pääkoneohjelman virhe. Tiedostonsiirto on peruutettu."},
        {"ECL0142",      "Aikakatkaisu on päättänyt pääkonetoiminnon."},
        {"ECL0143",      "Pääkoneistuntoa ei ole olemassa. Sulje tiedoston siirtoikkuna."},
        {"ECL0144",      "Paikallisen tiedoston avaus lukua varten ei onnistu."},
        {"ECL0145",      "Paikallisen tiedoston avaus kirjoitusta varten ei onnistu."},
        {"ECL0146",      "Virhe luettaessa tietoja paikallisesta tiedostojärjestelmästä."},
        {"ECL0147",      "Virhe kirjoitettaessa tietoja paikalliseen tiedostojärjestelmään."},
        {"ECL0148",      "Ulkopuolinen soittaja on peruuttanut tiedostonsiirron."},
        {"ECL0149",      "Tyhjän tiedoston (pituus on 0) siirto ei onnistu. Tiedostonsiirto on peruutettu."},

        {"ECL0251",      "Yhteyden muodostus pääkoneeseen ei onnistu."},
        {"ECL0252",      "Pääkoneen tiedoston nimi ei kelpaa. Käytä oikeaa muotoa: LibraryName/FileName TAI LibraryName/FileName(MemberName) TAI /Dir1/.../DirX/FileName"},
        {"ECL0253",      "Pääkoneen tiedosto on jo olemassa. Tiedostonsiirto on peruutettu."},
        {"ECL0254",      "Pääkoneen tiedostoa ei ole. Tiedostonsiirto on peruutettu."},
        {"ECL0255",      "PC:n tiedosto on jo olemassa. Tiedostonsiirto on peruutettu."},
        {"ECL0256",      "PC:n tiedostoa ei ole. Tiedostonsiirto on peruutettu."},
        {"ECL0257",      "Valittua pääkoneen tiedoston lajia ei tueta."},
        {"ECL0258",      "Ainoastaan binaarimoodi on sallittu AS/400-järjestelmän talletiedostojen siirrossa."},
        {"ECL0259",      "Pääkoneen tiedoston avaus kirjoitusta varten ei onnistu."},
        {"ECL0260",      "Pääkoneen tiedoston avaus lukua varten ei onnistu."},
        {"ECL0261",      "Siirtovirhe: %1"},    
        {"ECL0262",      "Suojausvirhe: %1"},
        {"ECL0263",      "Siirto ei ole valmis. Vain %1 tavua on siirretty."},
        {"ECL0264",      "Tietojen muunto UNICODE-tilaan ei onnistu: JVM-ohjelman nykyinen versio ei pysty käsittelemään koodausta: %1."},  

        {"KEY_IMPLICIT", "Implisiittinen "},
        {"KEY_LOGON", "Sisäänkirjaus "},
        {"KEY_TIME_OUT_VALUE", "Aikakatkaisu (sekunteina)"},
        {"KEY_LEFT_TO_RIGHT", "Vasemmalta oikealle"},
        {"KEY_RIGHT_TO_LEFT", "Oikealta vasemmalle"},
        {"KEY_VISUAL", "Visuaalinen"},
        
        {"KEY_CICS", "CICS"},
        {"KEY_MVS/TSO", "MVS/TSO"},
        {"KEY_VM/CMS", "VM/CMS"},
        {"KEY_OS400", "OS/400"},
        {"KEY_CURRENT_DIRECTORY","Nykyinen hakemisto:"},
        {"KEY_AUTOMATIC","Automaattinen"},
        {"KEY_TEXT","Teksti"},
        {"KEY_BINARY","Binaarinen"},
        {"KEY_FILE_TYPE","Tiedoston laji:"},
        {"KEY_UPDATE_INLIST","Päivitys luetteloon"},
        {"KEY_TYPE_HTML", "HTML-tiedostot (*.HTM)"},
        {"KEY_TYPE_FILE", "AS/400-järjestelmän fyysiset tiedostot (*.FILE)"},
        {"KEY_TYPE_MBR", "AS/400-järjestelmän fyysisten tiedostojen jäsenet (*.MBR)"},
        {"KEY_TYPE_ALL", "Kaikki tiedostot (*.*)"},
        {"KEY_MODE", "Tila"},
        {"KEY_PC_FILE_TYPE", "PC-tiedoston laji"},
        {"KEY_HOST_TYPE", "Pääkoneen laji"},
        {"KEY_PC_FILE_NAME", "PC-tiedoston nimi"},
        {"KEY_HOST_FILE_NAME", "Pääkoneen tiedoston nimi"},
        {"KEY_PC_FILE_ORIENTATION", "PC-tiedoston suunta"},
        {"KEY_HOST_FILE_ORIENTATION", "Pääkonetiedoston suunta"},
        {"KEY_PC_CODE_PAGE", "PC-koodisivu"},
        {"KEY_FILE_NAME", "Tiedoston nimi:"},
        {"KEY_USERID", "Käyttäjätunnus:"},
        {"KEY_PASSWORD", "Tunnussana:"},
        {"KEY_SEND", "Tiedostojen lähetys pääkoneeseen"},
        {"KEY_SEND_DIALOG", "Tiedostojen lähetys pääkoneeseen..."},
        {"KEY_RECEIVE", "Tiedostojen vastaanotto pääkoneesta"},
        {"KEY_RECEIVE_DIALOG", "Tiedostojen vastaanotto pääkoneesta..."},
        {"KEY_FILE", "Tiedostot:"},
        {"KEY_DIRECTORY", "Hakemistot:"},
        {"KEY_TRANSFER_MODE", "Tiedonsiirtomoodi"},
        {"KEY_DEFAULT_MODE", "Oletussiirtotila"},
        {"KEY_TRANSFER_A_FILE", "Tiedoston siirto"},
        {"KEY_ADD_FILE_TOLIST", "Tiedoston lisäys siirtoluetteloon"},
        {"KEY_SAVELIST_DIALOG", "Luettelon tallennus..."},
        {"KEY_OPENLIST_DIALOG", "Luettelon avaus..."},
        {"KEY_DELETELIST_DIALOG", "Luettelon poisto..."},
        {"KEY_SELECT_DELETE_LIST", "Poistettavan luettelon valinta"},
        {"KEY_FILE_SAVE", "Tallennus"},
        {"KEY_FILE_SAVE_AS_DIALOG", "Tallennus nimellä..."},
        {"KEY_FILE_SAVE_LISTAS_DIALOG", "Luettelon tallennus nimellä..."},
        {"KEY_OPTIONS", "Asetukset"},
        {"KEY_OPTIONS_DIALOG", "Asetukset... "},
        {"KEY_GENERAL", "Yleinen"},
        {"KEY_CREATE_LIST", "Luettelon luonti"},
        {"KEY_EDIT_LIST", "Luettelon muokkaus"},
        {"KEY_SELECT_LIST", "Luettelon valinta"},
        {"KEY_DELETE_LIST", "Luettelon poisto"},
        {"KEY_TRANSFER_OPTIONS", "Tiedostonsiirron asetukset"},
        {"KEY_DELETE", "Poisto"},
        {"KEY_REMOVE", "Poisto"},
        {"KEY_ADD", "Lisäys"},
        {"KEY_TO", "Mihin:"},
        {"KEY_FROM", "Mistä:"},
        {"KEY_DEFAULTS_DIALOG", "Tiedostonsiirron asetukset..."},
        {"KEY_TRANSFER", "Tiedonsiirto"},
        {"KEY_BROWSE", "Selaus"},
        {"KEY_BROWSE_DIALOG", "Selaus..."},
        {"KEY_ADD_TOLIST", "Lisäys luetteloon"},
        {"KEY_TRANSFER_LIST", "Siirtoluettelo"},
        {"KEY_FILE_TRANSFER", "Tiedostonsiirto"},
        {"KEY_BACK", "<<< Takaisin"},

        {"KEY_FILE_OPEN", "Avaus"},
        {"KEY_BINARY_PUT", "Lähetyksen binaariasetukset"},
        {"KEY_BINARY_GET", "Vastaanoton binaariasetukset"},
        {"KEY_TEXT_PUT", "Lähetyksen tekstiasetukset"},
        {"KEY_TEXT_GET", "Vastaanoton tekstiasetukset"},
        {"KEY_PAUSE", "Tauko"},
        {"KEY_CLEAR_BEFORE_TRANSFER", "Tyhjennys ennen siirtoa"},
		{"KEY_FILE_TO_SAVE", "Tallennus nimellä"},
		{"KEY_FILE_TO_SEND", "Tiedoston valinta"},
		{"\u001a", ""},
	};

	/**
	 * ListResourceBundle calls this the first time a key or the key set is requested, not when the
	 * bundle is constructed. It turns the result into its lookup map once and keeps that map.
	 * Changes to the array after that point therefore have no effect on a bundle that is already
	 * loaded, while changes made earlier would be picked up. Adding or renaming a text means
	 * editing the table above rather than this method, because the method only passes the table
	 * along.
	 */
	public Object [][] getContents() {
		// Each call returns the one shared static array itself, not a copy. Any caller that writes
		// into an element would change the table seen by every instance of this class in the same
		// class loader. Because no work is done here, the cost of lookups lies in the base class's
		// one-time map build rather than in this method.
		return(contents);
	}
}
