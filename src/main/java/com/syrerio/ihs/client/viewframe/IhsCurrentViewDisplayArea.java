package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctScrollPanel;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * This is a final class and can not be extended.
 */
public final class IhsCurrentViewDisplayArea extends JctScrollPanel {
  private static final String COPYRIGHT = "Licensed Materials-Property of IBM\n"
      + "5697-B83\n"
      + "(C)Copyright IBM Corp 1997\n"
      + "(C)Copyright Tivoli Systems,an IBM Co 1997\n"
      + "All rights reserved\n"
      + "US Government Users Restricted Rights-Use,duplication or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp";

  private static final String CLASS_NAME = "IhsCurrentViewDisplayArea";

  private static final String RASconstructor1 = CLASS_NAME
      + ":IhsCurrentViewDisplayArea(void)";

  private static final String RASconstructor2 = CLASS_NAME
      + ":IhsCurrentViewDisplayArea(aView)";

  private static final String RASsetCurrentView = CLASS_NAME
      + ":(newView)";

  private static final String RASclearView = CLASS_NAME + "clearView"
      + ":()";

  // *************************************************************************
  // Constructors
  // *************************************************************************

  /**
   * Create an IhsCurrentViewDisplayArea with no current
   * view.
   */
  public IhsCurrentViewDisplayArea() {
    super();

    // Fit mode is set for every instance, since the one-argument constructor chains here.
    setFitMode(true);

    if (IhsRAS.traceOn(1024, 16)) {
      IhsRAS.methodEntryExit(RASconstructor1);
    }
  }

  /**
   * Create an IhsCurrentViewDisplayArea with a
   * current view.
   *
   * @param aView an IhsAView to set as our current view
   */
  public IhsCurrentViewDisplayArea(IhsAView aView) {
    this();

    setCurrentView(aView);

    if (IhsRAS.traceOn(1024, 16)) {
      IhsRAS.methodEntryExit(RASconstructor2, IhsRAS
          .toString(aView));
    }
  }

  // *************************************************************************
  // Public Instance Methods
  // *************************************************************************

  /**
   * Get the current view.
   *
   * @return an IhsAView or null if no current
   * view
   */
  public IhsAView getCurrentView() {
    // Returns null after clearView, or when the no-argument constructor was used and no view has
    // been set since.
    return (IhsAView) getScrollable();
  }

  /**
   * Change the current view.
   */
  public void setCurrentView(IhsAView newView) {
    boolean rasActive = IhsRAS.traceOn(1024,
        2);

    long rasActionId = 0;

    if (rasActive) {
      rasActionId = IhsRAS.methodEntry(RASsetCurrentView,
          IhsRAS.toString(newView));
    }

    // Passing null has the same effect as clearView.
    setScrollable(newView);

    if (rasActive) {
      IhsRAS.methodExit(RASsetCurrentView, rasActionId);
    }

  }

  public void clearView() {
    boolean rasActive = IhsRAS.traceOn(1024,
        2);

    long rasActionId = 0;

    if (rasActive) {
      rasActionId = IhsRAS.methodEntry(RASclearView);
    }

    // Detaches the current view, so getCurrentView returns null afterwards.
    setScrollable(null);

    if (rasActive) {
      IhsRAS.methodExit(RASclearView, rasActionId);
    }

  }

} // End class IhsCurrentViewDisplayArea
