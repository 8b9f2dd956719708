/*
 * An AWT list whose preferred width grows to fit its widest item. It also carries one integer
 * index that callers set and read.
 */
package src.ibmflb;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.List;

class FLB_List extends List {

   /**
    * This starts at -1 and changes only through setIndex. It is not tied to the list's selection.
    */
   private int listIndex = -1;

   public FLB_List() {
      super();
   }

   public Dimension getPreferredSize() {

      Dimension d = super.getPreferredSize();
      FontMetrics f1 = getFontMetrics(getFont());

      // widest item plus "MMM" of padding
      int maxWdth = 0;
      int items = getItemCount();
      for (int i = 0; i < items; i++) {
         maxWdth = Math.max(maxWdth, f1.stringWidth(getItem(i)) + f1.stringWidth("MMM"));
      }
      // The width only ever grows. If the default preferred width is already larger than every
      // item's width plus padding, it is kept, and the height is never changed.
      if (maxWdth > d.width) {
         d.width = maxWdth;
      }
      return d;
   }

   public void setIndex(int i) {
      listIndex = i;
   }

   public int getIndex() {
      return listIndex;
   }

}
