package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.ConsoleTestSupport;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsCmdInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.action.IhsResInfoDataAction;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsMonitorCount;
import com.syrerio.ihs.client.view.IhsActionListResponse;
import com.syrerio.ihs.client.view.IhsResourceActionUtility;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseTbl;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

import com.welmeno.jct.JctViewContainer;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.text.JTextComponent;

/**
 * IhsServer and the console (IhsClient) each in a JVM of its own, over a copy of the install tree
 * (target/install), on a free port. Both take commands on standard input, one per line, and answer
 * on standard output:
 * <ul>
 * <li>the server hands command exits to the host command stand-in (hostcmd.IhsHostCommandProcessor)
 * when the install copy has its data file hostdata.txt, and the stand-in sends the host's
 * callbacks; the server sends
 * a server message notification (notif TEXT);</li>
 * <li>the console (signed on over TCP as README starts it) prints its windows (show [CLASS]) and its
 * log (log), sends a command from the NetView command line (netview DOMAIN COMMAND), takes a
 * screenshot (shot FILE), types into a text field (type N TEXT) and presses Enter there (enter N),
 * clicks a grid row (clickrow N), reads a grid cell (cell R C) and presses a button (press LABEL);
 * it chooses a menu item (menu LABEL), opens a resource's view (open RES; drill VIEW RES from an
 * open view), lists its views (views)
 * and a resource's pop-up actions (actions RES), runs one (pop RES LABEL) or one of a view's
 * background (bg VIEW LABEL), lists the rows of the newest window's list (nodes), ticks a grid's
 * check box (tick LABEL), sets its suspend flag as the flag menu does (suspend RES), shows a
 * resource's user status and monitor counts in a view (status RES VIEW) and a view's resources
 * with their number of symbols and base status (count VIEW).</li>
 * </ul>
 * Needs a display (xvfb-run -a).
 */
class CallbackRun
{
  final Path install;
  final int port;
  private final List<Proc> procs = new ArrayList<>();

  /** A child JVM with a line reader of its output. */
  static class Proc
  {
    final Process process;
    final BufferedWriter in;
    final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    final StringBuilder all = new StringBuilder();

