package ibm.nways.jdm;

/**
 * The smallest device applet: a JdmBrowser with one folder and no device graphic.
 */
public class LicenceStopApplet extends JdmBrowser {
	public String getModelTypeName() {
		return "Mib2";
	}

	protected NavigationPoint getNavTreeRoot() {
		return new NavigationFolder("device", "device");
	}

	public GraphicPanel getDeviceGraphicPanel() {
		return null;
	}
}
