package com.syrerio.ihs.client.tinterface;

/**
 *   This class, which extends IhsAUserEx, represents a user
 * who does not have administrative authority.
 */
public class IhsUserDoesNotHaveAdminAuthEx extends IhsAUserEx {
	private static final String COPYRIGHT = "Licensed Materials-Property of IBM\n5697-B83\n(C)Copyright IBM Corp 1997\n(C)Copyright Tivoli Systems,an IBM Co 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp";

/**
 * Builds the exception without a user name.
 */
public IhsUserDoesNotHaveAdminAuthEx() {
	super();
}

/**
 * Constructor
 * @param userName User name to use for the object.
 */
public IhsUserDoesNotHaveAdminAuthEx(String userName) {
	// Passes the user name unchanged to IhsAUserEx.
	super(userName);
}
}
