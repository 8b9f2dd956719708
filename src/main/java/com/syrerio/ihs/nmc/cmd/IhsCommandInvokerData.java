/*
 * Holds the settings for one invoked command as a Properties table, plus fields for the raw
 * command, executable token, run and argument templates, and the lists of prompted and protected
 * variables. getRun and getArgs resolve the templates through the owning IhsCommandInvokerUtil's
 * resolveKeysWithinValues, passing this object so its own properties act as substitution values,
 * and getExecutableCommand joins the two. getAllTokenizedElements splits a template into plain
 * strings and IhsCommandInvokerToken objects, one per prompted-variable reference, and
 * getSubstitutableTokens and getDisplayableCommand build on it. Lookups keyed on the executable
 * token try a platform-specific key before the generic one.
 */
package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.nls.IhsConvenience;
import com.syrerio.ihs.client.util.IhsPropertiesSet;
import com.syrerio.ihs.client.util.IhsPropertiesUtil;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 *
 * IhsCommandInvokerData holds the properties needed to build and
 * run one invoked command, together with the values the user
 * entered for prompted variables.
 *
 */

public class IhsCommandInvokerData extends Properties
{
    private static final String CLASS_NAME = "IhsCommandInvokerData";
    private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME;

    /**
     * The util given here is used by getRun, getArgs and getAllTokenizedElements to resolve keys,
     * so a null util makes those methods fail once they have a template to resolve.
     */
    public IhsCommandInvokerData(IhsCommandInvokerUtil ciu)
    {
	ciUtil_ = ciu;
    }

    public void setResInfo(IhsResInfo resInfo)
    {
	resInfo_ = resInfo;
    }

    public void setCmdParameters(IhsCmdParameters cmdParms)
    {
	cmdParms_ = cmdParms;
    }

    public void setRawCmd(String rawCmdString)
    {
	rawCmdString_ = rawCmdString;
    }

    public void setExeToken(String exeToken)
    {
	exeToken_ = exeToken;
	// Also kept as the "ihs.exetoken" property.
	//
	put("ihs.exetoken", exeToken_);
    }

    public void setPlatformCount(int platformCount)
    {
	platformCount_ = platformCount;
    }

    public void setFileSubstitutions(IhsPropertiesSet cmds)
    {
	propertySet_ = cmds;
    }

    public void setCPECommandSubstitutions(String cpe)
    {
	// The string is parsed into a separate Properties table; getCPECommandSubstitution reads that
	// table and fails if this setter was never called.
	CPECommandSubstitutions_ = IhsPropertiesUtil.fromKeyValueString(cpe);
    }

    public void setIsBuiltInBrowser(boolean builtIn)
    {
	isBuiltInBrowser_ = builtIn;
    }

    public void setRunKey(String runKey)
    {
	runKey_ = runKey;
    }

    public void setOrigRun(String orig)
    {
	origRunString_ = orig;
    }

    public void setArgsKey(String argsKey)
    {
	argKey_ = argsKey;
    }

    public void setOrigArgs(String orig)
    {
	origArgString_ = orig;
    }

    public void setUserPromptedVariables(Vector p)
    {
	userPromptedVariables_ = p;
    }

    public void setUserProtectedVariables(Vector p)
    {
	userProtectedVariables_ = p;
    }

    /**
     * Entered values go into userSubstitutionValues_, not into this Properties table;
     * getDisplayableCommand reads them from there, while tokens carry the property value taken
     * when they were built.
     */
    public void updateUserValue(String key, String value)
    {
	userSubstitutionValues_.put(key, value);
    }

    public IhsCommandInvokerUtil getCIUtil()
    {
	return ciUtil_;
    }

    public IhsResInfo getResInfo()
    {
	return resInfo_;
    }

    public IhsCmdParameters getCmdParameters()
    {
	return cmdParms_;
    }

    public String getRawCmd()
    {
	return rawCmdString_;
    }

    public String getExeToken()
    {
	return exeToken_;
    }

    public IhsPropertiesSet getFileSubstitutions()
    {
	return propertySet_;
    }

    public Properties getCPECommandSubstitutions()
    {
	return CPECommandSubstitutions_;
    }

    public String getCPECommandSubstitution(String key)
    {
	return (String) CPECommandSubstitutions_.getProperty(key);
    }

    public boolean isBuiltInBrowser()
    {
	return isBuiltInBrowser_;
    }

    public String getRun()
    {
	String runString = null;

	// With a non-empty run key, the run string is the original run template with its keys
	// resolved; otherwise the executable token itself is run, e.g. no run key and token "ping"
	// gives "ping".
	if (runKey_ != null && !runKey_.equals(""))
	{
	    runString = ciUtil_.resolveKeysWithinValues(getOrigRun(), this);
	}
	else
	    runString = getExeToken();
	return runString;
    }

    public String getOrigRun()
    {
	return origRunString_;
    }

    public String getArgs()
    {
	String argsString = null;

	if (getOrigArgs() != null)
	{
	    argsString = ciUtil_.resolveKeysWithinValues(getOrigArgs(), this);
	}
	return argsString;
    }

