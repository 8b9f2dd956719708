package com.syrerio.ihs.reuse.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  This class contains several utility functions which help to validate IP Address/Name data.
 */
public class IhsHostIPAddrChecker {

    private static final String CLASS_NAME = "IhsHostIPAddrChecker";
    private static final String RAScon = "IhsHostIPAddrChecker" + ":IhsHostIPAddrChecker";

    /**
     *  This is the minimum value for each part of an IPV4 IP address.
     */
    public static final int MIN_IPV4_ADDR_PART = 0;

    /**
     *  This is the maximum value for each part of an IPV4 IP address.
     */
    public static final int MAX_IPV4_ADDR_PART = 255;

    /**
     *  This is the minimum value for each part of an IPV6 IP address
     */
    public static final int MIN_IPV6_ADDR_PART = 0;

    /**
     *  This is the maximum value for each part of an IPV6 IP address
     */
    public static final int MAX_IPV6_ADDR_PART = 65535; //ffff

    /**
     *  This is the period character.
     */
    public static final String PERIOD = ".";

    /**
     *  This is the colon character
     */
    public static final String COLON = ":";

    /**
     *  This is the two colons together. Only one of this can be used in IPV6
     */
    public static final String DOUBLECOLON = COLON + COLON;

    public static final String SLASH = "/";

    private static final String FourFoxes = new String("FFFF");

    /**
     *  This constructor is made private so that all functions
     *  throughout this class are static functions.
     */
    private IhsHostIPAddrChecker() {
    }

    /**
     *  This function validates the syntax of an IP address.
     *  It makes sure that all parts of the IP address fall in the valid
     *  range.
     *
     * @param  address  The IP address that needs to be checked for syntax
     * @return          A boolean value returning the validity
     */
    public static boolean checkIPAddress(String address) {

        boolean badString = false;
        int tmpint;

        // address must not be null. The tokenizer below drops empty parts, so without this check
        // "1.2.3.4." or "1.2..3.4" would still split into four parts and pass.
        if (true == address.startsWith(PERIOD) || true == address.endsWith(PERIOD)
            || address.indexOf(PERIOD + PERIOD) != -1) {
            badString = true;
        }

        StringTokenizer st = new StringTokenizer(address, PERIOD);
        Vector addressParts = new Vector();
        while (st.hasMoreTokens()) {
            addressParts.addElement(st.nextToken());
        }

        int partCount = addressParts.size();

        // Exactly four parts are required. For example, "10.1.2" and "10.1.2.3.4" both fail.
        if (partCount != 4) {
            badString = true;
        }

        for (int i = 0; i < partCount && !badString; i++) {
            String tmpstr = (String) addressParts.elementAt(i);
            try {
                // A part that is not a decimal integer throws here and makes the address invalid.
                tmpint = Integer.parseInt(tmpstr);
                if (tmpint < MIN_IPV4_ADDR_PART || tmpint > MAX_IPV4_ADDR_PART) {
                    badString = true;
                } else if ((i == 0) && ((tmpint == 127) || (tmpint < 1) || (tmpint > 223))) {
                    badString = true;
                }
            } catch (NumberFormatException e) {
                badString = true;
            }
        }

        return !badString;
    }

    /**
     * This function validates the syntax of an IP address using same syntax as above.
     * However, an asterisk(*) may be present in the address.
     *
     * @param address The IP address which needs to be checked for syntax
     * @param starOK Whether asterisks are allowed anywhere within the address
     * @return A boolean value returning the validity
     */

