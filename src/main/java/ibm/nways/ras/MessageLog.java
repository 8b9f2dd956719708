/*
 * Fronts one RASMessageLogger made in the constructor. Each public log method forwards to one
 * logger call with a fixed type constant, so the method name picks the level and the caller
 * supplies a bundle, a message id and up to two inserts. Logging is switched through the logger's
 * isLogging field, and subclasses can add handlers or set a message file.
 */
package ibm.nways.ras;

import com.ibm.ras.RASIHandler;
import com.ibm.ras.RASMessageLogger;

public class MessageLog {
    
    /**
     * Set in the constructor; no method here checks it for null.
     */
    protected RASMessageLogger logger;          // the logger is the actual message handler

    // Message severity types passed to the logger.
    private static final long INFO = 1;
    private static final long WARN = 2;
    private static final long ERR = 4;
    /**
     * SEV equals ERR (4), so it names the same type and is not a separate level.
     */
    private static final long SEV = ERR;
    
    public MessageLog() {
        logger = new RASMessageLogger();
    }

    /**
     * Protected, so only subclasses or classes in this package can add handlers; they go on the
     * shared logger and apply to every later call from this instance.
     */
    protected void addHandler(RASIHandler handler) {
        logger.addHandler(handler);
    }

    /** Disable message logging.
     */
    public void disable() {
        // Writes the logger's isLogging field directly, so every caller sharing this MessageLog is
        // affected.
        logger.isLogging = false;
    }

    /** Enable message logging.
     */
    public void enable() {
        logger.isLogging = true;
    }

    /** returns TRUE if Message logging is turned ON.
     */
    public boolean isEnabled() {
        return logger.isLogging;
    }
     
    /**
     * The Object-source overloads pass source, bundle and id, plus zero, one or two inserts.
     */
    public void logError(Object source, String bundle, String id) {
        logger.message(ERR, source, bundle, id);
    }

    public void logError(Object source, String bundle, String id, Object o1) {
        logger.message(ERR, source, bundle, id, o1);
}

    public void logError(Object source, String bundle, String id, Object o1,
            Object o2) {
        logger.message(ERR, source, bundle, id, o1, o2);
    }

    /**
     * Java chooses these String overloads when the first argument's static type is String,
     * including a literal null, because String is more specific than Object; logError(null, "b",
     * "id") lands here.
     */
    public void logError(String methodName, String classname, String id)  {
        logger.message(ERR, methodName, classname, id);
    }

    public void logError(String methodName, String classname, String id, Object o1) {
        logger.message(ERR, methodName, classname, id, o1);
    }

    public void logError(String methodName, String classname, String id, Object o1,
            Object o2) {
        logger.message(ERR, methodName, classname, id, o1, o2);
    }
    
    /**
     * Both exception overloads send type INFO, not ERR.
     */
    public void logException(Object source, String bundle, Exception e)  {
        logger.exception(INFO,source, bundle, e);
    } 

    public void logException(String source, String bundle, Exception e)     {
        logger.exception(INFO,source, bundle, e);
    }        
     
    public void logInformation(Object source, String bundle, String id) {
        logger.message(INFO, source, bundle, id);
    }     	

    public void logInformation(Object source, String bundle, String id, 
            Object o1) {
        logger.message(INFO, source, bundle, id, o1);
    }    	

  
    public void logInformation(Object source, String bundle, String id, 
            Object o1, Object o2) {
        logger.message(INFO, source, bundle, id, o1, o2);
    }     	

    public void logInformation(String methodName, String classname, String id) {
        logger.message(INFO, methodName, classname, id);
    }     	

    public void logInformation(String methodName, String classname, String id, 
            Object o1) {
        logger.message(INFO, methodName, classname, id, o1);
    }    	

  
    public void logInformation(String methodName, String classname, String id, 
            Object o1, Object o2) {
        logger.message(INFO, methodName, classname, id, o1, o2);
    }

    /**
     * Protected; sends msg as literal text through textMessage at INFO, without a bundle or id.
     */
    protected void logOut(Object source, String method, String msg) {
        logger.textMessage(INFO, source, method, msg);
    }

    protected void logOut(String method, String classname, String msg) {
        logger.textMessage(INFO, method, classname, msg);
    }
    
    /**
     * Sends ERR exactly as logError does, so severe and error messages carry the same type value.
     */
    public void logSevere(Object source, String bundle, String id) {
        logger.message(ERR, source, bundle, id);
    }

    public void logSevere(Object source, String bundle, String id, Object o1) {
        logger.message(ERR, source, bundle, id, o1);
    }
	
    public void logSevere(Object source, String bundle, String id, 
            Object o1, Object o2) {
        logger.message(ERR, source, bundle, id, o1, o2);
    }
  
    public void logSevere(String methodName, String classname, String id) {
        logger.message(ERR, methodName, classname, id);
    }

    public void logSevere(String methodName, String classname, String id,
        Object o1) {
	logger.message(ERR, methodName, classname, id, o1);
    }
	
    public void logSevere(String m,String classname, String id, 
            Object o1, Object o2) {
        logger.message(ERR, m, classname, id, o1, o2);
    }
        
    /**
     * Warnings use WARN (2).
     */
    public void logWarning(Object instance, String bundle, String id) {
        logger.message(WARN, instance, bundle, id);
    }

    public void logWarning(Object instance, String bundle, String id, Object o1) {
        logger.message(WARN, instance, bundle, id, o1);
    }

    public void logWarning(Object instance, String bundle, String id, 
            Object o1, Object o2) {
        logger.message(WARN, instance, bundle, id, o1, o2);
    }
    
    public void logWarning(String method, String classname, String id) {
        logger.message(WARN, method, classname, id);
    }

    public void logWarning(String method, String classname, String id,Object o1) {
        logger.message(WARN, method, classname, id, o1);
    }

    public void logWarning(String methodName, String classname, String id, 
            Object o1, Object o2) {
        logger.message(WARN, methodName, classname, id, o1, o2);
    }
    
    /**
     * Protected; the file name goes to the shared logger and applies to every later message.
     */
    protected  void setMessageFile(String filename) {
        logger.setMessageFile(filename);
    }
}
