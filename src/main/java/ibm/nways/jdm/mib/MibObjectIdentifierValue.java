package ibm.nways.jdm.mib;

import java.io.Serializable;

/**
 ** The class MibObjectIdentiferValue represents an object
 ** identifier constant within a MIB file.
 **/

public class MibObjectIdentifierValue extends MibValue implements Serializable {

    private final static boolean debug = false;		// Generate debugging output?

    private String dottedDecimalValue;			// Dotted decimal value of this object
    private boolean objectref;				// Does this OI reference a object?
    private String definingModuleName;			// Name of the defining MIB module
    /**
     * Not serialized. A deserialized value has no module, so resolve() can only succeed for values
     * already in dotted decimal form.
     */
    private transient MibModule containingModule;	// The MibModule from which this object was pulled.
	
    /**
     ** Creates a new MibObjectIdentifierValue
     *@param containingModule MIB module from which this object was pulled.
     */

    public MibObjectIdentifierValue(MibModule containingModule) {
	this.name = null;
	this.dottedDecimalValue = null;

	// containingModule must be non-null here, unlike in the three-argument constructor.
	this.definingModuleName = containingModule.name;
	this.containingModule = containingModule;
	objectref = false;;
    }

    /**
     ** Creates a new MibObjectIdentiferValue
     *@param containingModule MIB module from which this object was pulled.
     *@param name The name for this value.
     *@param value The OID value for this value.
     */

    public MibObjectIdentifierValue(MibModule containingModule, String name, String value) {
	this.name = name;
	this.dottedDecimalValue = value;
		
	if (containingModule != null) definingModuleName = containingModule.name;
	else definingModuleName = "[unknown]";
	this.containingModule = containingModule;
	this.objectref = false;
    }

    /**
     ** Flag this object as a MIB object identifier or as a name in the namespace
     *@param b Set to TRUE to flag this object as a MIB object.  The default is FALSE.
     */

    public void correspondingObject(boolean b) {
	objectref = b;
    }
	
    /**
     ** Return the name of the MIB module.
     */

    public String getModuleName() {
	return definingModuleName;
    }

    /**
     ** Returns the OID as a dotted decimal string.  If necessary resolve() will be called to resolve
     ** symbolic references.
     */

    public String getValue() {
	// Resolution is lazy and changes the stored value, so even toString() can rewrite it.
	resolve();
	return dottedDecimalValue;
    }

    /**
     ** Does this object have a corresponding object?
     */

    public boolean hasCorrespondingObject() {
	return objectref;
    }
	
    /** 
     ** Is the current OI already in dotted decimal form, i.e. does it
     ** begin with a digit?
     */

    public boolean isResolved() {
	if (dottedDecimalValue == null) return false;
	else return Character.isDigit(dottedDecimalValue.charAt(0));
    }
	
    /**
     ** Puts a value in this object
     *@param x The value to be put in.
     */

    public void putValue(String x) {
	dottedDecimalValue = x;
    }
	
    /**
     ** This method will attempt to resolve symbolic references to fully
     ** qualified dotted decimal notation.
     */

    protected void resolve() {

	try {
	    String moduleName;
	    String valueName;
	    int refindex;
	    int semicolon;
	    Object ob;

	    // Check to see if this object is already resolved.
	    if (isResolved()) {
		return;
	    }

	    // Extract the externally referenced module name, if there is one, the
	    // reference to this value within the referenced module, and finally the
	    // dotted decimal OID path.

	    moduleName = "";
	    ob = null;

	    // Accepted form is "[Module:]name.suffix". "M:mib-2.1" gives module "M", name "mib-2",
	    // suffix ".1".
	    refindex = dottedDecimalValue.indexOf('.');
	    semicolon = dottedDecimalValue.indexOf(':');

	    // A colon at position 0 is treated as no module prefix.
	    if (semicolon > 0) moduleName = new String(dottedDecimalValue.substring(0, semicolon));
	    else semicolon = -1;

	    // Without a dot the whole string is the name; with no suffix to append, resolution prints
	    // an internal error and leaves the value as is.
	    if (refindex >= 0) valueName = new String(dottedDecimalValue.substring(semicolon+1, refindex));
	    else valueName = dottedDecimalValue;

	    if (semicolon > 0) {
		// Look up the externally referenced module.

		ob = containingModule.metadata.modules.get(moduleName);

		//
		// If a "-v1" module isn't loaded, fall back to the module
		// without that suffix and strip it from the OID reference.
		//

		if ((ob == null) && (moduleName.endsWith("-v1"))) {
		    // "M-v1:x.5" becomes "M:x.5". Both indexes shift left by the 3 removed characters.
		    String saveName = moduleName.substring(0, moduleName.length()-3);
		    dottedDecimalValue = new String(saveName + dottedDecimalValue.substring(semicolon));
		    moduleName = saveName;
		    refindex -= 3; // Make up for the removal of "-v1";
		    semicolon -= 3;
		    ob = containingModule.metadata.modules.get(moduleName);
		}
	    }
	    else
		ob = containingModule;

	    // If the module or value is not found, or the value is not an OID, the string stays
	    // symbolic and isResolved() remains false.
	    if (ob != null) {
		ob = ((MibModule)ob).getValue(valueName);
		if (ob != null && ob instanceof MibObjectIdentifierValue) {
		    MibObjectIdentifierValue oid = (MibObjectIdentifierValue)ob;
		    String addition;

		    //
		    // We can now resolve this reference.
		    //

		    if (refindex > 0) {
			// With mib-2 = "1.3.6.1.2.1", "mib-2.1" becomes "1.3.6.1.2.1.1". getValue() on the
			// referenced value resolves it first if needed.
			addition = new String(dottedDecimalValue.substring(refindex));
			dottedDecimalValue = new String(oid.getValue() + addition);
		    }
		    else
			System.err.println("Internal Error: refindex <= 0 for OI " +  dottedDecimalValue);
		}
	    }
	}

	//
	// Any failure leaves the OI unresolved.
	//

	catch (Exception e) {
	    // A null dottedDecimalValue or a missing containingModule ends here as a
	    // NullPointerException, and the value stays unresolved.
	    e.printStackTrace();
	}
    }

    /**
     ** String representation of this OI.
     */

    public String toString() {
	return getValue();
    }
}
