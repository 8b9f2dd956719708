package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.commondefs.IhsAColumnAttrib;
import com.syrerio.ihs.client.commondefs.IhsColumnValue;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.client.util.IhsAttributed;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class provides several function for managing TEC events.
 * From the program viewpoint a TEC event is simply a collection
 * of key/value pairs.  The class provides several ways of obtaining the
 * the values.
 * <p>
 * 
 * This class was designed around the text form of an event.  In this form
 * each event is preceded by the event class name which is followed by
 * the event's set of key/value pairs and terminated by END
 *  
 *
 */
public class IhsTECEvent
{
   /****************************************************************/
   /* Center of Excellence Tags				  */
   /****************************************************************/
  private static final String COPYRIGHT =
    "Licensed Materials-Property Acme Corp\n" +
    "5697-GEM\n" +
    "(c)Acme Corp 1997,2001\n" +
    "All rights reserved";

  /****************************************************************/
  /* Class Constants and members						  */
  /****************************************************************/

  static private final String CLASS_NAME = "IhsTECEvent";


  /**
   * A line equal to this after trimming closes the current event; the match is case-sensitive.
   */
  public static final String END = "END";

  public static final String SEPARATOR 		= "=";
  /**
   * Ends slot lines and class-name lines alike.
   */
  public static final String TERMINATOR 		= ";";

  static final String FORMAT_PREFIX = "        ";

  static private final String FORMAT_NO_VALUE = "<null>";
  static private final String FORMAT_NOT_FOUND = "";

  /**
   * STATUS_COUNT is the number of status codes, one past STATUS_CLOSED.
   */
  public static final int STATUS_OPEN   	= 0;
  public static final int STATUS_ACK    	= 1;
  public static final int STATUS_CLOSED 	= 2;
  public static final int STATUS_COUNT  	= 3;

  /**
   * Numeric order is NORMAL 0, INFORMATIONAL 1, HARMLESS 2 and so on up to FATAL 7 and UNKNOWN 8.
   * SEV_COUNT (9) is one past the last.
   */
  public static final int SEV_NORMAL    	= 0;
  public static final int SEV_HARMLESS  	= 2;
  public static final int SEV_WARNING   	= 3;
  public static final int SEV_MINOR     	= 4;
  public static final int SEV_SEVERE    	= 5;
  public static final int SEV_CRITICAL  	= 6;
  public static final int SEV_FATAL     	= 7;
  public static final int SEV_INFORMATIONAL  = 1;
  public static final int SEV_UNKNOWN   	= 8;
  public static final int SEV_COUNT     	= 9;

  /****************************************************************/
  /* RAS members.						  */
   /****************************************************************/
   static private final String RASconstructor = "IhsTECEvent.IhsTECEvent";
   static private final String RAS = "IhsTECEvent:formatSlot()";
   static private final String RASformatEvent = "IhsTECEvent:formatEvent()";
   static private final String RASaddSlot = "IhsTECEvent:addSlot()";

   /****************************************************************/
  /* Instance members					  */
   /****************************************************************/

  private String className_;
  /**
   * Keyed storage used by getSlotValue, slots() and allSlots().
   */
  private IhsAttributed slots_ = new IhsAttributed();
  /**
   * Insertion-ordered copy of the same slots, shown by toString.
   */
  Vector vector_ = new Vector(32);
  private boolean flag_ = false;
  private IhsTopologySettings topologySettings_;

  /****************************************************************/
  /* Public methods						  */
   /****************************************************************/

   /**
     * Constructor.
     * <p>
     * @param aClassName Class name of TEC event
     */
  public IhsTECEvent(String aClassName)
  {
    className_ = aClassName;

    if (IhsRAS.traceOn(16,16)) {
      // Runs before any slot is added, so the trace always shows an empty slot list.
      IhsRAS.methodEntryExit(RASconstructor,toString());
    }
  }

