/*
 * Hosts a color panel as the scrollable content of a scroll panel, sizing it on each layout and
 * passing color, filter and reset requests through to it.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctScrollPanel;

import java.awt.Component;
import java.awt.Frame;

class IhsNGMFScrollableColorPanel extends JctScrollPanel
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of Acme\n" +
      "5697-B83\n" +
      "(C)Copyright Acme Corp 1997\n" +
      "(C)Copyright Globex Software,an Acme Co 1997\n" +
      "All rights reserved\n" +
      "US Government Users Restricted Rights-Use,duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Corp";

   public IhsNGMFScrollableColorPanel(Frame parent, Component owner)
   {
      super();
      colorPanel_ = new IhsNGMFColorPanel(parent, owner);
      // The wrapped panel is created and registered here, so every later call can rely on
      // colorPanel_ being set.
      setScrollable(colorPanel_);
   }

   synchronized public void layout()
   {
      // The panel is resized before super.layout() so the scroll panel lays out the panel's new
      // size.
      colorPanel_.resize(colorPanel_.scrollPanelWidth(), colorPanel_.preferredSize().height);
      super.layout();
   }

   public boolean processColorChanges()
   {
      return colorPanel_.processColorChanges();
   }

   public boolean processFilterChanges()
   {
      return colorPanel_.processFilterChanges();
   }

   public void resetFields()
   {
      colorPanel_.resetFields();
   }

   private   IhsNGMFColorPanel      colorPanel_;
}
