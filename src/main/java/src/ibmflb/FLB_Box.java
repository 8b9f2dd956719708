/*
 * Wraps a component in a titled group box, or creates an empty one when only a title is given.
 */
package src.ibmflb;

import com.welmeno.jct.JctGroupBox;

import java.awt.BorderLayout;
import java.awt.Component;

public class FLB_Box extends JctGroupBox
{
  public FLB_Box(Component paramComponent, String paramString)
  {
    super(1, 1, 2, 1, 0, paramString);
    add(paramComponent);
  }

  public FLB_Box(Component paramComponent, String paramString1, String paramString2)
  {
    super(1, 1, 2, 1, 0, paramString1);
    setLayout(new BorderLayout());
    // The three-argument form switches to BorderLayout, so paramString2 acts as the region
    // constraint.
    add(paramString2, paramComponent);
  }

  public FLB_Box(String paramString)
  {
    super(1, 1, 2, 1, 0, paramString);
  }
}
