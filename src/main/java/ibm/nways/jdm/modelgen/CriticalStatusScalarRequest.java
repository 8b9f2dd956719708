package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;

/**
 * Marks or unmarks scalar items as critical in the model's scalar status, on the dispatch queue.
 */
class CriticalStatusScalarRequest extends AbstractHandleRequest {
	private LocalModel locmod;
	private ModelInfo info;
	private boolean isCrit;

	public CriticalStatusScalarRequest(LocalModel locmod, ModelInfo info, boolean isCrit) {
		this.locmod = locmod;
		this.info = info;
		this.isCrit = isCrit;
	}

	public void dispatch() {
		LocalStatus status = locmod.getLocalStatus(null);
		if (status instanceof StatusModelInfo)
			((StatusModelInfo) status).setCriticalScalar(info, isCrit);
	}
}
