/*
 * Enciphers integer arrays with Cdmf_ and deciphers them with Cdmf, both keyed from strings read
 * through FLB_IntegerArray.
 */
package src.ibmflb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The FLB protocol's block cipher as the client and the host use it. */
public class CdmfTest {

	private static int[] key(String k) throws Exception {
		return new FLB_IntegerArray(k, "Cp937").getArray();
	}

	@Test
	public void whatOneSideEnciphersTheOtherDeciphersWithTheSameKeyOnly() throws Exception {
		int[] plain = new FLB_IntegerArray("LOGON (BUFR NODIAG) OPER1,SECRET,,,,,NO,ENCM", "Cp037").getArray();
		// Only whole 8-element blocks are kept: a 44-element array loses 44 % 8 = 4 elements and
		// becomes 40.
		int[] whole = Arrays.copyOf(plain, plain.length - plain.length % 8);
		int[] sent = new Cdmf_(key("KEYIN000")).encode(whole);
		assertFalse(Arrays.equals(whole, sent));
		assertArrayEquals(whole, new Cdmf(key("KEYIN000")).decode(sent));
		assertFalse(Arrays.equals(whole, new Cdmf(key("KEYOUT00")).decode(sent)));
	}

	@Test
	public void aShortTailIsLeftAsItIs() throws Exception {
		int[] data = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
		int[] out = new Cdmf_(key("KEYIN000")).encode(data);
		assertEquals(11, out.length);
		// With 11 elements, the first 8 form one block and the last 3 pass through unchanged, yet
		// decode still restores all 11.
		assertArrayEquals(new int[] {9, 10, 11}, Arrays.copyOfRange(out, 8, 11));
		assertArrayEquals(data, new Cdmf(key("KEYIN000")).decode(out));
	}
}
