/*
 * Builds a tool bar holding one index-help button. The constructor takes the flyover label from
 * the "IndexHelp" NLS text and passes it to createButton along with the INDEX_HELP identifier, the
 * supplied tool bar and the flyover panel. It then adds the returned button to this holder.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.nls.IhsNLSText;

class IhsHelpToolBar extends IhsToolBarHolder
{
   private static final String COPYRIGHT =
     "Licensed Materials-Property Tivoli Systems\n"
     + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n"
     + "All rights reserved";
   private static final String CLASS_NAME = "IhsHelpToolBar";
   private static final String RASconstructor1 =
     "IhsHelpToolBar:IhsHelpToolBar(theFlyoverPanel, toolbar)";
   private IhsToolBar toolbar_ = null;

   public IhsHelpToolBar(IhsViewMsgArea theFlyoverPanel,
                      IhsToolBar toolbar,
                      IhsMode theMode)
   {
      // The tool bar must be stored before createButton runs, because the field is passed to it.
      toolbar_ = toolbar;
      String flyOver = calcFlyoverLabel(IhsNLSText.getNLSText("IndexHelp"));
      this.add(createButton(flyOver,
                           IhsToolBar.INDEX_HELP,
                           toolbar_,
                           theFlyoverPanel,
                           103));
   }

}
