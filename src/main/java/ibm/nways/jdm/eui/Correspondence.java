/*
 * Maps a MIB value type to the name of the input widget that shows it, and to the name of a model
 * value type. The type comes either as an integer code or as a MibType object. Access code 2
 * selects the read-only widget names, which end in RO; any other access code selects the editable
 * ones. All three methods are static and keep no state. Each method tests the cases in order and
 * returns on the first match, so if a value is an instance of more than one listed class, the
 * earlier test decides.
 */
package ibm.nways.jdm.eui;

import ibm.nways.jdm.mib.MibBitString;
import ibm.nways.jdm.mib.MibCounter;
import ibm.nways.jdm.mib.MibDisplayString;
import ibm.nways.jdm.mib.MibGauge;
import ibm.nways.jdm.mib.MibIPAddress;
import ibm.nways.jdm.mib.MibInteger;
import ibm.nways.jdm.mib.MibList;
import ibm.nways.jdm.mib.MibListplus;
import ibm.nways.jdm.mib.MibLongCounter;
import ibm.nways.jdm.mib.MibNetworkAddress;
import ibm.nways.jdm.mib.MibNsapAddress;
import ibm.nways.jdm.mib.MibObjectIdentifier;
import ibm.nways.jdm.mib.MibOctetString;
import ibm.nways.jdm.mib.MibOpaque;
import ibm.nways.jdm.mib.MibSequence;
import ibm.nways.jdm.mib.MibSequenceOf;
import ibm.nways.jdm.mib.MibTable;
import ibm.nways.jdm.mib.MibTimeTicks;
import ibm.nways.jdm.mib.MibType;
import ibm.nways.jdm.mib.MibWalk;

public class Correspondence {

  /**
   * Looks up the widget name for an integer type code. For example, code 12 gives "EuiGrid" when
   * writable but "StringInputRO" when read-only, and code 14 gives "BitStringInput" or
   * "BitStringInputRO".
   */
  public static String euiClass(int mibRtti, int access) {
    // access 2 is read-only
    if (access == 2) {
      // In read-only mode only code 14 (bit string) and codes 6, 7, 9 and 10 (hex) get a special
      // widget. Every other code, listed or not, ends in "StringInputRO".
      if (mibRtti == 5)
        return "StringInputRO";
      if (mibRtti == 18)
        return "StringInputRO";
      if (mibRtti == 19)
        return "StringInputRO";
      if (mibRtti == 20)
        return "StringInputRO";
      if (mibRtti == 21)
        return "StringInputRO";
      if (mibRtti == 14)
        return "BitStringInputRO";
      if (mibRtti == 1)
        return "StringInputRO";
      if (mibRtti == 2)
        return "StringInputRO";
      if (mibRtti == 4)
        return "StringInputRO";
      if (mibRtti == 15)
        return "StringInputRO";
      if (mibRtti == 6)
        return "HexInputRO";
      if (mibRtti == 7)
        return "HexInputRO";
      if (mibRtti == 8)
        return "StringInputRO";
      if (mibRtti == 9)
        return "HexInputRO";
      if (mibRtti == 10)
        return "HexInputRO";
      if (mibRtti == 11)
        return "StringInputRO";
      if (mibRtti == 12)
        return "StringInputRO";
      if (mibRtti == 13)
        return "StringInputRO";
      if (mibRtti == 3)
        return "StringInputRO";

      // An unlisted code such as 0 or 16 falls through to here.
      return "StringInputRO";
    } else {
      // Writable codes map to specific editors: 3 gives NumericInput, while 1, 2, 13 and 15 give
      // LongNumericInput, and 4 and 6 give IPInput.
      if (mibRtti == 5)
        return "StringInput";
      if (mibRtti == 18)
        return "StringInput";
      if (mibRtti == 19)
        return "StringInput";
      if (mibRtti == 20)
        return "StringInput";
      if (mibRtti == 21)
        return "StringInput";
      if (mibRtti == 14)
        return "BitStringInput";
      if (mibRtti == 1)
        return "LongNumericInput";
      if (mibRtti == 2)
        return "LongNumericInput";
      if (mibRtti == 4)
        return "IPInput";
      if (mibRtti == 15)
        return "LongNumericInput";
      if (mibRtti == 6)
        return "IPInput";
      if (mibRtti == 7)
        return "HexInput";
      if (mibRtti == 8)
        return "OIDInput";
      if (mibRtti == 9)
        return "HexInput";
      if (mibRtti == 10)
        return "HexInput";
      if (mibRtti == 11)
        return "StringInput";
      if (mibRtti == 12)
        return "EuiGrid";
      if (mibRtti == 13)
        return "LongNumericInput";
      if (mibRtti == 3)
        return "NumericInput";

      // An unlisted code, for example 16, gets a plain StringInput.
      return "StringInput";
    }
  }

