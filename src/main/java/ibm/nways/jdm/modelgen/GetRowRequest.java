package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;

/**
 * A row the table poller found: brings it into the table model (a row model is made when the
 * row falls in the monitored range).
 */
class GetRowRequest extends AbstractHandleRequest {
	private LocalModel model;
	private ModelInfo info;

	public GetRowRequest(LocalModel model, ModelInfo info) {
		this.model = model;
		this.info = info;
	}

	public void dispatch() {
		model.getRowIfInMonitorRange(info);
	}
}
