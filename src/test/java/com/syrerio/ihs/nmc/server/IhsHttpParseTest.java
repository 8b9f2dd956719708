package com.syrerio.ihs.nmc.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job C10: the IhsHttpParse tool turns a file of link lines into the command-tree definition
 * (.rsp) that the server feeds the console.
 */
public class IhsHttpParseTest
{
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void turnsLinkLinesIntoBrowserCommandsAndDefaultProfile() throws Exception
   {
      File in = tmp.newFile("links.txt");
      Files.write(in.toPath(), ("# web links\n"
            + "x:x:HOMEPG:Home page:http\\://localhost/index.html:_blank\n"
            + "x:x:STATUS:Status page:http\\://localhost\\:8080/status:main\n"
            + "bad:line\n").getBytes(StandardCharsets.US_ASCII));

      IhsHttpParse.main(new String[] { in.getPath() });

      String rsp = new String(Files.readAllBytes(new File(in.getPath() + ".rsp").toPath()),
            StandardCharsets.US_ASCII);

      // One COMMAND block per well-formed line; the comment and the short line give none.
      assertEquals(2, rsp.split("COMMAND = \\(", -1).length - 1);
      assertTrue(rsp.contains("   NAME = HOMEPG\r\n   MENU_STRING = Home page \r\n"));
      // Escaped colons in HREF are put back into the URL.
      assertTrue(rsp.contains("COMMAND_STRING = com.syrerio.ihs.nmc.cmd.IhsCommandInvoker browser url=\"http://localhost/index.html\"\r\n"));
      assertTrue(rsp.contains("url=\"http://localhost:8080/status\"\r\n"));
      assertTrue(rsp.contains("      EXIT_NAME = IHSXTJAM\r\n"));
      // The default profile lists every command, in order, at the end.
      assertTrue(rsp.endsWith("PROFILE = (\r\n   NAME = < default >\r\n   MENU = (\r\n"
            + "     COMMAND_NAME = HOMEPG\r\n     COMMAND_NAME = STATUS\r\n   )\r\n)\r\n"));
   }
}
