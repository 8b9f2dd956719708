/*
 * Static checks that say whether a string is a plausible host name, a dotted IPv4 address, or an
 * IPv4 pattern with wildcards and ranges. Each method starts with failure false and sets it when
 * any rule is broken. Its loops stop as soon as failure is set, and it returns the negation. No
 * state is shared between calls.
 */
package com.syrerio.ihs.reuse.util;

import java.util.StringTokenizer;
import java.util.Vector;

public class IhsHostIPAddrChecker {
    private static final String CLASS_NAME = "IhsHostIPAddrChecker";

    private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME;

    private IhsHostIPAddrChecker() { // no instantiation
    }

    public static boolean checkHostName(String hostname) {
        boolean failure = false;

        if (hostname.startsWith(".") || hostname.endsWith(".")) {
            failure = true;
        }
        boolean foundLetter = false;
        int i;

        for (i = 0; (i < hostname.length()) && (failure == false); i++) {
            if (Character.isWhitespace(hostname.charAt(i))) {
                failure = true;
                break;
            }

            if (Character.isLetter(hostname.charAt(i))) {
                foundLetter = true;
            } else if (!Character.isLetterOrDigit(hostname.charAt(i)) && (hostname.charAt(i) != '-') && (hostname.charAt(i) != '_') && (hostname.charAt(i) != '.')) {
                failure = true;
                break;
            }
        }

        // An empty string skips the loop with foundLetter still false, so it fails here.
        if (failure || hostname.length() < 1 || !foundLetter) {
            failure = true;
        }

        return !failure;
    }

    /**
     * Delegates with asterisks disallowed, so "*" in any position fails as non-numeric.
     */
    public static boolean checkIPAddress(String ipAddr) {
        boolean failure = IhsHostIPAddrChecker.checkIPAddress(ipAddr, false);
        return failure;
    }

    public static boolean checkIPAddress(String ipAddr, boolean bAllowAsterisk) {
        boolean failure = false;

        // StringTokenizer skips empty tokens, so "1..2.3.4" would otherwise yield four numbers;
        // these edge checks reject empty segments first.
        if (ipAddr.startsWith(".") || ipAddr.endsWith(".") || ipAddr.indexOf("..") >= 0) {
            failure = true;
        }
        String delimeter = ".";
        StringTokenizer tokens = new StringTokenizer(ipAddr, delimeter);
        Vector seedNumbers = new Vector();

        while (tokens.hasMoreTokens()) {
            seedNumbers.addElement(tokens.nextToken());
        }
        int numNumbers = seedNumbers.size();

        // For example, "1.2.3" gives three tokens and "1.2.3.4.5" gives five, and both fail here
        // before any number is parsed.
        if (numNumbers != 4) {
            // must have 4 numbers
            failure = true;
        }
        int numIndex;

        for (numIndex = 0; (numIndex < numNumbers) && (failure == false); numIndex++) {
            String seedNumber = (String) seedNumbers.elementAt(numIndex);

            // A "*" in the first position also skips the first-octet rule below.
            if (bAllowAsterisk && seedNumber.equals("*")) {
                continue;
            }

            try {
                int num = Integer.parseInt(seedNumber);

                if (num < 0 || num > 255) {
                    failure = true;
                } else if ((numIndex == 0) && ((num == 127) || (num < 1) || (num > 223))) {

                    // The network part of the address may not equal 0.  It also
                    // may not be more than 223.  127 is reserved as a loop back.
                    failure = true;
                }
            } catch (NumberFormatException nfe) {
                // Tokens such as "a1" or " 1" (with embedded whitespace) are rejected here.
                failure = true;
            }
        }

        return !failure;
    }

    // Each of the four elements is a number, '*', or an ascending range "low-high".
    public static boolean checkIPRange(String ipRange) {
        boolean failure = false;

        // Same empty-segment guard as checkIPAddress. Unlike that method, the first element has no
        // 1..223 or 127 restriction.
        if (ipRange.startsWith(".") || ipRange.endsWith(".") || ipRange.indexOf("..") >= 0) {
            failure = true;
        }
        String elementDelimeter = ".";
        StringTokenizer elementTokens = new StringTokenizer(ipRange, elementDelimeter);
        Vector seedElements = new Vector();

        while (elementTokens.hasMoreTokens()) {
            seedElements.addElement(elementTokens.nextToken());
        }
        int numElements = seedElements.size();

        if (numElements != 4) {
            failure = true; // must have 4 numbers

        }
        for (int elemIndex = 0; (elemIndex < numElements) && (failure == false); elemIndex++) {
            // Only the outer spaces of each element are trimmed, so "10 - 20" splits into "10 "
            // and " 20", and parseInt rejects both.
            String seedElement = ((String) seedElements.elementAt(elemIndex)).trim();
            String numberDelimeter = "-";
            // With returned delimiters, "10-20" yields the three tokens "10", "-" and "20". Inputs
            // such as "10-", "-5" or "1-2-3" give 2 or 5 tokens and fail.
            StringTokenizer numberTokens = new StringTokenizer(seedElement, numberDelimeter, true);
            Vector seedNumbers = new Vector();
            int numInts = 0;
            int[] seedInts = new int[2];
            boolean foundAsterisk = false;
            int numTokens = numberTokens.countTokens();

            if ((numTokens != 1) && (numTokens != 3)) {
                failure = true;
            }

            while ((failure == false) && numberTokens.hasMoreTokens()) {
                String token = numberTokens.nextToken();

                if (!token.equals(numberDelimeter)) {
                    seedNumbers.addElement(token);
                }
            }
            int numNumbers = seedNumbers.size();

            if ((numNumbers != 1) && (numNumbers != 2)) {
                failure = true;
            }
            for (int numIndex = 0; (numIndex < numNumbers) && (failure == false); numIndex++) {
                String seedNumber = (String) seedNumbers.elementAt(numIndex);

                if (seedNumber.equals("*")) {
                    // A wildcard must stand alone, so "*-5" fails.
                    if (numNumbers == 2) {
                        failure = true;
                    } // no asterisk in range

                    else {
                        foundAsterisk = true;
                    }
                } else {
                    try {
                        int num = Integer.parseInt(seedNumber);

                        if (num < 0 || num > 255) {
                            failure = true;
                        } else {
                            // numNumbers is at most 2 at this point, so the two-slot array cannot
                            // overflow.
                            seedInts[numInts++] = num; // save the number
                        }

                    } catch (NumberFormatException nfe) {
                        failure = true;
                    }
                }
            }

            if (!failure && (numInts == 2)) {
                // A range must be strictly ascending, so "9-3" and "5-5" fail while "3-9" passes.
                if (seedInts[0] >= seedInts[1]) {
                    failure = true;
                }
            }
        }

        return !failure;
    }
}
