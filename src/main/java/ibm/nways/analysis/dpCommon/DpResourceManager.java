package ibm.nways.analysis.dpCommon;

/**
 * This interface is essentially a function holder in which an implementor of
 * this interface defines the method for obtaining the resource state
 * and the resource type.   The resource state is used to communicate
 * the existing operational status of the resource when a user requests what
 * resources are currently available). The DPM server will track events for
 * resources with a valid state.  The resource type is the type of device 
 * (like CSM Module or RMON-II Host) will not change once the resource
 * is associated with the resource manager.  
 *
 **/

public interface DpResourceManager
{

   /**
    * Sets the resource state. The resource state matches a standard
    * for all resources. A set of standard dialogs should make use of this
    * state blend in seamlessly with the rest of Device Manager.   Other
    * interfaces might choose to display this state or to allow the state
    * to affect their user interface processing. For example, if a resource
    * open fails (and a standard dialog is used to report this), the 
    * dialog should make sure the resource is in a failed state.
    * @param state the resource state
    * @exception DpNullResourceManagerException in case an invalid resource
    */
    void dpSetState(DpResourceState state) 
        throws DpNullResourceManagerException;


   /**
    * gets the resource type.  This must match exactly the resourceType
    * returned in the definition associated with the resource instance
    * @return the resource type
    */
   String dpGetResourceType();
   
    /**
    * returns the device type (i.e. model type for the Cisco 5500)
    * @return the device type
    */
   String dpGetDeviceType();
   /**
    * returns the resourceInstance associated with the resource manager.  
    * @return the resourceInstance
    */
   DpResourceInstance dpGetResourceInstance();

   /**
    * returns the hostname (or IP Address) of the device.  This identification
    * is only provided for serving enhanced reporting.
    * @returns the hostname (or IP Address) of the device
    */
   String dpGetHostname();

   /**
    * returns the community name of the agent running on the device.  
    * This identification is only provided for serving enhanced reporting.
    * @returns the community name of the agent running on the device
    */
   String dpGetCommunityName();

}
