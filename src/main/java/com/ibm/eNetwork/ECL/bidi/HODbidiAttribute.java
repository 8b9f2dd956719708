/*
 * Bit masks and values for a packed BIDI attribute word, plus a holder whose setAttribute updates
 * the bits selected by a mask.
 */
package com.ibm.eNetwork.ECL.bidi;

/**
 * 
 *  HOD bidi attribute bit masks and values.
 */
public final class HODbidiAttribute {

    /**
     * An int literal with the top bit set is sign-extended when widened, so the long value is
     * 0xFFFFFFFF80000000L.
     */
    public static final long INIT = 0x80000000;

    public static final long LEVEL = 0x70000000L;

    public static final long TEXTTYPE = 1 << 24;

    /**
     * Bits 16-17 hold orientation: RTL is 0x10000, context LTR is 0x20000 and context RTL is
     * 0x30000.
     */
    public static final long TEXT_ORIENTATION = 1 << 16 | 1 << 17;

    /**
     * Bits 12-13 hold numerals: national is 0x2000 and contextual is 0x3000.
     */
    public static final long NUMERALS = 1 << 12 | 1 << 13;

    public static final long SYM_SWAP = 1 << 8;

    public static final long WORD_BREAK = 1 << 9;

    /**
     * Covers the low 8 bits (0xFF), which hold the shape values 0x10 to 0x14 defined below.
     */
    public static final long TEXT_SHAPE = (1 << 8) - 1;

    public static final long TEXT_VISUAL = 0;

    public static final long TEXT_IMPLICIT = 1 << 24;

    public static final long ORIENTATION_LTR = 0;

    public static final long ORIENTATION_RTL = 1 << 16;

    public static final long ORIENTATION_CONTEXT_LTR = ORIENTATION_RTL << 1;

    public static final long ORIENTATION_CONTEXT_RTL = ORIENTATION_RTL | ORIENTATION_CONTEXT_LTR;

    public static final long NUMERALS_NOMINAL = 0;

    public static final long NUMERALS_NATIONAL = 1 << 13;

    public static final long NUMERALS_CONTEXTUAL = (1 << 12) | (1 << 13);

    public static final long BREAK = WORD_BREAK;

    public static final long NO_BREAK = 0;

    public static final long SWAPPING = SYM_SWAP;

    public static final long NO_SWAPPING = 0;

    public static final long TEXT_SHAPED = 0;

    public static final long TEXT_NOMINAL = 0x10;

    public static final long TEXT_INITIAL = 0x11;

    public static final long TEXT_MIDDLE = 0x12;

    public static final long TEXT_FINAL = 0x13;

    public static final long TEXT_ISOLATED = 0x14;

    public long formatedAttributes;

    public HODbidiAttribute()
    {
        this.formatedAttributes = 0;
    }

    public HODbidiAttribute(long mask, long order) {
        this.setAttribute(mask, order);
    }

    /**
     * Replaces only the masked bits. Example: with 0x10000 stored, setAttribute(TEXT_ORIENTATION,
     * ORIENTATION_CONTEXT_LTR) gives (0x10000 & ~0x30000) | (0x20000 & 0x30000) = 0x20000.
     */
    public void setAttribute(long mask, long order) {
        formatedAttributes = (formatedAttributes & ~mask)
                        | (order & mask);
    }

    /**
     * Ignores formatedAttributes and masks the supplied order. Its parameters come in the reverse
     * order from setAttribute.
     */
    public long getAttribute(long order, long mask) {
        return (order & mask);
    }

}
