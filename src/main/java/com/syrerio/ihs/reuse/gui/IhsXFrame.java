package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.viewframe.IhsBaseFrame;

import java.awt.BorderLayout;
import java.awt.Panel;

/**
 * Client frame whose content goes into one client area panel (BorderLayout) filling the frame.
 */
public class IhsXFrame extends IhsBaseFrame
{
   private Panel clientAreaPanel_ = null;

   public IhsXFrame()
   {
      super();
      setLayout(new BorderLayout());
   }

   public IhsXFrame(String title)
   {
      super(title);
      setLayout(new BorderLayout());
   }

   /**
    * Returns the client area panel (BorderLayout), placed in the centre of the frame when first
    * asked for.
    */
   public Panel getClientAreaPanel()
   {
      if (clientAreaPanel_ == null)
      {
         clientAreaPanel_ = new Panel(new BorderLayout());
         add(clientAreaPanel_, BorderLayout.CENTER);
      }
      return clientAreaPanel_;
   }
}
