/*
 * Calls the bidi reordering and Arabic shaping classes directly on char arrays, which they change
 * in place. Each call takes a source and a target attribute, each built from a mask of the
 * properties it sets and a value for them. Reordering is checked from logical to visual Hebrew,
 * including the position map and the embedding levels it records, and for a visual left-to-right
 * to right-to-left flip with bracket swapping. Shaping is checked in both directions, and lam-alef
 * ligatures are checked as they expand.
 */
package com.ibm.eNetwork.ECL.bidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The bidi reordering and Arabic shaping engines the BIDI presentation spaces and converters call. */
public class HODbidiTest {

    /**
     * This mask covers text type and orientation, so those are the two properties the ordering
     * attributes set.
     */
    private static final long TYPE_ORI = HODbidiAttribute.TEXTTYPE | HODbidiAttribute.TEXT_ORIENTATION;

    private static HODbidiAttribute attr(long mask, long value) {
        return new HODbidiAttribute(mask, value);
    }

    @Test
    public void logicalHebrewIsReorderedForAVisualLeftToRightScreen() {
        char[] d = "abc \u05d0\u05d1\u05d2 123".toCharArray();
        HODbidiOrder o = new HODbidiOrder();
        o.order(attr(TYPE_ORI, HODbidiAttribute.TEXT_IMPLICIT | HODbidiAttribute.ORIENTATION_LTR),
                attr(TYPE_ORI, HODbidiAttribute.TEXT_VISUAL | HODbidiAttribute.ORIENTATION_LTR), d);
        assertEquals("abc 123 \u05d2\u05d1\u05d0", new String(d));
        // Logical index 4, the first Hebrew letter, lands at visual index 10, the end of the
        // 11-character line, because the right-to-left run is reversed.
        assertEquals(10, o.VisualFromLogical(4));      // the first Hebrew letter ends the line
        // The levels are 0 for left-to-right text, 1 for the right-to-left run and 2 for the
        // digits embedded in it.
        assertEquals(0, o.getA_Level(0));
        assertEquals(1, o.getA_Level(4));
        assertEquals(2, o.getA_Level(8));              // digits inside the right-to-left run
    }

    @Test
    public void visualLeftToRightBecomesVisualRightToLeftWithSymmetricSwapping() {
        char[] d = "ab(c)".toCharArray();
        new HODbidiOrder().order(attr(TYPE_ORI, HODbidiAttribute.TEXT_VISUAL | HODbidiAttribute.ORIENTATION_LTR),
                                 attr(TYPE_ORI | HODbidiAttribute.SYM_SWAP,
                                      HODbidiAttribute.TEXT_VISUAL | HODbidiAttribute.ORIENTATION_RTL | HODbidiAttribute.SWAPPING), d);
        // Reversing "ab(c)" gives ")c(ba", and swapping the mirrored pair turns that into "(c)ba".
        assertEquals("(c)ba", new String(d));
    }

    @Test
    public void arabicLettersTakeTheirContextualFormsAndGoBackToNominal() {
        char[] d = "\u0633\u0644\u0627\u0645".toCharArray();     // seen lam alef meem
        HODbidiShape s = new HODbidiShape();
        s.shape(attr(HODbidiAttribute.TEXTTYPE, HODbidiAttribute.TEXT_IMPLICIT),
                attr(HODbidiAttribute.TEXT_SHAPE, HODbidiAttribute.TEXT_SHAPED), d);
        // initial seen, medial lam, final alef, and an isolated meem (alef joins no following letter)
        assertEquals("\ufeb3\ufee0\ufe8e\ufee1", new String(d));
        // SeenChar is true for the shaped initial seen and false for the lam form.
        assertTrue(HODbidiShape.SeenChar(d[0]));
        assertFalse(HODbidiShape.SeenChar(d[1]));

        s.shape(attr(HODbidiAttribute.TEXTTYPE, HODbidiAttribute.TEXT_IMPLICIT),
                attr(HODbidiAttribute.TEXT_SHAPE, HODbidiAttribute.TEXT_NOMINAL), d);
        assertEquals("\u0633\u0644\u0627\u0645", new String(d));
    }

    @Test
    public void lamAlefLigaturesExpandIntoTwoLetters() {
        HODbidiShape s = new HODbidiShape();
        // With no length, the ligature becomes two letters and the array grows by one. With length
        // 2 and true, the pair comes out as alef then lam, using the space. With length 4 and
        // false, the result is padded to four characters.
        assertEquals("\u0644\u0627x", new String(s.ExpandLamAlef(new char[] { '\ufefb', 'x' })));
        assertEquals("\u0627\u0644", new String(s.ExpandLamAlef(new char[] { '\ufefb', ' ' }, 2, true)));
        assertEquals("\u0644\u0627x ", new String(s.ExpandLamAlef(new char[] { '\ufefb', 'x' }, 4, false)));

        char[] forms = { '\ufeb3', '\ufefb' };
        // The presentation form of seen goes back to its base letter, while the lam-alef ligature
        // is left unchanged.
        new HODbidiOrder().ConvertFEto06(forms);
        assertEquals("\u0633\ufefb", new String(forms));
    }
}
