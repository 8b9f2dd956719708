package ibm.nways.jdm;

import ibm.nways.jdm.common.Disposable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.ScrollPane;

/***
 *
 * A GraphicContainer is a container of graphic components.
 * It's reponsible for making sure the zorders work.
 *
 */
public class GraphicContainer extends Container implements GraphicElement {

  protected int zOrder;

  /**
   * Static, so there is one selection and one selection box across all GraphicContainers.
   */
  private static Component selectedComponent;
  private static SelectionBox selectionBox = null;

  /**
   * the default thickness of the selection border box
   * around a selected component (in pixels)
   */
  public int selectionBorderThickness = 6;

  public GraphicContainer() {
    super();
    // Children keep the positions they are given; getInsets is zero so none are offset.
    setLayout(new BulletinBoardLayout());
    setSize(100, 100);
  }

  public void add(GraphicComponent gc) {
    add((GraphicElement)gc);
    gc.repaint();
  }

  public void add(GraphicContainer gcontainer) {
    add ((GraphicElement) gcontainer);
    gcontainer.repaint();
  }


  /**
   * Overload the add method.. check that the component is a real graphic
   * element and then we add it in the correct z order, if possible.
   *
   */
  public void add(GraphicElement comp) {
    int componentCount = getComponentCount();
    int newZOrder = comp.getZOrder();
    // Inserts before the first child with a larger z order. For example, with z orders [1,3,5],
    // adding 3 gives index 2, after the equal 3. AWT draws index 0 on top, so lower values are in
    // front.
    for (int i = 0 ; i < componentCount ; i++) {
      Component current = getComponent(i);
      if (current instanceof GraphicElement) {
        if (newZOrder < ((GraphicElement)current).getZOrder()) {
          super.add((Component)comp, i);
          return;
        }
      }
    }
    // The index -1 appends: the z order is the largest, or there are no GraphicElement children.
    super.add((Component)comp, -1);
  }

  /**
   * dispose of all the components in this container.
   */
  public void dispose()
  {
    Component components[];
    components = getComponents();

    for (int i = 0 ; i < components.length; i++) {
      Component comp = components[i];
      // Children are disposed before removeAll so each can still reach its parent while cleaning
      // up.
      if (comp  instanceof Disposable)
        ((Disposable)comp).dispose();
    }

    removeAll();

    // selectionBox is non-null whenever selectedComponent is, since both are set together in
    // setSelectedComponent.
    if (selectedComponent!=null)
    {
      // only forget the selection once its box has been detached
      if ( selectionBox.getParent() == null )
      {
        selectedComponent = null;
        selectionBox = null;
      }
    }

  }

  /**
  * Method to find the popup menu of the parent JMA that this
  * component is embedded in.
  */
  private PopupMenu findParentJmaPopup() {
    PopupMenu popupMenu = null;
    Container parent = getParent();
    while ( parent != null ) {
      if (parent instanceof HasJmaPopup) {
        popupMenu = ((HasJmaPopup)parent).getNewPopupMenu();
        break;
      }
      parent = parent.getParent();
    }
    return popupMenu;
  }

  public Insets getInsets() {
    return new Insets(0,0,0,0);
  }

  /**
  * Returns the preferred size based on all the components in
  * this GraphicContainer
  */
  public Dimension getPreferredSize() {
    int i;
    Dimension size;
    // The union starts from an empty rectangle at (0,0), so the size runs from the origin. One
    // visible child at (10,20) sized 30x40 gives 40x60; no visible children give 0x0.
    Rectangle total = new Rectangle();
    Component current;
    for (i = 0 ; i < getComponentCount() ; i++) {
      current = getComponent(i);
      if (current.isVisible()) {
        total = total.union(current.getBounds());
      }
    }
    size = new Dimension(total.width, total.height);
    return size;
  }

  /**
  * @return the current z order for this object.
  */
  public int getZOrder() {
    return zOrder;
  }

  /**
   * really dispose this component from it's parent. It doesn't make
   * sense to do anything here.
   */
  public void reallyDispose() {
  }

  /**
   * sets the appropriate component for resizing. This method
   * is called whenever the component to be selected
   * has been changed. The params of this method should be the new
   * component in focus.
   */
  public void setSelectedComponent (Component newFocus)
  {

    /** if the component already selected, deselect it **/
    if (selectedComponent!=null)
    {

      /** delete the selection box
        * we get the parent of the selection box
        * and make sure its there before we move it
        */
      Container currentSelectionBoxParent = selectionBox.getParent();
      // The old box and its listener are detached before the new selection is set.
      selectionBox .setVisible (false);
      currentSelectionBoxParent.remove (selectionBox);
      selectedComponent.removeComponentListener(selectionBox);
    }

    /** assign the variables and check if its nothing
      * assigned - if so, return
      */
    selectedComponent = newFocus;
    // A null argument clears the selection and leaves the box hidden for reuse.
    if ( newFocus == null )
      return;
    if ( selectionBox == null )
      selectionBox = new SelectionBox();

    /** must skip the viewport on an embedded browser otherwise
      * the osdp doesnt follow,
      * but the osdp is OK not being added to the viewport
      */
    Container parent = newFocus.getParent();
    Container grandParent = parent.getParent();
    // Climbs to the outermost GraphicContainer below the first ScrollPane, so the box is added
    // there.
    while ((grandParent != null) && !(grandParent instanceof ScrollPane)) {
      if (grandParent instanceof GraphicContainer)
        parent = grandParent;
      grandParent = grandParent.getParent();
    }

    selectionBox.initFor( newFocus, parent, selectionBorderThickness);


    /** make the selection box visible -
      * add the select bac to the parent then add the componentListener
      * to the selection box
      */


    selectionBox.setVisible(true);
    // The box goes at index 0 so AWT paints it above the other children.
    parent.add(selectionBox,0);
    // The listener lets the box follow moves and resizes of the selected component.
    newFocus.addComponentListener (selectionBox);
    selectionBox.repaint ();

  }

  /**
  * override the update method so that the container doesn't clear
  * the background first. Will cut down on lots of flashing.
  */
  public void update(Graphics g) {
  }


  /**
  * re-position the graphic element with the new z-order.
  */
  public void setZOrder(int z) {
    zOrder = z;
    Container parent = getParent();
    if (parent != null && parent instanceof GraphicContainer) {
      ((GraphicContainer)parent).updatedZOrder(this);
    }
  }

  public void updatedZOrder(GraphicElement gc) {
    Component componentsList[] = getComponents();
    for (int i = 0 ; i < componentsList.length; i++) {
      // Removing and re-adding places gc by its new z order; the loop runs over a snapshot array.
      if (componentsList[i] == gc) {
        remove((Component)gc);
        add(gc);
      }
    }
  }
}
