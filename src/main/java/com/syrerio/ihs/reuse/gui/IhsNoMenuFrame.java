package com.syrerio.ihs.reuse.gui;

import java.awt.MenuBar;

/**
 * Frame that does not support an AWT menu bar (the AWT twin of jgui.IhsJNoMenuFrame). Escape
 * disposes of it (see IhsTabFrame).
 */
public class IhsNoMenuFrame extends IhsPopUpContainerFrame
{
   public IhsNoMenuFrame()
   {
      super("");
   }

   public IhsNoMenuFrame(String title)
   {
      super(title);
   }

   /**
    * Menubar methods that take MenuBar parameters are not supported in the IhsClient.
    */
   public synchronized void setMenuBar(MenuBar m)
   {
   }
}
