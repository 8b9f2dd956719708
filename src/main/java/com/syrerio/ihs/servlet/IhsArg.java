/*
 * Defines typed request arguments (keyword, boolean, string, enumeration, numeric) that each parse
 * and check one text value, plus a main routine that runs them against a fixed table of cases.
 * Each argument starts with a constructor default and a flag word. A successful setValue stores
 * the parsed value and sets the F_SPECIFIED bit, while a rejected value throws IhsExc.REQ_ERROR
 * with the offending value and the expected syntax as details. postAnalysis must be called after
 * any setValue calls, because only it reports a required argument that was never given. The base
 * toString pulls in each subclass's getSyntax, so subclasses only append their own fields.
 */
package com.syrerio.ihs.servlet;

import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.util.Arrays;

public class IhsArg
{
    /**
     * Each row pairs an argument definition with the text to pass to setValue, and a null second
     * element means setValue is skipped so only postAnalysis runs. For example, the required
     * keyword row with null fails postAnalysis. The STRING rows bounded 1..10 accept "123456789."
     * (10 chars) but reject "123456789.1" (11 chars).
     */
    private static final java.lang.Object data[][] =
    {
        // argument definition
        // value (null = do not set)
        { 
            new KEYWORD("kw",       ARG.F_OPTIONAL, true),
            "junk"
        },
        { 
            new KEYWORD("kw",       ARG.F_OPTIONAL, false),
            ""
        },
        { 
            new KEYWORD("kw",       ARG.F_REQUIRED, true),
            null
        },
        { 
            new BOOLEAN("bool",     ARG.F_REQUIRED, false),
            "true"
        },
        { 
            new BOOLEAN("bool",     ARG.F_REQUIRED, true),
            "TRUE"
        },
        { 
            new BOOLEAN("bool",     ARG.F_REQUIRED, true),
            "false"
        },
        { 
            new BOOLEAN("bool",     ARG.F_REQUIRED, true),
            "ok"
        },
        { 
            new BOOLEAN("bool",     ARG.F_REQUIRED, true),
            ""
        },
        { 
            new BOOLEAN("bool",     ARG.F_OPTIONAL, false),
            "true"
        },
        { 
            new BOOLEAN("bool",     ARG.F_OPTIONAL, true),
            "true"
        },
        { 
            new STRING("string",    ARG.F_REQUIRED, null, 1, 10),
            "1"
        },
        { 
            new STRING("string",    ARG.F_REQUIRED, null, 1, 10),
            "123456789."
        },
        { 
            new STRING("string",    ARG.F_REQUIRED, null, 0, 10),
            ""
        },
        { 
            new STRING("string",    ARG.F_REQUIRED, null, 1, 10),
            ""
        },
        { 
            new STRING("string",    ARG.F_REQUIRED, null, 1, 10),
            "123456789.1"
        },
        { 
            new STRING("string",    ARG.F_OPTIONAL, "USA", 1, 32),
            null
        },
        { 
            new STRING("string",    ARG.F_OPTIONAL, "USA", 1, 32),
            "Europe"
        },
        { 
            new NUMERIC("numeric",  ARG.F_OPTIONAL, 1, 1, 10),
            "1"
        },
        { 
            new NUMERIC("numeric",  ARG.F_REQUIRED, 0, 1, 10),
            "10"
        },
        { 
            new NUMERIC("numeric",  ARG.F_REQUIRED, 0, 1, 10),
            ""
        },
        { 
            new NUMERIC("numeric",  ARG.F_REQUIRED, 0, 1, 10),
            "0"
        },
        { 
            new NUMERIC("numeric",  ARG.F_OPTIONAL, 1, 1, 10),
            "1"
        },
        { 
            new NUMERIC("numeric",  ARG.F_REQUIRED, 0, 1, 1000),
            "0x10"
        },
        { 
            new NUMERIC("numeric",  ARG.F_REQUIRED, 0, 1, 1000),
            "0x100"
        },
        { 
            new NUMERIC("numeric",  ARG.F_REQUIRED, 0, 1, 1000),
            "0x1000"
        },
        { 
            new NUMERIC("numeric",  ARG.F_OPTIONAL, 1, 1, 10),
            null
        }
    };

