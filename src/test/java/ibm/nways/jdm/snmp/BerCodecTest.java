/*
 * Tests BER coding at two levels: whole v1 and v2 messages, encoded with a community pair and
 * decoded back, and single values through SnmpAsn1 over an SnmpMsgBuffer. A shared table holds
 * edge cases of each value class. The message tests compare decoded bindings with the originals;
 * the byte-level tests compare encodings with exact expected bytes. They also require encode or
 * decode exceptions when a buffer is too small or a declared length overruns the data.
 */
package ibm.nways.jdm.snmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Counter64;
import ibm.nways.jdm.common.EndOfMibView;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.NoSuchInstance;
import ibm.nways.jdm.common.NoSuchObject;
import ibm.nways.jdm.common.Null;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.Opaque;
import ibm.nways.jdm.common.TimeTicks;

import java.io.Serializable;

import org.junit.Test;

/**
 * BER encoding and decoding of every SNMP value type, through the PDU codecs and SnmpAsn1.
 */
public class BerCodecTest {

	/**
	 * Edge cases by design: -129 needs two content bytes; the 300-byte string needs the long
	 * length form; the OID arcs sit on both sides of each 7-bit group boundary, with -1 setting
	 * all 32 bits; counters at 0x80000000 and 0xFFFFFFFF need a leading zero to stay unsigned.
	 */
	private static final Serializable[] VALUES = {
		Integer.valueOf(0), Integer.valueOf(-129), Integer.valueOf(Integer.MAX_VALUE), Integer.valueOf(Integer.MIN_VALUE),
		new OctetString("sysDescr text", true), new OctetString(new byte[300]), new OctetString(new byte[0]),
		new OID("1.3.6.1.4.1.2.6.141.2.1.3.0"), new OID(new int[] { 1, 3, 127, 128, 16383, 16384, 2097151, 268435455, 268435456, -1 }),
		new IPAddress("10.1.255.7"),
		new Counter(0), new Counter(0xFFFFFFFFL), new Counter(0x80000000L),
		new Gauge(4000000000L), new TimeTicks(8976), new TimeTicks(0xFFFFFFFFL),
		new Counter64(1234567890123L), new Counter64(-1L),
		new Opaque(new byte[] { (byte)0x9f, 0x78, 4, 0x42, (byte)0xf6, 0, 0 }),
		new Null(), new NoSuchObject(), new NoSuchInstance(), new EndOfMibView(),
	};

	/**
	 * Value i is bound to 1.3.6.1.2.1.99.i.0, so every decoded binding can be matched by position
	 * and OID. requestId 70000 (0x011170) needs three content bytes.
	 */
	private static SnmpV2PDU response() {
		SnmpV2PDU pdu = new SnmpV2PDU();
		pdu.operation = SnmpPDU.GETRESPONSE;
		pdu.requestId = 70000;
		for (int i = 0; i < VALUES.length; i++)
			pdu.addVarBind("1.3.6.1.2.1.99." + i + ".0", VALUES[i]);
		return pdu;
	}

	@Test
	public void everyValueTypeSurvivesAV2Message() throws Exception {
		// The first community is the one a response or get carries; the second is used for sets,
		// as the v1 test shows.
		byte[] b = response().encode(new SessionInfoCommString("public", "private"));
		SnmpV2PDU back = new SnmpV2PDU(b);
		assertEquals(70000, back.requestId);
		assertEquals(SnmpPDU.GETRESPONSE, back.operation);
		assertEquals("public", back.communityString.toDisplayString());
		assertEquals(VALUES.length, back.varBindListSize());
		for (int i = 0; i < VALUES.length; i++) {
			assertEquals(new OID("1.3.6.1.2.1.99." + i + ".0"), back.varBindAt(i).getOID());
			Serializable v = back.varBindAt(i).getVar();
			if (VALUES[i] instanceof IPAddress)
				assertArrayEquals(((IPAddress)VALUES[i]).getBytes(), ((IPAddress)v).getBytes());
			else
				assertEquals("value " + i, VALUES[i], v);
		}
	}

