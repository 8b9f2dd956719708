package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;

import java.util.Vector;

/**
 * The 5250 field format table: the input fields of the screen (Field5250),
 * kept in order of their start positions.
 * <p>
 * Besides the position order, a Start Of Header may give a resequence number:
 * the fields are then read starting with that field (1-based) and following
 * the resequence number of each field's FCW, until a field whose number is 0.
 * Continued fields (FCW 86xx: 1 first, 3 middle, 2 last segment) are chained to
 * their first segment.
 */
public class FFT5250 extends Vector
{
    private transient PS5250 ps;
    private transient Extension5250Interface ex5250;
    private transient ECLLogInterface logRASObj;

    private short resequence;
    private boolean cursorMoveToInput;
    private Field5250 activeHiLightField;
    private Field5250 openContField;     // first segment of a chain still being defined
    private transient int readSteps;     // fields handed out since the first of a read

    public FFT5250(PS5250 ps)
    {
        this.ps = ps;
    }

    /**
     * Adds the field whose attribute is at <code>sba</code> (the field starts at
     * sba + 1). A field at the same place is replaced. Returns null for a field
     * that does not fit the screen or whose length or FCWs are not valid.
     */
    public Field5250 addFieldToFFT(int sba, short ffw, short[] fcw, int nfcw, short len)
    {
        Field5250 field = new Field5250(sba, ffw, fcw, nfcw, len, ps.HostPlane);

        if (field.getEndPos() >= ps.GetSize() || !field.checkFieldLength() || !field.checkFieldValidity())
            return null;

        if (field.isContField()) {
            int seg = field.getContFieldSegment();
            if (seg == 1) {
                field.set1stContField(field);
                openContField = field;
            } else {
                if (openContField == null)
                    return null;                 // middle or last segment with no first one
                field.set1stContField(openContField);
                if (seg == 2)
                    openContField = null;
            }
        }
        if (ex5250 != null)
            field.restore5250Extension(ex5250);

        int i;
        for (i = 0; i < size(); i++) {
            Field5250 f = (Field5250)elementAt(i);
            if (f.getStartPos() == field.getStartPos()) {
                setElementAt(field, i);
                return field;
            }
            if (f.getStartPos() > field.getStartPos())
                break;
        }
        insertElementAt(field, i);
        return field;
    }

    public void clearFFT()
    {
        removeAllElements();
        activeHiLightField = null;
        openContField = null;
    }

    /** The field holding position <code>pos</code>, or null. */
    public Field5250 getField(int pos)
    {
        for (int i = 0; i < size(); i++) {
            Field5250 f = (Field5250)elementAt(i);
            if (f.isInField(pos))
                return f;
        }
        return null;
    }

    public short[] getFieldContents(Field5250 f)
    {
        return f.getFieldContents();
    }

    //////////////////////////////////////
    // read order
    //////////////////////////////////////

    private Field5250 fieldNumber(int n)
    {
        return (n >= 1 && n <= size()) ? (Field5250)elementAt(n - 1) : null;
    }

    private int indexOfStart(int startPos)
    {
        for (int i = 0; i < size(); i++)
            if (((Field5250)elementAt(i)).getStartPos() == startPos)
                return i;
        return -1;
    }

    /** The field read after the one starting at <code>startPos</code>. */
    private Field5250 nextInReadOrder(int startPos)
    {
        int i = indexOfStart(startPos);
        if (i < 0 || ++readSteps >= size())
            return null;
        if (resequence == 0)
            return (i + 1 < size()) ? (Field5250)elementAt(i + 1) : null;
        // a chain ends at a field numbered 0, and is never read round more than once
        return fieldNumber(((Field5250)elementAt(i)).getNextResequence());
    }

    private Field5250 firstInReadOrder()
    {
        readSteps = 0;
        if (isEmpty())
            return null;
        return (resequence == 0) ? (Field5250)elementAt(0) : fieldNumber(resequence);
    }

    public Field5250 firstInputField()
    {
        return firstInReadOrder();
    }

    public Field5250 nextInputField(int startPos)
    {
        return nextInReadOrder(startPos);
    }

    public Field5250 firstModifiedField()
    {
        Field5250 f = firstInReadOrder();
        int guard = size();
        while (f != null && !f.isMDTField() && guard-- > 0)
            f = nextInReadOrder(f.getStartPos());
        return (f != null && f.isMDTField()) ? f : null;
    }

    public Field5250 nextModifiedField(int startPos)
    {
        Field5250 f = nextInReadOrder(startPos);
        int guard = size();
        while (f != null && !f.isMDTField() && guard-- > 0)
            f = nextInReadOrder(f.getStartPos());
        return (f != null && f.isMDTField()) ? f : null;
    }

    public void setResequenceNumber(short n)
    {
        resequence = n;
    }

    //////////////////////////////////////
    // cursor movement
    //////////////////////////////////////

    public int nextNonByPassInputFieldPos(int pos)
    {
        return nextNonByPassInputFieldPos(pos, true);
    }

    /**
     * Start of the first non-bypass field after <code>pos</code>; with
     * <code>wrap</code> the search goes on from the top of the screen. -1 when
     * there is none.
     */
    public int nextNonByPassInputFieldPos(int pos, boolean wrap)
    {
        for (int i = 0; i < size(); i++) {
            Field5250 f = (Field5250)elementAt(i);
            if (f.getStartPos() > pos && !f.isByPassField())
                return f.getStartPos();
        }
        if (wrap)
            for (int i = 0; i < size(); i++) {
                Field5250 f = (Field5250)elementAt(i);
                if (!f.isByPassField())
                    return f.getStartPos();
            }
        return -1;
    }