  private final void addExtendedSeverities(int severity) {
  	// Settings are fetched once, on first use.
  	if (topologySettings_ == null) 
  	  topologySettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();

  	IhsTopologyColor		tColor;
  	
  	// The severity is mapped through the "T121" property under the "NGMF" and "NV6000" keys. The
  	// results are stored as the ngmf_severity and nv6k_severity slots, which getNGMFSeverity and
  	// getNV6KSeverity read back.
  	tColor = (IhsTopologyColor)  topologySettings_.getMappedPropertyObject("T121", severity, "NGMF");
  	addSlot(new IhsAttribute("ngmf_severity", tColor.getStatusText()));

    tColor = (IhsTopologyColor)  topologySettings_.getMappedPropertyObject("T121", severity, "NV6000");
  	addSlot(new IhsAttribute("nv6k_severity", tColor.getStatusText()));
  }
  
  /**
   * Add a slot to the event.
   * <p>
   *
   * @see #addSlot(java.lang.String)
   *
   * @param anElement Slot to add
   * @return <code>IhsAttribute</code> object that was created and added to the event
   */
   public final IhsAttribute addSlot(IhsAttribute anElement)
   {
    // vector_ keeps every added slot in order, including repeated keys, while lookups go through
    // slots_. Both must be updated together.
    vector_.addElement(anElement);
    
    return slots_.add(anElement);
  }

  /**
    * Add a new slot to the event.
    * <p>
    * The format of the string representing is the slot is:
    * <p>
    * <tt>slotName=value;<tt>
    *
    * @param anExt Slot to add
    * @exception IhsTECEventFormatException There is a problem with the format of the slot
    * @return <code>IhsAttribute</code> object that was created and added to the event
    */
   public final IhsAttribute addSlot(String anExt) throws IhsTECEventFormatException {
      boolean trace = IhsRAS.traceOn(16,258);

      long startTime = (trace?IhsRAS.methodEntry(RASaddSlot,anExt):0);

      String ext = anExt.trim();

      IhsAttribute result;
      // The first separator splits key from value, so a key never holds "=" but a value may. For
      // example, "msg='a=b';" gives key "msg" and value "'a=b'".
      int index = ext.indexOf(SEPARATOR);

      // check that there is a separator
      if (index == -1) {
         throw new IhsTECEventFormatException("IhsTECEvent:addSlot(): key&value separator "+
                                              "("+SEPARATOR+") missing",anExt);
      }

      // check that there is a value
      String key = ext.substring(0,index).trim();
      if (index == ext.length()) {
         throw new IhsTECEventFormatException("IhsTECEvent:addSlot(): no value after separator "+
                                              "("+SEPARATOR+")",anExt);
      }

      String value = ext.substring(index+1).trim();
      // The check follows trimming, so spaces after the terminator are accepted.
      if (!value.endsWith(TERMINATOR)) {
         throw new IhsTECEventFormatException("IhsTECEvent:addSlot(): value terminator "+
                                              "("+TERMINATOR+") missing",anExt);
      }
      // Only the terminator is removed, and quotes stay in the stored value. "severity = WARNING
      // ;" stores key "severity" with value "WARNING".
      value = value.substring(0,(value.length()-TERMINATOR.length())).trim();

      // add the slot
      result = addSlot(new IhsAttribute(key,value));

      if (trace) {
         IhsRAS.methodExit(RASaddSlot,startTime);
      }

      // return it to user
      return result;
   }


   /**
    * Return a pointer to an enumeration of all the slots within this event
    * <p>
    *
    * @return <code>Enumeration</code> of the events slots/values
    */
   public final Enumeration allSlots() {
      return slots_.allAttributes();
   }


  /**
    * Determine if a line from the event file is complete - one of IhsTECEvent.NOT_STRING, COMPLETE_STRING
    * and INCOMPLETE_STRING.
    * <p>
    * @param aStr String to analyze
    *
    * @return int Status of line, can be NOT_STRING, COMPLETE_STRING or INCOMPLETE_STRING
    */
   private final static int analyzeValue(String aStr)
   {
      // This returns NOT_STRING when there is no separator or the value is not quoted. For
      // example, "msg='disk full" gives INCOMPLETE_STRING, "msg='disk full';" gives
      // COMPLETE_STRING, and "severity=WARNING;" gives NOT_STRING. A value ending in ";" without a
      // closing quote, such as "msg='a;", is still incomplete.
      aStr = aStr.trim();
      int result = NOT_STRING;
      int ix;
      if ((ix = aStr.indexOf(SEPARATOR)) != -1) {
         aStr = aStr.substring(ix + 1).trim();
         if (aStr.startsWith("'")) {
            result = (aStr.endsWith(TEC_STRING_TERMINATOR)) ? COMPLETE_STRING : INCOMPLETE_STRING;
         }
      }
      return result;
   }


