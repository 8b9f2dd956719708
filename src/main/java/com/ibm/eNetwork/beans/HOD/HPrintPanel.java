/*
 * Builds the host-print settings panel for a printer session, plus an advanced-options dialog
 * whose values are seeded from a printer definition (PDT) file. The constructor puts a
 * DataPanelHPrint on top and, unless is5250, an advanced-options button below. setProperties loads
 * the initial PDT file and fills advancedProperties, which the options panel edits. "PDTFile"
 * property changes reload the PDT and rebuild the options panel, and "codePage" changes recompute
 * the printer font code page and a language category. getProperties writes back into the caller's
 * Properties only the advanced values that differ from PDT defaults or carry a true Admin flag,
 * while the dialog buttons use hasBeenSetWithDefaults to pick which property set the panel keeps.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.Button;
import java.awt.Dialog;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

/**
 * This class implement HOD Print at Host session printer definition.
 */
class HPrintPanel extends DataPanel
   implements java.awt.event.ActionListener, java.awt.event.WindowListener,
              HODConstants, HelpSource
{

  /**
   * Help Contexts for Advanced Print Options dialog
   */
  private static final short HID_ADVOPT_HELP = 0;

  /**
   * True when the PDT being loaded has the same name as the PDTFile value given to setProperties;
   * only then do the caller's saved option values win over the PDT's own defaults.
   */
  private boolean thisIsInitialPDTFileName;
  private boolean valueAddedToProperties;
  /**
   * Set once the Defaults button has put advancedDefaultProperties into the options panel; OK and
   * Cancel read it to decide which set to keep, and both reset it to false.
   */
  private boolean hasBeenSetWithDefaults;
  private java.awt.Button okButton;
  private java.awt.Button cancelButton;
  private java.awt.Button defaultButton;
  private java.awt.Button helpButton;
  private java.awt.Button advButton;
  private java.awt.Panel buttonHolderPanel1;
  /**
   * Holds OK, Cancel, Defaults and, when the package capability is present, Help; it is added to
   * each newly built options dialog.
   */
  private java.awt.Panel buttonHolderPanel2;
  private java.awt.ScrollPane scrollPane;
  /**
   * Modal dialog built anew on each press of the advanced button; OK and Cancel dispose it.
   */
  private java.awt.Dialog optionsDialog;
  /**
   * Built in setPDTFileName from the current choice lists, so it stays null until a PDT has
   * loaded; propertyChange checks for that.
   */
  private DataPanelHPrintOptions dpHPrintOptions;
  private DataPanel dpHPrintSession;
  private DataPanelHPrint dataPanelHPrint;
  private HelpListener helpListener;

  protected NCoDMsgLoader MSG;

  /**
   * The caller's Properties object, kept by reference; getProperties edits and returns this same
   * object.
   */
  private Properties properties;
  /**
   * Working option values chained to the caller's properties, so getProperty falls back to the
   * caller's values; set to null when the PDT file name is null or empty.
   */
  private Properties advancedProperties;
  private Properties advancedDefaultProperties;
  private PDT pdt;
  private Vector charsPerInchChoices;
  private Vector linesPerInchChoices;
  private boolean is5250 = false;
  private boolean isVT = false;;

  /**
   * Last host code page used by getPrinterFontCodePage, reused when a later call passes null.
   */
  private String hostCodePage;

  private String className = getClass().getName();

  /**
   * True when the loaded PDT has command 295 with a zero first byte; it steers the default printer
   * code page.
   */
  private boolean isJIS = false;
  private int tempInt;
  private int helpContext;

  /*
      PDT options corresponding to these properties
  */
  private String propName, propValue, advPropValue, pdtValue;
  /**
   * PDTFile value from the last setProperties call, compared with every file name loaded
   * afterwards.
   */
  private String initialPDTFileName;
  /**
   * setPDTFileName, setDefaultAdvancedOptions and getProperties each loop over this list, so a
   * name added here is processed in all three.
   */
  private String[] optionsPropNames =
  {
    "charsPerInch", "linesPerInch",
    "maxLinesPerPage", "maxCharsPerLine",
    "suppressNullLines", "printNullsAsSpaces",
    "suppressAutoNewlineCR", "suppressAutoNewlineNL",
    "ignoreFFFirstPos",
    "FFTakesPrintPos", "formFeedPosition", "ignoreAttr",
    "drawFieldAttr", "concatTime", "termTime", "SCSSense", "inheritParms", "tractor",
    "printerFontCodePage", "intervTime"
  };

  public HPrintPanel(String emulator, Environment env, DataPanel dpHPrintSession)
  {
    super(env);

    // Every later 5250- or VT-specific branch in this class tests these two flags, set here from
    // the emulator code.
    is5250 = emulator.equals("6");
    isVT = emulator.equals("3");
    this.dpHPrintSession = dpHPrintSession;
    MSG = new com.ibm.eNetwork.HOD.msg.NCoDMsgLoader("hod");
    init_ras();

    dataPanelHPrint = new DataPanelHPrint(emulator, env, dpHPrintSession);

    // Only sessions that are neither 5250 nor VT register for PDT file name and host code page
    // changes; the cast requires dpHPrintSession to be a DataPanelHPrintSession.
    if (!(is5250 || isVT))
    {
      dataPanelHPrint.addPDTFileNameListener(this);
      ((DataPanelHPrintSession)dpHPrintSession).getDataPanelConnection()
         .addHostCodePagesListener(this);
    }

    advButton = new java.awt.Button(env.nls("KEY_ADV_OPTS_DIALOG"));
    advButton.addActionListener(this);
    // For VT the button starts disabled, and setPDTFileName keeps it disabled even after a PDT
    // loads.
    if(isVT)
    {
       advButton.disable();
    }


    java.awt.Container p4 = new java.awt.Panel();

    // For 5250 the advanced button is never placed on the panel, so the options dialog cannot be
    // opened.
    if (!is5250)
    {
      p4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
      p4.add(advButton);
    }

    okButton = new java.awt.Button(env.nls("KEY_OK"));
    okButton.addActionListener(this);
    cancelButton = new java.awt.Button(env.nls("KEY_CANCEL"));
    cancelButton.addActionListener(this);
    defaultButton = new java.awt.Button(env.nls("KEY_DEFAULTS_CAP"));
    defaultButton.addActionListener(this);
    helpButton = new java.awt.Button(env.nls("KEY_HELP"));
    helpButton.addActionListener(this);

    buttonHolderPanel2 = new java.awt.Panel();
    buttonHolderPanel2.add(okButton);
    buttonHolderPanel2.add(cancelButton);
    buttonHolderPanel2.add(defaultButton);
    // Without this capability the dialog has no Help button and fireHelpEvent is not reached from
    // it.
    if (PkgCapability.hasSupport(105))
      buttonHolderPanel2.add(helpButton);

    setLayout(new java.awt.BorderLayout(0,5));

    add("North",dataPanelHPrint);

    if (!is5250)
      add("South",p4);

    // env becomes the single help listener; a later addHelpListener call replaces it.
    addHelpListener(env);

  }

  public void setObject(Object o)
  {
  }

  public void setData()
    throws PropertyVetoException
  {
  }

  /*
      Obtain the Interval Time value from the Host Print Transform
      using resources available in the HOD class library
  */
  private String getIntervTimeFromPDT()
  {
    // Without command 260 the interval is "25"; otherwise the first byte is read unsigned (0-255)
    // and values 1-9 are raised to 10, so 0x05 gives "10", 0x00 stays "0" and 0xC8 gives "200".
    // Requires pdt to be loaded.
    byte b[] = pdt.getCmd(260);

    if(b==null)
    {
      return "25";
    }
    else
    {
      int temp = (int)(b[0] & 0xFF);
      if(temp>0 && temp<10)
      {
        temp = 10;
      }

      return new Integer(temp).toString();
    }
  }

  /*
      Retrieve the lines-per-inch options from the Host Print Transform
      using resources available in the HOD class library
  */
  static Vector getLinesPerInchChoices(PDT pdt, boolean thisIsInitialPDTFileName, Properties p,
                                       Properties advancedProperties)
  {

    String s;
    int tempInt;
    Vector linesPerInchChoices = new Vector();
    boolean lpiDefaulted = false;

    // If command 31 exists, all five LPI values 2, 3, 4, 6 and 8 are offered whatever the
    // individual commands say.
    boolean has4012 = (pdt.getCmd(31) != null);
    if( has4012 || (pdt.getCmd(306) != null) )
    {
      linesPerInchChoices.addElement("2");
    }

    if( has4012 || (pdt.getCmd(307) != null) )
    {
      linesPerInchChoices.addElement("3");
    }

    if ( has4012 || (pdt.getCmd(308) != null) )
    {
      linesPerInchChoices.addElement("4");
    }

    if ( has4012 || (pdt.getCmd(35) != null) )
    {
      linesPerInchChoices.addElement("6");
    }

    if ( has4012 || (pdt.getCmd(36) != null) )
    {
      linesPerInchChoices.addElement("8");
    }

    // On the initial PDT file a saved linesPerInch is used only if it is one of the offered
    // choices; with choices 6 and 8, a saved "6" is selected and a saved "5" is ignored.
    s = (thisIsInitialPDTFileName) ? p.getProperty("linesPerInch") : null;
    if ( (s != null) && linesPerInchChoices.contains(s) )
    {
      advancedProperties.put("linesPerInch",s);
      lpiDefaulted = true;
    }

    // The PDT default LPI, from DEFAULT_LPI? or, when that is 0, the linesPerInch parameter, is
    // appended to the choices if missing and becomes the selection when no saved value was
    // accepted; DEFAULT_LPI? of 5 with choices 6 and 8 gives 6, 8, 5 with 5 selected.
    tempInt = pdt.getIntParameter("DEFAULT_LPI?");
    if(tempInt != 0)
    {
      s = String.valueOf(tempInt);
      if(!linesPerInchChoices.contains(s))
      {
        linesPerInchChoices.addElement(s);
      }

      if(!lpiDefaulted)
      {
        advancedProperties.put("linesPerInch",s);
        lpiDefaulted = true;
      }
    }
    else
    {
      s = pdt.getParameter("linesPerInch");
      if(!linesPerInchChoices.contains(s))
      {
        linesPerInchChoices.addElement(s);
      }

      if(!lpiDefaulted)
      {
        advancedProperties.put("linesPerInch",s);
        lpiDefaulted = true;
      }
    }

    return linesPerInchChoices;
  }

  /*
      Retrieve the characters-per-inch options from the Host Print Transform
      using resources available in the HOD class library
  */
  static Vector getCharsPerInchChoices(PDT pdt, boolean thisIsInitialPDTFileName, Properties p,
                                       Properties advancedProperties)
  {

    String s;
    int tempInt;
    Vector charsPerInchChoices = new Vector();
    boolean cpiDefaulted = false;

    // Commands 38, 39 and 41 offer 10, 12 and 17 CPI; unlike LPI there is no single command that
    // enables all of them.
    if (pdt.getCmd(38) != null)
    {
      charsPerInchChoices.addElement("10");
    }
    if (pdt.getCmd(39) != null)
    {
      charsPerInchChoices.addElement("12");
    }

    if (pdt.getCmd(41) != null)
    {
      charsPerInchChoices.addElement("17");
    }

    // Same selection rule as for LPI: a saved value is kept only if offered, otherwise the PDT
    // default is added and selected.
    s = (thisIsInitialPDTFileName) ? p.getProperty("charsPerInch") : null;
    if ( (s != null) && charsPerInchChoices.contains(s) )
    {
      advancedProperties.put("charsPerInch",s);
      cpiDefaulted = true;
    }

    tempInt = pdt.getIntParameter("DEFAULT_CPI?");
    if(tempInt != 0)
    {
      s = String.valueOf(tempInt);
      if(!charsPerInchChoices.contains(s))
      {
        charsPerInchChoices.addElement(s);
      }

      if(!cpiDefaulted)
      {
        advancedProperties.put("charsPerInch",s);
        cpiDefaulted = true;
      }
    }
    else
    {
      s = pdt.getParameter("charsPerInch");
      if(!charsPerInchChoices.contains(s))
      {
        charsPerInchChoices.addElement(s);
      }

      if(!cpiDefaulted)
      {
        advancedProperties.put("charsPerInch",s);
        cpiDefaulted = true;
      }

    }

    return charsPerInchChoices;
  }

  /*
      Retrieve a String value from the Host Print Transform
      using resources available in the HOD class library
  */
  static String getPdtParameter(PDT pdt, String pdtToPropName)
  {
    String pdtValue;

    // Only these three options are read as integers, and 0 becomes null so callers treat it as
    // having no PDT value; every other option is read as a string.
    if(!(pdtToPropName.equals("maxLinesPerPage") ||
         pdtToPropName.equals("maxCharsPerLine") ||
         pdtToPropName.equals("intervTime")) )
    {
      pdtValue = pdt.getParameter(pdtToPropName);
    }
    else
    {
      int tempInt = pdt.getIntParameter(pdtToPropName);
      if(tempInt == 0)
      {
        pdtValue = null;
      }
      else
      {
        pdtValue = new Integer(tempInt).toString();
      }
    }

    return pdtValue;
  }

  /*
      Determine what the values should default to when the PDT file is set.
   */
  private void setPDTFileName(String PDTFileName, Properties p)
  {
    if (traceLevel >= 2)
      traceMessage(className+"."+"setPDTFileName " +
               "new PDTFileName="+PDTFileName);

    boolean found=true;
    boolean jisNowSet = false;
    // jisNowSet records whether this PDT flips the JIS flag; when it does, the printer code page
    // below ignores the stored selection and takes the default for the new mode.
    if((PDTFileName != null) && !PDTFileName.equals(""))
    {
      try
      {
        pdt = PDT.createPDT(PDTFileName);
        byte[] b = pdt.getCmd(295);
        boolean jisTemp = ((b != null) && (b[0] == 0));
        jisNowSet = (jisTemp != isJIS);
        isJIS = jisTemp;
      }
     catch (Exception e)
      {
        // On a load failure a message is shown and pdt and advancedProperties keep whatever an
        // earlier load left, but the advanced button is disabled.
        popUpMsg(env.nls("KEY_PRINT_PDT_NOTFOUND", "", PDTFileName) );
        found = false;
        if (traceLevel >= 2)
          traceMessage(className+"."+"setPDTFileName " +
               "createPDT failed, PDTFileName="+PDTFileName);
      }
    }
    else
    {
      found = false;
      // Clearing advancedProperties makes getProperties skip its advanced-option loop entirely.
      advancedProperties = null;
    }

    if(found)
    {
      // The new set starts empty and chained to p, so options that get no value below still
      // resolve to p's values.
      advancedProperties = new Properties(p);

      /*
           If this is the initial PDT file name,
           we want to use the settings the user may have previously set.
           Otherwise, we want to base all of the options on the defaults
           from this new PDT file.
       */
      if(PDTFileName.equals(initialPDTFileName))
      {
        // A null initialPDTFileName never matches, so every file is then treated as new and gets
        // PDT defaults only.
        thisIsInitialPDTFileName = true;
      }
      else
      {
        thisIsInitialPDTFileName = false;
      }

      if (traceLevel >= 2)
        traceMessage(className+"."+"setPDTFileName " +
             "thisIsInitialPDTFileName="+thisIsInitialPDTFileName);

      for(int index=0; index<optionsPropNames.length; index++)
      {
        propName = optionsPropNames[index];

        // We do not want to assign default values
        // for lpi, cpi, or code page conversion.
        if(propName == "charsPerInch" ||
           propName == "linesPerInch" ||
           propName == "printerFontCodePage")
           continue;

        // Get value from the passed-in properties
        if (thisIsInitialPDTFileName)
        {
          propValue = p.getProperty(propName);
        }
        else
          propValue = null;

        // If there is no value in the passed-in properties, then
        // we get the value from the PDT file and store it in
        // advancedProperties.
        if (propValue != null)
          advancedProperties.put(propName,propValue);
        else
        {
          // concatTime and termTime default to "0" and intervTime comes from getIntervTimeFromPDT;
          // for the rest a null PDT value leaves the option resolving through p.
          if(propName == "concatTime" || propName == "termTime")
            pdtValue = "0";
          else if (propName.equals("intervTime"))
            pdtValue = getIntervTimeFromPDT();
          else
            pdtValue = getPdtParameter(pdt, propName);

          if (pdtValue != null)
            advancedProperties.put(propName, pdtValue);
        }
      }

      // These calls also put the selected lpi and cpi into advancedProperties, which is why they
      // run after the loop that skips those names.
      linesPerInchChoices = getLinesPerInchChoices(pdt, thisIsInitialPDTFileName, p, advancedProperties);
      charsPerInchChoices = getCharsPerInchChoices(pdt, thisIsInitialPDTFileName, p, advancedProperties);

      // Default Printer code page.
      propName = "printerFontCodePage";
      // Needs properties to hold a numeric codePage unless a host code page was already
      // remembered.
      propValue = getPrinterFontCodePage(null, jisNowSet);
      advancedProperties.put(propName,propValue);

      // A fresh options panel is built on each successful load so its choice lists match this PDT,
      // replacing any earlier one.
      dpHPrintOptions = new DataPanelHPrintOptions(env, charsPerInchChoices, linesPerInchChoices);

      if (traceLevel >= 2)
        traceMessage(className + "."+"setPDTFileName " +
                 "at #1, setting dpHPrintOptions with advancedProperties="+advancedProperties);

      dpHPrintOptions.setProperties(advancedProperties);
      // Loading a PDT ends any pending Defaults state from the dialog.
      hasBeenSetWithDefaults = false;
      dpHPrintOptions.validate();
      // The button stays enabled only while a PDT has loaded successfully, and never for VT.
      advButton.setEnabled(!isVT); // valid PDT file present
    }
    else
    {
      advButton.setEnabled(false); // no valid PDT file present
      if (traceLevel >= 2)
        traceMessage(className + "."+"setPDTFileName " +
                 "PDT file not found or not usable");
    }
  }

  /*
   * Determine the most appropriate Code Page for the Host Print Transform
   */
  private String getPrinterFontCodePage(String hostCodePage)
  {
    // Keeps a stored printer code page when it is still valid for the host code page.
    return getPrinterFontCodePage(hostCodePage, false);
  }

  private String getPrinterFontCodePage(String hostCodePage, boolean defaultOnly)
  {
    String codePage;

    // Host code page is taken from the argument, then the remembered value, then the codePage
    // property; it is remembered for later calls and must parse as a decimal integer.
    String s = (hostCodePage == null) ?
                  ((this.hostCodePage == null) ?
                       properties.getProperty("codePage") : this.hostCodePage) : hostCodePage;
    this.hostCodePage = s;
    CodePage cp = new CodePage(Integer.parseInt(s), 5);

    // Default is hidden from the user.
    // Determine the default to point to while remembering property
    // values for the user.

    codePage = defaultOnly ? null :
                ((properties != null) ?
                    properties.getProperty("printerFontCodePage") : null);
    // The stored printerFontCodePage survives only if CodePage accepts it as a valid PC code page;
    // otherwise, and always when defaultOnly is true, the default for the host page and JIS mode
    // is used.
    if( (codePage == null) || (!cp.isValidPCCodePage(codePage)) )
    {
      codePage = cp.getDefaultPrinterCodePage(isJIS);
    }

    return codePage;
  }

  /*
      Set the advanced options to reflect default settings.
  */
  private void setDefaultAdvancedOptions()
  {
    // Defaults come from the loaded PDT, not from the user's values; this needs pdt and
    // dpHPrintOptions set, which holds once a PDT has loaded and the button could be pressed.
    advancedDefaultProperties = new Properties(properties);

    for(int index=0; index<optionsPropNames.length; index++)
    {

      propName = optionsPropNames[index];

      // intervTime is fixed at "25" here, whereas setPDTFileName reads it from the PDT.
      if (propName.equals("intervTime"))
      {
        advancedDefaultProperties.put(propName, "25");
        continue;
      }

      // The following are not needed for a 5250.
      if(is5250)
        continue;

      if(propName == "linesPerInch")
      {
        if( (tempInt=pdt.getIntParameter("DEFAULT_LPI?"))!=0)
        {
          advancedDefaultProperties.put(propName,String.valueOf(tempInt));
        }
        else
        {
          advancedDefaultProperties.put(propName,pdt.getParameter("linesPerInch"));
        }
      }
      else if(propName == "charsPerInch")
      {
        if( (tempInt=pdt.getIntParameter("DEFAULT_CPI?"))!=0)
        {
          advancedDefaultProperties.put(propName,String.valueOf(tempInt));
        }
        else
        {
          advancedDefaultProperties.put(propName,pdt.getParameter("charsPerInch"));
        }
      }

      // We must set this rather than use the default.
      else if (propName == "concatTime" || propName == "termTime")
      {
        advancedDefaultProperties.put(propName, "0");
      }

      else if (propName == "printerFontCodePage")
      {
        // Default Printer Code Page.
        propValue = getPrinterFontCodePage(null);
        advancedDefaultProperties.put(propName,propValue);
      }
      else // all other options
      {
        pdtValue = getPdtParameter(pdt, propName);

        if (pdtValue != null)
        {
          advancedDefaultProperties.put(propName, pdtValue);
        }
        else // error
        {
          // An option with no PDT default is left out of this set and so resolves through
          // properties.
          System.out.println("HPrintPanel error, no known default value??");
        }
      }
    }

    if (traceLevel >= 2)
        traceMessage(className + "."+"setDefaultAdvancedOptions " +
          "at #2, setting dpHPrintOptions with advancedDefaultProperties="+advancedDefaultProperties);

    // The defaults are only shown in the panel; OK adopts them and Cancel restores
    // advancedProperties.
    dpHPrintOptions.setProperties(advancedDefaultProperties);
    hasBeenSetWithDefaults = true;
    dpHPrintOptions.validate();

  }


  public void setProperties(Properties p)
  {
    // Kept by reference, so getProperties later edits this same object.
    properties = p;
    if (traceLevel >= 2)
      traceMessage(className + "."+"setProperties " + "passed-in properties="+properties);

    dataPanelHPrint.setProperties(p);

    // Without a PDTFile entry no PDT is loaded, and the advanced state from any earlier call is
    // left unchanged.
    initialPDTFileName = p.getProperty("PDTFile");

    if(initialPDTFileName != null)
    {
      setPDTFileName(initialPDTFileName, p);
    }
  }

  public Properties getProperties()
  {
    // Called only for its effect; the returned value is not used.
    dataPanelHPrint.getProperties();

    if(advancedProperties != null)
    {
      // Return value ignored here; the loop below reads advancedProperties directly.
      dpHPrintOptions.getProperties();

      for(int index=0; index<optionsPropNames.length; index++)
      {
        propName = optionsPropNames[index];
        advPropValue = advancedProperties.getProperty(propName);
        // An option whose name plus "Admin" is "true" is copied with its flag and skips the
        // default comparison; any other flag value removes the flag and the option falls through
        // to the comparison.
        String admin = propName + "Admin";
        String userChangedFromAdmin = advancedProperties.getProperty(admin);
        if(userChangedFromAdmin != null)
        {
          if(Boolean.valueOf(userChangedFromAdmin).booleanValue())
          {
            /* repopulate the property */
            properties.put(propName, advPropValue);
            properties.put(admin, userChangedFromAdmin);
            continue;
          }
          else
          {
            properties.remove(admin);
          }
        }

        // With no PDT loaded only intervTime is compared, against "0"; every other option is left
        // in properties untouched.
        if(pdt == null)
        {
          if(propName.equals("intervTime"))
          {
            pdtValue = "0";
          }
          else
          {
            continue;
          }
        }
        else
        {
          if(propName.equals("intervTime"))
          {
            pdtValue = getIntervTimeFromPDT();
          }
          else if(propName == "concatTime" || propName == "termTime")
            pdtValue = "0";
          else if(propName == "linesPerInch")
          {
            if( (tempInt=pdt.getIntParameter("DEFAULT_LPI?"))!=0)
            {
              pdtValue = String.valueOf(tempInt);
            }
            else
            {
              pdtValue = pdt.getParameter("linesPerInch");
            }
          }
          else if(propName == "charsPerInch")
          {
            if( (tempInt=pdt.getIntParameter("DEFAULT_CPI?"))!=0)
            {
              pdtValue = String.valueOf(tempInt);
            }
            else
            {
               pdtValue = pdt.getParameter("charsPerInch");
            }
          }
          else
          {
            pdtValue = getPdtParameter(pdt, propName);
          }
        }

        // Only overrides are stored: a null value is removed, a value with no PDT default is kept,
        // and a value equal to the PDT default is removed so the PDT keeps governing; PDT LPI "6"
        // with user "6" removes it, user "8" stores "8".
        if (advPropValue==null)
        {
          properties.remove(propName);
        }
        else if (pdtValue==null)
        {
          properties.put(propName, advPropValue);
        }
        else if (advPropValue.equals(pdtValue))
        {
          properties.remove(propName);
        }
        else
        {
          properties.put(propName, advPropValue);
        }
      }
    }
        if (traceLevel >= 2)
          traceMessage(className + "."+"getProperties " + "returning back properties="+properties);


    return properties;
  }

  public void actionPerformed(java.awt.event.ActionEvent e)
  {

    if(e.getSource() == advButton)
    {
      // The dialog is rebuilt on each press around the same options panel and button panel; show
      // blocks until OK or Cancel disposes it.
      optionsDialog= new Dialog(AWTUtil.findParentFrame(this),
                                      env.nls("KEY_ADV_OPTS"), true);
      optionsDialog.addWindowListener(this);
      optionsDialog.setResizable(false);
      optionsDialog.add("Center", dpHPrintOptions);
      optionsDialog.add("South", buttonHolderPanel2) ;
      optionsDialog.pack();
      AWTUtil.center(optionsDialog);
      optionsDialog.show();
    }
    else if(e.getSource() == okButton)
    {
      // Invalid values keep the dialog open with nothing saved.
      if(!dpHPrintOptions.areValuesValid())
      {
        return;
      }

      // After Defaults, OK swaps advancedProperties for an empty set chained to
      // advancedDefaultProperties, so lookups in getProperties resolve to the defaults and then to
      // properties.
      if(hasBeenSetWithDefaults)
      {
        dpHPrintOptions.getProperties();

        advancedProperties = new Properties(advancedDefaultProperties);

        if (traceLevel >= 2)
          traceMessage(className + "."+"actionPerformed " +
           "advance panel ok button, dpHPrintOptions.setProperties="+advancedProperties);

        dpHPrintOptions.setProperties(advancedProperties);
        hasBeenSetWithDefaults = false;
      }
      else
      {
        dpHPrintOptions.getProperties();
      }

      optionsDialog.dispose();
      unregister_ras();

    }
    else if(e.getSource() == cancelButton)
    {
      // Both branches end in the same state: the panel shows advancedProperties again and any
      // Defaults or unsaved edits are dropped.
      optionsDialog.dispose();

      if(hasBeenSetWithDefaults)
      {
        hasBeenSetWithDefaults = false;

        dpHPrintOptions.setProperties(advancedProperties);
      }
      else
      {
         dpHPrintOptions.setProperties(advancedProperties);
        hasBeenSetWithDefaults = false;

      }

      unregister_ras();

    }

    else if(e.getSource() == defaultButton)
    {
      // The dialog stays open; only OK makes the defaults stick.
      setDefaultAdvancedOptions();
    }
    else if(e.getSource() == helpButton)
    {
      // The advanced-options dialog has a single help context, carried by the event fireHelpEvent
      // sends.
      helpContext = HID_ADVOPT_HELP;
      fireHelpEvent();
      return;
    }

  }

  public void windowOpened(java.awt.event.WindowEvent e) {}
  /**
   * Closing the dialog from its window frame runs exactly the Cancel path.
   */
  public void windowClosing(java.awt.event.WindowEvent e)
  {
    actionPerformed(new java.awt.event.ActionEvent(cancelButton,
                                          java.awt.event.ActionEvent.ACTION_PERFORMED, ""));
  }
  public void windowClosed(java.awt.event.WindowEvent e) {}
  public void windowIconified(java.awt.event.WindowEvent e) {}
  public void windowDeiconified(java.awt.event.WindowEvent e) {}
  public void windowActivated(java.awt.event.WindowEvent e) {}
  public void windowDeactivated(java.awt.event.WindowEvent e) {}

  public void propertyChange(java.beans.PropertyChangeEvent evt)
  {
    super.propertyChange(evt);


    if (evt.getPropertyName().equals("codePage"))
    {
      if (traceLevel >= 2)
                    traceMessage(className + "."+"propertyChange " +
                       "propertyName="+evt.getPropertyName()+
                       " oldValue="+(String)evt.getOldValue()+
                       " newValue="+(String)evt.getNewValue());


      // Keep the printer font code page in step with the host code page.
      String propertyName = "printerFontCodePage";
      // Also remembers the new host code page; the stored printer code page is kept if still
      // valid, and the options panel gets the result only once a PDT has built it.
      String codePageNewValue = getPrinterFontCodePage((String)evt.getNewValue());
      if (dpHPrintOptions != null) {
         java.util.Properties prop = dpHPrintOptions.getProperties();
         prop.put(propertyName,codePageNewValue);
         dpHPrintOptions.setProperties(prop);
      }

      // The category is recomputed only when the old value is empty, Thai membership changes, or
      // the double-byte country group changes; switching between two single-byte non-Thai pages
      // skips it. The old value must be a non-null String.
      if( ((String)evt.getOldValue()).equals("") ||
           CodePage.isTHAICodePage((String)evt.getNewValue()) !=
           CodePage.isTHAICodePage((String)evt.getOldValue()) ||
           DBCountryChanged((String)evt.getNewValue(), (String)evt.getOldValue()) )
      {
        int category;
        String temp = (String)evt.getNewValue();

        // Single-byte pages map to 7 if Thai, else 1; double-byte pages map by number, so 930,
        // 939, 1390 and 1399 give 3, 933 and 1364 give 4, 935 and 1388 give 5, 937 and 1371 give
        // 6, and any other gives 2.
        if (!CodePage.isDBCSCodePage(temp))
        {
          if (CodePage.isTHAICodePage(temp))
          {
            category = 7;
          }
          else
          {
            category = 1;
          }
        }
        else
        {
          switch (Integer.parseInt(temp))
          {
            case 930:
            case 939:
            case 1390:
            case 1399:
              category = 3;
              break;
            case 933:
            case 1364:
              category = 4;
              break;
            case 935:
            case 1388:
              category = 5;
              break;
            case 937:
            case 1371:
              category = 6;
              break;
            default:
                category = 2;
          }
        }
        if (traceLevel >= 2)
                    traceMessage(className + "."+"propertyChange " +
                       "resulting languageCategory="+category);


        // When DataPanelHPrint rejects the change, dpconn is told to restore its previous host
        // code page value.
        if (!dataPanelHPrint.adjustForHostCodePageChange((String)evt.getNewValue(), category))
        {
          dpconn.setHostCodePagePreviousValue();
        }
      }

    } /* end of codePage */

    if (evt.getPropertyName().equals("PDTFile"))
    {
      if (traceLevel >= 2)
      {
                    traceMessage(className + "."+"propertyChange " +
                       "propertyName="+evt.getPropertyName() +
                       " oldValue="+(String)evt.getOldValue() +
                       " newValue="+(String)evt.getNewValue() +
                       " **calling setPDTFileName");
      }

      // initialPDTFileName is still the one from setProperties, so switching back to that file
      // restores the saved values.
      setPDTFileName((String)evt.getNewValue(), properties);
    }
  }


  private boolean DBCountryChanged(String newCP, String oldCP)
  {
    // Returns true when any of the five classifications differs between the pages; two double-byte
    // Japanese pages give false.
    if ( (CodePage.isDBCSCodePage(newCP) ==
          CodePage.isDBCSCodePage(oldCP)) &&
         (CodePage.isJAPANCodePage(newCP) ==
          CodePage.isJAPANCodePage(oldCP)) &&
         (CodePage.isKOREACodePage(newCP) ==
          CodePage.isKOREACodePage(oldCP)) &&
         (CodePage.isCHINACodePage(newCP) ==
          CodePage.isCHINACodePage(oldCP)) &&
         (CodePage.isTAIWANCodePage(newCP) ==
          CodePage.isTAIWANCodePage(oldCP)) )
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  private void popUpMsg(String erroMsg)
  {
    // Shows the message centered on the parent frame with a single OK button.
    HODDialog dailog= new HODDialog(erroMsg, AWTUtil.findParentFrame(this));
    dailog.setTitle(env.nls("KEY_HOD"));
    dailog.addButton(new Button(env.nls("KEY_OK")));
    dailog.pack();
    AWTUtil.center(dailog, AWTUtil.findParentFrame(this));

    dailog.show();
  }


    public void addHelpListener(HelpListener l)
    {
        // Only one listener is held; adding replaces the previous one.
        helpListener = l;
    }

    public void removeHelpListener(HelpListener l)
    {
        // Only allow one
        if (helpListener == l)
        {
            helpListener = null;
        }
    }

    public void fireHelpEvent()
    {
        // The event carries helpContext, which the Help button sets before calling this.
        if (helpListener != null)
          helpListener.helpRequest(new HelpEvent(this,getHelpContext())); // tell host to give help
    }
    public int getHelpContext()
    {
        return helpContext;
    }

    /**
     * Gives callers the upper data panel that this panel places at the top.
     */
    public DataPanelHPrint getDataPanelHPrint()
    {
      return dataPanelHPrint;
    }

}