    /**
     * Back tab: the start of the field holding <code>pos</code> when pos is
     * inside it, else the start of the previous non-bypass field (wrapping to
     * the bottom). -1 when there is none.
     */
    public int previousNonByPassInputFieldPos(int pos)
    {
        Field5250 cur = getField(pos);
        if (cur != null && !cur.isByPassField() && pos > cur.getStartPos())
            return cur.getStartPos();
        for (int i = size() - 1; i >= 0; i--) {
            Field5250 f = (Field5250)elementAt(i);
            if (f.getStartPos() < pos && !f.isByPassField())
                return f.getStartPos();
        }
        for (int i = size() - 1; i >= 0; i--) {
            Field5250 f = (Field5250)elementAt(i);
            if (!f.isByPassField())
                return f.getStartPos();
        }
        return -1;
    }

    public boolean isCursorMoveToInput()
    {
        return cursorMoveToInput;
    }

    public void setCursorMoveToInput(boolean b)
    {
        cursorMoveToInput = b;
    }

    /**
     * With "cursor moves only to input fields" set, a cursor key that left the
     * cursor outside an input field moves it on to the next input field in the
     * direction of the key (left and up: the end of the previous one).
     */
    public int moveCursorToInput(int key, int cursorStart, int cursorPos)
    {
        Field5250 f = getField(cursorPos);
        if (f != null && !f.isByPassField())
            return cursorPos;

        boolean backward = (key == 1004 || key == 1006);   // up, left
        int pos;
        if (backward) {
            pos = previousNonByPassInputFieldPos(cursorPos);
            if (pos != -1)
                pos = getField(pos).getEndPos();
        }
        else
            pos = nextNonByPassInputFieldPos(cursorPos);
        return (pos == -1) ? cursorPos : pos;
    }

    /**
     * Position of the first mandatory entry field that was not entered (its
     * MDT is off), or 0 when every such field was.
     */
    public int checkMandatoryFieldCheck()
    {
        for (int i = 0; i < size(); i++) {
            Field5250 f = (Field5250)elementAt(i);
            if (f.isMandatoryEntryField() && !f.isMDTField())
                return f.getStartPos();
        }
        return 0;
    }

    //////////////////////////////////////
    // continued fields
    //////////////////////////////////////

    /** The segments of the continued field <code>f</code> belongs to, first to last; f alone otherwise. */
    public Vector getContFieldChain(Field5250 f)
    {
        Vector chain = new Vector();
        Field5250 first = f.isContField() ? f.get1stContField() : null;
        if (first == null) {
            chain.addElement(f);
            return chain;
        }
        for (int i = 0; i < size(); i++) {
            Field5250 g = (Field5250)elementAt(i);
            if (g.isContField() && g.get1stContField() == first)
                chain.addElement(g);
        }
        return chain;
    }

    public Field5250 getNextContFieldSegment(Field5250 f)
    {
        Vector chain = getContFieldChain(f);
        int i = chain.indexOf(f);
        return (i >= 0 && i + 1 < chain.size()) ? (Field5250)chain.elementAt(i + 1) : null;
    }

    public Field5250 getPreviousContFieldSegment(Field5250 f)
    {
        Vector chain = getContFieldChain(f);
        int i = chain.indexOf(f);
        return (i > 0) ? (Field5250)chain.elementAt(i - 1) : null;
    }

    /**
     * End key in a continued field: the position after the last character of
     * the chain, searched from the last segment back, not before
     * <code>minPos</code>.
     */
    public int getEndPositionOfContField(int minPos, Field5250 f)
    {
        Vector chain = getContFieldChain(f);
        for (int i = chain.size() - 1; i >= 0; i--) {
            Field5250 seg = (Field5250)chain.elementAt(i);
            int end = seg.getEndPosition(Math.max(minPos, seg.getStartPos()), seg.getEndPos());
            if (end != seg.getStartPos() || ps.HostPlane[seg.getStartPos()] != 0 || i == 0)
                return end;
        }
        return f.getStartPos();
    }

    //////////////////////////////////////
    // highlighted entry field
    //////////////////////////////////////

    public Field5250 getActiveHiLightField()
    {
        return activeHiLightField;
    }

    public void setActiveHiLightField(Field5250 f)
    {
        activeHiLightField = f;
    }

    //////////////////////////////////////
    // ENPTUI (windows and selection fields of the extension)
    //////////////////////////////////////

    public void set5250Extension(Extension5250Interface e)
    {
        ex5250 = e;
    }

    public void restore5250Extension(Extension5250Interface e)
    {
        ex5250 = e;
        for (int i = 0; i < size(); i++)
            ((Field5250)elementAt(i)).restore5250Extension(e);
    }

    public boolean isENPTUIConstructOnPS()
    {
        if (isENPTUIWindowOnPS())
            return true;
        for (int i = 0; i < size(); i++) {
            Field5250 f = (Field5250)elementAt(i);
            if (f.isENPTUISelectionField() || f.isENPTUIScrollBarField())
                return true;
        }
        return false;
    }

    public boolean isENPTUIWindowOnPS()
    {
        return ex5250 != null && ex5250.isENPTUIWindowOnPS();
    }

    public boolean isPositionAtBorderAttributes(int pos)
    {
        return ex5250 != null && ex5250.isPositionAtBorderAttributes(pos);
    }

    //////////////////////////////////////
    // saved screens
    //////////////////////////////////////

    /** After a saved table is read back: attach it to the PS and its planes. */
    public void setRestoredFFT(PS5250 p, ECLLogInterface l)
    {
        logRASObj = l;
        setPS5250(p);
    }

    public void setPS5250(PS5250 p)
    {
        ps = p;
        for (int i = 0; i < size(); i++)
            ((Field5250)elementAt(i)).setbHost(p.HostPlane);
    }
}
