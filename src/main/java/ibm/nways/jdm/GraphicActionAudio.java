package ibm.nways.jdm;

import java.applet.AudioClip;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Encapsulate an audio action to be performed when a double-click
 * is done on a graphic element.
 */
public class GraphicActionAudio implements GraphicAction {

  /**
  * The jdm browser needed to load sound
  */
  private JdmBrowser browser = null;

  /**
  * The name of the clip
  */
  private String clipName = null;

  /**
  * The clip to play.
  */
  private AudioClip clip = null;

  /**
  * Create a new audio clip action
  * @param browser The JdmBrowser needed to load the sound
  * @param clipName The audio clip
  */
  public GraphicActionAudio(JdmBrowser browser, String clipName) {
    // Only the browser and name are kept here; the clip is loaded on the first doAction.
    this.browser = browser;
    this.clipName = clipName;
  }

  /**
  * Create a new audio clip action
  * @param clip The audioclip
  */
  public GraphicActionAudio(AudioClip clip) {
    // With no browser set, a clip given here as null can never be loaded, so doAction then does
    // nothing.
    this.clip = clip;
  }

  /**
  * Implementation of the GraphicAction method.
  * Loads the clip on first use, then plays it.
  */
  public void doAction(GraphicComponent gc) {
    // The clip is loaded lazily. If loading fails or returns null, clip stays null and the load is
    // tried again on the next call.
    if (clip == null && browser != null) {
      try {
      URL url = new URL(browser.getAudioBase(), clipName);
      clip = browser.getAudioClip(url);
      }  
      catch (MalformedURLException e) {
        // A bad URL is only printed; the action then just plays nothing.
        System.out.println(e.getMessage());
      }
    }
    if (clip != null)
      clip.play();
  }

}
