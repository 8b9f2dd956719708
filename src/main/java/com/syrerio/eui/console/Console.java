package com.syrerio.eui.console;

import com.syrerio.eui.Banner;
import com.syrerio.eui.Footer;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.InputStream;

import javax.swing.BoxLayout;
import javax.swing.JSplitPane;

/**
 * This class is the Console for the client.
 */
public class Console extends ClosingFrame {

  private static final String TITLE = "MIB Metadata Browser";
  private static final String HOST  = "localhost";
  private static final int    PORT  = 2099;
  private static final int    FRAME_WIDTH = 800;
  private static final int    FRAME_HEIGHT = 600;

  public static final String FONT_FAMILY = "Helvetica";
  public static final int FONT_SIZE = 12;

  public static final int OBJECT_LIST = 0;
  public static final int TYPE_LIST   = 1;
  public static final int VALUE_LIST  = 2;
  public static final int TRAP_LIST   = 3;

  private String             host = HOST;
  private int                port = PORT;

  Banner banner;

  JSplitPane listPane;
  JSplitPane infoPane;

  Footer footer;

  Component navigator;
  Component contents;

  private static String title = "Metadata Browser";
  private static String icon  = null;

  private boolean showBanner = true;

  public Console() {
    // The title is read here, so a -title option processed later does not change this frame's
    // title.
    super(title);
  }

  public void addContents(Component comp) {
    contents = comp;
    // init() must run first, because it creates listPane. The split pane would share its width
    // out again by the new page's preferred size; the divider stays where it is instead.
    int divider = this.listPane.getDividerLocation();
    this.listPane.setRightComponent(comp);
    this.listPane.setDividerLocation(divider);
  }

  public void addNavigator(Component comp) {
    navigator = comp;
    this.listPane.setLeftComponent(comp);
  }

  public void displayMsg(String msg) {
    // Messages sent before init() creates the footer are dropped.
    if (footer != null) {
      footer.displayMsg(msg);
    }
  }

  public Component getContents() {
    return(contents);
  }

  public Component getNavigator() {
    return(navigator);
  }

/**
 * Loads an image resource relative to the class of the supplied object
 * @param owner, the object whose class is used to find the resource
 * @param filename, the name of the image file
 * @return an Image object or null if the image could not be loaded
 */
 public
 Image imageFrom(Object owner, String filename) {
  // The resource name is resolved against the owner's runtime class, so relative names use that
  // class's package.
  Class theClass = owner.getClass();
  MediaTracker tracker = new MediaTracker (this);
  Image theImage = null;

  try {
    // A missing resource yields a null stream. The failure is caught below, and null is returned.
    InputStream in = theClass.getResourceAsStream (filename);

    // Read the stream to its end, since available() may report less than the whole file.
    byte[] imagedata;
    try {
      imagedata = in.readAllBytes ();
    } finally {
      in.close ();
    }
    theImage = Toolkit.getDefaultToolkit().createImage(imagedata);
    tracker.addImage(theImage, 0);
    // Blocks until the image has fully loaded, so the Banner gets real widths and heights.
    tracker.waitForID(0);
  } catch (Exception ex) {
    ex.printStackTrace();
  }
  return theImage;
}

  public void init() {

    setFont(new Font(FONT_FAMILY, Font.PLAIN, FONT_SIZE));

    // Stack the banner, the lists and the footer vertically
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

    // Top area
    listPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    listPane.setOneTouchExpandable(true);
    // The divider starts 200 pixels from the left, which sets the navigator's initial width.
    listPane.setDividerLocation(200);
    listPane.setBorder(null);
    // Every child uses alignment 0.0, so BoxLayout lines them up on the left edge rather than
    // offsetting them.
    listPane.setAlignmentX(0.0f);

    // Really need to fill references to the images
    // The Banner does not like a missing image (null where
    // the resource is not found, as in a jar), so it is
    // left out then, as with -nobanner
    Image bannerImage = imageFrom(this, "");
    if (showBanner && bannerImage != null) {
      banner = new Banner(bannerImage,
        imageFrom(this, ""), imageFrom(this, ""));
      banner.setAlignmentX(0.0f);
      banner.setAlignmentY(0.0f);

      getContentPane().add(banner);
    }
    getContentPane().add(listPane);

    footer = new Footer();
    footer.setAlignmentX(0.0f);
    footer.setAlignmentY(1.0f);
    getContentPane().add(footer);
  }

  protected void processOptions(String args[]) {
    int i;
    // Arguments that are not recognised are ignored.
    for (i=0; i<args.length; i++) {
      // Help prints usage and exits the JVM, so any options after it are never processed.
      if (args[i].equals("-help") || args[i].equals("-h")) {
        System.out.println("Usage:");
        System.out.println("    java ibm.nways.jdm.mib.MibClient [ <options> ... ]");
        System.out.println("Options:");
        System.out.println("   -help     - show this list");
        System.out.println("   -port     - port used to connect to metadata server");
        System.out.println("   -host     - host where metadata server resides");
        System.out.println("   -title    - title to be displayed on the title bar");
        System.out.println("   -icon     - icon to be displayed when iconified");
        System.out.println("   -nobanner - do not show banner in user interface");
        System.exit(0);
      } else if (args[i].equals("-port")) {
        // Value options consume the next argument. A trailing one throws
        // ArrayIndexOutOfBoundsException, and a non-numeric port throws NumberFormatException.
        port  = Integer.parseInt(args[++i]);
      } else if (args[i].equals("-host")) {
        host  = args[++i];
      } else if (args[i].equals("-title")) {
        title = args[++i];
      } else if (args[i].equals("-icon")) {
        icon  = args[++i];
      } else if (args[i].equals("-nobanner")) {
        showBanner = false;
      }
    }
  }

}
