package ibm.nways.jdm;

/**
 * Callers should pass a fault to handleIt only after evaluate returned true for it.
 */
public interface FaultFilter
{

/**
 * Determine wether or not this filter is interested in an incoming fault.
 */
public boolean evaluate(Object incFault, FaultObject origFault);

/**
 * handle an incoming fault which this filter is evaluating as interested.
 */
public void handleIt(Object incFault, FaultObject origFault);

}