    Proc(Process p)
    {
      process = p;
      in = new BufferedWriter(new OutputStreamWriter(p.getOutputStream(), StandardCharsets.UTF_8));
      Thread t = new Thread(() -> {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8)))
        {
          for (String l; (l = r.readLine()) != null;)
          {
            synchronized (all)
            {
              all.append(l).append('\n');
            }
            lines.add(l);
          }
        }
        catch (IOException e)
        {
        }
      });
      t.setDaemon(true);
      t.start();
    }

    void send(String command) throws IOException
    {
      in.write(command);
      in.newLine();
      in.flush();
    }

    /** Waits for a line starting with the prefix; returns it, or fails with the output so far. */
    String await(String prefix, long seconds) throws Exception
    {
      long end = System.currentTimeMillis() + seconds * 1000;
      for (;;)
      {
        String l = lines.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
        if (l != null && l.startsWith(prefix))
          return l;
        if (l == null && System.currentTimeMillis() >= end)
          throw new AssertionError("no '" + prefix + "' in:\n" + output());
      }
    }

    /** Sends a command and returns the lines up to its "done" line. */
    String run(String command) throws Exception
    {
      send(command);
      return result();
    }

    /** The lines up to the next "done" line: what the command sent last printed. */
    String result() throws Exception
    {
      StringBuilder b = new StringBuilder();
      long end = System.currentTimeMillis() + 60000;
      for (;;)
      {
        String l = lines.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
        if (l == null)
          throw new AssertionError("no answer:\n" + output());
        if (l.equals("done"))
          return b.toString().trim();
        b.append(l).append('\n');
      }
    }

    String output()
    {
      synchronized (all)
      {
        return all.toString();
      }
    }
  }

  CallbackRun() throws IOException
  {
    install = ConsoleTestSupport.copyInstall("ihscallback");
    try (java.net.ServerSocket free = new java.net.ServerSocket(0))
    {
      port = free.getLocalPort();
    }
  }

  private Proc java(Class<?> main, String... args) throws IOException
  {
    List<String> cmd = new ArrayList<>();
    cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    cmd.add("-cp");
    StringBuilder cp = new StringBuilder(install.resolve("lib/ihseuc.jar").toString());
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
      if (!entry.endsWith("ihseuc.jar"))
        cp.append(File.pathSeparator).append(entry);
    cmd.add(cp.toString());
    cmd.add(main.getName());
    cmd.add(String.valueOf(port));
    for (String a : args)
      cmd.add(a);
    Proc p = new Proc(new ProcessBuilder(cmd).directory(install.toFile()).redirectErrorStream(true).start());
    procs.add(p);
    return p;
  }

  /** IhsServer, listening once it answers "listening". */
  Proc server() throws Exception
  {
    Proc p = java(Server.class);
    p.await("listening", 60);
    return p;
  }

  /** The console signed on to the server as user/password, its main window up. */
  Proc console(String user) throws Exception
  {
    Proc p = java(Console.class, "-host", "127.0.0.1", "-user", user, "-password", "secret", "-s", "-c");
    p.await("ready", 120);
    return p;
  }

  /** The console in demo mode (no server), its main window up. */
  Proc demo() throws Exception
  {
    Proc p = java(Console.class, "-demo", "-user", "ApmDemo", "-password", "ApmDemo", "-host", "localhost", "-s", "-c");
    p.await("ready", 120);
    return p;
  }

  void close() throws IOException
  {
    for (Proc p : procs)
      p.process.destroyForcibly();
    ConsoleTestSupport.remove(install);
  }

  /** The proxy's port is fixed; each end moves to the test's own. */
  static void usePort(String port) throws Exception
  {
    Field f = IhsPartnerProxy.class.getDeclaredField("PORT");
    f.setAccessible(true);
    f.setInt(null, Integer.parseInt(port));
  }

  /**
   * IhsServer as README starts it with the host command stand-in; then, per line on standard input,
   * a notification sent to the signed-on consoles through the server's partner proxy.
   */
  public static class Server
  {
    public static void main(String[] args) throws Exception
    {
      usePort(args[0]);
      if (new File("hostdata.txt").exists())
      {
        System.setProperty("ihs.hostcmd", "hostcmd.IhsHostCommandProcessor");
        System.setProperty("hostcmd.data", "hostdata.txt");
      }
      IhsServer.main(new String[0]);
      System.out.println("listening");
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
      for (String line; (line = in.readLine()) != null;)
      {
        String[] w = line.split(" ", 2);
        String text = w.length > 1 ? w[1] : "";
        IhsPartnerProxy proxy = IhsTopologyInterface.getTopologyInterface().getPartnerProxy();
        try
        {
          switch (w[0])
          {
            case "notif":
            {
              IhsPresentServerMsgNotif notif = new IhsPresentServerMsgNotif();
              notif.setServerMsgNotif("", text, false);
              notify(proxy, notif);
              break;
            }
            default:
              System.out.println("unknown " + line);
          }
        }
        catch (Exception e)
        {
          System.out.println("failed " + e);
        }
        System.out.println("done");
      }
    }

    private static void notify(IhsPartnerProxy proxy, IhsANotification notif) throws Exception
    {
      // no target: to every signed-on console
      proxy.sendNotify(notif, null);
    }
  }

  /**
   * The console, started and signed on as README starts it; then, per line on standard input, an
   * action on its windows.
   */
  public static class Console
  {
    public static void main(String[] args) throws Exception
    {
      usePort(args[0]);
      String[] rest = new String[args.length - 1];
      System.arraycopy(args, 1, rest, 0, rest.length);
      IhsClient.main(rest);
      long end = System.currentTimeMillis() + 100000;
      while (!(IhsClient.getEUClient() != null
               && IhsClient.getEUClient().getClientFrame() instanceof IhsViewFrame
               && IhsClient.getEUClient().getClientFrame().isShowing())
             && System.currentTimeMillis() < end)
        Thread.sleep(200);
      Thread.sleep(2000);
      System.out.println("ready");
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
      for (String line; (line = in.readLine()) != null;)
      {
        String[] w = line.split(" ", 2);
        String arg = w.length > 1 ? w[1] : "";
        try
        {
          switch (w[0])
          {
            case "show":
            {
              // show [CLASS]: the showing windows, once one of that class shows (20 s at most)
              for (int i = 0; i < 100 && !arg.isEmpty() && !showing(arg); i++)
                Thread.sleep(200);
              Thread.sleep(1000);
              EventQueue.invokeAndWait(() -> {
                for (Window win : Window.getWindows())
                  if (win.isShowing())
                  {
                    System.out.println("window " + win.getClass().getSimpleName() + " [" + title(win) + "]"
                                       + (win.isEnabled() ? "" : "(disabled)"));
                    dump(win);
                    MenuBar bar = win instanceof Frame ? ((Frame) win).getMenuBar() : null;
                    for (int m = 0; bar != null && m < bar.getMenuCount(); m++)
                      for (int i = 0; i < bar.getMenu(m).getItemCount(); i++)
                        if (!bar.getMenu(m).getItem(i).isEnabled())
                          System.out.println("  menu " + bar.getMenu(m).getItem(i).getLabel() + "(disabled)");
                  }
              });
              break;
            }
            case "log":
            {
              // the console's command/response log
              IhsCommandResponseTbl log = IhsCommandResponseArea.getCommandResponseArea().getConsoleTbl();
              for (int i = 0; i < log.getNumElements(); i++)
                System.out.println("log " + log.getCommandResponseAt(i).getText());
              break;
            }
            case "netview":
            {
              // netview DOMAIN COMMAND: sent with Send of the NetView command line, which a server
              // menu item opens (IhsJavaAppAction: the start-Java-application notification)
              String[] dc = arg.split(" ", 2);
              if (!showing("IhsNetViewCmdLineDlg"))
                EventQueue.invokeLater(() -> new IhsStartJavaAppNotif("com.syrerio.ihs.nmc.cmd.IhsNetViewCmdLine",
                  new IhsCmdParameters(new IhsCmdInfo(), new Vector<>())).processNotif());
              for (int i = 0; i < 100 && !showing("IhsNetViewCmdLineDlg"); i++)
                Thread.sleep(200);
              Thread.sleep(1000);
              Window dlg = null;
              for (Window win : Window.getWindows())
                if (win.isShowing() && win.getClass().getSimpleName().equals("IhsNetViewCmdLineDlg"))
                  dlg = win;
              List<Component> f = fields(dlg);
              EventQueue.invokeAndWait(() -> {
                ((JTextComponent) f.get(0)).setText(dc[1]);
                ((JTextComponent) f.get(1)).setText(dc[0]);
              });
              ConsoleTestSupport.clickLater(find(dlg, "Send"));
              Thread.sleep(1000);
              break;
            }
            case "shot":
              ConsoleTestSupport.screenshot(new File(arg));
              break;
            case "type":
            {
              // type N TEXT: the Nth empty-or-not text field of the newest dialog
              String[] nt = arg.split(" ", 2);
              Component f = fields(newest()).get(Integer.parseInt(nt[0]));
              String t = nt.length > 1 ? nt[1] : "";
              EventQueue.invokeAndWait(() -> {
                if (f instanceof JTextComponent)
                  ((JTextComponent) f).setText(t);
                else
                  ((TextComponent) f).setText(t);
              });
              break;
            }
            case "enter":
            {
              // enter N: Enter in the Nth text field of the newest dialog
              Component f = fields(newest()).get(Integer.parseInt(arg));
              EventQueue.invokeAndWait(() -> f.dispatchEvent(new ActionEvent(f, ActionEvent.ACTION_PERFORMED, "")));
              break;
            }
            case "clickrow":
            {
              // clickrow N: row N of the grid in the newest window (row 0 is the header)
              Component g = grid(newest());
              Method desc = g.getClass().getMethod("getRowDescriptor", int.class);
              Method size = desc.getReturnType().getMethod("getSize");
              int row = Integer.parseInt(arg);
              int y = (Integer) size.invoke(desc.invoke(g, row)) / 2;
              for (int i = 0; i < row; i++)
                y += (Integer) size.invoke(desc.invoke(g, i));
              Point p = g.getLocationOnScreen();
              Robot r = new Robot();
              r.mouseMove(p.x + 20, p.y + y);
              r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
              r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
              Thread.sleep(500);
              break;
            }
            case "cell":
            {
              // cell R C: the text in row R, column C of the grid in the newest window (row 0 is the header)
              String[] rc = arg.split(" ");
              Component g = grid(newest());
              Object k = g.getClass().getMethod("getAt", int.class, int.class)
                .invoke(g, Integer.parseInt(rc[0]), Integer.parseInt(rc[1]));
              System.out.println("cell " + text((Component) k));
              break;
            }
            case "tick":
            {
              // tick LABEL: ticks the check box right of the label LABEL in a grid of the newest window
              for (Component g : grids(newest(), new ArrayList<>()))
              {
                Method at = g.getClass().getMethod("getAt", int.class, int.class);
                int rows = (Integer) g.getClass().getMethod("getNumRows").invoke(g);
                int cols = (Integer) g.getClass().getMethod("getNumColumns").invoke(g);
                for (int r = 0; r < rows; r++)
                  for (int k = 1; k < cols; k++)
                    if (at.invoke(g, r, k) instanceof Checkbox && ((Component) at.invoke(g, r, k)).isEnabled()
                        && arg.equals(text((Component) at.invoke(g, r, k - 1)).trim()))
                    {
                      Checkbox cb = (Checkbox) at.invoke(g, r, k);
                      EventQueue.invokeAndWait(() -> {
                        cb.setState(true);
                        for (ItemListener l : cb.getItemListeners())
                          l.itemStateChanged(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb, ItemEvent.SELECTED));
                      });
                      System.out.println("ticked " + arg);
                    }
              }
              break;
            }
            case "press":
            {
              Component c = find(arg);
              if (!c.isEnabled())
                throw new IllegalStateException(arg + " is disabled");
              ConsoleTestSupport.clickLater(c);
              Thread.sleep(1000);
              break;
            }
            case "menu":
            {
              // menu LABEL: the main window's menu item (label without "..."), as if chosen
              MenuItem item = ConsoleTestSupport.menuItem(IhsClient.getEUClient().getClientFrame().getMenuBar(),
                                                          m -> m.getLabel().replace("...", "").trim().equals(arg));
              if (item == null)
                throw new IllegalArgumentException("no menu " + arg);
              ConsoleTestSupport.clickLater(item);
              Thread.sleep(1000);
              break;
            }
            case "open":
            {
              // open RESOURCE: its view, as a double click on it opens it (once the view tree holds it)
              IhsAResource res = resource(arg);
              EventQueue.invokeLater(() -> ((IhsViewFrame) IhsClient.getEUClient().getClientFrame()).getViewArea()
                .getAvailableViewTreeArea().getView().executeDefaultAction(res));
              Thread.sleep(3000);
              break;
            }
            case "status":
            {
              // status RESOURCE VIEW: its user status and the names of its monitor counts in the view
              String[] rv = arg.split(" ");
              IhsAResource res = IhsTopologyInterface.getTopologyInterface().getViewCache().getViewModel(rv[1])
                .getResourceList().findResource(rv[0]);
              System.out.println("userStatus " + Long.toHexString(res.getUserStatus()));
              for (IhsMonitorCount mc : new IhsMonitorCount[] { res.getMonitorCount1(), res.getMonitorCount2() })
                System.out.println("count " + (mc == null ? "-" : mc.getName()));
              break;
            }
            case "count":
            {
              // count VIEW: each resource of the view with the number of its symbols and its status
              Map<String, Integer> n = new TreeMap<>();
              Map<String, Integer> base = new TreeMap<>();
              IhsDisplayableList dl = IhsTopologyInterface.getTopologyInterface().getViewCache().getViewModel(arg).getDisplayableList();
              for (int i = 0; i < dl.size(); i++)
                if (dl.getDisplayable(i) instanceof IhsAResource)
                {
                  IhsAResource res = (IhsAResource) dl.getDisplayable(i);
                  n.merge(res.getResourceId(), 1, Integer::sum);
                  base.put(res.getResourceId(), res.getBaseStatus());
                }
              n.forEach((r, k) -> System.out.println("count " + r + " " + k + " " + base.get(r)));
              break;
            }
            case "drill":
            {
              // drill VIEW RESOURCE: its default action in the open view, as a double click there
              String[] vr = arg.split(" ");
              IhsViewModel vm = IhsTopologyInterface.getTopologyInterface().getViewCache().getViewModel(vr[0]);
              IhsAView view = ((IhsViewFrame) IhsClient.getEUClient().getClientFrame()).getViewArea().getOpenViewList()
                .findViewWithTheSameViewId(vm);
              IhsAResource res = vm.getResourceList().findResource(vr[1]);
              EventQueue.invokeLater(() -> view.executeDefaultAction(res));
              Thread.sleep(3000);
              break;
            }
            case "views":
            {
              // the views in the console's view cache
              for (Object vm : IhsTopologyInterface.getTopologyInterface().getViewCache().getViewModelList())
                System.out.println("view " + ((IhsViewModel) vm).getViewId());
              break;
            }
            case "actions":
            {
              // actions RESOURCE: the labels of its pop-up menu's actions
              IhsResourceList list = new IhsResourceList();
              list.add(resource(arg));
              IhsViewModel vm = holder(arg);
              IhsActionListResponse r = IhsResourceActionUtility.getResourceActionUtility()
                .getActionList(vm.getViewId(), list, "", vm.getMode());
              for (Object a : r.getActionList())
                System.out.println("action " + ((IhsAAction) a).getActionLabel());
              break;
            }
            case "pop":
            {
              // pop RESOURCE LABEL: its pop-up action with the label, run as the view's menu runs it
              String[] rl = arg.split(" ", 2);
              IhsResourceList list = new IhsResourceList();
              list.add(resource(rl[0]));
              IhsViewModel vm = holder(rl[0]);
              for (Object a : IhsResourceActionUtility.getResourceActionUtility()
                     .getActionList(vm.getViewId(), list, "", vm.getMode()).getActionList())
                if (((IhsAAction) a).getActionLabel().equals(rl[1]))
                  new Thread(() -> {
                    try
                    {
                      IhsTopologyInterface.getTopologyInterface().executeAction((IhsAAction) a, list);
                    }
                    catch (Exception e)
                    {
                      System.out.println("failed " + e);
                    }
                  }).start();
              Thread.sleep(3000);
              break;
            }
            case "bg":
            {
              // bg VIEW LABEL: the view background's pop-up action with the label, nothing chosen
              String[] vl = arg.split(" ", 2);
              IhsViewModel vm = IhsTopologyInterface.getTopologyInterface().getViewCache().getViewModel(vl[0]);
              for (Object a : IhsResourceActionUtility.getResourceActionUtility()
                     .getActionList(vm.getViewId(), null, "", vm.getMode()).getActionList())
                if (((IhsAAction) a).getActionLabel().equals(vl[1]))
                  IhsTopologyInterface.getTopologyInterface().executeAction((IhsAAction) a, new IhsResourceList());
              Thread.sleep(3000);
              break;
            }
            case "nodes":
            {
              // the rows of the list (JctViewContainer) in the newest window
              JctViewContainer v = ConsoleTestSupport.find(newest(), JctViewContainer.class, null);
              for (int n = 0; n < v.getNumNodes(); n++)
                System.out.println("node " + v.getNodeAt(n).getCaption());
              break;
            }
            case "suspend":
            {
              // suspend RESOURCE: the flag menu's put of the suspend flag (0x40000000), as
              // IhsFlagMenuItem sends it; then the resource's user status
              IhsResInfo info = IhsResInfo.valueOf(resource(arg));
              info.set("userStatusMask", new IhsNumericValue(0x40000000));
              info.set("userStatusValue", new IhsNumericValue(0x40000000));
              Vector<IhsResInfo> v = new Vector<>();
              v.add(info);
              IhsAAction action = new IhsResInfoDataAction(v, 2);
              action.enableLocalProcessing(IhsClient.getEUClient().handleLocally() || IhsClient.getEUClient().inDemoMode());
              IhsTopologyInterface.getTopologyInterface().executeAction(action);
              Thread.sleep(1000);
              System.out.println("userStatus " + Long.toHexString(resource(arg).getUserStatus()));
              break;
            }
            default:
              System.out.println("unknown " + line);
          }
        }
        catch (Exception e)
        {
          System.out.println("failed " + e);
        }
        System.out.println("done");
      }
    }

    /** The view in the console's view cache that holds the resource, once one does (20 s at most). */
    private static IhsViewModel holder(String resId) throws InterruptedException
    {
      for (int i = 0; i < 100; i++, Thread.sleep(200))
        for (Object o : IhsTopologyInterface.getTopologyInterface().getViewCache().getViewModelList())
        {
          IhsViewModel vm = (IhsViewModel) o;
          if (vm.getResourceList() != null && vm.getResourceList().findResource(resId) != null)
            return vm;
        }
      throw new IllegalArgumentException("no view holds " + resId);
    }

    private static IhsAResource resource(String resId) throws InterruptedException
    {
      return holder(resId).getResourceList().findResource(resId);
    }

    private static boolean showing(String windowClass)
    {
      for (Window w : Window.getWindows())
        if (w.isShowing() && w.getClass().getSimpleName().equals(windowClass))
          return true;
      return false;
    }

    private static String title(Window w)
    {
      return w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle()
        : w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : "";
    }

    /** The text a component shows: its getText() or getLabel(). */
    static String text(Component c)
    {
      for (String m : new String[] { "getText", "getLabel" })
        try
        {
          Method get = c.getClass().getMethod(m);
          if (get.getReturnType() == String.class)
            return (String) get.invoke(c);
        }
        catch (ReflectiveOperationException e)
        {
        }
      return null;
    }

    private static void dump(Container c)
    {
      for (Component k : c.getComponents())
      {
        String t = text(k);
        if (t != null && k.isShowing())
          System.out.println("  " + k.getClass().getSimpleName() + (k.isEnabled() ? "" : "(disabled)")
                             + ": " + t.replace('\n', '|'));
        if (k instanceof Container)
          dump((Container) k);
      }
    }

    /** The last shown window other than the main one. */
    private static Window newest()
    {
      Window last = null;
      for (Window w : Window.getWindows())
        if (w.isShowing() && w != IhsClient.getEUClient().getClientFrame())
          last = w;
      return last;
    }

    private static Component grid(Container c)
    {
      List<Component> l = grids(c, new ArrayList<>());
      return l.isEmpty() ? null : l.get(0);
    }

    private static List<Component> grids(Container c, List<Component> l)
    {
      for (Component k : c.getComponents())
        if (k.getClass().getSimpleName().endsWith("Grid"))
          l.add(k);
        else if (k instanceof Container)
          grids((Container) k, l);
      return l;
    }

    private static List<Component> fields(Container c)
    {
      List<Component> l = new ArrayList<>();
      for (Component k : c.getComponents())
      {
        if (k instanceof JTextComponent || k instanceof TextComponent)
          l.add(k);
        else if (k instanceof Container)
          l.addAll(fields((Container) k));
      }
      return l;
    }

    /** A showing component whose text, trimmed, is the one given; the newest window first. */
    private static Component find(String label)
    {
      Window[] ws = Window.getWindows();
      for (int i = ws.length - 1; i >= 0; i--)
        if (ws[i].isShowing())
        {
          Component c = find(ws[i], label);
          if (c != null)
            return c;
        }
      throw new IllegalArgumentException("no " + label);
    }

    private static Component find(Container c, String label)
    {
      for (Component k : c.getComponents())
      {
        String t = text(k);
        if (t != null && k.isShowing() && t.trim().equals(label))
          return k;
        if (k instanceof Container)
        {
          Component f = find((Container) k, label);
          if (f != null)
            return f;
        }
      }
      return null;
    }
  }
}
