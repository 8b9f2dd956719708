/*
 * Checks the MIB parser against the sample modules. A class-wide setup parses three module files
 * into one parser, resolves imports, and keeps the resulting metadata in a static field. Most
 * tests only read that metadata: they look up modules, types, objects and traps and compare the
 * parsed clauses, ranges and OIDs with the sample files. The remaining tests build their own
 * parser over temporary files, covering error reporting through a list file, EBCDIC input and
 * group definitions, so they never change the shared metadata.
 */
package ibm.nways.jdm.mib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SMI parser on the constructs of SMIv1 and SMIv2 modules, with the sample
 * MIBs of the service (SNMPv2-TC, JDM-SAMPLE-MIB, JDM-SAMPLE-V1-MIB).
 */
public class MibParserTest {

	/**
	 * Shared by the read-only tests and set once by load(), after resolveImports, so every lookup
	 * sees resolved imports and parent OIDs.
	 */
	private static MibMetadata md;

	/**
	 * Builds the parser the way the service does, over standard input; the tests then give it file
	 * paths through processFile.
	 */
	private static MibParser newParser() {
		// as MibService makes it
		return new MibParser(new EBCDICorASCII_CharStream(System.in, 0, 0));
	}

	@BeforeClass
	public static void load() throws Exception {
		// mibDirectory finds the sample files from a classpath resource, so the tests depend on
		// test resources being on the file system.
		File dir = MibServiceTest.mibDirectory();
		MibParser p = newParser();
		// All three files go into one parser before resolveImports runs, so names imported across
		// modules, such as DisplayString from SNMPv2-TC, can be linked.
		p.processFile(new File(dir, "SNMPv2-TC.txt").getPath());
		p.processFile(new File(dir, "JDM-SAMPLE-MIB.txt").getPath());
		p.processFile(new File(dir, "JDM-SAMPLE-V1-MIB.txt").getPath());
		p.getMetadata().resolveImports();
		md = p.getMetadata();
	}

	/**
	 * Fails the test with the missing name as its message, so a lookup miss never shows up later
	 * as a bare NullPointerException.
	 */
	private static MibObject object(String module, String name) {
		MibObject o = md.getModule(module).getObject(name);
		assertNotNull(name, o);
		return o;
	}

	@Test
	public void importsAndTextualConventions() {
		MibModule m = md.getModule("JDM-SAMPLE-MIB");
		assertEquals("SNMPv2-TC", m.getImport("DisplayString").sourceModuleName);
		// OBJECT-TYPE is a macro, so no import entry is expected for it even though the module
		// lists it.
		assertNull("macros are not imports", m.getImport("OBJECT-TYPE"));

		// imported TC DisplayString with the object's own SIZE
		MibType name = object("JDM-SAMPLE-MIB", "sampleName").type.getActualType();
		assertTrue(name instanceof MibDisplayString);
		// The range string uses brackets with ".." for a span; here it comes from the object's own
		// SIZE clause, not from the textual convention.
		assertEquals("[0..32]", name.getRangeSubtype().toString());

		// local TC with its DISPLAY-HINT and range
		MibType level = m.getType("SampleLevel");
		assertEquals("d", level.displayHint);
		assertEquals("[0..10]", level.getActualType().getRangeSubtype().toString());

		// SIZE alternatives
		MibRangeSubtype dt = md.getModule("SNMPv2-TC").getType("DateAndTime").getRangeSubtype();
		// A comma separates single allowed sizes, as opposed to the ".." span form.
		assertEquals("[8,11]", dt.toString());
		// a TC of an SMI type
		assertTrue(md.getModule("SNMPv2-TC").getType("TimeStamp").getActualType() instanceof MibTimeTicks);
	}

	@Test
	public void objectTypeClauses() {
		MibObject mode = object("JDM-SAMPLE-MIB", "sampleMode");
		assertTrue(mode.type.isEnumerated());
		// The enumerated label is looked up in the value subtype to get its number.
		assertEquals(Integer.valueOf(3), mode.type.getValueSubtype().getValue("stopped"));
		assertEquals(MibAccess.READ_WRITE, mode.access);
		assertEquals(MibStatus.CURRENT, mode.status);
		assertEquals("What the sample device is doing.", mode.description);
		// The default value keeps the label it was written with, while toString gives the
		// enumerated number behind it.
		assertEquals("idle", mode.defval.name);
		assertEquals("1", mode.defval.toString());

		MibObject upTime = object("JDM-SAMPLE-MIB", "sampleUpTime");
		assertEquals("centi-seconds", upTime.units);
		assertEquals(13, upTime.type.getTypeEnum());

		assertEquals(MibStatus.DEPRECATED, object("JDM-SAMPLE-MIB", "sampleOctets").status);
		assertEquals(15, object("JDM-SAMPLE-MIB", "sampleOctets").type.getTypeEnum());

		MibType flags = object("JDM-SAMPLE-MIB", "sampleFlags").type;
		// A BITS syntax parses to MibBitString, whose value subtype maps each named bit to its
		// position.
		assertTrue(flags instanceof MibBitString);
		assertEquals(Integer.valueOf(2), flags.getValueSubtype().getValue("remote"));

		// a quoted DEFVAL
		assertTrue(object("JDM-SAMPLE-MIB", "sampleName").defval.toString().equalsIgnoreCase("'73616D706C65'H"));

		// SMIv1: ACCESS, mandatory/optional, a type assignment
		MibObject v1 = object("JDM-SAMPLE-V1-MIB", "sampleV1Contact");
		// The SMIv1 ACCESS clause maps to the same constant as MAX-ACCESS, while mandatory and
		// optional stay separate status values.
		assertEquals(MibAccess.READ_WRITE, v1.access);
		assertEquals(MibStatus.MANDATORY, v1.status);
		assertTrue(v1.type.getActualType() instanceof MibDisplayString);
		assertEquals(MibStatus.OPTIONAL, object("JDM-SAMPLE-V1-MIB", "sampleV1Errors").status);
	}

