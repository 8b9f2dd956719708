package ibm.nways.jdm.mib;

import ibm.nways.jdm.common.AlphabeticVector;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * <p>	Defines the interface that will be used by neighboring metadata
 *	implementations to talk to the SMI MIB metadata server
 */
public interface MibInterface extends Remote
{
	/** The name of the metadata service */
	public static final String	SERVICE_NAME = "SMI MIB Metadata";

	/** The port on which metadata service registers itself */
	public static final int		SERVICE_PORT = 2099;

	/**
	 *	<p> Return the symbolic name associated with a OID.
	 *	<p> e.g. <code>"1.3.6.1.2.1.1"</code> returns <code>"mgmt.mib-2.system"</code>
	 *
	 *	@param	theOID	The object definition referred to by the OID
	 *
	 *	@return	A symbolic name, <code>null</code> if no matching name found
	 */
	public String OIDottedDecimalToSymbolic( String theOID ) throws RemoteException;

	/**
	 *	<p> Return the OID associated with a symbolic name.
	 *	<p> e.g. <code>"mgmt.mib-2.system"</code> returns <code>"1.3.6.1.2.1.1"</code>
	 *
	 *	@param	theName	The object definition referred to by the symbolic name
	 *
	 *	@return	A OID, <code>null</code> if no matching OID found
	 */
	public String OISymbolicToDottedDecimal( String theName ) throws RemoteException;

	/**
	 * <p> Get node (including children) representing position in OID tree corresponding to
	 *	the dotted decimal.
	 *
	 * <p> Must be a syntactically valid dotted decimal (no error checking is done)
	 *
	 * @param oid	dotted decimal OID
	 *
	 * @return	OID tree node corresponding to OID, <code>null</code> if no match
	 */
	public MibOITreeNode getOITreeNode( String oid ) throws RemoteException;

	/**
	 * <p> Get status of initialization
	 *
	 * @return	<code>true</code> if MIB generation successful
	 */
	public boolean status() throws RemoteException;

	/**
	 * <p>	Shutdown the OID tree generation thread
	 */
	public void shutdown() throws RemoteException;

	/**
	 * <p>	Parse the file and add to the parse tree
	 *
	 * @param	fileName	MIB definition file name
	 */
	public void parseFile( String fileName ) throws RemoteException;

	/**
	 * <p>	Find modules imported but not processed
	 */
	public void resolveImports() throws RemoteException;

 	/**
	 * <p>	Return the names of all modules
	 *
	 * @return Vector of module names, <code>null</code> if no modules at this time
	 */
	public AlphabeticVector getModules() throws RemoteException;

 	/**
	 * <p>	Return the names of all modules
	 *
	 * @param doEnterprises flag indicating whether to return "enterprises" module
	 *
	 * @return Vector of module names, <code>null</code> if no modules at this time
	 */
	public AlphabeticVector getModules( boolean doEnterprises ) throws RemoteException;

 	/**
	 * <p>	Return the type names in a particular module.
	 *
	 * @param moduleName	name of module
	 *
	 * @return Vector of type names, <code>null</code> if no types in this module
	 */
	public AlphabeticVector getModuleTypes( String moduleName ) throws RemoteException;

 	/**
	 * <p>	Return the value names in a particular module.
	 *
	 * @param moduleName	name of module
	 *
	 * @return Vector of value names, <code>null</code> if no values in this module
	 */
	public AlphabeticVector getModuleValues( String moduleName ) throws RemoteException;

 	/**
	 * <p>	Return the object names (both object types and objects)
	 *	in a particular module.
	 *
	 * @param moduleName	name of module
	 *
	 * @return Vector of object names, <code>null</code> if no objects in this module
	 */
	public AlphabeticVector getModuleObjects( String moduleName ) throws RemoteException;

 	/**
	 * <p>	Return the trap definition names (both by object name and trap number)
	 *	in a particular module.
	 *
	 * @param moduleName	name of module
	 *
	 * @return Vector of trap names, <code>null</code> if no traps in this module
	 */
	public AlphabeticVector getModuleTraps( String moduleName ) throws RemoteException;

	/**
	 * <p>	Get the type definition for a particular type.
	 *
	 * @param typeName	type name
	 *
	 * @return MibType for the type, <code>null</code> if no such type
	 */
	public MibType getType( String typeName ) throws RemoteException;

	/**
	 * <p>	Get the type definition for a particular type in a particular module.
	 *
	 * @param moduleName	module name
	 * @param typeName	type name
	 *
	 * @return MibType for the type, <code>null</code> if no such type in this module
	 */
	public MibType getType( String moduleName, String typeName ) throws RemoteException;

	/**
	 * <p>	Get the value definition for a particular value.
	 *
	 * @param valueName	value name
	 *
	 * @return MibValue - value information, <code>null</code> if no such Value
	 */
	public MibValue getValue( String valueName ) throws RemoteException;

	/**
	 * <p>	Get the value definition for a particular value in a particular module.
	 *
	 * @param moduleName	module name
	 * @param valueName	value name
	 *
	 * @return MibValue - value information, <code>null</code> if no such Value in this module
	 */
	public MibValue getValue( String moduleName, String valueName ) throws RemoteException;

	/**
	 * <p>	Get the object definition for a particular name.
	 *
	 * @param objectName	object name
	 *
	 * @return MibObject for the object, <code>null</code> if no such object
	 */
	public MibObject getObject( String objectName ) throws RemoteException;

	/**
	 * <p>	Get the object definition for a particular name in a particular module.
	 *
	 * @param moduleName	module name
	 * @param objectName	object name
	 *
	 * @return MibObject for the object, <code>null</code> if no such module or object
	 */
	public MibObject getObject( String moduleName, String objectName ) throws RemoteException;

	/**
	 * <p>	Get the MibTrap information for a particular trap or notification.
	 *
	 * @param trapID	trap ID (v1 trap number or v2 notification name)
	 *
	 * @return MibTrap for the trap, <code>null</code> doesn't exist
	 */
	public MibTrap getTrap( String trapID ) throws RemoteException;

	/**
	 * <p>	Get the MibTrap information for a particular trap or notification in
	 *	a particular module.
	 *
	 * @param moduleName	name of the module
	 * @param trapID	trap ID (v1 trap number or v2 notification name)
	 *
	 * @return MibTrap for the trap, <code>null</code> doesn't exist
	 */
	public MibTrap getTrap( String moduleName, String trapID ) throws RemoteException;

	/**
	 * <p>	Get the list of varbinds associated with a particular group.
	 *
	 * @param moduleName	name of the module containing group
	 * @param groupName	name of group
	 *
	 * @return Vector of MibObject corresponding to group (<code>null</code> if none)
	 */
	public Vector getGroupVarbinds( String moduleName, String groupName ) throws RemoteException;

	/**
	 * <p>	Get the MibGroup information for a particular group
	 *
	 * @param moduleName	name of the module containing group
	 * @param groupName	name of group
	 *
	 * @return MibGroup for the group, <code>null</code> doesn't exist
	 */
	public MibGroup getMibGroup( String moduleName, String groupName ) throws RemoteException;

}
