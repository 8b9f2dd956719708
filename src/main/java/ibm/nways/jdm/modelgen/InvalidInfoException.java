/*
 * Unchecked exception for invalid information, with an optional detail message.
 */
package ibm.nways.jdm.modelgen;

public class InvalidInfoException extends java.lang.RuntimeException {

public InvalidInfoException() {
   super();
}

public InvalidInfoException(String s){
   super(s);
}

}