    /**
     * Walks the table in order: for each row it sets the value when one is given, then runs
     * postAnalysis, printing the argument before and after. An exception ends that row's try
     * block, so a rejected setValue also skips postAnalysis. The final print shows the state left
     * behind, which still holds the constructor default when setting failed.
     */
    public static void main(String[] args)
    {
        for (int i = 0; i < data.length; i++)
        {
            ARG     arg     = (ARG)    data[i][0];
            String  value   = (String) data[i][1];

            try
            {
                System.out.println("Processing: " + arg + "\"\n");

                // A null row models an argument absent from the request, which leaves F_SPECIFIED
                // clear for postAnalysis.
                if (value != null)
                {
                    System.out.println(">>> Setting value to \"" + value + "\"...");
                    
                    arg.setValue(value);
    
                    System.out.println(arg + "\n");
                }

                System.out.println(">>> Running post-analysis...");
    
                arg.postAnalysis();
            }
            catch (Exception e)
            {
                System.out.println(e);
            }

            System.out.println(arg);
            System.out.println("\n**********************************************************************\n");
        }
    }
    
    /**
     * Base for all argument types: it holds the name and a flag word in which F_REQUIRED or
     * F_OPTIONAL is supplied by the caller and F_SPECIFIED is added later by a successful
     * setValue.
     */
    public static abstract class ARG
    {
        static final int F_NONE =  0; // No flags
        static final int F_REQUIRED =  1; // Argument is required
        static final int F_OPTIONAL =  2; // Argument is optional
        /**
         * Kept at a high bit so it cannot overlap the caller-supplied values 1 and 2; no method
         * here clears it once set.
         */
        static final int F_SPECIFIED = 1<<28; // Argument was specified in request

        private java.lang.String ivName;
        private long             ivFlags;

        protected ARG(java.lang.String name, long flags)
        {
            ivName  = name;
            ivFlags = flags;
        }

        public final java.lang.String getName() { return ivName; }
        public final          long    getFlags() { return ivFlags; }

        public final boolean isFlagSet(long flag) { return ((getFlags() & flag) != 0);}
        public final boolean isFlagClear(long flag) { return ((getFlags() & flag) == 0);}
        
        /**
         * ORs the bit in, so setting an already-set flag changes nothing and flags only
         * accumulate.
         */
        public final void setFlag(long flag) { ivFlags |= flag; }


        /**
         * Implementations check the text first and throw REQ_ERROR before changing any state, so a
         * rejected value leaves the previous value and flags intact.
         */
        public abstract void setValue(java.lang.String value) throws IhsExc.REQ_ERROR;

        public abstract java.lang.String getValue();
        public abstract java.lang.String getSyntax();

        /**
         * Optional arguments always pass this base check and keep their default. A required
         * argument fails only if no setValue call succeeded, since success is what sets
         * F_SPECIFIED.
         */
        public void postAnalysis() throws IhsExc.REQ_ERROR
        {
            if (isFlagSet(F_REQUIRED) && isFlagClear(F_SPECIFIED))
                throw new IhsExc.REQ_ERROR("Required argument \"" + getName() + "\" not specified");
        }

        public java.lang.String toString()
        {
            // Calls the abstract getSyntax, so the output reflects the subclass, e.g.
            // "bool=<true|false>" for BOOLEAN.
            return new StringBuffer(300)
                .append(getClass().getName()).append("@").append(Integer.toHexString(hashCode()))
                .append(": name=").append(getName())
                .append(", flags=").append(getFlags())
                .append(", syntax=\"").append(getSyntax()).append("\"")
                .toString();
        }
    }

    /**
     * Presence-only argument: its Boolean becomes TRUE when the keyword appears with no value
     * attached.
     */
    public static class KEYWORD extends ARG
    {
        private Boolean ivValue;

        public KEYWORD(java.lang.String name, long flags, boolean value)
        {
            super(name, flags);

            ivValue = value ? Boolean.TRUE : Boolean.FALSE;
        }

        public void setValue(java.lang.String value) throws IhsExc.REQ_ERROR
        {
            // A keyword must not carry a value: null or an empty string marks it present, while
            // any text such as "junk" is rejected.
            if ((value != null) && (value.length() != 0))
                throw new IhsExc.REQ_ERROR("Value specified for \"" + getName() + "\" keyword argument"); 

            setValue(Boolean.TRUE);
        }

