package ibm.nways.jdm;

import java.awt.Component;

/**
 * A panel a navigation destination opens: it is handed the browser, the model and the
 * navigation context, then built (initDestPanel).
 */
public interface DestinationPanel {
	public void setBrowser(BrowserApplet browser);
	public BrowserApplet getBrowser();
	public void setModel(RemoteModel model);
	public RemoteModel getModel();
	public void setNavContext(NavigationContext context);
	public NavigationContext getNavContext();
	public void setContext(Object context);
	public Object getContext();
	public String getDestinationTitle();
	public Component getComponent();
	public void initDestPanel();
}