    public String getOrigArgs()
    {
	return origArgString_;
    }

    public String getJavaExit()
    {
	String JavaExit = null;

	// Example: token "tel" and platform count 2 look up "tel.2.javaexit" first and then
	// "tel.javaexit"; the result is null if neither key exists.
	if ((JavaExit = getProperty(exeToken_ + "." + platformCount_ + ".javaexit")) == null)
	    JavaExit = getProperty(exeToken_ + ".javaexit");
	return JavaExit;
    }

    public String getHelp()
    {
	String javaHelp = null;

	if ((javaHelp = getProperty(exeToken_ + "." + platformCount_ + ".javahelp")) == null)
	    javaHelp = getProperty(exeToken_ + ".javahelp");
	return javaHelp;
    }

    public boolean displayFullCommand()
    {
	// This defaults to TRUE; only "false" turns it off.

	String display = null;
	boolean displayMe = true;

	// The platform-specific key wins, so "x.1.displaycommand=true" with platform count 1 keeps
	// display on even if "x.displaycommand=false" is set.
	if ((display = getProperty(exeToken_ + "." + platformCount_ + ".displaycommand")) == null)
	    display = getProperty(exeToken_ + ".displaycommand");

	if (display != null && display.equalsIgnoreCase("false"))
	{
	    displayMe = false;
	}
	return displayMe;
    }

    public Vector getUserPromptedVariables()
    {
	return userPromptedVariables_;
    }

    public Vector getUserProtectedVariables()
    {
	return userProtectedVariables_;
    }

    public String getExecutableCommand()
    {
	String run = getRun();
	String args = getArgs();
	// Example: run "cmd" and args "-a" give "cmd -a"; with no original args, getArgs returns null
	// and only "cmd" is returned.
	return (args != null) ? run + " " + args : run;
    }

    public String getOriginalCommand()
    {
	String originalCommand = null;
	// Uses the unresolved templates; without a run template the result is null even if an argument
	// template exists.
	if (origRunString_ != null)
	{
	    if (origArgString_ != null)
	    {
		originalCommand = origRunString_ + " " + origArgString_;
	    }
	    else
	    {
		originalCommand = origRunString_;
	    }
	}
	return originalCommand;
    }

    public void dump()
    {
	System.out.println("\n>>>> IhsCommandInvokerData <<<<\n");
	System.out.println("--rawCmdString=" + rawCmdString_);
	System.out.println("--exeToken=" + exeToken_);
	System.out.println("--origRun=" + origRunString_);
	System.out.println("--origArgs=" + origArgString_);
	System.out.println("--userPromptedVariables=" + userPromptedVariables_);
	System.out.println("--userProtectedVariables=" + userProtectedVariables_);
	System.out.println("--cumulativeSubstitutions:");

	Vector cumulativeProperties = null;
	cumulativeProperties = IhsConvenience.collate(keys());

	for (int i = 0; i < cumulativeProperties.size(); i++)
	{
	    String key = (String) cumulativeProperties.elementAt(i);
	    System.out.println(" --" + key + "=" + getProperty(key));
	}
    }

    public Vector getAllTokenizedElements(String originalString)
    {
	Vector substitutableTokens = new Vector();
	Object element = null;

	// The list starts as the whole template; each prompted variable then splits the plain strings
	// it contains, so userPromptedVariables_ must be set before this is called.
	substitutableTokens.addElement(originalString);

	for (int i = 0; i < userPromptedVariables_.size(); i++)
	{
	    String key = (String) userPromptedVariables_.elementAt(i);

	    // Walk backwards, so that elements inserted while
	    // splitting don't shift those still to be scanned.
	    //
	    for (int element_index = substitutableTokens.size() - 1; element_index >= 0; element_index--)
	    {
		element = substitutableTokens.elementAt(element_index);

		if (element instanceof IhsCommandInvokerToken)
		    continue;

		String s = (String) element;

		String keyReference = "%" + key + "%";
		String left_token;
		// Trace with key "H" on "ping %H% -n %H%": the last reference at 12 leaves ["ping %H% -n
		// ", token]; the next pass at 5 gives ["ping ", token, " -n ", token]. No trailing piece
		// is added when the reference ends the string.
		for (int index; (index = s.lastIndexOf(keyReference)) >= 0; s = left_token)
		{
		    int indexOfKeyElement = substitutableTokens.indexOf(s);
		    substitutableTokens.removeElement(s);

		    // Replace s by the text before the last reference,
		    // a token for the variable and the text after it;
		    // the text before is then scanned again.
		    
		    left_token = s.substring(0, index);
		    int keyReferenceLength = keyReference.length();
		    substitutableTokens.insertElementAt(left_token, indexOfKeyElement);
		    int right_token_index = left_token.length() + keyReferenceLength - 1;
		    // Each token records the key, the current property value for that key, and whether the
		    // key is among the protected variables.
		    substitutableTokens.insertElementAt(new IhsCommandInvokerToken(key,
										   getProperty(key),
										   userProtectedVariables_.contains(key)),
							indexOfKeyElement + 1);
		    if (index + keyReferenceLength < s.length())
		    {
			substitutableTokens.insertElementAt(s.substring(index + keyReferenceLength),
							    indexOfKeyElement + 2);
		    }
		} // End for
	    } // End for
	} // End for

	// Resolve the keys within the remaining plain strings.
	//
	for (int i = 0; i < substitutableTokens.size(); i++)
	{
	    // Only plain pieces are resolved; tokens stay as they are so callers can still tell the
	    // prompted variables apart.
	    if (substitutableTokens.elementAt(i) instanceof String)
	    {
		String resolvedValue = ciUtil_.resolveKeysWithinValues((String) substitutableTokens.elementAt(i), this);
		substitutableTokens.removeElementAt(i);
		substitutableTokens.insertElementAt(resolvedValue, i);
	    }
	}
	return substitutableTokens;
    }

