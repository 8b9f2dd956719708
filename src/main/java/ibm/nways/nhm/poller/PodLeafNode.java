package ibm.nways.nhm.poller;

import jclass.bwt.JCOutlinerNode;

/**
 * Polling object definition without instances; selecting it makes it ready to poll.
 */
public class PodLeafNode extends JCOutlinerNode {
   private String podId;

   public PodLeafNode(Object label, String pId) {
       super(label);
       podId = pId;
   }

   public String getPodId() { return podId; }
}
