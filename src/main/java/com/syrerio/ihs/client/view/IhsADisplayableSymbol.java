package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIDropZone;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverObject;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.gui.IhsSelectDragCanvas;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;

/** This class provides an abstract base for symbols which represent
    some underlying models.  If these symbols have labels, then this
    class allows management of those labels without special work on
    the part of the underlying symbol classes.
 */
public abstract class IhsADisplayableSymbol extends IhsSelectDragCanvas
                                            implements IhsIDisplayableSymbol,
                                                       IhsIFlyoverObject,
                                                       IhsIDropZone
 {

   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

   // Accessible class constants
   /** The ratio of label width to symbol width used to determine the maximum width of the label.
    */
   public static final int LABEL_TO_SYMBOL_WIDTH_RATIO = 3;

   // Private static final class constants
   private static final String CLASS_NAME = "IhsADisplayableSymbol";

   private static final String RASconstructor1 = CLASS_NAME + ":IhsADisplayableSymbol(displayable, flyoverHandler)";
   private static final String RASconstructor2 = CLASS_NAME + ":IhsADisplayableSymbol(displayable, initSize, flyoverHandler)";
   private static final String RASsetTerminalDropZone = CLASS_NAME+":setTerminalDropZone(isTerminal)";
   private static final String RASacceptDraggable = CLASS_NAME+":acceptDraggable(dragItem, isCopy, dropx, dropy)";
   private static final String RASdropAction = CLASS_NAME+":dropAction(dragItem, isCopy, dropx, dropy, deltax, deltay)";
   private static final String RASsetCenter = CLASS_NAME+":setCenter(center)";
   private static final String RASselect = CLASS_NAME + ":select(isSelected)";
   private static final String RASshowLabel = CLASS_NAME + ":showLabel()";
   private static final String RAShideLabel = CLASS_NAME + ":hideLabel()";
   private static final String RASisOver = CLASS_NAME+":isOver(x, y)";
   private static final String RASsetFlyoverMode = CLASS_NAME+":setFlyoverMode(isFlyover)";
   private static final String RASmyMouseEnter = CLASS_NAME+":myMouseEnter(event, x, y)";
   private static final String RAScreateLabel = CLASS_NAME+":createLabel(name, dragPos, font, truncateType)";

   private static final String NULL_LABEL = "";

   // Private Fields
   private IhsIDisplayable displayable_ = null;
   /**
    * Null when the symbol has no label; every label operation here checks for null first.
    */
   private IhsLabelSymbol label_ = null;
   private IhsIFlyoverHandler flyoverHandler_ = null;
   private IhsPosition center_ = null;

   /**
    Create a displayable symbol
    @param displayable  The model corresponding to this symbol.  May not be null.
    @param flyoverHandler  The flyoverHandler to be notified when a new flyover action occurs.
                           May be null.  If null, no flyovers can be handled.
   */
   public IhsADisplayableSymbol(IhsIDisplayable displayable, IhsIFlyoverHandler flyoverHandler) {
      super(null, true);

      // Maintain copies of important data
      displayable_ = displayable;
      flyoverHandler_ = flyoverHandler;

      // Traced only after the fields are stored, so the object's string form includes them.
      if (IhsRAS.traceOn(512, 16)) {
         IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
      }
   }

   /**
    Create a displayable symbol
    @param displayable  The model corresponding to this symbol.  May not be null.
    @param initSize  The initial size of this symbol when it is created.
    @param flyoverHandler  The flyoverHandler to be notified when a new flyover action occurs.
                           May be null.  If null, no flyovers are handled.
   */
   public IhsADisplayableSymbol(IhsIDisplayable displayable, Dimension initSize, 
                                        IhsIFlyoverHandler flyoverHandler) {
      super(null, initSize, true);

      // The trace flag is read once, so the entry and exit records stay paired even if tracing
      // changes during the call.
      boolean traceOn = IhsRAS.traceOn(512, 16);
      long srTimer = 0;

      if (traceOn) {
         srTimer = IhsRAS.methodEntry(RASconstructor2, IhsRAS.toString(displayable), IhsRAS.toString(initSize), IhsRAS.toString(flyoverHandler));
      }

      // Maintain copies of important data
      displayable_ = displayable;
      flyoverHandler_ = flyoverHandler;

      if (traceOn) {
         IhsRAS.methodExit(RASconstructor2, srTimer, IhsRAS.toString(this));
      }
   }

   // Defined by IhsIDropZone
   /** 
       Determine whether or not the draggable object is to be 
       accepted by this zone.  Symbols accept no draggables.
      @param dragItem   The draggable object
      @param isCopy     True if drop is a copy operation
      @param dropx      The x coordinate where the draggable would be dropped
      @param dropy      The y coordinate where the draggable would be dropped
   */
   public boolean acceptDraggable(IhsIDraggable dragItem, boolean isCopy, int dropx, int dropy) {
      // Together with isTerminalDropZone returning true, a drop search stops at a symbol but the
      // symbol refuses every draggable.
      return false;
   }

   /**
    Create a new label for this symbol.  Nothing is created if the name is null or empty.
    @param name  The new label
    @param font  The font to used to create the label
    @param truncateType  The type of label truncation
    @param dragPos  The offset position from the center of symbol to be used for the label.
                    Null can be specified to indicate that the default drag position supplied by the
                    label class should be used.
   */
   protected void createLabel(String name, Font font, int truncateType, IhsPosition dragPos) {
      boolean traceOn = IhsRAS.traceOn(512, 4);
      long srTimer = 0;
      if (traceOn) {
         srTimer = IhsRAS.methodEntry(RAScreateLabel, IhsRAS.toString(name), IhsRAS.toString(font), IhsRAS.toString(truncateType), IhsRAS.toString(dragPos));
      }

      // A null or empty name creates nothing and leaves any existing label in place, since
      // setLabel is not reached.
      if (name != null && name.length() > 0) {
         // Create the label.
         IhsLabelSymbol newLabel = new IhsLabelSymbol(name, this, font, truncateType);

         // Set the drag position if one was given.
         if (dragPos != null) {
            // Without a drag position the label keeps the default set by its own class.
            newLabel.setDragPosition(dragPos);
         }

         // Set the reference to this new label
         setLabel(newLabel);
      }

      if (traceOn) {
         IhsRAS.methodExit(RAScreateLabel, srTimer);
      }
   }

   /** 
       Action to be performed on drop.  Symbols perform no drop action.
      @param dragItem   The draggable object dropped
      @param isCopy     True if drop is a copy operation
      @param dropx      The x coordinate where drop occurred
      @param dropy      The y coordinate where drop occurred
      @param deltax     The difference between dropx and the leftmost 
                        coordinate of the dragged item
      @param deltay     The difference between dropy and the topmost 
                        coordinate of the dragged item
   */
   public boolean dropAction(IhsIDraggable dragItem, boolean isCopy,
                             int dropx, int dropy, int deltax, int deltay) {
      // No drop work is done here, and false is returned whatever is dropped.
      return false;
   }

   /**
    * Returns the center position for this symbol
    * @return the center position for this symbol
    */
   public IhsPosition getCenter() {
      return center_;
   }

   /**
    * Returns the model this symbol represents.
    * @return IhsIDisplayable
    */
   public IhsIDisplayable getDisplayable() {
      return displayable_;
   }

   /**
    Get the flyoverHandler used to handle flyovers on this symbolic rep.
   */
   public final IhsIFlyoverHandler getFlyoverHandler() {
      return flyoverHandler_;
   }

   /**
    * Returns the text of the label, or null if there is no label.
    */
   public String getFlyoverLabel() {
      String label = null;

      if (label_ != null) {
         label = label_.getText();
      }

      return label;
   }

   /**
    * Return the label for this symbol
    * @return the label for this symbol
    */
   public final IhsLabelSymbol getLabel() {
      return label_;
   }

   /**
    Answers the maximum width of the label of this symbol in pixels.
    The result of the <code>getMaxLabelWidth</code> should
    always be a multiple of <code>LABEL_TO_SYMBOL_WIDTH_RATIO</code>.
    */
   public int getMaxLabelWidth() {
      // Integer product of the inherited width and the ratio, so the result is always a multiple
      // of LABEL_TO_SYMBOL_WIDTH_RATIO; a symbol 40 pixels wide allows a 120-pixel label, and a
      // zero width allows none.
      return width_ * LABEL_TO_SYMBOL_WIDTH_RATIO;
   }

   /**
    * Return the model center location for this symbol, based on the
    * position of the model this symbol represents.
    */
   public IhsPosition getModelCenter() {
      // The model position is assumed to represent the center
      return new IhsPosition(displayable_.getPosition());
   }

   /**
    Hide this symbol's label if the label exists.
    */
   public void hideLabel() {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long srTimer = 0;
      if (traceOn) {
         srTimer = IhsRAS.methodEntry(RAShideLabel);
      }

      if (label_ != null) {
         // Drag is turned off along with display so that a hidden label cannot still be dragged;
         // showLabel turns both back on.
         label_.setDisplayable(false);
         // The label must also be disabled for dragging.
         label_.setDragEnabled(false);
      }

      if (traceOn) {
         IhsRAS.methodExit(RAShideLabel, srTimer);
      }
   }

   // Defined by IhsIFlyoverObject
   /**
    Get whether or not the indicated position is over the object or its label.
    @param x  x to check
    @param y  y to check
   */
   public boolean isOver(int x, int y) {
      boolean traceOn = IhsRAS.traceOn(512, 256);
      long srTimer = 0;
      if (traceOn) {
         srTimer = IhsRAS.methodEntry(RASisOver, IhsRAS.toString(x), IhsRAS.toString(y));
      }

      // We assume the position is not over the object.
      boolean over = false;

      // The symbol is only over for flyovers if it is displayable
      if (isDisplayable()) {
         // Converts the caller's point to symbol-local coordinates by subtracting the symbol
         // origin; with the symbol at (100, 50), the point (110, 60) is tested as (10, 10). A
         // symbol that is not displayable is never over, even where its label is.
         if (contains(x - x_, y - y_)) {
            over = true;
         } else if (label_ != null) {
            // The label is tried only when the symbol itself misses, and it gets the caller's
            // coordinates unchanged, not the local ones.
            over = label_.isOver(x, y);
         }
      }

      if (traceOn) {
         IhsRAS.methodExit(RASisOver, srTimer, IhsRAS.toString(over));
      }

      return over;
   }

   // Defined by IhsIDropZone
   /** 
       Return a boolean to indicate (returns true) if this drop zone
       is a terminal drop zone (in other words, it does not contain
       other drop zones.)
   */
   public boolean isTerminalDropZone() {
      // Assume all symbols represent objects that draggables can be dropped on.
      return true;
   }

   /**
    Returns the location of this symbol as a position.
    */
   public IhsPosition myGetLocation() {
      // A new object on each call, built from the top-left origin rather than the center, with a z
      // of 0.
      return new IhsPosition(x_, y_, 0);
   }

   /*
      Notifies the flyover handler when the mouse enters a displayable symbol.
   */
   public boolean myMouseEnter(MouseEvent evt, int x, int y) {
      boolean traceOn = IhsRAS.traceOn(512, 256);
      long srTimer = 0;
      if (traceOn) {
         srTimer = IhsRAS.methodEntry(RASmyMouseEnter, IhsRAS.toString(evt), IhsRAS.toString(x), IhsRAS.toString(y));
      }

      // Flyovers are reported only when a handler was given and the symbol is displayable;
      // otherwise nothing happens.
      if (flyoverHandler_ != null && isDisplayable()) {
         flyoverHandler_.handleFlyover(this);
      }

      if (traceOn) {
         IhsRAS.methodExit(RASmyMouseEnter, srTimer);
      }

      // True is returned whether or not the handler was notified.
      return true;
   }

   /**
    Actually select a symbol.  Sub classes should override this method to
    take special action based on the selected state of the symbol.
    @param isSelected  The new selection of the symbol
   */
   public void select(boolean isSelected) {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long srTimer = 0;
      if (traceOn) {
         srTimer = IhsRAS.methodEntry(RASselect, IhsRAS.toString(isSelected));
      }

      // When selection is disabled neither the symbol nor its label changes; otherwise the label
      // always follows the symbol's new state.
      if (isSelectEnabled()) {
         super.select(isSelected);

         if (label_ != null) {
            label_.select(isSelected);
         }
      }

      if (traceOn) {
         IhsRAS.methodExit(RASselect, srTimer);
      }
   }

   /**
    * Sets the center of this symbol
    * @param center the new center for this symbol
    */
   public final void setCenter(IhsPosition center) {
      // Stores the given object itself, and null is accepted; until this is called, getCenter
      // returns null.
      center_ = center;

      if (IhsRAS.traceOn(512, 2)) {
         IhsRAS.methodEntryExit(RASsetCenter, IhsRAS.toString(center));
      }
   }

   // Defined by IhsIFlyoverObject
   /** 
     Flyover mode is not changed by symbols.
    */
   public boolean setFlyoverMode(boolean isFlyover) {
      // The argument is ignored and false is always returned.
      return false;
   }

   /**
    * Sets the label of this symbol
    */
   public final void setLabel(IhsLabelSymbol label) {
      // Only the reference is replaced; the shown code does not hide or change the previous label.
      label_ = label;
   }

   /** 
       Set whether or not this is a terminal drop zone (in other words,
       contains no other IhsIDropZone objects.
      @param terminal  true if this is a terminal drop zone
   */
   public void setTerminalDropZone(boolean terminal) {
      // This must be true for simple objects, since they do not contain other objects.
      // Sub-classes that do contain other objects must override.
   }

   /**
    Show this symbols label if it exists.
   */
   public void showLabel() {
      boolean traceOn = IhsRAS.traceOn(512, 256);
      long srTimer = 0;
      if (traceOn) {
         srTimer = IhsRAS.methodEntry(RASshowLabel);
      }

      if (label_ != null) {
         label_.setDisplayable(true);
         // The label must also be enabled for dragging.
         label_.setDragEnabled(true);
      }

      if (traceOn) {
         IhsRAS.methodExit(RASshowLabel, srTimer);
      }
   }
}
