package ibm.nways.ras;

import com.ibm.ras.RASIHandler;
import com.ibm.ras.RASTraceLogger;

/**
 * Wraps one RASTraceLogger per instance and fixes the trace type of every call. Entry and exit
 * calls pass ENTRY or EXIT. Each trace family ORs one level bit with INFO, so callers pick a
 * family by method name rather than by building a mask.
 */
public class TraceLog {

  //---------------------------------------------------------------------------
  //        static private constants  ***
  //---------------------------------------------------------------------------
   
  /** Trace Entry.  
    */
   private static final long  ENTRY  = 0x4;

  /** Trace Exit.  
    */
   private static final long  EXIT   = 0x4;
   
  /** Trace Information.  
    */
   private static final long  INFO   = 0x1;

  /** Trace Level 1. Informational messages.  
    */
   private static final long  LEVEL1 = 0x800;

  /** Trace Level 2. Informational messages with additional Level 1 details.  
    */
   private static final long  LEVEL2 = 0x1000;
   
  /** Trace Level 3. Informational messages with additional detail of obj 
    *  structure and as well as all prior levels.
    */
   private static final long  LEVEL3 = 0x2000;


  //---------------------------------------------------------------------------
  //        data members  ***
  //---------------------------------------------------------------------------

  /** Underlying RAS trace logger. 
    */
    protected RASTraceLogger logger = new RASTraceLogger();


  //---------------------------------------------------------------------------
  //        methods  ***
  //---------------------------------------------------------------------------

  protected void addHandler(RASIHandler handler) {
      // Handlers added here receive whatever the underlying logger emits. The method is protected,
      // so only subclasses and this package can attach them.
      logger.addHandler(handler);
  }
  
  /**
   * Writes the logger's isLogging field directly. The setting belongs to this instance's logger
   * only and is what isEnabled reports.
   */
  public void disable() {
      logger.isLogging = false;
   }
 
   /**
    * Sets the same field that disable clears. Repeated calls have no further effect.
    */
   public void enable() {
      logger.isLogging = true;
   }

   /**
    * Entry record for an instance method. The class-name overload below covers static methods,
    * where there is no object.
    */
   public void enter(Object obj, String methodName) {
      logger.entry(ENTRY, obj, methodName);
   }

   public void enter(String className, String methodName) {
      logger.entry(ENTRY, className, methodName);
   }
   
   /**
    * Exit records mirror enter: an object or a class name, with or without a returned value, all
    * with the EXIT type.
    */
   public void exit(Object obj, String methodName) {
      logger.exit(EXIT, obj, methodName);
   }

   /**
    * returnObj is handed to the logger unchanged so the exit record can show the result.
    */
   public void exit(Object obj, String  methodName, Object returnObj) {
      logger.exit(EXIT, obj, methodName, returnObj);
   }

   public void exit(String className, String methodName) {
      logger.exit(EXIT, className, methodName);
   }

   public void exit(String className, String methodName, Object returnObj) {
      logger.exit(EXIT, className, methodName, returnObj);
   }
   
   /**
    * Reports only the flag that enable and disable write. Attached handlers are not consulted.
    */
   public boolean isEnabled() {
      return (logger.isLogging);
   }

   /** Information Trace message.
     * @param obj    Object that message is related to.
     * @param message Message for the log.
     */
   public void trace(Object obj, String methodname, String message) {
       // Level 1 family: the type passed is LEVEL1 | INFO, that is 0x800 | 0x1 = 0x801. Every
       // trace overload, with an object or class name and with zero, one or two insert arguments,
       // uses this same value.
       logger.trace(LEVEL1 | INFO, obj, methodname, message);
   }

   /** Information Trace message.
      * @param  obj     Object that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      */
   public void trace(Object obj, String methodname, String message,
                     Object arg1) {
       logger.trace(LEVEL1 | INFO, obj, methodname, message, arg1);
   }

   /** Information Trace message.
      * @param  obj     Object that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      * @param arg2   Name of object to replace second token in
      *                     the text message.
      */
   public void trace(Object obj, String methodname, String message,
                     Object arg1, Object arg2) {
       logger.trace(LEVEL1 | INFO, obj, methodname, message, arg1, arg2);
   }

   /** Information Trace message.
    * @param  className  Name of Class that message is related to.
     * @param message Message for the log.
     */
   public void trace(String className, String methodname, String message) {
       logger.trace(LEVEL1 | INFO, className, methodname, message);
   }

