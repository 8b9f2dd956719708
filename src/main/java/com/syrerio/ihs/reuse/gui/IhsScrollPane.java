/*
 * A scroll pane whose scrollbar unit increments are set at construction from numeric scheme
 * properties, read through the topology interface, with built-in defaults. The constructor's type
 * picks the property keys, and the static helper reads and applies one increment per scrollbar.
 * Both the constructor and the helper log entry and exit when their trace levels are on.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Adjustable;
import java.awt.ScrollPane;

public class IhsScrollPane extends ScrollPane {
  
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  
  private static final String CLASS_NAME = "IhsScrollPane";
  
  /** a normal scroll pane
  */
  public static final int NORMAL_PANE = 0;
  
  /** a view scroll pane
  */
  public static final int VIEW_PANE = 1;
  
  /** IhsScrollPane:IhsScrollPane() */
  private static final String RASconstructor1 = CLASS_NAME+":"+"IhsScrollPane()";
  
  /** IhsScrollPane:IhsScrollPane(type) */
  private static final String RASconstructor2 = CLASS_NAME+":"+"IhsScrollPane(type)";
  
  /** IhsScrollPane:setIncrement */
  private static final String RASsetIncrement = CLASS_NAME+":"+"setIncrement";
  
  
  /** Constructor for ScrollPane
  */
  public IhsScrollPane() {
    // Delegates to the typed constructor as a normal pane, so this constructor only adds its own
    // trace record afterwards.
    this(NORMAL_PANE);
    if(IhsRAS.traceOn(64, 16))
      IhsRAS.methodEntryExit(RASconstructor1, toString());
  }
  
  /** Alternate IhsScrollPane constructor 
    * @param type the scroll pane type
    * @see NORMAL_PANE
    * @see VIEW_PANE
  */
  public IhsScrollPane(int type) {
    // The trace check is made once and kept, so the exit record is written only when an entry
    // record was.
    boolean traceComponents = IhsRAS.traceOn(64, 16);
    long startTime = traceComponents ? IhsRAS.methodEntry(RASconstructor2, IhsRAS.toString(type)) : 0;
    
    // Any type other than NORMAL_PANE takes the else branch. For example, type 1 with no property
    // set gives both scrollbars an increment of 40.
    if( type == NORMAL_PANE ) {
      setIncrement(getHAdjustable(), "scrollPane.horizontalIncrement", DEFAULT_SCROLL_PANE_HORIZONTAL_INCREMENT);
      setIncrement(getVAdjustable(), "scrollPane.verticalIncrement", DEFAULT_SCROLL_PANE_VERTICAL_INCREMENT);
    } else {
      setIncrement(getHAdjustable(), "scrollPane.viewIncrement", DEFAULT_SCROLL_PANE_VIEW_INCREMENT);
      setIncrement(getVAdjustable(), "scrollPane.viewIncrement", DEFAULT_SCROLL_PANE_VIEW_INCREMENT);
    }
    
    if(traceComponents)
      IhsRAS.methodExit(RASconstructor2, startTime, toString());
  } // int type
  
  /** sets the unit increment of the adjustable from the scheme property,
    * falling back to the given default
  */
  private static final void setIncrement(Adjustable a, String item, int defaultInc) {
    boolean traceSetIncrement = IhsRAS.traceOn(64, 4);
    long startTime = traceSetIncrement ? IhsRAS.methodEntry(RASsetIncrement, IhsRAS.toString(a),
                                                            IhsRAS.toString(item), IhsRAS.toString(defaultInc)) : 0;
    
    int increment = IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getNumeric(item, defaultInc);
    
    // Only the unit increment is changed; the block increment keeps the scroll pane's own value.
    a.setUnitIncrement(increment);
    
    if(traceSetIncrement)
      IhsRAS.methodExit(RASsetIncrement, startTime, IhsRAS.toString(increment));
  }
  
  
  /**
   * These statics are set when the class is initialized, before any constructor runs, so the
   * constructor can use them even though they are declared last.
   */
  private static int DEFAULT_SCROLL_PANE_HORIZONTAL_INCREMENT = 20;
  private static int DEFAULT_SCROLL_PANE_VERTICAL_INCREMENT = 20;
  private static int DEFAULT_SCROLL_PANE_VIEW_INCREMENT = 40;
}