	@Test
	public void v1MessagesCarryVersion0AndTheSetCommunity() throws Exception {
		SnmpPDU set = new SnmpPDU();
		set.operation = SnmpPDU.SET;
		set.addVarBind("1.3.6.1.2.1.1.4.0", new OctetString("contact", true));
		set.addVarBind("1.3.6.1.2.1.1.3.0", new TimeTicks(42));
		byte[] b = set.encode(new SessionInfoCommString("public", "private"));
		SnmpPDU back = new SnmpPDU(b);
		// A v1 message carries version 0 on the wire.
		assertEquals(0, back.version);
		assertEquals(SnmpPDU.SET, back.operation);
		assertEquals("private", back.communityString.toDisplayString());
		assertEquals("contact", ((OctetString)back.varBindAt(0).getVar()).toDisplayString());
		assertEquals(new TimeTicks(42), back.varBindAt(1).getVar());

		// a get sends NULL values whatever the bindings hold
		SnmpPDU get = new SnmpPDU();
		get.operation = SnmpPDU.GET;
		get.addVarBind("1.3.6.1.2.1.1.5.0", new OctetString("ignored", true));
		back = new SnmpPDU(get.encode(new SessionInfoCommString("public", "private")));
		assertEquals("public", back.communityString.toDisplayString());
		assertTrue(back.varBindAt(0).getVar() instanceof Null);
	}

