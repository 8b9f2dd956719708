/*
 * Plain data holder for one polling target: host, community, polling interval, instance index and
 * pod ID. It has getters and setters and validates nothing.
 */
package ibm.nways.nhm.poller;

public class PollingObject {
   private String hostName = null;
   private String communityName = null;
   /**
    * Defaults to 0 here, unlike HostFolderNode's 5.
    */
   private int pollingInterval = 0;
   private int index = 1;
   private String podId = null;

   /**
    * Leaves the defaults: null strings, interval 0 and index 1.
    */
   public PollingObject() {}

   public PollingObject(String hname, String cname,
                         int pollInt, int ind, String podId) {
   hostName = hname;
   communityName = cname;
   pollingInterval = pollInt;
   index = ind;
   this.podId = podId;
   }

   public String getCommunityName() {
      return communityName;
   }

   public String getHostName() {
      return hostName;
   }

   public int getIndex() { return index; }

   public String getPodId() {
      return podId;
   }

   public int getPollingInterval() {
      return pollingInterval;
   }

   public void setCommunityName(String name) {
      communityName = name;
   }

   public void setHostName(String name) {
      hostName = name;
   }

   public void setIndex(int ind) { index = ind; }

   public void setPodId(String name) {
      podId = name;
   }

   public void setPollingInterval(int interval) {
      pollingInterval = interval;
   }

}
