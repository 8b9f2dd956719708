/*
 * Exercises Jct widgets in the test JVM. Some tests build and show components on the event thread
 * through invokeAndWait and then read their state. Others call painting, keyboard and mouse
 * methods directly on components that are never shown. Each test creates its own widgets, and any
 * Frame a test makes is disposed after its asserts. JctTrace's global enable flag and System.out
 * are restored in a finally block.
 */
package com.welmeno.jct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Jct widgets: message box buttons, grid editing and selection, tiled panels and printed panes. */
public class JctMsgBoxTest
{
   /** A tile image that fails to load (width and height -1) must not hang painting. */
   @Test(timeout = 10000)
   public void brokenTileImagePaintsWithoutHanging() throws Exception
   {
      JctPanel panel = new JctPanel();
      panel.setSize(200, 100);
      panel.setBackgroundTile(java.awt.Toolkit.getDefaultToolkit().createImage(new byte[] {1, 2, 3}), null, null);
      panel.setBackgroundTileMode(true);
      java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(200, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
      // paintG is given an offscreen image's graphics, so no window or event thread is needed. If
      // painting hangs, the test's 10-second timeout fails it.
      panel.paintG(img.getGraphics());
   }

   @Test
   public void pressedButtonReachesListener() throws Exception
   {
      Frame owner = new Frame();
      JctMsgBox[] box = new JctMsgBox[1];
      List<JctMsgBoxActionEvent> got = new ArrayList<>();
      // invokeAndWait returns only after the block has run on the event thread, so box[0] and the
      // listener are set before the asserts below.
      SwingUtilities.invokeAndWait(() -> {
         box[0] = new JctMsgBox(owner, "Save changes?", "Question",
            JctMsgBox.ICON_QUESTION, JctMsgBox.BUTTONS_YESNO, false);
         box[0].addJctMsgBoxActionListener(got::add);
         box[0].setVisible(true);
      });
      assertEquals(2, box[0].getNumButtons());
      // Clicking the second button (index 1) must produce exactly one event whose topic is that
      // button, and getPressed must then return 1.
      SwingUtilities.invokeAndWait(() -> box[0].getButtonAt(1).doClick());
      assertEquals(1, got.size());
      assertEquals(JctMsgBoxActionEvent.EVT_BUTTON_PRESS, got.get(0).getSubType());
      assertSame(box[0].getButtonAt(1), got.get(0).getTopic());
      assertEquals(1, box[0].getPressed());
      owner.dispose();
   }

   @Test
   public void enterInEditedGridCellEndsEditing() throws Exception
   {
      Frame owner = new Frame();
      JctGrid grid = new JctGrid(2, 2);
      TextField field = new TextField("abc");
      SwingUtilities.invokeAndWait(() -> {
         grid.setAt(1, 1, field);
         owner.add(grid);
         owner.setBounds(0, 0, 300, 200);
         owner.setVisible(true);
         // Editing is started on cell (1, 1), the cell that holds the field.
         grid.setCellUnderEdit(new JctCell(1, 1));
      });
      assertNotNull(grid.getCellUnderEdit());
      // A KEY_TYPED event carrying a newline is what Enter produces in a text field. dispatchEvent
      // is run through invokeAndWait, so the grid's edit state can be read immediately afterwards.
      SwingUtilities.invokeAndWait(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED,
         System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, '\n')));
      assertNull(grid.getCellUnderEdit());
      owner.dispose();
   }

   @Test
   public void shiftEndOnFreshGridSelectsWithoutPivot() throws Exception
   {
      JctGrid grid = new JctGrid(2, 2);
      grid.setMultiSelect(true);
      grid.setSize(300, 200);
      // The grid is sized but never shown, and nothing was selected beforehand. Shift+End
      // therefore runs with no earlier cell to extend the selection from, and exactly one entry is
      // expected to be selected.
      grid.processKeyboardEvent(new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0,
         KeyEvent.SHIFT_MASK, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
      assertEquals(1, grid.getSelectionVector().size());
   }

   /** Panes printed straight to a print context must not be covered by the screen buffer. */
   @Test
   public void printedPanesStayOnThePage() throws Exception
   {
      Frame owner = new Frame();
      // Only drawPanel with a Graphics paints: it fills red well past the 100 by 100 page. A red
      // pixel afterwards shows that nothing painted over the pane.
      MultiPanelScroll scroll = new MultiPanelScroll(new JctMultiPanelOwner() {
         public void afterMultiPanelDraw(MultiPanelScroll s, java.awt.Graphics g) {}
         public void beforeMultiPanelDraw(MultiPanelScroll s, java.awt.Graphics g) {}
         public void drawPanel(MultiPanelScroll s, JctMultiPane p) {}
         public void drawPanel(MultiPanelScroll s, JctMultiPane p, java.awt.Graphics g) {
            g.setColor(java.awt.Color.red);
            g.fillRect(0, 0, 1000, 1000);
         }
      });
      owner.add(scroll);
      owner.setSize(200, 200);
      // addNotify makes the frame displayable without showing it.
      owner.addNotify();
      scroll.setBounds(0, 0, 100, 100);
      scroll.setVirtualArea(0, 0, 100, 100);
      java.awt.image.BufferedImage page = new java.awt.image.BufferedImage(100, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
      // PrintG wraps the page image's graphics and implements java.awt.PrintGraphics, the AWT
      // interface that marks a print context.
      class PrintG extends javax.swing.DebugGraphics implements java.awt.PrintGraphics {
         PrintG(java.awt.Graphics g) { super(g); }
         public java.awt.PrintJob getPrintJob() { return null; }
      }
      scroll.ownerDraw(new PrintG(page.getGraphics()), scroll);
      // Pixel (10, 10) lies inside both the pane and the page.
      assertEquals(java.awt.Color.red.getRGB(), page.getRGB(10, 10));
      owner.dispose();
   }

   /** The arrow and the track toward the maximum report increments, as an AWT scrollbar does. */
   @Test
   public void scrollingTowardTheMaximumIsReportedAsAnIncrement() throws Exception
   {
      JctScrollbar bar = new JctScrollbar(JctScrollbar.VERTICAL);
      bar.setUnitIncrement(10);
      bar.setBlockIncrement(20);
      List<java.awt.event.AdjustmentEvent> got = new ArrayList<>();
      bar.addAdjustmentListener(got::add);
      ((JctButton) bar.getComponent(2)).setState(JctButton.STATE_DOWN);
      // Component 2 is held down while pingEvents runs and is released straight afterwards, so the
      // track press below produces the only other event.
      bar.pingEvents();
      ((JctButton) bar.getComponent(2)).setState(JctButton.STATE_UP);
      java.awt.Component track = bar.getComponent(0);
      // Press and release reach the bar through its stub methods, at y = 100 on the track.
      bar.mousePressedStub(new java.awt.event.MouseEvent(track, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 5, 100, 1, false));
      bar.mouseReleasedStub(new java.awt.event.MouseEvent(track, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 5, 100, 1, false));
      assertEquals(java.awt.event.AdjustmentEvent.UNIT_INCREMENT, got.get(0).getAdjustmentType());
      assertEquals(60, got.get(0).getValue());
      // The second value is the first one plus the block increment of 20: 60 + 20 = 80.
      assertEquals(java.awt.event.AdjustmentEvent.BLOCK_INCREMENT, got.get(1).getAdjustmentType());
      assertEquals(80, got.get(1).getValue());
   }

   /** A trace made without an owner prints its message instead of throwing. */
   @Test
   public void traceWithoutOwnerPrintsTheMessage()
   {
      java.io.PrintStream out = System.out;
      java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
      // The buffer autoflushes, so the trace text is in it as soon as println returns.
      System.setOut(new java.io.PrintStream(buf, true));
      JctTrace.setAllEnabled(true);
      try
      {
         new JctTrace().println("painted");
      }
      finally
      {
         // The flag is global and System.out is shared, so both are restored even if println
         // throws.
         JctTrace.setAllEnabled(false);
         System.setOut(out);
      }
      // The printed line is the message with a ">>:" prefix.
      assertTrue(buf.toString().contains(">>:painted"));
   }
}
