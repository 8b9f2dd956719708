/*
 * Builds the advanced settings panel for a session configuration by registering data fields
 * (booleans, text fields and choices) and titled groups with the inherited DataPanel through
 * addData and addGroup. The first constructor adds a host graphics option or an ENPTUI option,
 * depending on session type and package support. It then adds auto-connect, auto-reconnect and the
 * SLP fields. The second constructor serves host print: it adds a host code page choice and the
 * OS/400 print fields, and registers itself and the host print data panel as listeners on the code
 * page and customizing-object fields. When the code page moves between single-byte and
 * double-byte, propertyChange enables or disables the host font and the code page 899 option on
 * that host print panel.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * This panel is for advanced settings that are common to host
 * print and nonhost print.
 */

public class DataPanelAdvanced extends DataPanel implements HODConstants, PropertyChangeListener
{
  /**
   * Code page selector, set only by the host print constructor; its "codePage" events are the ones
   * propertyChange acts on.
   */
  private DataChoice hostCodePages;

  /**
   * Passed as the message file argument to the OS/400 field constructors, while the other fields
   * are built with constructors that take no message file.
   */
  private static String MRIFile = "hpt";

  private Properties sessAdvancedProperties;

  /**
   * Session type code given to each constructor, compared against "1", "2", "3", "5" and "6" to
   * decide which optional fields appear and how the code page choice is built.
   */
  private String sessionType;

  /**
   * Host print session panel given to the second constructor; the HPrintPanel, and from it the
   * DataPanelHPrint, are reached through it.
   */
  DataPanelHPrintSession dpHPrintSession;
  HPrintPanel hPrintPanel;
  /**
   * Receives code page and customizing-object change events, and holds the asciiCodePage899 field
   * that setEnabledSBCSOnlyOptions toggles; it stays null when the first constructor is used.
   */
  DataPanelHPrint dpHPrint;

  // OS400 options
  // The following are the property names for the OS400 page and their default values.
  private String[] optionsPropNames =
    { "messageQueue",
      "messageLibrary",
      "hostFont",
      "hostPrintTransform",
      "printerManufacturer",
      "printerModel",
      "drawer1",
      "drawer2",
      "envelopeHopper",
      "asciiCodePage899",
      "useCustomizingObject",
      "customizingObject",
      "customizingLibrary",
      "intervTime"
      };

  /**
   * Paired by index with optionsPropNames, so both arrays must keep the same length and order; for
   * example, index 2 pairs "hostFont" with "11" and the last index pairs "intervTime" with "25".
   */
  private String[] optionsPropDefaultValues =
    { "QSYSOPR",
      "*LIBL",
      "11",
      "true",
      "IBM",
      "*IBM42011",
      "00",
      "00",
      "00",
      "false",
      "false",
      "*NONE",
      "*LIBL",
      "25"
      };


  /**
   * OS/400 fields are kept as members so the host print constructor can upper-case them, attach
   * slaves and add them in a fixed order, and so hostFont can later be toggled on code page
   * changes.
   */
  private DataText msgQueue;
  private DataText msgLib;
  private DataChoice hostFont;
  private DataBoolean useCustObj;
  private DataText custObj;
  private DataText custLib;

