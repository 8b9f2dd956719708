package com.syrerio.ihs.client.sessdata;

import static com.syrerio.ihs.client.ConsoleTestSupport.find;
import static com.syrerio.ihs.client.ConsoleTestSupport.showing;
import static com.syrerio.ihs.client.ConsoleTestSupport.waitFor;

import com.syrerio.ihs.client.ConsoleTestSupport;
import com.syrerio.ihs.client.action.IhsJavaAppAction;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.jgui.IhsJButton;

import java.awt.EventQueue;
import java.nio.file.Path;

import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * SNA session data in demo mode (action/default.sd), started with a resource list, as an action
 * response naming the application starts it. Needs a display (xvfb-run -a).
 */
public class IhsSDSessionDataTest
{
  private static Path install;

  @AfterClass
  public static void stopClient() throws Exception
  {
    ConsoleTestSupport.stopClient();
    if (install != null)
      ConsoleTestSupport.remove(install);
  }

  @Test
  public void startedWithAResourceListListsItsSessions() throws Exception
  {
    install = ConsoleTestSupport.copyInstall("ihssessdata");
    ConsoleTestSupport.startClient(install, ConsoleTestSupport.DEMO_SIGNON);
    IhsViewFrame frame = waitFor("main window", () -> showing(IhsViewFrame.class));
    IhsView view = ConsoleTestSupport.openView(frame, "CAMPUS", "RTR-CORE");
    IhsResourceList resources = new IhsResourceList();
    resources.add(ConsoleTestSupport.resource(view.getViewModel(), "RTR-CORE"));

    String app = IhsSDSessionData.class.getName();
    EventQueue.invokeLater(() -> {
      try
      {
        IhsJavaApplicationManager.getJavaAppManager().startJavaApplication(0, app, null,
            new IhsJavaAppAction("SNA session data...", app), resources);
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
    });

    IhsSDPromptDialog prompt = waitFor("prompt", 30000, () -> showing(IhsSDPromptDialog.class));
    ConsoleTestSupport.clickLater(find(prompt, IhsJButton.class,
        b -> IhsNLSText.getNLSText("OKButton").equals(b.getText())));
    IhsSDSessionDataFrame window = waitFor("session data window", () -> showing(IhsSDSessionDataFrame.class));
    waitFor("the sessions of action/default.sd", () -> {
      JTable table = find(window, JTable.class, null);
      for (int r = 0; table != null && r < table.getRowCount(); r++)
        if (String.valueOf(table.getValueAt(r, 0)).trim().equals("CICSA"))
          return table;
      return null;
    });
  }
}
