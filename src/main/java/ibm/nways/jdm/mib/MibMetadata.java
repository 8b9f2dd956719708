package ibm.nways.jdm.mib;

import ibm.nways.jdm.common.OID;

import java.util.Enumeration;
import java.util.Hashtable;

/**
A meta data container for a whole MIB, which may be
composed of a set of MibModules, each containing a group
of related MIB object descriptions.
*/

public class MibMetadata  {

  /* Class Members */
  /**
  The set of modules composing this MIB.  This is a hashtable
  with entries of the form (module_name,/module_object/).  
  */
  protected Hashtable modules = new Hashtable();

  /**
  A flag indicating whether the MIB is resolved, i.e. whether
  all of the references between the modules as specified by
  the IMPORT clauses of each module could be resolved.
  @see #resolveImports
  */
  public boolean allResolved = false;

  public Hashtable ois = new Hashtable();

  /**
   * Only the tree insert and lookup methods print under this flag, and nothing in this class sets
   * it.
   */
  private boolean debug = false;

  /**
  A tree of MIB-defined Object Identifier Values that starts
  at the root of the MIB tree and branches down to contain 
  all of the defined name:value pairs for all of the Object
  Identifiers (OIs) described within the modules that went
  into this MIB.<p>
  The tree is of type OITreeNode.
  */
  private OITreeNode root;

  /* The 0, 1, 2 and 9 top-level branches of the MIB tree. */
  private OITreeNode ccittBranch;
  private OITreeNode isoBranch;
  private OITreeNode jointBranch;
  private OITreeNode groupsBranch;

  /**
  Turns on tracing for import processing.
  */
  protected boolean traceimports = false;

  /**
  Silently accept table entries with wrong number of entries.
  */
  protected boolean silentBadTableObjs = false;
  
  /** 
  Flag that is true as long as all import references resolve.
  See resolveImports() for more information.
  @see #resolveImports
  */
  private boolean resolved = true;

  /**
  A utility object for gathering up information about all of
  the MIB-subforests (e.g. IF-MIB, or 1.3.6.1.2.1.2), that
  are described in this MIB.
  */
  MibGroupInfo mgi;


