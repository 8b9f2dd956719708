/*
 * Maps a MIB type, given either as a numeric type code or as a MibType object, plus an access
 * code, to the simple name of the edit-panel component class, and maps a MibType to the name of
 * its value class. Each method is a chain of tests in which the first match returns, and access 2
 * selects the read-only names, which end in RO or are Label. The methods keep no state and can be
 * called in any order. Null or unlisted types fall through to a default name instead of failing.
 */
package ibm.nways.jdm.eui.swing;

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

/**
 * Defines the correspondence between MIB types and 
 * JDM entities that are used to implement the MIB edit
 * panels. 
 */
public class Correspondence {
	
	/**
	 * Returns the name of the JDM component
	 * class that will be used to implement
	 * a given MIB type.
	 */
	public static String euiClass(int mibType, int access) {
		// access 2 is read-only
		if(access == 2) {
            // Only codes 14, 13 and 6, 7, 9, 10 get a specialised read-only component; every other
            // code, listed or not, ends as StringInputRO, so the listed StringInputRO lines do not
            // change the result.
            if (mibType == 5) return "StringInputRO";
            if (mibType == 18) return "StringInputRO";
            if (mibType == 19) return "StringInputRO";
            if (mibType == 20) return "StringInputRO";
            if (mibType == 21) return "StringInputRO";
            if (mibType == 14) return "BitStringInputRO";
            if (mibType == 1) return "StringInputRO";
            if (mibType == 2) return "StringInputRO";
            if (mibType == 4) return "StringInputRO";
            if (mibType == 15) return "StringInputRO";
            if (mibType == 6) return "HexInputRO";
            if (mibType == 7) return "HexInputRO";
            if (mibType == 8) return "StringInputRO";
            if (mibType == 9) return "HexInputRO";
            if (mibType == 10) return "HexInputRO";
            if (mibType == 11) return "StringInputRO";
            if (mibType == 12) return "StringInputRO";
            if (mibType == 13) return "TimeTicksRO";
            if (mibType == 3) return "StringInputRO";
            return "StringInputRO";
			}
		// Editable codes can map differently from read-only ones: for example euiClass(6, 2)
		// returns HexInputRO but euiClass(6, 1) returns IPInput, and code 3 gives NumericInput
		// here but StringInputRO above.
		if (mibType == 5) return "StringInput";
		if (mibType == 18) return "StringInput";
		if (mibType == 19) return "StringInput";
		if (mibType == 20) return "StringInput";
		if (mibType == 21) return "StringInput";
		if (mibType == 14) return "BitStringInput";
		if (mibType == 1) return "LongNumericInput";
		if (mibType == 2) return "LongNumericInput";
		if (mibType == 4) return "IPInput"; 
		if (mibType == 15) return "LongNumericInput";
		if (mibType == 6) return "IPInput"; 
		if (mibType == 7) return "HexInput";
		if (mibType == 8) return "OIDInput";
		if (mibType == 9) return "HexInput";
		if (mibType == 10) return "HexInput";
		if (mibType == 11) return "StringInput";
		if (mibType == 12) return "EuiGrid";
		if (mibType == 13) return "LongNumericInput";
		if (mibType == 3) return "NumericInput";
		// Any code not listed, including negative ones, falls back to a plain string editor.
		return "StringInput";
	}
	
