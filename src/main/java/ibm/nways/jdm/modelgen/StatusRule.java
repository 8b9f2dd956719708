/*
 * Decides for a given local model whether a status rule holds.
 */
package ibm.nways.jdm.modelgen;

public
interface StatusRule {
    public boolean evaluate(LocalModel locmod);
}