	/**
	 * This is the constructor used without a host print session panel.
	 */
	public DataPanelAdvanced(String sType, Environment theEnv) {
		super(theEnv);
		sessionType = sType;

		// [ - ] Enable or Disable Host Graphics:  KEY_HOST_GRAPHICS
		//       default:  false { KEY_NO }
		// Host Graphics option appears only for 5250 AND if Host Graphics
		//    base support is installed.
		if ((sessionType.equals("1")) && PkgCapability.hasSupport(20)) {
			// Host graphics starts as "false"; the cell size choice built next is attached to it
			// as a slave.
			DataBoolean theHostGraphics = new DataBoolean("KEY_HOST_GRAPHICS",
				"hostGraphics", "KEY_YES", "KEY_NO", theEnv);
			theHostGraphics.setValue("false");
			DataChoice theGraphicsCellSize = new DataChoice("KEY_CELL_SIZE",
				"graphicsCellSize", Session.graphicsCellSizesMap(),
				true, false, theEnv);
			// Maps each boolean value string to the action applied to the slave: "true" enables
			// the cell size choice and "false" disables it.
			Properties theProperties = new Properties();
			theProperties.put(String.valueOf(true), "enable");
			theProperties.put(String.valueOf(false), "disable");
			theHostGraphics.addSlave(theGraphicsCellSize, theProperties, "disable");

			addData(theHostGraphics);
			addData(theGraphicsCellSize);
		}//endIf
                else
		// [ - ] Enable or disable ENP TUI field editing KEY_ENPTUI
                // default: false
                // Appears only for Telnet AND if base support
                if ((sessionType.equals("2")) && PkgCapability.hasSupport(70)) {
                        // Reached only when the host graphics branch above was not taken, because
                        // of the else; it also needs session type "2" and package support 70.
                        DataBoolean theENPTUI = new DataBoolean("KEY_ENPTUI",
                                "ENPTUI", "KEY_YES", "KEY_NO", theEnv);
                        theENPTUI.setValue("false");
                        addData(theENPTUI);
                }//endIf
		// [ - ] Automatically connect this session at HA start time?
		//   (KEY_AUTO_CONNECT)
		DataBoolean autoConnect = new DataBoolean("KEY_AUTO_CONNECT",
			"autoConnect", "KEY_YES", "KEY_NO", theEnv);
		// Auto-connect and auto-reconnect are added for every session type, and no starting value
		// is set for either here.
		addData(autoConnect);

		// [ - ] Automatically  reconnect this session at disconnect time?
		//   (KEY_AUTO_RECONNECT)
		DataBoolean autoReconnect = new DataBoolean("KEY_AUTO_RECONNECT",
			"autoReconnect", "KEY_YES", "KEY_NO", theEnv);
		addData(autoReconnect);

        // make dialog for slp
        if(PkgCapability.hasSupport(23) &&
            (sessionType.equals("1") ||         //5250
            sessionType.equals("5") ||          //NVT
            sessionType.equals("2") ||          //3270
            sessionType.equals("6")))            //VT
			{
            DataText dt;
            // SLP scope text, capped at 128 characters; its property name "SLPScope" is also where
            // the SLP group below starts.
            dt = new DataText("KEY_SLP_SCOPE", "SLPScope", theEnv);
            dt.setMaxLength(128);
            addData(dt);

            DataBoolean db =
				new DataBoolean("KEY_SLP_THIS_SCOPE_ONLY","SLPThisScopeOnly",
								"KEY_YES","KEY_NO",theEnv);
            addData(db);

            // The wait time field defaults to "200", accepts up to 7 characters and is given
            // "3600000" through setMaxWaitTime, which itself fits within the 7-character limit.
            DataText dtxt = new DataText("KEY_SLP_MAX_WAIT_TIME","SLPMaxWaitTime",true,theEnv);
            dtxt.setDefaultValue("200");
            dtxt.setMaxLength(7);
            dtxt.setMaxWaitTime("3600000");
            addData(dtxt);

            // Titled group starting at property "SLPScope" with a count of 3, which matches the
            // three SLP fields added just above.
            DataGroup dg = new DataGroup(theEnv.getMessage("hod","KEY_SLP_OPTIONS"),
                            "SLPScope",3);
            addGroup(dg);
        }
  }


  /**
   * This is the constructor used by host print in host emulator
   * sessions (it is passed a valid dpHPrintSession).
   */

