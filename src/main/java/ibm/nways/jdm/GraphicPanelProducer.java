package ibm.nways.jdm;

/**
 * Makes the device graphic shown for a destination (last is the graphic shown now).
 */
public interface GraphicPanelProducer {
	public GraphicPanel getGraphicFor(NavigationDestination dest, GraphicPanel last, NavigationContext navContext);
}
