/*
 * A named, described expression result holding one float value.
 */
package ibm.nways.analysis.dpEngine;

class Result extends AbstractResult {

	protected float val; // result value

	protected Result (String name, String descr, float val) {
		super (name, descr);
		this.val = val;
	}
}
