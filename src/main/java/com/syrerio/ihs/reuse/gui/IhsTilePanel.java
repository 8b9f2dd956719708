package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.jgui.IhsJTilePanel;

/**
 * <P>The <CODE>IhsTilePanel</CODE> class is the tiled view-bar panel of the
 * AWT view stack: an image tiled over the whole panel with a hover image on
 * one target tile. The tiling, hover and flyover work is that of its Swing
 * twin <B>IhsJTilePanel</B>.</P>
 *
 */
public class IhsTilePanel extends IhsJTilePanel
{
   /**
    * <P>Creates new <tt>IhsTilePanel</tt> over the images the view cache
    * supplies under these names.</P>
    *
    * @param imageName The name of the tile image.
    * @param hoverImageName The name of the hover image.
    */
   public IhsTilePanel(String imageName, String hoverImageName)
   {
      super(imageName, hoverImageName);
   }
}
