/*
 * Toolbar holder for the edit menu with one Find button, built by createButton from its flyover
 * label, the FIND id, the owning toolbar and the flyover message area.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.nls.IhsNLSText;

/**
*
* IhsEditToolBar - Holds the buttons for the edit menu
*/
class IhsEditToolBar extends IhsToolBarHolder
{
  private static final String  CLASS_NAME     = "IhsEditToolBar";

  private final static String RASconstructor1 = CLASS_NAME + ":" + "IhsEditToolBar(theFlyoverPanel, toolbar)";

  private IhsToolBar toolbar_ = null;

 /*
  * IhsEditToolBar constructor
  */
  public IhsEditToolBar( IhsViewMsgArea flybox, IhsToolBar theToolBar, IhsMode initialMode )
  {
    super();

    toolbar_ = theToolBar;

    add(createButton(calcFlyoverLabel(IhsNLSText.getNLSText("Find")), IhsToolBar.FIND, theToolBar, flybox, 34));
  }
}
