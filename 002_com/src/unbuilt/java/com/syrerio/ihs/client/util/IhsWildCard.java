/*
 * Decides whether a text matches a pattern in which "?" stands for exactly one character and "*"
 * for any run of characters, including none. Letters are compared without regard to case unless
 * the caller asks otherwise. setPattern lets the base class accept the pattern and then splits it
 * into a token list. doesStringMatchPattern walks that list and consumes the text from the front,
 * and it succeeds only if every token is satisfied and no text is left. For a "*", the token after
 * it is placed by looking ahead with restMatches, which tries the rest of the list recursively
 * against what would remain.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class IhsWildCard extends IhsAPatternMatch {
    private final static String COPYRIGHT =
        "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";

    private final static String CLASS_NAME = "IhsWildCard";
    private final static String RAScon = CLASS_NAME + ":IhsWildCard";
    private final static String RASvp = CLASS_NAME + ":validatePattern";
    private final static String RASmatch = CLASS_NAME + ":doesStringMatchPattern";

    /**
     * Holds the text still unmatched in the latest call to doesStringMatchPattern; the wildcard
     * helpers shorten it, and restMatches also takes its case setting from here, so it must be set
     * before any wildcard is resolved.
     */
    private MatchText match_;
    /**
     * Rebuilt by setPattern only when the pattern is accepted; a rejected pattern leaves the
     * earlier tokens in place.
     */
    private PatTokenList patTokens_;

    private final static String MATCH_1_CHAR = "?";
    private final static String MATCH_N_CHAR = "*";
    private final static String DELIMITER_STRING = MATCH_1_CHAR + MATCH_N_CHAR;

    private final static int TOKEN_1_CHAR = 1;
    private final static int TOKEN_N_CHAR = 2;
    private final static int TOKEN_TEXT = 3;
    /**
     * No token is ever given this type; it only seeds lastType in generatePatternTokens as "no
     * token yet".
     */
    private final static int TOKEN_EXHAUSTED = 4;

    private final static boolean WANNA_IGNORE_CASE = true;

    /**
     * "*" becomes a single trailing wildcard, so it matches every text, the empty one included.
     */
    public final static String DEFAULT_PATTERN = MATCH_N_CHAR;

    public IhsWildCard() {
        super();

        if (IhsRAS.traceOn(256, 16)) {
            IhsRAS.methodEntryExit(RAScon, this.toString());
        }
    }

    public final boolean doesStringMatchPattern(String text) {

        return doesStringMatchPattern(text, WANNA_IGNORE_CASE);
    }

    public final boolean doesStringMatchPattern(String text, boolean caseIgnore) {

        boolean rasEnabled_ = IhsRAS.traceOn(256, 2);
        long inAt = rasEnabled_ ? IhsRAS.methodEntry(RASmatch, "\"" + text + "\"", IhsRAS.toString(caseIgnore),
                        this.toString()) : 0;
        // Stays false when the current pattern is not valid, without looking at the text.
        boolean result = false;

        if (isCurrentPatternValid()) {

            // A fresh MatchText per call; each step below removes characters from its front.
            match_ = new MatchText(text, caseIgnore);

            // Example: pattern "a*b" gives tokens "a", "*", "b", and only "a" is flagged as having
            // a wildcard after it. On "axbb", "a" leaves "xbb", and the "*" hands "b" to
            // exhaustiveWildcardMatch, which settles on the last "b" and leaves "", so the result
            // is true.
            Enumeration ePT = patTokens_.elements();
            boolean failed = false;

            while (!failed && ePT.hasMoreElements()) {

                PatToken thisToken = (PatToken) ePT.nextElement();

                switch (thisToken.getType()) {

                    case TOKEN_1_CHAR:

                        // "?" needs one character, so empty text fails here.
                        if (match_.isEmpty())
                            failed = true;
                        else
                            match_.reduceText(1);
                        break;

                    case TOKEN_N_CHAR:

                        // A trailing wildcard swallows whatever text is left
                        if (!ePT.hasMoreElements()) {
                            match_.clearText();
                            break;
                        }

                        // The wildcard is resolved against the token that follows it
                        thisToken = (PatToken) ePT.nextElement();
                        // The token after a "*" is always text, because generatePatternTokens
                        // drops a second "*" and moves a "?" in front of it. A token with a later
                        // "*" takes the first position that fits, and one without takes the last.
                        boolean matched = thisToken.doesWildFollow() ? lenientWildcardMatch(thisToken)
                                        : exhaustiveWildcardMatch(thisToken);

                        if (!matched) {
                            failed = true;
                        }
                        break;

                    case TOKEN_TEXT:

                        // The literal must sit at the very front of what is left; its length is
                        // then consumed.
                        if (match_.match(thisToken.getText()))
                            match_.reduceText(thisToken.getText().length());
                        else
                            failed = true;
                        break;
                }
            }

            // Using up every token is not enough: leftover text, as with pattern "ab" on "abc",
            // makes the result false.
            if (!failed) {
                result = match_.isEmpty();
            }
        }

        if (rasEnabled_) {
            IhsRAS.methodExit(RASmatch, inAt, IhsRAS.toString(result));
        }
        return result;
    }

    // Finds the last occurrence of the token text, so that no later wildcard can absorb the rest
    private final boolean exhaustiveWildcardMatch(PatToken token) {

        boolean result = false;
        String textRestore = null;

        // Steps one character at a time and remembers the text from the latest position where the
        // token matched and the rest of the pattern can still match. Example: token "ab" and text
        // "xabyab" save "abyab", then "ab". When only "b" is left, the saved "ab" is restored and
        // consumed, leaving "".
        while (true) {
            // The loop only ends once the remaining text is shorter than the token.
            if (token.getText().length() > match_.getLength()) {


                if (textRestore == null) {
                    // No position fitted, so result stays false and the caller stops matching.
                    match_.setText(MATCH_N_CHAR);
                } else {
                    // Rewinds to the last position that fitted and consumes the token there.
                    match_.setText(textRestore);
                    if (match_.match(token.getText())) {
                        match_.reduceText(token.getText().length());
                    }
                    result = true;
                }
                break;
            } else {

                // indexOf finds this token by identity, since PatToken keeps Object's equals, so
                // index plus one is the first token after it.
                if (match_.match(token.getText())
                                && restMatches(patTokens_.indexOf(token) + 1, match_.getText().substring(token.getText().length()))) {
                    textRestore = match_.getText();
                }
                match_.reduceText(1);
            }
        }

        return result;

    }

    private final PatTokenList generatePatternTokens() {


        // With delimiters returned, each "?" and "*" comes back as its own token and the text
        // between them as one piece: "ab*c?" gives "ab", "*", "c", "?".
        StringTokenizer tokenizer = new StringTokenizer(getPattern(), DELIMITER_STRING, true);
        PatToken t;
        String tText;
        PatTokenList tList = new PatTokenList(this);

        // lastType only changes when a token is added at the end, so a "?" moved in front of a
        // "*" still leaves "*" as the previous type.
        int lastType = TOKEN_EXHAUSTED;

        while (tokenizer.hasMoreTokens()) {

            tText = tokenizer.nextToken();

            // A "*" directly after a "*" is dropped; a "?" goes in front of it, since "*?"
            // matches like "?*" and still requires a character
            if (tText.equals(MATCH_1_CHAR)) {

                t = new PatToken(TOKEN_1_CHAR);
                if (lastType == TOKEN_N_CHAR) {
                    t.setWildFollows();
                    // Goes just before the "*" at the end of the list. Example: "*?*" adds "*",
                    // inserts "?" before it, then drops the second "*", leaving "?", "*".
                    tList.insertElementAt(t, tList.size() - 1);
                    t = null;
                }

            } else if (tText.equals(MATCH_N_CHAR)) {

                t = (lastType == TOKEN_N_CHAR) ? null : new PatToken(TOKEN_N_CHAR);

                // Flags every token already in the list, so a token is flagged when any "*" comes
                // later in the pattern; the new "*" is added after this call and stays unflagged.
                tList.setWildCardFollows();

            } else {
                t = new PatToken(TOKEN_TEXT, tText);
            }

            // null means the token was dropped or has already been inserted.
            if (t != null) {
                tList.add(t);
                lastType = t.getType();
            }

        }
        return tList;

    }

    private final boolean lenientWildcardMatch(PatToken token) {
        boolean result = false;

        // Finds the first position where the token matches and the rest of the pattern can still
        // match, and consumes it. Fails once the text is shorter than the token.
        while (token.getText().length() <= match_.getLength()) {
            if (match_.match(token.getText())
                            && restMatches(patTokens_.indexOf(token) + 1, match_.getText().substring(token.getText().length()))) {
                match_.reduceText(token.getText().length());
                result = true;
                break;
            }
            // Skips one character, since TOKEN_1_CHAR equals 1, then tries the next position.
            match_.reduceText(TOKEN_1_CHAR);
        }

        return result;
    }

    // True if the pattern tokens from index on can match all of text.
    private final boolean restMatches(int index, String text) {
        // Past the last token, only empty text counts as a match.
        if (index >= patTokens_.size()) {
            return text.length() == 0;
        }
        PatToken p = (PatToken) patTokens_.elementAt(index);
        switch (p.getType()) {
            case TOKEN_1_CHAR:
                return text.length() > 0 && restMatches(index + 1, text.substring(1));
            case TOKEN_TEXT:
                // Uses the case setting of match_, so the lookahead follows the same case rule as
                // the main walk.
                return text.regionMatches(match_.ignoreCase_, 0, p.getText(), 0, p.getText().length())
                                && restMatches(index + 1, text.substring(p.getText().length()));
            default:
                // A "*" tries every split, from taking nothing to taking everything. Example:
                // tokens "*", "c" on "abc" try "abc", then "bc", then "c", and succeed at "c".
                for (int i = 0; i <= text.length(); i++) {
                    if (restMatches(index + 1, text.substring(i))) {
                        return true;
                    }
                }
                return false;
        }
    }

    /**
     * Command-line check: takes a pattern and a text, prints whether they match with case ignored,
     * then prints the matcher's state.
     */
    public final static void main(String args[]) {

        String pattern;
        String text;
        if (args.length != 2) {

            System.out.println("Usage: IhsWildCard <match pattern> <text>");

        } else {

            pattern = args[0];
            text = args[1];

            System.out.println("\nPattern = \"" + pattern + "\"\nText    = \"" + text + "\"");
            IhsWildCard wc = new IhsWildCard();

            if (!wc.setPattern(pattern)) {

                System.out.println("Pattern is not valid.");

            } else {

                System.out.println("Match?  = " + wc.doesStringMatchPattern(text) + "\n\nAutopsy: " + wc.toString());
            }
        }

    }

    public boolean setPattern(String pattern) {

        // The base class decides validity; tokens are rebuilt only when it accepts the pattern.
        boolean valid = super.setPattern(pattern);

        if (valid) {
            patTokens_ = generatePatternTokens();
        }
        return valid;
    }

    public final String toString() {

        StringBuffer s = new StringBuffer(100);

        s.append(CLASS_NAME).append("[{").append(super.toString()).append("} patToken=[").append(
                        IhsRAS.toString(patTokens_)).append("} match={").append(IhsRAS.toString(match_)).append("}]");
        return s.toString();
    }

    public final boolean validatePattern(String pattern) {

        boolean rasEnabled_ = IhsRAS.traceOn(256, 2);
        long inAt = rasEnabled_ ? IhsRAS.methodEntry(RASvp, IhsRAS.toString(pattern)) : 0;
        // Only the empty pattern is rejected here; any other string, even one with no wildcards,
        // passes.
        boolean result = (pattern.length() != 0);

        if (rasEnabled_) {
            IhsRAS.methodExit(RASvp, inAt, IhsRAS.toString(result));
        }
        return result;

    }

    /**
     * One pattern element: its type, its literal text (empty for "?" and "*"), and a flag that is
     * set when a "*" comes after it.
     */
    class PatToken {
        private int type_;
        private String text_;
        private boolean subsequentWildcard_;


        PatToken(int type) {
            this(type, "");
        }

        PatToken(int type, String text) {
            super();
            subsequentWildcard_ = false;
            type_ = type;
            text_ = text;
        }


        final boolean doesWildFollow() {
            return subsequentWildcard_;
        }

        final String getText() {
            return text_;
        }

        final int getType() {
            return type_;
        }

        final void setWildFollows() {
            subsequentWildcard_ = true;
        }

        public final String toString() {

            StringBuffer s = new StringBuffer(128);

            s.append("\nPatToken[type=").append(getType()).append(" text=\"").append(getText()).append("\" wild?=")
                            .append(doesWildFollow()).append("]");
            return s.toString();
        }

    }

    /**
     * Vector of PatToken; generatePatternTokens builds it with add, insertElementAt and
     * setWildCardFollows.
     */
    static class PatTokenList extends Vector {
        private final IhsWildCard wildCard;


        PatTokenList(IhsWildCard wildCard) {
            super();
            this.wildCard = wildCard;

        }

        final void add(PatToken token) {
            addElement(token);
        }

        final void setWildCardFollows() {

            Enumeration e = elements();
            PatToken t;

            while (e.hasMoreElements()) {
                t = (PatToken) e.nextElement();
                t.setWildFollows();
            }

        }

    }

    /**
     * Keeps the original text for toString and the part still unmatched; every operation works on
     * the front of that part.
     */
    class MatchText {

        private String original_;
        private String text_;
        private boolean ignoreCase_;


        MatchText(String text, boolean ignoreCase) {
            super();

            text_ = text;
            original_ = text;
            ignoreCase_ = ignoreCase;

        }


        final void clearText() {
            setText("");
        }

        final int getLength() {
            return getText().length();
        }

        final String getText() {
            return text_;
        }

        final boolean isEmpty() {
            return (getLength() == 0);
        }

        final boolean match(String matchText) {

            // False when the remaining text is shorter than matchText.
            boolean result = getText().regionMatches(ignoreCase_, 0, matchText, 0, matchText.length());
            return result;
        }

        final void reduceText(int leadingChars) {

            // Dropping as many characters as remain, or more, leaves empty text instead of failing
            // in substring.
            setText(getLength() > leadingChars ? getText().substring(leadingChars) : "");

        }

        final void setText(String text) {
            this.text_ = text;
        }

        public final String toString() {

            StringBuffer s = new StringBuffer(128);

            s.append("\nMatchText[orig=\"").append(original_).append("\" text=\"").append(getText()).append(
                            "\" ignore?=").append(ignoreCase_).append("]");

            return s.toString();
        }

    }

}
