/*
 * Tests expression parsing and evaluation. One ArgFactory is loaded once from a labels file in a
 * temporary folder, and RuleParser.parseNode turns each expression string into an Arg. getBoolean
 * then evaluates it against an EventList holding one event of type "ev". Besides results, the
 * tests check which node classes parsing builds, and the message prefix and column of each
 * ParseException.
 */
package com.ibm.correlator.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.correlator.parser.ParseException;
import com.ibm.correlator.parser.RuleParser;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Expressions parsed with the engine's factory (labels from a labels file,
 * operators and functions by name) and evaluated on an event, one test per
 * family of operators and functions.
 */
public class ExpressionTest
{
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared by every test and filled only in loadLabels, so parse works only after the class
     * setup has run.
     */
    private static ArgFactory factory;

    @BeforeClass
    public static void loadLabels() throws Exception
    {
        File labels = tmp.newFile("labels.txt");
        // Each line gives event type, label and type; a line starting with # and a trailing #
        // comment are expected to be skipped, and u is left out so it stays undeclared.
        Files.write(labels.toPath(), String.join("\n",
            "# event  label  type",
            "ev  i  integer",
            "ev  j  integer",
            "ev  f  float",
            "ev  s  string",
            "ev  t  string   # a comment",
            "ev  m  set",
            "ev  b  boolean",
            "").getBytes());
        factory = new ArgFactory();
        factory.loadLabelsFromFile(labels.getPath());
    }

    /**
     * Builds a new event on each call; u is present here but absent from the labels file, and type
     * "ev" matches the event column there.
     */
    private static Event event()
    {
        Vector items = new Vector();
        items.add(new EventItem("i", "7"));
        items.add(new EventItem("j", "-3"));
        items.add(new EventItem("f", "2.5"));
        // Leading and trailing spaces are kept: two spaces, "Link", one space, "Down", one space
        // gives length 12.
        items.add(new EventItem("s", "  Link Down "));
        items.add(new EventItem("t", "abc"));
        // Set members are space-separated; the test comparing with {green red} shows member order
        // does not count.
        items.add(new EventItem("m", "red green"));
        items.add(new EventItem("b", "true"));
        items.add(new EventItem("u", "42"));
        Event e = new Event(items);
        e.type = "ev";
        return e;
    }

    private static Arg parse(String expression) throws Exception
    {
        return (Arg) RuleParser.parseNode(expression, factory);
    }

    private static boolean holds(String expression) throws Exception
    {
        // A fresh event and list per evaluation, so only state held inside a parsed node can carry
        // over between calls.
        return parse(expression).getBoolean(new EventList(event()));
    }

    private static void assertHolds(String... expressions) throws Exception
    {
        for (String x : expressions)
            assertTrue(x, holds(x));
    }

    @Test
    public void booleanOperators() throws Exception
    {
        assertHolds("&b", "!!&b", "&b && 1 < 2 && true", "false || &i == 0 || &b", "!(&b && false)");
        // a chain of && is one node
        Arg and = parse("&b && &b && &b");
        assertTrue(and instanceof ArgBooleanAnd);
        // The three operands sit in one ArgBooleanAnd instead of nested pairs.
        assertEquals(3, and.args.length);
    }

    @Test
    public void intOperatorsAndFunctions() throws Exception
    {
        // Traces: 7 + 2 * 3 = 13, (7 + 2) * 3 = 27, 7 - (-3) - 1 = 9, 7 / 2 = 3 as integer
        // division, 7 % 4 = 3, and range(7, -3, 1) = 7 - (-3) = 10.
        assertHolds("&i == 7", "&i != 8", "&j < 0", "&i > &j", "&i <= 7", "&i >= 7",
                    "&i + 2 * 3 == 13", "(&i + 2) * 3 == 27", "&i - &j - 1 == 9", "&i / 2 == 3", "&i % 4 == 3",
                    "-&j == 3", "abs(&j) == 3", "min(&i, &j, 0) == -3", "max(&i, 9) == 9", "range(&i, &j, 1) == 10",
                    "numOfEvents() == 1", "timeSpan() == 0", "timeNow() >= 0");
        assertTrue(parse("&i + 1") instanceof ArgIntAdd);
    }

