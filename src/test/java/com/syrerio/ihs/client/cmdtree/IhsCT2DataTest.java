package com.syrerio.ihs.client.cmdtree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A command tree action loads its CPL file the way the console does: IhsCT2ActionData ->
 * IhsCT2Data -> topology interface file request, here handled in local mode from the install
 * tree's cmdsupport directory. Needs a display (run under xvfb-run).
 */
public class IhsCT2DataTest
{
  private static final String CPL =
      "UI_Component|UI_Frame\n"
    + "UI_Attribute|UI_Title|Remote ping\n"
    + "UI_Component|UI_TextField\n"
    + "UI_Attribute|UI_Title|Host name\n"
    + "UI_Attribute|UI_CommandString|PING &1\n";

  @BeforeClass
  public static void signOnLocally() throws Exception
  {
    // An install tree: lib/ihseuc.jar on the class path marks it; the error icon the topology
    // interface loads at start; the CPL file under cmdsupport.
    Path install = Files.createTempDirectory("ihsinstall");
    Files.createDirectories(install.resolve("lib"));
    new JarOutputStream(new FileOutputStream(install.resolve("lib/ihseuc.jar").toFile())).close();
    Files.createDirectories(install.resolve("icons"));
    ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "gif",
                  install.resolve("icons/mbcrit.gif").toFile());
    Files.createDirectories(install.resolve("cmdsupport"));
    Files.write(install.resolve("cmdsupport/ping.cpl"), CPL.getBytes(StandardCharsets.UTF_8));

    System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator
                       + install.resolve("lib/ihseuc.jar"));
    IhsTextBundle.makeInstallPaths();

    IhsClient.getEUClient().setLocalMode(true);
    assertTrue(IhsTopologyInterface.getTopologyInterface().signon("oper1", "pw", "localhost", false));
  }

  @Test
  public void loadsCplFile()
  {
    IhsCT2ActionData data = new IhsCT2ActionData();
    data.loadApplData("ping.cpl");
    assertNotNull(data.getApplData().getBlob());
    assertArrayEquals(CPL.getBytes(StandardCharsets.UTF_8), data.getApplData().getBlob());
  }

  @Test
  public void missingCplFileGivesNoData()
  {
    IhsCT2Data data = new IhsCT2Data();
    data.loadData("absent.cpl");
    assertNull(data.getBlob());
  }
}
