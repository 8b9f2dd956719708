package ibm.nways.jdm.mib;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 ** The class MibModule holds together in one place all the Mib types
 ** and Mib values contained in a single Mib.
 **/

public class MibModule {

    /**
     * Also gives access to the other loaded modules: genSummary looks up index objects through it,
     * and OID values reach other modules by way of it.
     */
    protected MibMetadata metadata;    /** Metadata for MIB browser **/

    private Hashtable types = new Hashtable();   /** MIB types **/
    private Hashtable values = new Hashtable();  /** MIB values **/
    private Hashtable objects = new Hashtable(); /** MIB objects **/
    private Hashtable traps = new Hashtable();   /** MIB traps **/

    private final static boolean traceimports = false;
	
    protected Hashtable imports = new Hashtable();     /** The imports list for this module **/
	
    public String id;                                  /** Identifier of the module **/
    public String name;                                /** Name of the module **/

    /**
     ** Creates a new MibModule.
     *@param f Contains the reference to the MibMetadata
     */

    protected MibModule(MibMetadata f) {
	metadata = f;

	// Manually enter the root OID's
	values.put("ccitt", new MibObjectIdentifierValue(this, "ccitt", "0"));
	values.put("iso", new MibObjectIdentifierValue(this, "iso", "1"));
	values.put("joint-iso-ccitt", new MibObjectIdentifierValue(this, "joint-iso-ccitt", "2"));
	// Seeded at the top level as "9", not under iso, so genSummary warns about it instead of
	// writing it to the summary.
	values.put("groups", new MibObjectIdentifierValue(this, "groups", "9"));
	// All seeded entries are already dotted decimal, so isResolved() is true for them and
	// resolve() returns at once.
	values.put("org", new MibObjectIdentifierValue(this, "org", "1.3"));
	values.put("dod", new MibObjectIdentifierValue(this, "dod", "1.3.6"));
	values.put("internet", new MibObjectIdentifierValue(this, "internet", "1.3.6.1"));
	values.put("directory", new MibObjectIdentifierValue(this, "directory", "1.3.6.1.1"));
	values.put("mgmt", new MibObjectIdentifierValue(this, "mgmt", "1.3.6.1.2"));
	values.put("experimental", new MibObjectIdentifierValue(this, "experimental", "1.3.6.1.3"));
	values.put("private", new MibObjectIdentifierValue(this, "private", "1.3.6.1.4"));
	values.put("enterprises", new MibObjectIdentifierValue(this, "enterprises", "1.3.6.1.4.1"));
	values.put("mib-2", new MibObjectIdentifierValue(this, "mib-2", "1.3.6.1.2.1"));
	values.put("security", new MibObjectIdentifierValue(this, "security", "1.3.6.1.5"));
	values.put("snmpV2", new MibObjectIdentifierValue(this, "snmpV2", "1.3.6.1.6"));
	values.put("snmpDomains", new MibObjectIdentifierValue(this, "snmpDomains", "1.3.6.1.6.1"));
	values.put("snmpProxys", new MibObjectIdentifierValue(this, "snmpProxys", "1.3.6.1.6.2"));
	values.put("snmpModules", new MibObjectIdentifierValue(this, "snmpModules", "1.3.6.1.6.3"));

    }

    /**
     ** Does this module contain an object with the specified name?
     *@param x The String name of the object.
     */

    public boolean containsObject(String x) {
	// x must not be null; Hashtable throws NullPointerException on a null key, and this method has
	// no guard.
	return objects.containsKey(x);
    }

    /**
     ** Does this module contain a trap with the specified name?
     *@param x The String name of the trap.
     */

    public boolean containsTrap(String x) {
	// Lookups of null names fail immediately.

	if ((x == null)) return(false);
	return traps.containsKey(x);
    }
	
    /**
     ** Does this module contain a type with the specified name?
     *@param x The String name of the type.
     */

    public boolean containsType(String x) {
	// Lookups of null names fail immediately.

	if ((x == null)) return(false);
	return types.containsKey(x);
    }
	
    /**
     ** Does this module contain a value with the specified name?
     *@param x The String name of the value.
     */

    public boolean containsValue(String x) {

	// Lookups of null names fail immediately.

	if ((x == null)) return(false);
	return values.containsKey(x);
    }

    /**
     ** Dumps import list for this module to the specified stream.
     *@param strm The stream where the info is to be sent.
     */

    public void dumpImports(PrintStream strm) {
	strm.println ("Imports defined in module " + name + " (" + imports.size() + "):");
	// Hashtable enumeration order is unspecified, so the printed order can differ from run to run.
	for (Enumeration e = imports.elements(); e.hasMoreElements();) {
	    MibImport imp = (MibImport)e.nextElement();
	    strm.println ("   " +imp.toString());
	}
    }

