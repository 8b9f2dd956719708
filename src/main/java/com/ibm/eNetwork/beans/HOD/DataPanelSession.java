package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Properties;

/**
 * Tabbed session editor that owns one sub-panel per tab and passes the bean, properties and data
 * calls to each. dpsecurity, dpvt, prtvt and dpscreen can be null, so every pass-through checks
 * them.
 */
public class DataPanelSession extends DataPanel implements KeyListener,PropertyChangeListener
{
  private TabPanel tabPanel;
  public DataPanelConnection dpconn;
  public DataPanelVT dpvt;
  public DataPanelHPrint prtvt;
  private Tab printerTab;
  public DataPanelAdvanced dpadvanced;
  public DataPanelScreen dpscreen;
  public DataPanelSecurity dpsecurity;
  public DataPanelLanguage dplanguage;
  private String sessionType;
  private DataChoice dataFontName;
  private Properties properties;


  public DataPanelSession ( String sType, Environment es )
  {
    super(es);

    sessionType = sType;

    tabPanel =  new com.ibm.eNetwork.HOD.awt.TabPanel();
    tabPanel.addKeyListener(this);

    dpconn = new DataPanelConnection(sessionType, es);
    dpconn.addKeyListener(this);

    dpadvanced = new DataPanelAdvanced(sessionType, es);
    dpadvanced.addKeyListener(this);

    // The security panel exists only when capability 7 is present and the session type is not "4".
    // Otherwise dpsecurity stays null, and the security tab is skipped further down.
    if ( (PkgCapability.hasSupport(7) == true) && (sessionType.equals("4")==false) )
    {
      dpsecurity = new DataPanelSecurity(sType, es);
      dpsecurity.addKeyListener(this);
    }
    dplanguage = new DataPanelLanguage(sessionType, es);
    dplanguage.addKeyListener(this);

    // In every addSlave call the slave takes the value mapped to the master's current value, or
    // the last argument when that value is not a key. Code page numbers become String keys here.
    if (sessionType.equals("1") || sessionType.equals("2"))
    {
      // Listeners
      Data numeralShape = dplanguage.getDataObject("numeralShape");
      Data textType = dplanguage.getDataObject("textType");
      Data textOrientation = dplanguage.getDataObject("textOrientation");
      Data codePage = dpconn.getDataObject("codePage");
      Properties listProps = new Properties();
      // enable for the bidi code pages, disable otherwise
      for (int i=0; i < CodePage.BIDICodePages.length; i++)
      {
        listProps.put (String.valueOf(CodePage.BIDICodePages[i]), "enable");
      }
      codePage.addSlave(textType, listProps, "disable");
      codePage.addSlave(textOrientation, listProps, "disable");

      // Listeners
      Data codePage1 = dpconn.getDataObject("codePage");
      // Properties object, which stores the pairs of property values, representing the
      // items that will trigger the slave change, and values of the slave, respectively
      Properties listProps1 = new Properties();
      // enable for the arabic code pages
      for (int i=0; i < CodePage.ArabicCodePages.length; i++)
      {
        listProps1.put (String.valueOf(CodePage.ArabicCodePages[i]), "enable");
      }
      // add numeralShape as a slave to codePage using the listProps1 specified as items,
      // when codePage is one of the items, enable numeralShape, otherwise disable it
      codePage1.addSlave(numeralShape, listProps1, "disable");
    }

    // Type "3" wires the same numeral shape and text controls as types "1" and "2", plus the
    // display-side controls below.
    if (sessionType.equals("3"))
    {
      // Listeners
      Data numeralShape = dplanguage.getDataObject("numeralShape");
      Data textType = dplanguage.getDataObject("textType");
      Data textOrientation = dplanguage.getDataObject("textOrientation");
      Data codePage = dpconn.getDataObject("codePage");
      Properties listProps = new Properties();
      // enable for the arabic code pages
      for (int i=0; i < CodePage.ArabicCodePages.length; i++)
      {
        listProps.put (String.valueOf(CodePage.ArabicCodePages[i]), "enable");
      }
      // add numeralShape as a slave to codePage using the listProps specified as items,
      // when codePage is one of the items, enable numeralShape, otherwise disable it
      codePage.addSlave(numeralShape, listProps, "disable");

      // Listeners
      Data codePage1 = dpconn.getDataObject("codePage");
      // Properties object, which stores the pairs of property values, representing the
      // items that will trigger the slave change, and values of the slave, respectively
      Properties listProps1 = new Properties();
      // enable for the bidi code pages, disable otherwise
      for (int i=0; i < CodePage.BIDICodePages.length; i++)
      {
        listProps1.put (String.valueOf(CodePage.BIDICodePages[i]), "enable");
      }
      codePage1.addSlave(textType, listProps1, "disable");
      codePage1.addSlave(textOrientation, listProps1, "disable");

      // Listeners
      Data textTypeDisp = dplanguage.getDataObject("textTypeDisp");
      Data numeralShapeDisp = dplanguage.getDataObject("numeralShapeDisp");
      Data BIDIMode = dplanguage.getDataObject("BIDIMode");
      Data cursorDirection = dplanguage.getDataObject("cursorDirection");
      Data codePage2d = dpconn.getDataObject("codePage");
      // Properties object, which stores the pairs of property values, representing the
      // items that will trigger the slave change, and values of the slave, respectively
      Properties listProps2d = new Properties();

      Data codePage2 = dpconn.getDataObject("codePage");
      // Properties object, which stores the pairs of property values, representing the
      // items that will trigger the slave change, and values of the slave, respectively
      Properties listProps2 = new Properties();
      // enable for the hebrew code pages
      for (int i=0; i < CodePage.HebrewCodePages.length; i++)
      {
        listProps2.put (String.valueOf(CodePage.HebrewCodePages[i]), "enable");
      }
      // add textTypeDisp and cursorDirection as slaves to codePage using the listProps2 specified as items,
      // when codePage is one of the items, enable them, otherwise disable them
      codePage2.addSlave(textTypeDisp, listProps2, "disable");
      codePage2.addSlave(cursorDirection, listProps2, "disable");

      Data textTypeDisp1 = dplanguage.getDataObject("textTypeDisp");
      // Properties object, which stores the pairs of property values, representing the
      // items that will trigger the slave change, and values of the slave, respectively
      Properties listProps3 = new Properties();
      // cursorDirection is also slaved to the code page above, so it has two masters.
      listProps3.put (String.valueOf("VISUAL_DISP"), "enable");
      // add cursorDirection as a slave to textTypeDisp, enabled only for the visual display type
      textTypeDisp1.addSlave(cursorDirection, listProps3, "disable");

      // Listeners
      Data codePage3 = dpconn.getDataObject("codePage");
      // Properties object, which stores the pairs of property values, representing the
      // items that will trigger the slave change, and values of the slave, respectively
      Properties listProps4 = new Properties();
      // enable for the arabic code pages
      for (int i=0; i < CodePage.ArabicCodePages.length; i++)
      {
        listProps4.put (String.valueOf(CodePage.ArabicCodePages[i]), "enable");
      }
      // add numeralShapeDisp and BIDIMode as slaves to codePage using the listProps4 specified as items,
      // when codePage is one of the items, enable them, otherwise disable them
      codePage3.addSlave(numeralShapeDisp, listProps4, "disable");
      codePage3.addSlave(BIDIMode, listProps4, "disable");
    }
    // Thai display mode follows the code page for all four types. Type "4" keeps its code page
    // under CICSGWCodePage instead of codePage.
    if ((sessionType.equals("1") || sessionType.equals("2") ||
         sessionType.equals("4") || sessionType.equals("3")))
    {
      Data thaiDisplayMode = dplanguage.getDataObject("ThaiDisplayMode");
      Data codePage = null;
      if (sessionType.equals("4"))
        codePage = dpconn.getDataObject("CICSGWCodePage");
      else
        codePage = dpconn.getDataObject("codePage");

      Properties listProps = new Properties();
      for (int i=0; i < CodePage.ThaiCodePages.length; i++)
      {
        listProps.put (String.valueOf(CodePage.ThaiCodePages[i]), "enable");
      }
      codePage.addSlave(thaiDisplayMode, listProps, "disable");
    }
    // SLP scope, scope-only and wait time are enabled only while SLPEnabled is "true", and only
    // with capability 23 for types "1", "2" and "6".
    if ( PkgCapability.hasSupport(23))
    {
      if((sessionType.equals("1") || sessionType.equals("2") || sessionType.equals("6")))
      {
       Data slpScope = dpadvanced.getDataObject("SLPScope");
       Data slpThisScopeOnly = dpadvanced.getDataObject("SLPThisScopeOnly");
       Data slpMaxWaitTime = dpadvanced.getDataObject("SLPMaxWaitTime");

       Properties listProps = new Properties();
       listProps.put (String.valueOf(true), "enable");
       listProps.put (String.valueOf(false), "disable");

       Data SLPEnabled = dpconn.getDataObject("SLPEnabled");

       SLPEnabled.addSlave( slpScope, listProps, "disable");
       SLPEnabled.addSlave( slpThisScopeOnly, listProps, "disable");
       SLPEnabled.addSlave( slpMaxWaitTime, listProps, "disable");
      }
    }

    // The tabbed panel
    Tab tabsConn = new Tab(es.nls("KEY_CONNECTION"));
    // Tab order: Connection, then VT and Printer for type "3", Advanced, Security if present,
    // Language. addScreen appends Screen after these. getHelpContext returns the tab index, so a
    // given index can mean a different tab per session type.
    tabPanel.addCard(tabsConn, dpconn);

    // The mapping is inverted here: bidi code pages map to "disable" and all others get "enable".
    // History and its size are therefore off for bidi pages.
    if (sessionType.equals("3"))
    {
      // Listeners
      dpvt = new DataPanelVT(es);
      dpvt.addKeyListener(this);
      Data history1 = dpvt.getDataObject("History");
      Data historyS1 = dpvt.getDataObject("HistorySize");
      Data codePage11 = dpconn.getDataObject("codePage");
      // Properties object, which stores the pairs of property values, representing the
      // items that will trigger the slave change, and values of the slave, respectively
      Properties props1 = new Properties();
      // disable for the bidi code pages
      for (int i=0; i < CodePage.BIDICodePages.length; i++)
      {
        props1.put (String.valueOf(CodePage.BIDICodePages[i]), "disable");
      }
      // add the History labelled combo box as a slave to the codePage labelled combo box
      // using the props specified as items, when codePage is one of the items, disable History,
      // otherwise enable History
      codePage11.addSlave(history1, props1, "enable");
      // The History size is disabled for bidiCodePages as well
      codePage11.addSlave(historyS1, props1, "enable");


      tabsConn = new Tab(es.nls("KEY_VT"));
      tabPanel.addCard(tabsConn, dpvt );
      // Called here so the printer tab sits right after the VT tab.
      addPrinter();
    }
    tabsConn = new Tab(es.nls("KEY_ADVANCED"));
    tabPanel.addCard(tabsConn, dpadvanced);

    if ((PkgCapability.hasSupport(7) == true) && (dpsecurity != null))
    {
      tabsConn = new Tab(es.nls("KEY_SECURITY"));
      tabPanel.addCard(tabsConn, dpsecurity);
    }

    tabsConn = new Tab(es.nls("KEY_LANGUAGE"));
    tabPanel.addCard(tabsConn, dplanguage);

    setLayout(new FlowLayout(FlowLayout.CENTER,  0, 0));
    add(tabPanel);
  }


