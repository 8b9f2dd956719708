package ibm.nways.jdm;

import ibm.nways.jdm.eui.PropertyBook;
import java.awt.Component;

/**
 * A property book shown as a navigation destination: it knows the browser, the model and the
 * navigation context it was opened with, builds its sections when opened (addSections) and
 * shows its own help page.
 */
public abstract class DestinationPropBook extends PropertyBook implements DestinationPanel {
	private BrowserApplet browser;
	private RemoteModel model;
	private NavigationContext navContext;
	private Object context;

	public abstract void addSections();

	public void setBrowser(BrowserApplet browser) {
		this.browser = browser;
	}

	public BrowserApplet getBrowser() {
		return browser;
	}

	public void setModel(RemoteModel model) {
		this.model = model;
	}

	public RemoteModel getModel() {
		return model;
	}

	public void setNavContext(NavigationContext navContext) {
		this.navContext = navContext;
	}

	public NavigationContext getNavContext() {
		return navContext;
	}

	public void setContext(Object context) {
		this.context = context;
	}

	public Object getContext() {
		return context;
	}

	public String getDestinationTitle() {
		return "";
	}

	public Component getComponent() {
		return this;
	}

	public void initDestPanel() {
		addSections();
	}

	/** The help page of this book's class. */
	public HelpRef getHelpRef() {
		return new HelpRef(this);
	}

	protected void help() {
		if (browser != null)
			browser.showHelp(getHelpRef());
	}
}
