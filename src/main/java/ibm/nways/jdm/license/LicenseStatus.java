package ibm.nways.jdm.license;

import java.util.Date;

/**
 * Holds the license status of a product.
 */

public class LicenseStatus implements java.io.Serializable {
    private static final String BundleName = "ibm.nways.jdm.license.LicenseResourceBundle";

    // Status strings
    private static final String okay        = "okay";
    private static final String overLimit   = "overlimit";
    private static final String timeoutSoon = "timeoutsoon";
    private static final String hardStop    = "hardstop";
    private static final String unexpected  = "unexpected";

    // Status codes
    /**
     * The license is valid and within its limits.
     */
    public static final int OKAY = 0;
    /**
     * The number of nodes exceeds the licensed number of nodes.
     */
    public static final int OVER_LIMIT = 1;
    /**
     * The license approaches its expiration date.
     */
    public static final int TIME_OUT_SOON = 2;
    /**
     * There is no valid license, or the license has expired.
     */
    public static final int HARD_STOP = 3;

    /**
     * An unexpected error has occurred.
     */
    public static final int UNEXPECTED_ERROR = 4;

    private Date	timeOutDate	= null;
    private String	productNameKey	= null;
    private String	version		= null;
    private int		licensedNodes	= 0;
    private int		maxNodes	= 0;
    private int		currentNodes	= 0;
    private int		status		= OKAY;
    private String      LicKey          = null;
    private String      productCode     = null;

    /**
     * Constructor for LicenseStatus with only a status and product code.
     *
     * @param status         Status value.
     * @param theProductCode Product code.
     */
    public LicenseStatus(int status, String theProductCode) {
	this.productCode = theProductCode;
	setStatus(status);
    }

    /**
     * Constructor for LicenseStatus with full license details.
     *
     * @param productStatus      Status value.
     * @param theProductCode     Product code.
     * @param nodesLicensed      Number of licensed nodes.
     * @param maxNodes           Maximum number of nodes.
     * @param currentNodes       Current number of nodes.
     * @param productTimeOutDate Time out date.
     * @param productName        Product name key.
     * @param productVersion     Version for product.
     */
    public LicenseStatus(int productStatus, String theProductCode,
			 int nodesLicensed, int maxNodes, int currentNodes,
			 Date productTimeOutDate, String productName,
			 String productVersion)
    {
	this.productCode = theProductCode;
	licensedNodes = nodesLicensed;
	this.maxNodes = maxNodes;
	this.currentNodes = currentNodes;
	timeOutDate    = productTimeOutDate;
	productNameKey = productName;
	version        = productVersion;
	setStatus(productStatus);
    }

    public int getCurrentNodes() {
	return currentNodes;
    }

    /**
     * Returns the resource key that summarizes the license status.
     */

    public String getLicKey() {
	return LicKey;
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
    
    public String getProductNameKey() {
        return productNameKey;
    }
    
    /**
     * Status of license, one of the status codes defined in this class.
     */
    public int getStatus() {
	return status;
    }

    /**
     * Returns expiration date of license.
     */
    public Date getTimeOutDate() {
	return timeOutDate;
    }

    /**
     * Returns the version associated with the license.
     */
    public String getVersion() {
	return version;
    }

    public boolean printWarning() {
	if (status == OKAY)
	    return false;
	else
	    return true;
    }

    public void setCurrentNodes(int currentNodes) {
        this.currentNodes = currentNodes;
    }
    
    public void setLicKey(String theLicenseKey) {
         LicKey = theLicenseKey;
     }
    
    public void setLicensedNodes(int licensedNodes) {
        this.licensedNodes = licensedNodes;
    }
    
    public void setMaxNodes(int maxNodes) {
        this.maxNodes = maxNodes;
    }
    
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductNameKey(String key) {
        productNameKey = key;
    }
    
    /**
     * Sets the status of the license and the matching resource key.
     */
    public void setStatus(int newStatus) {
	status = newStatus;
	switch(newStatus) {
	case OKAY:        LicKey = okay;        break;
	case OVER_LIMIT:  LicKey = overLimit;   break;
	case TIME_OUT_SOON: LicKey = timeoutSoon; break;
	case HARD_STOP:   LicKey = hardStop;    break;
	case UNEXPECTED_ERROR: LicKey = unexpected;  break;
	}
    }

    /**
     * Sets expiration date of license.
     */
    public void setTimeOutDate(Date newDate) {
	timeOutDate = newDate;
    }

    /**
     * Sets the version associated with the license.
     */
    public void setVersion(String newVersion) {
	version = newVersion;
    }

    public boolean shouldStop() {
	if (status == HARD_STOP)
	    return true;
	else
	    return false;
    }

    public String toString() {
	return new String("LicenseStatus: Status is "
			  + status + " or " + LicKey
			  + " for product " + productNameKey + version
			  + ", Exp Date = " + timeOutDate);
    }
    
}
