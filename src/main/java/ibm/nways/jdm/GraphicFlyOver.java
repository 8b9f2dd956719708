package ibm.nways.jdm;

/**
 * A fly over is the little message that appears when a user places
 * the pointer over a given graphic element. What the message says
 * is up to you.
 */
public class GraphicFlyOver {

  /**
  * The message for the flyover
  */
  private String text;

  /**
  * Determines if the flyover is enabled/disabled.
  */
  private boolean isEnabled;

  public GraphicFlyOver(String text) {
    this.text = text;
    // Fly-overs start enabled; mouseMoved shows them only while enabled.
    isEnabled = true;
  }

  /**
  * @return the flyover text
  */
  public String getText() {
    return text;
  }

  /**
  * @return true if this flyover is enabled
  */
  public boolean isEnabled() {
    return isEnabled;
  }

  /**
  * Disable/enable this fly over
  */
  public void setEnabled(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }

  /**
  * Registers the flyover text as text.
  * @param text the new flyover message
  */
  public void setText(String text) {
    // The text is stored as given, including null.
    this.text = text;
  }

}
