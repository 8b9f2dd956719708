package com.syrerio.tbsm.launcher;

/**
 * Thrown when a launch target cannot be launched. It may carry the exception
 * that caused it, which callers print along with it.
 */
public class LALaunchException extends Exception
{
    private Exception baseException_;

    public LALaunchException(String msg)
    {
        super(msg);
    }

    public LALaunchException(String msg, Exception baseException)
    {
        super(msg, baseException);
        baseException_ = baseException;
    }

   /**
    * Returns the exception that caused this one, or <code>null</code>.
    */
    public Exception getBaseException()
    {
        return baseException_;
    }
}
