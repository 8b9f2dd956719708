package jHelp;

import java.awt.Event;

/**
 * Receives hyperlink events.
 */
interface htmlLinkListener
{
  /**
   * Called with the AWT event of an activated hyperlink.
   */
  public void handleLink (Event e);
}
