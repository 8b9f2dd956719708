/*
 * Parses the exit string into seven whitespace-separated values and writes a start script into the
 * directory named by the sixth value; the script changes to the current directory and runs the
 * client class with those values as arguments. The script text depends on the OS: a batch file on
 * Windows, a ksh script on names matching UNIX patterns, or on OS/2 a call to FLBicone.cmd
 * instead. go sets the Java path fields while it works, and batchQuote quotes values on the
 * Windows branch only. copyProp2 copies a file from the dat directory into a target directory when
 * the target does not exist yet.
 */
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.StringTokenizer;

import sguide.SmartGuideExit;
import sguide.XVariableSet;

/**
 * Writes the start script for a NetView client session.
 */
public class FLB_instClient implements SmartGuideExit
{
  /**
   * Names the jar under ./jars that both script forms put on the class path.
   */
  String flbrlse = new String ("tivflb14");
  String javaCmdPath;
  String javaLibPath;
  String workString;
  String javaPath;

  /**
   * Runs this Exit.
   * Creates the target directory if needed and writes a start script for the
   * named session into it; on OS/2 FLBicone.cmd is run instead.
   */
  public String go(XVariableSet xvset, Hashtable param, String exitString)
  {
    // All seven stay null unless the exit string holds at least seven tokens; tokens after the
    // seventh are ignored.
    String sessionName   = null,
           javaSite      = null,
           nvHost        = null,
           loginID       = null,
           pwd           = null,
           tdsVersion    = null,
           bufferSize    = null;

    String sh_extension  = ".bat";
    String os_extension  = null;
    String curDir        = null;


    File fl1 = new File (System.getProperty("user.dir"));

    String class_path = System.getProperty("java.class.path");
    curDir = fl1.getAbsolutePath();

    StringTokenizer tokens = new StringTokenizer(exitString);
    if (tokens.countTokens() >= 7)
    {
      sessionName = tokens.nextToken();
      javaSite    = tokens.nextToken();
      nvHost      = tokens.nextToken();
      loginID     = tokens.nextToken();
      pwd         = tokens.nextToken();
      tdsVersion  = tokens.nextToken();
      bufferSize  = tokens.nextToken();
    }

    String rstring = "instdone";
    // A short exit string leaves tdsVersion null and ends here, so sessionName is non-null on
    // every later path.
    if (tdsVersion == null)
      return "pathFAIL";
    File fl = new File(tdsVersion);
    
    if (!fl.exists())
    {
      // A directory that mkdirs creates keeps the method going; if it cannot be created the result
      // is pathFAIL.
      if (((fl.mkdirs()) == false) || (!fl.isDirectory()  ))
      {
        return "pathFAIL";
      }
    }
    if (fl.isDirectory())
    {
      String tre_os_name = System.getProperty("os.name");
      // On OS/2 the whole exit string goes to FLBicone.cmd and the session name is not checked;
      // exec only starts the process, so a failure inside the command still returns instdone.
      if (tre_os_name.toLowerCase().indexOf("os/2") >= 0) {
        Runtime run = Runtime.getRuntime();
        String cmd = "cmd.exe /c FLBicone.cmd "+exitString;
        try {
          run.exec (cmd);
        } catch (java.io.IOException x) {
          System.err.println (x);
          rstring = "installFAIL";      // set return code to indicate command submitting failure
        }
      } else {
        // The reserved names are matched case-insensitively, so "FLBInst" is rejected as well.
        if (sessionName.toLowerCase().equals("flbinst") ||
                  sessionName.toLowerCase().equals("flbicone")) {
          System.err.println("Do not use 'flbinst' or 'flbicone' as the name of a session");
          return "nameFAIL";
        }
        else {
          String os_name = tre_os_name;
          if (os_name.toLowerCase().indexOf("win") >= 0)
            os_extension = ".BAT";
          else
            os_extension = ".sh";

          File tuner_bat = new File(tdsVersion, sessionName + os_extension);
          RandomAccessFile fl_tb = null;

          try {
            fl_tb = new RandomAccessFile(tuner_bat, "rw");
            // Truncating the file keeps old content from trailing a shorter new script.
            fl_tb.setLength(0);
          } catch (IOException x) {
            System.err.println (x);
            return "installFAIL";      // script file could not be opened
          }

          if (os_name.toLowerCase().indexOf("win") >= 0) {
            String drive = curDir.substring (0, 2);
            String dir = curDir.substring (2);

            // get Java home path from the class path
            workString = class_path.indexOf("tguide.jar") == -1 ? "" : class_path.substring (class_path.indexOf("tguide.jar") + 11);
            // The 5 removed before "rt.jar" drops "\lib\"; for example "C:\jdk\lib\rt.jar" gives
            // "C:\jdk". An index below 5 falls back to java.home.
            javaPath = workString.indexOf("rt.jar") < 5 ? System.getProperty("java.home") :
                workString.substring (0, workString.indexOf("rt.jar") - 5);
            try {  // begin try
              fl_tb.writeBytes ("@REM NetView 3270 Management Console BAT file " + "\r\n");
              // SETLOCAL and ENDLOCAL are written only when the OS name contains "nt", keeping
              // JAVAPATH local to the script there.
              if (os_name.toLowerCase().indexOf("nt") >= 0) {
                fl_tb.writeBytes ("@SETLOCAL " + "\r\n");
              }
              fl_tb.writeBytes ("@"+drive + "\r\n");
              fl_tb.writeBytes ("@CD " + dir + "\r\n");

              fl_tb.writeBytes ("@SET JAVAPATH=" + javaPath + "\r\n");
              fl_tb.writeBytes ("@%JAVAPATH%\\bin\\java -mx256M -ms16M -classpath .;" +
                                ".\\jars\\" + flbrlse + ".jar;" +
                                "%JAVAPATH%\\lib\\rt.jar;%JAVAPATH%\\lib\\i18n.jar " +
                                "src.ibmflb.FLB_NVClient " + batchQuote(nvHost) + " " + batchQuote(javaSite) + " " +
                                " BUFR NODIAG " + batchQuote(loginID) + " " + batchQuote(pwd)+ " " +
                                batchQuote(tdsVersion) + " " + batchQuote(bufferSize) + " " +"\r\n");
              if (os_name.toLowerCase().indexOf("nt") >= 0) {
                fl_tb.writeBytes ("@ENDLOCAL " + "\r\n");
              }


            } catch (java.io.IOException x) {
              System.err.println (x);
              rstring = "installFAIL";
            }
          //------------------Solaris or UNIX -----------------------------
          } else if (os_name.toLowerCase().indexOf("ix") >= 0 ||
                     os_name.equals("Solaris") ||
                     os_name.equals("SunOS") ||
                     os_name.toLowerCase().indexOf("ux") >= 0) {

            // On UNIX no empty-string fallback is applied, unlike the Windows branch.
            workString = class_path.substring (class_path.indexOf("tguide.jar")+11);
            if (workString.indexOf("rt.jar") != -1)
             {
              // Cutting 4 before "rt.jar" keeps the trailing slash; "/opt/jdk/lib/rt.jar" gives
              // "/opt/jdk/", so "bin/java" can be appended directly.
              workString = workString.substring (0, workString.indexOf("rt.jar")-4);
              javaCmdPath = workString.concat ("bin/java");
              javaLibPath = workString.concat ("lib/rt.jar:");
              javaLibPath = javaLibPath.concat (workString);
              javaLibPath = javaLibPath.concat ("lib/i18n.jar");
            }
            else
             {
              // The 9 keeps "TDS/java/" from the match; "/x/TDS/java/lib/classes.zip" gives
              // "/x/TDS/java/", then bin/java and lib/classes.zip.
              workString = workString.substring(0,workString.indexOf(
                                "TDS/java/lib/classes.zip")+9);
              javaCmdPath = workString.concat ("bin/java");
              javaLibPath = workString.concat ("lib/classes.zip");
            }      

            try {
                fl_tb.writeBytes ("#!/bin/ksh" + " \n");
                fl_tb.writeBytes ("SAVEFLB=$PWD"  + " \n");
                fl_tb.writeBytes ("cd " + curDir + "\n");
                fl_tb.writeBytes ("JAVACMD="+javaCmdPath+"\n");
                fl_tb.writeBytes ("JAVALIBPATH="+javaLibPath+"\n");
                fl_tb.writeBytes ("LCLCLASSPATH=.:./jars/"+flbrlse+".jar:"+
                                "${JAVALIBPATH}" + " \n");
                if (os_name.toLowerCase().indexOf("aix") >= 0) {
                  // AIX gets -Djava.compiler=NONE, which turns off the JIT; otherwise both
                  // commands are the same. Values are written unquoted here, so one with spaces
                  // splits into several arguments.
                  fl_tb.writeBytes ("${JAVACMD} -Djava.compiler=NONE -Xmx256M -Xms16M -classpath ${LCLCLASSPATH} " +
                                "src.ibmflb.FLB_NVClient " + nvHost + " " + javaSite + " " +
                                " BUFR NODIAG " + loginID + " " + pwd + " " +
                                tdsVersion + " " + bufferSize + " \n");
                } else {
                  fl_tb.writeBytes ("${JAVACMD} -mx256M -ms16M -classpath ${LCLCLASSPATH} " +
                                "src.ibmflb.FLB_NVClient " + nvHost + " " + javaSite + " " +
                                " BUFR NODIAG " + loginID + " " + pwd + " " +
                                tdsVersion + " " + bufferSize + " \n");
                }
                fl_tb.writeBytes ("cd $SAVEFLB " + "\n");

            } catch (java.io.IOException x) {
                System.err.println (x);
                rstring = "installFAIL";
              }

           } else {
              System.err.println("Unsupported Operating System");
              System.err.println("Unsupported system name is " +
                                 os_name);
              rstring = "installFAIL";
           }

            try {

              // The file is closed on every non-OS/2 path; an unsupported system still leaves an
              // empty script behind, since it was created before the OS branch.
              fl_tb.close();

            } catch (IOException x) {
              System.out.println ("Close of " +
                                  tdsVersion + "/" + sessionName +
                                  os_extension + " failed");
            }
            //------------------Solaris or UNIX -----------------------------
            if (os_name.toLowerCase().indexOf("ix") >= 0 ||
                os_name.equals("Solaris") || os_name.equals("SunOS") ||
                os_name.toLowerCase().indexOf("ux") >= 0) {
               try {
                   // Runs the same UNIX test again so only the ksh script is made executable; exec
                   // does not wait for chmod to finish.
                   Runtime.getRuntime().exec("chmod a+x " +
                                    tdsVersion +"/" + sessionName +
                                    os_extension);
               } catch (java.io.IOException x) {
                   System.out.println("chmod command failed");
               }
            }
          }
      }
      if (rstring.equals("instdone"))
      {
      }
      return rstring;
    }
    // Reached when the path exists but is not a directory.
    return "pathFAIL";
  }