	@Test
	public void aTruncatedV1MessageIsNotDecoded() throws Exception {
		SnmpPDU get = new SnmpPDU();
		get.operation = SnmpPDU.GET;
		get.addVarBind("1.3.6.1.2.1.1.5.0");
		byte[] b = get.encode(new SessionInfoCommString("public", "public"));
		try {
			// Removing the last 6 bytes leaves the outer declared lengths longer than what
			// remains, and the constructor must reject this with IllegalArgumentException.
			new SnmpPDU(java.util.Arrays.copyOf(b, b.length - 6));
			throw new AssertionError("decoded a truncated message");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void aV2cRequestReadAsV1IsAnsweredAsV2c() throws Exception {
		// as SimpleAgent2 V1 answers a v2c get: the reply keeps the request's version
		SnmpV2PDU get = new SnmpV2PDU();
		get.operation = SnmpPDU.GET;
		get.addVarBind("1.3.6.1.2.1.1.5.0");
		SnmpPDU req = new SnmpPDU(get.encode(new SessionInfoCommString("public", "public")));
		req.operation = SnmpPDU.GETRESPONSE;
		// The v1 class keeps the decoded version, so encoding with no session info still writes 1,
		// the v2c value, into the reply.
		assertEquals(1, new SnmpPDU(req.encode(null)).version);
	}

	private static Serializable asn1RoundTrip(Serializable v) throws Exception {
		SnmpMsgBuffer b = new SnmpMsgBuffer(400);
		SnmpAsn1.asnEncodePrimitive(b, v);
		// After encoding, index is the write position, which equals the number of bytes produced.
		int len = b.index;
		byte[] bytes = new byte[len];
		System.arraycopy(b.buf, 0, bytes, 0, len);
		SnmpMsgBuffer d = new SnmpMsgBuffer(bytes);
		Serializable r = SnmpAsn1.asnDecodePrimitive(d);
		// a value with contents is read to its end; the empty tags (null, exceptions) are only looked at
		if (len > 2)
			assertEquals("whole encoding read", len, d.index);
		return r;
	}

	@Test
	public void asn1PrimitivesRoundTrip() throws Exception {
		assertEquals(Integer.valueOf(-129), asn1RoundTrip(Integer.valueOf(-129)));
		assertEquals(new OctetString(new byte[200]), asn1RoundTrip(new OctetString(new byte[200])));
		assertEquals(new OID("1.3.6.1.6.3.15.1.1.4.0"), asn1RoundTrip(new OID("1.3.6.1.6.3.15.1.1.4.0")));
		assertEquals(new Counter(0xFFFFFFFFL), asn1RoundTrip(new Counter(0xFFFFFFFFL)));
		assertEquals(new Gauge(0x80000000L), asn1RoundTrip(new Gauge(0x80000000L)));
		assertEquals(new TimeTicks(127), asn1RoundTrip(new TimeTicks(127)));
		// IP addresses come back comparable by their dotted string form.
		assertEquals("10.1.2.3", asn1RoundTrip(new IPAddress("10.1.2.3")).toString());
		assertTrue(asn1RoundTrip(new Null()) instanceof Null);
		assertTrue(asn1RoundTrip(new NoSuchObject()) instanceof NoSuchObject);
		assertTrue(asn1RoundTrip(new NoSuchInstance()) instanceof NoSuchInstance);
		assertTrue(asn1RoundTrip(new EndOfMibView()) instanceof EndOfMibView);
	}

	@Test
	public void unsignedIntegersAndLongLengthsEncodeAsBer() throws Exception {
		SnmpMsgBuffer b = new SnmpMsgBuffer(20);
		// 0x80000000 is negative as an int but encodes as unsigned: tag 0x41, length 5, then 00 80
		// 00 00 00.
		SnmpAsn1.asnEncodeUInt(b, (byte)0x41, 0x80000000);
		// a leading zero keeps the high bit from reading as a sign
		assertArrayEquals(new byte[] { 0x41, 5, 0, (byte)0x80, 0, 0, 0 }, java.util.Arrays.copyOf(b.buf, b.index));
		b = new SnmpMsgBuffer(20);
		// 127 fits in one byte with its high bit clear, so no zero is added: 43 01 7F.
		SnmpAsn1.asnEncodeUInt(b, (byte)0x43, 127);
		assertArrayEquals(new byte[] { 0x43, 1, 127 }, java.util.Arrays.copyOf(b.buf, b.index));

		b = new SnmpMsgBuffer(10);
		// 300 is 0x012C. The long form 0x82 says two length bytes follow, 0x01 and 0x2C (44).
		SnmpAsn1.asnEncodeLen(b, 300);
		assertArrayEquals(new byte[] { (byte)0x82, 1, 44 }, java.util.Arrays.copyOf(b.buf, b.index));

		// an octet string whose length needs the long form
		b = new SnmpMsgBuffer(400);
		byte[] data = new byte[300];
		// A non-zero last byte makes any lost or shifted tail byte show up in the comparison.
		data[299] = 7;
		SnmpAsn1.asnEncodeOctetString(b, (byte)4, data);
		SnmpMsgBuffer d = new SnmpMsgBuffer(java.util.Arrays.copyOf(b.buf, b.index));
		// peek reads the tag without moving the index; the decode then reads the tag, the long
		// length and all 300 bytes.
		assertEquals(4, d.peek());
		assertArrayEquals(data, SnmpAsn1.asnDecodeOctetString(d));

		// a buffer too small for what it is to hold
		try {
			// -1 as unsigned is 0xFFFFFFFF, which needs tag, length, a zero and four bytes, seven
			// in all, against a capacity of 3.
			SnmpAsn1.asnEncodeUInt(new SnmpMsgBuffer(3), (byte)0x41, -1);
			throw new AssertionError("encoded past the buffer");
		} catch (SnmpEncodeException expected) {
		}
		// a length larger than the bytes that follow
		try {
			SnmpAsn1.asnDecodeOctetString(new SnmpMsgBuffer(new byte[] { 4, 10, 1, 2 }));
			throw new AssertionError("decoded past the buffer");
		} catch (SnmpDecodeException expected) {
		}
	}

	@Test
	public void oidBerLengthMatchesItsEncoding() throws Exception {
		OID[] oids = { new OID("1.3"), new OID("1.3.6.1.2.1.1.1.0"),
			new OID(new int[] { 1, 3, 128, 16384, 2097152, 268435456, -1 }) };
		for (OID oid : oids) {
			SnmpPDU pdu = new SnmpPDU();
			pdu.operation = SnmpPDU.GETRESPONSE;
			// The OID is used here as a binding value, so it goes through the value encoder rather
			// than the name encoder.
			pdu.addVarBind(new OID("1.3.6.1"), oid);
			SnmpPDU back = new SnmpPDU(pdu.encode(new SessionInfoCommString("public", "public")));
			assertEquals(oid, back.varBindAt(0).getVar());
		}
		OID sysDescr = new OID("1.3.6.1.2.1.1.1.0");
		SnmpMsgBuffer b = new SnmpMsgBuffer(64);
		SnmpAsn1.asnEncodeOid(b, (byte)6, sysDescr.value);
		// getBERlength counts content bytes only; subtracting 2 removes the tag and the one-byte
		// length, which is enough because this encoding is shorter than 128 bytes.
		assertEquals(sysDescr.getBERlength(), b.index - 2);
		// asnDecodeOid returns the arc array that the OID constructor accepts, so the round trip
		// can be compared as OIDs.
		assertEquals(sysDescr, new OID(SnmpAsn1.asnDecodeOid(new SnmpMsgBuffer(java.util.Arrays.copyOf(b.buf, b.index)))));
	}
}
