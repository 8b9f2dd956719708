/*
 * Builds the SSL setting rows and ties their enabled state to the SSL switch. The negotiated,
 * server authentication, certificate provided and remembered rows are registered as slaves of the
 * SSL switch through a map of "true"/"false" to "enable"/"disable". The certificate URL is slaved
 * to the certificate-provided switch. The panel also listens to the SSL switch, so the URL follows
 * both settings.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

public class DataPanelSecurity extends DataPanel implements PropertyChangeListener {
private DataBoolean security, negotiated, authentication, hasCertificate, remembered;
private DataText location;
private DataGroup group;

public DataPanelSecurity(String deviceType, Environment env) {
	super(env);
	
	security = new DataBoolean("KEY_SSL", "SSL", "KEY_YES", "KEY_NO", env);

	negotiated = new DataBoolean("KEY_SSL_TELNET_NEGOTIATED", "SSLTelnetNegotiated", "KEY_YES", "KEY_NO", env);
	authentication = new DataBoolean("KEY_SSL_SERVER_AUTHENTICATION", "SSLServerAuthentication", "KEY_YES", "KEY_NO", env);

	hasCertificate = new DataBoolean("KEY_SSL_CERTIFICATE_PROVIDED", "SSLCertificateProvided", "KEY_YES", "KEY_NO", env);
	location = new DataText("KEY_SSL_DEFAULT_CERTIFICATE_URL", "SSLCertificateURL", env);
	remembered = new DataBoolean("KEY_SSL_CERTIFICATE_REMEMBERED", "SSLCertificateRemembered", "KEY_YES", "KEY_NO", true, env);
	// The group frames three rows starting at SSLCertificateProvided; these are the last three
	// rows added, so their addData order must be kept.
	group = new DataGroup(env.getMessage("hod", "KEY_SSL_IF_SERVER_REQUESTS_CERT"), "SSLCertificateProvided", 3);

	Properties p = new Properties();
	p.put(String.valueOf(true), "enable");
	p.put(String.valueOf(false), "disable");
	
	security.addSlave(negotiated, p, "disable");
	security.addSlave(authentication, p, "disable");
	security.addSlave(hasCertificate, p, "disable");
	security.addSlave(remembered, p, "disable");
	
	hasCertificate.addSlave(location, p, "disable");
	
	security.addPropertyChangeListener(this);
	
	addData(security);
	// The Telnet-negotiated row is shown only for device types "1" and "5".
	if (deviceType.equals("1") || deviceType.equals("5")) {
		addData(negotiated);
	}
	addData(authentication);
	addData(hasCertificate);
	addData(location);
	addData(remembered);	
	addGroup(group);
}

public void propertyChange (PropertyChangeEvent e) {
	super.propertyChange(e);
	// only enable the certificate URL if SSL is on and a certificate is provided
	if (e.getPropertyName().equals("SSL")) {
		String value = (String)e.getNewValue();
		if (value.equals(String.valueOf(true))) {
			// The URL is slaved only to hasCertificate, so this check adds the SSL condition.
			if (hasCertificate.getValue().equals(String.valueOf(true))) location.setEnabled(true);
			else {
				location.setEnabled(false);
			}
		} else {
			location.setEnabled(false);
		}
	}
}
}
