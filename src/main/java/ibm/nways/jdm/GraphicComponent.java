package ibm.nways.jdm;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * A GraphicComponent is AWT Component which is disposable and
 * has an action.
 */
public abstract class GraphicComponent extends Component implements GraphicElement, HasJmaPopup, MouseMotionListener {

  /**
  * The zindex or orders for the component.
  */
  protected int zOrder;

  /**
  * The action the component is to perform.
  */
  protected GraphicAction action;

  /**
  * The fly over message for the component
  */
  protected GraphicFlyOver flyOver;

  /**
  * The popup menu for the constant
  */
  protected PopupMenu popup;
  /**
  * The BrowserApplet this component was created by.
  * Note, this could be null, so usage needs to check for null.
  */
  protected BrowserApplet browserApplet;

  /**
  * Constructor
  */
  public GraphicComponent() {
    // Without this mask, processMouseEvent would not get events unless some MouseListener were
    // registered.
    enableEvents( AWTEvent.MOUSE_EVENT_MASK );
    addMouseMotionListener(this);
    // Each component gets its own menu. dispose removes it from the applet's parent, where
    // PopupThread adds it.
    popup = getNewPopupMenu();
  }

  /**
   * Adds a menu item to the Graphic popup object
   */
  public void addPopupMenuItem( MenuItem mi ) {
    if (popup!=null)
      popup.add( mi );
  }

  /**
   * Check and show popup menu
   */
  private void checkPopup( MouseEvent e ) {
    // Checked on both press and release because platforms differ on which of the two is the popup
    // trigger.
    if ( e .isPopupTrigger() ) {
      killFlyOver();
      previewPopup(popup);
      // The fly-over is killed before the menu is built and shown.
      PopupThread p = new PopupThread(this,popup,e);
      p.start();
    }
  }

  /**
  * Method to dispose of this objet.
  */
  public void dispose() {
    // Undoes the add done by PopupThread. This runs only if browserApplet was cached by an earlier
    // fly-over or popup.
    if (popup != null && browserApplet != null)
      browserApplet.getParent().remove(popup);
    action = null;
    flyOver = null;
    popup = null;
    browserApplet = null;
  }

  /**
  * The method that performs the "action" associated with this component.
  * If no action is currently registered for this component, then
  * nothing will be done.
  */
  public void doAction() {
    if (action != null) {
      action.doAction(this);
    }
  }

  /**
  * @return the GraphicAction registered for this component
  */
  public GraphicAction getAction() {
    return action;
  }
  /**
  * Return the BrowerApplet this GraphicElement lives in.
  * This method has to do some work the first time it is
  * called... Note it's possible that this BrowserApplet could be null.
  */
  protected BrowserApplet getBrowserApplet() {
    Component compo =  getParent();
    // Walks up the containment tree and returns null once the top is reached without a
    // BrowserApplet.
    while(true) {
      if (compo == null)
        return null;
      if (compo instanceof BrowserApplet)
        return (BrowserApplet) compo;
      compo = compo.getParent();
    }
  }

  /**
  * Returns the GraphicFlyOver registered with this component.
  */
  public GraphicFlyOver getFlyOver() {
    return flyOver;
  }

  /**
   * gets a new popup menu.
   */
  public PopupMenu getNewPopupMenu() {
    return ( new PopupMenu() );
  }

  /**
  * @return the new relative position in the parent to place this widget, default
  * returns the current Location.
  */
  public Point getRelativePosition() {
    return getLocation();
  }

  public int getZOrder() {
    return zOrder;
  }

  /**
   * The applet is looked up once and cached; it stays null if none is found.
   */
  private  synchronized void killFlyOver() {
    if (browserApplet == null)
      browserApplet = getBrowserApplet();
    if (browserApplet != null)
      browserApplet.setComponentWithFlyOver(null);
  }

  private void mouseClicked(MouseEvent e) {
    // Only an exact click count of 2 runs the action, so a triple click does nothing.
    if (e.getClickCount()==2)
      doAction();
  }