    /**
     * Same mapping keyed on the MibType subclass; tests run top to bottom and the first instanceof
     * match returns, so if one listed class extends another, moving a line can change the result.
     * A null type matches nothing.
     */
    public static String euiClass(final MibType type, int access) {
		
		// access 2 is read-only
		if (access == 2) {
		
			if (type instanceof MibDisplayString) return "StringInputRO";
			if (type instanceof MibList) return "StringInputRO";
			if (type instanceof MibWalk) return "StringInputRO";
			if (type instanceof MibTable) return "StringInputRO";
			if (type instanceof MibListplus) return "StringInputRO";
			if (type instanceof MibBitString) return "BitStringInputRO";
			if (type instanceof MibCounter) return "StringInputRO";
			if (type instanceof MibGauge) return "StringInputRO";
			// Read-only addresses show as text or hex, while the editable branch gives both
			// MibIPAddress and MibNetworkAddress an IPInput.
			if (type instanceof MibIPAddress) return "StringInputRO"; 
			if (type instanceof MibLongCounter) return "StringInputRO";
			if (type instanceof MibNetworkAddress) return "HexInputRO"; 
			if (type instanceof MibNsapAddress) return "HexInputRO";
			if (type instanceof MibObjectIdentifier) return "StringInputRO";
			if (type instanceof MibOctetString) return "HexInputRO";
			if (type instanceof MibOpaque) return "HexInputRO";
			if (type instanceof MibSequence) return "StringInputRO";
			if (type instanceof MibSequenceOf) return "StringInputRO";
			if (type instanceof MibTimeTicks) return "TimeTicksRO";
			// MibInteger is tested after every other listed class; within it isBoolean wins over
			// isEnumerated, so an integer flagged as both gets a boolean component.
			if (type instanceof MibInteger) {
				MibInteger intType = (MibInteger) type;
				if (intType.isBoolean()) return "BooleanInputRO";
				if (intType.isEnumerated()) return "SingleChoiceInputRO";
				return "StringInputRO";
			}
			// Unmatched or null types get a Label when read-only, whereas the editable fallback
			// below is StringInput.
			return "Label";
			}
		
		if (type instanceof MibDisplayString) return "StringInput";
		if (type instanceof MibList) return "StringInput";
		if (type instanceof MibWalk) return "StringInput";
		if (type instanceof MibTable) return "StringInput";
		if (type instanceof MibListplus) return "StringInput";
		if (type instanceof MibBitString) return "BitStringInput";
		if (type instanceof MibCounter) return "LongNumericInput";
		if (type instanceof MibGauge) return "LongNumericInput";
		if (type instanceof MibIPAddress) return "IPInput"; 
		if (type instanceof MibLongCounter) return "LongNumericInput";
		if (type instanceof MibNetworkAddress) return "IPInput"; 
		if (type instanceof MibNsapAddress) return "HexInput";
		if (type instanceof MibObjectIdentifier) return "OIDInput";
		if (type instanceof MibOctetString) return "HexInput";
		if (type instanceof MibOpaque) return "HexInput";
		if (type instanceof MibSequence) return "StringInput";
		// Only MibSequenceOf is edited in a grid; MibSequence uses a single string field.
		if (type instanceof MibSequenceOf) return "EuiGrid";
		// TimeTicks has its own read-only display but is edited as a plain long number.
		if (type instanceof MibTimeTicks) return "LongNumericInput";
		if (type instanceof MibInteger) {
			MibInteger intType = (MibInteger) type;
			if (intType.isBoolean()) return "BooleanInput";
			if (intType.isEnumerated()) return "SingleChoiceInput";
			return "NumericInput";
		}
		return "StringInput";	
    }
	
	/**
	 * Returns the simple name of the class that holds a value of the given MIB type, using the
	 * same first-match order as euiClass; for MibBitString this is OctetString, the class
	 * BitStringInput.getValue builds and setValue accepts.
	 */
	public static String modelClass(final MibType type) {
	
		if (type instanceof MibDisplayString) return "String";
		if (type instanceof MibList) return "String";
		if (type instanceof MibWalk) return "String";
		if (type instanceof MibTable) return "String";
		if (type instanceof MibListplus) return "String";
		if (type instanceof MibBitString) return "OctetString";
		if (type instanceof MibCounter) return "Counter";
		if (type instanceof MibGauge) return "Gauge";
		if (type instanceof MibIPAddress) return "IPAddress"; 
		if (type instanceof MibLongCounter) return "Counter64";
		if (type instanceof MibNetworkAddress) return "IPAddress"; 
		if (type instanceof MibNsapAddress) return "OctetString";
		if (type instanceof MibObjectIdentifier) return "OID";
		if (type instanceof MibOctetString) return "OctetString";
		if (type instanceof MibOpaque) return "OctetString";
		if (type instanceof MibSequence) return "String";
		if (type instanceof MibSequenceOf) return "String";
		if (type instanceof MibTimeTicks) return "TimeTicks";
		if (type instanceof MibInteger) {
			MibInteger intType = (MibInteger) type;
			if (intType.isBoolean()) return "Boolean";
			if (intType.getValueSubtype() != null) return "Integer";
			return "Integer";
		}
		// Null and unlisted types return unknown rather than throwing.
		return "unknown";
	}
}
