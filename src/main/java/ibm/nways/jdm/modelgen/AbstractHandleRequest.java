package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.DispatchMessage;

/* DC-BEGIN */
/**
 * AbstractHandleRequest is an object that's placed on a dispatch
 * queue to handle a request from a remote client
 */
/* DC-END */
abstract class AbstractHandleRequest implements DispatchMessage {

    /* DC-BEGIN */
    /** 
     * Get the message handling priority
     */
    /* DC-END */
    public int getPriority() {
        // Every request gets the same fixed priority of 5 unless a subclass overrides this method.
        return 5;
    }

    /* DC-BEGIN */
    /** placeholder for actual action when dispatched */
    /* DC-END */
    public abstract void dispatch();


}
