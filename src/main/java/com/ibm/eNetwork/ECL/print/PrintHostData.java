/*
 * Tracks page geometry and text attributes for a host print job and turns them into printer table
 * entries sent through ste, while subclasses parse the host data in processHostData. A job runs
 * open, then any number of write calls, then close; open reads margins, CPI and LPI, with values
 * from an ECLProtocol3270P configuration winning over PDT values unless they are -1, and derives
 * character width, line depth and start positions from them. CurrentLine, CurrentColumn and the
 * margins are shared state kept in step by process_crlf, formFeed, setTopMargin and setLeftMargin,
 * which also choose between padding with blanks and relying on printer commands. Color, highlight
 * and character set changes are sent as differences from the last state sent, and Process_rc and
 * sense_code carry each write's status back to a PrinterPS.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.config.ECLConfigProtocol;
import com.ibm.eNetwork.ECL.config.ECLProtocol3270P;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;

import java.io.IOException;

/**
 * Process data from host interface class.  Handles the formatting, margins,
 * translation and printer commands.
 *
 */
public abstract class PrintHostData
    implements ECLConstants,
               PDTConstants,
               PDConstants,
               PDTGuiConstants {

    // traditional ASCII EBCDIC symbols
    protected static final short EBCDIC_NUL        = 0x00 ;
    protected static final short EBCDIC_FF         = 0x0C ;
    protected static final short EBCDIC_CR         = 0x0D ;
    protected static final short EBCDIC_NL         = 0x15 ;
    protected static final short EBCDIC_EM         = 0x19 ;
    protected static final short EBCDIC_DUP_       = 0x1C ;
    protected static final short EBCDIC_FM         = 0x1E ;
    protected static final short EBCDIC_BLANK      = 0x40 ;
    protected static final short EBCDIC_HYPHEN     = 0x60 ;

    /**
     * Byte form of EBCDIC_BLANK, handed to sendTableEntry whenever blanks pad out to the left
     * margin or a column, and after a form feed with leadingZeros.
     */
    protected static final byte cBLANK = 0x40;

    /**
     * Bit flags for the mode argument of process_crlf; they can be combined, so a mode of 3
     * returns the carriage and also advances one line.
     */
    public static final short CR_FLAG  = 1;
    public static final short LF_FLAG  = 2;

    // Extended attributes define
    protected static final short EXT_SYMBOL        = 0x03; // SA_EXTENDED_CHAR_SET
    protected static final short EXT_HILIGHT       = 0xE0; // SA_HILIGHTING mask
    protected static final short EXT_COLOR         = 0x07;

    protected static final short EXT_EBCDIC        = 0x00;
    protected static final short EXT_APL           = 0x01;

    // character set values
    protected static final short SA_CHAR_SBCS      = 0x00; // SA_CHAR_SBCS
    protected static final short SA_CHAR_APL       = 0xF1; // SA_CHAR_APL

    // host extended SA values
    protected static final short EXT_CHAR          = 0x02; // SA_EXTENDED_CHAR_RM

    // default colors values
    protected static final short DEF_3270          = 0x00; // Field Extended Attribute bits
    protected static final short BLUE_3270         = 0x01;
    protected static final short RED_3270          = 0x02;
    protected static final short PINK_3270         = 0x03;
    protected static final short GREEN_3270        = 0x04;
    protected static final short TURQ_3270         = 0x05;
    protected static final short YELLOW_3270       = 0x06;
    protected static final short NEUT_3270         = 0x07;
    protected static final short DEF_INTENSE       = 0x08;

    // CPI values
    protected static final short SBCS_10CPI        = 10;
    protected static final short SBCS_12CPI         = 12;
    protected static final short SBCS_13CPI         = 13;
    protected static final short SBCS_134CPI        = 13;
    protected static final short SBCS_15CPI         = 15;
    protected static final short SBCS_17CPI         = 17;
    protected static final short SBCS_20CPI         = 20;

    /**
     * Units per inch for the character widths below: each width is INTERNAL_PEL divided by the
     * CPI, so 10 CPI gives 144 and 12 CPI gives 120.
     */
    protected static final short INTERNAL_PEL        = 1440;

    protected static final short SBCS_10CPI_WIDTH = (short)(INTERNAL_PEL/SBCS_10CPI);
    protected static final short SBCS_12CPI_WIDTH = (short)(INTERNAL_PEL/SBCS_12CPI);
    /**
     * Unlike the other widths these two are fixed at 108 rather than derived; 1440/13 would
     * truncate to 110.
     */
    protected static final short SBCS_13CPI_WIDTH = 108;
    protected static final short SBCS_134CPI_WIDTH = 108;
    protected static final short SBCS_15CPI_WIDTH = (short)(INTERNAL_PEL/SBCS_15CPI);
    /**
     * Integer division truncates: 1440/17 is 84.7 and is stored as 84, while 15 and 20 CPI give
     * exactly 96 and 72.
     */
    protected static final short SBCS_17CPI_WIDTH = (short)(INTERNAL_PEL/SBCS_17CPI);
    protected static final short SBCS_20CPI_WIDTH = (short)(INTERNAL_PEL/SBCS_20CPI);

    // calculate drawing defaults
    protected static final short DEF_LEFTMARGIN = 1;
    protected static final short DEF_TOPMARGIN = 1;
    protected static final short DEF_POINTS = 12;                // for drawing text

    /**
     * Values for CancelPtr; cancel sets JOB_CANCELED, open resets it to NOT_CANCELED, and close
     * sends neither its final form feed nor entry 6 when the job was canceled.
     */
    protected static final short JOB_CANCELED = -1;
    protected static final short NOT_CANCELED = 0;

    // text attibutes ie: color and hilite flags
    public class attr_colors {
        public short color;
        public short hilite;

        public attr_colors (short color, short hilite) {
            this.color = color;
            this.hilite = hilite;
        }
    }

    // lookup table for translating color to Start/End SPCCT values
    class start_end {
        short Start;
        short End;

        start_end (short st, short end) {
            this.Start = st;
            this.End = end;
        }
    }
    /**
     * Indexed by ColorPtrIndex, so a defined index must lie in 0..7; in every entry End is Start
     * plus one.
     */
    start_end []Color2SPCCT = {new start_end((short) 44, (short) 45),          // black
                               new start_end((short) 46, (short) 47),          // blue
                               new start_end((short) 48, (short) 49),          // green
                               new start_end((short) 50, (short) 51),          // cyan
                               new start_end((short) 52, (short) 53),          // red
                               new start_end((short) 54, (short) 55),          // magenta
                               new start_end((short) 56, (short) 57),          // brown
                               new start_end((short) 58, (short) 59)};         // light gray

    // Attributes that have been set for this emulation
    // color index ranges 0..7
    protected short  ColorPtrIndex;            // index of the current color in Color2SPCCT
    /**
     * The Old fields hold what was last sent; setColor and setCharacterSet compare the current
     * value against them, send only the difference and then copy the current value over. Color
     * indexes use NOT_DEFINED for no color.
     */
    protected short  OldColorPtrIndex;
    /**
     * Holds HILITE_ bits; setColor and endColor test it against HILITE_BLINK, HILITE_UNDERLINE,
     * HILITE_BRIGHT and HILITE_REVERSE.
     */
    protected short  HiliteFlags;
    protected short  OldHiliteFlags;           // used to determine difference between last set and new set.
    protected short  CharacterSet;
    protected short  OldCharacterSet;          // used to determine change to character set.
    protected short  LastFattr;                // Used to keep the 3270 field attribute values
    protected short  LastEFattr;               // Used to keep the 3270 extended attribute values

    // constants for HiliteFlags
    protected static final short HILITE_TYPES = 3;
    // constants for host's interpretation of 3270 input field highlights
    protected static final short HILITE_I_NONE = 0;
    protected static final short HILITE_I_UNDER = 1;
    protected static final short HILITE_I_BLINK = 2;

    /**
     * Matches the nine columns in each row of def_3270.
     */
    protected static final short ECOLOR_TYPES   = 9;             // number of standard colors defined
    protected static final short HILITE_NONE    = 0;
    protected static final short HILITE_INTENSE = 0x80 ;
    protected static final short HILITE_BLINK   = 0x40 ;
    protected static final short HILITE_UNDERLINE = 0x20 ;
    protected static final short HILITE_BRIGHT  = 0x10 ;
    protected static final short HILITE_REVERSE = 0x08 ;
    /**
     * The OR of the five bits is 0xF8, so the low three bits carry no highlight.
     */
    protected static final short HILITE_MASK    = (HILITE_INTENSE|HILITE_BLINK|HILITE_UNDERLINE|HILITE_BRIGHT|HILITE_REVERSE);

    // color values
    protected static final short CLR_BLACK          = 0;
    protected static final short CLR_BLUE           = 1;
    protected static final short CLR_GREEN          = 2;
    protected static final short CLR_CYAN           = 3;
    protected static final short CLR_RED            = 4;
    protected static final short CLR_MAGENTA        = 5;
    protected static final short CLR_BROWN          = 6;
    protected static final short CLR_LGRAY          = 7;
    /**
     * Values 8 to 15 have no entry in Color2SPCCT, which ends at index 7; the tables use them as
     * colors, not as ColorPtrIndex values.
     */
    protected static final short CLR_DGRAY          = 8;
    protected static final short CLR_LBLUE          = 9;
    protected static final short CLR_LGREEN         = 10;
    protected static final short CLR_LCYAN          = 11;
    protected static final short CLR_LRED           = 12;
    protected static final short CLR_LMAGENTA       = 13;
    protected static final short CLR_YELLOW         = 14;
    protected static final short CLR_WHITE          = 15;

    // array of initialization data
    protected attr_colors [][]  color_init = {
        {new attr_colors(CLR_LGREEN, HILITE_INTENSE), new attr_colors(CLR_LRED, HILITE_INTENSE), new attr_colors(CLR_LCYAN, HILITE_INTENSE), new attr_colors(CLR_WHITE, HILITE_INTENSE)},
        {new attr_colors(CLR_LGREEN, (short)(HILITE_INTENSE|HILITE_UNDERLINE)), new attr_colors(CLR_LRED, (short)(HILITE_INTENSE|HILITE_UNDERLINE)), new attr_colors(CLR_LCYAN, (short)(HILITE_INTENSE|HILITE_UNDERLINE)), new attr_colors(CLR_WHITE, (short)(HILITE_INTENSE|HILITE_UNDERLINE))},
        {new attr_colors(CLR_LGREEN, (short)(HILITE_INTENSE|HILITE_BLINK)), new attr_colors(CLR_LRED, (short)(HILITE_INTENSE|HILITE_BLINK)), new attr_colors(CLR_LCYAN, (short)(HILITE_INTENSE|HILITE_BLINK)), new attr_colors(CLR_WHITE, (short)(HILITE_INTENSE|HILITE_BLINK))}
    };

    // table for 3270's.
    //  3270's extended field attribs
    protected attr_colors [][] def_3270 = {// DEFAULT
        {new attr_colors(CLR_LGREEN, HILITE_INTENSE), new attr_colors(CLR_LBLUE, HILITE_INTENSE), new attr_colors(CLR_LRED, HILITE_INTENSE), new attr_colors(CLR_LMAGENTA, HILITE_INTENSE), new attr_colors(CLR_LGREEN, HILITE_INTENSE), new attr_colors(CLR_LCYAN, HILITE_INTENSE), new attr_colors(CLR_YELLOW, HILITE_INTENSE), new attr_colors(CLR_WHITE, HILITE_INTENSE), new attr_colors(CLR_WHITE, HILITE_BRIGHT)},
        // AUTO-SEL
        {new attr_colors(CLR_LGREEN, (short)(HILITE_INTENSE|HILITE_UNDERLINE)), new attr_colors(CLR_LBLUE, (short)(HILITE_INTENSE|HILITE_UNDERLINE)), new attr_colors(CLR_LRED, (short)(HILITE_INTENSE|HILITE_UNDERLINE)), new attr_colors(CLR_LMAGENTA, (short)(HILITE_INTENSE|HILITE_UNDERLINE)), new attr_colors(CLR_LGREEN, (short)(HILITE_INTENSE|HILITE_UNDERLINE)), new attr_colors(CLR_LCYAN, (short)(HILITE_INTENSE|HILITE_UNDERLINE)), new attr_colors(CLR_YELLOW, (short)(HILITE_INTENSE|HILITE_UNDERLINE)), new attr_colors(CLR_WHITE, (short)(HILITE_INTENSE|HILITE_UNDERLINE)), new attr_colors(CLR_WHITE, (short)0x30)},
        // AUTO-SEL,PROTECTED, INTENSIFIED
        {new attr_colors(CLR_LGREEN, (short)(HILITE_INTENSE|HILITE_BLINK)), new attr_colors(CLR_LBLUE, (short)(HILITE_INTENSE|HILITE_BLINK)), new attr_colors(CLR_LRED, (short)(HILITE_INTENSE|HILITE_BLINK)), new attr_colors(CLR_LMAGENTA, (short)(HILITE_INTENSE|HILITE_BLINK)), new attr_colors(CLR_LGREEN, (short)(HILITE_INTENSE|HILITE_BLINK)), new attr_colors(CLR_LCYAN, (short)(HILITE_INTENSE|HILITE_BLINK)), new attr_colors(CLR_YELLOW, (short)(HILITE_INTENSE|HILITE_BLINK)), new attr_colors(CLR_WHITE, (short)(HILITE_INTENSE|HILITE_BLINK)), new attr_colors(CLR_WHITE, (short)0x50)}
    };

    protected static final short DFLT_EFATTR = 0;

    // column default for CRLF and graphics
    protected static final short CADEFALT = 0;

    /**
     * session names the trace log and supplies the protocol configuration; ps is passed to
     * processHostData and, when it is a PrinterPS, receives each write's status and the page
     * number display.
     */
    protected ECLSession session;
    protected ECLPS ps;
    protected Printer pd;
    /**
     * A null result from getCmd means the printer has no such command, and the code then takes
     * another route, such as blank padding in place of command 25.
     */
    protected PDT pdt;
    /**
     * All printer output goes through ste, either as table entry numbers or as raw bytes.
     */
    protected STE ste;

    // margins, line position, current column
    protected short CurrentColumn;
    /**
     * 1-based; open and each page break set it to TopMargin, and process_crlf increments it for
     * each line feed.
     */
    protected short CurrentLine;

    /**
     * Set by setMargins at open: TopMargin and LeftMargin from the first byte of PDT commands 261
     * and 262 (1 when absent), BottomMargin equal to MPL and RightMargin equal to MPP.
     */
    protected short TopMargin;
    protected short BottomMargin;
    protected short LeftMargin;
    protected short RightMargin;

    protected short MPP;
    protected short MPL;

    // Format controls
    protected short LogPixelsY;
    protected short LogPixelsX;
    /**
     * Vertical pels per line; NewLineDepth holds the depth most recently computed by
     * setLineDensity, which replaces LineDepth only when the column is at the left margin.
     */
    protected short LineDepth;
    protected short NewLineDepth;
    protected short SBCS_CPI;
    protected short CharWidth;
    /**
     * Character width for the chosen CPI, in INTERNAL_PEL units per inch; open copies it into
     * CharWidth.
     */
    protected short SBCS_CharDens;
    protected short HorizontalPosition;
    protected short MaxLogicalHorzPosition;
    protected short MaxHorizontalPosition;
    protected short VerticalPosition;
    protected short PhysicalVPosition;

    protected short CancelPtr;

    /**
     * While this is nonzero, open skips entry 5 and setColor sends no color or highlight-on
     * changes; write reports it with sense_code and then zeroes both.
     */
    protected short Process_rc;
    protected short sense_code = 0x0000;

    /**
     * Read once from the PDT parameter TRACTOR?; in tractor mode a page is finished by sending
     * line entries up to MPL instead of entry 12.
     */
    protected boolean bTractor;
    protected boolean auto_NL_at_max_pos;

    /**
     * True between open and close; sendFF checks it to decide whether it must open and close the
     * printer itself.
     */
    boolean inJob;

    /**
     * Starts at 1 in open and grows by one on each formFeed that resets counters.
     */
    protected int CurrentPage;

    /**
     * Marks "no color" in ColorPtrIndex and OldColorPtrIndex; the int is narrowed to the short -1
     * on assignment.
     */
    private static final int NOT_DEFINED = -1;


    /**
     * Stores the collaborators and reads tractor mode and the auto new-line setting once; page
     * geometry is read later, in open, so it reflects the settings at the start of each job.
     */
    protected PrintHostData(ECLSession session, ECLPS ps, Printer pd, PDT pdt, STE ste) {
        this.session = session;
        this.ps = ps;
        this.pd = pd;
        this.pdt = pdt;
        this.ste = ste;

        bTractor = this.pdt.getBooleanParameter("TRACTOR?");

        byte []r = this.pdt.getCmd(267);
        // A missing command 267 counts as enabled; when it is present, only a first byte of 0x01
        // enables it.
        auto_NL_at_max_pos = r == null ? true : r[0] == 0x01;

        inJob = false;

        // Create a new RAS log
        logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_PRINTER, session.GetName());
    }


    // Values set in the 3270 printer protocol configuration take precedence over the PDT.
    // A value of NOT_DEFINED (-1) means it has not been set, and the PDT value is used instead.
    private ECLProtocol3270P getECLProtocol3270P() {
        // Any other protocol type yields null, which makes the four getters below fall back to
        // their PDT parameters.
        ECLConfigProtocol object = session.GetConfig().GetConfigProtocol();
        if (object instanceof com.ibm.eNetwork.ECL.config.ECLProtocol3270P)
            return (ECLProtocol3270P) object;
        else
            return null;
    }


    /**
     * Example: a configured 12 is returned as is, while a configured -1 or a configuration that is
     * not ECLProtocol3270P returns the PDT value DEFAULT_CPI?.
     */
    protected int getCharsPerInch() {
        int value = -1;

        ECLProtocol3270P objectP = getECLProtocol3270P();
        if (objectP != null)
            value = objectP.GetCharsPerInch();
        if (value != -1)
            return value;
        else
            return pdt.getIntParameter("DEFAULT_CPI?");
    }


    /**
     * Same pattern; open divides by this value both for LineDepth and for the 72/LPI argument
     * passed to setLineDensity.
     */
    protected int getLinesPerInch() {
        int value = -1;

        ECLProtocol3270P objectP = getECLProtocol3270P();
        if (objectP != null)
            value = objectP.GetLinesPerInch();
        if (value != -1)
            return value;
        else
            return pdt.getIntParameter("DEFAULT_LPI?");
    }


    /**
     * Same pattern; setMargins stores the result as MPL and BottomMargin.
     */
    protected int getMaxLinesPerPage() {
        int value = -1;

        ECLProtocol3270P objectP = getECLProtocol3270P();
        if (objectP != null)
            value = objectP.GetMaxLinesPerPage();
        if (value != -1)
            return value;
        else
            return pdt.getIntParameter("MAXIMUM_PAGE_LENGTH");
    }


    /**
     * Same pattern; setMargins stores the result as MPP and RightMargin.
     */
    protected int getMaxCharsPerLine() {
        int value = -1;

        ECLProtocol3270P objectP = getECLProtocol3270P();
        if (objectP != null)
            value = objectP.GetMaxCharsPerLine();
        if (value != -1)
            return value;
        else
            return pdt.getIntParameter("MAXIMUM_PRINT_POSITION");
    }


    /**
     * Order matters here: setMargins must run before MaxHorizontalPosition and the start positions
     * are derived from MPP, CurrentLine and LeftMargin, and LogPixelsY must be read before
     * setLineDensity, which uses it.
     */
    public boolean open() throws IOException {
        int fontMap = 38;

        // initialize variables
        CancelPtr = NOT_CANCELED;
        CurrentPage = 1;

        if (trace)
            logRASObj.traceMessage("Starting print job");
        if (traceLevel >= 3)
            pdt.print();

        // Entry 5 is sent only when no error status is left from an earlier write.
        if (Process_rc == 0)
            ste.sendTableEntry(5);

        inJob = true;

        setMargins();  // depends on PDT variable that could be set by operator

        // Only 12 and 17 CPI select their own font entry (39 and 41); any other value, including
        // 13, 15 or 20, falls to 10 CPI with entry 38 and width 144.
        switch(getCharsPerInch()) {
            case SBCS_12CPI:
                fontMap = 39;
                SBCS_CPI = SBCS_12CPI;
                SBCS_CharDens = SBCS_12CPI_WIDTH;
                break;
            case SBCS_17CPI:
                fontMap = 41;
                SBCS_CPI = SBCS_17CPI;
                SBCS_CharDens = SBCS_17CPI_WIDTH;
                break;
            case SBCS_10CPI:
            default:
                fontMap = 38;
                SBCS_CPI = SBCS_10CPI;
                SBCS_CharDens = SBCS_10CPI_WIDTH;
                break;
        }

        //  set chardens to fit pixel
        CharWidth = SBCS_CharDens;
        // Example: 132 print positions at 10 CPI give 132 * 144 = 19008.
        MaxLogicalHorzPosition = MaxHorizontalPosition = (short)(MPP * SBCS_CharDens);

        ste.sendTableEntry(fontMap);

        int LPI = getLinesPerInch();

        LogPixelsY = (short)pdt.getIntParameter("VERTICAL_PEL");
        LogPixelsX = (short)pdt.getIntParameter("HORIZONTAL_PEL");
        // Example: a VERTICAL_PEL of 1440 at 6 LPI gives a depth of 240.
        LineDepth = (short)(LogPixelsY / LPI);

        // Passes the line pitch in 1/72 inch, so 6 LPI becomes 12. Since CurrentColumn equals
        // LeftMargin after setMargins, this call replaces LineDepth with (72/LPI)*LogPixelsY/72,
        // which truncation can make differ from the value just computed: at 5 LPI and 1440 pels it
        // is 14*1440/72 = 280, not 288.
        setLineDensity((short)2, (short)(72/LPI), false);
        // set the vert/horz positions to the left margin
        VerticalPosition = PhysicalVPosition = (short)(((CurrentLine - 1) * LineDepth) + 1);
        HorizontalPosition = (short)(((LeftMargin - 1) * CharWidth) + 1);

        return inJob;
    }


    /**
     * The status left by processHostData is handed to a PrinterPS and then cleared, so each write
     * reports only its own Process_rc and sense_code.
     */
    boolean write() throws IOException {
        boolean rc = processHostData(ps);
        if (ps instanceof PrinterPS)
            ((PrinterPS) ps).setResponse(Process_rc, sense_code);
        Process_rc = 0;
        sense_code = 0;
        return rc;
    }


    public boolean close() throws IOException {
        inJob = false;

        if (trace)
            logRASObj.traceMessage("Ending print job");

        if (CancelPtr != JOB_CANCELED) {
            // maybe put a FF
            if (pdt.getParameter("FORM_FEED_AT_END_OF_JOB?").compareTo("NONE") != 0) {
                // ALWAYS forces the feed; otherwise it happens when the column is off the left
                // margin, or not at column 1 while the printer lacks command 25. Entry 9 is the
                // one process_crlf sends for CR_FLAG, and formFeed is called with no footer and no
                // counter reset because the job is ending.
                if ((pdt.getParameter("FORM_FEED_AT_END_OF_JOB?").compareTo("ALWAYS") == 0) ||
                    (CurrentColumn != LeftMargin) ||
                    ((CurrentColumn != 1) && (pdt.getCmd(25) == null))) {
                        // last output was not a CR, then add a FF before completing the job.
                    ste.sendTableEntry(9);
                    formFeed(false, false, false);
                } else {
                    // Column is already home: feed only if the page has advanced past the top
                    // margin.
                    if (CurrentLine != TopMargin)
                        formFeed(false, false, false);
                }
            }

            // close returns the result of entry 6; a canceled job returns true without sending
            // anything.
            return ste.sendTableEntry(6);
        }

        return true;
    }


    /**
     * Marks the job so that close sends nothing more; an exception while closing the printer is
     * logged only when tracing and is otherwise dropped.
     */
    void cancel() {
        CancelPtr = JOB_CANCELED;

        try {
            ste.closePrinter();
        } catch (Exception e) {
            if (trace)
                logRASObj.logException(className, e);
        }
    }


    /**
     * Outside a job the printer is opened for this one feed and closed in the finally block even
     * if formFeed throws; any exception is swallowed. The feed resets counters and increments
     * CurrentPage but shows no page number.
     */
    void sendFF() {
        try {
            boolean bCloseJob = true;

            if (inJob)
                bCloseJob = false;
            else
                ste.openPrinter();

            try {
                formFeed(false, false);
            } finally {
                // close the printer job if it is not open.
                if (bCloseJob)
                    ste.closePrinter();
            }
        } catch (Exception e) {
            if (trace)
                logRASObj.logException(className, e);
        }
    }


    int getCurrentPageNumber() {
        return CurrentPage;
    }


    /**
     * Pushes any output buffered in ste at the end of a record.
     */
    protected void endOfRecord() throws IOException
    {
        ste.flush();
    }


    /**
     * Besides the margins, this sets CurrentLine and CurrentColumn to TopMargin and LeftMargin, so
     * each job starts at the top-left printable position.
     */
    private void setMargins() {
        // Default the margins
        byte [] b = pdt.getCmd(261);
        CurrentLine = TopMargin = b == null ? 1 : (short)b[0];
        b = pdt.getCmd(262);
        CurrentColumn = LeftMargin = b == null ? 1 : (short)b[0];
        BottomMargin = MPL = (short)getMaxLinesPerPage();

        // set margins
        RightMargin = MPP = (short)getMaxCharsPerLine();
    }


    /**
     * Full page break: the page number is shown and counters are reset.
     */
    protected void formFeed(boolean leadingZeros) throws IOException
    {
        formFeed(leadingZeros, true, true);
    }


    protected void formFeed(boolean leadingZeros, boolean showFooter) throws IOException
    {
        formFeed(leadingZeros, showFooter, true);
    }


    /**
     * Moves to the next page, then unless resetCounters is false puts the head at the top and left
     * margins, increments CurrentPage and may show the page number. The caller must set CR and LF
     * state beforehand.
     */
    protected void formFeed(boolean leadingZeros, boolean showFooter, boolean resetCounters) throws IOException
    {
        // to get to the next page, send blank lines
        // calling function is responsible for setting crlf values.
        if (bTractor) {
            int command = 10;
            if (pdt.getCmd(11) != null)
                command = 11;

            for(int i = CurrentLine; i <= MPL; i += 1)
                ste.sendTableEntry(command);
            CurrentLine = 1;
        }
        else {
            ste.sendTableEntry(12);
        }

        // Without the reset, CurrentPage, CurrentColumn and the top-margin feeds are left alone;
        // in tractor mode CurrentLine stays at 1.
        if (!resetCounters)
            return;

        setTopMargin();  // advance to the top margin

        // Parsed as "column off margin OR (left margin not 1 AND no command 25)", so when the
        // column is already home and command 25 exists no CR is sent.
        if ((CurrentColumn != LeftMargin) ||
            (LeftMargin != 1) && (pdt.getCmd(25) == null))
            process_crlf(CR_FLAG);  // set CurrentColumn to LeftMargin

        CurrentLine = TopMargin;
        CurrentPage += 1;

        // The page number is shown only for a PrinterPS, and never while printing a test page.
        if (showFooter &&
            ps instanceof com.ibm.eNetwork.ECL.print.PrinterPS &&
            !(this instanceof PrintTestPage))
        {
            ((PrinterPS) ps).showPageNumber();
        }

        // The blank fills the extra column the caller counts, so CurrentColumn ends one past the
        // margin.
        if (leadingZeros) {
            // account for zeroth column created by caller
            ste.sendTableEntry(cBLANK);
            CurrentColumn += 1;
        }
    }


    /**
     * With command 29 on a tractor printer no line feeds are sent; otherwise TopMargin-1 feeds go
     * out, for example 3 for a top margin of 4. CurrentLine ends at TopMargin either way.
     */
    protected void setTopMargin() throws IOException {
        if ((pdt.getCmd(29) != null) && bTractor)
            ; // do nothing
        else
            for (int i = 1; i < TopMargin; i += 1)
                lineFeed();
        CurrentLine = TopMargin;
    }


    /**
     * Example: a left margin of 5 sends 4 blanks; with command 25 nothing is sent, but
     * CurrentColumn is still set.
     */
    protected void setLeftMargin() throws IOException {
        // pad with blanks up to the left margin unless the printer can position the column itself
        if (pdt.getCmd(25) == null)
            for (int i = 1; i < LeftMargin; i += 1)
                ste.sendTableEntry(cBLANK);
        CurrentColumn = LeftMargin;
    }


    protected short min(short a, short b) {
        return a < b ? a : b;
    }

    /**
     * The CR entry goes out first, then the line move, and the left-margin padding last so the
     * blanks land on the new line. Passing BottomMargin breaks the page: tractor printers with
     * command 29 get one line feed and then setTopMargin, which sends no further feeds in that
     * case; others get a full formFeed with page number and page count.
     */
    protected void process_crlf(short mode) throws IOException
    {
        if ((mode & CR_FLAG) != 0) {
            ste.sendTableEntry(9);
        }

        if ((mode & LF_FLAG) != 0) {
            CurrentLine++;

            // if beyond the bottom margin, go to the next page
            if (CurrentLine > BottomMargin) {
                if ((pdt.getCmd(29) != null) && bTractor) {
                    lineFeed();
                    setTopMargin();  // take care of FF/bTractor/setting line
                }
                else
                    formFeed(false);
            }
            else {
                lineFeed();
            }
        }

        if ((mode & CR_FLAG) != 0) {
            setLeftMargin();
        }
    }


    /**
     * When command 319 is present with a first byte of 1, entry 10 is followed by CurrentColumn-1
     * blanks to bring the column back; otherwise entry 11 alone is sent.
     */
    protected void lineFeed() throws IOException {
        byte []b = pdt.getCmd(319);
        if ((b != null) && (b[0] == 1)) {
            ste.sendTableEntry(10);
            for (int i = 1; i < CurrentColumn; i += 1)  // don't know if this is right
                ste.sendTableEntry(cBLANK);
        }
        else
            ste.sendTableEntry(11);
    }


    /**
     * Highlights are compared bit by bit: each changed bit is switched off (257, 61, 259) if it
     * was set before and on (256, 60, 258) if not. Example: old 0x20 and new 0x40 give a mask of
     * 0x60, which sends 256 and then 61.
     */
    protected void setColor() throws IOException
    {
        // turn off reverse before the other changes
        if ((OldHiliteFlags & HILITE_REVERSE) != 0)
            ste.sendTableEntry(63);

        if (Process_rc == 0)
        {
            if (OldColorPtrIndex != NOT_DEFINED) {  // there was a color set
                if (ColorPtrIndex != NOT_DEFINED) {  // and we are changing it
                    // Two colors that share a Start entry count as no change, so nothing is sent.
                    if (Color2SPCCT[ColorPtrIndex].Start != Color2SPCCT[OldColorPtrIndex].Start) {
                        ste.sendTableEntry(Color2SPCCT[OldColorPtrIndex].End);
                        ste.sendTableEntry(Color2SPCCT[ColorPtrIndex].Start);
                    }
                } else   // we are going back to the default
                    ste.sendTableEntry(Color2SPCCT[OldColorPtrIndex].End);
            } else {  // there wasn't a color set
                if (ColorPtrIndex != NOT_DEFINED)  // and now one is set
                    ste.sendTableEntry(Color2SPCCT[ColorPtrIndex].Start);
            }
        }
        // The old values are updated even when Process_rc held back the output.
        OldColorPtrIndex = ColorPtrIndex;   // update old value

        // check the bits
        short mask = (short)(OldHiliteFlags ^ HiliteFlags);

        if (((mask & HILITE_BLINK) != 0) && (Process_rc == 0))
            ste.sendTableEntry(((OldHiliteFlags & HILITE_BLINK) != 0) ? 257 : 256);
        if (((mask & HILITE_UNDERLINE) != 0) && (Process_rc == 0))
            ste.sendTableEntry(((OldHiliteFlags & HILITE_UNDERLINE) != 0) ? 61 : 60);
        if (((mask & HILITE_BRIGHT) != 0) && (Process_rc == 0))
            ste.sendTableEntry(((OldHiliteFlags & HILITE_BRIGHT) != 0) ? 259 : 258);
        // Reverse is not compared: it is switched off at the start whenever it was on, even with
        // Process_rc nonzero, and switched on here whenever it is set.
        if (((HiliteFlags & HILITE_REVERSE) != 0) && (Process_rc == 0))
            ste.sendTableEntry(62);

        // save the hilite values
        OldHiliteFlags = HiliteFlags;
    }


    // this routine sets the most common defaults for color emulation and other values that are used as "there was no set"
    protected void setUpColorEmul() {
        // Resets to the no-color state without sending anything; OldHiliteFlags keeps its bits, so
        // the next setColor turns off any highlight that was set before.
        OldColorPtrIndex = ColorPtrIndex = NOT_DEFINED;
        HiliteFlags = OldCharacterSet = CharacterSet = 0;
    }


    // this routine will turn off all color emulation values that are set
    protected void endColor() throws IOException {
        // Sends the end entry for the current color and the off entry for each set highlight, then
        // clears both so that setColor starts from nothing.
        if (ColorPtrIndex != NOT_DEFINED) {
            ste.sendTableEntry(Color2SPCCT[ColorPtrIndex].End);
            OldColorPtrIndex = ColorPtrIndex = NOT_DEFINED;
        }

        if (HiliteFlags != 0)
        {
            if ((HiliteFlags & HILITE_BLINK) != 0)
                ste.sendTableEntry(257);
            if ((HiliteFlags & HILITE_UNDERLINE) != 0)
                ste.sendTableEntry(61);
            if ((HiliteFlags & HILITE_BRIGHT) != 0)
                ste.sendTableEntry(259);
            if ((HiliteFlags & HILITE_REVERSE) != 0)
                ste.sendTableEntry(63);
            OldHiliteFlags = HiliteFlags = 0;
        }
    }

    // set character set if they are different and the printer supports it
    protected void setCharacterSet() throws IOException {
        // Sends entry 33, then CharacterSet as a raw byte, then 34. OldCharacterSet is updated
        // even without command 33, so a change the printer cannot take is not tried again.
        if ((CharacterSet != OldCharacterSet) &&
            (pdt.getCmd(33) != null)){
            ste.sendTableEntry(33);
            ste.sendData((byte)CharacterSet);
            ste.sendTableEntry(34);
        }
        OldCharacterSet = CharacterSet;
    }


    public void setLineDensity(short nat, short lpi) throws IOException {
       setLineDensity( nat,  lpi, true);
    }


    /**
     * lpi is a line pitch in 1/72 inch (12 means 6 LPI); 0, or a nat of 1, means 12. nat must be
     * 1, 2 or 17, otherwise processParmError runs and NewLineDepth keeps its old value. When
     * saveCmd is true, entry 35 is sent before nat is checked.
     */
    public void setLineDensity(short nat, short lpi, boolean saveCmd) throws IOException
    {
        short LPI = LogPixelsY;

        int linesperinch = lpi == 0 ? 12 : lpi;
        short ratio = (short)pdt.getIntParameter("LINE_SPACING_RATIO");
        if (nat == 1)
            linesperinch = 12;

        // reset the line height to the new LPI
        if (saveCmd)
            ste.sendTableEntry(35);

        if ((nat != 1) && (nat != 2) && (nat != 17)) {
            if (traceLevel >= 2 && trace)
                logRASObj.traceMessage("Invalid SLD count: ", Printer.toHexString(nat));
            processParmError();
        } else {                                          // NAT == 1, 2 OR 17
            // Example: lpi 12 with LogPixelsY 1440 gives 12*1440/72 = 240.
            NewLineDepth = (short)((linesperinch * LPI) / 72);

            if (pdt.getCmd(31) != null) {
                if (ratio != 0) {
                    // A nonzero LINE_SPACING_RATIO rescales the pitch before it is sent as one
                    // byte between commands 31 and 32: a ratio of 144 turns 12 into 24.
                    linesperinch = (short)((linesperinch * ratio) / 72);
                }
                ste.sendCommandWithData(31, 32, (byte)linesperinch);
            }
            else {
                // Without command 31, the first defined entry whose limit exceeds the pitch is
                // used: a pitch of 12 skips 37 and 36 and picks 35, then 308, 307 or 306 in turn
                // if 35 is not defined; if no entry fits, nothing is sent.
                if ((linesperinch < 9) && (pdt.getCmd(37) != null))
                    ste.sendTableEntry(37);
                else if ((linesperinch < 12) && (pdt.getCmd(36) != null))
                    ste.sendTableEntry(36);
                else if ((linesperinch < 18) && (pdt.getCmd(35) != null))
                    ste.sendTableEntry(35);
                else if ((linesperinch < 24) && (pdt.getCmd(308) != null))
                    ste.sendTableEntry(308);
                else if ((linesperinch < 36) && (pdt.getCmd(307) != null))
                    ste.sendTableEntry(307);
                else if (pdt.getCmd(306) != null)
                    ste.sendTableEntry(306);
            }
        }

        // In the middle of a line the new depth waits in NewLineDepth and takes effect at the next
        // call made at the left margin.
        if (CurrentColumn == LeftMargin)
            LineDepth = NewLineDepth;
    }


    /**
     * Empty in this class; setLineDensity calls it when nat is invalid.
     */
    protected void processParmError() throws IOException
    {
        // written in overriding class
    }


    /**
     * Get the current line depth.
     */
    short getLineDepth()
    {
        return LineDepth;
    }

    /**
     * Get the current character width
     */
    short getCharWidth()
    {
        return CharWidth;
    }

    /**
     * Get the current print column
     */
    short getCurrentColumn()
    {
        return CurrentColumn;
    }

    /**
     * Get the current horizontal position in twips
     */
    protected int getHorizontalTwipsPos() {
        return 0;
    }

    protected boolean isDBCSChar() {
        return false;
    }

    /**
     * Called by write with the presentation space; write hands the Process_rc and sense_code left
     * after this call to a PrinterPS and returns this method's result.
     */
    protected abstract boolean processHostData(ECLPS ps) throws IOException;

    /**
     * Big-endian: hi 0x01 and lo 0xFF give 0x01FF = 511; toInt keeps the low byte's sign from
     * spilling into the high byte.
     */
    public final short makeWord(byte hi, byte lo) {
        return (short)(toInt(lo) + (toInt(hi) << 8));
    }

    /**
     * Masks the value to 0..255, so (byte)0xFF yields 255 rather than -1.
     */
    public final int toInt(byte value) {
        return ((int)value) & 0xFF;
    }

    // class name passed to the log objects
    protected String className = getClass().getName();

    /**
     * Created in the constructor under the session's name and used for job start and end messages
     * and logged exceptions when trace is on.
     */
    protected ECLLogInterface logRASObj;
    protected static int traceLevel;
    /**
     * Static, so the level applies to every instance at once: 1 or more turns trace on, 2 adds the
     * invalid count message in setLineDensity, and 3 also prints the PDT in open.
     */
    protected static void setTraceLevel(int level) {
		traceLevel = level;
		trace = traceLevel >= 1;
    }
    protected static boolean trace;
}
