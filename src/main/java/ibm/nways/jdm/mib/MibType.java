package ibm.nways.jdm.mib;

import java.io.Serializable;

/**
 ** The class MibType is the base of all types a MIB defines: the SMI base
 ** types, textual conventions and the types of the objects.
 **/

public class MibType implements Serializable, Cloneable {

    public String name;                          /** Name of the type, null for an unnamed syntax **/
    public MibRangeSubtype range;                /** Range (or SIZE) constraint, null if none **/
    public MibValueSubtype allowedValues;        /** Named numbers (enumerations, named bits), null if none **/
    public String displayHint;                   /** DISPLAY-HINT of a textual convention **/
    protected boolean inTable;                   /** Set when an object of this type is a table column **/
    /** The module that defines the type. Not sent: a type that leaves the server is resolved. **/
    protected transient MibModule module;

    public MibType(MibModule m) {
	module = m;
    }

    public MibType(MibModule m, String tname) {
	module = m;
	name = tname;
    }

    public void addRangeSubtype(MibRangeSubtype rsub) {
	range = rsub;
    }

    /**
     ** The type this one stands for after references to other types are followed.
     **/
    public MibType getActualType() {
	return this;
    }

    public MibModule getModule() {
	return module;
    }

    public MibRangeSubtype getRangeSubtype() {
	return range;
    }

    /**
     ** The type code (see valToString); 0 for a type that is not known.
     **/
    public int getTypeEnum() {
	return 0;
    }

    public MibValueSubtype getValueSubtype() {
	return allowedValues;
    }

    public boolean isEnumerated() {
	return false;
    }

    public boolean isInTable() {
	return inTable;
    }

    public void markInTable() {
	inTable = true;
    }

    /**
     ** A shallow copy of this type, for a reference that adds its own constraints.
     **/
    protected MibType copy() {
	try {
	    return (MibType)clone();
	} catch (CloneNotSupportedException e) {
	    return this;
	}
    }

    public String toString() {
	return (name != null) ? name : "unknown";
    }

    /**
     ** The name of a type code as returned by getTypeEnum.
     **/
    public static String valToString(int typeEnum) {
	switch (typeEnum) {
	    case 1:  return "Counter";
	    case 2:  return "Gauge";
	    case 3:  return "Integer";
	    case 4:  return "IpAddress";
	    case 5:  return "DisplayString";
	    case 6:  return "NetworkAddress";
	    case 7:  return "NsapAddress";
	    case 8:  return "ObjectIdentifier";
	    case 9:  return "OctetString";
	    case 10: return "Opaque";
	    case 11: return "Sequence";
	    case 12: return "SequenceOf";
	    case 13: return "TimeTicks";
	    case 14: return "BitString";
	    case 15: return "Counter64";
	    case 18: return "List";
	    case 19: return "Walk";
	    case 20: return "Table";
	    case 21: return "List+";
	    default: return "Unknown";
	}
    }
}
