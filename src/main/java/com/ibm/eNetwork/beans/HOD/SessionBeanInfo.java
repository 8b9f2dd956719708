/*
 * Describes the Session bean to the JavaBeans introspection machinery by returning its property,
 * method and event-set descriptors and its icon names, building each descriptor through helpers
 * inherited from HODBeanInfo. Session properties are picked by index from
 * Session.SessionProperties and sorted into ten feature groups, each built by its own method.
 * getPropertyDescriptors joins those groups with the inherited descriptors into one array. Display
 * labels come from env.getMessage, drawn from either the "bean" or the "hod" catalog. When a
 * descriptor cannot be built, a property group returns null, while the method and event lists fall
 * back to the inherited descriptors alone.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * "Session" Bean Info.
 */

public class SessionBeanInfo extends HODBeanInfo {

  /**
   * Registers Session as the described bean class and SessionCustomizer as its customizer, so the
   * base class can answer for both without further setup.
   */
  public SessionBeanInfo() {
    super(com.ibm.eNetwork.beans.HOD.Session.class,
         com.ibm.eNetwork.beans.HOD.SessionCustomizer.class);
  }

/* ***************************************************************************
 *  Property group assembly method
 * ***************************************************************************
 */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // The innermost call joins the base and VT groups first, then each outer call adds one more
    // group, and the inherited descriptors come last, so this nesting fixes the final order. The
    // ten groups hold 15, 19, 3, 5, 8, 5, 2, 2, 1 and 10 entries, 70 in all. Each
    // SessionProperties index from 0 to 69 is used by exactly one group. A new session property
    // needs an index placed in one group method, or a new group method nested in here; if it is
    // left out, introspection will not show it.
    return (PropertyDescriptor[])arrayJoinNoDups(
                (PropertyDescriptor[])arrayJoinNoDups(
                    (PropertyDescriptor[])arrayJoinNoDups(
                        (PropertyDescriptor[])arrayJoinNoDups(
                            (PropertyDescriptor[])arrayJoinNoDups(
                                (PropertyDescriptor[])arrayJoinNoDups(
                                    (PropertyDescriptor[])arrayJoinNoDups(
                                        (PropertyDescriptor[])arrayJoinNoDups(
                                            (PropertyDescriptor[])arrayJoinNoDups(
                                                (PropertyDescriptor[])arrayJoinNoDups(
                                                    getBasePropertyDescriptors(), 
                                                    getVTPropertyDescriptors()), 
                                                getLUMPropertyDescriptors()), 
                                            getSLPPropertyDescriptors()), 
                                        getSSLPropertyDescriptors()), 
                                    getBIDIPropertyDescriptors()), 
                                getHostGraphicsPropertyDescriptors()), 
                            getNonSCPropertyDescriptors()), 
                        getThaiPropertyDescriptors()), 
                    getCutCopyPastePropertyDescriptors()), 
                super.getPropertyDescriptors());
  }

  /* ***************************************************************************
   *  Property group assembly methods
   * ***************************************************************************
   */
    
    public PropertyDescriptor[] getBasePropertyDescriptors() {
      // Builds the core connection and identity properties. Each entry pairs a SessionProperties
      // name with a localized label and the editor class that edits its value. The indices skip
      // the slots owned by other groups, for example 7 to 11 (SLP) and 13 to 15 (LUM). The array
      // is built in a single expression, so one failing entry loses the whole group and none is
      // returned.
      try {
        return new PropertyDescriptor[] {
                  property(Session.SessionProperties[0], env.getMessage("bean", "KEY_SS_SESSION_TYPE"),
                       com.ibm.eNetwork.beans.HOD.editors.SessionTypeEditor.class),

                  property(Session.SessionProperties[1], env.getMessage("bean", "KEY_SS_CODEPAGE"),
                       com.ibm.eNetwork.beans.HOD.editors.CodePageEditor.class),

                  property(Session.SessionProperties[2], env.getMessage("bean", "KEY_SS_CICS_GWCP"),
                       com.ibm.eNetwork.beans.HOD.editors.CICSGWCodePageEditor.class),

                  property(Session.SessionProperties[3], env.getMessage("bean", "KEY_SS_SCREEN_SIZE"),
                       com.ibm.eNetwork.beans.HOD.editors.ScreenSizeEditor.class),

                  property(Session.SessionProperties[4], env.getMessage("bean", "KEY_SS_PORT"),
                       com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor.class),

                  property(Session.SessionProperties[5], env.getMessage("bean", "KEY_SS_HOST"),
                       com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),

                  property(Session.SessionProperties[6], env.getMessage("bean", "KEY_SS_TN_ENHANCED"),
                       com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[12], env.getMessage("bean", "KEY_SS_LU_NAME"),
                       com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),
                    
                  property(Session.SessionProperties[16], env.getMessage("bean", "KEY_SS_SERVICE_MGR_HOST"),
                       com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),

                  property(Session.SessionProperties[17], env.getMessage("bean", "KEY_SS_WORKSTATION_ID"),
                       com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),
  
                  property(Session.SessionProperties[18], env.getMessage("bean", "KEY_SS_SESSION_NAME"),
                       com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),

                  property(Session.SessionProperties[19], env.getMessage("bean", "KEY_SS_SESSION_ID"),
                       com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),

                  property(Session.SessionProperties[28], env.getMessage("bean", "KEY_SS_AUTO_CON"),
                       com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[29], env.getMessage("bean", "KEY_SS_AUTO_RECON"),
                       com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[37], env.getMessage("bean", "KEY_SS_CICS_SNAME"),
                       com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class)

     };
      } catch (IntrospectionException e) {
        // An IntrospectionException from building any descriptor in the array lands here; the
        // trace goes to standard output and the method goes on to return null.
        System.out.println("getBasePropertyDescriptors EXCEPTION");
        e.printStackTrace();
      }
    // Callers, getPropertyDescriptors among them, get null rather than a partial array when any
    // single descriptor fails.
    return null;
  }


  /**
   * Collects the VT terminal settings with the display, BIDI-mode and history options that sit
   * beside them. It ends with four print session entries whose labels come from the "hod" catalog,
   * not "bean". Indices 30 to 36, 45, 46, 48 to 51 and 54 to 59 belong here, 19 entries in all,
   * and the rest of the 30 to 59 range is spread over the SSL, BIDI, host graphics, non-SC and
   * Thai groups.
   */
  public PropertyDescriptor[] getVTPropertyDescriptors() {
    try {
      return new PropertyDescriptor[] {
        property(Session.SessionProperties[30], env.getMessage("bean", "KEY_SS_VT_TERM_TYPE"),
            com.ibm.eNetwork.beans.HOD.editors.TerminalTypeEditor.class),

        property(Session.SessionProperties[31], env.getMessage("bean", "KEY_SS_VT_NL"),
            com.ibm.eNetwork.beans.HOD.editors.VTCREditor.class),

        property(Session.SessionProperties[32], env.getMessage("bean", "KEY_SS_VT_BS"),
            com.ibm.eNetwork.beans.HOD.editors.VTBDEditor.class),

        property(Session.SessionProperties[33], env.getMessage("bean", "KEY_SS_VT_LE"),
            com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

        property(Session.SessionProperties[34], env.getMessage("bean", "KEY_SS_VT_CUR_MOD"),
            com.ibm.eNetwork.beans.HOD.editors.VTANEditor.class),

        property(Session.SessionProperties[35], env.getMessage("bean", "KEY_SS_VT_KP_MOD"),
            com.ibm.eNetwork.beans.HOD.editors.VTANEditor.class),

        property(Session.SessionProperties[36], env.getMessage("bean", "KEY_SS_VT_AUTOWRAP"),
            com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

        property(Session.SessionProperties[45], env.getMessage("bean", "KEY_SS_VT_REVERSE_SCREEN"),
            com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

        property(Session.SessionProperties[46], env.getMessage("bean", "KEY_SS_VT_ANS_BACK_MSG"),
            com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),

        property(Session.SessionProperties[48], env.getMessage("bean", "KEY_SS_NUM_SHAPE_DISP"),
            com.ibm.eNetwork.beans.HOD.editors.NumeralShapeDispEditor.class),

        property(Session.SessionProperties[49], env.getMessage("bean", "KEY_SS_TEXT_TYPE_DISP"),
            com.ibm.eNetwork.beans.HOD.editors.TextTypeDispEditor.class),

        property(Session.SessionProperties[50], env.getMessage("bean", "KEY_SS_BIDI_MODE"),
            com.ibm.eNetwork.beans.HOD.editors.BIDIModeEditor.class),

        property(Session.SessionProperties[51], env.getMessage("bean", "KEY_SS_CURSOR_DIRECTION"),
            com.ibm.eNetwork.beans.HOD.editors.CursorDirectionEditor.class),

        property(Session.SessionProperties[54], env.getMessage("bean", "KEY_SS_HISTORY"),
            com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

        property(Session.SessionProperties[55], env.getMessage("bean", "KEY_SS_HISTORY_SIZE"),
            com.ibm.eNetwork.beans.HOD.editors.HistorySizeEditor.class),

// Print session properties:
        property(Session.SessionProperties[56], env.getMessage("hod", "KEY_PRINT_DESTINATION"),
            com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

        property(Session.SessionProperties[57], env.getMessage("hod", "KEY_PRINT_FILE_NAME"),
            com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),

        property(Session.SessionProperties[58], env.getMessage("hod", "KEY_PRINT_SEPARATE_FILES"),
            com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

        property(Session.SessionProperties[59], env.getMessage("hod", "KEY_PRINT_PRINTER_NAME"),
            com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class) 

      };

    } catch (IntrospectionException e) {
      // The same failure handling as the base group: the stack trace is printed and the method
      // returns null.
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      e.printStackTrace();
    }
    return null;
  }


  /**
   * Three license-management properties at indices 13 to 15: a port edited as an integer, a
   * licensing mode with its own editor, and a server name as free text.
   */
  public PropertyDescriptor[] getLUMPropertyDescriptors() {
    try {
      return new PropertyDescriptor[] {
                  property(Session.SessionProperties[13], env.getMessage("bean", "KEY_SS_LUM_PORT"),
                       com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor.class),

                  property(Session.SessionProperties[14], env.getMessage("bean", "KEY_SS_LUM_LICENSING"),
                       com.ibm.eNetwork.beans.HOD.editors.LumLicensingEditor.class),

                  property(Session.SessionProperties[15], env.getMessage("bean", "KEY_SS_LUM_SERVER"),
                       com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class)

      };
    } catch (IntrospectionException e) {
      // Any descriptor failure throws away all three LUM entries and returns null.
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      e.printStackTrace();
    }
    return null;
  }



  /**
   * Five SLP properties at indices 7 to 11, all labelled from the "hod" catalog. On/off switches,
   * string names and an integer wait time each get the editor that matches their value type.
   */
  public PropertyDescriptor[] getSLPPropertyDescriptors() {
    try {
      return new PropertyDescriptor[] {
                  property(Session.SessionProperties[7], env.getMessage("hod", "KEY_SLP_ENABLED"),
                       com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[8], env.getMessage("hod", "KEY_SLP_AS400_NAME"),
                       com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),

                  property(Session.SessionProperties[9], env.getMessage("hod", "KEY_SLP_SCOPE"),
                       com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),

                  property(Session.SessionProperties[10], env.getMessage("hod", "KEY_SLP_THIS_SCOPE_ONLY"),
                       com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[11], env.getMessage("hod", "KEY_SLP_MAX_WAIT_TIME"),
                       com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor.class)

      }; 
    } catch (IntrospectionException e) {
      // On failure the five SLP entries are dropped together and null is returned.
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      e.printStackTrace();
    }
    return null;
  }




  /**
   * SSL options at indices 20 to 26 plus 41. Index 41, the certificate password, is the one entry
   * that uses PasswordEditor; the others are on/off switches or a string URL.
   */
  public PropertyDescriptor[] getSSLPropertyDescriptors() {
    try {
      return new PropertyDescriptor[] {
                  property(Session.SessionProperties[20], env.getMessage("bean", "KEY_SS_SSL"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[21], env.getMessage("bean", "KEY_SS_SSL_TN_NEGOTIATED"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[22], env.getMessage("bean", "KEY_SS_SSL_S_AUTH"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[23], env.getMessage("bean", "KEY_SS_SSL_CERT_PROV"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[24], env.getMessage("bean", "KEY_SS_SSL_CERT_URL"),
                           com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),
             
                  property(Session.SessionProperties[25], env.getMessage("bean", "KEY_SS_SSL_CERT_REM"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
             
                  property(Session.SessionProperties[26], env.getMessage("bean", "KEY_SS_SSL_CERT_PROMPT"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[41], env.getMessage("bean", "KEY_SS_SSL_CERT_PASS"),
                           com.ibm.eNetwork.beans.HOD.editors.PasswordEditor.class)

      };
    } catch (IntrospectionException e) {
      // If any of the eight SSL descriptors cannot be built, the group returns null.
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      e.printStackTrace();
    }
    return null;
  }




  /**
   * BIDI text-handling properties: numeral shape, text type and orientation at 38 to 40, each with
   * a dedicated editor, then the symmetric and numeric swap switches at 52 and 53.
   */
  public PropertyDescriptor[] getBIDIPropertyDescriptors() {
      try {
        return new PropertyDescriptor[] {
                  property(Session.SessionProperties[38], env.getMessage("bean", "KEY_SS_NUM_SHAPE"),
                       com.ibm.eNetwork.beans.HOD.editors.NumeralShapeEditor.class),

                  property(Session.SessionProperties[39], env.getMessage("bean", "KEY_SS_TEXT_TYPE"),
                       com.ibm.eNetwork.beans.HOD.editors.TextTypeEditor.class),

                  property(Session.SessionProperties[40], env.getMessage("bean", "KEY_SS_TEXT_ORIENTATION"),
                       com.ibm.eNetwork.beans.HOD.editors.TextOrientationEditor.class),

                  property(Session.SessionProperties[52], env.getMessage("bean", "KEY_SS_SYM_SWAP_ENABLED"),
                       com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[53], env.getMessage("bean", "KEY_SS_NUM_SWAP_ENABLED"),
                       com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class)

        }; 
      } catch (IntrospectionException e) {
        // Failure handling matches the other groups; the BIDI group yields null.
        System.out.println("getBasePropertyDescriptors EXCEPTION");
        e.printStackTrace();
      }
      return null;
  }



  /**
   * Two host graphics properties at 42 and 43: an on/off switch, and a cell size entered as free
   * text through StringPropertyEditor, not a numeric editor.
   */
  public PropertyDescriptor[] getHostGraphicsPropertyDescriptors() {
    try {
      return new PropertyDescriptor[] {
                  property(Session.SessionProperties[42], env.getMessage("hod", "KEY_HOST_GRAPHICS"),
                       com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[43], env.getMessage("hod", "KEY_CELL_SIZE"),
                       com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class)

      }; 
    } catch (IntrospectionException e) {
      // Either host graphics descriptor failing makes this group return null.
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      e.printStackTrace();
    }
    return null;
  }



  /**
   * Pairs index 27, labelled from "bean", with index 44, labelled from "hod"; the two catalogs can
   * be mixed inside one group.
   */
  public PropertyDescriptor[] getNonSCPropertyDescriptors() {
    try {
      return new PropertyDescriptor[] {
                  property(Session.SessionProperties[27], env.getMessage("bean", "KEY_SS_NUM_FIELD"),
                       com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                  property(Session.SessionProperties[44], env.getMessage("hod", "KEY_ENPTUI"),
                       com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class)

      }; 
    } catch (IntrospectionException e) {
      // A failure here drops both entries and returns null.
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      e.printStackTrace();
    }
    return null;
  }



  /**
   * The only single-entry group, index 47, using its own display-mode editor.
   */
  public PropertyDescriptor[] getThaiPropertyDescriptors() {
    try {
      return new PropertyDescriptor[] {
                  property(Session.SessionProperties[47], env.getMessage("bean", "KEY_SS_THAI_DISPLAY_MODE"),
                       com.ibm.eNetwork.beans.HOD.editors.ThaiDisplayModeEditor.class)

      }; 
    } catch (IntrospectionException e) {
      // Unlike most groups, this message names its own method; the result on failure is still
      // null.
      System.out.println("getThaiPropertyDescriptors EXCEPTION");
      e.printStackTrace();
    }
    return null;
  }


  /**
   * Cut, copy and paste options at indices 60 to 69, the highest indices used. Most are on/off
   * switches; the tab option has its own editor, and the tab column and tab space counts use
   * IntegerPropertyEditor.
   */
  public PropertyDescriptor[] getCutCopyPastePropertyDescriptors() {
      try {
        return new PropertyDescriptor[] {
                      property(Session.SessionProperties[60], env.getMessage("bean", "KEY_CCP_PASTE_FIELD_WRAP"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                      property(Session.SessionProperties[61], env.getMessage("bean", "KEY_CCP_PASTE_WORD_LINE_WRAP"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                      property(Session.SessionProperties[62], env.getMessage("bean", "KEY_CCP_PASTE_TO_TRIMMED_AREA"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
                  
                      property(Session.SessionProperties[63], env.getMessage("bean", "KEY_CCP_PASTE_STOP_PRO_LINE"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
                  
                      property(Session.SessionProperties[64], env.getMessage("bean", "KEY_CCP_PASTE_TAB_OPTIONS"),
                           com.ibm.eNetwork.beans.HOD.editors.PasteTabOptionsEditor.class),

                      property(Session.SessionProperties[65], env.getMessage("bean", "KEY_CCP_PASTE_TAB_COLUMNS"),
                           com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor.class),

                      property(Session.SessionProperties[66], env.getMessage("bean", "KEY_CCP_PASTE_TAB_SPACES"),
                           com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor.class),

                      property(Session.SessionProperties[67], env.getMessage("bean", "KEY_CCP_COPY_ONLY_IF_TRIMMED"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                      property(Session.SessionProperties[68], env.getMessage("bean", "KEY_CCP_TRIM_RECT_SIZING_HANDLES"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),

                      property(Session.SessionProperties[69], env.getMessage("bean", "KEY_CCP_TRIM_RECT_REMAIN_AFTER"),
                           com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class)

        }; 
      } catch (IntrospectionException e) {
        // If any of the ten entries fails, the whole paste group returns null.
        System.out.println("getCutCopyPastePropertyDescriptors EXCEPTION");
        e.printStackTrace();
      }
      return null;
  }

  /* ***************************************************************************
   *  Methods
   * ***************************************************************************
   */
  public MethodDescriptor[] getMethodDescriptors() {
    // add the Session methods to the inherited ones;
    // if an exception occurs, just return the inherited methods
    try { 
     // The three Session methods go first, ahead of the inherited ones. sendKeys is described with
     // a SendKeyEvent argument type, while startCommunication and stopCommunication are given only
     // a name and label. The labels come from the "bean" catalog.
     return (MethodDescriptor[])arrayJoin(
      new MethodDescriptor[] {
        method("startCommunication", env.getMessage("bean", "KEY_SS_START_COMM")),
        method("stopCommunication", env.getMessage("bean", "KEY_SS_STOP_COMM")),
        method("sendKeys", env.getMessage("bean", "KEY_SENDKEYS"), 
          com.ibm.eNetwork.beans.HOD.event.SendKeyEvent.class)
      }, super.getMethodDescriptors());
    } catch (Exception e) {
      // This catch takes any Exception, not only IntrospectionException, so a failure in building
      // a label or descriptor also lands here.
      System.out.println("getMethodDescriptors EXCEPTION: calling super");
      e.printStackTrace();
      // Falling back to the inherited descriptors keeps the bean introspectable, but the three
      // Session methods are then missing from the result.
      return super.getMethodDescriptors();
    }
  } 
   

  /* ***************************************************************************
   *  Events
   * ***************************************************************************
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    // Only IntrospectionException is caught here; any other exception from building the event sets
    // propagates to the caller.
    try { 

      // Declares four event sets, PSEvent, CommEvent, OIAEvent and GUIEvent, each tied to its
      // listener interface and a localized label, and places them before the inherited event sets
      // in the joined array.
      return (EventSetDescriptor[])arrayJoin(
        new EventSetDescriptor[] {
          event("PSEvent", com.ibm.eNetwork.beans.HOD.event.PSListener.class, env.getMessage("bean", "KEY_PS_EVT")),
                
          event("CommEvent", com.ibm.eNetwork.beans.HOD.event.CommListener.class, env.getMessage("bean", "KEY_COMM_EVT")),
               
          event("OIAEvent", com.ibm.eNetwork.beans.HOD.event.OIAListener.class, env.getMessage("bean", "KEY_OIA_EVT")),
                
          event("GUIEvent", com.ibm.eNetwork.beans.HOD.event.GUIListener.class, env.getMessage("bean", "KEY_GUI_EVT"))
        }, 
        super.getEventSetDescriptors());
    } catch (IntrospectionException e) {
      // Failure is logged to standard output along with its stack trace.
      System.out.println("getEventSetDescriptors EXCEPTION: calling super");
      e.printStackTrace();
      // Returns only the inherited event sets, so the four Session events drop out together, not
      // one at a time.
      return super.getEventSetDescriptors();
    }
  }


  //  Return the icons for this Bean
  public String getImage16() {
    // Returns only a file name, with no path; the icon file is found by whatever code calls this
    // accessor.
    return "sess16.gif";
  }

  /**
   * The 32-pixel counterpart of getImage16, likewise returned as a bare file name.
   */
  public String getImage32() {
    return "sess32.gif";
  }

}
