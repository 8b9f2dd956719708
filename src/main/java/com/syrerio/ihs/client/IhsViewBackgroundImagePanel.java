package com.syrerio.ihs.client;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.reuse.jgui.IhsJImageCanvas;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

/**
 * The panel for manipulating the background image of a view.  Contains a 
 * <i>filelist</i> that lists the available background images, and a canvas
 * used to display the selected image. If no image is selected the panel
 * displays a blank canvas.
 */ 
class IhsViewBackgroundImagePanel extends IhsJPanel
{
   /**
    * Static final string for copyright...
    */
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";

   // instance variables
   private Dimension dimension_ = new Dimension(60,60);
   /**
    * Only one canvas is shown at a time. When emptyCanvas_ is non-null the blank panel is showing;
    * when it is null, imageCanvas_ is showing.
    */
   private String imageFileName_ = null;
   private Image backgroundImage_ = null;
   private IhsJImageCanvas imageCanvas_ = null;
   private IhsFileList fileList_ = null;
   private IhsViewPropertiesNotebook notebook_ = null;
   private IhsViewSettings viewSettings_ = null;
   private IhsJPanel emptyCanvas_ = null;
   /**
    * Cleared once an image is on screen, so later loads do not repack the notebook again.
    */
   private boolean bFirstTimeToAddImage_ = true;

   /**
    * Constructor. Creates the background image panel.
    */
   public IhsViewBackgroundImagePanel(
      IhsViewPropertiesNotebook notebook)
   {
      super();

      // Check input
      IhsAssert.notNull(notebook);
      notebook_ = notebook;
      viewSettings_ = notebook_.getViewSettings();

      setLayout(new FlowLayout());

      imageFileName_ = viewSettings_.getBackgroundName();

      fileList_ = new IhsFileList(
         6,
         false, imageFileName_, true, this, true);
      // The file list is added first. deselectImage() and resetEmptyCanvas() insert their canvas
      // at index 1 so it sits right after the list.
      add(fileList_);

      // add the image
      if (imageFileName_ == null || imageFileName_.equals(""))
      {
         // background image was not saved, so set to default
         addEmptyCanvas();
      }
      else
      {
         try
         {
            backgroundImage_ = getBackgroundImage(imageFileName_);

            // emptyCanvas_ is still null here only if no fallback was added earlier in this
            // branch.
            if (emptyCanvas_ == null)
            {
               // image is not the default
               if (backgroundImage_ == null)
               {
                             addEmptyCanvas();
               }
               else
               {
                  imageCanvas_ = new IhsJImageCanvas(
                                               backgroundImage_, dimension_);
                  add(imageCanvas_);
                  // An image is already on screen at construction, so a later selection does not
                  // need to repack.
                  bFirstTimeToAddImage_ = false;
               }
            }
         }
         catch (Exception e)
         {
            // Any failure while loading falls back to the blank canvas.
            addEmptyCanvas();
         }
      }

      // If in details view, disabling filelist will dim it
      if (notebook_.isDetailsView())
      {
         // In details view the file list is disabled and shown dimmed.
         fileList_.setEnabled(false);
      }

      this.addKeyListener(new RKeyAdapter(this));
   }

   /**
    * Add the empty canvas to the panel.
    */
   private void addEmptyCanvas()
   {
      // This appends at the end of the panel, unlike deselectImage(), which inserts at index 1.
      emptyCanvas_ = new IhsJPanel();
      emptyCanvas_.setSize(dimension_);
      add(emptyCanvas_);
   }

   /**
    * Deselects the current image in the background image panel.
    */
   public void deselectImage()
   {
      // The canvases are left as they are when the blank canvas is already showing.
      if (emptyCanvas_ == null)
      {
         // replace image canvas with a blank space
         emptyCanvas_ = new IhsJPanel();
         emptyCanvas_.setSize(dimension_);
         remove(imageCanvas_);
         add(emptyCanvas_, 1);
         validate();

         // scroll to first selection and unselect the image
         fileList_.requestFocus();
         fileList_.makeVisible(0);
      }
      // With the name cleared, processUserChanges() passes null as the background image.
      imageFileName_ = null;
   }

