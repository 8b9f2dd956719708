/*
 * A frame that relies entirely on IhsJBaseFrame: both constructors pass a title to it, and the
 * no-argument constructor passes an empty string.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;

public class IhsJNoMenuFrame extends IhsJBaseFrame
{
  private static final String copyright =
  "Licensed Materials-Property of IBM\n" +
  "5697-ENV\n" +
  "(c)IBM Corp. 1997,2002\n" +
  "All rights reserved";

  /**
   * Constructor
   */
  public IhsJNoMenuFrame()
  {
    super("");
  }

  /**
   * Constructor
   */
  public IhsJNoMenuFrame( String title )
  {
    super( title );
  }

}