  /* Constructors */
  /**
  Create a new empty MibMetadata object and fill it with
  all of the set-up values and default trees that we need.
  @see #root
  */
  public MibMetadata () {
  
    MibRangeSubtype int32Range;
    MibRangeSubtype longRange;
    MibRangeSubtype nPosInt32Range;
    MibRangeSubtype nPosLongRange;
    MibRangeSubtype addressSizeRange;
    MibModule mod;

    // MibGroupInfo receives this before the tree and the built-in modules exist.
    mgi = new MibGroupInfo(this);

    // Create top level of tree to start things off
    root = new OITreeNode();
    root.children = new Hashtable();
    root.oi = new MibObjectIdentifierValue (null,"","");

    // This is a table of OIDS defining the ccitt tree branch starting from the top
    ccittBranch = new OITreeNode();
    ccittBranch.children = new Hashtable();
    ccittBranch.oi = new MibObjectIdentifierValue (null,"ccitt","0");
    ccittBranch.lastComponent = 0;
    
    // this is a table of OIDS defining the iso tree branch starting from the top
    // The iso tree branch is the one used for SNMP defined MIB variables
    isoBranch = new OITreeNode();
    isoBranch.children = new Hashtable();
    isoBranch.oi = new MibObjectIdentifierValue (null,"iso","1");
    isoBranch.lastComponent = 1;

    // this is a table of OIDS defining the joint-iso-ccitt tree branch starting from the top
    jointBranch = new OITreeNode();
    jointBranch.children = new Hashtable();
    jointBranch.oi = new MibObjectIdentifierValue (null,"joint-iso-ccitt","2");
    jointBranch.lastComponent = 2;

    /* Tree branch for group information */
    groupsBranch = new OITreeNode();
    groupsBranch.children = new Hashtable();
    groupsBranch.oi = new MibObjectIdentifierValue (null, "groups", "9");
    groupsBranch.lastComponent = 9;

    // Attach the first level to the root
    
    root.children.put (new Integer (ccittBranch.lastComponent), ccittBranch);
    root.children.put (new Integer (isoBranch.lastComponent), isoBranch);
    root.children.put (new Integer (jointBranch.lastComponent), jointBranch);
    root.children.put (new Integer (groupsBranch.lastComponent), groupsBranch);
    
    // For now, at least, we assume that all of our MibIntegers and their relatives represent 32-bit
    // signed entities, so we establish a standard range constraint for that spec'd by the SMI & SNMPv2-SMI
    int32Range = new MibRangeSubtype();
    longRange = new MibRangeSubtype();
    nPosInt32Range = new MibRangeSubtype();
    nPosLongRange = new MibRangeSubtype();
    addressSizeRange = new MibRangeSubtype();
    // The bounds are longs: 0xFFFFFFFF80000000L is -2147483648, so this spans -2^31..2^31-1.
    int32Range.addRange (0xFFFFFFFF80000000L, 0x7fffffffL);
    longRange.addRange (0x8000000000000000L, 0x7fffffffffffffffL);
    // This range is 0..4294967295, used by Counter, Gauge, Unsigned32, Counter32, Gauge32 and
    // TimeTicks below.
    nPosInt32Range.addRange (0x0000000000000000L, 0xffffffffL);
    // This range is 0..2^63-1 and is used by Counter64.
    nPosLongRange.addRange (0x0000000000000000L, 0x7fffffffffffffffL);
    // This range is exactly 4 octets, the size of an IPv4 address.
    addressSizeRange.addRange (0x04L, 0x04L);

    
    // Install the Built-In RFC1155-SMI types, module and entries
    mod = new MibModule (this);
    mod.name = "RFC1155-SMI";
    mod.id = "";
    mod.putValue ("internet", new MibObjectIdentifierValue (mod, "internet", "1.3.6.1"));
    mod.putValue ("directory", new MibObjectIdentifierValue (mod, "directory", "1.3.6.1.1"));
    mod.putValue ("mgmt", new MibObjectIdentifierValue (mod, "mgmt", "1.3.6.1.2"));
    mod.putValue ("experimental", new MibObjectIdentifierValue (mod, "experimental", "1.3.6.1.3"));
    mod.putValue ("private", new MibObjectIdentifierValue (mod, "private", "1.3.6.1.4"));
    mod.putValue ("enterprises", new MibObjectIdentifierValue (mod, "enterprises", "1.3.6.1.4.1"));

    mod.putType ("ObjectName", new MibObjectIdentifier(mod, "ObjectName"));
    mod.putType ("NetworkAddress", new MibIPAddress (mod, "NetworkAddress"));
    mod.putType ("IpAddress", new MibOctetString (mod, "IpAddress", addressSizeRange));
    mod.putType ("Counter", new MibInteger(mod, "Counter", nPosInt32Range));
    mod.putType ("Gauge", new MibInteger (mod, "Gauge", nPosInt32Range));
    mod.putType ("TimeTicks", new MibInteger (mod, "TimeTicks", nPosInt32Range));
    mod.putType ("Opaque", new MibOctetString(mod, "Opaque"));

    // addModule keys by mod.name. The alias put right after maps a second name to this same
    // object, so getModule finds it under either name and every loop over modules sees it twice.
    this.addModule (mod);

    // The same module is also registered under the RFC1065-SMI name
    modules.put ("RFC1065-SMI", mod);

    // Install the RFC1158-MIB variables
    mod = new MibModule (this);
    mod.name = "RFC1158-MIB";
    mod.id = "";
    mod.putValue ("mib-2", new MibObjectIdentifierValue (mod, "mib-2", "1.3.6.1.2.1"));
    mod.putValue ("system", new MibObjectIdentifierValue (mod, "system", "1.3.6.1.2.1.1"));
    mod.putValue ("interfaces", new MibObjectIdentifierValue (mod, "interfaces", "1.3.6.1.2.1.2"));
    mod.putValue ("at", new MibObjectIdentifierValue (mod, "at", "1.3.6.1.2.1.3"));
    mod.putValue ("ip", new MibObjectIdentifierValue (mod, "ip", "1.3.6.1.2.1.4"));
    mod.putValue ("icmp", new MibObjectIdentifierValue (mod, "icmp", "1.3.6.1.2.1.5"));
    mod.putValue ("tcp", new MibObjectIdentifierValue (mod, "tcp", "1.3.6.1.2.1.6"));
    mod.putValue ("udp", new MibObjectIdentifierValue (mod, "udp", "1.3.6.1.2.1.7"));
    mod.putValue ("egp", new MibObjectIdentifierValue (mod, "egp", "1.3.6.1.2.1.8"));
    mod.putValue ("cmot", new MibObjectIdentifierValue (mod, "cmot", "1.3.6.1.2.1.9"));
    mod.putValue ("transmission", new MibObjectIdentifierValue (mod, "transmission", "1.3.6.1.2.1.10"));
    mod.putValue ("snmp", new MibObjectIdentifierValue (mod, "snmp", "1.3.6.1.2.1.11"));
    this.addModule (mod);
    
    // Install the Built-in SNMPv2-SMI types, module and entries

    mod = new MibModule (this);
    mod.name = "SNMPv2-SMI";
    mod.putValue ("org",new MibObjectIdentifierValue (mod, "org", "1.3"));
    mod.putValue ("dod",new MibObjectIdentifierValue (mod, "dod", "1.3.6"));
    mod.putValue ("internet",new MibObjectIdentifierValue (mod, "internet", "1.3.6.1"));
    mod.putValue ("directory",new MibObjectIdentifierValue (mod, "directory", "1.3.6.1.1"));
    mod.putValue ("mgmt",new MibObjectIdentifierValue (mod, "mgmt", "1.3.6.1.2"));
    mod.putValue ("mib-2",new MibObjectIdentifierValue (mod, "mib-2", "1.3.6.1.2.1"));
    mod.putValue ("transmission", new MibObjectIdentifierValue (mod, "transmission", "1.3.6.1.2.1.10"));
    mod.putValue ("experimental",new MibObjectIdentifierValue (mod, "experimental", "1.3.6.1.3"));
    mod.putValue ("private",new MibObjectIdentifierValue (mod, "private", "1.3.6.1.4"));
    mod.putValue ("enterprises",new MibObjectIdentifierValue (mod, "enterprises", "1.3.6.1.4.1"));
    mod.putValue ("security",new MibObjectIdentifierValue (mod, "security", "1.3.6.1.5"));
    mod.putValue ("snmpV2",new MibObjectIdentifierValue (mod, "snmpV2", "1.3.6.1.6"));
    mod.putValue ("snmpDomains", new MibObjectIdentifierValue (mod, "snmpDomains", "1.3.6.1.6.1"));
    mod.putValue ("snmpProxys", new MibObjectIdentifierValue (mod, "snmpProxys", "1.3.6.1.6.2"));
    mod.putValue ("snmpModules", new MibObjectIdentifierValue (mod, "snmpModules", "1.3.6.1.6.3"));
    
    mod.putType ("ObjectName", new MibObjectIdentifier(mod, "ObjectName"));
    mod.putType ("NotificationName", new MibObjectIdentifier(mod, "NotificationName"));
    mod.putType ("Integer32", new MibInteger(mod, "Integer32", int32Range));
    mod.putType ("IpAddress", new MibOctetString(mod, "IpAddress", addressSizeRange));
    mod.putType ("Counter32", new MibCounter(mod, "Counter32", nPosInt32Range));
    mod.putType ("Gauge32", new MibGauge (mod, "Gauge32", nPosInt32Range));
    mod.putType ("Unsigned32", new MibInteger (mod, "Unsigned32", nPosInt32Range));
    mod.putType ("TimeTicks", new MibTimeTicks(mod, "TimeTicks", nPosInt32Range));
    mod.putType ("Opaque", new MibOctetString(mod, "Opaque"));
    mod.putType ("Counter64", new MibLongCounter(mod, "Counter64", nPosLongRange));

    // Aliased the same way. A lookup of SNMPv2-SMI-v1 finds this exact module without the "-v1"
    // fallback in the resolvers.
    this.addModule (mod);

    // The same module is also registered under the SNMPv2-SMI-v1 name
    modules.put ("SNMPv2-SMI-v1", mod);

  }
  //////////////////////////////////////////////////////////

