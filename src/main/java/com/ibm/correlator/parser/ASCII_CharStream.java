/*
 * Reads the whole input up front into a char array and precomputes the line and column of every
 * position. The token manager can then step forward and back with readChar, BeginToken and backup,
 * while position queries stay plain table lookups. A token spans tokenBegin through pos inclusive.
 * Each byte becomes one char without decoding.
 */
package com.ibm.correlator.parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * The character stream the token manager reads: each byte of the input is
 * one character. Lines and columns count from the start values given.
 */
public class ASCII_CharStream implements CharStream {

    private final char[] chars;
    private final int[] lines;
    private final int[] columns;
    private int length;
    private int pos = -1;          // the last character read
    private int tokenBegin = 0;
    private int tabSize = 1;
    private boolean trackLineColumn = true;

    public ASCII_CharStream(InputStream in, int startLine, int startColumn) {
        byte[] bytes;
        try {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            // A failed read counts as empty input, so the first BeginToken throws end of input.
            bytes = new byte[0];
        }
        length = bytes.length;
        chars = new char[length];
        // one more entry for the position after the last character (end of input)
        lines = new int[length + 1];
        columns = new int[length + 1];
        int line = startLine;
        int column = startColumn;
        for (int i = 0; i < length; i++) {
            // Masking with 0xff maps bytes 128 to 255 to chars 128 to 255 instead of negative
            // values.
            chars[i] = (char) (bytes[i] & 0xff);
            lines[i] = line;
            columns[i] = column;
            // Only '\n' starts a new line; '\r' and tabs each advance the column by one, and
            // tabSize plays no part here.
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

    /** At the end of input this throws and stays on the last character. */
    public char readChar() throws IOException {
        if (pos + 1 >= length)
            throw new IOException("end of input");
        return chars[++pos];
    }

    public char BeginToken() throws IOException {
        // Past the end, tokenBegin is set to length, so the begin line and column report the
        // end-of-input position.
        if (pos + 1 >= length) {
            tokenBegin = length;
            throw new IOException("end of input");
        }
        tokenBegin = pos + 1;
        return readChar();
    }

    public void backup(int amount) {
        // Callers must not back up further than they have read, or pos drops below -1.
        pos -= amount;
    }

    public String GetImage() {
        // With tokenBegin 3 and pos 5, the image is chars[3..5], three characters.
        return new String(chars, tokenBegin, pos - tokenBegin + 1);
    }

    public char[] GetSuffix(int len) {
        char[] suffix = new char[len];
        System.arraycopy(chars, pos - len + 1, suffix, 0, len);
        return suffix;
    }

    private int at(int[] table, int i) {
        // The clamp maps pos -1 (nothing read yet) to index 0 and never goes past the end entry at
        // length.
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
