/*
 * Ties a host name and a ResourceDefinition to an optional DpResourceManager, keeps an arm count
 * that incArmed and decArmed move, and forwards state events to that manager. Those two methods
 * return a new PerformanceEvent only when the armed flag flips, so callers can tell a transition
 * from a repeated call. Every manager call is skipped when no manager is attached, and
 * DpNullResourceManagerException is swallowed, so local state changes even if the forward fails.
 * The manager field is transient, so a deserialized instance has none until setDpResourceManager
 * is called.
 */
package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ResourceInstance implements Serializable {
  private ResourceDefinition definition;
  private String hostname;
  private Vector instances;
  private Vector pois; //instance of PollingObjectInstance
  private int armCount = 0;
  private boolean isArmed = false;
  private String initialCommunityName = null;
  private DpResourceInstance  tableIndices;
  private long resourceInstanceKey;
  private transient DpResourceManager resource;

  public ResourceInstance(String hostname, ResourceDefinition definition) {

    this.hostname = hostname;
    this.definition = definition;

  }

  public ResourceInstance(String         hostname,
                          ResourceDefinition definition,
                          DpResourceManager   resource) {

    this.hostname = hostname;
    this.definition   = definition;
    this.resource     = resource;

  }

  /**
   * Only this constructor and the next ask the manager for table indices; the others leave
   * tableIndices null and the key 0.
   */
  public ResourceInstance(String         hostname,
                          ResourceDefinition definition,
                          DpResourceManager   resource,
			  long           resourceInstanceKey) {

    this.hostname = hostname;
    this.definition   = definition;
    this.resource     = resource;
    if (resource != null) {
	    this.tableIndices = resource.dpGetResourceInstance();
    }
    this.resourceInstanceKey = resourceInstanceKey;

  }

  public ResourceInstance(String         hostname,
                          ResourceDefinition definition,
                          DpResourceManager   resource,
			  long           resourceInstanceKey,
			  String         initialCommunityName) {

    this.hostname = hostname;
    this.definition   = definition;
    this.resource     = resource;
    if (resource != null) {
	    this.tableIndices = resource.dpGetResourceInstance();
    }
    this.resourceInstanceKey = resourceInstanceKey;
    this.initialCommunityName = initialCommunityName;

  }

  public ResourceInstance(String hostname, 
		  ResourceDefinition definition, Vector instances) {

    this.hostname = hostname;
    this.definition = definition;
    this.instances = instances;

  }

  /**
   * decrements the armed count, 
   * the armed state is determined by the following rules:
   * < 0 undefined
   * = 0 unarmed
   * > 0 armed 
   *
   * @return PerformanceEvent if the state changed from armed to 
   * unarmed
   */
  public PerformanceEvent decArmed(PerformanceEvent pe) {

    PerformanceEvent retval = null;

    // The count drops on every call, but the flag clears only when it was set and the count lands
    // exactly on 0, so from a count of 2 the first call returns null and the second returns the
    // event.
    armCount--;

    if((isArmed == true) && (armCount == 0)){

      isArmed = false;

      if(resource != null) {
        try {
	  // The caller's event goes to the manager before the returned event is built; without a
	  // manager the flag is still cleared.
	  resource.dpSetState(pe);
        }
	catch (DpNullResourceManagerException de) {
	}
      }

      // The new event carries code 2, the host, the definition's identifier and the current time;
      // definition must be non-null here or this throws NullPointerException.
      retval =
      new PerformanceEvent(2,
                           hostname,
                           definition.getIdentifier(),
                           System.currentTimeMillis());
      
    }
    return retval;

  }

  /**
   * Returns the name given to the five-argument constructor; without one, the attached manager's
   * name, or null when no manager is attached.
   */
  public String getCommunityName() {
    if (resource != null && initialCommunityName == null) {
	    return resource.dpGetCommunityName();
    }
    return initialCommunityName;
  }

  public ResourceDefinition getDefinition() { return definition; }

  public String getHostname() { return hostname; }

  public Vector getInstances() {
    return instances;
  }

  public boolean getIsArmed() {
    return isArmed;
  }

  public long getKey() {
    return resourceInstanceKey;
  }

  public Vector getPOIs() { return pois; }

  public DpResourceInstance getTableIndices() {
    return tableIndices;
  }

  /**
   * increments the armed count, 
   * the armed state is determined by the following rules:
   * < 0 undefined
   * = 0 unarmed
   * > 0 armed 
   *
   * @return PerformanceEvent if the state changed from unarmed to 
   * armed
   */
  public PerformanceEvent incArmed(PerformanceEvent pe) {

    PerformanceEvent retval = null;

    armCount++;

    // From a count of 0 the first call sets the flag and returns the event; further calls while
    // armed only raise the count and return null.
    if((isArmed == false) && (armCount != 0)){

      isArmed = true;
      
      if(resource != null) {
	try {
	  resource.dpSetState(pe);
	}
	catch (DpNullResourceManagerException de) {
	}
      }

      // Built the same way as in decArmed, but with code 1.
      retval = 
      new PerformanceEvent(1, 
                           hostname,
                           definition.getIdentifier(), 
                           System.currentTimeMillis());
    }
    return retval;

  }

  /**
   * Needed when the instance was built without a manager or deserialized, because only an attached
   * manager receives forwarded events.
   */
  public void setDpResourceManager (DpResourceManager resource) {

    this.resource = resource;

  }

  public void setManaged(boolean isManaged) {
    try {
        // Codes 8 and 16 are sent for managed and unmanaged, built from the manager's own host
        // name and resource type with a null fourth argument and two zero longs; nothing is sent
        // without a manager.
        if (isManaged && (resource != null)) {
          resource.dpSetState(new PerformanceEvent (8,
				     resource.dpGetHostname(),
				     resource.dpGetResourceType(),
				     null, 0L, 0L));
        }
        else if (!isManaged && (resource != null)) {
          resource.dpSetState(new PerformanceEvent (16,
				     resource.dpGetHostname(),
				     resource.dpGetResourceType(),
				     null, 0L, 0L));
	}
    }
    catch (DpNullResourceManagerException de) {
    }
  }

  public void setPOIs (Vector p) {
    pois = p;
  }

  /**
   * Forwards the event unchanged and leaves the arm count and flag alone.
   */
  public void setState(PerformanceEvent e) {
    if(resource != null) {
        try {
	  resource.dpSetState(e);
        }
	catch (DpNullResourceManagerException de) {
	}
    }
  }

  public void setTableIndices(DpResourceInstance indices) {
    tableIndices = indices;
  }

  public String toString() {

    // Parts are appended with no separators between them; every element of pois must be a
    // PollingObjectInstance or the cast throws ClassCastException.
    StringBuffer sb =
    new StringBuffer ();

    sb.append("hostname :");
    sb.append(hostname);

    if (definition != null) {
      sb.append("resource id: ");
      sb.append(definition.getIdentifier());
    }

    if (instances != null) {
      sb.append("instances :");
      sb.append(instances);
    }
    if (pois != null) {
      sb.append("Poi list: \n");
      for(Enumeration e = pois.elements();
          e.hasMoreElements();) {
	  PollingObjectInstance poi = (PollingObjectInstance)
		  e.nextElement();
	  sb.append(poi.getIndex() + "\n");
      }
    }
    if (isArmed) {
	    sb.append("instance is armed");
    }
    else {
	    sb.append("instance is unarmed");
    }

    return sb.toString();

  }
 
}
