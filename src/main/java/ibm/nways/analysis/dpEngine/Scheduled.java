/*
 * Callbacks for an interval's start and end, each given a data object.
 */
package ibm.nways.analysis.dpEngine;

public interface Scheduled
{
    public void intervalStarted(Object data);

    public void intervalEnded(Object data);
}
