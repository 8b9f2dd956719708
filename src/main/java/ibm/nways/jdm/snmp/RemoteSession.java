package ibm.nways.jdm.snmp;

import java.io.Serializable;

/**
 * <code>RemoteSession</code> allows a client to reference a server side Snmp Session. 
 */
public class RemoteSession implements Serializable {

    /**
     * This is the only state, so a serialized RemoteSession carries just this id.
     */
    private String sessionId;

	/**
     * Construct a RemoteSession.
     */
    public RemoteSession(String sessionId) {
    	this.sessionId = sessionId;
    }
    
    /**
     * Get the session id.
     */
    public String getId() {
    	return sessionId;
    }

	//	
	// Object overrides
    
    public String toString() {
		// For id "abc" this gives "SNMP->abc"; a null id prints as "SNMP->null".
		return "SNMP->" + sessionId;
	}
    
}
