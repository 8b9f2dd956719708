/*
 * Holds the settings of one grid row or column: its size, data map, alignment, visibility and
 * several flags. The setters for alignment, data map, size, begin pixel and visibility call the
 * owning grid's gridDescChange only when the value differs; the other flags are stored without
 * notice. Two sizes are kept, the user size and the actual size, and the layout can change the
 * actual size alone through setPrivateSize.
 */
package com.welmeno.jct;

import java.io.Serializable;

public class JctGridDesc implements Serializable
{
   JctGridDesc(int aSize, int aDataMap, JctGrid aGrid)
   {
      // The grid must be assigned before setSize, which may call gridDescChange on it.
      ivGrid = aGrid;
      ivDataMap = aDataMap;
      setSize(aSize);
   }

   public void setEditable(boolean b)
   {
      ivEditable = b;
   }

   public boolean getEditable()
   {
      return ivEditable;
   }

   public void setAlignment(int anAlignment)
   {
      // gridDescChange runs before the new value is stored, so during that call the getters still
      // return the old one; data map, begin pixel and visibility follow the same order.
      if (ivAlignment != anAlignment)
      {
         ivGrid.gridDescChange(this);
      }
      ivAlignment = anAlignment;
   }

   public int getAlignment()
   {
      return ivAlignment;
   }

   public int getDataMap()
   {
      return ivDataMap;
   }

   public int getSize()
   {
      return ivSize;
   }

   public void setDataMap(int aDataMap)
   {
      if (ivDataMap != aDataMap)
      {
         ivGrid.gridDescChange(this);
      }
      ivDataMap = aDataMap;
   }

   public void setSize(int newSize)
   {
      // Both sizes take the new value, but the change test uses the previous actual size: after
      // setPrivateSize(150) on a user size of 100, setSize(150) sends no notice.
      int oldSize = ivSize;
      ivUserSize = newSize;
      ivSize = ivUserSize;
      if (oldSize  != ivUserSize)
      {
         ivGrid.gridDescChange(this);
      }
   }

   /**
    * Set by the grid's layout; hidden rows and columns get -10000.
    */
   void setBeginPixel(int aBeginPixel)
   {
      if (ivBeginPixel != aBeginPixel)
      {
         ivGrid.gridDescChange(this);
      }
      ivBeginPixel = aBeginPixel;
   }

   int getBeginPixel()
   {
      return ivBeginPixel;
   }

   public void setVisible(boolean anIfVisible)
   {
      if (ivVisible != anIfVisible)
      {
         ivGrid.gridDescChange(this);
      }
      ivVisible = anIfVisible;
   }

   public boolean isVisible()
   {
      return ivVisible;
   }

   public void setResizable(boolean b)
   {
      ivResizable = b;
   }

   public boolean isResizable()
   {
      return ivResizable;
   }

   public void setAutoSwap(boolean b)
   {
      ivAutoSwap = b;
   }

   public boolean isAutoSwap()
   {
      return ivAutoSwap;
   }

   public void setSelectable(boolean b)
   {
      ivSelectable = b;
   }

   public boolean isSelectable()
   {
      return ivSelectable;
   }

   public void setSelectorActive(boolean b)
   {
      ivSelectorActive = b;
   }

   public boolean isSelectorActive()
   {
      return ivSelectorActive;
   }

   public void setAutoSize(boolean b)
   {
      ivAutoSize = b;
   }

   public boolean isAutoSize()
   {
      return ivAutoSize;
   }

   int getUserSize()
   {
      return ivUserSize;
   }

   /**
    * Changes only the actual size and notifies nobody, so getUserSize keeps the value from
    * setSize.
    */
   void setPrivateSize(int aSize)
   {
      ivSize = aSize;
   }

   private boolean ivVisible = true;
   private boolean ivResizable = true;
   private boolean ivAutoSwap = false;
   private boolean ivSelectorActive = true;
   private int ivAlignment = JctGridDesc.ALIGN_NONE;
   private boolean ivEditable = true;
   private boolean ivSelectable = true;
   private boolean ivAutoSize = true;             // If set on the last column, it takes over the remaining width.
   private int ivSize;                   // The current actual size.
   private int ivUserSize;               // The size defined by the user.
   private int ivDataMap;
   private int ivBeginPixel;             // The pixel position of the desc.
   private JctGrid ivGrid;

   public static int ALIGN_NONE = 0;
   public static int ALIGN_LEFT = 1;
   public static int ALIGN_RIGHT = 2;
   public static int ALIGN_CENTER = 3;
   public static int ALIGN_STRETCH = 4;

}
