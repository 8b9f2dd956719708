package com.syrerio.tbsm.launcher;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** 
 * A small class that manages run time arguments passed in via the command line.  
 * It allows a Main class to determine which arguments are passed in and also 
 * to handle and argument value lookup in a consistent manner.
 * 
 * The arguments are broken into 2 categories: those whose first character is a '-' and 
 * those with other values.
 * 
 * Those arguments prefixed with a '-' are command line switches.  The known switches
 * user, password, target and file take the following argument as their value.
 * Ex: "-file abcApp.ltd" means that -file is a switch that takes the parameter "abcApp.ltd".  
 * Any other switch argument is treated as a group of single character flags.
 * Ex: "-ltr" sets the flags "l", "t" and "r".
 * All other arguments are attributes in the "attrName=attrValue" form.
 */
public class LAArguments
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Software\n5698-PFW\n(C)Copyright by Example Software, a Sample Holdings subsidiary 2000.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Sample Holdings.";

    /**
     * The contsnt that reprsents the userswitch
     */
    public static String userSwitch = "user";

    /**
     * The contsnt that reprsents the password switch
     */
    public static String passwordSwitch = "password";
    
    /**
     * The constant that represents the target switch
     */
    public static String targetSwitch = "target";
    
    /**
     * The constant that represents the file switch
     */
    public static String fileSwitch = "file";

    /**
     * static list of argumnets that have parameters.
     */

    private static String[] switchesWithParm = new String[] { userSwitch, passwordSwitch, targetSwitch, fileSwitch };

    /**
     * A map of switches and optional co-args. For switches without co-args a value
     * of null is stored.
     */
    private Map switchMap_ = new HashMap();

    /**
     * A map of attributes and values that are passed in as arguments to the class.
     */
    private Map attrMap_ = new HashMap();

    /**
     * The raw arguments as passed to main().
     */
    private String[] args_;

    /**
     * Constructor which takes the raw arguments as passed to main().
     *
     * @param   args    the array of arg strings passed ot main.
     */
    public LAArguments(final String[] args)
    {
        // Store arguments for later retrieval if needed.
        args_ = args;

        // Parsing happens once, here. Later calls only read the two maps filled by this call.
        parseArguments(args);
    }


    /**
     * addAttr - tries to add an "attribute" to the attrMap_ from name and value encoded in the arg.
     *
     * @param   arg     the attribute in the "attrName=attrValue" form.
     */
    private void addAttr(final String arg)
    {
        int indexOfEqual = arg.indexOf('=');

        // A name and a value must both be present. "=b" (no name), "a=" (no value) and "ab" (no
        // '=') are all dropped without notice.
        if ( (indexOfEqual < 1) || (indexOfEqual == arg.length()-1) )    // Handle malformed arg.
            return;

        // The split is at the first '=', so "a=b=c" gives the name "a" and the value "b=c".
        String attrName = arg.substring(0, indexOfEqual);
        String attrValue = arg.substring(indexOfEqual+1);

        // If an attribute name is repeated, the later argument replaces the earlier one.
        attrMap_.put(attrName, attrValue);
    }


    /**
     * dump         - dumps the current switch and attribute values to the print stream.
     *
     * @param   ps  - PrintStream in which to dump the arg values.
     */
    public void dump(final PrintStream ps)
    {
        ps.println("Switch flags:");

        // HashMap order, so switches do not print in command-line order.
        Set swSet = switchMap_.keySet();
        for (Iterator iter = swSet.iterator(); iter.hasNext();)
        {
            String key = (String)iter.next();
            String val = (String)switchMap_.get(key);
            // Plain flags have a null value, so they print as "-l null".
            ps.println("  -" + key + " " + val);
        }

        ps.println("Attributes:");

        Set attrSet = attrMap_.keySet();
        for (Iterator iter = attrSet.iterator(); iter.hasNext();)
        {
            String key = (String)iter.next();
            String val = (String)attrMap_.get(key);
            ps.println("  " + key + " = " + val);
        }

    }


    /**
     * getAttr - Returns the value of the specified attribute.
     *
     * @param   name    - the name of the attribute.
     *
     * @return  the value of the attribute (null if the attribute wasn't found).
     */
    public String getAttr(String name)
    {
        // The lookup is case-sensitive and matches the name exactly as typed.
        return  (String)attrMap_.get(name);
    }


    /**
     * getAttrMap - accessor method to retrieve the attribute map.
     *
     * @return the HashMap of attr values where each attr name has an entry
     */
    public Map getAttrMap()
    {
        // This is the live map, not a copy. Changes made by a caller are seen by this object.
        return attrMap_;
    }

    /**
     * getSwitchMap - accessor method to retrieve the switch parms hashmap.
     *
     * @return the HashMap of switch values where each switch parm name has an entry
     */
    public Map getSwitchMap()
    {
        return switchMap_;
    }

    /**
     * hasParm  - returns true if the given switch name is a known switch with a parm.
     *
     * @param   switchName   - the name of the switch.
     * 
     * @return  boolean      - true if the given switch has a parameter.
     */
    private boolean hasParm(String switchName)
    {
        // The match ignores case, and the switch is stored under its lowercase name. For example,
        // "-File x" is stored under "file".
        for(int i=0; i<switchesWithParm.length; ++i)
            if (switchName.equalsIgnoreCase(switchesWithParm[i]) )
               return true;

        return false;
    }


    /**
     * parseArguments - parses the arguments (which start with "-") and determines their knowness. If the
     *                  argumnet is a switch we fill the swiutchMap with its value. The value should be followed by
     *                  another argument which is the value of the switch. Ex: "-file abcApp.ltd". We assume that the argument
     *                  following a switch is not another switch, if it is we will do the wrong thing.
     *
     *                  Anything else recognized as an attribute with name and value, a "attr=value" pair.
     *
     * @param   args   - the command line arguments passed to main
     */
    private void parseArguments(final String[] args)
    {
        for (int i=0; i<args.length; ++i)
        {
            String arg = args[i];

            if (arg.startsWith("-"))
            {
                // A bare "-" gives an empty name. It matches no known switch and sets no flags.
                String switchName = arg.substring(1);

                if ( hasParm(switchName) )
                {
                    switchName = switchName.toLowerCase(Locale.ENGLISH);
                    try
                    {
                        // The next argument is always used as the value, even if it starts with
                        // '-'. The pre-increment also makes the outer loop skip it.
                        String nextOfArg = args[++i];
                        // If a switch is repeated, the last value wins.
                        switchMap_.put(switchName, nextOfArg);
                    }
                    catch (ArrayIndexOutOfBoundsException e)
                    {
                        // Switch requires an arg but none was provided! Just store null.
                        switchMap_.put(switchName, null);
                    }
                }
                else
                {
                    // All other switches have no parameter and we allow mulitple switches with a single -
                    // (ie: ls -ltr). Thus, we process each char in turn and store it in map as distinct switch.
                    for (int j=0; j<switchName.length(); ++j)
                    {
                        // Flag values are null, so callers must use containsKey to test a flag.
                        // For example, "-ltr" stores the keys "l", "t" and "r".
                        switchMap_.put(String.valueOf(switchName.charAt(j)), null);
                    }
                }
            }
            else
                addAttr(arg);
        }
    }

}
