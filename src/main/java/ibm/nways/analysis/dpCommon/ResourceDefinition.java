/*
 * Serializable value holder that pairs an identifier with vectors of device types and definitions,
 * plus a views vector that only setViewsVector fills. The constructor and setters keep the
 * caller's Vector references, so later changes to those vectors show through the getters.
 */
package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Vector;

public class ResourceDefinition implements Serializable
{
  private String          identifier;
  private Vector          deviceTypes;
  private Vector          definitions;
  private Vector          viewsVector;


  public ResourceDefinition(String identifier,
		  Vector deviceTypes, Vector definitions)
  {
        this.identifier         = identifier; 
        this.deviceTypes           = deviceTypes;
        this.definitions           = definitions;

  }

 public Vector getDefinitionVector() { return definitions; }

 public Vector getDeviceTypes() { return deviceTypes; }

 public String getIdentifier() { return identifier; }

 public Vector getViewsVector() { return viewsVector; }

 public void setDefinitionVector(Vector definitionsVector) {
	 definitions = definitionsVector;
 }

 public void setDeviceTypes(Vector deviceTypes) {
	 this.deviceTypes = deviceTypes;
 }

 public void setViewsVector(Vector viewsVector) {
	 this.viewsVector = viewsVector;
 }

 public String toString() {

    // String.valueOf makes a null identifier print as "null"; the views vector is left out of this
    // text.
    StringBuffer sb = new StringBuffer(String.valueOf(identifier));
    sb.append("\n");
    sb.append(definitions);
    sb.append("\n");
    sb.append(deviceTypes);

    return sb.toString();
    
 }

}
