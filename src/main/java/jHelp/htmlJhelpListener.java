package jHelp;

/**
 * Told by the help viewer when a page image cannot be drawn and when the help frame is hidden.
 */
public interface htmlJhelpListener
{
  public void handleJhelpImageException (Exception e);

  public void handleJhelpHideFrame (htmlHelpFrame frame);
}
