package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;

/**
 * Builds the names of local Session Data, Server Points and Active Sockets files. All of them live
 * in the "action" directory under the client install path. Everything is static, and an instance
 * holds no state.
 */
public class IhsIPSDProgrammerControls
{
     private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

     private static final String CLASS_NAME 		= "IhsIPSDProgrammerControls";

     private static final String RASlocalSessDataFileBase           	= CLASS_NAME + ":" + "localSessDataFileBase";
     private static final String RASdefaultLocalServPtsFile     		= CLASS_NAME + ":" + "defaultLocalServPtsFile";
     private static final String RASdefaultLocalSessDataFile     	= CLASS_NAME + ":" + "defaultLocalSessDataFile";
     private static final String RASdefaultLocalActSockFile     		= CLASS_NAME + ":" + "defaultLocalActSockFile";


    public IhsIPSDProgrammerControls()
    {
    }


     // --------------------------------------------------------------------------------------------
     // Public static methods
     // --------------------------------------------------------------------------------------------

     /*
      *
      *  defaultLocalActSockFile.
      *
      *  @return String - the default local Active Sockets file name.
      *
      */
    public static String defaultLocalActSockFile()
    {
        // Example with install path "/opt/nv" and "/" as File.separator: "/opt/nv/action/" +
        // "default" + ".ipsdas" gives "/opt/nv/action/default.ipsdas".
        String    strName;

           // Determine the default local file name to use
           strName = IhsIPSDProgrammerControls.localSessDataFileBase()
                     + "default"
                     + IhsIPSDProgrammerControls.localActSockFileExtension();

           if( IhsRAS.traceOn( 16, 8 ) )
           IhsRAS.methodEntryExit  (RASdefaultLocalActSockFile, IhsRAS.toString(strName));

           return strName;

    } // end defaultLocalActSockFile


    /*
     *
     *  defaultLocalServPtsFile.
     *
     *  @return String - the default local Server Points file name.  It has the form:
     *
     * 							<agent_dir_path><strings from programmer controls>
     */
    public static String defaultLocalServPtsFile()
    {
        // Same pattern with the Server Points extension, for example
        // "/opt/nv/action/default.ipsdsp".
        String    strName;

           // Determine the default local file name to use
           strName = IhsIPSDProgrammerControls.localSessDataFileBase()
                     + "default"
                     + IhsIPSDProgrammerControls.localServPtsFileExtension();
           if( IhsRAS.traceOn( 16, 8 ) )
           IhsRAS.methodEntryExit  (RASdefaultLocalServPtsFile, IhsRAS.toString(strName));

           return strName;

    } // end defaultLocalServPtsFile


    /*
     * defaultLocalSessDataFile.
     *
     * @return String - the default local Session Data file name.  It has the form:
     *
     * 							<agent_dir_path><strings from programmer controls>
     *
     */
    public static String defaultLocalSessDataFile()
    {
        // Same pattern with the Session Data extension, for example "/opt/nv/action/default.ipsd".
        String    strName;

           // Determine the default local file name to use
           strName = IhsIPSDProgrammerControls.localSessDataFileBase()
                     + "default"
                     + IhsIPSDProgrammerControls.localSessDataFileExtension();

           if( IhsRAS.traceOn( 16, 8 ) )
           IhsRAS.methodEntryExit  (RASdefaultLocalSessDataFile, IhsRAS.toString(strName));

           return strName;

    } // end defaultLocalSessDataFile



    /*
     *
     * getMaxNumbOfErrMsgsToDisplay
     *
     * The maximum number of error messages to display.
     *
     */
    public static int getMaxNumbOfErrMsgsToDisplay()
    {
        int    iNumberOfErrors;

           // A fixed limit of 3. No setting or file is read.
           iNumberOfErrors = 3;

        return iNumberOfErrors;

    } // end getMaxNumbOfErrMsgsToDisplay


    /*
     * localActSockFileExtension.
     *
     * This is a programmer control to return the proper local Active Sockets
     * file extension
     *
     */
    public static String localActSockFileExtension()
    {
        // The extension includes its leading dot, because the default names append it directly
        // after "default".
        return ".ipsdas";

    } // end localActSockFileExtension




    /*
     * localServPtsFileExtension.
     *
     * This is a programmer control to return the proper local Server Points
     * file extension
     *
     */
    public static String localServPtsFileExtension()
    {
        return ".ipsdsp";

    } // end localServPtsFileExtension




    /*
     * localSessDataFileBase.
     *
     * @return String - returns the base of the name for local session data files.
     *
     */
    public static String localSessDataFileBase()
    {

        // The install path is read on every call, not cached, so the base always follows the
        // client's current install path.
        String    agentDirPath  = IhsClient.getEUClient().getInstallPath();
        // The result ends with a separator, so callers append a bare file name.
        String strName 	   =  agentDirPath + File.separator + "action" + File.separator;
           if( IhsRAS.traceOn( 16, 8 ) )
           IhsRAS.methodEntryExit  (RASlocalSessDataFileBase, IhsRAS.toString(strName));

           return strName;

    } // end localSessDataFileBase


    /*
     *
     * localSessDataFileExtension.
     *
     * This is a programmer control to return the proper local Session Data
     * file extension
     *
     */
    public static String localSessDataFileExtension()
    {
        return ".ipsd";

    } // end localSessDataFileExtension

}       //  end class