  public DataPanelAdvanced(String sType, Environment theEnv,
  					DataPanelHPrintSession dpHPrintSession){
   // Host print variant: it adds no host graphics or ENPTUI field, and it always adds the host
   // code page choice first.
   super(theEnv);
   sessionType = sType;
   this.dpHPrintSession = dpHPrintSession;

   // Choices come from CodePage.codePagesMap for this session type; the fifth argument is false
   // only when the session type is "3".
   hostCodePages = new DataChoice("KEY_HOST_CODE_PAGE", "codePage",
				 CodePage.codePagesMap(sType),
				 true, !sType.equals("3"), theEnv);
   hostCodePages.setUnix(BaseEnvironment.isUnix());
   addData(hostCodePages);

  // [ - ] Automatically connect this session at HA start time?
  //   (KEY_AUTO_CONNECT)
  DataBoolean autoConnect = new DataBoolean("KEY_AUTO_CONNECT",
	"autoConnect", "KEY_YES", "KEY_NO", theEnv);
  addData(autoConnect);

  // [ - ] Automatically  reconnect this session at disconnect time?
  //   (KEY_AUTO_RECONNECT)
  DataBoolean autoReconnect = new DataBoolean("KEY_AUTO_RECONNECT",
	"autoReconnect", "KEY_YES", "KEY_NO", theEnv);
  addData(autoReconnect);

  // make dialog for slp
  if(PkgCapability.hasSupport(23))
  {
      // Depends only on package support 23; the SLP fields themselves are added further down,
      // under an extra session type check.
      DataGroup dg = new DataGroup(theEnv.getMessage("hod","KEY_SLP_OPTIONS"),
                        "SLPScope",3);
      addGroup(dg);
  }

     // the OS/400 panel has a title
     DataGroup dg = new DataGroup(theEnv.getMessage("hod","KEY_OS400_GROUP"),
	  		"messageQueue",
	  		6);

	// Titled group that starts at the "messageQueue" field and spans six fields, matching the six
	// OS/400 fields added in order below.
	addGroup(dg);


          if(PkgCapability.hasSupport(23) &&
            (sessionType.equals("1") ||         //5250
            sessionType.equals("5") ||          //NVT
            sessionType.equals("2") ||          //3270
            sessionType.equals("6")))            //VT
		{
            DataText dt;
            dt = new DataText("KEY_SLP_SCOPE", "SLPScope", theEnv);
            dt.setMaxLength(128);
            addData(dt);

            DataBoolean db =
				new DataBoolean("KEY_SLP_THIS_SCOPE_ONLY","SLPThisScopeOnly",
								"KEY_YES","KEY_NO",theEnv);
            addData(db);


            // Same defaults and limits as the SLP wait time field in the first constructor.
            DataText dtxt = new DataText("KEY_SLP_MAX_WAIT_TIME","SLPMaxWaitTime",true,theEnv);
                dtxt.setDefaultValue("200");
                dtxt.setMaxLength(7);
                dtxt.setMaxWaitTime("3600000");
                addData(dtxt);

        }


           // The OS/400 text fields are built with MRIFile as their message file.
           msgQueue = new DataText("KEY_MESSAGE_QUEUE",
					"messageQueue", false, theEnv, MRIFile);

           msgLib = new DataText("KEY_MESSAGE_LIBRARY",
					"messageLibrary", false, theEnv, MRIFile);


			// Choices come from prepareHostFontChoices, so a label such as "[11]  Courier" stores
			// the value "11", matching the "11" default listed for hostFont.
			hostFont = new DataChoice("KEY_HOST_FONT", "hostFont", prepareHostFontChoices(),
				true, false, false, theEnv, MRIFile);
			 hostFont.setUnix(BaseEnvironment.isUnix());

           useCustObj = new DataBoolean("KEY_USE_CUSTOMIZING_OBJECT",
					"useCustomizingObject", "KEY_YES", "KEY_NO",
					theEnv, MRIFile);

           custObj = new DataText("KEY_CUSTOMIZING_OBJECT",
					"customizingObject", false, theEnv, MRIFile);

           custLib = new DataText("KEY_CUSTOMIZING_LIBRARY",
					"customizingLibrary", false, theEnv, MRIFile);


			// These four text fields return their values in upper case; the host font choice and
			// the customizing boolean are left as they are.
			msgQueue.returnUpperCase();
			msgLib.returnUpperCase();
			custObj.returnUpperCase();
			custLib.returnUpperCase();


      // Customizing object and library are enabled only while useCustomizingObject is "true"; both
      // slaves share this one mapping.
      Properties tmpProps = new Properties();
      tmpProps.put(String.valueOf(true), "enable");
      tmpProps.put(String.valueOf(false), "disable");

	  useCustObj.addSlave(custObj, tmpProps, "disable");
	  useCustObj.addSlave(custLib, tmpProps, "disable");


   // Keep messageQueue first and these six fields together, because the OS/400 group added above
   // starts at that property and counts six fields.
   addData(msgQueue);
   addData(msgLib);
   addData(hostFont);
   addData(useCustObj);
   addData(custObj);
   addData(custLib);


	// dpHPrintSession must not be null here; its panel supplies the DataPanelHPrint used below and
	// later by setEnabledSBCSOnlyOptions.
	hPrintPanel = dpHPrintSession.getHPrintPanel();
	dpHPrint = hPrintPanel.getDataPanelHPrint();

	// Add the required listeners for hostCodePages
	 hostCodePages.addPropertyChangeListener(this);
	 // This panel listens to code page changes to toggle SBCS-only options; the host print data
	 // panel also receives code page and customizing-object changes and handles them itself.
	 hostCodePages.addPropertyChangeListener(dpHPrint);

	 // Add the required listeners for useCustobj
	 useCustObj.addPropertyChangeListener(dpHPrint);

}


