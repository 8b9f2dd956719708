/*
 * Drives the cycle-views feature through static methods. getNumberOfOpenViews counts views in the
 * client's view frame. Both menu-item factories enable their item only when more than one view is
 * open. invoke starts or stops cycling through the singleton dialog and records the result in a
 * process-wide flag that isCycling reads.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.commondefs.IhsAccelerator;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsActionMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJActionMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;

/**
 * This class manages the Cycle Views function.
 */
public class IhsCycleViews
{
   private static final String COPYRIGHT = com.syrerio.ihs.client.IhsCopyRight.COPYRIGHT;

   private static final String CLASS_NAME = "IhsCycleViews";

   private static boolean isCycling_ = false;

   private static final String RAScmi = CLASS_NAME + ":createMenuItem",
                               RASpmi = CLASS_NAME + ":processMenuItem";

   /**
    * Returns 0 when the client frame is not a view frame or has no view area or open-view list.
    */
   public static final int getNumberOfOpenViews()
   {
      Frame frame = null;
      IhsViewArea area = null;
      IhsOpenViewList list = null;

      frame = IhsClient.getEUClient().getClientFrame();
      if (frame != null && frame instanceof IhsViewFrame)
         area = ((IhsViewFrame) frame).getViewArea();

      if (area != null)
         list = area.getOpenViewList();

      return list == null ? 0 : list.elementCount();
   }

   public static final IhsActionMenuItem createMenuItem()
   {
      IhsActionMenuItem item;

      item = new IhsActionMenuItem(IhsNLSText.getNLSText("CycleViews"),
                                   93,
                                   "com.syrerio.ihs.client.help.IhsEUCHelp",
                                   IhsEUCHelp.PDCycleViews);
      item.setShortcut(IhsAccelerator.getShortcut(IhsAccelerator.CYCLE_VIEWS));
      // With one open view there is nothing to cycle, so the item starts disabled; the count is
      // checked only when the item is created.
      item.setEnabled(getNumberOfOpenViews() > 1);

      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RAScmi, item.toString());

      return item;
   }

   public static final IhsJActionMenuItem createJMenuItem()
   {
      IhsJActionMenuItem item;

      item = new IhsJActionMenuItem(IhsNLSText.getNLSText("CycleViews"),
                                    93,
                                    "com.syrerio.ihs.client.help.IhsEUCHelp",
                                    IhsEUCHelp.PDCycleViews);
      item.setAccelerator(IhsAccelerator.CYCLE_VIEWS);
      item.setEnabled(getNumberOfOpenViews() > 1);

      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RAScmi, item.toString());

      return item;
   }

   /**
    * Works as a toggle. If the dialog is running, cycling stops and the flag ends false. With
    * three open views, displayDialog(true) then follows only if showDialogWhenCyclingStopped
    * returns true. If the dialog was not running, it is displayed whenever more than one view is
    * open.
    */
   public static final void invoke(Frame theFrame)
   {
      boolean cycling = true;
      boolean wasCycling = false;

      IhsCycleViewsDialog dialog = IhsCycleViewsDialog.getSingleton(theFrame);

      //if the dialog is running, then stop it...
      //  if the dialog isn't running, show it...

      if ((dialog != null) && dialog.isRunning())
      {
         cycling = false;
         wasCycling = true;

         dialog.stopCycling();
      }

      if (getNumberOfOpenViews() > 1)
      {
         if ((!wasCycling) || (dialog.showDialogWhenCyclingStopped()))
            dialog.displayDialog(wasCycling);
      }

      //set the cycle indicator...

      IhsCycleViews.setCycling(cycling);
   }

   public static void setCycling(boolean isCycling)
   {
      isCycling_ = isCycling;
   }

   public static boolean isCycling()
   {
      return isCycling_;
   }

   /**
    * Private, so the class is used only through its static members.
    */
   private IhsCycleViews()
   {
   }
}
