package com.syrerio.tbsm.launcher;

/**
 * Thrown when a target name has no definition in the launch table.
 */
public class LATargetNameNotFoundException extends LALaunchException
{
   /**
    * @param targetName the name looked up
    */
    public LATargetNameNotFoundException(String targetName)
    {
        super("Launch target not found: " + targetName);
    }
}