  public void addModule (MibModule module) {
    // A later module with the same name replaces the earlier one in the table, including an alias
    // entry.
    modules.put (module.name, module);
  }
  //////////////////////////////////////////////////////////

  public boolean containsModule (String name) {
    return modules.containsKey(name);
  }
  //////////////////////////////////////////////////////////

	public void dump () {
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
	    MibModule mod = (MibModule)(e.nextElement());
  	  mod.dumpImports(System.out);
  	  mod.dumpValues(System.out);
  	  mod.dumpObjects(System.out);
  	  mod.dumpTypes(System.out);
  	  mod.dumpTraps(System.out);
	  }
  }
  //////////////////////////////////////////////////////////

	public void dumpImports () {
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
      MibModule mod = (MibModule)(e.nextElement());
  	  mod.dumpImports(System.out);
    }
  }
  //////////////////////////////////////////////////////////

  public void dumpObjTypes() {
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
      MibModule mod = (MibModule)(e.nextElement());
      mod.dumpObjType(System.out);
    }
  }
  //////////////////////////////////////////////////////////

	public void dumpObjects() {
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
      MibModule mod = (MibModule)(e.nextElement());
  	  mod.dumpObjects(System.out);
    }
  }

	public void dumpTables () {
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
	    MibModule mod = (MibModule)(e.nextElement());
  	  mod.dumpTables(System.out);
	  }
  }

	public void dumpTraps() {
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
      MibModule mod = (MibModule)(e.nextElement());
  	  mod.dumpTraps(System.out);
    }
  }

  public void dumpTree () {
    dumpTree (this.root);
  }

  /*
  Recursive method used to dump the MIB object identifier (OI) tree.
  When called with the root OI, will dump the entire tree.
  */
  public void dumpTree (OITreeNode node) {
    try {
      if (node != null) {
        System.out.println (node.toString());
        if (node.children != null) {
          // Children are visited in Hashtable order, not by arc number.
          Enumeration en = node.children.elements();
          while (en.hasMoreElements()) {
            this.dumpTree ((OITreeNode)(en.nextElement()));
          }

        }
      }
      else {
        System.out.println ("null node ...");
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void dumpTypes() {
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
      MibModule mod = (MibModule)(e.nextElement());
      mod.dumpTypes (System.out);
    }
  }

	public void dumpValues() {
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
      MibModule mod = (MibModule)(e.nextElement());
      mod.dumpValues(System.out);
    }
  }

  /*------------------- AUXILIARY METHODS ------------------------------*/


  public MibObjectIdentifierValue findOI(String _oi) {

    OITreeNode oi = null;
    OID oidoid;

    oidoid = new OID (_oi);

    // Check for trivial cases first
    //
    if (_oi.length() == 1) {
      // A single character other than 0, 1, 2 or 9 leaves oi null and the method returns null.
      if (_oi.equals("0")) oi = ccittBranch;
      if (_oi.equals("1")) oi = isoBranch;
      if (_oi.equals("2")) oi = jointBranch;
      if (_oi.equals("9")) oi = groupsBranch;
    } else {
      if (_oi.charAt(0) == '1') 
        oi = locateOI(oidoid,1,isoBranch.children);   // Recursive call
      else if (_oi.charAt(0) == '0') 
        oi = locateOI(oidoid,1,ccittBranch.children);   // Recursive call
      else if (_oi.charAt(0) == '2') 
        oi = locateOI(oidoid,1,jointBranch.children);   // Recursive call
      else if (_oi.charAt(0) == '9') 
        oi = locateOI(oidoid,1,groupsBranch.children);   // Recursive call
      else oi = null;
    }

    // A node that exists only as a path to deeper OIDs has no oi, so it also yields null here.
    if (oi == null) return null;
    return oi.oi;
  }

  public void genSummary() {
    String entry;

    try {
      Hashtable table = new Hashtable();
      for (Enumeration e = modules.elements(); e.hasMoreElements();) {
        MibModule mod = (MibModule)(e.nextElement());
        mod.genSummary (table);
      }
      // Only the table's values are printed, in no set order. Entries stored under the same key
      // show only once.
      for (Enumeration e = table.elements(); e.hasMoreElements();) {
        entry = (String)(e.nextElement());
        System.out.println (entry);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  //////////////////////////////////////////////////////////

  public MibGroupInfo getMibGroupInfo () {
    return mgi;
  }

  public MibModule getModule (String modname) {
    return (MibModule)(modules.get (modname));
  }

  public Enumeration getModuleNames() {
    return modules.keys();
  }

  public Enumeration getModules() {
    return modules.elements();
  }

	public MibObject getObject(String name) {
    MibObject obj;
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
      MibModule mod = (MibModule)(e.nextElement());
      // Modules are searched in Hashtable order, which is unspecified. A name defined in several
      // modules may come from any of them.
      obj = mod.getObject (name);
      if (obj != null) return obj;
    }
    return null;
  }
  //////////////////////////////////////////////////////////

	public MibTrap getTrap(String name) {
    MibTrap trap;
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
      MibModule mod = (MibModule)(e.nextElement());
      // The first match in unspecified module order wins.
      trap = mod.getTrap(name);
      if (trap != null) return trap;
    }
    return null;
  }
  //////////////////////////////////////////////////////////

	public MibType getType(String name) {
    MibType typ;
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
      MibModule mod = (MibModule)(e.nextElement());
      // A name defined in several modules may come from any of them. For example, ObjectName is in
      // both RFC1155-SMI and SNMPv2-SMI.
      typ = mod.getType (name);
      if (typ != null) return typ;
    }
    return null;
  }
  //////////////////////////////////////////////////////////

  public MibValue getValue (String name) {
    MibValue val;
    for (Enumeration e = modules.elements(); e.hasMoreElements();) {
      MibModule mod = (MibModule)(e.nextElement());
      // The search is in unspecified module order. For example, "internet" is in both RFC1155-SMI
      // and SNMPv2-SMI.
      val = mod.getValue(name);
      if (val != null) return val;
    }
    return null;
  }
  //////////////////////////////////////////////////////////

  public void insertOINode(OID oid, int oidLevel, MibObjectIdentifierValue oi, Hashtable children) {
    OITreeNode node;
    Integer nextLevel;

    try {
      nextLevel = new Integer ((oid.value[oidLevel]));
      node = (OITreeNode)(children.get (nextLevel));

      if (debug) {
        System.out.println(
        "InsertOINode: component = " + nextLevel + " node = " + node);
      }

      // See if we have a node for this 
      if (node == null) {
        if (debug) {
          System.out.println("InsertOINode: adding new tree node");
        }
        node = new OITreeNode();
        node.lastComponent = nextLevel.intValue();
        children.put (nextLevel, node);
      }
      // Only the node for the final component gets the oi. Nodes created on the way keep oi null
      // until their own OID is inserted. Inserting the same OID twice replaces the earlier value.
      if ((oidLevel + 1) == oid.value.length) {
        // This is the last value in the OID and will
        // get the object name
        if (debug) {
          if (node.oi == null) {
            System.out.println ("InsertOINode: inserting value " + oi.getValue() + " in node");
          }
          else {
            System.out.println ("InsertOINode: replacing value " + oi.getValue() + " in node");
          }
        }
        node.oi = oi;
        node.lastComponent = nextLevel.intValue();
      }
      else {
        // Otherwise, we must keep going (use recursion to simplify the looping).

        if (node.children == null) {
          node.children = new Hashtable();
        }
        this.insertOINode (oid, oidLevel + 1, oi, node.children);
      }
    }
    catch (Exception ex) {
      // The exception is printed and the insert abandoned. Nodes already created along the path
      // stay in the tree.
      ex.printStackTrace();
    }
  }
  //////////////////////////////////////////////////////////////////////

  /*
  Builds the OI TREE
  */
  public void insertOINode(MibObjectIdentifierValue oi) {
    try {
      String val = oi.getValue();
      // One-character values are not inserted, because the top branches already exist and must
      // keep their own nodes.
      if (val.length() <= 1) {
        return;
      }
      if (val.charAt(0) == '0') {
        this.insertOINode (new OID (oi.getValue()), 1, oi, (Hashtable)(this.ccittBranch.children));
      }
      else if (val.charAt(0) == '1') {
        this.insertOINode (new OID (oi.getValue()), 1, oi, (Hashtable)(this.isoBranch.children));
      }
      else if (val.charAt(0) == '2') {
        this.insertOINode (new OID (oi.getValue()), 1, oi, (Hashtable)(this.jointBranch.children));
      }
      else if (val.charAt(0) == '9') {
        this.insertOINode (new OID(oi.getValue()), 1, oi, (Hashtable)(this.groupsBranch.children));
      } else {
        System.err.println("Error: Encountered OBJECT IDENTIFIER " + oi.toString() + " that does not start with 0, 1, 2, or 9");
      }
    }
    catch (ArrayIndexOutOfBoundsException aioe) {
      System.err.println ("Error processing OI: " + oi.getValue());
    }
  }
  //////////////////////////////////////////////////////////
  
  private OITreeNode locateOI (OID oid, int oidLevel, Hashtable children) {

    Integer nextLevel;
    OITreeNode node;
    
    nextLevel = new Integer (oid.value[oidLevel]);

    if (debug) {
      System.out.print("  Next component: " + nextLevel + " children:" + children);
    }

    node = (OITreeNode)(children.get (nextLevel));

    // A missing arc at any depth means the OID is not in the tree.
    if (node == null) {
      if (debug) {
        System.out.println (" not found");
      }
      return null;
    }
    if (debug) {
      System.out.println (" found");
    }
    // The node is found once the last component is reached; its oi may still be null.
    if ((oidLevel + 1) == oid.value.length) {
      // This is the last value in the OID and will
      // get the object name
      return node;
    }
    if (node.children == null) {
      return null;
    }
    return this.locateOI (oid, oidLevel + 1, (node.children));
  }

  //////////////////////////////////////////////////////////
  
  public MibOITreeNode locateOI (String _oi) {

    OITreeNode oi = null;
    OID oidoid;

    oidoid = new OID (_oi);

    // Check for trivial cases first
    //
    if (_oi.length() == 1) {
      if (_oi.equals("0")) oi = ccittBranch;
      if (_oi.equals("1")) oi = isoBranch;
      if (_oi.equals("2")) oi = jointBranch;
      if (_oi.equals("9")) oi = groupsBranch;
    } else {
      if (_oi.charAt(0) == '1') 
        oi = locateOI(oidoid,1,isoBranch.children);   // Recursive call
      else if (_oi.charAt(0) == '0') 
        oi = locateOI(oidoid,1,ccittBranch.children);   // Recursive call
      else if (_oi.charAt(0) == '2') 
        oi = locateOI(oidoid,1,jointBranch.children);   // Recursive call
      else if (_oi.charAt(0) == '9') 
        oi = locateOI(oidoid,1,groupsBranch.children);   // Recursive call
      else oi = null;
    }

    // Unlike findOI, a found node without an oi of its own is still returned, wrapped.
    if (oi == null) return null;
    return new MibOITreeNode (oi);
  }

  /* I N T E R N A L   U T I L I T Y   M E T H O D S */
  //////////////////////////////////////////////////////////

  private MibType resolveImportForType(MibModule mod, MibImport mi) {

    MibType mt = null;
    String impMod = mi.sourceModuleName;

    if (traceimports) System.out.println ("   Import: " + impMod + "." + mi.importName);

    MibModule target = (MibModule)(modules.get(impMod));

    if (target == null) {
      // This is tried only when the exact name is absent. A "-v1" suffix is stripped and the base
      // name looked up, e.g. "FOO-MIB-v1" (10 chars) becomes substring(0, 7) = "FOO-MIB". Names
      // registered with the suffix, such as SNMPv2-SMI-v1, are found directly and never reach
      // this.
      if (impMod.endsWith("-v1")) {
        String newName = impMod.substring(0, (impMod.length() - 3));
        if (traceimports) System.out.println ("     Switching module to " + newName);
        target = (MibModule)(modules.get(newName));
      }
    }

    if (target != null) { 
      
      // FOUND the module that we need to import types from
      if (traceimports) System.out.println ("      Source module: " + target.name);

      // Move the type into our namespace
      mt = target.getType(mi.importName);
      
      if (mt != null) {
        
        // The imported item was found in the target module
        // as a simple, complex, or base type

        mod.putType (mt.name, mt);
        
        if (traceimports) System.out.println ("      Type found in source module");
        if (traceimports) System.out.println ("      New type " + mt + " added to module " + mod.name + " as " + mt.name);
        
      } else {
        
        // The type was not found directly in the imported module
        // so get the import statement object for it and try
        // to resolve it in the imported module

        MibImport impObj = target.getImport (mi.importName);
        if (impObj != null) {
          
          if (traceimports) System.out.println ("      Type found in import clause of source module");
          if (traceimports) System.out.println ("      Recursively trying to resolve new import ...");

          // Re-exports are followed to any depth through each source module's own IMPORT list, so
          // the outcome does not depend on the order modules are visited. Import chains must not
          // lead back to a module already on the chain, or this recursion does not end.
          mt = this.resolveImportForType (target, impObj);

          if (mt != null) {
            
            mod.putType (mt.name, mt);
            if (traceimports) System.out.println ("      Type found in imported module, new type " + mt + " added to module " + mod.name + " as " + mt.name);
            if (traceimports) System.out.println ("      New type " + mt + " added to module " + mod.name + " as " + mt.name);
            
          } else {
            // Ooops, the import could not be resolved,
            // an error will be logged.
              
            // Note, we are not going to try to resolve this
            // in the context of the module that claims it 
            // exists.
              
            System.err.println ("      Error: Unable to find imported type " 
                                + mi.importName
                                + " in module "
                                + target.name);
            resolved = false;
          }

        } else {
          System.err.println ("      Error: Unable to find IMPORT "
                              + mi.importName + " in module " + mi.sourceModuleName
                              + " as specified in module " + mod.name);
          resolved = false;
        }
        
      }

    } else {
      
      // Ooops, could not find the named module.
      // an error will be logged.
      
      System.err.println ("      Error: Unable to find module "
                          + mi.sourceModuleName + " needed by IMPORT in module "
                          + mod.name);
      resolved = false;
    }

    return mt;
  }
  //////////////////////////////////////////////////////////


  /**
  Performs the actual task of resolving a mib imports processing
  */

  private MibValue resolveImportForValue(MibModule mod, MibImport mi) {
    
    MibValue mv = null;
    Object mibv = null;
    
    String impMod = mi.sourceModuleName;
    
    if (traceimports) System.out.println ("   Import: " + impMod + "." + mi.importName);

    MibModule target = (MibModule)(modules.get(impMod));

    if (target == null) {
      // Same "-v1" fallback as for types; both resolvers must treat the suffix alike or a module
      // could resolve its types but not its values from the same source.
      if (impMod.endsWith("-v1")) {
        String newName = impMod.substring(0, (impMod.length() - 3));
        if (traceimports) System.out.println ("     Switching module to " + newName);
        target = (MibModule)(modules.get(newName));
      }
    }

    if (target != null) {
      
      // We found the source module
      if (traceimports) System.out.println ("      Source module: " + target.name);
      
      // Move the value into the current
      // namespace in the importing module

      mv = target.getValue(mi.importName);
      
      if (mv != null) {
        
        // MibValue object found in the source module
        
        mod.putValue (mv.name, mv);

        if (traceimports) System.out.println ("      Value found in source module");
        if (traceimports) System.out.println ("      New value " + mv + " added to module " + mod.name + " as " + mv.name);

      } else {
          
        // Object not found in the source module.
        // Look at the source module's import clause 
        // and import from whatever imports the value

        MibImport impObj = target.getImport (mi.importName);
        if (impObj != null) {

          if (traceimports) System.out.println ("      Value found in import clause of source module");
          if (traceimports) System.out.println ("      Recursively trying to resolve new import ...");
        
          mv = this.resolveImportForValue (target, impObj);
        
          // Put the new value in the context of the importing module
          // (a failed recursive resolution has already been reported)

          if (mv != null) {
            mod.putValue (mv.name, mv);
            if (traceimports) System.out.println ("      New value " + mv + " added to module " + mod.name + " as " + mv.name);
          }
        } else {
          System.err.println ("      Error: Unable to find IMPORT "
                              + mi.importName + " in module " + mi.sourceModuleName
                              + " as specified in module " + mod.name);
          resolved = false;
        }
      }

        
    } else {
      // ooops, we cannot find the module
      System.err.println ("      Error: Unable to find module "
                          + mi.sourceModuleName + " needed by IMPORT in module "
                          + mod.name);
      resolved = false;
    }

    
    return mv;
  }
  //////////////////////////////////////////////////////////

  public void resolveImports() {

    MibModule mod;
    MibImport imp;
    String impName;

    // Cleared at the start of every pass and set false by any failing resolver. It is copied to
    // allResolved after the loop, also when an exception ended the loop early.
    resolved = true;

    try {

      if (traceimports) System.err.println ("Resolving imports in modules ...");
      
      // Modules registered under two names are the same object and are visited twice here, so
      // their imports are resolved and postprocess runs twice per pass. Each module's postprocess
      // runs right after its own imports, while modules visited later are still unresolved.
      for (Enumeration e = modules.elements(); e.hasMoreElements();) {
        mod = (MibModule)(e.nextElement());
        if (traceimports) System.out.println ("-- Resolving imports for module: " + mod.name);
        // For each import clause, resolve the name as needed
        for (Enumeration imps=mod.imports.keys(); imps.hasMoreElements();) {
          impName = (String)(imps.nextElement());
          imp = (MibImport)mod.imports.get (impName);
          // The case of the first letter decides the kind of import: a lowercase name is resolved
          // as a value, anything else as a type. An empty import name throws here. The catch below
          // prints it and ends the pass over all remaining modules.
          if (Character.isLowerCase(imp.importName.charAt(0))) {
            resolveImportForValue (mod, imp);
          } else {
            resolveImportForType (mod, imp);
          }
        }
        // Post processing may be done here for managed object
        // metadata that has changed during the resolution
        mod.postprocess ();
      }

      if (traceimports) System.err.println ("Import resolution complete");

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    // Set the global boolean indicating whether everything was resolved
    allResolved = resolved;

  }
  //////////////////////////////////////////////////////////
  //////////////////////////////////////////////////////////

  class OITreeNode { 
    public MibObjectIdentifierValue oi;
    public Hashtable children;
    /**
     * Arc number of this node within its parent.
     */
    public int lastComponent;

    public String toString() {
      if (oi != null) {
        String ret = "";
        if (children != null) {
          StringBuffer b = new StringBuffer();
          b.append (oi.toString());
          b.append ('(');
          // Child arcs are appended with no separator and in no set order, e.g. children 1 and 23
          // print as "(123)".
          Enumeration e = children.keys();
          while (e.hasMoreElements()) {
            b.append ((Integer)(e.nextElement()));
          }
          b.append (')');
          ret = b.toString();
        }
        else ret = oi.toString();
        return ret;
      }
      return "null";
    }
  }
  //////////////////////////////////////////////////////////

} // end MibMetadata