    @Test
    public void floatOperatorsAndFunctions() throws Exception
    {
        // an integer literal next to a float is a float constant
        assertHolds("&f == 2.5", "&f != 2", "&f > 2", "&f < 3.0", "&f >= 2.5", "&f <= 2.5",
                    "&f + 1 == 3.5", "&f - 0.5 == 2", "&f * 2 == 5", "&f / 2 == 1.25", "-&f == -2.5",
                    "abs(-&f) == 2.5", "min(&f, 1.5) == 1.5", "max(&f, 1) == 2.5", "range(&f, 1, 4) == 3");
        assertTrue(parse("&f + 1") instanceof ArgFloatAdd);
    }

    @Test
    public void stringOperatorsAndFunctions() throws Exception
    {
        // substring(&t, 2, 99) yields "c", so an end past the string's length does not raise an
        // error.
        assertHolds("&t == \"abc\"", "&t != \"abd\"", "&t < \"abd\"", "&t > \"ab\"", "&t <= \"abc\"", "&t >= \"abc\"",
                    "startsWith(&t, \"ab\")", "endsWith(&t, \"bc\")", "iceq(&t, \"ABC\")", "icne(&t, \"abd\")",
                    "toUpperCase(&t) == \"ABC\"", "toLowerCase(\"ABC\") == &t", "LC(\"X\") == \"x\"",
                    "trim(&s) == \"Link Down\"", "&t + \"-\" + &t == \"abc-abc\"",
                    "substring(&t, 1, 3) == \"bc\"", "substring(&t, 2, 99) == \"c\"", "length(&s) == 12");
        assertTrue(parse("&t + &t") instanceof ArgStringConcat);
    }

    @Test
    public void setOperatorsAndFunctions() throws Exception
    {
        // join is a union and intersect keeps common members, each compared as an unordered set.
        assertHolds("&m == {green red}", "&m != {red}", "isSubsetOf({red}, &m)", "areDisjoint(&m, {blue})",
                    "isMemberOf(\"red\", &m)", "!isMemberOf(&t, &m)",
                    "join(&m, {blue}, {red}) == {red green blue}", "intersect(&m, {red blue}) == {red}");

        // previousValues: the values its argument had before
        Arg seen = parse("isMemberOf(&t, previousValues(&t))");
        // The same node is evaluated twice: first no earlier values exist, then it has kept "abc"
        // from the first call.
        assertEquals(false, seen.getBoolean(new EventList(event())));
        assertEquals(true, seen.getBoolean(new EventList(event())));
    }

    @Test
    public void undeclaredLabelsTakeTheirTypeFromTheirUse() throws Exception
    {
        // An undeclared label compared with an int literal becomes an ArgIntShadow as the left
        // operand.
        Arg shadow = parse("&u == 42");
        assertTrue(shadow.args[0] instanceof ArgIntShadow);
        assertTrue(holds("&u == 42"));
        assertTrue(holds("(string) &u == \"42\""));
        assertTrue(holds("&i[0] == 7"));
        // an event without the label does not hold the label
        try
        {
            // A label the event lacks parses, and fails only at evaluation with
            // NoSuchLabelException.
            parse("&nothere == 1").getBoolean(new EventList(event()));
            fail();
        }
        catch (NoSuchLabelException e)
        {
        }
    }

    @Test
    public void typeErrorsAreReportedAtTheirColumn() throws Exception
    {
        // Columns count from 1 and point at the offending token: == and + at 4, &s at 7, ")" at 9.
        assertError("&i == \"x\"", 4, "Operator == can't take int and string");
        assertError("&i + &f > 1", 4, "Operator + can't take int and float");
        assertError("&u", 1, "Can't tell the type of label &u");
        assertError("(int) &s", 7, "Label &s is not a int label");
        assertError("nosuch(&i)", 1, "Unknown function nosuch");
        assertError("length(&i)", 1, "Function length can't take int");
        assertError("&i == 1 )", 9, "Encountered \")\"");
    }

    private static void assertError(String expression, int column, String message) throws Exception
    {
        try
        {
            parse(expression);
            fail(expression);
        }
        catch (ParseException e)
        {
            // Only the message's start is compared, as more text may follow it.
            assertTrue(expression + ": " + e.getMessage(), e.getMessage().startsWith(message));
            assertEquals(expression, column, e.charPos);
        }
    }
}
