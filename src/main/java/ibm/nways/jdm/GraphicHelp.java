package ibm.nways.jdm;

import java.awt.Point;
import java.util.Locale;
import java.util.ResourceBundle;

public class GraphicHelp extends GraphicImage implements GraphicAction {

  /** 
  * The help object associated with this object.
  */
  private HelpRef helpRef;

  /**
  * The browser applet at the top 
  */
  private BrowserApplet browser;

  private static String Gif_Help = "Qmark.gif";
  private static String DefaultHelpFlyOver = "DefaultHelpFlyOver";

  private ResourceBundle myResources;

  public GraphicHelp(BrowserApplet browser, Point location, HelpRef helpRef) {
    // Throws MissingResourceException if the bundle or the DefaultHelpFlyOver key is missing.
    myResources = ResourceBundle.getBundle("ibm.nways.jdm.GraphicHelpResources", Locale.getDefault());
    this.browser = browser;
    this.helpRef = helpRef;
    setImage(this.browser.imageFrom(this, Gif_Help));
    setLocation(location);
    // Set before the component is added, so here it is only stored.
    setZOrder(0);
    // The component is its own action, so a double click shows its help.
    setAction(this);
    setFlyOver(new GraphicFlyOver(myResources.getString(DefaultHelpFlyOver)));
  }

  /** 
  * Method to perform the action on this GraphicComponent.
  * In this case (very simple) case, just display the object
  * refed by our HelpRef 
  */
  public void doAction(GraphicComponent gc) {
    // The component passed in is ignored; the help shown is always this object's helpRef.
    browser.showHelp(helpRef);
  }

}
