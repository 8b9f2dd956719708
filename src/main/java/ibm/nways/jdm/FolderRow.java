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
  * This class contains the information necessary for the tree view row
  * corresponding to a navigation folder
  */
class FolderRow extends TreeRow implements DispatchMessage
{

    /**
     * These caches are shared by all rows and indexed by status int. initImages must run before
     * any row is built, or the arrays are null.
     */
    private static Image baseStatusFolderClosedImage;
    private static Image baseStatusFolderOpenImage;
    private static Image closedImages[];
    private static Image openImages[];
    private static int closedImageWidth;
    private static int closedImageHeight;
    private static int openImageWidth;
    private static int openImageHeight;
    private static MemoryImageSource memSource = null;
    private static boolean firstInit = true;

    private boolean image = false;
    private int statusInt;
    private boolean isOpen = true;

    /** 
      * Constructor function.
      * @param aTree MlTree object corresponding to the outline this row will display in
      * @param nPoint Navigation folder this row represents
      * @param rowChildren Vector containing all the row's children
      * @param aQueue Queue on which to post row creation (and table lock)
      */  
    public FolderRow(MlTree aTree, NavigationPoint nPoint, Vector rowChildren, DispatchQueue aQueue)
    {
        super(aTree, nPoint, rowChildren, aQueue);

        // nPoint must be a NavigationFolder, or the cast throws.
        isOpen = ((NavigationFolder)nPoint).getIsInitiallyExpanded();

        Status status = nPoint.getStatus();

        if (status != null)
        {
            // toInt() must lie in 0..NumDefined-1, since it indexes the image arrays.
            statusInt = status.getStatusType().toInt();
            PixelImage currImage = null;

            // Images are built lazily, once per status. openFolder and closeFolder build nothing,
            // so getImage can return null until update() runs.
            if ((isOpen) && (openImages[statusInt] == null))
            {
                currImage = initPixelImage(baseStatusFolderOpenImage, aTree, statusInt);

                // The pixel array must hold width*height values; the offset is 0 and the scan
                // width equals the image width.
                memSource = new MemoryImageSource (openImageWidth, openImageHeight, 
                            currImage.pixels, 0, openImageWidth);

                openImages[statusInt] = Toolkit.getDefaultToolkit().createImage(memSource);
            }
            else if (closedImages[statusInt] == null)
            {
                currImage = initPixelImage(baseStatusFolderClosedImage, aTree, statusInt);

                memSource = new MemoryImageSource (closedImageWidth, closedImageHeight, 
                            currImage.pixels, 0, closedImageWidth);

                closedImages[statusInt] = Toolkit.getDefaultToolkit().createImage(memSource);
             }


            // Only rows that had a status at construction ever show an image or post updates.
            image = true;
        }

    }

    /**
      * Close folder
      */
    public void closeFolder ()
    {
        isOpen = false;
    }

    /**
      * Concrete inplementation of dispatch method
      */
    public void dispatch()
    {

        // The row may have left the tree after it was posted; -1 then skips the update.
        int rowPos = treeRows.indexOf(this);
        MlResources resources = new MlResources();

        if (rowPos != -1)
        {
            resources.add("row", rowPos);
            if (isOpen)
                resources.add("cellImage", openImages[statusInt]);
            else
                resources.add("cellImage", closedImages[statusInt]);
                    
            // Tree changes are made under the tree lock.
            synchronized (tree.getTreeLock())
            {
                tree.setValues (resources);
            }
        }
    }

    /**
      * Get the image for this tree row
      */
    public Image getImage() 
    {
        Image foo = null;
        if (image)
        {
            if (isOpen)
            foo = openImages[statusInt];
            else 
            foo = closedImages[statusInt];
        }
        return foo;
    }

    /**
      * Get the default priority for a dispatch request
      */
    public int getPriority () {
        return 5;
    }

    /**
      * Initialize images of the row.
      */
    public static synchronized void initImages (BrowserApplet aBrowser)
    {
        // Only the first call loads anything; later browsers reuse the same images.
        if (firstInit)
        {
            firstInit = false;

            /*
              * Create images corresponding to each of the status types from the base
              * images. See StatusFolderClosed.gif and StatusFolderOpen.gif for the basis 
              *  images we use to produce these somewhat ugly images.
              */
            baseStatusFolderClosedImage = aBrowser.imageFrom(aBrowser, "/ibm/nways/jdm/StatusFolderClosed.gif");
            // Image.getWidth and getHeight return -1 while the image is still loading, so both
            // gifs must be loaded by now.
            closedImageHeight = baseStatusFolderClosedImage.getHeight(aBrowser);
            closedImageWidth = baseStatusFolderClosedImage.getWidth(aBrowser);

            baseStatusFolderOpenImage = aBrowser.imageFrom(aBrowser, "/ibm/nways/jdm/StatusFolderOpen.gif");
            openImageHeight = baseStatusFolderOpenImage.getHeight(aBrowser);
            openImageWidth = baseStatusFolderOpenImage.getWidth(aBrowser);

            openImages = new Image[StatusType.NumDefined];
            closedImages = new Image[StatusType.NumDefined];

            for (int i = 0; i < StatusType.NumDefined; i++)
            {
                openImages[i] = null;
                closedImages[i] =  null;
            }

        }
    }

    /**
      * Open folder
      */
    public void openFolder ()
    {
        isOpen = true;
    }

    /**
      * Call to update the status of this row
      */  
    public void update ()
    {
        if (image)
        {
            PixelImage currImage = null;

            if ((isOpen) && (openImages[statusInt] == null))
            {
                currImage = initPixelImage(baseStatusFolderOpenImage, tree, statusInt);

                memSource = new MemoryImageSource (openImageWidth, openImageHeight,
                            currImage.pixels, 0, openImageWidth);

                openImages[statusInt] = Toolkit.getDefaultToolkit().createImage(memSource);
            }
            else if (closedImages[statusInt] == null)
            {
                currImage = initPixelImage(baseStatusFolderClosedImage, tree, statusInt);

                memSource = new MemoryImageSource (closedImageWidth, closedImageHeight,
                            currImage.pixels, 0, closedImageWidth);

                closedImages[statusInt] = Toolkit.getDefaultToolkit().createImage(memSource);
            }

            // The image change is applied later by dispatch(), run from the status queue.
            treeStatusQ.post(this);
        }

    }

    /**
      * Observable's update method (do not call directly)
      * This updates the status of this row
      */
    public void update (Watchable aWatchable, Object arg) {
        if (image)
        {
            // The watchable must be a Status, or the cast throws.
            Status status = (Status)aWatchable;
            statusInt = status.getStatusType().toInt();
            update();
        }
    }




}