  /**
    * Format an attribute for display.
    * <p>
    * @param aAttribute Attribute to format
    * @param aValueParam Flag set to <code>true</code> if the value information should not be formatted
    * @param aPrefixParam Flag set to <code>true</code> if the formatted attribute should be indented
    *
    * @return <code>String</code> of the formatted value
    */
  final String formatAttribute(IhsAttribute aAttribute,boolean aValueParam,boolean aPrefixParam)
  {
    // With aValueParam true only the key is shown. For example, key "severity" with value
    // "WARNING", indented, gives "        severity=WARNING;".
    String prefix = aPrefixParam?FORMAT_PREFIX:"";
    String value = aValueParam?"":(SEPARATOR+aAttribute.getValue()+TERMINATOR);
    return prefix+aAttribute.getKey()+value;
  }


   /**
     * Format the slots of the event.
     * <p>
     * This function allows the user to force alignment of all values in a fixed column.
     *
     * @param aValueParm Flag set to true if the value information should not be interpreted
     * @param aPrefixParam Flag set to true if the event information for a particular class should be formatted
     *
     * @return <code>Enumeration</code> of the formatted slots of the event
     */

   public final Enumeration formatEvent( boolean aValueParm,
                                         boolean aPrefixParam )
   {
      return new IhsTECEventEnumeration(this,aValueParm,aPrefixParam);
   }

   /**
     * Format a particular slot of the event.
     *
     * @param aKey Key of the slot to format
     * @param aPrefixParam Flag set to true if the formatted slot should be indented
     *
     * @return <code>String</code> of the event formatted for display
     */
  public final String formatSlot(String aKey,boolean aPrefixParam) {
    IhsAttribute attr = getSlotValue(aKey);
    // format the slot value, a missing slot is shown as FORMAT_NO_VALUE
    String prefix = aPrefixParam?FORMAT_PREFIX:"";
    // getSlotValue supplies "class" even when it is not stored. Values keep their quotes here,
    // unlike in getSlotString.
    String slot = prefix+aKey+SEPARATOR+(attr == null ? FORMAT_NO_VALUE : attr.getValue())+TERMINATOR;

    // return it to user
    return slot;
  }

  /**
    * Format all slots of the event.
    * <p>
    *
    * @param aPrefix Flag set to true if the event information for a particular class should be formatted
    * @return <code>Enumeration</code> of the event formatted for display
    */
  public final Enumeration formatSlots( boolean aPrefix )
  {
    Enumeration result = new IhsTECSlotEnumeration(this,aPrefix);
    return result;
  }

  /**
    * Get class name of the event
    *
    * @return <code>String</code> of the class name
    */

  public final String getClassName()
  {
    return className_;
  }
  public final boolean getFlag()
  {
    return flag_;
  }

   public final String getFormattedSlotString(String aKey)
   {
	   String			value = getSlotString(aKey);

	   // The column attribute is looked up through IhsBaseTECEvent, not through this event's
	   // slots. Its value must be an IhsColumnValue, whose attribute formats this event's unquoted
	   // slot string, or "" when the slot is missing.
	   IhsAttribute		attr = IhsBaseTECEvent.getSlotValue(aKey);
	   IhsColumnValue	iColVal = (IhsColumnValue)(attr.getValue());
	   IhsAColumnAttrib		col = iColVal.getAttribute();
	   String			formattedValue = col.format(value);

	   return formattedValue;
   }
  /**
    * Get message id of event
    * <p>
    * The message id of the event is used to uniquely identify the event.
    *
    * @return <code>String</code> representing the messae ID
    */

  public final String getMessageID()
  {

    // if there are no values show that they weren't set
    String result = getSlotString("event_handle") + getSlotString("server_handle") + getSlotString("date_reception");
    // Missing slots contribute "", so "<null>" is returned only when all three are missing or
    // empty. For example, handles "12" and "3" with reception "1000" give "1231000".
    if (result.equals(""))
    {
      result = FORMAT_NO_VALUE;
    }
    return result;
  }