    public Vector getSubstitutableTokens()
    {
	Object element = null;

	Vector substitutableTokens = new Vector();
	
	// Collects only the tokens, first from the run template and then from the arguments, keeping
	// one entry per reference, so a variable used twice appears twice.
	if (origRunString_ != null)
	{
	    Enumeration elements = getAllTokenizedElements(origRunString_).elements();
	    while (elements.hasMoreElements())
	    {
		if ((element = elements.nextElement()) instanceof IhsCommandInvokerToken)
		    substitutableTokens.addElement(element);
	    }
	}
	if (origArgString_ != null)
	{
	    Enumeration elements = getAllTokenizedElements(origArgString_).elements();
	    while (elements.hasMoreElements())
	    {
		if ((element = elements.nextElement()) instanceof IhsCommandInvokerToken)
		    substitutableTokens.addElement(element);
	    }
	}
	return substitutableTokens;
    }

    public String getDisplayableCommand()
    {
	Vector finalTokens = new Vector();
	Object element = null;

	// The run template's list is used directly, and a separating space is added only when an
	// argument template follows it.
	if (origRunString_ != null)
	{
	    finalTokens = getAllTokenizedElements(getOrigRun());
	    if (origArgString_ != null)
		// Space between run and args
		finalTokens.addElement(" ");
	}
	if (origArgString_ != null)
	{
	    Enumeration elements = getAllTokenizedElements(getOrigArgs()).elements();
	    while (elements.hasMoreElements())
	    {
		finalTokens.addElement(elements.nextElement());
	    }
	}

	// Ok, now use userSubstitutionValues_ to replace any
	// IhsCommandInvokerTokens; protected values are masked.
	//

	String displayableCommand = new String();
	
	String key = null;
	String value = null;

	for (int i = 0; i < finalTokens.size(); i++)
	{
	    element = finalTokens.elementAt(i);
	    if (element instanceof IhsCommandInvokerToken)
	    {
		key = ((IhsCommandInvokerToken) element).getKey();
		value = userSubstitutionValues_.getProperty(key);

		// A protected value is shown as one asterisk per character, e.g. "abc" becomes "***"; with
		// no entered value nothing is shown.
		if (userProtectedVariables_.contains(key))
		{
		    if (value != null)
		    {
			for (int j = 0; j < value.length(); j++)
			    displayableCommand = displayableCommand.concat("*");
		    }
		}
		else
		{
		    // An unprotected variable with no entered value contributes nothing, so its reference
		    // disappears from the displayed command.
		    if (userSubstitutionValues_.containsKey(key))
		    {
			displayableCommand = displayableCommand.concat(userSubstitutionValues_.getProperty(((IhsCommandInvokerToken) element).
													   getKey()));
		    }
		}
	    }
	    else
		displayableCommand = displayableCommand.concat((String) finalTokens.elementAt(i));
	}
	return displayableCommand;
    }

    private String rawCmdString_ = null;
    private String exeToken_ = null;
    private Properties CPECommandSubstitutions_ = null;
    private IhsPropertiesSet propertySet_ = null;
    private boolean isBuiltInBrowser_ = false;
    private String runKey_ = null;
    private String origRunString_ = null;
    private String argKey_ = null;
    private String origArgString_ = null;
    /**
     * Keys listed here are split out as tokens by getAllTokenizedElements; keys that also appear
     * in the protected list are masked in the displayed command.
     */
    private Vector userPromptedVariables_ = null;
    private Vector userProtectedVariables_ = null;
    private IhsCommandInvokerUtil ciUtil_ = null;
    private IhsResInfo resInfo_ = null;
    private IhsCmdParameters cmdParms_ = null;
    /**
     * Selects the platform-specific variant of keys such as "<token>.<count>.javaexit"; it starts
     * at 0 until setPlatformCount is called.
     */
    private int platformCount_ = 0;
    private Vector substitutableTokens_ = new Vector();
    /**
     * Values entered by the user, kept apart from the inherited Properties table and read only
     * when the displayed command is built.
     */
    private Properties userSubstitutionValues_ = new Properties();
}
