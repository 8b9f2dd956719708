package ibm.nways.nhm.poller;

import jclass.bwt.JCOutlinerFolderNode;
import jclass.util.JCVector;

/**
 * Polling object definition whose expression has instances ('.*'); its children, one per
 * instance, are fetched when it is first opened.
 */
public class PodFolderNode extends JCOutlinerFolderNode {
   private String podId;

   public PodFolderNode(JCVector children, int state, Object userObject, String pId) {
       super(children, state, userObject);
       podId = pId;
   }

   public String getPodId() { return podId; }
}
