package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.viewframe.IhsViewPageArea;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.gui.IhsPositionLayout;
import com.syrerio.ihs.reuse.gui.IhsRubberbandRectangle;
import com.syrerio.ihs.reuse.gui.IhsScrollPane;
import com.syrerio.ihs.reuse.gui.IhsSelectDragCanvas;
import com.syrerio.ihs.reuse.ras.IhsPerfTimer;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.util.Stack;

/**
 * Topology view canvas. It files symbols in per-type lists, maps model coordinates through scale_
 * and viewBounds_, and keeps a zoom stack. It also queues added and deleted symbols until
 * updateViewModel.
 */
public class IhsView extends IhsAView {

  private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" + //$NON-NLS-1$
      "5697-GEM\n" + //$NON-NLS-1$
      "(c)Tivoli Systems 1997,2001\n" + //$NON-NLS-1$
      "All rights reserved"; //$NON-NLS-1$

  private final static String CLASS_NAME = "IhsView"; //$NON-NLS-1$

  // Function names for Ras:
  private final static String RASconstructor1 = CLASS_NAME
      + ":IhsView(viewModel, viewMgr)"; //$NON-NLS-1$
  private final static String RASconstructor2 = CLASS_NAME
      + ":IhsView(viewModel, viewMgr, threadMgr, flyoverHandler, viewParent, viewSettings)"; //$NON-NLS-1$
  private final static String RASconstructor3 = CLASS_NAME
      + ":IhsView(view)"; //$NON-NLS-1$
  private final static String RASrefresh = CLASS_NAME + ":refresh()"; //$NON-NLS-1$
  private final static String RASrefreshPrompt = CLASS_NAME
      + ":refresh(isPromptForSave)"; //$NON-NLS-1$
  private final static String RASpaint = CLASS_NAME + ":paintG(g)"; //$NON-NLS-1$
  private final static String RASupdateViewModel = CLASS_NAME
      + ":updateViewModel()"; //$NON-NLS-1$
  private final static String RASfilter = CLASS_NAME + ":filter()"; //$NON-NLS-1$
  private final static String RASaddSymbol1 = CLASS_NAME
      + ":addSymbol(symbol)"; //$NON-NLS-1$
  private final static String RASaddSymbol2 = CLASS_NAME
      + ":addSymbol(symbol, symbolLoc, isNew)"; //$NON-NLS-1$
  private final static String RASsetSymbolStatus = CLASS_NAME
      + ":setSymbolStatus(symbol)"; //$NON-NLS-1$
  private final static String RASremoveSymbol = CLASS_NAME
      + ":removeSymbol(symbol, isDelete)"; //$NON-NLS-1$
  private final static String RASdropAction = CLASS_NAME
      + ":dropAction(dragItem, x, y, dx,dy)"; //$NON-NLS-1$
  private final static String RASforceInBounds = CLASS_NAME
      + ":forceInBounds(item, loc)"; //$NON-NLS-1$
  private final static String RASdropNode = CLASS_NAME
      + ":dropNode(symbol, isCopy, loc)"; //$NON-NLS-1$
  private final static String RASdropLink = CLASS_NAME
      + ":dropLink(symbol, isCopy, loc)"; //$NON-NLS-1$
  private final static String RASdropTackPoint = CLASS_NAME
      + ":dropTackPoint(symbol, loc)"; //$NON-NLS-1$
  private final static String RASmoveLinkSymbols = CLASS_NAME
      + ":moveLinkSymbols(dropsymbol)"; //$NON-NLS-1$
  private final static String RASdropFreeText = CLASS_NAME
      + ":dropFreeText(symbol, loc)"; //$NON-NLS-1$
  private final static String RASdropLabel = CLASS_NAME
      + ":dropLabel(label, loc)"; //$NON-NLS-1$
  private final static String RASdropDetailItem = CLASS_NAME
      + ":dropDetailItem(dropSymbol,isCopy,loc)"; //$NON-NLS-1$
  private final static String RASprocessFlyover = CLASS_NAME
      + ":processFlyover(event, x y)"; //$NON-NLS-1$
  private final static String RASlocate = CLASS_NAME
      + ":getComponentAt(x, y)"; //$NON-NLS-1$
  private final static String RASgetTextFromDisplayable = CLASS_NAME
      + ":getTextFromDisplayable(displayable)"; //$NON-NLS-1$
  private final static String RASlocateSymbolByDisplayId = CLASS_NAME
      + ":locateSymbolByDisplayId(resourceId)"; //$NON-NLS-1$
  private final static String RASlocateSymbolByResourceId = CLASS_NAME
      + ":locateSymbolByResourceId(resourceId)"; //$NON-NLS-1$
  private final static String RASlocateSymbolsByResourceId = CLASS_NAME
      + ":locateSymbolsByResourceId(resourceId)"; //$NON-NLS-1$
  private final static String RASgetSelectedResources = CLASS_NAME
      + ":getSelectedResources()"; //$NON-NLS-1$
  private final static String RASgetSelectedDisplayables = CLASS_NAME
      + ":getSelectedDisplayables()"; //$NON-NLS-1$
  private final static String RASselectAll = CLASS_NAME + ":selectAll()"; //$NON-NLS-1$
  private final static String RASunSelectAll = CLASS_NAME + ":unSelectAll()"; //$NON-NLS-1$
  private final static String RASchangeSymbolType = CLASS_NAME
      + ":changeSymbolType(symbolType)"; //$NON-NLS-1$
  private final static String RASchangeStatusColors1 = CLASS_NAME
      + ":changeStatusColors()"; //$NON-NLS-1$
  private final static String RASchangeStatusColors2 = CLASS_NAME
      + ":changeStatusColors(updated)"; //$NON-NLS-1$
  private final static String RASchangeLabelFont = CLASS_NAME
      + ":changeLabelFont(font)"; //$NON-NLS-1$
  private final static String RASchangeFreeTextFont = CLASS_NAME
      + ":changeFreeTextFont(font)"; //$NON-NLS-1$
  private final static String RASchangeFreeTextColor = CLASS_NAME
      + ":changeFreeTextColor(color)"; //$NON-NLS-1$
  private final static String RASchangeLabelTruncation = CLASS_NAME
      + ":changeLabelTruncation(truncateType)"; //$NON-NLS-1$
  private final static String RASshowNodeLabels = CLASS_NAME
      + ":showNodeLabels(boolean)"; //$NON-NLS-1$
  private final static String RASshowLinkLabels = CLASS_NAME
      + ":showLinkLabels(boolean)"; //$NON-NLS-1$
  private final static String RASimageUpdate = CLASS_NAME + ":imageUpdate()"; //$NON-NLS-1$
  private final static String RASleftMouseSingleClick = CLASS_NAME
      + ":leftMouseSingleClick(object, event, x, y)"; //$NON-NLS-1$
  private final static String RASadd = CLASS_NAME + ":add(draggable)"; //$NON-NLS-1$
  private final static String RASremove = CLASS_NAME + ":remove(draggable)"; //$NON-NLS-1$
  private final static String RASscaleViewToFit = CLASS_NAME
      + ":scaleViewToFit(targetSize)"; //$NON-NLS-1$
  private final static String RASzoomIn1 = CLASS_NAME + ":zoomIn1()"; //$NON-NLS-1$
  private final static String RASzoomOut = CLASS_NAME + ":zoomOut()"; //$NON-NLS-1$
  private final static String RASundoZoom = CLASS_NAME + ":undoZoom()"; //$NON-NLS-1$
  private final static String RASzoomToFit = CLASS_NAME + ":zoomToFit()"; //$NON-NLS-1$
  private final static String RASmousePressed = CLASS_NAME + ":mousePressed"; //$NON-NLS-1$
  private final static String RASmouseReleased = CLASS_NAME + ":mouseReleased"; //$NON-NLS-1$
  private final static String RASmouseEntered = CLASS_NAME
      + ":mouseEntered(event)"; //$NON-NLS-1$
  private final static String RASmouseDragged = CLASS_NAME + ":mouseDragged"; //$NON-NLS-1$
  private final static String RASdeleteDisplayables = CLASS_NAME
      + ":deleteDisplayables(dispList)"; //$NON-NLS-1$
  private final static String RASgetNearestEndPoint = CLASS_NAME
      + ":getNearestEndPoint(object,x,y)"; //$NON-NLS-1$
  private final static String RASpaintOffScreen = CLASS_NAME
      + ":paintOffScreen(g)"; //$NON-NLS-1$
  private final static String RASrefresh2 = CLASS_NAME
      + ":refresh(targetSize)"; //$NON-NLS-1$
  private final static String RASinitZoom = CLASS_NAME + ":initZoom()"; //$NON-NLS-1$
  private final static String RASzoom = CLASS_NAME + ":zoom(zoomScale)"; //$NON-NLS-1$
  private final static String RASzoomIn2 = CLASS_NAME
      + ":zoomIn(zoomRect)"; //$NON-NLS-1$
  private final static String RASundoZoom2 = CLASS_NAME
      + ":undoZoom2(zoomLevel)"; //$NON-NLS-1$
  private final static String RAScalculateScale = CLASS_NAME
      + ":calculateScale(sourceSize, targetSize)"; //$NON-NLS-1$
  private final static String RAScalculateScaleToFit = CLASS_NAME
      + ":calculateScaleToFit(sourceWidth, sourceHeight, targetWidth, targetHeight)"; //$NON-NLS-1$
  private final static String RASfitIntoRectangle = CLASS_NAME
      + ":fitIntoRectangle()"; //$NON-NLS-1$
  private final static String RASscaleSymbol = CLASS_NAME
      + ":scaleSymbol(symbol)"; //$NON-NLS-1$
  private final static String RASleftMouseUp = CLASS_NAME + ":leftMouseUp"; //$NON-NLS-1$
  private final static String RASleftMouseDrag = CLASS_NAME
      + ":leftMouseDrag"; //$NON-NLS-1$
  private final static String RASpositionSymbol = CLASS_NAME
      + ":positionSymbol(symbol)"; //$NON-NLS-1$
  private final static String RASpositionLabel = CLASS_NAME
      + ":positionLabel(label)"; //$NON-NLS-1$
  private final static String RASscaleBackground = CLASS_NAME
      + ":scaleBackground(g bgImage bgLoc bgSize)"; //$NON-NLS-1$
  private final static String RASscaleBackgroundToFit = CLASS_NAME
      + ":scaleBackgroundToFit(g bgImage targetRect)"; //$NON-NLS-1$
  private final static String RASdrawScaledImage = CLASS_NAME
      + ":drawScaledImage(g image x y width height)";//$NON-NLS-1$

  private final static String RASselectSymbolsInRubberband = CLASS_NAME
      + ":selectSymbolsInRubberband()"; //$NON-NLS-1$

  private final static String RASselectAllNodeSymbols = CLASS_NAME
      + ":selectAllNodeSymbols()"; //$NON-NLS-1$
  private final static String RASselectNodeSymbolsInRubberband = CLASS_NAME
      + ":selectNodeSymbolsInRubberband()"; //$NON-NLS-1$

  private final static String RASselectAllLinkSymbols = CLASS_NAME
      + ":selectAllLinkSymbols()"; //$NON-NLS-1$
  private final static String RASselectLinkSymbolsInRubberband = CLASS_NAME
      + ":selectLinkSymbolsInRubberband()"; //$NON-NLS-1$

  // Minimum symbol widths for showing symbols, images and labels
  private static final int MINIMUM_SYMBOL_WIDTH = 4;
  /**
   * Widths compared with symbolSize_.width: below 12 icons become shapes, below 18 labels
   * auto-hide. 4 is the smallest symbol width calculateScale allows.
   */
  private static final int MINIMUM_IMAGE_SYMBOL_WIDTH = 12;
  private static final int MINIMUM_LABEL_SYMBOL_WIDTH = 18;

  // Constants for buffering threshold
  private static final boolean REDUCED_ZOOM_PLATFORM = IhsPlatform.isWin9x()
      || IhsPlatform.isOS2();
  /**
   * scaleViewToFit switches to unbuffered mode only when the target exceeds both limits.
   */
  private static final int MAX_BUFFERED_ZOOM_WIDTH = REDUCED_ZOOM_PLATFORM ? 2000
      : 2000;
  private static final int MAX_BUFFERED_ZOOM_HEIGHT = REDUCED_ZOOM_PLATFORM ? 1200
      : 1200;

  // Constants for zooming
  private static final double ZOOM_IN_SCALE_FACTOR = 1.3;
  /**
   * Each step multiplies the current view size. The two factors are not inverses: 1.3 times 0.7 is
   * 0.91.
   */
  private static final double ZOOM_OUT_SCALE_FACTOR = 0.7;

  // Constants for icon size
  private static final int DEFAULT_ICON_SIZE = 32;
  /**
   * getSymbolSize adds this to the icon size. Example: icon 32 gives a 40-pixel symbol.
   */
  private static final int SYMBOL_ICON_RATIO = 8;

  // Constants for minimum drag events
  private static final int MIN_EVENTS_FOR_DRAG = 2;

  // protected/private non-static fields:
  private boolean isScalingComplete_ = false;
  /**
   * scale_ maps model to display pixels, and viewBounds_ is the centered scaled area. The previous
   * pair lets edited symbols be mapped back.
   */
  protected double scale_ = 1;
  private double prevScale_ = 1;
  protected Rectangle viewBounds_ = null;
  private Rectangle prevViewBounds_ = null;

  /**
   * calculateScale changes this instance's width and height in place. setSymbolSize replaces the
   * instance.
   */
  public Dimension symbolSize_ = new Dimension(0, 0);

  private boolean isRefreshComplete_ = false;
  private Component dragItem_ = null;
  private int dragEventCount_ = 0;
  private IhsNodeSymbolList nodeSymbolList_ = new IhsNodeSymbolList(50, 50);
  private IhsLinkSymbolList linkSymbolList_ = new IhsLinkSymbolList(50, 50);
  private IhsTackPointSymbolList tackPointSymbolList_ = new IhsTackPointSymbolList(
      50, 50);
  private IhsFreeTextSymbolList freeTextSymbolList_ = new IhsFreeTextSymbolList(
      50, 50);
  private IhsLabelSymbolList labelList_ = new IhsLabelSymbolList(50, 50); // List
                                                                         // of
                                                                         // DnD
                                                                         // labels
  protected IhsDisplayableSymbolList selectedSymbols_ = new IhsDisplayableSymbolList(
      10, 10);
  /**
   * Pending changes for updateViewModel. A symbol added and then deleted before saving ends up on
   * neither list.
   */
  private IhsDisplayableSymbolList addedSymbols_ = new IhsDisplayableSymbolList(
      10, 10); // List of new symbols
  private IhsDisplayableSymbolList deletedSymbols_ = new IhsDisplayableSymbolList(
      10, 10); // List of deleted symbols

  private IhsADisplayableSymbol flyoverSymbol_ = null;

  private IhsRubberbandRectangle rubberband_ = new IhsRubberbandRectangle(this);

  private Rectangle bgRect_ = null;

  // Zoom state
  private Stack zoomStack_ = new Stack();
  /**
   * This is the level on screen and is never on the stack. null means not zoomed.
   */
  private IhsZoomLevel currentZoomLevel_ = null;
  private IhsScrollPane viewScroller_ = null;
  private Point currentScrollPos_ = null;

  private Font freeTextFont_ = null; // Free text font
  private Font expandedLabelFont_ = null;

  private boolean alertBeepAndOutlineEnabled_ = false; // Flag to enable
                                                       // alert/beep outline
                                                       // effect

  int subset_ = 0;
  /**
   * Name of the node whose neighbourhood refresh keeps visible when subset_ is positive.
   */
  String subsetNodeName_;

  // Icon Size in configuration Dialog
  private boolean changedIconSize_ = false;
  /**
   * -1 means no icon size has been chosen, and calculateScale then uses the scaled width.
   */
  private int iconSize_ = -1;
  private int defaultSize_ = 0;
  private IhsResizeIconDialog resizeIconDlg_ = null;

  // Copy constructor
  public IhsView(IhsAView view) {
    // The settings object is handed over from the old view, which then drops its reference. The
    // old selection is reapplied on the next refresh.
    this(view.getViewModel(), view.getViewManager(), view
        .getRequestThreadManager(), view.getFlyoverHandler(),
        view.getViewParent(), view.getViewSettings());
    view.setViewSettings(null);
    setInitSelectedDisplayables(view.getSelectedDisplayables());

    if (IhsRAS.traceOn(512, 16)) {
      IhsRAS.methodEntryExit(RASconstructor3, IhsRAS.toString(this));
    }

  }

  // Class constructor
  //
  public IhsView(IhsViewModel v, IhsIViewManager m) {
    // Builds a view with no thread manager, flyover handler, parent or settings.
    this(v, m, null, null, null, null);

    if (IhsRAS.traceOn(512, 16)) {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
    }

  }

