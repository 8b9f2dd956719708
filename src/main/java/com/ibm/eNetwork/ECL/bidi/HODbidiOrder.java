package com.ibm.eNetwork.ECL.bidi;

import java.text.Bidi;
import java.text.Normalizer;

/**
 * Bidirectional reordering between the text layouts of HODbidiAttribute
 * (visual or implicit text, LTR/RTL/contextual orientation, symmetric swapping,
 * nominal or national numerals), on the Unicode algorithm of java.text.Bidi.
 * <p>
 * After order() the embedding level of each position (getA_Level) and the
 * visual place of each logical position (VisualFromLogical) of that buffer can
 * be asked.
 */
public class HODbidiOrder
{
    private byte[] levels = new byte[0];
    private int[]  logToVis = new int[0];

    /**
     * Rewrites <code>data</code> from the layout of <code>source</code> to the
     * layout of <code>target</code>. Returns 0.
     */
    public int order(HODbidiAttribute source, HODbidiAttribute target, char[] data)
    {
        int n = data.length;
        long srcType = source.formatedAttributes & HODbidiAttribute.TEXTTYPE;
        long tgtType = target.formatedAttributes & HODbidiAttribute.TEXTTYPE;
        long srcOri = source.formatedAttributes & HODbidiAttribute.TEXT_ORIENTATION;
        long tgtOri = target.formatedAttributes & HODbidiAttribute.TEXT_ORIENTATION;

        levels = new byte[n];
        logToVis = new int[n];
        for (int i = 0; i < n; i++)
            logToVis[i] = i;

        if (srcType != tgtType) {
            // implicit (logical) <-> visual: the Unicode algorithm; its reordering is
            // used both ways, visual text being read back in display order
            long ori = (srcType == HODbidiAttribute.TEXT_IMPLICIT) ? srcOri : tgtOri;
            Bidi bidi = new Bidi(new String(data), direction(ori));
            for (int i = 0; i < n; i++)
                levels[i] = (byte)bidi.getLevelAt(i);
            Integer[] idx = new Integer[n];
            for (int i = 0; i < n; i++)
                idx[i] = Integer.valueOf(i);
            Bidi.reorderVisually(levels, 0, idx, 0, n);
            char[] out = new char[n];
            for (int v = 0; v < n; v++) {
                int l = idx[v].intValue();
                logToVis[l] = v;
                char c = data[l];
                if ((levels[l] & 1) != 0 && (target.formatedAttributes & HODbidiAttribute.SYM_SWAP) != 0)
                    c = mirror(c);
                out[v] = c;
            }
            boolean rtlTarget = isRTL(tgtOri) && tgtType == HODbidiAttribute.TEXT_VISUAL;
            if (rtlTarget) {
                // an RTL visual buffer is stored from the right edge
                for (int v = 0; v < n; v++)
                    data[n - 1 - v] = out[v];
                for (int l = 0; l < n; l++)
                    logToVis[l] = n - 1 - logToVis[l];
            }
            else
                System.arraycopy(out, 0, data, 0, n);
        }
        else if (srcType == HODbidiAttribute.TEXT_VISUAL && isRTL(srcOri) != isRTL(tgtOri)) {
            // visual LTR <-> visual RTL: the line turns round
            for (int i = 0, j = n - 1; i < j; i++, j--) {
                char t = data[i]; data[i] = data[j]; data[j] = t;
            }
            for (int i = 0; i < n; i++) {
                logToVis[i] = n - 1 - i;
                levels[i] = 1;
                if ((target.formatedAttributes & HODbidiAttribute.SYM_SWAP) != 0)
                    data[i] = mirror(data[i]);
            }
        }

        convertNumerals(source, target, data);
        return 0;
    }

    private static boolean isRTL(long ori)
    {
        return ori == HODbidiAttribute.ORIENTATION_RTL || ori == HODbidiAttribute.ORIENTATION_CONTEXT_RTL;
    }

    private static int direction(long ori)
    {
        if (ori == HODbidiAttribute.ORIENTATION_RTL)
            return Bidi.DIRECTION_RIGHT_TO_LEFT;
        if (ori == HODbidiAttribute.ORIENTATION_CONTEXT_LTR)
            return Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT;
        if (ori == HODbidiAttribute.ORIENTATION_CONTEXT_RTL)
            return Bidi.DIRECTION_DEFAULT_RIGHT_TO_LEFT;
        return Bidi.DIRECTION_LEFT_TO_RIGHT;
    }

    private static char mirror(char c)
    {
        switch (c) {
        case '(': return ')';
        case ')': return '(';
        case '[': return ']';
        case ']': return '[';
        case '{': return '}';
        case '}': return '{';
        case '<': return '>';
        case '>': return '<';
        case '\u00AB': return '\u00BB';
        case '\u00BB': return '\u00AB';
        default: return c;
        }
    }

    /** Nominal digits 0-9 to Arabic-Indic ones when the target is national, and back when nominal. */
    private static void convertNumerals(HODbidiAttribute source, HODbidiAttribute target, char[] data)
    {
        long src = source.formatedAttributes & HODbidiAttribute.NUMERALS;
        long tgt = target.formatedAttributes & HODbidiAttribute.NUMERALS;
        if (src == tgt)
            return;
        for (int i = 0; i < data.length; i++) {
            char c = data[i];
            if (tgt == HODbidiAttribute.NUMERALS_NATIONAL && c >= '0' && c <= '9')
                data[i] = (char)(c - '0' + '\u0660');
            else if (tgt == HODbidiAttribute.NUMERALS_NOMINAL && c >= '\u0660' && c <= '\u0669')
                data[i] = (char)(c - '\u0660' + '0');
        }
    }

    /**
     * Arabic presentation forms (U+FE70-U+FEFC) back to their letters
     * (U+06xx), in place; the two-letter lam-alef ligatures stay.
     */
    public void ConvertFEto06(char[] data)
    {
        for (int i = 0; i < data.length; i++) {
            char c = data[i];
            if (c >= '\uFE70' && c <= '\uFEFC') {
                String base = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKC);
                if (base.length() == 1)
                    data[i] = base.charAt(0);
            }
        }
    }

    /** Embedding level of position <code>p</code> in the last ordered buffer (0 outside it). */
    public byte getA_Level(int p)
    {
        return (p >= 0 && p < levels.length) ? levels[p] : 0;
    }

    /** Visual position of logical position <code>p</code> in the last ordered buffer. */
    public int VisualFromLogical(int p)
    {
        return (p >= 0 && p < logToVis.length) ? logToVis[p] : p;
    }
}
