package com.syrerio.ihs.client.options;

import static com.syrerio.ihs.client.ConsoleTestSupport.WAIT_MS;
import static com.syrerio.ihs.client.ConsoleTestSupport.clickLater;
import static com.syrerio.ihs.client.ConsoleTestSupport.field;
import static com.syrerio.ihs.client.ConsoleTestSupport.find;
import static com.syrerio.ihs.client.ConsoleTestSupport.label;
import static com.syrerio.ihs.client.ConsoleTestSupport.menuItem;
import static com.syrerio.ihs.client.ConsoleTestSupport.pick;
import static com.syrerio.ihs.client.ConsoleTestSupport.rightClick;
import static com.syrerio.ihs.client.ConsoleTestSupport.showing;
import static com.syrerio.ihs.client.ConsoleTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.ConsoleTestSupport;
import com.syrerio.ihs.client.IhsColorWindow;
import com.syrerio.ihs.client.IhsConsolePage;
import com.syrerio.ihs.client.IhsEnvironmentDialog;
import com.syrerio.ihs.client.IhsFontsColorsPage;
import com.syrerio.ihs.client.IhsLegendFrame;
import com.syrerio.ihs.client.IhsLocateResourceDlg;
import com.syrerio.ihs.client.IhsProductFrame;
import com.syrerio.ihs.client.IhsSendMessageDlg;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.IhsSettingsNotebook;
import com.syrerio.ihs.client.IhsSettingsPage;
import com.syrerio.ihs.client.IhsStatusPage;
import com.syrerio.ihs.client.action.IhsDialogSpin;
import com.syrerio.ihs.client.action.IhsListSuspendedResourceFrame;
import com.syrerio.ihs.client.action.IhsNoteDialog;
import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.nls.IhsLocateResourceProp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsSendMessageProp;
import com.syrerio.ihs.client.nls.IhsSetNoteDialog;
import com.syrerio.ihs.client.nls.IhsSubsetbyHopProp;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.viewframe.IhsConsoleFrame;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.jgui.IhsJSpinButtonText;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.util.IhsNumeric;
import com.welmeno.jct.JctMsgBox;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Demo mode, through the running main window: the Options, Tasks and Help menus and the
 * resource pop-up menus (server action list, flag menu, subset by hop). The client signs on
 * (-demo -user ApmDemo -password ApmDemo -s) from a private copy of the install tree (target/install,
 * or -Dihs.install) to which the test adds a suspendable router and the flag menu items of the
 * scheme. Help pages go to the browser stand-in stubs/bin/ihs-browser, named as user-specified
 * browser. Needs a display (xvfb-run -a).
 */
public class IhsConsoleMenusTest
{
  private static Path install_;
  private static IhsViewFrame frame_;

  @BeforeClass
  public static void startClient() throws Exception
  {
    install_ = ConsoleTestSupport.copyInstall("ihsmenus");
    append("views/CAMPUS.md", "an1_susp=true\n");
    append("settings/defaultscheme.properties", "menu1.tag=suspend\nmenu1.value=0x40000000\nmenu1.setTo=true\n");
    append("settings/defaultschemetext.properties", "menu1.text=Suspend\nmenu1.help=ihs_mi_listsusp_XXX.html\n");

    ConsoleTestSupport.startClient(install_, ConsoleTestSupport.DEMO_SIGNON);
    frame_ = waitFor("main window", () -> showing(IhsViewFrame.class));
  }

  @AfterClass
  public static void stopClient()
  {
    ConsoleTestSupport.stopClient();
  }

