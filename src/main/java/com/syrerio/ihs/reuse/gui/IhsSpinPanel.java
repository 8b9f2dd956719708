package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

/**
 * This is a general purpose panel class which manages a panel which holds
 * other panels, and allows the user to flip through them by pressing spin
 * buttons.
 * The supplied panels are put into working panels so they can be laid out
 * to best advantage (e.g. to handle resizing).
 * The working panels are added to an outer panel, which is a card layout so
 * they can be shown in turn.
 * If the card layout only contains one working panel, then the
 * spin buttons are hidden. 
 */

public class IhsSpinPanel extends JctPanel {

   private static final String CLASS_NAME = "IhsSpinPanel";

   private static final String RASclose = CLASS_NAME + ":close()";

   public static final int MODE_VERTICAL = 0;
   public static final int MODE_HORIZONTAL = 1;


/** 
 * Use the NORTH, SOUTH, EAST, WEST constants as the spinner location parameter of the constructor
 */

   public static final int NORTH = 0;
   public static final int SOUTH = 1;
   public static final int EAST = 2;
   public static final int WEST = 3;

   private Component      owner_               = null; /* panel being managed */

   private int            orientation_         = MODE_VERTICAL; /* see definitions above */

   private Viewport       viewport_            = null; /* panel which contains working panels */

   private Vector         oldPanelList_        = null;

   private IhsSpinButton spinButton_ = null;

   private CardLayout     panelListLayout_     = null;

   private Vector         components_          = new Vector(); /* holds a collection of components for the card layout */

   private int            targetLength_        = 0;     /* length in pixels for extent of panels */

   private int            maxheight_           = 0;     /* max preferred height of the components */

