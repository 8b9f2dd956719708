package ibm.nways.jdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ibm.nways.jdm.license.LicenseStatus;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The device server (JdmServerImpl.main) over a registry on a free port: it binds
 * JdmServer, loads the services of its property file, answers its clients, refuses
 * the licence through the licence stand-in (HARD_STOP) and shuts down.
 */
public class JdmServerTest {

	private static void write(File f, String text) throws Exception {
		try (FileWriter w = new FileWriter(f)) {
			w.write(text);
		}
	}

	@Test
	public void serverStartsServesAndShutsDown() throws Exception {
		File dir = Files.createTempDirectory("jdmserver").toFile();
		PlatformServicesTest.buildLibrary("nmdbacc", dir);
		PlatformServicesTest.buildLibrary("i4lsintf", dir);
		File props = new File(dir, "JdmServerProperties.txt");
		write(props, "services=ibm.nways.jdm.NMPlatformDB ibm.nways.jdm.OvObjectListHandler ibm.nways.jdm.license.LicenseService\n"
			+ "startLogging=no\n");
		// the products the licence service knows (read from the server's directory)
		StringBuilder lum = new StringBuilder();
		for (String p : new String[] { "LUM.NMA.Suite", "LUM.NMA.EM" }) {
			lum.append(p).append(".name=").append(p).append(" name\n");
			lum.append(p).append(".descr=").append(p).append(" description\n");
			lum.append(p).append(".version=2.0\n");
			lum.append(p).append(".inSuite=").append(p.endsWith("Suite")).append('\n');
			for (String os : new String[] { "idNT", "idHP", "idAix", "idSun" })
				lum.append(p).append('.').append(os).append('=').append(p.endsWith("Suite") ? 1000 : 1001).append('\n');
		}
		write(new File(dir, "LumProperties.txt"), lum.toString());
		File nodes = new File(dir, "nodes");
		write(nodes, "1|router1|10.1.1.1|Router|1.3.6.1.4.1.9.1.1|public|private|161|3|2000|300|isNode=true\n"
			+ "2|switch7|10.1.1.7|Switch|1.3.6.1.4.1.2.6.1|public|private|161|3|2000|300|isNode=true\n"
			+ "3|net10|10.1.0.0|Network|||||0|0|0|0|isNode=false\n");
		int port;
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			port = s.getLocalPort();
		}
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-DPropertyFile=" + props.getPath());
		cmd.add("-Dibm.nways.jdm.serverport=" + port);
		cmd.add("-Djava.rmi.server.hostname=127.0.0.1");
		cmd.add("-Djava.library.path=" + dir.getPath());
		cmd.add("-Dnmdbacc.nodes=" + nodes.getPath());
		// the licence service's own pair given as -D: the server's settings are its property file, so it stays refused
		cmd.add("-Ddacoits=X");
		cmd.add("-Dalibaba=X");
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add("ibm.nways.jdm.JdmServerImpl");
		Process server = new ProcessBuilder(cmd).redirectErrorStream(true)
			.redirectOutput(new File(dir, "server.out")).start();
		try {
			Registry reg = LocateRegistry.getRegistry("127.0.0.1", port);
			JdmServer jdm = null;
			long end = System.currentTimeMillis() + 30000;
			while (System.currentTimeMillis() < end) {
				try {
					List<String> names = Arrays.asList(reg.list());
					if (names.contains("JdmServer") && names.contains("LicenseService")
						&& names.contains("OvObjectListHandler") && names.contains("NMPlatformDB")) {
						jdm = (JdmServer)reg.lookup("JdmServer");
						if (jdm.isReady())
							break;
					}
				} catch (Exception notYet) {
				}
				Thread.sleep(200);
			}
			assertNotNull(new String(Files.readAllBytes(new File(dir, "server.out").toPath())), jdm);
			assertTrue(jdm.status());
			assertEquals("2.00", jdm.getVersion());
			jdm.setTraceMask(0x30L);
			assertEquals(0x30L, jdm.getTraceMask());
			assertTrue(jdm.getInUseModels().isEmpty());
			// no model service is configured, so no model is handed out
			assertNull(jdm.getModelFor("10.1.1.1", "public", null));

			// the node list comes from the platform database: the objects that are nodes
			OvObjectListHandlerInterface nodeList = (OvObjectListHandlerInterface)reg.lookup("OvObjectListHandler");
			for (int i = 0; i < 100 && nodeList.getDbObjectList().size() == 0; i++)
				Thread.sleep(100);
			assertEquals(2, nodeList.getDbObjectList().size());

			// the licence stand-in refuses: the server reports HARD_STOP, and goes on doing so
			LicenseStatus ls = jdm.getLicenseStatus();
			assertNotNull(ls);
			assertEquals(LicenseStatus.HARD_STOP, ls.getStatus());
			assertEquals(LicenseStatus.HARD_STOP, jdm.getLicenseStatus().getStatus());

			try {
				jdm.shutdown();
			} catch (java.rmi.RemoteException exitedDuringCall) {
				// the server exits while answering
			}
			assertTrue(server.waitFor(30, TimeUnit.SECONDS));
			assertEquals(0, server.exitValue());
		} finally {
			if (server.isAlive()) {
				server.destroy();
				server.waitFor(10, TimeUnit.SECONDS);
			}
		}
		assertFalse(server.isAlive());
	}
}