    /**
     * A change in the data object triggers a specific action based
     * on the name of the object.
     *
     * @param evt a PropertyChangeEvent
     */
  public void propertyChange(PropertyChangeEvent evt) {
	 // The superclass handles the event first; the code below only adds the SBCS/DBCS toggling for
	 // "codePage" events.
	 super.propertyChange(evt);
		boolean isUSBCSCodePage = true;
		boolean wasDBCSCodePage = false;

    if(evt.getPropertyName().equals("codePage")){

	 	// Both old and new values are cast to String, so events with this name must carry code
	 	// page strings.
	 	String newcp = (String)evt.getNewValue();
	 	String oldcp = (String)evt.getOldValue();

		// Enabling changes only when the code page class flips. Old DBCS to new SBCS gives true
		// and true, so the options are enabled. Old SBCS to new DBCS gives false and false, so
		// they are disabled. Old DBCS to new DBCS gives false and true, so nothing changes.
		isUSBCSCodePage = !(CodePage.isDBCSCodePage(newcp));
		wasDBCSCodePage = (CodePage.isDBCSCodePage(oldcp));
		if( (isUSBCSCodePage && wasDBCSCodePage) ||
			(!isUSBCSCodePage && !wasDBCSCodePage) ){
				// Change was made between SBCS and DBCS so update the
				// SBCS-only options.
				setEnabledSBCSOnlyOptions(isUSBCSCodePage);
		}
	}
  }

  /**
   * Each key is a full display entry from fontNames, and its value is the text between the first
   * '[' and the first ']', so "[2]  Delegate" maps to "2". Font names repeat under different
   * numbers, but the keys stay distinct because they include the number.
   */
  private Properties prepareHostFontChoices(){
	 Properties tmpProp = new Properties();

	 for(int i=0; i < fontNames.length; i++){
	 	tmpProp.put(fontNames[i], fontNames[i].substring(
								fontNames[i].indexOf('[')+1,
								fontNames[i].indexOf(']')
								)
					);
	 }//endfor

	 return tmpProp;


  } // end of prepareHostFontChoices()