	@Test
	public void tableSequenceAndIndex() {
		// SEQUENCE OF resolves through getActualType to MibSequenceOf; its component type then
		// resolves again to the entry's MibSequence.
		MibType table = object("JDM-SAMPLE-MIB", "samplePortTable").type.getActualType();
		assertTrue(table instanceof MibSequenceOf);
		MibType entry = ((MibSequenceOf)table).getComponentType().getActualType();
		assertTrue(entry instanceof MibSequence);
		// Components come back in declaration order, so checking the first name, last name and
		// count of 7 confirms that order is kept.
		Vector names = new Vector();
		for (Enumeration e = ((MibSequence)entry).getComponents(); e.hasMoreElements(); )
			names.addElement(e.nextElement());
		assertEquals("samplePortIndex", names.firstElement());
		assertEquals("samplePortStatus", names.lastElement());
		assertEquals(7, names.size());

		MibObject e = object("JDM-SAMPLE-MIB", "samplePortEntry");
		// indexList and impliedList are parallel vectors; FALSE means the index was written
		// without IMPLIED.
		assertEquals("samplePortIndex", e.indexList.elementAt(0));
		assertEquals(Boolean.FALSE, e.impliedList.elementAt(0));

		// columns are marked as table members, each on its own type
		assertTrue(object("JDM-SAMPLE-MIB", "samplePortSpeed").isInTable());
		assertTrue(object("JDM-SAMPLE-MIB", "samplePortStatus").isInTable());
		assertFalse(object("JDM-SAMPLE-MIB", "sampleLevel").isInTable());
		assertFalse(object("JDM-SAMPLE-MIB", "sampleName").isInTable());
		assertEquals(6, object("JDM-SAMPLE-MIB", "samplePortMac").getFixedLength());

		// Gauge32 spans 0..2^32-1
		MibRangeSubtype speed = object("JDM-SAMPLE-MIB", "samplePortSpeed").type.getActualType().getRangeSubtype();
		// The bound is inclusive: 4294967295 is 2^32-1 and is accepted, while 4294967296 is just
		// past it. Both are long literals because they exceed int.
		assertTrue(speed.withinRange(4294967295L));
		assertFalse(speed.withinRange(4294967296L));
	}

	@Test
	public void moduleIdentityGroupsAndCompliance() {
		MibModule m = md.getModule("JDM-SAMPLE-MIB");
		assertEquals("jdmSampleMIB", m.id);
		// Each value is the full dotted OID reached through its parent names; findOI then maps
		// such a dotted string back to the named node.
		assertEquals("1.3.6.1.4.1.32473.7", m.getValue("jdmSampleMIB").toString());
		assertEquals("1.3.6.1.4.1.32473.7.3.1.1", m.getValue("sampleScalarGroup").toString());
		assertEquals("1.3.6.1.4.1.32473.7.3.1.3", m.getValue("sampleNotificationGroup").toString());
		assertEquals("1.3.6.1.4.1.32473.7.3.2.1", m.getValue("sampleCompliance").toString());
		assertEquals("sampleCompliance", md.findOI("1.3.6.1.4.1.32473.7.3.2.1").name);
	}

	@Test
	public void notificationsAndTraps() {
		MibTrap n = md.getTrap("sampleModeChange");
		// The enterprise OID is the notification OID without its last two arcs:
		// 1.3.6.1.4.1.32473.7.2.0.1 gives enterprise ...7.2 and number 1.
		assertEquals("1.3.6.1.4.1.32473.7.2", n.getEnterpriseOid());
		assertEquals(1, n.number);
		assertEquals("1.3.6.1.4.1.32473.7.2.0.1", n.id.toString());
		// The variables follow the OBJECTS clause order and are stored as resolved MibObject
		// entries.
		assertEquals(2, n.getVariableList().size());
		assertEquals("sampleMode", ((MibObject)n.getVariableList().elementAt(0)).name);

		MibTrap t = md.getTrap("sampleV1StatusChange");
		// An SMIv1 TRAP-TYPE keeps its ENTERPRISE name as written and also resolves it to the
		// dotted OID.
		assertEquals("jdmSampleV1", t.getEnterpriseName());
		assertEquals("1.3.6.1.4.1.32473.8", t.getEnterpriseOid());
		assertEquals("sampleV1Status", ((MibObject)t.getVariableList().elementAt(0)).name);
	}

