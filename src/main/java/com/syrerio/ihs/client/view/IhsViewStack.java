/*
 * Keeps a scrolling bar of view buttons in step with a stack of open views. Two parallel
 * java.util.Stack objects hold the views and their buttons at matching indices, and every push,
 * insert, pop and remove updates both. The buttons sit in a tile panel inside this ScrollPane.
 * redraw, doLayout and setStackWidth make the panel's children match the button stack, size the
 * square buttons to the space available, and pick a one-row flow layout or a multi-row grid. A
 * button press is passed back to the registered handler as a selected view, and font changes in
 * the topology settings reach the buttons through the Observer callback. initViewStack must run
 * before most other methods, because they use the panel, the settings or the handler that it sets
 * up.
 */
package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctManager;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.reuse.gui.IhsBorderButton;
import com.syrerio.ihs.reuse.gui.IhsColumnLayout;
import com.syrerio.ihs.reuse.gui.IhsExpandableButton;
import com.syrerio.ihs.reuse.gui.IhsFrozenButton;
import com.syrerio.ihs.reuse.gui.IhsIButton;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.gui.IhsTilePanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Stack;

public class IhsViewStack extends ScrollPane
   implements Observer, IhsIViewButtonHandler
{
   private static final String  COPYRIGHT         = "Licensed Materials-Property Example Corp\n" +
"5697-GEM\n" +
"(c)Example Corp 1997,2001\n" +
"All rights reserved";

   public static final int SOLID = 0;
   public static final int DASHED = 1;
   private static final String CLASS_NAME         = "IhsViewStack";

   /**
    * Method names handed to IhsRAS for entry and exit tracing; public operations trace at level 2
    * and private helpers mostly at level 4.
    */
   private static final String RASconstructor0 = "IhsViewStack:IhsViewStack(void)";
   private static final String RASconstructor1 = "IhsViewStack:IhsViewStack(theViewStackHndlr, theViewStackWidth)";
   private static final String RASsetLayoutMgr = "IhsViewStack:setLayoutManager(layoutMgr)";
   private static final String RASclear = "IhsViewStack:removeAll()";
   private static final String RASclearTo1 = "IhsViewStack:clearTo(index)";
   private static final String RASclearTo2 = "IhsViewStack:clearTo(aView)";
   private static final String RASfindViewWithTheSameViewId = "IhsViewStack:findViewWithTheSameViewId(aViewModel)";
   private static final String RASpush = "IhsViewStack:push(view)";
   private static final String RASadd = "IhsViewStack:add(view, pos)";
   private static final String RASpop = "IhsViewStack:pop()";
   private static final String RASremoveElement = "IhsViewStack:removeElementAt(index)";
   private static final String RAShighlight = "IhsViewStack:highlight(aView)";
   private static final String RASunHighlight = "IhsViewStack:unHighlight(aView)";
   private static final String RASsetIconOnly = "IhsViewStack:setIconOnly(aView,fIconOnly)";
   private static final String RASisIconOnly = "IhsViewStack:isIconOnly(aView)";
   private static final String RASsetAllIconOnly = "IhsViewStack:setAllIconOnly(fIconOnly)";
   private static final String RASswitchView = "IhsViewStack:switchView(oldView, newView)";
   private static final String RASsetFont = "IhsViewStack:setFont(font)";
   private static final String RASrefresh = "IhsViewStack:refresh(aView)";
   private static final String RASsetStackWidth = "IhsViewStack:setStackWidth(width)";
   private static final String RASredraw = "IhsViewStack:redraw()";
   private static final String RASbuttonDown = "IhsViewStack:buttonDown()";
   private static final String RAShandleEvent = "IhsViewStack:handleEvent(anEvent)";
   private static final String RAScloseAll = "IhsViewStack:closeAll()";
   private static final String RAScloseAllNoPrompt = "IhsViewStack:closeAllNoPrompt()";
   private static final String RASupdate = "IhsViewStack:update(o, arg)";
   private static final String RASclose = "IhsViewStack:close()";
   private static final String RASunHighlight2 = "IhsViewStack:unHighlight(aButton)";
   private static final String RAScreateButton = "IhsViewStack:createImageButton(theView, imageWidth)";
   private static final String RASclearTo3 = "IhsViewStack:clearTo(aButton)";
   private static final String RASpopButton = "IhsViewStack:popButton()";
   private static final String RAShighlight2 = "IhsViewStack:highlight(aButton)";
   private static final String RASgetViewFromButton = "IhsViewStack:getViewFromButton()";
   private static final String RASgetButtonFromView = "IhsViewStack:getButtonFromView()";
   private static final String RASresizeButtons = "IhsViewStack:resizeButtons()";
   private static final String RASresetLayout = "IhsViewStack:resetLayout()";
   private static final String RASshowAllViewButtons = "IhsViewStack:showAllViewButtons()";

   // Constant size for a button's border and buffer
   private static int BUTTON_BORDER_WIDTH = 2;
   /**
    * Border and buffer widths in pixels, passed to each IhsViewButton constructor in
    * createImageButton.
    */
   private static int BUTTON_BUFFER_WIDTH = 3;
   /**
    * Default for theViewStackMargin_, which is taken from both dimensions before button sizes and
    * row counts are worked out.
    */
   private static int VIEW_STACK_MARGIN  = 4;


   private IhsViewStack    currentViewStack_ = null;

   // length of view stack
   private int theViewStackWidth_    = 0;
   /**
    * theViewStackWidth_ is the space available across the bar; setSize fills it from this
    * component's height. theViewStackLength_ records the width seen at the last resize, so
    * setStackWidth can tell when either dimension has changed.
    */
   private int theViewStackLength_   = 0;

   /**
    * Smallest side length, in pixels, that calcButtonSize aims to give a button; initViewStack may
    * replace it with a scheme value.
    */
   private int viewThreshold_ = IhsViewButton.getViewButtonDefaultThreshold();

   // number of columns and rows overrides
   private int maxColumns_ = 0;
   /**
    * Caps on grid columns and rows, read in initViewStack; 0 means no cap, and at most one of the
    * two is left positive.
    */
   private int maxRows_    = 0;

   // a tile panel to contain all components
   private IhsTilePanel      ibPanel_    = null;

   // structure of views
   private Stack             theViewStack_ = new Stack();

   // structure of view buttons
   private Stack             theViewButtonStack_ = new Stack();

   // to see if the height will be decrease by the slider bar appeared
   private boolean fResize_ = false;

   // call back on button pressed and button events
   private IhsIViewStackHandler viewStackHandler_ = null;

   // keep the viewStack margin to easier in setting of Icon size
   private int theViewStackMargin_ = VIEW_STACK_MARGIN;

   // the type of highlight to draw
   private int borderType_ = SOLID;
   private Color borderColor_ = Color.black;

   // flag used to prevent refresh from calling close, after closeAll has called it on the view
   private boolean isCloseAllPending_ = false;

   private IhsTopologySettings topoSettings_ = null;
   private IhsIFlyoverHandler flyoverHandler_ = null;

   public IhsViewStack(){

      super();

      if (IhsRAS.traceOn(512, 16))
          IhsRAS.methodEntryExit(RASconstructor0, IhsRAS.toString(this));
   }

   /**
    * Builds a ready-to-use stack. The no-argument constructor skips initViewStack, so a caller
    * using it must call initViewStack before adding views.
    */
   public IhsViewStack( IhsIViewStackHandler theViewStackHndlr, int theViewStackWidth ){

      super();

      initViewStack(theViewStackHndlr, theViewStackWidth);

      if (IhsRAS.traceOn(512, 16))
          IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));

   }

   /**
    * Inserts view with a new button so that the buttons stay ordered by stack index. The loop
    * finds the first button whose getStackIndex is above pos, and buttons reporting -1 (the value
    * push passes) are skipped. Example: indices 0, 2, -1, 5 and pos 3 stop the loop at i = 3, so
    * both new entries go in at 3. If nothing is larger, both are pushed on top. The button is not
    * added to the panel here; redraw does that.
    */
   public synchronized void add( IhsAView view, int pos ) {

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASadd, IhsRAS.toString(view)) : 0;

      IhsViewButton viewButton = null;

      viewButton = createImageButton(view, pos);

      int size = theViewButtonStack_.size();
      int i = 0;
      int var = 0;

      for (i = 0; i < size; ++i) {
         var = ((IhsViewButton)theViewButtonStack_.elementAt(i)).getStackIndex();
         if (var != -1 && var > pos)
            break;
      }

      if(i == size){
         theViewStack_.push(view);
         theViewButtonStack_.push(viewButton);
      } else {
         // Both stacks get the same index, which keeps the view/button pairing that search and
         // buttonElementAt depend on.
         theViewButtonStack_.insertElementAt(viewButton, i);
         theViewStack_.insertElementAt(view, i);
      }


      if (b) {
         IhsRAS.methodExit(RASadd, handleRasId);
      }
   }

   /**
    * Callback from a view button. The pressed button is cast to IhsViewButton, and its view is
    * reported to the handler as selected.
    */
   public final void buttonDown(IhsIButton pressedButton){
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long    rasId   = (traceOn)? IhsRAS.methodEntry(RASbuttonDown) : 0;

      IhsViewButton viewButton = (IhsViewButton) pressedButton;
      viewStackHandler_.viewSelected(viewButton.getView());

      if (traceOn)
         IhsRAS.methodExit(RASbuttonDown, rasId);
   }

   /**
    * Returns null rather than throwing for -1 or any out-of-range index, so callers can pass a
    * search result straight in.
    */
   private final IhsViewButton buttonElementAt( int index ){
      IhsViewButton theViewButton = null;

      if((index > -1) && (index < theViewButtonStack_.size()))
         theViewButton = (IhsViewButton)theViewButtonStack_.elementAt(index);

      return theViewButton;
   }

   /**
    * Works out how many grid rows the given number of buttons needs. Columns are the usable width
    * divided by the button size from calcButtonSize, then capped by maxColumns_. Rows are
    * ceiling(numComponents / numColumns), but only when the usable height reaches the threshold;
    * otherwise the answer is 1. The result is capped by maxRows_. Example: usable 400x100,
    * threshold 50, 12 buttons gives size 50, 8 columns and (11/8)+1 = 2 rows.
    */
   private final int calcButtonRows(int numComponents){
      int availableWidth = getSize().width - theViewStackMargin_;
      int availableHeight = theViewStackWidth_ - theViewStackMargin_;

      // rows = ceiling(numComponents / numColumns)
      int numColumns =  availableWidth/calcButtonSize(numComponents);

      if (maxColumns_ > 0 && maxColumns_ < numColumns) {
         numColumns = maxColumns_;
      }

      int rowHeight = 1;
      if (availableHeight >= viewThreshold_ && numComponents > 0)
         rowHeight = (numComponents -1)/numColumns + 1;

      if (maxRows_ > 0 && maxRows_ < rowHeight) {
         rowHeight = maxRows_;
      }

      return rowHeight;
   }


   /**
    * Picks the side length of a square button. If either usable dimension is below the threshold,
    * or there are no components, that smaller dimension is returned as is. Otherwise each row
    * count j from 1 to the (capped) row limit is tried where the components fit in the column
    * limit. Each try takes min(height/j, width/ceil(n/j)), and the largest result is kept, with
    * the threshold as the floor. Example: usable 400x100, threshold 50, 5 buttons: j=1 gives
    * min(100, 80)=80, j=2 gives min(50, 133)=50, so 80 is returned.
    */
   private final int calcButtonSize(int numComponents){

      int availableWidth = getSize().width - theViewStackMargin_;
      int availableHeight = theViewStackWidth_ - theViewStackMargin_;

      int numColumns = availableWidth/viewThreshold_; // <= (availableWidth / threshhold)
      int numRows = availableHeight/viewThreshold_;   // (availableHeight / threshhold) <=

      int size = Math.min(availableHeight, availableWidth);
      int lastSize = Math.min(size, viewThreshold_);

      if (maxRows_ > 0 && maxRows_ < numRows) {
         numRows = maxRows_;
      }
      if (maxColumns_ > 0 && maxColumns_ < numColumns) {
         numColumns = maxColumns_;
      }

      // if the size is below the threshold or there is no component use the size
      if(size < viewThreshold_ || numComponents <= 0)
         return size;

      // numRows and numColumns here are the threshold-based limits after the max caps, so no try
      // yields more rows than fit at threshold size.
      for (int j=1; j<=numRows; j++) {
         // try to fit j row
         if (numComponents/j <= numColumns) { //it'll fit on j rows
            size = Math.min(availableHeight/j, availableWidth/((numComponents-1)/j + 1));
            lastSize = Math.max(lastSize, size);
         }
      }

      return lastSize;
   }

   /**
    * Helper method used to clear the stack from the given index
    * up to the top, including the given index.
    *
    * @param      index   int
    */
   public final synchronized void clearTo(int index) {

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASclearTo1,
                                                  IhsRAS.toString(index)) : 0;

      int size = theViewStack_.size();
      if((index > -1) && (index < size)){
         for(int i = index; i < size; ++i)
            pop();
      }

      if(b)
         IhsRAS.methodExit(RASclearTo1, handleRasId);
   }

   /**
    * Helper method used to clear the stack up to and including the
    * view passed in.
    *
    * @param      theView  AView
    */
   public final synchronized void clearTo(IhsAView theView) {

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASclearTo2,
                                                  IhsRAS.toString(theView)) : 0;
      clearTo( search(theView) );

      if(b)
         IhsRAS.methodExit(RASclearTo2, handleRasId);
   }

   private final synchronized void clearTo( IhsViewButton theViewButton ) {

      boolean b           = IhsRAS.traceOn(512, 4);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASclearTo3,
                                                  IhsRAS.toString(theViewButton)) : 0;
      clearTo( search(theViewButton) );

      if(b)
         IhsRAS.methodExit(RASclearTo3, handleRasId);
   }

   /**
    * Final teardown. All views are closed first, while the stacks and panel still exist, and then
    * the settings observer is removed so later font updates do not reach this object. After the
    * fields are released, removeAll (overridden below) gives empty stacks, and because ibPanel_ is
    * now null it skips the panel.
    */
   public void close(){

      if (IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(RASclose, toString());

      closeAll();

      topoSettings_.deleteObserver(this);

      currentViewStack_ = null;
      ibPanel_ = null;
      theViewStack_ = null;
      theViewButtonStack_ = null;
      viewStackHandler_ = null;

      removeAll();
   }

   /**
    * Closes every view, setting isCloseAllPending_ for the duration so callers can tell a bulk
    * close is under way. The views are first copied into an IhsViewList, so the second loop walks
    * a fixed list of size entries whatever view.close() does to the stacks. Each button's tooltip
    * is hidden through JctManager before its view is closed.
    */
   public void closeAll() {
      boolean b = IhsRAS.traceOn(512, 2);
      long handleRasId = (b)? IhsRAS.methodEntry(RAScloseAll) : 0;

      int size = elementCount();
      isCloseAllPending_ = true;

      IhsViewList views = new IhsViewList();
      for (int i = 0; i < size; ++i) {
         views.add(elementAt(i));
      }

      for (int i = 0; i < size; ++i) {
         IhsAView view = views.getAt(i);

         IhsExpandableButton viewButton = getButtonFromView(view);
         if(viewButton != null){
            IhsFrozenButton theButton = (IhsFrozenButton)viewButton.getButton();
            if(theButton != null)
                  JctManager.getManager().hideTooltip(theButton);
         }

         view.close();
      }

      isCloseAllPending_ = false;

      if (b) {
         IhsRAS.methodExit(RAScloseAll, handleRasId);
      }
   }

   /**
    * Same as closeAll, but calls the two-argument close with false, false for each view instead of
    * the no-argument close.
    */
   public void closeAllNoPrompt() {
      boolean b = IhsRAS.traceOn(512, 2);
      long handleRasId = (b)? IhsRAS.methodEntry(RAScloseAllNoPrompt) : 0;

      int size = elementCount();
      isCloseAllPending_ = true;

      IhsViewList views = new IhsViewList();
      for (int i = 0; i < size; ++i) {
         views.add(elementAt(i));
      }

      for (int i = 0; i < size; ++i) {
         IhsAView view = views.getAt(i);

         IhsExpandableButton viewButton = getButtonFromView(view);
         if(viewButton != null){
            IhsFrozenButton theButton = (IhsFrozenButton)viewButton.getButton();
            if(theButton != null)
                  JctManager.getManager().hideTooltip(theButton);
         }

         view.close(false, false);
      }

      isCloseAllPending_ = false;

      if (b) {
         IhsRAS.methodExit(RAScloseAllNoPrompt, handleRasId);
      }
   }

   // create a callback handler
   protected IhsViewButton createImageButton( IhsAView theView, int imageWidth ){

      boolean b               = IhsRAS.traceOn(512, 4);
      long    handleRasId    = (b)? IhsRAS.methodEntry(RAScreateButton) : 0;

      int numComponents = ibPanel_.getComponentCount()+1;
      if (elementCount() == 0)
         numComponents = 1; // stack is empty

      int imageSize = calcButtonSize(numComponents);
      Dimension buttonSize = new Dimension(imageSize, imageSize);

      IhsViewButton viewButton = null;

      viewButton = new IhsViewButton( theView, imageWidth, theView.getViewModel().getDescriptor(), buttonSize,
                                      1, theView.getViewModel().getDescriptor(),
                                      null, null, BUTTON_BORDER_WIDTH, BUTTON_BUFFER_WIDTH, this);

      viewButton.setFont(getFont());

      if (b)
         IhsRAS.methodExit(RAScreateButton, handleRasId);

      return viewButton;
   }

   /**
    * Re-reads the current size before ScrollPane lays out its child, so button sizes and rows
    * follow any change in height or width.
    */
   public void doLayout() {
      setSize();        // set the display size in case it changed
      super.doLayout(); // display on what is to display
   }

   /**
    * Index 0 is the bottom of the stack, the oldest view pushed.
    */
   public final IhsAView elementAt(int index){
      return (IhsAView)theViewStack_.elementAt(index);
   }

   public final int elementCount(){
      return ( theViewStack_.size() );
   }

   public final boolean empty(){
      return theViewStack_.empty();
   }

   /**
    * Scans from the bottom and returns the first view whose view-model id equals the given model's
    * id, or null if none matches.
    */
   public IhsAView findViewWithTheSameViewId( IhsViewModel viewModel) {

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASfindViewWithTheSameViewId,
                                                  IhsRAS.toString(viewModel)) : 0;

      IhsAView view;

      for (int index = 0; index < theViewStack_.size(); ++index) {
         view = (IhsAView)theViewStack_.elementAt(index);

         if ( view.getViewModel().getViewId().equals(viewModel.getViewId()) )
            return view;
      }/* end for */

      return null;
   }

   public Color getBackgroundColor(){
      return ibPanel_.getBackground();
   }

   /**
    * Looks up by view identity in the view stack and returns the button at the same index, or null
    * when the view is not present.
    */
   private IhsViewButton getButtonFromView(IhsAView greyView) {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long    handleRasId = (traceOn)? IhsRAS.methodEntry(RASgetButtonFromView) : 0;

      int index = search(greyView);

      if (traceOn)
         IhsRAS.methodExit(RASgetButtonFromView, handleRasId);

      return buttonElementAt(index);
   }


   /**
    * Return the image size of the button that belongs to the given view,
    * or null if the view has no button.
    *
    * @param theView
    * @return theImageSize Dimension
    */
   public Dimension getButtonSize( IhsAView theView) {

      IhsExpandableButton theViewButton              = null;
      Dimension           theViewButtonSize          = null;

      theViewButton = buttonElementAt(search(theView ));
      if(theViewButton != null)
         theViewButtonSize = theViewButton.getImageSize();

      return theViewButtonSize;
   }

   /**
    * Pairs the bar's stack width with the parent's height, so this must only be called once the
    * component has a parent.
    */
   public Dimension getDisplaySize(){

      return new Dimension(theViewStackWidth_, getParent().getSize().height);

   }

   protected IhsIFlyoverHandler getFlyoverHandler(){
      return flyoverHandler_;
   }

   /**
    * Reads the font from the shared topology settings each time; setFont only changes the buttons
    * and does not alter what this returns.
    */
   public Font getFont(){
      return (Font) topoSettings_.getPropertyObject("T121");
   }

   /**
    * Return the margin of the viewStack
    */
   public final int getStackMargin() {

      return theViewStackMargin_;
   }

   public final int getStackWidth() {

      return theViewStackWidth_;
   }

   /**
    * Reverse of getButtonFromView: the button's index in the button stack picks the view at the
    * same index.
    */
   private IhsAView getViewFromButton(IhsViewButton button){
      boolean b           = IhsRAS.traceOn(512, 4);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASgetViewFromButton) : 0;

      int index = search(button);

      if(b)
         IhsRAS.methodExit(RASgetViewFromButton, handleRasId);

      return ( elementAt(index) );
   }

   /**
    * Helper method used to highlight the provided view
    *
    * @param      theView
    */
   public final void highlight(IhsAView theView){

      IhsViewButton button = buttonElementAt(search(theView));
      highlight(button);

      if(IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(RAShighlight, IhsRAS.toString(theView));
   }

   private final void highlight(IhsViewButton button){
      button.highlightButton();

      if(IhsRAS.traceOn(512, 4))
         IhsRAS.methodEntryExit(RAShighlight2, IhsRAS.toString(button));
   }

   /**
    * Wires the stack to its handler and the shared topology settings. It then reads the button
    * images, the minimum button size and the row and column caps from the current scheme, and
    * builds the tile panel. The panel starts with an IhsColumnLayout. resetLayout treats any
    * non-grid layout as one row, so this layout stays until the row count first differs from 1.
    */
   public void initViewStack(IhsIViewStackHandler theViewStackHndlr, int theViewStackWidth){

      // assign the displayable region
      viewStackHandler_   = theViewStackHndlr;
      theViewStackWidth_ = theViewStackWidth;

      // init for the tile panel class
      IhsTopologyInterface ti = IhsTopologyInterface.getTopologyInterface();

      topoSettings_ = ti.getTopologySettings();
      topoSettings_.addObserver(this);

      String imageName = ti.getScheme("viewbar_norm_image");
      String highImageName = ti.getScheme("viewbar_hover_image");
      // The current threshold is passed as the default, so the scheme value only replaces it when
      // present.
      viewThreshold_ = ti.getSchemeProperties().getNumeric("viewbar_view_min_size", viewThreshold_, viewThreshold_, 10000);

      maxRows_ = ti.getSchemeProperties().getNumeric("viewbar_max_rows", 0, 0, 100);
      maxColumns_ = ti.getSchemeProperties().getNumeric("viewbar_max_columns", 0, 0, 100);

      if (maxRows_ > 0 && maxColumns_ > 0) // both? ignore columns
         maxColumns_ = 0;

      ibPanel_    = new IhsTilePanel(imageName, highImageName );

      setLayoutManager( new IhsColumnLayout());

      setBackground(SystemColor.control);

      // This is Container.add, because the overload above takes a view and a position, so the
      // panel becomes the scroll pane's child.
      add( ibPanel_ );

      ibPanel_.setBackground(getBackground());
   }

   public final boolean isCloseAllPending() {
      return isCloseAllPending_;
   }

   /**
    * Returns false for a view that has no button.
    */
   public final boolean isIconOnly(IhsAView theView ) {

      IhsViewButton theViewButton = buttonElementAt(search(theView));

      boolean isIconOnly = false;
      if( theViewButton != null )
         isIconOnly = theViewButton.isIconOnly();

      if(IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(RASisIconOnly, IhsRAS.toString(theView),
                              IhsRAS.toString(isIconOnly) );

      return isIconOnly;
   }

   /**
    * Pops the top button and the top view together, taking the button out of the panel only if it
    * is visible. On an empty stack java.util.Stack throws EmptyStackException.
    */
   public synchronized IhsAView pop(){

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASpop) : 0;

      // The button is popped before the view, and both must come off each time, or the two stacks
      // would drift out of step.
      IhsViewButton tempElement = (IhsViewButton) theViewButtonStack_.pop();
      if (tempElement.isVisible())
         ibPanel_.remove(tempElement);

      if (b)
         IhsRAS.methodExit(RASpop, handleRasId);

      return ((IhsAView)theViewStack_.pop());
   }

   /**
    * Pops the top button and view like pop, but returns the button.
    */
   private final synchronized IhsViewButton popButton() {

      boolean b           = IhsRAS.traceOn(512, 4);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASpopButton) : 0;

      IhsViewButton tempElement = (IhsViewButton) theViewButtonStack_.pop();
      if (tempElement.isVisible())
         ibPanel_.remove(buttonElementAt(ibPanel_.getComponentCount()-1));

      theViewStack_.pop();

      if(b)
         IhsRAS.methodExit(RASpopButton, handleRasId);

      return tempElement;
   }

   /**
    * Appends theView and its button on top. -1 is what add's ordering loop skips, so a pushed
    * button never sets the order of later inserts.
    */
   public synchronized void push( IhsAView theView ){

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASpush, IhsRAS.toString(theView)) : 0;

      IhsViewButton viewButton = null;

      viewButton = createImageButton(theView, -1);

      theViewStack_.push(theView);
      theViewButtonStack_.push(viewButton);

      if (b) {
         IhsRAS.methodExit(RASpush, handleRasId);
      }
   }

   /**
    * Makes the panel's children match the button stack, then resizes, re-lays-out and validates.
    * The first loop runs from the last child down, so removing a child never shifts one not yet
    * visited.
    */
   public final synchronized void redraw() {

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASredraw) : 0;

      Component child;
      int numChildren = ibPanel_.getComponentCount();

      while(numChildren > 0) {

         child = ibPanel_.getComponent(--numChildren);

         // see if the child is saved in our theViewButtonStack_
         if ( theViewButtonStack_.indexOf(child) == -1 ) {
            // A child that is no longer on the button stack, such as one left behind by
            // removeElementAt, is closed (if it is a view button) and removed. Children still on
            // the stack are removed only when hidden.
            if (child instanceof IhsViewButton)
               ((IhsViewButton)child).close();
            ibPanel_.remove(child);
         } else {
            if (child instanceof IhsViewButton && !child.isVisible())
               ibPanel_.remove(child);
         }
      }

      int numElements = theViewButtonStack_.size();

      // Visible buttons with no parent are appended in stack order. Buttons already in the panel
      // stay where they are.
      for(int i = 0; i < numElements; ++i) {
         child = (IhsViewButton)theViewButtonStack_.elementAt(i);
         if ( child != null && child.getParent() == null && child.isVisible() )
            ibPanel_.add(child);
      }

      // after we compare and just resize in the ButtonSize and reset the layout manager to match the stuff on the stack.
      resizeButtons();
      resetLayout();
      ibPanel_.validate();
      setBackground(SystemColor.control);
      validate();

      if (b) {
         IhsRAS.methodExit(RASredraw, handleRasId);
      }
   }

   /**
    * Refreshes the view's button when it is visible. Otherwise, if the panel has not been given a
    * size yet, the scroll pane is invalidated and validated to force a first layout.
    */
   public final synchronized void refresh( IhsAView theView ) {

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASrefresh, IhsRAS.toString(theView)) : 0;

      // the first time a view will be refreshed when is hidden
      IhsViewButton theViewButton = null;

      theViewButton = buttonElementAt(search( theView ));
      if(theViewButton != null && theViewButton.isVisible())
         theViewButton.refresh();
      else if (ibPanel_.getSize().width == 0 || ibPanel_.getSize().height == 0) {
         invalidate();
         validate();
      }

      if (b)
         IhsRAS.methodExit(RASrefresh, handleRasId);
   }

   /**
    * Replaces both stacks with new empty ones and clears the panel. It overrides
    * Container.removeAll without calling super, so the panel itself stays in the scroll pane. The
    * null check covers the no-argument constructor and close, where ibPanel_ is null.
    */
   public synchronized void removeAll(){

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASclear) : 0;

      theViewStack_      = new Stack();
      theViewButtonStack_   = new Stack();
      if (ibPanel_ != null)
         ibPanel_.removeAll();

      if (b) {
         IhsRAS.methodExit(RASclear, handleRasId);
      }
   }

   public synchronized void removeElement(IhsAView theView){
      removeElementAt( search(theView) );
   }

   private final synchronized void removeElement(IhsViewButton theViewButton){
      removeElementAt( search(theViewButton) );
   }

   /**
    * Hides and detaches the button at index, clears its handler and view, and drops both entries
    * at that index. The button is not taken out of the panel here; the next redraw removes it
    * because it is no longer on the stack. An invalid index does nothing.
    */
   public synchronized void removeElementAt(int index){

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASremoveElement,
                                                  IhsRAS.toString(index)) : 0;

      IhsViewButton theElement  = buttonElementAt(index);

      if (theElement != null) {
          theElement.setVisible(false);
          theElement.removeNotify();
          theElement.setHandler(null);
          theElement.setView(null);
          theViewStack_.removeElementAt(index);
          theViewButtonStack_.removeElementAt(index);
      }

      if (b) {
         IhsRAS.methodExit(RASremoveElement, handleRasId);
      }
   }

   /**
    * Picks the panel layout from the computed row count, and changes it only when the count
    * differs from the current one. More than one row uses a GridLayout with 0 columns, so the grid
    * derives its column count from the number of children. One row uses a left-aligned FlowLayout
    * with no gaps. A grid already in place only has its row count changed.
    */
   private final void resetLayout() {

      boolean b           = IhsRAS.traceOn(512, 4);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASresetLayout) : 0;

      int currentRows;
      int newRows = calcButtonRows( ibPanel_.getComponentCount() );

      if( ibPanel_.getLayout() instanceof GridLayout )
         currentRows = ((GridLayout)ibPanel_.getLayout()).getRows();
      else
         currentRows = 1;

      if(newRows != currentRows){  // else there is a difference
         if(newRows > 1){  // if new rows is 1, set layout to flow

            if(currentRows > 1){
               // set the same layout but with a different num rows
               ((GridLayout)ibPanel_.getLayout()).setRows(newRows);
            }
            else
               // set current layout to a grid
               setLayoutManager( new GridLayout(newRows, 0, 0, 0)); // no padding
         }
         else
            // a single row uses a flow layout
            setLayoutManager( new FlowLayout( FlowLayout.LEFT, 0, 0)); // no hgap or vgap
      }

      if(b)
         IhsRAS.methodExit(RASresetLayout, handleRasId);
   }

   // added to resize the buttons dynamically
   private final void resizeButtons() {
      boolean b           = IhsRAS.traceOn(512, 4);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASresizeButtons) : 0;

      IhsViewButton theElement = null;
      Dimension newSize = null;
      int numButtons = 0;

      int tempHere = elementCount();
      numButtons = ibPanel_.getComponentCount();

      // get the new size of the buttons
      if (tempHere > 0) {

         theElement = buttonElementAt(0);

         Dimension theExistingSize = theElement.getSize();
         int imageSize = calcButtonSize(numButtons);
         newSize = new Dimension(imageSize, imageSize);

         // if the new size is different than the existing then setSize
         if( theExistingSize.height != newSize.height ) {
            for(int i=0; i< tempHere; ++i)
               buttonElementAt(i).setSize(newSize);
         }
      }
      if(b)
         IhsRAS.methodExit(RASresizeButtons, handleRasId);
   }


   /**
    * java.util.Stack.search returns a 1-based distance from the top (nearest match by equals), and
    * size minus that gives the 0-based index from the bottom. Example: with [A, B, C], search(A)
    * is 3, so 3 - 3 = 0; search(C) is 1, so 3 - 1 = 2. Null or an absent view gives -1.
    */
   public final synchronized int search(IhsAView valueName){
      int index = -1;
      if(valueName != null){
         index = theViewStack_.search(valueName);
         if(index != -1)
            index = theViewStack_.size() - index;
      }
      return index;
   }

   /**
    * Same top-to-bottom index conversion as the view search, applied to the button stack.
    */
   private final int search(IhsViewButton theElement){

      int index = theViewButtonStack_.search(theElement);
      if(index != -1)
         index = theViewButtonStack_.size() - index;

      return index;
   }

   public synchronized void setAllIconOnly(boolean fIconOnly){

      int numElement = theViewButtonStack_.size();

      for(int i=0; i< numElement; ++i){
         IhsViewButton element = (IhsViewButton)theViewButtonStack_.elementAt(i);
         element.setIconOnly(fIconOnly);
      }

      if(IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(RASsetAllIconOnly, IhsRAS.toString(fIconOnly));
   }

   /**
    * Keeps the panel's colour matching the scroll pane's; the guard is there because ibPanel_ is
    * null before initViewStack creates it and after close.
    */
   public void setBackground(Color theColor){
      super.setBackground(theColor);
      if(ibPanel_ != null)
         ibPanel_.setBackground(theColor);
   }

   public final void setCloseAllPending(boolean isCloseAllPending) {
      isCloseAllPending_ = isCloseAllPending;
   }

   /**
    * Stores the handler and passes it on to the panel, so it needs the panel that initViewStack
    * creates.
    */
   public void setFlyoverHandler(IhsIFlyoverHandler flyoverHandler){
      flyoverHandler_ = flyoverHandler;
      ibPanel_.setFlyoverHandler(flyoverHandler_);
   }

   /**
    * Applies the font to every button on the stack and repaints each immediately, rather than
    * waiting for a layout pass.
    */
   public final synchronized void setFont(Font theFont) {

      IhsViewButton theViewButton = null;
      int numElement = theViewButtonStack_.size();

      for(int i = 0; i < numElement; ++i){
         theViewButton = (IhsViewButton)theViewButtonStack_.elementAt(i);
         theViewButton.setFont(theFont);
         theViewButton.paintNow();
      }

      if(IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(RASsetFont, IhsRAS.toString(theFont));
   }

   /**
    * The view button is used as an IhsBorderButton; views with no button are ignored.
    */
   public void setHighlightColor(IhsAView view, Color color) {
      IhsBorderButton button = buttonElementAt(search(view));

      if (button != null) {
         button.setBorderColor(color);
      }
   }

   /**
    * SOLID and DASHED are the type values this class defines. A view with no button is skipped.
    */
   public void setHighlightType(IhsAView view, int type) {

      IhsBorderButton button = buttonElementAt(search(view));

      if (button != null) {
         button.setBorderType(type);
      }
   }

   public final void setIconOnly(IhsAView theView, boolean fIconOnly){

      IhsViewButton viewButton = buttonElementAt(search(theView));
      if(viewButton != null)
         viewButton.setIconOnly(fIconOnly);

      if(IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(RASsetIconOnly, IhsRAS.toString(theView));
   }


   public final void setLayoutManager(LayoutManager layoutMgr){

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASsetLayoutMgr) : 0;

      ibPanel_.setLayout( layoutMgr );

      if (b) {
         IhsRAS.methodExit(RASsetLayoutMgr, handleRasId);
      }
   }

   /**
    * The component's height becomes the stack width, and setStackWidth reads the current width as
    * the bar's length.
    */
   public void setSize() {
     setStackWidth(getSize().height);
   }

   /**
    * Set the margin of the viewStack
    * @param dimension
    */
   public final void setStackMargin(int dimension) {

      theViewStackMargin_ = dimension;
   }

   /**
    * Resizes buttons and re-lays-out only when the width passed in or the component's width
    * differs from what was last recorded, and only once the panel exists.
    */
   public final synchronized void setStackWidth(int theViewStackWidth){

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASsetStackWidth,
                                                  IhsRAS.toString(theViewStackWidth)) : 0;

      // if the viewStackWidth is different from the current View Stack then resize
      if(ibPanel_ != null && (theViewStackWidth_ != theViewStackWidth || theViewStackLength_ != getSize().width)){

         theViewStackWidth_   = theViewStackWidth;
         theViewStackLength_  = getSize().width;
         resizeButtons();
         resetLayout();
      }

      if(b)
         IhsRAS.methodExit(RASsetStackWidth, handleRasId);
   }

   /**
    * Display all views contained in the view stack.
    */
   public void showAllViewButtons() {

      boolean b           = IhsRAS.traceOn(512, 2);
      long    handleRasId = (b)? IhsRAS.methodEntry(RASshowAllViewButtons) : 0;
      int numElements = theViewButtonStack_.size();

      ibPanel_.removeAll();

      for (int index=0; index < numElements; index++) {
         IhsViewButton theViewButton = (IhsViewButton)theViewButtonStack_.elementAt(index);
         if (theViewButton != null) {
            ibPanel_.add(theViewButton);
            if(!theViewButton.isVisible()){
               theViewButton.showButton();
               theViewButton.refresh();
            }
         }
      }

      redraw();

      if (b)
         IhsRAS.methodExit(RASshowAllViewButtons, handleRasId);
   }

   public void showPopup(IhsPopupMenu popupMenu, MouseEvent theEvent) {
   }

   /**
    * The button is pointed at newView first; search(oldView) still finds the old view afterwards
    * because only the button changed so far, so the view stack entry at the same index is
    * replaced. If oldView has no button, nothing changes.
    */
   public void switchView( IhsAView oldView, IhsAView newView ) {
      IhsViewButton viewButton = buttonElementAt(search(oldView));

      if (viewButton != null) {
         viewButton.setView(newView);
         theViewStack_.setElementAt(newView, search(oldView));
      }

      if(IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(RASswitchView, IhsRAS.toString(oldView), IhsRAS.toString(newView));
   }



   /**
    * Helper method used to remove any existing highlight
    * on the specified view
    *
    * @param      theView  AView
    */
   public final void unHighlight(IhsAView theView){

      unHighlight(buttonElementAt(search(theView)));

      if(IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(RASunHighlight, IhsRAS.toString(theView));
   }

   /**
    * Clears the border highlight on the given button; the view overload passes whatever
    * buttonElementAt finds.
    */
   public final void unHighlight(IhsViewButton button){

      button.unHighlightButton();

      if(IhsRAS.traceOn(512, 4))
         IhsRAS.methodEntryExit(RASunHighlight2, IhsRAS.toString(button));
   }

   /**
    * Observer callback from the topology settings registered in initViewStack. Only an update that
    * reports a view-list font change is acted on, by re-reading the font and applying it to all
    * buttons.
    */
   public void update(Observable o, Object arg) {

      boolean traceOn = IhsRAS.traceOn(512, 2);
      long handleRasId = (traceOn)? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg)) : 0;

      /* only a view list font change affects the buttons */
      if (arg instanceof IhsTopologySettingsUpdate
            && ((IhsTopologySettingsUpdate)arg).viewListFontChanged())
         setFont(getFont());

      if (traceOn)
         IhsRAS.methodExit(RASupdate, handleRasId);
   }
}
