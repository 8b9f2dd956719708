/*
 * Detaches a row model's status from each status scheme of its table model, stops it, and then
 * disposes the row model.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.CompoundStatus;
import ibm.nways.jdm.StatusImpl;

import java.util.Vector;

class RemoveDepRequest extends AbstractHandleRequest {

    private LocalModel tabmod;
    private LocalModel rowmod;

    public RemoveDepRequest(LocalModel tabmod, LocalModel rowmod)
    {
	this.tabmod = tabmod;
	this.rowmod = rowmod;
    }

    public void dispatch()
    {
	Vector schemes = tabmod.getSchemes();

	for (int i = 0; i < schemes.size(); i++) {
	    CompoundStatus tabstatus = (CompoundStatus) schemes.elementAt(i);
	    // The row's status is looked up by the table scheme's id and removed as a dependent before
	    // it is stopped; only LocalComponentStatus instances are stopped.
	    LocalStatus rowstatus = rowmod.getLocalStatus(
		((LocalCompoundStatus)tabstatus).getSchemeId());
	    tabstatus.removeDependent((StatusImpl) rowstatus);
	    if (rowstatus instanceof LocalComponentStatus)
		((LocalComponentStatus)rowstatus).stopStatus();
	}

	// Disposal comes after the loop, so every scheme has detached the row's status first.
	rowmod.dispose();
    }
}