	@Test
	public void syntaxErrorGivesLineAndOtherFilesOfTheListLoad() throws Exception {
		File dir = Files.createTempDirectory("mibs").toFile();
		dir.deleteOnExit();
		write(new File(dir, "BAD-MIB.txt"), "BAD-MIB DEFINITIONS ::= BEGIN\n"
			+ "bad OBJECT IDENTIFIER ::= { enterprises 32473 10 }\n"
			+ "badCount OBJECT-TYPE\n"
			+ "    SYNTAX      INTEGER (0..100\n"
			+ "    MAX-ACCESS  read-only\n"
			+ "    STATUS      current\n"
			+ "    ::= { bad 1 }\n"
			+ "END\n");
		write(new File(dir, "GOOD-MIB.txt"), "GOOD-MIB DEFINITIONS ::= BEGIN\n"
			+ "good OBJECT IDENTIFIER ::= { enterprises 32473 11 }\n"
			+ "END\n");
		// A '#' line is a comment. The names are found beside the list file, because GOOD-MIB
		// loads even though the working directory is elsewhere. MISSING-MIB.txt does not exist.
		write(new File(dir, "list.def"), "# a list\nBAD-MIB.txt\nMISSING-MIB.txt\nGOOD-MIB.txt\n");

		MibParser p = newParser();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		// The parser reports errors on System.err, so the stream is swapped out for capture; the
		// finally block restores it even when processFile throws.
		System.setErr(new PrintStream(err, true));
		try {
			p.processFile(new File(dir, "list.def").getPath());
		} finally {
			System.setErr(old);
		}
		String msg = err.toString();
		assertTrue(msg, msg.contains("BAD-MIB.txt") && msg.contains("line 5, column 5"));
		assertTrue(msg, msg.contains("MISSING-MIB.txt"));
		// A module that fails to parse is not registered, yet the list carries on past both
		// failures, so GOOD-MIB still loads.
		assertNull(p.getMetadata().getModule("BAD-MIB"));
		p.getMetadata().resolveImports();
		assertEquals("1.3.6.1.4.1.32473.11", p.getMetadata().getModule("GOOD-MIB").getValue("good").toString());
	}

	@Test
	public void ebcdicFile() throws Exception {
		// ISO-8859-1 maps each byte to one char, so re-encoding as IBM1047 turns the ASCII text
		// into EBCDIC character for character; the parser is expected to read it with the same
		// result.
		String text = new String(Files.readAllBytes(new File(MibServiceTest.mibDirectory(), "JDM-SAMPLE-V1-MIB.txt").toPath()), "ISO-8859-1");
		File f = File.createTempFile("V1-EBCDIC", ".txt");
		f.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(text.getBytes(Charset.forName("IBM1047")));
		}
		MibParser p = newParser();
		p.processFile(f.getPath());
		p.getMetadata().resolveImports();
		MibObject o = p.getMetadata().getObject("sampleV1Status");
		assertNotNull(o);
		assertEquals("1.3.6.1.4.1.32473.8.1", o.id.toString());
	}

	@Test
	public void instanceOidBelowALeafIsNotFound() {
		// sampleLevel.0: an instance beneath a leaf object
		assertNull(md.findOI("1.3.6.1.4.1.32473.7.1.4.0"));
		// locateOI follows the same rule as findOI for an instance below a leaf: it returns null.
		assertNull(md.locateOI("1.3.6.1.4.1.32473.7.1.4.0"));
	}

	@Test
	public void groupAfterATableGroupWithAbstractLoads() throws Exception {
		File dir = Files.createTempDirectory("grp").toFile();
		dir.deleteOnExit();
		// Group file format: a "name GROUP TABLE table" line, a '?' line of abstract text, and
		// GREND to close. The second group must still load after a group that has an abstract.
		write(new File(dir, "sample.grp"), "ports GROUP TABLE samplePortTable\n"
			+ "?The ports of the device.\n"
			+ "GREND\n"
			+ "links GROUP TABLE sampleLinkTable\n"
			+ "?The links.\n"
			+ "GREND\n");
		MibParser p = newParser();
		p.processFile(new File(dir, "sample.grp").getPath());
		// The groups are filed under "sample", the base name of sample.grp.
		Vector names = p.getMetadata().mgi.getGroupNames("sample");
		assertTrue(names.toString(), names.contains("ports") && names.contains("links"));
	}

	private static void write(File f, String s) throws Exception {
		try (FileWriter w = new FileWriter(f)) {
			w.write(s);
		}
		// Registering after writing matters: deleteOnExit removes entries in reverse order of
		// registration, so these files go before their directory, which was registered first.
		f.deleteOnExit();
	}
}
