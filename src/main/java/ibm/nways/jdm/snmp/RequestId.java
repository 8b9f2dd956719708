package ibm.nways.jdm.snmp;

/**
 * This class manages ID generation for SNMP requests and polls.
 */
class RequestId {
	private static int nextReqId = 0;
	private static int nextPollId = 0x40000000;

	/**
	 * Generate a Poll ID in the range 0x40000000 to 0x7FFFFFFF.
	 */
	public static synchronized int newPollId() {
		int newId = nextPollId;
		// Wraps inside the poll range: 0x7FFFFFFF + 1 overflows to 0x80000000, masks to 0, and the
		// OR makes it 0x40000000.
		nextPollId = ((nextPollId + 1) & 0x7FFFFFFF) | 0x40000000;
		return newId;
	}

	/**
	 * Generate a Request ID in the range 0x00000000 to 0x3FFFFFFF.
	 */
	public static synchronized int newRequestId() {
		int newId = nextReqId;
		// 0x3FFFFFFF + 1 masks to 0, so request ids never reach the poll range.
		nextReqId = ((nextReqId + 1) & 0x3FFFFFFF);
		return newId;
	}
}
