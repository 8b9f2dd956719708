/*
 * Toolbar holder for the file menu with one Save All button, built by createButton from its
 * flyover label, the SAVEALL id, the owning toolbar and the flyover message area.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.nls.IhsNLSText;

/**
*
* IhsFileToolBar - Holds the buttons for the file menu
*/
class IhsFileToolBar extends IhsToolBarHolder
{
  private static final String  CLASS_NAME     = "IhsFileToolBar";

  private final static String RASconstructor1 = CLASS_NAME + ":" + "IhsFileToolBar(theFlyoverPanel, toolbar)";

  private IhsToolBar toolbar_ = null;

 /*
  * IhsFileToolBar constructor
  */
  public IhsFileToolBar( IhsViewMsgArea flybox, IhsToolBar theToolBar, IhsMode initialMode )
  {
    super();

    toolbar_ = theToolBar;

    add(createButton(calcFlyoverLabel(IhsNLSText.getNLSText("SaveAll")), IhsToolBar.SAVEALL, theToolBar, flybox, 5));
  }
}
