package com.syrerio.tbsm.launcher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The context of one launch: the launch target definition and the values
 * that fill its variables. The program name and the program data of a
 * launch table row may hold variables written as <code>%NAME%</code>; each
 * is replaced by the attribute of that name, the name compared ignoring case
 * (for example <code>%RSC%</code> by the attribute "rsc").
 * <code>%USER%</code> and <code>%PASSWORD%</code> take the user entry and the
 * password given to the launch. A variable with no value stays as written.
 */
public final class LAContext
{
    /** Name of the variable that takes the user entry. */
    public static final String USER_VARIABLE = "user";

    /** Name of the variable that takes the password. */
    public static final String PASSWORD_VARIABLE = "password";

    private static final char VARIABLE_MARK = '%';

    private final Map values_ = new HashMap();
    private final LALaunchTargetDef targetDef_;
    private final String entry_;

   /**
    * @param attrs     attribute names and values for the variables; may be null
    * @param targetDef the launch target definition
    * @param entry     the user entry, or null
    * @param password  the password, or null
    */
    public LAContext(Map attrs, LALaunchTargetDef targetDef, String entry, String password)
    {
        targetDef_ = targetDef;
        entry_ = entry;

        if (attrs != null)
        {
            for (Iterator i = attrs.entrySet().iterator(); i.hasNext();)
            {
                Map.Entry e = (Map.Entry) i.next();
                if (e.getKey() != null && e.getValue() != null)
                    values_.put(e.getKey().toString().toLowerCase(), e.getValue().toString());
            }
        }

        if (entry != null)
            values_.put(USER_VARIABLE, entry);
        if (password != null)
            values_.put(PASSWORD_VARIABLE, password);
    }

    public String getTargetName()
    {
        return targetDef_.getName();
    }

    public String getLauncherType()
    {
        return targetDef_.getLauncherType();
    }

   /**
    * Returns the program name with its variables replaced.
    */
    public String getProgramName()
    {
        return replaceVariables(targetDef_.getProgramName());
    }

   /**
    * Returns the program data with its variables replaced: the arguments
    * of a command line, the request sent on a socket, or the path and
    * query of an HTTP request.
    */
    public String getLaunchData()
    {
        return replaceVariables(targetDef_.getProgramArgs());
    }

    public int[] getPorts()
    {
        return targetDef_.getPorts();
    }

    public int getRetryCount()
    {
        return targetDef_.getRetryCount();
    }

    public int getWaitTime()
    {
        return targetDef_.getWaitTime();
    }

   /**
    * Replaces each <code>%NAME%</code> that has a value. Where a name has
    * none, its text is kept and its closing mark may open the next variable.
    *
    * @param template text with variables, or null
    * @return the text with the known variables replaced
    */
    public String replaceVariables(String template)
    {
        if (template == null)
            return null;

        StringBuffer buf = new StringBuffer(template.length() + 32);
        int pos = 0;

        while (pos < template.length())
        {
            int open = template.indexOf(VARIABLE_MARK, pos);
            int close = open < 0 ? -1 : template.indexOf(VARIABLE_MARK, open + 1);

            if (close < 0)
            {
                buf.append(template.substring(pos));
                break;
            }

            buf.append(template.substring(pos, open));

            String name = template.substring(open + 1, close);
            String value = name.length() == 0 ? null : (String) values_.get(name.toLowerCase());

            if (value != null)
            {
                buf.append(value);
                pos = close + 1;
            }
            else
            {
                buf.append(VARIABLE_MARK).append(name);
                pos = close;
            }
        }

        return buf.toString();
    }

    public String toString()
    {
        return "LAContext: target [" + targetDef_ + "] user [" + entry_ + "] variables " + values_.keySet();
    }
}
