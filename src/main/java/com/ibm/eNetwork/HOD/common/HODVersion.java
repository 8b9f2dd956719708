/*
 * Builds and shows one cached about window: a wide image on top, and below it an OK button, five
 * localized text lines plus the version string, and a small logo. showAboutDialog creates and
 * packs the frame on its first call, keeps it in a static field, and on each call centers it and
 * brings it forward. OK and the close box hide the frame instead of disposing it, so the cached
 * instance can be shown again. ImageCanvas draws its image only once it has fully loaded.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.awt.AWTUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.ImageObserver;

public class HODVersion extends HODVersionBase implements WindowListener, ActionListener
{

   public HODVersion(Environment env)
   {
        // Dialog title
      versionDialog = new Frame(env.getMessage(MSGFILE, HODV_ABOUT_HOD));
      versionDialog.setBackground( Color.white );

        // Top Panel: HOD picture
      ImageCanvas hodImage = new ImageCanvas(this, env.getImage(HODGIF_FILENAME), 450, 157);

        // Copyright info
      Container copyrightPanel = new Panel();
      copyrightPanel.setLayout(new GridLayout(6, 1));
      copyrightPanel.add(new Label(env.getMessage(MSGFILE, HODV_COPYRIGHT_LN1)));
      copyrightPanel.add(new Label(env.getMessage(MSGFILE, HODV_COPYRIGHT_LN2)));
      copyrightPanel.add(new Label(env.getMessage(MSGFILE, HODV_COPYRIGHT_LN3)));
      copyrightPanel.add(new Label(env.getMessage(MSGFILE, HODV_COPYRIGHT_LN4)));
      copyrightPanel.add(new Label(env.getMessage(MSGFILE, HODV_COPYRIGHT_LN5)));

      copyrightPanel.add(new Label(HOD_VERSION_STRING));

        // Bottom Panel: IBM picture
      ImageCanvas ibmImage = new ImageCanvas(this, env.getImage(IBMGIF_FILENAME), 95, 45);

        // Bottom panel: Left = OK button, Middle = copyright info,  Right = IBM picture
      Container okButtonPanel = new Panel();
      okButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
      okButton = new Button(env.getMessage(MSGFILE, HODV_OK));
      okButton.addActionListener(this);
      okButtonPanel.add(okButton);

      // The logo sits in the South slot of its own panel so it stays at the bottom of the East
      // column instead of being stretched to the row's height.
      Container ibmImagePanel = new Panel();
      ibmImagePanel.setLayout(new BorderLayout());
      ibmImagePanel.add("South", ibmImage);

      Container bottomPanel = new Panel();
      bottomPanel.setLayout(new BorderLayout(20, 10));
      bottomPanel.add("West", okButtonPanel);
      bottomPanel.add("Center", copyrightPanel);
      bottomPanel.add("East", ibmImagePanel);

        // Main panel: Top = HOD picture, Bottom = bottomPanel
      versionDialog.add("North", hodImage);
      versionDialog.add("South", bottomPanel);

      versionDialog.addWindowListener(this);
   }
 /**
  * env is used only when the first call builds the frame; later calls reuse that frame with its
  * original texts and images.
  */
 public static void showAboutDialog(Environment env)
   {
     if (instance == null)
     {
       instance = new HODVersion(env);
       instance.versionDialog.setResizable(false);
       // Sized once from the components, including the fixed canvas sizes; the frame is not
       // resizable.
       instance.versionDialog.pack();
     }

     AWTUtil.center(instance.versionDialog);

     AWTUtil.setFrameToFront(instance.versionDialog);
   }

   public static class ImageCanvas extends Canvas implements ImageObserver
   {

      public ImageCanvas(HODVersion owner, Image image, int width, int height)
      {
         this.owner = owner;
         this.owner = owner;
         this.imgBitsReady = false;
         this.image = image;
         setSize(width, height);

         // Synchronized with imageUpdate, which may be called from an image-loading thread, so the
         // two don't interleave while setting the ready flag.
         synchronized (this)
         {
            // prepareImage starts loading and returns true only if the image is already complete;
            // otherwise checkImage rereads the status in case loading ended in between, and
            // imageUpdate sets the flag later.
            if (prepareImage(image, this) == false)
            {
               int infoflags = checkImage(image, this);
               if ((infoflags & ImageObserver.ALLBITS) != 0)
                  imgBitsReady = true;
            }
            else
            {
               imgBitsReady = true;
            }
         }
      }


      /**
       * Paints directly, skipping the default background clear that would blank the image on every
       * repaint.
       */
      public void update(Graphics g)
      {
         paint(g);
      }


      /**
       * Until all bits are loaded nothing is drawn, so a partly decoded image never shows.
       */
      public void paint(Graphics g)
      {
         if (imgBitsReady)
            g.drawImage(image, 0, 0, null);
      }


      /**
       * Returning true asks for more loading notifications; once ALLBITS arrives it repaints and
       * returns false so no further updates come.
       */
      public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
      {
         synchronized(this)
         {
            if ((infoflags & ImageObserver.ALLBITS) != 0)
               imgBitsReady = true;

            if (imgBitsReady == true)
            {
               // repaint image
               repaint();
               return false;
            }

            return true;
         }
      }


      private HODVersion owner;
      private Image image;
      private boolean imgBitsReady;
   }


   /**
    * Hides rather than disposes, keeping the frame cached in instance usable; the close box does
    * the same in windowClosing.
    */
   public void actionPerformed(ActionEvent evt)
   {
      if (evt.getSource() == okButton)
      {
         if (versionDialog != null)
            versionDialog.setVisible(false);
      }
   }


   public void windowClosing(WindowEvent event) {
	if (event.getSource() == versionDialog) {
	    if (versionDialog != null)
		versionDialog.setVisible(false);
	}
    }


   public void windowOpened(WindowEvent event) {}
   public void windowClosed(WindowEvent event) {}
   public void windowIconified(WindowEvent event) {}
   public void windowDeiconified(WindowEvent event) {}
   public void windowActivated(WindowEvent event) {}
   public void windowDeactivated(WindowEvent event) {}



   private Frame  versionDialog;
   private Button okButton;

   private static final String HODV_OK         = "HODV_OK";
   private static final String HODV_COPYRIGHT_LN1 = "HODV_COPYRIGHT_LN1";
   private static final String HODV_COPYRIGHT_LN2 = "HODV_COPYRIGHT_LN2";
   private static final String HODV_COPYRIGHT_LN3 = "HODV_COPYRIGHT_LN3";
   private static final String HODV_COPYRIGHT_LN4 = "HODV_COPYRIGHT_LN4";
   private static final String HODV_COPYRIGHT_LN5 = "HODV_COPYRIGHT_LN5";






   private static final String HODV_ABOUT_HOD = "HODV_ABOUT_HOD";

   private static final String MSGFILE        = "hodversion";
   private static final String HODGIF_FILENAME = "hod-trans.gif";
   private static final String IBMGIF_FILENAME = "ibm-trans.gif";

   /**
    * Null until the first showAboutDialog call.
    */
   private static HODVersion instance = null;


} // HODVersion
