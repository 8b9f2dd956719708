/*
 * Wraps a JctSplitterPanel and reports splitter moves to an IhsISplitterPanel handler. Every
 * constructor runs commonConstruction, which stores the handler and the current splitter size and
 * adds an action listener. On each action the listener compares the new size with the stored one
 * and calls the handler's splitterResized only when they differ. close drops the handler, so later
 * actions update the stored size without notifying anyone.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctPanel;
import com.welmeno.jct.JctSplitterPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IhsSplitterPanel extends JctSplitterPanel {

   private static final String CLASS_NAME = "IhsSplitterPanel";

   private static final String RASconstructorBase = CLASS_NAME + ":IhsSplitterPanel";
   private static final String RASconstructor1    = RASconstructorBase + "(splitterPanelHandler, MODE_Val)";
   private static final String RASconstructor2    = RASconstructorBase + "(splitterPanelHandler, MODE_Val,splitterWidth)";
   private static final String RASconstructor3    = RASconstructorBase + "(splitterPanelHandler, MODE_Val,splitterWidth,splitter)";
   private static final String RASgetSplitterSize = CLASS_NAME + ":getSplitterSize()";
   private static final String RASclose          = CLASS_NAME + ":close()";

   private IhsISplitterPanel myHandler_;
   /**
    * Size at the last notification or at construction; each action event is compared with it so
    * that unchanged sizes are skipped.
    */
   private int splitterSize_;

  public IhsSplitterPanel(IhsISplitterPanel splitterPanelHandler, int MODE_Val) {
    super(MODE_Val);

    commonConstruction(splitterPanelHandler);

    if ( IhsRAS.traceOn(64, 16) ) {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(splitterPanelHandler), IhsRAS.toString(MODE_Val));
    }
  }
  public IhsSplitterPanel(IhsISplitterPanel splitterPanelHandler,
                            int MODE_Val,
                            int splitterWidth){
    super(MODE_Val, splitterWidth);

    commonConstruction(splitterPanelHandler);

    if ( IhsRAS.traceOn(64, 16) ) {
      IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(splitterPanelHandler), IhsRAS.toString(MODE_Val), IhsRAS.toString(splitterWidth));
    }
  }

  public IhsSplitterPanel(IhsISplitterPanel splitterPanelHandler,
                            int MODE_Val,
                            int splitterWidth,
                            JctPanel splitter) {
    super(MODE_Val, splitterWidth, splitter);

    commonConstruction(splitterPanelHandler);

    if ( IhsRAS.traceOn(64, 16) ) {
      IhsRAS.methodEntryExit(RASconstructor3, IhsRAS.toString(splitterPanelHandler), IhsRAS.toString(MODE_Val), IhsRAS.toString(splitterWidth), IhsRAS.toString(splitter));
    }
  }

  public void close() {

    boolean trace = IhsRAS.traceOn(64, 2);

    if (trace) {
      IhsRAS.methodEntryExit(RASclose, toString() );
    }

    // With no handler, actionPerformed still tracks the size but skips the callback.
    setHandler(null);

  } /* close() */

  private void commonConstruction(IhsISplitterPanel splitterPanelHandler) {
    setHandler(splitterPanelHandler);
    // Storing the starting size means the first action event reports only a real change from the
    // size at construction.
    setStoredSplitterSize( getSplitterSize() );
    addActionListener( new IhsNActionListener() );
  } /* commonConstruction() */

  private final IhsISplitterPanel getHandler() {
    return myHandler_;
  }
 
  /**
   * In absolute mode the fixed value is returned as is; otherwise the splitter value is scaled by
   * ten and truncated, so 2.57 gives 25.
   */
  public int getSplitterSize() {
    boolean trace = IhsRAS.traceOn(64, 2);
    long rasToken = 0L;
  
    if (trace) {
      rasToken = IhsRAS.methodEntry(RASgetSplitterSize);
    }


    int splitterSize = 0;
    if ( isSplitterAbsoluteMode() ) {
      splitterSize = getSplitterAbsoluteFixedValue();
    } else {
      splitterSize = (int) (getSplitterValue() * 10.0F);
    }

    if (trace) {
      IhsRAS.methodExit(RASgetSplitterSize, rasToken, IhsRAS.toString(splitterSize));
    }
    return splitterSize;
  }
  private int getStoredSplitterSize() {
    return splitterSize_;
  }
  private final void setHandler(IhsISplitterPanel newVal) {
    myHandler_ = newVal;
  }
  private void setStoredSplitterSize(int newVal) {
    splitterSize_ = newVal;
  }

  class IhsNActionListener implements ActionListener {

    public IhsNActionListener() {
      super();
    }

    /**
     * This method will be called by Java when the event this
     * listener is listening for has occurred.
     *
     */

    public final void actionPerformed(ActionEvent ae) {

      int width = getSplitterSize();
      int currWidth = getStoredSplitterSize();

      // Equal sizes stop here, and the stored size is updated before the callback, so repeated
      // events for one position notify the handler once.
      if (width != currWidth) {
        setStoredSplitterSize(width);
        if (getHandler() != null) {
          // The handler receives this panel and the new size from getSplitterSize.
          getHandler().splitterResized(IhsSplitterPanel.this, width);
        }
      }
    }/* actionPerformed() */
  }/* class IhsNActionListener */

}/* class IhsSplitterPanel */
