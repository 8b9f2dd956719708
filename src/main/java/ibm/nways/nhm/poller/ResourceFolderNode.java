package ibm.nways.nhm.poller;

import jclass.bwt.JCOutlinerFolderNode;
import jclass.util.JCVector;

/**
 * Resource entry under a host in the navigation tree; its children (the polling object
 * definitions of the resource) are loaded when it is first opened.
 */
public class ResourceFolderNode extends JCOutlinerFolderNode {
   private String resourceId;

   public ResourceFolderNode(JCVector children, int state, Object userObject, String rId) {
       super(children, state, userObject);
       resourceId = rId;
   }

   public String getResourceId() { return resourceId; }
}
