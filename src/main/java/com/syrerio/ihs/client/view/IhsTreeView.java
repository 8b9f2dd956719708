package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctViewContainer;
import com.welmeno.jct.JctViewContainerVisitor;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Vector;

/**
 * This class is a view of IHS session in a tree form.
 */
public class IhsTreeView extends IhsAView implements JctViewContainerVisitor {

  private final static String COPYRIGHT =
    "Licensed Materials-Property Tivoli Systems\n"
    + "5697-GEM\n"
    + "(c)Tivoli Systems 1997,2001\n"
    + "All rights reserved";

  private final static String CLASS_NAME = "IhsTreeView";

  //RAS entry and exit labels
  private final static String RASconstructor1 =
    "IhsTreeView:IhsTreeView(viewModel, viewMgr, threadMgr, flyoverHandler,"
    + " controllerMgr, viewParent)";
  private final static String RASconstructor2 = "IhsTreeView:IhsTreeView(view)";
  private final static String RASrefreshPrompt =
    "IhsTreeView:refresh(isPromptForSave)";
  private final static String RASrefresh = "IhsTreeView:refresh()";
  private final static String RASdisplay = "IhsTreeView:display()";
  private final static String RASdisplayQuick = "IhsTreeView:displayQuick()";
  private final static String RASgetTextFromDisplayable =
    "IhsTreeView:getTextFromDisplayable(displayable)";
  private final static String RASchangeStatusColors1 =
    "IhsTreeView:changeStatusColors()";
  private final static String RASchangeStatusColors2 =
    "IhsTreeView:changeStatusColors(updated)";
  private final static String RASlocateSymbol =
    "IhsTreeView:locateSymbol(resource)";
  private final static String RASchangeSymbolType =
    "IhsTreeView:changeSymbolType(symbolType)";
  private final static String RASgetSelectedSymbols =
    "IhsTreeView:getSelectedSymbols()";
  private final static String RASgetSelectedResources =
    "IhsTreeView:getSelectedResources()";
  private final static String RASgetSelectedDisplayables =
    "IhsTreeView:getSelectedDisplayables()";
  private final static String RASselectAll = "IhsTreeView:selectAll()";
  private final static String RASunSelectAll = "IhsTreeView:unSelectAll()";
  private final static String RASupdate = "IhsTreeView:update(o, arg)";
  private final static String RASclose1 = "IhsTreeView:close()";
  private final static String RASmousePressed =
    "IhsTreeView:mousePressed(event, x, y)";

  //
  // Instance data
  //
  private IhsTreeViewContainer treeViewContainer_ = null;
  private IhsTopologySettings topoSettings_ = null;
  private Color captionColor_ = Color.black;

  //
  // Constructor
  //

  /**
   * Creates a tree view with the given model, managers and settings.
   *
   * @see #IhsTreeView(IhsViewModel, IhsIViewManager, IhsIRequestThreadManager,
   *      IhsIFlyoverHandler,
   *      IhsAViewControllerManager, IhsAView, IhsViewSettings)
   * @see IhsAViewControllerManager
   * @see IhsAView
   */
  public IhsTreeView(final IhsViewModel viewModel,
    final IhsIViewManager viewManager,
    final IhsIRequestThreadManager requestThreadManager,
    final IhsIFlyoverHandler flyoverHandler,
    final IhsAViewControllerManager viewController, final IhsAView viewParent,
    final IhsViewSettings viewSettings) {

    super(viewModel, viewManager, requestThreadManager, flyoverHandler,
      viewController, viewParent, viewSettings);

    setLayout(new BorderLayout());
    setViewType(1);

    treeViewContainer_ = createTreeContainer();
    captionColor_ = getViewSettings().getLabelColor();
    // This must come after the container is created at line 103. An earlier call would fall into
    // the null guard in setForeground and never reach the tree nodes.
    setForeground(captionColor_);

    add("Center", treeViewContainer_);

    // Add the topology settings as an observer
    // for font changes
    topoSettings_ = IhsTopologyInterface.getTopologyInterface()
      .getTopologySettings();

    // This property key is read again in update() for font changes. Both places must use the same
    // key, or later font changes would read a different property than the initial font.
    Font topoFont = (Font) topoSettings_
      .getPropertyObject("T118");
    setFont(topoFont);
    treeViewContainer_.setFont(topoFont);

    // The view registers on the shared topology settings object. close() must remove it again, or
    // the settings keep the view reachable and keep calling update() on it.
    topoSettings_.addObserver(this);

    if (IhsRAS.traceOn(512, 16)) {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
    }

  }

