package ibm.nways.jdm.snmp;

/**
 * A message being BER encoded or decoded: the bytes, the current position, the
 * length of the item just decoded (or of the data to work on), and the number
 * of bytes its length header took.
 */
public class SnmpMsgBuffer {

	public byte[] buf;
	public int index;
	public int len;
	public int lenLen;

	/**
	 * A buffer over the given bytes, positioned at the start.
	 */
	public SnmpMsgBuffer(byte[] buf) {
		this.buf = buf;
		this.index = 0;
		this.len = buf.length;
	}

	/**
	 * A new zeroed buffer of size bytes.
	 */
	public SnmpMsgBuffer(int size) {
		this(new byte[size]);
		this.len = 0;
	}

	/**
	 * The byte (tag) at the current position, not consumed.
	 */
	public byte peek() {
		return buf[index];
	}
}
