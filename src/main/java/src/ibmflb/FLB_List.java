/*
 * AWT list that widens its preferred width to fit its longest item and stores an index for
 * callers, starting at -1.
 */
package src.ibmflb;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.List;

class FLB_List extends List {

	private int listIndex;

	public FLB_List() {
	listIndex = -1;
	}

	public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
	FontMetrics fm = getFontMetrics(getFont());
 	int w=0, nItems = getItemCount();
	for (int i = 0; i < nItems;  i++) {
	    String item = getItem(i);
		// Adds the width of "MMM" as margin; a wider default width is kept.
		w = Math.max(w,fm.stringWidth(item) + fm.stringWidth("MMM"));
 	}
	if (w > d.width) {d.width = w;}

	return d;
	}

	public void setIndex(int i) {
		listIndex = i;
	}

	public int getIndex() {
		return listIndex;
	}
}
