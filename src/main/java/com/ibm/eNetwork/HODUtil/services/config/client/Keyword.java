package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 This class is a wrapper for a keyword in the server. A keyword
 can contain a keyword value, (which is below the keyword in heirarchy),
 or it could have another subsection as the keyword. When it is a branch
 of another keyword, it contains all sub-keywords. Otherwise it is a
 terminating keyword that contains a key-value string.
 <h3><a name="Keyword.Constants">Constants</a></h3>
 <UL>
 <LI>{@link #DEV_EBCDIC}
 <LI>{@link #DEV_ASCII}
 <LI>{@link #DEV_DEFAULT}
 <LI>{@link #DEV_UNICODE}
 <LI>{@link #KEYVALUE}
 <LI>{@link #KEY}
 <LI>{@link #ROOT}
 </UL>
 */

public class Keyword implements KeywordConstants, Cloneable, Serializable
{
	static final String copyright = "Licensed Materials - Property of IBM\n5648-D70\n(C)Copyright IBM Corp. 1997, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

	/**
	 * kwType 0 is a keyword group, 1 a terminating keyword, and 2 a keyed list whose entries are
	 * stored by key value; kwColl exists only for types 0 and 2.
	 */
	protected int	kwType = 1;		// terminating keyword by default
	protected int	dataType = 1;		// string by default
	protected String 	keyVal;
	protected String 	name;
	protected String value;
	protected Hashtable kwColl;
	static final long serialVersionUID = -3991462138514273650L;

	/** 
		Gets the type of this keyword.
		@return the keyword type
		@see #getName
	*/
	public int getType()
	{
		return kwType;
	}

	/**
	Gets the data type of the value. This data type is one of
	DEV_EBCDIC, DEV_ASCII, DEV_DEFAULT, or DEV_UNICODE. Any other data
	types should be considered as user-defined types.
	@return the data type
	@see #setDataType
	*/
	public int getDataType()
	{	
		return dataType;
	}

	/**
		Sets the data type of this keyword.  The type can be any
		user-defined type, or one of the valid DEV_xxx values.
	 	@param type the type to set for the data
		@see #getDataType
	*/
	public void setDataType(int type)
	{
		this.dataType = type;
	}
	
	/** 
		Gets the name of the keyword.
		@return the keyword name or keyword group name
		@see #getValue
		@see #getType
	*/
	public String getName()
	{
		return name;
	}
	
	/** 
		Checks to see if the keyword is keyed, i.e. has a non-empty
		key value.
		@return boolean, true if the keyword is keyed, false otherwise
		@see #getKeyValue
		@see #getName
	*/
	public boolean isKeyed()
	{
		// keyVal must be non-null; the constructor stores it as given.
		if (keyVal.length() == 0)
			return false;
		return true;
	}

	/**
		Gets the key value of this keyword.
		@return the key value of this keyword.
		@see #isKeyed
	*/
	public String getKeyValue()
	{
		return keyVal;
	}

	/** 
		Gets the keyword object representing the keyword name and/or
		the keyword group name.
		@param keyedName the (key) name of the keyword
		@param keyValue the value of the key name (or "" is none)
		@return the keyword object
	*/
	public Keyword get(String keyedName, String keyValue)
	{
		Keyword kw = null;
		switch (kwType)
		{
			case 0:
				// keyword group/list
				kw = (Keyword)kwColl.get(keyedName);
				// A name that maps to a keyed list is resolved a second time inside that list by
				// key value.
				if (kw != null && kw.getType() == 2)
				{
					// inside keyword list, look the entry up by its key value
					kw = kw.get(keyedName, keyValue);
				}
				break;
			case 2:
				// keyword backlink
				kw = (Keyword)kwColl.get(keyValue);
				break;
			default:
				break;
		}
		return kw;
	}

	/**
		Gets an enumeration over all the values in this keyword.
		@return the hashtable values in an enumeration
	*/ 
	public Enumeration elements()
	{
		Enumeration e = null;
		// A keyed list enumerates its own entries; a group is flattened one level through
		// KeywordEnum so that keyed entries appear alongside plain ones.
		if (kwType == 2)
		{
			e = kwColl.elements();
		}
		else
		{
			e = new KeywordEnum(kwColl);
		}
		return e;
	}
	
	/**
	Gets the value of this keyword.
	@return the value of the keyword
	@see #setValue(String)
	@see #setValue(byte[])
	@see #getValue(String, String)
	*/ 
	public String getValue()
	{
		return value;
	}

	/**
	Gets the value of the keyword with the given name and key.
	@param kwName the name of the keyword to find the value for
	@param keyName the optional key name for the keyword (or "")
	@return the value of the keyword
	@see #setValue(String)
	@see #setValue(byte[])
	@see #getValue()
	*/ 
	public String getValue(String kwName, String keyName)
	{
		if (kwType == 0)
		{
			// A missing keyword gives "", not null; other types ignore the arguments and return
			// their own value.
			Keyword kw = get(kwName, keyName);
			if (kw != null)
				return kw.getValue();
			else
				return "";
		}
		return value;
	}

	/**
		Convenience method to get the boolean value of the keyword.
	*/
	public boolean getBooleanValue(String kwName, String keyVal)
	{
		// Only "true", in any case, gives true, so a missing keyword reads as false.
		return Boolean.valueOf(getValue(kwName,keyVal)).booleanValue();
	}

	/**
		Convenience method to get the int value of the keyword.
		Note: if the value is not an integer, the result is undefined.
	*/
	public int getIntValue(String kwName, String keyVal)
	{
		// A missing keyword yields "", which makes this and the following numeric parsers throw
		// NumberFormatException.
		return Integer.valueOf(getValue(kwName,keyVal)).intValue();
	}

	/**
		Convenience method to get the long value of the keyword.
		Note: if the value is not a long, the result is undefined.
	*/
	public long getLongValue(String kwName, String keyVal)
	{
		return Long.valueOf(getValue(kwName,keyVal)).longValue();
	}

	/**
		Convenience method to get the double value of the keyword.
		Note: if the value is not a double, the result is undefined.
	*/
	public double getDoubleValue(String kwName, String keyVal)
	{
		return Double.valueOf(getValue(kwName,keyVal)).doubleValue();
	}

	/**
		Convenience method to get the float value of the keyword.
		Note: if the value is not a float, the result is undefined.
	*/
	public float getFloatValue(String kwName, String keyVal)
	{
		return Float.valueOf(getValue(kwName,keyVal)).floatValue();
	}
	
	/**
	Convenience method to get the binary value of the keyword.
	@param kwName The name of the keyword (can be "" for non-keyed kws).
	@param keyName The name of the keyed entry, if applicable ("" if not).
	@return The value as a byte array (or null if no value or invalid value).
	*/ 
	public byte[] getBinaryValue(String kwName, String keyName)
	{
		String value = getValue(kwName,keyName);
		
		if (value == null || value.length() == 0)
		{
			return null;
		}

		// The value is comma-separated hex, e.g. "0a,ff" gives {10, -1}. The cast keeps only the
		// low 8 bits, empty tokens are skipped by StringTokenizer, and any malformed token makes
		// the whole result null.
		StringTokenizer st = new StringTokenizer(value,",");			
		byte [] retVal = new byte[st.countTokens()];
		
		int i=0;
		while (st.hasMoreTokens())
		{
			try
			{
				retVal[i++] = (byte)Integer.parseInt(st.nextToken(),16);
			}
			catch (NumberFormatException nfe)
			{
				return null;
			}
		}
		return retVal;		
	}

	/** 
	Sets the value of the keyword.  
	@param value the new keyword value
	@see #getValue()
	@see #getValue(String, String)
	@see #setValue(byte[])
	*/ 
	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	Sets the value of this binary keyword.
	@param bytes The binary values as a byte array
	@see #getValue()
	@see #getValue(String, String)
	@see #setValue(String)
	*/
	public void setValue(byte [] bytes)
	{
		String values = "";
		String prev = "";
		for (int i = 0; i < bytes.length; i++)
		{
			// keep exactly two hex digits per byte
			String thisEntry = Integer.toHexString(bytes[i]);
			// toHexString sign-extends negative bytes: (byte)-1 gives "ffffffff", trimmed to "ff",
			// and 10 gives "a", padded to "0a". An empty array stores "".
			if (thisEntry.length() == 1)
				thisEntry = "0" + thisEntry;
			else if (thisEntry.length() > 2)
				thisEntry = thisEntry.substring(thisEntry.length()-2);
			if (i > 0)
				values = values + "," + thisEntry;
			else
				values += thisEntry;
		}
		this.value = values;
	}
	
	/**
	Gets the number of duplicate keywords, if it is in a keyword group/list.
	@param keywordName the name of the keyword/keyword group
	@return the number of similarly named keywords in this list
	@see #get
	@see #deleteKeyword
	*/ 
	public int numberOf(String keywordName)
	{
		int count = 0;
		Keyword kw = null;
		switch (kwType)
		{
			case 0:
				// retrieve the keyword entry
				kw = (Keyword)kwColl.get(keywordName);
				if (kw != null)
				{
					// A plain entry counts as 1; a keyed list reports how many key values it
					// holds.
					if (kw.getType() != 2)
						count = 1;		// single entry
					else
						count = kw.numberOf(keywordName);
				}
				break;
			case 2:
				// retrieve the keyword value
				count = kwColl.size();
				break;
			default:
				break;
		}
		return count;
	}

	/**
	Creates a new keyword with the parameters specified.
	@param type the type of the new keyword
	@param keywordName the name of the keyword
	@param keyValue the name of the keyword list
	@param value the value of the keyword
	@return the newly created keyword
	*/ 
	public Keyword createKeyword(int type, String keywordName, String keyValue, String value)
	{
		Keyword newKw = null;

		if (kwType == 0)
		{
			// need to create key list
			if (keyValue.length() != 0)
			{
				// set key group
				Keyword dupKw = (Keyword)kwColl.get(keywordName);
				if (dupKw == null || dupKw.kwColl == null)
				{
					// keyword=value (group)
					dupKw = new Keyword(2, keywordName, "");
					dupKw.createKeyword(type, keywordName, keyValue, value);
					kwColl.put(keywordName, dupKw);
				}
				else
				{
					// keyword=value[keyvalue], no group
					dupKw.createKeyword(type, keywordName, keyValue, value);
				}
				return dupKw.get(keywordName, keyValue);
			}
			
			newKw = new Keyword(type, keywordName, keyValue);
			// Only terminating keywords take a value; group and list types ignore it.
			if (type == 1)
			{
				if (value.length() != 0)
					newKw.setValue(value);
			}
			
			// Replaces any existing keyword of the same name, including a whole keyed list.
			kwColl.put(keywordName, newKw);
			return (Keyword)kwColl.get(keywordName);
		}
		else
		{
			newKw = new Keyword(type, keywordName, keyValue);
			if (type == 1)
				newKw.setValue(value);

			// Inside a list, the entry is stored under its key value.
			kwColl.put(keyValue, newKw);
			return (Keyword)kwColl.get(keyValue);
		}
	}

	/**
	Copies a keyword with the given keyed value (if there is a
	keyword list). A complete copy of this keyword is created
	once added to the keyword collection.
	@param newKw the object to add to this keyword collection
	@param keyedName the key name of the keyword list
	@return the newly created keyword as a copy of newKw
	@see #createKeyword
	@see #deleteKeyword
	@see #get
	*/ 
	public Keyword copyKeyword(Keyword newKw, String keyedName)
	{
		Keyword addKw = null;
		// can only add to keyword groups
		if (kwType != 0)
			return null;
		
		// Terminating keywords also carry over their data type; branches are copied entry by
		// entry, each under its own key value.
		addKw = createKeyword(newKw.getType(), newKw.getName(), keyedName, newKw.getValue());
		
		// there should be a value in this copied keyword as well if necessary
		if (newKw.getType() == 1)
		{	
			addKw.setDataType(newKw.getDataType());	
		}
		else
		{
			// this is a sub-branch of keywords
			Enumeration subKws = newKw.elements();
			while (subKws.hasMoreElements())
			{
				Keyword subKw = (Keyword)subKws.nextElement();
				addKw.copyKeyword(subKw, subKw.getKeyValue());
			}
		}

		return addKw;
	}

	
	/**
	Deletes a keyword from this keyword collection.
	@param kw the keyword object to delete
	@return a boolean on whether or not the keyword was deleted (true if it was)
	*/ 
	public boolean deleteKeyword(Keyword kw)
	{
		Keyword kwDup;
		boolean rc = false;
		
		// An unkeyed keyword is removed by name. A keyed one is removed by key value when this is
		// a list; otherwise the request is passed to the list under its name, and that list is
		// dropped once it becomes empty.
		if (kw.getKeyValue().length() == 0)
		{
			// delete a simple keyword
			kwDup = (Keyword)kwColl.remove(kw.getName());
			if (kwDup == null)
				return false;
			return true;
		}
		else
		{
			if (kwType == 2)
			{
				// terminating keyword
				kwDup = (Keyword)kwColl.remove(kw.getKeyValue());
				if (kwDup == null)
					return false;
				return true;
			}
		
			kwDup = (Keyword)kwColl.get(kw.getName());
			if (kwDup != null)
			{
				rc = kwDup.deleteKeyword(kw);
				if (rc && kwDup.kwColl.isEmpty())
				{
					kwColl.remove(kwDup.getName());
				}
			}
			else
			{
				return false;
			}
		}
		return rc;
	}

	/**
	 * Converts the keyword values into a properties collection
	 */
	public Properties toProperties()
	{
		Properties p = new Properties();
		Enumeration myKeys = elements();
		while (myKeys.hasMoreElements())
		{
			Keyword key = (Keyword)myKeys.nextElement();
			// Keyed entries share a name, so only one of them survives in the result, and
			// Hashtable order decides which. A null value makes put throw.
			p.put(key.getName(),key.getValue());
		}
		return p;
	}
	
	// constructor
	 protected Keyword(int type, String keyword, String keyedName)
	{
		name = keyword;
		kwType = type;
		keyVal = keyedName;
		// value starts as "" and is never null after construction.
		value = "";
		if (kwType == 0 || kwType == 2)
		{
			// Containers use data type 0; terminating keywords keep the default of 1.
			dataType = 0;
			kwColl = new Properties();
		}
	}

	/**
	 * Writes one line per terminating keyword as parent|name[key]#type=value. A list adds no
	 * segment of its own: a group "a" holding list "b" with entry "k"="v" writes "a|b[k]=v\r\n".
	 * Line order follows Hashtable order.
	 */
	protected String toString(String parent, boolean bytes)
	{
		String s = "";
		String kwName = parent;
		boolean newEntry = false;
		
		if (kwType == 2)
		{
			// don't write the keyword name if this is just a backlink to keyword list
			newEntry = true;
		}
		
		if (kwName.length() != 0 && newEntry == false)
			kwName += "|" + getName();
		else if (newEntry == false)
			kwName += getName();

		if (keyVal.length() != 0)
		{
			// keyword to save is a keyword value (only once per key)
			kwName += "[" + keyVal + "]";
		}
		
		switch (kwType)
		{
			case 0:
			case 2:
				for (Enumeration e = kwColl.elements(); e.hasMoreElements();)
				{
					Keyword front = (Keyword)e.nextElement();
					s += front.toString(kwName, bytes);
				}
				break;
			case 1:
				// the data type is written when requested or when it is not the default
				if (bytes == true || dataType != 1)
				{
					s = kwName + "#" + getDataType() + "=" + getValue() + "\r\n";
				}
				else
				{
					s = kwName + "=" + getValue() + "\r\n";
				}
				break;
			default:
				s = null;
				break;
		}
		return s;
	}
}
