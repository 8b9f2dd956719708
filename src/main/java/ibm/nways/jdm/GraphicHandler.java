package ibm.nways.jdm;

/**
 * Where a graphic navigation action goes (the browser).
 */
public interface GraphicHandler {
	public void graphicNavigateTo(NavigationDestination dest, NavigationContext navContext, GraphicComponent source);
}
