package ibm.nways.jdm.modelgen;

/**
 * Ties a model to the configuration check its instrumentation runs for it; the cookie is what
 * the instrumentation's startConfigChecker returned, handed back to stopConfigChecker.
 */
public class ConfigChecker {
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

	/** Runs the model's configuration check on a thread of its own. */
	public void check() {
		new CheckThread(this).start();
	}
}
