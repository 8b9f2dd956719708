package com.syrerio.ihs.client;

import static com.syrerio.ihs.client.ConsoleTestSupport.action;
import static com.syrerio.ihs.client.ConsoleTestSupport.background;
import static com.syrerio.ihs.client.ConsoleTestSupport.clickEvent;
import static com.syrerio.ihs.client.ConsoleTestSupport.clickLater;
import static com.syrerio.ihs.client.ConsoleTestSupport.field;
import static com.syrerio.ihs.client.ConsoleTestSupport.find;
import static com.syrerio.ihs.client.ConsoleTestSupport.menuItem;
import static com.syrerio.ihs.client.ConsoleTestSupport.openView;
import static com.syrerio.ihs.client.ConsoleTestSupport.pick;
import static com.syrerio.ihs.client.ConsoleTestSupport.resource;
import static com.syrerio.ihs.client.ConsoleTestSupport.showing;
import static com.syrerio.ihs.client.ConsoleTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.viewframe.IhsAvailableViewTree;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.client.viewframe.IhsViewListFrame;
import com.syrerio.ihs.client.viewframe.IhsViewTreeFrame;
import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctNodeWrap;
import com.welmeno.jct.JctViewContainer;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Demo mode, as a user runs it: IhsClient.main -demo with the install tree
 * (target/install, or -Dihs.install) -> sign-on window -> an empty user id is refused with the
 * EmptyFieldData message -> ApmDemo/ApmDemo signs on in-process -> main window IhsViewFrame with the
 * view tree of views/TREE.md -> opening the CAMPUS view from the tree shows the nodes and links of
 * views/CAMPUS.md; the view's Messages lists the numbered messages. Needs a display (xvfb-run -a).
 */
public class IhsClientDemoTest
{
  private static IhsSignonFrame signonFrame_;
  private static IhsViewFrame viewFrame_;

  @BeforeClass
  public static void startClient() throws Exception
  {
    ConsoleTestSupport.startClient(ConsoleTestSupport.installTree(), "-demo");

    signonFrame_ = waitFor("sign-on window", () -> showing(IhsSignonFrame.class));
  }

  @AfterClass
  public static void stopClient()
  {
    ConsoleTestSupport.stopClient();
  }

  /** The sign-on refuses an empty user id, then ApmDemo/ApmDemo reaches the main window. */
  @Test
  public void demoSignonReachesMainFrame() throws Exception
  {
    signOn();

    assertTrue(IhsClient.getEUClient().inDemoMode());
    assertTrue(IhsClient.getEUClient().handleLocally());
    assertFalse(signonFrame_.isShowing());
    assertTrue(viewFrame_.isShowing());
  }

  /** The view tree holds the demo views; opening CAMPUS from it shows its nodes in a graph view. */
  @Test
  public void openingViewShowsDemoNodes() throws Exception
  {
    signOn();

    IhsAvailableViewTree tree = waitFor("view tree", () -> {
      IhsAvailableViewTree t = find(viewFrame_, IhsAvailableViewTree.class, null);
      return (t != null && resource(t.getViewModel(), "DATACENTRE") != null) ? t : null;
    });
    IhsAResource campus = resource(tree.getViewModel(), "CAMPUS");
    assertNotNull("CAMPUS in the view tree", campus);
    assertEquals("Campus network", campus.getName());

    // what a double click on the tree node does
    EventQueue.invokeAndWait(() -> tree.executeDefaultAction(campus));

    IhsView view = waitFor("CAMPUS graph view",
        () -> find(viewFrame_, IhsView.class, v -> v.getViewModel() != null
            && "CAMPUS".equals(v.getViewModel().getViewId())
            && resource(v.getViewModel(), "LNK-WEST-DC") != null));

    Set<String> ids = new HashSet<>();
    IhsResourceList resources = view.getViewModel().getResourceList();
    for (int i = 0; i < resources.size(); i++)
      ids.add(resources.getAt(i).getResourceId());
    for (String id : new String[] { "RTR-CORE", "SW-EAST", "SW-WEST", "HOST-LAB1", "DATACENTRE",
        "LNK-CORE-EAST", "LNK-CORE-WEST", "LNK-EAST-LAB1", "LNK-WEST-DC" })
      assertTrue(id + " in " + ids, ids.contains(id));
    assertEquals("host-lab1", resource(view.getViewModel(), "HOST-LAB1").getName());
    assertTrue(view.isShowing());
  }