  /**
   * Object-based counterpart of the integer overload. A null mibClass fails every instanceof test,
   * so it returns "Label" when read-only and "StringInput" otherwise.
   */
  public static String euiClass(MibType mibClass, int access) {
    // access 2 is read-only
    if (access == 2) {
      if (mibClass instanceof MibDisplayString)
        return "StringInputRO";
      if (mibClass instanceof MibList)
        return "StringInputRO";
      if (mibClass instanceof MibWalk)
        return "StringInputRO";
      if (mibClass instanceof MibTable)
        return "StringInputRO";
      if (mibClass instanceof MibListplus)
        return "StringInputRO";
      if (mibClass instanceof MibBitString)
        return "BitStringInputRO";
      if (mibClass instanceof MibCounter)
        return "StringInputRO";
      if (mibClass instanceof MibGauge)
        return "StringInputRO";
      if (mibClass instanceof MibIPAddress)
        return "StringInputRO";
      if (mibClass instanceof MibLongCounter)
        return "StringInputRO";
      if (mibClass instanceof MibNetworkAddress)
        return "HexInputRO";
      if (mibClass instanceof MibNsapAddress)
        return "HexInputRO";
      if (mibClass instanceof MibObjectIdentifier)
        return "StringInputRO";
      if (mibClass instanceof MibOctetString)
        return "HexInputRO";
      if (mibClass instanceof MibOpaque)
        return "HexInputRO";
      if (mibClass instanceof MibSequence)
        return "StringInputRO";
      if (mibClass instanceof MibSequenceOf)
        return "StringInputRO";
      if (mibClass instanceof MibTimeTicks)
        return "StringInputRO";
      // Integers are tested last and refined by their own flags; isBoolean is checked before
      // isEnumerated, so a type with both flags set shows as a boolean.
      if (mibClass instanceof MibInteger) {
        MibInteger i = (MibInteger) mibClass;
        if (i.isBoolean())
          return "BooleanInputRO";
        else if (i.isEnumerated())
          return "SingleChoiceInputRO" ;
        else
          return "StringInputRO";
      }

      // The read-only fallback is "Label", not "StringInputRO" as in the integer overload, so an
      // unrecognised type is only displayed, not shown in a text field.
      return "Label";
    } else {
      if (mibClass instanceof MibDisplayString)
        return "StringInput";
      if (mibClass instanceof MibList)
        return "StringInput";
      if (mibClass instanceof MibWalk)
        return "StringInput";
      if (mibClass instanceof MibTable)
        return "StringInput";
      if (mibClass instanceof MibListplus)
        return "StringInput";
      if (mibClass instanceof MibBitString)
        return "BitStringInput";
      if (mibClass instanceof MibCounter)
        return "LongNumericInput";
      if (mibClass instanceof MibGauge)
        return "LongNumericInput";
      if (mibClass instanceof MibIPAddress)
        return "IPInput";
      if (mibClass instanceof MibLongCounter)
        return "LongNumericInput";
      if (mibClass instanceof MibNetworkAddress)
        return "IPInput";
      if (mibClass instanceof MibNsapAddress)
        return "HexInput";
      if (mibClass instanceof MibObjectIdentifier)
        return "OIDInput";
      if (mibClass instanceof MibOctetString)
        return "HexInput";
      if (mibClass instanceof MibOpaque)
        return "HexInput";
      if (mibClass instanceof MibSequence)
        return "StringInput";
      // A MibSequenceOf gets a grid editor only when writable; when read-only it is shown as plain
      // text.
      if (mibClass instanceof MibSequenceOf)
        return "EuiGrid";
      if (mibClass instanceof MibTimeTicks)
        return "LongNumericInput";
      // A writable integer becomes a checkbox-style BooleanInput, a choice list for enumerations,
      // and otherwise a NumericInput.
      if (mibClass instanceof MibInteger) {
        MibInteger i = (MibInteger) mibClass;
        if (i.isBoolean())
          return "BooleanInput";
        else if (i.isEnumerated())
          return "SingleChoiceInput";
        else
          return "NumericInput";
      }

      return "StringInput";
    }
  }

  /**
   * Returns the model value type name for a MIB type, independent of access. For example,
   * MibLongCounter gives "Counter64" and MibNsapAddress gives "OctetString"; a null or unmatched
   * type gives "unknown".
   */
  public static String modelClass(MibType mibClass) {
    if (mibClass instanceof MibDisplayString)
      return "String";
    if (mibClass instanceof MibList)
      return "String";
    if (mibClass instanceof MibWalk)
      return "String";
    if (mibClass instanceof MibTable)
      return "String";
    if (mibClass instanceof MibListplus)
      return "String";
    if (mibClass instanceof MibBitString)
      return "OctetString";
    if (mibClass instanceof MibCounter)
      return "Counter";
    if (mibClass instanceof MibGauge)
      return "Gauge";
    if (mibClass instanceof MibIPAddress)
      return "IPAddress";
    if (mibClass instanceof MibLongCounter)
      return "Counter64";
    if (mibClass instanceof MibNetworkAddress)
      return "IPAddress";
    if (mibClass instanceof MibNsapAddress)
      return "OctetString";
    if (mibClass instanceof MibObjectIdentifier)
      return "OID";
    if (mibClass instanceof MibOctetString)
      return "OctetString";
    if (mibClass instanceof MibOpaque)
      return "OctetString";
    if (mibClass instanceof MibSequence)
      return "String";
    if (mibClass instanceof MibSequenceOf)
      return "String";
    if (mibClass instanceof MibTimeTicks)
      return "TimeTicks";
    // Only isBoolean changes the result here; every other integer, with or without a value
    // subtype, maps to "Integer".
    if (mibClass instanceof MibInteger) {
      MibInteger i = (MibInteger) mibClass;
      if (i.isBoolean())
        return "Boolean";
      if (i.getValueSubtype() != null)
        return "Integer";
      else
        return "Integer";
    }

    return "unknown";
  }
}
