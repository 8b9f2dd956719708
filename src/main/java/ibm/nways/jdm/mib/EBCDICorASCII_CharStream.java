package ibm.nways.jdm.mib;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * The character stream the MIB token manager reads. A MIB file may come in
 * ASCII (Latin-1) or in EBCDIC (code page 1047, as written on a host); the
 * first bytes decide which: EBCDIC text has the blank 0x40 and letters above
 * 0x80 where ASCII text has blanks 0x20 and letters below 0x80.
 * The input is read when the first character is asked for.
 * Lines and columns count from the start values given.
 */
public class EBCDICorASCII_CharStream implements CharStream {

    private InputStream in;
    private char[] chars;
    private int[] lines;
    private int[] columns;
    private int length;
    private final int startLine;
    private final int startColumn;
    private boolean ebcdic;
    private int pos = -1;          // the last character read
    private int tokenBegin = 0;
    private int tabSize = 1;
    private boolean trackLineColumn = true;
    private IOException readError;

    public EBCDICorASCII_CharStream(InputStream in, int startLine, int startColumn) {
        this.in = in;
        this.startLine = startLine;
        this.startColumn = startColumn;
    }

    private void load() {
        if (chars != null)
            return;
        byte[] bytes;
        try {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            readError = e;
            bytes = new byte[0];
        }
        in = null;
        ebcdic = looksLikeEBCDIC(bytes);
        String text = new String(bytes, Charset.forName(ebcdic ? "IBM1047" : "ISO-8859-1"));
        chars = text.toCharArray();
        length = chars.length;
        // one more entry for the position after the last character (end of input)
        lines = new int[length + 1];
        columns = new int[length + 1];
        int line = startLine;
        int column = startColumn;
        for (int i = 0; i < length; i++) {
            // EBCDIC NL (0x15) decodes to U+0085
            if (chars[i] == '\u0085')
                chars[i] = '\n';
            lines[i] = line;
            columns[i] = column;
            if (chars[i] == '\n') {
                line++;
                column = 1;
            } else {
                column++;
            }
        }
        lines[length] = line;
        columns[length] = column;
    }

    private static boolean looksLikeEBCDIC(byte[] bytes) {
        int asciiBlanks = 0, ebcdicBlanks = 0, high = 0;
        int n = Math.min(bytes.length, 4096);
        for (int i = 0; i < n; i++) {
            int b = bytes[i] & 0xff;
            if (b == 0x20 || b == 0x0a) asciiBlanks++;
            else if (b == 0x40 || b == 0x15 || b == 0x25) ebcdicBlanks++;
            if (b >= 0x80) high++;
        }
        return ebcdicBlanks > asciiBlanks && high > n / 4;
    }

    /** At the end of input this throws and stays on the last character. */
    public char readChar() throws IOException {
        load();
        if (pos + 1 >= length)
            throw new IOException("end of input");
        return chars[++pos];
    }

    public char BeginToken() throws IOException {
        load();
        // The token manager takes any exception here for the end of input, so a read
        // failure goes out as a TokenMgrError, which the parser reports.
        if (readError != null)
            throw new TokenMgrError("cannot read: " + readError.getMessage(), TokenMgrError.LEXICAL_ERROR);
        if (pos + 1 >= length) {
            tokenBegin = length;
            throw new IOException("end of input");
        }
        tokenBegin = pos + 1;
        return readChar();
    }

    public void backup(int amount) {
        pos -= amount;
    }

    public String GetImage() {
        return new String(chars, tokenBegin, pos - tokenBegin + 1);
    }

    public char[] GetSuffix(int len) {
        char[] suffix = new char[len];
        System.arraycopy(chars, pos - len + 1, suffix, 0, len);
        return suffix;
    }

    private int at(int[] table, int i) {
        load();
        return table[Math.max(0, Math.min(i, length))];
    }

    public int getBeginColumn() {
        return at(columns, tokenBegin);
    }

    public int getBeginLine() {
        return at(lines, tokenBegin);
    }

    public int getEndColumn() {
        return at(columns, pos);
    }

    public int getEndLine() {
        return at(lines, pos);
    }

    public int getColumn() {
        return getEndColumn();
    }

    public int getLine() {
        return getEndLine();
    }

    public void Done() {
    }

    public void setTabSize(int i) {
        tabSize = i;
    }

    public int getTabSize() {
        return tabSize;
    }

    public boolean getTrackLineColumn() {
        return trackLineColumn;
    }

    public void setTrackLineColumn(boolean trackLineColumn) {
        this.trackLineColumn = trackLineColumn;
    }
}