   /** Information Trace message.
      * @param  className  Name of Class that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      */
   public void trace(String className, String methodname, String message,
                    Object arg1) {
       logger.trace(LEVEL1 | INFO, className, methodname, message, arg1);
   }

   /** Information Trace message.
      * @param  className  Name of Class that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      * @param arg2   Name of object to replace second token in
      *                     the text message.
      */
    public void trace(String className, String methodname, String message,
                    Object arg1, Object arg2) {
       logger.trace(LEVEL1 | INFO, className, methodname, message, arg1, arg2);
   }

   /** Detailed Trace message.
     * @param obj    Object that message is related to.
     * @param message Message for the log.
     */
   public void tracedetail(Object obj, String methodname, String message) {
       // Level 2 family: LEVEL2 | INFO = 0x1000 | 0x1 = 0x1001. Only the level bit differs from
       // the trace methods.
       logger.trace(LEVEL2 | INFO, obj, methodname, message);
   }
   
   /** Detailed Trace message.
      * @param  obj     Object that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      */
    public void tracedetail(Object obj, String methodname, String message,
                     Object arg1) {
       logger.trace(LEVEL2 | INFO, obj, methodname, message, arg1);
   }

   /** Detailed Trace message.
      * @param  obj     Object that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      * @param arg2   Name of object to replace second token in
      *                     the text message.
      */
    public void tracedetail(Object obj, String methodname, String message,
                    Object arg1, Object arg2) {
       logger.trace(LEVEL2 | INFO, obj, methodname, message, arg1, arg2);
   }

   /** Detailed Trace message.
    * @param  className  Name of Class that message is related to.
     * @param message Message for the log.
     */
    public void tracedetail(String className, String methodname,
                    String message) {
       logger.trace(LEVEL2 | INFO, className, methodname, message);
   }
   
   /** Detailed Trace message.
      * @param  className  Name of Class that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      */
    public void tracedetail(String className, String methodname,
                  String message, Object arg1) {
       logger.trace(LEVEL2 | INFO, className, methodname, message, arg1);
   }

   /** Detailed Trace message.
      * @param  className  Name of Class that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      * @param arg2   Name of object to replace second token in
      *                     the text message.
      */
    public void tracedetail(String className, String methodname,
                   String message, Object arg1, Object arg2) {
       logger.trace(LEVEL2 | INFO, className, methodname, message, arg1, arg2);
   }

   /** Hex dump Tracing message.
     * @param obj    Object that message is related to.
     * @param message Message for the log.
     */
    public void tracedump(Object obj, String methodname, String message) {
       // Level 3 family: LEVEL3 | INFO = 0x2000 | 0x1 = 0x2001, shared by all tracedump overloads.
       logger.trace(LEVEL3 | INFO, obj, methodname, message);
   }
   
   /** Hex dump Tracing message.
      * @param  obj     Object that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      */
    public void tracedump(Object obj, String methodname, String message,
                     Object arg1) {
       logger.trace(LEVEL3 | INFO, obj, methodname, message, arg1);
   }

   /** Hex dump Tracing message.
      * @param  obj     Object that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      * @param arg2   Name of object to replace second token in
      *                     the text message.
      */
    public void tracedump(Object obj, String methodname,
                  String message, Object arg1, Object arg2) {
       logger.trace(LEVEL3 | INFO, obj, methodname, message, arg1, arg2);
   }

   /** Hex dump Tracing message.
    * @param  className  Name of Class that message is related to.
     * @param message Message for the log.
     */
    public void tracedump(String className, String methodname, String message) {
       logger.trace(LEVEL3 | INFO, className, methodname, message);
   }
   
   /** Hex dump Tracing message.
      * @param  className  Name of Class that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      */
    public void tracedump(String className, String methodname, String message,
                   Object arg1) {
       logger.trace(LEVEL3 | INFO, className, methodname, message, arg1);
   }

   /** Hex dump Tracing message.
      * @param  className  Name of Class that message is related to.
      * @param message Message for the log.
      * @param arg1   Name of object to replace first token in
      *                     the text message.
      * @param arg2   Name of object to replace second token in
      *                     the text message.
      */
    public void tracedump(String className, String methodname, String message,
                    Object arg1, Object arg2) {
       logger.trace(LEVEL3 | INFO, className, methodname, message, arg1, arg2);
   }
   
}
