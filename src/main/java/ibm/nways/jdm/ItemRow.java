package ibm.nways.jdm;

import ibm.nways.jdm.common.DispatchMessage;
import ibm.nways.jdm.common.DispatchQueue;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.util.Vector;

import mlsoft.mct.MlResources;
import mlsoft.mct.MlTree;

/**
 * Tree row for a navigation point. Status images are cached per status type in static fields, so
 * all rows in all trees share them. initImages must have run before any row with a status is
 * built, otherwise images is still null.
 */
class ItemRow extends TreeRow implements DispatchMessage {

  private boolean image = false;
  private int statusInt;
  private static MemoryImageSource memSource = null;
  static private Image images[];
  static private Image baseStatusItemImage;
  static private int imageWidth;
  static private int imageHeight;
  static private boolean firstInit = true;

  /**
   * Creates a new tree row corresponding to the navigation point.  If the
   * navigation point has a status, the status image for that status type is
   * built on first use and this row shows it.
   * @param         MlTree           Handle to the tree that this row is in.
   * @param         NavigationPoint  Navigation point that this row represents.
   * @param         Vector           Set of root rows for the parent of this row.
   * @param         DispatchQueue    remote update queue for the parent of this row.
   */
  public ItemRow(MlTree              baseTree,
	         NavigationPoint     navPt,
	         Vector              theTreeRoots,
	         DispatchQueue       treeStatusQ) {

    super(baseTree, navPt, theTreeRoots, treeStatusQ);

    Status status = navPt.getStatus();
    if (status != null) {
      statusInt = status.getStatusType().toInt();
      Image theImage = null;
      // Each status type's image is built only once, by the first row that needs it; later rows
      // reuse the cached Image.
      if (images[statusInt] == null) {
        PixelImage newPixelImage;
        newPixelImage = initPixelImage(baseStatusItemImage, baseTree, statusInt);
        // Offset 0 and scan width imageWidth mean pixels holds imageWidth * imageHeight values,
        // row by row, with no padding.
        memSource = new MemoryImageSource(imageWidth, imageHeight, newPixelImage.pixels, 0, imageWidth);
        images[statusInt] = Toolkit.getDefaultToolkit().createImage(memSource);
      }
      image = true;
    }
  }
  /**
   * Runs when taken off the status queue. indexOf gives -1 once this row has left treeRows, and
   * then the tree is left untouched.
   */
  public void dispatch() {

    int row = treeRows.indexOf(this);

    MlResources newValues = new MlResources();
    if (row != -1) {
        newValues.add("row", row);
        newValues.add("cellImage", images[statusInt]);
        synchronized(tree.getTreeLock()) {
          tree.setValues(newValues);
        }
    }
  }

  /**
   * Image used for this row.
   * @return               Image that corresponds to the current status, or null.
   */
  public Image getImage() {
    if (image) {
      return images[statusInt];
    }else{
      return null;
    }
  }

  /**
   * @return       int        Priority of this message in the queue.
   */
  public int getPriority() {
    return 5;
  }

  /**
   * Initalizing method to set up the colored status ball images used to indicate
   * the status of a node/link.  Only initializes once, even if instantiating tree
   * rows for other trees.
   * @param        BrowserApplet  Handle to a class for it to load the image source
   */
  synchronized public static void initImages(BrowserApplet mainFrame) {

    // The flag is checked and cleared under the class lock, so later calls from other trees keep
    // the images already cached.
    if (firstInit) {

      firstInit = false;
      baseStatusItemImage = mainFrame.imageFrom(mainFrame, "/ibm/nways/jdm/StatusBall.gif");
      imageHeight = baseStatusItemImage.getHeight(mainFrame);
      imageWidth = baseStatusItemImage.getWidth(mainFrame);

      // One slot per status type, indexed by StatusType.toInt(), so toInt() must stay within 0 ..
      // NumDefined-1.
      images = new Image[StatusType.NumDefined];

      for (int statType=0;statType < StatusType.NumDefined;statType++) {
        images[statType] = null;
      }
    }
  }

  /**
   * Only rows that had a status when built react to updates. The watchable is cast to Status. The
   * tree change itself is posted to the queue and applied in dispatch().
   */
  public void update(Watchable watchable, Object info) {

    if (this.image) {
      statusInt = ((Status)watchable).getStatusType().toInt();

      Image theImage = null;
      if (images[statusInt] == null) {
        PixelImage newPixelImage;
        newPixelImage = initPixelImage(baseStatusItemImage, tree, statusInt);
        memSource = new MemoryImageSource(imageWidth, imageHeight, newPixelImage.pixels, 0, imageWidth);
        images[statusInt] = Toolkit.getDefaultToolkit().createImage(memSource);
      }
      treeStatusQ.post(this);
    }
  }
}
