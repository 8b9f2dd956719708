package com.syrerio.ihs.reuse.gui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.MenuItem;

/**
 * A menu label as a pop-up draws it: the text with its mnemonic markers ('&' or '~', as in
 * IhsMenuItem) removed, and the character that followed the first marker kept as the hot key,
 * drawn underlined. For example "Sa&ve" shows "Save" with 'v' underlined and hot key 22.
 */
public class IhsMenuLabel
{
   private final static String DELIMETERS = "&~";

   private String text_ = "";
   private IhsHotKey hotKey_ = null;
   private MenuItem menuItem_ = null;

   /**
    * @param label the label with its mnemonic markers
    * @param fm    the metrics of the font the label is drawn with
    */
   public IhsMenuLabel(String label, FontMetrics fm)
   {
      StringBuffer text = new StringBuffer();
      if (label != null)
      {
         for (int i = 0; i < label.length(); i++)
         {
            char c = label.charAt(i);
            if (DELIMETERS.indexOf(c) != -1)
            {
               // The first marker followed by a plain character names the hot key.
               if (hotKey_ == null && i + 1 < label.length() && DELIMETERS.indexOf(label.charAt(i + 1)) == -1)
               {
                  char key = label.charAt(i + 1);
                  hotKey_ = new IhsHotKey(key, fm.stringWidth(text.toString()), fm.getDescent() / 2 + 1, fm.charWidth(key));
               }
            }
            else
               text.append(c);
         }
      }
      text_ = text.toString();
   }

   /**
    * Draws the label with its baseline at (x, y), underlining the hot key character.
    */
   public void drawString(Graphics g, int x, int y)
   {
      g.drawString(text_, x, y);
      if (hotKey_ != null)
         g.drawLine(x + hotKey_.x_, y + hotKey_.y_, x + hotKey_.x_ + hotKey_.length_ - 1, y + hotKey_.y_);
   }

   /**
    * Is key (the letter's position in the alphabet, 'a' or 'A' = 1) this label's hot key?
    */
   public boolean isHotKey(int key)
   {
      return hotKey_ != null && hotKey_.key_ == key;
   }

   public MenuItem getMenuItem()
   {
      return menuItem_;
   }

   public void setMenuItem(MenuItem menuItem)
   {
      menuItem_ = menuItem;
   }
}
