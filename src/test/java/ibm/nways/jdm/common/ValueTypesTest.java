/*
 * Checks the value classes directly in this JVM: OID parsing, unsigned order and index building;
 * OctetString reading hex or text; unsigned counters and the singleton error values; DisplayHint
 * formatting; and a PHashtable that keeps its entries in a file. Only the PHashtable test touches
 * the disk, in a temporary directory.
 */
package ibm.nways.jdm.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The rules of the SNMP value types that requests, walks and table indexes rest on.
 */
public class ValueTypesTest {

	@Test
	public void oidsParseOrderAndIndex() {
		// A leading dot is dropped, and an empty string gives no sub-identifiers.
		OID col = new OID(".1.3.6.1.2.1.2.2.1.10");
		assertEquals("1.3.6.1.2.1.2.2.1.10", col.toString());
		assertEquals(0, new OID("").value.length);
		// substring(4) skips "1.3.", leaving the last sub-identifier printed as an unsigned 32-bit
		// value.
		assertEquals("4294967295", new OID("1.3.4294967295").toString().substring(4));

		// walk order: a prefix comes first, then by sub-identifier (unsigned)
		assertTrue(col.compareTo(col.concatenate(1)) < 0);
		// Sub-identifiers compare as numbers: 2 comes before 10, not after it as text would order
		// them.
		assertTrue(col.concatenate(2).compareTo(col.concatenate(10)) < 0);
		// -1 is stored as 4294967295 unsigned, so it sorts after 10.
		assertTrue(col.concatenate(10).compareTo(col.concatenate(-1)) < 0);
		assertEquals(0, col.compareTo(new OID(col)));
		assertTrue(col.concatenate(new int[] { 4, 1 }).startsWith(col));
		// A longer OID is never a prefix of a shorter one.
		assertFalse(col.startsWith(col.concatenate(4)));
		// The same length is not enough: the column sub-identifier 11 differs from 10.
		assertFalse(new OID("1.3.6.1.2.1.2.2.1.11.1").startsWith(col));

		// table indexes: an address is four sub-ids, a string its length (unless implied) and octets
		assertEquals(new OID("1.5.10.0.0.1"), new OID("1.5").concatenate(new IPAddress("10.0.0.1")));
		// Not implied: the length 3 goes first, then the octets 97, 98, 99.
		assertEquals(new OID("1.5.3.97.98.99"), new OID("1.5").concatenate("abc", false));
		// Implied: the octets only, with no length.
		assertEquals(new OID("1.5.97.98.99"), new OID("1.5").concatenate(new OctetString("abc", true), true));

		// the int[] given is copied unless told otherwise
		int[] v = { 1, 3, 6 };
		OID copied = new OID(v);
		OID shared = new OID(v, true);
		v[2] = 7;
		assertEquals("1.3.6", copied.toString());
		assertEquals("1.3.7", shared.toString());
		// The hash code follows the array's current contents, as it does for a freshly parsed
		// "1.3.7".
		assertEquals(new OID("1.3.7").hashCode(), shared.hashCode());
	}

	@Test
	public void octetStringsReadHexOrText() {
		// The one-argument constructor reads "deadbeef" as hex octets, while "public", not being
		// hex, is read as text.
		assertArrayEquals(new byte[] { (byte)0xde, (byte)0xad, (byte)0xbe, (byte)0xef }, new OctetString("deadbeef").value);
		assertEquals("deadbeef", new OctetString("deadbeef", true).toDisplayString());
		assertEquals("public", new OctetString("public").toDisplayString());
		// With false the text is read as hex, with ':' between the octets.
		assertArrayEquals(new byte[] { 0x0a, 0x0b }, new OctetString("0a:0b", false).value);
		// toString prints the octets in hex.
		assertEquals("7075626c6963", new OctetString("public", true).toString());
		// Trailing CR LF and a trailing zero octet still count as display text; the zero octet is
		// dropped on display.
		assertTrue(new OctetString("Linux vm 6.1\r\n", true).isDisplayString());
		assertTrue(new OctetString(new byte[] { 'o', 'k', 0 }).isDisplayString());
		assertEquals("ok", new OctetString(new byte[] { 'o', 'k', 0 }).toDisplayString());
		// The hex-read octets de ad be ef are not display text.
		assertFalse(new OctetString("deadbeef").isDisplayString());
		assertEquals(new OctetString("abc", true), new OctetString(new byte[] { 'a', 'b', 'c' }));
		// false forces hex, so non-hex text throws NumberFormatException.
		try {
			new OctetString("xyz", false);
			throw new AssertionError("non-hex text read as hex");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void unsignedCountersAndSpecialValues() {
		// -1 reads back as the unsigned 32-bit 4294967295 for Counter and TimeTicks, and Counter64
		// prints -1 as 18446744073709551615, which fromString parses back.
		assertEquals(4294967295L, new Counter(-1).getValue());
		assertEquals(4294967295L, new TimeTicks(-1).value);
		assertEquals("18446744073709551615", new Counter64(-1L).toString());
		Counter64 c64 = new Counter64(0L);
		c64.fromString("18446744073709551615");
		assertEquals(new Counter64(-1L), c64);
		assertEquals(new NoSuchObject(), new NoSuchObject());
		assertFalse(new NoSuchObject().equals(new NoSuchInstance()));
		// The factory returns one shared instance per class name.
		assertEquals("Timeout", SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout").toString());
		assertTrue(SingleInstanceFactory.getInstance("ibm.nways.jdm.common.SendError")
			== SingleInstanceFactory.getInstance("ibm.nways.jdm.common.SendError"));
	}

	@Test
	public void displayHintEndsARunWithItsTerminatorOnly() {
		// The leading octet 2 is the repeat count: 10 and 20 print in decimal, ',' goes between
		// them and '|' only after the last, then "2a" prints the next two octets as "ok".
		assertEquals("10,20|ok", DisplayHint.stringFromHint("*1d,|2a", new byte[] { 2, 10, 20, 'o', 'k' }));
	}

	@Test
	public void phashtableKeepsItsEntriesInItsFile() throws Exception {
		File dir = Files.createTempDirectory("phash").toFile();
		// The config directory does not exist beforehand; the second instance on the same path and
		// name must read both entries the first one stored.
		PHashtable t = new PHashtable(new File(dir, "config/10.0.0.1").getPath(), "snmpParameters");
		t.put("readCommunity", new OctetString("secret", true));
		t.put("port", Integer.valueOf(16161));
		PHashtable again = new PHashtable(new File(dir, "config/10.0.0.1").getPath(), "snmpParameters");
		assertEquals(new OctetString("secret", true), again.get("readCommunity"));
		assertEquals(2, again.size());
	}
}
