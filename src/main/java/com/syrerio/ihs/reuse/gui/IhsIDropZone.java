package com.syrerio.ihs.reuse.gui;

/**
 * Interface for anything that is a drop zone.
 * <P>
 * State flag for whether or not this class is a terminal drop zone (i.e. the
 * final object a draggable component is dragged over on the way to its final
 * Drop). For example, if you drag a tree object onto a Drop object, the target
 * on the tree, even if it is a LabelCanvas, is not a drop zone, the draggable
 * will never visit it, hence the inTerminalDropZone transition will never take
 * place. However, LabelCanvas would probably set this flag for itself so it
 * could respond during help actions.
 * <P> 
 * 
 **/
public interface IhsIDropZone
{
   /**
    * Interface fields are implicitly public, static and final, so every implementer inherits this
    * constant. acceptDraggable is called while dragging over the zone and can refuse it.
    * dropAction is called at the drop, and one false return lets the coordinator fail the whole
    * drop.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    *Called while dragging over the object, to give it a chance to inhibit the drag/drop if necessary.
    */
   public boolean acceptDraggable(IhsIDraggable theObject, boolean isMove, int x, int y);
   /**
    *Call by the coordinator when dropping, to let these objects update content and decide if they
    *want to allow the Drop. The coordinator can fail the Drop if any of these tests fails.
    */
   public boolean dropAction(IhsIDraggable theObject, boolean isMove, int x, int y, int button, int modifiers);   
   /**
    * Determines if this is a terminalDropZone.
    */
   boolean isTerminalDropZone();
   /**
    * Set the terminal drop zone state.
    */
   void setTerminalDropZone(boolean flag);
};
