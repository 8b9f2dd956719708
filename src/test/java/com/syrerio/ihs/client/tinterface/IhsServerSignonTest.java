package com.syrerio.ihs.client.tinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.ConsoleTestSupport;
import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewModel;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console client signs on to IhsServer over a loopback socket (DES-framed GCS packets), gets
 * its basic data, reads a file from the server's install tree, opens a view (model in the
 * response, nodes pushed in a view update notification) and signs off; a refused sign-on comes
 * back as the server's exception. Server and client each run in a JVM of their own, started over an install
 * tree (lib/ihseuc.jar on the class path marks it), as README starts them. Needs a display.
 */
public class IhsServerSignonTest
{
  /** A view of two nodes. */
  private static final String VIEW1 = "view_id=view1\nview_descriptor=Test view\n"
    + "an1_i=1\nan1_r=RTR-1\nan1_t=Router\nan1_s=0\nan1_l=rtr-1\nan1_x=100\nan1_y=60\n"
    + "an2_i=2\nan2_r=SW-1\nan2_t=Switch\nan2_s=0\nan2_l=sw-1\nan2_x=200\nan2_y=160\n";

  private static Path install_;
  private static int port_;
  private static Process server_;

  /** The server as IhsServer.main starts it, on the port given, with the arguments after it. */
  public static class Server
  {
    public static void main(String[] args) throws Exception
    {
      CallbackRun.usePort(args[0]);
      IhsServer.main(java.util.Arrays.copyOfRange(args, 1, args.length));
    }
  }

  /** The client side: signs on as the console does and prints what the server gave back. */
  public static class Client
  {
    public static void main(String[] args) throws Exception
    {
      IhsTopologyInterface ti = topologyInterface(args[0]);
      try
      {
        System.out.println("signon " + ti.signon(args[1], "secret", "127.0.0.1", false));
        System.out.println("clientId " + ti.getSignonResponse().getOurClientId());
        ti.postSignonProcessing();
        // the main window's view tree releases the view cache once it is built; updates wait for it
        IhsViewCache.getViewCache().getSemaphore().release();
        ByteArrayInputStream file = ti.getFile("hello.txt", "settings");
        System.out.println("file " + new String(file.readAllBytes(), StandardCharsets.UTF_8).trim());
        // open a view: the default action of a resource naming the view file
        IhsNode node = new IhsNode();
        node.setResourceId("view1");
        node.setName("view1");
        node.setResourceTypeInstanceName("IhsNodeRT");
        IhsViewModel vm = ti.executeDefaultAction("TREE", node).getViewModelList().getAt(0);
        // its nodes come after the response, in a view update notification that is applied once a
        // view observes the model
        vm.addObserver((model, change) -> { });
        for (int i = 0; i < 200 && vm.getDisplayableList().size() < 2; i++)
          Thread.sleep(100);
        System.out.println("view " + vm.getViewId() + " " + vm.getDisplayableList().size());

        System.out.println("signoff " + ti.signoff());
      }
      catch (IhsServerEx e)
      {
        System.out.println("refused " + e.getID());
      }
      System.exit(0);
    }
  }

  /** Signs on and loads an icon that its own install tree lacks (an empty folder stands for that tree). */
  public static class ImageClient
  {
    public static void main(String[] args) throws Exception
    {
      IhsTopologyInterface ti = topologyInterface(args[0]);
      ti.signon("oper1", "secret", "127.0.0.1", false);
      Field path = IhsTextBundle.class.getDeclaredField("installPath_");
      path.setAccessible(true);
      path.set(null, Files.createDirectories(Paths.get(IhsTextBundle.getInstallPath(), "console")).toString());
      Image image = ti.getImage("32_duiueb21.gif");
      System.out.println("image " + (image == null ? "null" : image.getWidth(null) + "x" + image.getHeight(null)));
      ti.signoff();
      System.exit(0);
    }
  }

  /** The console's topology interface, with its install tree and product loaded, for the server on the port given. */
  private static IhsTopologyInterface topologyInterface(String port) throws Exception
  {
    CallbackRun.usePort(port);
    IhsTextBundle.makeInstallPaths();
    IhsProduct.load(new File(IhsTextBundle.getLibPath(), IhsClientArgs.key.getValue() + ".properties"));
    IhsTextBundle.jarSelector();
    return IhsTopologyInterface.getTopologyInterface();
  }

