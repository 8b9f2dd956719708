package com.syrerio.ihs.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Test;

/**
 * Jars in a lib directory load the way the NLS jar and plug-ins do: IhsJarManager.load ->
 * IhsJarLoader per jar; a class of a jar is defined by that jar's loader and reads that jar's
 * resources; a class in two jars is reported as a conflict.
 */
public class IhsJarManagerTest
{
  public static class Probe
  {
  }

  private static final String PROBE = Probe.class.getName();

  private static void writeJar(File jar, String resourceText) throws Exception
  {
    String classEntry = PROBE.replace('.', '/') + ".class";
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
         InputStream in = Probe.class.getClassLoader().getResourceAsStream(classEntry))
    {
      out.putNextEntry(new JarEntry(classEntry));
      in.transferTo(out);
      out.putNextEntry(new JarEntry("probe.txt"));
      out.write(resourceText.getBytes("UTF-8"));
    }
  }

  @After
  public void reset()
  {
    IhsJarManager.destroySingleton();
  }

  @Test
  public void classOfJarComesFromItsOwnLoader() throws Exception
  {
    File lib = Files.createTempDirectory("ihslib").toFile();
    writeJar(new File(lib, "one.jar"), "one");

    IhsJarManager manager = IhsJarManager.getSingleton();
    manager.load(lib.getPath(), new IhsFilterJarFiles());
    Object o = manager.getInstance(PROBE);

    assertNotNull(o);
    // Defined from the jar, not taken from the class path.
    assertNotSame(Probe.class, o.getClass());
    assertTrue(o.getClass().getClassLoader() instanceof IhsJarLoader);
    URL res = o.getClass().getClassLoader().getResource("probe.txt");
    assertTrue(res.toString(), res.toString().indexOf("one.jar") >= 0);
    assertTrue(manager.getJarLoadStatus());
    assertNull(manager.getInstance("com.example.NotInAnyJar"));
  }

  @Test
  public void classInTwoJarsIsAConflict() throws Exception
  {
    File lib = Files.createTempDirectory("ihslib").toFile();
    writeJar(new File(lib, "one.jar"), "one");
    writeJar(new File(lib, "two.jar"), "two");

    IhsJarManager manager = IhsJarManager.getSingleton();
    manager.load(lib.getPath(), new IhsFilterJarFiles());

    assertFalse(manager.getJarLoadStatus());
    assertNotNull(manager.getInstance(PROBE));
  }
}
