package ibm.nways.nhm.poller;

import jclass.bwt.JCOutlinerNode;

/**
 * One instance of a polling object definition; its pod id is the definition's id, a '.' and the
 * instance index.
 */
public class InstanceLeafNode extends JCOutlinerNode {
   private String podId;

   public InstanceLeafNode(Object label, String pId) {
       super(label);
       podId = pId;
   }

   public String getPodId() { return podId; }
}
