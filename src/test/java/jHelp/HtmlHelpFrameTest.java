package jHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

/**
 * The help viewer on a two-page help set: the first page is shown, a click on its link opens the
 * second page at the link's anchor, and Back returns to the first page's top; a search for a phrase
 * not on the page says so. Needs a display (xvfb-run).
 */
public class HtmlHelpFrameTest
{
  private Frame owner;
  private htmlHelpFrame help;

  @After
  public void close ()
  {
    if (help != null) help.dispose();
    if (owner != null) owner.dispose();
  }

  private static String page (String name) throws Exception
  {
    return new File(HtmlHelpFrameTest.class.getResource(name).toURI()).getPath();
  }

  private static void waitFor (String what, BooleanSupplier condition) throws Exception
  {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
      Thread.sleep(100);
    assertTrue(what, condition.getAsBoolean());
  }

  private static void click (Robot robot, Component c, int x, int y)
  {
    Point p = c.getLocationOnScreen();
    robot.mouseMove(p.x + x, p.y + y);
    robot.delay(200);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }

  @Test
  public void showsPageFollowsLinkAndGoesBack () throws Exception
  {
    owner = new Frame();
    owner.addNotify();
    String first = page("first.html"), second = page("second.html");
    help = new htmlHelpFrame(owner, first + "|" + second, 400, 300);
    help.setLocation(20, 20);
    help.show();

    waitFor("first page shown", () -> "First page".equals(help.getTitle()));
    htmlHelpCanvas canvas = (htmlHelpCanvas) help.hp.getComponent(0);
    assertEquals(0, canvas.getYPos());

    Robot robot = new Robot();
    robot.waitForIdle();
    // the link is the first word of the page, at its top left
    click(robot, canvas, 12, 8);
    waitFor("second page shown", () -> "Second page".equals(help.getTitle()));
    waitFor("scrolled to the anchor", () -> canvas.getYPos() > 200);

    click(robot, help.backButton, 10, 8);
    waitFor("back on the first page", () -> "First page".equals(help.getTitle()));
    waitFor("at its top", () -> canvas.getYPos() == 0);
    assertTrue(help.forwardButton.isEnabled());
  }

  private static boolean shows (Container c, String text)
  {
    for (Component k : c.getComponents())
      if (k instanceof Label ? text.equals(((Label) k).getText()) : k instanceof Container && shows((Container) k, text))
        return true;
    return false;
  }

  @Test
  public void phraseNotOnThePageIsNotFound () throws Exception
  {
    owner = new Frame();
    owner.addNotify();
    help = new htmlHelpFrame(owner, page("first.html") + "|" + page("second.html"), 400, 300);
    help.show();
    waitFor("first page shown", () -> "First page".equals(help.getTitle()));
    // the message box is modal: the search runs on the event thread and waits there for OK
    EventQueue.invokeLater(() -> help.hp.find("Valve eight", false, false));
    waitFor("not-found message", () -> {
      for (Window w : Window.getWindows())
        if (w instanceof htmlMessageBox && w.isShowing() && shows(w, "Text was not found.")) return true;
      return false;
    });
  }
}