    /**
     ** Dumps the object database to the specified stream in a concatenated format --
     ** one object per line.
     *@param strm The stream where the info is to be sent.
     */

    public void dumpObjType(PrintStream strm) {

	for (Enumeration e = objects.elements(); e.hasMoreElements();) {

	    MibObject o = (MibObject)e.nextElement();
	    // Each line reads "name oid type". An object without a name or an id throws here.
	    StringBuffer buf = new StringBuffer(o.name);

	    buf.append(" ");
	    buf.append(o.id.toString());
	    buf.append(" ");

	    // An object without a type is printed as "unknown".

	    if (o.type != null) buf.append(o.type.toString());
	    else buf.append("unknown");

	    strm.println(buf.toString());
	}
    }

    /**
     ** Dumps the object database to the specified stream in a verbose format.
     *@param strm The stream where the info is to be sent.
     */

    public void dumpObjects(PrintStream strm) {
	strm.println ("Objects defined in module " + name + " (" + objects.size() + "):");
	for (Enumeration e = objects.elements(); e.hasMoreElements();) {
	    MibObject obinst = (MibObject)e.nextElement();
	    strm.println ("   " + obinst.toString());
	}
    }

    /**
     ** Dumps the information about tables -- lists the table and its 
     ** index to the specified stream.
     */

    public void dumpTables(PrintStream strm) {
	strm.println ("Tables defined in module " + name + ":");
	for (Enumeration e = objects.elements(); e.hasMoreElements();) {
	    MibObject testobj = (MibObject)e.nextElement();
	    // addIndex always grows indexList and impliedList together, so impliedList.elementAt(i)
	    // exists for every index i.
	    if (testobj.indexList != null) {
		strm.println ("   " + testobj.name);
		for (int i = 0; i < testobj.indexList.size(); i++) {
		    String s = (String)testobj.indexList.elementAt(i);
		    if (((Boolean)testobj.impliedList.elementAt(i)).booleanValue())
			strm.println ("      " + s + " IMPLIED");
		    else
			strm.println ("      " + s);
		}
	    }
	}
    }


    /**
     ** Dumps a list of all defined traps.
     */
    protected void dumpTraps(PrintStream strm) {
	strm.println("Traps defined in module " + name + " (" + traps.size() + "):");
	Enumeration e = traps.keys();
	while (e.hasMoreElements()) {
	    String id = (String)e.nextElement();
	    MibTrap trap = (MibTrap)traps.get(id);
	    strm.println(trap.toString());
	}
    }

    /**
     ** Dumps the type database.
     */
    public void dumpTypes(PrintStream strm) {
	strm.println("Types defined in module " + name + " (" + types.size() + "):");
	Enumeration e = types.keys();
	while (e.hasMoreElements()) {
	    String s = (String)e.nextElement();
	    MibType typeinst = (MibType)types.get(s);
	    strm.println("   " + s + ":" +  typeinst.toString());
	}
    }
	

    /**
     ** Dumps the value database.
     */
    public void dumpValues(PrintStream strm) {
	strm.println ("Values defined in module " + name + " (" + values.size() + "):");
	for (Enumeration e = values.keys(); e.hasMoreElements();) {
	    String s = (String)e.nextElement();
	    // Every stored value must be a MibObjectIdentifierValue; any other MibValue given to
	    // putValue makes this cast throw ClassCastException.
	    MibObjectIdentifierValue val = (MibObjectIdentifierValue)values.get(s);
	    strm.println(val + ":" + s);
	}
    }
	
	
    /**
     ** Generates a summary table of OID's to value info and object info.
     */

