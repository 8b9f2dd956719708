package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.snmp.PollingIntervalAction;

/**
 * Ties a model to the configuration check its instrumentation runs for it: at the end of each
 * polling interval the model's configuration is checked, on a thread of its own. The cookie is
 * what the instrumentation's startConfigChecker returned, handed back to stopConfigChecker.
 */
public class ConfigChecker implements PollingIntervalAction {
	private LocalModel localModel;
	private Object cookie;

	public ConfigChecker(LocalModel localModel) {
		this.localModel = localModel;
	}

	public LocalModel getLocalModel() {
		return localModel;
	}

	public void setCookie(Object cookie) {
		this.cookie = cookie;
	}

	public Object getCookie() {
		return cookie;
	}

	public void intervalCompleted(Object poller, long realIntervalTime) {
		new CheckThread(this).start();
	}
}
