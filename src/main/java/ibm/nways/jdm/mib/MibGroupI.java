package ibm.nways.jdm.mib;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * MibGroupInfo class interface.
 * The remote interface MibGroupI allows the browser to make remote calls
 * to the methods implemented by the MibGroupInfo class.
 * This provides an interface to the ibm/nways/jdm/mib/MibGroupInfo class.
 *<p>
*/
public interface MibGroupI extends Remote {

/**
* Returns a Vector of  filenames (names of group files) currently loaded into 
* the remote system.
*
@return  Vector A Vector of filenames or an empty vector is returned if no files have
* been loaded. 
*
*/
        public Vector getFilenames() throws RemoteException;


/**
* Returns a Vector of MibGroup objects based on the
* input group name.
*
@param qgroup The group key to use to find groups.  qgroup cannot be null or an empty
* string.
*
@return  Vector an element of the vector is a MibGroup Object that
* matched the corresponding qgroup.
*
*/
        public Vector getGroup(String qgroup) throws RemoteException;


/**
* Returns a MibGroup Object for the filename  and qgroup
* corresponding to the group's name.
*
@param f The name of the file that contains 
* all the group attributes.
*
@param qgroup The group key to use to find the group.  qgroup cannot be null or an empty
* string.
*
@return MibGroup A MibGroup object for the f  and qgroup, or null if qgroup does not exist
* in f. 
*
*/
       public MibGroup getGroup(String f, String qgroup) throws RemoteException;


/**
* Returns a Vector of group names found in all group files.
* 
@return Vector     names of the groups 
*                                   
*/
      public Vector getGroupNames() throws RemoteException;

/**
* Returns a Vector of group names for the group file denoted by f.
* 
@param f The name of the file that contains 
* all the group attributes.  
*
@return Vector     names of the groups
*                                   
*/
      public Vector getGroupNames(String f) throws RemoteException;

/**
*
* Processes a group file specified by 'filename' parameter.  The filename
* can be a fully qualified name (e.g. /usr/mibs/smaMonGroups.grp) or
* a simple file name (smaMonGroups.grp).
*
@param filename The fully qualified file name
*
@return The file base name or a null value if the file was not processed, e.g.
* if the filename does not end with .grp.
*
*/
      public String processFile(String filename) throws RemoteException;
}
