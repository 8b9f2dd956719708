/*
 * Resolves image names to classpath resources and loads them through the AWT toolkit, caching each
 * image in a static table. All String and URL overloads end in getImage(URL, boolean); when no URL
 * is found and defaulting is allowed, a fallback image is loaded instead. The ImageIcon methods
 * wrap that result and return null when no image comes back.
 */
package com.syrerio.ihs.pfdk.uil.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * Loads images from resources and caches them by URL.
 */

public class UilImageLoader {

  private static final String COPYRIGHT =
                         "Licensed Materials - Property of Acme Soft\n5698-PFW\n"
                       + "(C)Copyright by Acme Soft, an Example Corp Company 1999.\n"
                       + "All Rights Reserved.\n"
                       + "US Government Users Restricted Rights - Use, duplication \n"
                       + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Shared by all callers; keys are protocol, host and file joined together, so a URL's port and
   * query do not affect the key.
   */
  private static Hashtable imageHash_ = new Hashtable();


  public static Image getImage(String filename) {
    return getImage(filename, true);
  }

  public static Image getImage(URL urlname){
    return getImage(urlname, true);
  }

  public static Image getImage(String filename, boolean defaultFlag) {
    String resourceName = null;
    URL url = null;


    // The filename must not be null, since trim is called on it; surrounding spaces are dropped
    // before lookup.
    filename = filename.trim();

    Image image = null;


    /*
     *  Look for the filename as specified.  If it's not found
     *  then try and strip off the "/", if "/" is missing then
     *  add it.
     */

    url = UilImageLoader.class.getResource(filename);  /* look for it as given first */
    // For example, "/images/a.gif" not found retries as "images/a.gif" relative to this class's
    // package, while "images/a.gif" not found retries as "/images/a.gif" from the classpath root.
    if ( null == url ) {
      if ( filename.startsWith("/")) {
        url = UilImageLoader.class.getResource(filename.substring(1)); //chop "/" off front and go for it
      }
    }
    if ( (null == url ) && 
       ( ! filename.startsWith("/")) ) {
      url=UilImageLoader.class.getResource("/"+filename); // add "/" to front
    }

    return getImage(url, defaultFlag);
  }


  public static Image getImage(URL imageURL, boolean defaultable) {
    Image image = null;

    try {
      if ( null != imageURL ) {
        String key = imageURL.getProtocol()+
                     imageURL.getHost()+
                     imageURL.getFile();

        image = (Image)imageHash_.get(key);

        if ( null == image ) {
          // Toolkit.getImage returns without waiting for the pixels, so the cached image may still
          // be loading.
          image = Toolkit.getDefaultToolkit().getImage(imageURL);
          imageHash_.put(key, image);
        }


      } else if ( true == defaultable) {
        // Passing false means a missing fallback is logged instead of looked up again.
        image = getImage("/com/syrerio/ihs/pfdk/uil/util/images/boom.gif", false);
      } else {
        System.err.println("Couldn't locate resource: "+imageURL);
      }

    } catch (Exception ex ) {
      // The exception is only printed, and the method then returns whatever image was set before
      // it, often null.
      System.out.println("UilImageLoader::getImage( ) caught: "+ ex );
    }
    return image;
  }

  public static ImageIcon getImageIcon( String filename ) {
    Image image = getImage(filename, true);
    ImageIcon imageIcon = null;
    if ( null != image ) {
      imageIcon = new ImageIcon(image);
    }

    return imageIcon;
  }

  public static ImageIcon getImageIcon( String filename, boolean defaultFlag ) {
    Image image = getImage(filename, defaultFlag);
    ImageIcon imageIcon = null;
    if ( null != image ) {
      imageIcon = new ImageIcon(image);
    }

    return imageIcon;
  }

  public static ImageIcon getImageIcon( URL url ) {
    Image image = getImage(url, true);
    ImageIcon imageIcon = null;
    if ( null != image ) {
      imageIcon = new ImageIcon(image);
    }

    return imageIcon;
  }

  public static ImageIcon getImageIcon( URL url, boolean defaultFlag ) {
    Image image = getImage(url, defaultFlag);
    ImageIcon imageIcon = null;
    if ( null != image ) {
      imageIcon = new ImageIcon(image);
    }

    return imageIcon;
  }

}// UilImageLoader
