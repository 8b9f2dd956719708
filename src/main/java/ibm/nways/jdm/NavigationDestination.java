package ibm.nways.jdm;

import java.awt.Label;
import java.awt.Panel;

/**
 * Where a navigation point leads: a destination panel class (made when the point is selected)
 * over a model, and what makes the device graphic for it.
 */
public class NavigationDestination {
	private String panelClassName;
	private RemoteModel model;
	private GraphicPanelProducer graphicPanelProducer;

	public NavigationDestination(Object panelClassName) {
		this.panelClassName = (String) panelClassName;
	}

	public NavigationDestination(String panelClassName, RemoteModel model) {
		this.panelClassName = panelClassName;
		this.model = model;
	}

	public String getPanelClassName() {
		return panelClassName;
	}

	public RemoteModel getModel() {
		return model;
	}

	public void setModel(RemoteModel model) {
		this.model = model;
	}

	public GraphicPanelProducer getGraphicPanelProducer() {
		return graphicPanelProducer;
	}

	public void setGraphicPanelProducer(GraphicPanelProducer producer) {
		graphicPanelProducer = producer;
	}

	/**
	 * A new panel of the destination's class. A DestinationPanel is handed the browser, model
	 * and context and built; without a class an empty panel is returned.
	 */
	public Panel newPanel(BrowserApplet browser, NavigationContext context) {
		if (panelClassName == null)
			return new NilDestination();
		try {
			Object o = Class.forName(panelClassName).getDeclaredConstructor().newInstance();
			if (o instanceof DestinationPanel) {
				DestinationPanel dp = (DestinationPanel) o;
				dp.setBrowser(browser);
				dp.setModel(model);
				dp.setNavContext(context);
				dp.setContext(context);
				dp.initDestPanel();
				return (Panel) dp.getComponent();
			}
			return (Panel) o;
		} catch (Exception e) {
			e.printStackTrace();
			Panel p = new Panel();
			p.add(new Label(panelClassName + ": " + e));
			return p;
		}
	}
}
