/*
 * Holds the get and set community names for a session, each kept in two forms, a String and an
 * OctetString, which every constructor and setter updates together. The no-argument constructor
 * uses public for both names. clone builds a new instance from the String forms, and each setter
 * takes either form and derives the other from it.
 */
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OctetString;

class SessionInfoCommString extends SessionInfo {


	protected String getCommunityName;
		
	protected String setCommunityName;

	protected OctetString getCommunityNameOctet;
		
	protected OctetString setCommunityNameOctet;
	
	//////////////////////////////
	// CONSTRUCTORS
	/////////////////////////////
	protected SessionInfoCommString() {
		getCommunityName = "public";
		setCommunityName = "public";
		getCommunityNameOctet = new OctetString(getCommunityName,true);
		setCommunityNameOctet = new OctetString(setCommunityName,true);

	}

	/**
	 * The octets are copied, and the String forms come from OctetString.toString, so they follow
	 * that method's rendering of the bytes.
	 */
	protected SessionInfoCommString(OctetString get, OctetString set)
	{
            getCommunityNameOctet = new OctetString(get);
            setCommunityNameOctet = new OctetString(set);

            getCommunityName = getCommunityNameOctet.toString();
            setCommunityName = setCommunityNameOctet.toString();

	}
	
	/**
 	 * Creates a new SessionInfoCommString with the given community names.
 	 *
 	 * @param get is the community name used for get requests.
 	 * @param set is the community name used for set requests.
	 **/
	protected SessionInfoCommString(String get, String set) {
		
		// new String throws NullPointerException for a null name, so neither name may be null.
		getCommunityName = new String(get);
		setCommunityName = new String(set);
		getCommunityNameOctet = new OctetString(getCommunityName,
							true);
		setCommunityNameOctet = new OctetString(setCommunityName,
							true);	

	}

	//////////////////////////////
	// CLONING
	/////////////////////////////
	public Object clone(){
		return new SessionInfoCommString(getCommunityName,
						setCommunityName);
	}

        protected String get_getCommunityName() {
                return getCommunityName;
        }

        protected OctetString get_getCommunityNameOctet() {
                return getCommunityNameOctet;
        }

	
	protected String get_setCommunityName() {
		return setCommunityName;
	}

	protected OctetString get_setCommunityNameOctet() {
		return setCommunityNameOctet;
	}

	/**
	 * Despite the parameter name, this updates the get community name: the octets are stored first
	 * and the String form is derived from them.
	 */
	protected void set_getCommunityName(OctetString set) {
		getCommunityNameOctet = new OctetString(set);
		getCommunityName = set.toString();
	}

        protected void set_getCommunityName(String set) {
                getCommunityName = new String(set);
                getCommunityNameOctet = new OctetString(getCommunityName,
                        true);
        }


	protected void set_setCommunityName(OctetString set) {
		setCommunityNameOctet = new OctetString(set);
		setCommunityName = set.toString();
	}

        protected void set_setCommunityName(String set) {
                setCommunityName = new String(set);
                setCommunityNameOctet = new OctetString(setCommunityName,
                        true);

        }

}