  /**
   * Each entry needs a ']' after its '['; without a ']' the substring call in
   * prepareHostFontChoices throws StringIndexOutOfBoundsException. The bracketed number is what
   * gets stored as the choice value.
   */
  private static String[] fontNames = {
                 "[2]  Delegate",
                 "[3]  OCR-B",
                 "[5]  Rhetoric/Orator",
                 "[8]  Scribe/Symbol",
                 "[10]  Cyrillic 22",
                 "[11]  Courier",
                 "[12]  Prestige",
                 "[13]  Artisan",
                 "[18]  Courier Italic",
                 "[19]  OCR-A",
                 "[20]  Pica",
                 "[21]  Katakana",
                 "[25]  Presentor",
                 "[26]  Matrix Gothic",
                 "[30]  Symbol",
                 "[31]  Aviv",
                 "[36]  Letter Gothic",
                 "[38]  Orator Bold",
                 "[39]  Gothic Bold",
                 "[40]  Gothic",
                 "[41]  Roman Text",
                 "[42]  Serif",
                 "[43]  Serif Italic",
                 "[44]  Katakana Gothic",
                 "[46]  Courier Bold",
                 "[49]  Shalom",
                 "[50]  Shalom Bold",
                 "[51]  Matrix Gothic",
                 "[52]  Courier",
                 "[55]  Aviv Bold",
                 "[61]  Nasseem",
                 "[62]  Nasseem Italic",
                 "[63]  Nasseem Bold",
                 "[64]  Nasseem Italic Bold",
                 "[66]  Gothic",
                 "[68]  Gothic Italic",
                 "[69]  Gothic Bold",
                 "[70]  Serif",
                 "[71]  Serif Italic",
                 "[72]  Serif Bold",
                 "[74]  Matrix Gothic",
                 "[75]  Courier",
                 "[76]  APL",
                 "[78]  Katakana",
                 "[80]  Symbol",
                 "[84]  Script",
                 "[85]  Courier",
                 "[86]  Prestige",
                 "[87]  Letter Gothic",
                 "[91]  Light Italic",
                 "[92]  Courier Italic",
                 "[95]  Adjudant",
                 "[96]  Old World",
                 "[98]  Shalom",
                 "[99]  Aviv",
                 "[101]  Shalom Bold",
                 "[102]  Aviv Bold",
                 "[103]  Nasseem",
                 "[109]  Letter Gothic Italic",
                 "[110]  Letter Gothic Bold",
                 "[111]  Prestige Bold",
                 "[112]  Prestige Italic",
                 "[154]  Essay",
                 "[155]  Boldface Italic",
                 "[157]  Title",
                 "[158]  Modern",
                 "[159]  Boldface",
                 "[160]  Essay",
                 "[162]  Essay Italic",
                 "[163]  Essay Bold",
                 "[164]  Prestige",
                 "[167]  Barak",
                 "[168]  Barak Bold",
                 "[173]  Essay",
                 "[174]  Gothic",
                 "[175]  Document",
                 "[178]  Barak",
                 "[179]  Barak Bold",
                 "[180]  Barak",
                 "[181]  Barak (8) Mixed Bold",
                 "[182]  Barak",
                 "[183]  Barak Bold",
                 "[186]  Press Roman",
                 "[187]  Press Roman Bold",
                 "[188]  Press Roman Italic",
                 "[189]  Press Roman Italic Bold",
                 "[190]  Foundry",
                 "[191]  Foundry Bold",
                 "[194]  Foundry Italic",
                 "[195]  Foundry Italic Bold",
                 "[203]  Data 1",
                 "[204]  Matrix Gothic",
                 "[205]  Matrix Gothic",
                 "[211]  Shalom",
                 "[212]  Shalom Bold",
                 "[221]  Prestige",
                 "[222]  Gothic",
                 "[223]  Courier",
                 "[225]  Symbol",
                 "[226]  Shalom",
                 "[229]  Serif",
                 "[230]  Gothic",
                 "[232]  Matrix Gothic",
                 "[233]  Matrix Courier",
                 "[234]  Shalom Bold",
                 "[244]  Courier Double Wide",
                 "[245]  Courier Bold Double Wide",
                 "[247]  Shalom Bold",
                 "[248]  Shalom",
                 "[249]  Katakana",
                 "[252]  Courier",
                 "[253]  Courier Bold",
                 "[254]  Courier",
                 "[255]  Matrix Gothic",
                 "[256]  Prestige",
                 "[258]  Matrix Gothic",
                 "[259]  Matrix Gothic",
                 "[279]  Nasseem",
                 "[281]  Gothic Text",
                 "[282]  Aviv",
                 "[283]  Letter Gothic",
                 "[285]  Letter Gothic",
                 "[290]  Gothic Text",
                 "[300]  Gothic",
                 "[304]  Gothic Text",
                 "[305]  OCR-A",
                 "[306]  OCR-B",
                 "[307]  APL",
                 "[318]  Prestige Bold",
                 "[319]  Prestige Italic",
                 "[322]  APL Bold",
                 "[400]  Gothic",
                 "[404]  Letter Gothic Bold",
                 "[416]  Courier Roman Medium",
                 "[420]  Courier Roman Bold",
                 "[424]  Courier Roman Italic",
                 "[428]  Courier Roman Italic Bold",
                 "[432]  Prestige",
                 "[434]  Orator Bold",
                 "[435]  Orator Bold",
                 "[751]  Sonoran Serif",
                 "[752]  Nasseem",
                 "[753]  Nasseem Bold",
                 "[754]  Nasseem Bold",
                 "[755]  Nasseem Bold",
                 "[756]  Nasseem Italic",
                 "[757]  Nasseem Bold Italic",
                 "[758]  Nasseem Bold Italic",
                 "[759]  Nasseem Bold Italic",
                 "[760]  Times Roman",
                 "[761]  Times Roman Bold",
                 "[762]  Times Roman Bold",
                 "[763]  Times Roman Italic",
                 "[764]  Times Roman Bold Italic",
                 "[765]  Times Roman Bold Italic",
                 "[1051]  Sonoran Serif",
                 "[1053]  Sonoran Serif Bold",
                 "[1056]  Sonoran Serif Italic",
                 "[1351]  Sonoran Serif",
                 "[1653]  Sonoran Serif Bold",
                 "[1803]  Sonoran Serif Bold",
                 "[2103]  Sonoran Serif Bold",
                 "[2304]  Helvetica Roman Medium",
                 "[2305]  Helvetica Roman Italic",
                 "[2306]  Helvetica Roman Italic Bold",
                 "[2308]  Times New Roman Medium",
                 "[2309]  Times New Roman Bold",
                 "[2310]  Times New Roman Italic",
                 "[2311]  Times New Roman Italic Bold",
                 "[4407]  Sonoran Serif",
                 "[4427]  Sonoran Serif Bold",
                 "[4535]  Sonoran Serif Italic",
                 "[4919]  Goudy",
                 "[4939]  Goudy Bold",
                 "[5047]  Goudy Italic",
                 "[5067]  Goudy Bold Italic",
                 "[5687]  Times Roman",
                 "[5707]  Times Roman Bold",
                 "[5815]  Times Roman Italic",
                 "[5835]  Times Roman Italic Bold",
                 "[5943]  University",
                 "[6199]  Palatino",
                 "[6219]  Palatino Bold",
                 "[6327]  Palatino Italic",
                 "[6347]  Palatino Italic Bold",
                 "[8503]  Baskerville",
                 "[8523]  Baskerville Bold",
                 "[8631]  Baskerville Italic",
                 "[8651]  Baskerville Italic Bold",
                 "[8759]  Nasseem",
                 "[8779]  Nasseem Bold",
                 "[8887]  Nasseem Italic",
                 "[8907]  Nasseem Italic Bold",
                 "[12855]  Narkisim",
                 "[12875]  Narkisim Bold",
                 "[16951]  Century Schoolbook",
                 "[16971]  Century Schoolbook Bold",
                 "[17079]  Century Schoolbook Italic",
                 "[17099]  Century Schoolbook Italic Bold",
                 "[20224]  Boldface",
                 "[33335]  Optima",
                 "[33355]  Optima Bold",
                 "[33463]  Optima Italic",
                 "[33483]  Optima Italic Bold",
                 "[33591]  Futura",
                 "[33601]  Futura Bold",
                 "[33719]  Futura Italic",
                 "[33729]  Futura Italic Bold",
                 "[34103]  Helvetica",
                 "[34123]  Helvetica Bold",
                 "[34231]  Helvetica Italic",
                 "[34251]  Helvetica Italic Bold",
                 "[37431]  Old English",
                 "[41783]  Coronet Cursive",
                 "[41803]  Coronet Cursive Bold"
                 };

  /**
   * Applies the same enabled state to the host font choice here and to the asciiCodePage899 field
   * of the host print data panel, which must exist there as a DataBoolean for the cast to succeed.
   */
  private void setEnabledSBCSOnlyOptions(boolean T){

    hostFont.setEnabled(T);
	((DataBoolean)dpHPrint.getDataObject("asciiCodePage899")).setEnabled(T);

  }// end of setEnabledSBCSOnlyOptions()

	/**
	 * Always reports the panel as valid; this panel runs no value checks of its own.
	 */
	protected boolean areValuesValid() {
		boolean valid = true;
		return valid;
	}

	/**
	 * Returns true for every tag and value.
	 */
	private boolean isValidValue(String tag, String value) {
		boolean valueIsValid = true;

		return valueIsValid;
	}

}
