/*
 * Serializable record of one product's code, version and node counts, read and changed through
 * accessors.
 */
package ibm.nways.jdm.license;

/**
  * Holds product persistence information
  */

class ProductPersInfo implements java.io.Serializable {
    /**
     * Fields are package-private, so classes in this package can change them directly without the
     * setters.
     */
    String	productCode	= null;
    String	version		= null;
    int		licensedNodes	= 0;
    int   	maxNodes	= 0;
    int   	currentNodes	= 0;
    
    ProductPersInfo() {
    }

    /**
     * A new record starts with currentNodes equal to maxNodes, for example 50 and 50, until
     * setCurrentNodes changes it.
     */
    ProductPersInfo(String newcode,String newversion,
		    int newlicNodes, int newmaxNodes)
    {
	productCode    = newcode;
	version        = newversion;
	licensedNodes  = newlicNodes;
	maxNodes       = newmaxNodes;
	currentNodes   = maxNodes;
    }
    
    public int getCurrentNodes() {
	return currentNodes;
    }
    
    public int getLicensedNodes() {
	return licensedNodes;
    }
    
    public int getMaxNodes() {
	return maxNodes;
    }
    
    public String getProductCode() {
	return productCode;
    }

    public String getVersion() {
	return version;
    }
    
    public void setCurrentNodes(int theCurrentNodes) {
	currentNodes = theCurrentNodes;
    }
    
    public void setLicensedNodes(int theLicensedNodes) {
	licensedNodes = theLicensedNodes;
    }
    
    public void setMaxNodes(int theMaxNodes) {
	maxNodes = theMaxNodes;
    }
    
    public void setProductCode(String newcode) {
	productCode    = newcode;
    }

    public void setVersion(String newvers) {
	version        = newvers;
    }
    
}
