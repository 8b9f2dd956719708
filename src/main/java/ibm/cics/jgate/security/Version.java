/*
 * Reports a class's version by reading, through reflection, the public static CLASS_VERSION field
 * of a class named at call time.
 */
package ibm.cics.jgate.security;

import ibm.cics.jgate.client.T;
import ibm.cics.jgate.client.VersionInterface;

/** Used to report the class version number
 */ 
public class Version implements VersionInterface {

    public static String CLASS_VERSION = "1.1";
    public String      result;
    
    /**
     * Declared void, so this is an ordinary method rather than a constructor, and it does nothing.
     */
    public void Version(String lookFor){

    }
    public String getClassVersion(String lookFor) throws Exception{

        T.in(this,"getClassVersion",lookFor);
    	Object ob = null;
        String result = null;
        try {
        	// Reads the static CLASS_VERSION field of the named class
        	Class X = Class.forName(lookFor);
            // get(null) is allowed because the field is static; for ServerResourceBundle this
            // gives "Class Version: 1.13". A missing class, a missing field or a non-String value
            // throws, is traced with T.ex and is rethrown.
            result = "Class Version: " +
                     (String) X.getField("CLASS_VERSION").get(ob);
        } catch (Exception ex) {
            String e = "No CMVC source-version number obtained!";
            T.ex(this,ex);
            throw ex;
        }
        T.out(this,"getClassVersion",result);
        return result;
    }
}