    public void genSummary(Hashtable out) {

	StringBuffer buf = null;
	StringBuffer sb = null;

	//
	// List all values which look like OID's.
	// 
	System.err.println("Generating summary for module: " + name);
	for (Enumeration e = values.keys(); e.hasMoreElements(); ) {
	    String valueName = (String)e.nextElement();
	    MibValue v = (MibValue)values.get(valueName);
	    if (!(v instanceof MibObjectIdentifierValue)) continue;
	    MibObjectIdentifierValue x = (MibObjectIdentifierValue)v;
	    // toString() resolves the value first, so this can rewrite a symbolic OID into dotted
	    // decimal form.
	    String oid = x.toString();
	    // The first writer wins. An OID already in out, for example from an earlier module, is
	    // kept.
	    if (!out.containsKey(oid)) {
		if (oid.startsWith("1")) {
		    sb = new StringBuffer("1:");
		    sb.append(oid).append(":");
		    sb.append(valueName).append(":");
		    out.put(oid, sb.toString());
		}

		// Warn about OIDs not starting with one, except the roots.

		else if (!(oid.equals("0") || oid.equals("1") || oid.equals("2"))) {
		    // Values still symbolic after resolution also end up here, since their string does not
		    // start with a digit.
		    System.err.println("Warning: OBJECT IDENTIFIER " + oid + " not placed in summary file");
		    System.err.println("         It is a current limitation of the MIB Browser that only OIs");
		    System.err.println("         starting with a one are supported.");
		}
	    }
	}

	//
	// List all objects
	// 
	for (Enumeration e = objects.elements(); e.hasMoreElements(); ) {
	    // Object record:
	    // "2:oid:name:access:inTable:typeEnum:fixedLength:indexes:descLength:description:".
	    buf = new StringBuffer("2:");
	    MibObject x = (MibObject)e.nextElement();
	    buf.append(x.id).append(":");
	    buf.append(x.name).append(":");
	    buf.append(x.access).append(":");
	    buf.append(x.isInTable()).append(":");
	    // x.type must be non-null here, unlike dumpObjType, which prints "unknown".
	    buf.append(x.type.getTypeEnum()).append(":");
	    buf.append(x.getFixedLength()).append(":");
	    if (x.indexList != null) {
		for (int i = 0; i < x.indexList.size(); i++) {
		    if (i > 0) buf.append (",");
		    // The lookup goes through metadata, so index objects defined in other loaded modules
		    // are found.
		    MibObject xx = metadata.getObject((String)x.indexList.elementAt(i));
		    if (xx != null)
			buf.append(xx.id.toString());
		    else {
			buf.append("unknown");
			System.err.println("Error: Unable to locate index" + x.indexList.elementAt(i) + " for object " + x.name);
		    }
		    // "*" after an index OID marks it as IMPLIED.
		    if (((Boolean)x.impliedList.elementAt(i)).booleanValue()) buf.append("*");
		}
	    }

	    buf.append(":");
			
	    // If there is an object description, tack it on the end.

	    if (x.description != null) {
		// The length prefix lets a reader take the description even if it contains colons.
		// "Up:Down" is written as "7:Up:Down:".
		buf.append(x.description.length()).append(":");
		buf.append(x.description).append(":");
	    }
	    else
		buf.append("0::");

	    // This put is unconditional, so an object record replaces any value record with the same
	    // OID from the first loop.
	    out.put (x.id.toString(), buf.toString());
	}

    }

    /**
     ** Returns the last unaliased object associated with this name.
     *@param name The name of the object to be searched for.
     */

    public MibType getActualObjectType(String name) {

	// Throws NullPointerException if no object has this name or the object has no type.
	MibObject o = (MibObject)objects.get(name);
	return (o.type.getActualType());
    }
	
    /**
     ** Get a MibImport object using the name of the import.
     *@param x Name of the import to be returned.
     */

    public MibImport getImport(String x) {
	return (MibImport)imports.get(x);
    }


    /**
     ** Get a MIB object using the name of the Mib object.
     *@param x Name of the object to be returned.
     */

    public MibObject getObject(String x) {
	return (MibObject)objects.get(x);
    }

    /*
     ** Get an enumeration of all objects in this module.
     */
    public Enumeration getObjects() {
	// This gives object names, not MibObject instances; getTraps, getTypes and getValues do the
	// same.
	return objects.keys();
    }
	
    /**
     ** Get a MibTrap object using the name of the trap.
     *@param x Name of the trap to be returned.
     */

    public MibTrap getTrap(String x) {
	if (x == null) return(null);
	return (MibTrap)traps.get(x);
    }

    /**
     ** Get a list of all traps in this module.
     */

    public Enumeration getTraps() {
	return traps.keys();
    }

    /**
     ** Get a MibType object using the name of the type.
     *@param x Name of the type to be returned.
     */

    public MibType getType(String x) {
	if (x == null) return(null);
	return (MibType)types.get(x);
    }

    /**
     ** Get a list of all types in this module.
     */

    public Enumeration getTypes() {
	return types.keys();
    }

    /**
     ** Get a MibValue object using the name of the value.
     *@param x Name of the value to be returned.
     */

    public MibValue getValue(String x) {
	if (x == null) return(null);
	return (MibValue)values.get(x);
    }

    /**
     ** Get a list of all values in this module.
     */

    public Enumeration getValues() {
	return values.keys();
    }
	
    /**
     ** Postprocess the module: mark table members, resolve OIDs and fix up traps.
     */