   /**
    * Get NGMF severity code values 
    *
    * <p>
    * The severity of the event is used to communicate the importance of the event.
    *
    * @return <code>int</code> representing the severity code
    */
   public final int getNGMFSeverity() 
   {
      String sev = getSlotString("ngmf_severity");
      // Labels come from topology properties, with NLS text as the default. The first match wins,
      // so two properties sharing a label resolve to the earlier branch. A missing or empty slot
      // gives SEV_COUNT (9).
      int severity = SEV_COUNT;
      if (sev.equals(IhsTopologySettings.getPropertiesStr("s.0.label", IhsNLSText.getNLSText("Satisfactory")))) {
         severity = SEV_NORMAL;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.2.label",IhsNLSText.getNLSText("MedSatisfactory")))) {
         severity = SEV_INFORMATIONAL;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.5.label",IhsNLSText.getNLSText("LowSatisfactory")))) {
         severity = SEV_HARMLESS;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.6.label",IhsNLSText.getNLSText("Intermediate")))) {
         severity = SEV_WARNING;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.9.label",IhsNLSText.getNLSText("Degraded")))) {
         severity = SEV_MINOR;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.12.label",IhsNLSText.getNLSText("LowUnsatisfactory")))) {
         severity = SEV_SEVERE;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.14.label",IhsNLSText.getNLSText("SeverelyDegraded")))) {
         severity = SEV_CRITICAL;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.17.label",IhsNLSText.getNLSText("MedUnsatisfactory")))) {
         severity = SEV_FATAL;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.18.label",IhsNLSText.getNLSText("Unsatisfactory")))) {
         severity = SEV_UNKNOWN;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.21.label",IhsNLSText.getNLSText("Deleted")))) {
         // SEV_UNKNOWN+2 is 10, the same as SEV_COUNT+1, so the extended codes run from 10 to 38
         // with no gap. The value 9 is returned only when no label matches.
         severity = SEV_UNKNOWN +2;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.24.label",IhsNLSText.getNLSText("Scheduled")))) {
         severity = SEV_COUNT +2;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.25.label",IhsNLSText.getNLSText("IBMPositive4")))) {
         severity = SEV_COUNT +3;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.26.label",IhsNLSText.getNLSText("IBMPositive5")))) {
         severity = SEV_COUNT +4;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.27.label",IhsNLSText.getNLSText("IBMPositive6")))) {
         severity = SEV_COUNT +5;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.28.label",IhsNLSText.getNLSText("IBMPositive7")))) {
         severity = SEV_COUNT +6;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.29.label",IhsNLSText.getNLSText("IBMPositive8")))) {
         severity = SEV_COUNT +7;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.30.label",IhsNLSText.getNLSText("IBMNegative3")))) {
         severity = SEV_COUNT +8;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.31.label",IhsNLSText.getNLSText("IBMNegative4")))) {
         severity = SEV_COUNT +9;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.32.label",IhsNLSText.getNLSText("IBMNegative5")))) {
         severity = SEV_COUNT +10;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.33.label",IhsNLSText.getNLSText("IBMNegative6")))) {
         severity = SEV_COUNT +11;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.34.label",IhsNLSText.getNLSText("IBMNegative7")))) {
         severity = SEV_COUNT +12;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.35.label",IhsNLSText.getNLSText("IBMNegative8")))) {
         severity = SEV_COUNT +13;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.36.label",IhsNLSText.getNLSText("USERPositive1")))) {
         severity = SEV_COUNT +14;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.38.label",IhsNLSText.getNLSText("USERPositive2")))) {
         severity = SEV_COUNT +15;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.39.label",IhsNLSText.getNLSText("USERPositive3")))) {
         severity = SEV_COUNT +16;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.40.label",IhsNLSText.getNLSText("USERPositive4")))) {
         severity = SEV_COUNT +17;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.41.label",IhsNLSText.getNLSText("USERPositive5")))) {
         severity = SEV_COUNT +18;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.42.label",IhsNLSText.getNLSText("USERPositive6")))) {
         severity = SEV_COUNT +19;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.43.label",IhsNLSText.getNLSText("USERPositive7")))) {
         severity = SEV_COUNT +20;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.44.label",IhsNLSText.getNLSText("USERPositive8")))) {
         severity = SEV_COUNT +21;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.45.label",IhsNLSText.getNLSText("USERNegative1")))) {
         severity = SEV_COUNT +22;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.47.label",IhsNLSText.getNLSText("USERNegative2")))) {
         severity = SEV_COUNT +23;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.48.label",IhsNLSText.getNLSText("USERNegative3")))) {
         severity = SEV_COUNT +24;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.49.label",IhsNLSText.getNLSText("USERNegative4")))) {
         severity = SEV_COUNT +25;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.50.label",IhsNLSText.getNLSText("USERNegative5")))) {
         severity = SEV_COUNT +26;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.51.label",IhsNLSText.getNLSText("USERNegative6")))) {
         severity = SEV_COUNT +27;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.52.label",IhsNLSText.getNLSText("USERNegative7")))) {
         severity = SEV_COUNT +28;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.53.label",IhsNLSText.getNLSText("USERNegative8")))) {
         severity = SEV_COUNT +29;
      }

      return severity;
   }