  /**
   * Doubles % and double quotes so cmd passes them through literally, then wraps the value in
   * double quotes.
   */
  private static String batchQuote(String s)
  {
    String q = s.replace("%", "%%").replace("\"", "\"\"");
    // Trailing backslashes are doubled so the closing quote is not escaped; "C:\dir\" becomes
    // "\"C:\dir\\\"".
    q = q.replaceAll("(\\\\+)$", "$1$1");
    return "\"" + q + "\"";
  }

  /**
   * Nothing is copied and instdone is returned when the target already exists; only a missing
   * source or an I/O error gives propFAIL.
   */
  public String copyProp2(String directory,String fileName)
  {
    BufferedReader br       = null;
    DataOutputStream outFile  = null;
    String line;

    String rstring = "instdone";
    File f1 = new File(directory,fileName);
    if (! f1.exists()) {
      File f = new File("dat",fileName);
      if (!f.exists())
      {
         System.err.println("Cannot find " + fileName);
        rstring = "propFAIL";
      }
      else
      {
        try
        {
            // Read the source
            br = new BufferedReader (new InputStreamReader(new FileInputStream(f)));
            
            // Write the destination
            outFile = new DataOutputStream(new BufferedOutputStream( new FileOutputStream(f1)));

            while ( (line = br.readLine()) != null) {
              // Each line is rewritten with "\n", so "\r\n" endings become "\n"; writeBytes keeps
              // only the low byte of each character.
              outFile.writeBytes(line + "\n");
            }
            outFile.flush();
            outFile.close();
            br.close();

          } catch (java.io.IOException x) {
              System.err.println (x);
              rstring = "propFAIL";
            }
          finally {
            // Closing again after the normal closes is harmless and covers the exception path.
            try { if (outFile != null) outFile.close(); } catch (IOException x) { }
            try { if (br != null) br.close(); } catch (IOException x) { }
          }
      }
    }
    return rstring;
  }
}
