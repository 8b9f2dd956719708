/*
 * Shows a warning dialog for a license status, with title and body text taken from resources keyed
 * by the status's license key. The constructors fix the status to show and the bundle used for
 * product names. printWarning shows a MessageDialogWithHelp only when the status is not OKAY,
 * filled from BuildTitleText and BuildLicenseText.
 */
package ibm.nways.jdm.license;

import java.awt.Frame;
import java.text.DateFormat;
import java.util.Date;
import java.util.ResourceBundle;

public class LicenseStatusPopup {
    /**
     * Static and loaded on first need; each path that reads it checks for null first.
     */
    private static ResourceBundle myResources = null;
    private ResourceBundle        resBundle = null;
    private LicenseStatus         licStat   = null;

    public LicenseStatusPopup() {
	licStat =
	    new LicenseStatus((int)LicenseStatus.UNEXPECTED_ERROR,
			      "LUM.NMA.Suite");
	if (myResources == null) {
	    myResources = ResourceBundle.getBundle("ibm.nways.jdm.license.LicenseResourceBundle");
	}
	resBundle = myResources;
    }

    public LicenseStatusPopup(LicenseStatus status) {
	Date      date = new Date((long)0);

	// A HARD_STOP whose time-out date equals the epoch, new Date(0), is replaced, like a null
	// status, by an UNEXPECTED_ERROR status for the suite code, so the generic error text is shown
	// instead of a date.
	if (status == null) {
	    licStat =
		new LicenseStatus((int)LicenseStatus.UNEXPECTED_ERROR,
				  "LUM.NMA.Suite");
	} else if (((status.getStatus() == LicenseStatus.HARD_STOP) &&
		    date.equals(status.getTimeOutDate())) ) {
	    licStat =
		new LicenseStatus((int)LicenseStatus.UNEXPECTED_ERROR,
				  "LUM.NMA.Suite");
	} else {
	    licStat = status;
	}
	if (myResources == null) {
	    myResources = ResourceBundle.getBundle("ibm.nways.jdm.license.LicenseResourceBundle");
	}
	resBundle = myResources;
    }

    public LicenseStatusPopup(LicenseStatus status, ResourceBundle bundle) {
	Date      date = new Date((long)0);

	if (status == null) {
	    licStat =
		new LicenseStatus((int)LicenseStatus.UNEXPECTED_ERROR,
				  "LUM.NMA.Suite");
	} else if (((status.getStatus() == LicenseStatus.HARD_STOP) &&
		    date.equals(status.getTimeOutDate())) ) {
	    licStat =
		new LicenseStatus((int)LicenseStatus.UNEXPECTED_ERROR,
				  "LUM.NMA.Suite");
	} else {
	    licStat = status;
	}
	// The caller's bundle only serves product-name lookups for other product codes; status texts
	// still come from myResources.
	resBundle = bundle;
	if (myResources == null) {
	    myResources = ResourceBundle.getBundle("ibm.nways.jdm.license.LicenseResourceBundle");
	}

    }

    private String BuildLicenseText() {
	String           returnBuffer = licStat.getLicKey();
	String	         tempBuffer = null;
	Object		 argument = null;

	if (myResources == null) {
	    myResources = ResourceBundle.getBundle("ibm.nways.jdm.license.LicenseResourceBundle");
	}

	// These lookups sit outside the try below, so a missing name key here propagates to the
	// caller.
	if (licStat.getStatus() == LicenseStatus.UNEXPECTED_ERROR) {
	    tempBuffer =
		new String(myResources.getString("NMA"));
	} else if ("LUM.NMA.Suite".equals(licStat.getProductCode()) ||
		   "LUM.NMA.Trial".equals(licStat.getProductCode()) ) {
	    tempBuffer =
		new String(myResources.getString("prod") +
			   myResources.getString(licStat.getProductNameKey()));
	} else {
	    tempBuffer =
		new String(myResources.getString("prod") +
			   resBundle.getString(licStat.getProductNameKey()));
	}

	try {
	    String sA = "-1";
	    String sB = "\n";
	    String sC = "\n";
	    String sD = "-2";
	    String sE = "\n";

	    // Body keys are the license key plus a suffix: for OVER_LIMIT, overlimit-1 and overlimit-2
	    // frame the current and licensed node counts. A missing key is caught, and the bare
	    // license key is returned.
	    switch (licStat.getStatus()) {
	    
	    case LicenseStatus.UNEXPECTED_ERROR:
		sA = licStat.getLicKey();
		returnBuffer =
		    new String(tempBuffer    + sB +
			       sC + myResources.getString(sA));
		break;
	    
	    case LicenseStatus.OVER_LIMIT:
		returnBuffer =
		    new String(tempBuffer                +
			       sB                        +
			       sC +
			       myResources.getString(licStat.getLicKey() + sA) +
			       licStat.getCurrentNodes() + sB                   +
			       myResources.getString(licStat.getLicKey() + sD) +
			       licStat.getLicensedNodes() + sE);
		break;
	
	    case LicenseStatus.TIME_OUT_SOON:
	    case LicenseStatus.HARD_STOP:
		returnBuffer =
		    new String(tempBuffer + sB                                  +
			       sC + myResources.getString(licStat.getLicKey() + sA) + sE +
			       DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG).format(licStat.getTimeOutDate()) + sE +
			       myResources.getString(licStat.getLicKey() + sD) + sE);
		break;

	    default:
		// no text for other status values
		returnBuffer = null;
		break;
	    }

	}
	catch (Exception e) {
	    e.printStackTrace();
	}

	return returnBuffer;
    }

    private String BuildTitleText() {
	String returnBuffer = licStat.getLicKey();

	if (myResources == null) {
	    myResources = ResourceBundle.getBundle("ibm.nways.jdm.license.LicenseResourceBundle");
	}

	try {
	    // Title key is the license key plus -title, for example hardstop-title; if the lookup
	    // fails the bare license key becomes the title.
	    returnBuffer =
		myResources.getString(licStat.getLicKey() + "-title");
	}
	catch (Exception e) {
	    e.printStackTrace();
	}

	return returnBuffer;
    }

    public void printWarning(Frame aFrame) {
	if (licStat.printWarning() == true) {
	    MessageDialogWithHelp dialog =
		new MessageDialogWithHelp(aFrame,true);

	    dialog.setTitle(BuildTitleText());

	    dialog.init(BuildLicenseText());

	    dialog.show();
	}
    }

}