    public static boolean checkIPAddress(String address, boolean starOK) {

        boolean badString = false;
        int tmpint;

        if (true == address.startsWith(PERIOD) || true == address.endsWith(PERIOD)
            || address.indexOf(PERIOD + PERIOD) != -1) {
            badString = true;
        }

        StringTokenizer st = new StringTokenizer(address, PERIOD);
        Vector addressParts = new Vector();
        while (st.hasMoreTokens()) {
            addressParts.addElement(st.nextToken());
        }

        int partCount = addressParts.size();

        if (partCount != 4) {
            badString = true;
        }

        for (int i = 0; i < partCount && !badString; i++) {

            String tmpstr = (String) addressParts.elementAt(i);
            // A part that is exactly "*" skips both the numeric check and the first-part check, so
            // "*.1.2.3" passes when starOK is true.
            if (true == starOK) {
                if (true == tmpstr.equals("*"))
                    continue;
            }

            try {
                tmpint = Integer.parseInt(tmpstr);
                if (tmpint < MIN_IPV4_ADDR_PART || tmpint > MAX_IPV4_ADDR_PART) {
                    badString = true;
                } else if ((i == 0) && ((tmpint == 127) || (tmpint < 1) || (tmpint > 223))) {
                    badString = true;
                }
            } catch (NumberFormatException e) {
                badString = true;
            }
        }
        return !badString;
    }