   /**
    * Get NV6K severity code values 
    *
    * <p>
    * The severity of the event is used to communicate the importance of the event.
    *
    * @return <code>int</code> representing the severity code
    */
   public final int getNV6KSeverity() 
   {
      String sev = getSlotString("nv6k_severity");
      // No match, including a missing slot, gives SEV_SEVERE (5). User1 and User2 give 6 and 7,
      // the same numbers as SEV_CRITICAL and SEV_FATAL.
      int severity = SEV_SEVERE;
      if (sev.equals(IhsTopologySettings.getPropertiesStr("s.1.label", IhsNLSText.getNLSText("Normal")))) {
         severity = SEV_NORMAL;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.3.label",IhsNLSText.getNLSText("Acknowledged")))) {
         severity = SEV_INFORMATIONAL;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.7.label",IhsNLSText.getNLSText("Unmanaged")))) {
         severity = SEV_HARMLESS;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.10.label",IhsNLSText.getNLSText("Marginal")))) {
         severity = SEV_WARNING;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.15.label",IhsNLSText.getNLSText("Critical")))) {
         severity = SEV_MINOR;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.37.label",IhsNLSText.getNLSText("User1")))) {
         severity = SEV_SEVERE+1;
      }
      else if (sev.equals(IhsTopologySettings.getPropertiesStr("s.46.label",IhsNLSText.getNLSText("User2")))) {
        severity = SEV_SEVERE + 2;
      }

      return severity;
}

   /**
    * Get severity code values 
    *
    * <p>
    * The severity of the event is used to communicate the importance of the event.
    *
    * @return <code>int</code> representing the severity code
    */
   public final int getSeverity() 
   {
      String sev = getSlotString("severity");
      // Names match exactly and case-sensitively. A missing slot or any other text gives
      // SEV_UNKNOWN.
      int severity = SEV_UNKNOWN;
      if (sev.equals("FATAL")) {
         severity = SEV_FATAL;
      }
      else if (sev.equals("CRITICAL")) {
         severity = SEV_CRITICAL;
      }
      else if (sev.equals("MINOR")) {
         severity = SEV_MINOR;
      }
      else if (sev.equals("WARNING")) {
         severity = SEV_WARNING;
      }
      else if (sev.equals("HARMLESS")) {
         severity = SEV_HARMLESS;
      }
      else if (sev.equals("NORMAL")) {
         severity = SEV_NORMAL;
      }
      else if (sev.equals("SEVERE")) {
         severity = SEV_SEVERE;
      }
      else if (sev.equals("INFORMATIONAL")) {
         severity = SEV_INFORMATIONAL;
      }

      return severity;
   }

  /**
    * Get value of a slot.
    * <p>
    * The value is returned as a string.
    *
    * @param aKey Key of the slot to obtain the value from
    *
    * @return <code>String</code> of the slot value
    */