  /**
   * Messages (view background menu) lists the numbered messages by their IDs; a click on the row
   * of IHS1001C and Display show its box with the image of its type letter C (critical).
   */
  @Test
  public void messagesListNumberedMessagesAndBoxShowsImageOfItsLetter() throws Exception
  {
    signOn();
    IhsView view = openView(viewFrame_, "CAMPUS", "RTR-CORE");
    pick(background(view), "Messages");
    Frame messages = waitFor("Messages", () -> showing(Frame.class, f -> f.getTitle().endsWith("Message and Help Reference")));
    JctViewContainer list = waitFor("message rows", () -> find(messages, JctViewContainer.class, v -> v.getNumNodes() > 200));
    Set<String> ids = new HashSet<>();
    for (int i = 0; i < list.getNumNodes(); i++)
      ids.add(list.getNodeAt(i).getCaption());
    assertTrue(ids.toString(), ids.contains("IHS1052") && ids.contains("IHS1110") && ids.size() == list.getNumNodes());

    // the row of IHS1001, clicked where the grid shows it
    JctGrid grid = find(list, JctGrid.class, null);
    int y = 0;
    for (JctCell c; !((c = grid.cellHitTest(40, y)) != null && c.row > 0 && grid.getAt(c.row, 1) instanceof JctNodeWrap
        && "IHS1001".equals(((JctNodeWrap) grid.getAt(c.row, 1)).getNode().getCaption())); y++)
      assertTrue("row IHS1001 shown", y < grid.getHeight());
    Robot robot = new Robot();
    robot.mouseMove(grid.getLocationOnScreen().x + 40, grid.getLocationOnScreen().y + y + 4);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    Button display = find(messages, Button.class, b -> "Display".equals(b.getLabel()));
    waitFor("Display enabled", () -> display.isEnabled() ? display : null);
    clickLater(display);
    IhsMessageBoxWithHelp box = waitFor("IHS1001C box", () -> showing(IhsMessageBoxWithHelp.class,
        b -> b.getText().trim().startsWith("IHS1001C ")));
    assertSame(IhsMessageBox.getCritImage(), box.getIcon());
    assertNotSame(IhsMessageBox.getInfoImage(), box.getIcon());
    EventQueue.invokeAndWait(() -> { box.dispose(); messages.dispose(); });
  }

  /** Sign off closes the view tree and view list torn away from the main window with it. */
  @Test
  public void signOffClosesTheTornAwayFrames() throws Exception
  {
    signOn();
    IhsViewFrame frame = viewFrame_;
    for (int type : new int[] { 67, 68 }) // Options › tear away the view tree, the view list
    {
      MenuItem item = waitFor("tear-away item", () -> menuItem(frame.getMenuBar(), action(type)));
      EventQueue.invokeAndWait(() -> clickEvent(item));
    }
    waitFor("torn-away view tree", () -> showing(IhsViewTreeFrame.class));
    waitFor("torn-away view list", () -> showing(IhsViewListFrame.class));

    MenuItem signOff = menuItem(frame.getMenuBar(), action(7));
    EventQueue.invokeLater(() -> clickEvent(signOff));
    signonFrame_ = waitFor("sign-on window", () -> showing(IhsSignonFrame.class));
    viewFrame_ = null; // the other cases sign on again
    assertNull(showing(IhsViewTreeFrame.class));
    assertNull(showing(IhsViewListFrame.class));
  }

  /** Signs on once for the class: empty user first (refused), then ApmDemo. */
  private static synchronized void signOn() throws Exception
  {
    if (viewFrame_ != null)
      return;

    Object panel = find(signonFrame_, IhsSignonInfoPanel.class, null);
    JTextComponent user = (JTextComponent) field(panel, "userTextField_");
    JTextComponent password = (JTextComponent) field(panel, "passwordTextField_");
    JTextComponent host = (JTextComponent) field(panel, "hostnameTextField_");
    AbstractButton ok = (AbstractButton) field(panel, "okButton_");

    EventQueue.invokeAndWait(() -> {
      user.setText("");
      password.setText("");
      host.setText("localhost");
      ok.doClick();
    });
    JctMsgBox refused = waitFor("empty user message", () -> showing(JctMsgBox.class));
    assertEquals(IhsMB.get().getText("EmptyFieldData", IhsNLSText.getNLSText("UserName")),
        refused.getText().trim());
    EventQueue.invokeAndWait(() -> refused.getButtonAt(0).doClick());
    assertTrue(signonFrame_.isShowing());

    EventQueue.invokeAndWait(() -> {
      user.setText("ApmDemo");
      password.setText("ApmDemo");
      ok.doClick();
    });
    viewFrame_ = waitFor("main window", () -> showing(IhsViewFrame.class));
  }
}
