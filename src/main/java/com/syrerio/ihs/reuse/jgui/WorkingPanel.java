/*
 * Lays out its children in a single row with 4-pixel gaps on the filter area's background colour,
 * and can ask each child to repaint.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.viewframe.IhsResourceFilterArea;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.GridLayout;

class WorkingPanel extends IhsJPanel
{


  private final static String COPYRIGHT =
    "Licensed Materials-Property of IBM\n" +
    "5697-ENV\n" +
    "(c)IBM Corp. 1997,2003\n" +
    "All rights reserved";

  private final static String CLASS_NAME =
    "WorkingPanel";


  private final static String RASclose =
    CLASS_NAME + ":" + "close()";

  
  public WorkingPanel (int length) 
  {
    super();
    // With a nonzero row count, GridLayout ignores the column count, so length does not limit how
    // many components fit in the row.
    setLayout( new GridLayout( 1, length, 4, 4 ) );
    setBackground(IhsResourceFilterArea.BACKGROUND_COLOR);
  }
  

  public void close()
  {
    if ( IhsRAS.traceOn(64, 2) )
      IhsRAS.methodEntryExit( RASclose, this.toString() );
  }

  public void repaintWorkingPanel () {
    int max = getComponentCount();
    for (int i=0; i< max; i++) {
        getComponent(i).repaint();
    }
  }

}
