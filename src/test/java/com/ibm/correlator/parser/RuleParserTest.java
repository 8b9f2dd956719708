/*
 * Runs the parser's command-line entry point with rules given as arguments or piped through
 * standard input, and checks what it prints. capture swaps System.out and System.err for in-memory
 * buffers before each test, and restore puts them back, along with System.in, after it, so each
 * test sees only its own output. Rules that parse come back on standard output in a fully
 * parenthesized form with an explicit event-type list. Each rule that fails yields one error line
 * giving its input line and column.
 */
package com.ibm.correlator.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * RuleParser's main: rules as arguments and on standard input, printed back
 * through the test factory, a bad rule reported with its line and column.
 */
public class RuleParserTest
{
    /**
     * Autoflushing print streams over these two buffers collect everything main writes, and
     * toString decodes it with the platform charset.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    /**
     * System.in is saved even though only some tests replace it, so restore can always put it
     * back.
     */
    private PrintStream oldOut, oldErr;
    private InputStream oldIn;

    @Before
    public void capture()
    {
        oldOut = System.out;
        oldErr = System.err;
        oldIn = System.in;
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
    }

    @After
    public void restore()
    {
        System.setOut(oldOut);
        System.setErr(oldErr);
        System.setIn(oldIn);
    }

    @Test
    public void parsesRulesGivenAsArguments()
    {
        RuleParser.main(new String[] {
            "(r1 {1 2} statemachine.duplicates 5 (&hostname == \"x\" && &generic > 3))",
            "(r2 match (length(&hostname) >= 4 || -&specific * 2 + 1 == abs(-3)))" });

        assertEquals("", err.toString());
        String[] lines = out.toString().split("\n");
        assertEquals("(r1 { 1 2} statemachine.duplicates 5 (((hostname) == (x)) && ((generic) > (3))))", lines[1]);
        // * binds before +, + before ==, == before ||
        assertEquals("(r2 {} match (((length(hostname)) >= (4)) || ((((-(specific)) * (2)) + (1)) == (abs(-3)))))", lines[3]);
    }

    @Test
    public void reportsBadRulesOnStandardInputWithLineAndColumn()
    {
        System.setIn(new ByteArrayInputStream((
            "(ok match (&severity == \"high\"))\n"
            + "(bad match (&hostname == 5))\n"
            + "(bad match (&hostname # 5))\n"
            + "(bad nosuch (true))\n"
            + "(bad match (&generic == 1)\n"
            + "(bad {3} statemachine.duplicates 1 (true))\n"
            + "(bad statemachine.threshold 1 2 (true))\n"
            + "(bad match (foo(&generic)))\n").getBytes()));

        RuleParser.main(new String[0]);

        // Only the valid first rule reaches standard output; the seven bad ones each give one line
        // on standard error.
        assertEquals("(ok {} match ((severity) == (high)))\n", out.toString());
        String[] e = err.toString().split("\n");
        assertEquals(7, e.length);
        assertEquals("Line 2, Error at column 23: Operator == can't take string and number", e[0]);
        assertEquals("Line 3, Error at column 23: Lexical Error", e[1]);
        assertEquals("Line 4, Error at column 6: Unknown rule type nosuch", e[2]);
        // Only the start of this message is compared, because the text after "Encountered end of
        // rule" is not fixed by the test.
        assertTrue(e[3], e[3].startsWith("Line 5, Error at column 27: Encountered end of rule"));
        assertEquals("Line 6, Error at column 7: Unknown event type 3", e[4]);
        assertEquals("Line 7, Error at column 6: Rule type statemachine.threshold takes 4 header arguments, found 2", e[5]);
        assertEquals("Line 8, Error at column 13: Unknown function foo", e[6]);
    }

    @Test
    public void parsesTheShippedTrapRules() throws Exception
    {
        StringBuilder rules = new StringBuilder();
        // Only lines starting with "(" are kept, so comments and blank lines in the resource never
        // reach the parser.
        for (String line : new String(getClass().getResourceAsStream("/com/ibm/distman/nhd/dtp/NwaysTrapRules.txt").readAllBytes()).split("\n"))
            if (line.startsWith("("))
                rules.append(line).append('\n');
        System.setIn(new ByteArrayInputStream(rules.toString().getBytes()));

        RuleParser.main(new String[0]);

        // An empty error stream means every kept rule parsed.
        assertEquals("", err.toString());
        // resetonmatch takes a trigger and a reset expression, as the engine's rule does
        assertTrue(out.toString(), out.toString().endsWith(
            "(linkDownStays {} statemachine.resetonmatch false 5000 ((genericTrap) == (2)) ((genericTrap) == (3)))\n"));
    }
}