  /**
   * Returns the index of the selected tab, not a fixed help id. See the tab order in the
   * constructor.
   */
  public int getHelpContext()
  {
    return tabPanel.getSelectedIndex();
  }

  public TabPanel getTabPanel()
  {
    return tabPanel;
  }

  /**
   * Must run before any code page change reaches propertyChange, which uses dpscreen and
   * dataFontName without null checks. For types "5" and "6" no listener is registered and
   * dataFontName stays null. Calling it twice adds a second Screen tab and a second listener.
   */
  public void addScreen()
  {
    dpscreen = new DataPanelScreen(sessionType, env);
    dpscreen.addKeyListener(this);
    Tab tabsConn = new Tab(env.nls("KEY_SCREEN"));
    tabPanel.addCard(tabsConn, dpscreen);

    if (!sessionType.equals("5") && !sessionType.equals("6") )
       {
       dpconn.addHostCodePagesListener(this);
       dataFontName = (DataChoice) dpscreen.getDataObject("fontName");
       }


  }


  public void addPrinter()
  {
    prtvt = new DataPanelHPrint(sessionType, env, this );
    prtvt.addKeyListener(this);
    printerTab = new Tab(env.nls("KEY_PRINTER"));
    tabPanel.addCard(printerTab, prtvt);
  }