  /**
  * Kill the fly-over then the mouse is dragged
  */
  public void mouseDragged(MouseEvent e) {
    killFlyOver();
  }

  private void mouseEntered(MouseEvent e) {
  }

  private void mouseExited(MouseEvent e) {
    killFlyOver();
  }

  /**
  * When the mouse is moved, start the fly over (if there is one)
  */
  public void mouseMoved(MouseEvent e) {
    if (flyOver != null && flyOver.isEnabled()) {
      startFlyOver(e.getPoint());
    }
  }

  private void mousePressed(MouseEvent e) {
    checkPopup(e);
  }

  private  void mouseReleased(MouseEvent e) {
    checkPopup(e);
  }

  /**
  * Called prior to using a popup menu. Allows the popup menu to be
  * dynamically altered prior to popping up the menu. Note this is a default
  * stub.
  */
  protected void previewPopup(PopupMenu popup) {
  }

  /**
  * Called by the AWT event system to process all mouse events.
  * Only those events of interest will be taken.
  */
  protected void processMouseEvent( MouseEvent e ) {
    // Handlers are private and dispatched here; the super call still delivers the event to
    // registered MouseListeners.
    switch (e.getID()) {
      case MouseEvent.MOUSE_PRESSED:
        mousePressed(e);
        break;

      case MouseEvent.MOUSE_RELEASED:
        mouseReleased(e);
        break;

      case MouseEvent.MOUSE_CLICKED:
        mouseClicked(e);
        break;

      case MouseEvent.MOUSE_ENTERED:
        mouseEntered(e);
        break;

      case MouseEvent.MOUSE_EXITED:
        mouseExited(e);
        break;
      }
      super.processMouseEvent(e);
  }

  public void reallyDispose() {
    dispose();
  }

  /**
   * Removes a menu item to the Graphic popup object
   */
  public void removePopupMenuItem(MenuItem m) {
    if (popup!=null)
    popup.remove(m);
  }

  /**
  * Registers the action to be performed on this component.
  */
  public void setAction(GraphicAction action) {
    this.action = action;
    if (action != null) {
      // The hand cursor shows the user that a double click will do something.
      this.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
    else {
      this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
  }

  /**
  * Registers the flyover to be performed on this component.
  */
  public void setFlyOver(GraphicFlyOver flyOver) {
    this.flyOver = flyOver;
  }

  /**
  * Change the relative position in the parent
  */
  public void setRelativePosition(Point p) {
    setLocation(p);
  }

  /**
  * Set the z order of this GraphicElement
  */
  public void setZOrder(int zOrder) {
    this.zOrder = zOrder;
    Container parent = getParent();
    // Re-sorts this component within a GraphicContainer parent; with no parent, the value is only
    // stored.
    if (parent != null && parent instanceof GraphicContainer) {
      ((GraphicContainer)parent).updatedZOrder(this);
    }	
  }

  /**
   * Like killFlyOver, this caches the applet lookup; p is relative to this component.
   */
  private synchronized void startFlyOver(Point p) {
    if (browserApplet == null)
      browserApplet = getBrowserApplet();
    if (browserApplet != null)
      browserApplet.setComponentWithFlyOver(this, p);
  }

  static class PopupThread extends Thread {

    private final GraphicComponent owner;

    PopupMenu popup;
    MouseEvent e;

    PopupThread(GraphicComponent who,PopupMenu pop,MouseEvent ev) {
      owner = who;
      popup = pop;
      e = ev;
      if (owner.browserApplet == null)
        owner.browserApplet = owner.getBrowserApplet();
      // Popup menus must be added to a component before show, so the menu is attached to the
      // applet's parent, or to this component when there is no applet.
      if (owner.browserApplet != null)
        owner.browserApplet.getParent().add(popup);
      else
        owner.add(popup);
    }

    public void run() {
      popup.show(e.getComponent(),e.getX(),e.getY());
    }
  }
}
