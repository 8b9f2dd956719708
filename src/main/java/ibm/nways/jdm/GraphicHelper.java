package ibm.nways.jdm;

import ibm.nways.widgets.CookieTray;
import ibm.nways.widgets.WidgetCookie;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
Display a "dialog" that will display that point on the
Panel where the mouse is pressed and where it is dragged to.
Adjusts the widget location when its drageed.
*/

public class GraphicHelper extends Dialog implements ActionListener, MouseListener, MouseMotionListener {

  private Point origin;
  private Button cancelButton;
  private TextArea msgs;
  private BrowserApplet browser;
  private GraphicPanel grPanel;

  // a top level component on which we have added this as a listener.
  private Component grTop;

  // the current Graphic components
  private Component grComp;

  // used while dragging
  private Point pressPoint;
  private Point dragPoint;
  private Point componentOrigin; // relative to the parent
  private Component clicked;
  private int lineCounter = 0;

  // i18n
  private static String CancelCommand = "Cancel";

  public GraphicHelper(BrowserApplet browser, GraphicPanel grPanel) {
    // The dialog is non-modal, so the user can keep dragging in the panel while it is open.
    super(browser.getFrame(), "Graphic Helper", false);
    this.browser = browser;
    this.grPanel = grPanel;
    setSize(300, 300);
    setLayout(new BorderLayout());
    msgs = new TextArea();
    msgs.setEditable(false);
    add("Center", msgs);
    // Create GUI components
    cancelButton = new Button("Cancel");
    cancelButton.addActionListener(this);
    cancelButton.setActionCommand(CancelCommand);

    Container south = new Panel();
    south.setLayout(new FlowLayout());
    south.add(cancelButton);
    add("South", south);

    // Register yourself the specified component (the top effectively) to be
    // notified about mouse clicks, drag and release...

    grTop = this.grPanel.getGraphicComponent();
    // Listeners go on the whole tree because child components, not the top, receive the mouse
    // events.
    registerListeners(grTop);



    // This is the same component as grTop.
    grComp = this.grPanel.getGraphicComponent();
    addWindowListener(new CloseWindowHandler(this)); 
  }

  /**
  * Called by GUI
  */
  public void actionPerformed(ActionEvent ae) {
    if (ae.getActionCommand().equals(CancelCommand))
      close();
    else
      System.out.println("BrowserApplet doesn't understand event:" + ae);
  }

  public void close() {
    // The browser is notified first; then the listeners are removed from the tree registered in
    // the constructor.
    browser.graphicHelperEnded();
    deregisterListeners(grTop);
    setVisible(false);
    dispose();
  }

   /**
    * Mirrors registerListeners over the current tree. Children added after registration are
    * visited too, and removing a listener that was never added does nothing.
    */
   public void deregisterListeners(Component c) {
    int i;
    Component [] top;
    if (c instanceof Container) {
      Container top_c= null;
      top_c = (Container)c;
      top = top_c.getComponents(); // has to be a Panel
      c.removeMouseMotionListener(this);
      c.removeMouseListener(this);
      for (i=0; i<top.length; i++)
	deregisterListeners(top[i]);
    } else {
      c.removeMouseMotionListener(this);
      c.removeMouseListener(this);
    }
  }

  private void finishedDragging() {
    // clicked is cleared after logging, so a release that follows an exit logs only once. Lines
    // are numbered 1, 2, ... in the text area.
    if (clicked != null) {
      lineCounter++;
      msgs.append(lineCounter + ". Dragged to rel("
		  + componentOrigin.x +"," + componentOrigin.y
		  +")\n");
      clicked = null;
    }
  }
  public void mouseClicked(MouseEvent me) {
    System.out.println("Clicked "+me.getClickCount()+" times at abs("
		       +me.getPoint().x + ","
		       +me.getPoint().y +")");
  }

  public void mouseDragged(MouseEvent me) {
    // Drags do nothing unless a press set clicked.
    if (clicked == null) return;
    int deltaX, deltaY;
    dragPoint = me.getPoint();
    deltaX = dragPoint.x - pressPoint.x;
    deltaY = dragPoint.y - pressPoint.y;
    componentOrigin.x += deltaX;
    componentOrigin.y += deltaY;
    clicked.setLocation(componentOrigin);
    grTop.repaint();
  }

  public void mouseEntered(MouseEvent me) {
  }

  public void mouseExited(MouseEvent me) {
    // make sure we report that we finished dragging.
    finishedDragging();
  }

  public void mouseMoved(MouseEvent me) {
  }

  public void mousePressed(MouseEvent me) {
    pressPoint = me.getPoint();
    // Cookies and cookie trays move themselves; for any other component, its parent is moved
    // instead.
    clicked = me.getComponent();
    // will be usefull to look at getModifers bits to see if any have
    // changed.. then we could set states based on the modifers
    // (see EVENT_MASK).
    // CTRL-mouse-1 could be "drag xy only"
    // CTRL-SHIFT could be drag z-order only?
    if ( clicked instanceof WidgetCookie ||
	 clicked instanceof CookieTray) {
      // cookies and cookie trays are dragged themselves
    } else
      clicked = clicked.getParent(); // go to background (or backgound's parent)
    // A component with no parent leaves clicked null, so the drag is ignored.
    if (clicked != null)
      componentOrigin = clicked.getLocation();
  }

  public void mouseReleased(MouseEvent me) {
    finishedDragging();
  }

  /**
   * Registers on c and recursively on every descendant, so events from any part of the panel reach
   * this helper.
   */
  public void registerListeners(Component c) {
    int i;
    Component [] top;
    if (c instanceof Container) {
      Container top_c= null;
      top_c = (Container)c;
      top = top_c.getComponents(); // has to be a Panel
      c.addMouseMotionListener(this);
      c.addMouseListener(this);
      for (i=0; i<top.length; i++)
	registerListeners(top[i]);
    } else {
      c.addMouseMotionListener(this);
      c.addMouseListener(this);
    }
  }

  private static class CloseWindowHandler extends WindowAdapter {

    private final GraphicHelper gh;

    CloseWindowHandler (GraphicHelper g) {
      gh = g;
    }

    /**
     * The window close box follows the same path as the Cancel button.
     */
    public void windowClosing(WindowEvent e) {
      gh.close();
    }
  }
}
