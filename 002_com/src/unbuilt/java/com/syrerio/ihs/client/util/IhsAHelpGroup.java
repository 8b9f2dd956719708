package com.syrerio.ihs.client.util;

import java.util.Properties;

/**
 * A named help group. It maps nicknames to FileAccess strings through a Properties table.
 */
public abstract class IhsAHelpGroup
{
	private static final String COPYRIGHT =
			"Licensed Materials-Property of Sample Vendor\n"
					+ "5697-ENV\n"
					+ "(c)Sample Vendor 1997,2002\n"
					+ "All rights reserved";

	private String groupName_ = null;
	private Properties helpTable_ = null;

	/**
	 * @param nickname the nickname to convert to a FileAccess
	 * @return the FileAccess representation of nickname, or null if one is not found
	 * This method returns the FileAccess string referenced by the nickname key.
	 */

	public String getFileAccessString(String nickname)
	{
		// setHelpTable must have been called first; helpTable_ starts null. An unknown nickname
		// gives null.
		return helpTable_.getProperty(nickname);
	}

	/**
	 * @return the name of this help group
	 * Return the name of this help group.
	 */

	String getGroupName()
	{
		return groupName_;
	}

	/**
	 * Sets the name of this help group
	 * @param name the name of the help group.
	 */

	public void setGroupName(String name)
	{
		groupName_ = name;
	}

	/**
	 * Sets the properties table of this help group
	 * @param table the properties of this help group.
	 */

	public void setHelpTable(Properties table)
	{
		helpTable_ = table;
	}
}