  /**
   * Every sub-panel receives the bean before any of them loads defaults. propertyChange reads
   * dpscreen.bean, so it must already be current if loading raises a code page event.
   */
  public void setObject(Object o)
  {
    // Pass down bean pointer
    dpconn.bean = o;
    if (dpvt != null)
      dpvt.bean = o;
    if (prtvt != null)
      prtvt.bean = o;
    dpadvanced.bean = o;
    if (dpscreen != null)
      dpscreen.bean = o;
    if (dpsecurity != null)
      dpsecurity.bean = o;
    dplanguage.bean = o;

    // Set defaults
    dpconn.setObject(o);
    if (dpvt != null)
      dpvt.setObject(o);
    if (prtvt != null)
      prtvt.setObject(o);
    dpadvanced.setObject(o);
    if (dpscreen != null)
      dpscreen.setObject(o);
    if (dpsecurity != null)
      dpsecurity.setObject(o);
    dplanguage.setObject(o);
  }


  /**
   * Panels are written in tab order. A veto from one panel stops the rest, and the panels before
   * it keep what they wrote.
   */
  public void setData() throws PropertyVetoException
  {
    dpconn.setData();
    if (dpvt != null)
      dpvt.setData();
    if (prtvt != null)
      prtvt.setData();
    dpadvanced.setData();
    if (dpscreen != null)
      dpscreen.setData();
    if (dpsecurity != null)
      dpsecurity.setData();
    dplanguage.setData();
  }