   /* holds the working panels added to the card layout */
   private Vector         workingPanelList_    = new Vector();



/**
 *  Constructor
 *
 *  parameter mode            > horizontal or vertical
 *  parameter spinnerLocation > sets the location of the spinner
 *  parameter containingPanel > the panel which this spin panel will manage
 */

public IhsSpinPanel(int mode, int spinnerLocation, Component containingPanel) {

  orientation_ = mode;
  owner_ = containingPanel;

  setLayout( new FlowLayout(FlowLayout.CENTER,0,0) );

  viewport_ = new Viewport(this);

  spinButton_ = new IhsSpinButton(this, mode);

  // EAST adds the spinner after the viewport, as SOUTH does, and WEST before it, as NORTH does.
  // The FlowLayout only decides their order.
  if (spinnerLocation == NORTH) {
    add(spinButton_);
    add(viewport_);
  } else if (spinnerLocation == SOUTH) {
    add(viewport_);
    add(spinButton_);
  } else if (spinnerLocation == EAST) {
    add(viewport_);
    add(spinButton_);
  } else if (spinnerLocation == WEST) {
    add(spinButton_);
    add(viewport_);
  } else {
    System.out.println("Error with spinnerLocation value");
  }

  spinButton_.setVisible(true);
}

/**
 * Find out how big the working panels need to be
 *
 */

public void calcMaxButtonHeight() {
  // getPreferredSize and getMinimumSize report this height, so it must run (setComponents does
  // this) before changeSize sizes the owner.
  maxheight_ = 0;

  for (int i = 0; i < components_.size(); i++) {
    int h = ((Component) components_.elementAt(i)).getPreferredSize().height;
    if (maxheight_ < h) {
      maxheight_ = h;
    }
  }
}
/** 
 * Updates the maximum size available for the panel being managed. This is typically called
 * when the panel is resized.
 *
 * newLength > the total width or height for the maximum size of the viewport
 */

public void changeSize(int newLength) {

  int length = 0;     /* length in pixels for extent of panels */

  Vector            row = new Vector();
  WorkingPanel workingPanel = null;
  String            cardNum = null;
  int               currentLength = 0;
  int               panelCount = 1;
   
  targetLength_ = newLength;

  // The spin button's width is reserved here. If only one card results, the viewport gets the full
  // length back and the spinner is hidden.
  // After close() components_ is null, and nothing is updated before returning.
  if (components_ == null) {
    return;
  }
  length = newLength - spinButton_.getMinimumSize().width;

  viewport_.updateLength(length);
/* Delete all of the components in the card layout that might be there (in case this is a resize). 
   This is a complete rebuild of the card layout. */
   
  viewport_.removeAll();    
  workingPanelList_.removeAllElements();
  panelListLayout_ = new CardLayout();
  viewport_.setLayout(panelListLayout_);

  if (orientation_ == MODE_HORIZONTAL) {

    /* Group the components into working panels,
       each panel not filling the viewport allocated */
     
    for (int i = 0; i < components_.size(); i++) {
      currentLength += ((Component) components_.elementAt(i)).getPreferredSize().width;
      // The test is strict, so a row that exactly reaches length starts a new card. An empty row
      // always takes the component, so one wider than length gets a card to itself. Example:
      // length 300 and widths 120, 120, 120 give cards of two and one.
      if ((currentLength < length) || (row.size() == 0)) {   // fits, add the next component to the current row
        row.addElement((Component) components_.elementAt(i));
      } else {                                               // full, add row to current panel and start a new row
        workingPanel = new WorkingPanel(row.size());
        for (int j = 0; j < row.size(); j++) {
          workingPanel.add((Component) row.elementAt(j));
        }
        // Cards are named "1", "2", ... in the order they are added.
        cardNum = (new Integer(panelCount)).toString();
        workingPanelList_.addElement(workingPanel);
        viewport_.add(cardNum, workingPanel);  // Here, we make the panel. 
        panelCount++;
        currentLength = ((Component) components_.elementAt(i)).getPreferredSize().width;
        row.removeAllElements();
        row.addElement((Component) components_.elementAt(i));
      }
    }
     /* Put the remaining row into the last "page." */
    workingPanel = new WorkingPanel(row.size());
    for (int i = 0; i < row.size(); i++) {
      workingPanel.add((Component) row.elementAt(i));
    }
    cardNum = (new Integer(panelCount)).toString();
    workingPanelList_.addElement(workingPanel);
    viewport_.add(cardNum, workingPanel);
  } else {
    System.out.println("I'm sorry, but I haven't yet implemented the vertical version. MJR");
  }

  if (panelCount == 1) {
    viewport_.updateLength(newLength);
    spinButton_.setVisible(false);
  } else {
    spinButton_.setVisible(true);
  }
  
  // The owner takes this panel's preferred size, which is targetLength_ wide and maxheight_ high.
  owner_.setSize( getPreferredSize() );
 
  viewport_.setVisible(true);
  
}

/**
 * Releases the resources held by this panel.
 */

public void close() {

  boolean trace = IhsRAS.traceOn(64, 2);

  if (trace) {
    IhsRAS.methodEntryExit(RASclose, toString());
  }

  viewport_.close();
  spinButton_.close();

  owner_ = null;
  components_ = null;
  viewport_ = null;
  oldPanelList_ = null;
  spinButton_ = null;
  panelListLayout_ = null;
  workingPanelList_ = null;

}

/**
 * Returns the max preferred height of the components.
 */

public int getMaxButtonHeight() {
  return maxheight_;
}

public Dimension getMinimumSize() {
  return new Dimension(targetLength_, maxheight_);
}

public Dimension getPreferredSize() {
  return new Dimension(targetLength_, maxheight_);
}

/**
 * Follows the card layout item to the next item.
 */

public void next() {
  // panelListLayout_ is only created by changeSize, so next and previous need changeSize to have
  // run first.
  panelListLayout_.next(viewport_);
}

/**
 * Follows the card layout to the previous item.
 */

public void previous() {
  panelListLayout_.previous(viewport_);
}

/**
 * Repaints all of the working panels. It doesn't actually put components on the panel.
 */

public void repaintWorkingPanels() {
   for (int i = 0; i < workingPanelList_.size(); i++) {
     ((WorkingPanel) workingPanelList_.elementAt(i)).repaintWorkingPanel();
   }   
}

/**
 * Sets up (or resets) the list of components to be managed. The 
 * components are put into a vector.
 *
 * components > vector containing the components.
 */

public void setComponents (Vector components) {
  // The caller's vector is kept rather than copied. Later changes to it show up at the next
  // changeSize.
  components_ = components;
  calcMaxButtonHeight();
}




}
