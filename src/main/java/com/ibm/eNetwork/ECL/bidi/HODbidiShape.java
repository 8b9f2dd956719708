package com.ibm.eNetwork.ECL.bidi;

import java.text.Normalizer;

/**
 * Arabic shaping between letters (U+06xx) and their presentation forms
 * (U+FE70-U+FEFC) as the TEXT_SHAPE part of HODbidiAttribute asks: SHAPED picks
 * each letter's form from its neighbours, NOMINAL gives the letters back,
 * INITIAL/MIDDLE/FINAL/ISOLATED force that form. The form table is taken from
 * the Unicode data of the JDK (compatibility decomposition and character names).
 */
public class HODbidiShape
{
    private static final int ISOLATED = 0, FINAL = 1, INITIAL = 2, MEDIAL = 3;
    /** letter (U+0600-U+06FF) -> its four forms, 0 where there is none */
    private static final char[][] forms = new char[0x100][];

    static {
        for (char c = '\uFE70'; c <= '\uFEFC'; c++) {
            String name = Character.getName(c);
            String base = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKC);
            if (name == null || base.length() != 1 || base.charAt(0) < '\u0600' || base.charAt(0) > '\u06FF')
                continue;
            int form;
            if (name.endsWith("ISOLATED FORM")) form = ISOLATED;
            else if (name.endsWith("FINAL FORM")) form = FINAL;
            else if (name.endsWith("INITIAL FORM")) form = INITIAL;
            else if (name.endsWith("MEDIAL FORM")) form = MEDIAL;
            else continue;
            int b = base.charAt(0) - 0x600;
            if (forms[b] == null)
                forms[b] = new char[4];
            forms[b][form] = c;
        }
    }

    private static char[] formsOf(char c)
    {
        return (c >= '\u0600' && c <= '\u06FF') ? forms[c - 0x600] : null;
    }

    /** joins to the following letter (has an initial or medial form) */
    private static boolean joinsNext(char c)
    {
        char[] f = formsOf(c);
        return f != null && (f[INITIAL] != 0 || f[MEDIAL] != 0);
    }

    /** joins to the preceding letter (has a final form) */
    private static boolean joinsPrevious(char c)
    {
        char[] f = formsOf(c);
        return f != null && f[FINAL] != 0;
    }

    private static boolean transparent(char c)
    {
        return Character.getType(c) == Character.NON_SPACING_MARK;
    }

    private static char base(char c)
    {
        if (c >= '\uFE70' && c <= '\uFEFC') {
            String b = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKC);
            if (b.length() == 1)
                return b.charAt(0);
        }
        return c;
    }

    public int shape(HODbidiAttribute source, HODbidiAttribute target, char[] data)
    {
        return shape(source, target, data, false);
    }

    /**
     * Shapes <code>data</code> in place. A visual LTR source holds the text from
     * its end, so its logical neighbours are read the other way round;
     * <code>reversed</code> turns the reading direction once more. Returns 0.
     */
    public int shape(HODbidiAttribute source, HODbidiAttribute target, char[] data, boolean reversed)
    {
        long want = target.formatedAttributes & HODbidiAttribute.TEXT_SHAPE;
        int n = data.length;

        for (int i = 0; i < n; i++)
            data[i] = base(data[i]);
        if (want == HODbidiAttribute.TEXT_NOMINAL)
            return 0;

        boolean backwards = (source.formatedAttributes & HODbidiAttribute.TEXTTYPE) == HODbidiAttribute.TEXT_VISUAL
                            && (source.formatedAttributes & HODbidiAttribute.TEXT_ORIENTATION) == HODbidiAttribute.ORIENTATION_LTR;
        if (reversed)
            backwards = !backwards;

        char[] logical = new char[n];
        for (int i = 0; i < n; i++)
            logical[i] = backwards ? data[n - 1 - i] : data[i];

        char[] out = new char[n];
        for (int i = 0; i < n; i++) {
            char c = logical[i];
            char[] f = formsOf(c);
            out[i] = c;
            if (f == null)
                continue;
            int form;
            if (want == HODbidiAttribute.TEXT_INITIAL) form = INITIAL;
            else if (want == HODbidiAttribute.TEXT_MIDDLE) form = MEDIAL;
            else if (want == HODbidiAttribute.TEXT_FINAL) form = FINAL;
            else if (want == HODbidiAttribute.TEXT_ISOLATED) form = ISOLATED;
            else {
                int p = i - 1;
                while (p >= 0 && transparent(logical[p])) p--;
                int q = i + 1;
                while (q < n && transparent(logical[q])) q++;
                boolean prev = p >= 0 && joinsNext(logical[p]) && joinsPrevious(c);
                boolean next = q < n && joinsPrevious(logical[q]) && joinsNext(c);
                form = prev ? (next ? MEDIAL : FINAL) : (next ? INITIAL : ISOLATED);
            }
            if (f[form] == 0)
                form = (form == MEDIAL) ? FINAL : (form == INITIAL ? ISOLATED : form);
            if (f[form] != 0)
                out[i] = f[form];
        }
        for (int i = 0; i < n; i++)
            data[backwards ? n - 1 - i : i] = out[i];
        return 0;
    }

    public char[] ExpandLamAlef(char[] data)
    {
        return ExpandLamAlef(data, -1, false);
    }

    public char[] ExpandLamAlef(char[] data, int size)
    {
        return ExpandLamAlef(data, size, false);
    }

    /**
     * Each lam-alef ligature (U+FEF5-U+FEFC) becomes lam and alef (alef first
     * when <code>visualLTR</code>, the text running right to left in an LTR
     * buffer). The result has <code>size</code> places (cut or padded with
     * blanks), or as many as the expansion needs when size is negative.
     */
    public char[] ExpandLamAlef(char[] data, int size, boolean visualLTR)
    {
        StringBuffer sb = new StringBuffer(data.length + 8);
        for (int i = 0; i < data.length; i++) {
            char c = data[i];
            if (c >= '\uFEF5' && c <= '\uFEFC') {
                String pair = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKC);  // lam, alef
                if (pair.length() == 2) {
                    if (visualLTR)
                        sb.append(pair.charAt(1)).append(pair.charAt(0));
                    else
                        sb.append(pair);
                    continue;
                }
            }
            sb.append(c);
        }
        int n = (size < 0) ? sb.length() : size;
        char[] out = new char[n];
        for (int i = 0; i < n; i++)
            out[i] = (i < sb.length()) ? sb.charAt(i) : ' ';
        return out;
    }

    /** A letter of the seen family (seen, sheen, sad, dad), whose final forms need a tail. */
    public static boolean SeenChar(char c)
    {
        char b = base(c);
        return b >= '\u0633' && b <= '\u0636';
    }
}
