/*
 * Tree node that wraps a MibOITreeNode as its user object. Browser.expand uses the constructed
 * flag to fill each folder's children once, and uses QuickSort to order them. A folder whose OI
 * has a corresponding object is a leaf, and activating it builds a BrowserPanel on a new thread
 * while the console's glass pane is shown.
 */
package ibm.nways.jdm.browser;

import com.syrerio.eui.console.ActiveNode;
import com.syrerio.eui.console.Console;

import ibm.nways.jdm.mib.MibOITreeNode;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class BrowserFolder extends DefaultMutableTreeNode implements ActiveNode {

 private static boolean debug = false;

 private boolean constructed = false;           //Are the children constructed?

  public BrowserFolder(MibOITreeNode node) {
    super(node);
  }

  /**
   * Sorts the inclusive range lb..ub in place by ascending lastComponent around the middle
   * element; for last components 3, 1, 2 the first pass gives 1, 3, 2 and the right part then
   * sorts to 1, 2, 3.
   */
  protected static void QuickSort(MibOITreeNode[] asd,int lb, int ub) {
    int lbptr = lb;
    int ubptr = ub;
    MibOITreeNode pN;
    if (ub <= lb) {
      return;
    }
    int index = (lb + ub)/2;
    int Pivot;
    pN = asd[index];
    Pivot = pN.lastComponent;

    while (lbptr <= ubptr) {
      pN = asd[lbptr];
      while (lbptr < ub && pN.lastComponent < Pivot) {
        lbptr++;
        pN = asd[lbptr];
      }

      pN = asd[ubptr];
      while (ubptr > lb && pN.lastComponent > Pivot) {
        ubptr--;
        pN = asd[ubptr];
      }

      if (lbptr <= ubptr) {
        swap(asd,lbptr,ubptr);
        lbptr++;
        ubptr--;
      }
    }

   if (lb < ubptr) {
      QuickSort(asd, lb, ubptr);
    }

   if (lbptr< ub) {
      QuickSort(asd, lbptr, ub);
    }
  }

  public void activate(final Console console) {
    if (this.isLeaf()) {
        Thread t = new Thread() {
          public void run() {
            Component component = console.getGlassPane();
            component.setVisible(true);
            try {
            BrowserPanel pan1 = new BrowserPanel(BrowserFolder.this,console);
            pan1.initialize();
            pan1.setMinimumSize(new Dimension(200,100));
            console.addContents(new JScrollPane(pan1));
            } finally {
            component.setVisible(false);
            }
          }
        };
    t.start();
  }

  }

  /**
   * Walks up the parents to the nearest Browser, and returns null when the folder is not under
   * one.
   */
  public Browser getBrowserRoot() {
   TreeNode node = this.getParent();
   if (node != null && node instanceof Browser) {
      return (Browser)node;
   }
   while (node != null) {
      if (node instanceof Browser) {
         return (Browser)node;
      }
      node = node.getParent();
   }
   return null;
  }


  public boolean getIsConstructed() {
    return constructed;
  }

  public boolean isLeaf() {
    MibOITreeNode node = (MibOITreeNode)getUserObject();

    // A folder with no node or OI counts as a branch, so it can be expanded but is never
    // activated.
    if ( (node == null) || (node.oi == null)) {
    return false;
    }

    return node.oi.hasCorrespondingObject();
  }

  public void setIsConstructed(boolean b) {
    constructed = b;
  }

  private static void swap(MibOITreeNode[] a,int l, int r) {
    MibOITreeNode temp = a[l];
    a[l]=a[r];
    a[r]=temp;
  }

}
