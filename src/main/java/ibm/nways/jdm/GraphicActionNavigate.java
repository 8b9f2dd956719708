package ibm.nways.jdm;

/**
 * Encapsulate an action to be performed for
 * a graphic element.
 */
public class GraphicActionNavigate implements GraphicAction {

  private GraphicHandler handler;
  private NavigationDestination destination;
  private NavigationContext navContext;

  /**
   * Any argument may be null; doAction checks destination and handler.
   */
  public GraphicActionNavigate( GraphicHandler handler, NavigationDestination destination, NavigationContext navContext ) {
    setHandler(handler);
    setNavigationDestination(destination);
    setNavContext(navContext);
  }

  /**
  * Called to actually perform the action on a given component.
  * @param gc the component calling this method.
  */
  public void doAction( GraphicComponent gc ) {
    // Does nothing unless both destination and handler are set. navContext is passed on even when
    // null.
    if ( destination != null && handler != null ) {
      handler.graphicNavigateTo(destination, navContext, gc);
    }
  }

  public GraphicHandler getHandler() {
    return handler;
  }

  /**
   * Returned as Object, although it is stored as a NavigationContext.
   */
  public Object getNavContext() {
    return navContext;
  }

  public NavigationDestination getNavigationDestination() {
    return destination;
  }

  public void setHandler(GraphicHandler handler) {
    this.handler = handler;
  }

  public void setNavContext(NavigationContext navContext) {
    this.navContext = navContext;
  }

  public void setNavigationDestination(NavigationDestination dest) {
    destination = dest;
  }

}
