/*
 * Unchecked exception for an invalid component, with an optional message.
 */
package ibm.nways.jdm.modelgen;

public class InvalidComponentException extends java.lang.RuntimeException {

public InvalidComponentException() {

}

public InvalidComponentException(String s) {

super(s);

}

}