   /**
    * Gets a background image. A name with ":" or a file separator is a file on the local
    * system, and one that does not exist gives null; other names are looked up in the view
    * cache's "backgrounds".
    */
   private Image getBackgroundImage(String name)
   {
      if (   name == null
          || (name.indexOf(":") == -1 && name.indexOf(IhsConstants.SEP_FILE) == -1))
      {
         return IhsTopologyInterface.getTopologyInterface().getViewCache()
                .getImage(name, "backgrounds");
      }
      Image image = null;
      if (new File(name).exists())
      {
         // Toolkit.getImage loads in the background. Waiting on the tracker means the image is
         // fully loaded before the canvas is sized from it.
         MediaTracker tracker = new MediaTracker(this);
         image = Toolkit.getDefaultToolkit().getImage(name);
         tracker.addImage(image, 1);
         try
         {
            tracker.waitForAll();
         }
         catch (InterruptedException e)
         {
            Thread.currentThread().interrupt();
            image = null;
         }
      }
      return image;
   }

   /**
    * Loads and displays the image of the file selected by the user.  The
    * image is taken from the backgrounds of the view cache, or from the
    * local file system when the name is a local path.
    *
    * @param imageFileName The name of a background image
    */
   public void loadAndDisplayImage(String imageFileName)
   {
      imageFileName_ = imageFileName;

      // Remove the current canvas from the container before adding another
      if (emptyCanvas_ != null)
      {
         // Exactly one of the two canvases is removed, which keeps a single canvas in the panel.
         remove(emptyCanvas_);
         emptyCanvas_ = null;
      }
      else
      {
         remove(imageCanvas_);
      }

      // Get the background image
      Image image = getBackgroundImage(imageFileName_);

      if (image == null)
      {
         // We can get into this case if image is not found,
         // so show the empty canvas
         addEmptyCanvas();
      }
      else
      {
         // create and add the image canvas
         imageCanvas_ = new IhsJImageCanvas(image, dimension_);
         add(imageCanvas_);
      }

      // The first time an image is added, repack the notebook to fit it
      if (bFirstTimeToAddImage_ == true && imageFileName != null)
      {
         notebook_.pack();
         bFirstTimeToAddImage_ = false;
      }

      revalidate();
      fileList_.requestFocus();
   }

   /**
    * If the background chooser is showing, this method applies the 
    * settings back to the view.
    *
    */
   public boolean processUserChanges()
   {
         boolean boolReturn = false;
         // Set the new background image name in the view settings
         if (viewSettings_.setBackgroundImage(imageFileName_, true))
         {
            boolReturn = true;
         }

         return boolReturn;
   }

   /**
    * Unloads the loaded image and shows an empty canvas.
    */
   private void resetEmptyCanvas()
   {
      fileList_.requestFocus();
      fileList_.clearSelection();
      fileList_.makeVisible(0);
      remove(imageCanvas_);
      emptyCanvas_ = new IhsJPanel();
      emptyCanvas_.setSize(dimension_);
      add(emptyCanvas_, 1);
   }

   /**
    * If the background chooser is showing, this method resets all fields
    * back to their initial values.
    */
   public void resetFields()
   {
      // This reads from the view model, so a reset restores what the view is showing now.
      String bgName = viewSettings_.getView().getViewModel().getBackgroundName();

      if (bgName == null)
      {
         // Image is unknown; unload any image and display default canvas
         deselectImage();
      }
      else
      {
         //Tell the image panel to view the correct name thereby changing images
         loadAndDisplayImage(bgName);

         // Tell file list chooser to select specified image
         fileList_.selectListItem(bgName);
      }
   }

   //
   // Inner classes
   //

   /**
    * Inner class that loads the image selected in the file list.
    */
   class RItemListener implements ItemListener
   {
      /**
       * Called when an item is selected
       */
      public void itemStateChanged (ItemEvent ie)
      {
         // Check to make sure it was an item that was selected
         if (ie.getStateChange() == ItemEvent.SELECTED)
         {
            // Deselection events are ignored, so the current image stays until another item is
            // selected.
            loadAndDisplayImage (fileList_.getSelectedItem());
         }
      }
   }

   /**
    * Inner class to close Product Information frame if user enters 
    * 'Return' or 'Esc'.
    */
   static class RKeyAdapter extends KeyAdapter
   {
      private final IhsViewBackgroundImagePanel panel;
   
      RKeyAdapter(IhsViewBackgroundImagePanel panel)
      {
         this.panel = panel;
      }
   
      public void keyPressed(KeyEvent ke)
      {
         // Escape and Enter both call destroyProductInfoFrame().
         if (ke.getKeyCode() == KeyEvent.VK_ESCAPE)
         {
            // User pressed 'escape', destroy window
            IhsClient.getEUClient().destroyProductInfoFrame();
         }
         else if (ke.getKeyCode() == KeyEvent.VK_ENTER)
         {
            // User pressed 'Return', destroy window
            IhsClient.getEUClient().destroyProductInfoFrame();
         }
      }
   }
}
