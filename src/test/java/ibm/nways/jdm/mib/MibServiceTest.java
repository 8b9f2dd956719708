/*
 * Starts the MIB service in this JVM on a free port with the sample list file, then takes its
 * remote stub from the RMI registry on that port. Through that stub it checks name and OID
 * translation, resolved objects, tree nodes and traps. It then runs the loader's main against the
 * same host and port to add a temporary module, and expects the stub it already holds to find the
 * new object. mibDirectory is also used by MibParserTest to find the sample files.
 */
package ibm.nways.jdm.mib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;

import org.junit.Test;

/**
 * MibService, started as its own main with the MIB list, answers
 * look-ups over RMI; MibLoader sends it a file, whose objects can then be looked up.
 */
public class MibServiceTest {

	static File mibDirectory() throws Exception {
		// The list file is found as a classpath resource and its parent directory holds the module
		// files; converting the URI to a File only works for resources on the file system, not
		// inside a jar.
		return new File(MibServiceTest.class.getResource("/ibm/nways/jdm/mib/mibs/mibs.def").toURI()).getParentFile();
	}

	private static int freePort() throws Exception {
		// Port 0 lets the system choose an unused port. The socket is closed before returning, so
		// the service can bind that port.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	@Test
	public void serviceAnswersLookupsAndLoaderAddsAFile() throws Exception {
		int port = freePort();
		String def = new File(mibDirectory(), "mibs.def").getPath();
		// main is expected to return once the service is running, since the lookups below run on
		// this same thread.
		MibService.main(new String[] { "-port", String.valueOf(port), def });
		MibInterface mib = (MibInterface)LocateRegistry.getRegistry("127.0.0.1", port).lookup(MibInterface.SERVICE_NAME);

		assertTrue(mib.getModules().contains("JDM-SAMPLE-MIB"));
		assertEquals("1.3.6.1.4.1.32473.7.1.3", mib.OISymbolicToDottedDecimal("sampleMode"));
		assertEquals("sampleLevel", mib.OIDottedDecimalToSymbolic("1.3.6.1.4.1.32473.7.1.4"));
		assertEquals("snmpV2", mib.OIDottedDecimalToSymbolic("1.3.6.1.6"));

		// a textual convention with a range, resolved for the client
		MibObject level = mib.getObject("JDM-SAMPLE-MIB", "sampleLevel");
		// Over RMI the textual convention has already been resolved, so the type arrives as
		// MibInteger carrying the convention's range.
		assertTrue(level.type instanceof MibInteger);
		assertEquals("[0..10]", level.type.getRangeSubtype().toString());
		assertEquals(MibAccess.READ_WRITE, level.access);
		assertEquals("5", level.defval.toString());

		// a table column of an enumerated textual convention
		MibObject enabled = mib.getObject("samplePortEnabled");
		assertEquals(3, enabled.type.getTypeEnum());
		assertEquals(Integer.valueOf(2), enabled.type.getValueSubtype().getValue("false"));
		assertTrue(enabled.isInTable());
		assertTrue(MibAccess.allowsWrite(enabled.access));
		// a module identity is a name, not an object
		assertNull(mib.getObject("jdmSampleMIB"));

		// the objects of the table entry
		MibOITreeNode entry = mib.getOITreeNode("1.3.6.1.4.1.32473.7.1.10.1");
		assertEquals("samplePortEntry", entry.getOI().name);
		// The entry node's children are its seven column objects.
		assertEquals(7, entry.getChildren().size());

		MibTrap trap = mib.getTrap("JDM-SAMPLE-V1-MIB", "sampleV1StatusChange");
		assertEquals("1.3.6.1.4.1.32473.8", trap.getEnterpriseOid());
		assertEquals(1, trap.number);

		File extra = Files.createTempFile("EXTRA-MIB", ".txt").toFile();
		extra.deleteOnExit();
		try (FileWriter w = new FileWriter(extra)) {
			w.write("EXTRA-MIB DEFINITIONS ::= BEGIN\n"
				+ "IMPORTS OBJECT-TYPE, Integer32, enterprises FROM SNMPv2-SMI;\n"
				+ "extra OBJECT IDENTIFIER ::= { enterprises 32473 9 }\n"
				+ "extraCount OBJECT-TYPE\n"
				+ "    SYNTAX Integer32 (0..100)\n"
				+ "    MAX-ACCESS read-only\n"
				+ "    STATUS current\n"
				+ "    DESCRIPTION \"A count.\"\n"
				+ "    ::= { extra 1 }\n"
				+ "END\n");
		}
		// After the loader sends the file, the same stub finds extraCount, so the running service
		// has added the module. Its OID resolves through enterprises, imported from SNMPv2-SMI.
		MibLoader.main(new String[] { "-host", "127.0.0.1", "-port", String.valueOf(port), extra.getPath() });
		MibObject count = mib.getObject("EXTRA-MIB", "extraCount");
		assertNotNull(count);
		assertEquals("1.3.6.1.4.1.32473.9.1", count.id.toString());
		assertEquals(MibAccess.READ_ONLY, count.access);
	}
}
