/*
 * An outline-tree folder for one host that holds its host name, community name and polling
 * interval. addNodes fills it with one child folder per resource ID, followed by a catch-all
 * folder.
 */
package ibm.nways.nhm.poller;

import java.util.Enumeration;
import java.util.Vector;

import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerNode;
import jclass.util.JCVector;

public class HostFolderNode extends JCOutlinerFolderNode {
   private String hostName = null;
   private String communityName = null;
   /**
    * The constructor always overwrites this default with its pInt argument.
    */
   private int pollingInterval = 5;
   /**
    * Stays at 1 because no method here changes it.
    */
   private int index = 1;

   public HostFolderNode(JCVector children, int state, Object userObject,
			String hname, String cname, int pInt) {

       super (children, state, userObject);
	   hostName = hname;
       communityName = cname;
	   pollingInterval = pInt;
   }

   public void addNode(JCOutlinerNode child) {
	   super.addNode(child);
	   return;
   }

   /**
    * Appends one folder per element in vector order, using each string as both label and user
    * object, then appends the catch-all folder last. A null vector yields only the catch-all
    * folder. A non-String element makes the cast throw ClassCastException.
    */
   public void addNodes(Vector rIdVector) {
	// add all existing POD instances to host tree
	if (rIdVector != null) {
	    String resource;
	for (Enumeration e=rIdVector.elements(); e.hasMoreElements();) {
	    resource = (String)e.nextElement();
	    ResourceFolderNode resource_node =
		new ResourceFolderNode(null, 1,
				resource, resource);
	    addNode(resource_node);
	  }
	}

	// now add the All Polling Object Definitions tree
	ResourceFolderNode global_node =
	  new ResourceFolderNode(null, 1,
					"All Polling Object Definitions",
					"All Polling Object Definitions");
	// Added after the per-resource folders, so it is always the host's last child.
	addNode(global_node);

	return;
   }

   public String getCommunityName() { return communityName; }
   public String getHostName() { return hostName; }
   public int getIndex() { return index; }
   public int getPollingInterval() { return pollingInterval; }
   public void setCommunityName(String name) { communityName = name; }
   public void setHostName(String name) { hostName = name; }
   public void setPollingInterval(int pInt) { pollingInterval = pInt; }
}
