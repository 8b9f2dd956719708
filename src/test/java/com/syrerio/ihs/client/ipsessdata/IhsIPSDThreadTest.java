/*
 * Signs on to a demo console, opens the IP session data window for one router through the pop-up
 * menu, and records any change to its table columns that does not happen on the event dispatch
 * thread. Then it drops the last display column and saves the settings as Apply would. The test
 * waits for the session data worker thread to finish and for the table to lose one column, and
 * expects no column event to have arrived from another thread. The copied install tree and the
 * client are shared with the AfterClass method, which cleans them up.
 */
package com.syrerio.ihs.client.ipsessdata;

import static com.syrerio.ihs.client.ConsoleTestSupport.find;
import static com.syrerio.ihs.client.ConsoleTestSupport.showing;
import static com.syrerio.ihs.client.ConsoleTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.ConsoleTestSupport;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.jgui.IhsJButton;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * IP session data in demo mode (action/default.ipsdsp, action/default.ipsd): a change of the
 * session window's columns, saved as the settings notebook saves it, rebuilds its table on the
 * event thread. Needs a display (xvfb-run -a).
 */
public class IhsIPSDThreadTest
{
  /**
   * Static so that stopClient can remove the copy. It stays null if copying never happened.
   */
  private static Path install;

  @AfterClass
  public static void stopClient() throws Exception
  {
    ConsoleTestSupport.stopClient();
    if (install != null)
      ConsoleTestSupport.remove(install);
  }

  @Test
  public void columnChangeRebuildsTheTableOnTheEventThread() throws Exception
  {
    install = ConsoleTestSupport.copyInstall("ihsipsd");
    ConsoleTestSupport.startClient(install, ConsoleTestSupport.DEMO_SIGNON);
    IhsViewFrame main = waitFor("main window", () -> showing(IhsViewFrame.class));
    IhsView view = ConsoleTestSupport.openView(main, "CAMPUS", "RTR-CORE");
    ConsoleTestSupport.pick(ConsoleTestSupport.rightClick(view, "RTR-CORE"), "IP session data...");

    // the first service point, chosen with a click, then OK
    IhsIPSDServPtsFrame points = waitFor("service points", () -> showing(IhsIPSDServPtsFrame.class));
    JTable pointTable = waitFor("service point rows", () -> find(points, JTable.class, t -> t.getRowCount() > 0));
    // A real mouse click at the centre of the first cell, using screen coordinates: the table's
    // position on screen plus the cell's offset and half its size.
    Rectangle cell = pointTable.getCellRect(0, 0, true);
    Point on = pointTable.getLocationOnScreen();
    Robot robot = new Robot();
    robot.mouseMove(on.x + cell.x + cell.width / 2, on.y + cell.y + cell.height / 2);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    // The OK button is pressed only once the click has selected a row.
    waitFor("service point chosen", () -> pointTable.getSelectedRowCount() > 0 ? pointTable : null);
    ConsoleTestSupport.clickLater(find(points, IhsJButton.class,
        b -> IhsNLSText.getNLSText("OKButton").equals(b.getText())));

    IhsIPSDSessDataFrame window = waitFor("session window", () -> showing(IhsIPSDSessDataFrame.class));
    JTable table = window.getSessDataJTable();
    waitFor("session rows", () -> table.getRowCount() > 0 ? table : null);
    // The column count is taken before the change, as the baseline for the expected count minus
    // one.
    int columns = table.getColumnCount();

    // the columns taken away or added, and on which thread
    List<String> offEventThread = Collections.synchronizedList(new ArrayList<String>());
    // The listener is added on the event thread. It records only events delivered off that thread,
    // with the name of the thread, in a synchronized list that the test thread reads later.
    EventQueue.invokeAndWait(() -> table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
      private void seen(String what)
      {
        if (!EventQueue.isDispatchThread())
          offEventThread.add(what + " on " + Thread.currentThread().getName());
      }
      public void columnAdded(TableColumnModelEvent e) { seen("column added"); }
      public void columnRemoved(TableColumnModelEvent e) { seen("column removed"); }
      public void columnMoved(TableColumnModelEvent e) { seen("column moved"); }
      public void columnMarginChanged(ChangeEvent e) { seen("margin changed"); }
      public void columnSelectionChanged(ListSelectionEvent e) { seen("selection changed"); }
    }));

    // the last column left out, saved as the notebook's Apply does
    IhsIPSDSessionData app = window.getSessionData();
    // Works on a copy of the display fields, so the settings change only through setDisplayFields.
    Vector fields = new Vector(app.getSessDataSettings().getDetailsSettings().getDisplayFields());
    fields.removeElementAt(fields.size() - 1);
    EventQueue.invokeAndWait(() -> {
      app.getSessDataSettings().getDetailsSettings().setDisplayFields(new IhsIPSDSessDataDisplayFieldList(fields));
      app.getSessDataSettings().saveSettings();
    });
    // The worker thread is read from a private field, and the test waits up to 30 s for it to end.
    Thread worker = (Thread) ConsoleTestSupport.field(app, "sessionDataThread_");
    worker.join(30000);
    waitFor("columns rebuilt", () -> table.getColumnCount() == columns - 1 ? table : null);
    // An empty task flushes any column events already queued, so the list is complete before the
    // asserts run.
    EventQueue.invokeAndWait(() -> { });

    assertEquals(columns - 1, table.getColumnCount());
    // The list's contents serve as the failure message, so each event that arrived off the event
    // thread is shown together with its thread name.
    assertTrue(offEventThread.toString(), offEventThread.isEmpty());
  }
}
