package com.syrerio.tbsm.launcher;

/**
 * Thrown when every port of a launch target answered that it is in use (409).
 */
public class LATargetInUseException extends LALaunchException
{
   /**
    * @param targetName the launch target whose ports are all in use
    */
    public LATargetInUseException(String targetName)
    {
        super("Launch target in use on all ports: " + targetName);
    }
}