  public final String getSlotString(String aKey)
  {
   String value;
   IhsAttribute attr = getSlotValue(aKey);
   if (attr == null)
   {
    value = FORMAT_NOT_FOUND;
   }
   else
   {
    // Slot values must be Strings here; any other value type throws ClassCastException.
    value = (String)attr.getValue();
   }

   // strip surrounding quotes if present
   if (value.startsWith("'") &&
       value.endsWith("'") &&
       (value.length() >= "''".length()))
   {
    value = value.equals("''") ?
            "" :
            value.substring("'".length(),
                            (value.length() - "'".length()));
   }
  return value;
  }


  /**
    * Get a slot.
    * <p>
    *
    * @param aKey Key of the slot to obtain
    *
    * @return <code>IhsAttribute</code> object from the IhsAttributed object
    */

  public final IhsAttribute getSlotValue(String aKey)
  {
    IhsAttribute attr = slots_.find(aKey);

    // When no slot of that name exists, "class" is built from the constructor's class name. It is
    // not stored, so it never appears in allSlots() or slots().
    if ((attr == null) && aKey.equals("class"))
    {
      attr = new IhsAttribute("class",getClassName());
    }
    return attr;
  }

  /**
    * Get the status of the event.
    * <p>
    *
    * @return <code>int</code> status of the event
    */

  public final int getStatus()
  {
   String status = getSlotString("status");

   // A missing slot, or any value other than "ACK" or "CLOSED", counts as open.
   int result = STATUS_OPEN;

   if (status.equals("ACK"))
   {
    result = STATUS_ACK;
   }
   else if (status.equals("CLOSED"))
   {
    result = STATUS_CLOSED;
   }
   return result;
  }

   /**
    * Load events from a file.
    * <p>
    * @param aPathname Name of the data file containing the events
    *
    * @see #loadInputStream(java.io.InputStream,java.lang.String)
    *
    * @return <code>IhsTECEventList</code> containing the events
    *
    * @exception IhsTECEventFormatException There is an error in the format of the events
    * @exception IhsServerEx The events file was not found
    */
   public static IhsTECEventList loadEvents(String aPathname)
        throws IhsServerEx,IhsTECEventFormatException
   {
      boolean trace = IhsRAS.traceOn(16,258);

      long startTime = (trace?IhsRAS.methodEntry(RASloadEvents,aPathname):0);

      InputStream istream = null;
      IhsTECEventList eventList;

      try
      {
        // loadInputStream closes this stream in its finally block, so no close is needed here.
        istream = new FileInputStream(aPathname);
        eventList = loadInputStream(istream,aPathname);
      }
      catch (FileNotFoundException fe)
      {
        // Only a missing file maps to this error; read errors come from loadInputStream.
        throw new IhsServerEx(5,aPathname,"TEC Events");
      }

      if (trace)
      {
         IhsRAS.methodExit(RASloadEvents,startTime);
      }
      return eventList;
   }


   static private final String RASloadEvents = "IhsTECEvent:loadEvents()";

   static private final String LINE_COMMENT_1 = "#";
   static private final String LINE_COMMENT_2 = "//";

   static private final String RASloadInputStream = "IhsTECEvent:loadInputStream()";


   private static final int NOT_STRING = 1;
   private static final int COMPLETE_STRING = 2;
   private static final int INCOMPLETE_STRING = 3;

   // TEC schema terminates string variables with '; and not with \'
   private static final String TEC_STRING_TERMINATOR = "';";