  // Class constructor
  //
  public IhsView(IhsViewModel viewModel, IhsIViewManager viewManager,
      IhsIRequestThreadManager threadManager, IhsIFlyoverHandler flyoverHandler,
      IhsAView viewParent, IhsViewSettings viewSettings) {

    super(viewModel, viewManager, threadManager, flyoverHandler,
        new IhsViewControllerManager(), viewParent, viewSettings);

    boolean doARMtracing = IhsRAS.traceOn(512, 16);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASconstructor2,
          IhsRAS.toString(viewModel), IhsRAS.toString(viewManager),
          IhsRAS.toString(threadManager), IhsRAS.toString(flyoverHandler),
          IhsRAS.toString(viewParent), IhsRAS.toString(viewSettings));
    }

    this.setLayout(new IhsPositionLayout());

    this.setViewType(0);

    setBackground(SystemColor.control);

    IhsTopologySettings t = IhsTopologyInterface.getTopologyInterface()
        .getTopologySettings();

    // Property T119 becomes the view font used for labels, T128 the free text font, and T138 the
    // expanded label font.
    this.setFont((Font) t.getPropertyObject("T119")); //$NON-NLS-1$
    freeTextFont_ = (Font) t.getPropertyObject("T128"); //$NON-NLS-1$
    expandedLabelFont_ = (Font) t.getPropertyObject("T138"); //$NON-NLS-1$

    rubberband_ = new IhsRubberbandRectangle(this);

    if (doARMtracing)
      IhsRAS.methodExit(RASconstructor2, RAStoken, IhsRAS.toString(this));

  } // end of IhsView()

  /**
   * Get a decision as to whether or not the drag item, as it is being dragged
   * by a user or program, can be accepted as a drop item by this object.
   * 
   * @param dragItem
   *          The item dragged by a user.
   * @return boolean
   */
  public boolean acceptDraggable(IhsIDraggable dragItem, boolean isCopy, int x,
      int y) {

    int rtnCode = 0;
    boolean accepted;

    // When zoomed, the base class check is bypassed. Any point inside viewBounds_ is accepted.
    if (!isZoomOn()) {
      accepted = super.acceptDraggable(dragItem, isCopy, x, y);
    } else {
      accepted = viewBounds_.contains(x, y);
    }

    return accepted;

  }

  /**
   * Add a symbol to the list for its type
   */
  public final void add(IhsADisplayableSymbol s) {

    boolean doARMtracing = IhsRAS.traceOn(512, 256);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASadd, IhsRAS.toString(s));
    }

    // The parent is set before filing, and the drop handlers compare getParent() with this to
    // refuse symbols from other views.
    s.setParent(this);
    // The first matching type decides the list. A symbol of any other type gets this view as
    // parent but lands in no list.
    if (s instanceof IhsNodeSymbol) {
      nodeSymbolList_.add((IhsNodeSymbol) s);
    } else if (s instanceof IhsLinkSymbol) {
      linkSymbolList_.add((IhsLinkSymbol) s);
    } else if (s instanceof IhsTackPointSymbol) {
      tackPointSymbolList_.add((IhsTackPointSymbol) s);
    } else if (s instanceof IhsFreeTextSymbol) {
      freeTextSymbolList_.add((IhsFreeTextSymbol) s);
    } else if (s instanceof IhsLabelSymbol) {
      labelList_.add((IhsLabelSymbol) s);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASadd, RAStoken);

  }
  
  /**
   * Position a monitor count label and add it to the view
   */
  public void addMonitorCount(IhsMonitorCountSymbol msym) {
	  positionLabel(msym);
	  add(msym);
  }

  /**
   * Add the labels for monitor counts to the view symbol list
   * 
   */
  private void addMonitorCounts(IhsIResourceSymbol sym) {
	  IhsAResource r = sym.getResource();
	  // Nothing is added when the resource has neither monitor count. Links can carry two count
	  // symbols.
	  if (r.getMonitorCount1() == null && r.getMonitorCount2() == null)
		  return ;
	  
	  IhsMonitorCountSymbol msym = null;

	  if (sym instanceof IhsNodeSymbol) {
		  msym = ((IhsNodeSymbol) sym).getMonitorCountSymbol();
		  if (msym != null) addMonitorCount(msym);
	  }
	  else if (sym instanceof IhsLinkSymbol) {
		  msym = ((IhsLinkSymbol) sym).getMonitorCountSymbol1();
		  if (msym != null) addMonitorCount(msym);
		  msym = ((IhsLinkSymbol) sym).getMonitorCountSymbol2();
		  if (msym != null) addMonitorCount(msym);
	  }
  }

  /**
   * Add scroll bars to current view
   * 
   */

  private void addScrollBars() {

    // The view is taken out of its parent before going into the pane, since an AWT component has
    // one parent. The parent must not be null.
    viewScroller_ = new IhsScrollPane(ScrollPane.SCROLLBARS_ALWAYS);

    Container c = getParent();

    c.remove(this);
    c.add(viewScroller_);

    // Put this view inside the scroller
    viewScroller_.add(this);

    // The parent is relaid out so the pane takes the view's former place. removeScrollBars
    // reverses this.
    c.validate();
  }

  /**
   * Add a symbol to selection list
   */
  public void addSelectedSymbol(IhsADisplayableSymbol dsym) {
    IhsAssert.notNull(dsym);
    selectedSymbols_.add(dsym);
  }

  /**
   * Add a symbol to view and set label
   * 
   */
  public void addSymbol(IhsADisplayableSymbol sym) {

    boolean doARMtracing = IhsRAS.traceOn(512, 256);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASaddSymbol1, IhsRAS.toString(sym));
    }

    IhsAssert.notNull(sym);

    if (sym instanceof IhsLinkSymbol) {
      ((IhsLinkSymbol) sym).checkParallelLinks(symbolSize_);
    }

    positionSymbol(sym);
    add(sym);

    // Add label if one exists
    IhsLabelSymbol lab = sym.getLabel();

    if (lab != null) {
      positionLabel(lab);
      add(lab);
    }

    // Set status and add monitor counts
    if (sym instanceof IhsIResourceSymbol) {
      setSymbolStatus((IhsIResourceSymbol) sym);
      addMonitorCounts((IhsIResourceSymbol) sym);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASaddSymbol1, RAStoken);

  }

  /**
   * Add a symbol to view at a given location (e.g. after drag and drop)
   * 
   */
  public void addSymbol(IhsADisplayableSymbol sym, IhsPosition symbolLoc,
      boolean isNew) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASaddSymbol2, IhsRAS.toString(sym),
          IhsRAS.toString(symbolLoc), IhsRAS.toString(isNew));
    }

    IhsAssert.notNull(sym);
    IhsAssert.notNull(symbolLoc);

    // Need to reposition to overcome dnd offset
    //
    sym.mySetLocation(symbolLoc.x, symbolLoc.y);
    // symbolLoc is the upper-left corner, and the center is worked out from it. Example: (100,40)
    // with size 24x24 gives center (112,52).
    Dimension d = sym.getSize();

    // center position
    sym.setCenter(new IhsPosition(symbolLoc.x + (d.width / 2), symbolLoc.y
        + (d.height / 2), 0));

    // Add to view
    add(sym);
    // Once the view is edited, positionSymbol treats stored centers as display coordinates on the
    // next rescale.
    setEdited(true);

    // Add label if any
    IhsLabelSymbol lab = sym.getLabel();

    if (lab != null) {
      positionLabel(lab);
      add(lab);
    }

    // Add Monitor Count
    if (sym instanceof IhsIResourceSymbol) {
      addMonitorCounts((IhsIResourceSymbol) sym);
    }

    // Add to added list so will be saved/updated on refresh
    if (isNew) {
      // Only new symbols are queued for updateViewModel. Moved symbols keep their model entry and
      // their current status colour.
      addedSymbols_.add(sym);

      // Remove from deleted list to avoid on save
      if (deletedSymbols_.contains(sym)) {
        deletedSymbols_.remove(sym);
      }

      // Set status
      if (sym instanceof IhsIResourceSymbol) {
        // Status and filter state are set only for new symbols. A moved symbol keeps what it
        // already shows.
        setSymbolStatus((IhsIResourceSymbol) sym);
      }
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASaddSymbol2, RAStoken);

  }

  /**
   * This method calls the Java runtime to play system alert beep when inbound
   * status update is received.
   * 
   * The sound is played only if the property T129 = 1
   * 
   */
  public void beep(IhsResourceList ihsRList) {

    // T129 = Alert Sound Configuration Property
    IhsTopologySettings topologySetting = IhsTopologyInterface
        .getTopologyInterface().getTopologySettings();
    String alertSoundSetting = (String) topologySetting.getProperty("T129"); //$NON-NLS-1$

    // Property T129 must be present, because equals is called on it directly.
    if (alertSoundSetting.equals("1")) { //$NON-NLS-1$

      // Without a list the beep is unconditional. With a list it depends on the alert rules.
      if (ihsRList != null) {
        setAlertBeepAndOutline(ihsRList);

        if (isAlertBeepAndOutlineEnabled()) {
          Toolkit.getDefaultToolkit().beep();
        }
      } else {
        Toolkit.getDefaultToolkit().beep();
      }
    }
  }

  /**
   * Calculate the scaling factor for the symbols in the view. The source size
   * is the true view size (not zoomed, etc), the target size is the size of the
   * window that the view will be displayed in.
   */
  private boolean calculateScale(Dimension sourceSize, Dimension targetSize) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;
    boolean changed = false;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RAScalculateScale, IhsRAS
          .toString(sourceSize), IhsRAS.toString(targetSize));
    }

    IhsAssert.notNull(sourceSize);
    IhsAssert.notNull(targetSize);

    // Nothing is recomputed when the sizes are equal. scale_, viewBounds_ and symbolSize_ then
    // keep their earlier values, and false is returned.
    if ((sourceSize.width != targetSize.width)
        || (sourceSize.height != targetSize.height)) {

      changed = true;

      // The old scale and bounds are kept so that positionSymbol can map edited symbols back to
      // model coordinates.
      prevScale_ = scale_;

      scale_ = calculateScaleToFit(sourceSize.width, sourceSize.height,
          targetSize.width, targetSize.height);

      // The new viewBounds_ is the model area scaled and centered inside a rectangle of the target
      // size at origin (0,0).
      prevViewBounds_ = viewBounds_;
      viewBounds_ = fitIntoRectangle(scale_, sourceSize.width,
          sourceSize.height, new Rectangle(0, 0, targetSize.width,
              targetSize.height));

      setViewSize(targetSize);

      // Set symbol size, only if greater than minimum size
      int symWidth = (int) (getViewModel().getSymbolSize().width * scale_);

      // Larger symbols get a cached symbol width
      if (symWidth >= 20 && !changedIconSize_) {
        // Only widths of 20 and above are snapped through IhsViewCache. Example: model width 32 at
        // scale 0.5 gives 16, which is used as is.
        symWidth = IhsViewCache.getSymbolWidth(symWidth);
      }
      // The width is truncated, not rounded, and floored at 4. Example: 32 at scale 0.1 gives 3,
      // which is raised to 4x4.
      if (symWidth < MINIMUM_SYMBOL_WIDTH && !changedIconSize_) {
        symbolSize_.width = MINIMUM_SYMBOL_WIDTH;
        symbolSize_.height = MINIMUM_SYMBOL_WIDTH;
      }
      // apply a new icon size
      else if (changedIconSize_) {
        // An icon size chosen by the user overrides the scaled width: iconSize_ plus 8, whatever
        // scale_ is.
        symbolSize_.height = getSymbolSize();
        symbolSize_.width = getSymbolSize();
      } else {
        symbolSize_.width = symWidth;
        symbolSize_.height = symWidth;
      }

    }

    if (doARMtracing)
      // Scale has turned out to be a good trace marker...
      IhsRAS.methodExit(RAScalculateScale, RAStoken, "scale=" + IhsRAS.toString(scale_));//$NON-NLS-1$
    return changed;
  }

  /**
   * Calculate the scale in order to scale an image to fit an area
   * 
   */
  private double calculateScaleToFit(int srcWidth, int srcHeight,
      int targetWidth, int targetHeight) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);

    long RAStoken = 0L;
    // With a zero source width the double division gives Infinity or NaN, not an exception.
    double s = 1;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RAScalculateScaleToFit, IhsRAS
          .toString(srcWidth), IhsRAS.toString(srcHeight), IhsRAS
          .toString(targetWidth), IhsRAS.toString(targetHeight));
    }

    // Use the smallest factor in both directions

    s = (double) targetWidth / (double) srcWidth;

    // Now see if the scaling factor should be based on height
    if ((double) srcHeight * s > (double) targetHeight) {
      // The smaller of the two factors keeps the aspect ratio. Example: source 1000x800, target
      // 800x400: 0.8 would make the height 640, so 0.5 is used.
      s = (double) targetHeight / (double) srcHeight;
    }

    if (doARMtracing)
      IhsRAS.methodExit(RAScalculateScaleToFit, RAStoken, IhsRAS.toString(s));

    return s;

  }

  /**
   * Callback to change color of all freetexts
   */
  public boolean changeFreeTextColor(Color color) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASchangeFreeTextColor, IhsRAS.toString(color));
    }

    // The result is true whenever at least one free text exists, not only when a colour actually
    // changed.
    boolean isChanged = (freeTextSymbolList_.size() > 0);
    for (int i = 0; i < freeTextSymbolList_.size(); i++) {
      freeTextSymbolList_.getAt(i).setForeground(color);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASchangeFreeTextColor, RAStoken);

    return isChanged;
  }

  /**
   * Callback to change font of all freetexts
   */
  public boolean changeFreeTextFont(Font font) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASchangeFreeTextFont, IhsRAS.toString(font));
    }

    boolean isChanged = (freeTextSymbolList_.size() > 0);

    // The font is stored so that free texts created later also use it.
    freeTextFont_ = font;
    for (int i = 0; i < freeTextSymbolList_.size(); i++) {
      freeTextSymbolList_.getAt(i).changeFont(freeTextFont_);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASchangeFreeTextFont, RAStoken);

    return isChanged;

  } // end changeFreeTextFont

  /**
   * Open the dialog to resize the node icons
   */
  public void changeIconSize() {

    // With no explicit icon size (-1), the dialog starts from the default size.
    if (getIconSize() == -1) {
      resizeIconDlg_ = new IhsResizeIconDialog(this, nodeSymbolList_,
          getDefaultIconSize());

    } else {

      resizeIconDlg_ = new IhsResizeIconDialog(this, nodeSymbolList_,
          getIconSize());
    }

  }

  /**
   * Callback to change font of all labels
   */
  public void changeLabelFont(Font font) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASchangeLabelFont, IhsRAS.toString(font));
    }

    // refresh passes getFont() to each new node and link symbol, so the label font survives a
    // rebuild.
    setFont(font); // save for zooming

    for (int i = 0; i < labelList_.size(); i++) {
      labelList_.getAt(i).changeFont(font);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASchangeLabelFont, RAStoken);
  }

  /**
   * Change the label truncation
   */
  public void changeLabelTruncation(int jtype) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASchangeLabelTruncation);
    }

    for (int i = 0; i < labelList_.size(); i++) {
      labelList_.getAt(i).setTruncateType(jtype);
      // Each label is repositioned after truncation because its size may change. positionLabel
      // keeps it inside viewBounds_.
      positionLabel(labelList_.getAt(i));
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASchangeLabelTruncation, RAStoken);

  }

  /**
   * Change the status colors of all node and link symbols
   */
  public void changeStatusColors() {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing)
      RAStoken = IhsRAS.methodEntry(RASchangeStatusColors1);

    IhsNodeSymbol node = null;
    IhsLinkSymbol link = null;

    IhsTopologySettings topologySetting = IhsTopologyInterface
        .getTopologyInterface().getTopologySettings();

    for (int i = 0; i < nodeSymbolList_.size(); i++) {

      node = nodeSymbolList_.getAt(i);
      // Every node and link must have a resource, and its base status must map to an
      // IhsTopologyColor in the topology settings.
      node.setStatus(((IhsTopologyColor) topologySetting
          .getMappedPropertyObject(node.getResource().getBaseStatus()))
          .getColor());
    }

    for (int i = 0; i < linkSymbolList_.size(); i++) {

      link = linkSymbolList_.getAt(i);
      link.setStatus(((IhsTopologyColor) topologySetting
          .getMappedPropertyObject(link.getResource().getBaseStatus()))
          .getColor());
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASchangeStatusColors1, RAStoken);

  }

  /**
   * Change the status colors of updated resources on update
   */
  public void changeStatusColors(IhsResourceList updated) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing)
      RAStoken = IhsRAS
          .methodEntry(RASchangeStatusColors2, IhsRAS.toString(updated));

    IhsResourceSymbolList symbols = null;
    IhsAResource resource = null;

    IhsLinkSymbol link = null;

    IhsTopologySettings topologySetting = IhsTopologyInterface
        .getTopologyInterface().getTopologySettings();

    IhsIResourceSymbol symbol = null;

    for (int i = 0; i < updated.size(); i++) {

      resource = updated.getAt(i);

      // One resource can appear as several symbols, so each of them is recoloured. A null result
      // means none is shown.
      symbols = locateSymbolsByResourceId(resource.getResourceId());

      if (symbols != null) {

        for (int j = 0; j < symbols.size(); j++) {

          symbol = symbols.getAt(j);
          symbol.setStatus(((IhsTopologyColor) topologySetting
              .getMappedPropertyObject(resource.getBaseStatus())).getColor());

        } // for symbol
      }
    } // for resource

    if (doARMtracing)
      IhsRAS.methodExit(RASchangeStatusColors2, RAStoken);

  }

  /**
   * Change the appearance to icon (0) or shape (1)
   */
  public void changeSymbolType(int symbolType) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASchangeSymbolType, IhsRAS
          .toString(symbolType));
    }

    IhsViewSettings viewSettings = getViewSettings();

    // && binds tighter than ||. Auto-hide of icons is switched off when the type is overridden, or
    // when icons are asked for below 12 pixels, so rescaling does not switch them back.
    if (viewSettings.isSymbolTypeOverridden() || symbolType == 0
        && symbolSize_.width < MINIMUM_IMAGE_SYMBOL_WIDTH) {
      viewSettings.setAutoHideIcons(false);
    }

    for (int i = 0; i < nodeSymbolList_.size(); i++) {
      IhsNodeSymbol node = nodeSymbolList_.getAt(i);

      if (symbolType == 0) {
        node.setImage(true);
        node.setShape(null);
        // A node with no icon image falls back to non-image display. Types other than 0 and 1
        // leave the nodes unchanged.
        if (node.getImage() == null) {
          node.setImage(false);
        }
      } else if (symbolType == 1) {
        node.setShape();
        node.setImage(null);
      }

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASchangeSymbolType, RAStoken);

  }

  public void changedIconSize(boolean newSize) {
    changedIconSize_ = newSize;
  }

  
  /**
   * if a subset was enabled, zoom needs to be called after the subset has
   * finished zoomNotHidden must be called to handle protected views.
   */
  public void completeSubset() {
    // A subset zooms to its visible nodes. Otherwise the whole view is fitted. The zoom menu state
    // is updated in both cases.
    if (this.getViewModel().isViewSubset()) {
      zoomNotHidden();
      this.getViewSettings().setZoomItemState();
    } else {
      zoomToFit();
      this.getViewSettings().setZoomItemState();
    }
    return;
  }

  /**
   * convert symbol position to server view coordinates
   */
  protected IhsPosition convertToServerScale(IhsADisplayableSymbol dsym) {

    // This is the inverse of positionSymbol's scaling: take off the viewBounds_ origin, divide by
    // scale_, then add one pixel. Example: center (250,180), viewBounds_ at (50,30), scale_ 0.5
    // gives (401,301).
    IhsPosition symCtr = new IhsPosition(dsym.getCenter());

    symCtr.x -= viewBounds_.x;
    symCtr.y -= viewBounds_.y;
    symCtr.scale(1 / scale_);

    // Compensate the one pixel offset
    symCtr.x += 1;
    // This +1 matches the +1 in positionSymbol's edited branch, so saving and then re-laying out a
    // symbol returns it to the same model point.
    symCtr.y += 1;

    return symCtr;

  }

  /**
   * Create a new free text object at a position a dropped item
   */
  public void createFreeText(IhsPosition loc) {

    // Create a freetext object at a position
    //
    IhsFreeText freeText = new IhsFreeText(IhsViewModel.getNextDisplayId(),
        new IhsPosition(-1, -1, -1), true, "");

    // The location given to the IhsFreeText is replaced by addSymbol, which places the symbol at
    // loc and queues it as new.
    IhsFreeTextSymbol symbol = new IhsFreeTextSymbol(freeText, freeTextFont_,
        getViewSettings().getFreeTextColor());

    addSymbol(symbol, loc, true);

    // Force into edit state
    symbol.edit(this);

  }

  /**
   * Delete a list of symbols
   *  
   */
  public void deleteDisplayables(IhsDisplayableList dispList) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {

      RAStoken = IhsRAS.methodEntry(RASdeleteDisplayables, IhsRAS
          .toString(dispList));

    }

    // Do not incorporate a call to refresh !!!
    // It is called already on return to Action
    // which is aware of the current subset mode

    if (dispList != null) {

      for (int i = 0; i < dispList.size(); i++) {

        IhsIDisplayable idis = dispList.getDisplayable(i);

        IhsADisplayableSymbol symbol = this.locateSymbolByDisplayId(idis
            .getDisplayId());

        if (symbol != null) {

          // Only tack points and free text are removed here. Other displayables in the list are
          // looked up but left in place.
          if (symbol instanceof IhsTackPointSymbol) {

            IhsTackPointSymbol tps = (IhsTackPointSymbol) symbol;

            IhsADisplayableSymbol node = null;
            IhsADisplayableSymbol tack = null;
            
            // A tack point that is not deleteable is skipped entirely.
            if (tps.getDisplayable().isDeleteable()) {
              
            node = tps.delete();

            // delete() returns one of the tack point's two links. The other link is kept and
            // detached from the tack point.
            IhsLinkSymbolList links = tps.getLinkSymbolList();

            IhsLinkSymbol link = null;

            // Keep the link which is not the deleted one
            if (links.getAt(0) == node) {
              link = links.getAt(1);
            } else {
              link = links.getAt(0);
            }

            tps.removeLinkSymbol(link);

            // Update the link with a possible node parallel link
            IhsLinkSymbolList parallelLinks = link.getConnectedSegments();
            // Parallel link placement is rechecked only when the kept link is its own single
            // connected segment.
            if (parallelLinks != null && parallelLinks.size() == 1 &&
                parallelLinks.getAt(0) == link) {
              link.checkParallelLinks(symbolSize_);
            }
            positionSymbol(link);

            IhsPosition labPos = new IhsPosition(0, 0, 0);
            if (link.getLabel() != null) {
              labPos = (node.getLabel() != null ? node.getLabel() : link
                  .getLabel()).myGetLocation();
            }

            // Remove from view
            removeSymbol(node, true);
            // Both the returned link and the tack point are removed with delete true. Each either
            // cancels a pending add or goes onto the deleted list.
            removeSymbol(tps, true);

            if (link.getLabel() != null) {
              ((IhsLabelSymbol) link.getLabel()).mySetLocation(labPos.x,
                  labPos.y);
            }
            }
          } else if (symbol instanceof IhsFreeTextSymbol) {
            removeSymbol(symbol, true);
          }
        }
      }

      // A single repaint happens after the whole list is processed.
      displayQuick();

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASdeleteDisplayables, RAStoken);

  }

  /**
   * Disable the currently subsetted view
   */
  public void disableSubset() {

    if (getViewModel().isViewSubset()) {
      // Subset marks are cleared and the selection is remembered, so it survives the rebuild.
      setAllHiddenTemp(false);
      setInitSelectedDisplayables(getSelectedDisplayables());
      refresh();
    }
  }

  /**
   * Draw a scaled image, waiting for the scaling to complete if needed
   */
  synchronized private void drawScaledImage(Graphics g, Image image, int upx,
      int upy, int boxWidth, int boxHeight) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASdrawScaledImage, IhsRAS.toString(g),
          IhsRAS.toString(image), IhsRAS.toString(upx), IhsRAS.toString(upy),
          IhsRAS.toString(boxWidth), IhsRAS.toString(boxHeight));
    }

    // drawImage returns false while the scaled image is not yet complete. The thread then waits on
    // this view's monitor until imageUpdate reports ALLBITS, ERROR or ABORT.
    if (!g.drawImage(image, upx, upy, boxWidth, boxHeight, this)) {

      // The image isn't fully loaded wait for it to finish
      while (!isScalingComplete_) {
        // wait() releases the monitor, which lets the synchronized imageUpdate run and call
        // notify. Interrupts are ignored and the loop waits again.
        try {
          wait();
        } catch (InterruptedException ie) {
        }
      }

      // Draw image. This should work if it didn't the first time!
      g.drawImage(image, upx, upy, boxWidth, boxHeight, this);
      // The flag is cleared so the next incomplete draw waits for its own completion rather than
      // passing straight through.
      isScalingComplete_ = false;

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASdrawScaledImage, RAStoken);

  }

  /**
   * Action to drop object on view
   */
  public boolean dropAction(IhsIDraggable dragObject, boolean copyAction,
      int x, int y, int dx, int dy) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASdropAction,
          IhsRAS.toString(dragObject), IhsRAS.toString(copyAction), IhsRAS
              .toString(x), IhsRAS.toString(y), IhsRAS.toString(dx), IhsRAS
              .toString(dy));
    }

    // Drops for nodes, tack points, free text and labels get pos, which is the pointer minus the
    // grab offset. Example: pointer (300,200) with offset (10,8) gives (290,192).
    boolean handled = false;

    // Get new location
    IhsPosition pos = new IhsPosition(x - dx, y - dy, 0);

    // forceInBounds changes pos in place, so every handler that receives pos gets the clamped
    // upper-left corner.
    forceInBounds((Component) dragObject, pos);

    // Call the drop handler appropriate for the current drag item

    if (dragObject instanceof IhsNodeSymbol) {
      handled = dropNode((IhsNodeSymbol) dragObject, copyAction, pos);
    } else if (dragObject instanceof IhsLinkSymbol) {
      // A link drop uses the raw, unclamped pointer position, because the new tack point is
      // centered there rather than cornered.
      handled = dropLink((IhsLinkSymbol) dragObject, copyAction, new IhsPosition(
          x, y, 0));
    } else if (dragObject instanceof IhsTackPointSymbol) {
      handled = dropTackPoint((IhsTackPointSymbol) dragObject, copyAction, pos);
    } else if (dragObject instanceof IhsFreeTextSymbol) {
      handled = dropFreeText((IhsFreeTextSymbol) dragObject, copyAction, pos);
    } else if (dragObject instanceof IhsLabelSymbol) {
      // Monitor count symbols are label symbols (they are stored as IhsLabelSymbol elsewhere in
      // this class), so their drops arrive here and are only moved.
      handled = dropLabel((IhsLabelSymbol) dragObject, pos);
    } else if (dragObject instanceof IhsDetailsContainerLabel) {
      handled = dropDetailItem((IhsDetailsContainerLabel) dragObject,
          copyAction, pos);
    }

    // Mark as edited only if not a monitor count. Monitor count drop does
    // not cause an edit to happen to the view.
    if (handled && !(dragObject instanceof IhsMonitorCountSymbol)) {
      setEdited(true);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASdropAction, RAStoken, IhsRAS.toString(handled));

    return (handled);

  } // end of dropAction()

  public boolean dropDetailItem(IhsDetailsContainerLabel i, boolean b,
      IhsPosition pos) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing)
      RAStoken = IhsRAS.methodEntry(RASdropDetailItem, IhsRAS.toString(i), IhsRAS
          .toString(b), IhsRAS.toString(pos));
    IhsAssert.notNull(i);
    IhsAssert.notNull(pos);
    IhsAssert.isTrue(pos.x >= 0 && pos.y >= 0);
    boolean mOK = false;

    // Details container items are always rejected here: a message is shown and false is returned.
    IhsCommonMB.illegalDropOtherView();

    if (doARMtracing)
      IhsRAS.methodExit(RASdropDetailItem, RAStoken, IhsRAS.toString(mOK));
    return mOK;

  } // end dropDetailItem

  /**
   * Action to drop a free text object on the view
   */
  public boolean dropFreeText(IhsFreeTextSymbol dropObject, boolean copyAction,
      IhsPosition loc) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASdropFreeText, IhsRAS
          .toString(dropObject), IhsRAS.toString(copyAction), IhsRAS
          .toString(loc));
    }

    IhsAssert.notNull(dropObject);
    IhsAssert.notNull(loc);
    IhsAssert.isTrue(loc.x >= 0 && loc.y >= 0);

    // A symbol with no parent fails the same-view check below. A parent that is not an IhsView
    // would throw ClassCastException in the cast.
    boolean isDropOk = false;

    // Verify that originating view is this view
    if (((IhsView) dropObject.getParent()) != this) {

      // Cannot drop a freetext from another view
      IhsCommonMB.illegalDropOtherView();

    } else {

      // Object was dropped in same view as origin

      isDropOk = true;

      // verify that the free text is in the correct place
      removeSymbol(dropObject, false);
      // removeSymbol with delete false only unlists the symbol. Re-adding with isNew false keeps
      // it off both pending lists.
      addSymbol(dropObject, loc, false);

      displayQuick();

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASdropFreeText, RAStoken, IhsRAS.toString(isDropOk));

    return (isDropOk);

  }

  /**
   * Action to drop a label on the view
   */
  public boolean dropLabel(IhsLabelSymbol dropLabel, IhsPosition loc) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASdropLabel, IhsRAS.toString(dropLabel),
          IhsRAS.toString(loc));
    }

    IhsAssert.notNull(dropLabel);
    IhsAssert.notNull(loc);
    IhsAssert.isTrue(loc.x >= 0 && loc.y >= 0);

    boolean isDropOk = true;

    // Verify that originating view is this view
    if (((IhsView) dropLabel.getParent()) != this) {

      // Cannot drop a label from another view
      isDropOk = false;
      IhsCommonMB.illegalDropLabel();

    } else {

      // Object was dropped in same view as origin

      // Remove and add at new location
      // and set new label drag position
      dropLabel.setVisible(false);

      // Set delta from dragged point so that the label
      // will be in same position when reloaded.
      dropLabel.adjustDragDistance(loc);

      // remove clears the parent and moves the label to (-1,-1), so add must come after it to set
      // the parent again. The location is set between the two calls.
      remove(dropLabel);
      dropLabel.mySetLocation(loc.x, loc.y);
      add(dropLabel);

      displayQuick();

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASdropLabel, RAStoken, IhsRAS.toString(isDropOk));

    return (isDropOk);

  }

  /**
   * Action to drop a link on the view
   */
  public boolean dropLink(IhsLinkSymbol dropObject, boolean copyAction,
      IhsPosition loc) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASdropLink, IhsRAS.toString(dropObject),
          IhsRAS.toString(copyAction), IhsRAS.toString(loc));
    }

    IhsAssert.notNull(dropObject);
    IhsAssert.notNull(loc);
    IhsAssert.isTrue(loc.x >= 0 && loc.y >= 0);

    boolean isDropOk = false;

    if (((IhsView) dropObject.getParent()) != this) {

      // Cannot drop a link from another view
      IhsCommonMB.illegalDropOtherView();

    } else {

      // Object was dropped in same view as origin

      isDropOk = true;

      // convert the link to a tack point/link and place the tack point at the
      // drop location
      String tackPointId = IhsViewModel.getNextDisplayId();
      // The link is bent by inserting a new tack point at the drop location. The tack point is
      // marked new and added to the pending-add list through addSymbol.
      IhsTackPoint tack = new IhsTackPoint(tackPointId, loc, true);
      IhsTackPointSymbol tsym = new IhsTackPointSymbol(tack);
      Rectangle r = tsym.getBounds();
      tsym.setCenter(new IhsPosition(loc.x, loc.y, 0));
      // The corner passed in is the drop point minus half the tack point's size. Example: a 6x6
      // tack point at (100,100) gets corner (97,97).
      addSymbol(tsym, new IhsPosition(loc.x - (r.width / 2), loc.y
          - (r.height / 2), 0), true);

      // create the link to attach to the tack point
      IhsLinkSymbol lsym = dropObject.bend(tsym);
      // The one-argument addSymbol does not record new symbols, so the new segment is put on
      // addedSymbols_ separately below.
      addSymbol(lsym);

      // add new link to added list
      addedSymbols_.add(lsym);

      // Update link to display correspondingly
      positionSymbol(dropObject);
      displayQuick();

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASdropLink, RAStoken, IhsRAS.toString(isDropOk));
    return (isDropOk);

  }

  /**
   * Action to drop a node on the view
   */
  public boolean dropNode(IhsNodeSymbol dropObject, boolean copyAction,
      IhsPosition loc) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASdropNode, IhsRAS.toString(dropObject),
          IhsRAS.toString(copyAction), IhsRAS.toString(loc));
    }

    IhsAssert.notNull(dropObject);
    IhsAssert.notNull(loc);
    IhsAssert.isTrue(loc.x >= 0 && loc.y >= 0);

    boolean isDropOk = false;

    // Verify that originating view is this view
    if (((IhsView) dropObject.getParent()) != this) {

      // Cannot drop a node from another view
      IhsCommonMB.illegalDropOtherView();
    } else {

      // Object was dropped in same view as origin

      isDropOk = true;

      // verify that the node is in the correct place
      removeSymbol(dropObject, false);

      // The same remove and re-add as for free text. The attached links are then re-laid out
      // against the node's new center.
      addSymbol(dropObject, loc, false);

      // Paint the moved links
      moveLinkSymbols(dropObject);
      displayQuick();

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASdropNode, RAStoken, IhsRAS.toString(isDropOk));
    return (isDropOk);

  }

  /**
   * Action to drop a tack point on the view
   */
  public boolean dropTackPoint(IhsTackPointSymbol dropObject,
      boolean copyAction, IhsPosition loc) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASdropTackPoint, IhsRAS
          .toString(dropObject), IhsRAS.toString(copyAction), IhsRAS
          .toString(loc));
    }

    IhsAssert.notNull(dropObject);
    IhsAssert.notNull(loc);
    IhsAssert.isTrue(loc.x >= 0 && loc.y >= 0);

    boolean isDropOk = false;

    if (((IhsView) dropObject.getParent()) != this) {

      // Cannot drop a tack point from another view
      IhsCommonMB.illegalDropOtherView();
    } else {

      // Object was dropped in same view as origin

      isDropOk = true;

      // verify that the tack point is in the correct place
      removeSymbol(dropObject, false);

      addSymbol(dropObject, loc, false);

      // Paint the moved links
      moveLinkSymbols(dropObject);
      displayQuick();

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASdropTackPoint, RAStoken, IhsRAS.toString(isDropOk));
    return (isDropOk);

  }

  /**
   * Enable subsetting of the current view for the specified nodeName
   */
  public void enableSubset(int level, String nodeName) {
    int i;

    for (i = 0; i < nodeSymbolList_.size(); i++) {
      if (nodeName.equals(((IhsNode) nodeSymbolList_.getAt(i).getDisplayable())
          .getName())) {

        // found it ...break
        break;
      }
    }

    // An unknown name changes nothing. Neither the level nor the name is stored.
    if (i == nodeSymbolList_.size()) {
      // the node doesn't exist anymore, just return
      return;
    }

    subsetNodeName_ = nodeName;
    subset_ = level;
    // The selection is remembered because refresh rebuilds every symbol.
    setInitSelectedDisplayables(this.getSelectedDisplayables());
    this.refresh();
    return;
  }

  /**
   * End editting on any free text objects
   */
  private void endFreeTextEdit() {

    for (int i = 0; i < freeTextSymbolList_.size(); i++) {
      freeTextSymbolList_.getAt(i).editComplete(this);
    }

  }

  /**
   * filter -- set the isFiltered state on each displayed resource depending on
   * the filter options
   *  
   */
  public void filter() {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing)
      RAStoken = IhsRAS.methodEntry(RASfilter);

    IhsIViewManager vm = null;

    vm = getViewManager();

    // Without a view manager, the filter state is left as it was.
    if (vm != null) {

      for (int i = 0; i < nodeSymbolList_.size(); i++) {
        IhsIResourceSymbol ns = nodeSymbolList_.getAt(i);
        IhsAResource nr = ns.getResource();

        if ((ns != null) && (nr != null)) {
          if (vm.isFiltered(nr)) {
            ns.setFiltered(true);
          } else {
            ns.setFiltered(false);
          }
        }
      }

      for (int i = 0; i < linkSymbolList_.size(); i++) {
        IhsIResourceSymbol ns = linkSymbolList_.getAt(i);
        IhsAResource nr = ns.getResource();

        if ((ns != null) && (nr != null)) {
          if (vm.isFiltered(nr)) {
            ns.setFiltered(true);
          } else {
            ns.setFiltered(false);
          }
        }
      }

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASfilter, RAStoken);

  }

  /**
   * Fit the image into a rectangle by centering it within the rectangle
   * region.
   *  
   */
  private Rectangle fitIntoRectangle(double scale, int width, int height,
      Rectangle r) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASfitIntoRectangle);
    }

    IhsAssert.notNull(r);

    Rectangle testRec = null;

    double scWidth = width * scale;
    double scHeight = height * scale;

    // The scaled size is centered inside r. Example: 1000x500 at 0.8 in r (0,0,800,600) gives
    // (0,100,800,400). Math.abs keeps the offset non-negative when the scaled size is larger than
    // r.
    double dCenterX = r.x + Math.abs((r.width - scWidth) / 2);
    double dCenterY = r.y + Math.abs((r.height - scHeight) / 2);

    testRec = new Rectangle((int) dCenterX, (int) dCenterY, (int) scWidth,
        (int) scHeight);

    if (doARMtracing)
      IhsRAS.methodExit(RASfitIntoRectangle, RAStoken, IhsRAS.toString(testRec));

    return (testRec);

  }

  /**
   * Force a component into bounds of view
   */
  public void forceInBounds(Component c, IhsPosition p) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASforceInBounds, IhsRAS.toString(c), IhsRAS
          .toString(p));
    }

    IhsAssert.notNull(c);
    IhsAssert.notNull(p);

    // p is clamped so that the component's box lies inside viewBounds_. Example: bounds x 50..750,
    // width 40, p.x 730 becomes 710.
    Dimension size = c.getSize();

    if (p.x < viewBounds_.x) {
      p.x = viewBounds_.x;
    }
    if (p.y < viewBounds_.y) {
      p.y = viewBounds_.y;
    }
    if ((p.x + size.width) > (viewBounds_.x + viewBounds_.width)) {
      // A component wider or taller than the bounds is pinned to the left or top edge instead.
      if (size.width > viewBounds_.width) {
        p.x = viewBounds_.x;
      } else {
        p.x = viewBounds_.x + viewBounds_.width - size.width;
      }
    }
    if ((p.y + size.height) > (viewBounds_.y + viewBounds_.height)) {
      if (size.height > viewBounds_.height) {
        p.y = viewBounds_.y;
      } else {
        p.y = viewBounds_.y + viewBounds_.height - size.height;
      }
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASforceInBounds, RAStoken);

  }

  /**
   * Override getComponentAt to work with pseudo DragSelectCanvas
   */
  public Component getComponentAt(int x, int y) {

    boolean doARMtracing = IhsRAS.traceOn(512, 256);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS
          .methodEntry(RASlocate, IhsRAS.toString(x), IhsRAS.toString(y));
    }

    IhsSelectDragCanvas d = null;
    Component c = null;
    int i = 0;

    // A point outside the view returns null. Inside, the hit order is nodes, labels, free text,
    // tack points, link boxes, link lines, then the view itself.
    if (contains(x, y)) {

      // Check node symbols
      for (i = 0; i < nodeSymbolList_.size(); i++) {
        d = nodeSymbolList_.getAt(i);

        // contains() takes coordinates relative to the symbol's origin, hence the subtraction of
        // x_ and y_.
        if (d.contains(x - d.x_, y - d.y_)) {
          c = d;
          break;
        }
      }

      // Check labels
      if (c == null) {
        for (i = 0; i < labelList_.size(); i++) {
          IhsADisplayableSymbol dispsym = labelList_.getAt(i);
          if (dispsym.isOver(x, y)) {
            c = dispsym;
            break;
          }
        }
      }

      // Check FreeTexts
      if (c == null) {
        for (i = 0; i < freeTextSymbolList_.size(); i++) {
          IhsADisplayableSymbol dispsym = freeTextSymbolList_.getAt(i);
          if (dispsym.isOver(x, y)) {
            c = dispsym;
            break;
          }
        }
      }
      // Check tackpoint symbols
      if (c == null) {
        for (i = 0; i < tackPointSymbolList_.size(); i++) {
          IhsADisplayableSymbol dispsym = tackPointSymbolList_.getAt(i);
          if (dispsym.isOver(x, y)) {
            c = dispsym;
            break;
          }
        }
      }

      // Check link symbols
      if (c == null) {
        // First do broader check
        for (i = 0; i < linkSymbolList_.size(); i++) {
          d = linkSymbolList_.getAt(i);

          if (d.contains(x - d.x_, y - d.y_)) {
            c = d;
            break;
          }
        }
      }

      // Check for more precise link match
      if (c == null) {
        // The line-distance test runs only when no link's bounding box contains the point.
        for (i = 0; i < linkSymbolList_.size(); i++) {
          IhsLinkSymbol link = linkSymbolList_.getAt(i);

          if (link.isNearLine(x, y)) {
            c = link;
            break;
          }
        }
      }

      // No matches so return default
      if (c == null) {
        c = this;
      }

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASlocate, RAStoken, IhsRAS.toString(c));
    return (c);

  }

  /**
   * @return default icon or size width
   */
  public int getDefaultIconSize() {

    // The first node's default is used only while no icon size is set and nodes exist. Otherwise
    // the result is 32.
    if (iconSize_ == -1 && nodeSymbolList_.size() > 0) {
      defaultSize_ = ((IhsNodeSymbol) nodeSymbolList_.getAt(0))
          .getDefaultIconSize();
    } else {
      defaultSize_ = DEFAULT_ICON_SIZE;
    }

    return defaultSize_;
  }

  /**
   * @return iconSize width
   */
  public int getIconSize() {
    return iconSize_;
  }

  /**
   * Get the linkSymbolList of symbols
   */
  protected IhsLinkSymbolList getLinkSymbolList() {
    return linkSymbolList_;
  }

  /**
   * Get minimum size for this view component
   */
  public Dimension getMinimumSize() {
    return (getViewSize());
  }

  /**
   * Get nearest end point resourceId
   */
  public String getNearestEndPoint(Object singleObj, int x, int y) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASgetNearestEndPoint,
          IhsRAS.toString(singleObj), IhsRAS.toString(x), IhsRAS.toString(y));
    }

    IhsADisplayableSymbol closeSymbol = null;

    // The result is the empty string, never null, when no node qualifies.
    String closeSymbolId = "";

    if (singleObj instanceof IhsLinkSymbol) {
      // find out which endpoint is closest to the point
      closeSymbol = ((IhsLinkSymbol) singleObj).getNearestEndPoint(x, y);
    } else if (singleObj instanceof IhsNodeSymbol) {
      // user has selected a node. If a link attached to this node is
      // selected, then
      // use the node as the selected node.
      IhsNodeSymbol nodeSymbol = (IhsNodeSymbol) singleObj;
      IhsLinkSymbol linkSymbol;
      // For a node, its own id is returned only if one of its links is selected.
      for (int i = 0; i < nodeSymbol.getLinkSymbolList().size(); ++i) {
        linkSymbol = (IhsLinkSymbol) nodeSymbol.getLinkSymbolList()
            .elementAt(i);
        if (linkSymbol.isSelectedState()) {
          closeSymbol = nodeSymbol;
          break;
        }
      }
    }

    if ((closeSymbol != null) && (closeSymbol instanceof IhsNodeSymbol)) {
      IhsNodeSymbol closeNode = (IhsNodeSymbol) closeSymbol;

      closeSymbolId = closeNode.getResource().getResourceId();

    }

    if (doARMtracing)
      IhsRAS
          .methodExit(RASgetNearestEndPoint, RAStoken, IhsRAS
              .toString(closeSymbolId));

    return closeSymbolId;

  }

  /**
   * Get the nodeSymbolList of symbols
   */
  protected IhsNodeSymbolList getNodeSymbolList() {
    return this.nodeSymbolList_;
  }

  /**
   * Get preferred size for this view component
   */
  public Dimension getPreferredSize() {
    return (getViewSize());
  }

  /**
   * Get the current scale factor
   */
  public final double getScale() {
    return (scale_);
  }

  /**
   * @return the current symbol scale rectangle
   */
  protected Rectangle getScaleRect() {
    return (viewBounds_);
  }

  /**
   * Get the selected displayable objects
   */
  public IhsDisplayableList getSelectedDisplayables() {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASgetSelectedDisplayables);
    }

    IhsDisplayableList displayables = new IhsDisplayableList(10, 10);

    for (int i = 0; i < selectedSymbols_.size(); i++) {
      displayables.add(selectedSymbols_.getAt(i).getDisplayable());
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASgetSelectedDisplayables, RAStoken, IhsRAS
          .toString(displayables));
    return displayables;

  }

  /**
   * Get the selected resource objects
   */
  public IhsResourceList getSelectedResources() {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASgetSelectedResources);
    }

    IhsResourceList resources = new IhsResourceList(10, 10);

    for (int i = 0; i < selectedSymbols_.size(); i++) {
      if (selectedSymbols_.getAt(i) instanceof IhsIResourceSymbol) {
        resources.add(((IhsIResourceSymbol) selectedSymbols_.getAt(i))
            .getResource());
      }
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASgetSelectedResources, RAStoken, IhsRAS
          .toString(resources));

    return resources;

  }

  /**
   * Return the selected symbols
   */
  public IhsDisplayableSymbolList getSelectedSymbols() {
    // A new list is returned, so callers can change it without touching the view's selection.
    IhsDisplayableSymbolList list = new IhsDisplayableSymbolList();
    for (int i = 0; i < selectedSymbols_.size(); i++) {
      list.add(selectedSymbols_.getAt(i));
    }
    return (list);
  }

  /**
   * Get symbolSize to use for current view
   */
  public int getSymbolSize() {
    // The symbol is 8 pixels larger than the icon. Example: icon 32 gives 40. The unset value -1
    // gives 7.
    return iconSize_ + SYMBOL_ICON_RATIO;
  }

  /**
   * Obtain the text associated with a displayable object
   * 
   */
  public String getTextFromDisplayable(IhsIDisplayable displayable) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASgetTextFromDisplayable, IhsRAS
          .toString(displayable));
    }

    IhsADisplayableSymbol symbol = null;
    String retText = null;

    symbol = locateSymbolByDisplayId(displayable.getDisplayId());

    if (symbol != null) {
      IhsLabelSymbol label = null;
      // A label is asked for its own text, and other symbols for their label's text. The result is
      // null when there is no symbol or no label.
      if (symbol instanceof IhsLabelSymbol) {
        label = (IhsLabelSymbol) symbol;
      } else {
        label = symbol.getLabel();
      }
      if (label != null) {
        retText = label.getText();
      }
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASgetTextFromDisplayable, RAStoken, IhsRAS
          .toString(retText));

    return retText;

  }

  /**
   * get the list of resources for the TreeView
   */
  public IhsResourceList getTreeViewList(String type) {

    IhsAggregateList iv = new IhsAggregateList(getViewModel().getResourceList(), type);

    return iv;

  }

  /**
   * @return the current viewBounds_
   */
  public final Rectangle getViewBounds() {

    return (viewBounds_);

  }

  /**
   * Get View image
   */
  public Image getViewImage() {
    Image origImage = null;
    Image returnImage = null;

    if (isCurrent()) {
      // Return buffer image
      origImage = getBufferImage();
    } else {

      // View is not on visible page just return image of current size
      // and no scaling occurs
      Dimension origSize = new Dimension(500, 500);

      // An unseen view with a pending refresh is rebuilt at 500x500, unless that would need a save
      // prompt.
      if (isRefreshNeeded() && !shouldSaveBeforeRefresh()) {
        // Initial image will be created with size fetched from the object.
        // We have to re-fit it in the screen
        refresh(origSize);
      }

      origImage = getViewManager().getFrame().createImage(origSize.width,
          origSize.height);

      if (origImage != null) {
        Graphics g = origImage.getGraphics();
        if (g != null) {
          paintOffScreen(g, origSize);
          g.dispose();
        }
      }

    }

    // Only the viewBounds_ part of the image is copied. Example: a 1000x500 model in 500x500 gives
    // viewBounds_ (0,125,500,250) and a 500x250 result.
    if (origImage != null) {

      // Return an image of current view specified view bound size
      returnImage = getViewManager().getFrame().createImage(
          (int) this.viewBounds_.width, (int) this.viewBounds_.height);

      if (returnImage != null) {
        Graphics g = returnImage.getGraphics();
        if (g != null) {
          g
              .drawImage(origImage, 0, 0, (int) this.viewBounds_.width,
                  (int) this.viewBounds_.height, (int) this.viewBounds_.x,
                  (int) this.viewBounds_.y, (int) this.viewBounds_.x
                      + (int) this.viewBounds_.width, (int) this.viewBounds_.y
                      + (int) this.viewBounds_.height, this);
          g.dispose();
        }
      }

    }

    return returnImage;
  }

  /**
   * @return true if view has server actions to be resolved
   */
  public boolean hasServerActions() {

    // Model views never have server actions.
    if (isModel()) {
      return false; // not applicable
    } else {
      return (hasServerActionsIfConnected());
    }

  }

  /**
   * Unhide the links and neighbour nodes of a node, recursively up to the
   * requested level
   */
  private void hideByLinkSymbolList(IhsNodeSymbol baseNodeSymbol,
      IhsNodeSymbol previousNodeSymbol, int level, int levelNeeded) {
    // This unhides rather than hides. Each call unhides the links of baseNodeSymbol and the nodes
    // at their far ends.
    IhsLinkSymbolList list = baseNodeSymbol.getLinkSymbolList();

    int listSize = list.size();
    for (int i = 0; i < listSize; ++i) {
      // For a segmented link, every connected segment is unhidden, so the whole bent link shows.
      if (list.getAt(i).isSegment()) {
        IhsLinkSymbolList list2 = list.getAt(i).getConnectedSegments();
        for (int j = 0; j < list2.size(); ++j) {
          ((IhsLink)list2.getAt(j).getDisplayable()).setHiddenTemp(false);
        }
      } else {
        ((IhsLink) list.getAt(i).getDisplayable()).setHiddenTemp(false);
      }

      IhsNodeSymbol newNodeSymbol = (IhsNodeSymbol) list.getAt(i)
          .getTerminalEndPointSymbol1();
      if (newNodeSymbol == baseNodeSymbol) {
        newNodeSymbol = (IhsNodeSymbol) list.getAt(i)
            .getTerminalEndPointSymbol2();
      }

      // The node just come from is skipped to avoid stepping straight back. Longer cycles are
      // bounded only by the level.
      if (newNodeSymbol != previousNodeSymbol) {
        ((IhsNode) newNodeSymbol.getDisplayable()).setHiddenTemp(false);
        // Recursion stops once level reaches levelNeeded. With 1 only direct neighbours are
        // unhidden.
        if (level != levelNeeded) {
          hideByLinkSymbolList(newNodeSymbol, baseNodeSymbol, level + 1,
              levelNeeded);
        }
      }
    }

  }

  /**
   * processes image update for image stored offscreen
   */
  public synchronized boolean imageUpdate(Image img, int infoflags, int x,
      int y, int w, int h) {

    boolean doARMtracing = IhsRAS.traceOn(512, 256);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASimageUpdate, IhsRAS.toString(img), IhsRAS
          .toString(infoflags), IhsRAS.toString(x), IhsRAS.toString(y), IhsRAS
          .toString(w), IhsRAS.toString(h));
    }

    boolean retValue = true;

    // The flag is set and the waiter is notified only on the first ALLBITS, ERROR or ABORT report
    // while a draw is pending. Later callbacks only return true.
    if (!isScalingComplete_ && (infoflags & (ImageObserver.ALLBITS | ImageObserver.ERROR | ImageObserver.ABORT)) != 0) {
      isScalingComplete_ = true;
      notify(); // scaling is done
      // Returning false tells the image producer that this observer needs no further updates for
      // the image.
      retValue = false;
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASimageUpdate, RAStoken, IhsRAS.toString(retValue));

    return retValue;

  }

  /**
   * Initialize state for rubberband zoom
   */
  private void initZoom() {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASinitZoom);
    }

    // Don't initiate zoom if rubberband area is too small
    Rectangle r = rubberband_.getBounds();
    // A rubberband of 5 pixels or less in either direction does not arm a zoom.
    if (r.width > 5 && r.height > 5) {
      rubberband_.setSelected(true);
      displayQuick();
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASinitZoom, RAStoken);

  }

  /**
   * Return the isAlertBeepAndOutlineEnabled flag value.
   */
  public boolean isAlertBeepAndOutlineEnabled() {
    return alertBeepAndOutlineEnabled_;
  }

  /**
   * Return true if the displayable is linked
   */
  public boolean isDisplayableLinked(IhsIDisplayable disp) {

    boolean linked = false;

    // Only node symbols are checked. A displayable with no node symbol counts as not linked.
    for (int i = 0; i < nodeSymbolList_.size(); i++) {
      if (nodeSymbolList_.getAt(i).getDisplayable() == disp) {
        if (nodeSymbolList_.getAt(i).getLinkSymbolList().size() > 0)
          linked = true;
      }
    }

    return linked;

  }

  /**
   * @return true if removing the subset was requested
   */
  private boolean isSubsetRemoveRequested() {

    // -1 is the removal request. 0 means no request, and positive values are neighbour depths.
    if (subset_ == -1) {
      return true;
    }
    return false;

  }

  /**
   * @return true if a subset level was requested
   */
  private boolean isSubsetRequested() {

    if (subset_ > 0) {
      // subset level was set to something other than "remove" or "no subset"
      return true;
    }
    return false;

  }

  /**
   * Left mouse button Double click
   *  
   */
  public boolean leftMouseDoubleClick(Object module, MouseEvent e, int x, int y) {

    boolean handled = true;

    if (module instanceof IhsFreeTextSymbol) {
      IhsFreeTextSymbol s = (IhsFreeTextSymbol) module;
      s.edit(this);
    }

    return (handled);

  }

  /**
   * Left mouse button drag
   * 
   * This action will prevent the owning object from performing any default
   * action.
   */
  private boolean leftMouseDrag(Object module, MouseEvent e) {

    boolean doARMtracing = IhsRAS.traceOn(512, 256);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASleftMouseDrag, IhsRAS.toString(module),
          IhsRAS.toString(e), IhsRAS.toString(e.getX()), IhsRAS.toString(e
              .getY()));
    }

    boolean handled = false;

    if (module != null) {
      // Dragging on empty view space stretches the rubberband instead of moving a symbol.
      if (module == this) {
        rubberband_.stretch(e.getX(), e.getY());
        handled = true;
      } else if (module instanceof IhsADisplayableSymbol) {
        IhsADisplayableSymbol sym = (IhsADisplayableSymbol) module;

        if (sym.isDisplayable() && sym.isDragEnabled()) {
          Point loc = sym.getLocation();
          sym.myMouseDrag(e, e.getX() - loc.x, e.getY() - loc.y);
        }
        // Any symbol counts as handled even when it is not draggable, so the owner's default drag
        // action is suppressed.
        handled = true;
      }
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASleftMouseDrag, RAStoken, IhsRAS.toString(handled));

    return (handled);

  }

  /**
   * Left mouse button single click
   */
  public boolean leftMouseSingleClick(Object module, MouseEvent e, int x, int y) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASleftMouseSingleClick, IhsRAS
          .toString(module), IhsRAS.toString(e), IhsRAS.toString(x), IhsRAS
          .toString(y));
    }

    boolean handled = false;

    if (module != null) {

      if (module instanceof IhsADisplayableSymbol) {

        IhsADisplayableSymbol sym = (IhsADisplayableSymbol) module;

        if (sym.isDisplayable() && sym.isSelectEnabled()) {

          // Give object a chance to do something
          Point loc = sym.getLocation();
          sym.myMouseDown(e, e.getX() - loc.x, e.getY() - loc.y);
        }

        // May need to select originating symbol if
        // this is label
        if (sym instanceof IhsLabelSymbol) {
          // A click on a label selects the label's owning symbol, if it has one.
          IhsLabelSymbol label = (IhsLabelSymbol) sym;
          if (label.getSymbol() != null) {
            sym = label.getSymbol();
          }
        }

        // Selection Actions

        // Multiple select
        if (e.isControlDown() && isMultiSelect()) {

          // Ctrl-click toggles a single symbol and leaves the rest of the selection as it is.
          if (sym.isSelectEnabled() && !sym.isSelectedState()) {
            sym.select();
            selectedSymbols_.add(sym);
            getViewManager().symbolSelected(this);
            displayQuick();
          } else if (sym.isSelectEnabled() && sym.isSelectedState()) {
            sym.unselect();
            selectedSymbols_.remove(sym);
            getViewManager().symbolSelected(this);
            displayQuick();
          }

        }

        // Select
        else if ((sym.isSelectEnabled() && !sym.isSelectedState())
            || (sym.isSelectEnabled() && sym.isSelectedState())) {
          // A plain click clears everything and then selects this symbol, whether or not it was
          // already selected.
          unSelectAll();
          sym.select();
          selectedSymbols_.add(sym);
          getViewManager().symbolSelected(this);
          displayQuick();
        }

      } else if (module == this) {
        // A click on empty space clears the selection and notifies the view manager.
        unSelectAll();
        getViewManager().symbolSelected(this);
        displayQuick();
      }

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASleftMouseSingleClick, RAStoken, IhsRAS
          .toString(handled));

    return (handled);

  }

  /**
   * Left mouse button up
   * 
   * This action will prevent the owning object from performing any default
   * action.
   */
  private boolean leftMouseUp(Object module, MouseEvent e) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASleftMouseUp, IhsRAS.toString(module),
          IhsRAS.toString(e), IhsRAS.toString(e.getX()), IhsRAS.toString(e
              .getY()));
    }

    boolean handled = false;
    // Controller state 4 is the zoom state
    boolean zoomControllerCurrent = getController().getCurrentControllerState() == 4;

    if (module != null) {
      if (module == this) {
        // Controller state 4 fixes the rubberband end and arms a zoom. In any other state the
        // rubberband is cleared.
        if (zoomControllerCurrent) {
          rubberband_.setEnd(e.getX(), e.getY());
          initZoom();
          getViewManager().editActionComplete(this);
        } else {
          resetRubberband();
          displayQuick();
        }
        handled = true;
      } else if (module instanceof IhsADisplayableSymbol) {
        IhsADisplayableSymbol sym = (IhsADisplayableSymbol) module;
        if (!sym.isShowing()) {

          Point loc = sym.getLocation();
          sym
              .myMouseUp(e, e.getX() - loc.x, e.getY() - loc.y,
                  zoomControllerCurrent);

        }
        handled = true;
      }
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASleftMouseUp, RAStoken, IhsRAS.toString(handled));

    return (handled);

  }

  /**
   * Locate a symbol within the current view by DisplayId
   * 
   */
  public IhsADisplayableSymbol locateSymbolByDisplayId(String resId) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASlocateSymbolByDisplayId, IhsRAS
          .toString(resId));
    }

    IhsAssert.notNull(resId);

    IhsADisplayableSymbol foundsym = null;

    // The search order is nodes, links, tack points, then free text, and the first match wins.
    // Labels are never searched.
    for (int i = 0; i < nodeSymbolList_.size(); i++) {
      IhsNodeSymbol node = nodeSymbolList_.getAt(i);
      if (node.getResource().getDisplayId().equals(resId)) {
        foundsym = node;
        break;
      }
    }

    // Check linkSymbols
    if (foundsym == null) {

      for (int i = 0; i < linkSymbolList_.size(); i++) {
        IhsLinkSymbol link = linkSymbolList_.getAt(i);
        if (link.getResource().getDisplayId().equals(resId)) {
          foundsym = link;
          break;
        }
      }

    }

    // Check tack points
    if (foundsym == null) {

      for (int i = 0; i < tackPointSymbolList_.size(); i++) {
        IhsADisplayableSymbol tack = tackPointSymbolList_.getAt(i);
        if (tack.getDisplayable().getDisplayId().equals(resId)) {
          foundsym = tack;
          break;
        }
      }

    }

    // Check free text objects
    if (foundsym == null) {

      for (int i = 0; i < freeTextSymbolList_.size(); i++) {
        IhsADisplayableSymbol tack = freeTextSymbolList_.getAt(i);
        if (tack.getDisplayable().getDisplayId().equals(resId)) {
          foundsym = tack;
          break;
        }
      }

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASlocateSymbolByDisplayId, RAStoken, IhsRAS
          .toString(foundsym));

    return foundsym;

  }

  /**
   * Locate a symbol within the current view by resource id
   * 
   */
  public IhsIResourceSymbol locateSymbolByResourceId(String resId) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing)
      RAStoken = IhsRAS.methodEntry(RASlocateSymbolByResourceId, IhsRAS
          .toString(resId));

    IhsAssert.notNull(resId);

    IhsIResourceSymbol foundsym = null;

    for (int i = 0; i < nodeSymbolList_.size(); i++) {
      IhsNodeSymbol node = nodeSymbolList_.getAt(i);
      if (node.getResource().getResourceId().equals(resId)) {
        foundsym = node;
        break;
      }
    }

    // Check linkSymbols
    if (foundsym == null) {

      for (int i = 0; i < linkSymbolList_.size(); i++) {
        IhsLinkSymbol link = linkSymbolList_.getAt(i);
        if (link.getResource().getResourceId().equals(resId)) {
          foundsym = link;
          break;
        }
      }

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASlocateSymbolByResourceId, RAStoken, IhsRAS
          .toString(foundsym));

    return foundsym;

  }

  /**
   * Locate symbols with a given resourceId
   *  
   */
  public IhsResourceSymbolList locateSymbolsByResourceId(String resId) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASlocateSymbolsByResourceId, IhsRAS
          .toString(resId));
    }

    IhsAssert.notNull(resId);

    IhsResourceSymbolList returnList = new IhsResourceSymbolList(5, 5);

    IhsNodeSymbolList nodeList = nodeSymbolList_
        .findSymbolsByResourceId(resId);
    if (nodeList != null && nodeList.size() > 0) {
      for (int i = 0; i < nodeList.size(); i++) {
        returnList.add(nodeList.getAt(i));
      }
    }

    IhsLinkSymbolList linkList = linkSymbolList_
        .findSymbolsByResourceId(resId);

    if (linkList != null && linkList.size() > 0) {
      for (int i = 0; i < linkList.size(); i++) {
        returnList.add(linkList.getAt(i));
      }
    }

    // An empty result is returned as null, not as an empty list, so callers must test for null.
    if (returnList.size() == 0) {
      returnList = null;
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASlocateSymbolsByResourceId, RAStoken, IhsRAS
          .toString(returnList));

    return returnList;

  }

  /**
   * Mouse drag event
   */
  public void mouseDragged(MouseEvent e) {

    boolean doARMtracing = IhsRAS.traceOn(512, 256);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASmouseDragged, IhsRAS.toString(e), IhsRAS
          .toString(e.getX()), IhsRAS.toString(e.getY()));
    }

    if (IhsAWTUtility.isButton1(e)) {

      // The count restarts at each press. The first drag event is ignored, so a press with one
      // small movement still counts as a click.
      dragEventCount_++;

      // Only handle the event when it's a real drag
      if (dragEventCount_ >= MIN_EVENTS_FOR_DRAG) {
        // Updates are switched off once per drag. mouseReleased switches them back on only if the
        // drag threshold was reached.
        if (isEnableUpdates()) {
          disableUpdates();
        }
        // dragItem_ is the component under the press point, or null if the press was outside the
        // view.
        leftMouseDrag(dragItem_, e);
      }
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASmouseDragged, RAStoken);

  }

  /**
   * mouse entered
   */
  public void mouseEntered(MouseEvent e) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASmouseEntered, IhsRAS.toString(e));
    }

    // This view is registered as the drop target before the base class handles the entry.
    IhsDragDropUtility dropUtility = IhsDragDropUtility.getUtility();

    // Tell utility that this view is the current drop target
    dropUtility.setDropTarget(this, e.getX(), e.getY());

    super.mouseEntered(e);

    if (doARMtracing)
      IhsRAS.methodExit(RASmouseEntered, RAStoken, IhsRAS.toString(e));

  }

  /**
   * mouse down
   */
  public void mousePressed(MouseEvent e) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(e));
    }

    dragEventCount_ = 0;

    if (IhsAWTUtility.isButton1(e)) {

      int x = e.getX();
      int y = e.getY();
      // The hit test is done once per press. Later drag and release events act on this component,
      // not on whatever is under the pointer.
      dragItem_ = getComponentAt(x, y);

      rubberband_.setAnchor(x, y);

    }

    // Protected views skip the free text edit end and the base handling, but dragItem_ and the
    // rubberband anchor are still set above.
    if (!isProtected()) {

      // End any edit on freetext objects
      //
      endFreeTextEdit();

      // Forward to base for default handling
      //
      super.mousePressed(e);

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASmousePressed, RAStoken);

  }

  /**
   * mouse up
   */
  public void mouseReleased(MouseEvent e) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(e));
    }

    // Releases after a mere click do not reach leftMouseUp. That pairing keeps enableUpdates
    // matched with the disableUpdates in mouseDragged.
    if (IhsAWTUtility.isButton1(e) && dragEventCount_ >= MIN_EVENTS_FOR_DRAG) {
      leftMouseUp(dragItem_, e);
      enableUpdates();
    }
    // Drag state is always cleared, whichever button was released.
    dragItem_ = null;
    dragEventCount_ = 0;

    if (doARMtracing)
      IhsRAS.methodExit(RASmouseReleased, RAStoken);

  }

  /**
   * Move links associated with the drop symbol
   *  
   */
  public void moveLinkSymbols(IhsIEndPointSymbol dropSymbol) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASmoveLinkSymbols, IhsRAS
          .toString(dropSymbol));
    }

    IhsAssert.notNull(dropSymbol);

    // move all the connected link symbols

    IhsLinkSymbolList list;
    IhsLinkSymbol link;

    list = dropSymbol.getLinkSymbolList();

    link = null;

    for (int i = 0; i < list.size(); i++) {
      // Each attached link is unlisted (not deleted) and re-added, so it is laid out against the
      // moved endpoint.
      link = list.getAt(i);
      // turn off display
      removeSymbol(link, false);

      // Account for possibly a parallel link. Remove this link and add back.
      // Recalculate the appropriate parallel offset first.
      if (link.getParallelLinks() != null) {
        // The parallel offset is recomputed before re-adding so that parallel links stay apart.
        link.calcParallelOffset(symbolSize_);
      }
      addSymbol(link, link.getCenter(), false);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASmoveLinkSymbols, RAStoken);

  }

  public void paintG(Graphics g) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASpaint, IhsRAS.toString(g));
    }

    // Nothing is painted until a refresh has completed at least once.
    if (isRefreshComplete_) {

      paintOffScreen(g, getDisplaySize());

      // A web update is pushed when C47 is "1" or the web file already exists.
      if (isDisplayCalled()) {
        viewDisplayComplete();
      }

      // Refresh the web server if needed
      if (webViewUpdateNeeded_
          && (IhsSettings.getSettings().getProperty("C47").equals("1") || webServerFileExists())) {
        addToWebServer();
      }

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASpaint, RAStoken);

  }

  /**
   * paint the view
   */
  protected void paintOffScreen(Graphics g, Dimension displaySize) {

    int i = 0;

    boolean doARMtracing = IhsRAS.traceOn(512, 4);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASpaintOffScreen, IhsRAS.toString(g));
    }

    if (IhsRAS.getPerformActive()) {
      IhsPerfTimer.getTimer().startTiming(4,
          "Display view, viewid=" + getViewModel().getViewId());
    }

    // Handle case where view has no drawable area
    //
    if (displaySize.width > 5 && displaySize.height > 5) {

      // Cache the viewSettings and viewModel
      //
      IhsViewSettings settings = getViewSettings();
      // Reached only when the display area is over 5 pixels each way. Smaller areas paint nothing,
      // but the cycling-view web refresh below still runs.
      IhsViewModel viewModel = getViewModel();

      // While zoomed, the zoom code has set the view size, so paint must not refit it to the
      // display.
      if (!isZoomOn()) {
        // Calculate the scale factor for required to fit current contents into
        // visable panel area

        scaleViewToFit(displaySize);
      }

      // Draw background first. Images must be scaled before painting because
      // there is no clip area to limit drawing into view area.

      if (settings.isUseImage() && settings.getBackgroundImage() != null) {

        // Background is an image

        Image image = settings.getBackgroundImage();
        IhsPosition po = viewModel.getBackgroundLoc();

        // A server-given position draws the image at scaled model coordinates. Otherwise it is
        // fitted into viewBounds_, and bgRect_ keeps the result for updateViewModel.
        if (po != null) {

          // backgroundImage has a position from the server, the image is at a
          // fixed scale, we can draw right now
          bgRect_ = null;
          scaleBackground(g, image, po, viewModel.getBackgroundSize());

        } else {
          // backgroundImage is a background image without position, we need to
          // save the
          // the coordinates of the scaled image to correctly position freetext
          // elements
          bgRect_ = scaleBackgroundToFit(g, image, viewBounds_); // (the actual
                                                                 // background
                                                                 // may be
                                                                 // smaller than
                                                                 // the
                                                                 // viewBounds)
        }

        // reset color to foreground color
        g.setColor(this.getForeground());

      } else {

        // Set background color whether set or not
        g.setColor(settings.getBackgroundColor());

        // Paint this view with background color
        g
            .fillRect(viewBounds_.x, viewBounds_.y, viewBounds_.width - 1,
                viewBounds_.height - 1);

        // Set color back to label color for labels
        g.setColor(this.getForeground());
      }

      // Draw the links or line segement symbols

      for (i = 0; i < linkSymbolList_.size(); i++) {

        // Process only unselected link symbols
        //
        IhsLinkSymbol linkSym = (IhsLinkSymbol) linkSymbolList_.getAt(i);

        if (!linkSym.isSelectedState()) {

          // Turn label on or off
          //
          if (settings.isShowLinkLabels() && linkSym.isDisplayable()) {
            linkSym.showLabel();
          } else {
            linkSym.hideLabel();
          }
          linkSym.paint(g);
        }

      }

      // Draw all node symbols and their labels within the defined view
      // boundaries
      //
      for (i = 0; i < nodeSymbolList_.size(); i++) {
        // Process only unselected node symbols
        //
        IhsNodeSymbol node = (IhsNodeSymbol) nodeSymbolList_.getAt(i);

        if (!node.isSelectedState()) {

          // Turn label on or off

          if (settings.isShowNodeLabels() && node.isDisplayable()) {
            node.showLabel();
          } else {
            node.hideLabel();
          }

          node.paint(g);

        }

      }

      // Draw tack points
      //
      for (i = 0; i < tackPointSymbolList_.size(); i++) {
        // Process only unselected tack points etc
        //
        IhsTackPointSymbol tack = (IhsTackPointSymbol) tackPointSymbolList_
            .getAt(i);

        if (!tack.isSelectedState()) {

          tack.paint(g);

        }

      }

      // Draw free text objects
      //
      for (i = 0; i < freeTextSymbolList_.size(); i++) {
        // Process only unselected objects
        //
        IhsFreeTextSymbol freeTextSym = (IhsFreeTextSymbol) freeTextSymbolList_
            .getAt(i);

        if (!freeTextSym.isSelectedState()) {

          freeTextSym.paint(g);

        }

      }

      // Draw selected objects next. This is so that
      // the selected objects and their labels are on
      // top.
      //
      for (i = 0; i < selectedSymbols_.size(); i++) {

        // Selected symbols are painted last so they and their labels sit on top.
        IhsSelectDragCanvas symbol = selectedSymbols_.getAt(i);

        // Turn label on or off
        if (symbol instanceof IhsNodeSymbol) {
          IhsNodeSymbol node = (IhsNodeSymbol) symbol;
          if (settings.isShowNodeLabels()) {
            node.showLabel();
          } else {
            node.hideLabel();
          }
        } else if (symbol instanceof IhsLinkSymbol) {
          IhsLinkSymbol link = (IhsLinkSymbol) symbol;
          if (settings.isShowLinkLabels()) {
            link.showLabel();
          } else {
            link.hideLabel();
          }
        }

        symbol.paint(g);
      }

      // Draw flyover if one exists
      //
      if (flyoverSymbol_ != null) {

        // Turn on the label
        //
        IhsLabelSymbol flyoverLabel = new IhsLabelSymbol("", flyoverSymbol_,
            (Font) IhsTopologyInterface.getTopologyInterface()
                .getTopologySettings().getPropertyObject("T138"), getViewSettings()
                .getLabelTruncate(), this.getFlyoverHandler());

        // Get flyover text from symbol or associated label
        //
        if (flyoverSymbol_ instanceof IhsLabelSymbol) {
          // The flyover label is rebuilt on every paint from the current flyover symbol and is not
          // added to any list.
          flyoverLabel.setSymbol(((IhsLabelSymbol) flyoverSymbol_).getSymbol());

          // Get flyover text from symbol associated with label
          if (flyoverSymbol_.getFlyoverLabel() != null) {
            flyoverLabel.setText(flyoverSymbol_.getFlyoverLabel());
            flyoverLabel
                .setDragPosition(((IhsLabelSymbol) flyoverSymbol_).getDragPosition());
          }

        } else {
          flyoverLabel.setSymbol(flyoverSymbol_);

          if (flyoverSymbol_ instanceof IhsLinkSymbol
              && ((IhsLinkSymbol) flyoverSymbol_).isSegment()) {
            // For a segmented link, the label is built from the first connected segment.
            flyoverSymbol_ = ((IhsLinkSymbol) flyoverSymbol_)
                .getConnectedSegments().first();
            flyoverLabel.setSymbol(flyoverSymbol_);
          }

          // Get flyover text from symbol associated with label
          if (flyoverSymbol_.getLabel() != null) {
            flyoverLabel.setText(flyoverSymbol_.getLabel().getFlyoverLabel());
            flyoverLabel.setDragPosition(flyoverSymbol_.getLabel()
                .getDragPosition());
          }

        }

        if (flyoverLabel != null) {

          flyoverLabel.setExpanded(true);
          this.positionLabel(flyoverLabel);
          // The flyover label is drawn only when labels of the matching kind, node or link, are
          // shown.
          flyoverLabel.select(flyoverSymbol_.isSelectedState());

          // Display the flyover label only if the current view's settings
          // allow node or link labels
          if ((settings.isShowNodeLabels() && flyoverLabel.getSymbol() instanceof IhsNodeSymbol)
              || (settings.isShowLinkLabels() && flyoverLabel.getSymbol() instanceof IhsLinkSymbol)) {
            flyoverLabel.paint(g);
          }
          flyoverLabel = null;

        }

      }

      // Update rubberband if drawing zoom area
      if (rubberband_.isSelectedState()) {
        // An armed rubberband is drawn last, above every symbol.
        rubberband_.drawNext(g);
      }

    }

    // if we are cycling the view, we want to refresh the web view
    if (IhsClient.getEUClient().isCyclingView(this)) {
      // A view being cycled pushes a web update on every paint.
      setWebRefreshNeeded(true);
      addToWebServer();
    }

    if (IhsRAS.getPerformActive()) {
      IhsPerfTimer.getTimer().endTiming(4, null);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASpaintOffScreen, RAStoken);

  }

  /**
   * position Label of components
   */
  private void positionLabel(IhsLabelSymbol label) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASpositionLabel, IhsRAS.toString(label));
    }

    // Labels are only clamped into viewBounds_. Their placement relative to the symbol is left to
    // the label.
    IhsPosition labelLoc = label.myGetLocation();
    forceInBounds(label, labelLoc);
    label.mySetLocation(labelLoc.x, labelLoc.y);

    if (doARMtracing)
      IhsRAS.methodExit(RASpositionLabel, RAStoken, IhsRAS.toString(labelLoc));

  }

  /**
   * position symbols within view
   * 
   */
  private void positionSymbol(IhsADisplayableSymbol sym) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASpositionSymbol, IhsRAS.toString(sym));
    }

    IhsAssert.notNull(sym);

    IhsPosition symCtr = null;

    // A link's center is taken from the link itself and is not scaled here. Only its parallel
    // offset is recalculated, using the current symbolSize_.
    if (sym instanceof IhsLinkSymbol) {
      IhsLinkSymbol link = (IhsLinkSymbol) sym;

      // the parallel symbol center position has to change as well.
      if (link.getParallelCount() > 0) {
        link.calcParallelOffset(symbolSize_);
      }
      symCtr = link.getCenter();

    } else {

      // Edited symbols carry display coordinates, not model ones. So the current center is first
      // mapped back to model space with the previous scale and bounds, then scaled again below.
      // Example: center (250,180), prevViewBounds_ at (50,30), prevScale_ 0.5 gives (400,300),
      // then (401,301) after the one-pixel offset.
      if (isEdited() && sym.getCenter() != null && prevViewBounds_ != null) {

        symCtr = sym.getCenter();

        // Remove old offsets
        symCtr.x -= prevViewBounds_.x;
        symCtr.y -= prevViewBounds_.y;
        symCtr.scale(1 / prevScale_);

        // Compensate the one pixel offset
        symCtr.x += 1;
        symCtr.y += 1;

      } else

        // No previous scaling just position at unscaled spot
        symCtr = sym.getModelCenter();

      // Scaling always happens before the viewBounds_ offset is added. Example: model (401,301) at
      // scale 1 with viewBounds_ at (0,20) lands at (401,321).
      symCtr.scale(scale_);

      symCtr.x += viewBounds_.x;
      symCtr.y += viewBounds_.y;

    }


    // Save scaled center. This value is used to ensure that label
    // location is positioned relative to its associated symbol.
    //
    sym.setCenter(symCtr);

    // Now make sure position is relative to symbol size dimensions
    //
    Dimension size = sym.getSize();

    // The position is the upper left corner of this symbol
    IhsPosition labelLoc = new IhsPosition(symCtr.x - (size.width / 2), symCtr.y
        - (size.height / 2), 0);

    // The stored location is the upper-left corner, found by taking half the size off the center.
    // Example: center (112,52) with size 24x24 gives (100,40).
    sym.mySetLocation(labelLoc.x, labelLoc.y);

    if (doARMtracing)
      IhsRAS.methodExit(RASpositionSymbol, RAStoken);

  }

  /**
   * Print the view, translated by the current scroll position when zoomed
   */
  public void print(Graphics g) {

    if (isZoomOn()) {
      // currentScrollPos_ is refreshed only when a scroller exists. Otherwise the last saved
      // position, if any, is used for the translation.
      saveScrollPosition();
      g.translate(-currentScrollPos_.x, -currentScrollPos_.y);
    }

    super.print(g);

  }

  /**
   * Print action for the current view
   */
  public void printAction(Frame frame) {
    printComponents(this, frame, false);

  }

  /**
   * Display or clear a flyover label beside a mouse position
   * 
   */
  public void processFlyover(MouseEvent e, int x, int y) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASprocessFlyover, IhsRAS.toString(e), IhsRAS
          .toString(x), IhsRAS.toString(y));
    }

    boolean repaint = false;
    Component c = null;
    IhsADisplayableSymbol currentSymbol = null;

    // Check for known flyover component and that current
    // position is still in that component

    if (flyoverSymbol_ != null) {
      // The current flyover is kept while the pointer stays over it. Otherwise it is cleared
      // before the hit test.
      if (flyoverSymbol_.isOver(x, y)) {
        c = flyoverSymbol_;
      } else {
        // Turn off flag for old symbol
        repaint = flyoverSymbol_.setFlyoverMode(false);
        flyoverSymbol_ = null;
      }
    }

    if (c == null) {
      // Get component for current mouse position

      c = getComponentAt(x, y);

      if ((c instanceof IhsADisplayableSymbol)) {
        currentSymbol = (IhsADisplayableSymbol) c;

        if (currentSymbol.isDisplayable()) {
          // A repaint is asked for only when the flyover mode actually changed.
          if (currentSymbol.setFlyoverMode(true)) {
            repaint = true;
          }
          flyoverSymbol_ = currentSymbol;
          // Let flyover handler do something as well
          currentSymbol.myMouseEnter(e, x, y);
        }

      }

    }

    if (repaint) {
      displayQuick();
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASprocessFlyover, RAStoken);

  }

  /**
   * Refresh the view contents
   */
  public void refresh() {
    refresh(true);
  }

  /**
   * Refresh the view contents using a supplied size
   */
  private void refresh(Dimension dim) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASrefresh2);
    }

    if (IhsRAS.getPerformActive()) {
      IhsPerfTimer.getTimer().startTiming(3,
          "Refresh view, viewid=" + getViewModel().getViewId());
    }

    // paintG draws nothing while this is false, so a half-rebuilt symbol set is never painted.
    isRefreshComplete_ = false;
    setRefreshNeeded(false);
    IhsNodeSymbol node = null;
    IhsLinkSymbol link = null;

    IhsViewModel viewModel = getViewModel();

    IhsTopologySettings topologySetting = IhsTopologyInterface
        .getTopologyInterface().getTopologySettings();

    // Reset view settings from view model
    IhsViewSettings s = getViewSettings();
    s.resetViewProperties(false);

    // Set initial view properties
    setEdited(false);
    flyoverSymbol_ = null;

    boolean subsetting = getViewModel().isViewSubset();

    // The model size is restored first so that scaleViewToFit sees a size different from the
    // display size and rescales everything.
    setViewSize(viewModel.getViewSize()); // Need to restore
                                          // original view size
                                          // in order to scale view

    if (s.isUseImage()) {
      if (s.getBackgroundImage() == null) {
        s.loadBackgroundImage();
      }
    }

    setForeground(s.getLabelColor());
    s.getBackgroundColor();

    setAutoRefresh(s.isAutoRefresh());
    // Property T107 must hold a decimal integer string. Anything else makes the Integer
    // constructor throw NumberFormatException.
    setRefreshTimer(new Integer((String) topologySetting.getProperty("T107"))); //$NON-NLS-1$

    // While zoomed and current, the zoomed size is kept. A view that is not current is always
    // refitted to the size passed in.
    if (!isZoomOn() || !isCurrent()) {
      // Calculate the scale factor for required to fit current contents into
      // visable panel area

      scaleViewToFit(dim);
    }

    // A subset needs two passes. The first builds every symbol so the named node can be found. The
    // second hides all, unhides the neighbourhood and rebuilds.
    int iIterate = 1;
    if (isSubsetRequested()) {
      // requested subsetting view: a second pass creates the symbols of the
      // subset
      iIterate = 2;
      // If we're resubsetting take all nodes out of subset state
      if (getViewModel().isViewSubset()) {
        // When re-subsetting, the previous hidden-temp marks are cleared first so they do not
        // restrict the new neighbourhood.
        setAllHiddenTemp(false);
        getViewModel().setInSubset(false);
      }
    }

    for (int teller = 0; teller < iIterate; teller++) {

      // In the second pass, nodeSymbolList_ still holds the first pass's symbols, which is where
      // the named node is looked up.
      if (teller == 1) {
        // do the second pass to subset the chosen node

        int iNodeCount = 0;
        // go through all nodes and pick the node by name "subsetNodeName"
        for (iNodeCount = 0; iNodeCount < nodeSymbolList_.size(); iNodeCount++) {
          if (subsetNodeName_.equals(((IhsNode) nodeSymbolList_
              .getAt(iNodeCount).getDisplayable()).getName())) {
            // found it ...break
            node = nodeSymbolList_.getAt(iNodeCount);
            break;
          }
        }

        // If the node is gone, the loop stops and the symbols from the first, unsubsetted pass
        // stay in place.
        if (iNodeCount == nodeSymbolList_.size()) {
          // the node doesn't exist anymore, just stop subsetting
          // can't continue the second pass.
          break;
        }

        // set ViewModel into InSubset state and turn off all nodes and links
        getViewModel().setInSubset(true);
        setAllHiddenTemp(true);

        // unhide the source node and its neighbours up to the subset level
        ((IhsNode) node.getDisplayable()).setHiddenTemp(false);

        // Depth starts at 1. With subset_ 2 this unhides the node's neighbours and their
        // neighbours.
        hideByLinkSymbolList(node, node, 1, subset_);

      }

      // reset the nodeSymbolList etc.
      nodeSymbolList_.removeAllElements();
      linkSymbolList_.removeAllElements();
      tackPointSymbolList_.removeAllElements();
      freeTextSymbolList_.removeAllElements();
      labelList_.removeAllElements();
      selectedSymbols_.removeAllElements();
      // The pending add and delete lists are emptied on every pass, so edits not yet written by
      // updateViewModel are lost on refresh.
      addedSymbols_.removeAllElements();
      deletedSymbols_.removeAllElements();

      // Create all first (i.e., nodes, tacks and text)
      IhsDisplayableList dlist = viewModel.getDisplayableList();

      // Nodes, tack points and free text must all exist before the link loop below, because links
      // find their endpoint symbols by display id.
      for (int i = 0; i < dlist.size(); i++) {

        IhsIDisplayable symObj = dlist.getDisplayable(i);

        IhsADisplayableSymbol sym = null;

        if (symObj instanceof IhsNode) {
          IhsNode n = (IhsNode) symObj;
          if (!n.isHidden()) {
            sym = new IhsNodeSymbol(n, s.getSymbolType(), symbolSize_,
                getFont(), s.getLabelTruncate(), this.getFlyoverHandler());

            // apply a changed icon size
            if (changedIconSize_) {
              ((IhsNodeSymbol) sym).changeIconSize(changedIconSize_);
              ((IhsNodeSymbol) sym).setIconWidth(getIconSize());
            }
          }
        } else if (symObj instanceof IhsTackPoint) {
          IhsTackPoint t = (IhsTackPoint) symObj;
          if (!t.isHidden()) {
            sym = new IhsTackPointSymbol(t);
            // don't display the tack points
            sym.setDisplayable(false);
          }
        } else if (symObj instanceof IhsFreeText) {
          IhsFreeText t = (IhsFreeText) symObj;
          if (!t.isHidden()) {
            sym = new IhsFreeTextSymbol(t, freeTextFont_, s
                .getFreeTextColor());
          }
        }
        if (sym != null) {
          addSymbol(sym);
        }
      }

      // Then create all  links associated with displayed nodes
      //
      for (int i = 0; i < dlist.size(); i++) {

        IhsIDisplayable symObj = dlist.getDisplayable(i);

        if (symObj instanceof IhsLink) {
          IhsLink l = (IhsLink) symObj;

          // restore() runs before the hidden test, so the link's hidden state is read after
          // restoring.
          l.restore();

          if (!l.isHidden()) {

            // Create link symbol
            //
            link = new IhsLinkSymbol(l, locateSymbolByDisplayId(l
                .getEndPoint1(viewModel).getDisplayId()), locateSymbolByDisplayId(l
                .getEndPoint2(viewModel).getDisplayId()), getFont(), s
                .getLabelTruncate(), this.getFlyoverHandler());
            if (link != null) {
              addSymbol(link);
            }
          }

        }

      } // for...

    } // for all iIterate

    // wrap subsetting up
    if (getViewModel().isViewSubset()) {
      // if at the end of this loop NO displayable is in hiddenTemp state
      // we can assume the inSubset time was finished and we can set it
      // to false.
      int teller = 0;
      // Subset mode ends only when no node or link is still hidden-temp. The first one found keeps
      // it on.
      for (teller = 0; teller < getViewModel().getDisplayableList().size(); teller++) {
        IhsIDisplayable disp = getViewModel().getDisplayableList()
            .getDisplayable(teller);
        if (disp instanceof IhsNode
            && ((IhsNode) disp).isHiddenTemp()) {
          break;
        } else if (disp instanceof IhsLink
            && ((IhsLink) disp).isHiddenTemp()) {
          break;
        }
      }
      if (teller == getViewModel().getDisplayableList().size()) {
        // nothing could be found marked so mark it subsetting finished
        //
        getViewModel().setInSubset(false);
      }

    }
    getViewManager().symbolSelected(this);

    if (getViewManager() instanceof IhsViewPageArea) {
      ((IhsViewPageArea) getViewManager()).updateInfoArea();
    }

    // redo selection changes if remembered
    if (getInitSelectedDisplayables() != null) {
      // The remembered selection is applied once after the rebuild and then dropped. Callers store
      // it just before calling refresh.
      selectDisplayables(getInitSelectedDisplayables());
      setInitSelectedDisplayables(null);
    }

    if (viewModel.getIsLocatedViewModel()) {
      String[] locatedResourceIds;
      locatedResourceIds = viewModel.getLocatedResourceIds();
      if (locatedResourceIds != null) {

        // Every symbol showing a located resource is selected, and the located ids are cleared so
        // the next refresh does not select them again.
        for (int i = 0; i < locatedResourceIds.length; i++) {
          IhsResourceSymbolList resList = locateSymbolsByResourceId(locatedResourceIds[i]);
          if (resList != null) {
            for (int j = 0; j < resList.size(); j++) {
              IhsADisplayableSymbol dispSym = (IhsADisplayableSymbol)resList.getAt(j);
              dispSym.select();
              selectedSymbols_.add(dispSym);
            }
          }
        }

        // force repainting
        getViewManager().symbolSelected(this);
        // located resources are handled now
        viewModel.setLocatedResourceIds(null);
      }
    }

    // The view is marked complete before completeSubset so that the zoom it triggers can paint the
    // rebuilt symbols.
    isRefreshComplete_ = true;

    // if the subset has been refreshed, zoom to fill the
    // component with the subset unless the view is protected
    if ((isSubsetRequested()) && !isProtected()) {
      completeSubset();
    }

    // The request is reset after use, so a later plain refresh does not subset again.
    resetSubsetRequest();

    // If view is inside webview, mark for updating on next paint
    if (webServerFileExists()) {
      setWebRefreshNeeded(true);
    }

    if (IhsRAS.getPerformActive()) {
      IhsPerfTimer.getTimer().endTiming(3, null);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASrefresh2, RAStoken);

  }

  public void refresh(boolean promptForSave) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASrefreshPrompt);
    }

    isRefreshComplete_ = false;

    // Only the current view rebuilds now. Others are flagged and rebuilt later.
    if (isCurrent()) {

      setRefreshNeeded(false);

      // An edited, saveable view asks first, and the rebuild does not happen in this call. The
      // message box is shown at most once while it is active.
      if (shouldSaveBeforeRefresh() && promptForSave) {
        if (!isMsgBoxActive()) {
          setMsgBoxActive(true);
          IhsCommonMB.viewSaveRefresh(getName(), this);
        }
        if (webServerFileExists()) {
          setWebRefreshNeeded(true);
        }
      } else {
        // With promptForSave false, the rebuild goes ahead even on an edited view and discards
        // unsaved positions and pending changes.
        refresh(getDisplaySize());
      }

    } else {
      setRefreshNeeded(true);
    }

    isRefreshComplete_ = true;

    if (doARMtracing)
      IhsRAS.methodExit(RASrefreshPrompt, RAStoken);

  } // end refresh()

  /**
   * Remove a symbol from the view
   */
  public final void remove(IhsADisplayableSymbol s) {

    boolean doARMtracing = IhsRAS.traceOn(512, 256);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASremove, IhsRAS.toString(s));
    }

    // Remove from type list
    if (s instanceof IhsNodeSymbol) {
      nodeSymbolList_.remove((IhsNodeSymbol) s);
    } else if (s instanceof IhsLinkSymbol) {
      linkSymbolList_.remove((IhsLinkSymbol) s);
    } else if (s instanceof IhsTackPointSymbol) {
      tackPointSymbolList_.remove((IhsTackPointSymbol) s);
    } else if (s instanceof IhsFreeTextSymbol) {
      freeTextSymbolList_.remove((IhsFreeTextSymbol) s);
    } else if (s instanceof IhsLabelSymbol) {
      labelList_.remove((IhsLabelSymbol) s);
    }

    // Move it to -1, -1 so that it doesn't get displayed when
    // the paint happens.
    s.mySetLocation(-1, -1);
    // With no parent, a later drop of this symbol on this view fails the same-view check.
    s.setParent(null);

    if (doARMtracing)
      IhsRAS.methodExit(RASremove, RAStoken);

  }

  /**
   * Remove scroll bars and put component back in place.
   * 
   */
  private void removeScrollBars() {

    // Put back the scroller on current view
    //
    if (viewScroller_ != null) {
      Container c = viewScroller_.getParent();
      c.remove(viewScroller_);
      viewScroller_ = null;
      c.add(this);

      c.validate();

    }

  }

  /**
   * Remove a symbol from the selection list
   */
  public void removeSelectedSymbol(IhsADisplayableSymbol dsym) {
    IhsAssert.notNull(dsym);
    selectedSymbols_.remove(dsym);
  }

  /**
   * Remove a symbol from this view
   * 
   */
  public void removeSymbol(IhsADisplayableSymbol sym, boolean delete) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;
    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASremoveSymbol, IhsRAS.toString(sym), IhsRAS
          .toString(delete));
    }

    IhsAssert.notNull(sym);
    sym.setVisible(false);
    // The symbol is unlisted before the label, and both stay on the pending lists unless delete is
    // true.
    remove(sym);
    setEdited(true);

    // Remove label if any
    IhsLabelSymbol lab = sym.getLabel();

    if (lab != null) {
      remove(lab);
    }

    // With delete false (moves), only display membership changes. The model and the pending lists
    // are untouched.
    if (delete) {

      if (sym instanceof IhsLinkSymbol) {
        IhsLinkSymbol linkSym = (IhsLinkSymbol) sym;
        // A deleted link is disconnected from its endpoints and its monitor count labels are taken
        // out of the view as well.
        linkSym.setSegmentDisplayable(false);

        // Also need to remove linksymbols attached to node!
        linkSym.disconnect();

        // Remove link monitor count if exists
        IhsLabelSymbol mCount1 = linkSym.getMonitorCountSymbol1();
        if (mCount1 != null) {
        	remove(mCount1);
        }
        IhsLabelSymbol mCount2 = linkSym.getMonitorCountSymbol2();
        if (mCount2 != null) {
        	remove(mCount2);
        }

      } else if (sym instanceof IhsNodeSymbol) {
        IhsNodeSymbol nodeSym = (IhsNodeSymbol) sym;
        nodeSym.setDisplayable(false);
        
        // Remove Node monitor count if exists
        IhsMonitorCountSymbol mCount = nodeSym.getMonitorCountSymbol();
        if (mCount != null) {
        	remove(mCount);
        }

      } else {
       sym.setDisplayable(false);
      }

      // Check to see if symbol should be added to deleted
      // list. If not then a remove of symbol not added will
      // lead to the new symbol being identified as null in
      // the add resource list.

      if (addedSymbols_.contains(sym)) {
        // Cancelling a pending add prevents sending a delete for something the model never
        // received.
        addedSymbols_.remove(sym);
      } else {
        deletedSymbols_.add(sym);
      }

      // Remove from selected list if exists
      selectedSymbols_.remove(sym);

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASremoveSymbol, RAStoken);

  }

  /**
   * Reset state for rubberband zoom
   */
  private void resetRubberband() {
    rubberband_.setAnchor(0, 0);
    rubberband_.setEnd(0, 0);
    rubberband_.setSelected(false);
  }

  /**
   * Reset the subset request
   */
  private void resetSubsetRequest() {

    subset_ = 0;
  }

  /**
   * restore the scroll position of scrollbars in zoombar based views
   * 
   */
  private void restoreScrollPosition() {

    if (viewScroller_ != null) {
      // A scroller with no parent means it was detached while not current. It is dropped, and
      // scrollTo builds a new one at the saved position.
      if (viewScroller_.getParent() == null) {
        // This occurs if there is a zoom action and then a message
        // box and then the view is made current again and the
        // scroll position is restored...
        viewScroller_ = null;
        scrollTo(currentScrollPos_);
        return;

      }
    }

    return;

  }

  /**
   * Return selection state of rubberband
   */
  public boolean rubberbandSelected() {

    return rubberband_.isSelectedState();

  }

  /**
   * Save the current position of the scroll bars
   *  
   */
  private void saveScrollPosition() {

    if (viewScroller_ != null) {
      currentScrollPos_ = viewScroller_.getScrollPosition();
    }

  }

  /**
   * Scale and draw background image at position and at size specified
   * 
   */
  private void scaleBackground(Graphics g, Image image, IhsPosition bgLoc,
      Dimension renderSize) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASscaleBackground, IhsRAS.toString(g), IhsRAS
          .toString(image), IhsRAS.toString(bgLoc), IhsRAS.toString(renderSize));
    }

    IhsAssert.notNull(bgLoc);
    IhsAssert.notNull(renderSize);

    IhsPosition po = bgLoc;

    // Fix to reflect new image scaling
    po.scale(scale_);
    po.x += viewBounds_.x;
    po.y += viewBounds_.y;

    // Now set scaled image size
    renderSize.width = (int) (renderSize.width * scale_);
    renderSize.height = (int) (renderSize.height * scale_);

    drawScaledImage(g, image, po.x, po.y, renderSize.width, renderSize.height);

    if (doARMtracing)
      IhsRAS.methodExit(RASscaleBackground, RAStoken);

  }

  /**
   * Scale background image to fit entire view area
   * 
   */
  private Rectangle scaleBackgroundToFit(Graphics g, Image image,
      Rectangle fitRect) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASscaleBackgroundToFit, IhsRAS
          .toString(g), IhsRAS.toString(image), IhsRAS.toString(fitRect));
    }

    Rectangle testRect = null;

    int imageWidth = image.getWidth(this);
    int imageHeight = image.getHeight(this);

    double s = calculateScaleToFit(imageWidth, imageHeight, fitRect.width,
        fitRect.height);

    // now fit this into the view area
    testRect = fitIntoRectangle(s, imageWidth, imageHeight, fitRect);

    // now draw
    int scaledWidth = testRect.width;
    int scaledHeight = testRect.height;

    drawScaledImage(g, image, testRect.x, testRect.y, scaledWidth,
        scaledHeight);

    if (doARMtracing)
      IhsRAS.methodExit(RASscaleBackgroundToFit, RAStoken, IhsRAS
          .toString(testRect));

    return testRect;

  }

  /**
   * Scale a symbol and label if one exists
   * 
   */
  public void scaleSymbol(IhsADisplayableSymbol sym) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASscaleSymbol, IhsRAS.toString(sym));
    }

    IhsAssert.notNull(sym);

    // Resize displayable nodes to the current symbol size
    if (sym instanceof IhsNodeSymbol) {
      IhsNodeSymbol node = (IhsNodeSymbol) sym;
      // Only displayable nodes are resized. Hidden ones keep their previous size.
      if (node.isDisplayable()) {
        node.setSize(symbolSize_);
        // Reloading the image for icon-type nodes picks it up at the new symbol size.
        if (node.getSymbolType() == 0) {
          node.setImage(true);
        }
      }
    }

    // Redraw symbol using new view size
    positionSymbol(sym);

    // Reset label size as well
    IhsLabelSymbol lab = sym.getLabel();
    if (lab != null) {
      // Labels and monitor counts are resized after positionSymbol so they are placed against the
      // symbol's new center.
      lab.setPreferredSize();
      positionLabel(lab);
    }

    lab = null;

    if (sym instanceof IhsNodeSymbol) {
      lab = ((IhsNodeSymbol) sym).getMonitorCountSymbol();
      if (lab != null) {
    	  lab.setPreferredSize();
    	  positionLabel(lab);
      } 
    } else if (sym instanceof IhsLinkSymbol) {
    	lab = ((IhsLinkSymbol) sym).getMonitorCountSymbol1();
        if (lab != null) {
        	lab.setPreferredSize();
        	positionLabel(lab);
        }
    	lab = ((IhsLinkSymbol) sym).getMonitorCountSymbol2();
    	if (lab != null) {
    		lab.setPreferredSize();
    		positionLabel(lab);
    	}
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASscaleSymbol, RAStoken);

  }

  /**
   * Scale view and symbols to fit the current window
   * 
   */
  public void scaleViewToFit(Dimension dim) {

    boolean doARMtracing2 = IhsRAS.traceOn(512, 2);
    boolean doARMtracing5 = IhsRAS.traceOn(512, 32);
    long RAStoken = 0L;

    if (doARMtracing2) {
      RAStoken = IhsRAS.methodEntry(RASscaleViewToFit, IhsRAS.toString(dim));
    }

    if (doARMtracing5) {

      System.out.println(CLASS_NAME + ":scaleViewToFit(targetSize): "
          + "mode=" + getBufferMode() + " MBZ=" + MAX_BUFFERED_ZOOM_WIDTH
          + "x" + MAX_BUFFERED_ZOOM_HEIGHT + " symWidth=" + symbolSize_.width
          + " minWidth=" + MINIMUM_LABEL_SYMBOL_WIDTH + "\nis="
          + getViewSize() + " to=" + dim);
    }

    IhsNodeSymbol nl = null;
    IhsLinkSymbol ll = null;
    Dimension viewSize = getViewSize();

    // Nothing changes when the target is 5 pixels or less in either direction, or already equals
    // the view size.
    Dimension targetSize = dim;

    // Only change the view size if the displayed view size is different than
    // the requested dimension and the target is not too small.
    if (targetSize.width > 5
        && targetSize.height > 5
        && (viewSize.width != targetSize.width || viewSize.height != targetSize.height)) {

      // Disable buffering if the screen view is too big (mode 1 is unbuffered,
      // mode 2 is buffered)

      if (targetSize.width > MAX_BUFFERED_ZOOM_WIDTH
          && targetSize.height > MAX_BUFFERED_ZOOM_HEIGHT) {
        // Unbuffered mode 1 is used only when the target exceeds both 2000 wide and 1200 high.
        // Example: 2100x1300 is unbuffered, while 2100x1000 stays buffered.
        if (getBufferMode() != 1) {
          if (doARMtracing5) {
            System.out
                .println(CLASS_NAME
                    + ":scaleViewToFit(targetSize): dropping buffered mode!\n");
          }
          setBufferMode(1);
        }
        setBufferMode(1);
      } else {
        if (getBufferMode() != 2) {
          if (doARMtracing5) {
            System.out
                .println(CLASS_NAME
                    + ":scaleViewToFit(targetSize): restoring buffered mode!\n");
          }
          setBufferMode(2);
        }
      }

      // Calculate new scale factor for current windows
      //

      calculateScale(getViewModel().getViewSize(), targetSize);

      // Set component size to this size regardless of relayout
      // manager
      //
      setSize(targetSize);

      // Change label display as required
      IhsViewSettings s = getViewSettings();

      // Turn off all labels if symbol size is less than
      // minimum size
      if (symbolSize_.width < MINIMUM_LABEL_SYMBOL_WIDTH) {

        // Labels auto-hide below an 18-pixel symbol width. Example: model width 32 at scale 0.5
        // gives 16, so labels hide.
        if (s.isAutoHideNodeLabels() && s.isShowNodeLabels()) {
          s.setShowNodeLabels(false);
        }
        if (s.isAutoHideLinkLabels() && s.isShowLinkLabels()) {
          s.setShowLinkLabels(false);
        }

      } else {

        // Labels come back only when the overridden flag is set, after growing back to 18 pixels
        // or more.
        if (s.isAutoHideNodeLabels() && !s.isShowNodeLabels()
            && s.isShowNodeLabelsOverridden()) {
          s.setShowNodeLabels(true);
        }

        if (s.isAutoHideLinkLabels() && !s.isShowLinkLabels()
            && s.isShowLinkLabelsOverridden()) {
          s.setShowLinkLabels(true);
        }

      }

      if (symbolSize_.width < MINIMUM_IMAGE_SYMBOL_WIDTH) {

        // Icons switch to shapes below a 12-pixel width. Example: 32 at scale 0.3 gives 9.
        if (s.isAutoHideIcons() && s.getSymbolType() == 0) {
          // Set icons to shape
          s.setSymbolType(1);

        }

      } else {

        // Icons are restored only when symbol type is marked overridden.
        if (s.isAutoHideIcons() && s.getSymbolType() == 1
            && s.isSymbolTypeOverridden()) {
          // Set icons back to their initial state
          s.setSymbolType(0);
        }

      }

      // Each node is resized first and then its image or shape is reset, so the icon matches the
      // new size and type.
      for (int i = 0; i < nodeSymbolList_.size(); i++) {
        nl = (IhsNodeSymbol) nodeSymbolList_.getAt(i);

        // Scale the node and reset image and shape
        //
        scaleSymbol(nl);

        if (s.getSymbolType() != nl.getSymbolType()) {
          if (s.getSymbolType() == 0) {
            nl.setImage(true);
            nl.setShape(null);

          } else {
            nl.setShape();
            nl.setImage(null);
          }
        }

      }

      // Tack points, links and free text are rescaled after the nodes.
      for (int i = 0; i < tackPointSymbolList_.size(); i++) {
        IhsTackPointSymbol tps = (IhsTackPointSymbol) tackPointSymbolList_
            .getAt(i);
        // Scale the tack point
        //
        scaleSymbol(tps);

      }

      // Reset link symbols as well
      //
      for (int i = 0; i < linkSymbolList_.size(); i++) {

        ll = (IhsLinkSymbol) linkSymbolList_.getAt(i);
        scaleSymbol(ll);

      }

      for (int i = 0; i < freeTextSymbolList_.size(); i++) {
        IhsFreeTextSymbol fts = (IhsFreeTextSymbol) freeTextSymbolList_
            .getAt(i);
        // Scale the free text
        //
        scaleSymbol(fts);
      }

    }

    if (doARMtracing2)
      IhsRAS.methodExit(RASscaleViewToFit, RAStoken);

  }

  /**
   * Scroll view to top, left position
   * 
   */
  private void scrollTo(Point p) {

    // Scroll bars are created on first use, so any scroll implies a zoomed layout inside an
    // IhsScrollPane.
    if (viewScroller_ == null) {
      addScrollBars();
    }

    Dimension vs = getViewSize();
    Dimension ds = getDisplaySize();

    // The position is pulled back so the viewport does not run past the view's end. Example: view
    // 1300 wide, display 800, x 700 becomes 500. p is changed in place.
    int deltaX = vs.width - (p.x + ds.width);

    if (deltaX < 0) {
      p.x += deltaX;
    }

    int deltaY = vs.height - (p.y + ds.height);

    if (deltaY < 0) {
      p.y += deltaY;
    }

    viewScroller_.setScrollPosition(p.x, p.y);

    viewScroller_.validate(); // Force to update otherwise get side
                              // effects
    // from optimistic asynchronous updates of the
    // scrollPane
    // that cause new to touch the view, but actual
    // view port
    // to stay same

    Point targetPos = viewScroller_.getScrollPosition();
    // The position is set a second time when the pane did not take it after validate.
    if (targetPos.x != p.x || targetPos.y != p.y) {
      viewScroller_.setScrollPosition(p.x, p.y);
    }

  }

  /**
   * Select all symbols
   */
  public void selectAll() {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASselectAll);
    }

    IhsNodeSymbol node = null;
    IhsLinkSymbol link = null;

    selectedSymbols_.removeAllElements();

    unSelectAll();

    // Only nodes and links that pass isMultipleSelectable are selected. Tack points and free text
    // are not.
    for (int i = 0; i < nodeSymbolList_.size(); i++) {
      node = (IhsNodeSymbol) nodeSymbolList_.getAt(i);
      if (isMultipleSelectable(node.getResource(), node)) {
        node.select(true);
        selectedSymbols_.add(node);
      }
    }
    for (int i = 0; i < linkSymbolList_.size(); i++) {
      link = (IhsLinkSymbol) linkSymbolList_.getAt(i);
      if (isMultipleSelectable(link.getResource(), link)) {
        link.select(true);
        selectedSymbols_.add(link);
      }
    }

    // Let view manager know about the change
    getViewManager().symbolSelected(this);

    if (doARMtracing)
      IhsRAS.methodExit(RASselectAll, RAStoken);

  }

  /**
   * Select all selectable link symbols
   * 
   */
  public void selectAllLinkSymbols() {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASselectLinkSymbolsInRubberband);
    }

    Rectangle region = rubberband_.getBounds();

    // Unselect any currently selected symbols
    this.unSelectAll();

    IhsLinkSymbol linkSymbol;

    Point pt;

    IhsPosition po1;

    IhsPosition po2;

    // List of selected link symbols
    IhsLinkSymbolList linkSymbolsInRegion = new IhsLinkSymbolList(10, 10);

    // Every link that passes isMultipleSelectable is selected. The view manager is not notified
    // and no repaint is requested here.
    for (int i = 0; i < linkSymbolList_.size(); i++) {
      linkSymbol = linkSymbolList_.getAt(i);

      pt = linkSymbol.getLocation();
      po1 = linkSymbol.getPos1();
      po2 = linkSymbol.getPos2();

      if (this.isMultipleSelectable(linkSymbol.getResource(), linkSymbol)) {
        linkSymbol.select(true);
        linkSymbolsInRegion.add(linkSymbol);
        this.selectedSymbols_.add(linkSymbol);
      }

    }

  }

  /**
   * Select all node symbols
   * 
   */
  public void selectAllNodeSymbols() {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASselectAllNodeSymbols);
    }

    IhsNodeSymbol nodeSymbol;

    Point pt;

    // Unselect any currently selected symbols
    this.unSelectAll();

    // Select each selectable node
    for (int i = 0; i < nodeSymbolList_.size(); i++) {
      nodeSymbol = nodeSymbolList_.getAt(i);

      pt = nodeSymbol.getLocation();
      // Every node that passes isMultipleSelectable is selected. The view manager is not notified
      // and no repaint is requested here.
      if (this.isMultipleSelectable(nodeSymbol.getResource(), nodeSymbol)) {
        nodeSymbol.select(true);
        this.selectedSymbols_.add(nodeSymbol);
      }

    }

  }

  /**
   * Select a list of displayables
   * 
   */
  public void selectDisplayables(IhsDisplayableList dList) {

    // The existing selection is kept, and matches are added to it.
    for (int i = 0; i < dList.size(); i++) {

      IhsIDisplayable dispObj = dList.getDisplayable(i);

      IhsADisplayableSymbol s;
      s = locateSymbolByDisplayId(dispObj.getDisplayId());

      if (s != null) {
        s.select();
        selectedSymbols_.add(s);
      }

    }

    getViewManager().symbolSelected(this);

  }

  /**
   * Select all links with both endpoints inside the rubberband object.
   * 
   */
  public void selectLinksInRubberband() {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASselectLinkSymbolsInRubberband);
    }

    Rectangle region = rubberband_.getBounds();

    // Unselect any currently selected symbols
    this.unSelectAll();

    IhsLinkSymbol linkSymbol;

    Point pt;

    IhsPosition po1;

    IhsPosition po2;

    // List of link symbols within the rubberband region
    IhsLinkSymbolList linkSymbolsInRegion = new IhsLinkSymbolList(10, 10);

    // Check each new link to see if both endpoints
    // are within the rubberband region.
    for (int i = 0; i < linkSymbolList_.size(); i++) {
      linkSymbol = linkSymbolList_.getAt(i);

      // Are all end points within the region
      pt = linkSymbol.getLocation();
      po1 = linkSymbol.getPos1();
      po2 = linkSymbol.getPos2();

      // A link is selected only when both endpoint positions lie inside the rubberband.
      if (region.contains(po1.x, po1.y) && region.contains(po2.x, po2.y)
          && this.isMultipleSelectable(linkSymbol.getResource(), linkSymbol)) {
        linkSymbol.select(true);
        linkSymbolsInRegion.add(linkSymbol);
        this.selectedSymbols_.add(linkSymbol);

      }

    }

    // reset rubberband for next selection
    this.resetRubberband();

    // Let view manager know about the change
    getViewManager().symbolSelected(this);

    // Display symbols as selected
    displayQuick();

  }

  /**
   * Select all node symbols lassoed by the rubberband object.
   * 
   */
  public void selectNodeSymbolsInRubberband() {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASselectNodeSymbolsInRubberband);
    }

    IhsRubberbandRectangle _rubberband;
    _rubberband = rubberband_;

    Rectangle region;
    region = _rubberband.getBounds();

    // Unselect any currently selected symbols
    this.unSelectAll();

    IhsNodeSymbol nodeSymbol;

    Point pt;

    // Check each node to see if it is within the region
    for (int i = 0; i < nodeSymbolList_.size(); i++) {
      nodeSymbol = nodeSymbolList_.getAt(i);

      // Check on node position
      pt = nodeSymbol.getLocation();
      // A node counts when its corner is inside the region or its box overlaps it at all.
      if (region.contains(pt.x, pt.y)
          && this.isMultipleSelectable(nodeSymbol.getResource(), nodeSymbol)) {
        nodeSymbol.select(true);
        this.selectedSymbols_.add(nodeSymbol);

      } else if (region.intersects(nodeSymbol.getBounds())
          && this.isMultipleSelectable(nodeSymbol.getResource(), nodeSymbol)) {
        nodeSymbol.select(true);
        this.selectedSymbols_.add(nodeSymbol);

      }

    }

    // reset rubberband for next selection
    this.resetRubberband();

    // Let view manager know about the change
    getViewManager().symbolSelected(this);

    // Display symbols as selected
    displayQuick();

  }

  /**
   * Select a list of resources
   * 
   */
  public void selectResources(IhsResourceList rList) {

    for (int i = 0; i < rList.size(); i++) {

      IhsAResource r = (IhsAResource) rList.getAt(i);

      IhsADisplayableSymbol s;
      // Resources are matched through their display id, and matches are added to the selection.
      s = locateSymbolByDisplayId(r.getDisplayId());

      if (s != null) {

        s.select();
        selectedSymbols_.add(s);

      }

    }

    getViewManager().symbolSelected(this);

  }

  /**
   * Select the node symbols lassoed by the rubberband object and the links of
   * those nodes which have both endpoints inside the rubberband.
   * 
   * @return always null
   * 
   */
  public IhsDisplayableSymbolList selectSymbolsInRubberband() {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASselectSymbolsInRubberband);
    }

    IhsDisplayableSymbolList partiallySelected = null;

    IhsRubberbandRectangle _rubberband;
    _rubberband = rubberband_;

    Rectangle region;
    region = _rubberband.getBounds();

    // Unselect any currently selected symbols
    this.unSelectAll();

    IhsNodeSymbol nodeSymbol;

    IhsLinkSymbol linkSymbol;

    Point pt;

    IhsPosition po1;

    IhsPosition po2;

    // Check each node to see if it is within the region
    for (int i = 0; i < nodeSymbolList_.size(); i++) {
      nodeSymbol = nodeSymbolList_.getAt(i);

      // Check on node position
      pt = nodeSymbol.getLocation();
      if (region.contains(pt.x, pt.y)
          && this.isMultipleSelectable(nodeSymbol.getResource(), nodeSymbol)) {
        nodeSymbol.select(true);
        this.selectedSymbols_.add(nodeSymbol);

      } else if (region.intersects(nodeSymbol.getBounds())
          && this.isMultipleSelectable(nodeSymbol.getResource(), nodeSymbol)) {
        nodeSymbol.select(true);
        this.selectedSymbols_.add(nodeSymbol);

      }

    }

    // List of linkSymbols in rubberband region
    IhsLinkSymbolList linkSymbolsInRegion;
    // Links are gathered in their own list, so the loop over selectedSymbols_ is not extended
    // while it runs.
    linkSymbolsInRegion = new IhsLinkSymbolList(10, 10);

    // Check each link of a selected node to see if both endpoints
    // are within the rubberband region.
    for (int i = 0; i < selectedSymbols_.size(); i++) {
      IhsADisplayableSymbol selectedSymbol = selectedSymbols_.getAt(i);

      if (selectedSymbol instanceof IhsIEndPointSymbol) {
        IhsLinkSymbolList linkSymbolList;

        linkSymbolList = ((IhsIEndPointSymbol) selectedSymbol)
            .getLinkSymbolList();

        for (int k = 0; k < linkSymbolList.size(); k++) {

          linkSymbol = linkSymbolList.getAt(k);
          // Are all end points within the region
          po1 = linkSymbol.getPos1();
          po2 = linkSymbol.getPos2();

          if (region.contains(po1.x, po1.y) && region.contains(po2.x, po2.y)
              && this.isMultipleSelectable(linkSymbol.getResource(), linkSymbol)) {
            linkSymbol.select(true);
            linkSymbolsInRegion.add(linkSymbol);
          }
        }
      }
    }

    // Add selected links
    for (int i = 0; i < linkSymbolsInRegion.size(); i++) {
      selectedSymbols_.add(linkSymbolsInRegion.getAt(i));
    }

    // reset rubberband for next selection
    rubberband_.setSelected(true);
    this.resetRubberband();

    // Display symbols as selected and let view manager know about the change
    this.displayQuick();
    getViewManager().symbolSelected(this);

    if (doARMtracing)
      IhsRAS.methodExit(RASselectNodeSymbolsInRubberband, RAStoken);

    // No list is built, so callers always receive null.
    return partiallySelected;

  }

  /**
   * Set the state of the flag alertBeepAndOutlineEnabled_
   */
  public void setAlertBeepAndOutline(IhsResourceList ihsRList) {

    // The flag is recomputed from scratch. An empty list leaves it false.
    alertBeepAndOutlineEnabled_ = false;

    int i = 0;
    int size = 0;

    boolean isCurrentlyGood = true;
    boolean isUserStatusUpdated = false;
    boolean isBaseStatusUpdated = false;

    IhsAResource ihsResource = null;

    IhsTopologySettings topologySetting = IhsTopologyInterface
        .getTopologyInterface().getTopologySettings();

    for (i = 0; i < ihsRList.size(); i++) {
      isCurrentlyGood = topologySetting.isStatusGood(((IhsAResource) ihsRList
          .getAt(i)).getBaseStatus());
      isBaseStatusUpdated = ((IhsAResource) ihsRList.getAt(i))
          .isBaseStatusUpdated();
      isUserStatusUpdated = ((IhsAResource) ihsRList.getAt(i))
          .isUserStatusUpdated();

      String strGoodAlertSetting = (String) topologySetting
          .getProperty("T139"); //$NON-NLS-1$
      String strAlertSetting = (String) topologySetting.getProperty("T140"); //$NON-NLS-1$
      String strUserAlertSetting = (String) topologySetting.getProperty("T141"); //$NON-NLS-1$

      // A base status change without a user status change alerts when T139 is "1" for good status
      // or T140 is "1" for bad status.
      if (isBaseStatusUpdated && !isUserStatusUpdated
          && ((isCurrentlyGood && strGoodAlertSetting.equals("1")) //$NON-NLS-1$
              || (!isCurrentlyGood && strAlertSetting.equals("1")))) { //$NON-NLS-1$
        alertBeepAndOutlineEnabled_ = true;
        break;
      } else if (isUserStatusUpdated && strUserAlertSetting.equals("1")) { //$NON-NLS-1$
        // A user status change alerts when T141 is "1". The first resource that qualifies ends the
        // scan.
        alertBeepAndOutlineEnabled_ = true;
        break;
      }
    }

  }

  public void setIconSize(int newSize) {
    iconSize_ = newSize;
  }

  /**
   * Save or restore the scroll position when the view is made current or not
   * current while zoomed.
   *  
   */
  public void setIsCurrent(boolean makeCurrent) {
    super.setIsCurrent(makeCurrent);

    // Only zoomed views keep a scroll position across becoming current or not current.
    if (isZoomOn()) {
      if (makeCurrent) {
        restoreScrollPosition();
      } else {
        saveScrollPosition();
      }
    }
  }

  /**
   * Set symbol size to use for current view
   */
  public void setSymbolSize(Dimension symSize) {
    symbolSize_ = symSize;
  }

  /**
   * Set symbol status
   *  
   */
  public void setSymbolStatus(IhsIResourceSymbol sym) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASsetSymbolStatus, IhsRAS.toString(sym));
    }

    IhsAssert.notNull(sym);

    IhsTopologySettings topologySetting = IhsTopologyInterface
        .getTopologyInterface().getTopologySettings();

    sym
        .setStatus(((IhsTopologyColor) topologySetting
            .getMappedPropertyObject(sym.getResource().getBaseStatus()))
                .getColor());

    // Check to see if filtering is turned on
    if (getViewManager().isFiltered(sym.getResource())) {
      sym.setFiltered(true);
    } else {
      sym.setFiltered(false);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASsetSymbolStatus, RAStoken);

  }

  /**
   * See if view needs to be saved before refresh or redisplay
   *  
   */

  protected boolean shouldSaveBeforeRefresh() {

    // Test if the view has been edited and saveable
    //
    return (isEdited() && isSaveable());

  }

  /**
   * Show or hide labels for all links in view based on user setting.
   * 
   * @param showlabel
   *          The state of the show links setting
   */
  public void showLinkLabels(boolean showlabel) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASshowLinkLabels);
    }

    IhsLinkSymbol link = null;

    IhsViewSettings viewSetting = getViewSettings();

    // && binds tighter than ||. Auto-hide is switched off when the setting is overridden, or when
    // labels are requested below 18 pixels.
    if (viewSetting.isShowLinkLabelsOverridden() || showlabel
        && symbolSize_.width < MINIMUM_LABEL_SYMBOL_WIDTH) {
      viewSetting.setAutoHideLinkLabels(false);
    }

    for (int i = 0; i < linkSymbolList_.size(); i++) {
      link = (IhsLinkSymbol) linkSymbolList_.getAt(i);

      // Links that are not displayable always have their labels hidden.
      if (showlabel && link.isDisplayable()) {
        link.showLabel();
      } else {
        link.hideLabel();
      }

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASshowLinkLabels, RAStoken);

  }

  /**
   * Show or hide labels for all nodes in view based on user setting.
   * 
   * @param showlabel
   *          The state of the show nodes setting
   */
  public void showNodeLabels(boolean showlabel) {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASshowNodeLabels);
    }

    IhsNodeSymbol node = null;

    IhsViewSettings viewSetting = getViewSettings();

    // Same rule as for links: once the user overrides, rescaling no longer hides node labels.
    if (viewSetting.isShowNodeLabelsOverridden() || showlabel
        && symbolSize_.width < MINIMUM_LABEL_SYMBOL_WIDTH) {
      viewSetting.setAutoHideNodeLabels(false);
    }

    for (int i = 0; i < nodeSymbolList_.size(); i++) {
      node = (IhsNodeSymbol) nodeSymbolList_.getAt(i);

      if (showlabel && node.isDisplayable()) {
        node.showLabel();
      } else {
        node.hideLabel();
      }

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASshowNodeLabels, RAStoken);

  }

  /**
   * Unselect all symbols
   */
  public void unSelectAll() {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASunSelectAll);
    }

    IhsADisplayableSymbol s = null;

    // Unselect all symbols
    //
    for (int i = 0; i < selectedSymbols_.size(); i++) {

      s = (IhsADisplayableSymbol) selectedSymbols_.getAt(i);
      s.unselect();

    }

    selectedSymbols_.removeAllElements();

    // Free text is unselected separately, whether or not it was in the selection list.
    for (int i = 0; i < freeTextSymbolList_.size(); i++) {

      IhsFreeTextSymbol ft = (IhsFreeTextSymbol) freeTextSymbolList_.getAt(i);
      ft.unselect();

    }

    if (doARMtracing)
      IhsRAS.methodExit(RASunSelectAll, RAStoken);
  }

  /**
   * Undo zoom and saved scroll positions if any exist
   */
  public Point undoZoom() {

    Point scrollPosition = null;

    // With no history left, undo falls back to fitting the whole view and returns null.
    if (zoomStack_.empty()) {
      zoomToFit();
    } else {
      scrollPosition = undoZoom((IhsZoomLevel) zoomStack_.pop());
    }

    return scrollPosition;

  }

  /**
   * Restore view to zoomStackEntry values
   */
  private Point undoZoom(IhsZoomLevel zoomStackEntry) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASundoZoom2, IhsRAS
          .toString(zoomStackEntry));
    }

    IhsAssert.notNull(zoomStackEntry);

    Point scrollPosition = null;

    // currentZoomLevel_ must be non-null here. Its scale is undone, not the popped entry's scale.
    double f = 1 / currentZoomLevel_.getScale();

    // If the zoomed out view fits entirely within the view pane,
    // we just do a zoomToFit.

    Dimension csiz = getViewSize();
    // Example: a 1300x1040 view at level 1.3 goes back to roughly 1000x800. Truncation can leave
    // one pixel less.
    Dimension tsiz = new Dimension((int) (csiz.width * f),
        (int) (csiz.height * f));
    Dimension dsiz = getDisplaySize();
    // Unlike zoom(), an exact fit here does not count. Both sides must be strictly smaller than
    // the display before the view is fitted.
    if (tsiz.width < dsiz.width && tsiz.height < dsiz.height) {
      zoomToFit();
    } else {
      // The popped entry becomes current and is not pushed back, so each undo goes one level up
      // the stack.
      currentZoomLevel_ = zoomStackEntry;

      scaleViewToFit(tsiz);
      setViewSize(tsiz);

      // Now scroll to position

      Rectangle zoomBounds = zoomStackEntry.getBounds();
      // The scroll position centers the display on the entry's saved bounds. scrollTo then keeps
      // it from running past the end of the view.
      scrollPosition = new Point(zoomBounds.x + (zoomBounds.width / 2)
          - (dsiz.width / 2), zoomBounds.y + (zoomBounds.height / 2)
          - (dsiz.height / 2));

      scrollTo(scrollPosition);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASundoZoom2, RAStoken);

    return scrollPosition;

  }

  /**
   * update monitor counts
   */
  public void updateMonitorCounts(IhsMonitorCountList ihsMCList) {

    IhsAssert.notNull(ihsMCList);
    IhsMonitorCount ihsMC;
    for (int i = 0; i < ihsMCList.size(); i++) {
      ihsMC = ihsMCList.get(i);
      IhsResourceSymbolList resList = locateSymbolsByResourceId(ihsMC
          .getResourceId());
      if (resList != null) {
        for (int j = 0; j < resList.size(); j++) {
          // Any symbol that is not a node is treated as a link.
          if (resList.getAt(j) instanceof IhsNodeSymbol) {
            ((IhsNodeSymbol) resList.getAt(j)).updateMonitorCount(ihsMC);
          } else {	// IhsLinkSymbol
        	  ((IhsLinkSymbol) resList.getAt(j)).updateMonitorCount(ihsMC);
          }
        }
      }
    }
    displayQuick();
  }
  
  
  /**
   * Update the viewModel with the current view element states
   */
  public void updateViewModel() {

    boolean doARMtracing = IhsRAS.traceOn(512, 2);

    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASupdateViewModel);
    }

    IhsViewModel viewModel = getViewModel();

    // Open free text edits are finished first so that the typed text is captured below.
    endFreeTextEdit();

    IhsADisplayableSymbol symbol = null;
    IhsIDisplayable displayable = null;

    // first reset the label positions of all resources and save the links

    IhsDisplayableList allLinks = getViewModel().getDisplayableList();

    // Every resource's label position is first reset to (0,0). Resources without a label symbol
    // below are saved with (0,0).
    for (int k = 0; k < allLinks.size(); k++) {
      displayable = (IhsIDisplayable) allLinks.getDisplayable(k);

      if (displayable instanceof IhsAResource) {
        ((IhsAResource) displayable).setLabelPosition(new IhsPosition(0, 0, 0));
        // save() runs for every link in the model, including links that have no symbol.
        if (displayable instanceof IhsLink) {
          ((IhsLink) displayable).save();
        }
      }
    }

    // Loop through add list first
    //
    IhsDisplayableList addList = new IhsDisplayableList(addedSymbols_.size());

    for (int j = 0; j < addedSymbols_.size(); j++) {

      symbol = addedSymbols_.getAt(j);
      displayable = (IhsIDisplayable) symbol.getDisplayable();
      addList.add(displayable);
    }

    IhsPosition po = null;

    // Now collect all view resources (nodes, links, tack point,
    // freetext objects)
    //
    for (int j = 0; j < nodeSymbolList_.size(); j++) {

      IhsNodeSymbol node = (IhsNodeSymbol) nodeSymbolList_.getAt(j);

      // Label has a new drag position so update its label
      //
      IhsLabelSymbol labelSym = node.getLabel();

      if (labelSym != null) {
        node.getResource().setLabelPosition(labelSym.getDragPosition());
      }

      // Positions are saved in model coordinates, using the same mapping as convertToServerScale.
      po = convertToServerScale(node);

      node.getNode().setPosition(po);

    }

    // update ihs view tackpoints model object
    for (int k = 0; k < tackPointSymbolList_.size(); k++) {
      IhsTackPointSymbol tackPointSymbol = (IhsTackPointSymbol) tackPointSymbolList_
          .getAt(k);

      po = convertToServerScale(tackPointSymbol);
      tackPointSymbol.getTackPoint().setPosition(po);
    }
    // update ihs free text object
    for (int l = 0; l < freeTextSymbolList_.size(); l++) {
      IhsFreeTextSymbol freeTextSymbol = (IhsFreeTextSymbol) freeTextSymbolList_
          .getAt(l);

      po = convertToServerScale(freeTextSymbol);
      freeTextSymbol.getFreeText().setPosition(po);

      // update the text
      freeTextSymbol.getFreeText().setText(freeTextSymbol.getText());
    }

    for (int i = 0; i < linkSymbolList_.size(); i++) {
      IhsLinkSymbol link = (IhsLinkSymbol) linkSymbolList_.getAt(i);
      // Label has a new drag position so update its label
      //
      IhsLabelSymbol labelSym = link.getLabel();

      if (labelSym != null) {
        link.getResource().setLabelPosition(labelSym.getDragPosition());
      }
    }

    // Loop through deleted list second
    //
    IhsDisplayableList removeList = new IhsDisplayableList(deletedSymbols_
        .size());

    for (int j = 0; j < deletedSymbols_.size(); j++) {
      symbol = (IhsADisplayableSymbol) deletedSymbols_.getAt(j);
      displayable = symbol.getDisplayable();
      // Deleted displayables are flagged hidden-deleted as well as being passed in the remove
      // list.
      displayable.setHiddenDeleted(true);
      removeList.add(displayable);
    }

    // Set general view properties
    IhsViewSettings s = getViewSettings();

    // background name
    viewModel.setBackgroundName(s.getBackgroundName());

    // background, foreground and free text colors
    viewModel.setBackgroundColor(Integer.toString(s.getBackgroundColor()
        .getRGB()));
    // Colours are stored as the decimal string of the packed ARGB int. Example: opaque white is
    // "-1".
    viewModel.setForegroundColor(Integer.toString(s.getLabelColor().getRGB()));
    viewModel.setFreeTextColor(Integer.toString(s.getFreeTextColor().getRGB()));

    boolean isUseImage = s.isUseImage();
    if (isUseImage) {
      viewModel.setUseImage(1);
    } else {
      viewModel.setUseImage(0);
    }

    // Background placement is saved only after a fitted background has been drawn, which is when
    // bgRect_ is non-null.
    if (s.getBackgroundName() != null && bgRect_ != null) {
      // Do not update background position/size if there was none since viewModel
      // initialization

      po = new IhsPosition(bgRect_.x, bgRect_.y, 0);

      // Now adjust the position for origin at view space
      po.x -= viewBounds_.x;
      po.y -= viewBounds_.y;
      // Example: bgRect_ (50,30,400,300) with viewBounds_ at (50,30) and scale_ 0.5 saves location
      // (0,0) and size 800x600.
      po.scale(1 / scale_);

      viewModel.setBackgroundLoc(po);
      Dimension dim = new Dimension(bgRect_.width, bgRect_.height);
      dim.width = (int) (dim.width / scale_);
      dim.height = (int) (dim.height / scale_);
      viewModel.setBackgroundSize(dim);

    }

    // Finally update the viewModel

    viewModel.updateView(null, addList, removeList, null, false, true);

    if (doARMtracing)
      IhsRAS.methodExit(RASupdateViewModel, RAStoken);

  } // end of updateViewModel()

  private Point zoom(double zoomFactor) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASzoom, IhsRAS.toString(zoomFactor));
    }

    Point scrollPosition = null;

    // Size to apply to zoom level
    Dimension csiz = getViewSize();
    // The new size is relative to the current view size. Example: 1000x800 zoomed in by 1.3
    // becomes 1300x1040. Zooming out by 0.7 then gives 910x728, not the original.
    Dimension tsiz = new Dimension((int) (csiz.width * zoomFactor),
        (int) (csiz.height * zoomFactor));

    // If the zoomed view fits entirely within the view pane,
    // we just do a zoomToFit.

    Dimension dsiz = getDisplaySize();
    // If the result would fit in the display, the view is fitted instead. That clears the zoom
    // stack and removes the scroll bars.
    if (tsiz.width <= dsiz.width && tsiz.height <= dsiz.height) {
      zoomToFit();
    } else {

      scaleViewToFit(tsiz);
      setViewSize(tsiz);

      // Center new zoom screen area
      if (viewScroller_ != null) {
        // This keeps the display center fixed. Example: scroll (100,50), display 800x600: center
        // (500,350) times 1.3 is (650,455), minus half the display gives (250,155).
        scrollPosition = viewScroller_.getScrollPosition();
        scrollPosition.x += (dsiz.width / 2);
        scrollPosition.y += (dsiz.height / 2);
        // Scale current point position for zoom factor
        scrollPosition.x = (int) (scrollPosition.x * zoomFactor)
            - (dsiz.width / 2);
        scrollPosition.y = (int) (scrollPosition.y * zoomFactor)
            - (dsiz.height / 2);
      }

      else {
        // With no scroll pane yet, the new area is centered. Example: 1300x1040 in 800x600 scrolls
        // to (250,220).
        scrollPosition = new Point((tsiz.width - dsiz.width) / 2,
            (tsiz.height - dsiz.height) / 2);
      }

      // Keep track of current level
      if (currentZoomLevel_ != null) {
        // currentZoomLevel_ is never on the stack itself. Only the level being replaced is pushed,
        // and a null level is not pushed.
        zoomStack_.push(currentZoomLevel_);
      }
      currentZoomLevel_ = new IhsZoomLevel(zoomFactor, new Rectangle(
          scrollPosition, dsiz));

      scrollTo(scrollPosition);
    }

    if (doARMtracing)
      IhsRAS.methodExit(RASzoom, RAStoken);

    return scrollPosition;

  }

  /**
   * Zoom in
   * 
   * @return Point Postion of new zoom if scrolled
   */
  public Point zoomIn() {

    Point scrollPosition = null;

    // An armed rubberband takes priority over step zooming and is disarmed after use.
    if (rubberband_.isSelectedState()) {
      // Do rubberband zoom
      scrollPosition = zoomIn(rubberband_.getBounds());
      rubberband_.setSelected(false);
    } else {
      scrollPosition = zoom(ZOOM_IN_SCALE_FACTOR);
    }

    // Set zoom state
    setZoomOn(true);

    return scrollPosition;

  }

  /**
   * Zoom in on a selected area
   * 
   */
  private Point zoomIn(Rectangle zoomRect) {

    boolean doARMtracing = IhsRAS.traceOn(512, 4);
    long RAStoken = 0L;

    if (doARMtracing) {
      RAStoken = IhsRAS.methodEntry(RASzoomIn2, IhsRAS.toString(zoomRect));
    }

    IhsAssert.notNull(zoomRect);

    Point scrollPosition = null;

    // Reduce selected area to within current view bounds
    Rectangle reducedBounds = viewBounds_.intersection(zoomRect);

    // The factor fits the selected area into the display. Example: a 200x150 area in an 800x600
    // display gives s = 4.
    Dimension dsiz = getDisplaySize();
    double s = calculateScaleToFit(reducedBounds.width, reducedBounds.height,
        dsiz.width, dsiz.height);

    // now fit this into the view area
    Rectangle testRect = fitIntoRectangle(s, reducedBounds.width,
        reducedBounds.height, new Rectangle(0, 0, dsiz.width, dsiz.height));
    Dimension csiz = getViewSize();
    // s multiplies the whole current view size. Example: 1000x800 at s = 4 becomes 4000x3200.
    Dimension tsiz = new Dimension((int) (csiz.width * s),
        (int) (csiz.height * s));

    // Scale view to new size

    scaleViewToFit(tsiz);
    // The view size is set explicitly after scaleViewToFit, because the latter changes only
    // component and symbol sizes.
    setViewSize(tsiz); // Need to account for size change due to scaleViewToFit
                        // being conservative

    reducedBounds.x = (int) (reducedBounds.x * s);
    // The selected rectangle is moved into the new zoomed coordinates. Example: x 100 at s = 4
    // becomes 400.
    reducedBounds.y = (int) (reducedBounds.y * s);
    reducedBounds.width = (int) (reducedBounds.width * s);
    reducedBounds.height = (int) (reducedBounds.height * s);

    // Need to push current scale and bounds rect
    if (currentZoomLevel_ != null) {
      zoomStack_.push(currentZoomLevel_);
    }

    currentZoomLevel_ = new IhsZoomLevel(s, reducedBounds);

    // Scroll to the zoomed in area
    scrollPosition = new Point(reducedBounds.x - testRect.x, reducedBounds.y
        - testRect.y);
    // The scroll position is the scaled area minus the centering offset of the fitted rectangle.
    // Example: (400,240) minus (0,0) scrolls to (400,240).
    scrollTo(scrollPosition);

    if (doARMtracing)
      IhsRAS.methodExit(RASzoomIn2, RAStoken);

    return scrollPosition;

  }// end of zoomIn()

  /**
   * Zoom to fit all non-hidden symbols in the window
   *  
   */
  protected void zoomNotHidden() {

    IhsADisplayableSymbol node = null;

    // The bounds start at 10000 and -1, so node coordinates are expected within that range.
    int iMinX = 10000;
    int iMaxX = -1;
    int iMinY = 10000;
    int iMaxY = -1;

    if (nodeSymbolList_.size() > 0) {

      // Zoom state is reset and the view refitted first, so the positions collected below are in
      // fitted coordinates.
      setBufferMode(2);

      setZoomOn(false);
      currentZoomLevel_ = null;
      zoomStack_ = new Stack();

      removeScrollBars();

      Dimension displaySize = getDisplaySize();

      scaleViewToFit(displaySize);

      // Above call will reset node and link symbol contents, so we need
      // to collect after scaling
      //
      for (int i = 0; i < nodeSymbolList_.size(); i++) {
        node = nodeSymbolList_.getAt(i); // don't need to check for hidden, they
                                         // are not added to the node list
        IhsPosition po = node.myGetLocation();

        boolean isNodeNext = false;
        while (true) { // do for node and his label

          if (po.x < iMinX) {
            iMinX = po.x;
          }
          if ((po.x + node.getSize().width) > iMaxX) {
            iMaxX = po.x + node.getSize().width;
          }
          if (po.y < iMinY) {
            iMinY = po.y;
          }
          if ((po.y + node.getSize().height) > iMaxY) {
            iMaxY = po.y + node.getSize().height;
          }

          // Each node is measured twice: once for itself and once for its label, if there is one.
          if (!isNodeNext) { // select the label and loop another time
            isNodeNext = true;
            node = node.getLabel();
            if (node != null) {
              po = node.myGetLocation();
              continue;
            }
          }
          break;
        } // while loop

      } // for loop

      // With no nodes, none of this runs and the view keeps its current zoom.
      Rectangle zoomRect = new Rectangle(iMinX, iMinY, iMaxX - iMinX, iMaxY
          - iMinY);
      zoomIn(zoomRect);
      setZoomOn(true);
      displayQuick();

    } // if

  } // zoomNotHidden

  /**
   * Zoom to fit all symbols selected
   *  
   */
  public void zoomOnSelected() {

    IhsADisplayableSymbol symbol = null;

    Rectangle zoomRect = null;

    IhsDisplayableSymbolList dsl = getSelectedSymbols();

    int iMinX = 10000;
    int iMaxX = -1;
    int iMinY = 10000;
    int iMaxY = -1;

    // The box gets a 30-pixel margin on all sides plus 45 extra on the right and bottom for
    // labels. Example: x 100..300 gives x 70, width 275.
    int iMargin = 30;
    int iLabelWidth = 45;

    if (dsl.size() > 0) {

      setBufferMode(2);

      setZoomOn(false);
      currentZoomLevel_ = null;
      zoomStack_ = new Stack();

      removeScrollBars();

      Dimension displaySize = getDisplaySize();

      scaleViewToFit(displaySize);

      // Above call will reset node and link symbol contents, so we need
      // to collect after scaling
      //
      for (int i = 0; i < dsl.size(); i++) {

        symbol = dsl.getAt(i);

        IhsPosition[] arr_points = null;

        if (symbol instanceof IhsLinkSymbol) {
          // only need the terminal endpoints of the linksymbol

          arr_points = new IhsPosition[] {
              ((IhsLinkSymbol) symbol).getTerminalEndPointSymbol1()
                  .getCenter(),
              ((IhsLinkSymbol) symbol).getTerminalEndPointSymbol2()
                  .getCenter() };

          for (int j = 0; j < arr_points.length; j++) {

            if (arr_points[j].x < iMinX) {
              iMinX = arr_points[j].x;
            }
            if (arr_points[j].x > iMaxX) {
              iMaxX = arr_points[j].x;
            }
            if (arr_points[j].y < iMinY) {
              iMinY = arr_points[j].y;
            }
            if (arr_points[j].y > iMaxY) {
              iMaxY = arr_points[j].y;
            }
          } // for loop
        } // link processing
        else {

          IhsPosition po = symbol.myGetLocation();

          if (po.x < iMinX) {
            iMinX = po.x;
          }
          if ((po.x + symbol.getSize().width) > iMaxX) {
            iMaxX = po.x + symbol.getSize().width;
          }
          if (po.y < iMinY) {
            iMinY = po.y;
          }
          if ((po.y + symbol.getSize().height) > iMaxY) {
            iMaxY = po.y + symbol.getSize().height;
          }
        } // node processing
      } // for loop

      // Links contribute only the centers of their two terminal endpoints, not their own box.
      zoomRect = new Rectangle(iMinX - iMargin, iMinY - iMargin, iMaxX - iMinX
          + iMargin + iLabelWidth, iMaxY - iMinY + iMargin + iLabelWidth);
      zoomIn(zoomRect);
      setZoomOn(true);
      displayQuick();

    } // if

  } // zoomOnSelected

  /**
   * Zoom out by scaling by specified factor
   * 
   * @return Point the scroll position of the new zoom view
   */
  public Point zoomOut() {

    Point scrollPosition = null;

    // Zooming out does nothing, and returns null, unless the view is already zoomed.
    if (isZoomOn()) {
      scrollPosition = zoom(ZOOM_OUT_SCALE_FACTOR);
    }

    return scrollPosition;

  }

  /**
   * Zoom to fit complete view (i.e., remove scrollbars)
   */
  public void zoomToFit() {

    // The zoom history is discarded. Because zoom is now off, the next paint refits the view to
    // the display size.
    setBufferMode(2);

    setZoomOn(false); // disabling Zoom mode
    currentZoomLevel_ = null;
    zoomStack_ = new Stack();

    // Reset view back to view size if scrollbars are active
    removeScrollBars();
    // Redisplay without zoom factor and use current size
    displayQuick();

  }

}
