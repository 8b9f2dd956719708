package com.syrerio.ihs.extern.cmd;

import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.tinterface.IhsNetconvStatus;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * This class contains the information required to log into NetView/390.
 * Instances of this class may be used by command actions for NetView/390.
 * <p>
 *
 */
public class IhsNetView390
{
    private final static String CLASS_NAME =
        "IhsNetView390";

    /** The operator id for NetView/390 */
    private String opName_;

    /** The password for accessing NetView/390 */
    private String opPassword_;

    /** The name of the NetView/390 host */
    private String nvName_;

    /** The IP address of the NetView/390 host */
    private String nvIP_;

    /**
     * Obtain information for the NetView host via which this
     * command applies.
     * <p>
     *
     * @param cmdParms the command parameter object containing
     *        the host information
     */
    public IhsNetView390(IhsCmdParameters cmdParms)
    {
        // cmdParms must not be null, since getCmdInfo() is called on it first.
        IhsBaseInfo cmdInfo = cmdParms.getCmdInfo();
        IhsNetconvStatus status =
            IhsNetconvStatus.getNetconvStatus();

        // get the operator.
        opName_ = cmdInfo.getString("operatorId");
        // A missing operatorId stays null. Only a value that is present has surrounding whitespace
        // trimmed.
        if (opName_ != null)
        {
            opName_ = opName_.trim();
        }

        // get the password from the netconv session
        opPassword_ = status.getPassword();
        // getPassword() never returns null, because a missing session password is replaced by the
        // fixed text "-?-".
        if (opPassword_ == null)
        {
            opPassword_ = "-?-";
        }

        // nv390 host info
        nvName_ = cmdInfo.getString("nv390Hostname");
        // Host name and IP address are stored as given, untrimmed and possibly null.
        nvIP_ = cmdInfo.getString("nv390IpAddr");

        // Tracing runs after all fields are set, so toString() shows the final values.
        boolean traceOn = IhsRAS.traceOn(
                              8192,
                              16);
        if (traceOn)
        {
            IhsRAS.methodEntryExit(
                CLASS_NAME,
                cmdParms.toString(),
                toString());
        }
    }

    /**
     * Get the IP address of the NetView/390 host
     * <p>
     *
     * @return the IP address as a string
     * @see #getPassword
     * @see #getOperator
     * @see #getHostName
     */
    public final String getHostIP()
    {
        return nvIP_;
    }

    /**
     * Get the name of the NetView/390 host.
     * <p>
     *
     * @return the host name as a string
     * @see #getPassword
     * @see #getOperator
     * @see #getHostIP
     */
    public final String getHostName()
    {
        return nvName_;
    }

    /**
     * Get the NetView/390 operator id.
     * <p>
     *
     * @return the operator name as a string
     * @see #getPassword
     * @see #getHostName
     * @see #getHostIP
     */
    public final String getOperator()
    {
        return opName_;
    }

    /**
     * Get the currently active password of the session
     * <p>
     *
     * @return the password as a string
     * @see #getOperator
     * @see #getHostName
     * @see #getHostIP
     */
    public final String getPassword()
    {
        return opPassword_;
    }

    /**
     * Format the information about the host.
     * The password is masked.
     * <p>
     *
     * @return the formatted information
     */
    public final String toString()
    {
        StringBuffer dumpData = new StringBuffer(200);
        // The password is never printed. A fixed eight-asterisk mask is written whatever its
        // length, and even when the "-?-" text is held.
        dumpData.append(CLASS_NAME)
                .append("[")
                .append("opName=")
                .append("\"")
                .append(IhsRAS.toString(getOperator()))
                .append("\"")
                .append(" ")
                .append("opPW=")
                .append("\"")
                .append("********")
                .append("\"")
                .append(" ")
                .append("nvHost=")
                .append("\"")
                .append(IhsRAS.toString(getHostName()))
                .append("\"")
                .append(" ")
                .append("nvIP=")
                .append("\"")
                .append(IhsRAS.toString(getHostIP()))
                .append("\"")
                .append("]");

        return dumpData.toString();
    }

}
