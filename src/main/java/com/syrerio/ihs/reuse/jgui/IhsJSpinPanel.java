package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

public class IhsJSpinPanel extends IhsJPanel {
  private final static String COPYRIGHT = "Licensed Materials-Property of Example Corp\n"
                                          + "5697-ENV\n"
                                          + "(c)Example Corp. 1997,2003\n"
                                          + "All rights reserved";

  // RAS identification
  private final static String CLASS_NAME = "IhsJSpinPanel";

  private final static String RASclose = "IhsJSpinPanel:close()";

  // orientation
  public final static int MODE_VERTICAL = 0;

  public final static int MODE_HORIZONTAL = 1;

  // location
  public final static int NORTH = 0;

  public final static int SOUTH = 1;

  public final static int EAST = 2;

  public final static int WEST = 3;

  // member variables
  private Component owner_ = null; // the component for which this spin panel
                                   // works for

  private Viewport viewport_ = null;

  private Vector oldPanelList_ = null;

  private SpinButton spinButton_ = null; // the spin button (vertical or
                                         // horizontal)

  private CardLayout panelListLayout_ = null; // panel layout

  private int orientation_ = MODE_VERTICAL; // What type of spin-button are we
                                            // going to create.

  private int targetLength_ = 0; // Used for getPreffered and Minimum size

  private int maxheight_ = 0;

  private Vector workingPanelList_ = new Vector(); // a
                                                   // vector
                                                   // of our
                                                   // working
                                                   // panels

  private Vector components_ = new Vector();

  /**
   * Creates an instance of the component
   * 
   * @param type_ -
   *          (vertical | horizontal) Describes how the spin button is used.
   * @param spinnerLocation -
   *          (NORTH, SOUTH, EAST, WEST)Location of the spin-button
   */
  public IhsJSpinPanel(int type_, int spinnerLocation, Component owner_) {
    this.orientation_ = type_;
    this.owner_ = owner_;
    this.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    viewport_ = new Viewport(this);
    spinButton_ = new SpinButton(this, type_);

    // FlowLayout only orders left to right, so EAST behaves like SOUTH and WEST like NORTH: the
    // location only decides whether the button comes before or after the viewport.
    switch (spinnerLocation) {
      case NORTH:
        add(spinButton_);
        add(viewport_);
        break;
      case SOUTH:
        add(viewport_);
        add(spinButton_);
        break;
      case EAST:
        add(viewport_);
        add(spinButton_);
        break;
      case WEST:
        add(spinButton_);
        add(viewport_);
        break;
      default:
        System.out.println("Error with spinnerLocation value");
        break;
    }
    spinButton_.setVisible(true);
  }

  public void setComponents(Vector components) {
    // The vector must not be null here, because calcMaxButtonHeight reads its size straight away.
    this.components_ = components;
    this.calcMaxButtonHeight();
  }

  // Determines the tallest preferred height among the components
  public void calcMaxButtonHeight() {
    // Reset first so a new, shorter set of components can lower the height; an empty vector gives
    // 0.
    maxheight_ = 0;
    for (int i = 0; i < components_.size(); i++) {
      int v = ((Component) components_.elementAt(i)).getPreferredSize().height;
      if (maxheight_ < v)
        maxheight_ = v;
    }

  }

  public int getMaxButtonHeight() {
    return maxheight_;
  }

  public void changeSize(int targetLength_) {
    int temp = 0, pair = 1, WidthTaken = 0;
    Component mc = null;
    WorkingPanel hc = null;
    
    Vector flows = new Vector();
    
    int flinc = 0;

    Vector tempvec = new Vector();
    // Length left for the viewport after the spin button's minimum width, e.g. a target of 300 and
    // a button of 20 leave 280.
    temp = targetLength_ - spinButton_.getMinimumSize().width;
    this.targetLength_ = targetLength_; // Hints for getPreferredSize and
                                        // getMinimumSize
    viewport_.updateLength(temp);

    if (components_ != null) {
      viewport_.removeAll(); // clean out the internal structure
      workingPanelList_.removeAllElements();
      panelListLayout_ = new CardLayout();
      viewport_.setLayout(panelListLayout_);
      if (orientation_ == MODE_HORIZONTAL) {
        // Pack the components into working panels (one card each) so that
        // each panel fits into the available length
        for (int i = 0; i < components_.size(); i++) {
          WidthTaken += ((Component) components_.elementAt(i))
            .getPreferredSize().width;
          // A card is closed once the running width reaches the available length, but never while
          // empty, so a single component wider than the space still gets a card of its own. The
          // component that overflowed starts the next card. Example: widths 100, 100, 100 with 280
          // available give card "1" with two components and card "2" with one.
          if (WidthTaken >= temp && tempvec.size() != 0) {
            hc = new WorkingPanel(tempvec.size());
            for (int j = 0; j < tempvec.size(); j++)
              hc.add((Component) tempvec.elementAt(j));
            // Card names run "1", "2", ... in the order next() and previous() step through them.
            String cardname = new java.lang.Integer(pair).toString();
            workingPanelList_.addElement(hc);
            viewport_.add(cardname, hc);
            pair++;
            WidthTaken = ((Component) components_.elementAt(i))
              .getPreferredSize().width;
            tempvec.removeAllElements();
            tempvec.addElement((Component) components_.elementAt(i));
          } else
            tempvec.addElement((Component) components_.elementAt(i));
        }
        // Whatever is left after the loop always becomes the last card, even when there are no
        // components at all.
        hc = new WorkingPanel(tempvec.size());
        for (int j = 0; j < tempvec.size(); j++)
          hc.add((Component) tempvec.elementAt(j));
        String cardname = new java.lang.Integer(pair).toString();
        workingPanelList_.addElement(hc);
        viewport_.add(cardname, hc);
      } else {
        System.out
        .println("I'm sorry, but I haven't yet implemented the vertical version. ABC");
      }
      // pair only grows when a card is closed, so 1 means everything fit on one card; the viewport
      // then takes the full length because the hidden button needs no room.
      if (pair == 1) { // everything fits, so no spin button is needed
        viewport_.updateLength(targetLength_);

        spinButton_.setVisible(false);

      } else {
        spinButton_.setVisible(true);
      }
      // The preferred size is the target length by the tallest component height, so
      // calcMaxButtonHeight must already have run, as setComponents does.
      owner_.setSize(getPreferredSize());
      viewport_.setVisible(true);
    } // if (components_ != null)
  }

  public void repaintWorkingPanels() {
    for (int i = 0; i < workingPanelList_.size(); i++)
      (((WorkingPanel) workingPanelList_.elementAt(i))).repaintWorkingPanel();
  }

  public Dimension getMinimumSize() {
    return new Dimension(targetLength_, maxheight_);
  }

  public Dimension getPreferredSize() {
    return new Dimension(targetLength_, maxheight_);
  }

  // Mechanism for the display panel which cycles between the "heading - menu"
  // pairs
  public void next() {
    // Only valid after changeSize has created the card layout; before that panelListLayout_ is
    // null.
    panelListLayout_.next(viewport_);
  }

  public void previous() {
    panelListLayout_.previous(viewport_);
  }

  /**
   * Releases the references held by this panel.
   * 
   */
  public void close() {
    if (IhsRAS.traceOn(64, 2))
      IhsRAS.methodEntryExit(RASclose, this.toString());
    // The viewport and button are closed before their references are dropped; the panel cannot be
    // used again after this.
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

}
