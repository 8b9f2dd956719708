package com.ibm.eNetwork.HOD.common;

import static org.junit.Assert.assertEquals;

import com.ibm.eNetwork.beans.HOD.DataList;

import java.awt.Label;
import java.awt.List;
import java.util.Arrays;

import org.junit.Test;

/**
 * A DataList's value (delimiter, '#', items joined by the delimiter) read back by another
 * DataList through HODStringTokenizer; the delimiter is a whole string. Run under xvfb-run.
 */
public class HODStringTokenizerTest {

    private static DataList list(Environment env, List items) {
        return new DataList("Resources", "resources", env, items, new List(), new Label(), new Label());
    }

    @Test
    public void aListValueReadsBackAsTheSameItems() {
        Environment env = Environment.createEnvironment();
        List items = new List();
        for (String s : new String[] { "a[b", "x[$y", "[", "e" })
            items.add(s);
        String value = list(env, items).getValue();
        assertEquals("[$%#a[b[$%x[$y[$%[[$%e", value);   // "[" and "[$" occur in items, so "[$%"

        List read = new List();
        list(env, read).setValue(value);
        assertEquals(Arrays.asList("a[b", "x[$y", "[", "e"), Arrays.asList(read.getItems()));
    }

    @Test
    public void emptyItemsAndAnEmptyListGiveNoTokens() {
        HODStringTokenizer t = new HODStringTokenizer("ab||cd||||ef||", "||");
        StringBuilder b = new StringBuilder();
        while (t.hasMoreTokens())
            b.append(t.nextToken()).append(',');
        assertEquals("ab,cd,ef,", b.toString());
        assertEquals(false, new HODStringTokenizer("", "[").hasMoreTokens());
    }
}
