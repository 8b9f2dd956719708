package ibm.nways.jdm;

/**
 * Something placed in a GraphicContainer: kept in z order (lower first, drawn under).
 */
public interface GraphicElement {
	public int getZOrder();
	public void setZOrder(int zOrder);
}
