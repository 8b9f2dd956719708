/*
 * Holds one product's licence report as a serializable value. The constructor copies the product
 * code, version and three node counts out of a ProductPersInfo and takes the rest as arguments.
 * The node counts, expiry date and registration status have setters, so the holder can update them
 * later. Code, version, id, keys and suite flag stay fixed once built. toString joins all fields
 * except the name and description keys into one line.
 */
package ibm.nways.jdm.license;

import java.io.Serializable;
import java.util.Date;

/**
 * What the licence service reports about one product (see
 * LicenseService.getLicenseInfoList): its code, name and description keys,
 * licence server product id, node counts, expiry date and registration status.
 */
public class LicenseInfo implements Serializable {

	private String productCode;
	private String version;
	private int productId;
	private String productNameKey;
	private String productDescrKey;
	private int licensedNodes;
	private int maxNodes;
	private int currentNodes;
	/**
	 * The Date is stored as given, so the caller and this object hold the same instance.
	 */
	private Date expirationDate;
	private int registrationStatus;
	private boolean inSuite;

	/**
	 * pInfo must not be null; its values are read once here, so later changes to it do not reach
	 * this object.
	 */
	public LicenseInfo(ProductPersInfo pInfo, int productId, String productNameKey,
			String productDescrKey, Date expirationDate, int registrationStatus, boolean inSuite) {
		this.productCode = pInfo.getProductCode();
		this.version = pInfo.getVersion();
		this.licensedNodes = pInfo.getLicensedNodes();
		this.maxNodes = pInfo.getMaxNodes();
		this.currentNodes = pInfo.getCurrentNodes();
		this.productId = productId;
		this.productNameKey = productNameKey;
		this.productDescrKey = productDescrKey;
		this.expirationDate = expirationDate;
		this.registrationStatus = registrationStatus;
		this.inSuite = inSuite;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getVersion() {
		return version;
	}

	public int getProductId() {
		return productId;
	}

	public String getProductNameKey() {
		return productNameKey;
	}

	public String getProductDescrKey() {
		return productDescrKey;
	}

	public int getLicensedNodes() {
		return licensedNodes;
	}

	public void setLicensedNodes(int n) {
		licensedNodes = n;
	}

	public int getMaxNodes() {
		return maxNodes;
	}

	public void setMaxNodes(int n) {
		maxNodes = n;
	}

	public int getCurrentNodes() {
		return currentNodes;
	}

	public void setCurrentNodes(int n) {
		currentNodes = n;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date d) {
		expirationDate = d;
	}

	public int getRegistrationStatus() {
		return registrationStatus;
	}

	public void setRegistrationStatus(int s) {
		registrationStatus = s;
	}

	public boolean isInSuite() {
		return inSuite;
	}

	/**
	 * A null code, version or expiry date prints as "null", because plain string concatenation is
	 * used.
	 */
	public String toString() {
		return "LicenseInfo(" + productCode + " " + version + " id=" + productId
			+ " licensed=" + licensedNodes + " max=" + maxNodes + " current=" + currentNodes
			+ " expires=" + expirationDate + " registration=" + registrationStatus
			+ " inSuite=" + inSuite + ")";
	}
}