   /**
    * Load events from an InputStream
    * <p>
    * These events may be encoded using the event text format or an alternative format.  If an alternative
    * format is used it must be converted to event text format using <code>IhsTECEventConvert.format()</code>
    * before this method is called.
    * <p>
    * All events within the input stream must be in the same encoding.
    *
    * @param anInputStream InputStream to load the events from
    * @param aPathname Name of the source of the events, used in messages
    *
    * @return <code>IhsTECEventList</code> containing the events
    * @exception IhsTECEventFormatException An event in the InputStream does not conform to the format
    * @exception IhsServerEx There has been a problem loading the events
    */
   static public IhsTECEventList loadInputStream(InputStream anInputStream,String aPathname)
        throws IhsServerEx, IhsTECEventFormatException
    {
      boolean trace = IhsRAS.traceOn(16,258);
      long startTime = (trace?IhsRAS.methodEntry(RASloadInputStream,aPathname):0);

      IhsTECEvent tecEvent = null;
      IhsTECEventList list = new IhsTECEventList();

      DataInputStream datain = new DataInputStream(anInputStream);
      // InputStreamReader uses the platform default charset, so the file encoding must match it.
      BufferedReader stream = new BufferedReader(new InputStreamReader( datain ));

      String line;
      int lineNumb = 1;
      try
      {
         while ((line = stream.readLine()) != null)
         {
           line = line.trim();
           // Lines are trimmed first, so indented comments and whitespace-only lines are skipped
           // as well.
           if (line.length() == 0)
           {
             // skip over empty lines
           }
           else if (!line.startsWith(LINE_COMMENT_1) && !line.startsWith(LINE_COMMENT_2))
           {
             // looking for class name?
             if (tecEvent == null)
             {
               // A class-name line must end with the terminator. For example, "TEC_Error;" opens
               // an event of class "TEC_Error".
               if (!line.endsWith(TERMINATOR))
               {
                 throw new IhsTECEventFormatException("IhsTECEvent:loadInputStream(): class name terminator "+
                                                      "("+TERMINATOR+") missing",line,aPathname,lineNumb);
               }

               String className = line.substring(0,line.length()-TERMINATOR.length()).trim();
               if (className.length() == 0)
               {
                 throw new IhsTECEventFormatException("IhsTECEvent:loadInputStream(): class name missing",
                                                      line,aPathname,lineNumb);
               }
               tecEvent = new IhsTECEvent(className);
             }

             // looking for slot?
             else if (!line.equals(END))
             {
               String moreString;

               // a quoted value may span several lines
               while (analyzeValue(line) == INCOMPLETE_STRING)
               {
                 // Continuation lines are appended untrimmed and joined by a newline, so blank
                 // lines and comment markers inside a quoted value are kept as text. These lines
                 // do not advance lineNumb, so later error line numbers count a multi-line value
                 // as one line.
                 moreString = stream.readLine();
                 if (moreString == null)
                 {
                   // At end of input the partial text goes to addSlot, which rejects it unless it
                   // happens to end with the terminator.
                   break;
                 }
                 line = line + "\n" + moreString;
               }
               // Errors from addSlot carry only the slot text, not the path or line number.
               tecEvent.addSlot(line);
             }

             // at this point - must be END - add event to list
             else
             {
               list.add(tecEvent);
               // Resetting makes the next non-comment line a class name again.
               tecEvent = null;
             }
           }
           lineNumb++;
         }
       }
       catch (IOException ie)
       {
         IhsRAS.error(RASloadInputStream,"IO error reading "+aPathname,"Exc: "+ie.toString());
         throw new IhsServerEx(6,aPathname,"TEC Events",ie.toString());
       }
       finally
       {
         try
         {
           // The caller's stream is closed on every exit, including format errors, so callers must
           // not reuse it. Close failures are logged, not thrown.
           anInputStream.close();
         }
         catch (Exception e)
         {
           IhsRAS.error(RASloadInputStream,"Error closing "+aPathname,"Exc: "+e.toString());
         }
       }

         // ok - did caller accidentally forget to terminate the last event?
         if (tecEvent != null)
         {
           // A final event without END fails the whole load and discards the events already
           // completed in the list.
           throw new IhsTECEventFormatException("IhsTECEvent:loadInputStream(): EOF detected in middle of event",
                                              tecEvent.getClassName(),aPathname,99999);
         }

         if (trace)
         {
           IhsRAS.methodExit(RASloadInputStream,startTime,IhsRAS.toString(list));
         }
         return list;
    }

    /**
      * Set Flag for the event.
      * <p>
      *
      * @param value Value to set the flag to
      */
   public final void setFlag(boolean value) {
      flag_ = value;
   }

   /**
     * Return number of slots in the event
     * <p>
     *
     * @return <code>int</code> representing the number of slots
     */

   public final int slots() {
      return slots_.attributes();
   }


  public final String toString()
  {
    StringBuffer answer = new StringBuffer(400);
    // Slots come from vector_, so a repeated key appears each time it was added, in the order
    // added.
    answer.append(CLASS_NAME).append("[")
          .append(getClassName())
          .append("{")
          .append(vector_.toString())
          .append("}, flag=")
          .append(getFlag())
          .append("]");
    return new String(answer);
  }
}
