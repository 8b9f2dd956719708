package com.syrerio.ihs.client;

import com.syrerio.ihs.client.viewframe.IhsMode;

import java.awt.BorderLayout;
import java.awt.Panel;

/**
 * Panel that puts the current toolbar at South and the view area at Center. Changes appear only
 * after updateArea().
 */
public class IhsModeToolbarArea extends Panel {


/* This class holds the current view area and the current toolbar,
 * and lays them out again when the mode changes. */

  int mode;                 // the current mode
  Panel currentToolbar_;           // the current toolbar for the current mode
  Panel currentViewArea_;          // current ViewArea

  public IhsModeToolbarArea() {
    super();
    mode = 0;
    currentToolbar_ = null;
    currentViewArea_ = null;
    initialize();
  }

  /**
   * This drops the references only; components already added stay in the panel until the next
   * updateArea().
   */
  public void close()
  {
     currentToolbar_ = null;
     currentViewArea_ = null;
  }

  private void handleException(Throwable exception) {
  }

  // Intitialize this panel
  private void initialize()
  {
     setLayout(new BorderLayout());
     setSize(426, 240);
  }

  // replace the current tool bar for current mode with the given.
  public void setCurrentToolbar(Panel aPanel)
  {
    // This does not re-lay out the panel; call updateArea() to show the change.
    currentToolbar_ = aPanel;
  }

  public void setMode(IhsMode imode)
  {
    // Every mode ID reaches the default branch, so setting any mode removes the toolbar and leaves
    // only the view area.
    switch (imode.getId()) {
     default: {
      setCurrentToolbar(null);
      this.updateArea();
     return;  }
   }
  }

  public void setViewArea(Panel aPanel)
  {
    currentViewArea_ = aPanel;
  }

  public void updateArea()
  {
    // Everything is removed first so a previous toolbar or view does not remain; null parts are
    // skipped.
    this.removeAll();

    if (currentToolbar_ != null)
    {
      add("South",currentToolbar_);
      currentToolbar_.invalidate();
    }

    if (currentViewArea_ != null)
    {
      add("Center",currentViewArea_);
    }

    invalidate();
    validate();
  }


}