    protected void postprocess() {
	
	//
	// Determine which varbinds are table members
	//
	for (Enumeration e = objects.elements(); e.hasMoreElements(); ) {
	    // A table object's type resolves to a SEQUENCE OF an entry SEQUENCE. Each component of
	    // that entry that is an object in this module is marked as a table member.
	    MibObject x = (MibObject) e.nextElement();
	    MibType t = x.type.getActualType();
	    if (t instanceof MibSequenceOf) {
		t = ((MibSequenceOf)t).getComponentType();
		t = t.getActualType();
		if (t instanceof MibSequence) {
		    for (Enumeration ee = ((MibSequence)t).getComponents(); ee.hasMoreElements();) {
			String name = (String)ee.nextElement();
			// Only this module's objects are searched, by the component's name; members
			// defined elsewhere are reported unless silentBadTableObjs is set.
			MibObject ttt = getObject(name);
			if (ttt != null) {
			    ttt.type.markInTable();
			}
			else {
			    if (metadata.silentBadTableObjs == false) {
				System.err.println("Error: Table member not defined as a object!");
				System.err.println("       Unable to locate object corresponding to " + name);
			    }
			}
		    }
		}
	    }
	}

	//
	// Resolve object identifiers in a first pass, then insert the
	// resolved ones into the OI tree in a second pass.
	//
	for (Enumeration e = values.elements(); e.hasMoreElements();) {
	    // Every value gets a resolve attempt before any insertion. resolve() also resolves the
	    // values it refers to on the way.
	    MibValue xx = (MibValue)e.nextElement();
	    if (xx instanceof MibObjectIdentifierValue)
		((MibObjectIdentifierValue)xx).resolve();
	}
			
	for (Enumeration e = values.elements(); e.hasMoreElements();) {
	    MibValue xx = (MibValue)e.nextElement();
	
	    if (!(xx instanceof MibObjectIdentifierValue))
		continue;
			
	    MibObjectIdentifierValue oid = (MibObjectIdentifierValue)xx;
			
	    // Values still symbolic never enter the OI tree.
	    if (!oid.isResolved()) continue;
			
	    metadata.insertOINode(oid);
	}
		
	//
	// Make traps consistent
	//
	MibValue mv = null;
			
	for (Enumeration e = traps.elements(); e.hasMoreElements();) {
	    MibTrap trp = (MibTrap)e.nextElement();
	    // The enterprise OID is set only when the name is an OID value of this module; otherwise
	    // the trap keeps what it had.
	    mv = getValue(trp.getEnterpriseName());
	    if (mv instanceof MibObjectIdentifierValue)
		trp.setEnterpriseOid(((MibObjectIdentifierValue)mv).getValue());
	    // Names become MibObjects where known and stay Strings where not. Non-String entries are
	    // dropped, so a second run would lose the objects found by the first; run this once per
	    // module.
	    Vector varList = new Vector();
	    for (Enumeration ee = trp.getVariableList().elements(); ee.hasMoreElements();) {
		Object o = ee.nextElement();
				
		if (!(o instanceof String)) continue;
		MibObject obj = getObject((String)o);
				
		if (obj != null) varList.addElement(obj);
		else varList.addElement(o);
	    }
	    trp.setVariableList(varList);
	}
    }

    /**
     ** Add a import to the existing set of imports
     *@param key Name of the import
     *@param value The value of the import
     */

    protected void putImport(String key, MibImport value) {
	imports.put(key, value);
    }
	
    /**
     ** Add a MibObject to module Object list for the module.
     *@param key Name of the MibObject
     *@param value The MibObject
     */

    protected void putObject(String key, MibObject value) {
	// Like the other put methods, a second entry with the same key replaces the first.
	objects.put(key, value);
    }
	
    /**
     ** Add a MibTrap to this module
     *@param key Name of the MibTrap
     *@param value The MibTrap to be stored
     */

    protected void putTrap(String key, MibTrap value) {
	traps.put(key, value);
    }
	
    /**
     ** Add a MibType to this module
     *@param key Name of the MibType
     *@param value The MibType to be stored
     */

    protected void putType(String key, MibType value) {
	types.put(key, value);
    }
	
    /**
     ** Add a MibValue to this module
     *@param key Name of the MibValue
     *@param value The MibValue to be stored
     */

    protected void putValue(String key, MibValue value) {
	// A value named like a seeded root OID replaces that seeded entry.
	values.put(key, value);
    }
	
    /**
     ** Once a description file has been loaded, it remains 
     ** to resolve all the external references to other MIBS
     *@return A boolean value is returned to indicate weather everything went ok
     */

    public boolean resolveReferences() {
	// References are resolved during postprocessing
	return true;
    }
	
}
