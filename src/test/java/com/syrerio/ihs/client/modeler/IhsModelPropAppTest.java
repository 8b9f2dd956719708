package com.syrerio.ihs.client.modeler;

import static com.syrerio.ihs.client.ConsoleTestSupport.find;
import static com.syrerio.ihs.client.ConsoleTestSupport.showing;
import static com.syrerio.ihs.client.ConsoleTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.ConsoleTestSupport;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.jgui.IhsJFrame;

import java.awt.EventQueue;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * Component Properties in demo mode: in a private copy of the install tree (target/install,
 * or -Dihs.install) the host of views/CAMPUS.md is made a business system (component level 4). Its
 * pop-up menu then holds Properties (IhsStartModelPropertiesAction), which starts
 * IhsModelPropApp by name; its window lists the component level and the host's fields, and Close
 * ends it. Needs a display (xvfb-run -a).
 */
public class IhsModelPropAppTest
{
  @AfterClass
  public static void stopClient()
  {
    ConsoleTestSupport.stopClient();
  }

  @Test
  public void propertiesOfBusinessSystemShowItsFields() throws Exception
  {
    Path install = ConsoleTestSupport.copyInstall("ihsmodel");
    try (FileWriter w = new FileWriter(install.resolve("views/CAMPUS.md").toFile(), true))
    {
      w.write("an4_c=4\n");
    }
    ConsoleTestSupport.startClient(install, ConsoleTestSupport.DEMO_SIGNON);

    IhsViewFrame frame = waitFor("main window", () -> showing(IhsViewFrame.class));
    IhsView view = ConsoleTestSupport.openView(frame, "CAMPUS", "HOST-LAB1");

    // a real right click, repeated while the request that opened the view still inhibits the frame
    IhsPopupMenu popup = ConsoleTestSupport.rightClick(view, "HOST-LAB1");
    ConsoleTestSupport.pick(popup, IhsNLSText.getNLSText("PropertiesMenu"));

    IhsJFrame window = waitFor("properties window", () -> showing(IhsJFrame.class,
        w -> w.getTitle().contains(IhsNLSText.getNLSText("ResourceProperties"))));
    assertTrue(window.getTitle(), window.getTitle().endsWith(" - host-lab1"));
    JTable table = find(window, JTable.class, null);
    Map<String, String> rows = new HashMap<>();
    for (int r = 0; r < table.getRowCount(); r++)
      rows.put(String.valueOf(table.getValueAt(r, 0)), String.valueOf(table.getValueAt(r, 1)));
    assertEquals(rows.toString(), IhsNLSText.getNLSText("BusinessSystem"), rows.get(IhsNLSText.getNLSText("Model")));
    assertTrue(rows.toString(), rows.containsValue("host-lab1"));
    assertTrue(rows.toString(), rows.containsValue("Server"));

    AbstractButton close = find(window, AbstractButton.class,
        b -> IhsNLSText.getNLSText("CloseButton").equals(b.getText()));
    EventQueue.invokeAndWait(() -> close.doClick());
    assertTrue(!window.isShowing());
  }
}