  /**
   * Options: Settings opens the notebook; an out-of-range request timeout is refused with the
   * code's message, a valid one is stored; the console and status pages build and draw; the
   * command/response log tears away into its own frame.
   */
  @Test
  public void optionsSettingsNotebookAndTearAway() throws Exception
  {
    IhsSettingsNotebook nb = fireFor(80, IhsSettingsNotebook.class);
    IhsSettingsPage page = find(nb, IhsSettingsPage.class, null);
    IhsJSpinButtonText timeout = (IhsJSpinButtonText) field(page, "requestTimeoutField_");

    EventQueue.invokeAndWait(() -> timeout.getTextField().setText("5"));
    EventQueue.invokeLater(() -> nb.okButton_.doClick());
    JctMsgBox refused = waitFor("range message", () -> showing(JctMsgBox.class));
    assertEquals(IhsMB.get().getText("InvalidFieldRange", IhsNLSText.getNLSText("RequestTimeout"), "30", "999"),
        refused.getText().trim());
    EventQueue.invokeAndWait(() -> refused.getButtonAt(0).doClick());
    assertTrue(nb.isShowing());

    JTabbedPane tabs = find(nb, JTabbedPane.class, null);
    EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(2));
    IhsConsolePage console = find(nb, IhsConsolePage.class, null);
    assertNotNull("console page colour buttons", field(console, "messagesPopup_"));
    EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(5));
    IhsStatusPage status = find(nb, IhsStatusPage.class, null);
    EventQueue.invokeAndWait(() -> {
      status.doLayout();
      status.validate();
      BufferedImage image = new BufferedImage(status.getWidth(), status.getHeight(), BufferedImage.TYPE_INT_RGB);
      status.paint(image.getGraphics()); // the status colour column draws from each row's status set
    });

    EventQueue.invokeAndWait(() -> timeout.getTextField().setText("90"));
    EventQueue.invokeLater(() -> nb.okButton_.doClick());
    waitFor("notebook closed", () -> nb.isShowing() ? null : nb);
    assertEquals("90", IhsSettings.getSettings().getProperty("C22"));

    IhsConsoleFrame log = fireFor(69, IhsConsoleFrame.class);
    EventQueue.invokeAndWait(() -> log.setVisible(false));
  }

  /**
   * Options › Settings, Status page: a user status set to Show in the TEC list is stored in T112
   * when the notebook is closed with OK.
   */
  @Test
  public void statusPageStoresTheTecUserStatusList() throws Exception
  {
    IhsSettingsNotebook nb = settingsTab("StatusTab");
    IhsStatusPage status = find(nb, IhsStatusPage.class, null);
    IhsTopologySettings topo = (IhsTopologySettings) field(status, "topoSettings_");
    IhsJTable tec = (IhsJTable) field(field(status, "tecUserPanel_"), "table_");
    assertTrue("TEC user statuses", tec.getRowCount() > 0);
    EventQueue.invokeAndWait(() -> tec.setJTableCellAt(new IhsJTableCell(IhsClientProp.get().getText("Show")), 0, 1));
    EventQueue.invokeLater(() -> nb.okButton_.doClick());
    waitFor("notebook closed", () -> nb.isShowing() ? null : nb);
    assertTrue(topo.getProperty("T112"), IhsNumeric.parse(topo.getProperty("T112")) != 0);
  }

  /**
   * Options › Settings, Fonts page: the screen area list may be left with no area selected, as a
   * ctrl-click on the selected area leaves it.
   */
  @Test
  public void optionsSettingsFontAreaListCanBeDeselected() throws Exception
  {
    IhsSettingsNotebook nb = settingsTab("FontsTab");
    JList<?> areas = find(find(nb, IhsFontsColorsPage.class, null), JList.class, null);
    EventQueue.invokeAndWait(() -> {
      areas.setSelectedIndex(0);
      areas.clearSelection();
    });
    assertNull(areas.getSelectedValue());
    clickLater(nb.cancelButton_);
    waitFor("notebook closed", () -> nb.isShowing() ? null : nb);
  }

  /**
   * Options › Settings, Console page: a colour button opens its colour window just below the
   * button, as large as the colour panel.
   */
  @Test
  public void optionsSettingsColourButtonOpensWindowBelowIt() throws Exception
  {
    IhsSettingsNotebook nb = settingsTab("ConsoleTab");
    Component button = (Component) field(find(nb, IhsConsolePage.class, null), "messagesPopup_");
    EventQueue.invokeAndWait(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED,
        System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    IhsColorWindow colours = waitFor("colour window", () -> showing(IhsColorWindow.class));
    Component panel = colours.getContentPane().getComponent(0);
    assertEquals(panel.getPreferredSize(), colours.getSize());
    Point below = button.getLocationOnScreen();
    below.translate(0, button.getHeight());
    assertEquals(below, colours.getLocationOnScreen());
    EventQueue.invokeAndWait(() -> colours.dispose());
    clickLater(nb.cancelButton_);
    waitFor("notebook closed", () -> nb.isShowing() ? null : nb);
  }

  /**
   * Tasks: Locate resource refuses an empty name with the code's message; Send message sends to a
   * user and the message comes back in a server message box; List suspended resources opens its
   * frame.
   */
  @Test
  public void tasksLocateSendMessageListSuspended() throws Exception
  {
    IhsLocateResourceDlg locate = fireFor(30, IhsLocateResourceDlg.class);
    clickLater((AbstractButton) field(locate, "theLocateButton_"));
    JctMsgBox empty = waitFor("empty name message", () -> showing(JctMsgBox.class));
    assertEquals(IhsMB.get().getText("EmptyFieldData", IhsLocateResourceProp.get().getText("LABEL_CAPTION"), "abc"),
        empty.getText().trim());
    EventQueue.invokeAndWait(() -> empty.getButtonAt(0).doClick());
    EventQueue.invokeAndWait(() -> locate.dispose());

    IhsSendMessageDlg send = fireFor(33, IhsSendMessageDlg.class);
    List<TextField> fields = new ArrayList<>();
    collect(send, TextField.class, fields);
    type(fields.get(0), "hello from the console");
    type(fields.get(1), "ApmDemo");
    Button sendButton = (Button) byLabel(send, IhsSendMessageProp.get().getText("SEND_BUTTON"));
    waitFor("Send enabled", () -> sendButton.isEnabled() ? sendButton : null); // on the text events
    clickLater(sendButton);
    JctMsgBox sent = waitFor("server message", () -> showing(JctMsgBox.class));
    assertTrue(sent.getText(), sent.getText().contains("hello from the console"));
    EventQueue.invokeAndWait(() -> sent.getButtonAt(0).doClick());

    IhsListSuspendedResourceFrame list = fireFor(32, IhsListSuspendedResourceFrame.class);
    EventQueue.invokeAndWait(() -> list.setVisible(false));
  }

  /** List suspended resources: Clear suspended takes the cleared resource off the list, which stays open. */
  @Test
  public void listSuspendedClearTakesTheRowOff() throws Exception
  {
    IhsListSuspendedResourceFrame list = fireFor(32, IhsListSuspendedResourceFrame.class);
    int rows = waitFor("a suspended row", () -> list.getGrid().getNumRows() > 1 ? list.getGrid().getNumRows() : null);
    EventQueue.invokeAndWait(() -> list.selectAllSuspendedResources());
    clickLater(list.getClearSuspendedMenuItem());
    JctMsgBox confirm = waitFor("clear confirmation", () -> showing(JctMsgBox.class));
    EventQueue.invokeLater(() -> confirm.getButtonAt(0).doClick());
    IhsNoteDialog note = waitFor("note dialog", () -> showing(IhsNoteDialog.class));
    clickLater(byLabel(note, IhsSetNoteDialog.get().getNLSText("IgnoreNote")));
    waitFor("row taken off", () -> list.getGrid() != null && list.getGrid().getNumRows() == rows - 1 ? list : null);
    assertTrue(list.isShowing());
    EventQueue.invokeAndWait(() -> list.closeListSuspendedResourceFrame());
  }

  /**
   * Help: with a user-specified browser, the index and task index items hand the browser the help
   * pages of the install tree; Legend, Environment and Product information open their windows.
   */
  @Test
  public void helpTopicsThroughBrowserAndInfoWindows() throws Exception
  {
    File log = install_.resolve("browser.log").toFile();
    String browser = new File("stubs/bin/ihs-browser").getAbsolutePath();
    assertTrue("browser stand-in " + browser, new File(browser).canExecute());
    IhsSettings.getSettings().setProperty("C48", "0");
    IhsSettings.getSettings().setProperty("C49", "0");
    IhsSettings.getSettings().setProperty("C50", "1");
    IhsSettings.getSettings().setProperty("C51", browser + " --log " + log + " $URL");

    List<String> urls = new ArrayList<>();
    for (int id : new int[] { 103, 104 })
    {
      int before = urls.size();
      long end = System.currentTimeMillis() + WAIT_MS;
      while (urls.size() == before && System.currentTimeMillis() < end)
      {
        fire(id); // ignored while a request inhibits the window
        Thread.sleep(1000);
        if (log.exists())
          urls = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
      }
    }
    assertEquals(urls.toString(), 2, urls.size());
    for (String url : urls)
      assertTrue(url, new File(new java.net.URI(url)).isFile());
    assertTrue(urls.get(0), urls.get(0).endsWith("/help/ihs_xindexx_437.html"));
    assertTrue(urls.get(1), urls.get(1).endsWith("/help/ihs_xindexxoftasks_437.html"));

    fireFor(109, IhsLegendFrame.class);
    fireFor(107, IhsEnvironmentDialog.class);
    fireFor(106, IhsProductFrame.class);
  }

  /**
   * Resource pop-up menus: the router's menu holds the server's actions and the flag menu item;
   * the flag item asks for a note; Subset by hop with 1 hop leaves the host two hops away out of
   * the view.
   */
  @Test
  public void popupMenusFlagAndSubset() throws Exception
  {
    IhsView view = ConsoleTestSupport.openView(frame_, "CAMPUS", "RTR-CORE");
    IhsPopupMenu popup = rightClick(view, "RTR-CORE");
    assertNotNull("server action Set status", menuItem(popup, label("Set status")));

    pick(popup, "Suspend");
    IhsNoteDialog note = waitFor("note dialog", () -> showing(IhsNoteDialog.class));
    EventQueue.invokeAndWait(() -> note.dispose());

    popup = rightClick(view, "RTR-CORE");
    pick(popup, IhsNLSText.getNLSText("SubsetByHopMenu"));
    IhsDialogSpin spin = waitFor("subset dialog", () -> showing(IhsDialogSpin.class));
    Button subset = (Button) byLabel(spin, IhsSubsetbyHopProp.get().getText("SUBSET_BUTTON"));
    clickLater(subset);
    waitFor("HOST-LAB1 left out", () -> view.locateSymbolByResourceId("HOST-LAB1") == null ? view : null);
    // the subset's refresh rebuilds the symbols in one event: let it end before looking at them
    EventQueue.invokeAndWait(() -> { });
    assertNotNull(view.locateSymbolByResourceId("SW-EAST"));
    assertNull(view.locateSymbolByResourceId("HOST-LAB1"));
  }

  // ---------------------------------------------------------------------------------------------

  private static void append(String file, String text) throws IOException
  {
    try (FileWriter w = new FileWriter(install_.resolve(file).toFile(), true))
    {
      w.write(text);
    }
  }

  /** Selects the main window's menu item of the given action id, as a click on it does. */
  private static void fire(int actionId) throws Exception
  {
    MenuItem mi = menuItem(frame_.getMenuBar(), ConsoleTestSupport.action(actionId));
    assertNotNull("menu item " + actionId, mi);
    ConsoleTestSupport.clickAndWait(mi);
  }

  /**
   * Selects the item until its window shows: while a request is outstanding the main window is
   * inhibited and ignores menu actions.
   */
  private static <T extends Window> T fireFor(int actionId, Class<T> window) throws Exception
  {
    long end = System.currentTimeMillis() + WAIT_MS;
    while (System.currentTimeMillis() < end)
    {
      fire(actionId);
      for (int i = 0; i < 15; i++)
      {
        T w = showing(window);
        if (w != null)
          return w;
        Thread.sleep(200);
      }
    }
    throw new AssertionError("timed out waiting for " + window.getSimpleName());
  }

  /** Opens Options › Settings on the page whose tab has the NLS text of the key. */
  private static IhsSettingsNotebook settingsTab(String key) throws Exception
  {
    IhsSettingsNotebook nb = fireFor(80, IhsSettingsNotebook.class);
    JTabbedPane tabs = find(nb, JTabbedPane.class, null);
    EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab(IhsNLSText.getNLSText(key))));
    return nb;
  }

  private static void type(TextField field, String text) throws Exception
  {
    EventQueue.invokeAndWait(() -> field.setText(text));
  }

  private static Component byLabel(Container root, String label)
  {
    for (Component c : root.getComponents())
    {
      String text = c instanceof Button ? ((Button) c).getLabel()
          : c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
      if (label.equals(text))
        return c;
      if (c instanceof Container)
      {
        Component k = byLabel((Container) c, label);
        if (k != null)
          return k;
      }
    }
    return null;
  }

  private static <T> void collect(Container root, Class<T> type, List<T> into)
  {
    for (Component c : root.getComponents())
    {
      if (type.isInstance(c))
        into.add(type.cast(c));
      else if (c instanceof Container)
        collect((Container) c, type, into);
    }
  }
}