  /**
   * The same Properties object goes to every sub-panel and is kept for getProperties.
   */
  public void setProperties(Properties p)
  {
    properties = p;
    dpconn.setProperties(p);
    if (dpvt != null)
      dpvt.setProperties(p);
    if (prtvt != null)
      prtvt.setProperties(p);
    dpadvanced.setProperties(p);
    if (dpscreen != null)
      dpscreen.setProperties(p);
    if (dpsecurity != null)
      dpsecurity.setProperties(p);
    dplanguage.setProperties(p);
  }

  /**
   * The sub-panels' return values are discarded. The result is the object last given to
   * setProperties, or null if that was never called.
   */
  public Properties getProperties()
  {
    dpconn.getProperties();
    if (dpvt != null)
      dpvt.getProperties();
    if (prtvt != null)
      prtvt.getProperties();
    dpadvanced.getProperties();
    if (dpscreen != null)
      dpscreen.getProperties();
    if (dpsecurity != null)
      dpsecurity.getProperties();
    dplanguage.getProperties();

    return properties;
  }



  /**
   * KeyListener support
   */
  public void keyTyped(KeyEvent e){
  }

  /**
   * Enter in any child is re-sent as a new KEY_PRESSED from this panel, with zero time and
   * modifiers. Listeners on the session panel then see Enter typed anywhere inside it.
   */
  public void keyPressed(KeyEvent e)
  {
    if (e.getKeyCode()==KeyEvent.VK_ENTER)
    {
      KeyEvent ke = new KeyEvent (this,
                                   KeyEvent.KEY_PRESSED,
                                   (long)0, // when
                                   0,       // modifiers
                                   KeyEvent.VK_ENTER );
      processEvent(ke);
    }
  }

  public void keyReleased(KeyEvent e){
  }

/**
 *   This callback method is used for ::
 *   1.)  Toggle the default Font names according to the codepage selection
 */

  public void propertyChange (PropertyChangeEvent  evt)
  {
    // Fires for both code page keys, because type "4" uses CICSGWCodePage.
    if ( evt.getPropertyName().equals("codePage") || evt.getPropertyName().equals("CICSGWCodePage"))
    {
      String  fontNameSelected = "";
      Properties prop;
      Object mBean = null;

       // The current font comes from the bean's properties once a bean is set, otherwise from the
       // font choice. A bean that is neither HODBean nor HODPanelBean throws ClassCastException.
       if ( dpscreen.bean != null ) {
             if(dpscreen.bean instanceof HODBean)
                prop = ((HODBean)dpscreen.bean).getProperties();
             else
                prop = ((HODPanelBean)dpscreen.bean).getProperties();

           if(prop !=null)
              fontNameSelected = prop.getProperty(  "fontName" );
         }
      else
         fontNameSelected = dataFontName.getValue();

      String codepageSelected = (String) evt.getNewValue();

      // The list is reloaded for the new code page before a value is set, so the value is chosen
      // against the new list. Hebrew, Arabic and Thai pages force their own font; other pages keep
      // the previous selection.
      dataFontName.loadList(Screen.listFontNames( codepageSelected));

      //hebrew font by default for hebrew code pages
      if ( CodePage.isHEBREWCodePage(codepageSelected)) {
           dataFontName.setValue( "HEB3270");
          }else if ( CodePage.isARABICCodePage(codepageSelected)) {
                   dataFontName.setValue( "ARB3270");
                   }else if ( CodePage.isTHAICodePage(codepageSelected)) {
                            dataFontName.setValue( "THA3270");
                            }else {
                                 dataFontName.setValue(fontNameSelected);
                                 }

      // dpvt always exists for type "3", because the constructor creates it. History is turned off
      // for bidi pages, matching the slave mapping that disables it.
      if (sessionType.equals("3"))
      {
        if (dplanguage != null)
        {
          Data textTypeDisp = dplanguage.getDataObject("textTypeDisp");
          if (CodePage.isHEBREWCodePage(codepageSelected))
            textTypeDisp.setValue("VISUAL_DISP");
          else
            textTypeDisp.setValue("LOGICAL_DISP");
        }

        Data History = dpvt.getDataObject("History");
        if (CodePage.isBIDICodePage(codepageSelected))
          History.setValue("false");
        else History.setValue("true");
      }

    }
  }
}
