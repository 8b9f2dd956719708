package ibm.cics.jgate.client;

/**
 *  Controls tracing of the Java Gateway client runtime.
 */
public final class GatewayTrace {
  static public String CLASS_VERSION = "1.10";
  /**
   * Kept equal to the last value passed to setOn and setDebugOn. Assigning these fields directly
   * does not call setOn or setDebugOn.
   */
  static public boolean bTrace;
  static public boolean bDebug;

  private GatewayTrace() {} //do not instantiate

  /**
   Switches tracing on or off.
   */
  static public void setOn(boolean bTrace) {
    T.setOn(bTrace);
    GatewayTrace.bTrace = bTrace;
  }

  /**
   Switches debug tracing on or off.
   */
  static public void setDebugOn(boolean bDebug) {
    T.setDebugOn(bDebug);
    GatewayTrace.bDebug = bDebug;
  }

  /** Switches timing trace on or off.
   */
  static public void setTimingOn(boolean bTiming) {
    // Timing has no mirrored public flag.
    T.setTimingOn(bTiming);
  }

}
