package ibm.nways.jdm;

import java.util.EventObject;

/**
 * A device's configuration changed; sent by its model (RemoteModelImpl.sendEvent)
 * to the model's watchers.
 */
public class ConfigChangeEvent extends EventObject {

	private Object info;

	/**
	 * @param info what changed, if the model says (may be null)
	 */
	public ConfigChangeEvent(Object model, Object info) {
		super(model);
		this.info = info;
	}

	public Object getInfo() {
		return info;
	}
}