        /**
         * Shared with BOOLEAN, so both types mark the argument specified in one place.
         */
        protected void setValue(Boolean value)
        {
            ivValue = value;
            setFlag(F_SPECIFIED);
        }

        
        public java.lang.String getValue()
        {
            return ivValue.toString();
        }
        
        public java.lang.String getSyntax()
        {
            return getName();
        }


        /**
         * Unboxes the stored Boolean; the constructor and every caller of setValue(Boolean) shown
         * supply TRUE or FALSE.
         */
        public final boolean getBoolean()
        {
            return ivValue;
        }

        public java.lang.String toString()
        {
            return new StringBuffer(300)
                .append(super.toString()).append(", value=").append(ivValue)
                .toString();
        }
    }


    /**
     * Explicit true/false argument reusing KEYWORD's storage; unlike a keyword it needs text, so
     * an empty string is rejected.
     */
    public static class BOOLEAN extends KEYWORD
    {
        private static final java.lang.String TEXT_TRUE  = Boolean.TRUE.toString();
        private static final java.lang.String TEXT_FALSE = Boolean.FALSE.toString();

        public BOOLEAN(java.lang.String name, long flags, boolean value)
        {
            super(name, flags, value);
        }

        public void setValue(java.lang.String value) throws IhsExc.REQ_ERROR
        {
            // Matching ignores case, so "TRUE" is accepted while "ok" and "" fall through to the
            // error. equalsIgnoreCase returns false for null, so null is rejected too.
            if (TEXT_TRUE.equalsIgnoreCase(value))
                setValue(Boolean.TRUE);
            else
            if (TEXT_FALSE.equalsIgnoreCase(value))
                setValue(Boolean.FALSE);
            else
            {
                // The details list carries the bad value and the expected syntax so the error can
                // show both.
                java.util.Vector    v = new java.util.Vector();

                v.addElement("Value:  " + value);
                v.addElement("Syntax: " + getSyntax());

                throw new IhsExc.REQ_ERROR("Value violation for \"" + getName() + "\"", v);
            }
        }

        public java.lang.String getSyntax()
        {
            return new StringBuffer()
                .append(getName())
                .append("=<").append(TEXT_TRUE).append("|").append(TEXT_FALSE).append(">")
                .toString();
        }
    }

    /**
     * Free-text argument constrained only by length.
     */
    public static class STRING extends ARG
    {
        private java.lang.String ivValue;
        private          int     ivMinLength;
        private          int     ivMaxLength;

        public STRING(java.lang.String name, long flags, java.lang.String value, int minLength, int maxLength)
        {
            super(name, flags);

            ivValue     = value;
            ivMinLength = minLength;
            ivMaxLength = maxLength;
        }

        public void setValue(java.lang.String value) throws IhsExc.REQ_ERROR
        {
            // Both bounds are inclusive: with 1..10, "1" and a 10-character value pass, while ""
            // and an 11-character value fail. A minimum of 0 lets the empty string through. The
            // value must be non-null, because length() is called on it.
            if (value.length() < ivMinLength || value.length() > ivMaxLength)
            {
                java.util.Vector    v = new java.util.Vector();

                v.addElement("Value:  " + value);
                v.addElement("Syntax: " + getSyntax());

                throw new IhsExc.REQ_ERROR("Length violation in \"" + getName() + "\" value", v);
            }

            ivValue = value; setFlag(F_SPECIFIED);
        }

        public java.lang.String getValue()
        {
            return ivValue;
        }

        public java.lang.String getSyntax()
        {
            return new StringBuffer()
                .append(getName())
                .append("=<").append(ivMinLength).append("..").append(ivMaxLength).append(" chars>")
                .toString();
        }


        public java.lang.String toString()
        {
            return new StringBuffer(300)
                .append(super.toString())
                .append(", min=").append(ivMinLength)
                .append(", max=").append(ivMaxLength)
                .append(", value=\"").append(ivValue).append("\"")
                .toString();
        }
    }


    /**
     * Argument restricted to a fixed set of strings, matched exactly and case-sensitively.
     */
    public static class ENUM extends ARG
    {
        private java.lang.String   ivValue;
        private java.lang.String[] ivValues;

        public ENUM(java.lang.String name, long flags, java.lang.String value, java.lang.String[] values)
        {
            super(name, flags);

            ivValue  = value;
            ivValues = values;

            // Sorting is required because isEnumValue uses binary search. The caller's array is
            // stored without copying, so it is reordered in place, and getEnumList lists values in
            // natural String order.
            Arrays.sort(ivValues);
        }

