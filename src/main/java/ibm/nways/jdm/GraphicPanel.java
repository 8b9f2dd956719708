package ibm.nways.jdm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;
import java.awt.ScrollPane;

/**
 * The panel of the device graphic: its top graphic component (a GraphicContainer of device
 * parts) in a scroll pane; one part at a time is shown selected.
 */
public class GraphicPanel extends Panel {
	private Component graphic;
	private ScrollPane scroller;

	public GraphicPanel(Component graphic) {
		this.graphic = graphic;
		setLayout(new BorderLayout());
		scroller = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		scroller.add(graphic);
		add("Center", scroller);
	}

	public Component getGraphicComponent() {
		return graphic;
	}

	public void selectComponent(GraphicComponent gc) {
		if (graphic instanceof GraphicContainer)
			((GraphicContainer) graphic).setSelectedComponent(gc);
	}

	public void deselectComponent() {
		if (graphic instanceof GraphicContainer)
			((GraphicContainer) graphic).setSelectedComponent(null);
	}

	public void dispose() {
		deselectComponent();
		if (graphic instanceof GraphicContainer)
			((GraphicContainer) graphic).dispose();
		removeAll();
	}
}
