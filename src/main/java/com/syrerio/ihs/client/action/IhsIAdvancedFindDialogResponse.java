package com.syrerio.ihs.client.action;

import java.util.Vector;

/**
 * Find callback for the advanced dialog. It adds several patterns, matching options, a search
 * direction and a limit on collected response IDs to the next and previous operations.
 */
public interface IhsIAdvancedFindDialogResponse extends IhsIFindDialogResponse
{
    static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
        "5697-GEM\n" +
        "(c)Example Corp 1997,2001\n" +
        "All rights reserved";

    /**
     *  Performs a Find operation with the following arguments:
     *  @param patterns the search pattern strings
     *  @param caseSensitive true if the search is case sensitive
     *  @param wholeWords true if only whole words match
     *  @param isRegularExpression true if the patterns are regular expressions
     *  @param nRespIDsLimit number of response IDs to collect
     *  @param findBackward true if the search goes backward
     */
    public Vector operationFind(
        String patterns[],
        boolean caseSensitive,
        boolean wholeWords,
        boolean isRegularExpression,
        int nRespIDsLimit,
        boolean findBackward);
}
