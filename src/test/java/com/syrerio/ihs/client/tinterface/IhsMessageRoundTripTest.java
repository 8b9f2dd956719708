package com.syrerio.ihs.client.tinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarOutputStream;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every request, response, notification and carried object of tinterface and action reads back
 * exactly what it writes: IhsObjOutputStream -> IhsObjInputStream, with a marker written after it
 * that must read back too (so a reader that skips or over-reads a field fails), and the object read
 * writes the same bytes again.
 */
public class IhsMessageRoundTripTest
{
  private static final String[] PACKAGES =
    { "com.syrerio.ihs.client.tinterface", "com.syrerio.ihs.client.action" };

  private static final IhsDate MARKER = new IhsDate(1234567890000L);

  /** Built from the client's text bundle, which these tests do not load. */
  private static final List<String> NEEDS_TEXTS =
    Arrays.asList("IhsDetailsSortFieldList", "IhsGenericCmdAction");

  private static boolean hasNoArgConstructor(Class<?> c)
  {
    try
    {
      return Modifier.isPublic(c.getConstructor().getModifiers());
    }
    catch (NoSuchMethodException e)
    {
      return false;
    }
  }

  static List<Class<?>> wireClasses() throws Exception
  {
    List<Class<?>> classes = new ArrayList<>();
    for (String pkg : PACKAGES)
    {
      Set<String> names = new TreeSet<>();
      for (URL dir : Collections.list(
             IhsMessageRoundTripTest.class.getClassLoader().getResources(pkg.replace('.', '/'))))
        if (dir.getProtocol().equals("file"))
          names.addAll(Arrays.asList(new File(dir.toURI()).list()));
      for (String name : names)
      {
        if (!name.endsWith(".class") || name.indexOf('$') >= 0)
          continue;
        Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6), false,
                                   IhsMessageRoundTripTest.class.getClassLoader());
        // The reader makes objects with the public no-arg constructor: classes without one never
        // travel, except requests, which the server must be able to read.
        if (IhsISerializable.class.isAssignableFrom(c) && !c.isInterface()
            && !Modifier.isAbstract(c.getModifiers()) && !NEEDS_TEXTS.contains(c.getSimpleName())
            && (hasNoArgConstructor(c) || IhsARequest.class.isAssignableFrom(c)))
          classes.add(c);
      }
    }
    return classes;
  }

  /**
   * View models are built through the topology interface, which loads its error icon from the
   * install tree at start: lib/ihseuc.jar on the class path marks the tree.
   */
  @BeforeClass
  public static void installTree() throws Exception
  {
    Path install = Files.createTempDirectory("ihsinstall");
    Files.createDirectories(install.resolve("lib"));
    new JarOutputStream(new FileOutputStream(install.resolve("lib/ihseuc.jar").toFile())).close();
    System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator
                       + install.resolve("lib/ihseuc.jar"));
    IhsTextBundle.makeInstallPaths();
    Path icon = Paths.get(IhsTextBundle.getInstallPath(), "icons", "mbcrit.gif");
    Files.createDirectories(icon.getParent());
    if (!Files.exists(icon))
      ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "gif", icon.toFile());
  }

  /** Objects whose writer needs data a bare instance lacks. */
  private static IhsISerializable sample(Class<?> c) throws Exception
  {
    if (c == IhsSaveViewReq.class)
      return new IhsSaveViewReq(new IhsViewModel("view1"));
    if (c == IhsDeleteCustViewReq.class)
      return new IhsDeleteCustViewReq(new IhsViewModel("view1"));
    if (c == IhsCloseViewNotif.class)
      return new IhsCloseViewNotif(new IhsViewModel("view1"));
    if (c == IhsGetActionListReq.class)
      return new IhsGetActionListReq("view1", new IhsResourceList(), "endpoint1");
    if (c == IhsStatusUpdateNotif.class)
    {
      IhsStatusUpdateNotif notif = new IhsStatusUpdateNotif();
      notif.addStatusUpdate("res1", 1, 2, MARKER);
      return notif;
    }
    if (c == IhsPresentServerMsgNotif.class)
    {
      IhsPresentServerMsgNotif notif = new IhsPresentServerMsgNotif();
      notif.setServerMsgNotif("help.html", "message", true);
      return notif;
    }
    if (c == IhsSignonReq.class)
      return new IhsSignonReq(null, "user1", "password1", "2.2", false);
    return (IhsISerializable) c.getConstructor().newInstance();
  }

  private static byte[] write(IhsISerializable object) throws Exception
  {
    ByteArrayOutputStream wire = new ByteArrayOutputStream();
    IhsObjOutputStream out = new IhsObjOutputStream(wire);
    out.writeAnObject(object);
    out.writeObject(MARKER);
    return wire.toByteArray();
  }

  private static void roundTrip(Class<?> c) throws Exception
  {
    IhsISerializable object = sample(c);
    byte[] sent = write(object);

    IhsObjInputStream in = new IhsObjInputStream(new ByteArrayInputStream(sent));
    IhsISerializable back = in.readObject();
    assertEquals(c, back.getClass());
    assertEquals(MARKER.asServerTimeStamp(), ((IhsDate) in.readAnObject()).asServerTimeStamp());
    assertArrayEquals(sent, write(back));
  }

  @Test
  public void everyWireClassReadsBackWhatItWrites() throws Exception
  {
    List<Class<?>> classes = wireClasses();
    List<String> failures = new ArrayList<>();
    for (Class<?> c : classes)
    {
      try
      {
        roundTrip(c);
      }
      catch (Throwable t)
      {
        failures.add(c.getName() + ": " + t);
      }
    }
    assertTrue(classes.size() + " classes", classes.size() > 30);
    assertTrue(failures.size() + " of " + classes.size() + " fail:\n" + String.join("\n", failures),
               failures.isEmpty());
  }

  /** The client id the server puts in its sign-on response is the id the client reads. */
  @Test
  public void signonResponseCarriesTheClientIdItWasGiven() throws Exception
  {
    byte[] sent = write(new IhsSignonResp(true, "2.2", 2005432200));
    IhsSignonResp back = (IhsSignonResp) new IhsObjInputStream(new ByteArrayInputStream(sent)).readObject();
    assertEquals(2005432200, back.getOurClientId());
  }
}