        public void setValue(java.lang.String value) throws IhsExc.REQ_ERROR
        {
            if (!isEnumValue(value))
            {
                java.util.Vector    v = new java.util.Vector();

                v.addElement("Value:  " + value);
                v.addElement("Syntax: " + getSyntax());

                throw new IhsExc.REQ_ERROR("Unknown \"" + getName() + "\" value", v);
            }

            ivValue = value; setFlag(F_SPECIFIED);
        }



        public java.lang.String getValue() { return ivValue; }
        /**
         * Unlike the other types, the angle brackets here are written as HTML entities, with a
         * space before the closing one.
         */
        public java.lang.String getSyntax()
        {
            return new StringBuffer()
                .append(getName())
                .append("=&lt;").append(getEnumList()).append(" &gt;")
                .toString();
        }



        public final java.lang.String getEnumList()
        {
            StringBuffer    sb = new StringBuffer(300);

            // Joins values with " | ", so {"a","b"} gives "a | b" and an empty array gives an
            // empty string.
            for (int i = 0; i < ivValues.length; i++)
            {
                if (i != 0) sb.append(" | ");

                sb.append(ivValues[i]);
            }

            return sb.toString();
        }

        public final boolean isEnumValue(java.lang.String value)
        {
            // A non-negative index means an exact match exists in the sorted array.
            return (Arrays.binarySearch(ivValues, value) >= 0);
        }

        public java.lang.String toString()
        {
            return new StringBuffer(300)
                .append(super.toString())
                .append(", value=\"").append(ivValue).append("\"")
                .append(", enum=").append(getEnumList())
                .toString();
        }
    }

    /**
     * Integer argument parsed with IhsNumeric.parse and checked against an inclusive range.
     */
    public static class NUMERIC extends ARG
    {
        private int ivValue;
        private int ivMinValue;
        private int ivMaxValue;

        public NUMERIC(java.lang.String name, long flags, int value, int minValue, int maxValue)
        {
            super(name, flags);

            ivValue    = value;
            ivMinValue = minValue;
            ivMaxValue = maxValue;
        }

        public void setValue(java.lang.String value) throws IhsExc.REQ_ERROR
        {
            try
            {
                // A NumberFormatException from parsing is turned into a "Non-numeric" REQ_ERROR by
                // the catch below.
                int parsed = IhsNumeric.parse(value);

                // Inclusive range: with 1..10, "10" passes while "0" is a range violation and the
                // default is kept.
                if (parsed < ivMinValue || parsed > ivMaxValue)
                {
                    java.util.Vector    v = new java.util.Vector();

                    v.addElement("Value:  " + value);
                    v.addElement("Syntax: " + getSyntax());

                    // REQ_ERROR is not a NumberFormatException, so it passes straight through the
                    // catch below.
                    throw new IhsExc.REQ_ERROR("Range violation for \"" + getName() + "\" value", v);
                }

                ivValue = parsed; setFlag(F_SPECIFIED);
            }
            catch (java.lang.NumberFormatException e)
            {
                java.util.Vector    v = new java.util.Vector();

                v.addElement("Value:  " + value);
                v.addElement("Syntax: " + getSyntax());

                throw new IhsExc.REQ_ERROR("Non-numeric \"" + getName() + "\" value", v);
            }
        }

        public java.lang.String getValue()
        {
            return Integer.toString(ivValue);
        }
        public java.lang.String getSyntax()
        {
            return new StringBuffer()
                .append(getName())
                .append("=<").append(ivMinValue).append("..").append(ivMaxValue).append(">")
                .toString();
        }


        /**
         * Returns the accepted int, or the constructor default if no value was accepted.
         */
        public final int getNUmeric()
        {
            return ivValue;
        }

        /**
         * Shows the value in decimal and hex, e.g. 16 prints as 16/0x10.
         */
        public java.lang.String toString()
        {
            return new StringBuffer(300)
                .append(super.toString())
                .append(", min=").append(ivMinValue)
                .append(", max=").append(ivMaxValue)
                .append(", value=").append(ivValue).append("/0x").append(Integer.toHexString(ivValue))
                .toString();
        }
    }
}
