/*
 * Holds one launch table entry as plain mutable fields, filled one setter at a time after the
 * empty constructor. getPorts expands the stored minimum and maximum port into an inclusive array
 * of every port between them, and toString joins the nine entry fields with single spaces for
 * display.
 */
package com.syrerio.tbsm.launcher;

/**
 *
 * Descriptor of a single launch table entry.
 * 
 */
public final class LALaunchTargetDef
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Software\n5698-PFW\n(C)Copyright by Example Software, a Sample Holdings subsidiary 2000.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Sample Holdings.";
    private String name_;
    private String platform_;
    private String launcherType_;
    /**
     * Both port bounds default to zero until set, so an entry whose ports were never set yields
     * the one-element range {0} from getPorts.
     */
    private int minPort_;
    private int maxPort_;
    private int waitTime_;
    private int retryCount_;
    private String programName_;
    private String programArgs_;

    public LALaunchTargetDef()
    {
    }


    public String getLauncherType()
    {
        return launcherType_;
    }

    public int getMaxPort()
    {
        return maxPort_;
    }

    public int getMinPort()
    {
        return minPort_;
    }

    public String getName()
    {
        return name_;
    }

    public String getPlatform()
    {
        return platform_;
    }

   /**
    * Returns the target port range, includes max port.
    * The port range is inclusive. e.g. [5,6] for min port 5 and max port 6.
    * @return
    */
    public int[] getPorts()
    {
        int[] ports;
        int minPort = getMinPort();
        int maxPort = getMaxPort();
        // Adding one counts both ends of the range: min 5 and max 6 give 6 - 5 + 1 = 2, so ports
        // is {5, 6}. Equal bounds give one port, max one below min gives an empty array, and max
        // lower than that makes len negative, so the array allocation throws
        // NegativeArraySizeException.
        int len = maxPort - minPort + 1;
        ports = new int[len];
        for (int i = 0; i < len; i++)
        {
            ports[i] = minPort + i;
        }


        return ports;
    }

    public String getProgramArgs()
    {
        return programArgs_;
    }

    public String getProgramName()
    {
        return programName_;
    }

    public int getRetryCount()
    {
        return retryCount_;
    }

    public int getWaitTime()
    {
        return waitTime_;
    }

    public void setLauncherType(String string)
    {
        launcherType_ = string;
    }

    public void setMaxPort(int max)
    {
        maxPort_ = max;
    }

    public void setMinPort(int min)
    {
        minPort_ = min;
    }

    public void setName(String string)
    {
        name_ = string;
    }

    public void setPlatform(String string)
    {
        platform_ = string;
    }

    public void setProgramArgs(String string)
    {
        programArgs_ = string;
    }

    public void setProgramName(String string)
    {
        programName_ = string;
    }

    public void setRetryCount(int i)
    {
        retryCount_ = i;
    }

    public void setWaitTime(int i)
    {
        waitTime_ = i;
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        // A null string field, such as a missing platform or program args, is written as the text
        // "null" here, because string concatenation converts null that way.
        buf.append(this.name_ + " ");
        buf.append(this.platform_ + " ");
        buf.append(this.launcherType_ + " ");
        buf.append(this.minPort_ + " ");
        buf.append(this.maxPort_ + " ");
        buf.append(this.waitTime_ + " ");
        buf.append(this.retryCount_ + " ");
        buf.append(this.programName_ + " ");
        buf.append(this.programArgs_);

        return buf.toString();
    }
}
