/*
 * Places a single component inside a 3D panel created with an empty string.
 */
package src.ibmflb;

import com.welmeno.jct.Jct3DPanel;

import java.awt.Component;

public class FLB_EtchedBorder extends Jct3DPanel
{
  public FLB_EtchedBorder(Component paramComponent)
  {
    super(1, 1, 2, 1, 0, "");
    add(paramComponent);
  }
}