  /**
   * Creates a tree view using the model, managers and settings of the
   * given view.
   *
   * @see #IhsTreeView(IhsViewModel, IhsIViewManager, IhsIRequestThreadManager,
   *      IhsIFlyoverHandler,
   *      IhsAViewControllerManager, IhsAView, IhsViewSettings)
   * @see IhsAViewControllerManager
   * @see IhsAView
   */
  public IhsTreeView(final IhsAView view) {

    // No controller manager is passed on to the new view.
    this(view.getViewModel(), view.getViewManager(),
      view.getRequestThreadManager(), view.getFlyoverHandler(),
      null, view.getViewParent(), view.getViewSettings());

    if (IhsRAS.traceOn(512, 16)) {
      IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(view));
    }

  }

  //
  // D E S C R I B E E V E N T O B S E R V E R S
  //

  /**
   * This method changes all the status colors on this view. The status colors match the
   * colors used for the topology.
   */
  public void changeStatusColors() {

    int i;
    Vector nodeList;
    IhsContainerSymbol nextSymbol;

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASchangeStatusColors1);
    }

    nodeList = null;
    nextSymbol = null;

    IhsTopologySettings topoSettings = IhsTopologyInterface
      .getTopologyInterface().getTopologySettings();
    IhsTopologyColor resColor = null;

    // Every node is cast to IhsContainerSymbol, so the container must hold only such symbols.
    nodeList = treeViewContainer_.getNodeList();
    for (i = 0; i < nodeList.size(); i++) {
      nextSymbol = (IhsContainerSymbol) nodeList.elementAt(i);
      // The base status must map to an IhsTopologyColor, because the result is cast and
      // dereferenced without a check.
      resColor = (IhsTopologyColor) topoSettings
        .getMappedPropertyObject(nextSymbol.getResource().getBaseStatus());
      nextSymbol.setStatus(resColor.getColor());
    }

    if (isRAS) {
      IhsRAS.methodExit(RASchangeStatusColors1, rasToken);
    }

  } // end changeStatusColors

  /**
   * The list of updated resources is passed to this method for update processing.
   *
   * @param updated - list of resources that have updated attributes.
   */
  public void changeStatusColors(final IhsResourceList updated) {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASchangeStatusColors2, IhsRAS
        .toString(updated));
    }

    int i = 0;
    IhsContainerSymbol symbol = null;
    IhsAResource nextResource = null;
    IhsTopologyColor resColor = null;

    IhsTopologySettings topoSettings = IhsTopologyInterface
      .getTopologyInterface().getTopologySettings();

    if (updated != null) {
      // Each resource triggers a full scan in locateSymbol, so the cost grows with the number of
      // updated resources times the number of nodes. A null list is a no-op, and resources without
      // a symbol in this tree are skipped.
      for (i = 0; i < updated.size(); i++) {
        nextResource = updated.getAt(i);
        symbol = locateSymbol(nextResource);
        if (symbol != null) {
          resColor = (IhsTopologyColor) topoSettings.getMappedPropertyObject(
            nextResource.getBaseStatus());
          symbol.setStatus(resColor.getColor());
        }
      }
    }

    // RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASchangeStatusColors2, rasToken);
    }

  } // end changeStatusColors

  /**
   * This method accepts a symbol type indicator and switches all symbols
   * between image and shape form based on this indicator.
   *
   * @param symbolType - symbol type to use to change symbols.
   */
  public void changeSymbolType(final int symbolType) {
    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASchangeSymbolType, IhsRAS
        .toString(symbolType));
    }

    int i;
    Vector nodeList = null;
    IhsContainerSymbol symbol = null;

    nodeList = treeViewContainer_.getNodeList();
    for (i = 0; i < nodeList.size(); i++) {
      symbol = (IhsContainerSymbol) nodeList.elementAt(i);
      // 0 switches to image form and 1 to shape form. Any other value leaves every symbol
      // unchanged. The new form is set before the other one is cleared.
      if (symbolType == 0) {
        symbol.setImage(true);
        symbol.setShape(null);
      } else if (symbolType == 1) {
        symbol.setShape();
        symbol.setImage(null);
      }

    } // end using all symbols in the list

    //RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASchangeSymbolType, rasToken);
    }

  } // end changeSymbolType

  /**
   * This method changes the TreeViewLabel to a new Font.
   */
  public void changeTreeViewLabelFont(final Font f) {

    // Holding the tree lock keeps the font change and the relayout from interleaving with other
    // AWT hierarchy work. display() also marks the view as displayed.
    synchronized (getTreeLock()) {

      setFont(f);
      if (treeViewContainer_ != null) {
        treeViewContainer_.setFont(f);
      }

      display();

    } // end synchronized

  } // end changeTreeViewLabelFont

  /**
   * This method provides all cleanup processing to release memory for
   * this view instance.  It must be called by all views that are closed.
   *
   * @see IhsAView
   */
  public void close() {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASclose1);
    }

    // The container is closed and the observer removed before super.close(). The fields are nulled
    // only afterwards, so a second close() fails here on the null container.
    treeViewContainer_.close();
    topoSettings_.deleteObserver(this);

    super.close();

    // final cleanup
    treeViewContainer_ = null;
    topoSettings_ = null;
    removeAll();

    //RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASclose1, rasToken);
    }

  } // end close

  /**
   * This method creates the container.
   *
   * @return The tree container to be added.
   */
  public IhsTreeViewContainer createTreeContainer() {

    IhsTreeViewContainer tempTreeViewContainer = new IhsTreeViewContainer(this);
    return tempTreeViewContainer;
  }

  /**
   * This method marks the view as displayed and revalidates and repaints
   * the tree container and this view.
   */
  public void display() {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASdisplay);
    }

    // This flag is the only difference from displayQuick().
    setDisplayCalled(true);

    if (treeViewContainer_ != null) {
      // The container is invalidated before validate() so that its layout is recomputed even when
      // AWT considers it already valid.
      treeViewContainer_.invalidate();
      treeViewContainer_.validate();
      treeViewContainer_.repaintAll();
      repaintAll();
    }

    //RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASdisplay, rasToken);
    }

  } // end display

  /**
   * This method revalidates and repaints the tree container and this view
   * without marking the view as displayed.
   */
  public void displayQuick() {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASdisplayQuick);
    }

    if (treeViewContainer_ != null) {
      treeViewContainer_.invalidate();
      treeViewContainer_.validate();
      treeViewContainer_.repaintAll();
      repaintAll();
    }

    //RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASdisplayQuick, rasToken);
    }

  } // end displayQuick

  /**
   * This method gives other code access to the tree container object.
   */
  public IhsTreeViewContainer getContainer() {

    return treeViewContainer_;
  }

  /**
   * This method returns the foreground (caption) color of this view.
   */
  public Color getForeground() {

    // The foreground and the label color are the same field, set through setForeground or by the
    // constructor.
    return captionColor_;
  }

  /**
   * This method returns the label color of this view.
   */
  public Color getLabelColor() {

    return captionColor_;
  }

  /**
   * This method always returns the first resource in the list.
   */
  public IhsAResource getRootResource() {

    IhsResourceList treeList = null;
    IhsAResource root = null;

    treeList = getViewModel().getResourceList();
    // This relies on the model putting the tree root first in its resource list.
    root = treeList.getAt(0);

    return root;
  } // end getRootResource

  /**
   * This method returns the list of selected objects that are a displayable.
   *
   * @return IhsDisplayableList The list of selected displayable objects.
   */
  public IhsDisplayableList getSelectedDisplayables() {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASgetSelectedDisplayables);
    }

    IhsContainerSymbol symbol = null;
    IhsDisplayableList displayables = new IhsDisplayableList();

    // The container reports a single selected node, so the returned list holds zero or one
    // element.
    symbol = (IhsContainerSymbol) treeViewContainer_.getSelectedNode();
    if (symbol != null) {
      displayables.addElement(symbol.getDisplayable());
    }

    //RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASgetSelectedDisplayables, rasToken, IhsRAS
        .toString(displayables));
    }

    return displayables;

  } // end getSelectedDisplayables

  /**
   * This method returns the list of selected resources.
   *
   * @return IhsResourceList The list of selected objects.
   */
  public IhsResourceList getSelectedResources() {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASgetSelectedResources);
    }

    IhsContainerSymbol symbol = null;
    IhsResourceList resources = null;

    resources = new IhsResourceList();
    // Zero or one resource, taken from the single selected node.
    symbol = (IhsContainerSymbol) treeViewContainer_.getSelectedNode();
    if (symbol != null) {
      resources.addElement(symbol.getResource());
    }

    //RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASgetSelectedResources, rasToken, IhsRAS
        .toString(resources));
    }

    return resources;

  } // end getSelectedResources

  /**
   * This method returns the list of selected symbols.
   *
   * @return Vector The list of selected symbols.
   */
  public Vector getSelectedSymbols() {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASgetSelectedSymbols);
    }

    Vector symList = null;
    IhsContainerSymbol nextSymbol = null;

    symList = new Vector();
    // Zero or one symbol, taken from the single selected node.
    nextSymbol = (IhsContainerSymbol) treeViewContainer_.getSelectedNode();
    if (nextSymbol != null) {
      symList.addElement(nextSymbol);
    }

    //RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASgetSelectedSymbols, rasToken, IhsRAS.toString(
        symList));
    }

    return symList;

  } // end getSelectedSymbols

  /**
   * This method finds the appropriate text that is associated with the
   * displayable that is passed in.
   *
   * @param displayable The item needing the text from the view.
   * @return A string with the text to use or null if not found.
   */
  public String getTextFromDisplayable(final IhsIDisplayable displayable) {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASgetTextFromDisplayable, IhsRAS
        .toString(displayable));
    }

    String text = null;

    // A displayable that is not an IhsAResource fails this cast, and a null one fails the
    // assertion in locateSymbol. A name is returned only when the resource has a symbol in this
    // tree.
    IhsAResource resource = (IhsAResource) displayable;
    if (locateSymbol(resource) != null) {
      text = resource.getName();
    }

    //RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASgetTextFromDisplayable, rasToken, IhsRAS.toString(
        text));
    }

    return text;

  } // end getTextFromDisplayable

  /**
   * This method is used to check whether or not there are server
   * actions available for us on the current view or not.
   *
   * @return boolean Returns true if there are actions, else false.
   */
  public boolean hasServerActions() {
    // A model view never reports server actions. Any other view answers by its connection state.
    return (isModel()) ? false : hasServerActionsIfConnected();
  } // end hasServerActions

  /**
   * This method is used to obtain the IhsContainerSymbol object located at the
   * specified (x,y) location in this view.  If an object is not located at
   * the specified location, the view object is returned.
   *
   * @param x the X coordinate of the pixel location.
   * @param y the Y coordinate of the pixel location.
   * @return the object at the specified coordinates.
   */
  public Object locateObject(final int x, final int y) {

    // Declare local variables
    IhsContainerSymbol symbol = treeViewContainer_.getSymbol(x, y);

    // Determine the object to be returned
    return (symbol == null) ? (Object) this : (Object) symbol;

  } // end locateObject

  /**
   * This method finds the symbol that is associated with the specified resource.
   *
   * @param resource - resource object to locate.
   * @return A pointer to the symbol or null.
   */
  public IhsContainerSymbol locateSymbol(final IhsAResource resource) {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASlocateSymbol, IhsRAS.toString(resource));
    }

    // Validate the parameters
    IhsAssert.notNull(resource);

    int i = 0;
    IhsContainerSymbol symbol = null;
    IhsContainerSymbol nextSymbol = null;
    Vector nodeList = null;

    nodeList = treeViewContainer_.getNodeList();

    // This is a linear scan and the first match wins, so if several nodes share a display id, only
    // the earliest in the node list is found.
    for (i = 0; i < nodeList.size(); i++) {
      nextSymbol = (IhsContainerSymbol) nodeList.elementAt(i);

      // Ids containing ".root" are matched on the resource id and all others on the display id.
      // For example, a resource with id "a.root" matches only a node with the identical resource
      // id, even when their display ids are equal.
      if (resource.getResourceId().indexOf(".root") != -1) {
        if (nextSymbol.getResource().getResourceId().equals(resource
          .getResourceId())) {
          symbol = nextSymbol;
          break;
        }
      } else {
        if (nextSymbol.getResource().getDisplayId().equals(resource
          .getDisplayId())) {
          symbol = nextSymbol;
          break;
        }
      }

    }

    //RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASlocateSymbol, rasToken, IhsRAS.toString(symbol));
    }

    return symbol;

  } // end locateSymbol

  /**
   * This method provides the mouse press logic when the user clicks on the
   * container or the view.
   *
   * @param event - mouse event object.
   */
  public void mousePressed(final MouseEvent event) {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    int x = event.getX();
    int y = event.getY();
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(event),
        IhsRAS.toString(x), IhsRAS.toString(y));
    }

    // process remaining mouse click scenarios
    if (IhsAWTUtility.isButton3(event) && event.getClickCount() == 1
      && ((event.getSource() == this)
        || (event.getSource() == treeViewContainer_))) {
      getController().rightMouseSingleClick(locateObject(x, y), event, x, y);
    } else {
      super.mousePressed(event);
    }

    // RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASmousePressed, rasToken);
    }

  } // end mousePressed

  /**
   * This method reloads this view with the latest information.
   */
  public void refresh() {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASrefresh);
    }

    // When the model disallows refresh, nothing changes, including the colors.
    if (getViewModel().getAllowViewRefresh() == true) {

      // The colors are reset and the model is reparsed under the AWT tree lock, so that layout and
      // painting do not see a half-rebuilt tree.
      synchronized (getTreeLock()) {
        // reset colors on refresh.
        setBackground(getViewSettings().getBackgroundColor());
        setForeground(getViewSettings().getLabelColor());
        treeViewContainer_.parseViewModel(getViewModel());
      }

    }

    //RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASrefresh, rasToken);
    }

  } // end refresh

  /**
   * This method refreshes this view but prompts the user to save
   * changes made to the view.  In this case, the prompt is ignored for
   * TreeViews.
   */
  public void refresh(final boolean isPromptForSave) {

    // The save prompt does not apply to tree views, so the flag is ignored.
    refresh();

  }

  /**
   * Method to select all nodes in the table.
   */
  public void selectAll() {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASselectAll);
    }

    treeViewContainer_.setAllSelected(true);

    if (isRAS) {
      IhsRAS.methodExit(RASselectAll, rasToken);
    }

  } // end selectAll

  /**
   * Selection by displayable is not supported in this view; this method
   * does nothing.
   */
  public void selectDisplayables(final IhsDisplayableList displayables) {
  }

  /**
   * Selection by resource is not supported in this view; this method
   * does nothing.
   *
   * @param resources the list of resources to be highlighted.
   */
  public void selectResources(final IhsResourceList resources) {
  }

  /**
   * This method sets the background color for this view.
   *
   * @param c - Color used to paint the background of the view.
   */
  public void setBackground(final Color c) {

    synchronized (getTreeLock()) {

      super.setBackground(c);
      // The container is null before line 103 runs and again after close().
      if (treeViewContainer_ != null) {
        treeViewContainer_.setBackground(c);
      }

    } // end synchronized

  } // end setBackground

  /**
   * This method sets the foreground color of this view.
   *
   * @param c - Color used to represent foreground of this view.
   */
  public void setForeground(final Color c) {

    // this method may be called before construction is completed.
    if (treeViewContainer_ != null) {

      synchronized (getTreeLock()) {
        // captionColor_ changes only while the container exists. Before line 103 runs and after
        // close() the call does nothing, which is why the constructor assigns captionColor_ itself
        // before calling this.
        captionColor_ = c;

        JctNode root = treeViewContainer_.getRoot();
        if (root != null) {
          root.setCaptionColor(captionColor_);
        }
        // visitAll applies captionColor_ to every node through visit(), so captionColor_ must be
        // assigned before this call. The root is also colored directly above, and the tree lines
        // and selection take the same color.
        treeViewContainer_.visitAll(this, treeViewContainer_.getRoot());
        treeViewContainer_.setTreeLineColor(c);
        treeViewContainer_.setSelectedColor(c);

      }

    }

  } // end setForeground

  /**
   * This method allows the caller to indicate whether or not this view is to
   * be protected from modification (i.e. read-only).  Protecting the view
   * disables the tree container.
   *
   * @param isProtected - boolean indicator for protected (true) or
   *                      unprotected (false).
   */
  public void setProtected(final boolean isProtected) {
    super.setProtected(isProtected);
    // Protecting the view disables the container, which blocks interaction with the tree.
    treeViewContainer_.setEnabled(!isProtected);
  } // end setProtected

  /**
   * This method is used to define the image root moniker element.
   *
   * @param image - Moniker image for root icon.
   */
  public void setTreeRootIcon(final Image image) {
    treeViewContainer_.setTreeRootIcon(image);
  } // end setTreeRootIcon

  /**
   * This method is used to force a specified label onto the base moniker.
   *
   * @param rootLabel - Non-null base moniker label modification.
   */
  public void setTreeRootLabel(final String rootLabel) {
    treeViewContainer_.setTreeRootLabel(rootLabel);
  } // end setTreeRootLabel

  /**
   * Method to Unselect all nodes in the table.
   */
  public void unSelectAll() {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASunSelectAll);
    }

    treeViewContainer_.setAllSelected(false);

    if (isRAS) {
      IhsRAS.methodExit(RASunSelectAll, rasToken);
    }

  } // end unSelectAll

  //
  //  O b s e r v a b l e   I n t e r f a c e
  //

  /**
   * This method is invoked when an observed object changes.  Tree view
   * font changes from the topology settings are applied here; all other
   * updates are handled by the superclass.
   *
   * @param o   - Observable object sending change.
   * @param arg - Update object; an IhsTopologySettingsUpdate for settings
   *            changes.
   */
  public void update(final Observable o, final Object arg) {

    // RAS:
    boolean isRAS = IhsRAS.traceOn(512, 2);
    long rasToken = 0;

    if (isRAS) {
      rasToken = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o),
        IhsRAS.toString(arg));
    }

    // Every IhsTopologySettingsUpdate is handled here and never reaches super.update(). A settings
    // update that does not change the tree view font therefore has no effect on this view.
    if (arg instanceof IhsTopologySettingsUpdate) {

      IhsTopologySettingsUpdate settingsUpdate = (IhsTopologySettingsUpdate)
        arg;

      // Font changes will only be sent by the TopologySettings object.
      if (settingsUpdate.treeViewFontChanged()) {
        changeTreeViewLabelFont((Font) topoSettings_.getPropertyObject(
          "T118"));
      }

    } else {
      // do super's update logic
      super.update(o, arg);
    } // end super's update

    //RAS:
    if (isRAS) {
      IhsRAS.methodExit(RASupdate, rasToken);
    }

  } // end update

  /**
   * Applies the caption color to each visited node.
   */
  public boolean visit(JctViewContainer container, JctNode node) {
    node.setCaptionColor(captionColor_);
    // The same false is returned for every node, so nothing depends on which node is being
    // visited.
    return false;
  }

} // end class IhsTreeView