    /**
     *  This function validates the syntax of an IP address
     *  It makes sure that all parts of the IP address fall in the valid
     *  range.
     *
     * @param  address  The IP address that needs to be checked for syntax
     * @return          A boolean value returning the validity
     */
    public static boolean validate(Object address) {

        // A non-String argument throws ClassCastException here. Surrounding whitespace is ignored.
        String addrstring = (String) address;
        String addrstr = addrstring.trim();

        int i, ndots = 0, ncolons = 0, nslashes = 0;
        boolean doublecolon = false;

        boolean mappedIPV4 = false;
        boolean embeddedIPV4 = false;
        boolean pureIPV4 = false;
        boolean pureIPV6 = false;
        boolean isvalid = true;

        for (i = 0; i < addrstr.length(); i++) {
            if (addrstr.charAt(i) == PERIOD.charAt(0)) {
                ndots++;
            }
        }
        for (i = 0; i < addrstr.length(); i++) {
            if (addrstr.charAt(i) == COLON.charAt(0)) {
                ncolons++;
            }
        }
        for (i = 0; i < addrstr.length(); i++) {
            if (addrstr.charAt(i) == SLASH.charAt(0)) {
                nslashes++;
            }
        }
        if (addrstr.indexOf(DOUBLECOLON) != -1) { //2 colons

            doublecolon = true;
        }

        // Exactly three dots means plain IPv4, or IPv6 ending in a dotted quad.
        if (ndots == 3) { //could be IPV 4 or IPV6

            if (ncolons == 0) {

                pureIPV4 = true;

            } else {

                // The search is case-sensitive, so only uppercase "FFFF" selects the mapped form.
                // Lowercase "ffff" goes to the embedded branch.
                if (addrstr.indexOf(FourFoxes) != -1) {

                    mappedIPV4 = true;
                } else {
                    //make sure that colons before dots

                    if (addrstr.lastIndexOf(COLON) > addrstr.lastIndexOf(PERIOD)) {
                        // A colon after the last dot means the dotted quad is not at the end of
                        // the address.
                        isvalid = false;
                    } else {
                        embeddedIPV4 = true;
                    }
                }
            }
        } else if (ndots == 0 && ncolons != 0) {

            // Seven colons is the full eight-group form with no "::" compression.
            if (ncolons == 7) {
                pureIPV6 = true;
            } else if (addrstr.indexOf(COLON + COLON + COLON) != -1 // 3 or more Colons
                || ncolons > 7 // more than 7 parts in Hex
                || (addrstr.startsWith(COLON) && (addrstr.startsWith(DOUBLECOLON) == false)) //only single colon at start or end 
                || (addrstr.endsWith(COLON) && (addrstr.endsWith(DOUBLECOLON) == false))) { //if double colon at beginning of end - ok else not ok

                // Rejects ":::", more than eight groups, and a single colon at the start or end.
                // "::" at either end is allowed.
                isvalid = false;
            } else {
                pureIPV6 = true;
            }
        } else { //neither 3 dots nor a colon-only address

            isvalid = false;
        }

        // Differing first and last positions mean "::" appears more than once, which is only
        // allowed once per address.
        if ((addrstr.indexOf(DOUBLECOLON) != -1) && (addrstr.lastIndexOf(DOUBLECOLON) != -1) //last occurence > first occurence
            && (addrstr.indexOf(DOUBLECOLON) != addrstr.lastIndexOf(DOUBLECOLON))) {
            isvalid = false;
        }

        // This is checked explicitly because the tokenizer below would silently skip the empty
        // part between two periods.
        if (addrstr.indexOf(PERIOD + PERIOD) != -1) {
            isvalid = false;
        }

        // Prefix-length notation such as "/64" is never accepted.
        if (nslashes > 0) {
            isvalid = false;
        }

        if (true == isvalid) { // now check for numberformat exceptions and general #strings and length of tokens.

            StringTokenizer fooo = new StringTokenizer(addrstr, COLON + PERIOD);
            int evaltoken = fooo.countTokens();
            // Required token counts: plain IPv4 needs 4, full IPv6 needs 8, compressed IPv6 at
            // most 6, embedded with "::" exactly 4, mapped with "::" exactly 5. Forms without "::"
            // allow at most 10.
            if ((evaltoken != 4 && pureIPV4 == true) ||

            (evaltoken > 6 && pureIPV6 == true && doublecolon == true) || //make sure that at least 2 have been reduced for \:\:
            (evaltoken != 8 && pureIPV6 == true && doublecolon == false) ||

            (evaltoken != 4 && embeddedIPV4 == true && doublecolon == true) || //make sure that exactly 4 tokens are there after parsing
            (evaltoken > 10 && embeddedIPV4 == true && doublecolon == false) || // ::ffff:a.b.c.d , ::a.b.c.d -10 tokens max

            (evaltoken != 5 && mappedIPV4 == true && doublecolon == true) || //make sure that exactly 5 tokens are there after parsing
            (evaltoken > 10 && mappedIPV4 == true && doublecolon == false)) { // ::ffff:a.b.c.d , ::a.b.c.d -10 tokens max

                isvalid = false;

            } else {

                //s - is a string containing an element of the address	
                for (i = 0; i < evaltoken && isvalid; i++) {
                    String s = fooo.nextToken().toUpperCase().trim();
                    int d = 0;
                    // In the mapped form, the token at evaltoken - 5 is the FFFF group and is read
                    // as hex. With 5 tokens that is index 0.
                    if ((pureIPV6 == true) || (mappedIPV4 == true && i == (evaltoken - 5))) {
                        try {

                            d = Integer.parseInt(s, 16);
                            // Catches "-1" and groups over four hex digits. For example, "10000"
                            // is 65536.
                            if (d < 0 || d > 65535) {
                                isvalid = false;
                            }
                        } catch (NumberFormatException ne) {
                            isvalid = false;
                            break;
                        }
                    } else {

                        // In the embedded form every token, including the colon groups, is parsed
                        // as decimal 0 to 255.
                        if (embeddedIPV4 == true || pureIPV4 == true || mappedIPV4 == true) {

                            try {
                                d = Integer.parseInt(s, 10);
                                if (d < 0 || d > 255) {
                                    isvalid = false;
                                }
                            } catch (NumberFormatException ne) {
                                isvalid = false;
                            }

                        } else {
                            isvalid = false;
                        }
                    }
                }
            }
        }

        return isvalid;
    }