  /** The names of the client's text bundles (bundleName_ of each IhsTextBundle in client.nls). */
  private static List<String> bundleNames() throws Exception
  {
    List<String> names = new ArrayList<>();
    String pkg = IhsTextBundle.class.getPackage().getName();
    for (URL dir : Collections.list(IhsTextBundle.class.getClassLoader().getResources(pkg.replace('.', '/'))))
      if (dir.getProtocol().equals("file"))
        for (String f : new File(dir.toURI()).list())
          if (f.endsWith(".class") && f.indexOf('$') < 0)
          {
            Class<?> c = Class.forName(pkg + "." + f.substring(0, f.length() - 6), false,
                                       IhsTextBundle.class.getClassLoader());
            if (IhsTextBundle.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()))
            {
              Field name = c.getDeclaredField("bundleName_");
              name.setAccessible(true);
              names.add((String) name.get(null));
            }
          }
    return names;
  }

  private static ProcessBuilder java(Class<?> main, String... args)
  {
    List<String> cmd = new ArrayList<>();
    cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    cmd.add("-cp");
    // this tree's lib/ihseuc.jar, not one another test of this JVM put on the class path
    StringBuilder cp = new StringBuilder();
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
      if (!entry.endsWith("ihseuc.jar"))
        cp.append(entry).append(File.pathSeparator);
    cmd.add(cp + install_.resolve("lib/ihseuc.jar").toString());
    cmd.add(main.getName());
    for (String a : args)
      cmd.add(a);
    return new ProcessBuilder(cmd).redirectErrorStream(true);
  }

  @BeforeClass
  public static void startServer() throws Exception
  {
    // a copy of the project's install tree (settings, basic data, schemes, icons, product data)
    install_ = ConsoleTestSupport.copyTree(Paths.get("src/main/install"), "ihsinstall");
    Path lib = Files.createDirectories(install_.resolve("lib"));
    new JarOutputStream(new FileOutputStream(lib.resolve("ihseuc.jar").toFile())).close();
    // the text jar the client's init selects, marked by its primer class; its bundles are empty
    // here (a text looked up reads "Text not found in bundle")
    try (JarOutputStream nls = new JarOutputStream(new FileOutputStream(lib.resolve("ihseuc_en.jar").toFile())))
    {
      String primer = "com/syrerio/ihs/client/nls/IhsJarPrimer.class";
      nls.putNextEntry(new ZipEntry(primer));
      nls.write(IhsServerSignonTest.class.getClassLoader().getResourceAsStream(primer).readAllBytes());
      for (String bundle : bundleNames())
        nls.putNextEntry(new ZipEntry(bundle + ".properties"));
    }
    Files.write(install_.resolve("settings/hello.txt"), "hello from the server".getBytes(StandardCharsets.UTF_8));
    Files.write(install_.resolve("views/view1.md"), VIEW1.getBytes(StandardCharsets.UTF_8));

    try (ServerSocket free = new ServerSocket(0))
    {
      port_ = free.getLocalPort();
    }
    // as README's IhsServer trace: every trace on while it serves
    server_ = java(Server.class, String.valueOf(port_), "trace")
      .redirectOutput(install_.resolve("server.log").toFile()).start();
    for (int i = 0; i < 300; i++)
    {
      try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port_))
      {
        return;
      }
      catch (java.io.IOException e)
      {
        Thread.sleep(100);
      }
    }
    throw new AssertionError("server not listening:\n" + new String(Files.readAllBytes(install_.resolve("server.log"))));
  }

  @AfterClass
  public static void stopServer()
  {
    if (server_ != null)
      server_.destroyForcibly();
  }

  private static String runClient(String user) throws Exception
  {
    File log = install_.resolve("client-" + user + ".log").toFile();
    Process client = java(Client.class, String.valueOf(port_), user).redirectOutput(log).start();
    boolean ended = client.waitFor(60, TimeUnit.SECONDS);
    client.destroyForcibly();
    String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
      + "\n-- server --\n" + new String(Files.readAllBytes(install_.resolve("server.log")), StandardCharsets.UTF_8);
    assertTrue(out, ended);
    assertEquals(out, 0, client.exitValue());
    return out;
  }

  @Test
  public void signsOnReadsAFileAndSignsOff() throws Exception
  {
    String out = runClient("oper1");
    assertTrue(out, out.contains("signon true"));
    assertTrue(out, out.contains("file hello from the server"));
    assertTrue(out, out.contains("view view1 2"));
    assertTrue(out, out.contains("signoff "));
  }

  /** An icon missing from the console's install tree is downloaded from the server's and loaded. */
  @Test
  public void missingIconIsFetchedFromTheServer() throws Exception
  {
    File log = install_.resolve("client-image.log").toFile();
    Process client = java(ImageClient.class, String.valueOf(port_)).redirectOutput(log).start();
    boolean ended = client.waitFor(60, TimeUnit.SECONDS);
    client.destroyForcibly();
    String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    assertTrue(out, ended && out.contains("image 32x32"));
  }

  @Test
  public void refusedSignonReturnsTheServersException() throws Exception
  {
    // the server refuses the user its sign-on names for a bad password
    String out = runClient("IhsBadPasswordEx");
    assertTrue(out, out.contains("refused " + IhsServerEx.CQEXC_BAD_SIGNON));
  }
}
