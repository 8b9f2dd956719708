package com.ibm.correlator.parser;

/**
 * A rule or expression that does not parse. charPos is the column (from 1)
 * where the error was found, or -1 if it is not known.
 */
public class ParseException extends Exception {

    /** The column of the error, from 1; -1 if not known. */
    public int charPos = -1;

    /** The last token read before a syntax error; null for other errors. */
    public Token currentToken;

    /** The token kinds that could have followed currentToken. */
    public int[][] expectedTokenSequences;

    /** The printable images of the token kinds. */
    public String[] tokenImage;

    public ParseException() {
        super();
    }

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, int charPos) {
        super(message);
        this.charPos = charPos;
    }

    /**
     * A syntax error: the token after currentToken is none of the expected.
     */
    public ParseException(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
        super(message(currentToken, expectedTokenSequences, tokenImage));
        this.currentToken = currentToken;
        this.expectedTokenSequences = expectedTokenSequences;
        this.tokenImage = tokenImage;
        if (currentToken.next != null)
            charPos = currentToken.next.beginColumn;
    }

    private static String message(Token current, int[][] expected, String[] images) {
        StringBuffer buf = new StringBuffer("Encountered ");
        Token next = current.next;
        if (next == null || next.kind == 0)
            buf.append("end of rule");
        else
            buf.append('"').append(next.image).append('"');
        buf.append(", expecting");
        for (int i = 0; i < expected.length; i++) {
            buf.append(i == 0 ? " " : " or ");
            for (int j = 0; j < expected[i].length; j++) {
                if (j > 0)
                    buf.append(' ');
                buf.append(images[expected[i][j]]);
            }
        }
        return buf.toString();
    }
}