    /** This function checks if an IP address range does not have the
     *  minimum part greater than the maximum part and stuff like that.
     *
     * @param  address  The IP address that needs to be checked for syntax
     * @return          A boolean value returning the validity
     */
    public static boolean checkIPRange(String address) {

        boolean badString = false;
        int tmpint;
        int maxAddress;
        int minAddress;

        if (true == address.startsWith(PERIOD) || true == address.endsWith(PERIOD)
            || address.indexOf(PERIOD + PERIOD) != -1) {
            badString = true;
        }

        StringTokenizer st = new StringTokenizer(address, PERIOD);
        Vector addressParts = new Vector();
        while (st.hasMoreTokens()) {
            addressParts.addElement(st.nextToken());
        }

        int partCount = addressParts.size();

        if (partCount != 4) {
            badString = true;
        }

        // Validate each part separately: either a single value, a single
        // star, or a min-max range whose minimum is below its maximum.
        for (int i = 0; i < partCount && !badString; i++) {

            String tmpstr = (String) addressParts.elementAt(i);
            tmpstr = tmpstr.trim();

            String tmpstr1;
            String minus = "-";
            // The minus signs are returned as tokens. So "10-20" gives 3 tokens and "10" gives 1,
            // while "10-", "-5" and "1-2-3" give 2, 2 and 5 and are rejected.
            StringTokenizer st1 = new StringTokenizer(tmpstr, minus, true);
            Vector rangeParts = new Vector();
            int[] minMax = new int[2];
            int qty = 0;

            int rangesCount = st1.countTokens();
            if ((rangesCount != 1) && (rangesCount != 3)) {
                badString = true;
            }

            while (!badString && st1.hasMoreTokens()) {
                tmpstr1 = st1.nextToken();
                if (!tmpstr1.equals(minus)) {
                    rangeParts.addElement(tmpstr1);
                }
            }

            int rangeCount = rangeParts.size();

            // After the minus tokens are removed, a part holds either one value or a min and max
            // pair.
            if ((rangeCount != 1) && (rangeCount != 2)) {
                badString = true;
            }

            boolean starFound = false;

            int j = 0;
            while (j < rangeCount && !badString) {
                tmpstr1 = (String) rangeParts.elementAt(j);
                // A star is only valid as the whole part. "255-*" and "*-3" are rejected.
                if (tmpstr1.equals("*")) { // the only case star occurance is valid is single entry

                    if (rangeCount == 2) { // 2 value, eg 255-*  -which is wrong

                        badString = true;
                    } else {
                        starFound = true;
                    }

                } else {

                    try {
                        tmpint = Integer.parseInt(tmpstr1);
                        if (tmpint < MIN_IPV4_ADDR_PART || tmpint > MAX_IPV4_ADDR_PART) {
                            badString = true;
                        } else {
                            // At most two values reach this point, because rangeCount is at most
                            // 2.
                            minMax[qty++] = tmpint;
                        }
                    } catch (NumberFormatException e) {
                        badString = true;
                    }
                } // outer else
                j++;
            }
            if (!badString && qty == 2) { // if there is not a star, but only ONE

                //value, then we have labbled min and max to the same -
                //no need to check min > max tests.

                if (minMax[0] >= minMax[1]) {
                    // The minimum must be strictly below the maximum, so "5-5" fails. Unlike
                    // checkIPAddress, no first-part restriction applies.
                    badString = true;
                }
            }
        }
        return !badString;
    }

    /**
     * This function checks if the host name is in the correct format.
     *
     * @param  name  The host name that needs to be checked for syntax
     * @return          A boolean value returning the validity
     */
    public static boolean checkHostName(String name) {

        boolean badString = false;
        boolean missingchar = false;
        int i;

        // name must not be null. A leading or trailing period fails.
        if (true == name.startsWith(PERIOD) || true == name.endsWith(PERIOD)) {
            badString = true;
        }

        for (i = 0; ((i < name.length()) && (!badString)); i++) {
            if (Character.isWhitespace(name.charAt(i))) {
                badString = true;
                break;
            }
            // missingchar becomes true once any letter is seen. Character.isLetter also accepts
            // non-ASCII letters.
            if (Character.isLetter(name.charAt(i))) //minimum requirement - at least one letter
                missingchar = true;
            else if (Character.isLetterOrDigit(name.charAt(i))) {
                continue;
            } else if ((name.charAt(i) == '-') || (name.charAt(i) == '_') || (name.charAt(i) == '.')) {
                continue;
            } else {
                badString = true;
                break;
            }
        }

        if (badString || name.length() < 1 || missingchar == false)
            badString = true;

        return !badString;
    }

}
